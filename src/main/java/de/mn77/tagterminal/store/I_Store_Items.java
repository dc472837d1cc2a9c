package de.mn77.tagterminal.store;

import de.mn77.base.error.Err_FileSys;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;

import java.util.Collection;
import java.util.List;

/**
 * Item access for one store; TI is the concrete item data type it returns and accepts.
 */
public interface I_Store_Items<TI extends I_ItemData> {

	/**
	 * Returns the ID assigned to the new item.
	 */
	public ItemID add( TI item ) throws Err_FileSys;

	public List<TI> getAllItems();

	public Collection<ItemMetaData> getAllMetaData();

	public TI getItem( ItemID ref, boolean stats );

	/**
	 * withTrash decides whether trashed items are counted too.
	 */
	public int getSize( boolean withTrash );

	public boolean isIdValid( ItemID id );

	public boolean isInTrash( ItemID id );

	/**
	 * Requests only Metadata
	 */
	public Collection<ItemMetaData> requestMetaData( ITEM_META_TYPE type, boolean withTrash, int limit );

	public void moveToTrash( ItemID ref );

	/**
	 * The hits carry their tags. or: one matching word is enough, else all must match.
	 * onlyTitle: search the titles only, else titles and texts.
	 */
	public SearchResult search( String[] words, boolean or, boolean onlyTitle );

	/**
	 * withTags decides whether the hits carry their tags.
	 */
	public SearchResult searchAll( boolean withTags );

	public SearchResult searchTags( String[] search, boolean withTags );

	public SearchResult trash();

	public void unTrash( ItemID ref );

	public void update( TI item );
}

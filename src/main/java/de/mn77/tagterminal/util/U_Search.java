/*
 * Narrows a search result to the items whose tags U_StringArray.containsOne matches against the
 * context tags. With no context tags the input is returned as is.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.data.util.U_StringArray;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;

public class U_Search {

	public static SearchResult filter(final SearchResult sr, final String[] contextTags) {
		if(contextTags == null || contextTags.length == 0)
			return sr;

		// The new result keeps the source's hasTags flag, so the tag column is still shown.
		final SearchResult result = new SearchResult(sr.hasTags());

		for(final SearchResultItem sri : sr.getItems()) {
			final String[] itemTags = sri.getTags();
			if(U_StringArray.containsOne(itemTags, contextTags))
				result.add(sri);
		}
		return result;
	}

}

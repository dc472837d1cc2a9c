// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.miniconf.result;

/**
 * A value like "Type" or "Type(arg, arg)".
 */
public class MIniConfObject {

	public final String		type;
	public final String[]	args;


	public MIniConfObject(final String type, final String[] args) {
		this.type = type;
		this.args = args;
	}

}

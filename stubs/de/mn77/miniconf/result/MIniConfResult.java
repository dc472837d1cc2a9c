// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.miniconf.result;

import de.mn77.base.error.Err_Runtime;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Values by key, like "section.key". A malformed value throws Err_Runtime.
 */
public class MIniConfResult {

	private static final Pattern	OBJECT	= Pattern.compile("([^\\s(),]+)\\s*(?:\\((.*)\\))?");

	private final Map<String, String>	values;


	public MIniConfResult(final Map<String, String> values) {
		this.values = values;
	}

	/**
	 * Only "true" and "false" are valid.
	 */
	public boolean getBoolean(final String key, final boolean def) {
		final String value = this.values.get(key);
		if(value == null) return def;
		if(value.equals("true") || value.equals("false")) return value.equals("true");
		throw new Err_Runtime("Invalid boolean for " + key + ": " + value);
	}

	public int getInteger(final String key, final int def) {
		final String value = this.values.get(key);
		if(value == null) return def;
		try {
			return Integer.parseInt(value);
		}
		catch(final NumberFormatException e) {
			throw new Err_Runtime("Invalid integer for " + key + ": " + value, e);
		}
	}

	/**
	 * "Type" gives no args, "Type(a, b)" gives the args "a" and "b".
	 */
	public MIniConfObject getObject(final String key, final MIniConfObject def) {
		final String value = this.values.get(key);
		if(value == null) return def;
		final Matcher m = MIniConfResult.OBJECT.matcher(value);
		if(!m.matches()) throw new Err_Runtime("Invalid object for " + key + ": " + value);
		final String args = m.group(2) == null ? "" : m.group(2).trim();
		final String[] result = args.length() == 0 ? new String[0] : args.split(",", -1);
		for(int i = 0; i < result.length; i++)
			result[i] = result[i].trim();
		return new MIniConfObject(m.group(1), result);
	}

	/**
	 * @return null when absent
	 */
	public String getString(final String key) {
		return this.values.get(key);
	}

	public String getString(final String key, final String def) {
		return this.values.getOrDefault(key, def);
	}

}

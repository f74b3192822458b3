/*
 * Static helpers read mail fields from an object only when it is a RestoreFile, returning null for
 * anything else, including null. parseStringArray turns a JSON array or a comma list into a string
 * array.
 */
package com.ixdaria.obx.core.restore.office365.exchange;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class RestoreFileMailUtil
{

	public static String getMailSubject(Object obj)
	{
		return obj instanceof RestoreFile ? ((RestoreFile) obj).getExMailSubject() : null;
	}

	public static String getMailFrom(Object obj)
	{
		return obj instanceof RestoreFile ? ((RestoreFile) obj).getExMailFrom() : null;
	}

	public static String getMailTo(Object obj)
	{
		return obj instanceof RestoreFile ? ((RestoreFile) obj).getExMailTo() : null;
	}

	public static String getMailCcList(Object obj)
	{
		// Null stays null; otherwise "a", then char 30, then "b" becomes "a; b".
		String mailCCs = obj instanceof RestoreFile ? ((RestoreFile) obj).getExMailCCs() : null;
		// Replace Char.30 with "; "
		return mailCCs != null ? mailCCs.replace(java.lang.Character.toString((char) 30), "; ") : null;
	}

	public static String getPreview2(Object obj)
	{
		return obj instanceof RestoreFile ? ((RestoreFile) obj).getPreview() : null;
	}

	public static String getSiteId(Object obj)
	{
		return obj instanceof RestoreFile ? ((RestoreFile) obj).getSiteID() : null;
	}

	public static String[] parseStringArray(String value) {
		// Return empty if value is null or empty
		if (value == null || value.isEmpty()) {
			return new String[] { };
		}

		try {
			// For example ["x","y"] gives {x, y}; any JSONException inside the try, including one
			// from an element, falls back to a comma split of the whole value, so x,y is split on
			// commas instead.
			JSONArray array = new JSONArray(value);
			String[] target = new String[array.length()];
			for (int i = 0; i < array.length(); i++) {
				target[i] = array.getString(i);
			}
			return target;
		}
		catch (JSONException e) {
			// Split by comma if not in JSON format.
			return StringUtil.split(value, ",") ;
		}
	}
}

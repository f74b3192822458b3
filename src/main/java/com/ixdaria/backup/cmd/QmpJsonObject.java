/*
 * Base for QMP response wrappers; it holds the JSONObject that subclasses read through the json
 * field.
 */
package com.ixdaria.backup.cmd;

import org.json.JSONObject;

public abstract class QmpJsonObject extends NamedItem
{
	protected final JSONObject json;

	public QmpJsonObject( JSONObject a_jsonObj )
	{
		this.json = a_jsonObj;
	}

	public JSONObject getJson()
	{
		return json;
	}
}

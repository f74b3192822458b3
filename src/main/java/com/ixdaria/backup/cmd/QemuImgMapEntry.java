package com.ixdaria.backup.cmd;

import org.json.JSONObject;

/**
 * One entry of the JSON output of <i>qemu-img map</i>.
 */
public class QemuImgMapEntry extends QmpEntry
{
	protected final JSONObject json;

	public QemuImgMapEntry( JSONObject a_jsObjMap )
	{
		json = a_jsObjMap;
	}

	@Override
	protected String getName()
	{
		return "PveSshQemuImgMapEntry";
	}

	public long getStart()
	{
		return json.optLong( "start" );
	}

	public long getLength()
	{
		return json.optLong( "length" );
	}

	/**
	 * Kind of dirty block segment:<pre>
	 *
	 * true  for data
	 * false for a zero-block
	 * </pre>
	 */
	public boolean isData()
	{
		return json.optBoolean( "data" );
	}
}

/*
 * Key-value record whose value holds name=value pairs separated by ', ', here the start and size
 * of one partition. The pairs are parsed into an ordered map on first access. The setters write
 * into that map, and load replaces it with the start and size of a PartitionInfo.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class OraclePartitionRecord extends OracleKeyValueRecord
{
	//
	// --- Constants ---
	//

	private final String pairSeparator = ", ";
	private final String keyValueSeparator = "=";

	private final String startKey = "start";
	private final String sizeKey = "size"; 

	//
	// --- Instance variables ---
	//

	protected LvmEntity partition;
	private int partitionIndex;
	private Map params = null;

	//
	// --- Private methods --- 
	//

	private Map getParams()
	{
		// For value 'start=2048, size=1024' the map holds start→2048 and size→1024. A piece that
		// doesn't split into exactly two parts is stored whole with a null value. An empty value
		// gives an empty map.
		if (params == null)
		{
			params = new LinkedHashMap();
			if (!"".equals(value))
			{
				String[] paramList = StringUtil.split(value, pairSeparator);
				for (int i = 0; i < paramList.length; i++)
				{
					String param = paramList[i];
					String[] keyValue = StringUtil.split(param, keyValueSeparator);
					if (keyValue.length == 2) 
					{
						params.put(keyValue[0].trim(), keyValue[1].trim());
					}
					else
					{
						params.put(param, null);
					}
				}
			}
		}
		return params;
	}
	
	//
	// --- Constructor ---
	//

	protected OraclePartitionRecord(String line, String key, String value, LvmEntity o, int index)
	{
		super(line, key, value); 
		partition = o;
		partitionIndex = index;
	}
	
	//
	// --- Public methods --- 
	//

	public long getStart()
	{
		// A missing or non-numeric start makes Long.valueOf throw NumberFormatException; getSize
		// behaves the same for size.
		return Long.valueOf((String)getParams().get(startKey)).longValue();
	}
	
	public void setStart(long start)
	{
		getParams().put(startKey, String.valueOf(start));
	}

	public long getSize()
	{
		return Long.valueOf((String)getParams().get(sizeKey)).longValue();
	}

	public void setSize(long size)
	{
		getParams().put(sizeKey, String.valueOf(size));
	}

	//
	// --- package methods ---
	//
	
	final void load(PartitionInfo partitionInfo, int index)
	{
		partitionIndex = index;
		// A new map drops every other parsed pair, so afterwards only start and size remain.
		params = new LinkedHashMap(); // clear the params
		setStart(partitionInfo.getStart());
		setSize(partitionInfo.getSize());
	}
	
}

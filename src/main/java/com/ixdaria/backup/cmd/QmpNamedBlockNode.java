/*
 * Wraps one query-named-block-nodes entry, exposing its file, driver and node name and wrapping
 * each of its dirty bitmaps in a QmpBlockDirtyInfo.
 */
package com.ixdaria.backup.cmd;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QmpNamedBlockNode extends QmpJsonObject
{
	public QmpNamedBlockNode( JSONObject a_jsonObj )
	{
		super( a_jsonObj );
	}

	@Override
	protected String getName()
	{
		return "PveQmpNamedBlockNode";
	}

	public String getFile()
	{
		// optString gives an empty string, not null, when the key is absent.
		return json.optString( "file" );
	}

	public String getDriver()
	{
		return json.optString( "drv" );
	}

	public String getNodeName()
	{
		return json.optString( "node-name" );
	}

	public List<QmpBlockDirtyInfo> getDirtyBitmaps()
	{
		List<QmpBlockDirtyInfo> lBitmaps = new LinkedList<QmpBlockDirtyInfo>();

		// An entry with no dirty-bitmaps key gives an empty list.
		JSONArray laSnapshots = json.optJSONArray( "dirty-bitmaps" );
		if ( laSnapshots != null )
		{
			for ( int j = 0; j < laSnapshots.length(); j++ )
			{
				JSONObject lSnapshot = laSnapshots.getJSONObject( j );
				QmpBlockDirtyInfo lBitmap = new QmpBlockDirtyInfo( lSnapshot );
				lBitmaps.add( lBitmap );
			}
		}

		return lBitmaps;
	}

	@Override
	public String toString()
	{
		return String.format( "[%s] %s", getName(), json.toString() );
	}
}

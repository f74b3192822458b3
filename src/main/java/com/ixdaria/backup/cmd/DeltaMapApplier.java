/*
 * Parses the JSON array printed by qemu-img map and marks in a DiskDataMap each segment of the
 * requested kind, data or zero. It then logs how many segments and bytes were marked, along with
 * the map's used size.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.DiskDataMap;
import com.ixdaria.afc.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeltaMapApplier
{
	public static void applyDeltaMap( Callback2 a_logSink, String a_sJsonString, //
	                                  boolean a_bDataSegm, DiskDataMap a_map, Object a_thisObj, String a_sTemplate, String a_sPrint )
	{
		// A null map returns before any JSON is parsed.
		if ( a_map == null ) return;

		long lnSegm = 0;
		long lnSize = 0;

		String lsDirtyMapStream = StringUtil.StringReplace( a_sJsonString, "\n", "" );

		JSONArray laDirtyMap = new JSONArray( lsDirtyMapStream );

		for ( int j = 0; j < laDirtyMap.length(); j++ )
		{
			JSONObject laDirtyMapItem = laDirtyMap.getJSONObject( j );

			QemuImgMapEntry lDirtyMapItem = new QemuImgMapEntry( laDirtyMapItem );

			// Example: with a_bDataSegm true, {start 0, length 65536, data true} is marked and a
			// following entry with data false is skipped, giving DeltaSegm=1 and DeltaSize=65536.
			if ( ( a_bDataSegm ? lDirtyMapItem.isData() : !lDirtyMapItem.isData() ) )
			{
				a_map.setByDiskRange( lDirtyMapItem.getStart(), lDirtyMapItem.getLength(), true );

				lnSegm++;
				lnSize += lDirtyMapItem.getLength();
			}
		}

		if ( a_logSink != null )
		{
			String lsPrint = a_sPrint + " (DeltaSegm=" + lnSegm + ", DeltaSize=" + lnSize + ", DeltaMpSz=" + a_map.getUsedSize() + ")";
			a_logSink.onEvent( a_thisObj, a_sTemplate, 0, lsPrint );
		}
	}
}

/*
 * Tree of PCI devices from query-pci. The constructor recursively wraps each device under
 * pci_bridge.devices as a child, and findByQdevId searches the resulting tree.
 */
package com.ixdaria.backup.cmd;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QmpPciBusInfo extends QmpJsonObject
{
	private List<QmpPciBusInfo> children = new LinkedList<QmpPciBusInfo>();

	public QmpPciBusInfo( JSONObject a_jsonObj )
	{
		super( a_jsonObj );

		JSONObject jsonObjBridge = a_jsonObj.optJSONObject( "pci_bridge" );
		JSONArray laDeviceInBridge = jsonObjBridge != null ? jsonObjBridge.optJSONArray( "devices" ) : null;
		if ( laDeviceInBridge != null )
		{
			for ( int j = 0; j < laDeviceInBridge.length(); j++ )
			{
				JSONObject lDeviceObj = laDeviceInBridge.getJSONObject( j );
				QmpPciBusInfo lPciBus = new QmpPciBusInfo( lDeviceObj );

				children.add( lPciBus );
			}
		}
	}

	@Override
	protected String getName()
	{
		return "PveQmpPciBusInfo";
	}

	public int getBus()
	{
		// optInt returns 0 when bus is absent.
		return json.optInt( "bus" );
	}

	public String getQdevId()
	{
		return json.optString( "qdev_id" );
	}

	public int getSlot()
	{
		return json.optInt( "slot" );
	}

	public QmpPciBusInfo findByQdevId( String qdevId )
	{
		// Depth-first search: this node is checked first, then each child subtree in order. The
		// first hit wins and null means none was found. A node without qdev_id compares as an
		// empty string.
		if ( getQdevId().equals( qdevId ) ) return this;

		for ( QmpPciBusInfo child : children )
		{
			QmpPciBusInfo pciBusInfo = child.findByQdevId( qdevId );
			if ( pciBusInfo != null ) return pciBusInfo;
		}

		return null;
	}

	@Override
	public String toString()
	{
		return String.format( "[%s] %s", getName(), json.toString() );
	}
}

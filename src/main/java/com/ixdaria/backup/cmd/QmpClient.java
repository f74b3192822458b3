/*
 * Sends QMP commands to one VM through the inherited QmpManager plumbing. Each method builds a
 * JSON object with the command name under executeKey and its arguments under argumentsKey. It then
 * calls sendCommand, or sendCommandIgnoring with error matchers, using the default wait for that
 * command. Query methods take the array under returnKey from each response and wrap each element
 * in QmpBlockInfo, QmpNamedBlockNode or QmpPciBusInfo; responses lacking that array are logged as
 * unclassified and skipped. queryBusDevices instead runs the HMP info qtree command and scans its
 * text.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class QmpClient extends QmpManager
{
	protected QmpClient( SshManager a_sshMan, boolean a_closeSshOnStop, int a_vmid, String a_prompt )
	{
		super( a_sshMan, a_closeSshOnStop, a_vmid, a_prompt );
	}

	@Override
	protected abstract String getManagerName();

	protected void reportUnclassified( JSONObject a_responseData, String a_commandName )
	{
		// Null responses are not logged; any other response is logged at level 0 with the VM id
		// and the command name.
		if ( a_responseData == null ) return;

		log( 0, String.format( "<%s> (%s) UnclassifiedResponse: %s", getVmId(), a_commandName, a_responseData.toString() ) );
	}

	public List<QmpBlockInfo> queryBlockDevices( FlagPair a_signal )
	{
		List<QmpBlockInfo> lResult = new LinkedList<QmpBlockInfo>();

		JSONObject lCmdObj = new JSONObject();
		lCmdObj.put( executeKey, "query-block" );

		// One call can yield several response objects, and the elements of all of them are
		// appended in order.
		List<JSONObject> lResultObjs = sendCommand( lCmdObj, returnKey, createDefaultWait( "query-block" ), a_signal );

		for ( JSONObject lResultObj : lResultObjs )
		{
			JSONArray laResult = lResultObj.optJSONArray( returnKey );
			if ( laResult == null )
			{
				reportUnclassified( lResultObj, "query-block" );
				continue;
			}

			for ( int y = 0; y < laResult.length(); y++ )
			{
				JSONObject lDriveObj = laResult.getJSONObject( y );

				QmpBlockInfo lInfo = new QmpBlockInfo( lDriveObj );

				lResult.add( lInfo );
			}
		}

		return lResult;
	}

	public List<QmpNamedBlockNode> queryNamedBlockNodes( FlagPair a_signal )
	{
		List<QmpNamedBlockNode> lResult = new LinkedList<QmpNamedBlockNode>();

		JSONObject lCmdObj = new JSONObject();
		lCmdObj.put( executeKey, "query-named-block-nodes" );

		List<JSONObject> lResultObjs = sendCommand( lCmdObj, returnKey, createDefaultWait( "query-named-block-nodes" ), a_signal );

		for ( JSONObject lResultObj : lResultObjs )
		{
			JSONArray laResult = lResultObj.optJSONArray( returnKey );

			if ( laResult == null )
			{
				reportUnclassified( lResultObj, "query-named-block-nodes" );
				continue;
			}

			for ( int y = 0; y < laResult.length(); y++ )
			{
				JSONObject lNodeObj = laResult.getJSONObject( y );

				QmpNamedBlockNode lNode = new QmpNamedBlockNode( lNodeObj );

				lResult.add( lNode );
			}
		}

		return lResult;
	}

	/**
	 * Builds arguments of the form {addr: {type: inet, data: {host, port, keep-alive: true}}}; the
	 * port is sent as a string.
	 */
	public void startNbdServer( String a_sAddr, String a_sPort, FlagPair a_signal )
	{
		JSONObject lSubDataObj = new JSONObject();
		lSubDataObj.put( "host", a_sAddr );
		lSubDataObj.put( "port", a_sPort );
		lSubDataObj.put( "keep-alive", true );

		JSONObject lDataObj = new JSONObject();
		lDataObj.put( "type", "inet" );
		lDataObj.put( "data", lSubDataObj );

		JSONObject lAddrObj = new JSONObject();
		lAddrObj.put( "addr", lDataObj );

		JSONObject lCmdObj = new JSONObject();
		lCmdObj.put( executeKey, "nbd-server-start" );
		lCmdObj.put( argumentsKey, lAddrObj );

		sendCommand( lCmdObj, returnKey, createDefaultWait( "nbd-server-start" ), a_signal );
	}

	public void stopNbdServer( FlagPair a_signal )
	{
		// The GenericError reply NBD server not running is handed to sendCommandIgnoring as the
		// error to match.
		ClassDescMatcher laClassDescMatchers[] =
		                new ClassDescMatcher[] { new ExactDescMatcher( "GenericError", "NBD server not running" ) };

		JSONObject lCmdObj = new JSONObject();
		lCmdObj.put( executeKey, "nbd-server-stop" );

		sendCommandIgnoring( lCmdObj, returnKey, createDefaultWait( "nbd-server-stop" ), laClassDescMatchers, a_signal );
	}

	public void deleteBlockNode( String a_sNodeName, FlagPair a_signal )
	{
		// The matched description embeds the node name, so it matches only the error for this
		// node.
		ClassDescMatcher laClassDescMatchers[] =
		                new ClassDescMatcher[] { new ExactDescMatcher( "GenericError", "Failed to find node with node-name='" + a_sNodeName + "'" ) };

		JSONObject lDataObj = new JSONObject();
		lDataObj.put( "node-name", a_sNodeName );

		JSONObject lCmdObj = new JSONObject();
		lCmdObj.put( executeKey, "blockdev-del" );
		lCmdObj.put( argumentsKey, lDataObj );

		sendCommandIgnoring( lCmdObj, returnKey, createDefaultWait( "blockdev-del" ), laClassDescMatchers, a_signal );
	}

	/**
	 * The same id names both the device and its backing drive. A negative bus or slot leaves that
	 * field out; otherwise bus 1 becomes pci.1 and slot 10 becomes 0xa.
	 */
	public void addPciDevice( String sDeviceId, int bus, int slot, FlagPair a_regulator )
	{
		JSONObject aJsondriver = new JSONObject();

		aJsondriver.put( "id", sDeviceId );
		aJsondriver.put( "driver", "virtio-blk-pci" );
		aJsondriver.put( "drive", sDeviceId );
		if ( bus >= 0 ) aJsondriver.put( "bus", "pci." + bus );
		if ( slot >= 0 ) aJsondriver.put( "addr", "0x" + Integer.toHexString( slot ) );

		JSONObject aJsonDevice = new JSONObject();
		aJsonDevice.put( executeKey, "device_add" );
		aJsonDevice.put( argumentsKey, aJsondriver );

		sendCommand( aJsonDevice, returnKey, createDefaultWait( "device_add" ), a_regulator );
	}

	/**
	 * Unlike addPciDevice, the bus id is sent as given and the address is always 0x0.
	 */
	public void addDriveDevice( String sDeviceId, String sBusId, FlagPair a_regulator )
	{
		JSONObject aJsondriver = new JSONObject();

		aJsondriver.put( "id", sDeviceId );
		aJsondriver.put( "drive", sDeviceId );
		aJsondriver.put( "driver", "virtio-blk-pci" );
		aJsondriver.put( "bus", sBusId );
		aJsondriver.put( "addr", "0x0" );

		JSONObject aJsonDevice = new JSONObject();
		aJsonDevice.put( executeKey, "device_add" );
		aJsonDevice.put( argumentsKey, aJsondriver );

		sendCommand( aJsonDevice, returnKey, createDefaultWait( "device_add" ), a_regulator );
	}

	public void deleteDevice( String device_id, FlagPair regulator )
	{
		// DeviceNotFound for this id is the error handed to sendCommandIgnoring.
		ClassDescMatcher matchers[] = new ClassDescMatcher[] { new ExactDescMatcher( "DeviceNotFound", "Device '" + device_id + "' not found" ) };

		JSONObject dataObj = new JSONObject();
		dataObj.put( "id", device_id );

		JSONObject cmdObj = new JSONObject();
		cmdObj.put( executeKey, "device_del" );
		cmdObj.put( argumentsKey, dataObj );

		sendCommandIgnoring( cmdObj, returnKey, createDefaultWait( "device_del" ), matchers, regulator );
	}

	protected void addBlockNodeQuiet( JSONObject a_blockinfoObj, FlagPair a_signal )
	{
		// Passes null in place of error matchers.
		addBlockNode( a_blockinfoObj, null, a_signal );
	}

	protected void addBlockNode( JSONObject a_blockinfoObj, ClassDescMatcher a_classDescMatchers[], FlagPair a_signal )
	{
		JSONObject lCmdObj = new JSONObject();
		lCmdObj.put( executeKey, "blockdev-add" );
		lCmdObj.put( argumentsKey, a_blockinfoObj );

		sendCommandIgnoring( lCmdObj, returnKey, createDefaultWait( "blockdev-add" ), a_classDescMatchers, a_signal );
	}

	protected void addBlockExport( JSONObject a_blockinfoObj, FlagPair a_signal )
	{
		JSONObject lCmdObj = new JSONObject();
		lCmdObj.put( executeKey, "block-export-add" );
		lCmdObj.put( argumentsKey, a_blockinfoObj );

		sendCommand( lCmdObj, returnKey, createDefaultWait( "block-export-add" ), a_signal );
	}

	/**
	 * Only the top-level devices of each bus are listed. Devices behind a PCI bridge stay as
	 * children inside their QmpPciBusInfo, where findByQdevId can reach them.
	 */
	public List<QmpPciBusInfo> queryPciBuses( FlagPair a_regulator )
	{
		List<QmpPciBusInfo> lResultPciLs = new LinkedList<QmpPciBusInfo>();

		JSONObject lCmdObj = new JSONObject();
		lCmdObj.put( executeKey, "query-pci" );

		List<JSONObject> lResultObjList = sendCommand( lCmdObj, returnKey, createDefaultWait( "query-pci" ), a_regulator );

		for ( JSONObject lResultObj : lResultObjList )
		{
			JSONArray laResult = lResultObj.optJSONArray( returnKey );
			if ( laResult == null )
			{
				reportUnclassified( lResultObj, "query-pci" );
				continue;
			}

			for ( int j = 0; j < laResult.length(); j++ )
			{
				JSONObject lBusObj = laResult.getJSONObject( j );

				JSONArray laDeviceObj = lBusObj.optJSONArray( "devices" );
				for ( int k = 0; k < laDeviceObj.length(); k++ )
				{
					JSONObject lDeviceObj = laDeviceObj.getJSONObject( k );

					QmpPciBusInfo lPciBus = new QmpPciBusInfo( lDeviceObj );

					lResultPciLs.add( lPciBus );
				}
			}
		}

		return lResultPciLs;
	}

	/**
	 * @param a_bus prefix of the bus name, e.g. "pci.0"
	 */
	public List<String> queryBusDevices( String a_bus, FlagPair a_voter )
	{
		List<String> lAttachedDeviceList = new LinkedList<String>();

		String BUS = "bus: ";

		// info qtree is an HMP command, so it is wrapped in human-monitor-command and its text
		// output is read from the return field.
		JSONObject lCmdObj0 = new JSONObject();
		lCmdObj0.put( "command-line", "info qtree" );

		JSONObject lCmdObj1 = new JSONObject();
		lCmdObj1.put( executeKey, "human-monitor-command" );
		lCmdObj1.put( argumentsKey, lCmdObj0 );

		List<JSONObject> lResultObjList = sendCommand( lCmdObj1, returnKey, createDefaultWait( "cmdl_info_qtree" ), a_voter );

		for ( JSONObject lResultObj : lResultObjList )
		{
			String lsResult = lResultObj.optString( returnKey );
			if ( lsResult == null )
			{
				reportUnclassified( lResultObj, "cmdl_info_qtree" );
				continue;
			}

			String laResult[] = StringUtil.split( lsResult, "\n" );

			for ( String lsResult1 : laResult )
			{
				// Trimming removes indentation so that the bus: prefix can match at the start of
				// the line.
				lsResult1 = lsResult1.trim();

				if ( lsResult1.endsWith( "\r" ) )
				{
					lsResult1 = lsResult1.substring( 0, lsResult1.length() - 1 );
				}

				// Matching is by prefix: for a_bus pci.1, the lines bus: pci.1 and bus: pci.10
				// both match and yield pci.1 and pci.10.
				if ( !"".equals( lsResult1 ) && lsResult1.startsWith( BUS + a_bus ) )
				{
					lAttachedDeviceList.add( lsResult1.substring( BUS.length() ) );
				}
			}
		}

		return lAttachedDeviceList;
	}
}

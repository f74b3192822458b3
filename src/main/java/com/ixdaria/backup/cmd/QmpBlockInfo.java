/*
 * Wraps one query-block entry and works out its drive interface name from the device field,
 * falling back to qdev.
 */
package com.ixdaria.backup.cmd;

import org.json.JSONObject;

/**
 * One entry of the "query-block" response.
 */
public class QmpBlockInfo extends QmpJsonObject
{
	public QmpBlockInfo( JSONObject a_jsonObj )
	{
		super( a_jsonObj );
	}

	@Override
	protected String getName()
	{
		return "PveQmpBlockInfo";
	}

	public String getQualifiedDriveName()
	{
		// Example: device drive-scsi0 gives drive-scsi0, and a qdev of virtio1 gives
		// drive-virtio1.
		return "drive-" + getDriveInterface();
	}

	public String getDriveInterface()
	{
		try
		{
			String lsDevice = json.optString( "device", null );

			// The prefix is matched ignoring case but cut off by its length, so DRIVE-ide0 yields
			// ide0.
			if ( lsDevice != null && lsDevice.toLowerCase().startsWith( "drive-" ) )
			{
				return lsDevice.substring( "drive-".length() );
			}

			// "qdev" is optional
			String lsQdev = json.optString( "qdev", null );

			if ( lsQdev != null && !"".equals( lsQdev ) )
			{
				if ( lsQdev.toLowerCase().startsWith( "drive-" ) )
				{
					return lsQdev.substring( "drive-".length() );
				}

				return lsQdev;
			}

			// When neither field can be used, this exception carries the JSON and sneakyThrow
			// rethrows it unchecked.
			throw new Exception( "Fail to parse drive interface from '" + json.toString() + "'" );
		}
		catch ( Throwable e )
		{
			throw sneakyThrow( e );
		}
	}

	public QmpBlockDeviceInfo getInserted()
	{
		JSONObject lInserted = json.optJSONObject( "inserted" );

		// Null when the entry has no inserted object.
		return lInserted == null ? null : new QmpBlockDeviceInfo( lInserted );
	}

	@Override
	public String toString()
	{
		return String.format( "[%s] %s", getName(), json.toString() );
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable a_thrown ) throws T
	{
		throw (T) a_thrown;
	}
}

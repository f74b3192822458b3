/*
 * Read-only view of one block job entry from QMP, with defaults for absent fields and status tests
 * that compare without regard to case.
 */
package com.ixdaria.backup.cmd;

import org.json.JSONObject;

public class QmpBlockJob extends QmpJsonObject
{
	public QmpBlockJob( JSONObject a_jsonObj )
	{
		super( a_jsonObj );
	}

	@Override
	protected String getName()
	{
		return "PveQmpBlockJob";
	}

	public String getDevice()
	{
		return json.optString( "device", null );
	}

	public String getJobId()
	{
		// Without a job-id, the device name serves as the id.
		return json.optString( "job-id", getDevice() );
	}

	public String getStatus()
	{
		return json.optString( "status", null ); // concluded, ready, error or others
	}

	public boolean isReady()
	{
		return json.optBoolean( "ready", false );
	}

	public String getIoStatus()
	{
		return json.optString( "io-status", "ok" );
	}

	public long getOffset()
	{
		return json.optLong( "offset", 0 );
	}

	public boolean isConcluded()
	{
		return "concluded".equalsIgnoreCase( getStatus() );
	}

	public boolean isError()
	{
		// A missing io-status reads as ok, so only a status of error or an io-status other than ok
		// counts as an error.
		return "error".equalsIgnoreCase( getStatus() ) ||
		       !"ok".equalsIgnoreCase( getIoStatus() );
	}

	public boolean isReadyState()
	{
		return "ready".equalsIgnoreCase( getStatus() ) || isReady();
	}
}

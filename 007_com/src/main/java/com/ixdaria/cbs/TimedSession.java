/*
 * Tracks a session id and two independent clocks: a renewable expiry set by expiresIn and a
 * one-time deadline set by startDeadline.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.vmware.IConstants;

import java.util.Date;

public class TimedSession
{
	public static long shortTimeoutMs = 10000L;
	/**
	 * 21600000 ms is 6 hours; shortTimeoutMs is 10 seconds.
	 */
	public static long longTimeoutMs = 21600000L;
	private Object owner = null;
	private String id = null;
	/**
	 * Starts at 0, so isExpired is true until expiresIn is called.
	 */
	private long expiresAt = 0L;
	private long deadline = 0L;

	public TimedSession( Object owner, String id )
	{
		this.owner = owner;
		if( ( id == null ) || ( "".equals( id ) ) )
			id = IConstants.TIMESTAMP_FORMAT.format( new Date() );
		this.id = id;
	}

	public String getId()
	{
		return this.id;
	}

	public void expiresIn( long timeoutMs )
	{
		this.expiresAt = ( System.currentTimeMillis() + timeoutMs );
	}

	public boolean isExpired()
	{
		return System.currentTimeMillis() >= this.expiresAt;
	}

	// Only the first call sets the deadline
	public void startDeadline( long timeoutMs )
	{
		if( this.deadline <= 0L )
			this.deadline = ( System.currentTimeMillis() + timeoutMs );
	}

	public boolean isDeadlinePassed()
	{
		// Always false until startDeadline has run.
		return ( this.deadline > 0L ) && ( System.currentTimeMillis() >= this.deadline );
	}
}

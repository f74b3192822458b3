// Written for this build: a user's record as the server lists and reads it (a v6 XML profile with the usage counters its callers adjust); members taken from its callers.
package com.ixdaria.cbs;

import com.ixdaria.obs.obc6.XmlProfile6;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A user profile (UserProfile, read and written in the XML form of XmlProfile6) together with the
 * user's sent and received usage counters. Records compare equal by login name (UserProfile.equals),
 * so a record made from a login name alone finds the user's record in a list.
 */
public class UsageRecord extends XmlProfile6
{
	private long sentCount = 0L;
	private long sentSize = 0L;
	private long sentTotalSize = 0L;
	private long receivedCount = 0L;
	private long receivedSize = 0L;
	private long receivedTotalSize = 0L;

	public UsageRecord()
	{
		super();
	}

	/** A record that holds only the login name (to look the user up in a list of records). */
	public UsageRecord(String loginName)
	{
		super();
		setLoginName(loginName);
	}

	/** The record of the user whose home directory is given, read from its profile. */
	public UsageRecord(File userHome) throws IOException
	{
		super(userHome);
	}

	/** Reads the user's profile (with its backup sets) from the XML in the stream; the stream is not closed. */
	public void parse(InputStream in)
	{
		read(in);
	}

	/** Adds to the sent counters (negative values take usage off, as for a removed backup set). */
	public synchronized void addSentCounts(long count, long size, long totalSize)
	{
		sentCount += count;
		sentSize += size;
		sentTotalSize += totalSize;
	}

	/** Adds to the received counters (negative values take usage off, as for a removed backup set). */
	public synchronized void addReceivedCounts(long count, long size, long totalSize)
	{
		receivedCount += count;
		receivedSize += size;
		receivedTotalSize += totalSize;
	}

	public synchronized long getSentCount()
	{
		return sentCount;
	}

	public synchronized long getSentSize()
	{
		return sentSize;
	}

	public synchronized long getSentTotalSize()
	{
		return sentTotalSize;
	}

	public synchronized long getReceivedCount()
	{
		return receivedCount;
	}

	public synchronized long getReceivedSize()
	{
		return receivedSize;
	}

	public synchronized long getReceivedTotalSize()
	{
		return receivedTotalSize;
	}
}

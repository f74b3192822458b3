/*
 * Identifies one block of cached data by object, version and session IDs plus a block number, and
 * carries that block's bytes. The three IDs come from an underscore-separated key string, and
 * getKey writes them back together with the block number. compareKeys orders chunks field by
 * field, which lets the cache table find a single chunk or list a range of blocks.
 */
package com.ixdaria.sharepoint;

public class SourceInfoChunk implements SortKey, CloudConfig
{
	/**
	 * A value of -1 means unset, and compareKeys sorts an unset field before any set one.
	 */
	private long objectId = -1;
	private long versionId = -1;
	private long sessionId = -1;

	/**
	 * The block number and data are package-private, so the cache reads them directly.
	 */
	long blockNumber = -1;
	byte[] data = null;
	int dataLength = 0;

	public SourceInfoChunk()
	{
	}

	public SourceInfoChunk(String key, long iBlockNumber)
	{
		this(key, iBlockNumber, null, 0);
	}

	public SourceInfoChunk(String key, long iBlockNumber, byte[] bData, int iLength)
	{
		parseKey(key);

		this.blockNumber = iBlockNumber;
		this.data = bData;
		this.dataLength = iLength;
	}

	public String getKey()
	{
		return objectId+"_"+versionId+"_"+sessionId+"_"+blockNumber;
	}

	private void parseKey(String key)
	{
		// The key needs at least three numeric parts separated by "_"; parts after the third are
		// ignored here.
		String[] asTmp = key.split("_");
		objectId = Long.parseLong(asTmp[0]);
		versionId = Long.parseLong(asTmp[1]);
		sessionId = Long.parseLong(asTmp[2]);
	}

	@Override
	public String toString()
	{
		return "[CloudSourceInfoCache] key="+getKey();
	}

	public int compareKeys(SourceInfoChunk chunk)
	{
		// Fields are compared in the order object, version, session, block, and the first field
		// that differs decides the result.
		int iReturn = 0;
		if (this.objectId > -1 && chunk.objectId > -1)
		{
			if (this.objectId > chunk.objectId)
				iReturn = 1;
			else if (this.objectId < chunk.objectId)
				iReturn = -1;
		}
		else if (this.objectId > -1)
		{
			iReturn = 1;
		}
		else if (chunk.objectId > -1)
		{
			iReturn = -1;
		}

		if (iReturn != 0)
			return iReturn;

		if (this.versionId > -1 && chunk.versionId > -1)
		{
			if (this.versionId > chunk.versionId)
				iReturn = 1;
			else if (this.versionId < chunk.versionId)
				iReturn = -1;
		}
		else if (this.versionId > -1)
		{
			iReturn = 1;
		}
		else if (chunk.versionId > -1)
		{
			iReturn = -1;
		}

		if (iReturn != 0)
			return iReturn;

		if (this.sessionId > -1 && chunk.sessionId > -1)
		{
			if (this.sessionId > chunk.sessionId)
				iReturn = 1;
			else if (this.sessionId < chunk.sessionId)
				iReturn = -1;
		}
		else if (this.sessionId > -1)
		{
			iReturn = 1;
		}
		else if (chunk.sessionId > -1)
		{
			iReturn = -1;
		}

		if (iReturn != 0)
			return iReturn;

		// Any block number below zero, Long.MIN_VALUE included, is treated as unset.
		if (this.blockNumber > -1 && chunk.blockNumber > -1)
		{
			if (this.blockNumber > chunk.blockNumber)
				iReturn = 1;
			else if (this.blockNumber < chunk.blockNumber)
				iReturn = -1;
		}
		else if (this.blockNumber > -1)
		{
			iReturn = 1;
		}
		else if (chunk.blockNumber > -1)
		{
			iReturn = -1;
		}

		return iReturn;
	}

	@Override
	public int compareTo(Object obj)
	{
		return compareKeys((SourceInfoChunk) obj);
	}
}

/*
 * Holds one block of cached file data and its key: cloud, account and file ids plus a block
 * number, each -1 when unset. key() joins the four numbers with underscores, and the constructors
 * parse the first three back out, so a malformed key throws from Long.parseLong or from indexing
 * past the split parts. compareKeys supplies the order that compareTo uses.
 */
package com.ixdaria.sharepoint;

public class SourceInfoChunk implements BackupEntry, CloudConstants
{
	private long cloudId       = -1;
	private long accountId     = -1;
	private long fileId        = -1;
	long blockNumber  = -1;
	byte[] data;
	/**
	 * Number of valid bytes in data; readChunks treats anything from this length onward as absent.
	 */
	int    dataLength  = 0;

	public SourceInfoChunk()
	{
	}

	public SourceInfoChunk(String sKey, long iBlockNumber)
	{
		this(sKey, iBlockNumber, null, 0);
	}

	public SourceInfoChunk(String sKey, long iBlockNumber, byte[] data, int iDataLen)
	{
		parseKey(sKey);
		this.blockNumber = iBlockNumber;
		this.data = data;
		this.dataLength = iDataLen;
	}

	public String key()
	{
		return cloudId + "_" + accountId + "_" + fileId + "_" + blockNumber;
	}

	private void parseKey(String sKey)
	{
		String[] splitSuffix = sKey.split("_");

		cloudId = Long.parseLong(splitSuffix[0]);
		accountId = Long.parseLong(splitSuffix[1]);
		fileId = Long.parseLong(splitSuffix[2]);
	}

	@Override
	public String toString()
	{
		return "[CloudSourceInfoCache] key=" + key();
	}

	/**
	 * Compares cloud, account, file and block numbers in that order and returns at the first
	 * difference. A set value (above -1) sorts after an unset one, and two unset values are equal,
	 * so (1,2,3,5) against (1,2,3,7) gives -1, and (-1,2,3,5) against (1,0,0,0) gives -1.
	 */
	public int compareKeys(SourceInfoChunk chunk)
	{
		int iResult = 0;

		if((cloudId > -1) && (chunk.cloudId > -1))
		{
			if(cloudId > chunk.cloudId)
			{
				iResult = 1;
			}
			else if(cloudId < chunk.cloudId)
			{
				iResult = -1;
			}
		}
		else if(cloudId > -1)
		{
			iResult = 1;
		}
		else if(chunk.cloudId > -1)
		{
			iResult = -1;
		}

		if(iResult != 0)
		{
			return iResult;
		}

		if((accountId > -1) && (chunk.accountId > -1))
		{
			if(accountId > chunk.accountId)
			{
				iResult = 1;
			}
			else if(accountId < chunk.accountId)
			{
				iResult = -1;
			}
		}
		else if(accountId > -1)
		{
			iResult = 1;
		}
		else if(chunk.accountId > -1)
		{
			iResult = -1;
		}

		if(iResult != 0)
		{
			return iResult;
		}

		if((fileId > -1) && (chunk.fileId > -1))
		{
			if(fileId > chunk.fileId)
			{
				iResult = 1;
			}
			else if(fileId < chunk.fileId)
			{
				iResult = -1;
			}
		}
		else if(fileId > -1)
		{
			iResult = 1;
		}
		else if(chunk.fileId > -1)
		{
			iResult = -1;
		}

		if(iResult != 0)
		{
			return iResult;
		}

		if((blockNumber > -1) && (chunk.blockNumber > -1))
		{
			if(blockNumber > chunk.blockNumber)
			{
				iResult = 1;
			}
			else if(blockNumber < chunk.blockNumber)
			{
				iResult = -1;
			}
		}
		else if(blockNumber > -1)
		{
			iResult = 1;
		}
		else if(chunk.blockNumber > -1)
		{
			iResult = -1;
		}

		if(iResult != 0)
		{
			return iResult;
		}

		return iResult;
	}

	@Override
	public int compareTo(Object pObj)
	{
		return this.compareKeys((SourceInfoChunk)pObj);
	}

}

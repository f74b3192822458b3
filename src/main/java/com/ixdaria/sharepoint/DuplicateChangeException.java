package com.ixdaria.sharepoint;

/**
 * Thrown by ChangeAnalyser (and the Exchange folder listing's ExchangeFolderIterator$ChangeAnalyser) to stop
 * listing changes when a deletion repeats.
 */
public class DuplicateChangeException extends RuntimeException
{

	public DuplicateChangeException(String sItemId, ChangeType2 changeType)
	{
		super("Duplicated change. sItemId=" + sItemId + ", changeType=" + changeType);
	}

}

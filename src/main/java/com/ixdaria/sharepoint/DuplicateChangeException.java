package com.ixdaria.sharepoint;

/**
 * Thrown by ChangeAnalyser to stop listing changes when a deletion repeats.
 */
class DuplicateChangeException extends RuntimeException
{

	public DuplicateChangeException(String sItemId, ChangeType2 changeType)
	{
		super("Duplicated change. sItemId=" + sItemId + ", changeType=" + changeType);
	}

}

/*
 * Keeps one int count per chat restorer type (messages, shared files, shared medias), each
 * starting at zero. Counts are read and written by type, and setAll resets all three at once.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * Counts of chat messages, shared files and shared medias.
 */
public class ChatCounters
{
	private int messageCount = 0;

	private int sharedFilesCount = 0;
	
	private int sharedMediasCount = 0;
	
	public ChatCounters( ChatFileTreeNode node ) 
	{	
	}

	/**
	 * Picks the field by comparing crType against the three constants. Any other value, including
	 * null, falls through to IllegalArgumentException, and null shows as "null" in the message.
	 */
	public int getCount( JRestoreGwsTreeItemPanel$ChatRestorerType crType )
	{
		if( crType == JRestoreGwsTreeItemPanel$ChatRestorerType.MESSAGES )
		{
			return messageCount;
		}
		else if( crType == JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_FILES )
		{
			return sharedFilesCount;
		}
		else if( crType == JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_MEDIAS )
		{
			return sharedMediasCount;
		}
		else
		{
			throw new IllegalArgumentException( "Invalid JRestoreGwsTreeItemPanel$ChatRestorerType: " + crType );
		}
	}

	/**
	 * Uses the same dispatch as getCount, so the same values are rejected. The count is stored
	 * unchecked, negatives included.
	 */
	public void setCount( JRestoreGwsTreeItemPanel$ChatRestorerType crType, int count )
	{
		if( crType == JRestoreGwsTreeItemPanel$ChatRestorerType.MESSAGES )
		{
			messageCount = count;
		}
		else if( crType == JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_FILES )
		{
			sharedFilesCount = count;
		}
		else if( crType == JRestoreGwsTreeItemPanel$ChatRestorerType.SHARED_MEDIAS )
		{
			sharedMediasCount = count;
		}
		else
		{
			throw new IllegalArgumentException( "Invalid JRestoreGwsTreeItemPanel$ChatRestorerType: " + crType );
		}
	}
	
	/**
	 * The chained assignment gives all three fields the same value. For example, setAll(0) clears
	 * every counter.
	 */
	public void setAll( int count )
	{
		messageCount = 
		sharedFilesCount = 
		sharedMediasCount = count;
	}
}

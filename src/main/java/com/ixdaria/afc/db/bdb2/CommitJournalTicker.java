/*
 * Runs a background loop that every 30 seconds commits the block file's journal up to its last
 * written sequence, skipping a round while a commit is already running. stop sets a volatile flag
 * checked once per round, so it takes effect after the current sleep. An interrupt during sleep
 * ends the loop at once. A failed commit is printed and the loop carries on. Debug output is on
 * when the system property named after the class equals "true", ignoring case.
 */
package com.ixdaria.afc.db.bdb2;

public class CommitJournalTicker implements Runnable
{
	private static final String DEBUG_PROPERTY =
		System.getProperty( "com.ixdaria.afc.db.bdb2.CommitJournalTicker" );
	
	private static final boolean DEBUG =
		"true".equalsIgnoreCase( DEBUG_PROPERTY );
		
	private BlockFile blockFile;
	private volatile boolean stopped;
	
	public CommitJournalTicker( BlockFile blockFile )
	{
		this.blockFile = blockFile;
		this.stopped = false;		
	}
	
	public synchronized void stop()
	{
		this.stopped = true;
	}
	
	public void run()
	{		
		Thread t = Thread.currentThread();
		while ( !stopped )
		{			
			try
			{
				// Thread.sleep is static and always pauses the calling thread; 30 * 1000 ms is 30
				// seconds.
				t.sleep( 30 * 1000 );					
			}
			catch ( InterruptedException ie )
			{
				return;	
			}
			
			if ( DEBUG )
			{
				System.out.println( "[CommitJournalTicker.run] Going to commit." );
			}
			
			try
			{
				if ( !blockFile.isCommitting() )
				{
					if ( DEBUG )
					{
						System.out.println( "[CommitJournalTicker.run] Can commit now." );
					}
					// The end sequence is exclusive (one past the journal header's last sequence), so
					// the last written entry is one below it; a negative result means there is
					// nothing to commit.
					long lSeqNo = (blockFile.getJournal().getHeader().getLastSeq() + 1) - 1;
					if ( lSeqNo < 0 )
					{
						if ( DEBUG )
						{
							System.out.println( "[CommitJournalTicker.run] Invalid end sequence # " + (blockFile.getJournal().getHeader().getLastSeq() + 1) );
						}
						continue;
					}
					blockFile.commitJournalUpTo( lSeqNo );
				}
				else
				{
					if ( DEBUG )
					{
						System.out.println( "[CommitJournalTicker.run] Skip commit this time." );
					}
				}
			}
			catch ( Exception ex )
			{
				ex.printStackTrace();
			}				
		}
	}
}

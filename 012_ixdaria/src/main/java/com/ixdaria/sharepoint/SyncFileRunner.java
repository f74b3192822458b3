/*
 * Drains sync-file rows for the parent's login and backup set and acts on each by type. A 'n' row
 * that passes the inclusion filter becomes a FileReplicator submitted to the parent's task queue.
 * A 'r' row deletes the destination entry, or, when it is absent, queues a SimpleFileReplicator
 * and removes the entry. The runner shares the parent's config, stopped flag, failure slot,
 * backoff, queue and storage. An empty fetch waits 1 s and polls again until a() sets
 * stopRequested. Completion is reported to the queue only if no failure was recorded.
 */
package com.ixdaria.sharepoint;

import java.io.File;

/**
 * Sub-task for SystemReplicator
 * @see SystemReplicator
 */
class SyncFileRunner implements Runnable
{
	final SystemReplicator parent;

	SyncFileRunner(SystemReplicator parent)
	{
		this.parent = parent;
	}

	/**
	 * Set by a() from another thread. It is read only when a fetch comes back empty, so rows still
	 * pending are drained first.
	 */
	private volatile boolean stopRequested;
	/**
	 * Time of the last saveConfig call; it starts the five-minute save window.
	 */
	private long lastCheckTime;

	@Override
	public void run()
	{
        // Counts included 'n' rows seen inside the five-minute window and is never reset. This
        // makes every 512th such row trigger a save.
        int failureCount = 0;

		lastCheckTime = System.currentTimeMillis();

		// The loop stops when the config is paused, the parent is stopped, or any runner has
		// recorded a failure in the shared slot.
		while ( !
		        (this.parent.config.isPaused() || parent.stopped || parent.failure != null)
		      )
		{
			try
			{
				SyncFileRow row = this.parent.rowSource.fetchRow(parent.loginName, parent.backupSetId);
				if ( row != null )
				{
					char cType = row.getType();
					String sSrcParent = row.getSrcParent();
					String sDestParent = row.getDestParent();
					String sName = row.getName();
					
					boolean useSrcPath = sDestParent == null;
					
					if ( useSrcPath )
        			{
        				sDestParent = ReplicateConfig.getRemotePath(parent.config, sSrcParent);
        			}
					
                    boolean needRetry;
                    do
                    {
                        needRetry = false;
                        try
                        {
                            if (cType == 'n')
                            {
                                File file = new File(sSrcParent, sName);

                                // check if the file is excluded by file exclusion filters
                                if (!this.parent.fileFactory.isIncluded(sSrcParent, sName))
                                {
                                    // Leaves the retry loop and skips this row without queuing
                                    // anything.
                                    break;
                                }

                                // check every five minutes
                                long now = System.currentTimeMillis();
                                // 5 * 60 * 1000 = 300000 ms.
                                if (now - lastCheckTime > 5 * 60 * 1000) // 5 minutes
                                {
                                    this.parent.config.saveConfig();
                                    lastCheckTime = System.currentTimeMillis();
                                }
                                else
                                {
                                    // in case there're many files, check every 512 files
                                    failureCount++;
                                    // 0x1ff is 511, so the mask is zero when the count is a
                                    // multiple of 512, for example 512 or 1024.
                                    if ((failureCount & 0x1ff) == 0)
                                    {
                                        this.parent.config.saveConfig();
                                        lastCheckTime = System.currentTimeMillis();
                                    }
                                }

                                // The source and destination use the same file name.
                                FileReplicator replicator = this.parent.fileFactory.createReplicator(sDestParent, sName, sSrcParent, sName, this.parent.config, this.parent.destStorage, this.parent, true);

                                if(!useSrcPath)
                                {
                                    // Used only when the row named its own destination, so the
                                    // replicator reads from the original source file path.
                                    replicator.setSourcePath(file.getPath());
                                }

                                this.parent.taskQueue.submit(replicator, "[ResyncTask]" + parent.config.getBSetId() + "-" + sDestParent + parent.destStorage.getSeparator() + sName);
                            }
                            else if (cType == 'r')
                            {
                                if(CloudConstants.DEBUG)
                                    System.out.println("Deleting " + sDestParent + File.separator + sName);

                                // Check if file exists first
                                if(this.parent.destStorage.exists(sDestParent, sName))
                                {
                                    this.parent.destStorage.delete(sDestParent, sName, true);
                                }
                                else
                                {
                                    this.parent.taskQueue.enqueue(new SimpleFileReplicator(sDestParent, sName));
                                    this.parent.destStorage.removeEntry(sDestParent, sName);
                                }
                            }
                        }
                        catch ( FtpAccessException ex )
                        {
                            // Rethrown so it escapes the retry loop; the outer catch then records
                            // it as the shared failure.
                            throw ex;
                        }
                        catch ( BackupException2 ex )
                        {
                            if(CloudConstants.DEBUG) {
                                System.out.println("Cloud exception: '" + ex.getMessage() + "' when handling file '" + sSrcParent + File.separator + sName + "'");
                                ex.printStackTrace();
                            }

                            // Any other BackupException2 retries the same row after 60 s, until
                            // paused or stopped.
                            needRetry = true;
                        }

                        if(needRetry)
                        {
                            this.parent.backoff.setDelay(60 * 1000);
                            this.parent.backoff.waitDelay(); // wait for backoff time
                        }
                    }
                    while(needRetry && !this.parent.config.isPaused() && !parent.stopped);


				}
				else
				{
					if (!stopRequested)
					{
						// Polls again after 1 s while more rows may still arrive.
						this.parent.backoff.setDelay(1 * 1000);
						this.parent.backoff.waitDelay(); // wait for backoff time
						continue;
					}
					break; // stop requested, no point waiting for more files
				}
			}
            catch ( Throwable e )
	        {
                // Recording the failure ends this loop and, through the shared slot, the other
                // runners' loops too.
                this.parent.failure = e;
	        }
		}

        // Completion is reported only on a clean finish. An interrupt while completing is ignored.
        if (parent.failure == null) try
        {
            parent.taskQueue.complete(this);
        }
        catch ( InterruptedException e ) {}
	}

	/**
	 * Asks the loop to exit at the next empty fetch rather than immediately.
	 */
	public void a()
	{
		stopRequested = true;
	}
}

/*
 * Drains the owner ResyncTask's queue on its own thread and carries out each queued upload or
 * delete against the owner's cloud storage. It handles two entry forms: QueueEntry objects with
 * explicit local and cloud directories, and strings of an action character plus a relative path
 * whose cloud folder is resolved from the config. A CloudException retries the same entry after a
 * five-minute interruptible sleep; any other throwable ends the loop and is stored in owner.error
 * for the walking thread to rethrow. stopWhenIdle lets it finish the queue and exit, while cancel
 * interrupts it.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.File;

class SenderTask implements Runnable
{
	final ResyncTask owner;
	private volatile boolean cancelled;
	/**
	 * Set by stopWhenIdle; the loop then exits once the owner's queue is empty.
	 */
	private volatile boolean queueClosed;
	/**
	 * The replicator in progress, kept so cancel can abort it.
	 */
	private FileReplicator current;	
	/**
	 * A private queue used only as an interruptible sleep between retries; the work itself comes
	 * from owner.queue.
	 */
	private MessageQueue queue;
	/**
	 * Time of the last config save, used for the five-minute save interval.
	 */
	private long lastResetTime;

	/**
	 * Action characters shared with ResyncTask: the first character of string messages and the
	 * action of a QueueEntry.
	 */
	public static final char ACTION_UPLOAD = 'n';
	public static final char ACTION_DELETE = 'r';
	
	SenderTask(ResyncTask owner)
	{
		this.owner = owner;		
		queue = new MessageQueue();
	}
		
	@Override
	public void run()
	{
		int nEntries = 0;		
		lastResetTime = System.currentTimeMillis();
		
		// The one-second poll lets the loop re-check failure, cancel, close and error state even
		// when the queue is empty. The try sits inside the while, so a caught throwable sets
		// owner.error and the loop condition then ends the loop.
		while ((!owner.config.isFailed()) && (!cancelled) && ((!queueClosed) || !owner.queue.isEmpty()) &&
			   (owner.error == null))
		try
		{
			String message = null;
			
			QueueEntry qe = null;
			
			Object entry = null;
			
			try
			{
				entry = owner.queue.poll(1000); // sleep a while if empty
						
				if (entry != null)
				{
					if (entry instanceof QueueEntry)
					{
						qe = (QueueEntry) entry;
					} else
					if (entry instanceof String)
					{
						// Objects of any other type are dropped.
						message = (String) entry;
					}
				}
								
			} catch (InterruptedException e)
			{
			}
						
			if (qe != null)
			{
				char action = qe.getAction();		
				String localDir = qe.getLocalDir();
				String remoteDir = qe.getCloudDir();
				String localName = qe.getFileName();
				
				boolean retry;
				
				do
				{
					retry = false;
					
					try
					{
						if (action == ACTION_UPLOAD) // upload file
						{
							File file = new File(localDir, localName);
							
							// A file that has disappeared is skipped: continue jumps to the
							// do-while test with retry false, ending the attempt.
							if (!PlatformFileUtil.exists3(file)) // file not exists?
								continue;
	
							current = owner.cloudInfo.createReplicator(remoteDir, localName,
										localDir, localName, owner.config, owner.cloud, false);
							
							current.setLocalPath(file.getPath()); 
								
							try
							{
								current.replicate();
							} finally
							{
								current = null;
							}							
						} else
						if (action == ACTION_DELETE) // delete file
						{
							if (IConstant.DEBUG)
								System.out.println("Deleting " + remoteDir + File.separator + localName);
							
							// Folders are removed recursively, anything else as a single file.
							if (owner.cloud.isFolder(remoteDir, localName))
								owner.cloud.deleteTree(remoteDir, localName, true);
							else
								owner.cloud.deleteFile(remoteDir, localName);										
						}
						
					} catch (FatalExpt e)
					{
						// FatalExpt is rethrown past the retry catch so it reaches the outer
						// handler and stops the sender.
						throw e;
						
					} catch (CloudException e) // operation failed, retry later
					{
						if (IConstant.DEBUG)
						{
							System.out.println("Cloud exception: '" + e.getMessage() + "' when handling file '" + localDir + File.separator + localName + "'"); 	
							e.printStackTrace();
						}
						
						retry = true;
					}
					
					// The same entry repeats until it succeeds, the config fails or the sender is
					// cancelled; cancel interrupts this sleep.
					if (retry)
					{
						queue.sleep(300000); // sleep 5 minutes before next attempt
						queue.reset();
					}
						
				} while (retry && !owner.config.isFailed() && !cancelled);				
				
			} else		
			if (message != null) // has log entry?
			{
				char action = message.charAt(0);

				// For 'ndocs/a.txt' the action is 'n' and fullPath 'docs/a.txt', whose parent path
				// becomes cloudPath and whose last component becomes localFileName.
				String fullPath = message.substring(1);
				String cloudPath = PlatformFileUtil.getParentPath(fullPath);
				String localFileName = PlatformFileUtil.getLastPathComponent(fullPath);
							
				boolean retry;
								
				do
				{
					retry = false;
					
					try
					{
						if (action == ACTION_UPLOAD) // upload file
						{
							// save config when necessary
							if (System.currentTimeMillis() - lastResetTime > 300000) // every 5 minutes
							{
								owner.config.saveConfig();
								lastResetTime = System.currentTimeMillis();
							} else
							{
								// The counter only advances on uploads that did not trigger a
								// time-based save; every 512th such upload (mask 0x1ff, e.g.
								// counts 512 and 1024) also saves the config.
								nEntries ++;
								if ((nEntries & 0x1ff) == 0) // save every 512 entries
								{
									owner.config.saveConfig();
									lastResetTime = System.currentTimeMillis();
								}
							}
							
							// The parent path serves as the local directory as given and, through
							// resolveCloudPath, as the cloud folder.
							current = owner.cloudInfo.createReplicator(ReplicateConfig.resolveCloudPath(owner.config, cloudPath),
									localFileName, cloudPath, localFileName, owner.config, owner.cloud, false);
								
							try
							{
								current.replicate();
							} finally
							{
								current = null;
							}
							
						} else
						if (action == ACTION_DELETE) // delete file
						{
							if (IConstant.DEBUG)
								System.out.println("Deleting " + cloudPath + File.separator + localFileName);
													
							String remotePath = ReplicateConfig.resolveCloudPath(owner.config, cloudPath);
							if (owner.cloud.isFolder(remotePath, localFileName))
								owner.cloud.deleteTree(remotePath, localFileName, true);
							else
								owner.cloud.deleteFile(remotePath, localFileName);										
						}
						
					} catch (FatalExpt e)
					{
						throw e;
						
					} catch (CloudException e)
					{
						if (IConstant.DEBUG)
						{
							System.out.println("Cloud exception: '" + e.getMessage() + "' when handling file '" + cloudPath + File.separator + localFileName + "'"); 	
							e.printStackTrace();
						}
						
						retry = true;
					}
					
					if (retry)
					{
						queue.sleep(300000); // sleep 5 minutes before next attempt
						queue.reset();
					}
						
				} while (retry && !owner.config.isFailed() && !cancelled);
			}
			
		} catch (Throwable e)
		{
			owner.error = e;
		}
	}
	
	/**
	 * Interrupts a retry sleep, sets the flag, cancels the replicator in progress and closes the
	 * owner's queue.
	 */
	public synchronized void cancel()
	{
		queue.interrupt();
		
		cancelled = true;
		
		if (current != null)
			current.cancel();
		
		if (owner.queue != null)
			owner.queue.close();
	}
		
	/**
	 * Only marks the queue closed; run keeps taking entries until the owner's queue is empty.
	 */
	public void stopWhenIdle()
	{
		queueClosed = true;
	}
}

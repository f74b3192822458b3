/*
 * Copies one source file into a cloud destination at parentPath/name. The source is read as a
 * local file when setSourcePath has given a path; otherwise it is read from the replication
 * context by parent and name, optionally in its snapshot view. run wraps replicate, logging any
 * failure and passing it to the ErrorCallback. replicate makes one attempt per loop pass: it reads
 * the source fields under the object lock, streams 64 KiB buffers while adding to the resync or
 * replay totals, and on a BackupException undoes those totals and may sleep and retry under a
 * RetryPolicy. cancel sets a volatile flag that is checked between attempts and after each read.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.AbortableOutputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.cloud.CloudStorage;

class FileReplicator
implements ManagedTask, com.ixdaria.afc.cloud.IConstant
{
	/**
	 * Suffixes that mark the destination name as a backup file for
	 * RpsCloudManager.createOutputStream; they are matched case-sensitively with endsWith.
	 */
	private static final String[] EXTENSIONS = { ".log", ".bdb", ".b2b", ".db" };
	
	private String parentPath = null;
	private String name = null;
	private String sourceParent = null;
	private String sourceName = null;
	/**
	 * When this is non-null the source is read as a local file; setSourcePath also derives
	 * sourceParent and sourceName from it.
	 */
	private String sourcePath = null;
	
	private ReplicationContext context = null;
	private ReplicateConfig task = null;
	private CloudStorage destination = null;
	
	private ErrorCallback listener = null;
	
	private boolean snapshotView = false;
	private boolean retryOnFailure = false;
	
	/**
	 * Volatile because cancel may be called from another thread while replicate is running.
	 */
	private volatile boolean cancelled = false;
	
	private boolean active = true;
	
	/**
	 * Equality uses only the destination parentPath and name, so two replicators for the same
	 * target are equal whatever their source.
	 */
	@Override
	public boolean equals(Object object)
	{
		return (object instanceof FileReplicator) &&
			StringUtil.isEqual(this.parentPath, ((FileReplicator)object).parentPath) &&
			StringUtil.isEqual(this.name, ((FileReplicator)object).name);
	}
	
	/**
	 * Sets only the destination fields, leaving context, task, destination and listener null.
	 */
	FileReplicator(String sParent, String sName)
	{
		this.parentPath = sParent;
		this.name = sName;
	}
	
	FileReplicator(String sParent, String sName, String sSrcParent, String sSrcName, 
		ReplicationContext context, ReplicateConfig task, CloudStorage destination, 
		ErrorCallback listener, boolean bSnapshotView, boolean bRetryOnFailure)
	{
		this(sParent, sName);
		this.sourceParent = sSrcParent;
		this.sourceName = sSrcName;
		
		this.context = context;
		this.task = task;
		this.destination = destination;
		
		this.listener = listener;
		this.snapshotView = bSnapshotView;
		this.retryOnFailure = bRetryOnFailure;
	}
	
	/**
	 * Synchronized so the three source fields change together; replicate copies them under the
	 * same lock at the start of each attempt, so a new path takes effect on the next attempt.
	 */
	synchronized void setSourcePath(String sourcePath)
	{
		this.sourcePath = sourcePath;
		this.sourceParent = FileUtil.getParent(this.sourcePath);
		this.sourceName = FileUtil.getName(this.sourcePath);
	}

	/**
	 * Catches every Throwable so no failure escapes the task, and logs it through context, which
	 * must therefore be non-null.
	 */
	@Override
	public void run()
	{
		try
		{
			replicate();
		}
		catch(Throwable t)
		{
			if(ReplicationActions.debug)
			{
				t.printStackTrace();
			}
			
			String sMsg = "Failed to replicate file '" + parentPath + "/" + name + "'"  + ", Error: " + t.getMessage();
			context.getLog().error(sMsg);
			
			if(listener != null)
			{
				listener.onError(t);
			}
		}
	}

	/**
	 * Returning early inside an attempt, because the local file is missing or the remote file is
	 * absent in both views, still runs task.completeFile. An FtpAccessException is rethrown at
	 * once, while a BackupException is retried only when retryOnFailure is set, the task is
	 * enabled and the policy's maximum is not reached.
	 */
	private void replicate()
		throws IOException
	{
		if(cancelled)
		{
			return;
		}
		
		// Starts true so the loop runs once; set false after a full copy or when there is no
		// source stream, or again true when a retry is scheduled.
		boolean bRetried = true;
		// Starts as the requested view; for a remote source it becomes the view that is actually
		// opened.
		boolean tmpSnapshotView = snapshotView;
		RetryPolicy backOff = null;
		while(bRetried && !cancelled && task.isEnabled())
		{
			String tmpParent;
			String tmpName;
			String tmpPath;
			synchronized(this)
			{
				tmpPath = sourcePath;
				tmpParent = sourceParent;
				tmpName = sourceName;
			}
			try
			{
				String sRepPath = "";
				long lFileSize = 0;
				long lTimestamp = 0;
				long lReadSize = 0;
				int iReportCount = 0;
				
				InputStream inputstream = null;
				OutputStream outputstream = null; 
				try
				{
					if(tmpPath != null)
					{
						if(ReplicationActions.debug)
						{
							// trace tracking purpose
							String _sPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
							String _sMsg = _sPrefix + "[Login = " + task.getLogin() + ", BSetID = " + task.getBSetId() + ", DestID = " + task.getDestId() + "] ";
							System.out.println(_sMsg + DateUtil.getCurrentTime(Locale.US) + " Replicating " + tmpPath + " to " + parentPath + File.separator + name);
						}
						File sf = new File(tmpPath);
						if(!FileUtil.exists(sf))
						{
							return;
						}
						// For a local source, the size and timestamp come from the file itself and
						// feed both the progress messages and openOutputStream.
						long fs = sf.length();
						sRepPath = tmpPath;
						lFileSize = fs;
						lTimestamp = sf.lastModified();
						if(ReplicationActions.debug)
						{
							// trace tracking purpose
							String _sPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
							String _sMsg = _sPrefix + "[Login = " + task.getLogin() + ", BSetID = " + task.getBSetId() + ", DestID = " + task.getDestId() + "] ";
							System.out.println(_sMsg + DateUtil.getCurrentTime(Locale.US) + " sRepPath = " + sRepPath + " lFileSize = " + lFileSize + " lTimestamp = " + lTimestamp);
						}
						inputstream = task.openInputStream(tmpParent, tmpName, -1, -1, tmpPath);
					}
					else
					{
						if(ReplicationActions.debug)
						{
							// trace tracking purpose
							String _sPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
							String _sMsg = _sPrefix + "[Login = " + task.getLogin() + ", BSetID = " + task.getBSetId() + ", DestID = " + task.getDestId() + "] ";
							System.out.println(_sMsg + DateUtil.getCurrentTime(Locale.US) + " Replicating " + tmpParent + File.separator + tmpName + " to " + parentPath + File.separator + name);
						}
						boolean bExists = context.exists(tmpParent, tmpName, snapshotView);
						// Example: if snapshotView is true but the file is not in the snapshot,
						// this becomes false and the non-snapshot view is checked next; if
						// snapshotView is false and the file is missing, the method returns.
						tmpSnapshotView = bExists && snapshotView;
						if(!bExists)
						{
							// fall back to the non-snapshot view when the snapshot copy is missing
							if(snapshotView)
							{
								if(!context.exists(tmpParent, tmpName, tmpSnapshotView))
								{
									return;
								}
							}
							else
							{
								return;
							}
						}
						// sRepPath is used only in logs and progress, with slashes turned into the
						// platform separator.
						sRepPath = task.getReplayManager().getPath(tmpParent, tmpName).replace("/", File.separator);
								
						RemoteFile srcRemoteFile = context.getRemoteFile(tmpParent, tmpName);
						
						// When this is null, size and timestamp stay 0, so reportProgress shows
						// 100% and the epoch date.
						if(srcRemoteFile != null)
						{
							lFileSize = srcRemoteFile.getSize();
							lTimestamp = srcRemoteFile.getModifiedTime();
							
							if(ReplicationActions.debug)
							{
								// trace tracking purpose
								String _sPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
								String _sMsg = _sPrefix + "[Login = " + task.getLogin() + ", BSetID = " + task.getBSetId() + ", DestID = " + task.getDestId() + "] ";
								System.out.println(_sMsg + DateUtil.getCurrentTime(Locale.US) + " lFileSize = " + lFileSize + " lTimestamp = " + lTimestamp);
							}
						}
						
						inputstream = context.openInputStream(tmpParent, tmpName, tmpSnapshotView);
					}
					
					try
					{
						boolean bUseCompression = false;

						if(destination instanceof RpsCloudManager)
						{
							boolean isBackupFile = hasBackupExtension(name);
							// When this lookup finds nothing, the timestamp read above is used
							// instead.
							RemoteFile srcRemoteFile = context.getRemoteFile(tmpParent, tmpName);
							if(((RpsCloudManager)destination).isShutdown())
							{
								RpsConfig rpsConfig = ((RpsCloudManager)destination).getRpsConfig();
								throw new FtpAccessException("RpsManager has been shutdown. Hostname: " + rpsConfig.getEndpoint() + ", Port: " + rpsConfig.getPort());
							}
							outputstream = ((RpsCloudManager)destination).createOutputStream(parentPath, name, 0, isBackupFile, (srcRemoteFile != null) ? srcRemoteFile.getModifiedTime() : lTimestamp);
						}
						else
						{
							outputstream = destination.openOutputStream(parentPath, name, lFileSize);
							if(ReplicationActions.debug)
							{
								// trace tracking purpose
								String _sPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
								String _sMsg = _sPrefix + "[Login = " + task.getLogin() + ", BSetID = " + task.getBSetId() + ", DestID = " + task.getDestId() + "] ";
								System.out.println(_sMsg + DateUtil.getCurrentTime(Locale.US) + " sParent = " + parentPath + " sName = " + name + 
									" lFileSize = " + lFileSize + hashCode());
							}
							if(bUseCompression)
							{
								outputstream = new GZIPOutputStream(outputstream);
							}
						}
					}
					catch(BackupException be)
					{
						throw be;
					}
					catch(Exception e)
					{
						throw new BackupException(e.getMessage(), e);
					}
					
					if(inputstream != null)
					{
						try
						{
							// The 65536-byte buffer is borrowed from the shared pool and is always
							// returned in the finally block below.
							byte abyte0[] = BufferPool.SHARED.get(65536);
							try
							{
								int iReadCount;
								// The read comes before the cancel check, so once cancelled the
								// bytes of the latest read are not written, and the loop ends as
								// if the copy had finished.
								while((iReadCount = inputstream.read(abyte0, 0, abyte0.length)) >= 0 && !cancelled)
								{
									// The mask is zero when iReportCount is 0, 16384, 32768 and so
									// on, so progress is logged before the first buffer and then
									// every 16384 buffers, which with full reads is every 1 GiB.
									if((iReportCount & 0x3fff) == 0)
									{
										this.reportProgress(sRepPath, lFileSize, lReadSize, lTimestamp);
									}
									iReportCount++;
									try
									{
										outputstream.write(abyte0, 0, iReadCount);
									}
									catch(IOException e)
									{
										throw new BackupException(e.getMessage(), e);
									}
									lReadSize += iReadCount;
									// Totals grow per written buffer; both catch blocks subtract
									// lReadSize to undo a failed attempt's share.
									if(task.isResync())
									{
										task.addResyncSize(iReadCount);
									}
									else if(task.isReplay())
									{
										task.addReplaySize(iReadCount);
									}
								}
							}
							finally
							{
								BufferPool.SHARED.release(abyte0);
							}
							// Reached only when the loop ends through end of stream or
							// cancellation, so no retry follows.
							bRetried = false;
						}
						finally
						{
							this.reportProgress(sRepPath, lFileSize, lReadSize, lTimestamp);
							if(outputstream != null)
							{
								// on cancel, abort the stream before closing it
								if(cancelled && outputstream instanceof AbortableOutputStream)
								{
									AbortableOutputStream abortable = (AbortableOutputStream)outputstream;
									abortable.setAborted(true);
									abortable.getTarget().close();
								}
								try
								{
									outputstream.close();
								}
								catch(IOException e)
								{
									// Wrapping a failed close lets it be retried like a failed
									// write.
									throw new BackupException(e.getMessage(), e);
								}
							}
						}
					}
					else
					{
						if(ReplicationActions.debug)
						{
							String sReplicatePrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
							System.out.println(sReplicatePrefix + " Inputstream null, sParent = " + parentPath + ", sName = " + name + 
								", sSrcParent = " + tmpParent + ", sSrcName = " + tmpName + 
								", bSnapshotView = " + snapshotView + ", bTmpSnapshotView = " + tmpSnapshotView);
						}
						// With no source stream, the output is closed without anything written and
						// no retry follows.
						bRetried = false;
						if(outputstream != null)
						{
							outputstream.close();
						}
					}
				}
				catch(FtpAccessException fae)
				{
					context.getLog().warn("Failed to replicate '" + sRepPath + "'. Error=" + fae.getMessage());
					
					if(ReplicationActions.debug)
					{
						// trace tracking purpose
						String _sPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
						String _sMsg = _sPrefix + "[Login = " + task.getLogin() + ", BSetID = " + task.getBSetId() + ", DestID = " + task.getDestId() + "] ";
						System.out.println(_sMsg + DateUtil.getCurrentTime(Locale.US));
						
						fae.printStackTrace();
					}
					if(task.isResync())
					{
						task.addResyncSize(-lReadSize);
					}
					else if(task.isReplay())
					{
						task.addReplaySize(-lReadSize);
					}
					throw fae;
				}
				catch(BackupException be)
				{
					// Created on the first failure and kept across attempts, so its retry count
					// keeps growing; the interval is converted from minutes to milliseconds, for
					// example 2 minutes gives 120000.
					if(backOff == null)
					{
						backOff = new RetryPolicy(RetryPolicy.DEFAULT,
							2, CloudStorage.MAX_RETRY_COUNT, (CloudStorage.RETRY_INTERVAL_MINUTES * 60 * 1000));
					}
					
					int iRetried = backOff.getRetryCount();
					long lSleepTime = backOff.getSleepTime();
					
					// Logs at info level when a retry will follow and at warn level otherwise, but
					// only while the task is still active; the count is shown one-based as
					// iRetried + 1.
					if(!cancelled && task.isEnabled())
					{
						String sReason = "Failed to replicate '" + sRepPath + "'. Error=" + be.getMessage();
						if(retryOnFailure && !backOff.isMaxReached())
						{
							context.getLog().info(sReason + ". Will retry " + lSleepTime/1000 + " second later (" + (iRetried + 1) + "/" + CloudStorage.MAX_RETRY_COUNT + ").");
						}
						else
						{
							if(backOff.isMaxReached())
							{
								sReason += ". Max Sleep reached. (" + (iRetried + 1) + "/" + CloudStorage.MAX_RETRY_COUNT + ").";
							}
							context.getLog().warn(sReason);
						}
					}
					
					if(ReplicationActions.debug)
					{
						// trace tracking purpose
						String _sPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
						String _sMsg = _sPrefix + "[Login = " + task.getLogin() + ", BSetID = " + task.getBSetId() + ", DestID = " + task.getDestId() + "] ";
						System.out.println(_sMsg + DateUtil.getCurrentTime(Locale.US));
						
						be.printStackTrace();
					}
					
					if(task.isResync())
					{
						task.addResyncSize(-lReadSize);
					}
					else if(task.isReplay())
					{
						task.addReplaySize(-lReadSize);
					}
					
					if(retryOnFailure && task.isEnabled() && !backOff.isMaxReached())
					{
						bRetried = true;
						try
						{
							// An interruption ends the retries and keeps the interrupt status.
							backOff.sleep(this);
						}
						catch (InterruptedException e)
						{
							Thread.currentThread().interrupt();
							throw be;
						}
					}
					else
					{
						throw be;
					}
				}
				finally
				{
					// The input stream is closed after every attempt, including early returns and
					// failures.
					if(inputstream != null)
					{
						inputstream.close();
					}
				}
			}
			finally
			{
				// Runs after every attempt, including retried ones and early returns, but not when
				// the method returns before the loop because it is already cancelled.
				task.completeFile(tmpParent, tmpName, tmpPath);
			}
		}
		
	}
	
	@Override
	public void cancel()
	{
		// Only sets the flag; replicate notices it at the loop condition and after each read.
		if(cancelled)
		{
			return;
		}
		cancelled = true;
	}

	/**
	 * Matching is case-sensitive, so "data.LOG" is not treated as a backup file.
	 */
	private static boolean hasBackupExtension(String fileName)
	{
		for(String ext : EXTENSIONS)
		{
			if (fileName.endsWith(ext))
			{
				return true;
			}
		}
		return false;
	}
	
	private void reportProgress(String repPath, long fileSize, long readSize, long timestamp)
	{
		String msg = "Replicating '" + repPath + "'";
		msg += "...";
		// Integer division; for example, 1500 of 4000 bytes gives 150000 / 4000 = 37, and a size
		// of 0 is shown as 100.
		String percent = ((fileSize != 0) ? (readSize * 100 / fileSize) : (100)) + "";
		msg += " (" + 
		SizeUtil.format(readSize) + "/" + SizeUtil.format(fileSize) + ", " + 
		DateUtil.format(new Date(timestamp), "yyyy-MM-dd HH:mm") + ", " + 
		percent + "% complete" + ")";
		context.getLog().info(msg);
		
		if(debugReplicableManager)
		{
			System.out.println(msg);
		}
	}
	
}

/*
 * Copies one source file to a destination storage as a cancellable task, retrying on storage
 * errors. run hands off to replicate, which loops: it copies the source location under the
 * object's lock, opens an input stream either from a local path (when srcPath is set) or from the
 * DestSession, opens an output stream chosen by destination type and the zipped and compressed
 * flags, copies in 64KB chunks while updating byte counters and progress, and closes both streams.
 * A CloudException2 is logged and rethrown with no retry, while a CloudException may sleep under a
 * RetryPolicy and go round again. Each pass releases the source through the config, and cancel
 * sets a flag that the loop checks between steps.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.io.AbortableOutputStream;
import com.ixdaria.afc.io.OutputStreamWrapper;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Task2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class FileReplicator implements IConstant, Task2
{
	/**
	 * A destination name ending in any of these suffixes is flagged as a database file when an RPS
	 * replica stream is opened.
	 */
	private static final String[] dbExtensions = {".log", ".bdb", ".b2b", ".db"};

	/**
	 * Together with name, these are the only fields equals compares.
	 */
	private String parent; // destination parent
	private String name; // destination name

	private String srcParent; // source parent
	private String srcName; // source name
	/**
	 * When null, the source is read through the DestSession by srcParent and srcName; when set, it
	 * is read as a local file through config.openInputStream.
	 */
	private String srcPath = null; // source full path
	private DestSession source;
	private ReplicateConfig config;
	private CloudStorage storage;
	private ReplicationErrorHandler errorHandler;
	/**
	 * The requested view; replicate falls back to the live view for a pass when the file is not
	 * found in the snapshot.
	 */
	private boolean snapshotView;
	/**
	 * When false, the first CloudException ends the task instead of sleeping and retrying.
	 */
	private boolean retry;
	/**
	 * Volatile so that a cancel from another thread is seen by the copy loop without locking.
	 */
	private volatile boolean cancelled = false;
	private boolean enabled = true;
	/**
	 * Zipped takes precedence over compressed, and both are ignored when the storage is an
	 * RpsManager.
	 */
	private boolean zipped;
	private boolean compressed;

	/**
	 * Sets only the destination key; every source, config and storage field is left null.
	 */
	FileReplicator(String parent, String name)
	{
		this.parent = parent;
		this.name   = name;
	}

	FileReplicator(String parent, String name, String srcParent, String srcName,
	               DestSession source, ReplicateConfig config, CloudStorage storage,
	               ReplicationErrorHandler errorHandler, boolean flgSnaphotView, boolean retry)
	{
		this(parent, name);
		this.srcParent = srcParent;
		this.srcName = srcName;
		this.source = source;
		this.config = config;
		this.storage = storage;
		this.errorHandler = errorHandler;
		this.snapshotView = flgSnaphotView;
		this.retry = retry;
	}

	/**
	 * Synchronized so that replicate, which reads these three fields under the same lock, never
	 * sees a path mixed with an older parent or name.
	 */
	synchronized void setSrcPath(String sSrcPath)
	{
		srcPath = sSrcPath;
		srcParent = FileUtil.getParent(srcPath);
		srcName = FileUtil.getName(srcPath);
	}

	public void setZipped(boolean val)
	{
		zipped = val;
	}

	public void setCompressed(boolean val)
	{
		compressed = val;
	}

	/**
	 * Any Throwable, including a CloudException that has run out of retries, ends here as an error
	 * event and goes to the handler if one is set; nothing is rethrown.
	 */
	@Override
	public void run()
	{
		try
		{
			replicate();
		}
		catch (Throwable e)
		{
			if (IConstant.debug)
			{
				e.printStackTrace();
			}

			String sMsg = "Failed to replicate file '" + parent + "/" + name + "', Error: " + e.getMessage();

			source.getEventListener().fireErrorEvent(sMsg);

			// Report the abnormal error to the handler
			if (errorHandler != null)
			{
				errorHandler.onError(e);
			}
		}
	}

	private void replicate() throws IOException
	{
		if (cancelled)
		{
			return;
		}

		// Set once the file has been copied; the loop repeats otherwise (e.g. on retry)
		boolean bSkip = false;
		// The view actually used for this pass; it can drop to false when the file is only found
		// in the live view.
		boolean bSnapshotView = snapshotView;
		// Created on the first CloudException and kept across passes, so the retry index and sleep
		// time advance from one failure to the next.
		RetryPolicy retryPolicy = null;
		while ((!bSkip) && (!cancelled) && (config.isActive()) )
		{
			String sSrcPath = null, sSrcParent = null, sSrcName = null, sOutPath = null;
			long lFileSize = 0, lTimestamp = 0, lOutPos = 0;
			int writeCount = 0;
			InputStream is = null;
			OutputStream os = null;
			try
			{
				// A later pass picks up any path set by setSrcPath while this one was sleeping.
				synchronized (this)
				{
					sSrcPath = srcPath;
					sSrcParent = srcParent;
					sSrcName = srcName;
				}

				// Starts empty so that error messages have a value even when the failure comes
				// before the path is known.
				sOutPath = "";

				try
				{
					if (sSrcPath != null)
					{
						if (debug)
						{
							String sMsg_R="";
							String sT = "";
							sT = Thread.currentThread().getName() + " [FileReplicator.run]";
							sT +="[Login = "+config.getLoginName()+", BSetID = "+config.getBackupSetId()+", DestID = "+ config.getDestinationId()+"] ";
							sMsg_R  = sT + DateUtil.getCurrentTime(Locale.US) + " Replicating " + sSrcPath + " to " + parent + File.separator + name;
							System.out.println(sMsg_R);
						}

						File file = new File(sSrcPath);
						if (!FileUtil.exists(file))
						{
							// Returning from inside the try still runs the finally blocks, so the
							// source is released and the task ends without an error.
							return; //skip
						}

						sOutPath = sSrcPath;
						// Size and timestamp come from the local file and feed the destination
						// name suffixes and the progress messages.
						lFileSize = file.length();
						lTimestamp = file.lastModified();
						if (debug)
						{
							String sMsg_R="";
							String sT = "";
							sT = Thread.currentThread().getName() + " [FileReplicator.run]";
							sT +="[Login = "+config.getLoginName()+", BSetID = "+config.getBackupSetId()+", DestID = "+ config.getDestinationId()+"] ";
							sMsg_R = sT + DateUtil.getCurrentTime(Locale.US) + " sRepPath = " + sOutPath + " lFileSize = " + lFileSize + " lTimestamp = " + lTimestamp;
							System.out.println(sMsg_R);
						}

						is = config.openInputStream(sSrcParent, sSrcName, -1, -1, sSrcPath);
					}
					else
					{
						if (debug)
						{
							String sMsg_R="";
							String sT = "";
							sT = Thread.currentThread().getName() + " [FileReplicator.run]";
							sT +="[Login = "+config.getLoginName()+", BSetID = "+config.getBackupSetId()+", DestID = "+ config.getDestinationId()+"] ";
							sMsg_R = sT + DateUtil.getCurrentTime(Locale.US) + " Replicating " + sSrcParent + File.separator + sSrcName + " to " + parent + File.separator + name;
							System.out.println(sMsg_R);
						}

						// test snapshot view
						boolean bFileExist = source.exists(sSrcParent, sSrcName, snapshotView);
						bSnapshotView = (bFileExist && snapshotView);

						if (!bFileExist)
						{
							if (snapshotView)
							{
								// bSnapshotView is false here, so this second check looks at the
								// live view.
								bFileExist = source.exists(sSrcParent, sSrcName, bSnapshotView);

								if (!bFileExist)
								{
									return; //skip
								}
							}
							else
							{
								return; //skip
							}
						}

						// Used only as the path shown in progress and error messages, with
						// separators converted to the local form.
						sOutPath = config.getRpsReplayer().getFilePath(sSrcParent, sSrcName).replace("/", File.separator);

						FileAttribute attribute = source.getFileAttribute(sSrcParent, sSrcName);
						if (attribute != null)
						{
							lFileSize = attribute.getSize();
							lTimestamp = attribute.getLastModified();
							if (debug)
							{
								String sMsg_R="";
								String sT = "";
								sT = Thread.currentThread().getName() + " [FileReplicator.run]";
								sT +="[Login = "+config.getLoginName()+", BSetID = "+config.getBackupSetId()+", DestID = "+ config.getDestinationId()+"] ";
								sMsg_R = sT + DateUtil.getCurrentTime(Locale.US) + " lFileSize = " + lFileSize + " lTimestamp = " + lTimestamp;
								System.out.println(sMsg_R);
							}
						}
						is = source.getInputStream(sSrcParent, sSrcName, bSnapshotView);
					}

					try
					{
						// Compression is disabled. Transfer files as-is instead.
						boolean flgGZIP = false;

						// For an RPS destination the stream starts at offset 0 and carries the
						// database flag and the source attribute's timestamp when one is
						// available.
						if (this.storage instanceof RpsManager)
						{
							boolean isDatabaseFile = hasDbExtension(name);
							FileAttribute attribute = source.getFileAttribute(sSrcParent, sSrcName);

							// don't process this file if the site is not available
							if ( ((RpsManager)storage).isShutdown() )
							{
								RpsAccessInfo storageAccount = ((RpsManager)storage).getAccessInfo();
								String exMsg = "RpsManager has been shutdown. Hostname: " + storageAccount.getHostname() + ", Port: " + storageAccount.getPort();

								// CloudException2 is caught apart from CloudException below, so a
								// shut-down site ends the task with no retry.
								throw new CloudException2(exMsg);
							}

							os = ((RpsManager)storage).getReplicaOutputStream(parent, name, 0, isDatabaseFile, (attribute != null) ? attribute.getLastModified() : lTimestamp);
						}
						else
						{
							if (zipped)
							{
								// With name "a.txt", lTimestamp 255 and lFileSize 4096, the
								// archive is named "a.txt.z.ff.1000.zip" and holds one entry named
								// "a.txt".
								String zippedName = name + ".z." + Long.toHexString(lTimestamp) + "." + Long.toHexString(lFileSize) + ".zip";

								OutputStream tmpOutPutStream = storage.openOutputStream(parent, zippedName, 0, false);
								os = new ZipOutputStream(new OutputStreamWrapper(tmpOutPutStream));
								ZipEntry newEntry = new ZipEntry(name);
								// A timestamp of 0 is still set on the entry; only negative values
								// are left out.
								if (lTimestamp > -1)
								{
									newEntry.setTime(lTimestamp);
								}

								try
								{
									((ZipOutputStream)os).putNextEntry(newEntry);
								}
								catch (IOException e)
								{
									// The destination opened above is closed before the error goes on.
									tmpOutPutStream.close();
									throw e;
								}
							}
							else if (compressed)
							{
								// The same hex suffix as the zipped case without ".zip", such as
								// "a.txt.z.ff.1000".
								String newName = name + ".z." + Long.toHexString(lTimestamp) + "." + Long.toHexString(lFileSize);
								os = storage.getOutputStream(parent, newName, lFileSize);
							}
							else
							{
								os = storage.getOutputStream(parent, name, lFileSize);
							}
							if (debug)
							{
								String sMsg_R="";
								String sT = "";
								sT = Thread.currentThread().getName() + " [FileReplicator.run]";
								sT +="[Login = "+config.getLoginName()+", BSetID = "+config.getBackupSetId()+", DestID = "+ config.getDestinationId()+"] ";
								sMsg_R = sT + DateUtil.getCurrentTime(Locale.US) + " sParent = " + parent + " sName = " + name + " lFileSize = " + lFileSize + hashCode();
								System.out.println(sMsg_R);
							}

							if (flgGZIP)
							{
								os = new GZIPOutputStream(os);
							}
						}
					}
					catch (com.ixdaria.afc.cloud.CloudException e)
					{
						throw e;
					}
					catch (Exception e2)
					{
						// Any other failure while opening the destination becomes a
						// CloudException, so it takes the retry path.
						throw new com.ixdaria.afc.cloud.CloudException(e2.getMessage(), e2);
					}

					// A null input stream counts as done: the else branch closes the destination
					// and sets bSkip.
					if (is != null)
					{
						try
						{
							// 64KB copy buffer
							byte[] byBuff = BufferPool.borrow(65536);
							try
							{
								int iLen;
								// The loop ends only on -1; a read of 0 bytes writes nothing and
								// reads again.
								while ((iLen = readBuffer(is, byBuff)) >= 0)
								{
									if (cancelled)
									{
										// After a break, bSkip is still set below, so a cancelled
										// copy ends the loop rather than retrying.
										break;
									}

									// With full 64KB reads this logs on the first read and then
									// about once per 1 GiB copied (16384 x 65536 bytes).
									if ( (writeCount & 0x3FFF) == 0 )  // 0x3FFF => report every 16,384 reads
									{
										reportProgress(sOutPath, lFileSize, lOutPos, lTimestamp);
									}
									writeCount++;  // Overflow has no impact here

									try
									{
										os.write(byBuff, 0, iLen);
									}
									catch (IOException e)
									{
										throw new com.ixdaria.afc.cloud.CloudException(e.getMessage(), e);
									}
									// lOutPos is what the catch blocks subtract from the counters
									// when a pass fails.
									lOutPos += iLen;
									// At most one counter is updated per chunk, with pending bytes
									// preferred over received bytes.
									if (config.isCountingPendingBytes())
									{
										config.addBytesPending(iLen);
									}
									else if (config.isCountingReceivedBytes())
									{
										config.addReceivedBytes(iLen);
									}
								}
							}
							finally
							{
								BufferPool.release(byBuff);
							}
							// Reached only when the copy loop ends without an exception.
							bSkip = true;
						}
						finally
						{
							// A final progress line is logged even when the copy failed.
							reportProgress(sOutPath, lFileSize, lOutPos, lTimestamp);
							if (os != null)
							{
								// abort the destination stream if the replication was cancelled
								if (cancelled && os instanceof AbortableOutputStream)
								{
									AbortableOutputStream abortableStream = (AbortableOutputStream)os;
									// The wrapper is marked aborted and its target closed before
									// os.close runs below.
									abortableStream.setAborted(true);
									abortableStream.getTargetStream().close();
								}
								try
								{
									os.close();
								}
								catch (IOException e)
								{
									// A close failure becomes a CloudException, so it is retried
									// even though bSkip was already set.
									throw new com.ixdaria.afc.cloud.CloudException(e.getMessage(), e);
								}
							}
						}
					}
					else
					{
						if (debug)
						{
							String sMsg_R = Thread.currentThread().getName() + " [FileReplicator.run]";
							sMsg_R += " Inputstream null" + ", sParent = " + parent + ", sName = " + name + ", sSrcParent = " + sSrcParent + ", sSrcName = " + sSrcName + ", bSnapshotView = " + snapshotView + ", bTmpSnapshotView = " + bSnapshotView;
							System.out.println(sMsg_R);
						}
						bSkip = true;
						if (os != null)
						{
							os.close();
						}
					}
				}
				catch (CloudException2 e)
				{
					source.getEventListener().logError("Failed to replicate '" + sOutPath + "'. Error=" + e.getMessage());

					if (debug)
					{
						String sMsg_R="";
						String sT = "";
						sT = Thread.currentThread().getName() + " [FileReplicator.run]";
						sT +="[Login = "+config.getLoginName()+", BSetID = "+config.getBackupSetId()+", DestID = "+ config.getDestinationId()+"] ";
						sMsg_R = sT + DateUtil.getCurrentTime(Locale.US);
						System.out.println(sMsg_R);
						e.printStackTrace();
					}

					// Takes back the bytes this pass added before the error is rethrown.
					if (config.isCountingPendingBytes())
					{
						config.addBytesPending(-lOutPos);
					}
					else if (config.isCountingReceivedBytes())
					{
						config.addReceivedBytes(-lOutPos);
					}

					throw e;
				}
				catch (CloudException e)
				{
					if(retryPolicy == null)
					{
						// upperSleepLimit is multiplied by 60*1000, treating it as minutes and
						// converting to milliseconds.
						retryPolicy = new RetryPolicy(RetryPolicy.DEFAULT_MODE, 2, CloudStorage.retryCount,
							CloudStorage.upperSleepLimit*60*1000);
					}
					int iRetry = retryPolicy.getRetryIndex();
					long lSleep = retryPolicy.getSleepTime();

					// Nothing is logged once the task is cancelled or the config is inactive.
					if (!cancelled && config.isActive())
					{
						String sMsg = "Failed to replicate '" + sOutPath + "'. Error=" + e.getMessage();
						if (retry && !retryPolicy.isMaxSleepReached())
						{
							source.getEventListener().logInfo(sMsg + ". Will retry " + (lSleep / 1000) + " second later (" + (iRetry+1) + "/" + CloudStorage.retryCount + ").");
						}
						else
						{
							// Reached SleepLimit
							if (retryPolicy.isMaxSleepReached())
							{
								sMsg += ". Max Sleep reached. ("+(iRetry+1)+"/" + CloudStorage.retryCount+").";
							}

							source.getEventListener().logError(sMsg);
						}
					}
					if (debug)
					{
						String sMsg_R="";
						String sT = "";
						sT = Thread.currentThread().getName() + " [FileReplicator.run]";
						sT +="[Login = "+config.getLoginName()+", BSetID = "+config.getBackupSetId()+", DestID = "+ config.getDestinationId()+"] ";
						sMsg_R = sT + DateUtil.getCurrentTime(Locale.US);
						System.out.println(sMsg_R);
						e.printStackTrace();
					}

					if (config.isCountingPendingBytes())
					{
						config.addBytesPending(-lOutPos);
					}
					else if (config.isCountingReceivedBytes())
					{
						config.addReceivedBytes(-lOutPos);
					}

					if (retry && config.isActive() && (!retryPolicy.isMaxSleepReached()))
					{
						// Cleared because a close failure can reach here after bSkip was set, and
						// the loop must run again.
						bSkip = false;
						try
						{
							// An interruption ends the retries and keeps the interrupt status.
							retryPolicy.sleep(this);
						}
						catch (InterruptedException ie)
						{
							Thread.currentThread().interrupt();
							throw e;
						}
					}
					else
					{
						throw e;
					}
				}
				finally
				{
					// close the source stream to avoid running out of file handles
					if (is != null)
					{
						// Closed each pass before the source is released, so a retry opens a fresh
						// stream.
						is.close();
					}
				}
			}
			finally
			{
				// Runs on every pass, including the early skip returns and rethrown errors.
				config.releaseSource(sSrcParent, sSrcName, sSrcPath);
			}

		} // end while loop
	}

	@Override
	public boolean equals(Object o)
	{
		// Two replicators are equal when their destination parent and name match, whatever their
		// source or settings.
		return ((o instanceof FileReplicator) && StringUtil.isEqual(parent, ((FileReplicator)o).parent) && StringUtil.isEqual(name, ((FileReplicator)o).name));
	}

	@Override
	public void cancel()
	{
		// Repeated calls have no further effect; the running loop sees the flag at its next check.
		if (cancelled)
		{
			return;
		}

		cancelled = true;
	}

	/**
	 * Turns a read IOException into a CloudException so that a failed read is retried the same way
	 * as a failed write.
	 */
	private static int readBuffer(InputStream is, byte[] byBuff) throws CloudException
	{
		try
		{
			return is.read(byBuff, 0, byBuff.length);
		}
		catch (CloudException e)
		{
			throw e;
		}
		catch (IOException e)
		{
			// A read failure takes the retry path, like a write failure.
			throw new CloudException(e.getMessage(), e);
		}
	}

	/**
	 * A case-sensitive suffix test, so "x.db" matches but "x.DB" does not.
	 */
	private static boolean hasDbExtension(String name)
	{
		for (String ext : dbExtensions)
		{
			if (name.endsWith(ext))
			{
				return true;
			}
		}
		return false;
	}

	private void reportProgress(String sourcePath, long totalBytes, long completedBytes, long timeStamp)
	{
		String sMsg = "Replicating '" + sourcePath + "'...";
		// Integer percentage: 3 of 8 bytes gives 37, and a zero total shows 100 so that an empty
		// file never divides by zero.
		String sStatus = "" + (totalBytes != 0 ? (100 * completedBytes / totalBytes) : 100);
		sMsg += " (" + ByteUtil.formatSize(completedBytes) + "/" + ByteUtil.formatSize(totalBytes) + ", " +
		        DateUtil.format(new Date(timeStamp), "yyyy-MM-dd HH:mm") + ", " + sStatus + "% complete)";
		source.getEventListener().logInfo(sMsg);
		// Also printed to standard output when replicableManagerDebug is set.
		if (replicableManagerDebug)
		{
			System.out.println(sMsg);
		}
	}
}

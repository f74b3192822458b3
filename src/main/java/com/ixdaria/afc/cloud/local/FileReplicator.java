/*
 * Copies one source file to a cloud storage destination as a task that can be interrupted. The
 * constructor counts the file as queued in the config, and run() calls replicate(). replicate()
 * makes passes until the copy finishes, the task is interrupted or the config stops being active.
 * Each pass reads either a local file (when setSourcePath gave a path) or the source's snapshot or
 * model view, opens a destination stream and pumps 64 KB buffers into it while updating config
 * counters. A CloudException leads to a retry with a progressive sleep, and the interrupt() flag
 * is checked between passes and between buffers.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class FileReplicator
		implements com.ixdaria.afc.cloud.IConstant, Interruptible
{
	// debug switches: the afc.cloud IConstant flags (DEBUG the run trace as in the 008 copy, TRACE the closing trace as its replicableManagerDebug)
	private static final boolean DEBUG = debug;
	private static final boolean TRACE = replicableManagerDebug;
	/**
	 * hasExcludedSuffix matches these with a case-sensitive endsWith, and its result is only
	 * passed as a flag to RpsManager destinations.
	 */
	private static final String[] excludedSuffixes = new String[]
	{
		".log", ".bdb", ".b2b", ".db"
	};

	/**
	 * The destination folder and file name; together with name these are the only fields that
	 * equals() compares.
	 */
	private String parent;

	private String name;

	/**
	 * The source location, replaced by setSourcePath; replicate() reads it under this object's
	 * lock.
	 */
	private String srcParent;

	private String srcName;

	private ReplicableManager source; // Source of file replication

	private ReplicateConfig config;

	private CloudStorage<? extends FileAttribute, ?> destination; // Destination of file replication

	private ReplicateTaskListener listener; // Notified when file replication fails

	private boolean snapshotView; // If true, replicate files in snapshot views. Otherwise, replicate files in the model view.

	private boolean retryEnabled; // Should replication be retried when exception occurred?

	/**
	 * Volatile because interrupt() is called from another thread while replicate() polls this
	 * flag.
	 */
	private volatile boolean interrupted;

	private boolean active;

	/**
	 * Chosen before run; for non-RpsManager destinations zipped takes precedence over timestamped,
	 * and an RpsManager ignores both.
	 */
	private boolean zipped;

	private boolean timestamped;

	/**
	 * When non-null, the pass reads this local path instead of the source view.
	 */
	private String srcPath = null;

	FileReplicator(String aParent, String aName)
	{
		interrupted = false;
		active = true;

		parent = aParent;
		name = aName;
	}

	/**
	 * Counts the file as queued in the config as soon as the replicator is built, before it runs.
	 */
	FileReplicator(String aParent, String aName, String aSrcParent, String aSrcName, ReplicableManager aSource, ReplicateConfig aConfig, CloudStorage<? extends FileAttribute, ?> aDestination, ReplicateTaskListener aListener,
				   boolean bSnapshotView, boolean bRetryEnabled)
	{
		this(aParent, aName);

		srcParent = aSrcParent;
		srcName = aSrcName;

		source = aSource;
		config = aConfig;
		destination = aDestination;
		listener = aListener;
		snapshotView = bSnapshotView;
		retryEnabled = bRetryEnabled;
		if (config != null)
		{
			config.addFileQueued();
		}
	}

	/**
	 * Synchronized so the per-pass copy in replicate() sees the path, parent and name from one
	 * call, never a mix of two calls.
	 */
	synchronized void setSourcePath(String sRepPath)
	{
		srcPath = sRepPath;

		srcParent = FileUtil.getParent(srcPath);
		srcName = FileUtil.getName(srcPath);
	}

	public void setZipped(boolean bZipped)
	{
		zipped = bZipped;
	}

	public void setTimestamped(boolean bTimestamped)
	{
		timestamped = bTimestamped;
	}

	/**
	 * Catches Throwable so every failure, including those rethrown after retries end, is logged
	 * through the source's dispatcher and handed to the listener instead of leaving the thread.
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
			if (IConstant.debug) { e.printStackTrace(); }

			String sMessage = "Failed to replicate file '" + parent + "/" + name + "', Error: " + e.getMessage();

			source.getEventDispatcher().logError(sMessage);

			if (listener != null)
			{
				listener.setError(e);
			}
		}
	}

	private void replicate() throws Exception
	{
		// A task interrupted before it starts touches no streams or counters.
		if (interrupted)
		{
			return;
		}

		// Stays true only while another pass is wanted; a finished copy or a null input stream
		// clears it.
		boolean bPending = true;
		// Records whether the snapshot view or the model view is read; the non-local branch may
		// reset it for each pass.
		boolean bSnapshotViewReadRoot = snapshotView;
		boolean bLocal;
		String sSuggestedRepPath;
		long lFileSize = 0;
		long lTimestamp = 0; // Indicate the version of the file data to be replicated
		long lReplicatedOctets = 0;
		String sRepPath;
		String sSrcParent;
		String sSrcName;
		InputStream is = null;
		String sFilePath = "";
		OutputStream os;
		String sLogPrefix;
		ProgressiveSleep retrySleep = null;

		while (bPending && !interrupted && config.isActive())
		{
			// Take a consistent copy of the source location
			synchronized (this)
			{
				sRepPath = srcPath;
				sSrcParent = srcParent;
				sSrcName = srcName;
				// Reset on every pass so the counter undo in the catch blocks subtracts only bytes
				// counted in the current pass.
				lReplicatedOctets = 0;
				is = null;
				sFilePath = "";
			}

			try
			{
				is = null;
				lFileSize = 0;
				lTimestamp = 0;

				// A source path set by setSourcePath selects the local branch; otherwise the file
				// is read from the source views.
				bLocal = (sRepPath != null);

				if (bLocal)
				{
					// Local/opened file.

					if (DEBUG)
					{
						sLogPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
						sLogPrefix += "[Login = " + config.getLogin() + ", BSetID = " + config.getBackupSetId() + ", DestID = " + config.getDestId() + "] ";
						System.out.println(sLogPrefix + DateUtil.getLogTime(Locale.US) + " Replicating " + sRepPath + " to " + parent + File.separator + name);
					}

					File fsEntry = new File(sRepPath);

					if (!FileUtil.exists(fsEntry))
					{
						// A missing local file ends the task quietly, with no error and no
						// replicated count; the finally block still releases the open-file entry.
						break;
					}

					sFilePath = sRepPath;
					lFileSize = fsEntry.length();
					lTimestamp = fsEntry.lastModified();

					if (DEBUG)
					{
						sLogPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
						sLogPrefix += "[Login = " + config.getLogin() + ", BSetID = " + config.getBackupSetId() + ", DestID = " + config.getDestId() + "] ";
						System.out.println(sLogPrefix + DateUtil.getLogTime(Locale.US) + " sRepPath = " + sRepPath + " lFileSize = " + lFileSize + " lTimestamp = " + lTimestamp);
					}

					is = config.openReplicaStream(sSrcParent, sSrcName, -1, -1, sRepPath);
				}
				else
				{
					// Non-opened

					if (DEBUG)
					{
						sLogPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
						sLogPrefix += "[Login = " + config.getLogin() + ", BSetID = " + config.getBackupSetId() + ", DestID = " + config.getDestId() + "] ";
						System.out.println(sLogPrefix + DateUtil.getLogTime(Locale.US) + " Replicating " + sSrcParent + File.separator + sSrcName + " to " + parent + File.separator + name);
					}

					boolean bExistsInView = source.existsInSnapshot(sSrcParent, sSrcName, snapshotView);
					// Example: snapshotView true but the file is not in the snapshot gives false
					// here, so the check below asks the model view, and if the file is there it is
					// read from the model view. With snapshotView false and no file, the loop
					// ends.
					bSnapshotViewReadRoot = bExistsInView && snapshotView;

					// Fall back to the model view when the file is not found in the snapshot view
					if (!bExistsInView && (!snapshotView || !source.existsInSnapshot(sSrcParent, sSrcName, bSnapshotViewReadRoot)))
					{
						break;
					}

					sSuggestedRepPath = config.getRpsReplayer().getPath(sSrcParent, sSrcName);
					// This path is used only in messages and progress reports, converted to the
					// platform separator.
					sFilePath = sSuggestedRepPath.replace("/", File.separator);
					FileAttribute fa = source.getFileAttribute(sSrcParent, sSrcName);

					// With no attribute, the size and timestamp stay 0, so progress shows 100% and
					// the epoch date, and a zipped name carries 0.0.
					if (fa != null)
					{
						lFileSize = fa.getSize();
						lTimestamp = fa.getLastModified();

						if (DEBUG)
						{
							sLogPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
							sLogPrefix += "[Login = " + config.getLogin() + ", BSetID = " + config.getBackupSetId() + ", DestID = " + config.getDestId() + "] ";
							System.out.println(sLogPrefix + DateUtil.getLogTime(Locale.US) + " lFileSize = " + lFileSize + " lTimestamp = " + lTimestamp);
						}
					}

					is = source.getSnapshotInputStream(sSrcParent, sSrcName, bSnapshotViewReadRoot);
				}

				// Open output stream to destination
				try
				{
					boolean bIsGzip = false;

					if (destination instanceof RpsManager)
					{
						// The flag passed to the checksum stream is whether the destination name
						// ends in an excluded suffix.
						boolean bExists = hasExcludedSuffix(name);
						// When this lookup finds nothing, the timestamp read above is used instead.
						FileAttribute fa = source.getFileAttribute(sSrcParent, sSrcName);

						// Opening against a manager that has been shut down fails with
						// CloudException2 naming its host and port.
						if (((RpsManager) destination).isShutdown())
						{
							RpsAccessInfo accessInfo = ((RpsManager) destination).getAccessInfo();
							throw new CloudException2("RpsManager has been shutdown. Hostname: " + accessInfo.getHostname() + ", Port: " + accessInfo.getPort());
						}

						// Opened at offset 0; its modification time comes from the fresh attribute
						// lookup.
						os = ((RpsManager) destination).openChecksumOutputStream(parent, name, 0L, bExists, (fa != null) ? fa.getLastModified() : lTimestamp);
					}
					else
					{
						if (zipped)
						{
							// Example: name a.txt, lTimestamp 255 and lFileSize 4096 give
							// a.txt.z.ff.1000.zip.
							String sHeader = ".z";
							String sTimestamp = Long.toHexString(lTimestamp);
							String sLength = Long.toHexString(lFileSize);
							String sExt = ".zip";
							String sComressedName = name + sHeader + "." + sTimestamp + "." + sLength + sExt;

							OutputStream zipTarget = destination.openOutputStream(parent, sComressedName, 0, false);
							// The archive holds one entry named after the destination file; its
							// time is set whenever lTimestamp is above -1, which includes 0.
							os = new ZipOutputStream(new BufferedSocketOutput(zipTarget));
							ZipEntry entry = new ZipEntry(name);
							if (lTimestamp > -1)
							{
								entry.setTime(lTimestamp);
							}
							try
							{
								((ZipOutputStream) os).putNextEntry(entry);
							}
							catch (IOException e)
							{
								// The destination opened above is closed before the error goes on.
								zipTarget.close();
								throw e;
							}
						}
						else
						{
							if (timestamped)
							{
								// Same hex naming as the zip case without .zip, e.g.
								// a.txt.z.ff.1000, with the data written unzipped.
								String sHeader = ".z";
								String sTimestamp = Long.toHexString(lTimestamp);
								String sLength = Long.toHexString(lFileSize);
								String sComressedName = name + sHeader + "." + sTimestamp + "." + sLength;

								os = destination.getOutputStream(parent, sComressedName, lFileSize);
							}
							else
							{
								// The expected size is passed to the destination along with the
								// folder and name.
								os = destination.getOutputStream(parent, name, lFileSize);
							}
						}

						if (DEBUG)
						{
							sLogPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
							sLogPrefix += "[Login = " + config.getLogin() + ", BSetID = " + config.getBackupSetId() + ", DestID = " + config.getDestId() + "] ";
							System.out.println(sLogPrefix + DateUtil.getLogTime(Locale.US) + " sParent = " + parent + " sName = " + name + " lFileSize = " + lFileSize + this.hashCode());
						}

						if (bIsGzip)
						{
							os = new GZIPOutputStream(os);
						}
					}
				}
				catch (CloudException e)
				{
					throw e;
				}
				catch (Exception e)
				{
					// Any other failure while opening is wrapped as a CloudException so it takes
					// the retry path.
					throw new CloudException(e.getMessage(), e);
				}

				if (is != null)
				{
					try
					{
						// Replicate inputstream to destination
						byte[] buffer = BufferPool.SINGLETON.allocByteArray(1024 * 64);
						try
						{
							// Progress is reported on read 0 and then every 16384 reads (mask
							// 0x3FFF); when each read fills the 64 KB buffer, that is every 1 GiB.
							int nCounter = 0;
							int nRead = 0;

							// Ends at end of stream (-1) or on interruption; interruption is
							// checked after the read, so data from that read is not written.
							while ((nRead = readBuffer(is, buffer)) >= 0 && !interrupted)
							{
								if ((nCounter & 0x3FFF) == 0)
								{
									reportProgress(sFilePath, lFileSize, lReplicatedOctets, lTimestamp);
								}

								nCounter++;

								try
								{
									os.write(buffer, 0, nRead);
								}
								catch (IOException e)
								{
									throw new CloudException(e.getMessage(), e);
								}

								lReplicatedOctets += nRead;

								// Only one counter moves per buffer, and resync mode takes
								// precedence over replay mode.
								if (config.isResync())
								{
									config.addBytesPending(nRead);
								}
								else if (config.isReplay())
								{
									config.addReceivedBytes(nRead);
								}
							}
							// Cleared even when interrupted, so an interrupted copy is neither
							// retried nor counted as replicated.
							bPending = false;
							if (!interrupted)
							{
								config.addFileReplicated();
							}
						}
						finally
						{
							BufferPool.SINGLETON.recycle(buffer);
						}
					}
					finally
					{
						// A final progress line is written even when the copy failed.
						reportProgress(sFilePath, lFileSize, lReplicatedOctets, lTimestamp);

						if (os != null)
						{
							if (interrupted)
							{
								// On interruption a PipeFactory stream is marked interrupted and
								// its piped input side is closed before os itself is closed.
								if (os instanceof PipeFactory)
								{
									((PipeFactory) os).setInterrupted(true);
									((PipeFactory) os).getPipedInputStream().close();
								}
							}

							try
							{
								os.close();
							}
							catch (IOException e)
							{
								// A failing close becomes a CloudException, so the whole file is
								// copied again if retries remain.
								throw new CloudException(e.getMessage(), e);
							}
						}
					}
				}
				else
				{
					if (DEBUG)
					{
						sLogPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
						System.out.println(sLogPrefix + " Inputstream null, sParent = " + parent + ", sName = " + name + ", sSrcParent = " + sSrcParent + ", sSrcName = " + sSrcName + ", bSnapshotView = " + snapshotView + ", bTmpSnapshotView = " + bSnapshotViewReadRoot);
					}
					// A null input stream ends the task without counting the file as replicated.
					bPending = false;
					if (os != null)
					{
						os.close();
					}
				}
			}
			catch (CloudException2 e)
			{
				// CloudException2 warns, undoes this pass's counted bytes and ends the task
				// without any retry.
				source.getEventDispatcher().fireWarnEvent("Failed to replicate '" + sFilePath + "'. Error=" + e.getMessage());

				if (DEBUG)
				{
					sLogPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
					sLogPrefix += "[Login = " + config.getLogin() + ", BSetID = " + config.getBackupSetId() + ", DestID = " + config.getDestId() + "] ";
					System.out.println(sLogPrefix + DateUtil.getLogTime(Locale.US));
					e.printStackTrace();
				}

				if (config.isResync())
				{
					config.addBytesPending(-lReplicatedOctets);
				}
				else if (config.isReplay())
				{
					config.addReceivedBytes(-lReplicatedOctets);
				}

				throw e;
			}
			catch (CloudException e)
			{
				if (retrySleep == null)
				{
					// Created once per replicate() call, so the retry state carries across passes;
					// the limit is CloudStorage.retryCount, and upperSleepLimit minutes are turned
					// into milliseconds (× 60 × 1000).
					retrySleep = new ProgressiveSleep(ProgressiveSleep.DEFAULT_INTERVAL, 2, CloudStorage.retryCount, CloudStorage.upperSleepLimit * 60 * 1000);
				}
				// Read before sleeping, so the message shows the coming attempt as nRetryCount + 1
				// out of retryCount.
				int nRetryCount = retrySleep.getRetryCount();
				long nSleep = retrySleep.getSleepTime();
				// Messages are emitted only while the task is still running; a retry is logged as
				// info, and giving up raises a warning.
				if (!interrupted && config.isActive())
				{
					String sMessage = "Failed to replicate '" + sFilePath + "'. Error=" + e.getMessage();

					if (retryEnabled && !retrySleep.isMaxSleepReached())
					{
						source.getEventDispatcher().logInfo(sMessage + ". Will retry " + (nSleep / 1000) + " second later (" + (nRetryCount + 1) + "/" + CloudStorage.retryCount + ").");
					}
					else
					{
						if (retrySleep.isMaxSleepReached())
						{
							sMessage += ". Max Sleep reached. (" + (nRetryCount + 1) + "/" + CloudStorage.retryCount + ").";
						}

						source.getEventDispatcher().fireWarnEvent(sMessage);
					}
				}

				if (DEBUG)
				{
					sLogPrefix = Thread.currentThread().getName() + " [FileReplicator.run]";
					sLogPrefix += "[Login = " + config.getLogin() + ", BSetID = " + config.getBackupSetId() + ", DestID = " + config.getDestId() + "] ";
					System.out.println(sLogPrefix + DateUtil.getLogTime(Locale.US));
					e.printStackTrace();
				}

				if (config.isResync())
				{
					config.addBytesPending(-lReplicatedOctets);
				}
				else if (config.isReplay())
				{
					config.addReceivedBytes(-lReplicatedOctets);
				}

				// With retries disabled, the config inactive or the sleep limit reached, the
				// exception goes on to run().
				if (retryEnabled && config.isActive() && !retrySleep.isMaxSleepReached())
				{
					bPending = true;

					// wait for retry; an interruption ends the retries and keeps the interrupt status
					try
					{
						retrySleep.sleep(this);
					}
					catch (InterruptedException ie)
					{
						// Restores the thread's interrupt status and ends retrying with the
						// original cloud exception.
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
				// Runs after every pass, including early breaks; the open-file entry is removed
				// even when closing the input fails.
				try
				{
					if (is != null)
					{
						is.close();
					}
				}
				finally
				{
					config.removeOpenFile(sSrcParent, sSrcName, sRepPath);
				}
			}
		}
	}

	@Override
	public boolean equals(Object object)
	{
		// Equality uses only the destination parent and name, so two replicators reading different
		// sources for the same target are equal.
		return (object instanceof FileReplicator) && StringUtil.isEqual(parent, ((FileReplicator) object).parent) && StringUtil.isEqual(name, ((FileReplicator) object).name);
	}

	@Override
	public void interrupt()
	{
		// Only sets the flag, and calling it more than once does nothing more; replicate() notices
		// it at the loop head, after each read and when closing.
		if (interrupted)
		{
			return;
		}

		interrupted = true;
	}

	/**
	 * Returns the count read, or -1 at end of stream; a CloudException from the stream passes
	 * through unchanged and other IOExceptions are wrapped, so read failures retry like write
	 * failures.
	 */
	private static int readBuffer(InputStream is, byte[] buffer) throws CloudException
	{
		try
		{
			return is.read(buffer, 0, buffer.length);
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
	 * Returns true on the first suffix that matches, and false for a name that ends with none of
	 * them.
	 */
	private static boolean hasExcludedSuffix(String sName)
	{
		for (String sSuffix : excludedSuffixes)
		{
			if (sName.endsWith(sSuffix))
			{
				return true;
			}
		}

		return false;
	}

	private void reportProgress(String sFilePath, long lFileSize, long lReplicatedOctets, long lTimestamp)
	{
		String sMessage = "Replicating '" + sFilePath + "'...";
		// Integer percentage, multiplied before dividing: 300 of 1000 bytes gives 300 × 100 / 1000
		// = 30. A zero size reports 100.
		String sPercentage = "" + (lFileSize != 0 ? lReplicatedOctets * 100 / lFileSize : 100);

		sMessage += " (" + SizeUtil.formatSize(lReplicatedOctets) + "/" + SizeUtil.formatSize(lFileSize) + ", " + DateUtil.formatDate(new Date(lTimestamp), "yyyy-MM-dd HH:mm") + ", " + sPercentage + "% complete)";

		source.getEventDispatcher().logInfo(sMessage);

		// The message is printed to standard output only when the TRACE switch is on.
		if (TRACE)
		{
			System.out.println(sMessage);
		}
	}
}

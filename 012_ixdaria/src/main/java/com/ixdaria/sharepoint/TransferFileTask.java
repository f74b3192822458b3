/*
 * Runs one file copy from a source manager to a destination manager, with retries, as a task keyed
 * by its final destination path. run logs the copy, calls transferFile, tries to copy the modified
 * time, reports the file to transferState and counts it. On an error it sorts the cause into skip,
 * fail or retry, and after an error that is not retried it clears any partial destination file.
 * Local destinations are written under a ".download" name, and the real file is kept in
 * originalSrc for transferState.
 */
package com.ixdaria.sharepoint;

import java.text.MessageFormat;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.RetryBackoff;
import com.ixdaria.afc.util.RunnableTask;
import com.ixdaria.ani.util.FatalException;
import com.ixdaria.aua.CloudManager;

class TransferFileTask implements RunnableTask
{
	private CloudManager      manager;
	private CloudManagerPair  managers;
	private String            srcParent;
	private String            destParent;
	private RemoteFile        srcFile;
	private RemoteFile        destFile;
	private boolean           overwrite;
	private boolean           skipExisting;
	private boolean           noTimestamp;
	private boolean           noMetadata;
	private boolean           verifyChecksum;
	private String            label;
	private TransferState     transferState;
	private String            taskKey;
	private int               failureCount;
	private int               maxFailures;
	private boolean           resumable;
	private RemoteFile        originalSrc  = null;
   boolean					dryRun;

	TransferFileTask(CloudManager     manager,
					     CloudManagerPair managers,
	                 String           srcParent,
	                 RemoteFile       srcFile,
	                 boolean          overwrite,
                    boolean 			skipExisting,
	                 String           destParent,
						  RemoteFile       destFile,
						  boolean          noTimestamp,
						  boolean          noMetadata,
	                 String           label,
	                 boolean          logTransfer,
						  boolean 			resumable,
						  TransferState    transferState)
	{
		// The logTransfer argument fills the verifyChecksum slot, and dryRun is always false
		// through this constructor.
		this(manager, managers, srcParent, srcFile, overwrite, skipExisting, destParent, destFile, noTimestamp, noMetadata, label, logTransfer, resumable, false, transferState);
	}
	
	private TransferFileTask(CloudManager     manager,
				  CloudManagerPair managers,
				  String           srcParent,
				  RemoteFile       srcFile,
				  boolean          overwrite,
				  boolean 			skipExisting,
				  String           destParent,
				  RemoteFile       destFile,
				  boolean          noTimestamp,
				  boolean          noMetadata,
				  String           label,
				  boolean          verifyChecksum,
				  boolean 			resumable,
	              boolean 			dryRun,
				  TransferState    transferState)
	{
		this.manager = manager;
		this.managers = managers;
		this.srcParent = srcParent;
		this.srcFile = srcFile;
		this.destParent = destParent;
		
		// local destinations are written to a temporary ".download" file first
		if ((managers.getDestination() instanceof LocalFileSystem) && !noTimestamp && !noMetadata) { 
			this.originalSrc = destFile;
			this.destFile = CloudManager.cloneFile(destFile, noTimestamp, noMetadata);
			String temp_suffix = ".download";
			this.destFile.setPath(destFile.getPath() + temp_suffix);
			this.destFile.setDisplayName(destFile.getPath() + temp_suffix);
		} else {	
			this.destFile = destFile;
		}
		
		this.overwrite = overwrite;
		this.skipExisting = skipExisting;
		this.noTimestamp = noTimestamp;
		this.noMetadata = noMetadata;
		this.label = label;
		this.verifyChecksum = verifyChecksum;
		this.transferState = transferState;
		// Built from the destFile argument, not the renamed field, so the key and isSameTask refer
		// to the final file rather than its ".download" name.
		this.taskKey = managers
				.getDestination()
				.getFullPath(
						destParent,
						destFile
				);
		// With both set to 1, the check in the cancel branch of run always holds, so a cancelled
		// transfer is recorded as failed.
		maxFailures = 1;
		failureCount = 1;
		this.resumable = resumable;
		this.dryRun = dryRun;
	}

	@Override
	public void cancel()
	{
		// A second cancel call leaves the monitor untouched.
		if (!manager.monitor.isCancelled())
		{
			manager.monitor.cancel();
		}
	}

	@Override
	public void run()
	{
		CloudManager source = managers.getSource();
		CloudManager destination = managers.getDestination();
		// The retry interval is converted from minutes to milliseconds.
		RetryBackoff retryPolicy = new RetryBackoff(
				RetryBackoff.DEFAULT_POLICY,
				2,
				CloudManager.MAX_RETRIES,
				CloudManager.RETRY_INTERVAL_MINUTES * 60 * 1000);
		 
		// Uses the ".download" name when one was set, so failure records, cleanup and the
		// backupSet check all refer to the temporary path.
		String destFullPath = destination.getFullPath(destParent,
				destFile);
		// Up to MAX_RETRIES + 1 attempts; each path through the catch block either returns or
		// continues.
		for (int i = 0; i <= CloudManager.MAX_RETRIES; i++)
		{
			try
			{
				CloudManager.logTransfer(
						manager.monitor,
						source.getCloudType().getName(),
		    				source.getFullPath(
						    		srcParent,
						    		srcFile
						    ),
		    				destination.getCloudType().getName(),
		    				destFullPath
						);

				manager.transferFile(source,
						srcParent,
					   srcFile,
					   overwrite,
						skipExisting,
					   destination,
					   destParent,
					   destFile,
					   noTimestamp,
					   noMetadata,
					   label,
					   verifyChecksum,
					   resumable,
					   dryRun,
					   transferState);

				
				RemoteFile cloudDestFile = null;
				try {
					// check if should preserve timestamp
					boolean hasTimestamp = destination.isModifiedTimeSupported();
	
					// preserve timestamp
					if (!noTimestamp && hasTimestamp) {
						long lModTime = managers.getSource()
								.getLastModified(srcParent,
										srcFile);
				
						// A failure to set the time is only printed in debug mode and does not
						// fail the transfer.
						try
				        {
							destination
									.setLastModified(
											destParent,
											destFile,
											lModTime);
						} catch (Throwable t) {
							if (manager.isDebug()) {
								System.out.println("Fail to set last modified time of dest file \""
								+ destFile.getPath() + "\" in \""
								+ destParent + "\". Error=" + t.getMessage()
								);
							}
						}
					}
				} finally {
					// Runs even if reading the source time throws, so transferState hears about
					// the file before that error reaches the retry logic. originalSrc is null
					// unless a ".download" name was used.
					transferState.onTransferred(destination, 
							destParent,
							originalSrc,
							destFile);
				}
				
				// Adds 1 for the completed file, not its size.
				managers.addBytes(1);
				// Clears the pending backupSet once the file it points at has been copied.
				if (transferState.backupSet != null && transferState.backupSet.path.equals(destFullPath)) {
					transferState.backupSet = null;
				}
				return;
			}
			catch (Throwable t)
			{
				// A missing source counts as a skip, not a failure. It is keyed by the source path
				// and never retried.
				if (CloudManager.isCausedBy(t, CloudManager.NOT_FOUND_EXCEPTION))
				{
					String logMessage = MessageFormat.format(
							"Skip transfer because file does not exist, faSrc={0}, sDestParent={1}",
							srcFile.getPath(),
							destParent
							);
					
					String consoleMessage = MessageFormat.format(
							"[CloudManager.TransferFileTask.run] Skip transfer because file does not exist, faSrc={0}, sDestParent={1}, reason = {2}: {3}",
							srcFile.getPath(),
							destParent,
							t.getClass().getName(),
							t.getMessage()
							);
					
					manager.monitor.logMessage(logMessage);
					manager.monitor.logDetail(consoleMessage);
					
					String key = source.getFullPath(
			           srcParent,
			           srcFile
			          );
					
					manager.results.addSkipped(new TransferError(key, t));
					return;
				}
				else if (CloudManager.isCausedBy(t, CancelException.class))
				{
					if (failureCount >= maxFailures) {
						manager.results.addFailed(new TransferError(destFullPath, t));
					}
					return;
				}
				else if (manager instanceof SyncCloudManager && t instanceof Exception)
				{
					// Map the exception to a cloud specific failure if possible
					TransferFailure transferFailure = new TransferFailure(this, manager.getCloudType().getName());
					// Only a changed, non-permanent mapping ends the task here with the mapped
					// error. Otherwise the original error falls through to the checks below.
					Exception mapped = transferFailure.mapException((Exception) t);
					if (mapped != t && !(mapped instanceof PermanentFailure))
					{
						manager.results.addFailed(new TransferError(destFullPath, mapped));
						return;
					}
				}
				
				String logMessage = t.getMessage();
				// A GZIP format error or any fatal cause fails at once, wrapped in FatalException,
				// with no retry and no cleanup.
				if (logMessage != null && logMessage.contains("Not in GZIP format")) {
					manager.results.addFailed(new TransferError(destFullPath, new FatalException(logMessage, t)));
					return;
				}
				else if (CloudManager.findCause(t, CloudManager.FATAL_EXCEPTIONS) != null)
				{
					manager.results.addFailed(new TransferError(destFullPath, new FatalException(logMessage, t)));
					return;
				}
				
				// Retries while the policy has attempts left, the error is retryable and the
				// destination is not stopped; for example, the first retry logs 1/MAX_RETRIES.
				if (!retryPolicy.isExhausted()
						&& !CloudManager.isNotRetryable(t)
						&& !destination.isStopped()
					)
				{
					logMessage = MessageFormat.format(
							"Failed to transfer file, faSrc={0}, sDestParent={1}, will retry after {2} seconds (# of retry: {3}/{4})",
							srcFile.getPath(),
							destParent,
							retryPolicy.getDelay() / 1000,
							retryPolicy.getRetryCount() + 1,
							CloudManager.MAX_RETRIES
							);
					
					String consoleMessage = MessageFormat.format(
							"[CloudManager.TransferFileTask.run] Will retry transfer, faSrc={0}, sDestParent={1}, reason = {2}: {3}",
							srcFile.getPath(),
							destParent,
							t.getClass().getName(),
							t.getMessage()
							);
					
					manager.monitor.logMessage(logMessage);
					manager.monitor.logDetail(consoleMessage);
					
					try
					{
						// An interrupt ends the wait and the task, recording the failure.
						retryPolicy.waitForRetry(this);
					}
					catch (InterruptedException e)
					{
						// Restores the interrupt flag for the caller.
						Thread.currentThread().interrupt();
						manager.results.addFailed(new TransferError(destFullPath, t));
						return;
					}

					continue;
				}
				
				// Out of retries: aborts any resumable upload and deletes the partial destination
				// unless it is read-only. Cleanup errors are only printed, and finally still
				// records the failure.
				try
				{
					if (destination instanceof ResumableTarget) {
						((ResumableTarget)destination).abortTransfer();
					}

					if (!destination.isReadOnly()) {
						destination.delete(
							new ErrorInfo(ErrorKind.PERMANENT, null),
							destParent,
							destFile
							);
					}
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
				finally
				{
					manager.results.addFailed(new TransferError(destFullPath, t));
				}
				return;
			}
		}
	}

	@Override
	public String toString()
	{
		return "TransferFileTask[" + "mircfg=" + managers + ", "
				                     + "sSrcParent='" + srcParent + '\'' + ", "
		                           + "sSrcName='" + srcFile.getPath() + '\'' + ", "
		                           + "sDestParent='" + destParent + '\'' + ", "
		                           + "sDestName='" + destFile.getPath() + '\'' + ']';
	}

	@Override
	public boolean isSameTask(ManagedTask obj)
	{
		// Tasks match by key, which is the final destination path.
		if (!(obj instanceof TransferFileTask))
		{
			return false;
		}
		else
		{
			return getKey().equals(((TransferFileTask)obj).getKey());
		}
	}

	@Override
	public boolean isReady()
	{
		// Always ready; the task waits on nothing before running.
		return true;
	}

	@Override
	public String getKey()
	{
		return taskKey;
	}
}

/*
 * Deletes a backup set's remote directory from one destination, or from each member of a pooled
 * destination, as a Runnable, and reports the outcome to a shared DeletionTask as a skipped,
 * deleted, incomplete or error result. run calls delete() on the tracker unless it already reports
 * started, attaches a named logger listener, then either records a skip or opens a CloudStorage
 * and walks the tree depth-first through removeDirectory. interrupt and skipDeletion may be called
 * from other threads, and the walk polls their flags before each entry so it can stop partway. The
 * outer finally logs the outcome, detaches the listener and runs the scheduler's "delete" tasks.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.DestinationHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.util.delete.DeletedResult;
import com.ixdaria.obx.util.delete.DeletionTask;
import com.ixdaria.obx.util.delete.ErrorResult;
import com.ixdaria.obx.util.delete.IncompleteResult;
import com.ixdaria.obx.util.delete.SkippedResult;

import java.util.concurrent.atomic.AtomicBoolean;

public class CfsBackupSetRemover implements Runnable
{
	private BackupSet backupSet;

	private String remoteDir;

	private AbstractDestination destination;

	private TaskLogger logger;

	private AbstractCommandInfo profile;

	private BackupSetRegistry registry;

	/**
	 * Set by interrupt from another thread; volatile so the running walk sees the change at its
	 * next entry check.
	 */
	private volatile boolean interrupted = false;

	private TaskScheduler taskManager;

	/**
	 * Held by reference, so skipDeletion and any other holder of the same flag stop this remover.
	 */
	private final AtomicBoolean skipRequested;

	/**
	 * Collects this run's results; its isStarted state decides whether run proceeds at all and
	 * whether the top directory is deleted after the walk.
	 */
	private final DeletionTask deleteTracker;

	public CfsBackupSetRemover(AbstractCommandInfo pProfile, BackupSet pBackupSet, String pRemoteDir, AbstractDestination pDestination, TaskLogger pLogger, BackupSetRegistry pRegistry, TaskScheduler pTaskMgr, AtomicBoolean pSkipDelete, DeletionTask pDeleteTracker)
	{
		backupSet = pBackupSet;
		remoteDir = pRemoteDir;
		destination = pDestination;
		logger = pLogger;
		registry = pRegistry;
		profile = pProfile;
		taskManager = pTaskMgr;
		interrupted = false;
		skipRequested = pSkipDelete;

		deleteTracker = pDeleteTracker;
	}

	@Override
	public void run()
	{
		NamedLogger nameLog = new NamedLogger(taskManager, null, "Utilities");
		// Becomes true only when the tracker already reports started on entry; the finally block
		// then logs CFS_STILL_RUNNING and skips cleanup.
		boolean stillRunning = false;

		try
		{
			if (deleteTracker.isStarted())
			{
				stillRunning = true;
				// Returning here still runs the outer finally, so the scheduler's "delete" tasks
				// run even though nothing was removed.
				return;
			}

			deleteTracker.delete();

			logger.addListener(nameLog);

			try
			{
				// A flag set before any storage is opened records a single SkippedResult; when
				// both flags are set, the skip reason wins over the interrupt reason.
				if (interrupted || skipRequested.get())
				{
					String skipReason = (skipRequested.get()) ? ObxResources.resources.getMessage("BACKUP_DATA_DELETION_REASON_SKIPPED", profile.getLocale()) : ObxResources.resources.getMessage("USER_INTERRUPTED", profile.getLocale());

					deleteTracker.update(new SkippedResult(destination, skipReason));
				}
				else
				{
					// Each pool member gets its own CloudStorage built from that member's access
					// info, while results and registry removal use the pool itself.
					if (destination instanceof PooledDestination)
					{
						PooledDestination poolDest = (PooledDestination) destination;

						for (AbstractDestination dest : poolDest.getDestinationList())
						{
							IAccessInfo accessInfo = backupSet.getAccessInfo(dest.getID());
							CloudStorage destManager = profile.getCloudManager(backupSet, accessInfo, dest, logger);

							try
							{
								// the immutability check and the results refer to the pooled destination
								boolean checkImmutable = DestinationHandler.isNonLocalSystemDestination(destination);

								if (checkImmutable && destManager.isImmutable())
								{
									String skipReason = ObxResources.resources.getMessage("DESTINATION_IS_IMMUTABLE", profile.getLocale());

									deleteTracker.update(new SkippedResult(destination, skipReason));
								}
								else
								{
									// Children are removed first; the top directory is deleted by
									// deleteTree only if the tracker does not report started.
									removeDirectory(destManager, remoteDir, checkImmutable);

									if (!deleteTracker.isStarted())
									{
										destManager.deleteTree(remoteDir);
									}

									this.registry.removeDestination(destination);

									logger.setProgress("");
								}
							}
							finally
							{
								// Shut down in a per-member finally, so a failure on one member
								// still releases its storage before the exception reaches the
								// outer catch.
								destManager.shutdown();
							}
						}

						// Recorded once for the pool after the loop has processed every member.
						deleteTracker.update(new DeletedResult(destination));
					}
					else
					{
						IAccessInfo accessInfo = backupSet.getAccessInfo(destination.getID());
						CloudStorage destManager = profile.getCloudManager(backupSet, accessInfo, destination, logger);

						boolean checkImmutable = DestinationHandler.isNonLocalSystemDestination(destination);

						if (checkImmutable && destManager.isImmutable())
						{
							String skipReason = ObxResources.resources.getMessage("DESTINATION_IS_IMMUTABLE", profile.getLocale());

							deleteTracker.update(new SkippedResult(destination, skipReason));
							// This branch has no finally around it, so the storage is shut down
							// explicitly here.
							destManager.shutdown();
						}
						else
						{
							try
							{
								removeDirectory(destManager, remoteDir, checkImmutable);

								if (!deleteTracker.isStarted())
								{
									destManager.deleteTree(remoteDir);
								}

								registry.removeDestination(destination);
								logger.setProgress("");

								// Reached only if the walk and registry removal threw nothing; any
								// exception goes to the catch below and yields an ErrorResult
								// instead.
								deleteTracker.update(new DeletedResult(destination));
							}
							finally
							{
								destManager.shutdown();
							}
						}
					}

					// Runs only on the non-skip path, after every destination has been handled
					// without an exception.
					profile.onBackupSetLoaded(backupSet);
				}
			}
			catch (Exception e)
			{
				// The message may be null; it is passed both into the localized error text and
				// into the ErrorResult.
				String message = e.getMessage();
				logger.logError("CfsBackupSetRemover.run", ObxResources.resources.getMessage("CFS_REMOVE_FILE_FAILED", profile.getLocale(), new Object[] { remoteDir, message }));

				deleteTracker.update(new ErrorResult(destination, message));
			}
		}
		finally
		{
			String messageCode = stillRunning ? "CFS_STILL_RUNNING" : "CFS_REMOVED_FILES";

			logger.log("CfsBackupSetRemover.run", ObxResources.resources.getMessage(messageCode, profile.getLocale(), new Object[] { remoteDir, destination.getName() }), "INFO");

			logger.removeListener(nameLog);
			// Runs on every exit from run, including the early return for an already started
			// tracker.
			taskManager.runTasks("delete");

			if (!stillRunning)
			{
				// Skipped when the tracker was already started on entry, so that tracker's state
				// is left as it was.
				deleteTracker.cleanup();
			}
		}
	}

	/**
	 * Before each entry it checks immutability, then interrupt, then skip; the first that holds
	 * records an IncompleteResult and returns with the remaining entries undeleted. Subdirectories
	 * are emptied by recursion and then removed with deleteTree, files with deleteFile, and
	 * entries that are neither are left alone. A null listing means there is nothing to remove.
	 */
	private void removeDirectory(CloudStorage<? extends FileAttribute, ?> pDestManager, String pTargetDir, boolean pCheckImmutable)
	{
		logger.setProgress(ObxResources.resources.getMessage("BSET_REMOVER_REMOVE_REMOTE_DIR", profile.getLocale(), new Object[] { pTargetDir }));

		RowIterator iterator = pDestManager.listChildren(pTargetDir);

		if (iterator != null)
		{
			try
			{
				while (iterator.hasNext())
				{
					if (pCheckImmutable && pDestManager.isImmutable())
					{
						String skipReason = ObxResources.resources.getMessage("DESTINATION_IS_IMMUTABLE", profile.getLocale());

						deleteTracker.update(new IncompleteResult(destination, skipReason));

						return;
					}
					if (interrupted)
					{
						String skipReason = ObxResources.resources.getMessage("USER_INTERRUPTED", profile.getLocale());

						deleteTracker.update(new IncompleteResult(destination, skipReason));

						return;
					}
					else if (skipRequested.get())
					{
						String skipReason = ObxResources.resources.getMessage("BACKUP_DATA_DELETION_REASON_SKIPPED", profile.getLocale());

						deleteTracker.update(new IncompleteResult(destination, skipReason));

						return;
					}

					FileAttribute file = (FileAttribute) iterator.next();
					// Child path joins the parent with the storage's own separator, for example
					// "set1" + "/" + "files" gives "set1/files".
					String filename = pTargetDir + pDestManager.getSeparator() + file.getName();

					if (file.getFileSystemObjectType().isDir())
					{
						removeDirectory(pDestManager, filename, pCheckImmutable);

						// Rechecked after the recursion so a stop inside the subtree does not go
						// on to delete that subtree; the nested call has already recorded the
						// IncompleteResult.
						if (interrupted || skipRequested.get() || (pCheckImmutable && pDestManager.isImmutable()))
						{
							return;
						}

						pDestManager.deleteTree(filename);
					}
					else if (file.getFileSystemObjectType().isFile())
					{
						pDestManager.deleteFile(filename);
					}
				}
			}
			finally
			{
				// Closed on every exit, including the early returns from the stop checks.
				iterator.close();
			}
		}
	}

	/**
	 * Only sets the flag and logs a warning; a walk in progress notices it at its next entry
	 * check, and a run that has not reached its first check records a SkippedResult.
	 */
	public void interrupt()
	{
		interrupted = true;
		logger.logWarning(ObxResources.resources.getMessage("USER_INTERRUPTED", profile.getLocale()));
	}

	/**
	 * Sets the shared flag, so other holders of the same AtomicBoolean see the skip too.
	 */
	public void skipDeletion()
	{
		skipRequested.set(true);
	}
}

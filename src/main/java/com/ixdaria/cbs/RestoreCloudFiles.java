/*
 * Restores files from a cloud backup set, either back to the cloud or elsewhere. executeRestore
 * builds a cloud backup manager when the restore is not local, checks that the target root paths
 * exist when the cloud manager is a MigrationContext, and registers a listener that forwards cloud
 * messages to the restore job's events. It then hands over to the base class, and finally removes
 * the listener and finishes the manager. restoreJobList wraps the file cursor in a
 * CloudRestoreFileIterator. That iterator returns directories, non-IFDv3 files and shared blocks
 * as they arrive, and returns the other files, looked up again by id, after the cursor is used up.
 * Subclasses that run their own restore call beforeExecute, initialize and afterExecute instead.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudOptions;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.action.restore.file.AbstractRestoreDestinationCmd;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.DropboxBusinessAlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileHandler;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RestoreCloudFiles<C extends AbstractCommandInfo, AM extends AbstractCloudBackupMgr<?, ?>>
    extends AbstractRestoreDestinationCmd<C, AM>
{
	public RestoreCloudFiles(RestoreSet<C> profile,
			String backupSetSrcDir, RestoreLocation location, LazyFilterSet selectionInfo, ProfileOptions jobProfile,
			ModelEventDispatcher reporter, boolean isSeparateRawFormat,
			OPTION confirmOption1, OPTION confirmOption2, OPTION confirmOption3)
	{
		super(profile, backupSetSrcDir, location, selectionInfo,
				jobProfile, reporter, isSeparateRawFormat,
				confirmOption1, confirmOption2, confirmOption3);

		checkLicenseBasic();
	}

	/**
	 * Same as the first constructor, but with a caller-supplied progress manager; RestoreSubCmd
	 * builds itself through this one.
	 */
	public RestoreCloudFiles(RestoreSet<C> profile,
			String backupSetSrcDir, RestoreLocation location, LazyFilterSet selectionInfo, ProfileOptions jobProfile,
			ModelEventDispatcher reporter, boolean isSeparateRawFormat,
			OPTION confirmOption1, OPTION confirmOption2, OPTION confirmOption3,
			RestoreProgressManager restoreProgressManager)
	{
		super(profile, backupSetSrcDir, location, selectionInfo,
				jobProfile, reporter, isSeparateRawFormat,
				confirmOption1, confirmOption2, confirmOption3,
				restoreProgressManager);

		checkLicenseBasic();
	}

	protected RestoreLocation checkLicenseBasic()
	{
      // Returns null until restoreJob is set. beforeExecute, ensureRootPathsExist and
      // restoreJobList read flags from the result without a null check, so they need a restore
      // job.
      return restoreJob != null ? restoreJob.getRestoreLocation() : null;
	}

  protected AM isSkippedPath(String locationPath)
      throws Office365Exception
  {
      // A new CloudFileBackupMgr is built on every call, and the cast to AM is unchecked.
      return (AM) new CloudFileBackupMgr<>(restoreJob.restoreSet, restoreJob.getRestoreLocation(), locationPath, restoreJob.restoreEvent);
  }

	protected void writeStartReport()
	{
		// Adds the shared progressListener2 to the cloud manager's dispatcher, so cloud info,
		// warning and error messages show up as restore events.
		if (backupManager != null)
		{
			((AbstractCloudBackupMgr<?, ?>) backupManager).getCloudMgr()
			  												 						  .getEventDispatcher()
			                                .addListener(isRunning());
		}
	}
	
	/**
	 * Remove the event listener from the cloud manager.
	 */
  protected void getPermissionDebugDir()
	{
		// Each link of the chain is checked before removal, so this is a no-op when the manager,
		// cloud manager or dispatcher was never set.
		if (backupManager != null)
		{
			CloudStorage cloudMgr = ((AbstractCloudBackupMgr<?, ?>) backupManager).getCloudMgr();
			if (cloudMgr != null && cloudMgr.getEventDispatcher() != null)
			{
				if (isRunning() != null)
				{
					cloudMgr.getEventDispatcher()
                  .removeListener(isRunning());
				}
			}
		}
	}

	// Forwards cloud manager events to the restore event reporter. The built CloudStorage carries its
	// events on its CloudOptions dispatcher (getEventModel -> getEventDispatcher), whose listeners are
	// CloudOptions receiving each message (CloudEventAdapter's doInfo/doWarn/doError/doHideInfo ->
	// the fireInfoEvent/fireWarnEvent/fireErrorEvent/fireHideInfoEvent they are passed to).
  private CloudOptions progressListener2 =
  new CloudOptions()
  {
    @Override
    public void fireInfoEvent(String desc)
    {
        // A null message is dropped rather than passed on to the restore event reporter.
        if (null == desc)
        {
            return;
        }

        restoreJob.restoreEvent.fireInfoEvent(desc);
    }

    @Override
    public void fireWarnEvent(String desc)
    {
        if (null == desc)
        {
            return;
        }

        restoreJob.restoreEvent.fireWarnEvent(desc);
    }
    
    @Override
    public void fireErrorEvent(String desc)
    {
        if (null == desc)
        {
            return;
        }

        restoreJob.restoreEvent.fireErrorEvent(desc);
    }

    @Override
	public void fireHideInfoEvent(String desc)
	{
		if (null == desc)
		{
			return;
		}
	
		restoreJob.restoreEvent.fireHideInfoEvent(desc);
	}
  };

  public CloudOptions isRunning()
  {
      // The same instance is returned every time, so the listener removed later is the one that
      // was added.
      return progressListener2;
  }

  @Override
	public void executeRestore(RestoreJobListUtil ru)
    throws Exception
  {
      try
      {
          String backupSetSrcDir = restoreJob.restoreSet.getRestoreSetDir().getAbsolutePath();
          // A local restore skips the cloud manager, so the root path check and the listener are
          // skipped too.
          if (!restoreJob.isLocalRestore())
          {
              backupManager = isSkippedPath(backupSetSrcDir);

              savePreviousStatus();
              
              writeStartReport();
          }
          
          super.executeRestore(ru);
      }
      finally
      {
          // The listener is removed and the manager finished even when set-up or the restore
          // throws.
          getRestoreFlags();
      }
  }

	/**
	 * Opening step of a restore that a subclass runs itself (CloudFileRestoreJob.executeRestore):
	 * the checks restoreJobList makes before the first file. A stop request ends it as a user
	 * interruption and an unknown restore location type fails (built twin of the step:
	 * backup.cmd.CloudFileRestoreCmd.startRestore).
	 */
	protected void beforeExecute() throws Exception
	{
		if (restoreJob.isInterrupted())
		{
			throw new RestoreInterruptedException(ObxMessages.bundle.getMessage("USER_INTERRUPTED", cmdInfo.getLocale()));
		}

		RestoreLocation location = checkLicenseBasic();
		// Only the original, alternate, raw and archive locations are accepted; any other kind
		// stops the restore before any file is touched.
		if (!location.isOriginal() && !location.isAlternate() && !location.isRaw() && !location.isArchive())
		{
			throw new RuntimeException("[RestoreCloudFilesCmd.beforeExecute] Unknown restore type.");
		}
	}

	/**
	 * The set-up executeRestore does before the files, for a subclass that runs its own restore: for
	 * a restore back to the cloud the backup manager (unless the subclass made it already), the root
	 * path check, then the event listener (twin: CloudFileRestoreCmd.prepareRestore).
	 */
	protected void initialize() throws Exception
	{
		if (!restoreJob.isLocalRestore())
		{
			// A manager already created by the subclass is kept, and one is built only when none
			// exists.
			if (backupManager == null)
			{
				backupManager = isSkippedPath(restoreJob.restoreSet.getRestoreSetDir().getAbsolutePath());
			}
			savePreviousStatus();
			writeStartReport();
		}
	}

	/**
	 * Closing step that runs before getRestoreFlags closes the managers: the listener that
	 * initialize registered is removed (twin: CloudFileRestoreCmd.finishRestore).
	 */
	protected void afterExecute()
	{
		getPermissionDebugDir();
	}

	/**
	 * Check that the root paths exist when the cloud manager is a MigrationContext.
	 */
  protected void savePreviousStatus()
      throws Exception
  {
      if (backupManager == null)
      {
          return;
      }
      
      // The root path check runs only when the cloud manager is a MigrationContext; for other
      // cloud managers nothing is checked.
      if ( ((AbstractCloudBackupMgr<?, ?>) backupManager).getCloudMgr() instanceof MigrationContext )
      {
          ensureRootPathsExist();
      }
  }

  private void ensureRootPathsExist()
      throws Exception
  {
      HashSet<String> set = new HashSet<>();
      
      RestoreLocation restoreLocation = checkLicenseBasic();
      // Restoring to the original location needs the root of every selected file; for an alternate
      // location only the target path matters.
      if (restoreLocation.isOriginal())
      {
          for (RestoreFile r : (List<RestoreFile>) restoreJob.restoreSet.getSelectedFiles())
          {
              List<String> list = expandRootPath(r.getFullPath());
              set.addAll(list);
          }
      }
      else if (restoreLocation.isAlternate())
      {
          AlternateInfo ai = restoreLocation.getAlternateInfo();

          if (ai instanceof DropboxBusinessAlternateInfo)
          {
              // For Dropbox Business, the location values are taken as root paths as they are,
              // without expanding them.
              set.addAll(((DropboxBusinessAlternateInfo) ai).getLocationValues());
          }
          else
          {
              List<String> list = expandRootPath(restoreLocation.getPath());
              set.addAll(list);
          }
      }

      // Roots that are explicitly excluded are taken out, so the restore does not demand that they
      // exist.
      for (RestoreFile r : (List<RestoreFile>) restoreJob.restoreSet.getExcludedFiles())
      {
          set.remove(r.getFullPath());
      }
      
      Iterator<String> it = set.iterator();
      // Roots the manager reports as existing are removed through the iterator, so after the loop
      // the set holds only missing roots.
      while (it.hasNext())
      {
          String s = it.next();
          if (((AbstractCloudBackupMgr<?, ?>) backupManager).existsPath(s))
          {
              it.remove();
          }
      }
      
      if (!set.isEmpty())
      {
          throw new Exception("The following root paths do not exist, please create them manually on cloud first. " + set);
      }
  }
  
  private List<String> expandRootPath(String rootPath)
  {
      try
      {
          // Path parts decide the root. With more than two parts, for example ["user", "Docs",
          // "a.txt"], the root is "user/Docs". With exactly two, the path itself is the root. With
          // fewer, each entry listed under that path in the restore set is used.
          String[] array = StringUtil.split(rootPath, "/");
          if (array.length > 2)
          {
              return Collections.singletonList(array[0] + "/" + array[1]);
          }
          else if (array.length == 2)
          {
              return Collections.singletonList(rootPath);
          }
          else
          {
              List<String> list = new LinkedList<String>();
              RestoreSet<?> rs = restoreJob.restoreSet;
              
              RestoreFile r = rs.findRestoreFile(rootPath);
              if (r != null)
              {
                  Collection<RestoreFile> l = rs.listRestoreFiles(r, "DIR", "", "");
                  for (RestoreFile i : l)
                  {
                      list.add(i.getFullPath());
                  }
              }
              else
              {
                  // A path that has too few parts and cannot be found in the restore set fails the
                  // whole check rather than being skipped.
                  throw new Exception("[RestoreCloudFileCmd.ensureTargetRootExist] RestoreFile not found for root path: " + rootPath);
              }
              
              return list;
          }
      }
      catch (Throwable t)
      {
          // Checked exceptions thrown by the restore set lookups pass through unchanged, even
          // though this method declares no throws clause.
          throw sneakyThrow(t);
      }
  }

  /**
	 * Remove the event listener and finish the backup manager.
	 */
	protected void getRestoreFlags()
	{
		if (backupManager != null)
		{
			// The listener must be removed before finish, while the manager's cloud manager can
			// still be reached.
			getPermissionDebugDir();

			((AbstractCloudBackupMgr<?, ?>) backupManager).finish();
		}
	}

	/**
	 * When true, restore files are read through a CloudRestoreFileIterator,
	 * which queues non-IFDv3 files in a temp database.
	 */
	protected boolean isTempFileEnabled()
	{
		return true;
	}

	/**
	 * Get the archive file name for this restore task.
	 */
	public String getArchiveName()
	{
		return RestoreCloudFiles.archiveName(restoreJob.backupTime);
	}

	public static String archiveName(String taskName)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Restore@")
				.append(taskName)
				.append(".zip");

		return sb.toString();
	}

	@Override
	protected void restoreJobList(RestoreJobListUtil util)
		throws Exception
	{
		if (restoreJob.isInterrupted())
		{
			throw new RestoreInterruptedException(ObxMessages.bundle.getMessage("USER_INTERRUPTED", cmdInfo.getLocale()));
		}

		RestoreLocation location = checkLicenseBasic();

    // Every accepted location kind takes the same cursor path; only an unknown kind throws.
    if (location.isOriginal() ||
    		location.isAlternate() ||
		location.isRaw() ||
		location.isArchive())
    {
		RestoreCursor iterator = util.listDefault();

		try
		{
			if (isTempFileEnabled())
			{
				// The wrapper returns the cursor's own files first and the queued IFDv3 files
				// after the cursor is used up. Files that can no longer be found by id are
				// skipped.
				iterator = new CloudRestoreFileIterator(this, iterator);
			}

			restoreFromIterator(util, iterator);
		}
		finally
		{
			// Closing the wrapper clears its queue and closes the inner cursor, so the original
			// cursor is closed on both paths.
			iterator.close();
		}
    }
    else
    {
      // Impossible
      throw new RuntimeException("[RestoreCloudFilesCmd.restoreFiles] Unknown restore type.");
    }
  }

	@Override
	protected FileRestorer createFileRestorer(DownloadFileSet fs, File targetFile, String srcFS,
														  BlockDB localDb,	BlockDB tempDownloadDb)
		throws CloudException
	{
        // Every file set is restored through a CloudFileRestoreFileSet that shares this command
        // and its backup manager.
        return new CloudFileRestoreFileSet<>(restoreJob, fs, targetFile, srcFS, localDb, tempDownloadDb,
                this, backupManager);
	}

    public String describeEvent(EventModel.ModelObject<?> event)
    {
        if (null == event)
        {
            return null;
        }

        Object o = event.getObject();
        // Falls back to the event's own text when it carries no object.
        return (null != o) ?
	        o.toString() :
	        event.toString();
    }
    
    // onDirectoriesDone (no such hook in the built RestoreDestinationCmd) -> its restoreDirectories, the
    // directory phase it runs after the files
    @Override
    protected void restoreDirectories(com.ixdaria.obx.core.restore.file.FileRestoreSession session, com.ixdaria.afc.db.tmp.TemporaryTable<com.ixdaria.obx.core.action.restore.file.RestoreDestinationCmd$BackupDirectory> table)
        throws Exception
    {
        // Dropbox uploads still waiting in a batch are committed before the directory phase, which
        // runs after all files are done.
        if (backupManager != null &&
            ((AbstractCloudBackupMgr<?, ?>) backupManager).getCloudMgr() instanceof DropboxManager)
        {
            ((DropboxManager) ((AbstractCloudBackupMgr<?, ?>) backupManager).getCloudMgr()).commitLastUploadBatch();
        }
        super.restoreDirectories(session, table);
    }
    
    @Override
    protected RestoreFileHandler createCallback() // createFileFilter (007 base) = the built RestoreDestinationCmd's handler factory createCallback
    {
        // For original and alternate restores, the SharedBlockRestoreFilter handler treats only
        // shared-block files as restorable; raw and archive restores use the base handler.
        if (!isRawLocation() && !isArchiveLocation())
        {
            return new SharedBlockRestoreFilter(this, restoreJob);
        }
        return super.createCallback();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked cast is erased at run time, so the Throwable is rethrown as it is.
        throw (T) thrown;
    }

}

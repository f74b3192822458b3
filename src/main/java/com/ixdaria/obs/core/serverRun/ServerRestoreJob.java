// Written for this build: the restore the server runs for a run-on-server backup set (ServerRunManager.submitRestoreJob starts it); members taken from ServerRunManager, its run from the web-service restore job (cbs...restore.ws.RestoreJob) and RestoreJobRunner.
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.EventListenerAdapter;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.cbs.RestoreJobRunner;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.LocationInfo; // 007 ArchiveOptions = renamed twin of the built LocationInfo (getType/getLocation/getPaths; built TeamsArchiveOptions extends it; RestoreLocation.setArchiveOptions takes it)
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.UserOptionsBase;
import com.ixdaria.obx.cxp.obs.BackupSet;

/**
 * Restores the selection of a restore set on the server's own thread: the restore location is
 * built from the type, path and the alternate, user and archive options asked for, and the
 * restore runs through RestoreJobRunner (which picks the restore command of the backup set's
 * type), as the web-service restore job does. Events the restore reports are written to the
 * system log; the job leaves ServerRunManager when the restore ends (restore jobs do not expire
 * there).
 * <p>
 * REVISIT: skip-older, apply-ACL and apply-file-retention are kept with the job but no restore
 * class in the tree takes them; verify goes to the delta-file checksum option.
 */
public class ServerRestoreJob extends AbstractServerRunJob
{
	private final AbstractRestoreSelectionUtil<?> selectionUtil;

	private final RestoreLocation.TYPE restoreType;

	private final String restorePath;

	private final boolean skipOlderRestore;

	private final boolean applyAcl;

	private final boolean verify;

	private final AlternateInfo alternateInfo;

	private final UserOptionsBase userOptions;

	private final LocationInfo archiveOptions;

	private final LazyFilterSet filterSet;

	private final boolean applyFileRetention;

	private volatile ModelEventDispatcher events;

	public ServerRestoreJob(User user, BackupSet backupSet, AbstractRestoreSelectionUtil<?> selectionUtil, RestoreLocation.TYPE restoreType, String restorePath,
			boolean skipOlderRestore, boolean applyAcl, boolean verify, boolean manual, JobType jobType, AlternateInfo alternateInfo, UserOptionsBase userOptions,
			LocationInfo archiveOptions, LazyFilterSet filterSet, boolean applyFileRetention)
	{
		super(user, backupSet, ServerJob.RESTORE.getName(), DateUtil.formatTimestamp(System.currentTimeMillis()), manual, jobType);
		this.selectionUtil = selectionUtil;
		this.restoreType = restoreType;
		this.restorePath = restorePath;
		this.skipOlderRestore = skipOlderRestore;
		this.applyAcl = applyAcl;
		this.verify = verify;
		this.alternateInfo = alternateInfo;
		this.userOptions = userOptions;
		this.archiveOptions = archiveOptions;
		this.filterSet = filterSet;
		this.applyFileRetention = applyFileRetention;
	}

	private RestoreLocation createLocation()
	{
		RestoreLocation location = new RestoreLocation();
		location.setType(restoreType);
		location.setPath(restorePath);
		location.setAlternateInfo(alternateInfo);
		location.setUserOptions(userOptions);
		location.setArchiveOptions(archiveOptions);
		return location;
	}

	@Override
	public void run()
	{
		try
		{
			// The restore runs on a restore set (the selection the restore pages pass is one).
			Object selection = selectionUtil;
			if (!(selection instanceof RestoreSet))
			{
				throw new IllegalArgumentException("[ServerRestoreJob.run] Restore set cannot be NULL.");
			}
			RestoreSet restoreSet = (RestoreSet) selection;

			events = new ModelEventDispatcher();
			events.addModelListener(new EventListenerAdapter()
			{
				@Override
				public void onEvent(ModelObject<?> mo)
				{
					log(mo, SystemLog.Type.RestoreError);
				}

				@Override
				public void onError(ModelObject<?> mo)
				{
					log(mo, SystemLog.Type.RestoreError);
				}

				@Override
				public void onCancel(ModelObject<?> mo)
				{
					log(mo, SystemLog.Type.RestoreInfo);
				}

				@Override
				public void onSkip(ModelObject<?> mo)
				{
					log(mo, SystemLog.Type.RestoreInfo);
				}
			});

			new RestoreJobRunner<>(restoreSet, getJobId(), createLocation(), filterSet != null ? filterSet : new LazyFilterSet("", "", ""),
					new ProfileOptions(false, false, false, false, verify), events).run();
		}
		catch (Throwable t)
		{
			CbsConfig.migrateS3Locations().logException("Unable to run restore", t, SystemLog.Type.RestoreError);
		}
		finally
		{
			ServerConfig.getServerRun().removeJob(getLoginName(), getBackupSetId(), getJobId(), getJobType());
		}
	}

	private void log(ModelObject<?> mo, SystemLog.Type type)
	{
		CbsConfig.migrateS3Locations().log("[" + getLoginName() + "][" + getBackupSetId() + "][" + getJobId() + "] " + (mo != null ? mo.toString() : ""), type);
	}

	/** Asks the running restore to skip the rest (as the web-service restore job's interrupt). */
	@Override
	public void stop()
	{
		ModelEventDispatcher e = events;
		if (e != null)
		{
			e.fireSkip("Restore job is stopped manually.");
		}
	}
}

/*
 * Runs one restore job on a thread. It picks the restore command from the backup set's application
 * name and reports any failure to the dispatcher instead of throwing it. Cloud File restores
 * become a permission or a file restore command, Google Workspace restores a GWS command, Exchange
 * Online a CloudFileRestoreJob, and VMware a run-direct restore. Any other name fails with a
 * localized message. Commands that take a filter holder and a ReportLogger get converters that
 * turn this runner's filter set and reporter into those types.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.backup.cmd.CloudFileRestoreCmd;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.PermissionRestoreCmd;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.backup.cmd.RestoreEventAdapter;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsCmd;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreFileConstants;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

public class RestoreJobRunner<RS extends RestoreSet<C>, C extends AbstractCommandInfo>
	implements RestoreFileConstants,
	Runnable
{
	protected RS profile;

	protected String rootPath;
	
	protected RestoreLocation location;
	
	protected LazyFilterSet storageProfile;
	
	protected ProfileOptions jobProfile;
	
	protected ModelEventDispatcher reporter;
	
	protected boolean enabled;
	
	protected OPTION confirmOption1;

	protected OPTION confirmOption2;

	protected OPTION confirmOption3;

	public RestoreJobRunner(RS profile, String rootPath, RestoreLocation location,
			LazyFilterSet storageProfile, ProfileOptions jobProfile, ModelEventDispatcher reporter)
	{
		// The short form turns the flag off and leaves all three confirm options as optionUnknown.
		this(profile, rootPath, location, storageProfile, jobProfile, reporter,
				false, optionUnknown, optionUnknown, optionUnknown);
	}
	
	public RestoreJobRunner(RS profile, String rootPath, RestoreLocation location,
			LazyFilterSet storageProfile, ProfileOptions jobProfile, ModelEventDispatcher reporter,
			boolean enabled, OPTION confirmOption1, OPTION confirmOption2, OPTION confirmOption3)
	{
		this.profile = profile;
		this.rootPath = rootPath;
		this.location = location;
		this.storageProfile = storageProfile;
		this.jobProfile = jobProfile;
		this.reporter = reporter;
		
		this.enabled = enabled;
		this.confirmOption1 = confirmOption1;
		this.confirmOption2 = confirmOption2;
		this.confirmOption3 = confirmOption3;
	}

	public AbstractCommandInfo getContext()
	{
		return profile.getCore();
	}

	public void run()
	{
		try
		{
			// Creating the task sits inside the try, so an unsupported application or a failed
			// constructor is reported just like a failed run.
			createTask().run();
		}
		catch (Throwable t)
		{
			// Nothing is rethrown, so the thread ends normally and the failure is visible only
			// through the reporter.
			reporter.fireEvent(ThrowableFormatter.describeThrowable(t));
		}
	}
	
	protected Interruptible createTask()
		throws Exception
	{
		String err = "";
		
		if ("Cloud File".equals(profile.getAppName()))
		{
			// For an alternate restore location, remove a leading '/' from the restore path
			if (location != null && location.isAlternate())
			{
				// The shared location object is changed in place. For example, a path of "/Docs"
				// becomes "Docs" before the command sees it.
				String tem = location.getPath();
				if (tem != null && tem.startsWith("/"))
				{ location.setPath(tem.substring(1)); }
			}

           // A Cloud File set flagged for permission restore gets PermissionRestoreCmd; all other
           // Cloud File restores get CloudFileRestoreCmd.
           if (profile.isPermissionRestore())
           {
               return new PermissionRestoreCmd(profile, rootPath, location, toFilterHolder(storageProfile), jobProfile, toReportLogger(), enabled, confirmOption1, confirmOption2, confirmOption3);
           }
           else
           {
               return new CloudFileRestoreCmd(profile, rootPath, location, toFilterHolder(storageProfile), jobProfile, toReportLogger(), enabled, confirmOption1, confirmOption2, confirmOption3);
           }
			
		}
		else if("Google Workspace".equals(profile.getAppName())){
			return new RestoreGwsCmd(profile, rootPath, location, toFilterHolder(storageProfile), jobProfile, toReportLogger(), enabled, confirmOption1, confirmOption2, confirmOption3);
		}
		else if ("Office 365 Exchange Online".equals(profile.getAppName()))
		{
			// Unlike the branches above, the Exchange Online and VMware commands take the raw
			// filter set and dispatcher directly.
			return new CloudFileRestoreJob<>(profile, rootPath, location, storageProfile, jobProfile, reporter, enabled, confirmOption1, confirmOption2, confirmOption3);
		}
    	else if ("VMware Virtualization".equals(profile.getAppName()))
    	{
       		return new VMwareRunDirectRestoreCmd<>(profile, rootPath, location, storageProfile, jobProfile, reporter, enabled, confirmOption1, confirmOption2, confirmOption3);
    	}
		else
		{
			// The message names the application, the set's description and the backup set id.
			String s = ObxMessages.bundle.getMessage("BACKUP_TYPE_NOT_YET_IMPLEMENTED", 
        																	profile.getCore().getLocale(),
        																	new Object[]{
        																	profile.getAppName(),
        																	profile.describe(),
        																	profile.getBackupSetId()
        																	});
        	throw new Exception(err + s);
		}
	}

	/**
	 * The built GWS restore takes its filter as a CloudFileFilterHolder: the same pattern, type and
	 * target as this runner's filter set (all a non-GWS holder passes on to GwsFilterSet.copyOf);
	 * no filter set gives none.
	 */
	protected static CloudFileFilterHolder toFilterHolder(LazyFilterSet filterSet)
	{
		// A null filter set gives a null holder rather than an empty filter.
		if (filterSet == null)
			return null;
		return new CloudFileFilterHolder(filterSet.getPattern(), filterSet.getType(), filterSet.getTarget());
	}

	/**
	 * The built GWS restore reports through a ReportLogger: each of its events is passed on to this
	 * runner's reporter at the same level, with the message's own data (the reverse of
	 * ReportLoggerForwarder); the run's start and end go to fireStart/fireStop.
	 */
	protected ReportLogger toReportLogger()
	{
		ReportLogger job = new ReportLogger();
		// The listener is attached before the logger is returned, so no event from the command can
		// arrive before forwarding is in place.
		job.addListener(new RestoreEventAdapter()
		{
			// The start and end messages map to fireStart and fireStop; every other level maps to
			// the fire method of the same name, passing the message data.
			@Override public void onStart(LogMessage2 m) { reporter.fireStart(m.getData()); }
			@Override public void onEnd(LogMessage2 m) { reporter.fireStop(m.getData()); }
			@Override public void onHideInfo(LogMessage2 m) { reporter.fireHideInfoEvent(m.getData()); }
			@Override public void onInfo(LogMessage2 m) { reporter.fireInfoEvent(m.getData()); }
			@Override public void onWarn(LogMessage2 m) { reporter.fireWarnEvent(m.getData()); }
			@Override public void onError(LogMessage2 m) { reporter.fireErrorEvent(m.getData()); }
		});
		return job;
	}
}

/*
 * Runs a restore by choosing a restore command from the restore set's backup-set type and running
 * that command on the calling thread. The constructors only store their arguments. run() builds
 * the command through createRestoreTask() and runs it. Any failure, including the exception for an
 * unsupported type, ends as one logged error instead of reaching the caller.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsCmd;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreFileConstants;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.ui.AdvancedConfirmController;

public class RestoreDispatcher implements RestoreFileConstants, Runnable
{
	protected RestoreSet restoreSet;

	protected String name;

	protected RestoreLocation location;

	protected CloudFileFilterHolder profile;

	protected ProfileOptions sourceProfile;

	protected ReportLogger errorHandler;

	/**
	 * Passed unchanged, with the three OPTION fields below, to whichever command createRestoreTask
	 * builds; the short constructor sets it to false and each option to optionUnknown.
	 */
	protected boolean forceRestore;

	protected AdvancedConfirmController.OPTION confirmOption;

	protected AdvancedConfirmController.OPTION conflictOption;

	protected AdvancedConfirmController.OPTION cancelOption;

	public RestoreDispatcher( RestoreSet pRestoreSet, String pRestoreName, RestoreLocation pLocation, CloudFileFilterHolder pFilterProfile, ProfileOptions pSourceProfileOptions, ReportLogger pLogger )
	{
		// Delegates with no forced restore and all three prompt answers left as optionUnknown.
		this( pRestoreSet, pRestoreName, pLocation, pFilterProfile, pSourceProfileOptions, pLogger, false, optionUnknown, optionUnknown, optionUnknown );
	}

	public RestoreDispatcher( RestoreSet pRestoreSet, String pRestoreName, RestoreLocation pLocation, CloudFileFilterHolder pFilterProfile, ProfileOptions pSourceProfileOptions, ReportLogger pLogger, boolean pForceRestore, AdvancedConfirmController.OPTION pConfirmOption, AdvancedConfirmController.OPTION pConflictOption, AdvancedConfirmController.OPTION pCancelOption )
	{
		restoreSet = pRestoreSet;
		name = pRestoreName;
		location = pLocation;
		profile = pFilterProfile;
		sourceProfile = pSourceProfileOptions;
		errorHandler = pLogger;
		forceRestore = pForceRestore;
		confirmOption = pConfirmOption;
		conflictOption = pConflictOption;
		cancelOption = pCancelOption;
	}

	@Override
	public void run()
	{
		try
		{
			// Builds and runs the command synchronously, so run() returns only after the restore
			// command itself has returned or thrown.
			createRestoreTask().run();
		}
		catch( Throwable pTr )
		{
			// Throwable is caught, so Errors as well as checked and runtime exceptions are turned
			// into a log entry instead of killing the thread that runs this dispatcher.
			errorHandler.logError( DebugLog.getExceptionDetail( pTr ) );
		}
	}

	protected Task2 createRestoreTask() throws Exception
	{
		String lBackupSetType = "";

		// The type is matched by exact string; a null or unlisted type matches none of the
		// branches and falls through to the error branch.
		if( "Cloud File".equals( restoreSet.getBackupSetType() ) )
		{
			// Only an alternate location is adjusted, and the shared location object is changed in
			// place before the command receives it.
			if( location != null && location.isAlternate() )
			{
				String lLocationPath = location.getPath();
				// Exactly one leading slash is removed: "/Docs/a" becomes "Docs/a", while "//Docs"
				// becomes "/Docs".
				if( lLocationPath != null && lLocationPath.startsWith( "/" ) )
				{
					location.setPath( lLocationPath.substring( 1 ) );
				}
			}

			// Within cloud-file sets, a permission restore gets its own command; every other
			// cloud-file restore uses CloudFileRestoreCmd.
			if( restoreSet.isPermissionRestore() )
			{
				return new PermissionRestoreCmd( restoreSet, name, location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption );
			}
			else
			{
				return new CloudFileRestoreCmd( restoreSet, name, location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption );
			}
		}
		else if( "Google Workspace".equals( restoreSet.getBackupSetType() ) )
		{
			return new RestoreGwsCmd( restoreSet, name, location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption );
		}
		else if( "Office 365 Exchange Online".equals( restoreSet.getBackupSetType() ) )
		{
			return new ExchangeOnlineRestoreCmd( restoreSet, name, location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption );
		}
		else if( "VMware Virtualization".equals( restoreSet.getBackupSetType() ) )
		{
			return new VMwareRestoreCmd( restoreSet, name, location, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption );
		}
		else
		{
			// Prefixing with "" makes the message a String even if the lookup returns null; the
			// type, set name and set id are filled into the localized text.
			String lErrorMessage = "" + ObxResources.resources.getMessage( "BACKUP_TYPE_NOT_YET_IMPLEMENTED", restoreSet.getCommandInfo().getLocale(), new Object[] { restoreSet.getBackupSetType(), restoreSet.getBackupSetName(), restoreSet.getBackupSetId() } );

			// Thrown to run(), which logs it like any other failure.
			throw new Exception( lErrorMessage );
		}
	}
}

/*
 * Runs CDP backups using the user profile held by a BackupScheduler, with job output logged
 * through this command. getUserProfile prefers the scheduler's profile and falls back to the base
 * class. doBackup builds a one-off scheduler whose log hooks forward to this command's logInfo and
 * logError. It then fills a StartStop record and starts the job.
 */
package unnamed;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.action.RunCDPCmd;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.BackupScheduler;
import com.ixdaria.backup.cmd.BasicBackupSetScheduler;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * RunCDPCmd that takes the user profile from the scheduler and logs
 * CDP backup output through this command.
 */
public class RunCdpCmd extends RunCDPCmd
{
	final BackupScheduler owner;

	public RunCdpCmd(BackupScheduler aOwner, String aHomeDir) throws IOException
	{
		super(aHomeDir);
		owner = aOwner;
	}

	@Override
	protected UserProfile getUserProfile(ProjectInfo aProjInfo)
	{
		UserProfile lUserProfile = null;
		String lErrorMessage = "";
		try
		{
			logInfo("Get user profile from scheduler");
			// The scheduler is keyed by the canonical setting home path, so a differently written
			// path to the same directory still matches.
			lUserProfile = owner.getUserProfile(aProjInfo.getSettingHome().getCanonicalPath());
			if (lUserProfile != null)
			{
				return lUserProfile;
			}
			else
			{
				lErrorMessage = "userProfile == null";
			}
		}
		catch (Exception e)
		{
			lErrorMessage = "Cannot get user profile from scheduler, reason = " + e.getMessage();
		}
		// Reached on a null profile or on any exception. Example: an exception with message x logs
		// "Cannot get user profile from scheduler, reason = x. Use the default profile."
		logInfo(lErrorMessage + ". Use the default profile.");
		return super.getUserProfile(aProjInfo);
	}

	
	// Override the doBackup method of the base RunCDPCmd class to use a 
	// BasicBackupSetScheduler whose log output goes through this command
	@Override
	protected void doBackup
	(
		ProjectInfo aProjInfo,
		BackupSet aBackupSet,
		String aBackupSetType,
		ArrayList<BackupSetEvent> aDestList,
		String aBackupMethod,
		long aMaxFileTime
	)
	{
		BasicBackupSetScheduler lRunScheduler = new BasicBackupSetScheduler(
			aProjInfo, aBackupSet, null
		)
		{
			@Override
			protected void logInfo(String aMsg, BackupSetEvent anEvent)
			{
				// Null messages are dropped; the others get a stream tag, so lines read
				// "[CB.OutputStream] text" or "[CB.ErrorStream] text".
				if (aMsg == null)
				{
					return;
				}
				String lMsg = "[CB.OutputStream] " + aMsg;				
				RunCdpCmd.this.logInfo(lMsg);
			}

			@Override
			protected void logError(String aMsg, BackupSetEvent anEvent)
			{
				if (aMsg == null)
				{
					return;
				}
				String lMsg = "[CB.ErrorStream] " + aMsg;
				RunCdpCmd.this.logError(lMsg);
			}

			@Override
			protected void logInfoWithContext(String aBackupSetName,
					String aDestName, String aMsg)
			{				
				// The line is built from describeBackupSet(backupSet), then the destination in
				// brackets when it is non-empty. Example: destination d1 and text t give "<set
				// description> [d1] t", while an empty destination leaves two spaces.
				String lPrefix = "";
				String lDestName = "".equals(aDestName) ? "" : "[" + aDestName + "]";
				String lMsg = lPrefix + describeBackupSet(backupSet) + " " + lDestName + " " + aMsg;
				RunCdpCmd.this.logInfo(lMsg);
			}

			@Override
			protected void logErrorWithContext(String aBackupSetName, String aDestName, String aMsg)
			{
				String lPrefix = "";
				String lDestName = "".equals(aDestName) ? "" : "[" + aDestName + "]";
				String lMsg = lPrefix + describeBackupSet(backupSet) + " " + lDestName + " " + aMsg;
				RunCdpCmd.this.logError(lMsg);
			}			
		};
		
		String lBSetID = aBackupSet.getID();
		String lBSetName = aBackupSet.getName(); 
		long lStart = System.currentTimeMillis();
		// The stop time is -1, the job name is the set type argument, the backup type is fixed to
		// CDP and cleanup is off; the max file time is passed through.
		long lStop = -1;
		String lBackupJobName = aBackupSetType;
		String lBackupType = "CDP";
		boolean bIsCleanupEnabled = false;
		
		AbstractSchedule.StartStop aStartStop = new AbstractSchedule.StartStop
		(
			lBSetID,
			lBSetName,
			lStart,
			lStop,
			lBackupJobName,
			null,
			lBackupType,
			bIsCleanupEnabled,
			aMaxFileTime
		);
				
		// Doubled single quotes are MessageFormat's escape, so each value appears between single
		// quotes in the log.
		String lRunningBackup = MessageFormat.format("[cbs.RunCDPCmd.runBackup] Running CDP backup (sBackupSetID=''{0}'', sBackupSetName=''{1}'', lStart=''{2}'', lStop=''{3}'', sBackupJob=''{4}'', sBackupType=''{5}'', bIsCleanupEnabled=''{6}'', lCdpMaxFileTime=''{7}'') ...", new Object[] {
			lBSetID,
			lBSetName,
			Long.toString(lStart),
			Long.toString(lStop),
			aBackupSetType,
			lBackupType,
			Boolean.toString(bIsCleanupEnabled),
			Long.toString(aMaxFileTime)
		});

		logInfo(lRunningBackup);

		lRunScheduler.startJob(aStartStop, aBackupMethod);
	}
}

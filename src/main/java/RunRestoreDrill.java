/*
 * Runs one restore drill as a separate process. main reads positional arguments in the same order
 * as the report job, with an added log code before the timeout, decrypts the protected ones and
 * logs in through getUser. runDrill builds the restore-drill command job, resolves the destination
 * and lets RestoreDrillManager run the drill with a RestoreDrillLogListener. The code that manager
 * returns becomes the process exit status.
 */
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.serverRun.AbstractCommandJob;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.ExitAction;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;

import java.io.File;
import java.util.Locale;

public class RunRestoreDrill extends RunSeparateProcessJob {
	/**
	 * This field starts as the JVM default locale.
	 */
	Locale locale = Locale.getDefault();

	@Override
	protected String getJobName() {
		return "RunRestoreDrill";
	}

	/**
	 * The return value is whatever exit code RestoreDrillManager.runDrill produces. Any exception
	 * propagates to main, which keeps its preset error code.
	 */
	private int runDrill(String appHome, String settingHome, User<BackupSet> user, String bSetId, String destId, String drillId, String encryptionKey, String clientType, String ibLogHome, String jobProfile, String logCode, long timeout) {
		user.setClientType(clientType);

		AbstractCommandJob abstractCommandJob = getCommandInfo(appHome, settingHome, user, bSetId, encryptionKey, jobProfile, ibLogHome, "restore-drill");
		BackupSet bSet = abstractCommandJob.getBackupSet();
		AbstractDestination dest = bSet.getDestination(destId);
		
		RestoreDrillManager drillMgr = new RestoreDrillManager(abstractCommandJob, bSet, dest, drillId, logCode, timeout);
		// The listener is given this job and the destination id.
		int exitStatusCode = drillMgr.runDrill(new RestoreDrillLogListener(this, destId));

		return exitStatusCode;
	}

	public static void main(String[] args) {
		RunRestoreDrill self = new RunRestoreDrill();
		String className = "[RunRestoreDrill.main]";
		CloudBackupUtil.printArgs(args);

		InitFile2.loadStartupOptions();
		String errorMsg = "";
		// If anything fails before runDrill returns, the process exits with this preset error code
		// for an undefined exit action.
		int exitStatusCode = RestoreDrillManager.toExitCode(ExitAction.UNDEFINED, EndStatus.ERROR);
		try {
			int index = 0;

			String appHome = args.length > index ? args[index++] : "..";
			File appHomeFolder = new File(appHome);
			
			if (!appHomeFolder.isDirectory()) {
				CloudBackupUtil.printArgs(args);
				errorMsg = className + " The specified application installation location (APP_HOME) '" + appHomeFolder.getAbsolutePath() + "' does not exist.";
				throw new Exception(errorMsg);
			}
			
			String bSetId = args.length > index ? args[index++] : "";
			String destId = args.length > index ? args[index++] : "";
			String encryptedSettingHome = args.length > index ? args[index++] : "";
			String settingHome = "";
			
			if (!"".equals(encryptedSettingHome)) {
				settingHome = CloudBackupUtil.decrypt(encryptedSettingHome);
				
				File settingHomeFolder = new File(settingHome);
				if (!settingHomeFolder.isDirectory()) {
					CloudBackupUtil.printArgs(args);
					errorMsg = className + " The specified user settings location (SETTING_HOME) '" + settingHomeFolder.getAbsolutePath() + "' does not exist.";
					throw new Exception(errorMsg);
				}
			}
			
			String drillId = args.length > index ? args[index++] : "";
			String encryptedLoginName = args.length > index ? args[index++] : "";
			String encryptedPassword = args.length > index ? args[index++] : "";
			String encryptedServerAddress = args.length > index ? args[index++] : "";
			String encryptedEncryptionKey = args.length > index ? args[index++] : "";
			String clientType = args.length > index ? args[index++] : "";
			String clientPlatform = args.length > index ? args[index++] : "";
			String clientVersion = args.length > index ? args[index++] : "";
			String encryptedIpcHome = args.length > index ? args[index++] : "";
			String jobProfile = args.length > index ? args[index++] : "";
			// A single "~" stands for no job profile and becomes an empty string. The log code
			// follows jobProfile and is decrypted later.
			if ("~".equals(jobProfile)) {
				jobProfile = "";
			}
			String logCode = args.length > index ? args[index++] : "";
			
			long timeout = -1;
			try {
				// The index advances before parsing, so a timeout value that fails to parse is
				// still consumed. A failed, missing or non-positive result becomes Long.MAX_VALUE.
				timeout = BackupFile.encodeBackupJob(args.length > index ? args[index++] : "");
			} catch (Throwable e) {				
			}
			
			if (timeout <= 0) {
				timeout = Long.MAX_VALUE;
			}
			
			String loginName = CloudBackupUtil.decrypt(encryptedLoginName);
			String password = CloudBackupUtil.decrypt(encryptedPassword);
			String serverAddress = CloudBackupUtil.decrypt(encryptedServerAddress);
			String encryptionKey = CloudBackupUtil.decrypt(encryptedEncryptionKey);
			String ipcHome = CloudBackupUtil.decrypt(encryptedIpcHome);
			String restoreDrillEncodedLogCode = CloudBackupUtil.decrypt(logCode);
			
			String encryptedSessionToken = args.length > index ? args[index++] : "";
			String sessionToken = CloudBackupUtil.decrypt(encryptedSessionToken);

			// This call passes true as the last getUser argument, where the report job passes
			// false.
			User<BackupSet> user = self.getUser(loginName, "", "", password, serverAddress, clientType, clientPlatform, clientVersion, sessionToken, true);

			exitStatusCode = self.runDrill(appHome, settingHome, user, bSetId, destId, drillId, encryptionKey, clientType, ipcHome, jobProfile, restoreDrillEncodedLogCode, timeout);

			// Logout happens only for a non-empty session token, after the drill's exit code has
			// been stored.
			if (sessionToken != null && !"".equals(sessionToken)) {
				self.obsManager.logout(loginName, serverAddress, password);
			}
		} catch (Throwable e) {
			System.err.println("[RunRestoreDrill] Unexpected Throwable, stack=" + ThrowableFormatter.describeThrowable(e, true));
		} finally {
			// System.exit in finally means the process ends with the drill's code on success, or
			// with the preset error code after any Throwable.
			System.exit(exitStatusCode);
		}
	}
}

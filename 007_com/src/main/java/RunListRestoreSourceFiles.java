/*
 * Runs as a separate process that lists restorable source files for one backup set. main reads
 * positional arguments, decrypts the protected ones and hands them to initial. initial logs in
 * through getUser, builds the command job, registers it with obsManager, wraps its backup set in
 * RestoreSourceSettings and starts a ListRestoreUtility, then loops until that utility reports it
 * is marked stopped. After initial returns, main logs out when a session token was supplied, and
 * the finally block exits with status 0.
 */
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.ListRestoreUtility;
import com.ixdaria.obs.core.serverRun.SeparateProcessJob;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class RunListRestoreSourceFiles extends RunSeparateProcessJob
{
	@Override
	protected String getJobName() {
		return "RunListRestoreSourceFiles";
	}

	/**
	 * The steps run in a fixed order: the command job is built and registered with obsManager
	 * before its backup set is read, and ListRestoreUtility is started only after it has been
	 * given that registered job, the settings and obsManager.
	 */
	public void initial(String appHome, String bSetId, String destId, String encryptionKey, String clientType, String plainLoginName, String settingHome, String plainPassword, String plainServerAddress, String serverID, String sessionToken, String clientPlatform, String clientVersion, String restorePath, String jobProfile, String tempLinkPath) throws URISyntaxException, KeyManagementException, NoSuchAlgorithmException {

		System.out.println("[" + getJobName() + ".initial] before getUser");
		
		User<BackupSet> user = getUser(plainLoginName, "", "", plainPassword, plainServerAddress, serverID, encryptionKey, clientType, sessionToken, false);

		System.out.println(System.currentTimeMillis() + " [" + getJobName() + ".initial] after getUser");

		File settingHomeFile = new File(settingHome);
		// The command job and the IPC directory both get the absolute form of settingHome. An
		// empty settingHome therefore becomes the process working directory here.
		SeparateProcessJob separateProcessJob = this.getCommandInfo(appHome, settingHomeFile.getAbsolutePath(), user, clientPlatform, destId, null, tempLinkPath, getIpcDir(settingHomeFile, clientPlatform), clientVersion);
		
		obsManager.registerCommandInfo(separateProcessJob);

		BackupSet bset = separateProcessJob.getBackupSet();

		RestoreSourceSettings restoreOptions = new RestoreSourceSettings(bset, settingHomeFile.getAbsolutePath());

		ListRestoreUtility listRestoreUtility = new ListRestoreUtility(obsManager, separateProcessJob, restoreOptions, clientPlatform, restorePath, jobProfile, clientVersion, tempLinkPath, encryptionKey, clientType);

		listRestoreUtility.start();

		try {
			IdleTask idleTask = new IdleTask();
			// Keeps looping until ListRestoreUtility reports isMarkedStop; any Throwable from the
			// wait call is swallowed and the flag is checked again.
			while (!listRestoreUtility.isMarkedStop()) {
				try {
					idleTask.wait();
				} catch (Throwable e) {
				}
			}
		}finally {
			// stop runs whether the loop ends normally or through an exception from isMarkedStop.
			listRestoreUtility.stop();
		}
	}
	
	/**
	 * The IPC directory is specific to both the job and the client platform. For example,
	 * settingHome /data and platform win give /data/ipc/RunListRestoreSourceFiles/win.
	 */
	private File getIpcDir(File settingHomeFile, String clientPlatform) {
		return new File(settingHomeFile, "ipc" + File.separator + getJobName() + File.separator +  clientPlatform);
	}

	public static void main(String[] args) {
		String className = "[RunListRestoreSourceFiles.main]";
		CloudBackupUtil.printArgs(args);

		String errorMsg = "";

		try {
			int index = 0;

			// Arguments are positional, and each one is read only if present, so a short array
			// leaves the later ones empty. The order is appHome, bSetId, destId, login name,
			// setting home, password, server address, serverID, encryptionKey, clientType,
			// clientPlatform, clientVersion, restorePath, jobProfile, tempLinkPath, session token.
			String appHome = args.length > index ? args[index++] : "..";
			File appHomeFolder = new File(appHome);
			
			if (!appHomeFolder.isDirectory())
			{
				CloudBackupUtil.printArgs(args);
				errorMsg = className + " The specified application installation location (APP_HOME) '" + appHomeFolder.getAbsolutePath() + "' does not exist.";
				throw new Exception(errorMsg);
			}

			String bSetId = args.length > index ? args[index++] : "";

			String destId = args.length > index ? args[index++] : "";

			String encryptedLoginName = args.length > index ? args[index++] : "";
			String loginName = CloudBackupUtil.decrypt(encryptedLoginName);

			String encryptedSettingHome = args.length > index ? args[index++] : "";
			String settingHome = "";
			
			// An empty setting home skips both decryption and the directory check, and settingHome
			// stays empty.
			if (!"".equals(encryptedSettingHome))
			{
				settingHome = CloudBackupUtil.decrypt(encryptedSettingHome);
				
				File settingHomeFolder = new File(settingHome);
				if (!settingHomeFolder.isDirectory())
				{
					CloudBackupUtil.printArgs(args);
					errorMsg = className + " The specified user settings location (SETTING_HOME) '" + settingHomeFolder.getAbsolutePath() + "' does not exist.";
					throw new Exception(errorMsg);
				}
			}

			String encryptedPassword = args.length > index? args[index++] : "";
			String password = CloudBackupUtil.decrypt(encryptedPassword);

			String encryptedServerAddress = args.length > index? args[index++] : "";
			String serverAddress = CloudBackupUtil.decrypt(encryptedServerAddress);

			String serverID = args.length > index ? args[index++] : "";

			// Unlike the login, password, server address and session token, the encryption key is
			// passed on as given, without decryption.
			String encryptionKey = args.length > index ? args[index++] : "";

			String clientType = args.length > index? args[index++] : "";

			String clientPlatform = args.length > index ? args[index++] : "";

			String clientVersion = args.length > index ? args[index++] : "";

			String restorePath = args.length > index ? args[index++] : "";

			String jobProfile = args.length > index ? args[index++] : "";
			// A single "~" stands for no job profile and is turned into null before it reaches
			// initial.
			if ("~".equals(jobProfile))
			{
				jobProfile = null;
			}

			String tempLinkPath = args.length > index ? args[index++] : "";

			String encryptedSessionToken = args.length > index ? args[index++] : "";
			String sessionToken = CloudBackupUtil.decrypt(encryptedSessionToken);

			RunListRestoreSourceFiles self = new RunListRestoreSourceFiles();
			self.initial(appHome, bSetId, destId, encryptionKey, clientType, loginName, settingHome, password, serverAddress, serverID, sessionToken, clientPlatform, clientVersion, restorePath, jobProfile, tempLinkPath);

			// Logout is attempted only when a non-empty session token was supplied.
			if (sessionToken != null && !sessionToken.isEmpty()) {
				self.obsManager.logout(loginName, serverAddress, password);
			}

		} catch (Throwable e) {
			System.err.println(ThrowableFormatter.describeThrowable(e));
		} finally {
			// The pause and exit run even after a failure has been printed, so the process status
			// is 0 in every case.
			new IdleTask().sleep(10000);
			System.exit(0);
		}
	}

}

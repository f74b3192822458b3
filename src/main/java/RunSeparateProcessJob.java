/*
 * Prepares everything a backup job needs to run in its own process. getUser builds a fresh
 * ObsManager, logs in to the server and fetches the user. getCommandInfo then clones that user,
 * resolves the backup set's encryption key, decrypts setting passwords where needed, fills in
 * cloud access info and the working directory, and wraps the result in a job object. The
 * obsManager field is shared state: getUser must run before getCommandInfo, which hands obsManager
 * to the job it builds. Subclasses supply getJobName, which prefixes the error messages.
 */
import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.serverRun.SeparateProcessJob;

import java.io.File;

import lombok.SneakyThrows;

public abstract class RunSeparateProcessJob implements IEntity
{
	/**
	 * Captured once from the JVM default when the object is built; subclasses use it to format log
	 * timestamps.
	 */
	final protected java.util.Locale locale = java.util.Locale.getDefault();

    // the v10 OBS manager (built afc.cloud.obs.ObsManager, the CloudErrorChecker the jobs reach the server by)
    protected com.ixdaria.afc.cloud.obs.ObsManager obsManager;

    /**
     * A one-element array that acts as a mutable connection-error counter; RunSpaceFreeUp logs a
     * connection failure when element 0 exceeds 3.
     */
    protected final int[] aiConnectionErrCount = new int[]{0};

    static
    {
        // Runs once, when the class is first initialized, so startup options are loaded before any
        // subclass's main does its work.
        com.ixdaria.obs.core.InitFile2.loadStartupOptions();
    }

    /**
     * Used only inside the bracketed prefix of exception messages, for example
     * "[RunSpaceFreeUp.getCommandInfo]".
     */
    protected abstract String getJobName();

    public SeparateProcessJob getCommandInfo(String appHome, String settingHome,
                                             com.ixdaria.obx.cxp.cloud.User<com.ixdaria.obx.cxp.cloud.BackupSet> user,
                                             String backupSetId, String currentSchedule, String encryptionKey,
                                             String tempPath, String command)
    {
        // Same as the full overload, with no temp file (fTempFile is null).
        return getCommandInfo(appHome, settingHome, user, backupSetId, currentSchedule, encryptionKey, tempPath, null, command);
    }

    /**
    *
    * @param encryptionKey If not null, used as the encryption key instead of the one in the backup set's encryption settings.
    * @return
    */
    @SneakyThrows // UnsupportedEncodingException of getTokenEncryptionKey (UTF-8 is always supported)
    public SeparateProcessJob getCommandInfo(String appHome, String settingHome,
                                             com.ixdaria.obx.cxp.cloud.User<com.ixdaria.obx.cxp.cloud.BackupSet> user,
                                             String backupSetId, String currentSchedule, String encryptionKey,
                                             String tempPath, File fTempFile, String command)
    {
        // The user is checked first because every later step reads the backup set and owner from
        // it.
        if (user == null)
        {
            throw new IllegalArgumentException("[" + getJobName() + ".getCommandInfo] User cannot be NULL.");
        }

        // All later reads and changes go through the backup set fetched from this clone, not from
        // the argument.
        user = user.clone();

        // get the bSet, throw exception if it does not exist
        com.ixdaria.obx.cxp.cloud.BackupSet bset = user.getBackupSet(backupSetId);
        if (bset == null)
        {
            throw new RuntimeException("[" + getJobName() + ".getCommandInfo] bset not exist: " + backupSetId);
        }

        com.ixdaria.obx.cxp.cloud.EncryptionSettings encryptionSettings = bset.getEncryptionSettings();
        if (encryptionSettings == null)
        {
            throw new RuntimeException("["+ getJobName() + ".getCommandInfo] encryptionSettings == null");
        }

        String key;
        String type;

        // An explicit key wins over the stored settings, and it is always treated as the ENCRYPT
        // key type.
        if (encryptionKey != null)
        {
            key = encryptionKey;
            type = com.ixdaria.obx.cxp.cloud.EncryptionSettings.KeyType.ENCRYPT.getType();
        }
        else
        {
            key = encryptionSettings.getKey();
            type = encryptionSettings.getKeyType();
        }

        String plainTxtEncryptKey;
        // With no key (null or ""), the user's default password key is used to decrypt settings
        // and the plain-text key is recorded as ""; otherwise the token key derived from key and
        // type is used for both.
        if (key == null || "".equals(key))
        {
            plainTxtEncryptKey = com.ixdaria.obx.cxp.cloud.User.defaultPasswordKey;
            encryptionSettings.setPlainTextKey("");
        }
        else
        {
            plainTxtEncryptKey = com.ixdaria.obx.cxp.obs.BackupSet.getTokenEncryptionKey(key, type);
            encryptionSettings.setPlainTextKey(plainTxtEncryptKey);
        }

        // Only the exact command "Report" counts; "space-free-up", for example, takes the
        // non-report path and has its setting passwords decrypted.
        boolean isReportOrReportWithSS = "Report".equals(command);
        // setting passwords are only decrypted for non-report jobs
        if (!isReportOrReportWithSS)
        {
            com.ixdaria.obx.cxp.cloud.User.decryptSettingPasswords(plainTxtEncryptKey, bset);
        }

        String sType = bset.getType();

        // Only these two cloud types get access info, built from the user, the plain-text key and
        // the proxy settings; other set types skip this step.
        if ("Office 365 Exchange Online".equals(sType))
        {
            com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination destination =
                    bset.getOffice365ExchangeOnlineDestination();

            bset.setAccessInfo(destination, com.ixdaria.obx.cxp.obs.BackupSet.getAccessInfo(user, destination, bset.getPlainTextEncryptionKey(), bset.getProxySettings()));
        }
        else if ("Google Workspace".equals(sType))
        {
            com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource source = bset.getGoogleWorkspaceSource();

            bset.setAccessInfo(source, com.ixdaria.obx.cxp.obs.BackupSet.getAccessInfo(user, source, bset.getPlainTextEncryptionKey(), bset.getProxySettings()));
        }

        bset.setEnsureTopDirExistenceInLogin(true);
        bset.setVerifyBucketLocationInLogin(true);

        // If the owner has no admin record, the effective owner is "" and the process name is
        // built from the user name alone.
        com.ixdaria.cbs.account.Admin admin = com.ixdaria.cbs.account.AccountManager.getAdminByName(user.getOwner());
        String sEffectiveOwnerName = admin != null ? admin.getEffectiveOwner() : "";

        final String processName = UserKeyBuilder.appendAdminSuffix(user.getName(), sEffectiveOwnerName);

        // A non-empty tempPath is used as given; "" falls back to a per-process temp dir under
        // settingHome; a null tempPath is not equal to "", so null is passed to setWorkingDir.
        if (!"".equals(tempPath))
        {
            bset.setWorkingDir(tempPath);
        }
        else
        {
            bset.setWorkingDir(com.ixdaria.obs.core.cxp.User.getTempDir(settingHome, processName));
        }

        bset.setOwner("");

        // Report jobs get a DelegatingProcessJob, which receives neither fTempFile nor command;
        // every other command gets a SeparateProcessJob. Both choose the product type from the
        // lower-cased client type, or null when the user has no client type.
        if (isReportOrReportWithSS)
        {
            return new com.ixdaria.obs.core.serverRun.DelegatingProcessJob(
                    com.ixdaria.core.ProjectConstant.createForType(user.getClientType() == null ? null : user.getClientType().toLowerCase()), // instanceManager (in no file) -> the user's client product, as CbsProcessJob picks it
                    appHome, settingHome, user, obsManager, backupSetId
            );
        }
        else
        {
            SeparateProcessJob separateProcessJob = new SeparateProcessJob(
                    com.ixdaria.core.ProjectConstant.createForType(user.getClientType() == null ? null : user.getClientType().toLowerCase()), // instanceManager (in no file) -> the user's client product, as CbsProcessJob picks it
                    appHome, settingHome, fTempFile, user, obsManager,
                    backupSetId, command
            );

            return separateProcessJob;
        }
    }

    /**
     * Returns null on any failure instead of throwing, so callers must handle null. A bad port
     * string, a failed login or a null user all end in the catch block.
     */
    public com.ixdaria.obx.cxp.cloud.User<com.ixdaria.obx.cxp.cloud.BackupSet> getUser(String loginName,
                                                           String domainName, String groupName, String accountId,
                                                           String password, String clientType,
                                                           String host, String port,
															String plainTxtEncryptKey, boolean acl)
    {
        try
        {
            // built ObsManager as RunDataMigration makes its CloudErrorChecker: new task pool, no
            // progress, the server's software version, no cache; it has no connection error counter
            obsManager = new com.ixdaria.afc.cloud.obs.ObsManager(new com.ixdaria.afc.cloud.ObsConfig(host,
                    Integer.parseInt(port), loginName, password, accountId, plainTxtEncryptKey,
                    false, "", "OBM".equals(clientType) ? "/obs/obm" + "10" :
                    "/obs/acb" + "10", false, "", null, ""),
            		com.ixdaria.obs.core.ServerConfig.getBaseTempDir(), com.ixdaria.afc.cloud.CloudStorage.newTaskPool(),
            		new com.ixdaria.afc.cloud.CloudOptions(),
                    com.ixdaria.cbs.BandwidthControlConverter.convertBandwidthSettings(null), null, com.ixdaria.obs.core.Constant.SOFTWARE_VERSION, true);

            com.ixdaria.cbs.core.util.CancelFlag oCancelFlag = new com.ixdaria.cbs.core.util.CancelFlag();

            com.ixdaria.obx.cxp.cloud.User user = com.ixdaria.cbs.core.util.CloudBackupUtil.getUser(
                    obsManager, oCancelFlag, loginName, domainName, groupName, accountId, password, acl);

            // getCommandInfo later lower-cases this value to choose the product type for the job.
            user.setClientType(clientType);

            return user;
        }
        catch(Throwable t)
        {
            // obsManager is assigned before most failures can happen, so the manager is shut down
            // here but stays in the field.
            if(obsManager != null)
            {
                obsManager.shutdown();
            }

            t.printStackTrace();

            return null;
        }
    }
}

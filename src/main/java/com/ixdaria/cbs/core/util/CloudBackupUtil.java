/*
 * Loads a user's profile from the server with retries, checks a time-based one-time code when the
 * profile carries an API secret, and can then apply the user's policy list by copying its cloud
 * credential fields into JVM-wide system properties. Each apply method looks up one enabled policy
 * and writes its values through setCustomizableSystemProperty: sources use set id 1, and the other
 * policies use 0. Separately, buildJvmArgs assembles the command line for a child JVM from heap
 * sizes, a classpath under the server home, and options read from files in the config directory.
 * runCommand runs such a command and echoes its output to standard output. The static CryptoUtil
 * and the system properties are the only state these methods share.
 */
package com.ixdaria.cbs.core.util;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.ani.util.PropertiesUtil;
import com.ixdaria.cbs.CommandExecutor;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.ProcessOutputEvent;
import com.ixdaria.cbs.ProcessOutputListenerAdapter;
import com.ixdaria.cbs.RosIniEditor;
import com.ixdaria.cbs.TotpVerifier;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.PolicySetting; // PolicyXmlParser (in no file): its readPolicyList reads the policy list from a stream
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSetting;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class CloudBackupUtil
{
    /**
     * One instance serves both encrypt and decrypt.
     */
    private static final CryptoUtil crypto = new CryptoUtil();
    
    public static void printArgs(String[] args)
    {
        {
            // Prints one line per element in the form "args[i]: value". An empty array prints
            // nothing.
            for (int i = 0; i < args.length; i++)
            {
                System.out.println("args[" + i +"]: " + args[i]);
            }
        }
    }
    
    /**
     * Loads the profile and parses it. If the profile has an API secret, it verifies a one-time
     * code. It then loads and parses the profile a second time and returns that second result.
     * Policies are applied only after the second parse. Both fetch loops use the same
     * ProgressiveSleep, so whatever state it tracks carries over from the first loop to the
     * second. When the first loop runs out of attempts or is cancelled, an IOException reaches the
     * caller. When the same happens in the second loop, the caller gets null instead, because the
     * catch below absorbs that IOException.
     */
    public static User<BackupSet> getUser(CloudErrorChecker checker, CancelFlag cancelFlag, String username, String backupSetName, String backupHomeDir, String userPassword, String appVersion, boolean autoApplyPolicy) throws IOException
    {
        User<BackupSet> user;
        // The stream is declared outside the try so that the finally block can close it.
        InputStream is = null;
        try
        {
            // Declare an object [ProgressiveSleep]
            ProgressiveSleep ps = new ProgressiveSleep(ProgressiveSleep.DEFAULT_INTERVAL, 2, 3, CloudErrorChecker.TIMEOUT_MINUTES * 60 * 1000);
            // First attempt plus up to 3 retries
            for (int attempt = 0; attempt <= 3; attempt++)
            {
                // Holds the failure from this attempt so that it can become the cause of the
                // IOException thrown below.
                Throwable lastE;
                try
                {
                    is = checker.getUserProfile(username, appVersion, backupSetName, backupHomeDir, userPassword);
                    // A successful call ends the loop with the stream set. If getUserProfile
                    // returns null, the loop still ends here, and the null check below then
                    // returns null.
                    break;
                }
                catch (Throwable e)
                {
                    lastE = e;
                }

                // Checked only after a failed attempt. Exhaustion or cancellation ends the retries
                // at once. Otherwise the code sleeps and tries again, up to four calls in total
                // (attempts 0 to 3).
                if (ps.isExhausted() || cancelFlag.cancelled)
                {
                    throw new IOException("[RunBackupSet.getUser] Unable to get user profile.", lastE);
                }
                try
                {
                    // Gets the cancel flag as an argument. An interrupt is swallowed, and the next
                    // attempt follows.
                    ps.sleep(cancelFlag);
                }
                catch (InterruptedException ie)
                {
                    
                }
            }
            // The stream is null here when getUserProfile returned null, or when all four attempts
            // failed without the sleeper being exhausted and without cancellation.
            if (is == null)
            {
                return null;
            }
            // Any Exception from this point returns null instead of propagating. This covers
            // parsing, the code check, the second fetch's IOException and policy application.
            try
            {
                user = (User<BackupSet>) UserXmlParser.parse(is);
                String apiSecretKey = user.getApiSecretKey();
                // The one-time code check runs only for a secret that is non-null and non-empty.
                if (apiSecretKey != null && !"".equals(apiSecretKey))
                {
                    long currentTimeMs = System.currentTimeMillis();
                    // The same timestamp is used to generate the code and is sent with it for
                    // verification, so both sides work from one instant.
                    int totpCode = TotpVerifier.generateTotp(apiSecretKey, currentTimeMs);
                    // "%06d" left-pads the code with zeros to six digits. For example, 42 is sent
                    // as "000042".
                    checker.verifyTotp(username, appVersion, userPassword, String.format("%06d", totpCode), currentTimeMs);
                }
                for (int attempt = 0; attempt <= 3; attempt++)
                {
                    Throwable lastE;
                    try
                    {
                        is = checker.getUserProfile(username, appVersion, backupSetName, backupHomeDir, userPassword);
                        break;
                    }
                    catch (Throwable e)
                    {
                        lastE = e;
                    }

                    if (ps.isExhausted() || cancelFlag.cancelled)
                    {
                        throw new IOException("[RunBackupSet.getUser] Unable to get user profile.", lastE);
                    }
                    try
                    {
                        ps.sleep(cancelFlag);
                    }
                    catch (InterruptedException ie)
                    {
                        
                    }
                }

                if (is == null)
                {
                    return null;
                }
                // This parse replaces the first one, so the caller gets the profile fetched after
                // the one-time code check.
                user = (User<BackupSet>) UserXmlParser.parse(is);
                
                // If applyPolicies throws, getUser returns null. Any properties that were set
                // before the failure stay set.
                if (autoApplyPolicy)
                {
                    applyPolicies(checker, username, appVersion, userPassword);
                }
                return user;
            }
            catch (Exception e)
            {
                // Prints the stack trace to standard error, then returns null.
                e.printStackTrace();
                return null;
            }
        }
        finally
        {
            // Runs on every exit path, whether by return or by a thrown exception.
            if (is != null)
                is.close();
        }
    }
    
    /**
     * Fetches the policy XML with a null third argument and parses it. It then applies
     * destination, source, Office 365 and Google Workspace settings, in that order. Each apply
     * step sets nothing and returns null when its policy is missing or disabled.
     */
    private static void applyPolicies(CloudErrorChecker checker, String username, String appVersion, String userPassword) throws RestClientException, IOException
    {
        InputStream is = null;
        PolicyList pl;
        try
        {
            is = checker.getUserPolicy(username, userPassword, null); // getPolicyList (in no file) -> built getUserPolicy(login, password, no token): the policy XML, as cloudbacko.PolicyListLoader fetches it
            pl = PolicySetting.readPolicyList(is);

            applyBackupDestinationSettings(pl);
            applyCloudBackupSourceSettings(pl);
            applyO365CustomizationSettings(pl);
            applyGwsCustomizationSettings(pl);
        }
        finally
        {
            if (is != null)
                is.close();
        }
    }

    /**
     * Builds the key "com.ixdaria.afc.cloud.CloudManager.custom." + [id + "."] + key, e.g. id 1 with
     * GDRIVE_IXDARIA_CLIENT_ID gives "...custom.1.GDRIVE_IXDARIA_CLIENT_ID". An id of 0 or less omits
     * the id segment. A null value is a no-op, so any earlier value stays. A null key throws.
     */
    public static void setCustomizableSystemProperty(int cloudSetID, String sCustomizableKey, String sValue)
    {
        if (sCustomizableKey == null)
        {
            throw new IllegalArgumentException("[SeparateProcessUtil.setCustomizableSystemProperty] sCustomizableKey cannot be NULL.");
        }
        else if (sValue == null)
            return;
        
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("com.ixdaria.afc.cloud.CloudManager.custom.");
        if (cloudSetID > 0)
        {
            keyBuilder.append(Integer.toString(cloudSetID)).append(".");
        }
        keyBuilder.append(sCustomizableKey);
        System.setProperty(keyBuilder.toString(), sValue);
    }

    /**
     * Finds the effective destination policy whose enable criterion is true. It writes the
     * application name, then the credentials for each cloud destination that is present, all under
     * set id 0. A getter that returns null leaves the earlier property value in place. It returns
     * the policy, or null when the list is null or no matching policy exists.
     */
    public static BackupDestinationSettings applyBackupDestinationSettings(PolicyList pl)
    {
        if (pl == null)
            return null;

        // Handle backup destination policy.
        Object polObj = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE_TEXT));
        // The instanceof check also rejects null, so a missing policy returns null before any
        // property is written.
        if (!(polObj instanceof BackupDestinationSettings))
            return null;
        
        BackupDestinationSettings bds = (BackupDestinationSettings) polObj;
        // Id 0 writes keys without an id segment. This keeps these values apart from the set-1
        // source keys that applyCloudBackupSourceSettings writes for the same clouds.
        int cloudSetID = 0;

        // The application name is written whenever the policy exists, even if no cloud destination
        // is configured.
        setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.IXDARIA_APP_NAME.name(), bds.getApplicationName());

        // OneDrive user settings.

        Object destinationObj = bds.getCustomDestination(IConstant$Cloud.OneDrive);
        // Each cloud block runs only when getCustomDestination returns that cloud's destination
        // type. A null result or any other type skips the block.
        if (destinationObj instanceof OneDriveDestination)
        {
            OneDriveDestination od = (OneDriveDestination) destinationObj;
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.name(), od.getClientID());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.name(), od.getClientSecret());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), od.getRedirectURI());
        }

        // OneDrive business user settings.

        destinationObj = bds.getCustomDestination(IConstant$Cloud.OneDrive4Biz);
        // For this cloud the block writes no client secret. Instead it writes a second client id
        // and redirect URI from the China getters.
        if (destinationObj instanceof OneDrive4BizDestination)
        {
            OneDrive4BizDestination od4b = (OneDrive4BizDestination) destinationObj;
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name(), od4b.getClientID());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), od4b.getRedirectURI());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name(), od4b.getChinaClientID());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), od4b.getChinaRedirectURI());
        }

        // Google Drive user settings.

        destinationObj = bds.getCustomDestination(IConstant$Cloud.GDrive);
        if (destinationObj instanceof GoogleDriveDestination)
        {
            GoogleDriveDestination gds = (GoogleDriveDestination) destinationObj;
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.name(), gds.getClientID());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.name(), gds.getClientSecret());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), gds.getRedirectURI());
        }

        // Dropbox user settings.

        destinationObj = bds.getCustomDestination(IConstant$Cloud.Dropbox);
        // Dropbox values are stored as an application key and secret, not a client id.
        if (destinationObj instanceof DropboxDestination)
        {
            DropboxDestination dds = (DropboxDestination) destinationObj;
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.name(), dds.getApplicationKey());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.name(), dds.getApplicationSecret());
        }

        // Amazon Cloud Drive user settings.

        destinationObj = bds.getCustomDestination(IConstant$Cloud.CloudDrive);
        if (destinationObj instanceof AmazonCloudDriveDestination)
        {
            AmazonCloudDriveDestination acds = (AmazonCloudDriveDestination) destinationObj;
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.name(), acds.getClientID());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name(), acds.getClientSecret());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), acds.getRedirectURI());
        }
        return bds;
    }

    /**
     * Follows the same pattern as applyBackupDestinationSettings, but for backup source
     * credentials, and it writes no application name. Because it uses set id 1, a Google Drive
     * client id is stored under the prefix plus "1." plus the key name, separate from the id-0
     * destination value.
     */
    public static CloudBackupSourceSettings applyCloudBackupSourceSettings(PolicyList pl)
    {
        if (pl == null)
            return null;

        // Handle cloud backup source policy.
        Object polObj = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE_TEXT));
        if (!(polObj instanceof CloudBackupSourceSettings))
            return null;

        CloudBackupSourceSettings cbss = (CloudBackupSourceSettings) polObj;
        // An id above 0 makes setCustomizableSystemProperty insert "1." before each key.
        int cloudSetID = 1;

        // OneDrive user settings.

        Object sourceObj = cbss.getCloudSource(IConstant$Cloud.OneDrive);
        if (sourceObj instanceof OneDriveSource)
        {
            OneDriveSource od = (OneDriveSource) sourceObj;
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.name(), od.getClientID());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.name(), od.getClientSecret());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), od.getRedirectURI());
        }

        // OneDrive business user settings.

        sourceObj = cbss.getCloudSource(IConstant$Cloud.OneDrive4Biz);
        if (sourceObj instanceof OneDrive4BizSource)
        {
            OneDrive4BizSource od4b = (OneDrive4BizSource) sourceObj;
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name(), od4b.getClientID());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), od4b.getRedirectURI());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name(), od4b.getChinaClientID());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), od4b.getChinaRedirectURI());
        }

        // Google Drive user settings.

        sourceObj = cbss.getCloudSource(IConstant$Cloud.GDrive);
        if (sourceObj instanceof GoogleDriveSource)
        {
            GoogleDriveSource gds = (GoogleDriveSource) sourceObj;
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.name(), gds.getClientID());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.name(), gds.getClientSecret());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), gds.getRedirectURI());
        }

        // Dropbox user settings.

        sourceObj = cbss.getCloudSource(IConstant$Cloud.Dropbox);
        // Unlike the destination block, this one also writes the business team application key and
        // secret.
        if (sourceObj instanceof DropboxSource)
        {
            DropboxSource dds = (DropboxSource) sourceObj;
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.name(), dds.getApplicationKey());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.name(), dds.getApplicationSecret());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.name(), dds.getBusinessApplicationKey());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.name(), dds.getBusinessApplicationSecret());
        }

        // Amazon Cloud Drive user settings.

        sourceObj = cbss.getCloudSource(IConstant$Cloud.CloudDrive);
        if (sourceObj instanceof AmazonCloudDriveSource)
        {
            AmazonCloudDriveSource acds = (AmazonCloudDriveSource) sourceObj;
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.name(), acds.getClientID());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name(), acds.getClientSecret());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), acds.getRedirectURI());
        }
        return cbss;
    }

    /**
     * Applies two sub-settings independently, under set id 0: the standard one and the China one.
     * Each is written only when it is non-null and its isEnable() is true, so either, both or
     * neither may end up set. It returns the policy object even when neither is written.
     */
    public static O365CustomizationSettings applyO365CustomizationSettings(PolicyList pl)
    {
        if (pl == null)
            return null;

        // Handle Office 365 customization policy.
        Object polObj = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE_TEXT));
        if (!(polObj instanceof O365CustomizationSettings))
            return null;

        O365CustomizationSettings ocs = (O365CustomizationSettings) polObj;
        int cloudSetID = 0;

        O365CustomizationSetting cs = ocs.getO365CustomizationSetting();
        // The policy existing is not enough: this sub-setting's own enable flag must also be true.
        if (cs != null && cs.isEnable())
        {
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.name(), cs.getClientID());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), cs.getRedirectURI());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.name(), cs.getRedirectGrantAppPermissionURI());
        }

        // Use office 365 china setting
        cs = ocs.getChinaCustomizationSetting();
        // Checked independently of the block above, so a disabled standard setting does not stop
        // the China values from being written.
        if (cs != null && cs.isEnable())
        {
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.name(), cs.getClientID());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), cs.getRedirectURI());
            setCustomizableSystemProperty(cloudSetID, IConstant$Customizable.OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA.name(), cs.getRedirectGrantAppPermissionURI());
        }
        return ocs;
    }

    /**
     * Looks up the effective Google Workspace policy and passes it, with set id 0, to
     * EditBackupSet: first the organisation properties, then the user properties. It returns the
     * policy, or null when the list is null or no matching policy exists.
     */
    public static GwsCustomizationSettings applyGwsCustomizationSettings(PolicyList pl)
    {
        if (pl == null)
            return null;

        // Handle Google Workspace customization policy.
        Object polObj = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE_TEXT));
        if (!(polObj instanceof GwsCustomizationSettings))
            return null;

        GwsCustomizationSettings gcs = (GwsCustomizationSettings) polObj;
        int cloudSetID = 0;

        EditBackupSet.setGWSOrgCustomizableSystemProperty(gcs, cloudSetID);
        EditBackupSet.setGWSUserCustomizableSystemProperty(gcs, cloudSetID);
        return gcs;
    }
    
    /**
     * Expects a non-null profile, since getModuleSettings is called on it directly. UserConverter
     * copies the general fields first. Module settings, home directory and client type are then
     * set explicitly.
     */
    public static com.ixdaria.obs.core.cxp.User toCoreUser(User<BackupSet> backupSetUser, String username)
    {
        com.ixdaria.obs.core.cxp.User user = new com.ixdaria.obs.core.cxp.User();
        com.ixdaria.obs.core.cxp.UserConverter.copyUser(user, backupSetUser);
        user.setModuleSettings(backupSetUser.getModuleSettings());
        // The value passed as username is stored as the home directory. getCoreUser passes its
        // homeDir argument here.
        user.setHomeDir(username);
        user.setClientType(backupSetUser.getClientType());
        return user;
    }

    public static com.ixdaria.obs.core.cxp.User getCoreUser(CloudErrorChecker checker, CancelFlag cancelFlag, String homeDir, String username, String backupSetName, String backupHomeDir, String userPassword, String appVersion, boolean autoApplyPolicy) throws IOException
    {
        // username and backupHomeDir are used for the server fetch. homeDir becomes the converted
        // user's home directory.
        return toCoreUser(getUser(checker, cancelFlag, username, backupSetName, backupHomeDir, userPassword, appVersion, autoApplyPolicy), homeDir);
    }

    /**
     * Generates the classpath string required to start IxdariaCBS processes.
     *
     * @return classpath string
     */
    private static String buildClasspath(String baseDir)
    {
        return baseDir + File.separator + "lib" + File.separator + "cbs.jar" + File.pathSeparator
                        + baseDir + File.separator + "lib" + File.separator + "*" + File.pathSeparator
                        + baseDir + File.separator + "lib" + File.pathSeparator
                        + baseDir + File.separator + "tomcat" + File.separator + "lib" + File.separator + "*";
    }

    /**
     * Builds, in a fixed order: the java launcher, heap sizes in megabytes (for example, 256 and
     * 1024 give "-Xms256m" and "-Xmx1024m"), the heap dump options, ros.ini lines for newer Java,
     * -Xrs, the library path, the classpath, catalina.base, an optional timezone and the ros.opt
     * entries, followed by the caller's args. On Windows it returns a one-element array holding
     * the whole command line. On other platforms it returns one element per argument.
     */
    public static String[] buildJvmArgs(long headSize, long xmxSize, String heapDumpPath, String timezone, String... args)
    {
        ArrayList<String> list = new ArrayList<>();
        // Launches the child with the same Java runtime as the current process.
        list.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        list.add("-Xms" + headSize + "m");
        list.add("-Xmx" + xmxSize + "m");

        // Generate heap dump when OutOfMemoryError is thrown.
        String vmOption = "-XX:+HeapDumpOnOutOfMemoryError";
        list.add(vmOption);

        // Set path for heap dump.
        vmOption = "-XX:HeapDumpPath=" + heapDumpPath;
        list.add(vmOption);

        // Set parameters for Java 21 and up.
        if (SystemInfo.JAVA_VERSION.compareTo("21") >= 0)
        {
            // This runs only when JAVA_VERSION, compared as a string, is at or above "21". For
            // example, "21.0.2" qualifies and "17.0.9" does not. The lines that
            // RosIniEditor.readLines returns are then added before -Xrs.
            File f = new File(InitFile2.confDir, "ros.ini");
            if (FileUtil.isFile(f))
            {
                list.addAll(RosIniEditor.readLines(f));
            }
        }

        vmOption = "-Xrs";
        list.add(vmOption); // "-Xrs" Reduce use of OS signals by Java/JVM
        
        // include JVM parameter of java library path 
        vmOption = "-Djava.library.path=" + System.getProperty("java.library.path");
        // Passes this process's native library path to the child unchanged.
        list.add(vmOption);

        list.add("-cp");
        // Both the classpath and catalina.base are derived from ServerConfig.homeDir.
        list.add(buildClasspath(ServerConfig.homeDir.getPath()));
        list.add("-Dcatalina.base=" + ServerConfig.homeDir);
        
        // The timezone option is added only for a non-null, non-empty value. Otherwise the child
        // uses its default timezone.
        if (timezone != null && !"".equals(timezone))
        {
            list.add("-Duser.timezone=" + timezone);
        }
        
        // Each property in ros.opt becomes one argument. These come after the classpath and
        // timezone and before the caller's args.
        File ros = new File(InitFile2.confDir, "ros.opt");
        if (ros.exists() )
        {
            PropertiesUtil.Properties prop = new PropertiesUtil.Properties();
            PropertiesUtil.loadProperties(prop, ros);
            Set<Map.Entry<Object, Object>> entryList = prop.entrySet();
            for (Map.Entry<Object, Object> entry : entryList)
            {
                String key = (String)entry.getKey();
                String value = (String)entry.getValue();
                // A key "-Dx" with value "1" becomes "-Dx=1". A null value adds the bare key.
                String kv = key + (value != null ? "=" + value : "");
                list.add(kv);
            }
        }

        String[] sa = new String[list.size()];
        sa = list.toArray(sa);

        // The offset makes the caller's args continue the numbering. For example, with 12 JVM
        // options the first extra argument prints as args[12].
        if (DebugFlags.jobClassDebug)
        {
            int offset = sa.length;
            for (int i = 0; i < sa.length; i++)
            {
                System.out.println("args[" + i +"]: " + sa[i]);
            }

            for (int i = 0; i < args.length; i++)
            {
                System.out.println("args[" + (i + offset) +"]: " + args[i]);
            }
        }

        // Windows gets one string in which the JVM options come first and the caller's args
        // follow, with each argument separated by a space.
        if (SystemInfo.IS_WINDOWS)
        {
            StringBuilder sb = new StringBuilder();
            appendArgs(sb, sa);
            appendArgs(sb, args);
            String[] wa = new String[1];
            wa[0] = sb.toString();
            return wa;
        }

        // On other platforms the JVM options are copied first and the caller's args follow,
        // keeping each argument as its own element.
        String[] wa = new String[sa.length + args.length];
        System.arraycopy(sa, 0, wa, 0, sa.length);
        System.arraycopy(args, 0, wa, sa.length, args.length);
        return wa;
    }

    /**
     * Adds a space after every argument, so the result ends with a trailing space. On Windows an
     * argument that contains a space is wrapped in double quotes, and any quotes inside it are
     * escaped. For example, a"b c becomes "a\"b c". An argument without a space is added as is,
     * even if it contains quotes.
     */
    private static void appendArgs(StringBuilder sb, String[] argArray)
    {
        for (String arg : argArray)
        {
            if (SystemInfo.IS_WINDOWS)
            {
                // Fail to run the java command when there is space in the arg
                if (arg.indexOf(' ') != -1)
                {
                    // Fail to run the java command when there is double quote in the arg
                    if (arg.indexOf('\"') != -1)
                    {
                        arg = StringUtil.StringReplace(arg, "\"", "\\\"");
                    }
                    sb.append('\"').append(arg).append('\"');
                }
                else
                {
                    sb.append(arg);
                }
            }
            else
            {
                sb.append(arg);
            }
            sb.append(' ');
        }
    }
    
    /**
     * Uses the fixed key, algorithm and mode from com.ixdaria.obx.cxp.obs.User, which decrypt also
     * relies on.
     */
    public static String encrypt(String input)
    {
        return crypto.encrypt(com.ixdaria.obx.cxp.obs.User.DEFAULT_ENCRYPTION_KEY, input, com.ixdaria.obx.cxp.obs.User.ENCRYPTION_ALGORITHM, com.ixdaria.obx.cxp.obs.User.ENCRYPTION_MODE);
    }
    
    /**
     * Null or empty input is returned unchanged. When decryption throws, the input is returned as
     * it was, so a value that is not ciphertext passes through as plain text.
     */
    public static String decrypt(String input)
    {
        if (input == null || "".equals(input))
        {
            return input;
        }
        try
        {
            return crypto.decrypt(com.ixdaria.obx.cxp.obs.User.DEFAULT_ENCRYPTION_KEY, input);
        }
        catch (Throwable t)
        {
            return input;
        }
    }

    /**
     * Execute a command via command line.
     *
     * @param cmd Command to execute.
     */
    public static int runCommand(String[] cmd, final String user, final String password, final Type systemLogType, final boolean verbose, final String backupSet, final String backupSetID, final String jobName)
    {
        // Always prints error events, tagged with user, backup set, set id and job, for example
        // "user=u1, bSet=Docs(7), job=daily, error=...". Output events, exit events and the raw
        // error text are printed only when verbose is true. The command runs with
        // ServerConfig.homeDir as its working directory, and its return value is whatever
        // runProcess returns.
        ProcessOutputEvent poe = new ProcessOutputEvent();
        poe.addListener(new ProcessOutputListenerAdapter()
        {
            @Override
            public void onOutput(EventModel.ModelObject event)
            {
                if (verbose && event != null)
                {
                    System.out.println("Output Message: " + event.toString());
                }
            }

            @Override
            public void onError(EventModel.ModelObject event)
            {
                if (event != null)
                {
                    if (verbose)
                    {
                        System.out.println("Error Message: " + event.toString());
                    }
                    // This line is printed even when verbose is false, so errors always appear on
                    // standard output with the job context.
                    String msg = "[SeparateProcessUtil.executeCmd] user=" + user + ", bSet=" + backupSet + "(" + backupSetID + "), job=" + jobName + ", error=" + event.toString();
                    System.out.println(msg);
                }
            }

            @Override
            public void onExit(EventModel.ModelObject event)
            {
                if (verbose && event != null)
                {
                    System.out.println("End SeparateProcessUtil: " + event.toString());
                }
            }

        });

        // Uses the same home directory that buildJvmArgs uses for the classpath.
        return CommandExecutor.runProcess(cmd, null, new File(ServerConfig.homeDir.getPath()), poe, true);
    }

}

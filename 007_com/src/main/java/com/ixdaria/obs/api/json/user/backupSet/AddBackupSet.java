/*
 * Creates a backup set for a user from a JSON API request and returns its new ID. doUserAction
 * validates the platform, type, version, Exchange mail mode and backup method in that order. It
 * then builds encryption, destination and application settings from the request JSON and passes
 * them, with two collections it uses as outputs, to ServerConfig's addBackupSet. Whether the set
 * runs on the server is worked out before the platform, because a run-on-server set with no
 * Platform takes the server's OS name. For the "Cloud File" type, a source destination is bound
 * from JSON with the shared static mapper and connection-tested before the backup set is stored.
 * Validation failures are thrown through @SneakyThrows without being declared.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.ListUsersRequest;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.microsoft.HyperVUtils;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.DefaultBackupSetUtil;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.ExchangeVersions;
import com.ixdaria.cbs.MapiConfig;
import com.ixdaria.cbs.SystemAccount;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.CloudDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.destination.EditDestination;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.api.json.system.config.predest.AddPredefinedDestination;
import com.ixdaria.obs.api.json.system.groupPolicy.UpdatePolicyGroup;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserConverter;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddBackupSet extends JSONUserApi implements Constant
{
    /**
     * Only getCloudFileDest uses this mapper, to bind CloudBackupSourceSettings JSON onto a
     * destination bean class; it is configured once at class load with the naming strategy that
     * AddPredefinedDestination defines.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();
    static
    {
        objectMapper.setPropertyNamingStrategy(new AddPredefinedDestination.JSONNamingStrategy());
    }

    /**
     * Parameter names used only in validateVersion's messages, so an empty-version error names the
     * field the caller should have sent.
     */
    public static final String VERSION         = "Version";
    public static final String VM_VERSION      = "VmVersion";       // version for VMWare
    public static final String MS_VM_VERSION   = "MsVmVersion";    // version for Microsoft Virtual Machine
    public static final String MS_MAPI_EX_VERSION = "MsMAPIExVersion";

    /**
     * Runs the whole add flow for one request: identity and limit checks, input validation,
     * settings construction, the add call, logging, an optional module check job, and a response
     * holding BackupSetID.
     */
    @Override
    protected JSONObject doUserAction(JSONApiCommon.CommonParams common, JSONApiCommon.UserParams param)
    {
        JSONObject jParam = common.getParamJSONObject();
        User    user        = param.getUser();

        // Output list: addBackupSet receives it and may append to it, and a non-empty list
        // afterwards triggers the system log entry below.
        ArrayList addedBSetList = new ArrayList();

        // Both stay empty for non-default users; for a default user the login name is only filled
        // in when the authenticated account is neither the system user nor an admin.
        String sLoginName = "";
        String sCategory  = "";

        // Loaded once and shared by the backup set limit check and the cloud file destination
        // build.
        Policy policy  = PolicyUtil.getPolicy(user, false);

        if (param.isDefaultUser())
        {
            // Default backup set
            SystemAccount sysUser = ServerConfig.loadUsersXml().authenticate(common.getSystemLoginName(), jParam.getString("SysPwd"));

            if (sysUser != null)
            {
                // The login name recorded here later goes into the default-backup-set log entry
                // and into the default ID returned to the caller.
                if (!ServerConfig.getSystemSettings().getSystemUser().equals(sysUser.getName()) &&
                    !"admin".equals(sysUser.getRole()))
                {
                    sLoginName = common.getSystemLoginName();
                }
            }

            // org.json's optString yields an empty string when FormCategory is absent, so an empty
            // category is passed on.
            sCategory = jParam.optString("FormCategory");
        }
        else
        {
            // Only non-default users are checked against the policy backup set limit; default
            // backup sets skip it.
            checkBSetLimit(user, policy);
        }

        // A null default is used so an absent Platform can be told apart from a supplied one in
        // the next check.
        String sPlatform  = jParam.optString("Platform", null); // optional parameter

        String sBSetType  = jParam.optString("BackupSetType", "FILE");

        // Throws when one of the three cloud types lacks RunOnServer, and must run before formatOs
        // so an absent platform can fall back to the server OS name.
        boolean bRunOnServer = getRunOnServer(sBSetType, jParam, common.getRequest());
        if ((sPlatform == null) && bRunOnServer) // use the server platform if RunOnServer is true
        {
            sPlatform = ServerConfig.getReplicationCloudManager().getOSName();
        }
        // formatOs returns an empty string for a null platform, and validateBSetType then skips
        // its platform check.
        String sOsName = formatOs(sPlatform);
        validateBSetType(sBSetType, sOsName);

        // Resolve version
        String version = Util.getResolvedVersion(sBSetType, jParam);
        // Only four backup set types have their version checked; any other type passes whatever
        // version was resolved.
        validateVersion(sBSetType, version);

        // Mode is read only for the MAPI mail type; every other type gets null, which
        // validateExMailMode and getApplicationSettings both ignore.
        String exMailMode = "Microsoft Exchange Mail (MAPI)".equals(sBSetType) ? jParam.optString("Mode", null) : null;
        validateExMailMode(version, sBSetType, exMailMode);

        String bkpMode = Util.getResolvedBkpMethodType(sBSetType, jParam);
        validateBkpMethodType(sBSetType, bkpMode);

        // Output set: addBackupSet may put "HOST_COUNT" in it, and that entry is what starts
        // UserModuleCheckJob at the end.
        Set isHostbased = new HashSet();
        // Java evaluates these arguments left to right, so encryption settings, destination
        // settings and the cloud file destination (with its connection test) are all built, and
        // any of them can throw, before addBackupSet runs; client type "OBM" is passed as is and
        // everything else as "ACB".
        String sBackupSetId = ServerConfig.removeUnsafeUserXmlValues().addBackupSet(user, jParam.optString("BackupSetName"),
                addedBSetList, sOsName, sBSetType,
            ("OBM".equals(user.getClientType()) ? "OBM" : "ACB"), sLoginName,
                                            version, sCategory,
                                            getEncryptionSettings(user, jParam, bRunOnServer),
                                            getDestinationSettings(user, sBSetType, bRunOnServer, jParam),
                                            getApplicationSettings(sBSetType, bRunOnServer, getCloudFileDest(common, jParam, sBSetType, policy), version, exMailMode),
                                            bkpMode, isHostbased);

        if (addedBSetList.size() > 0)
        {
            // The log action name follows the same OBM/other split that chose the client type
            // above.
            String sLogAction = "OBM".equals(user.getClientType()) ?
                    "AddObmBackupSet" : "AddAcbBackupSet";
            ServerConfig.getSystemLogger().log(sLogAction,
                    user.getName(), Util.getRemoteAddr(common.getRequest()), addedBSetList, user.getOwner(),
                    SystemLog.Type.APIServiceInfo);
        }

        if (param.isDefaultUser())
        {
            // The name is looked up by the returned ID only for the log message; a failed lookup
            // logs an empty name.
            BackupSet bset = user.getBackupSet(sBackupSetId);
            String sBackupSetName = (bset == null) ? "" : bset.getName();
            ServerConfig.getSystemLogger().log(sLoginName,
                    "[Default Backup Set] Created default backup set \"" + sBackupSetName + "\"");
        }

        // Default users get an ID produced by DefaultBackupSetUtil.toDefaultId from the raw ID and
        // the recorded login name; others get the raw ID unchanged.
        String bsetId = param.isDefaultUser() ? DefaultBackupSetUtil.toDefaultId(sBackupSetId, sLoginName) : sBackupSetId;
        JSONObject response = new JSONObject();
        response.put("BackupSetID", bsetId);

        // The module check job runs only when addBackupSet reported "HOST_COUNT" through the
        // output set.
        if (isHostbased.contains("HOST_COUNT"))
        {
            new UserModuleCheckJob().execute();
        }
        return response;
    }

    /**
     * For "Cloud File" only: binds the source settings JSON to a bean of the requested cloud type,
     * derives a source destination, tests the connection, builds the destination and converts it
     * to the stored form. Every other type gets null, which getApplicationSettings then passes to
     * nothing but CloudFileSettings.
     */
    @SneakyThrows
    private AbstractDestination getCloudFileDest(JSONApiCommon.CommonParams common, JSONObject jParam, String sBSetType, Policy policy)
    {
        if (!"Cloud File".equals(sBSetType))
        {
            return null;
        }

        // EditDestinationBean wraps the cloud destination bean of the given type
        EditDestinationBean destBean = new EditDestinationBean(false);

        String sCloudFileType = jParam.optString("CloudFileType");

        // An absent CloudFileType comes back from optString as an empty string and is rejected
        // here.
        if (sCloudFileType == null || "".equals(sCloudFileType))
        {
            throw new IllegalArgumentException("[AddBackupSet.getCloudFileDest] 'CloudFileType' is required for backup set type '" + sBSetType + "'.");
        }

        // The type string selects the bean class that the JSON settings are bound to next.
        Class beanClass = EditDestinationBean.getDestinationBeanClass(sCloudFileType, false);

        JSONObject cSettings = jParam.optJSONObject("CloudBackupSourceSettings");

        if (cSettings == null)
        {
            throw new IllegalArgumentException("[AddBackupSet.getCloudFileDest] 'CloudBackupSourceSettings' is required for backup set type '" + sBSetType + "'.");
        }

        // Jackson binding errors are thrown unwrapped through @SneakyThrows, before any connection
        // test.
        CloudDestinationBean cloudDestBean = (CloudDestinationBean)objectMapper.readValue(cSettings.toString(), beanClass);

        destBean.setCurrentDestinationBean(cloudDestBean);
        // This source destination is used only to open the session for the connection test below.
        AbstractDestination sourceDest = EditSource.getDestination(destBean, policy, true);

        // Called before both the test and the destination build, with the request and system user
        // of this call.
        TestDestination.setSysProp4Dest(common.getRequest(), common.getSysUser());

        AbstractDestination destination;
        // A failed connection test skips the destination build; any Throwable, Errors included, is
        // rewrapped as an Exception with the same message and escapes via @SneakyThrows.
        try
        {
            com.ixdaria.cbs.obs.access.user.backupSet.addWizard.TestDestination.testCloudConnection(
                    SessionManager.createSession(sourceDest, destBean, policy), null, destBean, "", true, policy);

            // The pool flag is true only when the bean type is "pool"; the certificate list and
            // host key come from the same bean that was tested.
            destination = EditDestination.getDestination(destBean, "pool".equals(destBean.getType()), "",
                    destBean.getTrustedCertificateList(), destBean.getHostKey(), true);
        }
        catch (Throwable t)
        {
            throw new Exception(t.getMessage(), t);
        }

        // A null conversion result is turned into an explicit exception instead of being stored as
        // a null destination.
        AbstractDestination result = UserConverter.toObsDestination(destination);
        if (result == null)
        {
            throw new Exception("[AddBackupSet.getCloudFileDest] Cloud destination is null or its class cannot be determined.");
        }

        // Copies the built destination's values onto the converted object before it is returned.
        UserConverter.copyDestination(result, destination);

        return result;
    }

    @SneakyThrows
    private void validateBSetType(String bSetType, String OsName)
    {
        if (DestinationUtil.isSupportedType(bSetType))
        {
            if (!"".equals(OsName)) // check OS if it has been input
            {
                if (!DestinationUtil.isSupportedPlatform(OsName, bSetType))
                {
                    throw new Exception("[Error] Backup set type '" + bSetType + "' is not supported on platform '" + OsName + "'");
                }
            }
        }
        else
        {
            // The listed names are only message text; support itself is decided by
            // DestinationUtil.isSupportedType.
            throw new Exception("[Error] " + "Backup set type should be one of the following values: " +
                    "FILE / Cloud File / Lotus Domino / Lotus Notes / Microsoft Exchange Server / " +
                    "Microsoft Exchange Mail / Microsoft Exchange Mail (MAPI) / Microsoft SQL Server / " +
                    "Microsoft Windows Virtualization / Microsoft Windows System Backup / MySQL / MariaDB / " +
                    "Office 365 Exchange Online / Google Workspace / Oracle Database Server / PostgreSQL / " +
                    "Tibero Database Server / ShadowProtect Bare Metal / Linux Bare Metal / System State / " +
                    "VMware Virtualization / Mobile");
        }
    }

    /**
     * Normalizes the platform name to one of the supported OS names.
     */
    @SneakyThrows
    private String formatOs(String sOs)
    {
        if (sOs == null)
        {
            return "";
        }
        // input is the correct value
        if (StringUtil.isEqual(OS.WINDOWS.getName(), sOs) ||
            StringUtil.isEqual(OS.MAC.getName(), sOs) ||
            StringUtil.isEqual(OS.LINUX.getName(), sOs)
            )
            return sOs;

        // map other OS names to the supported ones
        if (SystemInfo.isWindows(sOs) )
        {
            return OS.WINDOWS.getName();
        }
        else if (SystemInfo.isMac(sOs))
        {
            return OS.MAC.getName();
        }
        else if (SystemInfo.isLinuxRelated(sOs))
        {
            return  OS.LINUX.getName();
        }

        // if OS is not either of the above OS, raise an error
        throw new Exception("[Error] Invalid Platform. Please specify one of the following: " +
                OS.WINDOWS.getName() + " / " +
                OS.MAC.getName() + " / " +
                OS.LINUX.getName());

    }

    @Override
    protected String getActionName()
    {
        return "AddBackupSet";
    }

    @SneakyThrows
    private void checkBSetLimit(User user, Policy policy)
    {
        // check backup set limit
        if (user != null && policy != null)
        {
            int iCount = user.getBackupSetList(true, true).size();
            if (MaximumBackupSetsSettings.isExceed(policy, iCount))
            {
                throw new DbsException("[Error] Exceed the backup set limit.");
            }
        }
    }

    @SneakyThrows
    private EncryptionSettings getEncryptionSettings(User user,
                                                     JSONObject jParam,
                                                     boolean bRunOnServer)
    {
        if (jParam != null && jParam.has("EncryptionType"))
        {
            String sEncryptionType = jParam.optString("EncryptionType", "");
            // The empty string is an accepted value and means no encryption; anything outside the
            // four values throws with the value in the message.
            validateValue(new String[]{"DEFAULT",
                    "CUSTOM",
                    "",
                    "PASSWORD"},
                    sEncryptionType, "EncryptionType");
            if ("".equals(sEncryptionType))
            {
                // No encryption: algorithm and mode are empty, and length is 128; the key field is
                // empty for run-on-server sets and otherwise holds hashPwdSHA2 of an empty string.
                return new EncryptionSettings(
                        "",
                        "",
                        bRunOnServer ? "" : StringUtil.hashPwdSHA2(""),
                        128);     // No encryption
            }
            else if ("DEFAULT".equals(sEncryptionType))
            {
                // DEFAULT uses a key from EncryptionSettings.generateEncryptionKey, encrypted with
                // CryptoUtil under the User key names before storing, with AES, CBC and 256 fixed.
                CryptoUtil crypto = new CryptoUtil();

                return new EncryptionSettings(
                        "AES",
                        "CBC",
                        crypto.encrypt(com.ixdaria.obx.cxp.obs.User.passwordKeyName,
                                EncryptionSettings.generateEncryptionKey(),
                                com.ixdaria.obx.cxp.obs.User.encryptionKeyName1,
                                com.ixdaria.obx.cxp.obs.User.encryptionKeyName2),
                        256, sEncryptionType,
                                         EncryptionSettings.KeyType.ENCRYPT.getType());    // randomly generated key
            }
            else if ("PASSWORD".equals(sEncryptionType))
            {
                // PASSWORD accepts the supplied password only when its SHA-2 hash equals the
                // user's stored password; the plain password is then encrypted and stored as the
                // key, and a null user or a mismatch throws.
                String userPwd = jParam.optString("BackupUserPassword");
                //Validate password with user password
                if (user != null && user.getPassword().equals(StringUtil.hashPwdSHA2(userPwd)))
                {
                    CryptoUtil crypto = new CryptoUtil();

                    return new EncryptionSettings(
                            "AES",
                            "CBC",
                            crypto.encrypt(com.ixdaria.obx.cxp.obs.User.passwordKeyName,
                                    userPwd,
                                    com.ixdaria.obx.cxp.obs.User.encryptionKeyName1,
                                    com.ixdaria.obx.cxp.obs.User.encryptionKeyName2),
                            256,
                            sEncryptionType, EncryptionSettings.KeyType.ENCRYPT.getType()); // User Password encryption
                }
                else
                {
                    throw new Exception("[Error] The Backup User Password" +
                            " does not match with the existing user password");
                }
            }
            else
            {
                // CUSTOM defaults and then checks each field, so
                // {"EncryptionType":"CUSTOM","Key":"k"} gives AES, CBC and 256, while Length 192
                // or Method "cbc" throws; Key is mandatory and is stored encrypted.
                String algorithm = jParam.optString("Algorithm", "AES");
                validateValue(new String[]{"DESede", "Twofish", "AES"}, algorithm, "Algorithm");
                String method = jParam.optString("Method", "CBC");
                validateValue(new String[]{"ECB", "CBC"}, method, "Method");
                int length = jParam.optInt("Length", 256);
                validateValue(new int[]{128, 256}, length, "Length");

                validateMandatoryParameter(new String[]{"Key"}, jParam);
                CryptoUtil crypto = new CryptoUtil();

                String key = crypto.encrypt(com.ixdaria.obx.cxp.obs.User.passwordKeyName,
                        jParam.optString("Key"),
                        com.ixdaria.obx.cxp.obs.User.encryptionKeyName1,
                        com.ixdaria.obx.cxp.obs.User.encryptionKeyName2);

                return new EncryptionSettings(algorithm, method, key, length, sEncryptionType, EncryptionSettings.KeyType.ENCRYPT.getType());
            }
        }
        else
        {
            if (bRunOnServer)
            {
                // This branch is reached for all three types for which getRunOnServer can return
                // true.
                throw new DbsException("[Error] Parameter EncryptionType cannot be empty for "
                        + "Cloud File / "
                        + "Microsoft 365 Exchange Online Run on Server backup set!");
            }
            else
            {
                return new EncryptionSettings();
            }
        }
    }

    /**
     * Exact, case-sensitive linear match; the first match returns. A null input matches nothing
     * and throws "Invalid <param> null".
     */
    private void validateValue(String[] values, String sInput, String sParam)
            throws Exception
    {
        for (String sAllowedValue : values)
        {
            if (sAllowedValue.equals(sInput))
            {
                return;
            }
        }
        throw new Exception("[Error] Invalid " + sParam + " " + sInput);
    }

    /**
     * Same check for int values: Length 128 or 256 passes, and 192 throws "Invalid Length 192".
     */
    private void validateValue(int[] values, int iInput, String sParam)
            throws Exception
    {
        for (int iAllowedValue : values)
        {
            if (iAllowedValue == iInput)
            {
                return;
            }
        }
        throw new Exception("[Error] Invalid " + sParam + " " + iInput);
    }

    @SneakyThrows
    private boolean getRunOnServer(String backupSetType, JSONObject jParam, HttpServletRequest request)
    {
        if (jParam != null && backupSetType != null &&
                ("Cloud File".equals(backupSetType) ||
                        "Office 365 Exchange Online".equals(backupSetType) ||
                        "Google Workspace".equals(backupSetType)))
        {
            if (jParam.has("RunOnServer"))
            {
                if (jParam.getBoolean("RunOnServer") && DebugFlags.restrictServerRunEnable && Util.isBIAAS(request))
                {
                    throw new Exception("[Error] Run on server Cloud File or Microsoft 365 Exchange Online backup set is restricted in BIAAS");
                }
                return jParam.getBoolean("RunOnServer");
            }
            else
            {
                throw new Exception("[Error] Invalid RunOnServer");
            }
        }
        else
        {
            return false;
        }
    }

    @SneakyThrows
    private DestinationSettings getDestinationSettings(User user, String backupSetType,
                                                       boolean runOnServer, JSONObject jParam)
    {
        if (backupSetType == null || jParam == null)
        {
            throw new IllegalArgumentException("[AddBackupSet.getDestinationSettings] sBSetType or jParam is null");
        }

        List<AbstractDestination> destinationList = new ArrayList<AbstractDestination>();

        JSONArray jDestList = jParam.has("DestinationList") ? jParam.getJSONArray("DestinationList") : null;

        // check: combination of pre-destination should not exceed the maximum
        UpdateBackupSet.checkNoOfPreDest(runOnServer, jDestList, null);

        BackupDestinationSettings bkpDestSettingsInPolicy = UpdateBackupSet.getBkpDestSettingsInPolicy(user);

        // Each standard destination gets timestamp plus its list index, so with base 1000, entries
        // at indexes 0 and 2 get 1000 and 1002; predefined entries use up indexes too, so there
        // can be gaps.
        long timestamp = System.currentTimeMillis(); // for unique destID such as 1436751470708/1436751470709/1436751470710

        for (int i=0; jDestList!=null && i<jDestList.length(); i++)
        {
            JSONObject jDestInputSettings = jDestList.getJSONObject(i);
            // getString throws when an entry has no Type, even for a predefined entry that does
            // not use it.
            String destType = jDestInputSettings.getString("Type");

            // check if it is predefined destination
            if (UpdateBackupSet.isPredefinedDest(jDestInputSettings))
            {
                String destID = jDestInputSettings.optString("Id", null);
                // check if the pre-defined destination id exists
                UpdateBackupSet.checkPreDest(null, runOnServer, destID, jDestInputSettings, jDestList);

                SystemDestination bSetDestSystem = new SystemDestination(destID, false, new ProgressBean(ProgressBean$Type.BACKUP),
                                                                         new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
                destinationList.add(bSetDestSystem);
            }
            else
            {
                // check if it is prohibited
                if (!UpdateBackupSet.isSupportedStdDest(runOnServer, destType))
                {
                    throw new DbsException("[Error] '" + destType + "' destination is prohibited!");
                }

                // Check for duplicated connection
                if (UpdateBackupSet.isDuplicatedDestName(jDestInputSettings, null, jDestList))
                {
                    throw new DbsException("[Error] The destination name '" +
                            UpdateBackupSet.getDestParam(jDestInputSettings, "Name") + "' is already in use!");
                }

                // Check for duplicated connection type
                if (UpdateBackupSet.isDuplicatedDestType(jDestInputSettings, null, jDestList))
                {
                    throw new DbsException("[Error] Duplicated '" + destType + "' destination is found!");
                }

                if (!UpdateBackupSet.isAllow2AddStdDest(jDestInputSettings, bkpDestSettingsInPolicy))
                {
                    throw new DbsException("[Error] '" + destType + "' destination is prohibited by group policy!");
                }

                // Entries for which getSupportedStdDest returns null are left out of the list
                // without an error.
                AbstractDestination bSetDest = UpdateBackupSet.getSupportedStdDest(jDestInputSettings, destType, timestamp+i);
                if (bSetDest != null)
                {
                    destinationList.add(bSetDest);
                }
            }
        }
        return new DestinationSettings(1, destinationList);
    }

    /**
     * Construct the applicationSettings object for addition
     */
    private AbstractApplicationSettings getApplicationSettings(String bsetType, boolean runOnServer, AbstractDestination destination, String version, String exMailMode)
    {
        AbstractApplicationSettings applicationSettings = BackupSet.getApplicationSettingsInstance(bsetType);
        if (applicationSettings instanceof CloudFileSettings)
        {
            ((CloudFileSettings) applicationSettings).setRunOnServer(runOnServer);
            ((CloudFileSettings) applicationSettings).setDestination(destination);
        }
        else if (applicationSettings instanceof Office365ExchangeOnlineSettings)
        {
            ((Office365ExchangeOnlineSettings) applicationSettings).setRunOnServer(runOnServer);
        }
        else if (applicationSettings instanceof GoogleWorkspaceSettings)
        {
            ((GoogleWorkspaceSettings) applicationSettings).setRunOnServer(runOnServer);
        } else if (applicationSettings instanceof MSExMailboxSettings) {
            // In EWS mode the source is created here with a new generated ID, and its user-list
            // request carries the server version derived from the resolved version, empty lists
            // and a NOT_SET status.
            if ("Microsoft Exchange Mail (MAPI)".equals(bsetType) && "EWS".equals(exMailMode)) {
                ((MSExMailboxSettings) applicationSettings).setSource(new ExchangeServerMailSource(
                        Key.generateID(),
                        "",
                        new ListUsersRequest(
                                new ArrayList<>(),
                                BackupSet.getExchangeServerMailRequestServerVersion(version),
                                "",
                                "",
                                new ArrayList<>(0),
                                ListAllUsersStatus.NOT_SET,
                                null,
                                null),
                        false));
            }
            ((MSExMailboxSettings) applicationSettings).setVersion(version);
            ((MSExMailboxSettings) applicationSettings).setMode(exMailMode);
        }

        return applicationSettings;
    }

    @SneakyThrows
    public void validateVersion(String backupSetType, String version)
    {
        if (backupSetType == null || "".equals(backupSetType) || !("VMware Virtualization".equals(backupSetType) ||
                "Microsoft Windows Virtualization".equals(backupSetType) ||
                "Microsoft Exchange Server".equals(backupSetType) ||
                ("Microsoft Exchange Mail (MAPI)".equals(backupSetType))))
        {
            return;
        }

        if ("VMware Virtualization".equals(backupSetType))
        {
            if (version == null || "".equals(version))
            {
                throw new Exception("'" + VM_VERSION + "' for '" + backupSetType + "' cannot be empty.");
            }
            UpdatePolicyGroup.checkVMWareVersion(version);  // validate version for VMware
        }
        else if ("Microsoft Windows Virtualization".equals(backupSetType))
        {
            if (version == null || "".equals(version))
            {
                throw new Exception("'" + MS_VM_VERSION + "' for '" + backupSetType + "' cannot be empty.");
            }
            UpdatePolicyGroup.checkVersion(version, IConstant$Module.MSVM.getName(), HyperVUtils.serverVersions);
        }
        else if ("Microsoft Exchange Server".equals(backupSetType))
        {
            if (version == null || "".equals(version))
            {
                throw new Exception("'" + VERSION + "' for '" + backupSetType + "' cannot be empty.");
            }
            UpdatePolicyGroup.checkVersion(version, IConstant$Module.MSEXCHANGE.getName(), ExchangeVersions.VERSIONS_NO_DAG2010);
        }
        else if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType))
        {
            if (version == null || "".equals(version))
            {
                throw new Exception("'" + MS_MAPI_EX_VERSION + "' for '" + backupSetType + "' cannot be empty.");
            }
            UpdatePolicyGroup.checkVersion(version, IConstant$Module.MSEXCHANGE_MAIL.getName(), MapiConfig.VERSIONS);
        }
    }

    @SneakyThrows
    private void validateBkpMethodType(String bSetType, String bkpMode)
    {
        if(bSetType == null || "".equals(bSetType) || !"Microsoft SQL Server".equals(bSetType))
        {
            return;
        }

        if ("Microsoft SQL Server".equals(bSetType) && !"".equals(bkpMode) && !"0".equals(bkpMode) && !"1".equals(bkpMode))
        {
            throw new Exception("Invalid 'BackupMode' for '"+ bSetType +"'!");
        }
    }

    @SneakyThrows
    private void validateExMailMode(String version, String backupSetType, String exMailMode)
    {
        if (("Microsoft Exchange Mail (MAPI)".equals(backupSetType)) && (exMailMode != null))
        {
            boolean isEWS = "EWS".equals(exMailMode);
            if (!isEWS && !"MAPI".equals(exMailMode))
            {
                throw new Exception("[Error] Invalid 'Mode'. Please specify one of the following: EWS / MAPI");
            }
            else if (isEWS && version != null && !"".equals(version) &&
                    !ExchangeVersionUtil.isExchange2013OrLater(version))
            {
                throw new Exception("[Error] 'EWS' Mode is not supported for version below Exchange Server 2013.");
            }
        }
    }
}

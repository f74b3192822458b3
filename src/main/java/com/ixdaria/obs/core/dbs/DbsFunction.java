/*
 * Creates, validates and removes backup user accounts on top of the user cache manager, and
 * reports which of a user's backup sets have running or pending jobs. Adding a user runs
 * login-name checks, an uniqueness check across admins and redirector registration. It then runs
 * quota checks against the reseller owner and the license, builds the user from a template's
 * module settings with license-gated add-ons, and creates the home folder before caching and
 * writing the user. Trial registration follows a similar order but takes its settings from the
 * owner's free-trial form and skips the quota checks. Removal stops migration and running jobs,
 * renames the home folder for deferred deletion, clears the user's records, and queues the
 * destinations of the removed backup sets through refreshDestinations.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.afc.net.HttpsClient;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ContainerSettings;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.InfoXmlWriter;
import com.ixdaria.cbs.LicenseProduct;
import com.ixdaria.cbs.TransferOptions;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.cbs.UserLogRow;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.core.pol.PasswordPolicyChecker;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccess$HostQuotaCheckType;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DelBSetBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$DestinationQuota;
import com.ixdaria.obs.api.json.user.UpdateUserProfile;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.PendingEmail;
import com.ixdaria.obs.core.dbs.admin.PendingEmail$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.MigrateV6Data;
import com.ixdaria.obs.core.job.RemoveMigratedV6DataJob;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob.ServerJob;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;
import com.ixdaria.obs.obc7.DeleteFileManager;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.MobileBackupSettings;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import jakarta.servlet.http.HttpServletRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract layer over UserCacheManager; the overrides delegate to the superclass, and the
 * password-based logins add a login log entry on the returned user.
 */
public abstract class DbsFunction extends UserCacheManager
{
    public static String resetState()
    {
        // Yields a new value on every call that is a millisecond or more after the last one, as
        // the decimal text of the current epoch milliseconds; the class stores nothing.
        return Long.toString(System.currentTimeMillis());
    }

    public User login(String loginName, boolean validate)
    {
        // Delegates with the superclass's third boolean fixed to false; no login log entry is
        // written on this path, unlike the password-based logins below.
        return super.login(loginName, validate, false);
    }

    public User loginWithSuffix(String loginName, boolean validate, String adminName)
    {
        // Same as login(String, boolean) but resolves the name under the given admin's suffix; the
        // third boolean is again fixed to false.
        return super.loginWithSuffix(loginName, validate, false, adminName);
    }

    @Override
    public User getUser(String loginName, String adminName) throws UserNotFoundException
    {
        return super.getUser(loginName, adminName);
    }

    @Override
    public User loginWithFlags(String loginName, String password, boolean trusted, String loginTokenSession)
    {
        User user = super.loginWithFlags(loginName, password, trusted, loginTokenSession);
        // The login is logged only after the superclass returns; if the superclass throws, no
        // login entry is written.
        user.logLogin();

        return user;
    }

    @Override
    public User login(String loginName, String password, String owner)
    {
        User user = super.login(loginName, password, owner);
        // Same logging rule as loginWithFlags: the entry is written on the returned user after a
        // successful superclass login.
        user.logLogin();

        return user;
    }

    @SneakyThrows
    public User addUser(String loginName, String oldPassword, String newPassword, String alias, String email, String language, String isDemoUser, String timeZone, String homeDir, long quota, boolean oracleFlag, boolean postgreSqlFlag, boolean proxmoxVEFlag, boolean tiberoFlag, boolean msSqlFlag, boolean msExchangeFlag, boolean lotusDominoFlag, boolean lotusNotesFlag, boolean mySqlFlag, boolean mariaDBFlag, boolean linuxBareMetalFlag, boolean inFileDeltaFlag, boolean msExchangeMailboxFlag, boolean nasClientFlag, long lngBandwidth, boolean shadowCopyFlag, String strNotes, ArrayList<Contact> contacts, boolean revisionFlag, long exchangeDataLimit, String clientType, String adGroups, boolean ldapUser, long lastDeleteTime, long lastDisableTime, boolean cdpFlag, List<String> extraLog, boolean o5Job, boolean userSuspendEnable, long userSuspendDate, boolean shadowProtectFlag, boolean winSystemFlag, boolean msHyperVFlag, long msHyperVQuota, boolean vmWareFlag, long vmWareQuota, String ownerLoginName, TransferOptions dbTransferOptions, ContainerSettings dbContainerSettings, String pageName, String strAccountStatus, boolean winSystemStateFlag, boolean mobileFlag, long mobileQuota, boolean mobileV2Flag, long quotaSpare, String msHyperVQuotaType, String vmQuotaType, boolean office365MailFlag, long office365MailQuotaGB, boolean googleWorkspaceFlag, long googleWorkspaceFlagQuotaGB, boolean openDirectFlag, long affectedQuotaGB, long hostQuota, boolean hostQuotaEnable, long runDirectQuota, boolean runDirectQuotaEnable, boolean qnapFlag, HttpServletRequest request, boolean flag, boolean deduplicationFlag, boolean enableRunDirect)
    {
        // Debug tracing only; the identifier is the login name with the owner's admin suffix, the
        // same key used for the auto home folder below.
        if(DebugFlags.lbDebug)
        {
            String identifier = UserKeyBuilder.appendAdminSuffix(loginName, ownerLoginName);
            ServerConfig.getSystemLogger().log("[Debug:UserLock] DbsManager.AddUser. Thread=" + Thread.currentThread().getName(), identifier, "", SystemLog.Type.SystemInfo);
        }

        // check the login name for leading or trailing white-space and dots
        if(loginName.startsWith(" "))
        {
            throw new LeadingWhiteSpaceException("The login name starts with whitespace");
        }

        if(loginName.endsWith(" "))
        {
            throw new TrailingSpaceException("The login name ends with whitespace");
        }

        if(loginName.startsWith("."))
        {
            throw new LeadingDotException("The login name starts with dot(.)");
        }

        if(loginName.endsWith("."))
        {
            throw new EndsWithDotException("The login name ends with dot(.)");
        }

        if(containsInvalidChar(loginName))
        {
            throw new ContainsInvalidCharactersException("The login name contains invalid characters.");
        }

        // check if the login name is already used
        checkAdminLoginNameUnused(ownerLoginName, loginName);

        // Registers the new login with the redirector account of the owner, or of the first
        // ADMIN-role admin when the owner is blank; see updateRdrAdmin.
        updateRdrAdmin(loginName, ownerLoginName, pageName);

        // user object used for the quota checks, its module settings are copied to the new user below
        User templateUser = new User(loginName);

        // The template gets the owner, type, client type, host and run-direct quotas and the
        // requested module flags, so the quota checks can measure the new user against the users
        // the admin already owns.
        templateUser.setHostQuotaEnabled(hostQuotaEnable);
        templateUser.setHostQuota(hostQuota);
        templateUser.setOwner(ownerLoginName);

        templateUser.setType(isDemoUser);
        templateUser.setClientType(clientType);
        templateUser.setRunDirectQuotaEnabled(runDirectQuotaEnable);
        templateUser.setRunDirectQuota(runDirectQuota);

        ModuleSettings moduleSettings = templateUser.getModuleSettings();
        moduleSettings.setMSExchangeBackupEnabled(msExchangeFlag);
        moduleSettings.setMSExchangeMailboxBackupEnabled(msExchangeMailboxFlag);
        moduleSettings.setMSExMailboxQuota(exchangeDataLimit);
        moduleSettings.setMSHyperVBackupEnabled(msHyperVFlag);
        moduleSettings.setMSHyperVVMQuotaType(msHyperVQuotaType);
        moduleSettings.setMSHyperVVMQuota(msHyperVQuota);
        moduleSettings.setNasClientEnabled(nasClientFlag);
        moduleSettings.setQnapEnabled(qnapFlag);
        moduleSettings.setMobileEnabled(mobileFlag);
        moduleSettings.setMobileQuota(mobileQuota);
        moduleSettings.setMobileV2Enabled(mobileV2Flag);
        // The Mobile V2 quota is fixed at 10 when Mobile V2 is requested and 0 otherwise, whatever
        // mobileQuota holds; the new user later copies this value from the template.
        moduleSettings.setMobileV2Quota(mobileV2Flag ? 10L : 0L);
        moduleSettings.setOffice365MailEnabled(office365MailFlag);
        moduleSettings.setOffice365MailQuota(office365MailQuotaGB);
        moduleSettings.setGoogleWorkspaceEnabled(googleWorkspaceFlag);
        moduleSettings.setGoogleWorkspaceQuota(googleWorkspaceFlagQuotaGB);
        moduleSettings.setOpenDirectEnabled(openDirectFlag);
        moduleSettings.setVMwareBackupEnabled(vmWareFlag);
        moduleSettings.setVMwareVMQuotaType(vmQuotaType);
        moduleSettings.setVMwareVMQuota(vmWareQuota);
        moduleSettings.setDeduplicationEnabled(deduplicationFlag);

        LicenseProduct licenseProduct = ServerConfig.getLicenseProduct();
        License2 license = licenseProduct.getLicense();

        // check the quota of a reseller owner
        Admin admin = AccountManager.getAdminByName(templateUser.getOwner());
        // Only a reseller owner is checked against its own quotas; getAdminByName must return an
        // admin here, since isResellerSysUser is called on it without a null check.
        if(admin.isResellerSysUser()) 
        {
            List users = UpdateUserProfile.getAdminOwnedUsers(admin, templateUser);
            try
            {
                ShowAccess.checkSysUserQuota(templateUser, admin, users, true, true, request, ShowAccess$HostQuotaCheckType.SUB_ADMIN); // built 7-arg check (it reads the admin/licence quotas itself; License2 has no quota limits to pass)
            }
            catch(Exception ne) // checkSysUserQuota rethrows its QuotaExceededException undeclared (as UpdateUserProfile); throw ne rethrows it as is
            {
                // With flag false the quota message is flattened to one line, each newline
                // becoming a space, and wrapped in DbsException; with flag true the original
                // exception propagates.
                if (!flag) throw new DbsException(StringUtil.StringReplace(ne.getMessage(), "\n", " "));
                throw ne;
            }
        }

        // check the quota limits of the license key
        Admin licAdmin = ShowAccess.getLicCheckAdmin(license);
        // The license check runs for every new user, against the admin returned by
        // getLicCheckAdmin and its owned users, with the same flag-dependent error handling as the
        // reseller check.
        List users = UpdateUserProfile.getAdminOwnedUsers(licAdmin, templateUser);
        try
        {
            ShowAccess.checkSysUserQuota(templateUser, licAdmin, users, true, true, request, ShowAccess$HostQuotaCheckType.LICENSE_KEY); // built 7-arg check (it reads the admin/licence quotas itself; License2 has no quota limits to pass)
        }
        catch(Exception ne) // checkSysUserQuota rethrows its QuotaExceededException undeclared (as UpdateUserProfile); throw ne rethrows it as is
        {
            if (!flag) throw new DbsException(StringUtil.StringReplace(ne.getMessage(), "\n", " "));
            throw ne;
        }

        // For that product code with the FBS option on, a requested quota above 10 GiB
        // (10737418240 bytes) is set to 1 GiB (1073741824 bytes); for example 20 GiB becomes
        // 1073741824, while exactly 10 GiB is kept.
        if(licenseProduct.getProductCode().startsWith("free.backup.example") && ServerConfig.getServerConfigForm().isUseFbs() && quota > 10 * 1024 * 1024 * 1024L)
        {
            quota = 1024 * 1024 * 1024L;
        }

        // A home dir starting with AUTO is replaced by an allocated storage folder plus the
        // suffixed identifier, so the rest of the AUTO text is dropped; allocation uses the quota
        // after the reduction above.
        if(homeDir.startsWith("AUTO"))
        {
            String identifier = UserKeyBuilder.appendAdminSuffix(loginName, ownerLoginName);
            File dir = allocateUserHome(quota, AccountManager.getAdminByName(ownerLoginName));
            homeDir = dir.getAbsolutePath() + File.separator + identifier;
        }

        // Saves the license counters before any requestQuota call below, so a refused add-on can
        // roll back every unit already granted in this call.
        licenseProduct.saveCounts();

        ArrayList<String> groupList = new ArrayList<String>();
        // put the default and subadmin groups of a top-level reseller into the user group list
        if(ServerConfig.isSubscriptionEnabled())
        {
            if(admin != null && admin.isTopLevelResellerSysUser())
            {
                Admin$SubscriptionSettings subSett = admin.getSubscriptionSettings();
                String defaultGroupID = subSett.getDefaultGroupID();
                if(defaultGroupID != null && !"".equals(defaultGroupID)) 
                {
                    groupList.add(defaultGroupID);
                }

                String subadminGroupID = subSett.getSubadminGroupID();
                if(subadminGroupID != null && !"".equals(subadminGroupID)) 
                {
                    groupList.add(subadminGroupID);
                }
            }
        }
        // Group "1" is appended last in every case, so the policy is built even without
        // subscription groups; with both reseller groups set the list is [default, subadmin, "1"].
        groupList.add("1");
        Policy policy = PolicyUtil.getPolicy(groupList, false);

        // LDAP users skip the password policy check; newPassword is still stored on the user below
        // in both cases.
        if(!ldapUser)
        {
            // plug in policy password policy checking
            PasswordPolicyChecker.checkPasswordChange(newPassword, oldPassword, "", null, policy, null, false);
        }

        // The user that is saved is a fresh object; the template above serves the quota checks and
        // is the source of several module flags copied further down.
        User newUser = new User(loginName);
        newUser.setPassword(newPassword);
        // Password age starts at the registration date, so any policy based on the last password
        // change counts from account creation.
        newUser.getPasswordHistory().setPasswordLastModifiedTime(newUser.getRegistrationDate());
        newUser.setAlias(alias);
        newUser.setLanguage(language);
        newUser.setType(isDemoUser);
        newUser.setTimezone(timeZone);
        newUser.setHostname(CbsConfig.getInstance().getHostname());
        newUser.setHomeDir(homeDir);
        newUser.setQuota(quota);
        newUser.setBandwidth(lngBandwidth);
        newUser.setClientType(clientType);
        ArrayList<Long> adGroupList = new ArrayList<Long>();
        // AD groups: null or empty gives [1]; exactly "0" gives an empty list; otherwise
        // comma-separated IDs are parsed, skipping "0" entries and logging non-numeric ones, so
        // "3,0,x,5" gives [3, 5].
        if(adGroups == null || adGroups.length() == 0)
        {
            adGroupList.add(1L);
        }
        else if(!"0".equals(adGroups))
        {
            String adGroupID[] = adGroups.split(",");
            for(String str : adGroupID)
            {
                if("0".equals(str))
                {
                    // ignore
                    continue;
                }
                try
                {
                    adGroupList.add(Long.parseLong(str));
                }
                catch(NumberFormatException ne)
                {
                    ServerConfig.getSystemLogger().logException("DbsManager.addUser", ne, loginName, "", SystemLog.Type.SystemError);
                }
            }
        }
        newUser.setAdGroups(adGroupList);
        // The alias and email become the user's first contact; the email is not tested for
        // emptiness here, unlike the trial path.
        newUser.addSubKey(new Contact(alias, email));

        ModuleSettings newModuleSettings = newUser.getModuleSettings();
        // Quota types are only overwritten when given, so a null keeps whatever the new
        // ModuleSettings already holds.
        if(msHyperVQuotaType != null)
        {
            newModuleSettings.setMSHyperVVMQuotaType(msHyperVQuotaType);
        }
        if(vmQuotaType != null)
        {
            newModuleSettings.setVMwareVMQuotaType(vmQuotaType);
        }

        // add-on modules must be enabled by the license and, for paid users, have license quota left
        boolean licensed = false;

        // licensed is shared by the gated add-on blocks and is reassigned only inside a block
        // whose flag is set; each setter also tests that block's own flag and quota result, so a
        // value left by an earlier block never enables a later add-on.
        boolean dominoQuotaCheck = false;
        // Pattern for each gated add-on: not licensed logs and leaves the check false; a PAID
        // user, compared case-insensitively, must obtain one license unit from requestQuota; any
        // other type passes without consuming a unit.
        if(lotusDominoFlag)
        {
            licensed = license.isLotusDominoEnabled();
            if(!licensed)
            {
                ServerConfig.getSystemLogger().log(" Adding User='" + loginName + "' Lotus Domino not enabled by license.", loginName, "", SystemLog.Type.SystemInfo);
            }
            else if("PAID".equalsIgnoreCase(isDemoUser))
            {
                dominoQuotaCheck = licenseProduct.requestQuota("domino", 1L, 0L) > 0L;
            }
            else
            {
                // non-paid user
                dominoQuotaCheck = true;
            }
        }
        // For example a PAID user asking for Domino on a license that allows it but has no units
        // left gets false here and, further down, the add-on quota exception.
        newModuleSettings.setLotusDominoBackupEnabled(licensed && lotusDominoFlag && dominoQuotaCheck);

        boolean notesQuotaCheck = false;
        if(lotusNotesFlag)
        {
            licensed = license.isLotusNotesEnabled();
            if(!licensed)
            {
                ServerConfig.getSystemLogger().log(" Adding User='" + loginName + "' Lotus Notes not enabled by license.", loginName, "", SystemLog.Type.SystemInfo);
            }
            else if("PAID".equalsIgnoreCase(isDemoUser))
            {
                notesQuotaCheck = licenseProduct.requestQuota("notes", 1L, 0L) > 0L;
            }
            else
            {
                // non-paid user
                notesQuotaCheck = true;
            }
        }
        newModuleSettings.setLotusNotesBackupEnabled(licensed && lotusNotesFlag && notesQuotaCheck);

        boolean exchangeQuotaCheck = false;
        if(msExchangeFlag)
        {
            licensed = license.isMSExchangeEnabled();
            if(!licensed)
            {
                ServerConfig.getSystemLogger().log(" Adding User='" + loginName + "' Microsoft Exchange not enabled by license.", loginName, "", SystemLog.Type.SystemInfo);
            }
            else if("PAID".equalsIgnoreCase(isDemoUser))
            {
                exchangeQuotaCheck = licenseProduct.requestQuota("msexchange", 1L, 0L) > 0L;
            }
            else
            {
                // non-paid user
                exchangeQuotaCheck = true;
            }
        }
        // This overrides the Exchange flag that was copied onto the template, so Exchange ends up
        // enabled only when licensed and, for a paid user, granted a unit.
        newModuleSettings.setMSExchangeBackupEnabled(licensed && msExchangeFlag && exchangeQuotaCheck);

        boolean sqlQuotaCheck = false;
        if(msSqlFlag)
        {
            licensed = license.isMSSQLEnabled();
            if(!licensed)
            {
                ServerConfig.getSystemLogger().log(" Adding User='" + loginName + "' MS SQL not enabled by license.", loginName, "", SystemLog.Type.SystemInfo);
            }
            else if("PAID".equalsIgnoreCase(isDemoUser))
            {
                sqlQuotaCheck = licenseProduct.requestQuota("sql", 1L, 0L) > 0L;
            }
            else
            {
                // non-paid user
                sqlQuotaCheck = true;
            }
        }
        newModuleSettings.setMSSQLBackupEnabled(licensed && msSqlFlag && sqlQuotaCheck);

        boolean oracleQuotaCheck = false;
        if(oracleFlag)
        {
            licensed = license.isOracleEnabled();
            if(!licensed)
            {
                ServerConfig.getSystemLogger().log(" Adding User='" + loginName + "' Oracle not enabled by license.", loginName, "", SystemLog.Type.SystemInfo);
            }
            else if("PAID".equalsIgnoreCase(isDemoUser))
            {
                oracleQuotaCheck = licenseProduct.requestQuota("oracle", 1L, 0L) > 0L;
            }
            else
            {
                // non-paid user
                oracleQuotaCheck = true;
            }
        }
        newModuleSettings.setOracleBackupEnabled(licensed && oracleFlag && oracleQuotaCheck);

        // These add-ons need only the license bit and the requested flag; no license unit is
        // requested for them and they never trigger the add-on quota exception.
        newModuleSettings.setMySQLBackupEnabled(license.isMySQLEnabled() && mySqlFlag);
        newModuleSettings.setMariaDBBackupEnabled(license.isMariaDBEnabled() && mariaDBFlag);
        newModuleSettings.setLinuxBareMetalBackupEnabled(license.isLinuxBareMetalEnabled() && linuxBareMetalFlag);
        newModuleSettings.setPostgreSQLBackupEnabled(license.isPostgreSQLEnabled() && postgreSqlFlag);
        newModuleSettings.setProxmoxVEBackupEnabled(license.isProxmoxVEEnabled() && proxmoxVEFlag);
        newModuleSettings.setTiberoBackupEnabled(license.isTiberoEnabled() && tiberoFlag);

        boolean deltaQuotaCheck = false;
        if(inFileDeltaFlag)
        {
            licensed = license.isInFileDeltaEnabled();
            if(!licensed)
            {
                ServerConfig.getSystemLogger().log(" Adding User='" + loginName + "' Infile-delta not enabled by license.", loginName, "", SystemLog.Type.SystemInfo);
            }
            else if("PAID".equalsIgnoreCase(isDemoUser))
            {
                deltaQuotaCheck = licenseProduct.requestQuota("infile-delta", 1L, 0L) > 0L;
            }
            else
            {
                // non-paid user
                deltaQuotaCheck = true;
            }
        }
        newModuleSettings.setInFileDeltaEnabled(licensed && inFileDeltaFlag && deltaQuotaCheck);

        boolean shadowCopyQuotaCheck = false;
        if(shadowCopyFlag)
        {
            licensed = license.isShadowCopyEnabled();
            if(!licensed)
            {
                ServerConfig.getSystemLogger().log(" Adding User='" + loginName + "' Shadow Copy not enabled by license.", loginName, "", SystemLog.Type.SystemInfo);
            }
            else if("PAID".equalsIgnoreCase(isDemoUser))
            {
                shadowCopyQuotaCheck = licenseProduct.requestQuota("shadow-copy", 1L, 0L) > 0L;
            }
            else
            {
                // non-paid user
                shadowCopyQuotaCheck = true;
            }
        }
        newModuleSettings.setShadowCopyEnabled(licensed && shadowCopyFlag && shadowCopyQuotaCheck);

        // The remaining modules take their enabled flags from the template, which holds the
        // requested values set earlier, and their quotas straight from the parameters.
        newModuleSettings.setMSExchangeMailboxBackupEnabled(templateUser.isMSExchangeMailboxBackupEnabled());
        newModuleSettings.setMSExMailboxQuota(exchangeDataLimit);
        newModuleSettings.setNasClientEnabled(templateUser.isNasClientEnabled());
        newModuleSettings.setQnapEnabled(templateUser.isQnapEnabled());
        newModuleSettings.setMSHyperVBackupEnabled(templateUser.isMSHyperVBackupEnabled());
        newModuleSettings.setMSHyperVVMQuota(msHyperVQuota);
        newModuleSettings.setVMwareBackupEnabled(templateUser.isVMwareBackupEnabled());
        newModuleSettings.setVMwareVMQuota(vmWareQuota);
        newModuleSettings.setMobileEnabled(templateUser.isMobileEnabled());
        newModuleSettings.setMobileQuota(mobileQuota);
        newModuleSettings.setOffice365MailEnabled(templateUser.isOffice365MailEnabled());
        newModuleSettings.setOffice365MailQuota(office365MailQuotaGB);
        newModuleSettings.setGoogleWorkspaceEnabled(templateUser.isGoogleWorkspaceEnabled());
        newModuleSettings.setGoogleWorkspaceQuota(googleWorkspaceFlagQuotaGB);
        newModuleSettings.setOpenDirectEnabled(templateUser.isOpenDirectEnabled());
        newModuleSettings.setMobileV2Enabled(templateUser.isMobileV2Enabled());
        newModuleSettings.setMobileV2Quota(templateUser.getMobileV2Quota());
        newModuleSettings.setDeduplicationEnabled(templateUser.isDeduplicationEnabled());

        // throw AddOnModulesQuotaExceededException
        if(lotusDominoFlag && !dominoQuotaCheck || lotusNotesFlag && !notesQuotaCheck || msExchangeFlag && !exchangeQuotaCheck || msSqlFlag && !sqlQuotaCheck || oracleFlag && !oracleQuotaCheck || inFileDeltaFlag && !deltaQuotaCheck || shadowCopyFlag && !shadowCopyQuotaCheck)
        {
            // Reached when any requested gated add-on was refused, whether by the license bit or
            // by quota; modules that were not gated are passed with true as their check result.
            String quotaExceededMessage = AddOnModulesQuotaExceededException.buildQuotaMessage(lotusDominoFlag, dominoQuotaCheck, lotusNotesFlag, notesQuotaCheck, msExchangeFlag, exchangeQuotaCheck, msSqlFlag, sqlQuotaCheck, oracleFlag, oracleQuotaCheck, inFileDeltaFlag, deltaQuotaCheck, shadowCopyFlag, shadowCopyQuotaCheck, msExchangeMailboxFlag, true, nasClientFlag, true, msHyperVFlag, true, vmWareFlag, true, mobileFlag, true, mobileV2Flag, true, office365MailFlag, true, googleWorkspaceFlag, true, openDirectFlag, true, qnapFlag, true);

            // restore the license counts saved earlier
            licenseProduct.restoreCounts();

            throw new AddOnModulesQuotaExceededException(quotaExceededMessage);
        }

        // CDP, ShadowProtect and the two Windows system modules are set straight from the
        // parameters without a license test.
        newModuleSettings.setCDPEnabled(cdpFlag);
        newModuleSettings.setShadowProtectBackupEnabled(shadowProtectFlag);
        newModuleSettings.setMSWindowsSystemBackupEnabled(winSystemFlag);
        newModuleSettings.setMSWindowsSystemStateBackupEnabled(winSystemStateFlag);

        newUser.setHostQuota(hostQuota);
        newUser.setHostQuotaEnabled(hostQuotaEnable);

        newUser.setRunDirectQuota(runDirectQuota);
        newUser.setRunDirectQuotaEnabled(runDirectQuotaEnable);

        newUser.setNotes(strNotes);
        LdapSettings ldapSettings = newUser.getLdapSettings();
        // ldap user is not required to input password
        ldapSettings.setLdapUser(ldapUser);
        ldapSettings.setLastDeleteTime(lastDeleteTime);
        ldapSettings.setLastDisableTime(lastDisableTime);
        newUser.setOwner(ownerLoginName);
        UserSuspendSettings userSuspendSettings = newUser.getUserSuspendSettings();
        userSuspendSettings.setEnabled(userSuspendEnable);
        userSuspendSettings.setDate(userSuspendDate);
        // The same group list that selected the password policy is stored as the user's group
        // membership.
        newUser.getGroupPolicySettings().setUserGroupIDList(groupList);

        // apply the account status if provided
        if("ENABLE".equals(strAccountStatus) || "SUSPENDED".equals(strAccountStatus))
        {
            // Only ENABLE and SUSPENDED are applied; any other value, including null, leaves the
            // status the new User already has.
            newUser.setStatus(strAccountStatus);
        }

        // The user starts with new, default mobile authentication and mobile backup settings
        // objects.
        MobileAuthenticationSettings settings = new MobileAuthenticationSettings();
        newUser.setMobileAuthenticationSettings(settings);
        MobileBackupSettings mobileBackupSettings = new MobileBackupSettings();
        newUser.setMobileBackupSettings(mobileBackupSettings);

        newUser.setQuotaSettingMigrated(true);

        // Creates the home folder and its parents when missing, before the user is cached and
        // written, so the write has a folder to go to.
        File directory = new File(homeDir);
        if(!FileUtil.exists(directory))
        {
            FileUtil.mkdirs(directory);
        }

        // Cached before it is written, so lookups by other code during and after the write find
        // the new user.
        ServerConfig.getUserCacheManager().add(newUser);
        newUser.write();

        newUser.logUserInfo("Add New User", newUser, extraLog);

        // to send request to FBS to register the account.
        if(ServerConfig.getLicenseProduct().getProductCode().startsWith("free.backup.example") && ServerConfig.getServerConfigForm().isUseFbs())
        {
            // FBS registration failures are logged and swallowed; the user stays created and the
            // count update below still runs.
            try
            {
                registerFbsUser(loginName, email);
            }
            catch(Exception e)
            {
                String msg = MessageFormat.format("[addUser] User=''{0}'' Email=''{1}''.", loginName, email);
                ServerConfig.getSystemLogger().logException(msg, e, newUser.getLongLoginName(), "", SystemLog.Type.SystemInfo);
            }
        }

        ServerConfig.getUserCountUpdater().update();

        ServerConfig.getSystemLogger().logAudit(newUser.getOwner(), "[Create Backup User] Created backup user \"" + newUser.getLongLoginName() + "\"");

        // Run-direct registration uses the short name from getName, not the long login name with
        // the owner suffix.
        if(enableRunDirect)
        {
            ServerConfig.getRunDirectManager().addUser(newUser.getName()); // getRunDirectJobManager: the run-direct manager
        }

        return newUser;
    }

    /**
     * Adds a trial user with the default AD group.
     */
    public User addTrialUser(String loginName, String oldPassword, String newPassword, String alias, String email, String timeZone, String language, String clientType, String referralKey, String ownerId, ArrayList<String> extraLog, String pageName) throws DbsException, IOException
    {
        // The AD group is fixed to "1" as text; every other trial setting comes from the owner's
        // free-trial form inside registerFreeTrialUser.
        String adGroup = Long.toString(1L);
        if(DebugFlags.lbDebug)
        {
            ServerConfig.getSystemLogger().log("[Debug:UserLock] DbsManager.AddTrialUser. Thread=" + Thread.currentThread().getName(), loginName, "", SystemLog.Type.SystemInfo);
        }
        User user = registerFreeTrialUser(loginName, oldPassword, newPassword, alias, email, timeZone, language, clientType, adGroup, referralKey, ownerId, extraLog, pageName);

        return user;
    }

    /**
     * Creates a trial user whose settings come from the effective free-trial form of the admin
     * matched by the request host. Unlike addUser it runs no reseller or license quota checks and
     * requests no add-on license units, and it logs the user info before the write. Throws
     * DbsException when free trial is disabled, the name is rejected or taken, or FBS reports the
     * referral key as used.
     */
    public User registerFreeTrialUser(String loginName, String oldPassword, String newPassword, String alias, String email, String timeZone, String language, String clientType, String adGroup, String referralKey, String ownerId, ArrayList<String> extraLog, String pageName) throws DbsException, IOException
    {
        String hostName = null;
        try
        {
            hostName = pageName.substring(pageName.indexOf("://") + 3, pageName.lastIndexOf(":"));
        }
        catch (Exception e) { }
        // get admin by host name or the system admin
        Admin admin = AccountManager.getAdminByHostname(hostName);
        // admin is used without a null check, so getAdminByHostname must return an admin even for
        // a null host.
        EditServerConfigForm form = admin.getEffectiveFreeTrialParam();

        if(!form.getEnableFreeTrial())
        {
            throw new DbsException("Free Trial Registration is not Enabled");
        }

        // check the login name for leading or trailing white-space and dots
        if(loginName.startsWith(" "))
        {
            throw new LeadingWhiteSpaceException("The login name starts with whitespace");
        }

        if(loginName.endsWith(" "))
        {
            throw new TrailingSpaceException("The login name ends with whitespace");
        }

        if(loginName.startsWith("."))
        {
            throw new LeadingDotException("The login name starts with dot(.)");
        }

        if(loginName.endsWith("."))
        {
            throw new EndsWithDotException("The login name ends with dot(.)");
        }

        if(containsInvalidChar(loginName))
        {
            throw new ContainsInvalidCharactersException("The login name contains invalid characters.");
        }

        // check if the login name is already used
        checkAdminLoginNameUnused(ownerId, loginName);

        updateRdrAdmin(loginName, ownerId, pageName);

        String identifier = UserKeyBuilder.appendAdminSuffix(loginName, ownerId);
        // Storage is allocated with the form's actual backup quota size, while the quota stored on
        // the user is parsed from getBackupQuotaSize just below.
        File dir = ServerConfig.getDefaultValues().allocateUserHome(form.getActualBackupQuotaSize(), AccountManager.getAdminByName(ownerId));
        String homeDir = dir.getAbsolutePath() + File.separator + identifier;

        // Defaults before FBS: TRIAL type and the form quota; a non-numeric quota text throws
        // NumberFormatException before anything is written.
        String accountType = "TRIAL";
        long quota = Long.parseLong(form.getBackupQuotaSize());
        int count = 10;

        // With FBS in use the account becomes PAID with 1 GiB, raised tenfold to 10737418240 bytes
        // when FBS answers ONE_OFF_KEY_OK; a KEY_USED answer aborts here, after FBS has already
        // been contacted but before any local write.
        if(ServerConfig.getLicenseProduct().getProductCode().startsWith("free.backup.example") && ServerConfig.getServerConfigForm().isUseFbs())
        {
            String eMsg = registerWithFbs(loginName, email, referralKey);

            accountType = "PAID";
            quota = 1024 * 1024 * 1024L;

            if(null != eMsg && "<ONE_OFF_KEY_OK/>".equals(eMsg))
            {
                quota = 10L * quota;
            }

            if(null != eMsg && "<KEY_USED/>".equals(eMsg))
            {
                throw new DbsException("Referral key is aleady registered");
            }
        }

        ArrayList<String> groupList = new ArrayList<String>();
        // put the default and subadmin groups of a top-level reseller into the user group list
        if(ServerConfig.isSubscriptionEnabled())
        {
            if(admin != null && admin.isTopLevelResellerSysUser())
            {
                Admin$SubscriptionSettings subSett = admin.getSubscriptionSettings();
                String defaultGroupID = subSett.getDefaultGroupID();
                if(defaultGroupID != null && !"".equals(defaultGroupID)) 
                {
                    groupList.add(defaultGroupID);
                }

                String subadminGroupID = subSett.getSubadminGroupID();
                if(subadminGroupID != null && !"".equals(subadminGroupID)) 
                {
                    groupList.add(subadminGroupID);
                }
            }
        }
        // Same group list rule as addUser: optional reseller default and subadmin groups, then
        // "1".
        groupList.add("1");
        Policy policy = PolicyUtil.getPolicy(groupList, false);

        // Unlike addUser there is no LDAP exemption; the trial password must always pass the
        // policy.
        PasswordPolicyChecker.checkPasswordChange(newPassword, oldPassword, "", null, policy, null, false);

        User user = new User(loginName);
        user.setPassword(newPassword);

        user.getPasswordHistory().setPasswordLastModifiedTime(user.getRegistrationDate());

        user.setLanguage(language);
        user.setAlias(alias);
        user.setType(accountType);
        user.setTimezone(timeZone);
        user.setHostname(CbsConfig.getInstance().getHostname());
        user.setHomeDir(homeDir);
        user.setQuota(quota);
        user.setBandwidth(0L);

        // A contact is added only for a non-empty email, so a trial user may have no contact at
        // all.
        if(email != null && !"".equals(email))
        {
            user.addSubKey(new Contact(alias, email));
        }

        ModuleSettings modSetting = user.getModuleSettings();
        // For the ACB client type every listed add-on is switched off and its quotas zeroed,
        // otherwise the form's trial flags apply; Lotus Notes is not in the off list and is set
        // from the form just after either branch.
        if("ACB".equalsIgnoreCase(clientType))
        {
            // Disable all add-on modules
            modSetting.setMySQLBackupEnabled(false);
            modSetting.setMariaDBBackupEnabled(false);
            modSetting.setLinuxBareMetalBackupEnabled(false);
            modSetting.setMSSQLBackupEnabled(false);
            modSetting.setOracleBackupEnabled(false);
            modSetting.setPostgreSQLBackupEnabled(false);
            modSetting.setTiberoBackupEnabled(false);
            modSetting.setMSExchangeBackupEnabled(false);
            modSetting.setLotusDominoBackupEnabled(false);
            modSetting.setMSExchangeMailboxBackupEnabled(false);
            modSetting.setMSExMailboxQuota(0L);
            modSetting.setMSHyperVBackupEnabled(false);
            modSetting.setMSHyperVVMQuota(0L);
            modSetting.setVMwareBackupEnabled(false);
            modSetting.setVMwareVMQuota(0L);
            modSetting.setNasClientEnabled(false);
            modSetting.setQnapEnabled(false);
            modSetting.setProxmoxVEBackupEnabled(false);
        }
        else
        {
            modSetting.setMySQLBackupEnabled(form.getTrialMySql());
            modSetting.setMariaDBBackupEnabled(form.getTrialMariaDB());
            modSetting.setLinuxBareMetalBackupEnabled(form.getTrialLinuxBareMetal());
            modSetting.setMSSQLBackupEnabled(form.getTrialMsSql());
            modSetting.setOracleBackupEnabled(form.getTrialOracle());
            modSetting.setPostgreSQLBackupEnabled(form.getTrialPostgreSql());
            modSetting.setTiberoBackupEnabled(form.getTrialTibero());

            modSetting.setMSExchangeBackupEnabled(form.getTrialMsExchange());
            modSetting.setLotusDominoBackupEnabled(form.getTrialDomino());
            modSetting.setLotusNotesBackupEnabled(form.getTrialNotes());

            modSetting.setMSExchangeMailboxBackupEnabled(form.getTrialMsExchangeMailbox());
            // Quotas are parsed from form text; a non-numeric value throws NumberFormatException
            // and stops the registration before the user is written.
            modSetting.setMSExMailboxQuota(Long.parseLong(form.getTrialEMBQuota()));

            modSetting.setShadowProtectBackupEnabled(form.getTrialShadowProtectBareMetal());

            modSetting.setMSHyperVBackupEnabled(form.getTrialMsVm());
            modSetting.setMSHyperVVMQuota(Long.parseLong(form.getTrialMsVmQuota()));

            modSetting.setVMwareBackupEnabled(form.getTrialVMware());
            modSetting.setVMwareVMQuota(Long.parseLong(form.getTrialVMwareQuota()));

            modSetting.setMSWindowsSystemStateBackupEnabled(form.getTrialMsWinSysState());

            modSetting.setNasClientEnabled(form.getTrialNasClient());

            modSetting.setVMwareVMQuotaType(form.getTrialVMwareQuotaType());
            modSetting.setMSHyperVVMQuotaType(form.getTrialMsVmQuotaType());

            modSetting.setQnapEnabled(form.getTrialQnap());
            modSetting.setProxmoxVEBackupEnabled(form.getTrialProxmoxVE());
        }

        // These settings apply to every client type, including ACB.
        modSetting.setLotusNotesBackupEnabled(form.getTrialNotes());
        modSetting.setMSWindowsSystemBackupEnabled(form.getTrialWinServer2008BareMetal());
        modSetting.setMobileV2Enabled(form.getTrialMobileV2());
        modSetting.setMobileV2Quota(Long.parseLong(form.getTrialMobileQuotaV2()));

        modSetting.setInFileDeltaEnabled(form.getTrialDeltaBlock());
        modSetting.setShadowCopyEnabled(form.getTrialShadowCopy());
        modSetting.setCDPEnabled(form.getTrialCdp());

        modSetting.setOffice365MailEnabled(form.getTrialOffice365Mail());
        // Office 365 and Google Workspace quotas are capped at 2 unless the client type is exactly
        // OBM.
        modSetting.setOffice365MailQuota(officeQuotaLimit(clientType, Long.parseLong(form.getTrialOffice365MailQuota())));
        modSetting.setGoogleWorkspaceEnabled(form.getTrialGws());
        modSetting.setGoogleWorkspaceQuota(googleWorkspaceQuotaLimit(clientType, Long.parseLong(form.getTrialGwsQuota())));
        modSetting.setDeduplicationEnabled(form.getTrialDeduplication());

        modSetting.setOpenDirectEnabled(form.getTrialOpenDirect());
        modSetting.setOpenDirectQuota(Long.parseLong(form.getTrialOpenDirectQuota()));

        // set the client type
        user.setClientType(clientType);

        user.setAdGroup(adGroup);

        user.setOwner(ownerId);
        user.getGroupPolicySettings().setUserGroupIDList(groupList);

        // Destination quotas from the form are kept only for destinations the policy allows, then
        // converted to byte values on DestinationQuotaBean objects.
        List<EditUserProfileBean$DestinationQuota> filteredDestQuotaList = filterDestinationQuotas(policy, form.getTrialQuotaList());
        user.setDestinationQuotaList(toDestinationQuotaBeans(filteredDestQuotaList));
        user.setQuotaType(form.getTrialQuotaType());
        user.setStorageQuota(form.getTrialStorageQuota());

        user.setQuotaSettingMigrated(true);

        // Unlike addUser, the user info is logged before the home folder is created and the user
        // is written.
        user.logUserInfo("Add New User", user, extraLog);

        // create the home folder before the user is written
        File directory = new File(homeDir);
        if(!FileUtil.exists(directory))
        {
            FileUtil.mkdirs(directory);
        }

        ServerConfig.getUserCacheManager().add(user);
        user.write();

        ServerConfig.getUserCountUpdater().update(false);

        return user;
    }

    /**
     * Keeps only the destination quotas whose destination is the OBS destination or a system destination of the policy.
     * 
     * @param policy
     * @param trialQuotaList
     * @return List<EditUserProfileBean$DestinationQuota>
     */
    public static List<EditUserProfileBean$DestinationQuota> filterDestinationQuotas(Policy policy, List<EditUserProfileBean$DestinationQuota> trialQuotaList)
    {
        // Returns a new list in input order; the input is not modified, and a null or empty input
        // returns an empty list without reading the policy.
        List<EditUserProfileBean$DestinationQuota> filteredDestQuotaList = new ArrayList<>();

        if(trialQuotaList == null || trialQuotaList.size() == 0)
        {
            return filteredDestQuotaList;
        }

        BackupDestinationSettings backupDestSett = BackupDestinationSettingsManager.getBackupDestinationSettings(policy);

        // if policy does not have any backup destination settings, then show only the Obs destination.
        HashSet<String> systemDestIds = new HashSet<>();
        // OBS is allowed in every case, even with no destination settings; with system IDs {OBS,
        // d1}, quotas keyed OBS or d1 are kept and one keyed d2 is dropped.
        systemDestIds.add(IConstant.DestinationType.OBS.name());

        if(backupDestSett != null)
        {
            for(String id : backupDestSett.getSystemDestIDList())
            {
                systemDestIds.add(id);
            }
        }

        for(EditUserProfileBean$DestinationQuota tmpQuota : trialQuotaList)
        {
            if(systemDestIds.contains(tmpQuota.getDestinationKey()))
            {
                filteredDestQuotaList.add(tmpQuota);
            }
        }

        return filteredDestQuotaList;
    }

    /**
     * Convert destination quota object EditUserProfileBean: DestinationQuota To DestinationQuotaBean
     * 
     * @param dest
     * @return List<DestinationQuotaBean>
     */
    public static List<DestinationQuotaBean> toDestinationQuotaBeans(List<EditUserProfileBean$DestinationQuota> dest)
    {
        // dest must not be null; an empty list gives an empty result.
        List<DestinationQuotaBean> beanList = new ArrayList<>();
        long quota;

        // Quota times the unit parsed from its text gives bytes, so 5 with unit "1073741824" gives
        // 5368709120; the long cast drops any fractional part, a non-numeric unit throws
        // NumberFormatException, and every bean is marked enabled.
        for(EditUserProfileBean$DestinationQuota toConvert : dest)
        {
            // convert to bytes
            quota = (long) (toConvert.getQuota() * Long.parseLong(toConvert.getQuotaUnit()));
            DestinationQuotaBean quotaBean = new DestinationQuotaBean();
            quotaBean.setQuota(quota);
            quotaBean.setDestinationKey(toConvert.getDestinationKey());
            quotaBean.setEnabled(true);

            beanList.add(quotaBean);
        }

        return beanList;
    }

    // limits the quota to 2 unless the client type is OBM
    private long officeQuotaLimit(String clientType, long formQuota)
    {
        // OBM keeps the form value; any other client type, including null, is capped, so 5 becomes
        // 2 and 1 stays 1.
        if("OBM".equals(clientType))
        {
            return formQuota;
        }
        else
        {
            return formQuota >= 2 ? 2 : formQuota;
        }
    }

    /**
     * Same rule as officeQuotaLimit: OBM keeps the form value, every other client type is capped
     * at 2.
     */
    private long googleWorkspaceQuotaLimit(String clientType, long formQuota)
    {
        if("OBM".equals(clientType))
        {
            return formQuota;
        }
        else
        {
            return formQuota >= 2 ? 2 : formQuota;
        }
    }

    /**
     * To send request to FBS to register the new user.
     * 
     * @throws DbsException
     * @throws IOException
     */
    protected void registerFbsUser(String userName, String emailAlias) throws DbsException, IOException
    {
        // Registers without a referral key and ignores the returned status; only a thrown
        // DbsException or IOException reaches the caller.
        registerWithFbs(userName, emailAlias, "");
    }

    /**
     * To register the user to FBS
     * 
     * @param userName
     * @param emailAlias
     * @param referralKey
     * @return the key status reply of FBS, or null on a plain OK
     * @throws DbsException
     * @throws IOException
     */
    protected String registerWithFbs(String userName, String emailAlias, String referralKey) throws DbsException, IOException
    {
        // Sends a GET with the FBS system credentials, the login name and the email, plus the
        // referral key when given, and reads the whole reply as one string with line breaks
        // dropped by readLine.
        EditServerConfigForm form = ServerConfig.getServerConfigForm();

        BufferedReader br = null;
        StringBuffer sb = new StringBuffer();
        HttpClient2 http = null;
        String eMsg = null;

        // https
        if("https".equals(form.getFbsProtocol()))
        {
            // Only the exact text "https" selects HttpsClient; any other protocol value, including
            // null, uses plain HttpClient2.
            http = new HttpsClient();
        }
        else
        { // http
            http = new HttpClient2();
        }

        HashMap<String, String> kvMap = new HashMap<String, String>(5);
        kvMap.put("SysUser", form.getFbsLoginName());
        kvMap.put("SysPwd", form.getFbsPassword());
        kvMap.put("LoginName", userName);
        kvMap.put("Email", emailAlias);

        String url = null;

        // A non-empty referral key picks the RegisterUser.do endpoint and sends the key; otherwise
        // RegisterUserNoKey.do is called without it.
        if(null != referralKey && !"".equals(referralKey))
        {
            kvMap.put("ReferralKey", referralKey);
            url = form.getFbsProtocol() + "://" + form.getFbsHost() + ":" + form.getFbsPort() + "/fbs/api/RegisterUser.do";
        }
        else
        {
            url = form.getFbsProtocol() + "://" + form.getFbsHost() + ":" + form.getFbsPort() + "/fbs/api/RegisterUserNoKey.do";
        }

        try
        {
            br = new BufferedReader(new InputStreamReader(http.doGetUrl(url, kvMap, true)));

            String line = null;
            while((line = br.readLine()) != null)
            {
                sb.append(line);
            }

            // Reply mapping: ONE_OFF_KEY_OK and KEY_USED are returned as they are, OK returns
            // null, and anything else, including an empty reply, throws DbsException.
            if("<ONE_OFF_KEY_OK/>".equals(sb.toString()))
            {
                eMsg = "<ONE_OFF_KEY_OK/>";
            }
            else if("<KEY_USED/>".equals(sb.toString()))
            {
                eMsg = "<KEY_USED/>";
            }
            else if(!"<OK/>".equals(sb.toString()))
            {
                throw new DbsException("Failed to add user to FBS with login Name '" + userName + "'");
            }
        }
        finally
        {
            // The reader is closed in finally, so it is released even when the reply is rejected
            // or reading fails.
            if(br != null)
            {
                br.close();
            }
        }

        return eMsg;
    }

    /**
     * Gets a list of user backup sets that have a running or pending job
     * 
     * @param User - user object
     * @return JSONArray - JSONObject for each job ie [{user1, bset1ID, bset1Name, job1}, {user1, bset2ID, bset2Name, job2}, {user1, bset3ID, bset3Name, job3}, {user2, bset1ID, bset1Name, job1}, ...]
     */
    public JSONArray getRunningJobsJson(User user)
    {
        // A null user gives null, not an empty array; callers must tell the two apart.
        if(user == null)
        {
            return null;
        }

        String loginName = user.getLongLoginName();
        JSONArray runningJobsJson = new JSONArray();

        List<BackupSet> bsets = user.getBackupSetList();

        for(int i = 0; i < bsets.size(); i++)
        {
            BackupSet bset = bsets.get(i);

            String job = null;
            // A running server job's name takes priority; pending work is checked only when no
            // running job has a name.
            AbstractServerRunJob serverRunJob = ServerConfig.getServerRun().getRunningJob(loginName, bset.getID());
            if(serverRunJob != null)
            {
                job = serverRunJob.getJobName();
            }

            if(job == null || job.isEmpty())
            {
                // Pending backup is checked before pending restore, so a set with both pending
                // reports the BACKUP job name; sets with neither are left out of the array.
                if(ServerConfig.getDefaultValues().hasPendingJob(loginName, bset.getID(), PendingEmail$Type.BACKUP_JOB.getDisplayName()))
                {
                    job = AbstractServerRunJob.ServerJob.BACKUP.getName();
                }
                else if(ServerConfig.getDefaultValues().hasPendingJob(loginName, bset.getID(), PendingEmail$Type.RESTORE_JOB.getDisplayName()))
                {
                    job = AbstractServerRunJob.ServerJob.RESTORE.getName();
                }
            }

            if(job != null && !job.isEmpty())
            {
                JSONObject jsonValues = new JSONObject();
                jsonValues.put("LoginName", loginName);
                jsonValues.put("BackupSetID", bset.getID());
                jsonValues.put("BackupSetName", bset.getName());
                jsonValues.put("ExecuteJob", job);

                runningJobsJson.put(jsonValues);
            }
        }

        return runningJobsJson;
    }

    private void stopRunningJobs(User user, String loginName)
    {
        boolean stopJob;

        // The backup set list is read once; sets added while stopping are not visited.
        List<BackupSet> bsets = user.getBackupSetList();

        final int maxStopTime = 60;
        // Up to 60 rounds; each round calls requestStop on every running job of the login whose
        // key equals a backup set ID and sleeps 2 s per match, ending as soon as a round finds no
        // match. One job that never stops takes about 60 × 2 s = 120 s, and the method then
        // returns without error.
        for(int i = 0; i < maxStopTime; i++)
        {

            stopJob = false;

            // for each bset of the user, sending a stop signal to check there running job
            for(BackupSet bset : bsets)
            {
                // scanning the running jobs here to see if there are any running job matching the backup set
                for(Map.Entry<String, AbstractServerRunJob> entry : ServerConfig.getServerRun().getRunningJobs(loginName).entrySet())
                {
                    String id = entry.getKey();
                    if(StringUtil.isEqual(bset.getID(), id))
                    {
                        AbstractServerRunJob job = entry.getValue();
                        job.requestStop();

                        try
                        {
                            Thread.sleep(2000);
                        }
                        catch(InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                        ServerConfig.getSystemLogger().log("[DbsFunction.stopRunningJob] Retry :" + i + "; bset :" + bset.getID(), loginName, "", SystemLog.Type.SystemInfo);
                        stopJob = true;
                    }
                }
            }

            if(!stopJob)
            { // if no any running job, stop the stopping request
                break;
            }
        }
    }

    // renames the home directory of a removed user so that it can be deleted later
    @SneakyThrows
    private String renameHomeDirForDelete(HttpServletRequest request, String homeDir)
    {
        // A null or empty path, or a path that is not a directory, gives null and renames nothing.
        if(homeDir == null || homeDir.isEmpty())
        {
            return null;
        }

        File homeDirPath = new File(homeDir);

        if(!FileUtil.isDirectory(homeDirPath))
        {
            // no such directory
            return null;
        }

        // Appends "+" and the current milliseconds, so "/data/u1" becomes "/data/u1+" followed by
        // the milliseconds; an existing target throws DbsException carrying the new path, and a
        // failed rename throws FileRenameException.
        String timestamp = "+" + System.currentTimeMillis();
        String newHomeDir = homeDir + timestamp;

        File newDir = new File(newHomeDir);
        if(newDir.exists())
        {
            // the directory already exists. raise exception
            throw new DbsException(newHomeDir);
        }

        boolean result = FileUtil.renameTo(homeDirPath, newDir);
        if(result)
        {
            return newHomeDir;
        }
        else
        {
            // failed to rename the directory. raise exception.
            throw new FileRenameException(request, homeDir);
        }
    }

    public User removeUser(String loginName, List<String> extraLog, String adminName)
    {
        // Passes a null request; refreshDestinations then skips the standard destination cleanup,
        // which needs the request.
        return removeUserWithRequest(null, loginName, extraLog, adminName);
    }

    /**
     * To remove the backup user.
     * 
     * @param request HttpServletRequest
     * @param loginName String
     * @return User
     */
    @SneakyThrows // the catch rethrows what the removal steps throw (the LFS delete's FileSystemException, as the home rename's); callers of removeUser catch Exception
    public User removeUserWithRequest(HttpServletRequest request, String loginName, List<String> extraLog, String adminName)
    {
        if(DebugFlags.lbDebug)
        {
            String identifier = UserKeyBuilder.appendAdminSuffix(loginName, adminName);
            ServerConfig.getSystemLogger().log("[Debug:UserLock] DbsManager.RemoveUser. Thread=" + Thread.currentThread().getName(), identifier, "", SystemLog.Type.SystemInfo);
        }

        // Removal order: look up the user, log its info, stop V6 migration and mark V6 removal per
        // set, hard-stop Proxmox VE VMs, flag the user as removing, stop running jobs, rename the
        // home folder for deferred deletion and drop the user from cache, then clear groups,
        // records, queues and destinations.
        ServerConfig.getSystemLogger().log("[dbs] Removing User '" + loginName + "'.", "", "", SystemLog.Type.SystemInfo);
        User user = null;
        try
        {
            // The looked-up user's short name replaces the given login name for every later step;
            // a missing user is logged and the method returns null.
            user = getUser(loginName, adminName);
            loginName = user.getName();
        }
        catch(UserNotFoundException e)
        {
            String msg = "[RemoveUser] User " + loginName + " does not exist";
            ServerConfig.getSystemLogger().logException(msg, e, "", "", SystemLog.Type.SystemError);
        }

        if(user == null) return null;

        // User info is logged only when a home dir is set, using a clone as the snapshot of the
        // user's state at removal time.
        if(user.getHomeDir() != null && user.getHomeDir().length() > 0)
        {
            User clonedUser = user.clone();
            user.logUserInfo("Remove User", clonedUser, extraLog);
        }

        // V6 migration is stopped and V6 removal marked for each set before any job is stopped. (addDefaultUserGroup -> getJobManager: the JobScheduler holds the V6 migrate/remove jobs)
        MigrateV6Data migrateV6DataJob = ServerConfig.getJobManager().getMigrateJob();
        // Each backup set has its V6 migration stopped and is marked removed for the V6 cleanup
        // job when those jobs exist, before any running job is stopped.
        RemoveMigratedV6DataJob removeMigratedV6DataJob = ServerConfig.getJobManager().getRemoveJob();
        List<BackupSet> bsets = user.getBackupSetList();
        for(BackupSet bset : bsets)
        {
            if(bset != null && migrateV6DataJob != null)
            {
                migrateV6DataJob.stopMigration(user, bset);
            }

            if(bset != null && removeMigratedV6DataJob != null)
            {
                removeMigratedV6DataJob.markBackupSetRemoved(user, bset);
            }

            // Proxmox VE sets have their VMs hard-shut down by the set's UIDs before the removal
            // continues.
            if(bset != null && bset.isProxmoxVEType())
            {
                ProxmoxWebSocketService.SINGLETON.doHardShutdownVM(loginName, bset.getUIDs());
            }
        }

        String userID = user.getID();

        // The removing flag is set before jobs are stopped; if any step in the try block fails,
        // the saved removing logs are written back through the user log DAO and the flag is
        // cleared before the exception is rethrown.
        user.setRemoving(true);
        String path;
        try
        {
            // stop all the on going jobs related to a user
            stopRunningJobs(user, loginName);
            
            path = user.getHomeDir();

            // A user with an empty name skips the home rename and V6 delete, is still dropped from
            // cache, and returns early further down.
            if(!"".equals(user.getName()))
            {
                File v6Dir = user.getV6File();
                String v6DirPath = v6Dir.getPath();

                // The renamed folder, not the original path, is queued with DeleteFileManager, so
                // the deletion runs later against the timestamped name.
                String newHomeDir = renameHomeDirForDelete(request, path);
                DeleteFileManager.addDeleteEntry(newHomeDir);

                ServerConfig.getLfsManager().delete(v6DirPath);
            }

            ServerConfig.getUserCacheManager().remove(user.getID());
        }
        catch (Exception e)
        {
            // on failure, write back the removing logs and reset the removing flag
            List<UserLogRow> rows = user.getRemovingLogs();
            if(rows != null)
            {
                for(UserLogRow row : rows)
                {
                    ServerConfig.getDefaultValues().getUserLogDao().write(row);
                }
            }
            user.setRemoving(false);
            throw e;
        }

        // remove the user's own group together with its policies and their system destinations
        if(ServerConfig.updateInvalidUserIds())
        {
            // Only when updateInvalidUserIds is true: the group named "<name> Group" is removed
            // along with each of its policies, skipping ID "2" and IDs no longer in the store, and
            // each removed policy's system destinations are removed for this user.
            String policyName = user.getName();
            UserGroup defaultUserGroup = ServerConfig.getUserGroupStore().findByName(policyName + " Group");

            if(defaultUserGroup != null)
            {
                ServerConfig.getUserGroupStore().remove(defaultUserGroup.getGroupID());

                for(String policyID : defaultUserGroup.getPolicyIDList())
                {
                    if("2".equals(policyID))
                    {
                        continue;
                    }

                    Policy policy = ServerConfig.getPolicyStore().getPolicy(policyID);
                    if(policy == null)
                    {
                        continue;
                    }

                    ServerConfig.getPolicyStore().remove(policyID);

                    // create audit log
                    ShowAccess.logRemovedPolicy(policyID, policy.getName(), request.getRemoteAddr(), "[DbsFunction:RemovedPolicy]");

                    // remove the backup destinations
                    for(SystemDestination oriDest : policy.getUserSettings().getBackupDestinationSettings().getSystemDestinationList())
                    {
                        CbsConfig.getInstance().removeDestinationById(oriDest.getDestinationID(), user.getID());
                    }
                }
            }
        }

        String identifier = UserKeyBuilder.appendAdminSuffix(loginName, adminName);
        // Empty-name users return here after a cache refresh, skipping record cleanup, the count
        // update and the destination refresh.
        if("".equals(user.getName()))
        {
            ServerConfig.getUserCacheManager().refresh();

            String successMsg = MessageFormat.format("[{0}] User ''{1}'' removed.", "dbs", loginName, path);
            ServerConfig.getSystemLogger().log(successMsg, identifier, "", SystemLog.Type.SystemInfo);

            return user;
        }

        // Records, entries, pending email data, run-direct and restore-drill entries are cleared
        // by the short login name or user ID found above.
        ServerConfig.getDefaultValues().clearUserRecords(loginName);
        ServerConfig.getDefaultValues().clearUserEntries(loginName);
        PendingEmail.removeUserEntries(loginName);
        PendingEmail.removeUserQueue(loginName);
        PendingEmail.removeUserRecords(loginName);
        PendingEmail.removeUserLogs(loginName);
        ServerConfig.getRunDirectManager().removeUser(user);
        RestoreDrillManager.hasFreeSlot().removeUser(userID);
        String successMsg = MessageFormat.format("[{0}] User ''{1}'' removed.", "dbs", loginName, path);
        ServerConfig.getSystemLogger().log(successMsg, identifier, "", SystemLog.Type.SystemInfo);

        ServerConfig.getUserCountUpdater().update();

        ServerConfig.getRunDirectManager().removeUser(loginName); // getRunDirectJobManager: the run-direct manager

        ServerConfig.getUserCacheManager().refresh();

        // refresh the destinations used by the removed backup sets
        // backup set ID to its system destination IDs
        HashMap<String, List<String>> destinationsList = new HashMap<String, List<String>>();

        // backup set ID to its GWS doc copy destinations
        HashMap<String, List<AbstractDestination>> standardDestinationsList = new HashMap<String, List<AbstractDestination>>();

        // Per backup set: its replication entry is removed and its system destination IDs are
        // collected. For run-on-server sets, GWS doc-copy destinations are cloned and their
        // setting passwords converted with the set's token key, or null if reading the key throws;
        // sets without such destinations get no entry.
        List<BackupSet> bsetList = user.getBackupSetList();
        for(BackupSet bset : bsetList)
        {
            String bsetID = bset.getID();

            ServerConfig.removeRepBSet(user, bsetID);

            destinationsList.put(bsetID, bset.getDestinationSettings().getSystemDestinationIDList());

            if(bset.isRunOnServer())
            {
                String masterKey;
                try
                {
                    masterKey = bset.getTokenEncryptionKey();
                }
                catch (Exception e)
                {
                    // no master key defined
                    masterKey = null;
                }

                List<AbstractDestination> destinations = new ArrayList<AbstractDestination>();

                for(AbstractDestination dest : bset.getDestinationSettings().getDestinationList())
                {
                    if(!(dest instanceof GwsDocCopyDestination))
                    {
                        continue;
                    }
                    AbstractDestination target = dest.clone();
                    com.ixdaria.obx.cxp.obs.User.convertSettingPasswords(SessionManager.passwordConverter, false, masterKey, target); // sessionKey -> the session manager's password converter (as EditUser/DeleteBackupSet)
                    destinations.add(target);
                }

                if(!destinations.isEmpty())
                {
                    standardDestinationsList.put(bsetID, destinations);
                }
            }
        }

        // Queues the collected destinations for delete processing; with a null request the GWS
        // list is ignored, and the config is refreshed only if something was queued.
        refreshDestinations(userID, destinationsList, standardDestinationsList, request, false);

        return user;
    }

    /**
     * @param userID
     * @param systemDestinationDelBSetMap : mapping of backup set ID and list of its system destination IDs
     * @param otherCloudDestinationDelBSetMap : mapping of backup set ID and list of its destinations
     * @param request
     * @param isDeltaUpdate
     */
    public static void refreshDestinations(String userID, HashMap<String, List<String>> systemDestinationDelBSetMap, HashMap<String, List<AbstractDestination>> otherCloudDestinationDelBSetMap, HttpServletRequest request, boolean isDeltaUpdate)
    {
        // Nothing happens for a blank user ID or an empty system map, even when the other-cloud
        // map has entries or isDeltaUpdate is true.
        if(userID == null || "".equals(userID) || systemDestinationDelBSetMap == null || systemDestinationDelBSetMap.isEmpty())
        {
            return;
        }
        boolean needRefresh = false;

        // add the backup set ID and user ID into the delBSetList of each system destination used
        for(Map.Entry<String, List<String>> logEntry : systemDestinationDelBSetMap.entrySet())
        {
            if(logEntry == null)
            {
                continue;
            }

            String backupSetID = logEntry.getKey();

            List<String> destIDList = logEntry.getValue();
            for(String destinationID : destIDList)
            {
                // The result is OR-ed, so a single true from any destination forces the refresh
                // while every destination is still visited.
                needRefresh |= ShowAccess.updateDelBSetList(destinationID, userID, backupSetID);
            }
        }

        // Standard destinations are queued only when both the map and the request are present,
        // because building the edit bean needs the request.
        if(otherCloudDestinationDelBSetMap != null && request != null)
        {
            needRefresh |= addDelStandardDestinations(userID, otherCloudDestinationDelBSetMap, request);
        }
        
        // isDeltaUpdate forces a config refresh even when no destination list changed.
        if(isDeltaUpdate || needRefresh)
        {
            CbsConfig.refreshConfig();
        }
        return;
    }

    /**
     * @param userID
     * @param destinationsList
     */
    public static void refreshDestinationsBySet(String userID, HashMap<String, List<String>> destinationsList)
    {
        // System destinations only, with no request; the config is refreshed only when
        // updateDelBSetList reports a change.
        refreshDestinations(userID, destinationsList, null, null, false);
    }

    private static boolean addDelStandardDestinations(String userID, HashMap<String, List<AbstractDestination>> standardDestinationsList, HttpServletRequest request)
    {
        // Appends one EditDestinationBean to the list from getDelStandardDestList for each
        // non-null destination that is neither OBS nor pooled, marks GWS doc-copy ones, and
        // attaches a DelBSetBean holding the user and set IDs; returns true if any was appended.
        boolean needRefresh = false;

        List<EditDestinationBean> delStandardDests = CbsConfig.getInstance().getDelStandardDestList();

        // iterate over standard destinations for the list of bsets
        for(Map.Entry<String, List<AbstractDestination>> destinations : standardDestinationsList.entrySet())
        {
            if(destinations == null)
            {
                continue;
            }
            // key is backup set id
            String backupSetID = destinations.getKey();

            List<AbstractDestination> destList = destinations.getValue();
            // scanning each destination of that Backup Set
            for(AbstractDestination dest : destList)
            {
                if(dest != null && !(dest instanceof ObsDestination) && !(dest instanceof PooledDestination))
                {
                    EditDestinationBean edb = EditUser.getEditDestinationBean(false, dest, "single", false, true, "EditBackupSetBean", request, null, true, false, null);
                    if(dest instanceof GwsDocCopyDestination)
                    {
                        edb.setGwsDocCopyDestType(true);
                    }
                    EditDestinationBean$DelBSetBean bsetBean = new EditDestinationBean$DelBSetBean(false, userID, backupSetID);
                    edb.getDelBSetList().add(bsetBean);
                    delStandardDests.add(edb);
                    needRefresh = true;
                }
            }
        }
        return needRefresh;
    }

    public static void removeDuplicateContacts(List<Contact> contacts)
    {
        // Removes, in place, later contacts whose name and email both equal an earlier one,
        // keeping first occurrences in order; j-- re-examines the index that shifted left, so
        // [A/a, B/b, A/a, A/a] becomes [A/a, B/b]. The earlier contact's name and email must be
        // non-null.
        for(int i = 0; i < contacts.size(); i++)
        {
            Contact c1 = contacts.get(i);
            for(int j = i + 1; j < contacts.size(); j++)
            {
                Contact c2 = contacts.get(j);
                if(c1.getName().equals(c2.getName()) && c1.getEmail().equals(c2.getEmail()))
                {
                    contacts.remove(j);
                    j--;
                }
            }
        }
    }

    // creates an empty oldSetting.xml in the user's db folder if it does not exist yet
    public void saveOldSettings(User user)
    {
        // The file is <home>/db/oldSetting.xml; an existing file is left untouched, opening and
        // closing an output stream creates an empty one, and failures are logged rather than
        // thrown.
        String path = user.getHomeDir() + File.separator + "db" + File.separator + "oldSetting.xml";
        if(new File(path).exists())
        {
            return;
        }
        try
        {
            ServerConfig.getLfsManager().openOutput(path, false).close();
        }
        catch(Exception e)
        {
            ServerConfig.getSystemLogger().logException("[saveOldSettings]", e, "", "", SystemLog.Type.SystemError);
        }
    }

    public void checkLoginName(String loginName, String ownerName) throws DbsException
    {
        // Same name rules as addUser, but uniqueness uses isLoginNameUsed with the owner name
        // instead of checkAdminLoginNameUnused.
        if(loginName.startsWith(" "))
        {
            throw new LeadingWhiteSpaceException("The login name starts with whitespace");
        }

        if(loginName.endsWith(" "))
        {
            throw new TrailingSpaceException("The login name ends with whitespace");
        }

        if(loginName.startsWith("."))
        {
            throw new LeadingDotException("The login name starts with dot(.)");
        }

        if(loginName.endsWith("."))
        {
            throw new EndsWithDotException("The login name ends with dot(.)");
        }

        if(containsInvalidChar(loginName))
        {
            throw new ContainsInvalidCharactersException("The login name contains invalid characters.");
        }

        if(isLoginNameUsed(loginName, ownerName))
        {
            throw new DbsException("Login Name '" + loginName + "' is used");
        }
    }

    /**
     * checks that no existing user with this login name exists.
     * 
     * @param adminName the name of the admin that the user will be added under
     * @param userid the user id that is being added
     * @throws DbsException - Admin Exception
     */
    public void checkAdminLoginNameUnused(String adminName, String userid) throws DbsException
    {
        if(adminName == null || "".equals(adminName))
        {
            // With no admin, the name counts as taken when getBackupDbFile finds a DB file;
            // UserNotFoundException means the name is free.
            try
            {
                ServerConfig.getDefaultValues().getBackupDbFile(userid);
                throw new DbsException("Login Name '" + userid + "' is used");
            }
            catch(UserNotFoundException ue)
            {
                return; // user does not exist
            }
        }
        else
        {
            // An unknown admin means no check. Otherwise every reseller, read-only admin and
            // user-only reseller is probed with addPendingRecord, and a non-null result means the
            // name already exists under that admin, so the check spans all such admins, not just
            // the given one.
            Admin admin = AccountManager.getAdminByName(adminName);
            if(admin == null)
            {
                return;
            }

            for(Admin rAdmin : AccountManager.getAdmins())
            {
                if(Admin$Type.RESELLER.equals(rAdmin.getType()) || Admin$Type.READ_ONLY_ADMIN.equals(rAdmin.getType()) || Admin$Type.USER_ONLY_RESELLER.equals(rAdmin.getType()))
                {
                    try
                    {
                        if(ServerConfig.getDefaultValues().addPendingRecord(userid, rAdmin.getName()) != null)
                        {
                            // user found
                            throw new DbsException("Login Name '" + userid + "' is used");
                        }
                    }
                    catch(UserNotFoundException ne)
                    {
                        // ignore this exception and move on
                    }
                }
            }
        }
    }

    public void updateRdrAdmin(String loginName, String ownerId, String pageName)
    {
        EditServerConfigForm form = ServerConfig.getServerConfigForm();

        Admin target = null;
        // A blank owner picks the first admin with the ADMIN role and also replaces ownerId with
        // its name, so the registration records that admin as owner.
        if(ownerId == null || "".equals(ownerId))
        {
            // use the first admin with the ADMIN role
            for(Admin anAdmin : AccountManager.getAdmins())
            {
                if(Admin$Type.ADMIN.name().equals(anAdmin.getUsrRole()))
                {
                    target = anAdmin;
                    ownerId = target.getName();
                    break;
                }
            }
        }
        else
        {
            target = AccountManager.getAdminByName(ownerId);
        }

        // No matching admin means nothing is registered and no error is raised.
        if(target == null)
        {
            return;
        }
        UserAccount pendingAdmin = new UserAccount(target.getName(), 
                target.getPwd(), target.getUsrRole(), "", "", target.getHostname(),
                "", false, new ArrayList(), 
                new ArrayList(), false, "");
        // The port defaults to 80 when the form value is blank or not numeric, so "8080" gives
        // 8080 and "abc" gives 80.
        long port = 80;
        try
        {
            if(form.getRdrPort() == null || "".equals(form.getRdrPort()))
            {
                port = 80;
            }
            else
            {
                port = Long.parseLong(form.getRdrPort());
            }
        }
        catch(NumberFormatException ne)
        {
            // keep the default port
        }
        // The pending account carries the admin's name, password, role and hostname; the form's
        // redirector settings and the new login name and page are passed along with it.
        ServerConfig.getDefaultValues().registerRdrAccount(pendingAdmin, form.getUseRdr(), form.getRdrLoginName(), Util.unMaskPwd(form.getRdrPassword(), form.getRdrPassword()), form.getRdrProtocol(), form.getRdrHost(), port, loginName, pageName, ownerId);
    }

    /**
     * write the info.xml file of a backup set
     */
    public static void writeInfoXml(String bSetFolder, String userName, String adminName, String bSetID, String bSetName, String version, String os)
    {
        try
        {
            // Failures are logged as SystemInfo under the user's suffixed identifier and not
            // rethrown; userName and adminName are used only for that log entry.
            InfoXmlWriter writer = new InfoXmlWriter();
            writer.write(bSetFolder, bSetName, bSetID, version, os);
        }
        catch (Exception e)
        {
            String identifier = UserKeyBuilder.appendAdminSuffix(userName, adminName);
            String errorMsg = "Writing info.xml error. Exception=" + e.getMessage();
            ServerConfig.getSystemLogger().log(errorMsg, identifier, "", SystemLog.Type.SystemInfo);
        }
    }
}

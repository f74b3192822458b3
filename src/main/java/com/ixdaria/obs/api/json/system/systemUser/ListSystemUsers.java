/*
 * Read-only JSON API action that returns every system user as one entry in a Data array. RoleOnly
 * reduces each entry to Name and Role. Otherwise listSysUser adds role, stored password, flags and
 * status. For a reseller it also adds either its owner's display name or, when it has no owner,
 * its own consolidated report flag and destination settings, plus subscription data from
 * setAMBaaSSubadminInfo when subscriptions are enabled. That method picks one Azure destination
 * from the sub-admin group, then the default group, then the admin's own destinations. It also
 * sums the usage of the users the admin is not restricted from, through setUserInfo, which adds
 * into one-element long arrays that act as shared totals.
 */
package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.lic.QuotaUsageCalculator;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;

public class ListSystemUsers extends JSONApi
{

    @Override
    protected String getActionName()
    {
        return "ListSystemUsers";
    }
    
    @Override
    protected boolean isReadOnly()
    {
        return true;
    }
    
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams params)
    {
        JSONObject obj = params.getParamJSONObject();
        // RoleOnly is passed to listSysUser as isEmbed.
        boolean roleOnly = obj.optBoolean("RoleOnly", false);
        // OwnerOnly defaults to true, which leaves out the per-user Users array unless the caller
        // sends false.
        boolean listDirectUserOnly = obj.optBoolean("OwnerOnly", true);
        
        JSONArray ja_data = new JSONArray();
        List<Admin> adminList = AccountManager.getAdmins();

        for (Admin admin : adminList)
        {
            listSysUser(admin, ja_data, roleOnly, listDirectUserOnly);
        }

        JSONObject result = new JSONObject();
        result.put("Data", ja_data);
        return result;
    }

    /**
     * List system user info
     * 
     * @param admin The system user
     * @param aryData the output json array
     * @param isEmbed true: list basic info; false: list details
     * @param listDirectUserOnly parameter for calling setAMBaaSSubadminInfo
     */
    private void listSysUser(Admin admin, JSONArray aryData, boolean isEmbed, boolean listDirectUserOnly)
    {
        JSONObject ja = new JSONObject();
        ja.put("Name", admin.getDisplayName());

        if (!isEmbed)
        {
            ja.put("Role", admin.getUsrRole());
            // This is the value stored in the Admin; AddSysUser creates it from the hashed
            // password.
            ja.put("HashedPwd", admin.getPwd());
            ja.put("IsShowRebrandingPages", admin.isShowRebrandingPages());
            ja.put("IsFreeTrialOfferAllowed", admin.isFreeTrialOfferAllowed());
            ja.put("Status", admin.getStatus());
            
            // check if it's reseller
            if (Admin$Type.RESELLER.name().equals(admin.getUsrRole()))
            {
                String adminOwner = admin.getOwner();
                
                // A reseller whose owner is null gets no Owner field and no subscription or
                // destination data.
                if (adminOwner != null)
                {
                    if ("".equals(adminOwner)) // reseller without owner
                    {
                        ja.put("Owner", adminOwner);
                        ja.put("IsSendConsolidatedReport", admin.isSendConsolidatedReport());
                        
                        // setAMBaaSSubadminInfo repeats this check itself, so it can also be
                        // called from elsewhere without it.
                        if (ServerConfig.isSubscriptionEnabled())
                        {
                            setAMBaaSSubadminInfo(admin, ja, listDirectUserOnly);
                        }
                        
                        // DestinationSettings is returned only for a reseller without owner
                        ja.put("DestinationSettings", Util.getJSONReqParam(admin.getDestinationSettings(), admin));
                    }
                    else // the owner is another admin
                    {                
                        // The owner is looked up by name, and Owner is left out when no admin has
                        // that name or the owner has no display name.
                        Admin owner = AccountManager.getAdminByName(adminOwner);
                        
                        if (owner != null && owner.getDisplayName() != null)
                        {
                            ja.put("Owner", owner.getDisplayName());
                        }                
                    }
                }
            }
        }
        else
        {
            ja.put("Role", admin.getUsrRole());
        }
        
        aryData.put(ja);
    }
    
    /**
     * Adds subscription settings, UserType, registration date, at most one Azure destination, and
     * usage totals. It adds per-user detail only when listDirectUserOnly is false.
     */
    private static void setAMBaaSSubadminInfo(Admin admin, JSONObject ja, boolean listDirectUserOnly)
    {
        if (!ServerConfig.isSubscriptionEnabled())
        {
            return;
        }
        
        Admin$SubscriptionSettings subscriptionSettings = admin.getSubscriptionSettings();
        
        ja.put("SubscriptionSettings", Util.getJSONReqParam(subscriptionSettings, admin));
       
        // PAID only when settings exist, the year plan is non-empty and the expiry time is after
        // now; e.g. an expiry one millisecond in the past gives TRIAL.
        ja.put("UserType", subscriptionSettings == null || "".equals(subscriptionSettings.getYearPlan()) || subscriptionSettings.getExpiryDate() <= System.currentTimeMillis() ? "TRIAL" : "PAID");     
        ja.put("RegistrationDate", admin.getRegisterDate());
        
        JSONArray azureDestinationList = new JSONArray();
        if (subscriptionSettings != null)
        {
            // The sub-admin group is tried first, then the default group, then destinations owned
            // by the admin. Each step runs only while the array is still empty, and each call adds
            // at most one entry.
            UserGroup userGrp = ServerContext.getUserGroupManager().getUserGroup(subscriptionSettings.getSubadminGroupID());

            if (userGrp != null)
            {
                setAzureDestinationList(userGrp, azureDestinationList);
            }

            if (azureDestinationList.isEmpty()) // fall back to the default group
            {
                UserGroup defaultGUserGroup = ServerContext.getUserGroupManager().getUserGroup(subscriptionSettings.getDefaultGroupID());
                
                if (defaultGUserGroup != null)
                {
                    setAzureDestinationList(defaultGUserGroup, azureDestinationList);
                }
            }
            
            if (azureDestinationList.isEmpty())
            {
                setAzureDestinationList(admin, azureDestinationList);
            }
        }
        // Stays an empty array when the admin has no subscription settings.
        ja.put("AzureDestinationList", azureDestinationList);
        
        
        // data & module usage of the sub-admin's users
        
        long[] dataSize = {0};
        // One-element arrays let setUserInfo add into totals that this method then reads back,
        // since Java passes the array reference.
        long[] dataUncompSize = {0};
        long[] quotaUsedSum = {0};
        long[] virtualMachineSum = {0};
        long[] hyperVVMSum = {0};
        long[] mSExMailboxSum = {0};
        long[] office365MailSum = {0};
        
        JSONArray users = new JSONArray();
        
        for (User user : ServerContext.getUserManager().getUsers())
        {   
            // Only users for which isAdminRestricted returns false are counted.
            if (!AccountManager.isAdminRestricted(admin, user.getOwner()))
            {
                // Per-user detail is collected only when OwnerOnly is false.
                setUserInfo(user, dataSize, dataUncompSize, quotaUsedSum, virtualMachineSum , hyperVVMSum
                    , mSExMailboxSum, office365MailSum, users, !listDirectUserOnly);
            }
        }

        ja.put("DataSize", dataSize[0]);
        ja.put("DataUncompressed", dataUncompSize[0]);
       
        JSONObject moduleUsageJSON = new JSONObject();
        moduleUsageJSON.put("QuotaUsed", quotaUsedSum[0]);
        moduleUsageJSON.put("MSHyperVVM", hyperVVMSum[0]);
        moduleUsageJSON.put("VMwareVM", virtualMachineSum[0]);
        moduleUsageJSON.put("MSExMailbox", mSExMailboxSum[0]);
        moduleUsageJSON.put("Office365Mail", office365MailSum[0]);
        ja.put("ModuleUsage", moduleUsageJSON);
       
        if (!listDirectUserOnly)
        {
            ja.put("Users", users);
        }
    }
    
    /**
     * Walks the group's policies in order and skips missing policies and disabled backup
     * destination settings. It appends the storage account and container of the first Azure
     * destination whose drive mode is onIxdaria or cbkGo, then returns. A null group adds nothing.
     */
    public static void setAzureDestinationList(UserGroup userGrp, JSONArray ja_azureDestinationList)
    {
        if (userGrp == null)
        {
            return;
        }
        
        for (String policyId : userGrp.getPolicyIDList())
        {
            Policy policy = ServerContext.getPolicyManager().getPolicy(policyId);
            
            if (policy == null)
            {
                continue;
            }
                
            BackupDestinationSettings bds = policy.getUserSettings().getBackupDestinationSettings();
                    
            if (bds == null || !bds.isEnable())
            {
                continue;
            }
            
            for (SystemDestination systemDestination : bds.getSystemDestinationList())
            {
                EditDestinationBean destination = DestinationManager.getDestinationManager().getDestinationById(systemDestination.getDestinationID());
                
                if (destination != null)
                {
                    // Both the cloud type and one of the two drive modes must match; other Azure
                    // destinations are skipped.
                    if (IConstant$Cloud.Azure.name().equals(destination.getDestination()) && ("onIxdaria".equals(destination.getDriveMode()) || "cbkGo".equals(destination.getDriveMode())))
                    {
                        JSONObject aj_azureDestination = new JSONObject();

                        aj_azureDestination.put("AzureStorageAccountName", destination.getAzure().getStorageAccountName());
                        aj_azureDestination.put("AzureContainer", destination.getAzure().getContainerName());
                                    
                        ja_azureDestinationList.put(aj_azureDestination);
                  
                        return;
                    }
                }                              
            }                
        }
    }
    
    /**
     * Same Azure and drive-mode test over all destinations, keeping the first one owned by an
     * admin with this name; a null admin adds nothing.
     */
    public static void setAzureDestinationList(Admin admin, JSONArray azureDestinationList)
    {
        if(admin == null)
        {
            return;
        }
        
        for (EditDestinationBean destination : DestinationManager.getDestinationManager().getDestinations())
        {
            if(destination == null)
            {
                continue;
            }
            
            if (IConstant$Cloud.Azure.name().equals(destination.getDestination()) && ("onIxdaria".equals(destination.getDriveMode()) || "cbkGo".equals(destination.getDriveMode())))
            {
                if (StringUtil.isEqual(admin.getName(), destination.getOwner()))
                {
                    JSONObject aj_azureDestination = new JSONObject();
                    
                    aj_azureDestination.put("AzureStorageAccountName", destination.getAzure().getStorageAccountName());
                    aj_azureDestination.put("AzureContainer", destination.getAzure().getContainerName());
                                    
                    azureDestinationList.put(aj_azureDestination);

                    return;
                }
            }                                          
        } 
    }

    // adds the data & module usage of one user to the sums
    private static void setUserInfo(
            User user, 
            long[] userDataSize, 
            long[] userDataUncompSize, 
            long[] quotaUsedSum,
            long[] virtualMachineSum, 
            long[] hyperVVMSum, 
            long[] mSExMailboxSum, 
            long[] office365MailSum, 
            JSONArray ja_users, 
            boolean bListDetail)
    {
        // Per-user values are kept in locals so that the detail entry can report them alongside
        // the running totals.
        long quotaUsed = 0;
        long hyperVVM = 0;
        long virtualMachine = 0;
        long mSExMailbox = 0;
        long office365Mail = 0;
        long googleWorkspace = 0;

        // data and quota usage of the user
        userDataSize[0] += user.getUsedQuota(true, true);
        // The same used-quota call with the second flag false feeds DataUncompressed, while the
        // flag set to true feeds DataSize.
        userDataUncompSize[0] += user.getUsedQuota(true, false);
        quotaUsed = user.getUsedQuota(true); // UsedQuotaCalculator.getQuotaUsed: the user's used quota (compressed, delete pattern included)
        quotaUsedSum[0] += quotaUsed;

        // module usage of the user
        try
        {
            // Data sizes and QuotaUsed have already been added before this try. If any later call
            // throws, the values added so far for this user remain in the totals, and only the
            // remaining module values and the detail entry are dropped; e.g. a failing
            // getExchangeUsage keeps the Hyper-V and VMware additions but adds no user entry.
            QuotaUsageCalculator quotaUsageCalculator = new QuotaUsageCalculator(user);
            ModuleSettings mSett = user.getModuleSettings();
            
            if (mSett != null)
            {
                // The quota type GUESTVM selects the guest count; any other value, including null,
                // selects the socket count.
                hyperVVM = "GUESTVM".equals(mSett.getMSHyperVVMQuotaType()) ? quotaUsageCalculator.getHyperVGuestUsage() : quotaUsageCalculator.getHyperVSocketUsage();
                virtualMachine = "GUESTVM".equals(mSett.getVMwareVMQuotaType()) ? quotaUsageCalculator.getVMwareGuestUsage() : quotaUsageCalculator.getVMwareSocketUsage();
                hyperVVMSum[0] += hyperVVM;
                virtualMachineSum[0] += virtualMachine;
            }

            mSExMailbox = quotaUsageCalculator.getExchangeUsage();
            office365Mail = quotaUsageCalculator.getOffice365Usage();
            // Google Workspace usage appears only in the per-user detail; it is not summed into
            // the admin's ModuleUsage.
            googleWorkspace = quotaUsageCalculator.getGoogleWorkspaceUsage();
            mSExMailboxSum[0] += mSExMailbox;
            office365MailSum[0] += office365Mail;
            
            if (bListDetail)
            {
                JSONObject ja_user = new JSONObject();
                JSONObject moduleUsageJSON = new JSONObject();

                moduleUsageJSON.put("QuotaUsed", quotaUsed);
                moduleUsageJSON.put("MSHyperVVM", hyperVVM);
                moduleUsageJSON.put("VMwareVM", virtualMachine);
                moduleUsageJSON.put("MSExMailbox", mSExMailbox);
                moduleUsageJSON.put("Office365Mail", office365Mail);
                moduleUsageJSON.put("GoogleWorkspace", googleWorkspace);
                
                ja_user.put("Name", user.getName());
                ja_user.put("ModuleUsage", moduleUsageJSON);

                ja_users.put(ja_user);
            }
        }
        catch(Exception e)
        {
            // skip the module usage of this user
            return;
        }        
        
    }
}

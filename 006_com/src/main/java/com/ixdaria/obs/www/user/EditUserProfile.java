/*
 * Loads one backup user's stored profile into an EditUserProfileForm so the edit page can show and
 * change it. execute first checks who is asking: a user session needs a logged-in user, while the
 * system session also needs a "system" LoginContext. It then checks group-policy read permissions,
 * re-reads the user from the user cache, and hands the form to setBean. setBean fills the form
 * through private helpers, each copying one area: quota, add-on modules, ads, suspend date, group
 * policy, trial state, usage statistics, contacts and backup sets. Any exception is logged and
 * forwarded to "failure" with the exception message as a Struts error.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.ExcludeNetworkSharePolicy;
import com.ixdaria.afc.cpf.FileSizeFilterPolicy;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.AdGroup;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditAdvertisementForm.AdGroupBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.user.bean.EditUserProfileForm;
import com.ixdaria.obs.www.user.bean.EditUserProfileForm.BackupSetStatisticsBean;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class EditUserProfile extends StrutsAction
{
	/**
	 * Resource key, not display text; setBackupSetList resolves it for each request to label the
	 * "ALL" entry of the backup set selector.
	 */
	private static String allOptionLabel = "jsp.system.user.listUser.jsp.All";
    
    /**
     *  Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that will create it). Return an ActionForward instance describing where
     * and how control should be forwarded.
     * 
     * @param mapping      - The ActionMapping used to select this instance
     * @param form         - The ActionForm bean for this request (if any)
     * @param request      - The HTTP request we are processing
     * @param response     - The HTTP response we are creating
     * 
     * @return org.apache.struts.action.ActionForward - Describes where and how control should be forwarded
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // Extract attributes we will need
        HttpSession session = request.getSession();
        // May be null here; the debug block guards against that, and the session checks below
        // forward to a logon page before user is dereferenced.
        User user = (User)session.getAttribute("user");
        if (DebugFlags2.DEBUG_USER_CACHE && user != null)
    	{
    		String  sParamInfo = "[Debug:UserCacheManager] [obs.www.user.EditUserProfile] : " + user.hashCode();
    		// init is called before the system log is fetched, in the same order the catch block
    		// uses.
    		ServerContext.init();
    		String 	sUserName  = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
    		ServerContext.getSystemLog().logMessage(sParamInfo, sUserName , "", Type.GUIConfigInfo);
    	}

        // Check if it is under user session or system session
        if (!ServerContext.getSystemSessionId().equals(session.getId()))
        {
            // In a user session only a missing user blocks access; a logged-out visitor also gets
            // the obsLastVisitedLink cookie blanked before being sent to the user logon.
            if (user == null)
            {
                // User is not logged in yet, forward page to logon page.
                removeCookie(request, response);
                return getActionForward(mapping, "user-logon", request, response);	
            }
        }
        else
        {
            // The system session needs both the profile user and the administrator's LoginContext
            // under "system"; missing either sends it to the system logon.
            if (user == null || session.getAttribute("system") == null)
            {
                // System is not logged in yet, forward page to logon page;
                removeCookie(request, response);
                return getActionForward(mapping, "system-logon", request, response);	
            }
        }

        // Both session branches above return when user is null, so user is non-null from here on,
        // including inside the catch block.
        try
        {
        	// Re-reads the user from the cache by name and owner instead of using the session
        	// copy, so the form reflects the cached profile.
        	User profileUser = ServerContext.getUserCacheManager().getUser(user.getName(), true, user.getOwner());

        	GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
        	// Check the permission of user
        	com.ixdaria.afc.cpf.User cpfUser = null;
            
            if (!ServerContext.getSystemSessionId().equals(session.getId()))
            {
            	// For an end user, permission is resolved from the profile user's own long login
            	// name and needs read on OBS-UUP-10001.
            	cpfUser = gpm.getUserForGroupPolicy(profileUser.getLongLoginName());
            	if (!Util.canAccess(request, cpfUser, "OBS-UUP-10001", "read"))
                {
                    return getActionForward(mapping, "userCannotAccess", request, response);
                }
            }
            else
            {
            	if (session.getAttribute("system") != null)
                {
                	// For an administrator, permission comes from the LoginContext user name. Read
                	// on OBS-MM-10003 and OBS-AUP-10001 is required, and OBS-AUP-10003 is also
                	// required only when showOption equals "True" in any case. For example,
                	// showOption=true needs all three, while an absent or empty showOption needs
                	// two.
                	cpfUser = gpm.getUserForGroupPolicy(((LoginContext)session.getAttribute("system")).getUserName());
                	if (!Util.canAccess(request, cpfUser, "OBS-MM-10003", "read")
                			|| !Util.canAccess(request, cpfUser, "OBS-AUP-10001", "read")
                			|| ((request.getParameter("showOption") != null) && (!"".equals(request.getParameter("showOption")))
                					&& "True".equalsIgnoreCase(request.getParameter("showOption"))
                					&& !Util.canAccess(request, cpfUser, "OBS-AUP-10003", "read")))
                    {
                        return getActionForward(mapping, "systemCannotAccess", request, response);
                    }
                }
            }
            
            // Initial and set to bean
            EditUserProfileForm userForm = (EditUserProfileForm)form;
			// The form is put in edit mode for an existing user before any values are filled in.
			userForm.setAddUser(false);
            String div = request.getParameter("div");
            // A missing or empty div parameter is stored as "", so the form never holds null here.
            if ((div != null) && (div.length() > 0))
            {
            	userForm.setDiv(div);
            }
            else
            {
            	userForm.setDiv("");
            }
			// setBean overwrites nearly every field of the form with the cached user's values.
			setBean(profileUser, cpfUser, userForm, request);

            // keepErr "Y" keeps an error message set on a previous request for exactly one
            // display, then resets the flag. Otherwise the message is cleared so stale errors do
            // not reappear.
            if (userForm.getKeepErr().equals("Y"))
            {
            	userForm.setKeepErr("N");
            }
            else
            {
            	userForm.setErrMsg("");
            }
            
            ServerContext.refresh();

            // Forward control to the edit page
            return getActionForward(mapping, "success", request, response);
        }
        catch(Exception e)
        {
        	ServerContext.init();
        	// Errors are logged under the name with its owner suffix, the same form the debug log
        	// uses.
        	String sUserName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
            ServerContext.getSystemLog().logError(e, sUserName, "", Type.GUIConfigError);

            ActionMessages errors = new ActionMessages();
            // The exception message becomes the ActionMessage key, so a message that is not a
            // resource key is shown as the key lookup of that text.
            errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
            saveErrors(request, errors);

            return getActionForward(mapping, "failure", request, response);
        }
    }
    
    /**
     * Set bean values.
     */
    public void setBean(User user, com.ixdaria.afc.cpf.User cpfUser, EditUserProfileForm bean, HttpServletRequest request)
    {
        // Set User's information
        setListOptions(bean, request);
        // loginName holds the raw name, while userName holds the URL-encoded form for use in
        // request parameters.
        bean.setLoginName(user.getName());
        bean.setUserName(UrlCodec.encode(user.getName()));
        // The stored password is copied into the form, and newPassword starts empty so nothing
        // changes unless the user types a new one.
        bean.setPassword(user.getPassword());
        bean.setNewPassword("");
        bean.setDisplayName(user.getAlias());
        bean.setLanguage(user.getLanguage());
        bean.setTimezone(user.getTimezone());
        bean.setBandwidth(user.getBandwidth());
        bean.setClientType(user.getClientType());
        bean.setUserHome(user.getHomeDir());
        bean.setNotes(user.getNotes());
        bean.setLdapUser(user.getLdapSettings().isLdapUser());
        bean.setUserLockedTime(user.getUserLockSettings().getLockedTime());
        bean.setOwner(user.getOwner());
        // The order matters only where helpers touch the same field. Both setAd and setExpiryDays
        // set expiryDays for trial users with the same computation. setLanguageList rebuilds the
        // languages list that setListOptions already set, with the same contents.
        setType(bean, user);
        setStatus(bean, user);
        setQuota(bean, user);
        setAddOnModules(bean, user);
        setAd(bean, user);
        setExpiryDays(bean, user);
        setUserSuspendSettings(bean, user);
        setGroupPolicySettings(bean, user);
        setFreeTrialSettings(bean, user);
        setUserStatistics(bean, user);
        setBackupSetStatistics(bean, user);
        setContactList(bean, user);
        setBackupSetList(bean, user, request);
        setLanguageList(bean, request);
    }
    
    /**
     * type and oldType get the same loaded value, so a later submit can tell whether the type was
     * edited.
     */
    private void setType(EditUserProfileForm bean, User user)
    {
        String type = user.getType();
        bean.setType(type);
        bean.setOldType(type);
    }
    
    private void setStatus(EditUserProfileForm bean, User user)
    {
        String status = user.getStatus();
        // A null or empty stored status is shown as "ENABLE".
        if (status == null || "".equals(status))
        {
            status = "ENABLE";
        }
        bean.setStatus(status);
    }
    
    /**
     * The quota is expressed in the largest unit it reaches, and the unit divisor is stored beside
     * it. For example, 1610612736 bytes gives 1.5 with unit 1073741824, and 3145728 gives 3.0 with
     * unit 1048576. Values under 1024 are kept as bytes with unit 0. Float division can round very
     * large quotas.
     */
    private void setQuota(EditUserProfileForm bean, User user)
    {
    	long backupQuota = user.getQuota(GroupPolicyManager.emptyCollection);
    	if (backupQuota >= 1073741824L)
    	{
    		bean.setBackupQuota((float)backupQuota/1073741824F);
    		bean.setBackupQuotaUnit(1073741824L);
    	}
    	else if (backupQuota >= 1048576L)
    	{
    		bean.setBackupQuota((float)backupQuota/1048576F);
    		bean.setBackupQuotaUnit(1048576L);
    	}
    	else if (backupQuota >= 1024L)
    	{
    		bean.setBackupQuota((float)backupQuota/1024F);
    		bean.setBackupQuotaUnit(1024L);
    	}
    	else
    	{
    		bean.setBackupQuota(backupQuota);
    		bean.setBackupQuotaUnit(0L);
    	}
    	
    	TotalStatisticsBean totalUsage = user.getTotalStatistics();
    	// Remaining quota is in bytes: quota minus backup data minus recycle bin. It goes negative
    	// when usage exceeds quota; for example, 10 GiB quota with 4 GiB data and 1 GiB recycle
    	// bin leaves 5368709120.
    	bean.setRemainQuota(backupQuota - totalUsage.backupDataSize - totalUsage.recycleBinSize);
    }
    
    public static void setAddOnModules(EditUserProfileForm bean, User user)
    {
        ModuleSettings modules = user.getModuleSettings();
        // The argument order must match the AddOnModulesBean constructor exactly. The current bean
        // is the one the page edits.
        EditUserProfileForm.AddOnModulesBean current = new EditUserProfileForm.AddOnModulesBean(
                modules.isMSSQLBackupEnabled(), 
                modules.isMSExchangeBackupEnabled(),
                modules.isOracleBackupEnabled(),
                modules.isLotusDominoBackupEnabled(),
                modules.isLotusNotesBackupEnabled(),
                modules.isMySQLBackupEnabled(),
                modules.isInFileDeltaEnabled(),
        		modules.isMSExchangeMailboxBackupEnabled(),
        		modules.isShadowCopyEnabled(),
        		modules.isNasClientEnabled(),
        		modules.isMSHyperVBackupEnabled(),
        		modules.isVMwareBackupEnabled(),
				modules.isCDPEnabled(),
				modules.isShadowProtectBackupEnabled(),
				modules.isMSWindowsSystemBackupEnabled(),
				modules.isMSWindowsSystemStateBackupEnabled(),
                modules.isMobileEnabled());
        // A second bean built from the same settings keeps the loaded values apart from the
        // editable bean, so changes to one do not affect the other.
        EditUserProfileForm.AddOnModulesBean old = new EditUserProfileForm.AddOnModulesBean(
                modules.isMSSQLBackupEnabled(), 
                modules.isMSExchangeBackupEnabled(),
                modules.isOracleBackupEnabled(),
                modules.isLotusDominoBackupEnabled(),
                modules.isLotusNotesBackupEnabled(),
                modules.isMySQLBackupEnabled(),
                modules.isInFileDeltaEnabled(),
        		modules.isMSExchangeMailboxBackupEnabled(),
        		modules.isShadowCopyEnabled(),
        		modules.isNasClientEnabled(),
				modules.isMSHyperVBackupEnabled(),
				modules.isVMwareBackupEnabled(),
				modules.isCDPEnabled(),
        		modules.isShadowProtectBackupEnabled(),
        		modules.isMSWindowsSystemBackupEnabled(),
        		modules.isMSWindowsSystemStateBackupEnabled(),
        		modules.isMobileEnabled());
        bean.setAddOnModules(current);
        bean.setOldAddOnModules(old);
        
		// The mailbox quota input is hidden only when the module is enabled and already has a
		// positive quota. For example, enabled with quota 0 still shows the field.
		if (modules.isMSExchangeMailboxBackupEnabled() && modules.getMSExMailboxQuota() > 0)
		{
			bean.setShowMailboxInputField(false);
		}
		else
		{
			bean.setShowMailboxInputField(true);
		}
		
		// Hyper-V follows the same rule: hidden only when enabled with a quota above zero.
		if (modules.isMSHyperVBackupEnabled() && modules.getMSHyperVVMQuota() > 0)
		{
			bean.setShowMsVmInputField(false);
		}
		else
		{
			bean.setShowMsVmInputField(true);
		}
		
		// VMware follows the same rule as the two modules above.
		if (modules.isVMwareBackupEnabled() && modules.getVMwareVMQuota() > 0)
		{
			bean.setShowVMwareInputField(false);
		}
		else
		{
			bean.setShowVMwareInputField(true);
		}
		
		// Each VM and mailbox quota is stored twice, as the editable value and the old value,
		// mirroring the current and old module beans.
		bean.setExchangeMailboxQuota(modules.getMSExMailboxQuota());
		bean.setOldValue(modules.getMSExMailboxQuota());
		bean.setMsVmQuota(modules.getMSHyperVVMQuota());
		bean.setMsVmOldValue(modules.getMSHyperVVMQuota());
		bean.setVmwareQuota(modules.getVMwareVMQuota());
		bean.setVmwareOldValue(modules.getVMwareVMQuota());
        bean.getAddOnModules().setEnableCDP(modules.isCDPEnabled());
        
		// For client type "ACB", both bare-metal options are forced off on the editable bean
		// whatever the stored settings are. The old bean still holds the stored values.
		if ("ACB".equals(user.getClientType()))	//ACB
		{
			bean.getAddOnModules().setEnableShadowProtectBareMetal(false);
			bean.getAddOnModules().setEnableWinServer2008BareMetal(false);
		}
		else
		{
			bean.getAddOnModules().setEnableShadowProtectBareMetal(modules.isShadowProtectBackupEnabled());
			bean.getAddOnModules().setEnableWinServer2008BareMetal(modules.isMSWindowsSystemBackupEnabled());
		}
    }

    /**
     * Set Expiry Days
     */
    private void setExpiryDays(EditUserProfileForm bean, User user)
    {
        // Only trial users get expiry days set; for any other type the form keeps whatever value
        // it had.
        if ("TRIAL".equals(user.getType()))
        {
            long date = user.getExpiryDate(user.getRegistrationDate());
            bean.setExpiryDays(user.getExpiryDays(date));
        }
    }
    
    private void setUserSuspendSettings(EditUserProfileForm bean, User user)
    {
        UserSuspendSettings settings = user.getUserSuspendSettings();
        bean.setSuspendPaidUser(settings.isEnabled());

        String dateString = "";
        // A stored suspend date of zero or less falls back to the current time, so the date
        // pickers are never empty.
        if (settings.getDate() <= 0)
        {
            dateString = DateUtil.formatDate(new Date(System.currentTimeMillis()));
        }
        else
        {
            dateString = DateUtil.formatDate(new Date(settings.getDate()));
        }
        // The formatted date is read by position: characters 0–3 give the year, 4–5 the month and
        // 6–7 the day. A month of "03" parses to 3. A format without leading digits in that order
        // would make parseInt throw, and the exception would reach execute's catch.
        bean.setSuspendPaidUserYear(Integer.parseInt(dateString.substring(0, 4)));
        bean.setSuspendPaidUserMonth(Integer.parseInt(dateString.substring(4, 6)));
        bean.setSuspendPaidUserDay(Integer.parseInt(dateString.substring(6, 8)));
    }
    
    private void setUserStatistics(EditUserProfileForm bean, User user)
    {
        TotalStatisticsBean totalUsage = user.getTotalStatistics();
        StatisticsBean totalBackup = user.getTotalBackupStatistic();
        StatisticsBean totalRestore = user.getTotalRestoreStatistic();

        // Set Data Usage Statistics
        bean.setBackupDataSize(totalUsage.backupDataSize);
        bean.setBackupDataFile(totalUsage.backupDataFileCount);
        bean.setRecycleBinSize(totalUsage.recycleBinSize);
        bean.setRecycleBinFile(totalUsage.recycleBinFileCount);
        bean.setTotalUploadSize(totalBackup.getCompressedSize());
        bean.setTotalUploadFile(totalBackup.getFileCount());
        bean.setTotalRestoreSize(totalRestore.getCompressedSize());
        bean.setTotalRestoreFile(totalRestore.getFileCount());

        // Raw millisecond times are wrapped as-is, so a stored 0 becomes the epoch date, not an
        // empty value.
        bean.setLastLogin(new Date(user.getLastLoginTime()));
        bean.setLastBackup(new Date(user.getLastBackupStartTime()));
        // An unset rebuild time (zero or less) is shown as "", otherwise as the raw millisecond
        // count in decimal.
        bean.setLastRebuildTime(user.getLastStorageRebuildTime() <= 0 ? "" : Long.toString(user.getLastStorageRebuildTime()));
        // Totals add the backup data and recycle bin figures, both for uncompressed size and for
        // file count.
        bean.setTotalUncompressSize(totalUsage.backupDataUncompressSize + totalUsage.recycleBinUncompressSize);
        bean.setBackupDataUncompressSize(totalUsage.backupDataUncompressSize);
        bean.setRecycleBinUncompressSize(totalUsage.recycleBinUncompressSize);
        bean.setTotalFileNo(totalUsage.backupDataFileCount + totalUsage.recycleBinFileCount);
    }

    private void setBackupSetStatistics(EditUserProfileForm bean, User user)
    {
        ArrayList backupSetList = user.getBackupSetList();
        
        // For clients other than "ACB", the list returned by getBackupSetList is sorted in place
        // by name, ignoring case. ACB clients keep the list in the order it was returned.
        if (!"ACB".equals(user.getClientType()))
        {
        	Collections.sort(backupSetList, CbsComparators.backupSetNameCIComparator);
        }
        
        ArrayList backupSets = new ArrayList(backupSetList.size());

        boolean bsidContained = false;
        for (int i = 0; i < backupSetList.size(); i++)
        {
            BackupSet backupSet = (BackupSet)backupSetList.get(i);

            // Bypass those backup sets under policy enforcement
            if ("ACB".equals(user.getClientType()) && !DefaultBackupSetPolicy.isEnforcement(backupSet.getID()) && bsidContained)
            {
                break;
            }

            BackupSetStatisticsBean statisticsBean = null;

            // Get name
            String name = backupSet.getName();

            // Get statistics
            StatisticsBean sa = backupSet.getDataAreaStatistic();
            StatisticsBean ra = backupSet.getRetentionAreaStatistic();
            StatisticsBean backup = backupSet.getTotalBackupStatistic();
            StatisticsBean restore = backupSet.getTotalRestoreStatistic();

            //sa
            long saC = sa.getCompressedSize();
            long saUC = sa.getUncompressedSize();
            long saF = sa.getFileCount();
            
            //ra
            long raC = ra.getCompressedSize();
            long raUC = ra.getUncompressedSize();
            long raF = ra.getFileCount();
            
            //backup
            long backupC = backup.getCompressedSize();
            long backupF = backup.getFileCount();
            
            //restore
            long restoreC = restore.getCompressedSize();
            long restoreF = restore.getFileCount();           
            
            // Each backup set's four statistics are flattened into eleven constructor values in
            // this order: name; data area compressed, uncompressed and file count; retention area,
            // the same three; backup compressed and file count; restore compressed and file count.
            statisticsBean = new BackupSetStatisticsBean(name, 
            		//sa
            		saC,
            		saUC,
            		saF,
            		//ra
            		raC,
            		raUC,
            		raF,
            		//backup
            		backupC,
            		backupF,
            		//restore
            		restoreC,
            		restoreF);
            
	        backupSets.add(statisticsBean);
        }
        bean.setBackupSets(backupSets);
    }

    private void setGroupPolicySettings(EditUserProfileForm bean, User user)
    {
		// Set Flag and default value
		bean.setShowShardQuota(false);
		bean.setFileSizeLimit("");
		bean.setExcludeNetworkShare(false);

    	GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
    	// The policy user is looked up again from the profile user's long login name. In a system
    	// session this differs from the administrator cpfUser that execute checked.
    	com.ixdaria.afc.cpf.User cpfUser = gpm.getUserForGroupPolicy(user.getLongLoginName());
    	
		if (cpfUser == null)
		{
			// Not defined in group policy, keep flag with false
			return;
		}
		// check shared quota policy
		SharedQuotaPolicy sharedPolicy = cpfUser.getSharedQuotaPolicy();
		if (sharedPolicy != null && sharedPolicy.isEnable())
		{
			// Set Flag
			bean.setShowShardQuota(true);
			// Calculate user had used shared quota
			long lSharedQuotaUsed = ServerContext.getSharedQuotaManager().getUsedQuota(cpfUser, sharedPolicy);
			TotalStatisticsBean totalUsed = user.getTotalStatistics();
			// Used shared quota is the usage the shared quota manager reports for the policy, plus
			// this user's own backup data and recycle bin sizes, formatted for display.
			bean.setUsedSharedQuota(NumberUtil.formatSize(lSharedQuotaUsed + (totalUsed.backupDataSize + totalUsed.recycleBinSize)));
			
			// The policy quota is multiplied from gigabytes to bytes before formatting; for
			// example, 5 becomes 5368709120.
			bean.setSharedQuota(NumberUtil.formatSize(sharedPolicy.getSharedQuota() * 1024L * 1024L * 1024L));
		}
		
		// check file size filter policy
		FileSizeFilterPolicy fileSizeFilterPolicy = cpfUser.getFileSizeFilterPolicy();
		if (fileSizeFilterPolicy != null && fileSizeFilterPolicy.isEnable())
		{
			// The file size limit is multiplied from megabytes to bytes; for example, 100 becomes
			// 104857600.
			bean.setFileSizeLimit(NumberUtil.formatSize(fileSizeFilterPolicy.getFileSizeLimit() * 1024L * 1024L));
		}		
		
		// check exclude network share policy
		ExcludeNetworkSharePolicy excludeNetworkSharePolicy = cpfUser.getExcludeNetworkSharePolicy();
		if (excludeNetworkSharePolicy != null && excludeNetworkSharePolicy.isEnable())
		{
			// Inside this branch isEnable() is true, so the flag can only change from its default
			// false to true.
			bean.setExcludeNetworkShare(excludeNetworkSharePolicy.isEnable());
		}
    }

    private void setFreeTrialSettings(EditUserProfileForm bean, User user)
    {
        try
        {
            // Any failure reading license information is treated as free trial disabled instead of
            // failing the page.
            bean.setLicenseEnableFreeTrial(ServerContext.getLicenseManager().getLicenseInfo().isFreeTrialEnabled());
        }
        catch (Exception e)
        {
            bean.setLicenseEnableFreeTrial(false);
        }
        bean.setShowTrialExpired(getShowTrialExpired(user));
    }

    /**
     * Show "Trial Expired" under User Profile as long as it is a trial
     * user and exceed the suspend user days already.
     */
    private boolean getShowTrialExpired(User user)
    {
        if (!"TRIAL".equals(user.getType()))
        {
            return false;    
        }

        EditServerConfigForm config = ServerContext.getServerConfig();

        long current = System.currentTimeMillis();
        // 86400000 is one day in milliseconds. For example, a user registered 10 days ago with 7
        // suspend days gets a date 3 days in the past, so the result is true.
        long date = user.getRegistrationDate() + 86400000L * config.getSuspendUserDays();
        if (date < current)
        {
            return true;
        }
        
        return false;
    }
    
    private void setContactList(EditUserProfileForm bean, User user)
    {
        ArrayList contactList = user.getContactList();
        ArrayList contacts = new ArrayList(contactList.size());
        // Each Contact becomes an EditContactBean holding id, name and email, in list order.
        for (int i = 0; contactList != null && i < contactList.size(); i++)
        {
            Contact contact = (Contact)contactList.get(i);
            String referenceID = contact.getID();
            String name = contact.getName();
            String email = contact.getEmail();
            EditUserProfileForm.EditContactBean contactBean = new EditUserProfileForm.EditContactBean(referenceID, name, email);
            contacts.add(contactBean);
        }
        
        bean.setContacts(contacts);
        // The blank contact bean backs the page's add-contact inputs.
        bean.setNewContact(new EditUserProfileForm.EditContactBean());
    }
    
    private void setBackupSetList(EditUserProfileForm bean, User user, HttpServletRequest request)
    {
        // Initial selection of backup set
        bean.setBackupSetId("ALL");
        
        ArrayList backupSetList = new ArrayList();
        backupSetList.add(new SelectOption(Resource.getMessage(request, allOptionLabel), "ALL"));
        ArrayList ubs = user.getBackupSetList();
        for (int i = 0; i < ubs.size(); i++)
        {
            BackupSet backupSet = (BackupSet)ubs.get(i);
            backupSetList.add(new SelectOption(backupSet.getName(), backupSet.getID()));
        }
        
        bean.setBackupSetList(backupSetList);
    }

    private void setAd(EditUserProfileForm bea, User user)
    {    	
    	
        try
        {
            // Ads can be edited for any license edition other than 14. A failure reading the
            // license prints the stack trace and disables ad editing.
            bea.setCanEditAds(ServerContext.getLicenseManager().getLicenseInfo().getEdition() != 14);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
            bea.setCanEditAds(false);
        }

        if ("TRIAL".equals(user.getType()))
        {
            long date = user.getExpiryDate(user.getRegistrationDate());
            bea.setExpiryDays(user.getExpiryDays(date));
        }

        Collection adGroupBeanList = new ArrayList();
        boolean selected = false; // whether the user has any of the system AD groups selected
        ArrayList userAdGroups = user.getAdGroups();
        Collection adGroupList = ServerContext.getAdManager().getAdGroups();

        Iterator iterator = adGroupList.iterator();
        while (iterator.hasNext())
        {
            AdGroup adGroup = (AdGroup)iterator.next();
            AdGroupBean group = new AdGroupBean(adGroup.getId(), adGroup.getName());
            // The group id is boxed as Long, so the match works only if the user's list holds Long
            // values.
            if (userAdGroups.contains(new Long(adGroup.getId())))
            {
                group.setSelected(true);
                selected = true;
            }
            else
            {
                group.setSelected(false);
            }
            adGroupBeanList.add(group);
        }
        bea.setAdGroups(adGroupBeanList);

        // Set the top global adGroup, if selected is true set ALL
        if (selected)
        {
            bea.setAdGroup("ALL");
        }
        else
        {
            bea.setAdGroup("NONE");
        }
    }
    
    private void setLanguageList(EditUserProfileForm bean, HttpServletRequest request)
    {
        // Build the language options
        ArrayList languageList = new ArrayList();
        String[] supportLanguages = Resource.getSupportLanguages();
        for (int i = 0; i < supportLanguages.length; i++)
        {
            // Labels come from the language property name at the same index, so the two Resource
            // lists must stay in the same order.
            languageList.add(new SelectOption(Resource.getMessage(request, Resource.getLanguagePropertyName(i)), supportLanguages[i]));
        }
        
        bean.setLanguages(languageList);
    }
    
    /**
     * Blanks the value of every obsLastVisitedLink cookie sent with the request and sends it back
     * with path "/". No max age is set, so the cookie is kept with an empty value instead of being
     * deleted. A request without cookies does nothing.
     */
    private void removeCookie(HttpServletRequest request, HttpServletResponse response)
    {
        Cookie[] cookies = request.getCookies();
        for (int i = 0; cookies!= null && i < cookies.length; i++)
        {
            Cookie cookie = cookies[i];
            if ("obsLastVisitedLink".equals(cookie.getName()))
            {
                cookie.setValue("");
                cookie.setPath("/");
                response.addCookie(cookie);
            }
        }
    }
    
    /**
     * Set the list factors of bean.
     */
    private void setListOptions(EditUserProfileForm bean, HttpServletRequest request)
    {
        bean.setUserTypes(getUserTypesList(request));
        bean.setLanguages(getLanguagesList(request));
        bean.setBandwidths(getBandwidthsList(request));
        bean.setClientTypes(Util.getClientTypeList(request));
        bean.setTimezones(Util.getTimeZoneList());

        bean.setHours(Util.getHoursList());
        bean.setMinutes(Util.getMinutesList());
        bean.setWeekDays(Util.getWeekDaysList(request));

        // Transfer rates reuse the bandwidth choices, built as a separate list instance.
        bean.setTransferRates(getBandwidthsList(request));
        bean.setSummaryTypes(getSummaryTypesList(request));
        
        bean.setExportFileTypesList(getExportFileTypesList(request));
    }
    
    /**
     * Option values "PAID" and "TRIAL" are the same strings the helpers above compare with
     * user.getType().
     */
    public static ArrayList<SelectOption> getUserTypesList(HttpServletRequest request)
    {
        ArrayList<SelectOption> userTypes = new ArrayList<SelectOption>();
        userTypes.add(new SelectOption(Resource.getMessage(request, "GLOBAL.UserProfile.PaidUser"), "PAID"));
        userTypes.add(new SelectOption(Resource.getMessage(request, "GLOBAL.UserProfile.TrialUser"), "TRIAL"));
        return userTypes;
    }

    public static ArrayList<SelectOption> getLanguagesList(HttpServletRequest request)
    {
        ArrayList<SelectOption> languages = new ArrayList<SelectOption>();
        String[] supportLanguages = Resource.getSupportLanguages();
        for (int i = 0; i < supportLanguages.length; i++)
        {
            languages.add(new SelectOption(Resource.getMessage(request, Resource.getLanguagePropertyName(i)), supportLanguages[i]));
        }
        
        return languages;
    }

    public static ArrayList<SelectOption> getBandwidthsList(HttpServletRequest request)
    {
        ArrayList<SelectOption> bandwidths = new ArrayList<SelectOption>();
        // Option values are bytes as decimal strings, and "0" stands for unlimited.
        bandwidths.add(new SelectOption(Resource.getMessage(request, "GLOBAL.Label.Unlimited"), "0"));
        // Megabyte choices halve from 64 down to 1, giving seven options; the loop ends when
        // integer division takes 1 to 0. The largest value, 67108864, fits in an int.
        int i = 64;
        while (i >= 1)
        {
            bandwidths.add(new SelectOption(i + "M", (i * 1024 * 1024) + ""));
            i /= 2;
        }
        // Kilobyte choices halve from 512 down to 1, giving ten options with values i*1024.
        // Including "Unlimited", the list has 18 entries in descending order.
        i = 512;
        while (i >= 1)
        {
            bandwidths.add(new SelectOption(i + "k", (i * 1024) + ""));
            i /= 2;
        }
        
        return bandwidths;
    }
    
    public static ArrayList<SelectOption> getSummaryTypesList(HttpServletRequest request)
    {
        ArrayList<SelectOption> summaryTypes = new ArrayList<SelectOption>();
        // Option values NONE, DAILY, WEEKLY and MONTHLY are fixed codes; only their labels are
        // localized per request.
        summaryTypes.add(new SelectOption(Resource.getMessage(request, "jsp.report.backupJobReminder.jsp.BackupSource.None"), "NONE"));
        summaryTypes.add(new SelectOption(Resource.getMessage(request, "GLOBAL.BackupSet.Schedule.Type.Daily"), "DAILY"));
        summaryTypes.add(new SelectOption(Resource.getMessage(request, "GLOBAL.BackupSet.Schedule.Type.Weekly"), "WEEKLY"));
        summaryTypes.add(new SelectOption(Resource.getMessage(request, "GLOBAL.BackupSet.Schedule.Type.Monthly"), "MONTHLY"));
        return summaryTypes;
    }
    
    public static ArrayList<SelectOption> getExportFileTypesList(HttpServletRequest request)
    {
        ArrayList<SelectOption> exportFileTypes = new ArrayList<SelectOption>();
        exportFileTypes.add(new SelectOption(Resource.getMessage(request, "GLOBAL.BackupJob.BackupLogs"), "BackupLog"));
        // The CDP variant's label joins the backup log label with the CDP label in parentheses,
        // and uses the separate value "BackupLogCdp".
        exportFileTypes.add(new SelectOption(Resource.getMessage(request, "GLOBAL.BackupJob.BackupLogs") + "(" + Resource.getMessage(request, "jsp.system.manageLog.backupJob.CDP") + ")", "BackupLogCdp"));
        exportFileTypes.add(new SelectOption(Resource.getMessage(request, "jsp.system.user.menu.jsp.Menu.Log"), "UserLog"));
        exportFileTypes.add(new SelectOption(Resource.getMessage(request, "GLOBAL.BackupJob.BackupLog.Files"), "Files"));
        return exportFileTypes;
    }
}

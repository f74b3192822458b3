/*
 * Deletes the system user named by the RemoveLoginName parameter, but only when some other account
 * still holds the ADMIN role. doAction resolves the account and passes it to removeAdmin together
 * with the full account list. It then removes the account by name, saves the configuration and
 * writes a system-log entry. removeAdmin does work only for reseller accounts: it refuses removal
 * while users, user groups or policies still belong to the reseller, and otherwise drops its owned
 * accounts, its delegate links, its SMTP servers, contact emails, destinations, branding and
 * download folder. removeTopLevelResellerOnIxdaria is a separate public entry point that deletes a
 * top-level reseller's special groups and policies and recursively clears everything owned beneath
 * it.
 */
package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.DownloadFile;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.AdminFinder;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;

public class RemoveSysUser
		extends JSONApi
{
	@Override
	protected String getActionName()
	{
		// Fixed action identifier handed to the JSONApi base class; the system-log tag written in
		// doAction uses the same text.
		return "RemoveSysUser";
	}

	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams p_param)
	{
		JSONObject lv_jsonParams = p_param.getParamJSONObject();
		// The null default makes an absent key arrive as null, and validateMandatoryParameter
		// checks it before any account is read.
		String     lv_deleteName = lv_jsonParams.optString("RemoveLoginName", null);
		this.validateMandatoryParameter("RemoveLoginName", lv_deleteName);
		// make sure another admin remains
		boolean lv_exists = false;
		// The scan skips the account whose display name equals the requested name and stops at the
		// first other account with the ADMIN role. With accounts A and B both ADMIN, removing A
		// finds B; removing the only ADMIN leaves lv_exists false.
		for (Admin lv_admin : AccountManager.getAll())
		{
			if (lv_admin.getDisplayName().equals(lv_deleteName))
				continue;
			if (Admin$Type.ADMIN.name().equals(lv_admin.getUsrRole()))
			{
				lv_exists = true;
				break;
			}
		}
		if (!lv_exists)
		{
			// This runs before the lookup and before any cleanup, so a refused request changes
			// nothing.
			throw new JSONException("At least one admin is required");
		}

		Admin lv_deleteAdmin = AccountManager.findByLoginName(lv_deleteName);
		// A null result means no account has this login name, and the error echoes the requested
		// name.
		if (lv_deleteAdmin == null)
		{
			throw new JSONException("System user '" + lv_deleteName + "' does not exist");
		}
		// Cleanup runs before the account itself is removed. If removeAdmin throws (a reseller
		// that still has users, groups or policies), the account stays and nothing is saved.
		// Passing getAll() lets removeAdmin drop accounts owned by this one and strip its ID from
		// the others' delegate sets.
		removeAdmin(lv_deleteAdmin, AccountManager.getAll());
		// Removal uses the internal name; saveConfig is called once after all the in-memory edits
		// made by removeAdmin and this removal.
		AccountManager.removeByName(lv_deleteAdmin.getName());
		CbsConfig.saveConfig();

		ServerContext.getSystemLog().logAdminChange(p_param.getSystemLoginName(), "[API:RemoveSysUser] Removed system user " + lv_deleteName);

		// A null result means the action returns no payload.
		return null;
	}

	/**
	 * Returns at once for a null account or for any type other than RESELLER, so removing an ADMIN
	 * account touches no other state here. The list argument is edited in place: entries owned by
	 * lv_admin's ID are removed, and the remaining entries lose that ID from their delegate set.
	 */
	public static void removeAdmin(Admin lv_admin, List<Admin> lv_adminDeleted) 
	{
        if (lv_admin == null)
        {
            return;
        }
        String lv_adminId = lv_admin.getID();
        //only reseller accounts need cleanup
        if (Admin$Type.RESELLER.equals(lv_admin.getType()))
        {
            String lv_adminDisplayName = "";
            //check whether users exist under this admin
            try
            {
            	lv_adminDisplayName = lv_admin.getDisplayName();
                Collection<String> lv_userLs = com.ixdaria.obs.core.ServerConfig.getUserCacheManager().getLoginNames(false); // getUserIndex().listUserNames(false) -> UserCacheManager.getLoginNames(false): the users' long login names (name#adminId), as SystemLogView
                for (String lv_userName : lv_userLs)
                {
                    int lv_beginIndex = lv_userName.indexOf("#");
                    // Only names with at least one character before the first '#' are checked, and
                    // the whole remainder must equal the ID. For ID "R7", "alice#R7" blocks
                    // removal, while "#R7" and "alice#R71" do not.
                    if(lv_beginIndex > 0 && lv_userName.substring(lv_beginIndex+1).equals(lv_adminId))
                    {
                        throw new DbsException("Subadmin " + lv_adminDisplayName +" cannot be removed because there are users under " +lv_adminDisplayName );
                    }
                }
                Iterator lv_iter = ServerContext.getUserGroupManager().getUserGroups().iterator();
                while (lv_iter.hasNext())
                {
                    // Entries that are not UserGroup instances are skipped; a group whose owner
                    // equals this reseller's name, not its ID, blocks removal.
                    IKey lv_key = (IKey) lv_iter.next();
                    if (!(lv_key instanceof UserGroup))
                        continue;
                    UserGroup lv_ug = (UserGroup) lv_key;
                    if (lv_ug.getOwner().equals(lv_admin.getName()))
                    {
                        throw new DbsException("Subadmin " + lv_adminDisplayName +" cannot be removed because there are user groups under " +lv_adminDisplayName );
                    }
                }
               
                Iterator lv_iterPolicy = ServerContext.getPolicyManager().getPolicySet().getPolicyList().iterator();
                while (lv_iterPolicy.hasNext())
                {
                    Policy lv_policy = (Policy) lv_iterPolicy.next();
                    // Policies follow the same rule: an owner equal to the reseller's name blocks
                    // removal.
                    if (lv_policy.getOwner().equals(lv_admin.getName()))
                    {
                        throw new DbsException("Subadmin " + lv_adminDisplayName +" cannot be removed because there are policies under " +lv_adminDisplayName );
                    }
                }
            } catch (Exception ex) {
                // Every failure in these checks, the DbsException guards included, is rethrown as
                // a JSONException. Because the checks come before any deletion, a refusal leaves
                // all state unchanged.
                throw new JSONException(ex);
            }
            //remove other reseller/admins under this admin
            Iterator<Admin> iter = lv_adminDeleted.iterator();
            while (iter.hasNext())
            {
                Admin     lv_self = iter.next();

                // Only direct children, whose owner is this reseller's ID, are dropped from the
                // list, and the iterator's remove keeps the loop valid. Any other entry with a
                // delegate set just loses this ID.
                if (lv_self.getOwner().equals(lv_admin.getID()))
                {
                    iter.remove();
                }
                else if (lv_self.getDelegateAdmin() != null)
                {
                    lv_self.getDelegateAdmin().remove(lv_admin.getID());
                }
            }

            //remove smtp servers for this admin
			if(CbsConfig.getConfig().getSmtpServersCol() != null)
			{
				// Configuration entries are matched on the account's name rather than its ID. Null
				// entries are skipped, and a null collection skips the whole step; the same holds
				// for the contact and destination sweeps below.
				Iterator p_iter = CbsConfig.getConfig().getSmtpServersCol().iterator();
				while (p_iter.hasNext())
				{
					EditConfigBean.SMTP lv_smtp = (EditConfigBean.SMTP) p_iter.next();
					if (lv_smtp != null && lv_admin.getName().equals(lv_smtp.getOwner()))
					{
						p_iter.remove();
					}
				}
			}

			//remove contact email setting for this admin
			if(CbsConfig.getConfig().getAdminContactsCol() != null)
			{
				Iterator p_iter = CbsConfig.getConfig().getAdminContactsCol().iterator();
				while (p_iter.hasNext())
				{
					EditConfigBean$EmailBean lv_email = (EditConfigBean$EmailBean) p_iter.next();
					if (lv_email != null && lv_admin.getName().equals(lv_email.getOwner()))
					{
						p_iter.remove();
					}
				}
			}

			//remove destinations
			if(CbsConfig.getConfig().getDestinationsCol() != null)
			{
				// These removals change only the in-memory configuration; they are persisted when
				// the caller saves it, as doAction does with saveConfig.
				Iterator p_iter = CbsConfig.getConfig().getDestinationsCol().iterator();
				while (p_iter.hasNext())
				{
					EditDestinationBean lv_destination = (EditDestinationBean) p_iter.next();
					if (lv_destination != null && lv_admin.getName().equals(lv_destination.getOwner()))
					{
						p_iter.remove();
					}
				}
			}

            //remove admin branding 
            removeBrandingSettings(AdminFinder.getBrandingKey(lv_admin));
            
            //remove download content
    		File lv_src = DownloadFile.getDownloadDir(lv_admin);
    		// The download directory and everything under it are deleted only when it exists.
    		if(FileUtil.exists(lv_src))
    			FileUtil.deleteTree(lv_src);
        }
    }

	/*
	 * Returns the destinations removed together with the special policies of the top level reseller,
	 * or null when lv_admin is not a top level reseller.
	 */
	public static List<EditDestinationBean> removeTopLevelResellerOnIxdaria(Admin lv_admin, List<Admin> lv_adminDeleted)
    {
        // A null return means the account is not a top-level reseller; an empty list means the
        // account qualified but no destinations were collected.
        if (lv_admin == null || !lv_admin.isTopLevelResellerSysUser())
        {
            return null;
        }
        String lv_adminId = lv_admin.getID();
        List<EditDestinationBean> lv_specialDest = new ArrayList<EditDestinationBean>();
        try
        {
            // The default group and then the subadmin group from the subscription settings are
            // removed, followed by the recursive sweep, which appends every subordinate account it
            // finds to lv_adminDeleted.
            Admin$SubscriptionSettings lv_subSetting = lv_admin.getSubscriptionSettings();
            //delete the special group and policy
            removeSpecialUserGroupNPolicy(lv_specialDest, lv_subSetting.getDefaultGroupID(), lv_adminId);
            removeSpecialUserGroupNPolicy(lv_specialDest, lv_subSetting.getSubadminGroupID(), lv_adminId);
            // check to remove all the user/ug/policy/admin info of lower level reseller
            removeOtherResellerOnIxdaria(lv_admin, lv_adminDeleted);
        }
        catch (Exception ex)
        {
            // Any failure is printed and swallowed, so later steps are skipped and the caller
            // receives only the destinations collected up to that point.
            ex.printStackTrace();
        }
        return lv_specialDest;
    }

	/*
	 * Remove the given special group and its policies (except policy "2"), collecting the
	 * destinations removed with them.
	 */
	private static void removeSpecialUserGroupNPolicy(List<EditDestinationBean> p_specialDest, String p_groupId, String p_resellerId)
	{
		// An ID with no matching group makes the call return without removing anything.
		UserGroup lv_group = ServerContext.getUserGroupManager().getUserGroupById(p_groupId);
		if (lv_group == null)
			return;
		//remove group
		ServerContext.getUserGroupManager().removeUserGroupById(lv_group.getGroupID());

		//remove policy
		Iterator lv_iterP = lv_group.getPolicyIDList().iterator();
		while (lv_iterP.hasNext())
		{
			String lv_policyID = (String) lv_iterP.next();
			// Policy ID "2" is never removed, even when the group lists it.
			if ("2".equals(lv_policyID))
				continue;
			// Listed IDs with no matching policy are skipped.
			Policy lv_policy = ServerContext.getPolicyManager().findPolicy(lv_policyID);
			if (lv_policy == null)
				continue;
			ServerContext.getPolicyManager().removePolicy(lv_policyID);
			ShowAccess.logRemovedPolicy(lv_policyID, lv_policy.getName(), "", "[RemoveSysUser:removeSpecialUserGroupNPolicy]");
			//remove the policy's system destinations
			Iterator lv_iterD = lv_policy.getUserSettings().getBackupDestinationSettings().getSystemDestinationList().iterator();
			while (lv_iterD.hasNext())
			{
				SystemDestination lv_des = (SystemDestination) lv_iterD.next();
				// Each system destination of a removed policy is deleted from the configuration by
				// ID for this reseller, and the returned bean is appended. p_specialDest therefore
				// grows by one entry per destination across all removed policies.
				EditDestinationBean lv_removed = CbsConfig.getConfig().removeDestinationById(lv_des.getDestinationID(), p_resellerId);
				p_specialDest.add(lv_removed);
			}
		}
	}

	/**
	 * Depth-first: each account owned by lv_admin's ID is appended to lv_adminDeleted and handled
	 * recursively before lv_admin's own data is cleared. With top T owning R1, and R1 owning R2,
	 * the list receives R1 and then R2; R2's data is cleared first, then R1's, then T's.
	 */
	private static void removeOtherResellerOnIxdaria(Admin lv_admin, List<Admin> lv_adminDeleted)
    {
        Iterator lv_iterA = AccountManager.getAll().iterator();
        while (lv_iterA.hasNext())
        {
            Admin lv_self = (Admin) lv_iterA.next();
            if (lv_admin.getID().equals(lv_self.getOwner()))
            {
                lv_adminDeleted.add(lv_self);
                removeOtherResellerOnIxdaria(lv_self, lv_adminDeleted);
            }
        }

        //remove users
        String lv_ownerName = lv_admin.getName();
        try
        {
            Collection<User> lv_uCol = com.ixdaria.obs.core.ServerConfig.getUserManager().listUsers(); // getUserRepository() -> ServerConfig.getUserManager() (the UserStore of all users)
            Iterator lv_iter = lv_uCol.iterator();
            while (lv_iter.hasNext())
            {
                User lv_u = (User) lv_iter.next();
                // Users are matched on the owner's name, and each one is removed through the DBS
                // manager with a fresh empty list.
                if (lv_u.getOwner().equals(lv_ownerName))
                {
                    List lv_uList = new ArrayList();
                    ServerContext.getDbsManager().removeUser(lv_u.getName(), lv_uList, lv_u.getOwner()); // getUserIndex() -> getDbsManager(): DbsFunction.removeUser(loginName, extraLog, adminName), as RemoveTrialUserJob
                }
            }
            //remove ug
            Iterator lv_iterUg = ServerContext.getUserGroupManager().getUserGroups().iterator();
            while (lv_iterUg.hasNext())
            {
                IKey lv_key = (IKey) lv_iterUg.next();
                if (!(lv_key instanceof UserGroup))
                    continue;
                UserGroup lv_ug = (UserGroup) lv_key;
                if (lv_ug.getOwner().equals(lv_ownerName))
                {
                    // Groups owned by the account's name are removed one at a time; entries that
                    // are not UserGroup instances are ignored.
                    ServerContext.getUserGroupManager().removeUserGroupById(lv_ug.getGroupID());
                }
            }
            //remove policy
            Iterator lv_iterPolicy = ServerContext.getPolicyManager().getPolicySet().getPolicyList().iterator();
            while (lv_iterPolicy.hasNext())
            {
                Policy lv_policy = (Policy) lv_iterPolicy.next();
                if (lv_policy.getOwner().equals(lv_ownerName))
                {
                    // Each owned policy is removed and its removal is logged with this method's
                    // tag.
                    ServerContext.getPolicyManager().removePolicy(lv_policy.getID());
                    ShowAccess.logRemovedPolicy(lv_policy.getID(), lv_policy.getName(), "", "[RemoveSysUser:removeOtherResellerOnIxdaria]");
                }

            }
        } catch (Exception ex) {
            // Wrapped as a JSONException. When reached through removeTopLevelResellerOnIxdaria, that
            // caller's catch swallows it.
            throw new JSONException(ex);
        }

        Iterator<Admin> iter = lv_adminDeleted.iterator();
        while (iter.hasNext())
        {
            Admin     lv_self = iter.next();

            // This sweeps the same list the recursion appended to. In the T, R1, R2 example, the
            // R1 call drops R2 and the T call drops R1, and every other entry loses the current ID
            // from its delegate set.
            if (lv_self.getOwner().equals(lv_admin.getID()))
            {
                iter.remove();
            }
            else if (lv_self.getDelegateAdmin() != null)
            {
                lv_self.getDelegateAdmin().remove(lv_admin.getID());
            }
        }

        //remove smtp servers for this admin
		if(CbsConfig.getConfig().getSmtpServersCol() != null)
		{
			// The SMTP, contact and destination sweeps repeat those in removeAdmin, matching on
			// the account's name and skipping null collections and null entries.
			Iterator p_iter = CbsConfig.getConfig().getSmtpServersCol().iterator();
			while (p_iter.hasNext())
			{
				EditConfigBean.SMTP lv_smtp = (EditConfigBean.SMTP) p_iter.next();
				if (lv_smtp != null && lv_admin.getName().equals(lv_smtp.getOwner()))
				{
					p_iter.remove();
				}
			}
		}

		//remove contact email setting for this admin
		if(CbsConfig.getConfig().getAdminContactsCol() != null)
		{
			Iterator p_iter = CbsConfig.getConfig().getAdminContactsCol().iterator();
			while (p_iter.hasNext())
			{
				EditConfigBean$EmailBean lv_email = (EditConfigBean$EmailBean) p_iter.next();
				if (lv_email != null && lv_admin.getName().equals(lv_email.getOwner()))
				{
					p_iter.remove();
				}
			}
		}

        //remove destinations
		if(CbsConfig.getConfig().getDestinationsCol() != null)
		{
			Iterator p_iter = CbsConfig.getConfig().getDestinationsCol().iterator();
			while (p_iter.hasNext())
			{
				EditDestinationBean lv_destination = (EditDestinationBean) p_iter.next();
				if (lv_destination != null && lv_admin.getName().equals(lv_destination.getOwner()))
				{
					p_iter.remove();
				}
			}
		}

        //remove admin branding
		removeBrandingSettings(AdminFinder.getBrandingKey(lv_admin));
        //remove download content
        File lv_src = DownloadFile.getDownloadDir(lv_admin);
        // The download tree is deleted only when the directory exists.
        if(FileUtil.exists(lv_src))
            FileUtil.deleteTree(lv_src);
    }

	/**
	 * Receives the key from AdminFinder.getBrandingKey. It deletes the stored brandings for that
	 * single key, then the rotated copies of its JSON file, and then the file itself when present.
	 */
	private static void removeBrandingSettings(String loginName)
	{
		CbsConfig.getBrandingManager().deleteBrandings(Arrays.asList(loginName)); // removeBrandings -> BrandingManager.deleteBrandings (same list: DB rows and branding tree)
		
		File dir = BrandingManager.getBrandingJsonFile(loginName); // AdminFinder.getBrandingFile -> BrandingManager.getBrandingJsonFile (the branding's <id>.json file; 010 twin getBrandingFile)
        // Rotated copies are cleared before the existence check, so they are deleted even when the
        // main file no longer exists.
        FileUtil.deleteRotatedLog(dir);
		if( FileUtil.exists(dir) )
		{
			FileUtil.delete(dir);
		}
	}
}

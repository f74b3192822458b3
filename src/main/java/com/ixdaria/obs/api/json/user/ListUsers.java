/*
 * Serves a read-only JSON API action that returns a filtered list of backup user accounts visible
 * to the calling admin, or to a reseller that caller may manage. doAction works out the admin
 * scope, loads the user store and collects each in-scope user's long login name. It then filters
 * those names by name matcher, search text (on login name or alias), user group, policy group,
 * registration age and client type. Each user that passes goes to setUser, which appends a JSON
 * object whose detail depends on the LoginNameOnly and ClientTypeOnly request flags. The reply is
 * an object holding a single "User" array.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.UserGroupSetting;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.www.system.accessAccount.user.ListUser;
import com.ixdaria.obs.www.system.accessAccount.user.ListUser.NameMatcher;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListUsers extends JSONApi
{
	/**
	 * Builds {"User": [...]} from the request parameters. It returns an empty array when the
	 * caller is restricted from the requested reseller, and null when a JSONException reaches the
	 * outer catch.
	 */
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		JSONObject req_p = params.getParamJSONObject();
		String clientType_p = params.getSystemLoginName();
		JSONObject retVal = null;
		try
		{
			// Criteria defaults to "all" and searchBy to "Name"; the other fields default to ""
			// through optString, so the later length checks read a missing field as "no filter".
			String sCriteria = req_p.optString("Criteria", "all");
			String sSearchBy = req_p.optString("searchBy", "Name");
			String sSearchStr = req_p.optString("searchStr");
			String sReseller = req_p.optString("reseller");
			String sUserGroupID  = req_p.optString("UserGroupID");
			String sPolicyGroupID  = req_p.optString("PolicyGroupID");
			String sDayLimit = req_p.optString("Date");
			String sClientTypeFilter = req_p.optString("ClientType");
			// A non-empty search string replaces this matcher with the "all" matcher, so a
			// Criteria filter and a search string never apply together.
			NameMatcher nameMatcher = ListUser.getNameMatcher(sCriteria);
			
			if (sSearchStr == null || sSearchStr.length() == 0)
			{
				sSearchStr = "";
			}
			else
			{
				//Always use all instead for name to search the key word in searchStr
				nameMatcher = ListUser.getNameMatcher("all");
			}
			
	    DbsManager dbsMgr = ServerContext.getDbsManager();
	    
	    Admin user = null;
	          
			if (sReseller != null)
			{
			  // An empty reseller, or one equal to the caller's own login name, selects the
			  // caller's admin as the scope; any other reseller is first checked against the
			  // caller's restrictions.
			  if (!"".equals(sReseller) && ! sReseller.equals(clientType_p) )
			  {
			  	// a caller may list only the users of a reseller within its own scope
			  	if (AccountManager.isAdminRestricted(AccountManager.getAdminByName(clientType_p), sReseller))
			  	{
			  		retVal = new JSONObject();
			  		retVal.put("User", new JSONArray());
			  		return retVal;
			  	}
			  	// From here on the reseller's admin is the scope, both for picking users and for
			  	// the ShowLink flags in getUserGroups.
			  	user = AccountManager.getAdminByName(sReseller);	
			  }
			  else
			  {
			  	user = AccountManager.getAdminByName(clientType_p);
			  }
			}
	    
	    Vector<String> vUsersToLoad = new Vector<String>(50);        
      // Runs before getUserStore() so the store is read after the users configuration has been
      // loaded; the return value is not used here.
      ServerConfig.loadUsersXml();
              
      Collection<String> vBackupUsers = new ArrayList<String>();

      // the users within the (reseller) admin's scope, by their user keys
      for (User scopeUser : ServerConfig.getUserStore().getUsers(user))
      {
        // The long login name is the key later passed to dbsMgr.getUser and reported as "UserId".
        vBackupUsers.add(scopeUser.getLongLoginName());
      }
	    
	    JSONArray uarray = new JSONArray();
			String sUserID = "";
			for (Iterator<String> iter = vBackupUsers.iterator(); iter.hasNext();)
			{
				sUserID = iter.next();
				User rmtUser = null;
				// Alias search must load every in-scope user before matching, because the alias
				// exists only on the loaded record; a failed load is logged and that user is
				// skipped.
				if ("Alias".equalsIgnoreCase(sSearchBy) )
				{
					try
					{
						rmtUser = dbsMgr.getUser(sUserID, true, "");
					}
					catch (Exception e)
					{
						ServerContext.getSystemLog().logThrowable(e, sUserID, "", Type.APIServiceError);
						continue;
					}
					
					// The user is kept when the matcher accepts the record, the user is not
					// excluded, and the search string is empty or appears in the alias
					// (case-sensitive contains); otherwise the else branch skips it.
					if (nameMatcher.matches(rmtUser) && !ServerContext.getDbsManager().isExcluded(rmtUser)
							&& (sSearchStr.length() == 0 || (rmtUser.getAlias() != null && rmtUser.getAlias().contains(sSearchStr)))) 
					{
					}
					else
					{
						continue;
					}
				}
				
				else if (nameMatcher.matches(sUserID) && (sSearchStr.length() > 0 ? sUserID.contains(sSearchStr): true))
				{
					// Name search matches on the login key before loading, so users that fail the
					// matcher or the case-sensitive contains test never reach the database; for
					// example "ann" keeps "joanna" but not "Anna".
					try
					{
						rmtUser = dbsMgr.getUser(sUserID, true, "");
					}
					catch (Exception e)
					{
						ServerContext.getSystemLog().logThrowable(e, sUserID, "", Type.APIServiceError);
						continue;
					}
					
					if (ServerContext.getDbsManager().isExcluded(rmtUser))
					{
						continue;
					}
				}
				else
				{
					continue;
				}
				
				// Covers a lookup that returned no user, so the filters below can dereference
				// rmtUser.
				if (rmtUser == null)
				{
					continue;
				}
				
				//Filtering area
				//UserGroupID
				if (sUserGroupID.length() > 0)
				{
				  // Passes when any of the user's group IDs resolves to a group whose ID equals
				  // UserGroupID; IDs that resolve to no group are ignored.
				  boolean found = false;
	    		for (String sGroupID : rmtUser.getGroupPolicySettings().getUserGroupIDList())
	    		{
	    			UserGroup group = ServerContext.getUserGroupManager().getUserGroup(sGroupID);
	    			
	    			if (group != null && group.getGroupID().equals(sUserGroupID))
	    			{
	    				found = true;
	    				break;
	    			}
	    		}
	    		
	    		if (!found)
	    		{
	    		  continue;
	    		}
				}
				
				//PolicyGroupID
				if (sPolicyGroupID.length() > 0)
				{
					boolean found = false;
	    		for (String sGroupID : rmtUser.getGroupPolicySettings().getUserGroupIDList())
	    		{
	    			UserGroup group = ServerContext.getUserGroupManager().getUserGroup(sGroupID);
	    			// Accumulates over every group without breaking, so the user passes if any
	    			// resolved group lists PolicyGroupID among its policy IDs.
	    			found = found || (group != null && group.getPolicyIDList().contains(sPolicyGroupID));
	    		}
	    		
	    		if (!found)
	    		{
	    		  continue;
	    		}
				}
				
				//DayLimit
				if (sDayLimit.length() > 0)
				{
					// Date is a day count, and a non-numeric value throws NumberFormatException,
					// which the JSONException catch does not handle. Example: "7" gives an
					// interval of 604,800,000 ms, and users registered more than seven days ago
					// are skipped.
					long day = Long.parseLong(sDayLimit);
					long registrationDateFromLong = rmtUser.getRegistrationDate();
					Date createDate = new Date(registrationDateFromLong);
					long interval = day*24*60*60*1000;
					long duration = System.currentTimeMillis() - createDate.getTime();
					
					if (duration > interval)
					{
						continue;
					}
				}
				
				//ClientType
				if (sClientTypeFilter.length() > 0)
				{
					boolean found = false;
					
					// Exact, case-sensitive comparison of the user's client type with the
					// ClientType filter.
					if (rmtUser.getClientType().equals(sClientTypeFilter))
					{
						found = true;
					}
					
					if (!found)
					{
						continue;
					}
				}
				
				// Passes the scope admin so setUser can work out each group's ShowLink.
				setUser(req_p, rmtUser, sUserID, uarray, user);
			}
			
			retVal = new JSONObject();
			
			retVal.put("User", uarray);
		}
		catch(JSONException je)
		{
			// Only JSON building errors land here; retVal stays null in that case.
			je.printStackTrace();
		}
		
		return retVal;
	}
	
	/**
	 * Appends one JSON object for rmtUser to uarray_p. Each user goes into the array only at the
	 * end of a successful build, so a failure leaves that user out and the remaining users are
	 * still listed.
	 */
	private void setUser(JSONObject req_p, User rmtUser, String sUserID, JSONArray uarray_p, Admin user)
	{
		boolean bOutputMinimal = false;
		try
		{
			// A missing or non-boolean LoginNameOnly keeps the default of false.
			bOutputMinimal = req_p.getBoolean("LoginNameOnly");
		}
		catch(JSONException e)
		{
			
		}
		
		boolean bOutputClientType = false;
		try
		{
			// A missing or non-boolean ClientTypeOnly keeps the default of false.
			bOutputClientType = req_p.getBoolean("ClientTypeOnly");
		}
		catch(JSONException e)
		{
			
		}
		
		JSONObject juser = new JSONObject();
	    
		try
		{
			// These five fields are written in every output mode.
			juser.put("ID", rmtUser.getID());
			juser.put("LoginName", rmtUser.getName());
			juser.put("Owner", rmtUser.getOwner());
			juser.put("UserId", sUserID);
			juser.put("QuotaUsed", (long) UserModuleCheckJob.countHostQuota(rmtUser));
			
			// ClientTypeOnly is checked first, so it wins when both flags are true: the output is
			// the base fields plus ClientType.
			if (bOutputClientType)
			{
				juser.put("ClientType", rmtUser.getClientType());
				uarray_p.put(juser);
				return;
			}
				
			juser.put("Hostname", getRedirectHost(rmtUser));
			juser.put("UserType", rmtUser.getType());
			juser.put("Status", rmtUser.getStatus());
			
			// LoginNameOnly output is the base fields plus Hostname, UserType and Status.
			if (bOutputMinimal)
			{
				uarray_p.put(juser);
				return;
			}
			
			ModuleSettings ms = rmtUser.getModuleSettings();
			boolean bEnableShadowProtectBareMetal = ms.isShadowProtectBackupEnabled();
			boolean bEnableWinServer2008BareMetal = ms.isMSWindowsSystemBackupEnabled();
			
			// disable SPBareMetal and Win2008BareMetal for ACB only users
			if ("ACB".equals(rmtUser.getClientType()))
			{
				bEnableShadowProtectBareMetal = false;
				bEnableWinServer2008BareMetal = false;
		  }
			
      TotalStatisticsBean stats = rmtUser.getTotalStatistics(false);
            
      UserSuspendSettings _userSuspendSettings = rmtUser.getUserSuspendSettings();
      
      LdapSettings l_settings = rmtUser.getLdapSettings();

      juser.put("Alias", rmtUser.getAlias());
      juser.put("ClientType", rmtUser.getClientType());
      juser.put("Quota", rmtUser.getQuota());
      juser.put("Timezone", rmtUser.getTimezone());
      juser.put("Language", rmtUser.getLanguage());
            
      juser.put("DataFile", stats.dataAreaFileCount);
      juser.put("DataSize", stats.dataAreaCompressedSize);
      juser.put("RetainFile", stats.retentionAreaFileCount);
      juser.put("RetainSize", stats.retentionAreaCompressedSize);
            
      juser.put("EnableMSSQL", ms.isMSSQLBackupEnabled());
      juser.put("EnableMSExchange", ms.isMSExchangeBackupEnabled());
      juser.put("EnableOracle", ms.isOracleBackupEnabled());
      juser.put("EnableLotusNotes", ms.isLotusNotesBackupEnabled());
      juser.put("EnableLotusDomino", ms.isLotusDominoBackupEnabled());
      juser.put("EnableMySQL", ms.isMySQLBackupEnabled());
      juser.put("EnableInFileDelta", ms.isInFileDeltaEnabled());

      juser.put("EnableShadowCopy", ms.isShadowCopyEnabled());
      juser.put("EnableExchangeMailbox", ms.isMSExchangeMailboxBackupEnabled());
      juser.put("ExchangeMailboxQuota", ms.getMSExMailboxQuota());
      juser.put("EnableNASClient", ms.isNasClientEnabled());
      
      juser.put("EnableMsVm", ms.isMSHyperVBackupEnabled());
      juser.put("MsVmQuota", ms.getMSHyperVVMQuota());
      juser.put("EnableVMware", ms.isVMwareBackupEnabled());
      juser.put("VMwareQuota", ms.getVMwareVMQuota());
      
      juser.put("MsVmQuotaType", ms.getMSHyperVVMQuotaType());
      juser.put("VMwareQuotaType", ms.getVMwareVMQuotaType());
      
      juser.put("EnableMobile", ms.isMobileEnabled());
      juser.put("MobileQuota", ms.getMobileQuota());

      juser.put("EnableOffice365Mail", ms.isOffice365MailEnabled());
      juser.put("Office365MailQuota", ms.getOffice365MailQuota());

      juser.put("Bandwidth", rmtUser.getBandwidth());
      juser.put("Notes", rmtUser.getNotes());
      juser.put("RegistrationDate", rmtUser.getRegistrationDate());
      juser.put("SuspendPaidUser", _userSuspendSettings.isEnabled());
      // The suspend date is held in milliseconds and rendered as a yyyyMMdd string.
      juser.put("SuspendPaidUserDate", DateUtil.format(new Date(_userSuspendSettings.getDate()), "yyyyMMdd"));
      juser.put("LastBackupDate", rmtUser.getLastBackupStartTime());
      juser.put("EnableCDP", ms.isCDPEnabled());
      juser.put("EnableShadowProtectBareMetal", bEnableShadowProtectBareMetal);
      juser.put("EnableWinServer2008BareMetal", bEnableWinServer2008BareMetal);
      juser.put("EnableMsWinSysState", ms.isMSWindowsSystemStateBackupEnabled());
    
      juser.put("EnableOpenDirect", ms.isOpenDirectEnabled());
      juser.put("OpenDirectQuota", ms.getOpenDirectQuota());
      juser.put("LdapUser", l_settings.isLdapUser());
      juser.put("LdapDeleteUser", l_settings.getLastDeleteTime());
      juser.put("LdapDisableUser", l_settings.getLastDisableTime());
      // The expiry date is derived from the registration date, and the reported value is the day
      // count that getExpiryDays returns for it.
      juser.put("ExpiryDate", rmtUser.getExpiryDays(rmtUser.getExpiryDate(rmtUser.getRegistrationDate())));
            
      juser.put("LatestClientVersion", getLatestOBMVersion(rmtUser));
            
      juser.put("UserGroupIDList", getUserGroups(rmtUser, ServerContext.getUserGroupManager(), user));
      juser.put("UserHome", rmtUser.getHomeDir());
            
	    JSONArray carray = new JSONArray();
	    JSONObject jsonContact;
	    Contact contact;
			// Each contact becomes a {Name, Email} object, in the order the contact list iterates.
			for(Iterator<Contact> iter = rmtUser.getContactList().iterator(); iter.hasNext();)
			{
				jsonContact = new JSONObject();
				contact = iter.next();
				jsonContact.put("Name", contact.getName());
				jsonContact.put("Email", contact.getEmail());
				carray.put(jsonContact);
			}	
			juser.put("Contact", carray);	                
	      
	    // With user debugging on, the full user object is written to the system log as info.
	    if (DebugFlags.getUserDebug)
	    {
        ServerContext.getSystemLog().log("[Debug:GetUserAPI] [V7][ListUsers.listUser] jUser = "+ juser.toString(), "", "", Type.APIServiceInfo);
	    }
	    
			uarray_p.put(juser);
		}	
		catch(Exception e_p)
		{
			// Any failure, including a null settings object, is printed and the partly built user
			// is dropped.
			e_p.printStackTrace();
		}
    
	}
	
  /**
   * Adds each contact as {Name, Email} under the "Contact" key; JSONObject.append collects
   * repeated values into an array. A failure on one contact is printed and the loop goes on.
   */
  private void writeContact(Collection<Contact> colContact_p, JSONObject moduleSettings_p)
  {
  	String sTag = "Contact";
      
    for (Contact contact : colContact_p)
    {
    	try
    	{
				JSONObject jContact = new JSONObject();
				
				jContact.put("Name", contact.getName());
				jContact.put("Email", contact.getEmail());
				
				moduleSettings_p.append(sTag,jContact);
      }
    	catch(Exception e_p)
    	{
    		e_p.printStackTrace();
    	}
    } 
  }
  
  /**
   * Gives the owner's host name only when the owner is non-empty, is not a local user and exists
   * in the users configuration; otherwise it gives "". The configuration is loaded again for each
   * check.
   */
  private String getRedirectHost(User rmtUser)
  {
    String redirectHost = ""; 
    
    
    if(
        (rmtUser.getOwner() != null) && 
        ! "".equals(rmtUser.getOwner()) &&
        ( ! ServerConfig.loadUsersXml().isLocalUser(rmtUser.getOwner())) &&
        (ServerConfig.loadUsersXml().getUser(rmtUser.getOwner(), false) != null) 
    )
    {
        redirectHost = ServerConfig.loadUsersXml().getUser(rmtUser.getOwner(), false).getHostName();
    }

    return redirectHost;
  }
  
  /**
   * Reports the client version the user last ran.
   */
  private String getLatestOBMVersion(User loginName_p)
  {
  	return loginName_p.getClientRunVersion();
  }
  
  /**
   * Resolves the user's group IDs, drops any that resolve to nothing, and emits {UserGroupID,
   * UserGroupName, ShowLink} for each remaining group.
   */
  private JSONArray getUserGroups(User owner, UserGroupSetting manager, Admin user)
  {
  	JSONArray jarray = new JSONArray();
  	
    Collection<UserGroup> result = new ArrayList<UserGroup>();
    for (String sGroupID : owner.getGroupPolicySettings().getUserGroupIDList())
    {
      UserGroup group = manager.getUserGroup(sGroupID);
      if (group != null)
      {
        result.add(group);
      }
    }
    
    if (result == null)
    {
    	return jarray;
    }

    for (Iterator<UserGroup> iter = result.iterator(); iter.hasNext();)
		{	
		  UserGroup group = iter.next();
		  boolean showLink = true;
      
      // ShowLink is false when the scope admin is restricted from the group's owner.
      if (AccountManager.isAdminRestricted(user, group.getOwner()))
      {
      	showLink = false;
      }
    
    	JSONObject jgroup = new JSONObject();
    	
    	try
    	{
    		jgroup.put("UserGroupID", group.getGroupID());
    		jgroup.put("UserGroupName", group.getGroupName());
			jgroup.put("ShowLink", showLink);
			jarray.put(jgroup);
    	}
    	catch(JSONException e)
    	{
    		e.printStackTrace();
    	}
		}
    
    return jarray;
  }

	/**
	 * Names this action to the JSONApi base.
	 */
	@Override
	protected String getActionName()
	{
		return "ListUsers";
	}

	/**
	 * Reports the action to the JSONApi base as read-only.
	 */
	@Override
	protected boolean isReadOnly()
	{
		return true;
	}

}

package com.ixdaria.obs.api.json.user;

import com.ixdaria.afc.util.DateParser;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.cbs.BackupJobQuery;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.UserGroupManager;
import com.ixdaria.cbs.UserSearchResult;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.cxp.TotalStatistics;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obs.www.Util;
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

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListUsers extends JSONApi
{
	@Override
	protected JSONObject doAction(JSONObject req_p, String clientType_p, HttpServletRequest request_p)
	{
		JSONObject retVal = null;
		try
		{
			String sCriteria = req_p.optString("Criteria", "all");
			String sSearchBy = req_p.optString("searchBy", "Name");
			String sSearchStr = req_p.optString("searchStr");
			String sReseller = req_p.optString("reseller");
			String sUserGroupID  = req_p.optString("UserGroupID");
			String sPolicyGroupID  = req_p.optString("PolicyGroupID");
			String sDayLimit = req_p.optString("Date");
			String sClientTypeFilter = req_p.optString("ClientType");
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
	    AccountUtil au = ServerContext.getAccountUtil();
	    
	    if (DebugConfig.dbsDebug)
			{
				dbsMgr.setDebug(true);
			}
	        
	    BackupJobQuery user = null;
	          
			if (sReseller != null)
			{
			  if (!"".equals(sReseller) && ! sReseller.equals(clientType_p) )
			  {
			  	user = new BackupJobQuery(sReseller, "");	
			  }
			  else
			  {
			  	user = getSysUser();
			  }
			}
	    
	    Vector<String> vUsersToLoad = new Vector<String>(50);        
      ServerContext.reload(false, false, true);
              
      Collection<String> vBackupUsers = new ArrayList<String>();

      UserSearchResult uSearchResult = au.findAccount(user.getValidatedName(), true);
      if (uSearchResult != null)
      {
        vBackupUsers = uSearchResult.getUsers();
      }

      vBackupUsers = Util.getBackupUsers(user, ServerContext.getUserGroupManager(), au, ServerContext.getUserSettings(), vBackupUsers);
	    
	    JSONArray uarray = new JSONArray();
			String sUserID = "";
			for (Iterator<String> iter = vBackupUsers.iterator(); iter.hasNext();)
			{
				sUserID = (String) iter.next();
				User rmtUser = null;
				if ("Alias".equalsIgnoreCase(sSearchBy) )
				{
					try
					{
						if (DebugConfig.dbsDebug)
						{
							dbsMgr.setDebug(true);
						}
						
						rmtUser = dbsMgr.getUserByAlias(sUserID, "");
					}
					catch (Exception e)
					{
						ServerContext.getSystemLog().logError(e, sUserID, "", Type.APIServiceError);
						continue;
					}
					
					if (nameMatcher.matches(rmtUser) && !ServerContext.getDbsManager().isExcluded(rmtUser)) 
					{
					}
					else
					{
						continue;
					}
				}
				
				else if (nameMatcher.matches(sUserID) && (sSearchStr.length() > 0 ? sUserID.contains(sSearchStr): true))
				{
					try
					{
						rmtUser = dbsMgr.getUserByName(sUserID, true, "");
					}
					catch (Exception e)
					{
						ServerContext.getSystemLog().logError(e, sUserID, "", Type.APIServiceError);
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
				
				if (rmtUser == null)
				{
					continue;
				}
				
				//Filtering area
				//UserGroupID
				if (sUserGroupID.length() > 0)
				{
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
	    		ServerContext.getUserGroupManager().checkPolicyGroup(rmtUser.getID());
	    		
	    		if (!found)
	    		{
	    		  continue;
	    		}
				}
				
				//DayLimit
				if (sDayLimit.length() > 0)
				{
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
					
					if (rmtUser.getClientType().equals(sClientTypeFilter))
					{
						found = true;
					}
					
					if (!found)
					{
						continue;
					}
				}
				
				setUser(req_p, rmtUser, sUserID, uarray, user);
			}
			
			retVal = new JSONObject();
			
			retVal.put("User", uarray);
		}
		catch(JSONException je)
		{
			je.printStackTrace();
		}
		
		return retVal;
	}
	
	private void setUser(JSONObject req_p, User rmtUser, String sUserID, JSONArray uarray_p, BackupJobQuery user)
	{
		boolean bOutputMinimal = false;
		try
		{
			bOutputMinimal = (boolean) req_p.getBoolean("LoginNameOnly");
		}
		catch(JSONException e)
		{
			
		}
		
		boolean bOutputClientType = false;
		try
		{
			bOutputClientType = (boolean) req_p.getBoolean("ClientTypeOnly");
		}
		catch(JSONException e)
		{
			
		}
		
    AccountUtil au = ServerContext.getAccountUtil();   
        
		JSONObject juser = new JSONObject();
	    
		try
		{
			juser.put("ID", rmtUser.getID());
			juser.put("LoginName", rmtUser.getName());
			juser.put("Owner", rmtUser.getOwner());
			juser.put("UserId", sUserID);
			juser.put("QuotaUsed", (long) JobTrigger.calculateQuotaUsed(rmtUser));
			
			if (bOutputClientType)
			{
				juser.put("ClientType", rmtUser.getClientType());
				uarray_p.put(juser);
				return;
			}
				
			juser.put("Hostname", getRedirectHost(rmtUser));
			juser.put("UserType", rmtUser.getType());
			juser.put("Status", rmtUser.getStatus());
			
			if (bOutputMinimal)
			{
				uarray_p.put(juser);
				return;
			}
			
			ModuleSettings ms = rmtUser.getModuleSettings();
			boolean bOnline = ServerContext.getOnlineMonitor().isOnline(rmtUser.getName());
			boolean bEnableShadowProtectBareMetal = ms.isShadowProtectBackupEnabled();
			boolean bEnableWinServer2008BareMetal = ms.isMSWindowsSystemBackupEnabled();
			
			// disable SPBareMetal and Win2008BareMetal for ACB only users
			if ("ACB".equals(rmtUser.getClientType()))
			{
				bEnableShadowProtectBareMetal = false;
				bEnableWinServer2008BareMetal = false;
		  }
			
      TotalStatistics stats = rmtUser.getTotalStatistics(false);
            
      UserSuspendSettings _userSuspendSettings = rmtUser.getUserSuspendSettings();
      
      LdapSettings l_settings = rmtUser.getLdapSettings();

      juser.put("Alias", rmtUser.getAlias());
      juser.put("ClientType", rmtUser.getClientType());
      juser.put("Quota", rmtUser.getQuota());
      juser.put("Online", bOnline);
      juser.put("Timezone", rmtUser.getTimezone());
      juser.put("Language", rmtUser.getLanguage());
            
      juser.put("DataFile", stats.dataFileCount);
      juser.put("DataSize", stats.dataSize);
      juser.put("RetainFile", stats.retainFileCount);
      juser.put("RetainSize", stats.retainSize);
            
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
      
      juser.put("MsVmQuotaType", ms.getMSHypervVMQuotaType());
      juser.put("VMwareQuotaType", ms.getVMwareVMQuotaType());
      
      juser.put("EnableMobile", ms.isMobileEnabled());
      juser.put("MobileQuota", ms.getMobileQuota());

      juser.put("EnableOffice365Mail", ms.isOffice365MailEnabled());
      juser.put("Office365MailQuota", ms.getOffice365MailQuota());

      juser.put("Bandwidth", rmtUser.getBandwidth());
      juser.put("Notes", rmtUser.getNotes());
      juser.put("RegistrationDate", rmtUser.getRegistrationDate());
      juser.put("SuspendPaidUser", _userSuspendSettings.isEnabled());
      juser.put("SuspendPaidUserDate", DateParser.format(new Date(_userSuspendSettings.getDate()), "yyyyMMdd"));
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
      juser.put("ExpiryDate", rmtUser.getExpiryDays(rmtUser.getExpiryDate(rmtUser.getRegistrationDate())));
            
      juser.put("LatestClientVersion", getLatestOBMVersion(rmtUser));
            
      juser.put("UserGroupIDList", getUserGroups(sUserID, ServerContext.getUserGroupManager(), user));
      juser.put("UserHome", rmtUser.getHomeDir());
            
	    JSONArray carray = new JSONArray();
	    JSONObject jsonContact;
	    Contact contact;
			for(Iterator<Contact> iter = rmtUser.getContactList().iterator(); iter.hasNext();)
			{
				jsonContact = new JSONObject();
				contact = (Contact) iter.next();
				jsonContact.put("Name", contact.getName());
				jsonContact.put("Email", contact.getEmail());
				carray.put(jsonContact);
			}	
			juser.put("Contact", carray);	                
	      
	    if (DebugConfig.apiDebug)
	    {
        ServerContext.getSystemLog().log("[Debug:GetUserAPI] [V7][ListUsers.listUser] jUser = "+ juser.toString(), "", "", Type.APIServiceInfo);
	    }
	    
			uarray_p.put(juser);
		}	
		catch(Exception e_p)
		{
			e_p.printStackTrace();
		}
    
	}
	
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
  
  private String getRedirectHost(User rmtUser)
  {
    String redirectHost = ""; 
    
    
    if(
        (rmtUser.getOwner() != null) && 
        ! "".equals(rmtUser.getOwner()) &&
        ( ! ServerContext.getAccountUtil().isOwnerMissing(rmtUser.getOwner())) &&
        (ServerContext.getAccountUtil().findAccount(rmtUser.getOwner(), false) != null) 
    )
    {
        redirectHost = ServerContext.getAccountUtil().findAccount(rmtUser.getOwner(), false).getHostname();
    }

    return redirectHost;
  }
  
  private String getLatestOBMVersion(User loginName_p)
  {
  	return loginName_p.getClientRunVersion();
  }
  
  private JSONArray getUserGroups(String owner, UserGroupManager manager, BackupJobQuery user)
  {
  	JSONArray jarray = new JSONArray();
  	
    Collection<UserGroup> result = new ArrayList<UserGroup>();
    result = manager.getUserGroups(owner);   
    
    AccountUtil au = ServerContext.getAccountUtil();
    
    if (result == null)
    {
    	return jarray;
    }

    for (Iterator<UserGroup> iter = result.iterator(); iter.hasNext();)
		{	
		  UserGroup group = (UserGroup) iter.next();
		  boolean showLink = true;
      
      if ( ! ("admin".equals(user.getLoginName()) || au.isAdminAccount(user.getValidatedName())) )
      {
      	showLink = au.canAccess(user, group.getOwner());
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

	@Override
	protected String getActionName()
	{
		return "ListUsers";
	}

}

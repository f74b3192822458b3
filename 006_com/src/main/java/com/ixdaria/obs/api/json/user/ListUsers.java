/*
 * Lists the backup users visible to a caller as a JSON "User" array. doAction reads the filter
 * parameters and resolves a LoginContext, which is either the system user or a named reseller the
 * caller may see. It then collects candidate IDs through Util.getBackupUsers and loads each user
 * by alias or by ID. Users that fail the name, search, group, policy, registration-age or
 * client-type filters are dropped. setUser serializes each remaining user, trimmed by the
 * LoginNameOnly and ClientTypeOnly flags, and getUserGroups marks each group's ShowLink from the
 * caller's visibility.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.www.system.accessAccount.user.ListUser;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListUsers extends com.ixdaria.obs.api.json.JSONApi
{

	@Override
	protected JSONObject doAction(JSONObject json, String callerName, HttpServletRequest request)
	{
		UserAccessManager aa;
		DbsManager dm;
		JSONObject result;

		try
		{
			// Criteria picks a NameMatcher through ListUser.getNameMatcher and defaults to "all".
			String criteria = getReqStr(json, "Criteria", "all");

			String searchBy = getReqStr(json, "searchBy", "Name");

			String searchStr = getReqStr(json, "searchStr", "");

			String reseller = getReqStr(json, "reseller", "");

			String userGroupID = getReqStr(json, "UserGroupID", "");

			String policyGroupID = getReqStr(json, "PolicyGroupID", "");
			String date = getReqStr(json, "Date", "");

			String clientType = getReqStr(json, "ClientType", "");

			ListUser.NameMatcher cm=ListUser.getNameMatcher(criteria);
			// A non-empty searchStr replaces the Criteria matcher with the "all" matcher, so only
			// the substring test narrows names; a null searchStr is normalized to "" so that the
			// later length() checks work.
			if (searchStr == null || searchStr.length() == 0)
			{
				searchStr = "";
			}
			else
			{
				cm = ListUser.getNameMatcher("all");
			}

			dm = ServerContext.getDbsManager();
			aa=ServerContext.getUserAccessManager();

			if (DebugFlags2.userCacheManagerDebug)
			{
				dm.setCacheDebug(true);
			}

			List users = new Vector(50);

			LoginContext ctx = null;
			if (reseller != null)
			{
				// An empty reseller, or one equal to the caller's name, lists from the system
				// user's own context.
				if (reseller.equals("") || reseller.equals(callerName))
				{
					ctx = getSysUser();
				}
				else
				{
					LoginContext callerContext = getSysUser();
					// A caller that is neither "admin" nor an orphan and cannot see the requested
					// reseller gets an empty User array, not an error.
					if (!"admin".equals(callerContext.resolveLoginName()) && !aa.isOrphan(callerContext.getUserName())
							&& !aa.isVisibleTo(callerContext, reseller))
					{
						result = new JSONObject();
						result.put("User", new JSONArray());
						return result;
					}
					// The listing then runs in a context built from the reseller name with an
					// empty second argument.
					ctx = new LoginContext(reseller, "");
				}
			}
			ServerContext.refreshUserList(false, false, true);

			Collection isiUsers = new ArrayList();

			// The context's own backup user supplies the excluded aliases passed to
			// getBackupUsers; without one, an empty collection is passed.
			BackupUser backupUser = aa.getBackupUser(ctx.getUserName(), true);

			if (backupUser != null)
			{
				isiUsers = backupUser.getExcludedAliases();
			}

			Collection backupUsersList = com.ixdaria.obs.www.Util.getBackupUsers(ctx, ServerContext.getGroupPolicyManager(), aa, ServerContext.getUserRegistry(), isiUsers);

			User user;
			JSONArray jsonarray = new JSONArray();
			Iterator iter = backupUsersList.iterator();

			while (iter.hasNext())
			{
				user = null;
				String userId = (String)iter.next();

				// In alias mode every ID must be loaded before filtering, because the matcher and
				// the search string apply to the User and its alias; a load failure is logged as
				// APIServiceError and the ID is skipped.
				if ("Alias".equalsIgnoreCase(searchBy))
				{
					try
					{
						if (DebugFlags2.userCacheManagerDebug)
						{
							dm.setCacheDebug(true);
						}
						user = dm.getUserByAlias(userId, ""); //retrieve user
					}
					catch (Exception exc)
					{
						ServerContext.getSystemLog().logException(exc, userId, "", SystemLog.Type.APIServiceError);

						continue;
					}
					// When a search string is given, a user with a null alias is rejected, as is
					// any user whose alias does not contain the string.
					if (!cm.matches(user) || ServerContext.getDbsManager().isUnavailable(user)
							|| (searchStr.length() > 0 && (user.getAlias() == null || !user.getAlias().contains(searchStr))))
					{
						continue;
					}
				}
				else if (cm.matches(userId))
				{
					// In name mode the matcher and the substring test apply to the ID string
					// before any load, so rejected IDs are never fetched and leave user null.
					if (searchStr.length() <= 0 || userId.contains(searchStr))
					{
						try
						{
							user = dm.getUser(userId, true, ""); //retrieve user
						}
						catch (Exception exc)
						{
							ServerContext.getSystemLog().logException(exc, userId, "", SystemLog.Type.APIServiceError);

							continue;
						}

						//Skip unavailable users
						if (ServerContext.getDbsManager().isUnavailable(user))
						{
							continue;
						}
					}
				}

				// This catches name-mode IDs that failed the matcher or the search and were
				// therefore never loaded.
				if (user == null)
				{
					continue;
				}

				//After retrieving user, further filtering by other attributes

				if (userGroupID.length() > 0)
				{
					// The user's group IDs are resolved through the GroupPolicyManager and
					// compared by getGroupID with the requested ID; IDs that resolve to no group
					// are skipped, and the user is kept on the first match.
					boolean userGroupExists = false;
					Collection userGroupIDList = user.getGroupPolicySettings().getUserGroupIDList();
					Iterator i = userGroupIDList.iterator();

					while (i.hasNext())
					{
						String userGroupIDS = (String)i.next();
						UserGroup usrGrp = ServerContext.getGroupPolicyManager().findUserGroup(userGroupIDS);

						if (usrGrp == null || !usrGrp.getGroupID().equals(userGroupID))
						{
							continue;
						}

						userGroupExists = true;
						break;
					}

					if (!userGroupExists)
					{
						continue;
					}
				}
				if (policyGroupID.length() > 0)
				{
					UserGroup usrGrp = null;
					boolean policyGroupExists = false;

					// The policy filter keeps the user only if its group-policy group exists and
					// contains the requested policy group.
					usrGrp = ServerContext.getGroupPolicyManager().getUserForGroupPolicy(user.getID());
					policyGroupExists = usrGrp != null && usrGrp.getPolicyGroupById(policyGroupID) != null;

					if (!policyGroupExists)
					{
						continue;
					}
				}
				if (date.length() > 0)
				{
					// Date is a day count converted to milliseconds, for example "7" gives
					// 7*24*60*60*1000 = 604,800,000, so only users registered within the last N
					// days remain; a non-numeric value throws NumberFormatException, which the
					// JSONException handler does not catch.
					long elapsedTime = Long.parseLong(date) * 24 * 60 * 60 * 1000;

					if ((System.currentTimeMillis() - user.getRegistrationDate()) > elapsedTime)
					{
						continue;
					}
				}
				if (clientType.length() > 0)
				{
					// The client type must match exactly, including case.
					if (!user.getClientType().equals(clientType))
					{
						continue;
					}
				}

				setUser(json, user, userId, jsonarray, ctx);
			}
			result = new JSONObject();
			result.put("User", jsonarray);

		}
		catch (org.json.JSONException ex)
		{
			// On a JSONException the whole call returns null instead of a partial array.
			ex.printStackTrace();
			return null;
		}

		return result;
	}

	private void setUser(JSONObject json, User user, String userId, JSONArray jsonarray, LoginContext ctx)
	{
		UserAccessManager aa;

		boolean loginOnly;
		try
		{
			// If LoginNameOnly is absent or not a boolean, getBoolean throws and the flag defaults
			// to false.
			loginOnly = json.getBoolean("LoginNameOnly");
		}
		catch (org.json.JSONException e)
		{
			loginOnly = false;
		}

		boolean clientTypeOnly;
		try
		{
			clientTypeOnly =  json.getBoolean("ClientTypeOnly");
		}
		catch (org.json.JSONException e)
		{
			clientTypeOnly = false;
		}

		aa=ServerContext.getUserAccessManager();
		try
		{
			JSONObject info = new JSONObject();
			info.put("ID",user.getID());
			info.put("LoginName", user.getName());
			info.put("Owner", user.getOwner());
			info.put("UserId", userId);
			// QuotaUsed is the host count from UsrModuleCheck, widened to long.
			info.put("QuotaUsed", (long) UsrModuleCheck.getHostCount(user));
			// ClientTypeOnly is checked first, so it wins over LoginNameOnly: the record then
			// holds only ID, LoginName, Owner, UserId, QuotaUsed and ClientType.
			if (clientTypeOnly)
			{
				info.put("ClientType", user.getClientType());
				jsonarray.put(info);
				return;
			}
			info.put("Hostname", getRedirectHost(user));
			info.put("UserType", user.getType());
			info.put("Status", user.getStatus());

			// LoginNameOnly adds only Hostname, UserType and Status to the base fields.
			if (loginOnly)
			{
				jsonarray.put(info);
				return;
			}

			ModuleSettings moduleSettings = user.getModuleSettings();

			boolean isOnline = ServerContext.getSessionManager().isOnline(user.getName());
			boolean shadowProtectBackupEnabled = moduleSettings.isShadowProtectBackupEnabled();
			boolean msWindowsSystemBackupEnabled = moduleSettings.isMSWindowsSystemBackupEnabled();
			// For the "ACB" client type both bare-metal flags are forced to false, whatever the
			// module settings say.
			if ("ACB".equals(user.getClientType()))
			{
				shadowProtectBackupEnabled = false;
				msWindowsSystemBackupEnabled = false;
			}

			TotalStatisticsBean total = user.getTotalStatistics();

			UserSuspendSettings userSuspendSettings = user.getUserSuspendSettings();
			LdapSettings ldapSettings = user.getLdapSettings();

			info.put("Alias", user.getAlias());
			info.put("ClientType", user.getClientType());
			info.put("Quota", user.getQuota());
			info.put("Online", isOnline);
			info.put("Timezone", user.getTimezone());
			info.put("Language", user.getLanguage());
			info.put("DataFile", total.dataFileCount);
			info.put("DataSize", total.dataSize);

			info.put("RetainFile", total.retainFileCount);
			info.put("RetainSize", total.retainSize);

			info.put("EnableMSSQL", moduleSettings.isMSSQLBackupEnabled());
			info.put("EnableMSExchange", moduleSettings.isMSExchangeBackupEnabled());
			info.put("EnableOracle", moduleSettings.isOracleBackupEnabled());
			info.put("EnableLotusNotes", moduleSettings.isLotusNotesBackupEnabled());

			info.put("EnableLotusDomino", moduleSettings.isLotusDominoBackupEnabled());

			info.put("EnableMySQL", moduleSettings.isMySQLBackupEnabled());
			info.put("EnableInFileDelta", moduleSettings.isInFileDeltaEnabled());
			info.put("EnableShadowCopy", moduleSettings.isShadowCopyEnabled());
			info.put("EnableExchangeMailbox", moduleSettings.isMSExchangeMailboxBackupEnabled());
			info.put("ExchangeMailboxQuota", moduleSettings.getMSExMailboxQuota());
			info.put("EnableNASClient", moduleSettings.isNasClientEnabled());
			info.put("EnableMsVm", moduleSettings.isMSHyperVBackupEnabled());
			info.put("MsVmQuota", moduleSettings.getMSHyperVVMQuota());
			info.put("EnableVMware", moduleSettings.isVMwareBackupEnabled());
			info.put("VMwareQuota", moduleSettings.getVMwareVMQuota());

			info.put("Bandwidth", user.getBandwidth());
			info.put("Notes", user.getNotes());
			info.put("RegistrationDate", user.getRegistrationDate());
			info.put("SuspendPaidUser", userSuspendSettings.isEnabled());
			// The suspend date's millisecond value is formatted as yyyyMMdd.
			info.put("SuspendPaidUserDate", DateUtil.format(new Date(userSuspendSettings.getDate()), "yyyyMMdd"));
			info.put("LastBackupDate", user.getLastBackupStartTime());
			info.put("EnableCDP", moduleSettings.isCDPEnabled());
			info.put("EnableShadowProtectBareMetal", shadowProtectBackupEnabled);
			info.put("EnableWinServer2008BareMetal", msWindowsSystemBackupEnabled);

			info.put("LdapUser", ldapSettings.isLdapUser());
			info.put("LdapDeleteUser", ldapSettings.getLastDeleteTime());
			info.put("LdapDisableUser", ldapSettings.getLastDisableTime());

			// The expiry value is derived from the registration date through getExpiryDate and
			// then converted by getExpiryDays.
			info.put("ExpiryDate", user.getExpiryDays(user.getExpiryDate(user.getRegistrationDate())));
			info.put("LatestClientVersion", getLatestOBMVersion(user));
			info.put("UserGroupIDList", getUserGroups(userId, ServerContext.getGroupPolicyManager(), ctx));

			info.put("UserHome", user.getHomeDir());

			JSONArray array = new JSONArray();
			Contact contact;
			Iterator iter = user.getContactList().iterator();

			while (iter.hasNext())
			{
				JSONObject childInfo=new JSONObject();
				contact = (Contact)iter.next();
				childInfo.put("Name", contact.getName());
				childInfo.put("Email", contact.getEmail());
				array.put(childInfo);
			}
			info.put("Contact", array);

			jsonarray.put(info);

		}
		catch (Exception ex)
		{
			// Any failure while building one user's record prints the stack trace and omits that
			// user, while the loop in doAction goes on with the rest.
			ex.printStackTrace();
		}
	}

	private void writeContact(Collection contactList, JSONObject j)
	{
		// Each contact is appended to the "Contact" key with JSONObject.append; a contact that
		// fails is printed and skipped without stopping the loop.
		Iterator i = contactList.iterator();
		while (i.hasNext())
		{
			try
			{
				JSONObject childInfo=new JSONObject();
				Contact c = (Contact)i.next();
				childInfo.put("Name", c.getName());
				childInfo.put("Email", c.getEmail());
				j.append("Contact", childInfo);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	private String getRedirectHost(User user)
	{
		// Hostname is the display name of the owner's backup user only when the owner is
		// non-empty, not local, and has a backup user; otherwise it is "".
		String res = "";

		if (user.getOwner() != null && !"".equals(user.getOwner()) &&
				!ServerContext.getUserAccessManager().isLocalOwner(user.getOwner()) &&
				ServerContext.getUserAccessManager().getBackupUser(user.getOwner(), false) != null)
		{
			res = ServerContext.getUserAccessManager().getBackupUser(user.getOwner(), false).getDisplayName();
		}

		return res;
	}

	private String getLatestOBMVersion(User user)
	{
		// LatestClientVersion reports the version the user's client last ran.
		return user.getClientRunVersion();
	}

	/**
	 * Returns the {@link UserGroup}s that the user belongs to. Only those that are visible to
	 * the caller are returned.
	 *
	 * @param userId userId of the user whose groups are needed.
	 */
	private JSONArray getUserGroups(String userId, GroupPolicyManager gpm, LoginContext callerContext)
	{
		// Every group of the user is returned; visibility only sets the ShowLink flag.
		JSONArray result = new JSONArray();
		Collection<String> uniqueNames = new ArrayList<>();
		// Get the user's groups.
		final Collection userGroups = gpm.getUserGroupsOfUser(userId);
		final UserAccessManager aa=ServerContext.getUserAccessManager();

		if (userGroups == null)
		{
			return result;
		}

		for (Object userGroup1 : userGroups)
		{
			UserGroup userGroup = (UserGroup) userGroup1;
			boolean isGroupVisible = true;

			// For "admin" or an orphan caller, ShowLink stays true for every group; for other
			// callers it follows whether the group owner is visible to them.
			if (!"admin".equals(callerContext.resolveLoginName()) && !aa.isOrphan(callerContext.getUserName()))
				isGroupVisible = aa.isVisibleTo(callerContext, userGroup.getOwner());

			JSONObject info = new JSONObject();
			try
			{
				info.put("UserGroupID", userGroup.getGroupID());
				info.put("UserGroupName", userGroup.getGroupName());
				info.put("ShowLink", isGroupVisible);
				result.put(info);
			}
			catch (org.json.JSONException ex)
			{
				// A group whose fields fail to serialize is printed and left out of the array.
				ex.printStackTrace();
			}
		}
		return result;
	}

	protected String getActionName()
	{
		return "ListUsers";
	}
}

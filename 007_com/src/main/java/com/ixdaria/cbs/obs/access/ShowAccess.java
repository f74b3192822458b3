package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyResolver;
import com.ixdaria.cbs.ConsoleManager;
import com.ixdaria.cbs.ServerManager;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.ers.UserEventLog;
import com.ixdaria.obs.core.job.DestinationJobs;
import com.ixdaria.obs.core.job.UserUpdateJob;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.HistoryBean;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.RoutineJobSettings;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.json.JSONObject;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	static final ShowAccess defaultInstance = new ShowAccess();
	
	public static ITrigger<ShowAccess> closureTrigger = new ShowAccessClosure();
	public static ITrigger<ShowAccess> closure12Trigger = new ShowAccessClosure12();
	
	public static ITrigger<ShowAccess> closure13Trigger = new ShowAccessClosure13();
	public static ITrigger<ShowAccess> closure14Trigger = new ShowAccessClosure14();
	public static ITrigger<ShowAccess> closure15Trigger = new ShowAccessClosure15();
	public static ITrigger<ShowAccess> closure16Trigger = new ShowAccessClosure16();
	public static ITrigger<ShowAccess> closure17Trigger = new ShowAccessClosure17();
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();
	public static ITrigger<ShowAccess> closure19Trigger = new ShowAccessClosure19();
	
	public static ITrigger<ShowAccess> closure2Trigger = new ShowAccessClosure2();
	public static ITrigger<ShowAccess> closure3Trigger = new ShowAccessClosure3();
	public static ITrigger<ShowAccess> closure4Trigger = new ShowAccessClosure4();
	public static ITrigger<ShowAccess> closure5Trigger = new ShowAccessClosure5();
	public static ITrigger<ShowAccess> closure6Trigger = new ShowAccessClosure6();
	public static ITrigger<ShowAccess> closure7Trigger = new ShowAccessClosure7();
	public static ITrigger<ShowAccess> closure8Trigger = new ShowAccessClosure8();
	
	public static final ITrigger<ShowAccess> closure9Trigger = new ShowAccessClosure9();
	public static final ITrigger<ShowAccess> closure10Trigger = new ShowAccessClosure10();
	public static final ITrigger<ShowAccess> closure11Trigger = new ShowAccessClosure11();


	/**
	 * Records a deleted backup set on the given destination.
	 * @param src - The destination ID
	 * @param trg - The deleted backup set ID
	 * @param bName - The deleted backup set name
	 * @return true if the deleted backup set has been added to the destination; otherwise, false.
	 */
	public static boolean updateDelBSetList(String src, String trg, String bName)
	{
		// Returns false without changing anything when an argument is null, the destination is
		// unknown or has no list, or DestinationJobs reports it busy.
		if (src == null || trg == null || bName == null)
		{
			return false;
		}
		
		EditDestinationBean srcEDB = ConsoleManager.getDestinations().getDestinationById(src);
		if (srcEDB == null || srcEDB.getDelBSetList() == null)
		{
			return false;
		}
		
		if (DestinationJobs.isBusy(srcEDB))
		{
			return false;
		}
		
		// Handle pooled cloud storage destination
		if (com.ixdaria.afc.cloud.IConstant$Cloud.Pooled.name().equals(srcEDB.getDestination()))
		{
			for (EditDestinationBean pooledDestBean : srcEDB.getPooledDestination().getEditDestinationBeanList())
			{
				pooledDestBean.getDelBSetList().add(new EditDestinationBean.DelBSetBean(trg, bName));
			}
		}
		else
		{
			srcEDB.getDelBSetList().add(new EditDestinationBean.DelBSetBean(trg, bName));
		}
		
		return true;
	}
	
	/**
	 * Builds a new User from the profile bean, applies backup sets, settings and quotas, then
	 * stores, registers and logs it. Returns null when the bean has no profile.
	 */
	public static User addUser(EditUserBean bean, HttpServletRequest request, Admin admin)
	{
		EditUserProfileBean editUserProfileBean = bean.getUserProfile();
		
		if (editUserProfileBean == null)
		{
			return null;
		}

		ArrayList<Contact> contactList = new ArrayList<Contact>();
		for (EditContactBean contactBean : editUserProfileBean.getEditContactBeanList())
		{
			contactList.add(new Contact(contactBean.getContactId(), contactBean.getName(), contactBean.getEmailBean().getEmail(), contactBean.getEmailBean().isEncrypt(), contactBean.getEmailBean().getCertificate(), contactBean.getAddress(), contactBean.getCompany(), contactBean.getWebsite(), contactBean.getPhone1(), contactBean.getPhone2()));
		}
		
		ServerManager.getUserTypeService().getValidator().validate(editUserProfileBean.getClientType(), editUserProfileBean.getType(), "", "");
		
		// initialize with original password
		ArrayList<HistoryBean> historyList = new ArrayList<HistoryBean>();
		// The password history starts with the initial hashed password, recorded with time -1.
		historyList.add(new HistoryBean(editUserProfileBean.getPassword().getHashedPassword(), -1L));
		
		User user = new User(
			editUserProfileBean.getId(),
			editUserProfileBean.getNameNOwner().getLoginName(),
			editUserProfileBean.getPassword().getHashedPassword(),
			editUserProfileBean.getSecurityIdentifier(),
			editUserProfileBean.getLanguage().getValue(),
			true,
			editUserProfileBean.getAlias().getValue(),
			editUserProfileBean.getTimezone().getValue(),
			
			Float.valueOf(editUserProfileBean.getQuota()) < 0 ? -1L : (long) (Float.valueOf(editUserProfileBean.getQuota()) * Long.parseLong(editUserProfileBean.getQuotaUnit())),
			editUserProfileBean.getType(),
			editUserProfileBean.getClientType(),
			editUserProfileBean.getStatus(),
			
			editUserProfileBean.getRegistrationDate(),

			"",
			editUserProfileBean.getNote(),

			"",
			editUserProfileBean.getHostName(),
			0L,
			editUserProfileBean.getLastLoginTime(),
			"",
			editUserProfileBean.getHomeDirectory(),
			editUserProfileBean.getUploadEncryptionKey().isEnable(),
			editUserProfileBean.getAccessToken(),
			0L,
			-1L,
			new LdapSettings(),
			
			/* addon module settings */
			new ModuleSettings(
				editUserProfileBean.isMsExServer(),
				0L,
				editUserProfileBean.isMssql(),
				editUserProfileBean.isOracle(),
				editUserProfileBean.isLotusDomino(),
				editUserProfileBean.isLotusNotes(),
				editUserProfileBean.isMysql(),
				editUserProfileBean.isInFileDelta(),
				editUserProfileBean.isVolumeShadowCopy(),
				editUserProfileBean.isMsExMail(),
				editUserProfileBean.getMsExMailQuota(),
				editUserProfileBean.isNasClient(),
				editUserProfileBean.isDeltaMerge(),
				editUserProfileBean.isCdp(),
				editUserProfileBean.isMsWinSys(),
				editUserProfileBean.isMsWinSysState(),
				editUserProfileBean.isShadowProtect(),
				editUserProfileBean.isMsHyperV(),
				editUserProfileBean.getMsHyperVQuota(),
				editUserProfileBean.isVmware(),
				editUserProfileBean.getVmwareQuota(),
				editUserProfileBean.getVmwareQuotaType(),
				editUserProfileBean.getMsHyperVQuotaType(),
				editUserProfileBean.isMobile(),
				editUserProfileBean.getMobileQuota(),
				editUserProfileBean.isOffice365Mail(),
				editUserProfileBean.getOffice365MailQuota(),
				editUserProfileBean.isOffice365SharePoint(),
				editUserProfileBean.getOffice365SharePointQuota(),
				editUserProfileBean.isGranularRestore(),
				editUserProfileBean.getGranularRestoreQuota(),
				editUserProfileBean.isQnap()
			),
			
			new UserLockSettings(),
			new UserSuspendSettings(editUserProfileBean.isSuspendEnable(), editUserProfileBean.getSuspendDateInDateFormat().getTime()),
			new RoutineJobSettings(),
			
			new GroupPolicySettings(0L, 0L, 0L, false, editUserProfileBean.getUserGroupIDList()),
			new ProxySettings(),
			new WindowsEventLogSettings(),
			
			new ForgotPasswordSettings("", -1L, -1L),
			new PasswordHistory(editUserProfileBean.getRegistrationDate(), historyList),
			
			contactList,
			new ArrayList<>(),
			null
		);

		// The owner from the form is applied only for reseller system users; for other admins it
		// is not set here.
		if (admin.isResellerSysUser())
		{
			user.setOwner(editUserProfileBean.getNameNOwner().getOwner());
		}
		
		// The policy is resolved from the user built so far. Owner and group IDs must already be
		// set, and it must run before the backup sets and quota settings that depend on it.
		final Policy policy = PolicyResolver.getPolicy(user, false);
		final UserSettings uSettings = policy.getUserSettings();
		
		updateBackupSetList(bean.getEditBackupSetBeanList(), request, policy, uSettings, user);
		updateSettings(bean.getSettings(), user);
		
		user.setHostQuotaEnabled(editUserProfileBean.getHostLimitBean().isEnable());
		user.setHostQuota(editUserProfileBean.getHostLimitBean().getMaxHost());
		
		user.setRunDirectQuotaEnabled(editUserProfileBean.getRunDirectBean().isEnable());
		user.setRunDirectQuota(editUserProfileBean.getRunDirectBean().getMaxVm());
		
		//Make the home folder if not exist
		if (!FileUtil.exists(new File(editUserProfileBean.getHomeDirectory())))
		{
			FileUtil.mkdirs(new File(editUserProfileBean.getHomeDirectory()));
		}

		// Update Quota Settings of user, based on Quota Settings of policy
		updateQuotaSettings(user, uSettings, editUserProfileBean);
		
		// Flagged as migrated before addUser, so the stored record already carries the quota
		// settings set just above.
		user.setQuotaSettingMigrated(true);
		ServerManager.getUserStore().addUser(user);
		
		// mark the user as registered
		ServerManager.getRegisteredUsers().register(user.getLongLoginName());
		
		// log user's creation event
		UserEventLog.userCreated(user);
		
		return user;
	}
	
	/**
	 * Removes the user named in the bean's profile through the RemoveUser JSON API. A null request
	 * or bean, or a user that cannot be found, returns silently.
	 */
	static void removeUser(EditUserBean bean, HttpServletRequest request, HttpServletResponse response, Admin admin)
	{
		try
		{
			if (request == null || bean == null)
			{
				return;
			}
					
			User existingUser;
			try
			{
				existingUser = ServerManager.getUserLookup().getUser(bean.getUserProfile().getNameNOwner().getLoginName(), bean.getUserProfile().getNameNOwner().getOwner());
			}
			catch (Exception e)
			{
				// A failed lookup is treated like a missing user: nothing is removed and no error
				// is raised.
				return;
			}
				
			if (existingUser == null)
			{
				return;
			}
			
			String longLoginName = existingUser.getLongLoginName();

			String loginMark = "";
			String ownerMark = "";
			
			String loginName = ServerManager.getLoginNames().getLoginName(longLoginName);
			String owner = ConsoleManager.getUserOwners().getOwner(longLoginName);

			// Both marks are empty here, so each parameter is just the name, and a blank name
			// becomes a single space. The parameters are therefore never empty strings.
			String loginParam = loginMark + (loginMark.length() > 0 ? "*" : "");
			loginParam += loginName.length() == 0 ? " " : loginName;
			
			String ownerParam = ownerMark + (ownerMark.length() > 0 ? "*" : "");
			ownerParam += owner.length() == 0 ? " " : owner;
		
			// The user is unregistered before the RemoveUser call, so if that call fails the user
			// stays out of the registered set.
			ServerManager.getRegisteredUsers().unregister(longLoginName);

			if (loginParam.length() > 0)
			{
				JSONObject jsonObj = Util.getBasicReqParam((SystemContext) request.getSession().getAttribute("system"));
				jsonObj.put("FromServlet", "Y");
				jsonObj.put("LoginName", loginParam);
				jsonObj.put("Owner", ownerParam);
				
				jsonObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonObj, "/api/json/RemoveUser.do");

				String param = jsonObj.optString("Status");
				// A Status other than "OK" becomes an exception carrying the returned Message
				// without brackets. The outer catch passes it on through rethrow$.
				if (!"OK".equals(param))
				{
					throw new Exception(Util.getMessageWithoutBracket(jsonObj.optString("Message")));
				}
			}
		}
		catch (Throwable throwable)
		{
			throw rethrow$(throwable);
		}
	}
	
	/**
	 * Applies the edit bean to an existing user in place, then re-syncs through UserUpdateJob when
	 * add-on modules, type, client type or host count changed. A null bean, request or user makes
	 * this a no-op; a null policy passes null user settings on to updateBackupSetList.
	 */
	public static void updateUser(EditUserBean bean, HttpServletRequest request, Policy policy, User user, HttpSession session)
	{
		if (bean == null || request == null || user == null)
		{
			return;
		}		
		
		// The clone must be taken before any update below, because logChanges diffs this snapshot
		// against the mutated user to fill the change set.
		User oldUser = user.clone();
		updateUserProfile(bean.getUserProfile(), user, session);
		
		UserSettings uSettings = policy != null ? policy.getUserSettings() : null;
		updateBackupSetList(bean.getEditBackupSetBeanList(), request, policy, uSettings, user);
		updateSettings(bean.getSettings(), user);
		
		HashSet<String> changes = new HashSet<String>();
		logChanges(oldUser, user, policy, request.getRemoteAddr(), "", changes);
		// Only these change keys start UserUpdateJob; other edits are logged but trigger no job.
		if (changes.contains("AddOnModule") || changes.contains("Type") || changes.contains("ClientType") || changes.contains("HOST_COUNT"))
		{
			new UserUpdateJob().execute();
		}	
	}
	
	public static void addUserGroup(EditUserGroupBean bean)
	{
		ArrayList<Contact> contactList = new ArrayList<Contact>();
		for (EditBillingContactBean contactBean : bean.getEditBillingContactBeanList())
		{
			contactList.add(new Contact(contactBean.getContactId(), contactBean.getName(), contactBean.getEmail(), false, "", contactBean.getAddress(), contactBean.getCompany(), contactBean.getWebsite(), contactBean.getPhone1(), contactBean.getPhone2()));
		}

		// An owner of "--" is stored as an empty string; addPolicy maps it the same way.
		UserGroup userGroup = new UserGroup(bean.getGroupID(), bean.getName(), com.ixdaria.afc.cpf.User.Type.getType(bean.getType()), "--".equals(bean.getOwner()) ? "" : bean.getOwner(), bean.getPolicyIDList(), bean.getBillingOption(), contactList);

		ServerManager.getUserGroupStore().addUserGroup(userGroup);		
	}
		
	/**
	 * Updates name, policy IDs, billing option and contacts only; the group ID, type and owner
	 * stay as they were.
	 */
	public static void updateUserGroup(EditUserGroupBean bean, UserGroup userGroup)
	{
		if (bean == null || userGroup == null)
		{
			return;
		}
		
		userGroup.setGroupName(bean.getName());
		userGroup.setPolicyIDList(bean.getPolicyIDList());
		userGroup.setBillingOption(bean.getBillingOption());
	
		updateBillingContactList(bean.getEditBillingContactBeanList(), userGroup);
	}
	
	/**
	 * Syncs the group's contacts with newList by contact ID. IDs present in both are updated, new
	 * IDs are added, and IDs left only in the group's current list are removed.
	 */
	private static void updateBillingContactList(List<EditBillingContactBean> newList, UserGroup userGroup)
	{
		if (newList == null || userGroup == null)
		{
			return;
		}
		
		// This is a working copy of the current contacts. Matched entries are removed from it
		// below, so whatever remains afterwards is what gets deleted.
		ArrayList<EditBillingContactBean> tmpList = getEditBillingContactBeanList(userGroup);

		for (EditBillingContactBean stuff : newList)
		{
			boolean isModify = false;
			Contact billingContact = new Contact(stuff.getContactId(), stuff.getName(), stuff.getEmail(), false, "", stuff.getAddress(), stuff.getCompany(), stuff.getWebsite(), stuff.getPhone1(), stuff.getPhone2());			

			for (Iterator<EditBillingContactBean> ite = tmpList.iterator(); ite.hasNext();)
			{
				if (ite.next().getContactId().equals(stuff.getContactId()))
				{
					isModify = true;
					ite.remove();
					break;
				}
			}
			
			if (isModify)
			{
				Contact contact = userGroup.getContact(billingContact.getID());

				// A matched ID with no contact in the group is skipped, not added.
				if (contact == null)
				{
					continue;
				}
				
				billingContact.clone(contact);
			}
			else
			{
				userGroup.addContact(billingContact);
			}
		}
		
		//remove the contacts no longer in the new list
		for (EditBillingContactBean stuff : tmpList)
		{
			Contact contact = userGroup.getContact(stuff.getContactId());

			// A contact already gone from the group is skipped, so removal never fails on it.
			if (contact == null)
			{
				continue;
			}
			
			userGroup.removeContact(contact);
		}
	}
	
	/**
	 * Creates and stores a new policy. A null request, bean or general section stores nothing.
	 */
	public static void addPolicy(HttpServletRequest request, EditPolicyBean bean)
	{
		if (request == null || bean == null)
		{
			return;
		}
		
		EditGeneralBean egb = bean.getGeneral();

		if (egb == null)
		{
			return;
		}
		
		String owner = "--".equals(egb.getOwner()) ? "" : egb.getOwner();
		UserSettings uSettings = getUserSettings(request, bean.getUserSettings());		
		
		ServerManager.getPolicyStore().addPolicy(new Policy(egb.getId(),
													egb.getName(),
													owner,
													Policy.Type.getType(egb.getType()),
													uSettings,
													getGuiSettings(bean.getGuiSettings()),
													getDefValues(request, bean.getDefaultValues(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList()),
													getPreValues(request, bean.getPreemptedValues(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList()),
													getPreemptedBackupSetSettings(request, bean.getPreemptedBSets(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList()),
													getBackupSetSettings(uSettings, request, bean.getBsetSettings())));		
	}

	/**
	 * The get* helpers below always return a new settings object. When their inputs are null it is
	 * left at its defaults instead of returning null.
	 */
	private static UserSettings getUserSettings(HttpServletRequest request, EditUserSettingsBean bean)
	{
		UserSettings setting = new UserSettings();

		if (request == null || bean == null)
		{
			return setting;
		}
		
		updateUserSettings(setting, request, bean);
		
		return setting;
	}
	
	private static GuiSettings getGuiSettings(EditGuiSettingsBean bean)
	{
		GuiSettings setting = new GuiSettings();
		
		if (bean == null)
		{
			return setting;
		}
		
		updateGuiSettings(setting, bean);
		
		return setting;
	}
	
	private static DefaultValues getDefValues(HttpServletRequest request, EditDefaultValuesBean bean, List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> defSysDestinationBeanList, List<EditCustomDestinationBean> defCustomDestinationBeanList)
	{
		DefaultValues defValue = new DefaultValues();
		
		if (request == null || bean == null)
		{
			return defValue;
		}

		updateDefValues(defValue, request, bean, defSysDestinationBeanList, defCustomDestinationBeanList);
		
		return defValue;
	}
	
	private static PreemptedValues getPreValues(HttpServletRequest request, EditPreemptedValuesBean bean, List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> defSysDestinationBeanList, List<EditCustomDestinationBean> defCustomDestinationBeanList)
	{
		PreemptedValues preValue = new PreemptedValues();
		
		if (request == null || bean == null)
		{
			return preValue;
		}

		updatePreValues(preValue, request, bean, defSysDestinationBeanList, defCustomDestinationBeanList);
		
		return preValue;
	}
	
	private static PreemptedBackupSetSettings getPreemptedBackupSetSettings(HttpServletRequest request, EditPreemptedBSetsBean bean, List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> defSysDestinationBeanList, List<EditCustomDestinationBean> defCustomDestinationBeanList)
	{
		PreemptedBackupSetSettings setting = new PreemptedBackupSetSettings();
		
		if (request == null ||  bean == null)
		{
			return setting;
		}

		updatePreemptedBSets(setting, request, bean.getEditBackupSetBeanList(), defSysDestinationBeanList, defCustomDestinationBeanList);
		
		return setting;
	}

	/**
	 * Updates the stored policy in place; its general section supplies only the name. The owner,
	 * type and ID are not changed.
	 */
	public static void updatePolicy(Policy policy, HttpServletRequest request, EditPolicyBean bean)
	{
		if (policy == null || request == null || bean == null)
		{
			return;
		}
		
		policy.setName(bean.getGeneral().getName());
		
		UserSettings uSettings = policy.getUserSettings();		
		updateUserSettings(uSettings, request, bean.getUserSettings());
		
		updateGuiSettings(policy.getGuiSettings(), bean.getGuiSettings());
		updateDefValues(policy.getDefaultValues(), request, bean.getDefaultValues(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		updatePreValues(policy.getPreemptedValues(), request, bean.getPreemptedValues(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		updatePreemptedBSets(policy.getPreemptedBackupSetSettings(), request, bean.getPreemptedBSets().getEditBackupSetBeanList(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		// Runs after updateUserSettings so that the backup-set update sees the new user settings.
		updateBSetSettings(uSettings, policy.getBackupSetSettings(), request, bean.getBsetSettings());
		
		MobileBackupSettings mSettings = policy.getMobileSettings();
		updateMobileSettings(mSettings, request, bean.getMobileSettings());
		// The mobile settings object is set back on the policy after being updated.
		policy.setMobileSettings(mSettings);
		
	}
	
	private static BackupSetSettings getBackupSetSettings(UserSettings uSettings, HttpServletRequest request, EditBSetSettingsBean bean)
	{
		BackupSetSettings setting = new BackupSetSettings();
		
		if (request == null || bean == null)
		{
			return setting;
		}
		
		updateBSetSettings(uSettings, setting, request, bean);
		
		return setting;
	}
	
	
	
	/**
	 * Each part is updated from its own bean section, except the quota bean, which feeds the
	 * quota, shared-quota and user-quota updaters.
	 */
	private static void updateUserSettings(UserSettings settings, HttpServletRequest request, EditUserSettingsBean bean)
	{
		if (settings == null || request == null || bean == null)
		{
			return;
		}
		
		updateQuota         (settings.getQuotaSettings()                  , bean.getQuota());
		updateLogon         (settings.getLogonSettings()                  , bean.getInvalidLogin());
		updatePassword      (settings.getPasswordSettings()               , bean.getPassword());
		updateMaxBSet       (settings.getMaximumBackupSetsSettings()      , bean.getMaxBSet());
		updateEmailRpt      (settings.getEmailReportSettings()            , bean.getEmailRpt());
		updateEncryptionKey (settings.getEncryptionKeySettings()          , bean.getEncryptionKey());
		updateHostLimit     (settings.getHostLimitSettings()              , bean.getHostLimit());
		updateAdvertisement (settings.getAdvertisementSettings()          , bean.getAdvertisement());
		updateRunDirectLimit(settings.getRunDirectLimitSettings()         , bean.getRunDirectLimit());
		updateSharedQuota   (settings.getSharedQuotaSettings()            , bean.getQuota());
		updateUserQuota     (settings.getUserQuotaSettings()              , bean.getQuota());
	}
	
	private static void updateQuota(QuotaSettings sSettings, EditUserSettingsBean.QuotaBean ssBean)
	{
		if (sSettings == null || ssBean == null)
		{
			return;
		}
		
		// Quota settings are always enabled here, whatever the bean says; only the compress flag
		// comes from the bean.
		sSettings.setEnable (true);
		sSettings.setCompress(ssBean.isCompress());
	}	
}

package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.db.bdb.BdbDatabase;
import com.ixdaria.afc.util.DateFormatUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.AutoUpdateManager;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.AppliedModuleConverter;
import com.ixdaria.cbs.core.pol.QuotaSettingsUtil;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean;
import com.ixdaria.cbs.obs.policy.EditPolicy;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DatabaseException;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import org.xml.sax.SAXException;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static ITrigger<ShowAccess> trigger1 = new ShowAccessClosure();

	public static ITrigger<ShowAccess> trigger18 = new ShowAccessClosure18();

	public static final ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure10();

	/**
	 * Get the quota unit list, the value of each option is the unit size in bytes
	 * 
	 * @param request HttpServletRequest
	 * @return ArrayList<SelectOption>
	 */
	public static ArrayList<SelectOption> getQuotaUnitList(HttpServletRequest request)
	{
		// Each value is a power of 1024 in bytes, for example GBytes = 1024^3 = 1073741824, from
		// largest to smallest.
		ArrayList<SelectOption> optList = new ArrayList<SelectOption>();
		optList.add(new SelectOption(LocaleStrings.getMessage(request, "GLOBAL.Label.TBytes"), Long.toString(1099511627776L)));
		optList.add(new SelectOption(LocaleStrings.getMessage(request, "GLOBAL.Label.GBytes"), Long.toString(1073741824L)));
		optList.add(new SelectOption(LocaleStrings.getMessage(request, "GLOBAL.Label.MBytes"), Long.toString(1048576L)));
		optList.add(new SelectOption(LocaleStrings.getMessage(request, "GLOBAL.Label.KBytes"), Long.toString(1024L)));

		return optList;
	}

	/**
	 * Copy the add-on module settings into the EditUserProfileBean
	 * 
	 * @param settings ModuleSettings
	 * @param bean EditUserProfileBean
	 * @param request HttpServletRequest
	 */
	private static void setAddOnModules(ModuleSettings settings, EditUserProfileBean bean, HttpServletRequest request)
	{
		if (settings == null || bean == null)
			return;

		bean.setMsExServer(settings.isMSExchangeBackupEnabled());
		bean.setMssql(settings.isMSSQLBackupEnabled());
		bean.setMysql(settings.isMySQLBackupEnabled());
		bean.setOracle(settings.isOracleBackupEnabled());
		bean.setLotusDomino(settings.isLotusDominoBackupEnabled());
		bean.setLotusNotes(settings.isLotusNotesBackupEnabled());
		bean.setMsWinSys(settings.isMSWindowsSystemBackupEnabled());
		bean.setMsWinSysState(settings.isMSWindowsSystemStateBackupEnabled());
		bean.setVmware(settings.isVMwareBackupEnabled());
		bean.setVmwareQuota(settings.getVMwareVMQuota());
		bean.setMsHyperV(settings.isMSHyperVBackupEnabled());
		bean.setMsHyperVQuota(settings.getMSHyperVVMQuota());
		bean.setMsExMail(settings.isMSExchangeMailboxBackupEnabled());
		bean.setMsExMailQuota(settings.getMSExMailboxQuota());
		bean.setNasClient(settings.isNasClientEnabled());
		bean.setShadowProtect(settings.isShadowProtectBackupEnabled());
		bean.setVolumeShadowCopy(settings.isShadowCopyEnabled());
		bean.setCdp(settings.isCDPEnabled());
		bean.setInFileDelta(settings.isInFileDeltaEnabled());
		// Every quota list gets its own new list, so the beans never share one list object.
		bean.setMsExServerQuotaList(getAddOnModulesQuotaList());
		bean.setVmwareQuotaList(getAddOnModulesQuotaList());
		bean.setMsHyperVQuotaList(getAddOnModulesQuotaList());
		bean.setMsExMailQuotaList(getAddOnModulesQuotaList());
		bean.setVmwareQuotaType(settings.getVMwareVMQuotaType());
		bean.setMsHyperVQuotaType(settings.getMSHyperVVMQuotaType());
		bean.setMobile(settings.isMobileEnabled());
		bean.setMobileQuota(settings.getMobileQuota());
		bean.setOffice365Mail(settings.isOffice365MailEnabled());
		bean.setOffice365MailQuota(settings.getOffice365MailQuota());
		bean.setOffice365SharePoint(settings.isOffice365SharePointEnabled());
		bean.setOffice365SharePointQuota(settings.getOffice365SharePointQuota());
		bean.setGranularRestore(settings.isOpenDirectEnabled());
		bean.setGranularRestoreQuota(settings.getOpenDirectQuota());
		bean.setQnap(settings.isQnapEnabled());
	}
	
	/**
	 * Option labels and values are the same number: 0, 1, then 5 to 100 by 5, 110 to 200 by 10,
	 * and 250 to 600 by 50.
	 */
	private static ArrayList<SelectOption> getAddOnModulesQuotaList()
	{
		ArrayList<SelectOption> optList = new ArrayList<SelectOption>();
    	optList.add(new SelectOption(Integer.toString(0), Integer.toString(0)));
    	optList.add(new SelectOption(Integer.toString(1), Integer.toString(1)));
    	for (int i = 5; i <= 100; i += 5)
    		optList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
    	for (int i = 110; i <= 200; i += 10)
    		optList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
    	for (int i = 250; i <= 600; i += 50)
    		optList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));	    		
	    return optList;
	}
	
	/**
	 * Get the quota type list
	 * 
	 * @param request HttpServletRequest
	 * @return ArrayList<SelectOption>
	 */
	public static ArrayList<SelectOption> getQuotaTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> optList = new ArrayList<SelectOption>();
		optList.add(new SelectOption(LocaleStrings.getMessage(request, "GLOBAL.UserProfile.GuestVMHostType"), "GUESTVM"));
		optList.add(new SelectOption(LocaleStrings.getMessage(request, "GLOBAL.UserProfile.SocketType"), "SOCKET"));

		return optList;
	}
	
	/**
	 * Set all the option list of the EditUserProfileBean
	 * 
	 * @param request HttpServletRequest
	 * @param bean EditUserProfileBean
	 */
	public static void setOptionLists(HttpServletRequest request, EditUserProfileBean bean)
	{
		if (request == null || bean == null)
			return;

		bean.setQuotaUnitList(getQuotaUnitList(request));
		bean.setQuotaOptionList(EditPolicy.getQuotaOptionList(request));
		bean.setVmwareQuotaTypeList(getQuotaTypeList(request));
		bean.setMsHyperVQuotaTypeList(getQuotaTypeList(request));
	}
	
	public static ArrayList<SelectOption> getLanguageList(HttpServletRequest request)
	{
		ArrayList<SelectOption> optList = new ArrayList<SelectOption>();
		// Only languages accepted by Index.isSupportLanguage are offered; index i is used for the
		// label key so it must line up with the supported language array.
		String languageList[] = LocaleStrings.getSupportLanguages();
		for (int i = 0; i < languageList.length; i++){
		    if(Index.isSupportLanguage(languageList[i])){
			optList.add(new SelectOption(LocaleStrings.getMessage(request, LocaleStrings.getLanguagePropertyName(i)), languageList[i]));
		    }
		}
		return optList;
	}	
	
	public static ArrayList<EditContactBean> getEditContactBeanList(List<Contact> contacts)
	{
		ArrayList<EditContactBean> beanList = new ArrayList<EditContactBean>();
		if (contacts == null)
			return beanList;

		Iterator<Contact> it = contacts.iterator();
		while (it.hasNext())
		{
			Contact contact = (Contact) it.next();
			EditContactBean bean = new EditContactBean(contact.getID(), contact.getName(), new EditContactBean.EmailBean(contact.isEncryptEmail(), contact.getEmail(), contact.getEmailCertificate()), contact
					.getAddress(), contact.getCompany(), contact.getWebsite(), contact.getPhone1(), contact.getPhone2(), false);
			beanList.add(bean);
		}
		return beanList;
	}
	
	private static ArrayList<String> getUserGroupIDList(User user)
	{
		ArrayList<String> userGroupIDList = new ArrayList<String>();

		if (user == null)
			return userGroupIDList;

		GroupPolicySettings groupPolicySettings = user.getGroupPolicySettings();
		if (groupPolicySettings == null)
			return userGroupIDList;

		Iterator<String> itor = groupPolicySettings.getUserGroupIDList().iterator();
		// Copies into a new list so the caller gets its own list, empty when the user or its group
		// settings are null.
		while (itor.hasNext())
			userGroupIDList.add((String) itor.next());

		return userGroupIDList;
	}

	public static void getEditSettingsBean(User user, EditUserBean bean)
	{
		if (user == null || bean == null)
			return;
		EditSettingsBean settingBean = bean.getSettings();
		// Creates and attaches the settings bean when missing so the event log values have
		// somewhere to go.
		if (settingBean == null)
		{
			settingBean = new EditSettingsBean();
			bean.setSettings(settingBean);
		}
		editWinEventLog(user.getWindowsEventLogSettings(), settingBean);	
	}

	private static void editWinEventLog(WindowsEventLogSettings wel, EditSettingsBean settingBean)
	{
		if (wel == null || settingBean == null)
			return;

		EditSettingsBean.WinEventLogBean web = settingBean.getWinEventLog();
		if (web == null)
		{
			web = new EditSettingsBean.WinEventLogBean();
			settingBean.setWinEventLog(web);
		}

		web.setEnable(wel.isEnabled());
		web.setError(wel.isLogError());
		web.setWarning(wel.isLogWarn());
		web.setInfo(wel.isLogInfo());
		web.setProfile(wel.isLogProfile());
		web.setBackup(wel.isLogBackup());
		web.setRestore(wel.isLogRestore());
		web.setService(wel.isLogServices());
		web.setSoftwareUpdate(wel.isLogSoftwareUpdate());
		web.setReport(wel.isLogReport());
		web.setUtilities(wel.isLogUtilities());
		web.setLoginLogout(wel.isLogLoginLogout());
	}	

	/**
	 * Reset the auto update filter and make the apply filter all as true
	 * 
	 * @param bean ListUsersBean
	 */
	private void resetAutoUpdateFilter(ListUsersBean bean)
	{
		if (isQuotaView(bean))
		{
			IConstant$GroupCriteria rootCriteria = (IConstant$GroupCriteria) bean.getCurrentView().getCriteria();
			IConstant$Criteria[] criList = rootCriteria.getCriteria();
			for (int i = 0; i < criList.length; i++)
			{
				IConstant$FilterChoice[] filterChoices = (IConstant$FilterChoice[]) criList[i].getFilterChoices().toArray(new IConstant$FilterChoice[0]);
				// Only the first filter choice's label is checked to find the auto update
				// criterion; both parameters are set to TRUE_CRITERIA so that it matches every
				// user.
				if ("jsp.obs.access.user.AutoUpdate".equals(filterChoices[0].getLabelRes()))
				{
					criList[i].setParam1(TRUE_CRITERIA);
					criList[i].setParam2(TRUE_CRITERIA);
					break;
				}
			}
		}
	}

	/**
	 * Check whether the trial user filter is selected
	 * 
	 * @param bean ListUsersBean
	 * @return boolean
	 */
	private boolean isTrialUserFilter(ListUsersBean bean)
	{
		if (bean.getFilterChoices() == null)
			return false;

		int tmp = 0;
		IConstant$GroupCriteria rootCriteria = (IConstant$GroupCriteria) bean.getCurrentView().getCriteria();
		IConstant$Criteria[] criList = rootCriteria.getCriteria();
		for (int i = 0; i < criList.length; i++)
		{
			// Counts "(1=1)" entries the same way isFilterUser does; a "trial" value is only
			// recognised when exactly one has been passed, so this must stay in step with the
			// position rules there.
			String paramValue = (String) criList[i].getParam1().getValue();
			if ("(1=1)".equals(paramValue))
			{
				tmp++;
			}
			else
			{
				if (tmp == 1)
				{
					if ("trial".equals(paramValue))
						return true;
				}
			}
		}

		return false;
	}

	/**
	 * Check whether the user is filtered out by the selected filters
	 * 
	 * @param user EditUserProfileBean
	 * @param bean ListUsersBean
	 * @param isSortAutoUpdate boolean
	 * @param aubdb BdbDatabase
	 * @return boolean
	 */
	private boolean isFilterUser(EditUserProfileBean user, ListUsersBean bean, boolean isSortAutoUpdate, BdbDatabase aubdb)
	{

		if (bean.getFilterChoices() == null)
			return false;

		// position of the criterion in the group, which tells the filter it belongs to
		int tmp = 0;
		IConstant$GroupCriteria rootCriteria = (IConstant$GroupCriteria) bean.getCurrentView().getCriteria();
		IConstant$Criteria[] criList = rootCriteria.getCriteria();
		for (int i = 0; i < criList.length; i++)
		{
			String paramValue = (String) criList[i].getParam1().getValue();
			if ("(1=1)".equals(paramValue))
			{
				tmp++;
			}
			else
			{
				// The value of tmp selects which filter this criterion belongs to: 0 client type,
				// 1 name/type/status, 2 registration age, 3 user group, 4 owner on the Quota view
				// or auto update otherwise, 5 owner. Each "(1=1)" entry and each non-"(1=1)" entry
				// both advance tmp, so the order of criteria in the group fixes their meaning.
				switch (tmp)
				{
					case 0:
					{
						String clientType = user.getClientType();
						if (!paramValue.equals(clientType))
							return true;
						break;
					}
					case 1:
					{
						if ("A-B".equals(paramValue) || "C-D".equals(paramValue) || "E-F".equals(paramValue) || "G-H".equals(paramValue) || "I-J".equals(paramValue) || "K-L".equals(paramValue) || "M-N".equals(paramValue) || "O-P".equals(paramValue)
								|| "Q-R".equals(paramValue) || "S-T".equals(paramValue) || "U-V".equals(paramValue) || "W-X".equals(paramValue) || "Y-Z".equals(paramValue))
						{
							// Assumes a non-empty login name; an empty one makes charAt(0) throw.
							// Upper-casing lets "a" fall into the "A-B" range.
							char loginNameStartChar = user.getNameNOwner().getLoginName().toUpperCase().charAt(0);
							// Each range value has the form "X-Y", so characters 0 and 2 are the
							// inclusive bounds; for "C-D" a name starting with 'C' or 'D' passes.
							if (paramValue.charAt(0) <= loginNameStartChar && loginNameStartChar <= paramValue.charAt(2))
							{
								// Correct  filter choice
							}
							else
							{
								return true;
							}
						}
						else if ("others".equals(paramValue))
						{
							char loginNameStartChar = user.getNameNOwner().getLoginName().toUpperCase().charAt(0);
							// Names whose first character is outside A to Z, such as digits or
							// symbols, match "others".
							if (loginNameStartChar < 'A' || loginNameStartChar > 'Z')
							{
								// Correct  filter choice
							}
							else
							{
								return true;
							}
						}
						else if ("paid".equals(paramValue))
						{
							if ("PAID".equals(user.getType()))
							{
								// Correct  filter choice
							}
							else
							{
								return true;
							}
						}
						else if ("trial".equals(paramValue))
						{
							if ("TRIAL".equals(user.getType()))
							{
								// Correct  filter choice
							}
							else
							{
								return true;
							}
						}
						else if ("suspended".equals(paramValue))
						{
							if ("SUSPENDED".equals(user.getStatus()))
							{
								// Correct  filter choice
							}
							else
							{
								return true;
							}
						}
						else if ("locked".equals(paramValue))
						{
							if ("LOCKED".equals(user.getStatus()))
							{
								// Correct  filter choice
							}
							else
							{
								return true;
							}
						}
						else if ("inactive".equals(paramValue))
						{
							long loginTime = user.getLastLoginTime();
							long backupTime = user.getLastBackupStartTime();
							long time = Math.max(loginTime, backupTime);

							// With no login or backup recorded (both zero or negative), the
							// registration date stands in as the last activity time.
							if (time <= 0)
								time = user.getRegistrationDate();

							// Unlike the other branches, this returns at once: a user whose latest
							// activity is within 30 days (30 * 86,400,000 ms = 2,592,000,000 ms)
							// is filtered out, and any later criteria are never checked for an
							// inactive-filter match.
							return (time + (30 * (24 * 60 * 60 * 1000L))) >= System.currentTimeMillis();
						}
						break;
					}
					case 2:
					{
						long registrationDate = user.getRegistrationDate();
						if ("0".equals(paramValue))
						{
							// "0" means registered today, compared by calendar date in the
							// yyyy-MM-dd form rather than by a 24 hour window.
							if (!(DateFormatUtil.format(new Date(), "yyyy-MM-dd").equals(DateFormatUtil.format(new Date(registrationDate), "yyyy-MM-dd"))))
							{
								return true;
							}
						}
						else if ("7".equals(paramValue))
						{
							// Filters out users registered more than 7 days ago (7 * 86,400,000 ms
							// = 604,800,000 ms); "30" and "100" below follow the same rule.
							if ((registrationDate + (7 * (24 * 60 * 60 * 1000L))) < System.currentTimeMillis())
							{
								return true;
							}
						}
						else if ("30".equals(paramValue))
						{
							if ((registrationDate + (30 * (24 * 60 * 60 * 1000L))) < System.currentTimeMillis())
							{
								return true;
							}
						}
						else if ("100".equals(paramValue))
						{
							if ((registrationDate + (100 * (24 * 60 * 60 * 1000L))) < System.currentTimeMillis())
							{
								return true;
							}
						}
						break;
					}
					case 3:
					{
						// "1" and "0" stand for no user group selected, so every user passes this
						// criterion.
						if ("1".equals(paramValue) || "0".equals(paramValue))
						{
							// no user group filter selected
						}
						else
						{
							boolean flag = false;
							Iterator<String> itor = user.getUserGroupIDList().iterator();
							String userGroupID = null;
							while (itor.hasNext())
							{
								userGroupID = (String) itor.next();

								if (paramValue.equals(userGroupID))
								{
									flag = true;
									break;
								}
							}
							if (!flag)
								return true;
						}

						break;
					}
					case 4:
					{
						if ("Quota".equals(bean.getCurrentView().getName()))
						{
							if (isFilterOwner(paramValue, user))
							{
								return true;
							}
						}
						else
						{
							if (isFilterAutoUpdate(paramValue, user, isSortAutoUpdate, aubdb))
							{
								return true;
							}
						}

						break;
					}
					case 5:
					{
						if (isFilterOwner(paramValue, user))
						{
							return true;
						}
						break;
					}
					default:
						break;
				}
				tmp++;
			}
		}

		return false;
	}
	
	/**
	 * Check if selected filter auto update
	 * 
	 * @param isAutoUpdateReg String, "true" or "false"
	 * @param user EditUserProfileBean
	 * @param isSortAutoUpdate boolean
	 * @param aubdb BdbDatabase
	 * @return boolean, true if the user is filtered out
	 */
	private boolean isFilterAutoUpdate(String isAutoUpdateReg, EditUserProfileBean user, boolean isSortAutoUpdate, BdbDatabase aubdb)
	{
		AutoUpdateManager autoUpdateManager = SystemContext.getAutoUpdateManager();
		
		try
		{
			User u = SystemContext.getUserManager().getUserById(user.getId());
			// Looks up by the long login name first and falls back to the bean's login name when
			// the user is not found or the name is empty.
			String id = u == null ? "" : u.getLongLoginName();
			if ("".equals(id))
				id = user.getNameNOwner().getLoginName();

			// An auto-update match on "true" only counts when isSortAutoUpdate is set and aubdb is
			// present; otherwise a "true" choice filters the user out.
			if(isSortAutoUpdate && "true".equals(isAutoUpdateReg) && null != aubdb && autoUpdateManager.isAutoUpdateUser(aubdb, id))
			{
				return false;
			}
			else if("false".equals(isAutoUpdateReg) && !autoUpdateManager.isAutoUpdateUser(aubdb, id))
			{
				return false;
			}
			
			return true;
		}
		catch (IOException e)
		{
			
		}
		catch (SAXException foe)
		{
			
		}
		catch (DatabaseException ace)
		{
			
		}
		
		// Any I/O, XML parse or database failure leaves the user in the list rather than filtering
		// it out.
		return false;
		
	}

	private boolean isFilterOwner(String owner, EditUserProfileBean user)
	{
		// "--" is the display value for an empty owner (see the owner column in addUserRow), so it
		// is mapped back to "" before comparing.
		if ("--".equals(owner))
			owner = "";

		if (!user.getNameNOwner().getOwner().equals(owner))
			return true;

		return false;
	}

	private void addUserRow(EditUserProfileBean user, ArrayList<ListTableRow> rowList, HttpServletRequest request, ListUsersBean bean)
	{
		if (user == null || rowList == null || request == null)
			return;

		ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.ID_COLUMN, false, true), user.getId()));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.getClientTypeColumn(request), true, ListUsersView.USER_INFO_COLUMN_OPTION), getClientType(user.getClientType())));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.LOGIN_NAME_COLUMN, true, ListUsersView.USER_INFO_COLUMN_OPTION), user.getNameNOwner().getLoginName()));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.ALIAS_COLUMN, true, ListUsersView.USER_INFO_COLUMN_OPTION), "(" + user.getAlias().getValue() + ")"));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.OWNER_COLUMN, true, false), "".equals(user.getNameNOwner().getOwner()) ? "--" : user.getNameNOwner().getOwner()));
		EditUserProfileBean.NameNOwnerBean nameNOwner = user.getNameNOwner();
		EditUserProfileBean.AliasBean alias = user.getAlias();

		if (isQuotaView(bean))
		{
			ArrayList<DestinationQuotaEntry> destinationMapList = new ArrayList<DestinationQuotaEntry>();

			List<String> userGroupIDList = user.getUserGroupIDList();
			
			User tempUser = null;
			try
			{
				// The stored user's group list is preferred over the bean's; if the lookup or its
				// group settings fail, the bean's list is kept and tempUser may be null when
				// passed to getTotalQuota.
				tempUser = SystemContext.getUserManager().getUserByLoginName(user.getNameNOwner().getLoginName());	
				userGroupIDList = tempUser.getGroupPolicySettings().getUserGroupIDList();
			}
			catch (Exception e)
			{
				// Just use the list from userbean
			}	

			Policy policy = AppliedModuleConverter.getPolicy(userGroupIDList, false);
			UserSettings userSettings = policy.getUserSettings();

			boolean isUseCompressedValue = QuotaSettingsUtil.isUseCompressedValue(userSettings);

			getTotalQuota(user, destinationMapList, request, policy, userSettings, isUseCompressedValue, tempUser);
			colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.DESTINATION_COLUMN, true, false), getDestinationHtml(destinationMapList)));

			colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.USED_QUOTA_COLUMN, true, false), getUsedQuotaWithLink(destinationMapList)));
			colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.COMPRESSION_COLUMN, true, false), getCompressedQuotaSymbol(isUseCompressedValue)));
	
			// The row label is the login name followed by the alias in parentheses; a null bean
			// part appears as the text "null".
			rowList.add(new ListTableRow(colList, Long.parseLong(user.getId()), (nameNOwner != null ? nameNOwner.getLoginName() : null) + (alias != null ? (" (" + alias.getValue() + ")") : null), false, true, true, new ArrayList()));
		}
		else
		{
			colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.CLIENT_VERSION_COLUMN, true, false), getClientVersion(user.getClientVersion(), request)));
			colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.getAddOnModulesColumn(getAddOnModulesImages(user)), true, false), ListUsersView.getAddOnModulesValue()));
			colList.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(user.getStatus()), true, false), getStatus(user.getStatus(), user.isMovingUserHome(), request)));	
			
			rowList.add(new ListTableRow(colList, Long.parseLong(user.getId()), (nameNOwner != null ? nameNOwner.getLoginName() : null) + (alias != null ? (" (" + alias.getValue() + ")") : null), false, true, true, new ArrayList()));
		}
	}
	
	public static boolean isQuotaView(ListUsersBean bean)
	{
		View[] vs = bean.getViews();
		for (int i = 0; i < vs.length; i++)
		{
			if (!(vs[i] instanceof ListUsersView))
				continue;
			ListUsersView lv = (ListUsersView) vs[i];
			// A view counts as the Quota view only when its id is the selected view id, not merely
			// because one exists.
			if ("Quota".equals(lv.getName()) && lv.getId() == bean.getSelectViewId())
				return true;
		}
		return false;
	}
	
	private void addTrialUserRow(EditUserProfileBean user, ArrayList<ListTableRow> rowList, HttpServletRequest request)
	{
		if (user == null || rowList == null || request == null)
			return;

		ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.ID_COLUMN, false, true), user.getId()));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.getClientTypeColumn(request), true, ListUsersView.USER_INFO_COLUMN_OPTION), getClientType(user.getClientType())));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.LOGIN_NAME_COLUMN, true, ListUsersView.USER_INFO_COLUMN_OPTION), user.getNameNOwner().getLoginName()));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.ALIAS_COLUMN, true, ListUsersView.USER_INFO_COLUMN_OPTION), "(" + user.getAlias().getValue() + ")"));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.OWNER_COLUMN, true, false), "".equals(user.getNameNOwner().getOwner()) ? "--" : user.getNameNOwner().getOwner()));

		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.CLIENT_VERSION_COLUMN, true, false), getClientVersion(user.getClientVersion(), request)));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.REGISTRATION_DATE_COLUMN, true, false), DateFormatUtil.format(new Date(user.getRegistrationDate()), "dd-MMM-yyyy")));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.SUSPEND_DATE_COLUMN, true, false), user.getSuspendDate()));
		colList.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(user.getStatus()), true, false), getStatus(user.getStatus(), user.isMovingUserHome(), request)));
		rowList.add(new ListTableRow(colList, Long.parseLong(user.getId()), false, true, true));
	}
	
	public static String getClientType(String client)
	{
		// OBM and ACB map to their display ids; any other client type, including null, is returned
		// unchanged.
		if("OBM".equals(client))
			return ListUsersView.ClientType.OBM.getId();
		else if("ACB".equals(client))
			return ListUsersView.ClientType.ACB.getId();
		else
			return client;
	}

}

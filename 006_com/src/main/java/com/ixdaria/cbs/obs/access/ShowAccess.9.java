package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.PolicyListView;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import java.util.ArrayList;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess>
	implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure17();

	private void listPolicies(ShowAccessBean bean, HttpServletRequest request, Admin admin)
	{
		if (bean == null || request == null)
		{
			return;
		}
		ListPoliciesBean listPolicies = bean.getListPolicies();
		if (listPolicies == null)
		{
			listPolicies = new ListPoliciesBean();
			bean.setListPolicies(listPolicies);
		}
		else
		{
			listPolicies.clearRows();
		}
		ArrayList<EditPolicyBean> policyList = bean.getEditPolicyBeanList();
		if (policyList == null)
		{
			policyList = new ArrayList<EditPolicyBean>();
			bean.setEditPolicyBeanList(policyList);
		}
		// The list is rebuilt from the server policy list only when a reload is requested.
		// Otherwise the cached beans from an earlier request are paged again as they are.
		if(bean.isReloadPolicyList())
		{
			getEditPolicyBeanList(bean, request, admin);
			// getEditPolicyBeanList stores a new list on the bean, so the local reference must be
			// fetched again. Without this, the old list would be sorted.
			policyList = bean.getEditPolicyBeanList();
		}
		Collections.sort(policyList, Comparators.policyGroupNameComparator);

		long selectViewId = listPolicies.getSelectViewId();
		// Zero means no view has been chosen yet, so the backup user view is used as the default.
		if (selectViewId == 0)
		{
			selectViewId = PolicyListView.backupUserView.getId();
		}
		// A different view means a different filtered set, so the old page number may be past the
		// end. Resetting to page 1 keeps the page in range.
		if (listPolicies.getCurrentView().getId() != selectViewId)
		{
			listPolicies.setCurrentPage(1);
		}
		PolicyListView currentView = getCurrentView(selectViewId);
		// Pages are 1-based: page 1 starts at item 0. With 20 items per page, page 3 covers items
		// 40 to 59 (startIndex 40, endIndex 60). If selectViewId matches none of the three known
		// views, currentView is null and this line throws.
		int startIndex = currentView.getItemsPerPage() * (listPolicies.getCurrentPage() - 1);
		int endIndex = startIndex + currentView.getItemsPerPage();
		int index = 0;
		ArrayList<ListTableRow> rowList = new ArrayList<ListTableRow>();
		// This iterates the bean's current list, which is the same list that was sorted above, so
		// rows come out in policy group name order.
		for (EditPolicyBean policyBean : bean.getEditPolicyBeanList())
		{
			// skip policies whose type does not match the selected view
			if (isFilter(policyBean, selectViewId))
			{
				continue;
			}
			// The index counts every policy that passes the filter, whether or not it is on the
			// current page. It ends as the total number of matching policies, which is used for
			// the page count below.
			if (index >= startIndex && index < endIndex)
			{
				addRow(policyBean, rowList);
				index++;
			}
			else
			{
				index++;
			}
		}
		listPolicies.setRows(rowList);
		listPolicies.setCurrentView(currentView);
		listPolicies.setViews(PolicyListView.loadViews(null));
		// calculate total pages
		if (index % currentView.getItemsPerPage() == 0)
		{
			listPolicies.setTotalPages(index / currentView.getItemsPerPage());
		}
		else
		{
			listPolicies.setTotalPages((index / currentView.getItemsPerPage() + 1));
		}
	}

	private PolicyListView getCurrentView(long id)
	{
		if (id == PolicyListView.backupUserView.getId())
		{
			return PolicyListView.backupUserView;
		}
		if (id == PolicyListView.systemUserView.getId())
		{
			return PolicyListView.systemUserView;
		}
		if (id == PolicyListView.billingView.getId())
		{
			return PolicyListView.billingView;
		}
		return null;
	}

	private boolean isFilter(EditPolicyBean editPolicy, long selectViewId)
	{
		if (editPolicy == null)
		{
			return false;
		}
		String type = getType(selectViewId);
		// An unknown view id gives the empty type, which matches no policy, so every policy is
		// filtered out. A null editPolicy is never filtered, but addRow then skips it.
		return !type.equals(editPolicy.getGeneral().getType());
	}

	/**
	 * This maps a view id to the policy type name it lists, and returns the empty string for any
	 * other id.
	 */
	static String getType(long id)
	{
		if (PolicyListView.backupUserView.getId() == id)
		{
			return Policy.Type.BACKUP_USER.getName();
		}
		else if (PolicyListView.systemUserView.getId() == id)
		{
			return Policy.Type.SYSTEM_USER.getName();
		}
		else if (PolicyListView.billingView.getId() == id)
		{
			return Policy.Type.BILLING.getName();
		}
		return "";
	}

	private void addRow(EditPolicyBean editPolicy, ArrayList<ListTableRow> rowList)
	{
		if (editPolicy == null || editPolicy.getGeneral() == null || rowList == null)
		{
			return;
		}
		com.ixdaria.cbs.obs.policy.general.EditGeneralBean editGen = editPolicy.getGeneral();
		ArrayList<ListTableColumn> columnList = new ArrayList<ListTableColumn>();
		columnList.add(new ListTableColumn(new Column(PolicyListView.idSpec, false, true), editGen
			.getId()));
		columnList.add(new ListTableColumn(new Column(PolicyListView.nameSpec, true, false),
				editGen.getName()));
		columnList.add(new ListTableColumn(new Column(PolicyListView.ownerSpec, true, false),
				"".equals(editGen.getOwner())? "--" : editGen.getOwner()));
		// The row key is the numeric form of the policy id, so an id that is not a decimal long
		// throws NumberFormatException here.
		rowList.add(new ListTableRow(columnList, Long.parseLong(editGen.getId()), false,
				true, true));
	}

	/**
	 * This replaces the bean's list with a fresh one before reading the server policies. When no
	 * policy list is available, the bean is left with an empty list rather than the old one.
	 */
	private void getEditPolicyBeanList(ShowAccessBean bean, HttpServletRequest request, Admin admin)
	{
		if (bean == null || request == null)
		{
			return;
		}
		ArrayList<EditPolicyBean> editPolicyBeanList = new ArrayList();
		bean.setEditPolicyBeanList(editPolicyBeanList);
		PolicyList policyList = ServerContext.getInstance().getPolicyList();
		if (policyList == null)
		{
			return;
		}
		for (Policy policy : policyList.getPolicyList())
		{
			// The bean is created before the skip check, so a skipped policy costs only an unused
			// allocation.
			EditPolicyBean editPolicy = new EditPolicyBean();
			if (isSkip(admin, policy.getOwner()))
			{
				continue;
			}
			editPolicy(policy, request, editPolicy);
			editPolicyBeanList.add(editPolicy);
		}
	}

	/**
	 * This fills every section of the bean from one policy and always opens it in edit mode.
	 */
	private void editPolicy(Policy policy, HttpServletRequest request, EditPolicyBean editPolicy)
	{
		if (policy == null || request == null || editPolicy == null)
		{
			return;
		}

		editPolicy.setMode("edit");
		editGeneral(policy, request, editPolicy);
		editUserSettings(policy, request, editPolicy);
		editBSetSettings(policy, request, editPolicy);
		editGuiSettings(policy.getGuiSettings(), policy.getType().getName(), "edit", request, editPolicy);
		editDefValues(policy, request, editPolicy);
		editPreValues(policy, request, editPolicy);
		editPreemptedBSets(policy, request, editPolicy);
		editMobileSettings(policy, request, editPolicy);
	}

	private void editGeneral(Policy policy, HttpServletRequest request, EditPolicyBean editPolicy)
	{
		if (policy == null || editPolicy == null)
		{
			return;
		}
		com.ixdaria.cbs.obs.policy.general.EditGeneralBean editGen = editPolicy.getGeneral();
		if (editGen == null)
		{
			editGen = new com.ixdaria.cbs.obs.policy.general.EditGeneralBean();
			editPolicy.setGeneral(editGen);
		}
		editGen.setId(policy.getID());
		editGen.setName(policy.getName());
		// The owner is stored as "--" when it is empty, so the stored value is display text and
		// not the raw owner.
		editGen.setOwner("".equals(policy.getOwner())? "--" : policy.getOwner());
		editGen.setType(policy.getType().getName());
		editGen.setDisplayType(getDisplayType(policy.getType().getName(), request));
		editGen.setTypeList(getTypeList(request));
	}

	/**
	 * Known type names map to localized labels. Any other name is returned unchanged.
	 */
	public static String getDisplayType(String type, HttpServletRequest request)
	{
		if (Policy.Type.BACKUP_USER.getName().equals(type))
		{
			return MessageBundle.getMessage(request, "jsp.obs.policy.BackupUser");
		}
		else if (Policy.Type.SYSTEM_USER.getName().equals(type))
		{
			return MessageBundle.getMessage(request, "jsp.obs.policy.SystemUser");
		}
		else if (Policy.Type.BILLING.getName().equals(type))
		{
			return MessageBundle.getMessage(request, "jsp.obs.policy.Billing");
		}
		return type;
	}

	/**
	 * The option order here sets the order of the type drop-down: backup user, system user,
	 * billing.
	 */
	public static ArrayList<SelectOption> getTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> optionList = new ArrayList<SelectOption>();
		optionList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.obs.policy.BackupUser"),
				Policy.Type.BACKUP_USER.getName()));
		optionList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.obs.policy.SystemUser"),
				Policy.Type.SYSTEM_USER.getName()));
		optionList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.obs.policy.Billing"),
				Policy.Type.BILLING.getName()));
		return optionList;
	}

	/**
	 * Each section helper below uses the same pattern: it reuses the existing sub-bean, or creates
	 * and attaches a new one, and then copies the policy's settings into it.
	 */
	private void editUserSettings(Policy policy, HttpServletRequest request, EditPolicyBean editPolicy)
	{
		if (policy == null || request == null || editPolicy == null)
		{
			return;
		}

		EditUserSettingsBean editUserSettings = editPolicy.getUserSettings();
		if (editUserSettings == null)
		{
			editUserSettings = new EditUserSettingsBean();
			editPolicy.setUserSettings(editUserSettings);
		}
		editSharedQuota(policy.getUserSettings(), editUserSettings);
		editInvalidLogin(policy.getUserSettings(), editUserSettings);
		editPassword(policy.getUserSettings(), editUserSettings);
		editEmailRpt(policy.getUserSettings(), editUserSettings);
		editMaxBSet(policy.getUserSettings(), editUserSettings);
		editEncryptionKey(policy.getUserSettings(), request, editUserSettings);
		editHostLimit(policy.getUserSettings(), request, editUserSettings);
		editAdvertisement(policy.getUserSettings(), request, editUserSettings);
	}

	private void editSharedQuota(UserSettings userSettings, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || editUserSettings == null)
		{
			return;
		}
		EditUserSettingsBean.QuotaBean editSharedQuota = editUserSettings.getQuota();
		if (editSharedQuota == null)
		{
			editSharedQuota = new EditUserSettingsBean.QuotaBean();
			editUserSettings.setQuota(editSharedQuota);
		}
		QuotaSettings quotaSettings = userSettings.getQuotaSettings();
		editSharedQuota.setEnable(quotaSettings.isEnable());
		editSharedQuota.setCompress(quotaSettings.isCompress());
		editSharedQuota.setSharedQuotaEnable(quotaSettings.isSharedQuotaEnable());
		// The shared quota is held in bytes and shown in whole GiB (1073741824 bytes). Integer
		// division drops the remainder, so 1.5 GiB is shown as 1.
		editSharedQuota.setQuota(quotaSettings.getSharedQuota() / 1073741824L);
		// The percentage is narrowed to int, and any fractional part is dropped.
		editSharedQuota.setPercentage((int) quotaSettings.getMaxPercentage());
	}

	private void editInvalidLogin(UserSettings userSettings, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || editUserSettings == null)
		{
			return;
		}

		EditUserSettingsBean.InvalidLoginBean editInvalidLogin = editUserSettings.getInvalidLogin();
		if (editInvalidLogin == null)
		{
			editInvalidLogin = new EditUserSettingsBean.InvalidLoginBean();
			editUserSettings.setInvalidLogin(editInvalidLogin);
		}
		LogonSettings logonSettings = userSettings.getLogonSettings();
		editInvalidLogin.setEnable(logonSettings.isEnable());
		editInvalidLogin.setLimit(logonSettings.getNumOfInvalidLogin());
		editInvalidLogin.setType(logonSettings.getBlockType().getName());
		editInvalidLogin.setMin(logonSettings.getBlockMinute());
		editInvalidLogin.setHour(logonSettings.getBlockHour());
		editInvalidLogin.setPeriod(logonSettings.getInvalidLoginAttemptPeriod());
		editInvalidLogin.setHourList(getInvalidLoginHourList());
		editInvalidLogin.setMinList(getInvalidLoginMinList());
	}

	/**
	 * The options are listed from largest to smallest, and the label equals the value.
	 */
	public static ArrayList<SelectOption> getInvalidLoginHourList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		list.add(new SelectOption(Integer.toString(24), Integer.toString(24)));
		list.add(new SelectOption(Integer.toString(18), Integer.toString(18)));
		list.add(new SelectOption(Integer.toString(12), Integer.toString(12)));
		list.add(new SelectOption(Integer.toString(10), Integer.toString(10)));
		list.add(new SelectOption(Integer.toString(5), Integer.toString(5)));
		list.add(new SelectOption(Integer.toString(4), Integer.toString(4)));
		list.add(new SelectOption(Integer.toString(3), Integer.toString(3)));
		list.add(new SelectOption(Integer.toString(2), Integer.toString(2)));
		list.add(new SelectOption(Integer.toString(1), Integer.toString(1)));
		return list;
	}

	public static ArrayList<SelectOption> getInvalidLoginMinList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		list.add(new SelectOption(Integer.toString(60), Integer.toString(60)));
		list.add(new SelectOption(Integer.toString(30), Integer.toString(30)));
		list.add(new SelectOption(Integer.toString(20), Integer.toString(20)));
		list.add(new SelectOption(Integer.toString(10), Integer.toString(10)));
		list.add(new SelectOption(Integer.toString(5), Integer.toString(5)));
		list.add(new SelectOption(Integer.toString(4), Integer.toString(4)));
		list.add(new SelectOption(Integer.toString(3), Integer.toString(3)));
		list.add(new SelectOption(Integer.toString(2), Integer.toString(2)));
		list.add(new SelectOption(Integer.toString(1), Integer.toString(1)));
		return list;
	}

	private void editPassword(UserSettings userSettings, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || editUserSettings == null)
		{
			return;
		}

		EditUserSettingsBean.PasswordBean editPassword = editUserSettings.getPassword();
		if (editPassword == null)
		{
			editPassword = new EditUserSettingsBean.PasswordBean();
			editUserSettings.setPassword(editPassword);
		}
		PasswordSettings passwordSettings = userSettings.getPasswordSettings();
		editPassword.setEnable(passwordSettings.isEnable());
		// A password age of -1 means the password never expires. The age field still gets 90 so
		// the drop-down shows a valid choice if the user switches to a number of days.
		if (-1 == passwordSettings.getPasswordAge())
		{
			editPassword.setAgeOption("NEVER_EXPIRE");
			editPassword.setAge(90);
		}
		else
		{
			editPassword.setAgeOption("DAYS");
			editPassword.setAge(passwordSettings.getPasswordAge());
		}
		editPassword.setAgeList(getPasswordAgeList());
		editPassword.setHistory(passwordSettings.isEnforcePasswordHistory());
		editPassword.setType(passwordSettings.getType().getName());
		editPassword.setRegex(passwordSettings.getRegex());
		editPassword.setIncludeNumbers(passwordSettings.isNumber());
		editPassword.setIncludeUppercase(passwordSettings.isUppercase());
		editPassword.setIncludeLowercase(passwordSettings.isLowercase());
		editPassword.setIncludeMinLength(passwordSettings.isMinimumLengthEnabled());
		editPassword.setMinLength(passwordSettings.getMinimumLength());
		editPassword.setIncludeSpecChars(passwordSettings.isSpecialCharacters());
	}

	/**
	 * The age options are 7 to 29 one by one, then 30, 45, 60 and 75, then 90, 120, 150 and 180,
	 * then 365.
	 */
	public static ArrayList<SelectOption> getPasswordAgeList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		for (int i = 7; i < 30; i++)
		{
			list.add(new SelectOption(Long.toString(i), Long.toString(i)));
		}
		for (int i = 30; i < 90; i += 15)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 90; i <= 180; i += 30)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		list.add(new SelectOption("365", "365"));
		return list;
	}

	private void editEmailRpt(UserSettings userSettings, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || editUserSettings == null)
		{
			return;
		}

		EditUserSettingsBean.EmailRptBean editEmailRpt = editUserSettings.getEmailRpt();
		if (editEmailRpt == null)
		{
			editEmailRpt = new EditUserSettingsBean.EmailRptBean();
			editUserSettings.setEmailRpt(editEmailRpt);
		}
		EmailReportSettings emailSettings = userSettings.getEmailReportSettings();
		editEmailRpt.setEnable(emailSettings.isEnable());
		editEmailRpt.setSendConsolidatedReport(emailSettings.isSendConsolidatedReport());
		editEmailRpt.setConsolidatedReportSendHour(emailSettings.getConsolidatedReportSendHour());
		editEmailRpt.setConsolidatedReportSendMin(emailSettings.getConsolidatedReportSendMin());
		editEmailRpt.setSendIndividualReport(emailSettings.isSendIndividualReport());
		editEmailRpt.setHourList(getEmailRptHourList());
		editEmailRpt.setMinList(getEmailRptMinList());
		editBccContactList(emailSettings.getContactList(), editEmailRpt);
		editEmailRpt.setSendInactiveBSetReport(emailSettings.isSendInactiveBSetReport());
		editEmailRpt.setInactiveBSetReportSendDay(emailSettings.getInactiveBSetReportSendDay());
		editEmailRpt.setDayList(getEmailRptDayList());
	}

	/**
	 * An existing contact bean list is kept and added to, not cleared. Filling the same
	 * EmailRptBean twice would therefore list each contact twice. A null contact list leaves an
	 * empty list on the bean.
	 */
	private void editBccContactList(
			ArrayList<Contact> contactList, EditUserSettingsBean.EmailRptBean editEmailRpt)
	{
		if (editEmailRpt == null)
		{
			return;
		}
		ArrayList<EditContactBean> editContactBeanList = editEmailRpt.getEditContactBeanList();
		if (editContactBeanList == null)
		{
			editContactBeanList = new ArrayList<EditContactBean>();
			editEmailRpt.setEditContactBeanList(editContactBeanList);
		}
		if (contactList == null)
		{
			return;
		}
		for (Contact contact : contactList)
		{
			EditContactBean editContact = new EditContactBean(contact.getID(), contact.getName(),
					new EditContactBean.EmailBean(contact.isEncryptEmail(), contact.getEmail(),
							contact.getEmailCertificate()),
					contact.getAddress(), contact.getCompany(), contact.getWebsite(),
					contact.getPhone1(), contact.getPhone2());
			editContactBeanList.add(editContact);
		}
	}

	/**
	 * The hour options run from 0 to 23.
	 */
	public static ArrayList<SelectOption> getEmailRptHourList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		for (int i = 0; i < 24; i++)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		return list;
	}

	/**
	 * The minute options are quarter hours: 0, 15, 30 and 45.
	 */
	public static ArrayList<SelectOption> getEmailRptMinList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		for (int i = 0; i < 60; i += 15)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		return list;
	}

	/**
	 * The day options run from 1 to 99. Labels below 10 are zero-padded ("07"), but the values are
	 * not ("7").
	 */
	public static ArrayList<SelectOption> getEmailRptDayList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		for (int i = 1; i < 100; i++)
		{
			list.add(new SelectOption((i < 10)? ("0" + Integer.toString(i)) : Integer.toString(i),
					Integer.toString(i)));
		}
		return list;
	}

	private void editMaxBSet(UserSettings userSettings, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || editUserSettings == null)
		{
			return;
		}

		EditUserSettingsBean.MaxBSetBean editMaxBSet = editUserSettings.getMaxBSet();
		if (editMaxBSet == null)
		{
			editMaxBSet = new EditUserSettingsBean.MaxBSetBean();
			editUserSettings.setMaxBSet(editMaxBSet);
		}
		MaximumBackupSetsSettings maxBSetSettings = userSettings.getMaximumBackupSetsSettings();
		editMaxBSet.setEnable(maxBSetSettings.isEnable());
		editMaxBSet.setMaxNo(maxBSetSettings.getMaximumBackupSetsPerUser());
	}

	private void editEncryptionKey(
			UserSettings userSettings, HttpServletRequest request, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || request == null || editUserSettings == null)
		{
			return;
		}

		EditUserSettingsBean.EncryptionKeyBean editEncryptionKey = editUserSettings
				.getEncryptionKey();
		if (editEncryptionKey == null)
		{
			editEncryptionKey = new EditUserSettingsBean.EncryptionKeyBean();
			editUserSettings.setEncryptionKey(editEncryptionKey);
		}
		EncryptionKeySettings encryptionKeySetgings = userSettings.getEncryptionKeySettings();
		editEncryptionKey.setEnable(encryptionKeySetgings.isEnable());
		editEncryptionKey.setUpload(encryptionKeySetgings.isUpload());
	}

	private void editHostLimit(UserSettings userSettings, HttpServletRequest request, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || request == null || editUserSettings == null)
		{
			return;
		}
		
		EditUserSettingsBean.HostLimitBean editHostLimit = editUserSettings.getHostLimit();
		if (editHostLimit == null)
		{
			editHostLimit = new EditUserSettingsBean.HostLimitBean();
			editUserSettings.setHostLimit(editHostLimit);
		}
		
		HostLimitSettings hostLimitSettings = userSettings.getHostLimitSettings();
		
		editHostLimit.setEnable(hostLimitSettings.isEnable());
		editHostLimit.setMaxHost(hostLimitSettings.getMaxHost());
	}
}

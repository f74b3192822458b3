package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyResolver;
import com.ixdaria.cbs.core.pol.QuotaSettingsUtil;
import com.ixdaria.cbs.QuotaSorter;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.PolicyView;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static void appendCmdStr(StringBuffer sb, List<Command> cmdList, Locale locale, boolean isPre)
	{
		for (Command cmd : cmdList)
		{
			sb.append("[" + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.commandLineTool." + (isPre ? "PreBackupName" : "PostBackupName")) + ": " + cmd.getName() + ", "
				+ LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.commandLineTool.Command") + ": " + cmd.getCommand() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.commandLineTool.WorkingDir") + ": "
				+ cmd.getWorkingDir() + "]");
		}
	}

	public static String getReminderStr(BackupSet bSet, Locale locale, PreemptedValues pValues)
	{
		StringBuffer sb = new StringBuffer();
		ReminderSettings rSettings = bSet.getReminderSettings();
		ReminderSettingsList rList = pValues != null ? pValues.getReminderSettingsList() : null;

		if (rList != null && rList.isEnable())
		{
			// When the policy's reminder list is enabled, the value resolved for this backup set's
			// module replaces the set's own settings. A resolved key of any other type leaves the
			// set's value in place.
			Key k = PolicyResolver.resolve(rList, IConstant$Module.getModule(bSet.getType()), true);

			if (k instanceof ReminderSettings)
			{
				rSettings = (ReminderSettings)k;
			}
		}

		sb.append(LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.reminder.offlineBackup.LogOffReminderComputerName") + ": " + rSettings.getLogoutBackupReminderComputerName() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.reminder.offlineBackup.ReminderComputerName") + ": " + rSettings.getOfflineBackupReminderComputerName() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.reminder.offlineBackup.TolerancePeriod") + ": " + rSettings.getBackupIntervalDay() + " " + LocaleStrings.getString(locale, "GLOBAL.DateTime.Days") + " " + rSettings.getBackupIntervalHour() + " " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"));
		return sb.toString();
	}

	public static String getBandwidthStr(BackupSet bSet, Locale locale, PreemptedValues pValues)
	{
		StringBuffer sb = new StringBuffer();
		BandwidthControlSettings bSettings = bSet.getBandwidthControlSettings();
		BandwidthControlSettingsList bList = pValues != null ? pValues.getBandwidthControlSettingsList() : null;

		if (bList != null && bList.isEnable())
		{
			// The same override rule applies as for reminders: an enabled policy list wins over
			// the backup set's own bandwidth settings.
			Key k = PolicyResolver.resolve(bList, IConstant$Module.getModule(bSet.getType()), true);

			if (k instanceof BandwidthControlSettings)
			{
				bSettings = (BandwidthControlSettings)k;
			}
		}

		// Any mode other than "independent" is labelled as shared.
		sb.append("[" + LocaleStrings.getString(locale, "jsp.system.config.license.jsp.AddonModules.Enabled") + ": " + getValue(bSettings.isEnabled(), locale) + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.Mode") + ": "
			+ ("independent".equals(bSettings.getMode()) ? LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.mode.Independent") : LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.mode.Share")) + ", "
			+ LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.BandwidthControl") + ": ");

		for (BandwidthControl b : bSettings.getBandwidthControlList())
		{
			sb.append("[" + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.Name")
				+ ": " + b.getName() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.StartDay")
				+ ": " + b.getStartDay() + ", " + LocaleStrings.getString(locale, "jsp.cbs.obs.report.consolidatedReport.StartTime")
				+ ": " + b.getStartHour() + ":" + b.getStartMinute() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.EndDay")
				+ ": " + b.getEndDay() + ", " + LocaleStrings.getString(locale, "jsp.cbs.obs.report.consolidatedReport.EndTime")
				+ ": " + b.getEndHour() + ":" + b.getEndMinute() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.MaximumTransferRate")
				+ ": " + b.getMaxTransferRateInBitsPerSec() + "]");
		}

		sb.append("]");
		return sb.toString();
	}

	public static String getIPAllowedStr(BackupSet bSet, Locale locale)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[");

		for (AllowedIP ip : bSet.getAllowedIPList())
		{
			// The buffer already holds the opening "[", so a length above 1 means an entry has
			// been written and needs a separator.
			if (sb.length() > 1)
			{
				sb.append(", ");
			}

			sb.append("[" + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.allowedIP.From") + ": " + ip.getStartIP() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.allowedIP.To") + ": " + ip.getEndIP() + "]");
		}

		sb.append("]");
		return sb.toString();
	}

	public static String getOthersStr(BackupSet bSet, Locale locale, PreemptedValues pValues)
	{
		// Each of the four settings below starts from the backup set's value, and a policy
		// overrides it only when its list is enabled and resolves to the matching settings type.
		// Temporary file removal has no policy override.
		boolean isFollowLink = bSet.isFollowLink();
		FollowLinkSettingsList fList = pValues != null ? pValues.getFollowLinkSettingsList() : null;

		if (fList != null && fList.isEnable())
		{
			Key k = PolicyResolver.resolve(fList, IConstant$Module.getModule(bSet.getType()), true);

			if (k instanceof FollowLinkSettings)
			{
				isFollowLink = ((FollowLinkSettings)k).isEnable();
			}
		}

		boolean isShadowCopyEnabled = bSet.isShadowCopyEnabled();
		VolumeShadowCopySettingsList vList = pValues != null ? pValues.getVolumeShadowCopySettingsList() : null;

		if (vList != null && vList.isEnable())
		{
			Key k = PolicyResolver.resolve(vList, IConstant$Module.getModule(bSet.getType()), true);

			if (k instanceof VolumeShadowCopySettings)
			{
				isShadowCopyEnabled = ((VolumeShadowCopySettings)k).isEnable();
			}
		}

		boolean isUploadPermission = bSet.isUploadPermission();
		FilePermissionsSettingsList fpList = pValues != null ? pValues.getFilePermissionsSettingsList() : null;

		if (fpList != null && fpList.isEnable())
		{
			Key k = PolicyResolver.resolve(fpList, IConstant$Module.getModule(bSet.getType()), true);

			if (k instanceof FilePermissionsSettings)
			{
				isUploadPermission = ((FilePermissionsSettings)k).isEnable();
			}
		}

		String compType = bSet.getCompressType();
		CompressionsSettingsList cList = pValues != null ? pValues.getCompressionsSettingsList() : null;

		if (cList != null && cList.isEnable())
		{
			Key k = PolicyResolver.resolve(cList, IConstant$Module.getModule(bSet.getType()), true);

			if (k instanceof CompressionsSettings)
			{
				compType = ((CompressionsSettings)k).getType();
			}
		}

		return LocaleStrings.getString(locale, "jsp.obs.policy.values.others.RemoveTemporaryFiles") + ": " + getValue(bSet.isDeleteTempFile(), locale) + ", "
			+ LocaleStrings.getString(locale, "jsp.obs.policy.values.others.FollowLink") + ": " + getValue(isFollowLink, locale) + ", "
			+ LocaleStrings.getString(locale, "jsp.obs.policy.values.others.VolumeShadowCopy") + ": " + getValue(isShadowCopyEnabled, locale) + ", "
			+ LocaleStrings.getString(locale, "jsp.obs.policy.values.others.FilePermissions") + ": " + getValue(isUploadPermission, locale) + ", "
			+ LocaleStrings.getString(locale, "GLOBAL.BackupSet.CompressType") + ": " + getCompressionTypeName(compType, locale);
	}

	/**
	 * A deleteAfter value that is not a whole number falls back to 30 days. A null value also
	 * falls back, since Integer.parseInt(null) throws NumberFormatException.
	 */
	public static int getDays(String deleteAfter)
	{
		try
		{
			return Integer.parseInt(deleteAfter);
		}
		catch (NumberFormatException e)
		{
		}

		return 30;
	}

	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();

	/**
	 * The day choices run 0 to 29 one by one, then 30, 45, 60, 75 and 90.
	 */
	private ArrayList<SelectOption> getDaysList()
	{
		ArrayList<SelectOption> daysList = new ArrayList<SelectOption>();

		for (int i = 0; i < 30; i++)
		{
			daysList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		for (int i = 30; i <= 90; i += 15)
		{
			daysList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		return daysList;
	}

	private void listPolicies(ShowAccessBean parent, HttpServletRequest req, Admin adm)
	{
		if (parent != null && req != null)
		{
			ListPoliciesBean bean = parent.getListPolicies();

			if (bean == null)
			{
				bean = new ListPoliciesBean();
				parent.setListPolicies(bean);
			}
			else
			{
				bean.clearRows();
			}

			ArrayList<EditPolicyBean> policyList = parent.getEditPolicyBeanList();
			if (policyList == null)
			{
				policyList = new ArrayList<EditPolicyBean>();
				parent.setEditPolicyBeanList(policyList);
			}

			// When a reload is requested the bean list is rebuilt from the stored policies, and
			// policyList is re-read because the rebuild installs a new list object on parent.
			if (parent.isReloadPolicyList())
			{
				getEditPolicyBeanList(parent, req, adm);
				policyList = parent.getEditPolicyBeanList();
			}
			
			// The sort runs in place on the same list the loop below walks, so page order follows
			// QuotaSorter.ORDER.
			Collections.sort(policyList, QuotaSorter.ORDER);
			
			// A stored view id of 0 means no view has been picked yet, so the backup user view is
			// the default.
			long viewID = bean.getSelectViewId() == 0 ? PolicyView.BACKUP_USER_VIEW.getId() : bean.getSelectViewId();
			// Changing view resets to page 1, so a page number kept from a longer list cannot
			// point past the end of the new one.
			if (bean.getCurrentView().getId() != viewID)
			{
				bean.setCurrentPage(1);
			}

			// getCurrentView returns null for an id it does not know, and the paging arithmetic
			// below dereferences it, so viewID must be one of the three known views.
			PolicyView currentView = getCurrentView(viewID);
			int curPage = bean.getCurrentPage();

			int rowToShowStart = currentView.getItemsPerPage() * (curPage - 1);
			int rowToShowEnd = rowToShowStart + currentView.getItemsPerPage();

			int count = 0;
			ArrayList<ListTableRow> rowList = new ArrayList<ListTableRow>();

			// Paging counts only beans that pass the view filter, so a row's position is its index
			// among same-type policies, not in the full list. Example: 10 items per page on page 2
			// keeps matching beans 10 to 19.
			for (EditPolicyBean p : parent.getEditPolicyBeanList())
			{
				if (!isFilter(p, viewID))
				{
					if ((count >= rowToShowStart) && (count < rowToShowEnd))
					{
						addRow(p, rowList);
						count++;
					}
					else
					{
						count++;
					}
				}
			}

			bean.setRows(rowList);
			bean.setCurrentView(currentView);
			bean.setViews(PolicyView.getViews(null));

			// Total pages is the ceiling of count over page size. Example: 25 matches at 10 per
			// page gives 3 pages, and 20 matches gives exactly 2. Zero matches gives 0 pages.
			if (count % currentView.getItemsPerPage() == 0)
			{
				bean.setTotalPages((count / currentView.getItemsPerPage()));
			}
			else
			{
				bean.setTotalPages((count / currentView.getItemsPerPage()) + 1);
			}
		}
	}

	private PolicyView getCurrentView(long id)
	{

		if (id == PolicyView.BACKUP_USER_VIEW.getId())
		{
			return PolicyView.BACKUP_USER_VIEW;
		}
		else if (id == PolicyView.SYSTEM_USER_VIEW.getId())
		{
			return PolicyView.SYSTEM_USER_VIEW;
		}
		else if (id == PolicyView.BILLING_VIEW.getId())
		{
			return PolicyView.BILLING_VIEW;
		}
		return null;
	}

	private boolean isFilter(EditPolicyBean bean, long viewId)
	{

		if (bean == null)
		{
			return false;
		}

		// getType returns an empty string for an unknown view id, so every bean is filtered out
		// and the page shows no rows. A null bean is never filtered out, and addRow later skips it
		// without adding a row.
		return !getType(viewId).equals(bean.getGeneral().getType());
	}

	static String getType(long viewId)
	{
		if (PolicyView.BACKUP_USER_VIEW.getId() == viewId)
		{
			return Policy.Type.BACKUP_USER.getName();
		}
		else if (PolicyView.SYSTEM_USER_VIEW.getId() == viewId)
		{
			return Policy.Type.SYSTEM_USER.getName();
		}
		else if (PolicyView.BILLING_VIEW.getId() == viewId)
		{
			return Policy.Type.BILLING.getName();
		}
		return "";
	}

	private void addRow(EditPolicyBean p, ArrayList<ListTableRow> rowList)
	{
		if (p == null || p.getGeneral() == null || rowList == null)
		{
			return;
		}

		EditGeneralBean gBean = p.getGeneral();

		ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
		colList.add(new ListTableColumn(new IConstant$Column(PolicyView.COLUMN_ID, false, true), gBean.getId()));
		colList.add(new ListTableColumn(new IConstant$Column(PolicyView.COLUMN_NAME, true, false), gBean.getName()));
		// An empty owner is shown as "--", matching what editGeneral stores.
		colList.add(new ListTableColumn(new IConstant$Column(PolicyView.COLUMN_OWNER, true, false), "".equals(gBean.getOwner()) ? "--" : gBean.getOwner()));
		// The id column must hold a decimal number, because Long.parseLong throws
		// NumberFormatException otherwise.
		rowList.add(new ListTableRow(colList, Long.parseLong(gBean.getId()), false, true, true));
	}

	private void getEditPolicyBeanList(ShowAccessBean parent, HttpServletRequest req, Admin adm)
	{
		if (parent != null && req != null)
		{
			// The new empty list is installed before loading, so a missing policy list leaves
			// parent with an empty list instead of stale beans.
			ArrayList<EditPolicyBean> beanList = new ArrayList<EditPolicyBean>();
			parent.setEditPolicyBeanList(beanList);

			PolicyList policyList = SystemContext.getContext().loadPolicyList();
			if (policyList == null)
			{
				return;
			}

			for (Policy p : policyList.getPolicyList())
			{
				EditPolicyBean bean = new EditPolicyBean();

				// Policies that isSkip rejects for this admin's owner are left out and never get a
				// bean.
				if (isSkip(adm, p.getOwner()))
				{
					continue;
				}

				editPolicy(p, req, bean);
				beanList.add(bean);
			}
		}
	}

	private void editPolicy(Policy p, HttpServletRequest req, EditPolicyBean bean)
	{
		if (p == null || req == null || bean == null)
		{
			return;
		}

		// Every loaded policy is opened in "edit" mode. The steps after editGeneral each fill one
		// section of the same bean.
		bean.setMode("edit");
		editGeneral(p, req, bean);

		UserSettings setting = p.getUserSettings();
		editUserSettings(setting, req, bean);
		editBSetSettings(p, setting, req, bean);
		editGuiSettings(p.getGuiSettings(), p.getType().getName(), "edit", req, bean);
		editDefValues(p, req, bean);
		editPreValues(p, req, bean);
		editPreemptedBSets(p, req, bean);
		editMobileSettings(p, req, bean);
	}

	private void editGeneral(Policy p, HttpServletRequest req, EditPolicyBean bean)
	{
		if (p == null || bean == null)
		{
			return;
		}

		EditGeneralBean gBean = bean.getGeneral();
		if (gBean == null)
		{
			gBean = new EditGeneralBean();
			bean.setGeneral(gBean);
		}

		gBean.setId(p.getID());
		gBean.setName(p.getName());
		gBean.setOwner("".equals(p.getOwner()) ? "--" : p.getOwner());
		gBean.setType(p.getType().getName());
		gBean.setDisplayType(getDisplayType(p.getType().getName(), req));
		gBean.setTypeList(getTypeList(req));
	}

	public static String getDisplayType(String type, HttpServletRequest req)
	{
		if (Policy.Type.BACKUP_USER.getName().equals(type))
		{
			return LocaleStrings.getString(req, "jsp.obs.policy.BackupUser");
		}
		else if (Policy.Type.SYSTEM_USER.getName().equals(type))
		{
			return LocaleStrings.getString(req, "jsp.obs.policy.SystemUser");
		}
		else if (Policy.Type.BILLING.getName().equals(type))
		{
			return LocaleStrings.getString(req, "jsp.obs.policy.Billing");
		}
		// An unknown type name is returned unchanged as its own display text.
		return type;
	}

	public static ArrayList<SelectOption> getTypeList(HttpServletRequest req)
	{
		ArrayList<SelectOption> typeList = new ArrayList<SelectOption>();
		typeList.add(new SelectOption(LocaleStrings.getString(req, "jsp.obs.policy.BackupUser"), Policy.Type.BACKUP_USER.getName()));
		typeList.add(new SelectOption(LocaleStrings.getString(req, "jsp.obs.policy.SystemUser"), Policy.Type.SYSTEM_USER.getName()));
		typeList.add(new SelectOption(LocaleStrings.getString(req, "jsp.obs.policy.Billing"), Policy.Type.BILLING.getName()));
		return typeList;
	}

	private void editUserSettings(UserSettings u, HttpServletRequest req, EditPolicyBean p)
	{
		if (u == null || req == null || p == null)
		{
			return;
		}

		EditUserSettingsBean bean = p.getUserSettings();
		if (bean == null)
		{
			bean = new EditUserSettingsBean();
			p.setUserSettings(bean);
		}

		editQuota(u, bean);
		editSharedQuota(u, bean);
		editUserQuota(u, bean);
		editInvalidLogin(u, bean);
		editPassword(u, bean);
		editEmailRpt(u, bean);
		editMaxBSet(u, bean);
		editEncryptionKey(u, req, bean);
		editHostLimit(u, req, bean);
		editAdvertisement(u, req, bean);
		editRunDirectLimit(u, req, bean);
	}

	private void editQuota(UserSettings u, EditUserSettingsBean bean)
	{
		if (u == null || bean == null)
		{
			return;
		}

		EditUserSettingsBean.QuotaBean quotaBean = bean.getQuota();
		if (quotaBean == null)
		{
			quotaBean = new EditUserSettingsBean.QuotaBean();
			bean.setQuota(quotaBean);
		}

		QuotaSettings q = u.getQuotaSettings();

		// A missing quota section is read as a default QuotaSettings, so the bean still gets a
		// compress flag.
		if (q == null)
		{
			q = new QuotaSettings();
		}		

		quotaBean.setCompress(q.isCompress());
	}

	private void editSharedQuota(UserSettings u, EditUserSettingsBean bean)
	{
		if (u == null || bean == null)
		{
			return;
		}

		// The three quota steps share one QuotaBean, and each creates it if absent, so they can
		// run in any order.
		EditUserSettingsBean.QuotaBean quotaBean = bean.getQuota();
		if (quotaBean == null)
		{
			quotaBean = new EditUserSettingsBean.QuotaBean();
			bean.setQuota(quotaBean);
		}

		SharedQuotaSettings sq = u.getSharedQuotaSettings();
		if (sq == null)
		{
			sq = new SharedQuotaSettings();
		}

		// A fresh list is filled on every call, so shared quota entries from an earlier load are
		// not carried over.
		ArrayList sharedQuotaList = new ArrayList<>();
		QuotaSettingsUtil.fillSharedQuotaList(sq.getQuotaList(), sharedQuotaList);

		quotaBean.setDestinationShareQuotaList(sharedQuotaList);
		quotaBean.setSharedQuotaEnable(sq.isEnabled());
	}
	
	private void editUserQuota(UserSettings u, EditUserSettingsBean bean)
	{
		if (u == null || bean == null)
		{
			return;
		}

		EditUserSettingsBean.QuotaBean quotaBean = bean.getQuota();
		if (quotaBean == null)
		{
			quotaBean = new EditUserSettingsBean.QuotaBean();
			bean.setQuota(quotaBean);
		}
		
		UserQuotaSettings uq = u.getUserQuotaSettings();
		if (uq == null)
		{
			uq = new UserQuotaSettings();
		}

		// User quota entries are rebuilt from scratch in the same way. Missing settings give an
		// empty list with the default flags.
		ArrayList userQuotaList = new ArrayList<>();
		QuotaSettingsUtil.fillUserQuotaList(uq.getQuotaList(), userQuotaList);

		quotaBean.setUserDestinationQuotaList(userQuotaList);
		quotaBean.setUserQuotaEnable(uq.isEnabled());
		quotaBean.setUserQuotaDefaultMode(uq.isDefaultMode());
	}
	
}

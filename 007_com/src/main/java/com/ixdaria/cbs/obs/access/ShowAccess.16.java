package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.HtmlEscaper;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsFactory;
import com.ixdaria.cbs.core.pol.AppliedModuleConverter;
import com.ixdaria.cbs.core.pol.QuotaSettingsUtil;
import com.ixdaria.cbs.QuotaSorter;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.AdminRegistry;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.cbs.QuotaMath;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.ListUsersView$AddOnModules;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.report.EditBackupReport;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.cbs.obs.access.userGroup.UserGroupView;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();
	
	private String getDestinationHtml(List<QuotaRow> usages)
	{
		// Null or empty lists render as "--", the same placeholder used for the quota column.
		if (usages == null || usages.size() <= 0)
		{
			return "--";
		}

		String list = "<table>";

		for (QuotaRow usage : usages)
		{
			list += "<tr><td height=\"26\"><img align=\"absmiddle\" src=\"" + usage.getImageUrl() + "\" /></img>" + usage.getName() + "</td></tr>";
		}

		list += "</table>";

		return list;
	}
	
	private String getCompressedQuotaSymbol(boolean usage)
	{
		return usage ? "&#x2713;" : "&#x2717;";
	}
	
	private HashMap<String, String> getAddOnModulesImages(EditUserProfileBean bean)
	{
		HashMap<String, String> images = new HashMap<String, String>();
		getAddOnModuleImage(ListUsersView$AddOnModules.MS_EXCHANGE_SERVER, bean.isMsExServer(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MSSQL, bean.isMssql(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.ORACLE, bean.isOracle(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MYSQL, bean.isMysql(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.LOTUS_DOMINO, bean.isLotusDomino(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.LOTUS_NOTES, bean.isLotusNotes(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.IN_FILE_DELTA, bean.isInFileDelta(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.VOLUME_SHADOW_COPY, bean.isVolumeShadowCopy(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MS_EXCHANGE_MAIL, bean.isMsExMail(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.NAS_CLIENT, bean.isNasClient(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.CDP, bean.isCdp(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.SHADOW_PROTECT, bean.isShadowProtect(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MS_SYSTEM, bean.isMsWinSys(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MS_SYSTEM_STATE, bean.isMsWinSysState(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MS_HYPER_V, bean.isMsHyperV(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.VMWARE, bean.isVmware(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MOBILE, bean.isMobile(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.OFFICE365_MAIL, bean.isOffice365Mail(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.GRANULAR_RESTORE, bean.isGranularRestore(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.QNAP, bean.isQnap(), images);
		return images;
	}
	
	private void getAddOnModuleImage(ListUsersView$AddOnModules module, boolean usage, HashMap<String, String> images)
	{
		images.put(module.getId(), usage ? module.getOnImageURL() : module.getOffImageURL());
	}

	private void getTotalQuota(EditUserProfileBean bean, List<QuotaRow> usages, HttpServletRequest request, Policy policy,
			UserSettings settings, boolean isUpdateStorageStats, User cu)
	{
		if (bean == null || usages == null || request == null || policy == null || settings == null)
		{
			return;
		}

		BackupDestinationSettings tempBds = BackupDestinationSettingsFactory.getBackupDestinationSettings(settings);
		UserQuotaSettings userQuotaSettings = settings.getUserQuotaSettings();
		
		List<String> existingDest = new ArrayList<String>();
		
		if (cu != null)
		{
			// Destinations the user's backup sets check quota against come first, so each key gets
			// one row from the user's own data before the policy's lists are looked at.
			for (AbstractDestination dest : cu.getAllQuotaCheckDestinations(cu.getBackupSetList(policy, false, true)))
			{
				if (dest == null)
				{
					continue;
				}
	
				// Keys already shown are skipped, so a destination reached both through a backup
				// set and through the policy appears only once.
				String destKey = User.getQuotaDestinationKey(dest);
				if (existingDest.contains(destKey))
				{
					continue;
				}
				getTotalQuota(usages, dest instanceof com.ixdaria.obx.cxp.obs.SystemDestination, request, isUpdateStorageStats, tempBds, cu, userQuotaSettings, dest, destKey);
				existingDest.add(destKey);
			}
		}

		for (SystemDestination dest : tempBds.getSystemDestinationList())
		{
			if (dest == null)
			{
				continue;
			}
			
			String destKey = dest.getDestinationID();
			if (existingDest.contains(destKey))
			{
				continue;
			}
			// No destination object is passed, so the icon and name are taken from the predefined
			// destination registry.
			getTotalQuota(usages, true, request, isUpdateStorageStats, tempBds, cu, userQuotaSettings, null, dest.getDestinationID());
			existingDest.add(destKey);
		}

		CloudDestination dest = tempBds.getCustomDestination(IConstant$Cloud.OBS);
		// The custom OBS destination is added only if it is enabled in the policy and was not
		// already listed under the OBS key.
		if (!existingDest.contains(IConstant.DestinationType.OBS.name()) && dest != null && dest.isEnable())
		{
			getTotalQuota(usages, false, request, isUpdateStorageStats, tempBds, cu, userQuotaSettings, null, IConstant.DestinationType.OBS.name());
		}
		
		// Rows are sorted after collection, so the order of the passes above does not decide the
		// display order.
		Collections.sort(usages, QuotaSorter.DESTINATION_USAGE_COMPARATOR);
	}

	private void getTotalQuota(List<QuotaRow> usages, boolean isSD, HttpServletRequest request, boolean isUpdateStorageStats,
			BackupDestinationSettings tempBds, User cu, UserQuotaSettings userQuotaSettings, AbstractDestination dest, String destKey)
	{
		if (usages != null && request != null)
		{
			// -1 marks a quota that is not set, so it is shown as unlimited and gets no
			// percentage; a quota of 0 prints as a size but also gets no percentage, which avoids
			// dividing by zero.
			long destUsedQuotaL = -1L, destQuotaL = -1L;
			String destTypeIcon = "", destName = "";
			try
			{
				destTypeIcon = isSD ? IConstant.DestinationType.PREDEFINED_DEST.getImageURL() : (dest == null ? EditBackupReport.getCustCbsDestImageURL(
						IConstant.DestinationType.OBS.name(), request) : EditBackupReport.getCustDestTypeImageURL(dest.getID(), true, dest, request));

				// For a predefined destination the name comes from the destination manager, looked
				// up by the original ID behind a preempted key; if that lookup finds nothing the
				// destination gets no row at all.
				EditDestinationBean predefDestBean = isSD ? AdminRegistry.getDestinationManager().getDestinationById(User.getPreemptedDestinationOriginalID(destKey)) : null;
				if (isSD && predefDestBean == null)
				{
					return;
				}
				destName = isSD ? predefDestBean.getName() : (dest == null ? LocaleStrings.getString(request, EditUser.getDestinationResKey(IConstant.DestinationType.OBS.name())) : EditUserProfileBean.getDestName(request, dest, null));
			}
			catch (Exception e)
			{
				SystemContext.getSystemLog().log("[ShowAccess.getTotalQuota] Unable to get destination info for user " + cu.getName(), "", "",
						SystemLog.Type.GUIConfigInfo);
				return;
			}
			
			boolean isCheckDestQuota = false;
			// The policy's per-destination quota only counts when the policy quota is enabled and
			// is not in default mode, unless there is no user, in which case default mode is
			// ignored.
			if (userQuotaSettings != null && userQuotaSettings.isEnabled() && (!userQuotaSettings.isDefaultMode() || cu == null))
			{
				DestinationQuotaBean bean = QuotaSettingsUtil.getDestinationQuota(userQuotaSettings, User.getPreemptedDestinationOriginalID(destKey));
				if (bean != null && bean.isEnabled())
				{	
					isCheckDestQuota = true;
					destQuotaL = bean.getQuota();
				}
			}
			
			// Fall back to the quota configured on the user itself
			if (cu != null && destQuotaL <= -1L)
			{
				for (com.ixdaria.obx.cxp.obs.DestinationQuotaBean bean : cu.getDestinationQuotaList())
				{
					if (bean == null)
					{
						SystemContext.getSystemLog().log("[ShowAccess.getTotalQuota] Destination quota is null for user " + cu.getName() + ", destination key " + destKey, "", "",
								SystemLog.Type.GUIConfigInfo);
						continue;
					}
					
					// Only an enabled user quota whose key matches destKey exactly is taken, and
					// the first match wins.
					if (bean.isEnabled() && destKey.equals(bean.getDestinationKey()))
					{
						destQuotaL = bean.getQuota();
						break;
					}
				}
			}

			// With no user nothing has been used yet, so usage is 0; a negative size from the user
			// is also shown as 0.
			long destUsedQuota = cu == null ? 0L : (isSD ? cu.getSystemDestinationBackupDataSize(destKey, isUpdateStorageStats, tempBds, cu.getAllQuotaCheckSystemDestinations()) : cu.getPerDestinationBackupDataSize(destKey, isUpdateStorageStats));
			destUsedQuotaL = destUsedQuota < 0L ? 0L : destUsedQuota;

			String destQuotaText = destQuotaL >= 0 ? SizeFormatter.formatSize(destQuotaL) : LocaleStrings.getString(request, "GLOBAL.Label.Unlimited");
			// Percentage is used / (quota / 100); for example 250 used of a 1000 quota gives 250 /
			// 10 = 25.0%.
			String destPercentUsed = (destQuotaL > 0 ? " (" + Double.toString(QuotaMath.toDouble(QuotaMath.divide(destUsedQuotaL, QuotaMath.divide(destQuotaL, QuotaMath.valueOf(100L))))) + "%)" : "");
			String usedQuota = SizeFormatter.formatSize(destUsedQuotaL) + " / " + destQuotaText + destPercentUsed;

			usages.add(new QuotaRow(this, destKey, destName, destTypeIcon, isSD, usedQuota, destQuotaL, isCheckDestQuota));
		}
	}
	
	private String getTotalQuota(HashSet<String> notAccessibleUsers, HttpServletRequest request, boolean isUpdateStorageStats, 
			SharedQuotaSettings settings, String destKey, String groupId)
	{
		if (request == null || groupId == null)
		{
			return null;
		}
		
		DestinationShareQuotaBean bean = QuotaSettingsUtil.getDestinationShareQuota(settings, destKey);
		// An absent shared quota bean counts as -1, which shows as unlimited; negative used sizes
		// show as 0.
		long totalQuota = bean == null ? -1 : bean.getQuota(), usedQuota = QuotaSettingsUtil.getGroupUsedQuota(notAccessibleUsers, groupId, isUpdateStorageStats, destKey);
		StringBuilder totalQuotaSB = new StringBuilder();
		String totalQuotaText = totalQuota >= 0 ? SizeFormatter.formatSize(totalQuota) : LocaleStrings.getString(request, "GLOBAL.Label.Unlimited");
		// Same percentage as for one user: used / (total / 100), e.g. 500 of 2000 gives 25.0%.
		String destPercentUsed = (totalQuota > 0 ? " (" + Double.toString(QuotaMath.toDouble(QuotaMath.divide(usedQuota, QuotaMath.divide(totalQuota, QuotaMath.valueOf(100L))))) + "%)" : "");
		totalQuotaSB.append(SizeFormatter.formatSize(usedQuota < 0L ? 0L : usedQuota)).append(" / ").append(totalQuotaText).append(destPercentUsed);
		
		return totalQuotaSB.toString();
	}

	private String getUsedQuota(List<QuotaRow> usages)
	{
		if (usages == null || usages.size() <= 0)
		{
			return "--";
		}

		String usedQuota = "<table>";

		for (QuotaRow usage : usages)
		{
			usedQuota += "<tr><td style=\"height: 26px;\">" + usage.getUsedQuota() + "</td></tr>";
		}

		usedQuota += "</table>";

		return usedQuota;
	}

	private String getUsedQuotaWithLink(List<QuotaRow> usages)
	{
		if (usages == null || usages.size() <= 0)
		{
			return "--";
		}

		String usedQuota = "<table>";

		for (QuotaRow usage : usages)
		{
			// Read-only rows show the usage as plain text, with no edit link.
			if (usage.isReadOnly())
			{
				usedQuota += "<tr><td style=\"height: 26px;\">" + usage.getUsedQuota() + "</td></tr>";
			}
			else
			{
				// A row with a quota of 0 or more links to editing that quota; a row with -1 links
				// to adding one. The key is escaped because it sits in an HTML attribute.
				usedQuota += "<tr><td style=\"height: 26px;\"><a href=\"javascript:void(0);\" data-role=\"" + (usage.getQuota() >= 0 ? "editQuota" : "addQuota") 
				+ "\" data-destkey=\"" + HtmlEscaper.escape(usage.getDestinationKey()) + "\">" + usage.getUsedQuota() + "</a></td></tr>";	
			}
		}

		usedQuota += "</table>";

		return usedQuota;
	}
	
	/**
	 * Enabled and unknown statuses keep the default style; suspended is shown in red and locked in
	 * orange.
	 */
	private IConstant$ColumnSpec getStatusColSpec(String status)
	{
		if ("ENABLE".equals(status))
		{
			return ListUsersView.STATUS_COL_SPEC;
		}
		else if ("SUSPENDED".equals(status))
		{
			IConstant$Style style = new IConstant$Style("color:#ff0000;", "", "");
			return ListUsersView.createStatusColSpec(style);
		}
		else if ("LOCKED".equals(status))
		{
			IConstant$Style style = new IConstant$Style("color:#ffa500;", "", "");
			return ListUsersView.createStatusColSpec(style);
		}

		return ListUsersView.STATUS_COL_SPEC;
	}
	
	private String getClientVersion(String clientVersion, HttpServletRequest request)
	{
		return clientVersion != null && !"".equals(clientVersion) ? clientVersion : "--";
	}
	
	private String getStatus(String status, boolean hasWizardMigratedLogFolder, HttpServletRequest request)
	{
		if ("ENABLE".equals(status))
		{
			return LocaleStrings.getString(request, "GLOBAL.Label.Enable");
		}
		else if ("SUSPENDED".equals(status))
		{
			// A suspended user whose log folder is being moved by the wizard is shown as moving
			// the user home rather than as suspended.
			return hasWizardMigratedLogFolder ? LocaleStrings.getString(request, "GLOBAL.Label.MovingUserHome")
					: LocaleStrings.getString(request, "GLOBAL.Label.Suspended");
		}
		else if ("LOCKED".equals(status))
		{
			return LocaleStrings.getString(request, "GLOBAL.Label.Locked");
		}

		// Any status other than the three known ones is returned as is, without translation.
		return status;
	}

	private void listUserGroups(HashSet<String> notAccessibleUsers, HttpServletRequest request, ShowAccessBean bean, Admin admin)
	{
		if (notAccessibleUsers == null || request == null || bean == null)
		{
			return;
		}

		ListUserGroupsBean listBean = bean.getListUserGroups();

		if (listBean == null)
		{
			listBean = new ListUserGroupsBean();
			bean.setListUserGroups(listBean);
		}

		listBean.setCurrentView(UserGroupView.QUICK_VIEW);

		// Select the quick view to display its data
		listBean.setSelectViewId(UserGroupView.QUICK_VIEW.getId());
		listBean.setPrevViewId(UserGroupView.QUICK_VIEW.getId());

		ArrayList<EditUserGroupBean> editUserGroupBeanListWithoutReseller = bean.getEditUserGroupBeanList();

		if (editUserGroupBeanListWithoutReseller == null)
		{
			editUserGroupBeanListWithoutReseller = new ArrayList<EditUserGroupBean>();

			bean.setEditUserGroupBeanList(editUserGroupBeanListWithoutReseller);
		}

		// Rebuild the list only when a reload is requested
		if (bean.isReloadUserGroupList())
		{
			getEditUserGroupBeanList(bean, request, admin);
			editUserGroupBeanListWithoutReseller = bean.getEditUserGroupBeanList();
		}

		Collections.sort(editUserGroupBeanListWithoutReseller, QuotaSorter.USER_GROUP_COMPARATOR);

		// The page size depends on the selected view
		long viewId = listBean.getSelectViewId() == 0 ? UserGroupView.DEFAULT_VIEW.getId() : listBean.getSelectViewId();

		// Go back to the first page when the view changes
		if (listBean.getCurrentView().getId() != viewId)
		{
			listBean.setCurrentPage(1);
		}

		UserGroupView ugViewBean = getUserGroupCurrentView(viewId);
		// Pages start at 1; with 20 items per page, page 3 covers indices 40 to 59.
		int startItemIndexWithoutReseller = ugViewBean.getItemsPerPage() * (listBean.getCurrentPage() - 1);
		int endItemIndexWithoutReseller = startItemIndexWithoutReseller + ugViewBean.getItemsPerPage();
		int numberOfGroupListed = 0;

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

		// Only the groups on the current page get a row; all are counted
		for (EditUserGroupBean ugBean : editUserGroupBeanListWithoutReseller)
		{
			// Every group is counted so that the page total below reflects the whole list, not
			// just the rows built.
			if (numberOfGroupListed >= startItemIndexWithoutReseller && numberOfGroupListed < endItemIndexWithoutReseller)
			{
				addUserGroupRow(notAccessibleUsers, request, ugBean, bean, rows);

				numberOfGroupListed++;
			}
			else
			{
				numberOfGroupListed++;
			}
		}

		listBean.setRows(rows);
		listBean.setCurrentView(ugViewBean);
		listBean.setViews(UserGroupView.getViews(null));

		// Rounds up: 45 groups at 20 per page gives 3 pages, and 40 gives 2. An empty list gives 0
		// pages.
		if (numberOfGroupListed % ugViewBean.getItemsPerPage() == 0)
		{
			listBean.setTotalPages(numberOfGroupListed / ugViewBean.getItemsPerPage());
		}
		else
		{
			listBean.setTotalPages((numberOfGroupListed / ugViewBean.getItemsPerPage()) + 1);
		}

		listBean.setPrevViewId(listBean.getSelectViewId());
		listBean.setPrevPage(listBean.getCurrentPage());
	}

	private void addUserGroupRow(HashSet<String> notAccessibleUsers, HttpServletRequest request, EditUserGroupBean eugBean, ShowAccessBean bean,
			ArrayList<ListTableRow> rows)
	{
		if (eugBean == null || bean == null || rows == null)
		{
			return;
		}

		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.GROUP_ID_COLUMN, false, true), eugBean.getGroupID()));

		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.NAME_COLUMN, true, false), eugBean.getName()));

		// Display '--' for an empty user group owner
		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.OWNER_COLUMN, true, false), "".equals(eugBean.getOwner()) ? "--" : eugBean.getOwner()));

		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.USER_COUNT_COLUMN, true, false), Integer.valueOf(getUserCount(eugBean.getGroupID(), bean.getEditUserBeanList()))));

		ArrayList<QuotaRow> usedQuota = new ArrayList<QuotaRow>();
		getGroupUsage(notAccessibleUsers, usedQuota, request, eugBean.getGroupID());
		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.DESTINATION_COLUMN, true, UserGroupView.DESTINATION_COLUMN), getDestinationHtml(usedQuota)));
		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.USED_QUOTA_COLUMN, true, UserGroupView.USED_QUOTA_COLUMN), getUsedQuota(usedQuota)));

		// The group ID must parse as a long because it becomes the row's ID; a non-numeric ID
		// throws here.
		rows.add(new ListTableRow(columns, Long.parseLong(eugBean.getGroupID()), false, true, true));
	}

	private void getGroupUsage(HashSet<String> notAccessibleUsers, List<QuotaRow> groupUsages, HttpServletRequest request, String groupId)
	{
		List<String> groupAppliedTo = new ArrayList<String>();
		groupAppliedTo.add(groupId);

		UserSettings tempUserSettings = AppliedModuleConverter.convert(groupAppliedTo, false).getUserSettings();
		BackupDestinationSettings tempBds = BackupDestinationSettingsFactory.getBackupDestinationSettings(tempUserSettings);
		SharedQuotaSettings sharedQuotaSettings = tempUserSettings.getSharedQuotaSettings();
		
		HashSet<String> existingDest = new HashSet<String>();
		boolean isUpdateStorageStats = QuotaSettingsUtil.isUpdateStorageStats(tempUserSettings);
		// System destinations and OBS are listed only when the group's destination settings are
		// enabled; shared-quota keys below are listed even when they are not.
		if (tempBds != null && tempBds.isEnable())
		{
			for (SystemDestination dest : tempBds.getSystemDestinationList())
			{
				if (dest == null)
				{
					continue;
				}
	
				String usedQuota = getTotalQuota(notAccessibleUsers, request, isUpdateStorageStats, sharedQuotaSettings, dest.getDestinationID(), groupId);
				String destTypeIcon = IConstant.DestinationType.PREDEFINED_DEST.getImageURL();

				EditDestinationBean predefDestBean = AdminRegistry.getDestinationManager().getDestinationById(dest.getDestinationID());
				if (predefDestBean == null)
				{
					continue;
				}
				String destName = predefDestBean.getName();
				existingDest.add(dest.getDestinationID());
				groupUsages.add(new QuotaRow(this, dest.getDestinationID(), destName, destTypeIcon, true, usedQuota));
			}
	
			CloudDestination dest = tempBds.getCustomDestination(IConstant$Cloud.OBS);
			if (dest != null && dest.isEnable())
			{
				String destKey = IConstant.DestinationType.OBS.name();
				String usedQuota = getTotalQuota(notAccessibleUsers, request, isUpdateStorageStats, sharedQuotaSettings, destKey, groupId);
				String destTypeIcon = IConstant.DestinationType.OBS.getImageURL();
				String destName = LocaleStrings.getString(request, EditUser.getDestinationResKey(destKey));
				existingDest.add(destKey);
				groupUsages.add(new QuotaRow(this, destKey, destName, destTypeIcon, true, usedQuota));
			}
		}
		
		if (sharedQuotaSettings != null && sharedQuotaSettings.isEnabled())
		{
			for (DestinationShareQuotaBean bean : sharedQuotaSettings.getQuotaList())
			{
				// add returns false for a key already listed above, so each destination appears
				// once.
				if (!existingDest.add(bean.getDestinationKey()))
				{
					continue;
				}
				
				String destKey = bean.getDestinationKey();
				// Any key other than OBS is treated as a predefined system destination and must
				// exist in the destination manager, or it is skipped.
				boolean isIsTargetSD = !StringUtil.isEqual(IConstant.DestinationType.OBS.name(), destKey);

				String usedQuota = getTotalQuota(notAccessibleUsers, request, isUpdateStorageStats, sharedQuotaSettings, destKey, groupId);
				String destTypeIcon = isIsTargetSD ? IConstant.DestinationType.PREDEFINED_DEST.getImageURL() : IConstant.DestinationType.OBS.getImageURL();

				EditDestinationBean predefDestBean = AdminRegistry.getDestinationManager().getDestinationById(destKey);
				if (isIsTargetSD && predefDestBean == null)
				{
					continue;
				}
				
				String destName = isIsTargetSD ? predefDestBean.getName() : LocaleStrings.getString(request, EditUser.getDestinationResKey(IConstant.DestinationType.OBS.name()));
				existingDest.add(destKey);
				groupUsages.add(new QuotaRow(this, destKey, destName, destTypeIcon, true, usedQuota));
			}
		}
		
		Collections.sort(groupUsages, QuotaSorter.DESTINATION_USAGE_COMPARATOR);
	}

	private void getEditUserGroupBeanList(ShowAccessBean bean, HttpServletRequest request, Admin admin)
	{
		if (bean == null || request == null)
		{
			return;
		}
		List<Key> userGroups = SystemContext.getUserGroupManager().getUserGroups();

		ArrayList<EditUserGroupBean> editUserGroupBeanListWithoutReseller = new ArrayList<EditUserGroupBean>(
			userGroups.size());

		bean.setEditUserGroupBeanList(editUserGroupBeanListWithoutReseller);

		for (Key userGroup : userGroups)
		{
			if (!(userGroup instanceof UserGroup))
			{
				continue;
			}

			UserGroup editUserGroupBeanWithoutReseller = (UserGroup) userGroup;

			// Group "1" is always listed; other groups are listed only if the admin is not told to
			// skip them.
			if ("1".equals(editUserGroupBeanWithoutReseller.getGroupID())
					|| !isSkip(admin, editUserGroupBeanWithoutReseller.getOwner()))
			{
				// Populate the bean from the user group
				EditUserGroupBean eugBean = new EditUserGroupBean();
				editUserGroup(editUserGroupBeanWithoutReseller, request, eugBean);

				editUserGroupBeanListWithoutReseller.add(eugBean);
			}
		}

	}

	public static boolean isSkip(Admin oAdmin, String owner)
	{
		// A reseller admin skips groups without an owner and groups it cannot access;
		// other admins see all groups.
		if (oAdmin.isResellerSysUser())
		{
			// An empty owner means the group has no reseller owner, so a reseller admin never sees
			// it; a null owner would throw here.
			if (owner.length() == 0)
			{
				return true;
			}
			else
			{
				return AdminRegistry.getAdminManager().isNotAccessible(oAdmin, owner);
			}
		}
		else
		{
			return false;
		}
	}
}

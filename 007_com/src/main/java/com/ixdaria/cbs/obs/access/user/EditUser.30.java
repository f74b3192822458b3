package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.BocResponseTableView;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EditEffectivePolicyBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EffectivePolicyView;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditUsageBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.User.QuotaType;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.rpt.UsageReport;
import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import org.apache.commons.text.StringEscapeUtils;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	private TreeMap<String, UsageReport> getEmptyUsage(String start, String end, String userName, String owner)
	{
		TreeMap<String, UsageReport> usageMap = new TreeMap<String, UsageReport>();

		// Any null argument gives an empty map rather than a partial range.
		if(start == null || end == null || userName == null || owner == null)
		{
			return usageMap;
		}

		// one empty record for every step from start to end, both included
		String stop = CalendarUtil.increment(end, 1);
		for(String date = start; !date.equals(stop); date = CalendarUtil.increment(date, 1))
		{
			// All sizes are zero, so every point on a chart built from this map is zero.
			usageMap.put(date, new UsageReport(userName, "", "", owner, "", "", 0L, 0L, 0L, 0L, 0L, 0L));
		}

		return usageMap;
	}

	private EditUsageBean.LineBean getStatisticsLineBean(String lineKey,
														 String title,
														 String subTitle,
														 String xAxisLabel,
														 String yAxisLabel,
														 String unit,
														 String color,
														 TreeMap<String, UsageReport> usageMap)
	{
		// A null key or map gives an empty LineBean, not null.
		if(lineKey == null || usageMap == null)
		{
			return new EditUsageBean.LineBean();
		}

		ArrayList<EditUsageBean.PointBean> points = new ArrayList<EditUsageBean.PointBean>();

		// TreeMap iteration is in key order, so points come out sorted by date key. Each point
		// carries data, retention, upload and total size.
		for(Map.Entry<String, UsageReport> entry : usageMap.entrySet())
		{
			UsageReport usage = entry.getValue();
			points.add(new EditUsageBean.PointBean(entry.getKey(), usage.getDataSize(), usage.getRetentionSize(), usage.getUploadSize(), usage.getTotalSize()));
		}

		return new EditUsageBean.LineBean(title, subTitle, xAxisLabel, yAxisLabel, unit, color, lineKey, points);
	}

	private void editFileExplorer(EditUserBean bean,
										   HttpServletRequest request,
										   User user)
	{
		// A failed user lookup is ignored. The user stays null and the placeholder row is shown.
		try
		{
			if(user == null)
			{
				user = ServerConfig.getInstance().getUser(bean.getUserProfile().getId());
			}
		}
		catch(Exception ignored) {}

		ListBackupSetsBean fileExplorer = bean.getFileExplorer();

		// The list bean is created on first use and stored, so later calls reuse it and only
		// replace its rows.
		if(fileExplorer == null)
		{
			fileExplorer = ListBackupSetsBean.getListBackupSetBean(true);
			bean.setFileExplorer(fileExplorer);
		}

		ArrayList<ListTableRow> backupSetList = new ArrayList<ListTableRow>();
		int rowIndex = 0;
		List<BackupSet> backupSets = user == null ? new ArrayList<BackupSet>() : user.getBackupSetList();

		if(user == null || backupSets.isEmpty())
		{
			ArrayList<ListTableColumn> contents = new ArrayList<ListTableColumn>();
			contents.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.idColumn, false, true), ""));
			contents.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.backupSetColumn, true, false), WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.fileExplorer.NoBackupSet")));
			contents.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.versionColumn, true, false), ""));
			contents.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.clientVersionColumn, true, false), ""));
			contents.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.ownerColumn, true, false), ""));
			backupSetList.add(new ListTableRow(contents, rowIndex++, false, false, false));
		}
		else
		{
			for(BackupSet backupSet : backupSets)
			{
				boolean isActivated = backupSet.isFileViewerEnabled();
				// The destination list is read only when file viewer is enabled. A null list gives
				// an empty viewer list, so available stays false.
				List<AbstractDestination> destList = isActivated ? backupSet.getDestinationSettings().getDestinationList() : null;
				List<AbstractDestination> fileViewerDestList = destList == null ? new ArrayList<AbstractDestination>() : getFileViewerDest(user.getUserHome(), destList, backupSet);
				// A row is available only if file viewer is on and at least one destination has a
				// plain index.
				boolean available = isActivated && !fileViewerDestList.isEmpty();
				String version = backupSet.getClientVersion();
				String post = "";

				if(!isActivated)
				{
					post = " " + getFileViewerLink(request);
				}
				else if(!available)
				{
					// File viewer is enabled but no destination has a plain index. If no
					// destination is an OBS destination or a system destination that supports the
					// file viewer, the backup-again message is shown. Otherwise the
					// unsupported-destination message is shown.
					boolean isOlderVersion = destList != null && destList.stream().noneMatch(new Predicate<AbstractDestination>(){
						@Override
						public boolean test(AbstractDestination e)
						{
							return e instanceof ObsDestination || (e instanceof SystemDestination && ((SystemDestination)e).isFileViewerSupported());
						}
					});

					post = " " + (isOlderVersion ? getBackupAgainMsg(request) : getNoSupportDestString(request));
				}

				ArrayList<ListTableColumn> contents = new ArrayList<ListTableColumn>();
				String idText = backupSet.getID();
				contents.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.idColumn, false, true), idText));
				String backupSetText = backupSet.getName();
				// Only the name is HTML-escaped. The ID and post are appended as they are, because
				// post is markup built by this class.
				contents.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.backupSetColumn, true, false), StringEscapeUtils.escapeHtml4(backupSetText) + " (" + idText + ")" + post));
				String typeText = backupSet.getType();
				contents.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.typeColumn, true, false), IConstant$BackupSetType.getImageId(typeText)));
				contents.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.clientVersionColumn, true, false), version));
				// Google Workspace sets always show "-" instead of a destination selector.
				String destHtml = backupSet.isGoogleWorkspaceType() ? "-" : getFileViewerDestListHtml(fileViewerDestList, rowIndex);
				contents.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.destinationColumn, true, false), destHtml));
				String ownerText = backupSet.getEffectiveOwner();
				// Owner "*" is shown as "-".
				contents.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.ownerColumn, true, false), "*".equals(ownerText) ? "-" : ownerText));

				// The row key is the backup set ID parsed as a long, so a non-numeric ID throws
				// NumberFormatException here and aborts the whole list.
				long expiryDate = Long.parseLong(idText);
				backupSetList.add(new ListTableRow(contents, expiryDate, false, false, available));
			}
		}

		fileExplorer.setRows(backupSetList);
	}

	/**
	 * Checks if the given destination contains a plain index file.
	 * For a multiple host backup set, a plain index of any host counts.
	 *
	 * @param toFolder folder the backup set root folder is resolved from
	 * @param backupSet backup set to check
	 * @param destination destination to check
	 * @return false if no plain index is available on the destination
	 */
	public static boolean hasPlainIndex(File toFolder, BackupSet backupSet, AbstractDestination destination)
	{
		// A null folder or a null destination means there is no plain index.
		if(toFolder == null)
		{
			return false;
		}

		// Folder layout checked: <indexFolder>/index/index.db for a single host, or
		// <indexFolder>/index/subindex/<host>/index.db for multiple hosts. backupSet must not be
		// null once destination is set.
		boolean hasPlainIndex = false;
		if(destination != null)
		{
			String indexFolder = backupSet.getFileViewerIndex(destination, backupSet.getRootFolder(toFolder.getAbsolutePath()));
			File dbFolder = new File(indexFolder, "index");

			if(backupSet.isMultipleHostBackupSet())
			{
				File subIndexFolder = new File(dbFolder, "subindex");
				FolderIterator hostList = FolderIterator.getInstance(subIndexFolder.getAbsolutePath());

				try
				{
					// The first host folder holding an index.db is enough. The iterator is closed
					// in the finally block even if a check throws.
					while(hostList.hasNext())
					{
						ChildFile nextHost = (ChildFile) hostList.next();
						String host = nextHost.getName();
						File hostDB = new File(subIndexFolder, host);
						if(FileUtil.exists(new File(hostDB, "index.db")))
						{
							hasPlainIndex = true;
							break;
						}
					}
				}
				finally
				{
					hostList.close();
				}
			}
			else
			{
				hasPlainIndex = FileUtil.exists(new File(dbFolder, "index.db"));
			}
		}

		return hasPlainIndex;
	}

	private static List<AbstractDestination> getFileViewerDest(File userHome, List<AbstractDestination> destList, BackupSet backupSet)
	{
		List<AbstractDestination> fileViewerDestList = new ArrayList<AbstractDestination>();
		for(AbstractDestination dest : destList)
		{
			// Pooled cloud destinations are skipped before any index lookup, so they never appear
			// in the file viewer list.
			if(CloudDestinationSupport.isCloudType(dest, IConstant$Cloud.Pooled))
			{
				continue;
			}

			if(hasPlainIndex(userHome, backupSet, dest))
			{
				if(dest instanceof SystemDestination)
				{
					String destID = dest.getID();
					EditDestinationBean temp = CbsConfig.getConfigBean().getDestinationById(destID);
					dest.setName(temp == null ? destID : temp.getName());
				}

				fileViewerDestList.add(dest);
			}
		}

		return fileViewerDestList;
	}

	private static String getFileViewerDestListHtml(List<AbstractDestination> fileViewerDestList, int rowIndex)
	{
		// An empty list is shown as "-" instead of an empty selector.
		if(fileViewerDestList.isEmpty())
		{
			return "-";
		}

		StringBuilder buffer = new StringBuilder();

		buffer.append("<select id=\"fv-dest-list-" + rowIndex + "\">");

		for(AbstractDestination dest : fileViewerDestList)
		{
			// ID and name are escaped because they go into an attribute and option text.
			buffer.append("<option value=\"" + StringEscapeUtils.escapeHtml4(dest.getID()) + "\">" + StringEscapeUtils.escapeHtml4(dest.getName()) + "</option>");
		}

		buffer.append("</select>");

		return buffer.toString();
	}

	private String getFileViewerLink(HttpServletRequest request)
	{
		return "<a href=\"javascript:void(0);\" class=\"bset-file-viewer\">" + WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.fileViewer.Disabled") + "</a>";
	}

	private String getNoSupportDestString(HttpServletRequest request)
	{
		return "<span style=\"color:#ff0000;\">" + WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.fileExplorer.DestNotSupported") + "</span>";
	}

	private String getBackupAgainMsg(HttpServletRequest request)
	{
		return "<span style=\"color:#ff0000;\">" + WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.fileExplorer.BackupAgain") + "</span>";
	}

	private void editEffectivePolicy(EditUserBean editUserBean,
									 Policy policy,
									 List<String> userGroupIds,
									 HttpServletRequest request,
									 boolean hasView,
									 EditUserBean effectivePolicyBean)
	{
		if(editUserBean == null || request == null || effectivePolicyBean == null)
		{
			return;
		}

		EditEffectivePolicyBean bean = effectivePolicyBean.getEffectivePolicy();

		if(bean == null)
		{
			bean = new EditEffectivePolicyBean();
			effectivePolicyBean.setEffectivePolicy(bean);
		}

		UserSettings userSettings = null;
		com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings backupDestinationSettings = null;

		// With no policy, userSettings and destination settings stay null, so listUserSettings
		// adds nothing and the other sections receive a null policy.
		if(policy != null)
		{
			userSettings = policy.getUserSettings();
			backupDestinationSettings = userSettings.getBackupDestinationSettings();
		}

		listUserSettings(editUserBean, userSettings, userGroupIds, request, bean, backupDestinationSettings);
		listBackupSetSettings(editUserBean, policy, userSettings, userGroupIds, request, hasView, bean, backupDestinationSettings);
		listGuiSettings(policy, userGroupIds, request, bean);
		listDefValues(editUserBean, policy, userGroupIds, request, hasView, bean);
		listPreValues(editUserBean, policy, userGroupIds, request, hasView, bean);
		listPreBSets(policy, userGroupIds, request, bean);
		listMobileSettings(editUserBean, policy, userGroupIds, request, hasView, bean);
	}

	private void addRow(String name, String value, String groupName, String policyName, ArrayList<ListTableRow> rows)
	{
		ArrayList<ListTableColumn> contents = new ArrayList<ListTableColumn>();

		contents.add(new ListTableColumn(new IConstant$Column(EffectivePolicyView.nameColumn, true, false), name));
		contents.add(new ListTableColumn(new IConstant$Column(EffectivePolicyView.valueColumn, true, false), value));
		contents.add(new ListTableColumn(new IConstant$Column(EffectivePolicyView.groupColumn, true, false), groupName));
		contents.add(new ListTableColumn(new IConstant$Column(EffectivePolicyView.policyColumn, true, false), policyName));
		// The row key is the current time, so rows added in the same millisecond share a key.
		rows.add(new ListTableRow(contents, System.currentTimeMillis(), false, false, false));
	}

	private String getPolicyName(Policy policy)
	{
		return policy == null ? "" : policy.getName();
	}

	private String getUserGroupName(List<String> userGroupIDs, Policy policy)
	{
		String groupName = "";

		// Returns the name of the first group, in list order, whose policy list contains this
		// policy's ID. Groups that fail to load or are missing are skipped. The result is "" when
		// nothing matches.
		if(userGroupIDs != null && policy != null)
		{
			for(String groupID : userGroupIDs)
			{
				UserGroup group;

				try
				{
					group = ServerConfig.getUserGroupManager().getUserGroup(groupID);
				}
				catch(Exception e)
				{
					continue;
				}

				if(group == null)
				{
					continue;
				}

				for(String policyID : group.getPolicyIDList())
				{
					if(policy.getID().equals(policyID))
					{
						return group.getGroupName();
					}
				}
			}
		}

		return groupName;
	}

	private String getModuleName(IConstant$Module module, HttpServletRequest request)
	{
		if(module == null || request == null)
		{
			return "";
		}

		// Format is "<label>=<display type>". A null module or request gives "".
		return WebResources.getRequestMessage(request, "jsp.obs.policy.AppliedModule") + "=" + getDisplayType(request, module.getName());
	}

	private String getPlatform(HttpServletRequest request, IConstant$OS os)
	{
		if(request == null || os == null)
		{
			return "";
		}

		return WebResources.getRequestMessage(request, "jsp.obs.policy.Platform") + "=" + getDisplayOS(request, os.getName());
	}

	private void listUserSettings(EditUserBean bean, UserSettings userSettings, List<String> userGroupIDs, HttpServletRequest request, EditEffectivePolicyBean bean2, BackupDestinationSettings destinationSettings)
	{
		if(userSettings == null || request == null || bean2 == null || bean == null)
		{
			return;
		}

		// A new ListPoliciesBean replaces any earlier one on every call.
		ListPoliciesBean policyBean = new ListPoliciesBean();
		bean2.setListUserSettings(policyBean);

		listQuota(userSettings, userGroupIDs, request, policyBean);
		listSharedQuota(bean, userSettings, userGroupIDs, request, policyBean, destinationSettings);
		listUserQuota(bean, userSettings, userGroupIDs, request, policyBean, destinationSettings);
		listInvalidLogin(userSettings, userGroupIDs, request, policyBean);
		listPassword(userSettings, userGroupIDs, request, policyBean);
		listMaxBSet(userSettings, userGroupIDs, request, policyBean);
		listEmailRpt(userSettings, userGroupIDs, request, policyBean);
		listEncKey(userSettings, userGroupIDs, request, policyBean);
		listClientHostLimit(userSettings, userGroupIDs, request, policyBean);
		listAdvertisement(userSettings, userGroupIDs, request, policyBean);
		listRunDirectLimit(userSettings, userGroupIDs, request, policyBean);
		listWebLoginConsole(userSettings, userGroupIDs, request, policyBean);
	}

	private void listQuota(UserSettings userSettings, List<String> userGroupIDs, HttpServletRequest request, ListPoliciesBean bean)
	{
		if(userSettings == null || request == null || bean == null)
		{
			return;
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		QuotaSettings quotaSettings = userSettings.getQuotaSettings();

		// Missing quota settings add no row. Otherwise the single row shows compressed or
		// uncompressed size.
		if(quotaSettings == null)
		{
			return;
		}

		Policy policy = PolicyUtil.getPolicy(quotaSettings);
		String policyName = getPolicyName(policy);
		String groupName = getUserGroupName(userGroupIDs, policy);

		String name = WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.Quota") + " > " + WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.quota.BackupQuotaCalculation");
		String value = quotaSettings.isCompress() ? WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.quota.CompressedSize") : WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.quota.UncompressedSize");
		addRow(name, value, groupName, policyName, rows);
		bean.addRows(rows);
	}

	private void listSharedQuota(EditUserBean bean, UserSettings userSettings, List<String> userGroupIDs, HttpServletRequest request, ListPoliciesBean bean2, BackupDestinationSettings backupDestinationSettings)
	{
		if(userSettings == null || request == null || bean2 == null || backupDestinationSettings == null || bean == null)
		{
			return;
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		SharedQuotaSettings sharedQuotaSettings = userSettings.getSharedQuotaSettings();

		// Disabled or missing shared quota adds no rows at all.
		if(sharedQuotaSettings == null || !sharedQuotaSettings.isEnabled())
		{
			return;
		}

		Policy policy = PolicyUtil.getPolicy(sharedQuotaSettings);
		String policyName = getPolicyName(policy);
		String groupName = getUserGroupName(userGroupIDs, policy);
		String name = WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.quota.SharedQuota") + " > " + WebResources.getRequestMessage(request, "GLOBAL.Label.Enable");
		String value = sharedQuotaSettings.isEnabled() ? WebResources.getRequestMessage(request, "GLOBAL.General.Yes") + ", " + sharedQuotaSettings.toString(false) : WebResources.getRequestMessage(request, "GLOBAL.General.No");
		addRow(name, value, groupName, policyName, rows);

		List<DestinationShareQuotaBean> destinationList = sharedQuotaSettings.getQuotaList();
		String quotaValue = WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.quota.SharedQuota") + " > " + WebResources.getRequestMessage(request, "GLOBAL.Label.Value");
		// If the user's owner has no Admin record, this returns before bean2.addRows, so even the
		// enable row built above is dropped.
		Admin admin = AccountManager.getAdminByName(bean.getUserProfile().getNameNOwner().getOwner());

		if(admin == null)
		{
			return;
		}

		Admin.DestinationSettings allowedDestinationSettings = admin.getDestinationSettings();

		// Per-destination rows are added only for the PER_DESTINATION_QUOTA type.
		if(sharedQuotaSettings.isEnabled() && QuotaType.PER_DESTINATION_QUOTA.name().equals(sharedQuotaSettings.getQuotaType()) && destinationList != null)
		{
			for(DestinationShareQuotaBean destQuotaBean : destinationList)
			{
				// Destinations the user cannot see get no row.
				if(!isDestinationVisible(allowedDestinationSettings, backupDestinationSettings, destQuotaBean.getDestinationKey(), request))
				{
					continue;
				}

				EditDestinationBean destBean = CbsConfig.getConfigBean().getDestinationById(destQuotaBean.getDestinationKey());
				boolean isOBS = StringUtil.isEqual(DestinationType.OBS.name(), destQuotaBean.getDestinationKey());

				// An OBS key is named from resources. Other keys need a config entry, and keys
				// with neither are skipped.
				if(isOBS || destBean != null)
				{
					String destinationName = isOBS ? WebResources.getRequestMessage(request, getDestinationResKey(destQuotaBean.getDestinationKey())) : destBean.getName();
					// ", DestinationName=..." is appended only when the name is non-empty.
					value = destQuotaBean.toString() + (destinationName == null || "".equals(destinationName) ? "" : ", DestinationName=" + destinationName);
					addRow(quotaValue, value, groupName, policyName, rows);
				}
			}
		}

		bean2.addRows(rows);
	}

	private boolean isDestinationVisible(Admin.DestinationSettings admin, BackupDestinationSettings destSet, String desKey, HttpServletRequest request)
	{
		// With nothing to check against, the destination counts as visible.
		if(destSet == null || desKey == null || request == null)
		{
			return true;
		}

		List<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination> sysDestList = destSet.getSystemDestinationList();

		for(com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination temp : sysDestList)
		{
			EditDestinationBean destBean = CbsConfig.getConfigBean().getDestinationById(temp.getDestinationID());

			if(destBean != null)
			{
				// A system destination matches by ID only if it has a config entry and does not
				// conflict with the admin's predefined destinations.
				if(StringUtil.isEqual(temp.getDestinationID(), desKey))
				{
					if(!Admin.DestinationSettings.isConflWithPredefDest(destBean, admin))
					{
						return true;
					}
				}
			}
		}

		List<CloudDestination> cloudDestList = destSet.getCustomDestinationList();

		for(CloudDestination temp : cloudDestList)
		{
			// OBS custom destinations are ignored when Util.isBIAAS(request) is true.
			if(temp instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination && Util.isBIAAS(request))
			{
				continue;
			}

			// A custom destination matches by name and must be enabled.
			if(StringUtil.isEqual(temp.getName(), desKey))
			{
				if(temp.isEnable())
				{
					return true;
				}
			}
		}

		// A key that matches no visible system or custom destination is hidden.
		return false;
	}

}

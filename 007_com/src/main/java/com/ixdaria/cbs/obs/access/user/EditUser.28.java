package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.SizeFormat;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.report.ReportView;
import com.ixdaria.cbs.obs.access.user.statistics.EditStatisticsBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditUsageBean;
import com.ixdaria.cbs.obs.access.user.statistics.ListSummaryBean;
import com.ixdaria.cbs.obs.access.user.statistics.StatisticsSummaryView;
import com.ixdaria.cbs.obs.access.user.statistics.StatisticsUsageView;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean.SystemDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.BackupSetFilter;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.MigrateV6Data;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	private boolean isGranularRestoreJobClickable(GranularRestoreJobSummaryRecord g)
	{
		// A granular restore job is clickable only when its backup set and destination still exist
		// and it has an end time. Its destination id must also be empty or "100", or it must have
		// a non-empty status.
		return (
				g != null 
				&& !g.isBackupSetRemoved()
				&& !g.isDestinationRemoved()
				&& g.getEndTime() > 0
				&&
				(
					"".equals(g.getDestinationId()) 
					|| g.getDestinationId().equals("100") 
					|| (g.getStatus() != null && !"".equals(g.getStatus()))
				)
			);
	}
	
	/**
	 * The type and detail columns share the backup set group, and the two destination columns
	 * share the destination group.
	 */
	private ArrayList<ListTableColumn> getGranularRestoreReportColumns(long id, String backupSetType, 
			String backupSet, String destinationId, String destination, String completedTime, String restoreStatus,
			HttpServletRequest request)
	{
		ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
		
		colList.add(new ListTableColumn(new IConstant$Column(ReportView.idColumn, false, true), id));
		colList.add(new ListTableColumn(new IConstant$Column(ReportView.backupSetTypeColumn, true, ReportView.backupSetColumn), backupSetType));
		colList.add(new ListTableColumn(new IConstant$Column(ReportView.backupSetDetailColumn, true, ReportView.backupSetColumn), backupSet));
		colList.add(new ListTableColumn(new IConstant$Column(ReportView.createDestinationColumnSpec(request), true, ReportView.destinationColumn), destinationId));
		colList.add(new ListTableColumn(new IConstant$Column(ReportView.destinationDetailColumn, true, ReportView.destinationColumn), destination));
		colList.add(new ListTableColumn(new IConstant$Column(ReportView.completionColumn, true, false), completedTime));
		colList.add(new ListTableColumn(new IConstant$Column(ReportView.statusColumn, true, false), restoreStatus));
		
		return colList;
	}
	
	private void editStatistics(EditUserBean profileBean, HttpServletRequest request, boolean isShowCompressedNUncompressed, EditUserBean editUserBean)
	{
		// Missing inputs leave the statistics bean untouched.
		if(profileBean == null || profileBean.getUserProfile() == null || request == null 
				|| editUserBean == null)
		{
			return;
		}
		
		EditStatisticsBean editStatisticsBean = editUserBean.getStatistics();
		
		// Create a new instance of editStatisticsBean if not exists
		if(editStatisticsBean == null)
		{
			editStatisticsBean = new EditStatisticsBean();
			editUserBean.setStatistics(editStatisticsBean);
		}
		
		EditUsageBean eStatUsageBean = editStatisticsBean.getEditUsageBean();
		
		if(eStatUsageBean == null)
		{
			eStatUsageBean = new EditUsageBean();
			editStatisticsBean.setEditUsageBean(eStatUsageBean);
		}
		
		// The order of these steps matters. The destination list is built first, and its first
		// entry becomes the selected destination. The backup set list is then filtered by that
		// destination, and its first entry becomes the selected backup set.
		eStatUsageBean.setDestinationList(this.getStatisticsDestinationList(editUserBean.getEditBackupSetBeanList(), request, isShowCompressedNUncompressed));
		eStatUsageBean.setDestinationInfo(this.getStatisticsDestinationInfo(eStatUsageBean.getDestinationList()));
		eStatUsageBean.setBackupSetList(this.getStatisticsBackupSetList(editUserBean.getEditBackupSetBeanList(), eStatUsageBean.getDestinationInfo(), request));
		eStatUsageBean.setBackupSetName(this.getStatisticsBackupSetName(eStatUsageBean.getBackupSetList()));
		eStatUsageBean.setPeriodList(getStatisticsPeriodList(request));
		// The period defaults to this week, with blank from and to dates.
		eStatUsageBean.setPeriod("this-week");
		eStatUsageBean.setViewList(getStatisticsViewList(request));
		eStatUsageBean.setFrom("");
		eStatUsageBean.setTo("");
		
		User clonedUser = null;
		
		// List the statistics usage and load the user
		try
		{
			listStatisticsUsage(profileBean.getUserProfile().getId(), editUserBean.getEditBackupSetBeanList(), request, editStatisticsBean, false);
			
			clonedUser = ServerConfig.removeUnsafeUserXmlValues().getUser(profileBean.getUserProfile().getId());
		}
		catch(Exception e)
		{
			ServerConfig.getSystemLogger().log(e.getMessage(), e, clonedUser != null ? clonedUser.getName() : "", "", SystemLog.Type.SystemError);
		}
		
		// This runs even when loading failed. With a null user it only clears the summary rows.
		listStatisticsSummary(clonedUser, request, (Admin) request.getSession().getAttribute("system"), isShowCompressedNUncompressed, editStatisticsBean);
	}
	
	private void listStatisticsSummary(User clonedUser, HttpServletRequest request, LoginUser systemAdmin,
			boolean isShowCompressedNUncompressed, EditStatisticsBean editStatisticsBean)
	{
		if(request == null || editStatisticsBean == null)
		{
			return;
		}
		
		ArrayList<ListTableRow> rowList = null;
		ListSummaryBean listSummaryBean = editStatisticsBean.getListSummaryBean();
		
		// Create a new instance of listSummaryBean if not exists
		if(listSummaryBean == null)
		{
			listSummaryBean = new ListSummaryBean();
			editStatisticsBean.setListSummaryBean(listSummaryBean);
		}
		else
		{
			// Old rows are cleared before the null-user check, so a failed user load shows an
			// empty table instead of the previous rows.
			listSummaryBean.clearRows();
		}
		
		if(clonedUser == null)
		{
			return;
		}
		
		//
		// Reset view id
		//
		long viewId = listSummaryBean.getSelectViewId() == 0 ? StatisticsSummaryView.todayView.getId() : listSummaryBean.getSelectViewId();
		
		listSummaryBean.setSelectViewId(viewId);
		
		// Switching to a different view restarts from the first page, so an old page number cannot
		// overshoot the new view.
		if(listSummaryBean.getCurrentView().getId() != viewId)
		{
			listSummaryBean.setCurrentPage(1);
		}
		
		// Paging always uses todayView's items per page, whatever view id was stored above.
		StatisticsSummaryView curView = StatisticsSummaryView.todayView;
		// Rows are counted across all backup sets, and only those with counter in [startIndex,
		// endIndex) are built. For example, 10 items per page on page 3 gives startIndex 20 and
		// endIndex 30.
		int startIndex = curView.getItemsPerPage()*(listSummaryBean.getCurrentPage()-1);
		int endIndex = startIndex+(curView.getItemsPerPage());
		// counter advances for every row, on or off the page, so that the total page count below
		// covers the whole list.
		int counter = 0;
		
		//
		// Create row list
		//
		rowList = new ArrayList<ListTableRow>();
		
		// rowId advances only for rows actually added, so row ids run from 0 within the current
		// page.
		int rowId = 0;
		
		// Get compress settings from the user's settings
		QuotaSettings settings = QuotaUtil.getQuotaSettings2(PolicyUtil.getUserPolicy(clonedUser, false).getUserSettings());
		// Compressed and uncompressed values are shown when the caller asks for them, when there
		// are no quota settings, or when the user's settings enable compression.
		boolean isShowMultiValue = isShowCompressedNUncompressed || settings == null || settings.isCompress();
		
		for(BackupSet backupSet : clonedUser.getBackupSetList())
		{
			List<AbstractDestination> destList = backupSet.getDestinationSettings().getDestinationList();
			String backupSetID = backupSet.getID();
			// The name is HTML-escaped because it is placed inside markup and the title text.
			String backupSetName = StringEscapeUtils.escapeHtml4(backupSet.getName());
			String backupSetType = com.ixdaria.cbs.IConstant$BackupSetType.getImageId(backupSet.getType());
			String backupSetHtml = "<div class=\"tooltip\">" + backupSetName + "<span>" + backupSetID + "</span></div>";
			String backupSetTextOnly = backupSetName + "(" + backupSetID + ")";
			
			// A backup set without destinations still takes one row (and one counter slot), filled
			// with "--".
			if(destList == null || destList.isEmpty())
			{
				if(counter >= startIndex && counter < endIndex)
				{
					rowList.add(new ListTableRow(getSummaryColumns(rowId, backupSetType, backupSetHtml, "--", "--", "--", "--", "--", "--", request, "--"), rowId++, false, false, false));
				}
				counter++;
			}
			else
			{
				String destAdditionalMsg = "";
				
				for(AbstractDestination dest : backupSet.getDestinationSettings().getDestinationList())
				{
					if(counter >= startIndex && counter < endIndex)
					{
						String destId = dest.getID();
						boolean isGroupDest = BackupSetFilter.isGroupDestination(destId);
						// A destination counts as active when the client version is missing or
						// empty, is a legacy version, or a V6 folder is found for this user and
						// set.
						boolean isActiveDest = (backupSet.getClientVersion() == null || "".equals(backupSet.getClientVersion()) || CbsWebUtil.isLegacyVersion(backupSet.getClientVersion(), backupSet.isMobileType()) || MigrateV6Data.isV6FolderFound(clonedUser, backupSet));
						boolean isFilteredDest = isGroupDest && isActiveDest;
						
						BackupReportLabels backupReportLabels = new BackupReportLabels(this, backupSetType, backupSetTextOnly, "", destAdditionalMsg);
						getBsetNDestImg(request, clonedUser, backupSetID, destId, isFilteredDest, isShowCompressedNUncompressed, backupReportLabels);
						
						Statistics stat = dest.getStatistics();
						
						String summaryStr = getSummary(request, stat.getDataArea(), stat.getRetentionArea(), isShowMultiValue);
						// The recycle bin column always shows the compressed size, whatever
						// isShowMultiValue is.
						String recycleBinStr = getTotalSummary(stat.getRecycleBin(), true);
						String totalBackupStr = getTotalSummary(stat.getTotalBackup(), isShowMultiValue);
						String totalRestoreStr = getTotalSummary(stat.getTotalRestore(), isShowMultiValue);
						
						// The deduplication saving stays "--" unless deduplication is enabled for
						// the backup set.
						String dedupeSavingStr = "--";
						if(backupSet.getDeduplicationSettings().isEnabled())
						{
							dedupeSavingStr = getDedupedSavingSummary(stat.getDedupeSaving());
						}
						
						// An inactive group destination is marked with the "(^)" suffix.
						String targetDest = backupReportLabels.getDestinationText() + (isGroupDest && !isActiveDest ? "(^)" : "");
						
						//
						// Create a row to the row list.
						//
						rowList.add(new ListTableRow(getSummaryColumns(rowId, backupReportLabels.getBackupSetImage(), backupSetHtml, backupReportLabels.getDestinationImageId(), targetDest, summaryStr, recycleBinStr, totalBackupStr, totalRestoreStr, request, dedupeSavingStr), rowId++, false, false, false));
					}
					
					counter++;
				}
			}
		}
		listSummaryBean.setRows(rowList);
		listSummaryBean.setCurrentView(curView);
		listSummaryBean.setViews(StatisticsSummaryView.listViews((Connection) null));
		
		// This is ceiling division over every counted row, not just the shown ones. With 10 per
		// page, 25 rows give 3 pages, 20 rows give 2, and 0 rows give 0.
		if(counter % curView.getItemsPerPage() == 0)
		{
			listSummaryBean.setTotalPages(counter / curView.getItemsPerPage());
		}
		else
		{
			listSummaryBean.setTotalPages((counter / curView.getItemsPerPage())+1);
		}
		
		editStatisticsBean.setSummaryPrevViewId(listSummaryBean.getSelectViewId());
		editStatisticsBean.setSummaryPrevPage(listSummaryBean.getCurrentPage());
		// The effective multi-value flag is stored, not the caller's flag, so the page matches
		// what the rows actually contain.
		editStatisticsBean.setShowCompressedNUncompressed(isShowMultiValue);
	}
	
	private String getSummary(HttpServletRequest request, StatisticsBean dataArea, StatisticsBean rbin, boolean isShowMultiValue)
	{
		// Either area missing yields an empty cell rather than a partial total.
		if(dataArea == null || rbin == null)
		{
			return "";
		}
		
		long dataCompSize = dataArea.getCompressedSize();
		long rbinCompSize = rbin.getCompressedSize();
		long totalCompSize = dataCompSize + rbinCompSize;
		
		long dataUncompSize = dataArea.getUncompressedSize();
		long rbinUncompSize = rbin.getUncompressedSize();
		long totalUncompSize = dataUncompSize + rbinUncompSize;
		
		// The saving percent is 100 minus compressed as a share of uncompressed. For example, 30
		// compressed out of 100 uncompressed gives 70. It is 0 when nothing is stored
		// uncompressed, and a negative result (compressed larger than uncompressed) is shown as 0
		// below.
		long percentUsed = totalUncompSize > 0 ? 100 - ((totalCompSize * 100) / totalUncompSize) : 0;
		
		// The tooltip with the data and retention breakdown is added only when the retention area
		// holds anything.
		boolean isShowTitle = rbinCompSize > 0 || rbinUncompSize > 0;
		long totalFileCount = dataArea.getFileCount() + rbin.getFileCount();
		
		String summaryStr = "";
		
		if(isShowMultiValue)
		{
			summaryStr = SizeFormat.formatSize(totalCompSize) + " / " + SizeFormat.formatSize(totalUncompSize) + " [ " + (percentUsed >= 0 ? percentUsed : 0) + "% ] [ " + totalFileCount + " ]"; 
		}
		else
		{
			summaryStr = SizeFormat.formatSize(totalUncompSize) + " [ " + totalFileCount + " ]";
		}
		
		// The title splits the total into data area and retention area on two lines. It uses the
		// same compressed or uncompressed choice as the visible text.
		return isShowTitle ? "<span title=\"" + WebResources.getRequestMessage(request, "GLOBAL.UserProfile.DataArea") + ": " + (isShowMultiValue ? SizeFormat.formatSize(dataCompSize) : SizeFormat.formatSize(dataUncompSize)) + "\n" + WebResources.getRequestMessage(request, "GLOBAL.UserProfile.RetentionArea") + ": " + (isShowMultiValue ? SizeFormat.formatSize(rbinCompSize) : SizeFormat.formatSize(rbinUncompSize)) + "\">" + summaryStr + "</span>" : summaryStr;
	}
	
	/**
	 * "--" is shown when there is no deduplication saving record.
	 */
	private String getDedupedSavingSummary(StatisticsBean.DedupeSaving dedupSaving)
	{
		String summary = "--";
		
		if(dedupSaving != null)
		{
			long dedupeSize = dedupSaving.getDataSize();
			summary = PdfReportGenerator.formatUsage(dedupSaving.getOriginalSize(), dedupeSize);
		}
		
		return summary;
	}
	
	private String getTotalSummary(StatisticsBean bean, boolean isShowMultiValue)
	{
		if(bean == null)
		{
			return "";
		}
		
		long compSize = bean.getCompressedSize();
		long uncompSize = bean.getUncompressedSize();
		long fileCount = bean.getFileCount();
		
		return isShowMultiValue ? SizeFormat.formatSize(compSize) + " [ " + fileCount + " ]" : SizeFormat.formatSize(uncompSize) + " [ " + fileCount + " ]";
	}
	
	/**
	 * Create columns for Usage list
	 * @param id the id
	 * @param date the date
	 * @param backupSetImageMap the HTML text for the backup set image map column
	 * @param backupSetHtml the HTML text for the backup set html column
	 * @param totalSize the total size
	 * @return the column list
	 */
	private ArrayList<ListTableColumn> getUsageColumns(long id, String date, String backupSetImageMap, String backupSetHtml, long totalSize)
	{
		ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
		
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsUsageView.idColumn, false, true), id));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsUsageView.dateColumn, true, false), date));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsSummaryView.backupSetImageMapColumn, true, StatisticsSummaryView.backupSetTextColumn), backupSetImageMap));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsSummaryView.backupSetHtmlColumn, true, StatisticsSummaryView.backupSetTextColumn), backupSetHtml));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsUsageView.totalSizeColumn, true, false), SizeFormat.formatSize(totalSize)));
		
		return colList;
	}
	
	/**
	 * Create columns for Summary list
	 * @param id the id
	 * @param backupSetImageMap the HTML text for the backup set image map column
	 * @param backupSetHtml the HTML text for the backup set html column
	 * @param destinationImageMapID the destination image map ID column
	 * @param destinationHtml the HTML text for the destination html column
	 * @param dataArea the String for the data area column
	 * @param recycleBin the String for the recycle bin column
	 * @param totalUpload the String for the total upload column
	 * @param totalRestore the String for the total restore column
	 * @param request the HttpServletRequest instance
	 * @param dedupeSavingSummary the String for the deduplication saving column
	 * @return the column list
	 */
	private ArrayList<ListTableColumn> getSummaryColumns(long id, String backupSetImageMap, String backupSetHtml, String destinationImageMapID, String destinationHtml, String dataArea, String recycleBin, String totalUpload, String totalRestore, HttpServletRequest request, String dedupeSavingSummary)
	{
		ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
		
		// The column order follows the parameter order of this method, which the summary table
		// relies on.
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsSummaryView.idColumn, false, true), id));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsSummaryView.backupSetImageMapColumn, true, StatisticsSummaryView.backupSetTextColumn), backupSetImageMap));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsSummaryView.backupSetHtmlColumn, true, StatisticsSummaryView.backupSetTextColumn), backupSetHtml));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsSummaryView.createDestinationImageColumn(request), true, StatisticsSummaryView.destinationTextColumn), destinationImageMapID));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsSummaryView.destinationTextColumn2, true, StatisticsSummaryView.destinationTextColumn), destinationHtml));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsSummaryView.dataAreaColumn, true, false), dataArea));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsSummaryView.recycleBinColumn, true, false), recycleBin));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsSummaryView.totalUploadColumn, true, false), totalUpload));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsSummaryView.totalRestoreColumn, true, false), totalRestore));
		colList.add(new ListTableColumn(new IConstant$Column(StatisticsSummaryView.dedupeSavingColumn, true, false), dedupeSavingSummary));

		return colList;
	}
	
	/**
	 * Get destination list for statistics tab.
	 * @param editBackupSetBeanList the List<EditBackupSetBean> instance
	 * @param request the HttpServletRequest instance
	 * @param isShowCompressedNUncompressed whether compressed and uncompressed sizes are shown
	 * @return the ArrayList<SelectOption> instance
	 */
	private ArrayList<SelectOption> getStatisticsDestinationList(List<EditBackupSetBean> editBackupSetBeanList, HttpServletRequest request, boolean isShowCompressedNUncompressed)
	{
		ArrayList<SelectOption> destList = new ArrayList<SelectOption>();
		
		if(editBackupSetBeanList == null || request == null)
		{
			return destList;
		}
		
		for(EditBackupSetBean editBackupSetBean : editBackupSetBeanList)
		{
			EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
			
			if(editDestinationsBean == null || editDestinationsBean.getSystemDestinationList() == null || editDestinationsBean.getEditDestinationBeanList() == null)
			{
				continue;
			}
			
			//
			// Add system destinations from backup set bean to destination list.
			//
			addStatisticsSysDestination(editDestinationsBean.getSystemDestinationList(), request, editBackupSetBean.getGeneral(), isShowCompressedNUncompressed, destList);
			
			//
			// Add custom destinations from backup set bean to destination list.
			//		
			addStatisticsCustomDestination(editDestinationsBean.getEditDestinationBeanList(), request, editBackupSetBean.getGeneral(), destList);
		}
		
		return destList;
	}
	
	/**
	 * Add system destinations from backup set bean to destination list.
	 * @param sysDestBeanList the List<SystemDestinationBean> instance
	 * @param request the HttpServletRequest instance
	 * @param editGeneralBean the EditGeneralBean instance
	 * @param isShowCompressedNUncompressed whether compressed and uncompressed sizes are shown
	 * @param destList the ArrayList<SelectOption> instance
	 */
	private void addStatisticsSysDestination(List<SystemDestinationBean> sysDestBeanList, HttpServletRequest request, EditGeneralBean editGeneralBean, boolean isShowCompressedNUncompressed, ArrayList<SelectOption> destList)
	{
		//
		// Get destination list
		//
		List<EditDestinationBean> destinationsCol = CbsConfig.getInstance().getDestinationsCol();
		
		// The caller skips backup sets whose system destination list is null.
		for(SystemDestinationBean sysDestinationBean : sysDestBeanList)
		{
			// System destination ids are mapped to their original id before matching the
			// configured destinations. Only the first match is added.
			String destinationId = User.getPreemptedDestinationOriginalID(sysDestinationBean.getDestinationId());
			
			for(EditDestinationBean pooledDestinationBean : destinationsCol)
			{
				if(destinationId.equals(pooledDestinationBean.getID()))
				{
					addStatisticsDestination2List(pooledDestinationBean, request, editGeneralBean, destList);
					break;
				}
			}
		}
	}
	
	/**
	 * Add custom destinations from backup set bean to destination list.
	 * @param destinationList the List<EditDestinationBean> instance
	 * @param request the HttpServletRequest instance
	 * @param editGeneralBean the EditGeneralBean instance
	 * @param destList the ArrayList<SelectOption> instance
	 */
	private void addStatisticsCustomDestination(List<EditDestinationBean> destinationList, HttpServletRequest request, EditGeneralBean editGeneralBean, ArrayList<SelectOption> destList)
	{
		if(destinationList == null || request == null || destList == null)
		{
			return;
		}
		
		for(EditDestinationBean editDestinationBean : destinationList)
		{
			addStatisticsDestination2List(editDestinationBean, request, editGeneralBean, destList);
		}
	}
	
	/**
	 * Add destination bean to dest list
	 * @param destBean the EditDestinationBean instance
	 * @param request the HttpServletRequest instance
	 * @param editGeneralBean the EditGeneralBean instance
	 * @param destList the ArrayList<SelectOption> instance
	 */
	private void addStatisticsDestination2List(EditDestinationBean destBean, HttpServletRequest request, EditGeneralBean editGeneralBean, ArrayList<SelectOption> destList)
	{
		if(destBean == null || request == null || destList == null)
		{
			return;
		}
		
		boolean hasFound = false;
		String info = getInfo(destBean, request, editGeneralBean);
		
		// An empty info means a pool without destinations, and it gets no option.
		if("".equals(info))
		{
			return;
		}
		
		// Options are unique by info value. A destination reached from several backup sets is
		// therefore listed once, under its first label.
		for(SelectOption option : destList)
		{
			if(option.getValue().equals(info))
			{
				hasFound = true;
				
				break;
			}
		}
		
		if(!hasFound)
		{
			String destId = destBean.getID();
			// Ids of the form "-" plus digits are labelled by their name alone. Other destinations
			// use their destination text, localised when a resource key is found. The info is
			// appended in brackets unless it is "--".
			if(destId != null && destId.matches("-\\d+"))
			{
				destList.add(new SelectOption(destBean.getName(), info));
			}
			else
			{
				String destHtml = destBean.getDestination();
				String destTextResKey = getDestinationResKey(destHtml);
				
				if(destTextResKey != null && !"".equals(destTextResKey))
				{
					destHtml = WebResources.getRequestMessage(request, destTextResKey);
				}
				
				destList.add(new SelectOption(("--".equals(info) ? destHtml : destHtml + " (" + info + ")"), info));
			}
		}
	}
	
	/**
	 * Get destination info of the first destination.
	 * @param destList the ArrayList<SelectOption> instance
	 */
	private String getStatisticsDestinationInfo(ArrayList<SelectOption> destList)
	{
		// The first option is the default selection. An empty string means there are no
		// destinations, which matches no backup set.
		if(destList == null || destList.isEmpty())
		{
			return "";
		}
		else
		{
			return destList.get(0).getValue();
		}
	}
	
	/**
	 * Get backup set list of selected destination.
	 * @param editBackupSetBeanList the List<EditBackupSetBean> instance
	 * @param destinationInfo the destination info
	 * @param request the HttpServletRequest instance
	 * @return the ArrayList<SelectOption>
	 */
	private ArrayList<SelectOption> getStatisticsBackupSetList(List<EditBackupSetBean> editBackupSetBeanList, String destinationInfo, HttpServletRequest request)
	{
		ArrayList<SelectOption> backupSetList = new ArrayList<SelectOption>();
		
		if(editBackupSetBeanList == null || destinationInfo == null || request == null)
		{
			return backupSetList;
		}
		
		for(EditBackupSetBean backupSetBean : editBackupSetBeanList)
		{
			EditGeneralBean generalBean = backupSetBean.getGeneral();
			EditDestinationsBean destinations = backupSetBean.getDestinations();
			
			if(generalBean == null || destinations == null)
			{
				continue;
			}
			
			// A backup set is listed when either its system or its custom destinations produce the
			// selected info.
			if(isFoundStatisticsSystemDestination(destinations.getSystemDestinationList(), destinationInfo) || isFoundStatisticsCustomDestination(destinations.getEditDestinationBeanList(), destinationInfo, request, generalBean))
			{
				backupSetList.add(new SelectOption(generalBean.getName(), generalBean.getId()));
			}
		}
		
		// The "all" option appears only for two or more sets. It is added last, so the default
		// selection is always a real backup set.
		if(backupSetList.size() > 1)
		{
			backupSetList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.statistics.AllBackupSets"), "all"));
		}
		
		return backupSetList;
	}
	
	/**
	 * Check if there is any backup set linking to the specified system destination.
	 * @param sysDestList the List<SystemDestinationBean> instance
	 * @param destinationInfo the destination info
	 * @return boolean true if there is
	 */
	private boolean isFoundStatisticsSystemDestination(List<SystemDestinationBean> sysDestList, String destinationInfo)
	{
		if(sysDestList == null || destinationInfo == null)
		{
			return false;
		}
		
		for(SystemDestinationBean sysDestBean : sysDestList)
		{
			// The preempted destination id is mapped back to its original id so it compares like
			// the values built in getInfo.
			if(StringUtil.isEqual(destinationInfo, User.getPreemptedDestinationOriginalID(sysDestBean.getDestinationId())))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Check if there is any backup set linking to the specified custom destination.
	 * @param destList the List<EditDestinationBean> instance
	 * @param destinationInfo the destination info
	 * @param request the HttpServletRequest instance
	 * @param editGeneralBean the EditGeneralBean instance
	 * @return boolean true if there is
	 */
	private boolean isFoundStatisticsCustomDestination(List<EditDestinationBean> destList, String destinationInfo, HttpServletRequest request, EditGeneralBean editGeneralBean)
	{
		if(destList == null || destinationInfo == null || request == null)
		{
			return false;
		}
		
		for(EditDestinationBean destBean : destList)
		{
			if(!destinationInfo.equals(getInfo(destBean, request, editGeneralBean)))
			{
				continue;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Get the destination info used as the value of a destination option.
	 * @param destBean the EditDestinationBean instance
	 * @param request the HttpServletRequest instance
	 * @param editGeneralBean the EditGeneralBean instance
	 * @return the destination info, or an empty string for a pool without destinations
	 */
	private String getInfo(EditDestinationBean destBean, HttpServletRequest request, EditGeneralBean editGeneralBean)
	{
		String destId = destBean.getID();
		
		// For ids of the form "-" plus digits, the info is the preempted destination's original
		// id.
		if(destId != null && destId.matches("-\\d+"))
		{
			return User.getPreemptedDestinationOriginalID(destBean.getID());
		}
		
		String destStr = EditDestinationBean.getInfo(request, destBean);
		
		if("pool".equals(destBean.getType()))
		{
			EditDestinationBean.PooledDestinationBean pooledDestination = destBean.getPooledDestination();
			
			if(pooledDestination == null || pooledDestination.getEditDestinationBeanList() == null)
			{
				return "";
			}
			
			if(destId != null && destId.matches("-\\d+"))
			{
				destStr = destBean.getName() + ", ID: " + destBean.getID();
			}
			else
			{
				// The backup set name is part of a pool's info, so pools with the same name in
				// different backup sets stay separate options.
				destStr = destBean.getName() + ", Backup Set: " + editGeneralBean.getName();
			}
		}
		
		return destStr;
	}
	
	private String getStatisticsBackupSetName(ArrayList<SelectOption> backupSetList)
	{
		if(backupSetList == null || backupSetList.isEmpty())
		{
			return "";
		}
		else
		{
			// The first backup set is the default selection, never the "all" option.
			return backupSetList.get(0).getValue();
		}
	}
}

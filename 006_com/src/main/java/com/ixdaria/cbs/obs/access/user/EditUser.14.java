package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.KeyParts;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.RestoreReport2;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.PooledDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.report.EditReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListRestoreReportsBean;
import com.ixdaria.cbs.obs.access.user.report.RestoreReportView;
import com.ixdaria.cbs.obs.access.user.statistics.EditStatisticsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obx.cxp.obs.BackupSet;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Edit-tabs page for one user. It builds the restore report rows for the reports tab and the
 * select lists and defaults for the statistics tab.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	public static final ITrigger<EditUser> TRIGGER_6 = new EditUser$6();
	public static final ITrigger<EditUser> TRIGGER_10 = new EditUser$10();
	public static final ITrigger<EditUser> TRIGGER_11 = new EditUser$11();

	/**
	 * Rebuilds the restore report list for the selected view and page. A null request, login
	 * context or reports bean changes nothing. A null user leaves the list created or cleared,
	 * with no rows, views or page count set.
	 */
	private void listRestoreReports(User user, HttpServletRequest request, LoginContext loginContext,
			EditReportsBean reportsBean)
	{
		if ((request == null) || (loginContext == null) || (reportsBean == null))
		{
			return;
		}

		ListRestoreReportsBean listRestoreReportsBean = reportsBean.getListRestoreReports();
		if (listRestoreReportsBean == null)
		{
			listRestoreReportsBean = new ListRestoreReportsBean();
			reportsBean.setListRestoreReports(listRestoreReportsBean);
		}
		else
		{
			// A reused bean keeps its old rows, so they are dropped before the rows are rebuilt.
			listRestoreReportsBean.clearRows();
		}

		if (user == null) return;

		long selectedViewId = listRestoreReportsBean.getSelectViewId();

		if (selectedViewId == 0)
		{
			// default to today's view
			selectedViewId = RestoreReportView.TODAY_VIEW.getId();
		}

		// Switching view resets to page 1, so an old page number cannot point past the records of
		// the new view.
		if (listRestoreReportsBean.getCurrentView().getId() != selectedViewId)
		{
			listRestoreReportsBean.setCurrentPage(1);
		}

		RestoreReportView selectedView = getRestoreReportCurrentView(selectedViewId);
		// Example: 10 items per page on page 3 gives startIdx 20 and endIdx 30, so this user's
		// records at positions 20 to 29 become rows.
		int startIdx = (selectedView.getItemsPerPage() * (listRestoreReportsBean.getCurrentPage() - 1));
		int endIdx = (startIdx + selectedView.getItemsPerPage());
		int idx = 0;
		ArrayList<String> downloadKeyList = new ArrayList<String>();
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

		Collection records = getRestoreJobSummaryLogRecordList(selectedViewId, loginContext);

		// idx counts every record of this user, not only those on the page, so after the loop it
		// holds the user's total. Entries that are not RestoreJobSummaryRecord, and records of
		// other users, are not counted.
		for (Object object : records)
		{
			if (!(object instanceof RestoreJobSummaryRecord)) continue;

			RestoreJobSummaryRecord record = (RestoreJobSummaryRecord) object;

			// Records hold a user name, so both sides are resolved to the long login name before
			// comparing.
			if (!ServerContext.getUserManager().getLongLoginName(record.getUserName()).equals(user.getLongLoginName()))
			{
				continue;
			}

			if (idx >= startIdx && idx < endIdx)
			{
				addRestoreReportRow(user, record, request, rows, downloadKeyList);
				idx++;
			}
			else
			{
				idx++;
			}
		}

		listRestoreReportsBean.setRows(rows);
		listRestoreReportsBean.setCurrentView(selectedView);
		listRestoreReportsBean.setViews(RestoreReportView.getViewList((Connection) null));

		// Page count is rounded up. At 10 per page, 25 records give 3 pages, 20 give 2 and none
		// give 0.
		if ((idx % selectedView.getItemsPerPage()) == 0)
		{
			listRestoreReportsBean.setTotalPages(idx / selectedView.getItemsPerPage());
		}
		else
		{
			listRestoreReportsBean.setTotalPages((idx / selectedView.getItemsPerPage()) + 1);
		}

		// This stores the raw selected view ID, which stays 0 when the today view was only chosen
		// as the default.
		reportsBean.setResRptPrevViewId(listRestoreReportsBean.getSelectViewId());
		reportsBean.setResRptPrevPage(listRestoreReportsBean.getCurrentPage());
		// Keys are added in the same order as rows, so a row's position matches its download key's
		// position.
		reportsBean.setResRptKeyList(downloadKeyList);
	}

	/**
	 * Maps an ID to one of the six fixed views. Any other ID gives null.
	 */
	private RestoreReportView getRestoreReportCurrentView(long viewId)
	{
		if (viewId == RestoreReportView.TODAY_VIEW.getId())
		{
			return RestoreReportView.TODAY_VIEW;
		}
		else if (viewId == RestoreReportView.YESTERDAY_VIEW.getId())
		{
			return RestoreReportView.YESTERDAY_VIEW;
		}
		else if (viewId == RestoreReportView.THIS_WEEK_VIEW.getId())
		{
			return RestoreReportView.THIS_WEEK_VIEW;
		}
		else if (viewId == RestoreReportView.LAST_WEEK_VIEW.getId())
		{
			return RestoreReportView.LAST_WEEK_VIEW;
		}
		else if (viewId == RestoreReportView.THIS_MONTH_VIEW.getId())
		{
			return RestoreReportView.THIS_MONTH_VIEW;
		}
		else if (viewId == RestoreReportView.LAST_MONTH_VIEW.getId())
		{
			return RestoreReportView.LAST_MONTH_VIEW;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Loads the restore records whose time falls in the view's window, ordered by
	 * restoreReportComparator. A null login context or an unknown view ID gives an empty list.
	 */
	private RepBSetList getRestoreJobSummaryLogRecordList(long viewId, LoginContext loginContext)
	{
		RepBSetList repJobList = new RepBSetList(Comparators.restoreReportComparator);

		if (loginContext == null)
		{
			return repJobList;
		}

		long startTime = 0;
		long endTime = 0;

		if (viewId == RestoreReportView.TODAY_VIEW.getId())
		{
			Timestamp timeStamp = (Timestamp)TODAY_VIEW_CRITERIA.getParam1().getValue();
			startTime = timeStamp.getTime();
			// The "this" views run from their start up to the current time.
			endTime = System.currentTimeMillis();
		}
		else if (viewId == RestoreReportView.YESTERDAY_VIEW.getId())
		{
			Timestamp startTimeStamp = (Timestamp)YESTERDAY_VIEW_CRITERIA.getParam1().getValue();
			Timestamp endTimeStamp = (Timestamp)YESTERDAY_VIEW_CRITERIA.getParam2().getValue();

			startTime = startTimeStamp.getTime();
			// Closed views stop 1 ms before param2, so the end Date passed to listRecords falls
			// short of param2.
			endTime = endTimeStamp.getTime() - 1;
		}
		else if (viewId == RestoreReportView.THIS_WEEK_VIEW.getId())
		{
			Timestamp timeStamp = (Timestamp)THIS_WEEK_VIEW_CRITERIA.getParam1().getValue();
			startTime = timeStamp.getTime();
			endTime = System.currentTimeMillis();
		}
		else if (viewId == RestoreReportView.LAST_WEEK_VIEW.getId())
		{
			Timestamp startTimeStamp = (Timestamp)LAST_WEEK_VIEW_CRITERIA.getParam1().getValue();
			Timestamp endTimeStamp = (Timestamp)LAST_WEEK_VIEW_CRITERIA.getParam2().getValue();

			startTime = startTimeStamp.getTime();
			endTime = endTimeStamp.getTime() - 1;
		}
		else if (viewId == RestoreReportView.THIS_MONTH_VIEW.getId())
		{
			Timestamp timeStamp = (Timestamp)THIS_MONTH_VIEW_CRITERIA.getParam1().getValue();
			startTime = timeStamp.getTime();
			endTime = System.currentTimeMillis();
		}
		else if (viewId == RestoreReportView.LAST_MONTH_VIEW.getId())
		{
			Timestamp startTimeStamp = (Timestamp)LAST_MONTH_VIEW_CRITERIA.getParam1().getValue();
			Timestamp endTimeStamp = (Timestamp)LAST_MONTH_VIEW_CRITERIA.getParam2().getValue();

			startTime = startTimeStamp.getTime();
			endTime = endTimeStamp.getTime() - 1;
		}
		else
		{
			return repJobList;
		}

		// A zero bound skips the lookup, and an empty list is returned.
		if (startTime != 0 && endTime != 0)
		{
			Collection col = ServerContext.getRestoreRecordManager().listRecords(new Date(startTime), new Date(endTime),
					"", "");
			if (col != null)
			{
				Collections.addAll(repJobList, col.toArray());
			}
		}

		return repJobList;
	}

	/**
	 * Appends one row and its download key together. Any null argument adds neither, so rows and
	 * keys stay aligned.
	 */
	private void addRestoreReportRow(User user, RestoreJobSummaryRecord record, HttpServletRequest request,
			ArrayList<ListTableRow> rows, ArrayList<String> downloadKeyList)
	{
		if ((user == null) || (record == null) || (request == null) || (rows == null) || (downloadKeyList == null))
		{
			return;
		}

		String backupSetTypeImageId = "";
		String destinationTypeImageId = "";

		String backupSetId = record.getBackupSetId();
		String destinationId = record.getDestinationId();
		String destinationKey = destinationId;
		String destinationName = record.getDestinationName();
		String backupSetName = record.getBackupSetName();

		// read the backup set ID from the restore report when the record has none
		if ("".equals(backupSetId))
		{
			RestoreReport2 report = new RestoreReport2();

			try
			{
				ServerContext.getRestoreRecordManager().getReportLoader().loadRestoreReport(user, record.getJobName(),
						report);
				Iterator it = report.entries.iterator();

				if (it.hasNext())
				{
					backupSetId = ((RestoreLogEntry) it.next()).getBackupSetId();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		BackupSet bset = user.getBackupSet(backupSetId);

		// When the backup set still exists, its current name replaces the name stored in the
		// record.
		if (bset != null)
		{
			backupSetName = bset.getName();
			backupSetTypeImageId = IConstant$BackupSetType.getImageId(user.getBackupSet(backupSetId).getType());

			if (bset.getDestinationSettings().getDestination(destinationKey) != null)
			{
				destinationTypeImageId = DestinationType
						.getImageId(user.getBackupSet(backupSetId).getDestinationSettings().getDestination(destinationKey));
			}

			// When this returns true, the destination column shows the pre-v7 message with no type
			// image.
			if (record.deleteRecordFile(bset.isMobileType()))
			{
				destinationName = MessageBundle.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");
				destinationTypeImageId = "";
			}
			else if (!destinationKey.startsWith("-"))
			{
				destinationName = "".equals(record.getDestinationId()) ? ""
						: "".equals(record.getDestinationName())
								? MessageBundle.getRequestMessage(request, "jsp.system.log.backupJob.jsp.RemovedDestination")
								: record.getDestinationName();
			}
			else
			{
				// Keys starting with "-" are looked up in the server-wide destination settings. A
				// preempted key is first mapped back to its original ID. With no match, the
				// record's name is kept.
				if (User.isPreemptedDestination(destinationKey))
				{
					destinationKey = User.getPreemptedDestinationOriginalID(destinationKey);
				}

				Collection<EditDestinationBean> destinationsCol =
						(Collection<EditDestinationBean>) CbsServer.getSettings().getDestinationsCol();

				for (EditDestinationBean bean : destinationsCol)
				{
					if (bean.getDestId().equals(destinationKey))
					{
						destinationName = bean.getName();
						destinationTypeImageId = DestinationType.getImageId(bean.getDestination());
						break;
					}
				}
			}
		}
		else if (record.isRecordFileRemovable())
		{
			String preV7String = MessageBundle.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");
			backupSetName = preV7String;
			destinationName = preV7String;
		}

		if (destinationKey.length() == 0)
		{
			String percentage = "100";
		}

		// Example: name "Docs" with ID "123" gives "Docs(123)".
		String backupSetFullName = backupSetName + "(" + backupSetId + ")";
		String job = getJob(user, record.getJobName(), request);
		String status = "".equals(record.getStatusMessageKey()) ? "--"
				: MessageBundle.getRequestMessage(request, record.getStatusMessageKey());

		// The row ID is the hash of the download key. The full key goes into downloadKeyList at
		// the same position.
		String downloadKey = KeyParts.create(user.getID(), backupSetId, destinationId, record.getJobName());
		long downloadKeyHashCode = downloadKey.hashCode();

		rows.add(new ListTableRow(getRestoreReportColumns(downloadKeyHashCode, backupSetTypeImageId, backupSetFullName,
				destinationTypeImageId, destinationName, job, status, request), downloadKeyHashCode, false,
				true, isRestoreJobClickable(record)));

		downloadKeyList.add(downloadKey);
	}

	/**
	 * jobName must parse with yyyy-MM-dd-HH-mm-ss. Jobs dated before the user's import date get
	 * the "Imported" text appended after the formatted time.
	 */
	public static String getJob(final User user, final String jobName, final HttpServletRequest request)
	{
		Date date = DateUtil.parse(jobName, "yyyy-MM-dd-HH-mm-ss");
		String prefix = "";

		if (date.before(new Date(user.getImportDate())))
		{
			prefix = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.report.Imported");
		}

		return DateUtil.format(date, "dd-MMM-yyyy HH:mm:ss") + prefix;
	}

	/**
	 * A row is clickable only when the backup set and destination both exist and the job has an
	 * end time above 0. The destination ID must also be empty or "100", or the status key must be
	 * non-empty.
	 */
	private boolean isRestoreJobClickable(RestoreJobSummaryRecord record)
	{
		return record != null && !record.isBackupSetMissing() && !record.isDestinationMissing()
				&& record.getEndTime() > 0
				&& ("".equals(record.getDestinationId()) || record.getDestinationId().equals("100")
						|| record.getStatusMessageKey() != null && !"".equals(record.getStatusMessageKey()));
	}

	/**
	 * Columns are built in a fixed order: ID, backup set type, backup set name, destination type,
	 * destination, job, status.
	 */
	private ArrayList<ListTableColumn> getRestoreReportColumns(long rowId, String backupSetType, String backupSetName,
			String destinationType, String destination, String job, String status, HttpServletRequest request)
	{
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

		columns.add(new ListTableColumn(new Column(RestoreReportView.idColumn, false, true), rowId));
		columns.add(new ListTableColumn(
				new Column(RestoreReportView.backupSetTypeColumn, true, RestoreReportView.textSortColumn), backupSetType));
		columns.add(new ListTableColumn(
				new Column(RestoreReportView.backupSetNameColumn, true, RestoreReportView.textSortColumn), backupSetName));
		columns.add(new ListTableColumn(
				new Column(RestoreReportView.getDestinationTypeColumn(request), true, RestoreReportView.destinationSortColumn),
				destinationType));
		columns.add(new ListTableColumn(
				new Column(RestoreReportView.destinationColumn, true, RestoreReportView.destinationSortColumn), destination));
		columns.add(new ListTableColumn(new Column(RestoreReportView.jobColumn, true, false), job));
		columns.add(new ListTableColumn(new Column(RestoreReportView.statusColumn, true, false), status));

		return columns;
	}

	/**
	 * Fills the statistics tab defaults. The order matters. The first destination becomes
	 * destinationInfo, which filters the backup set list. The first of those sets becomes the
	 * selected backup set. The period defaults to "this-week" with empty from and to dates.
	 */
	private void editStatistics(EditUserBean prevPagebean, HttpServletRequest request, EditUserBean pageBean)
	{
		if ((prevPagebean == null) || (prevPagebean.getUserProfile() == null) || (request == null) || (pageBean == null))
		{
			return;
		}

		EditStatisticsBean statisticsBean = pageBean.getStatistics();

		if (statisticsBean == null)
		{
			statisticsBean = new EditStatisticsBean();
			pageBean.setStatistics(statisticsBean);
		}

		// set all the attributes of statisticsBean
		statisticsBean.setDestinationList(getStatisticsDestinationList(pageBean.getEditBackupSetBeanList(), request));
		statisticsBean.setDestinationInfo(getStatisticsDestinationInfo(statisticsBean.getDestinationList()));
		statisticsBean.setBackupSetList(
				getStatisticsBackupSetList(pageBean.getEditBackupSetBeanList(), statisticsBean.getDestinationInfo(), request));
		statisticsBean.setBackupSetName(getStatisticsBackupSetName(statisticsBean.getBackupSetList()));
		// period time variable
		statisticsBean.setPeriodList(getStatisticsPeriodList(request));
		statisticsBean.setPeriod("this-week");
		statisticsBean.setFrom("");
		statisticsBean.setTo("");
		// set list table
		listStatistics(prevPagebean.getUserProfile().getId(), pageBean.getEditBackupSetBeanList(), request, statisticsBean);
	}

	private ArrayList<SelectOption> getStatisticsDestinationList(ArrayList<EditBackupSetBean> editBackupSetBeanList,
			HttpServletRequest request)
	{
		ArrayList<SelectOption> destinationList = new ArrayList<SelectOption>();

		if ((editBackupSetBeanList == null) || (request == null))
		{
			return destinationList;
		}

		// A backup set missing either its system or its non-system destination list adds no
		// destinations.
		for (EditBackupSetBean eBSet : editBackupSetBeanList)
		{
			EditDestinationsBean destinations = eBSet.getDestinations();

			if (destinations == null || destinations.getSystemDestinationList() == null
					|| destinations.getEditDestinationBeanList() == null)
			{
				continue;
			}

			// add system destination
			addStatisticsSysDestination(destinations.getSystemDestinationList(), request, destinationList, eBSet.getGeneral());
			// add non-system destination
			addStatisticsCustomDestination(destinations.getEditDestinationBeanList(), request, destinationList,
					eBSet.getGeneral());
		}

		return destinationList;
	}

	/**
	 * System destinations are matched to server-wide destinations by ID. An ID with no match adds
	 * nothing.
	 */
	private void addStatisticsSysDestination(
			ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> sysDestinationList,
			HttpServletRequest request, ArrayList<SelectOption> destinationList, EditGeneralBean general)
	{
		ArrayList<EditDestinationBean> editDestinationList =
				(ArrayList<EditDestinationBean>) CbsServer.getSettings().getDestinationsCol();

		for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean sys : sysDestinationList)
		{
			for (EditDestinationBean eDestination : editDestinationList)
			{
				if (sys.getDestinationId().equals(eDestination.getDestId()))
				{
					addStatisticsDestination2List(eDestination, request, destinationList, general);
					break;
				}
			}
		}
	}

	private void addStatisticsCustomDestination(ArrayList<EditDestinationBean> destinationList, HttpServletRequest request,
			ArrayList<SelectOption> sortDestinationList, EditGeneralBean general)
	{
		if ((destinationList == null) || (request == null) || (sortDestinationList == null))
		{
			return;
		}

		for (EditDestinationBean eDestination : destinationList)
		{
			addStatisticsDestination2List(eDestination, request, sortDestinationList, general);
		}
	}

	private void addStatisticsDestination2List(EditDestinationBean eDestination, HttpServletRequest request,
			ArrayList<SelectOption> sortDestinationList, EditGeneralBean general)
	{
		if ((eDestination == null) || (request == null) || (sortDestinationList == null))
		{
			return;
		}

		boolean isExistDestination = false;
		// The info string is both the option value and the duplicate check, so each destination is
		// listed once. Empty info, from a pool with no member list, is never listed.
		String value = getInfo(eDestination, request, general);

		if ("".equals(value))
		{
			return;
		}

		for (SelectOption selectOption : sortDestinationList)
		{
			if (selectOption.getValue().equals(value))
			{
				isExistDestination = true;
				break;
			}
		}

		if (!isExistDestination)
		{
			// The label uses the localized name when a resource key exists, otherwise the raw
			// destination. Example: "Name (info)".
			String destinationName = eDestination.getDestination();
			String destinationRes = getDestinationResKey(destinationName);

			if ((destinationRes != null) && !"".equals(destinationRes))
			{
				destinationName = MessageBundle.getRequestMessage(request, destinationRes);
			}

			sortDestinationList.add(new SelectOption(destinationName + " (" + value + ")", value));
		}
	}

	private String getStatisticsDestinationInfo(ArrayList<SelectOption> destinationList)
	{
		String destinationInfo = "";

		if ((destinationList == null) || destinationList.isEmpty())
		{
			return destinationInfo;
		}

		// The first destination is the default selection. An empty list gives "".
		return destinationList.get(0).getValue();
	}

	private ArrayList<SelectOption> getStatisticsBackupSetList(ArrayList<EditBackupSetBean> editBackupSetBeanList,
			String destinationInfo, HttpServletRequest request)
	{
		ArrayList<SelectOption> targetList = new ArrayList<SelectOption>();

		if ((editBackupSetBeanList == null) || (destinationInfo == null) || (request == null))
		{
			return targetList;
		}

		for (EditBackupSetBean eBSet : editBackupSetBeanList)
		{
			EditGeneralBean general = eBSet.getGeneral();
			EditDestinationsBean destinations = eBSet.getDestinations();

			if (general == null || destinations == null)
			{
				continue;
			}
			// backup set uses the selected system destination
			if (isFoundStatisticsSystemDestination(destinations.getSystemDestinationList(), destinationInfo, request))
			{
				targetList.add(new SelectOption(general.getName(), general.getId()));
				continue;
			}

			// backup set uses the selected non-system destination
			if (isFoundStatisticsCustomDestination(destinations.getEditDestinationBeanList(), destinationInfo, request, general))
			{
				targetList.add(new SelectOption(general.getName(), general.getId()));
			}
		}

		// "all" is added only when more than one backup set matches. It goes last, so the first
		// real set stays the default.
		if (targetList.size() > 1)
		{
			targetList.add(
					new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.AllBackupSets"), "all"));
		}

		return targetList;
	}

	private boolean isFoundStatisticsSystemDestination(
			ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> sysDestinationList,
			String destinationInfo, HttpServletRequest request)
	{
		if ((sysDestinationList == null) || (destinationInfo == null) || (request == null))
		{
			return false;
		}

		ArrayList<EditDestinationBean> editDestinationList =
				(ArrayList<EditDestinationBean>) CbsServer.getSettings().getDestinationsCol();

		for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean sys : sysDestinationList)
		{
			for (EditDestinationBean eDestination : editDestinationList)
			{
				if (sys.getDestinationId().equals(eDestination.getDestId()))
				{
					// Info here is computed with a new EditGeneralBean, not the set's own. A
					// mismatch ends the inner loop and moves on to the next system destination.
					if (!destinationInfo.equals(getInfo(eDestination, request, new EditGeneralBean())))
					{
						break;
					}

					return true;
				}
			}
		}

		return false;
	}

	private boolean isFoundStatisticsCustomDestination(ArrayList<EditDestinationBean> destinationList,
			String destinationInfo, HttpServletRequest request, EditGeneralBean general)
	{
		if ((destinationList == null) || (destinationInfo == null) || (request == null))
		{
			return false;
		}

		for (EditDestinationBean eDestination : destinationList)
		{
			if (!destinationInfo.equals(getInfo(eDestination, request, general)))
			{
				continue;
			}

			return true;
		}

		return false;
	}

	/**
	 * Pool destinations replace the generic info. An ID containing "-" gives "name, ID: id".
	 * Otherwise the value is "name, Backup Set: set name", so the same pool gets a separate entry
	 * for each backup set. A pool with no member list gives "".
	 */
	private String getInfo(EditDestinationBean eDestination, HttpServletRequest request, EditGeneralBean general)
	{
		String value = EditDestinationBean.getInfo(request, eDestination);
		if ("pool".equals(eDestination.getType()))
		{
			PooledDestinationBean poolBean = eDestination.getPooledDestination();
			if ((poolBean == null) || ((poolBean.getEditDestinationBeanList() == null)))
			{
				return "";
			}
			else
			{
				if (eDestination.getDestId().contains("-"))
				{
					value = eDestination.getName() + ", " + "ID: " + eDestination.getDestId();
				}
				else
				{
					value = eDestination.getName() + ", " + "Backup Set: " + general.getName();
				}
			}
		}

		return value;
	}

	private String getStatisticsBackupSetName(ArrayList<SelectOption> backupSetList)
	{
		String backupSetName = "";

		if ((backupSetList == null) || backupSetList.isEmpty())
		{
			return backupSetName;
		}

		// The value is the backup set ID from getStatisticsBackupSetList. The first entry is the
		// default, and an empty list gives "".
		return backupSetList.get(0).getValue();
	}

	/**
	 * Option values are fixed keys, and the "this-week" default set in editStatistics must stay
	 * among them.
	 */
	private ArrayList<SelectOption> getStatisticsPeriodList(HttpServletRequest request)
	{
		ArrayList<SelectOption> periodList = new ArrayList<SelectOption>();

		periodList.add(new SelectOption(
				MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.Today"), "today"));
		periodList.add(new SelectOption(
				MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.Yesterday"), "yesterday"));
		periodList.add(new SelectOption(
				MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.ThisWeek"), "this-week"));
		periodList.add(new SelectOption(
				MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.LastWeek"), "last-week"));
		periodList.add(new SelectOption(
				MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.ThisMonth"), "this-month"));
		periodList.add(new SelectOption(
				MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.LastMonth"), "last-month"));
		periodList.add(
				new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.Custom"), "custom"));

		return periodList;
	}
}

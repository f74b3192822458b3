package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DateStringHelper;
import com.ixdaria.cbs.LogEventSource;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EditEffectivePolicyBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EffectivePolicyColumns;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditStatisticsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean.SystemDestinationBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.rpt.UsageReport;
import com.ixdaria.obx.rpt.UsageSummary;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Convert usage report to statistics line bean
	 *
	 * @param aUserName The backup user name
	 * @param aEditBSetBeanCol EditBackupSets bean list
	 * @param aRequest http servlet request
	 * @param aEditStatisticsBean Edit statistics bean that contains the information that used to
	 *            filter usage records
	 */
	private void listStatistics(String aUserName, ArrayList<EditBackupSetBean> aEditBSetBeanCol,
		HttpServletRequest aRequest, EditStatisticsBean aEditStatisticsBean)
	{
		if(aUserName == null || aEditBSetBeanCol == null || aRequest == null || aEditStatisticsBean == null)
		{
			return;
		}

		// Initialize the line bean list
		ArrayList<EditStatisticsBean.LineBean> aLineBeanList = new ArrayList<EditStatisticsBean.LineBean>();
		// The new list is attached before any early return. A failed user lookup or an unknown
		// period therefore leaves the page with an empty list and not an older one.
		aEditStatisticsBean.setLineBeanList(aLineBeanList);

		User aUser = null;

		try
		{
			aUser = ServerContext.getUserManager().getUser(aUserName);
		}
		catch(Exception aEx)
		{
			return;
		}

		// Get start & end date in format "yyyy-MM-dd"
		String[] aStartEndDate = getStartEndDate(aEditStatisticsBean.getPeriod(), aEditStatisticsBean.getFrom(), aEditStatisticsBean.getTo());

		// An unknown period, or a null one, gives null here and no lines are drawn.
		if(aStartEndDate == null || aStartEndDate.length != 2)
		{
			return;
		}

		// Get the computerNameDirList
		File[] aComputerNameDirList = aUser.getComputerNameDirList();

		// "all" draws one line per backup set option. Each option value is used as a backup set
		// ID.
		if("all".equals(aEditStatisticsBean.getBackupSetName()))
		{
			// Get the line bean & add into line bean list
			for (SelectOption aBSetSelectOption : aEditStatisticsBean.getBackupSetList())
			{
				addStatisticsLineBean(aEditBSetBeanCol, aBSetSelectOption.getValue(),
					aEditStatisticsBean.getDestinationInfo(), aComputerNameDirList, aStartEndDate,
					aRequest, aLineBeanList);
			}
		}
		else
		{
			addStatisticsLineBean(aEditBSetBeanCol, aEditStatisticsBean.getBackupSetName(), aEditStatisticsBean.getDestinationInfo(),
					aComputerNameDirList, aStartEndDate, aRequest, aLineBeanList);
		}
	}

	/**
	 * Add new line bean into aLineBeanList
	 */
	private void addStatisticsLineBean(ArrayList<EditBackupSetBean> aEditBSetBeanCol,
		String aBSetID, String aBSetDestInfo, File[] aComputerNameDirList,
		String[] aStartEndDate, HttpServletRequest aRequest, ArrayList<EditStatisticsBean.LineBean> aLineBeanList)
	{
		if (aEditBSetBeanCol == null || aBSetID == null || aBSetDestInfo == null || aStartEndDate == null || aRequest == null || aLineBeanList == null)
		{
			return;
		}

		// Get the edit backup set bean
		EditBackupSetBean aEditBSetBean = getEditBSetBean(aEditBSetBeanCol, aBSetID);

		// A backup set ID with no matching bean, or a bean missing its general or destination
		// part, adds no line.
		if (aEditBSetBean == null || aEditBSetBean.getGeneral() == null || aEditBSetBean.getDestinations() == null)
		{
			return;
		}

		// Get the attributes which are needed to make the line bean
		EditGeneralBean aEditGeneralBean = aEditBSetBean.getGeneral();
		String aBackupSetID = aEditGeneralBean.getId();
		String aBackupSetType = aEditGeneralBean.getType();
		EditDestinationsBean aEditDestinationsBean = aEditBSetBean.getDestinations();
		String aDestinationID = getDestID(aEditDestinationsBean.getSystemDestinationList(),
					aEditDestinationsBean.getEditDestinationBeanList(), aBSetDestInfo, aRequest, aEditGeneralBean);
		String aDestinationName = aEditDestinationsBean.getDestinationName(aDestinationID);
		String aDestinationType = aEditDestinationsBean.getDestinationType(aDestinationID);

		// Get the color for the line
		String aColor = getLineColor(aLineBeanList);
		// Get the usage summary in a TreeMap to make usage summary ordering by their keys
		TreeMap<String, UsageSummary> aTotalUsage = getTotalUsage(aStartEndDate[0], aStartEndDate[1],
			aBackupSetID, aDestinationID, aComputerNameDirList);
		// Set the value to the line bean
		aLineBeanList.add(getStatisticsLineBean(aColor, aBackupSetID, aEditGeneralBean.getName(), aBackupSetType,
			aDestinationID, aDestinationName, aDestinationType, aTotalUsage));
	}

	/**
	 * Get the specified EditBackupSetBean
	 *
	 * @param aEditBSetBeanCol A collection of EditBackupSetBean
	 * @param aBackupSetID The ID of the required EditBackupSetBean
	 * @return The specified EditBackupSetBean
	 */
	private EditBackupSetBean getEditBSetBean(ArrayList<EditBackupSetBean> aEditBSetBeanCol, String aBackupSetID)
	{
		if (aEditBSetBeanCol == null || aBackupSetID == null)
		{
			return null;
		}

		for (EditBackupSetBean aEditBSetBean : aEditBSetBeanCol)
		{
			// Beans without a general part are skipped. The first bean whose ID matches wins.
			if (aEditBSetBean.getGeneral() == null
					|| !aEditBSetBean.getGeneral().getId().equals(aBackupSetID))
			{
				continue;
			}
			return aEditBSetBean;
		}
		return null;
	}

	/**
	 * Get the destination ID
	 *
	 * @param aSystemDestinationList Backup set setting system destination list
	 * @param aDestinationList Backup set setting destination list
	 * @param aInfo The specified destination information
	 * @param aRequest http servlet request that use to get the method parameter for the messageCode
	 *            if necessarily
	 * @param aEditGeneralBean EditGeneralBean
	 * @return the ID of the specified destination
	 */
	private String getDestID(ArrayList<SystemDestinationBean> aSystemDestinationList,
		ArrayList<EditDestinationBean> aDestinationList, String aInfo, HttpServletRequest aRequest, EditGeneralBean aEditGeneralBean)
	{
		if (aSystemDestinationList == null || aDestinationList == null || aInfo == null || aRequest == null)
		{
			return "";
		}
		else
		{
			ArrayList<EditDestinationBean> aSystemDestinationCol =
							(ArrayList<EditDestinationBean>) CbsServer.getInstance().getDestinationsCol();

			// System destinations are checked first, so when a system destination and one of the
			// user's own destinations give the same info text, the system destination's ID is
			// returned.
			for (SystemDestinationBean aSystemDestinationBean : aSystemDestinationList)
			{
				for (EditDestinationBean aEditDestinationBean : aSystemDestinationCol)
				{
					if (!aEditDestinationBean.getDestId().equals(aSystemDestinationBean.getDestinationId())
					|| !aInfo.equals(getInfo(aEditDestinationBean, aRequest, new EditGeneralBean())))
					{
						continue;
					}
					return aSystemDestinationBean.getDestinationId();
				}
			}
			// After that, the user's own destinations are matched with the backup set's general
			// bean.
			for (EditDestinationBean aDestinationBean : aDestinationList)
			{
				if (!aInfo.equals(getInfo(aDestinationBean, aRequest, aEditGeneralBean)))
				{
					continue;
				}
				return aDestinationBean.getDestId();
			}
		}
		// With no match, the empty ID still goes on to the usage lookup, and the line is drawn
		// with whatever that lookup returns for an empty destination ID.
		return "";
	}

	/**
	 * Get the color of the line for the chart
	 *
	 * @param aLineBeanList The line bean list
	 * @return The line color
	 */
	private String getLineColor(ArrayList<EditStatisticsBean.LineBean> aLineBeanList)
	{
		if (aLineBeanList == null)
		{
			return "";
		}

		int aLineNum = aLineBeanList.size();

		// Colours repeat once the palette runs out. With a palette of 4, the fifth line (index 4)
		// gets colour 0 and the sixth gets colour 1. Call this before adding the new line, so the
		// list size equals that line's index.
		return aLineNum < EditStatisticsBean.LINE_COLORS.length ? EditStatisticsBean.LINE_COLORS[aLineNum] : EditStatisticsBean.LINE_COLORS[aLineNum % EditStatisticsBean.LINE_COLORS.length];
	}

	/**
	 * Get the statistics period's start date and end date for today, yesterday, this week, last week,
	 * this month, last month or a custom period, otherwise result is set to null.
	 * 
	 * @param aPeriod Usage statistics time period, id value appears in HTML select option:
	 *            today, yesterday, this-week, last-week, this-month, last-month, custom
	 * @param aFrom Usage statistics according details: start date - dd-MMM-yyyy format
	 * @param aTo Usage statistics according details end date - dd-MMM-yyyy format
	 * @return Start date and end date array
	 */
	private String[] getStartEndDate(String aPeriod, String aFrom, String aTo)
	{
		if (aPeriod == null)
		{
			return null;
		}
		// Get today statistics period start date to end date
		else if ("today".equals(aPeriod))
		{
			// Get today date
			Timestamp aTodayDate = (Timestamp) TODAY_VIEW_CRITERIA.getParam1().getValue();
			// The yyyy-MM-dd form used for every returned date sorts the same as the calendar,
			// which is why the usage maps can be TreeMaps keyed by these strings and why
			// getEmptyUsage can step one day at a time until it meets a given end string.
			String aFormatTodayDate = DateUtil.formatDate(new java.util.Date(aTodayDate.getTime()), "yyyy-MM-dd");
			return new String[]
			{ aFormatTodayDate, aFormatTodayDate };
		}
		// Get yesterday statistics period start date to end date
		else if ("yesterday".equals(aPeriod))
		{
			// Get yesterday date
			Timestamp aYesterdayDate = (Timestamp) YESTERDAY_VIEW_CRITERIA.getParam1().getValue();
			String aFormatYesterdayDate = DateUtil.formatDate(new java.util.Date(aYesterdayDate.getTime()), "yyyy-MM-dd");
			return new String[]
			{ aFormatYesterdayDate, aFormatYesterdayDate };
		}
		// Get this week statistics period start date to end date
		else if ("this-week".equals(aPeriod))
		{
			// Get this week start date
			Timestamp aWeekStartDate = (Timestamp) THIS_WEEK_VIEW_CRITERIA.getParam1().getValue();
			// This week and this month end today; last week and last month take their end from the
			// criteria's second parameter.
			String aFormatStartDate = DateUtil.formatDate(new java.util.Date(aWeekStartDate.getTime()), "yyyy-MM-dd");
			// Get today date
			Timestamp aTodayDate = (Timestamp) TODAY_VIEW_CRITERIA.getParam1().getValue();
			String aFormatTodayDate = DateUtil.formatDate(new java.util.Date(aTodayDate.getTime()), "yyyy-MM-dd");
			return new String[]
			{ aFormatStartDate, aFormatTodayDate };
		}
		// Get last week statistics period start date to end date
		else if ("last-week".equals(aPeriod))
		{
			// Get last week start date
			Timestamp aLastWeekStartDate = (Timestamp) LAST_WEEK_VIEW_CRITERIA.getParam1().getValue();
			String aFormatLastWeekStartDate = DateUtil.formatDate(new java.util.Date(aLastWeekStartDate.getTime()), "yyyy-MM-dd");
			// Get last week end date
			Timestamp aLastWeekEndDate = (Timestamp) LAST_WEEK_VIEW_CRITERIA.getParam2().getValue();
			String aFormatLastWeekEndDate = DateUtil.formatDate(new java.util.Date(aLastWeekEndDate.getTime()), "yyyy-MM-dd");
			return new String[]
			{ aFormatLastWeekStartDate, aFormatLastWeekEndDate };
		}
		// Get this month statistics period start date to end date
		else if ("this-month".equals(aPeriod))
		{
			// Get this month start date
			Timestamp aMonthStartDate = (Timestamp) THIS_MONTH_VIEW_CRITERIA.getParam1().getValue();
			String aFormatStartDate = DateUtil.formatDate(new java.util.Date(aMonthStartDate.getTime()), "yyyy-MM-dd");
			// Get today date
			Timestamp aTodayDate = (Timestamp) TODAY_VIEW_CRITERIA.getParam1().getValue();
			String aFormatTodayDate = DateUtil.formatDate(new java.util.Date(aTodayDate.getTime()), "yyyy-MM-dd");

			return new String[]
			{ aFormatStartDate, aFormatTodayDate };
		}
		// Get last month statistics period start date to end date
		else if ("last-month".equals(aPeriod))
		{
			// Get last month start date
			Timestamp aLastMonthStartDate = (Timestamp) LAST_MONTH_VIEW_CRITERIA.getParam1().getValue();
			String aFormatLastMonthStartDate = DateUtil.formatDate(new java.util.Date(aLastMonthStartDate.getTime()),
				"yyyy-MM-dd");
			// Get last month end date
			Timestamp aLastMonthEndDate = (Timestamp) LAST_MONTH_VIEW_CRITERIA.getParam2().getValue();
			String aFormatLastMonthEndDate = DateUtil.formatDate(new java.util.Date(aLastMonthEndDate.getTime()),
				"yyyy-MM-dd");
			return new String[]
			{ aFormatLastMonthStartDate, aFormatLastMonthEndDate };
		}
		// Get custom period start date to end date
		else if ("custom".equals(aPeriod))
		{
			// Get formatted custom start date
			String aFormatStartDate = DateUtil.formatDate(DateUtil.parseDate(aFrom, "dd-MMM-yyyy"), "yyyy-MM-dd");
			// Get formatted custom end date
			String aFormatEndDate = DateUtil.formatDate(DateUtil.parseDate(aTo, "dd-MMM-yyyy"), "yyyy-MM-dd");
			return new String[]
			{ aFormatStartDate, aFormatEndDate };
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get the specified usage report summary
	 *
	 * @param aStartDate Start date in format yyyy-MM-dd
	 * @param aEndDate End date in format yyyy-MM-dd
	 * @param aBackupSetID The ID of the backup set
	 * @param aDestinationID The specified destination ID
	 * @param aComputerNameDirList Computer name directory list
	 * @return The specified usage report summary in TreeMap format
	 */
	private TreeMap<String, UsageSummary> getTotalUsage(String aStartDate, String aEndDate, String aBackupSetID, String aDestinationID, File[] aComputerNameDirList)
	{
		TreeMap<String, UsageSummary> aUsageSummaryMap = null;

		if (aStartDate == null || aEndDate == null || aBackupSetID == null || aDestinationID == null)
		{
			return aUsageSummaryMap;
		}
		// if empty
		else if (aComputerNameDirList == null)
		{
			aUsageSummaryMap = getEmptyUsage(aStartDate, aEndDate, aBackupSetID, aDestinationID);
		}
		else
		{
			// Sum up all data in different computer name directory to total usage map
			for (File aComputerNameDir : aComputerNameDirList)
			{
				UsageReport aUsageReport = new UsageReport(aComputerNameDir, new LogEventSource());
				// Get the usage report summary map
				TreeMap<String, UsageSummary> aPerComputerNameUsageSummaryMap = null;

				try
				{
					aPerComputerNameUsageSummaryMap = aUsageReport.buildSummaryMap(aStartDate, aEndDate, aBackupSetID, aDestinationID);
				}
				catch(IOException aEx)
				{
					// A computer directory whose report cannot be read adds nothing. If every one
					// fails, or the directory array is empty, the result stays null, and
					// getStatisticsLineBean then gives an empty LineBean.
					continue;
				}

				// The first computer directory whose report builds becomes the running total as
				// is; each later one is added into it.
				if(aUsageSummaryMap == null)
				{
					aUsageSummaryMap = aPerComputerNameUsageSummaryMap;
				}
				else
				{
					// Only dates already in the running total are summed; a date that appears only
					// in a later computer's map is not added. The sums are written into the
					// UsageSummary objects of the first map that was built, so that map becomes
					// the total.
					for (String aDate : aUsageSummaryMap.keySet())
					{
						UsageSummary aTotalDailyUsage = aUsageSummaryMap.get(aDate);
						UsageSummary aPerComputerNameDailyUsage = aPerComputerNameUsageSummaryMap.get(aDate);

						if(aTotalDailyUsage == null || aPerComputerNameDailyUsage == null)
						{
							continue;
						}

						// Sum up total size
						aTotalDailyUsage.setTotalSize(aTotalDailyUsage.getTotalSize() + aPerComputerNameDailyUsage.getTotalSize());
						// Sum up backup transfer
						aTotalDailyUsage.setBackupTransfer(aTotalDailyUsage.getBackupTransfer() + aPerComputerNameDailyUsage.getBackupTransfer());
						// Sum up restore transfer
						aTotalDailyUsage.setRestoreTransfer(aTotalDailyUsage.getRestoreTransfer() + aPerComputerNameDailyUsage.getRestoreTransfer());
						// Sum up utilities transfer
						aTotalDailyUsage.setUtilitiesTransfer(aTotalDailyUsage.getUtilitiesTransfer() + aPerComputerNameDailyUsage.getUtilitiesTransfer());
					}
				}
			}
		}
		return aUsageSummaryMap;
	}

	/**
	 * Build the empty usage map
	 *
	 * @param aStartDate The start date in the serialized date format
	 * @param aEndDate The end date in the serialized date format
	 * @param aBackupSetID The ID of the backup set
	 * @param aDestinationID The ID of the destination
	 * @return the empty usage map
	 */
	private TreeMap<String, UsageSummary> getEmptyUsage(String aStartDate, String aEndDate, String aBackupSetID, String aDestinationID)
	{
		TreeMap<String, UsageSummary> aEmptyUsageMap = new TreeMap<String, UsageSummary>();

		if (aStartDate == null || aEndDate == null || aBackupSetID == null || aDestinationID == null)
		{
			return aEmptyUsageMap;
		}

		String aNextDate = DateStringHelper.addDays(aEndDate, 1);

		// Runs until the day after aEndDate, so both ends are included. A start equal to the end
		// gives one entry; an end two days after the start gives three.
		for (String aDate = aStartDate; !aDate.equals(aNextDate); aDate = DateStringHelper.addDays(aDate, 1))
		{
			// Every day gets a zero summary for this backup set and destination, so the chart
			// still draws a flat line where there is no data.
			UsageSummary aUsageSummary = new UsageSummary(aBackupSetID, "", "", aDestinationID, "", "", 0L, 0L, 0L, 0L);

			aEmptyUsageMap.put(aDate, aUsageSummary);
		}
		return aEmptyUsageMap;
	}

	/**
	 * Get the statistics line bean object
	 *
	 * @param aColor Line's color
	 * @param aBSetID Backup set ID
	 * @param aBSetName Backup set name
	 * @param aBSetType Backup set type
	 * @param aDestinationID Destination ID
	 * @param aDestinationName Destination name
	 * @param aDestinationType Destination type
	 * @param aTotalUsage Usage record summary map
	 * @return a new statistics line bean object
	 */
	private EditStatisticsBean.LineBean getStatisticsLineBean(String aColor, String aBSetID, String aBSetName, String aBSetType, String aDestinationID, String aDestinationName, String aDestinationType, TreeMap<String, UsageSummary> aTotalUsage)
	{
		// A null usage map, which getTotalUsage returns when no report could be read, gives a line
		// with no ID, name or points.
		if (aColor == null || aTotalUsage == null)
		{
			return new EditStatisticsBean.LineBean();
		}

		ArrayList<EditStatisticsBean.PointBean> aPointBeanList = new ArrayList<EditStatisticsBean.PointBean>();

		// Build point bean list
		for (Map.Entry<String, UsageSummary> aUsageSummary : aTotalUsage.entrySet())
		{
			UsageSummary aUsageSummaryValue = aUsageSummary.getValue();
			EditStatisticsBean.PointBean aPointBean = new EditStatisticsBean.PointBean(aUsageSummary.getKey(),
				aUsageSummaryValue.getTotalSize(), aUsageSummaryValue.getBackupTransfer(),
				aUsageSummaryValue.getRestoreTransfer(), aUsageSummaryValue.getUtilitiesTransfer());
			// Add the point bean to the list
			aPointBeanList.add(aPointBean);
		}
		// Build a line bean
		EditStatisticsBean.LineBean aLineBean = new EditStatisticsBean.LineBean(aBSetID, aBSetName,
			aBSetType, aDestinationID, aDestinationName, aDestinationType, aColor, aPointBeanList);
		return aLineBean;
	}
	
	/**
	 * Listing all effective policy
	 * 
	 * @param aEditBackupUserBean User bean related to
	 * @param aSystemPolicyList System policy list related to
	 * @param aUserGroupList User group list related to
	 * @param aRequest HttpServletRequest related to
	 * @param aBackupUserBean User bean used to hold effective policy
	 */
	private void editEffectivePolicy(EditUserBean aEditBackupUserBean, PolicyList aSystemPolicyList, ArrayList<String> aUserGroupList, HttpServletRequest aRequest, EditUserBean aBackupUserBean)
	{
		if(aEditBackupUserBean == null || aRequest == null || aBackupUserBean == null)
		{
			return;
		}

		// The effective policy bean is created on first use and reused after that. Each list
		// method below replaces its own section, so rows do not pile up across calls.
		EditEffectivePolicyBean aEditEffectivePolicyBean = aBackupUserBean.getEffectivePolicy();

		if(aEditEffectivePolicyBean == null)
		{
			aEditEffectivePolicyBean = new EditEffectivePolicyBean();

			aBackupUserBean.setEffectivePolicy(aEditEffectivePolicyBean);
		}


		// The sections are filled in this order, one call each. A null system policy list makes
		// every call return without filling anything.
		listUserSettings(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
		listBackupSetSettings(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
		listGuiSettings(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
		listDefValues(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
		listPreValues(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
		listPreBSets(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
		listMobileSettings(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
	}

	/**
	 * Insert an effective policy table row
	 */
	private void addRow(String aType, String aItem, String aGroup, String aPolicy,
		ArrayList<ListTableRow> aRowList)
	{
		ArrayList<ListTableColumn> column = new ArrayList<ListTableColumn>();
		column.add(new ListTableColumn(new Column(EffectivePolicyColumns.TYPE_COLUMN, true, false),
			aType));
		column.add(new ListTableColumn(new Column(EffectivePolicyColumns.ITEM_COLUMN, true, false),
			aItem));
		column.add(new ListTableColumn(new Column(EffectivePolicyColumns.GROUP_COLUMN, true, false),
			aGroup));
		column.add(new ListTableColumn(new Column(EffectivePolicyColumns.POLICY_COLUMN, true, false),
			aPolicy));
		// Each row gets the current time in milliseconds, so rows added within the same
		// millisecond share that value.
		aRowList.add(new ListTableRow(column, System.currentTimeMillis(), false, false, false));
	}
	
	/**
	 * Get policy name
	 * 
	 * @param aEffectivePolicy Policy to be checked
	 * @return Policy name
	 */
	private String getPolicyName(Policy aEffectivePolicy)
	{
		// A missing policy shows as an empty name, not null.
		return aEffectivePolicy == null ? "":aEffectivePolicy.getName();
	}
	
	/**
	 * Get user group name of policy
	 * 
	 * @param aUserGroupList User group list related to
	 * @param aEffectivePolicy Policy to be checked
	 * @return User group name
	 */
	private String getUserGroupName(ArrayList<String> aUserGroupList, Policy aEffectivePolicy)
	{
		if(aUserGroupList == null || aEffectivePolicy == null)
		{
			return "";
		}

		for(String aUserGroupName : aUserGroupList)
		{
			UserGroup aUserGroup = null;

			try
			{
				aUserGroup = ServerContext.getUserGroupManager().getUserGroup(aUserGroupName);
			}
			catch(Exception aEx)
			{
				continue;
			}

			if(aUserGroup == null)
			{
				continue;
			}

			// The first group in list order whose policy IDs contain the effective policy's ID
			// names the group. Groups that fail to load are skipped, and "" means no listed group
			// holds the policy.
			for(String aID : aUserGroup.getPolicyIDList())
			{
				if(aEffectivePolicy.getID().equals(aID))
				{
					return aUserGroup.getGroupName();
				}
			}
		}

		return "";
	}
	
	/**
	 * Get module name
	 * 
	 * @param aModule module to be checked
	 * @param aRequest HttpServletRequest related to
	 * @return Module name
	 */
	private String getModuleName(IConstant$Module aModule, HttpServletRequest aRequest)
	{
		if(aModule == null || aRequest == null)
		{
			return "";
		}
		// Shown as "label=value", with the module name run through getDisplayType.
		return MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.AppliedModule") + "=" + getDisplayType(aRequest, aModule.getName());
	}
	
	/**
	 * Get platform name
	 * 
	 * @param aRequest HttpServletRequest related to
	 * @param aOS OS type
	 * @return OS name
	 */
	private String getPlatform(HttpServletRequest aRequest, IConstant$OS aOS)
	{
		if(aRequest == null || aOS == null)
		{
			return "";
		}
		// Shown as "label=value", with the OS name run through getDisplayOS.
		return MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.Platform") + "=" + getDisplayOS(aRequest, aOS.getName());
	}

	/**
	 * Listing all available edit user bean for user settings effective policy
	 */
	@SuppressWarnings("unchecked")
	private void listUserSettings(PolicyList aSystemPolicyList, ArrayList<String> aUserGroupList, HttpServletRequest aRequest, EditEffectivePolicyBean aEditEffectivePolicyBean)
	{
		if(aSystemPolicyList == null || aRequest == null || aEditEffectivePolicyBean == null)
		{
			return;
		}

		ListPoliciesBean aUserSettings = new ListPoliciesBean();
		// A new ListPoliciesBean replaces the old one before any rows are added, so user settings
		// shown earlier are dropped even when no effective policy is found.
		aEditEffectivePolicyBean.setListUserSettings(aUserSettings);

		// get user settings shared quota
		listSharedQuota(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);

		// get user settings invalid login
		listInvalidLogin(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);

		// get user settings password
		listPassword(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);

		// get user settings max backup set
		listMaxBSet(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);

		// get user settings email report
		listEmailRpt(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);

		// get user settings encryption key
		listEncKey(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings,
			"com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings");

		// get user settings client host limitation
		listClientHostLimit(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);

		// get user settings advertisement
		listAdvertisement(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);
	}

	/**
	 * Listing all available edit user bean for user settings shared quota effective policy
	 */
	private void listSharedQuota(PolicyList aSystemPolicyList, ArrayList<String> aUserGroupList, HttpServletRequest aRequest, ListPoliciesBean aUserSettings)
	{
		if(aSystemPolicyList == null || aRequest == null || aUserSettings == null)
		{
			return;
		}

		// Get shared quota effective policy
		ArrayList<ListTableRow> aSharedQuotaList = new ArrayList<ListTableRow>();

		Key aKey = aSystemPolicyList.getEffective(
			QuotaSettings.class.getName(),
			new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE));

		// A null key, or a key of another type, adds no quota rows at all.
		if(!(aKey instanceof QuotaSettings))
		{
			return;
		}

		QuotaSettings aQuotaSettings = (QuotaSettings)aKey;
		Policy aEffectivePolicy = PolicyHelper.findPolicy(aKey);
		String aPolicyName = getPolicyName(aEffectivePolicy);
		String aUserGroup = getUserGroupName(aUserGroupList, aEffectivePolicy);

		// Backup quota calculation option
		String aType = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.SharedQuota") + " > "
			+ MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.quota.BackupQuotaCalculation");

		String aDescription = null;

		if(aQuotaSettings.isCompress())
		{
			aDescription = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.quota.CompressedSize");
		}
		else
		{
			aDescription = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.quota.UncompressedSize");
		}

		addRow(aType, aDescription, aUserGroup, aPolicyName, aSharedQuotaList);

		// Enable shared quota
		if(aQuotaSettings.isSharedQuotaEnable())
		{
			// Storage quota
			aType = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.SharedQuota") + " > "
				+ MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.sharedQuota.Storage");

			// The quota is stored in bytes and shown in whole GB (1073741824 = 1024³). Integer
			// division drops the remainder, so 1.5 GB shows as "1".
			aDescription = (aQuotaSettings.getSharedQuota() / 1073741824L) + " "
				+ MessageBundle.getRequestMessage(aRequest, "GLOBAL.Label.GBytes");

			addRow(aType, aDescription, aUserGroup, aPolicyName, aSharedQuotaList);

			// Storage percentage
			aType = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.SharedQuota") + " > "
				+ MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.sharedQuota.Percentage");

			aDescription = aQuotaSettings.getMaxPercentage() + "%";

			addRow(aType, aDescription, aUserGroup, aPolicyName, aSharedQuotaList);
		}

		// Rows are collected first and handed over together, so an early return adds nothing.
		aUserSettings.addRows(aSharedQuotaList);
	}

	/**
	 * Listing all available edit user bean for user settings invalid login effective policy
	 */
	private void listInvalidLogin(PolicyList aSystemPolicyList, ArrayList<String> aUserGroupList,
		HttpServletRequest aRequest, ListPoliciesBean aUserSettings)
	{
		if (aSystemPolicyList == null || aRequest == null || aUserSettings == null)
		{
			return;
		}

		// Get invalid login effective policy
		ArrayList<ListTableRow> aUserRowList = new ArrayList<ListTableRow>();

		Key aKey = aSystemPolicyList.getEffective(LogonSettings.class.getName(),
			new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE));

		// A null key, or a key of another type, adds no invalid login rows.
		if(!(aKey instanceof LogonSettings))
		{
			return;
		}

		LogonSettings aLogonSettings = (LogonSettings)aKey;
		Policy aEffectivePolicy = PolicyHelper.findPolicy(aKey);

		String aPolicyName = getPolicyName(aEffectivePolicy);
		String aUserGroup = getUserGroupName(aUserGroupList, aEffectivePolicy);

		// Limit
		String aType = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.InvalidLogin") + " > "
				+ MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.invalidLogin.LimitTitle");

		// The first argument is the number of invalid logins allowed and the second is the attempt
		// period, in the order the message expects.
		String aDescription = MessageBundle.formatRequestMessage(aRequest,
			"jsp.obs.access.user.effectivePolicy.backupUser.userSettings.invalidLogin.limit.Value",
			Integer.toString(aLogonSettings.getNumOfInvalidLogin()),
			Integer.toString(aLogonSettings.getInvalidLoginAttemptPeriod()));

		addRow(aType, aDescription, aUserGroup, aPolicyName, aUserRowList);

		// Option
		aType = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.InvalidLogin") + " > "
				+ MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.invalidLogin.Option");

		// The block type decides which value is shown: minutes, hours, or no number at all for a
		// block with no end.
		if(LogonSettings.Type.MINUTE == aLogonSettings.getBlockType())
    	{
			aDescription = aLogonSettings.getBlockMinute() + " " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.invalidLogin.Mins");
    	}
    	else if(LogonSettings.Type.HOUR == aLogonSettings.getBlockType())
    	{
    		aDescription = aLogonSettings.getBlockHour() + " " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.invalidLogin.Hours");
    	}
    	else if(LogonSettings.Type.FOREVER == aLogonSettings.getBlockType())
    	{
    		aDescription = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.invalidLogin.Forever");
    	}

		addRow(aType, aDescription, aUserGroup, aPolicyName, aUserRowList);

		aUserSettings.addRows(aUserRowList);
	}
}

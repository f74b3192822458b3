/*
 * Struts form holding the data for a setting-change report: user info, one backup-set bean, a list
 * of backup sets, and two link strings. The isX helpers compare a monthly schedule's occurrence or
 * criteria string with MonthlySchedule2 constants so a view can branch on them.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.cbs.MonthlySchedule2;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class GetSettingChangeReportForm extends ActionForm
{
	private GetSettingChangeReportForm$UserInfoBean userInfo = new GetSettingChangeReportForm$UserInfoBean();
	/**
	 * The default bean has empty lists, empty strings, zero transfer size and a null snapshot, so
	 * its array getters return empty arrays and every Changed test returns false until a real bean
	 * is set.
	 */
	private GetSettingChangeReportForm$BackupSetBean backupSetBean = new GetSettingChangeReportForm$BackupSetBean("", "", new ArrayList<GetSettingChangeReportForm$BackupSetBean$SourceBean>(0), new ArrayList<GetSettingChangeReportForm$BackupSetBean$SourceBean>(0),
																												  new ArrayList<GetSettingChangeReportForm$BackupSetBean$DayScheduleBean>(0), new ArrayList<GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean>(0),
																												  new ArrayList<GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean>(0), new ArrayList<GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean>(0),
																												  new ArrayList<GetSettingChangeReportForm$BackupSetBean$FilterBean>(0), new GetSettingChangeReportForm$BackupSetBean$RetentionBean("", ""), new GetSettingChangeReportForm$BackupSetBean$IntegrityCheckBean(false, "", 0, 0), 0L,
																												  new ArrayList<GetSettingChangeReportForm$BackupSetBean$CommandBean>(0), new ArrayList<GetSettingChangeReportForm$BackupSetBean$CommandBean>(0),
																												  new GetSettingChangeReportForm$BackupSetBean$ArchiveBean(false, false, false, false), new GetSettingChangeReportForm$BackupSetBean$FastBackupBean(false, ""), new ArrayList<GetSettingChangeReportForm$BackupSetBean$SharingBean>(0),
																												  new ArrayList<GetSettingChangeReportForm$BackupSetBean$AllowedIPBean>(0), null);
	/**
	 * getBackupSetList copies this list into a new array on each call; setBackupSetList stores the
	 * caller's list by reference, and a null list would make the getter throw.
	 */
	private ArrayList<GetSettingChangeReportForm$BackupSetBean> backupSetList = new ArrayList<GetSettingChangeReportForm$BackupSetBean>();
	private String embedLogoLink;
	private String homepage;

	public void setEmbedLogoLink(String link)
	{
		embedLogoLink = link;
	}

	public String getEmbedLogoLink()
	{
		return embedLogoLink;
	}

	public void setHomepage(String link)
	{
		homepage = link;
	}

	public String getHomepage()
	{
		return homepage;
	}

	public GetSettingChangeReportForm$UserInfoBean getUserInfo()
	{
		return userInfo;
	}

	public void setUserInfo(GetSettingChangeReportForm$UserInfoBean userInfoBean)
	{
		userInfo = userInfoBean;
	}

	public GetSettingChangeReportForm$BackupSetBean[] getBackupSetList()
	{
		return backupSetList.toArray(new GetSettingChangeReportForm$BackupSetBean[0]);
	}

	public void setBackupSetList(ArrayList<GetSettingChangeReportForm$BackupSetBean> bbackupSetList)
	{
		this.backupSetList = bbackupSetList;
	}

	public GetSettingChangeReportForm$BackupSetBean getBackupSetBean()
	{
		return backupSetBean;
	}

	public void setBackupSetBean(GetSettingChangeReportForm$BackupSetBean backupSetBean)
	{
		this.backupSetBean = backupSetBean;
	}

	/**
	 * Calls equals on the argument, so a null occurrence throws NullPointerException; true only
	 * when the string equals the MonthlySchedule2 constant exactly.
	 */
	public boolean isFirst(String occurrence)
	{
		return occurrence.equals(MonthlySchedule2.OCCURRENCE_FIRST);
	}

	public boolean isSecond(String occurrence)
	{
		return occurrence.equals(MonthlySchedule2.OCCURRENCE_SECOND);
	}

	public boolean isThird(String occurrence)
	{
		return occurrence.equals(MonthlySchedule2.OCCURRENCE_THIRD);
	}

	public boolean isFourth(String occurrence)
	{
		return occurrence.equals(MonthlySchedule2.OCCURRENCE_FOURTH);
	}

	public boolean isLast(String occurrence)
	{
		return occurrence.equals(MonthlySchedule2.OCCURRENCE_LAST);
	}

	/**
	 * The criteria helpers follow the same pattern: a null argument throws, and only an exact
	 * match with the MonthlySchedule2 constant returns true.
	 */
	public boolean isDay(String criteria)
	{
		return criteria.equals(MonthlySchedule2.CRITERIA_DAY);
	}

	public boolean isWeekday(String criteria)
	{
		return criteria.equals(MonthlySchedule2.CRITERIA_WEEKDAY);
	}

	public boolean isWeekend(String criteria)
	{
		return criteria.equals(MonthlySchedule2.CRITERIA_WEEKEND);
	}

	/**
	 * The seven day-of-week checks each test the criteria string against a single day's constant.
	 */
	public boolean isSunday(String criteria)
	{
		return criteria.equals(MonthlySchedule2.CRITERIA_SUNDAY);
	}

	public boolean isMonday(String criteria)
	{
		return criteria.equals(MonthlySchedule2.CRITERIA_MONDAY);
	}

	public boolean isTuesday(String criteria)
	{
		return criteria.equals(MonthlySchedule2.CRITERIA_TUESDAY);
	}

	public boolean isWednesday(String criteria)
	{
		return criteria.equals(MonthlySchedule2.CRITERIA_WEDNESDAY);
	}

	public boolean isThursday(String criteria)
	{
		return criteria.equals(MonthlySchedule2.CRITERIA_THURSDAY);
	}

	public boolean isFriday(String criteria)
	{
		return criteria.equals(MonthlySchedule2.CRITERIA_FRIDAY);
	}

	public boolean isSaturday(String criteria)
	{
		return criteria.equals(MonthlySchedule2.CRITERIA_SATURDAY);
	}
}

/*
 * Wraps one backup set's current settings together with an optional earlier snapshot of the same
 * set, so a report can show each setting with a Changed flag and an Old value. Most list-valued
 * settings have three accessors: the current array, a Changed test that checks the old set's
 * length first and then compares element by element in order, and an Old getter that falls back to
 * the current value when there is no snapshot. With oldBackupSet null, every Changed test returns
 * false, so a set without history shows no changes. getSrcsChanged and getSchedulesChanged OR the
 * per-category tests together.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.SizeFormatter;

import java.util.ArrayList;
import java.util.Iterator;

public class GetSettingChangeReportForm$BackupSetBean 
{
	/**
	 * These "" defaults never survive, because the constructor assigns both fields from its
	 * arguments.
	 */
	private String backupSetID = "";
	private String backupSetName = "";
	/**
	 * The empty-list initializers are replaced by the constructor, which stores the caller's lists
	 * by reference, so later edits to those lists show up here.
	 */
	private ArrayList<GetSettingChangeReportForm$BackupSetBean$SourceBean> selectedSrcs = new ArrayList<GetSettingChangeReportForm$BackupSetBean$SourceBean>();
	private ArrayList<GetSettingChangeReportForm$BackupSetBean$SourceBean> deselectedSrcs = new ArrayList<GetSettingChangeReportForm$BackupSetBean$SourceBean>();
	private ArrayList<GetSettingChangeReportForm$BackupSetBean$DayScheduleBean> daySchedules = new ArrayList<GetSettingChangeReportForm$BackupSetBean$DayScheduleBean>();
	private ArrayList<GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean> weekSchedules = new ArrayList<GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean>();
	private ArrayList<GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean> monthSchedules = new ArrayList<GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean>();
	private ArrayList<GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean> customSchedules = new ArrayList<GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean>();
	private ArrayList<GetSettingChangeReportForm$BackupSetBean$FilterBean> filters = new ArrayList<GetSettingChangeReportForm$BackupSetBean$FilterBean>();
	private GetSettingChangeReportForm$BackupSetBean$RetentionBean retention;
	private GetSettingChangeReportForm$BackupSetBean$IntegrityCheckBean integrityCheck;
	/**
	 * Kept as a raw long; it is only turned into text on read, and change detection compares that
	 * text.
	 */
	private long transferSize;
	private ArrayList<GetSettingChangeReportForm$BackupSetBean$CommandBean> preCmds = new ArrayList<GetSettingChangeReportForm$BackupSetBean$CommandBean>();
	private ArrayList<GetSettingChangeReportForm$BackupSetBean$CommandBean> postCmds = new ArrayList<GetSettingChangeReportForm$BackupSetBean$CommandBean>();
	/**
	 * Unlike the other lists, sharings and allowedIPs have no initializer, so they stay null if
	 * the constructor is given null, and getSharings or getAllowedIPs would then throw
	 * NullPointerException.
	 */
	private ArrayList<GetSettingChangeReportForm$BackupSetBean$SharingBean> sharings;
	private ArrayList<GetSettingChangeReportForm$BackupSetBean$AllowedIPBean> allowedIPs;

	private GetSettingChangeReportForm$BackupSetBean$ArchiveBean archive;
	private GetSettingChangeReportForm$BackupSetBean$FastBackupBean fastBackup;
    /**
     * The earlier snapshot of this backup set that every Changed and Old accessor compares
     * against; null means there is no history.
     */
    private GetSettingChangeReportForm$BackupSetBean oldBackupSet;


	// Default variables
	private GetSettingChangeReportForm$BackupSetBean$SourceBean defaultSource = new GetSettingChangeReportForm$BackupSetBean$SourceBean("");
	private GetSettingChangeReportForm$BackupSetBean$CommandBean defaultCommand = new GetSettingChangeReportForm$BackupSetBean$CommandBean("", "", "", "");
	private GetSettingChangeReportForm$BackupSetBean$TimeBean defaultTime = new GetSettingChangeReportForm$BackupSetBean$TimeBean(0, 0, 0);
	private GetSettingChangeReportForm$BackupSetBean$DayScheduleBean defaultDaySchedule = new GetSettingChangeReportForm$BackupSetBean$DayScheduleBean(0, 0, 0, "", "", 0, false);
	private GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean defaultWeekSchedule = new GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean(0, 0, 0, "", "",
																		false, false, false, false, false, false, false, 0, false);
	private GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean defaultMonthSchedule = new GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean(0, 0, 0, "", "",
																		   0, "", "");
	private GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean defaultCustomSchedule = new GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean(0, 0, 0, "", "", "");
	private GetSettingChangeReportForm$BackupSetBean$FilterBean defaultFilter = new GetSettingChangeReportForm$BackupSetBean$FilterBean("", "", "", "", false, false,
													  false, false, new ArrayList(0));
	private GetSettingChangeReportForm$BackupSetBean$RetentionBean defaultRetention = new GetSettingChangeReportForm$BackupSetBean$RetentionBean("", "");
	private GetSettingChangeReportForm$BackupSetBean$ArchiveBean defaultArchive = new GetSettingChangeReportForm$BackupSetBean$ArchiveBean(false, false, false, false);
	private GetSettingChangeReportForm$BackupSetBean$FastBackupBean defaultFastBackup = new GetSettingChangeReportForm$BackupSetBean$FastBackupBean(false, "");
	private GetSettingChangeReportForm$BackupSetBean$SharingBean defaultSharing = new GetSettingChangeReportForm$BackupSetBean$SharingBean();
	private GetSettingChangeReportForm$BackupSetBean$IntegrityCheckBean defaultIntegrityCheck = new GetSettingChangeReportForm$BackupSetBean$IntegrityCheckBean(false, "", 0, 0);
	private GetSettingChangeReportForm$BackupSetBean$AllowedIPBean defaultAllowedIP = new GetSettingChangeReportForm$BackupSetBean$AllowedIPBean();

	/**
	 * Stores every argument as given, with no copies and no null checks.
	 */
	public GetSettingChangeReportForm$BackupSetBean(
		String backupSetID, String backupSetName, ArrayList<GetSettingChangeReportForm$BackupSetBean$SourceBean> selectedSrcs,
		ArrayList<GetSettingChangeReportForm$BackupSetBean$SourceBean> deselectedSrcs, ArrayList<GetSettingChangeReportForm$BackupSetBean$DayScheduleBean> daySchedules,
		ArrayList<GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean> weekSchedules, ArrayList<GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean> monthSchedules, ArrayList<GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean> customSchedules,
		ArrayList<GetSettingChangeReportForm$BackupSetBean$FilterBean> filters, GetSettingChangeReportForm$BackupSetBean$RetentionBean retention, GetSettingChangeReportForm$BackupSetBean$IntegrityCheckBean integrityCheck, long transferSize,
		ArrayList<GetSettingChangeReportForm$BackupSetBean$CommandBean> preCmds, ArrayList<GetSettingChangeReportForm$BackupSetBean$CommandBean> postCmds, GetSettingChangeReportForm$BackupSetBean$ArchiveBean archive,
		GetSettingChangeReportForm$BackupSetBean$FastBackupBean fastBackup, ArrayList<GetSettingChangeReportForm$BackupSetBean$SharingBean> sharings, ArrayList<GetSettingChangeReportForm$BackupSetBean$AllowedIPBean> allowedIPs,
		GetSettingChangeReportForm$BackupSetBean oldBackupSet)
	{
		this.backupSetID = backupSetID;
		this.backupSetName = backupSetName;
		this.selectedSrcs = selectedSrcs;
		this.deselectedSrcs = deselectedSrcs;
		this.daySchedules = daySchedules;
		this.weekSchedules = weekSchedules;
		this.monthSchedules = monthSchedules;
		this.customSchedules = customSchedules;
		this.filters = filters;
		this.retention = retention;
		this.integrityCheck = integrityCheck;
		this.preCmds = preCmds;
		this.postCmds = postCmds;
		this.archive = archive;
		this.fastBackup = fastBackup;
		this.sharings = sharings;
		this.transferSize = transferSize;
		this.allowedIPs = allowedIPs;
		this.oldBackupSet = oldBackupSet;
	}

	public String getBackupSetID()
	{
		return backupSetID;
	}

	public String getBackupSetName()
	{
		return backupSetName;
	}

	/**
	 * Needs a non-null old name because equals is called on it; for example old "Daily" and
	 * current "Daily Docs" gives true.
	 */
	public boolean getBackupSetNameChanged()
	{
		return oldBackupSet != null && !oldBackupSet.getBackupSetName().equals(getBackupSetName());
	}

	/**
	 * Without a snapshot this returns "", whereas the list-valued Old getters return the current
	 * value.
	 */
	public String getBackupSetNameOld()
	{
		if (oldBackupSet == null)
		{
			return "";
		}
		return oldBackupSet.getBackupSetName();
	}

	/**
	 * Each call builds a new array sized to the list, so callers cannot change the stored list
	 * through it.
	 */
	public GetSettingChangeReportForm$BackupSetBean$SourceBean[] getSelectedSrcs()
	{
		return selectedSrcs.toArray(new GetSettingChangeReportForm$BackupSetBean$SourceBean[0]);
	}

	/**
	 * Only the source strings are compared, and in list order, so a reordering counts as a change:
	 * old [A, B] against current [B, A] fails at index 0 and returns true.
	 */
	public boolean getSelectedSrcsChanged()
	{
		if (oldBackupSet == null)
		{
			return false;
		}

		// Equal lengths also keep the index i below within bounds of the old array.
		if (oldBackupSet.getSelectedSrcs().length != selectedSrcs.size())
		{
			return true;
		}

		int i = 0;
		Iterator iter = selectedSrcs.iterator();

		while(iter.hasNext())
		{
			GetSettingChangeReportForm$BackupSetBean$SourceBean newSrc = (GetSettingChangeReportForm$BackupSetBean$SourceBean)iter.next();
			// The old array is rebuilt from the snapshot on every pass; only element i is read.
			GetSettingChangeReportForm$BackupSetBean$SourceBean oldSrc = oldBackupSet.getSelectedSrcs()[i];

			if (!newSrc.getSrc().equals(oldSrc.getSrc()))
			{
				return true;
			}
			i++;
		}

		return false;
	}

	/**
	 * Falling back to the current sources lets a report show the same value in both columns when
	 * there is no snapshot.
	 */
	public GetSettingChangeReportForm$BackupSetBean$SourceBean[] getSelectedSrcsOld()
	{
		if (oldBackupSet == null)
		{
			return getSelectedSrcs();
		}
		return oldBackupSet.getSelectedSrcs();
	}

	public GetSettingChangeReportForm$BackupSetBean$SourceBean[] getDeselectedSrcs()
	{
		return deselectedSrcs.toArray(new GetSettingChangeReportForm$BackupSetBean$SourceBean[0]);
	}

	/**
	 * Same in-order, string-only comparison as getSelectedSrcsChanged, applied to the deselected
	 * sources.
	 */
	public boolean getDeselectedSrcsChanged()
	{
		if (oldBackupSet == null)
		{
			return false;
		}

		if (oldBackupSet.getDeselectedSrcs().length != deselectedSrcs.size())
		{
			return true;
		}

		int i = 0;
		Iterator iter = deselectedSrcs.iterator();

		while(iter.hasNext())
		{
			GetSettingChangeReportForm$BackupSetBean$SourceBean newSrc = (GetSettingChangeReportForm$BackupSetBean$SourceBean)iter.next();
			GetSettingChangeReportForm$BackupSetBean$SourceBean oldSrc = oldBackupSet.getDeselectedSrcs()[i];

			if (!newSrc.getSrc().equals(oldSrc.getSrc()))
			{
				return true;
			}
			i++;
		}

		return false;
	}

	/**
	 * Short-circuits, so the deselected list is only checked when the selected list is unchanged.
	 */
	public boolean getSrcsChanged()
	{
		return getSelectedSrcsChanged() || getDeselectedSrcsChanged();
	}


	public GetSettingChangeReportForm$BackupSetBean$SourceBean[] getDeselectedSrcsOld()
	{
		if (oldBackupSet == null)
		{
			return getDeselectedSrcs();
		}
		return oldBackupSet.getDeselectedSrcs();
	}

	public GetSettingChangeReportForm$BackupSetBean$DayScheduleBean[] getDaySchedules()
	{
		return daySchedules.toArray(new GetSettingChangeReportForm$BackupSetBean$DayScheduleBean[0]);
	}

	/**
	 * A change in the number of day schedules, or a mismatch at any position, counts as a change.
	 */
	public boolean getDaySchedulesChanged()
	{
		if (oldBackupSet == null)
		{
			return false;
		}

		if (oldBackupSet.getDaySchedules().length != daySchedules.size())
		{
			return true;
		}

		int i = 0;
		GetSettingChangeReportForm$BackupSetBean$DayScheduleBean schedule;
		Iterator iter = daySchedules.iterator();

		while(iter.hasNext())
		{
			schedule = (GetSettingChangeReportForm$BackupSetBean$DayScheduleBean)iter.next();

			if (!schedule.equals(oldBackupSet.getDaySchedules()[i]))
			{
				return true;
			}
			i++;
		}
		return false;
	}

	public GetSettingChangeReportForm$BackupSetBean$DayScheduleBean[] getDaySchedulesOld()
	{
		if (oldBackupSet == null)
		{
			return getDaySchedules();
		}
		return oldBackupSet.getDaySchedules();
	}

	public GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean[] getWeekSchedules()
	{
		return weekSchedules.toArray(new GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean[0]);
	}

	/**
	 * Because schedule is typed as the weekly bean, the call below resolves to that class's equals
	 * overload, which ignores schedule id and name.
	 */
	public boolean getWeekSchedulesChanged()
	{
		if (oldBackupSet == null)
		{
			return false;
		}

		if (oldBackupSet.getWeekSchedules().length != weekSchedules.size())
		{
			return true;
		}

		int i = 0;
		GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean schedule;
		Iterator iter = weekSchedules.iterator();

		while(iter.hasNext())
		{
			schedule = (GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean)iter.next();

			if (!schedule.equals(oldBackupSet.getWeekSchedules()[i]))
			{
				return true;
			}
			i++;
		}
		return false;
	}

	public GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean[] getWeekSchedulesOld()
	{
		if (oldBackupSet == null)
		{
			return getWeekSchedules();
		}
		return oldBackupSet.getWeekSchedules();
	}

	public GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean[] getMonthSchedules()
	{
		return monthSchedules.toArray(new GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean[0]);
	}

	/**
	 * Same length-then-position comparison, using each monthly schedule's own equals.
	 */
	public boolean getMonthSchedulesChanged()
	{
		if (oldBackupSet == null)
		{
			return false;
		}

		if (oldBackupSet.getMonthSchedules().length != monthSchedules.size())
		{
			return true;
		}

		int i = 0;
		GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean schedule;
		Iterator iter = monthSchedules.iterator();

		while(iter.hasNext())
		{
			schedule = (GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean)iter.next();

			if (!schedule.equals(oldBackupSet.getMonthSchedules()[i]))
			{
				return true;
			}
			i++;
		}
		return false;
	}

	public GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean[] getMonthSchedulesOld()
	{
		if (oldBackupSet == null)
		{
			return getMonthSchedules();
		}
		return oldBackupSet.getMonthSchedules();
	}

	public GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean[] getCustomSchedules()
	{
		return customSchedules.toArray(new GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean[0]);
	}

	/**
	 * Same length-then-position comparison, applied to custom schedules.
	 */
	public boolean getCustomSchedulesChanged()
	{
		if (oldBackupSet == null)
		{
			return false;
		}

		if (oldBackupSet.getCustomSchedules().length != customSchedules.size())
		{
			return true;
		}

		int i = 0;
		GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean schedule;
		Iterator iter = customSchedules.iterator();

		while(iter.hasNext())
		{
			schedule = (GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean)iter.next();

			if (!schedule.equals(oldBackupSet.getCustomSchedules()[i]))
			{
				return true;
			}
			i++;
		}
		return false;
	}

	public GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean[] getCustomSchedulesOld()
	{
		if (oldBackupSet == null)
		{
			return getCustomSchedules();
		}
		return oldBackupSet.getCustomSchedules();
	}

	/**
	 * True as soon as any of the four schedule kinds differs; later kinds are not evaluated.
	 */
	public boolean getSchedulesChanged()
	{
		return (getDaySchedulesChanged() ||
				getWeekSchedulesChanged() ||
				getMonthSchedulesChanged() ||
				getCustomSchedulesChanged());
	}

	public GetSettingChangeReportForm$BackupSetBean$FilterBean[] getFilters()
	{
		return this.filters.toArray(new GetSettingChangeReportForm$BackupSetBean$FilterBean[0]);
	}


	/**
	 * The argument at the equals call is typed as FilterBean, so FilterBean's overload decides; it
	 * compares patterns, top directory, type and flags, but not id or name.
	 */
	public boolean getFiltersChanged()
	{
		if (oldBackupSet == null)
		{
			return false;
		}

		if (oldBackupSet.getFilters().length != filters.size())
		{
			return true;
		}

		int i = 0;
		GetSettingChangeReportForm$BackupSetBean$FilterBean filter;
		Iterator iter = filters.iterator();

		while(iter.hasNext())
		{
			filter = (GetSettingChangeReportForm$BackupSetBean$FilterBean)iter.next();

			if (!filter.equals(oldBackupSet.getFilters()[i]))
			{
				return true;
			}
			i++;
		}
		return false;
	}

	public GetSettingChangeReportForm$BackupSetBean$FilterBean[] getFiltersOld()
	{
		if (oldBackupSet == null)
		{
			return getFilters();
		}
		return oldBackupSet.getFilters();
	}

	public GetSettingChangeReportForm$BackupSetBean$RetentionBean getRetention()
	{
		return retention;
	}

	/**
	 * Calls equals on the current retention, so this set's retention must be non-null when a
	 * snapshot exists.
	 */
	public boolean getRetentionChanged()
	{
		if (oldBackupSet == null)
		{
			return false;
		}
		return !getRetention().equals(oldBackupSet.getRetention());
	}

	public GetSettingChangeReportForm$BackupSetBean$RetentionBean getRetentionOld()
	{
		if (oldBackupSet == null)
		{
			return getRetention();
		}
		return oldBackupSet.getRetention();
	}

	/**
	 * Returns formatted text rather than the number, through SizeFormatter.
	 */
	public String getTransferSize()
	{
		return SizeFormatter.formatSize(transferSize, 1);
	}

	/**
	 * Compares the formatted strings, so two sizes count as changed only when their formatted text
	 * differs.
	 */
	public boolean getTransferSizeChanged()
	{
		if (oldBackupSet == null)
		{
			return false;
		}
		return !getTransferSize().equals(oldBackupSet.getTransferSize());
	}

	public String getTransferSizeOld()
	{
		if (oldBackupSet == null)
		{
			return getTransferSize();
		}
		return oldBackupSet.getTransferSize();
	}

	public GetSettingChangeReportForm$BackupSetBean$CommandBean[] getPreCmds()
	{
		return preCmds.toArray(new GetSettingChangeReportForm$BackupSetBean$CommandBean[0]);
	}

	/**
	 * Same length-then-position comparison as the other lists, applied to the commands run before
	 * a backup.
	 */
	public boolean getPreCmdsChanged()
	{
		if (oldBackupSet == null)
		{
			return false;
		}

		if (oldBackupSet.getPreCmds().length != preCmds.size())
		{
			return true;
		}

		int i = 0;
		GetSettingChangeReportForm$BackupSetBean$CommandBean command;
		Iterator iter = preCmds.iterator();

		while(iter.hasNext())
		{
			command = (GetSettingChangeReportForm$BackupSetBean$CommandBean)iter.next();

			if (!command.equals(oldBackupSet.getPreCmds()[i]))
			{
				return true;
			}
			i++;
		}
		return false;
	}

	public GetSettingChangeReportForm$BackupSetBean$CommandBean[] getPreCmdsOld()
	{
		if (oldBackupSet == null)
		{
			return getPreCmds();
		}
		return oldBackupSet.getPreCmds();
	}

	public GetSettingChangeReportForm$BackupSetBean$CommandBean[] getPostCmds()
	{
		return postCmds.toArray(new GetSettingChangeReportForm$BackupSetBean$CommandBean[0]);
	}

	/**
	 * Same comparison applied to the commands run after a backup.
	 */
	public boolean getPostCmdsChanged()
	{
		if (oldBackupSet == null)
		{
			return false;
		}

		if (oldBackupSet.getPostCmds().length != postCmds.size())
		{
			return true;
		}

		int i = 0;
		GetSettingChangeReportForm$BackupSetBean$CommandBean command;
		Iterator iter = postCmds.iterator();

		while(iter.hasNext())
		{
			command = (GetSettingChangeReportForm$BackupSetBean$CommandBean)iter.next();

			if (!command.equals(oldBackupSet.getPostCmds()[i]))
			{
				return true;
			}
			i++;
		}
		return false;
	}

	public GetSettingChangeReportForm$BackupSetBean$CommandBean[] getPostCmdsOld()
	{
		if (oldBackupSet == null)
		{
			return getPostCmds();
		}
		return oldBackupSet.getPostCmds();
	}


	/**
	 * Archive, integrity check, fast backup, sharing and allowed-IP settings have no Changed or
	 * Old accessor, so a report can only show their current values.
	 */
	public GetSettingChangeReportForm$BackupSetBean$ArchiveBean getArchive()
	{
		return archive;
	}

	public GetSettingChangeReportForm$BackupSetBean$IntegrityCheckBean getIntegrityCheck()
	{
		return integrityCheck;
	}

	public GetSettingChangeReportForm$BackupSetBean$FastBackupBean getFastBackup()
	{
		return fastBackup;
	}

	/**
	 * Throws NullPointerException if the constructor was given a null sharing list.
	 */
	public GetSettingChangeReportForm$BackupSetBean$SharingBean[] getSharings()
	{
		return sharings.toArray(new GetSettingChangeReportForm$BackupSetBean$SharingBean[0]);
	}

	public GetSettingChangeReportForm$BackupSetBean$AllowedIPBean[] getAllowedIPs()
	{
		return allowedIPs.toArray(new GetSettingChangeReportForm$BackupSetBean$AllowedIPBean[0]);
	}
}

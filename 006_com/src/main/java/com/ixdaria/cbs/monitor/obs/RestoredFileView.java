/*
 * Describes a paged table over the restore-job summary log: column specs, a default column layout,
 * and six prebuilt views that each combine a login/owner filter with a time range. Static fields
 * are set up in declaration order, so the column specs exist before the criteria and columns that
 * reference them, and the views come last. When the base View needs a new view, it calls
 * instantiateView, which goes through createView; that reuses this view's log file and clones the
 * criteria. The overrides at the end give the base class its default views, its column specs and
 * its table name.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryLogFile;

import java.util.ArrayList;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;

public class RestoredFileView extends View
{
	// id
	public static final IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.Number", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.General.Number", null));
	
	/**
	 * The first argument is the numeric ID that getID() later returns. Unlike the ID column, this
	 * one passes STRING_LOGICAL_COMPARATOR, so it can be filtered with string comparisons.
	 */
	public static final IConstant$ColumnSpec loginNameColumnSpec = new IConstant$ColumnSpec(1L, "LoginName","com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.LoginName.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
	public static final IConstant$ColumnSpec ipColumnSpec = new IConstant$ColumnSpec(2L, "IP","com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupJob.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.RestoreJob.Log.IP", null));	
	/**
	 * Rendered as HIDDEN with an empty label, so it is on the page but never shown.
	 * userGroupCriteria still refers to its ID, 3.
	 */
	public static final IConstant$ColumnSpec restoreJobColumnSpec = new IConstant$ColumnSpec(3L, "RestoreJob", "", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));
	/**
	 * Start and end times are typed as STRING with PLAIN format, so they are filtered and
	 * displayed as text rather than as dates.
	 */
	public static final IConstant$ColumnSpec restoreStartTimeColumnSpec =new IConstant$ColumnSpec(4L, "RestoreStartTime",	"jsp.system.manageUser.fileExplorer.jsp.StartTime", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.StartTime", null));	
	public static final IConstant$ColumnSpec restoreEndTimeColumnSpec =new IConstant$ColumnSpec(5L, "RestoreEndTime",	"jsp.system.manageUser.fileExplorer.jsp.EndTime", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.EndTime", null));
	
	/**
	 * Unlike the start and end times, this uses TIMESTAMP with DATE_TIME format and
	 * DATE_LOGICAL_COMPARATOR. It also uses the longer constructor, which spells out link info,
	 * privileges and style.
	 */
	public static final IConstant$ColumnSpec lastAccessTimeColumnSpec = new IConstant$ColumnSpec(6L, "LastAccessTime", "", IConstant$DataType.TIMESTAMP, null, false, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, DATE_LOGICAL_COMPARATOR, null, new LabelInfo("", null), NULL_LINK_INFO, NULL_PRIVILEGES, NULL_PRIVILEGES, EMPTY_STYLE);
	public static final IConstant$ColumnSpec sizeColumnSpec = new IConstant$ColumnSpec(7L, "Size", "com.ixdaria.atl.jsp.test.BackupJobSummaryLogs.BackupSet.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,	new LabelInfo("GLOBAL.RestoreJob.Log.FileSize", null));	
	public static final IConstant$ColumnSpec fileNoColumnSpec = new IConstant$ColumnSpec(8L, "FileNo", "", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));	
	public static final IConstant$ColumnSpec errorCountColumnSpec = new IConstant$ColumnSpec(9L, "ErrorCount", "" , IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));	
	
	
	/**
	 * Has no comparator and an extra trailing false. It is left out of columnSpecs but used in
	 * defaultColumns and, through its ID 10, in userGroupCriteria.
	 */
	public static final IConstant$ColumnSpec ownerColumnSpec = new IConstant$ColumnSpec(10L, "Owner", "GLOBAL.UserProfile.Owner", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null), false);	
	public static final IConstant$ColumnSpec backupSetColumnSpec = new IConstant$ColumnSpec(11L, "BackupSet",  "GLOBAL.BackupSet", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,	new LabelInfo("GLOBAL.BackupSet", null));
	/**
	 * Shares the name "BackupSet" and its label keys with backupSetColumnSpec. Only the ID, 12,
	 * tells the two apart.
	 */
	public static final IConstant$ColumnSpec backupSetDetailColumnSpec = new IConstant$ColumnSpec(12L, "BackupSet",  "GLOBAL.BackupSet", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null,	new LabelInfo("GLOBAL.BackupSet", null));
	public static final IConstant$ColumnSpec destinationColumnSpec = new IConstant$ColumnSpec(13L, "Destination", "com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.Destination.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.Destination.heading", null));
	/**
	 * Shares the name "Destination" with destinationColumnSpec but is rendered as HTML under a
	 * report label. The ID, 14, separates the two.
	 */
	public static final IConstant$ColumnSpec destinationHtmlColumnSpec = new IConstant$ColumnSpec(14L, "Destination", "jsp.obs.access.user.Report", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.Report", null));
	
	
	public static final IConstant$ColumnSpec statusColumnSpec = new IConstant$ColumnSpec(15L, "Status", "com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.Status.desc", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.test.RestoreJobSummaryLogs.Status.heading", null));
	
	/**
	 * getColumnsSpec returns this array. Its order does not follow the IDs (restoreJob, 3, comes
	 * before ip, 2). It leaves out idColumnSpec and ownerColumnSpec.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = 
	{
		loginNameColumnSpec,
		restoreJobColumnSpec,
		ipColumnSpec,
		restoreStartTimeColumnSpec,
		restoreEndTimeColumnSpec,		
		lastAccessTimeColumnSpec,
		sizeColumnSpec,
		fileNoColumnSpec,
		errorCountColumnSpec,		
		backupSetColumnSpec,
		backupSetDetailColumnSpec,
		destinationColumnSpec,
		destinationHtmlColumnSpec,	
		statusColumnSpec
	};
	
	/**
	 * Receives the login-name spec itself plus the IDs of login name (1), owner (10) and restore
	 * job (3). The filter choice is EQUALS, with TRUE_CRITERIA passed in both criteria slots.
	 */
	public static final IConstant$Criteria userGroupCriteria = new AdminFilterCriteria(loginNameColumnSpec, loginNameColumnSpec.getID(), ownerColumnSpec.getID(), restoreJobColumnSpec.getID(), true, new IConstant$FilterChoice("jsp.obs.access.user.UserGroup", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));
	
	/**
	 * Each group criterion ANDs the login/owner filter with one inherited time-range constant, so
	 * a row must pass both. The six instances differ only in that second operand.
	 */
	public static final IConstant$GroupCriteria todayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, userGroupCriteria, TODAY_VIEW_CRITERIA);
	public static final IConstant$GroupCriteria yesterdayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, userGroupCriteria, YESTERDAY_VIEW_CRITERIA);
	public static final IConstant$GroupCriteria thisWeekCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, userGroupCriteria, THIS_WEEK_VIEW_CRITERIA);
	public static final IConstant$GroupCriteria lastWeekCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, userGroupCriteria, LAST_WEEK_VIEW_CRITERIA);
	public static final IConstant$GroupCriteria thisMonthCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, userGroupCriteria, THIS_MONTH_VIEW_CRITERIA);
	public static final IConstant$GroupCriteria lastMonthCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, userGroupCriteria, LAST_MONTH_VIEW_CRITERIA);	

	/**
	 * Every view made in this class shares this array. The ID column is the only one with its two
	 * flags set the other way round (false, true). Owner and ID appear here but are missing from
	 * columnSpecs. Last access time, file number, error count and the backup-set detail column are
	 * not shown by default.
	 */
	public static final IConstant$Column[] defaultColumns =
	{
		new IConstant$Column(idColumnSpec, false, true),
		new IConstant$Column(loginNameColumnSpec, true, false),
		new IConstant$Column(ownerColumnSpec,true, false),
		new IConstant$Column(backupSetColumnSpec,true, false),		
		new IConstant$Column(destinationColumnSpec,true, false),		
		new IConstant$Column(restoreStartTimeColumnSpec, true, false),
		new IConstant$Column(restoreEndTimeColumnSpec, true, false),
		new IConstant$Column(sizeColumnSpec,true, false),
		new IConstant$Column(ipColumnSpec,true, false),		
		new IConstant$Column(statusColumnSpec, true, false),
		new IConstant$Column(destinationHtmlColumnSpec,true, false),		
		new IConstant$Column(restoreJobColumnSpec,true, false)
	};	
	
	
    /**
     * IDs come from -SEQ.next(), so each prebuilt view gets a distinct negative ID. Building these
     * views calls ServerContext.getInstance() while this class initialises, so the server context
     * must be usable before RestoredFileView is first loaded.
     */
    public static final RestoredFileView todayView = new RestoredFileView(-SEQ.next(), "Today", "GLOBAL.DateTime.Today", ServerContext.getInstance().getRestoreJobSummaryLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, todayCriteria,
            "PUBLIC_ACCESS", true, false, defaultColumns);
    public static final RestoredFileView yesterdayView = new RestoredFileView(-SEQ.next(), "Yesterday", "GLOBAL.DateTime.Yesterday", ServerContext.getInstance().getRestoreJobSummaryLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, yesterdayCriteria,
            "PUBLIC_ACCESS", true, false, defaultColumns);
    public static final RestoredFileView thisWeekView = new RestoredFileView(-SEQ.next(), "This Week", "jsp.system.dashboard.ThisWeek", ServerContext.getInstance().getRestoreJobSummaryLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, thisWeekCriteria,
            "PUBLIC_ACCESS", true, false, defaultColumns);
    public static final RestoredFileView lastWeekView = new RestoredFileView(-SEQ.next(), "Last Week", "jsp.system.dashboard.LastWeek", ServerContext.getInstance().getRestoreJobSummaryLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, lastWeekCriteria,
            "PUBLIC_ACCESS", true, false, defaultColumns);
    public static final RestoredFileView thisMonthView = new RestoredFileView(-SEQ.next(), "This Month", "jsp.system.dashboard.ThisMonth", ServerContext.getInstance().getRestoreJobSummaryLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, thisMonthCriteria,
            "PUBLIC_ACCESS", true, false, defaultColumns);
    public static final RestoredFileView lastMonthView = new RestoredFileView(-SEQ.next(), "Last Month", "jsp.system.dashboard.LastMonth", ServerContext.getInstance().getRestoreJobSummaryLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, lastMonthCriteria,
            "PUBLIC_ACCESS", true, false, defaultColumns);
    
    
    /**
     * The order here is the order in which the default views are listed, from today back to last
     * month.
     */
    public static final RestoredFileView[] views =
    {
        todayView, yesterdayView, thisWeekView, lastWeekView, thisMonthView, lastMonthView
    };
    
	/**
	 * Built from views, so it has to be declared after views. The same six objects are reached
	 * through both fields.
	 */
	public static final ArrayList<RestoredFileView> viewList = toArrayList(views);
	
    /**
     * Returns the static array itself, so any change a caller makes to it changes the default
     * views of every instance.
     */
    public RestoredFileView[] getViews()
    {
        return views;
    }
	
	/**
	 * Passes columns to super ahead of accessType, which is a different order from this signature.
	 * The last super argument, extraFilter, is always null here.
	 */
	public RestoredFileView(long id, String name, String label, RestoreJobSummaryLogFile logFile, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean isEditable, boolean isReadOnly, IConstant$Column ... columns)
	{
		super(id, name, label, logFile, itemsPerPage, criteria, columns, accessType, isEditable, isReadOnly, null);			
	}
	
	/**
	 * Reuses the log file held by this view, cast to RestoreJobSummaryLogFile, and ignores
	 * extraFilter. It passes a clone of the criteria, not the same instance, so a null criteria
	 * throws NullPointerException.
	 */
	protected RestoredFileView createView(long id, String name, String label, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean isEditable, boolean isReadOnly, IConstant$Criteria extraFilter, IConstant$Column[] columns)
	{
		return new RestoredFileView(id, name, label, (RestoreJobSummaryLogFile)logFile, itemsPerPage, criteria.clone(), accessType, isEditable, isReadOnly, columns);
	}	
	
	/**
	 * Only forwards to createView. The base class gets a plain View, while code inside this class
	 * can call createView for the narrower type.
	 */
	@Override
	protected View instantiateView(long id, String name, String label, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean isEditable, boolean isReadOnly, IConstant$Criteria extraFilter, IConstant$Column[] columns)
	{
		return createView(id, name, label, itemsPerPage, criteria, accessType, isEditable, isReadOnly, extraFilter, columns);
	}	
	
	/**
	 * Returns the same six static views whichever instance is asked.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}
	
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}
	
	/**
	 * A fixed name, identical for all instances and independent of each view's name or label.
	 */
	@Override
	public String getTableName()
	{
		return "RestoredFileView";
	}
	
	
}

/*
 * Defines the SNMP log table: its column specs, filters on those columns, and six preset views
 * over the server's SNMP log file, one per date range. Each preset ANDs a trap-type filter, a
 * user-group filter and an inherited date-range criteria. Every field is static and built at class
 * load in declaration order, so a field can only use fields declared above it; one placed below
 * would still be null. createView hands its arguments to cloneView, which builds a new view with a
 * cloned criteria.
 */
package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.monitor.obs.AdminFilterCriteria;
import com.ixdaria.obs.core.dbs.admin.SnmpLogFile;

import java.util.ArrayList;

public class SnmpLogView extends View
{
	/**
	 * Column id 0 holds a long. It appears in DISPLAY_COLUMNS but not in ALL_COLUMNS_SPEC, so
	 * getColumnsSpec never returns it.
	 */
	public final static IConstant$ColumnSpec ID_SPEC = new IConstant$ColumnSpec(0, "ID", "GLOBAL.General.Number", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.General.Number", null));
	/**
	 * The column id comes from the inherited TIMESTAMP_COL_SPEC_ID rather than a literal like the
	 * other specs.
	 */
	public final static IConstant$ColumnSpec TIMESTAMP_SPEC = new IConstant$ColumnSpec(TIMESTAMP_COL_SPEC_ID, "Timestamp", "jsp.system.log.systemLog.jsp.Timestamp", IConstant$DataType.TIMESTAMP, null, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.log.systemLog.jsp.Timestamp", null));
	public final static IConstant$ColumnSpec LOGIN_NAME_SPEC = new IConstant$ColumnSpec(2, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
	/**
	 * This is the only spec here with a trailing false argument. Like ID_SPEC it is displayed but
	 * left out of ALL_COLUMNS_SPEC, and its id is passed to USER_GROUP_CRITERIA.
	 */
	public final static IConstant$ColumnSpec OWNER_SPEC = new IConstant$ColumnSpec(3, "Owner", "GLOBAL.UserProfile.Owner", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null), false);
	public final static IConstant$ColumnSpec TRAP_SPEC = new IConstant$ColumnSpec(4, "Trap", "jsp.obs.monitor.snmp.Trap", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.obs.monitor.snmp.Trap", null));
	public final static IConstant$ColumnSpec TYPE_SPEC = new IConstant$ColumnSpec(5, "Type", "GLOBAL.BackupJob.BackupLog.Type", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.BackupJob.BackupLog.Type", null));
	public final static IConstant$ColumnSpec OID_SPEC = new IConstant$ColumnSpec(6, "Oid", "jsp.obs.monitor.snmp.OID", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.obs.monitor.snmp.OID", null));
	public final static IConstant$ColumnSpec MESSAGE_SPEC = new IConstant$ColumnSpec(7, "Message", "jsp.system.log.systemLog.jsp.Message", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));

	/**
	 * getColumnsSpec returns the specs in this array order, not in id order: trap (4), then oid
	 * (6), then type (5).
	 */
	public final static IConstant$ColumnSpec[] ALL_COLUMNS_SPEC = new IConstant$ColumnSpec[]
	{
		TIMESTAMP_SPEC,
		LOGIN_NAME_SPEC,
		TRAP_SPEC,
		OID_SPEC,
		TYPE_SPEC,
		MESSAGE_SPEC,
	};
	
	/**
	 * Filters the Type column through FilterCriteria.isMatch. The first choice uses TRUE_CRITERIA
	 * for both parameters. Each of the others carries one level string. Example: picking the
	 * "error" choice keeps only rows whose type text equals SnmpLogFile.toDisplayLevel("error").
	 */
	public final static IConstant$Criteria TRAP_TYPE_CRITERIA = new FilterCriteria(TYPE_SPEC,
		new IConstant$FilterChoice("GLOBAL.BackupJob.BackupLog.Type", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA), 
		new IConstant$FilterChoice("GLOBAL.BackupJob.BackupLog.InfoType", null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("info"), null),
		new IConstant$FilterChoice("jsp.obs.access.user.settings.winEventLog.logType.Warning", null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("warn"), null),
		new IConstant$FilterChoice("GLOBAL.BackupJob.BackupLog.ErrorType", null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("error"), null)
	);

	/**
	 * Passes the ids of the login and owner columns, plus the id read from the inherited
	 * TIMESTAMP_COL_SPEC rather than from TIMESTAMP_SPEC, with the flag true. AdminLogView's user
	 * criteria passes -1 ids and false instead.
	 */
	public final static IConstant$Criteria USER_GROUP_CRITERIA = new AdminFilterCriteria(LOGIN_NAME_SPEC, LOGIN_NAME_SPEC.getID(), OWNER_SPEC.getID(), TIMESTAMP_COL_SPEC.getID(), true,
		new IConstant$FilterChoice("jsp.obs.access.user.UserGroup", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

	/**
	 * The six group criteria differ only in their third, inherited date criteria. All six share
	 * the same TRAP_TYPE_CRITERIA and USER_GROUP_CRITERIA objects, which is why cloneView clones
	 * the criteria it is given.
	 */
	public final static IConstant$GroupCriteria TODAY_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, TRAP_TYPE_CRITERIA, USER_GROUP_CRITERIA,
		TODAY_VIEW_CRITERIA);

	public final static IConstant$GroupCriteria YESTERDAY_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, TRAP_TYPE_CRITERIA, USER_GROUP_CRITERIA,
		YESTERDAY_VIEW_CRITERIA);

	public final static IConstant$GroupCriteria THIS_WEEK_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, TRAP_TYPE_CRITERIA, USER_GROUP_CRITERIA,
		THIS_WEEK_VIEW_CRITERIA);

	public final static IConstant$GroupCriteria LAST_WEEK_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, TRAP_TYPE_CRITERIA, USER_GROUP_CRITERIA,
		LAST_WEEK_VIEW_CRITERIA);

	public final static IConstant$GroupCriteria THIS_MONTH_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, TRAP_TYPE_CRITERIA, USER_GROUP_CRITERIA,
		THIS_MONTH_VIEW_CRITERIA);

	public final static IConstant$GroupCriteria LAST_MONTH_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, TRAP_TYPE_CRITERIA, USER_GROUP_CRITERIA,
		LAST_MONTH_VIEW_CRITERIA);

	/**
	 * The ID column is the only one with its two flags reversed (false, true). Every preset gets
	 * this same array instance.
	 */
	public final static IConstant$Column[] DISPLAY_COLUMNS = new IConstant$Column[]
	{
		new IConstant$Column(ID_SPEC, false, true),
		new IConstant$Column(TIMESTAMP_SPEC, true, false),
		new IConstant$Column(LOGIN_NAME_SPEC, true, false),
		new IConstant$Column(OWNER_SPEC, true, false),
		new IConstant$Column(TRAP_SPEC, true, false),
		new IConstant$Column(TYPE_SPEC, true, false),
		new IConstant$Column(OID_SPEC, true, false),
		new IConstant$Column(MESSAGE_SPEC, true, false),
	};
	
	/**
	 * ServerContext.getInstance().getSnmpLogFile() runs during class initialization. So loading
	 * SnmpLogView needs the server context available, and each preset stays bound to the log file
	 * returned at that moment.
	 */
	public final static SnmpLogView TODAY_LOG_VIEW = new SnmpLogView(-SEQ.next(), "Today", "GLOBAL.DateTime.Today", ServerContext.getInstance().getSnmpLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, TODAY_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DISPLAY_COLUMNS);
	public final static SnmpLogView YESTERDAY_LOG_VIEW = new SnmpLogView(-SEQ.next(), "Yesterday", "GLOBAL.DateTime.Yesterday", ServerContext.getInstance().getSnmpLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, YESTERDAY_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DISPLAY_COLUMNS);
	public final static SnmpLogView THIS_WEEK_LOG_VIEW = new SnmpLogView(-SEQ.next(), "This Week", "jsp.system.dashboard.ThisWeek", ServerContext.getInstance().getSnmpLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, THIS_WEEK_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DISPLAY_COLUMNS);
	public final static SnmpLogView LAST_WEEK_LOG_VIEW = new SnmpLogView(-SEQ.next(), "Last Week", "jsp.system.dashboard.LastWeek", ServerContext.getInstance().getSnmpLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, LAST_WEEK_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DISPLAY_COLUMNS);
	public final static SnmpLogView THIS_MONTH_LOG_VIEW = new SnmpLogView(-SEQ.next(), "This Month", "jsp.system.dashboard.ThisMonth", ServerContext.getInstance().getSnmpLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, THIS_MONTH_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DISPLAY_COLUMNS);
	public final static SnmpLogView LAST_MONTH_LOG_VIEW = new SnmpLogView(-SEQ.next(), "Last Month", "jsp.system.dashboard.LastMonth", ServerContext.getInstance().getSnmpLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, LAST_MONTH_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DISPLAY_COLUMNS);

	/**
	 * getAllViews and getDefaultViews return this array itself. Writing into it would change the
	 * presets for every caller.
	 */
	public final static SnmpLogView[] ALL_VIEWS = new SnmpLogView[]
	{
		TODAY_LOG_VIEW,
		YESTERDAY_LOG_VIEW,
		THIS_WEEK_LOG_VIEW,
		LAST_WEEK_LOG_VIEW,
		THIS_MONTH_LOG_VIEW,
		LAST_MONTH_LOG_VIEW,
	};

	/**
	 * Must be declared after ALL_VIEWS, because the inherited toArrayList reads that array at
	 * class load.
	 */
	public final static ArrayList<SnmpLogView> ALL_VIEWS_LIST = toArrayList(ALL_VIEWS); 
		
	/**
	 * The columns go to the superclass after the criteria rather than last, and the trailing
	 * superclass argument is always null here.
	 */
	public SnmpLogView(
		long id, String name, String label, SnmpLogFile logFile, int viewItemsPerPage, IConstant$Criteria criteria, String whoCanSeeIt, boolean bEnabled, boolean bDeleted, IConstant$Column... _columns)
	{
		super(id, name, label, logFile, viewItemsPerPage, criteria, _columns, whoCanSeeIt, bEnabled, bDeleted, null);
	}
	
	/**
	 * Returns the same static presets no matter which instance it is called on.
	 */
	public SnmpLogView[] getAllViews()
	{
		return ALL_VIEWS;
	}
		
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return ALL_COLUMNS_SPEC;
	}
	
	/**
	 * Each view class supplies its own name; AdminLogView answers "ShowAdminLogView".
	 */
	@Override
	public String getTableName()
	{
		return "ShowSnmpLogView";
	}
	
	/**
	 * The log file is not a parameter but the al_ field, cast to SnmpLogFile, so a copy reads
	 * whatever al_ holds. The cast throws ClassCastException if al_ holds another type.
	 */
	protected SnmpLogView cloneView(long _id, String _name, String _label, int _viewItemsPerPage, IConstant$Criteria _criteria, String _whoCanSeeIt, boolean _bEnabled, boolean _bDeleted, IConstant$Criteria _previousViewCriteria, IConstant$Column[] _columns)
	{
		return new SnmpLogView(_id, _name, _label, (SnmpLogFile) al_, _viewItemsPerPage, _criteria.clone(), _whoCanSeeIt, _bEnabled, _bDeleted, _columns);
	}

	/**
	 * The View hook for building a view from edited settings. It forwards every argument
	 * unchanged, so cloneView's criteria cloning applies here too.
	 */
	@Override
	protected View createView(long _id, String _name, String _label, int _viewItemsPerPage, IConstant$Criteria _criteria, String _whoCanSeeIt, boolean _bEnabled, boolean _bDeleted, IConstant$Criteria _previousViewCriteria, IConstant$Column[] _columns)
	{
		return cloneView(_id, _name, _label, _viewItemsPerPage, _criteria, _whoCanSeeIt, _bEnabled, _bDeleted, _previousViewCriteria, _columns);
	}
	
	/**
	 * The defaults are exactly the six date-range presets.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getAllViews();
	}
}

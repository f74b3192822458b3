/*
 * Defines the admin log table over the server's admin log file: its column specs, a user filter, a
 * type filter and six preset views. Each preset ANDs the two filters with one inherited date-range
 * criteria. Every field is static and built at class load in declaration order, so reordering them
 * can leave a field reading null. createView forwards to cloneView, which builds a new view with a
 * cloned criteria on this view's dataManager.
 */
package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.atl.jsp.AtlLogFile;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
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
import com.ixdaria.cbs.monitor.obs.AdminScopeCriteria; // AdminFilterCriteria: the admin-scope login criteria (same ctor: column, 3 column ids, group flag, choices)
import com.ixdaria.cbs.monitor.obs.ExactValueCriteria; // ChoiceCriteria2: the exact type-choice criteria SystemLogView's type filter uses
import com.ixdaria.cbs.monitor.obs.SystemLogView;

import java.util.ArrayList;

public class AdminLogView extends View
{
	/**
	 * Id 0 is in neither spec array; only DISPLAY_COLUMNS uses it, with its two flags reversed.
	 */
	public final static IConstant$ColumnSpec ID_SPEC = new IConstant$ColumnSpec(0, "ID", "GLOBAL.General.Number", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("GLOBAL.General.Number", null));
	public final static IConstant$ColumnSpec TIMESTAMP_SPEC = new IConstant$ColumnSpec(TIMESTAMP_COL_SPEC_ID, "Timestamp", "jsp.system.log.systemLog.jsp.Timestamp", IConstant$DataType.TIMESTAMP, null, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.log.systemLog.jsp.Timestamp", null));
	public final static IConstant$ColumnSpec SYS_USER_SPEC = new IConstant$ColumnSpec(2, "SysUser", "jsp.system.log.systemLog.jsp.SysUser", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.log.systemLog.jsp.SysUser", null));
	public final static IConstant$ColumnSpec MESSAGE_SPEC = new IConstant$ColumnSpec(3, "Message", "jsp.system.log.systemLog.jsp.Message", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));
	/**
	 * The spec ids (timestamp, 2, 3, 4) follow this declaration order, but DISPLAY_COLUMNS shows
	 * type before message.
	 */
	public final static IConstant$ColumnSpec TYPE_SPEC = new IConstant$ColumnSpec(4, "Type", "jsp.system.log.systemLog.jsp.Type", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.log.systemLog.jsp.Type", null));

	public final static IConstant$ColumnSpec[] ALL_COLUMNS_SPEC = new IConstant$ColumnSpec[]
	{
		TIMESTAMP_SPEC,
		SYS_USER_SPEC,
		MESSAGE_SPEC,
		TYPE_SPEC,
	};

	/**
	 * Drops SYS_USER_SPEC from ALL_COLUMNS_SPEC and keeps the other three specs in the same order.
	 */
	public final static IConstant$ColumnSpec[] SUMMARY_COLUMNS_SPEC = new IConstant$ColumnSpec[]
	{
		TIMESTAMP_SPEC,
		MESSAGE_SPEC,
		TYPE_SPEC,
	};

	/**
	 * Filters the SysUser column with -1 for all three column ids and the flag false, unlike
	 * SnmpLogView, which passes real column ids and true.
	 */
	public final static IConstant$Criteria USER_CRITERIA = new AdminScopeCriteria(SYS_USER_SPEC, -1, -1, -1, false, 
		new IConstant$FilterChoice("GLOBAL.UserProfile.LoginName", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));
			
	/**
	 * Calling SystemLogView.createTypeFilterChoices() here initializes SystemLogView during this
	 * class's load. Its choices are built once and shared by every preset.
	 */
	public final static IConstant$Criteria TYPE_CRITERIA = new ExactValueCriteria(TYPE_SPEC, SystemLogView.createTypeFilterChoices()); // getTypeChoices(true): its type filter choices, match-all first

	/**
	 * All six groups share the same USER_CRITERIA and TYPE_CRITERIA objects; only the third,
	 * inherited date criteria differs between them.
	 */
	public final static IConstant$GroupCriteria TODAY_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, USER_CRITERIA, TYPE_CRITERIA,
		TODAY_VIEW_CRITERIA);

	public final static IConstant$GroupCriteria YESTERDAY_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, USER_CRITERIA, TYPE_CRITERIA,
		YESTERDAY_VIEW_CRITERIA);

	public final static IConstant$GroupCriteria THIS_WEEK_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, USER_CRITERIA, TYPE_CRITERIA,
		THIS_WEEK_VIEW_CRITERIA);

	public final static IConstant$GroupCriteria LAST_WEEK_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, USER_CRITERIA, TYPE_CRITERIA,
		LAST_WEEK_VIEW_CRITERIA);

	public final static IConstant$GroupCriteria THIS_MONTH_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, USER_CRITERIA, TYPE_CRITERIA,
		THIS_MONTH_VIEW_CRITERIA);

	public final static IConstant$GroupCriteria LAST_MONTH_GROUP_CRITERIA = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, USER_CRITERIA, TYPE_CRITERIA,
		LAST_MONTH_VIEW_CRITERIA);

	/**
	 * SYS_USER_SPEC is filtered on and listed in ALL_COLUMNS_SPEC but is not displayed. The
	 * displayed order is timestamp, type, message.
	 */
	public final static IConstant$Column[] DISPLAY_COLUMNS = new IConstant$Column[]
	{
		new IConstant$Column(ID_SPEC, false, true),
		new IConstant$Column(TIMESTAMP_SPEC, true, false),
		new IConstant$Column(TYPE_SPEC, true, false),
		new IConstant$Column(MESSAGE_SPEC, true, false),
	};
		
	/**
	 * getAdminLogFile() runs when the class loads, so each preset keeps the admin log file that
	 * existed at that time. The constructor accepts any AtlLogFile.
	 */
	public final static AdminLogView TODAY_LOG_VIEW = new AdminLogView(-SEQ.next(), "Today", "GLOBAL.DateTime.Today", ServerContext.getInstance().getAdminLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, TODAY_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DISPLAY_COLUMNS);
	public final static AdminLogView YESTERDAY_LOG_VIEW = new AdminLogView(-SEQ.next(), "Yesterday", "GLOBAL.DateTime.Yesterday", ServerContext.getInstance().getAdminLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, YESTERDAY_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DISPLAY_COLUMNS);
	public final static AdminLogView THIS_WEEK_LOG_VIEW = new AdminLogView(-SEQ.next(), "This Week", "jsp.system.dashboard.ThisWeek", ServerContext.getInstance().getAdminLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, THIS_WEEK_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DISPLAY_COLUMNS);
	public final static AdminLogView LAST_WEEK_LOG_VIEW = new AdminLogView(-SEQ.next(), "Last Week", "jsp.system.dashboard.LastWeek", ServerContext.getInstance().getAdminLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, LAST_WEEK_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DISPLAY_COLUMNS);
	public final static AdminLogView THIS_MONTH_LOG_VIEW = new AdminLogView(-SEQ.next(), "This Month", "jsp.system.dashboard.ThisMonth", ServerContext.getInstance().getAdminLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, THIS_MONTH_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DISPLAY_COLUMNS);
	public final static AdminLogView LAST_MONTH_LOG_VIEW = new AdminLogView(-SEQ.next(), "Last Month", "jsp.system.dashboard.LastMonth", ServerContext.getInstance().getAdminLogFile(), DEFAULT_ITEMS_PER_LOG_PAGE, LAST_MONTH_GROUP_CRITERIA, "PUBLIC_ACCESS", true, false, DISPLAY_COLUMNS);

	/**
	 * getAllViews and getDefaultViews both hand out this array itself. Writing into it would alter
	 * the presets for every caller.
	 */
	public final static AdminLogView[] ALL_VIEWS = new AdminLogView[]
	{
		TODAY_LOG_VIEW,
		YESTERDAY_LOG_VIEW,
		THIS_WEEK_LOG_VIEW,
		LAST_WEEK_LOG_VIEW,
		THIS_MONTH_LOG_VIEW,
		LAST_MONTH_LOG_VIEW,
	};
	
	/**
	 * Must stay below ALL_VIEWS, because the inherited toArrayList reads that array during class
	 * initialization.
	 */
	public final static ArrayList<AdminLogView> ALL_VIEWS_LIST = toArrayList(ALL_VIEWS); 
		
	/**
	 * The columns are passed to the superclass after the criteria, and the trailing superclass
	 * argument is null.
	 */
	public AdminLogView(
		long id, String name, String label, AtlLogFile logFile, int viewItemsPerPage, IConstant$Criteria criteria, String whoCanSeeIt, boolean bEnabled, boolean bDeleted, IConstant$Column..._columns)
	{
		super(id, name, label, logFile, viewItemsPerPage, criteria, _columns, whoCanSeeIt, bEnabled, bDeleted, null);
	}
	
	/**
	 * Returns the same static presets whichever instance it is called on.
	 */
	public AdminLogView[] getAllViews()
	{
		return ALL_VIEWS;
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return ALL_COLUMNS_SPEC;
	}
	
	/**
	 * The name differs per view class; SnmpLogView answers "ShowSnmpLogView".
	 */
	@Override
	public String getTableName()
	{
		return "ShowAdminLogView";
	}
	
	/**
	 * The criteria is cloned because the static presets share criteria objects; editing an
	 * uncloned copy would change every preset. The log file comes from this view, so a copy always
	 * reads the same file as its source (al_, in no file: the view's own data manager, the log file the constructor passed up).
	 */
	protected AdminLogView cloneView(long _id, String _name, String _label, int _viewItemsPerPage, IConstant$Criteria _criteria, String _whoCanSeeIt, boolean _bEnabled, boolean _bDeleted, IConstant$Criteria _previousViewCriteria, IConstant$Column[] _columns)
	{
		// The cast throws ClassCastException if dataManager holds anything other than an
		// AtlLogFile.
		return new AdminLogView(_id, _name, _label, (AtlLogFile) dataManager, _viewItemsPerPage, _criteria.clone(), _whoCanSeeIt, _bEnabled, _bDeleted, _columns);
	}

	/**
	 * Forwards every argument to cloneView unchanged, so views built from edited settings also get
	 * a cloned criteria.
	 */
	@Override
	protected View createView(long _id, String _name, String _label, int _viewItemsPerPage, IConstant$Criteria _criteria, String _whoCanSeeIt, boolean _bEnabled, boolean _bDeleted, IConstant$Criteria _previousViewCriteria, IConstant$Column[] _columns)
	{
		return cloneView(_id, _name, _label, _viewItemsPerPage, _criteria, _whoCanSeeIt, _bEnabled, _bDeleted, _previousViewCriteria, _columns);
	}
	
	/**
	 * The defaults are the six date-range presets in ALL_VIEWS order, today first.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getAllViews();
	}
}

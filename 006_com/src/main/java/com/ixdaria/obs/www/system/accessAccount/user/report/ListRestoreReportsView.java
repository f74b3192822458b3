/*
 * Describes the restore-report listing as a View over the table BOCResponseTable. Nine column
 * specs describe the fields, and seven of them form the column list that getColumnsSpec returns.
 * Six prebuilt views reuse those specs in one column order and differ only in title. The framework
 * gets new instances through buildView, which passes to createView, and both always bind the table
 * to TABLE_NAME. Static fields must keep their declared order, because each initializer reads
 * fields declared above it.
 */
package com.ixdaria.obs.www.system.accessAccount.user.report;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.obs.www.system.groupPolicy.policyGroup.atl.preemptedBSets.ListPreemptedBSetsView;

import java.sql.Connection;
import java.util.ArrayList;

public class ListRestoreReportsView extends View
{
	/**
	 * Spec index 0 uses the HIDDEN component, so the row ID is carried with each row without being
	 * rendered as text; like every spec here it is typed LONG, sortable both ways and compared
	 * with NUMBER_LOGICAL_COMPARATOR.
	 */
	public final static IConstant$ColumnSpec ID_COL_SPEC =
		new IConstant$ColumnSpec(0, "ID", "jsp.system.accessAccount.user.report.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.accessAccount.user.report.BackupSet", null));

	/**
	 * The group specs at indexes 1 and 4 are left out of COLS_SPEC; they are used only as the
	 * third argument when the image and name columns are built, so each image/name pair is tied to
	 * one shared Backup Set or Destination spec.
	 */
	public final static IConstant$ColumnSpec BACKUP_SET_GROUP_COL_SPEC =
		new IConstant$ColumnSpec(1, "Backup Set", "jsp.system.accessAccount.user.report.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.accessAccount.user.report.BackupSet", null));

	/**
	 * The image map comes from ListPreemptedBSetsView during this class's static initialization,
	 * so that class is initialized first and any failure there stops this one from loading.
	 */
	public final static IConstant$ColumnSpec BACKUP_SET_IMAGE_COL_SPEC =
		new IConstant$ColumnSpec(2, "Backup Set", "jsp.system.accessAccount.user.report.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.accessAccount.user.report.BackupSet", null), ListPreemptedBSetsView.getBSetTypeImages());

	public final static IConstant$ColumnSpec BACKUP_SET_NAME_COL_SPEC =
		new IConstant$ColumnSpec(3, "Backup Set", "jsp.system.accessAccount.user.report.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.accessAccount.user.report.BackupSet", null));

	public final static IConstant$ColumnSpec DESTINATION_GROUP_COL_SPEC =
		new IConstant$ColumnSpec(4, "Destination", "jsp.system.accessAccount.user.report.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.accessAccount.user.report.Destination", null));

	/**
	 * Destination images are taken from ListBackupReportsView in the same way, at class
	 * initialization time.
	 */
	public final static IConstant$ColumnSpec DESTINATION_IMAGE_COL_SPEC =
		new IConstant$ColumnSpec(5, "Destination", "jsp.system.accessAccount.user.report.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.accessAccount.user.report.Destination", null), ListBackupReportsView.getDestinationTypeImages());

	public final static IConstant$ColumnSpec DESTINATION_NAME_COL_SPEC =
		new IConstant$ColumnSpec(6, "Destination", "jsp.system.accessAccount.user.report.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.accessAccount.user.report.Destination", null));

	/**
	 * The displayed text is Completion, while the resource and label keys end in Job.
	 */
	public final static IConstant$ColumnSpec JOB_COL_SPEC =
		new IConstant$ColumnSpec(7, "Completion", "jsp.system.accessAccount.user.report.Job", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.accessAccount.user.report.Job", null));

	public final static IConstant$ColumnSpec STATUS_COL_SPEC =
		new IConstant$ColumnSpec(8, "Status", "jsp.system.accessAccount.user.report.Status", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.accessAccount.user.report.Status", null));

	/**
	 * Holds specs with indexes 0, 2, 3, 5, 6, 7 and 8, so array position and spec index differ
	 * after the first entry: BACKUP_SET_IMAGE_COL_SPEC has index 2 but sits at position 1.
	 */
	public final static IConstant$ColumnSpec[] COLS_SPEC = { ID_COL_SPEC, BACKUP_SET_IMAGE_COL_SPEC, BACKUP_SET_NAME_COL_SPEC, DESTINATION_IMAGE_COL_SPEC, DESTINATION_NAME_COL_SPEC, JOB_COL_SPEC, STATUS_COL_SPEC };

	/**
	 * Returned by getTableName and wrapped in a StringSQL by the constructor; createView ignores
	 * any other table name, so every view here reads this table.
	 */
	public final static String TABLE_NAME = "BOCResponseTable";

	/**
	 * Each default view gets a negated value from SEQ as its id, a page size of 5, null criteria,
	 * PUBLIC_ACCESS, and true for both valid and editable; with null criteria, nothing in this
	 * declaration restricts rows to the period the title names.
	 */
	public final static ListRestoreReportsView TODAY_VIEW =
		new ListRestoreReportsView(-SEQ.next(),
			"Today",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(ID_COL_SPEC, false, true),
			new IConstant$Column(BACKUP_SET_IMAGE_COL_SPEC, true, BACKUP_SET_GROUP_COL_SPEC),
			new IConstant$Column(BACKUP_SET_NAME_COL_SPEC, true, BACKUP_SET_GROUP_COL_SPEC),
			new IConstant$Column(DESTINATION_IMAGE_COL_SPEC, true, DESTINATION_GROUP_COL_SPEC),
			new IConstant$Column(DESTINATION_NAME_COL_SPEC, true, DESTINATION_GROUP_COL_SPEC),
			new IConstant$Column(JOB_COL_SPEC, true, false),
			new IConstant$Column(STATUS_COL_SPEC, true, false));

	/**
	 * Same column list and settings as TODAY_VIEW; only the title differs.
	 */
	public final static ListRestoreReportsView YESTERDAY_VIEW =
		new ListRestoreReportsView(-SEQ.next(),
			"Yesterday",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(ID_COL_SPEC, false, true),
			new IConstant$Column(BACKUP_SET_IMAGE_COL_SPEC, true, BACKUP_SET_GROUP_COL_SPEC),
			new IConstant$Column(BACKUP_SET_NAME_COL_SPEC, true, BACKUP_SET_GROUP_COL_SPEC),
			new IConstant$Column(DESTINATION_IMAGE_COL_SPEC, true, DESTINATION_GROUP_COL_SPEC),
			new IConstant$Column(DESTINATION_NAME_COL_SPEC, true, DESTINATION_GROUP_COL_SPEC),
			new IConstant$Column(JOB_COL_SPEC, true, false),
			new IConstant$Column(STATUS_COL_SPEC, true, false));

	public final static ListRestoreReportsView THIS_WEEK_VIEW =
		new ListRestoreReportsView(-SEQ.next(),
			"This Week",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(ID_COL_SPEC, false, true),
			new IConstant$Column(BACKUP_SET_IMAGE_COL_SPEC, true, BACKUP_SET_GROUP_COL_SPEC),
			new IConstant$Column(BACKUP_SET_NAME_COL_SPEC, true, BACKUP_SET_GROUP_COL_SPEC),
			new IConstant$Column(DESTINATION_IMAGE_COL_SPEC, true, DESTINATION_GROUP_COL_SPEC),
			new IConstant$Column(DESTINATION_NAME_COL_SPEC, true, DESTINATION_GROUP_COL_SPEC),
			new IConstant$Column(JOB_COL_SPEC, true, false),
			new IConstant$Column(STATUS_COL_SPEC, true, false));

	public final static ListRestoreReportsView LAST_WEEK_VIEW =
		new ListRestoreReportsView(-SEQ.next(),
			"Last Week",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(ID_COL_SPEC, false, true),
			new IConstant$Column(BACKUP_SET_IMAGE_COL_SPEC, true, BACKUP_SET_GROUP_COL_SPEC),
			new IConstant$Column(BACKUP_SET_NAME_COL_SPEC, true, BACKUP_SET_GROUP_COL_SPEC),
			new IConstant$Column(DESTINATION_IMAGE_COL_SPEC, true, DESTINATION_GROUP_COL_SPEC),
			new IConstant$Column(DESTINATION_NAME_COL_SPEC, true, DESTINATION_GROUP_COL_SPEC),
			new IConstant$Column(JOB_COL_SPEC, true, false),
			new IConstant$Column(STATUS_COL_SPEC, true, false));

	public final static ListRestoreReportsView THIS_MONTH_VIEW =
		new ListRestoreReportsView(-SEQ.next(),
			"This Month",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(ID_COL_SPEC, false, true),
			new IConstant$Column(BACKUP_SET_IMAGE_COL_SPEC, true, BACKUP_SET_GROUP_COL_SPEC),
			new IConstant$Column(BACKUP_SET_NAME_COL_SPEC, true, BACKUP_SET_GROUP_COL_SPEC),
			new IConstant$Column(DESTINATION_IMAGE_COL_SPEC, true, DESTINATION_GROUP_COL_SPEC),
			new IConstant$Column(DESTINATION_NAME_COL_SPEC, true, DESTINATION_GROUP_COL_SPEC),
			new IConstant$Column(JOB_COL_SPEC, true, false),
			new IConstant$Column(STATUS_COL_SPEC, true, false));

	/**
	 * Still built from the specs above, so it must stay below them, or the Column constructors
	 * would receive null specs.
	 */
	public final static ListRestoreReportsView LAST_MONTH_VIEW =
		new ListRestoreReportsView(-SEQ.next(),
			"Last Month",
			5,
			null,
			"PUBLIC_ACCESS",
			true,
			true,
			new IConstant$Column(ID_COL_SPEC, false, true),
			new IConstant$Column(BACKUP_SET_IMAGE_COL_SPEC, true, BACKUP_SET_GROUP_COL_SPEC),
			new IConstant$Column(BACKUP_SET_NAME_COL_SPEC, true, BACKUP_SET_GROUP_COL_SPEC),
			new IConstant$Column(DESTINATION_IMAGE_COL_SPEC, true, DESTINATION_GROUP_COL_SPEC),
			new IConstant$Column(DESTINATION_NAME_COL_SPEC, true, DESTINATION_GROUP_COL_SPEC),
			new IConstant$Column(JOB_COL_SPEC, true, false),
			new IConstant$Column(STATUS_COL_SPEC, true, false));

	/**
	 * Must come after all six view fields, since a static array read before they are assigned
	 * would hold nulls; its order is the order getAllViews returns.
	 */
	public final static ListRestoreReportsView[] DEFAULT_VIEWs = { TODAY_VIEW, YESTERDAY_VIEW, THIS_WEEK_VIEW, LAST_WEEK_VIEW, THIS_MONTH_VIEW, LAST_MONTH_VIEW };

	/**
	 * The column varargs come last here but are passed to super before accessType, so the argument
	 * order differs between this constructor and View's.
	 */
	public ListRestoreReportsView(long id, String title, int pageSize, IConstant$Criteria criteria, String accessType, boolean valid, boolean editable, IConstant$Column... columns)
	{
		// The table is always TABLE_NAME; callers cannot choose another source table through this
		// constructor.
		super(id, title, new StringSQL(TABLE_NAME), pageSize, criteria, columns, accessType, valid, editable);
	}

	@Override
	public ListRestoreReportsView[] getDefaultViews()
	{
		// Returns the shared static array itself rather than a copy, so storing into it changes
		// the defaults seen by every later caller, including getAllViews.
		return DEFAULT_VIEWs;
	}

	@Override
	public String getTableName()
	{
		return TABLE_NAME;
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLS_SPEC;
	}

	/**
	 * The tableName and preCriteria arguments are accepted but not passed on: the new view always
	 * uses TABLE_NAME and receives only criteria.
	 */
	protected ListRestoreReportsView createView(long id, String title, String tableName, int pageSize, IConstant$Criteria criteria, String accessType, boolean valid, boolean editable,
                                         IConstant$Criteria preCriteria, IConstant$Column[] cols)
	{
		return new ListRestoreReportsView(id, title, pageSize, criteria, accessType, valid, editable, cols);
	}

	/**
	 * The connection is not used; the result depends only on DEFAULT_VIEWs, so for example a call
	 * always yields six entries in order from Today to Last Month.
	 */
	public static ArrayList<ListRestoreReportsView> getAllViews(Connection conn)
	{
		// A new list is built on each call, so adding or removing entries does not touch
		// DEFAULT_VIEWs, but the elements are the same static view instances.
		ArrayList<ListRestoreReportsView> allViews =
			new ArrayList<ListRestoreReportsView>();

		for (int i = 0; i < DEFAULT_VIEWs.length; i++)
		{
			allViews.add(DEFAULT_VIEWs[i]);
		}

		return allViews;
	}

	/**
	 * The framework's build hook does nothing itself and leaves all construction to createView, so
	 * changing how views are built only needs createView.
	 */
	@Override
	protected View buildView(long id, String title, String tableName, int pageSize, IConstant$Criteria criteria, String accessType, boolean valid, boolean editable, IConstant$Criteria preCriteria,
                      IConstant$Column[] cols)
	{
		return createView(id, title, tableName, pageSize, criteria, accessType, valid, editable, preCriteria, cols);
	}
}

/*
 * Defines a list view over the "RestoreDrillJob" source: a fixed set of column specs, shared
 * filter criteria, and seven preset views that differ only in their name, label key and date
 * criteria. The static fields build on one another in textual order: column specs, then the
 * end-status and user criteria, then one AND group per preset, then the views that use those
 * groups. Six groups add a date-range criteria, while allGroupCriteria has none.
 * buildFilterChoices makes the localized end-status choices, both for the static criteria and for
 * EndStatusCriteria.loadFilterChoices when the locale changes. Views derived through createView
 * get a cloned criteria.
 */
package com.ixdaria.cbs.monitor.obs;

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
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.util.restoredrill.EndStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * List view over the "RestoreDrillJob" source with preset date-range views. Every preset filters
 * by end status and by the user criteria.
 */
public class RestoreDrillJobView extends View {

  /**
   * Column IDs come from nextId++ in textual order, so this must be declared first. loginName gets
   * 0, owner 1 and so on up to report at 11. Inserting a column shifts the IDs of every later one.
   */
  private static long nextId = 0;

  /**
   * loginName, backupSet and report use the HTML UI component; every other column here uses TEXT.
   */
  public static final IConstant$ColumnSpec loginNameColumn = new IConstant$ColumnSpec(nextId++, "LoginName", "GLOBAL.UserProfile.LoginName", IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
      IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));

  /**
   * ownerColumn is the only spec built with the extra trailing boolean argument.
   */
  public static final IConstant$ColumnSpec ownerColumn = new IConstant$ColumnSpec(nextId++, "Owner", "GLOBAL.UserProfile.Owner", IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
      IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null), false);

  /**
   * The label key "GLOBAL.BackupSet" differs from the resource key given two arguments earlier.
   */
  public static final IConstant$ColumnSpec backupSetColumn = new IConstant$ColumnSpec(nextId++, "BackupSet", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
      IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));

  public static final IConstant$ColumnSpec destinationColumn = new IConstant$ColumnSpec(nextId++, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
      IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.Destination", null));

  /**
   * The start and end time columns are typed STRING and use STRING_LOGICAL_COMPARATOR, so filters
   * on them compare text rather than dates.
   */
  public static final IConstant$ColumnSpec startTimeColumn = new IConstant$ColumnSpec(nextId++, "StartTime", "jsp.cbs.obs.report.consolidatedReport.StartTime", IConstant$DataType.STRING, null,
      IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.cbs.obs.report.consolidatedReport.StartTime", null));

  public static final IConstant$ColumnSpec endTimeColumn = new IConstant$ColumnSpec(nextId++, "EndTime", "jsp.system.manageUser.fileExplorer.jsp.EndTime", IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
      IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.EndTime", null));

  public static final IConstant$ColumnSpec durationColumn = new IConstant$ColumnSpec(nextId++, "Duration", "jsp.system.manageUser.fileExplorer.jsp.Duration", IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
      IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.manageUser.fileExplorer.jsp.Duration", null));

  public static final IConstant$ColumnSpec jobVerifiedTillColumn = new IConstant$ColumnSpec(nextId++, "Job Verified Till", "jsp.cbs.obs.report.JobVerifiedTill", IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
      IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.cbs.obs.report.JobVerifiedTill", null));

  /**
   * Size and invalidRatio are the only LONG columns, and the only ones given
   * NUMBER_LOGICAL_COMPARATOR.
   */
  public static final IConstant$ColumnSpec sizeColumn = new IConstant$ColumnSpec(nextId++, "Size", "jsp.cbs.obs.report.Size", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
      NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.cbs.obs.report.Size", null));

  public static final IConstant$ColumnSpec invalidRatioColumn = new IConstant$ColumnSpec(nextId++, "Invalid Ratio", "jsp.cbs.obs.report.InvalidRatio", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
      NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.cbs.obs.report.InvalidRatio", null));

  /**
   * EndStatusCriteria filters on this column (ID 10). Its isMatch compares the cell text to an
   * EndStatus name with equals, so cells must hold the exact enum name.
   */
  public static final IConstant$ColumnSpec endStatusColumn = new IConstant$ColumnSpec(nextId++, "EndStatus", "GLOBAL.BackupJob.Status", IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
      IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupJob.Status", null));

  public static final IConstant$ColumnSpec reportColumn = new IConstant$ColumnSpec(nextId++, "Report", "jsp.obs.access.user.Report", IConstant$DataType.STRING, null, IConstant$Format.PLAIN,
      IConstant$UIComponent.HTML, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.Report", null));

  /**
   * startTimeColumn and endTimeColumn still take IDs 4 and 5 but are not listed. startTimeColumn's
   * ID is still passed to userCriteria.
   */
  public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { ID_COL_SPEC, loginNameColumn, ownerColumn, backupSetColumn, destinationColumn, durationColumn, jobVerifiedTillColumn,
      sizeColumn, invalidRatioColumn, endStatusColumn, reportColumn, };

  /**
   * Declared without an initializer so the static block below can assign it; being final, it must
   * be assigned exactly once.
   */
  public static final IConstant$Criteria endStatusCriteria;

    static {
      // A null locale builds English labels. This block must stay above the group criteria,
      // because static fields initialise in textual order and a later position would leave them
      // holding null.
      endStatusCriteria = new EndStatusCriteria(
          endStatusColumn, 
          buildFilterChoices(null));
    }

  /**
   * Receives the IDs of login name (0), owner (1) and start time (4), plus a default choice whose
   * two params are both TRUE_CRITERIA.
   */
  public static final IConstant$Criteria userCriteria = new AdminScopeCriteria(
    loginNameColumn, 
    loginNameColumn.getID(), 
    ownerColumn.getID(), 
    startTimeColumn.getID(), 
    false,
    new IConstant$FilterChoice("GLOBAL.UserProfile.LoginName", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA)
  );

  /**
   * Every preset shares these same endStatusCriteria and userCriteria instances. A locale change
   * or filter reload on one of them shows in all presets.
   */
  public static final IConstant$GroupCriteria allGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
      endStatusCriteria, 
      userCriteria);

  /**
   * A row appears in this preset only if it passes the status criteria, the user criteria and
   * TODAY_VIEW_CRITERIA. The groups below differ only in that third criteria.
   */
  public static final IConstant$GroupCriteria todayGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
      endStatusCriteria, 
      userCriteria, 
      TODAY_VIEW_CRITERIA);

  public static final IConstant$GroupCriteria yesterdayGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
      endStatusCriteria, 
      userCriteria, 
      YESTERDAY_VIEW_CRITERIA);

  public static final IConstant$GroupCriteria thisWeekGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
      endStatusCriteria, 
      userCriteria, 
      THIS_WEEK_VIEW_CRITERIA);

  public static final IConstant$GroupCriteria lastWeekGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
      endStatusCriteria, 
      userCriteria, 
      LAST_WEEK_VIEW_CRITERIA);

  public static final IConstant$GroupCriteria thisMonthGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
      endStatusCriteria, 
      userCriteria, 
      THIS_MONTH_VIEW_CRITERIA);

  public static final IConstant$GroupCriteria lastMonthGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, 
      endStatusCriteria, 
      userCriteria, 
      LAST_MONTH_VIEW_CRITERIA);

  /**
   * Same order as columnSpecs, with the ID column first and flagged differently from the rest.
   */
  public static final IConstant$Column[] columns = new IConstant$Column[] { new IConstant$Column(ID_COL_SPEC, false, true), new IConstant$Column(loginNameColumn, true, false), new IConstant$Column(ownerColumn, true, false),
      new IConstant$Column(backupSetColumn, true, false), new IConstant$Column(destinationColumn, true, false), 
      new IConstant$Column(durationColumn, true, false), new IConstant$Column(jobVerifiedTillColumn, true, false), new IConstant$Column(sizeColumn, true, false), new IConstant$Column(invalidRatioColumn, true, false),
      new IConstant$Column(endStatusColumn, true, false), new IConstant$Column(reportColumn, true, false), };

  /**
   * IDs are the negation of SEQ.next(), so they depend on the order of these declarations, which
   * creates All first. All seven views share the same columns array, layout and button flags.
   */
  public static final RestoreDrillJobView allView = new RestoreDrillJobView(-SEQ.next(), "All", "jsp.system.log.systemLog.All", FIVE_HUNDRED_ITEMS_PER_PAGE, allGroupCriteria, "PUBLIC_ACCESS", true, false, columns);

  public static final RestoreDrillJobView todayView = new RestoreDrillJobView(-SEQ.next(), "Today", "GLOBAL.DateTime.Today", FIVE_HUNDRED_ITEMS_PER_PAGE, todayGroupCriteria, "PUBLIC_ACCESS", true, false, columns);

  public static final RestoreDrillJobView yesterdayView = new RestoreDrillJobView(-SEQ.next(), "Yesterday", "GLOBAL.DateTime.Yesterday", FIVE_HUNDRED_ITEMS_PER_PAGE, yesterdayGroupCriteria, "PUBLIC_ACCESS", true, false, columns);

  public static final RestoreDrillJobView thisWeekView = new RestoreDrillJobView(-SEQ.next(), "This Week", "jsp.system.dashboard.ThisWeek", FIVE_HUNDRED_ITEMS_PER_PAGE, thisWeekGroupCriteria, "PUBLIC_ACCESS", true, false, columns);

  public static final RestoreDrillJobView lastWeekView = new RestoreDrillJobView(-SEQ.next(), "Last Week", "jsp.system.dashboard.LastWeek", FIVE_HUNDRED_ITEMS_PER_PAGE, lastWeekGroupCriteria, "PUBLIC_ACCESS", true, false, columns);

  public static final RestoreDrillJobView thisMonthView = new RestoreDrillJobView(-SEQ.next(), "This Month", "jsp.system.dashboard.ThisMonth", FIVE_HUNDRED_ITEMS_PER_PAGE, thisMonthGroupCriteria, "PUBLIC_ACCESS", true, false, columns);

  public static final RestoreDrillJobView lastMonthView = new RestoreDrillJobView(-SEQ.next(), "Last Month", "jsp.system.dashboard.LastMonth", FIVE_HUNDRED_ITEMS_PER_PAGE, lastMonthGroupCriteria, "PUBLIC_ACCESS", true, false, columns);

  /**
   * This order, with All last, is what getDefaultViews returns, independent of the order the views
   * were created.
   */
  public static final RestoreDrillJobView[] presetViews = { todayView, yesterdayView, thisWeekView,
      lastWeekView, thisMonthView, lastMonthView, allView };

  /**
   * Holds the same seven views in the same order as presetViews, with All last.
   */
  public static final ArrayList<RestoreDrillJobView> presetViewList = toArrayList(presetViews);

  /**
   * Every view reads the same source, so presets differ only in criteria and labels, not in data
   * origin.
   */
  public RestoreDrillJobView(long id, String name, String labelResource, int itemsPerPage, IConstant$Criteria criteria, String layout, boolean showDistinctButton, boolean showFetchButton,
      IConstant$Column... column) {
    // The super call puts the columns before layout and passes a trailing null, so its argument
    // order differs from this constructor's.
    super(id, name, labelResource, new StringSQL("RestoreDrillJob"), itemsPerPage, criteria, column, layout, showDistinctButton, showFetchButton, null);
  }

  @Override
  public View[] getDefaultViews() {
    // Returns the shared static array itself, so a caller that writes into it changes the defaults
    // for every view.
    return getPresetViews();
  }

  @Override
  protected RestoreDrillJobView createView(long id, String name, String labelResource, int itemsPerPage, IConstant$Criteria criteria, String layout, boolean showDistinctButton,
      boolean showFetchButton, IConstant$Criteria groupCriteria, IConstant$Column[] orderColumn) {
    // Passes every argument through to cloneView, so overriding cloneView changes how each view
    // derived here is built.
    return cloneView(id, name, labelResource, itemsPerPage, criteria, layout, showDistinctButton, showFetchButton, groupCriteria, orderColumn);
  }

  /**
   * The orderColumn array becomes the whole column list of the new view; the static columns array
   * is not reused here.
   */
  protected RestoreDrillJobView cloneView(long id, String name, String labelResource, int itemsPerPage, IConstant$Criteria criteria, String layout, boolean showDistinctButton,
      boolean showFetchButton, IConstant$Criteria groupCriteria, IConstant$Column[] orderColumn) {
    // The criteria is cloned so a derived view can change its filter without altering the shared
    // static instances. A null criteria throws NullPointerException here.
    return new RestoreDrillJobView(
        id, 
        name, 
        labelResource, 
        itemsPerPage, 
        criteria.clone(), 
        layout, 
        showDistinctButton, 
        showFetchButton, 
        orderColumn);
  }

  /**
   * Builds one catch-all status choice plus one choice per EndStatus. With N statuses this gives
   * N+1 choices, sorted by the criteria-param comparator.
   */
  public static IConstant$FilterChoice[] buildFilterChoices(Locale locale) {
    // Collects the choices in a list first, because the count depends on how many EndStatus values
    // exist.
    ArrayList<IConstant$FilterChoice> choices = new ArrayList<IConstant$FilterChoice>();

    // The catch-all choice takes its label from a resource key and uses TRUE_CRITERIA for both
    // params, the same value as userCriteria's default choice.
    choices.add(new IConstant$FilterChoice(
        "GLOBAL.BackupJob.Status", 
        IConstant$LogicalComparator.EQUALS, 
        TRUE_CRITERIA, 
        TRUE_CRITERIA));

    // Adds choices in enum declaration order; the sort below decides their final position.
    for (EndStatus end : EndStatus.values()) {
      // The label is looked up in the given locale, or in English when locale is null, as in the
      // static block. The param is end.name(), which is the value compared to the cell in
      // EndStatusCriteria.isMatch. The second param is null.
      choices.add(new IConstant$FilterChoice(
          "", 
          ObxMessages.MessageBundle.getMessage(Util.getRestoreDrillStatusKey(end.name()), locale != null ? locale : Locale.ENGLISH),
          IConstant$LogicalComparator.EQUALS, 
          new IConstant$CriteriaParam(end.name()),
          null));
    }

    // Choices are ordered by filterChoiceCriteriaParamInKeyComparator, so where the catch-all
    // lands depends on that comparator; it is not necessarily first.
    Collections.sort(choices, SortComparators.filterChoiceCriteriaParamInKeyComparator);
    // Passing a zero-length array makes toArray allocate one of the list's size: with five
    // statuses, for example, it returns six elements.
    return choices.toArray(new IConstant$FilterChoice[0]);
  }

  @Override
  public IConstant$ColumnSpec[] getColumnsSpec() {
    // Returns the shared static array, which leaves out the start and end time columns.
    return columnSpecs;
  }

  @Override
  public String getTableName() {
    // The table name "RestoreDrillJobView" differs from the "RestoreDrillJob" source that the
    // constructor passes to super.
    return "RestoreDrillJobView";
  }

  public RestoreDrillJobView[] getPresetViews() {
    // getDefaultViews also returns this array, so the two methods return the same instance.
    return presetViews;
  }

}

/*
 * A Swing panel that shows a paged backup-set report for a chosen from/to date range. Day, month
 * and year boxes give the two dates. The records-per-page and page boxes choose how many rows each
 * fetch returns and which page to show. Report rows come from the project's ReportManager through
 * fetchReportRows and go into a JBSetTable. The host, backup-set and status filter strings are
 * shared state: column filter changes from the table set them, while refresh and the Go button
 * reset them to ALL before a new query. The MainController constructor has to run the whole
 * initialize sequence before refresh, reloadCurrentPage or layoutSelectArea are usable.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.IntOption;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.ScopedReportManager;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController; // UIContext = MainController (JBackupReportPanel passes its MainController; JBSetTable takes one)
import com.ixdaria.cloudbacko.ui.UIMessages;
import com.ixdaria.cloudbacko.uicomponent.JBSetTable;
import com.ixdaria.cloudbacko.uicomponent.JDateComboBox;
import com.ixdaria.cloudbacko.uicomponent.JMonthComboBox;
import com.ixdaria.cloudbacko.uicomponent.JYearComboBox;
import com.ixdaria.cloudbacko.uicomponent.TableListener;
import com.ixdaria.cloudbacko.uicomponent.TableListenerAdapter;
import com.ixdaria.cloudbacko.uicomponent.table.ReportTableModel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.rpt.AbstractReport.Status;
import com.ixdaria.obx.rpt.ReportRequest;
import com.ixdaria.obx.rpt.ReportRow;
import com.ixdaria.obx.rpt.ReportSection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

public class JBackupBSetTableReportPanel extends JPanel {
  /**
   * Cleared while queryReport empties and refills the page box and set back to true afterwards, so
   * any code that reads it can tell when the page box is being repopulated.
   */
  protected boolean firstLoading = true;
  /** The maximum record of the report */
  protected int maxRecords = Integer.MAX_VALUE;

  /** Identify the host filter when filter by host scheduler */
  protected String hostFilter = "ALL";
  /** Identify the backup set filter when filter by backup set */
  protected String bsetFilter = "ALL";
  /** Identify the status filter when filter by backup status */
  protected String statusFilter = Status.ALL.name();

  /**
   * Choices for the records-per-page box; the first entry (50) is selected at start-up and is also
   * the fallback in getRecordsPerPage.
   */
  protected IntOption[] pageSizeItems = {new IntOption(50), new IntOption(100), new IntOption(200),
      new IntOption(500), new IntOption(1000)};
  /**
   * Placeholder page list: the single "-" item has value -1, which getSelectedPage returns and
   * reloadCurrentPage treats as no page to load.
   */
  protected IntOption[] pageNumberItems = {new IntOption(-1, "-")};

  /**
   * Keys are the month numbers "1" to "12", which getSelectedIndexValue parses back into the month
   * used to build the start and end dates.
   */
  protected ComboItem[] monthItems = {
      new ComboItem("1", UIMessages.bundle.getMessage("JANUARY_SHORT_FORM")),
      new ComboItem("2", UIMessages.bundle.getMessage("FEBRUARY_SHORT_FORM")),
      new ComboItem("3", UIMessages.bundle.getMessage("MARCH_SHORT_FORM")),
      new ComboItem("4", UIMessages.bundle.getMessage("APRIL_SHORT_FORM")),
      new ComboItem("5", UIMessages.bundle.getMessage("MAY_SHORT_FORM")),
      new ComboItem("6", UIMessages.bundle.getMessage("JUNE_SHORT_FORM")),
      new ComboItem("7", UIMessages.bundle.getMessage("JULY_SHORT_FORM")),
      new ComboItem("8", UIMessages.bundle.getMessage("AUGUST_SHORT_FORM")),
      new ComboItem("9", UIMessages.bundle.getMessage("SEPTEMBER_SHORT_FORM")),
      new ComboItem("10", UIMessages.bundle.getMessage("OCTOBER_SHORT_FORM")),
      new ComboItem("11", UIMessages.bundle.getMessage("NOVEMBER_SHORT_FORM")),
      new ComboItem("12", UIMessages.bundle.getMessage("DECEMBER_SHORT_FORM"))};

  /**
   * Replaced in initModels by a range that runs from ten years back to the current year, so
   * setFromDate and setToDate search that range.
   */
  protected IntOption[] yearItems = JYearComboBox.years;

  protected MainController parent;
  protected JBSetTable table;
  protected ReportManager reportManager;

  /**
   * Forwards column filter changes from the table to applyFilters. The column index is passed
   * through so only that column's filter boxes are refreshed.
   */
  protected TableListener tableListener = new TableListenerAdapter() {
    @Override
    public void onFiltersChanged(ArrayList<String> filters, int columnIndex) {
      applyFilters(filters, columnIndex);
    }
  };

  private Box.Filler dummyFiller;
  JIxdariaScrollablePanel scrollablePanel;
  JIxdariaScrollPane scrollPane;
  private JPanel jButtonPanel;
  protected JPanel jContentPanel;
  private JDateComboBox fromDayBox;
  private JIxdariaTextLabel fromLabel;
  private JMonthComboBox fromMonthBox;
  private JPanel jFromPanel;
  private JYearComboBox fromYearBox;
  private JIxdariaButton goButton;
  private JIxdariaTextLabel noRecordsLabel;
  private JIxdariaComboBox pageComboBox;
  private JPanel jPagePanel;
  private JIxdariaTextLabel pageLabel;
  private JIxdariaTextLabel recordsPerPageLabel;
  private JIxdariaComboBox recordsPerPageBox;
  private JPanel jRecordPanel;
  private JPanel jSelectPanel;
  private JPanel jSelectionAreaPanel;
  protected JPanel jShowPagePanel;
  private JPanel jSubmissionAreaPanel;
  private JPanel jTimeIntervalPanel;
  private JDateComboBox toDayBox;
  private JIxdariaTextLabel toLabel;
  private JMonthComboBox toMonthBox;
  private JPanel jToPanel;
  private JYearComboBox toYearBox;

  /**
   * Builds only the widget tree. No models, table, listeners or report manager are set up, so
   * table stays null and querying methods cannot be used on a panel made this way.
   */
  public JBackupBSetTableReportPanel() {
    createComponents();
  }

  public JBackupBSetTableReportPanel(MainController parent) {
    this.parent = parent;

    initialize();
  }

  /**
   * Order matters: initModels needs the components from createComponents, and addListeners needs
   * the table that initModels creates. Any exception, including a missing report manager, is
   * printed and swallowed, so the panel may exist with reportManager still null.
   */
  private void initialize() {
    try {
      createComponents();
      initModels();
      updateLabels();
      addListeners();

      loadReportManager();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Fails fast with a localized message when there is no project info or it has no report manager,
   * instead of leaving a null to fail later inside fetchReportRows.
   */
  private void loadReportManager() {
    final ProjectInfo info = AppContext.getProjectInfo();
    reportManager = info != null ? info.getReportManager() : null;
    if (reportManager == null) {
      throw new RuntimeException(UIMessages.bundle.getMessage("CANNOT_RETRIEVE_REPORT_MANAGER_MSG"));
    }
  }

  /**
   * The table sits inside a plain panel rather than directly in the scroll pane's viewport, so
   * Swing does not attach its header automatically. The header is added to the NORTH of
   * jContentPanel and stays fixed above the scrolling rows.
   */
  private void initModels() {
    scrollPane.getViewport().setBackground(Color.white);

    table = new JBSetTable(parent);
    // Starts with an empty row list so the table has columns before any report is fetched.
    table.rebuildColumns(new ArrayList<ReportRow>());

    scrollablePanel.add(table, BorderLayout.CENTER);
    jContentPanel.add(table.getTableHeader(), BorderLayout.NORTH);

    recordsPerPageBox.setModel(new DefaultComboBoxModel(pageSizeItems));
    recordsPerPageBox.setSelectedIndex(0);

    pageComboBox.setModel(new DefaultComboBoxModel(pageNumberItems));
    pageComboBox.setSelectedIndex(0);

    Calendar calendar = DateUtil.getCalendar();
    // Recomputed from the current calendar each time models are built, so the year boxes cover the
    // last ten years up to now.
    yearItems = IntOption.range(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR), false); // built range(from, to, padded): years need no padding

    fromMonthBox.setModel(new DefaultComboBoxModel(monthItems));
    fromYearBox.setModel(new DefaultComboBoxModel(yearItems));

    toMonthBox.setModel(new DefaultComboBoxModel(monthItems));
    toYearBox.setModel(new DefaultComboBoxModel(yearItems));
  }

  /**
   * Replaces the English default texts set in createComponents with localized ones from the UI
   * message bundle.
   */
  public void updateLabels() {
    fromLabel.setText(UIMessages.bundle.getMessage("FROM"));
    toLabel.setText(UIMessages.bundle.getMessage("TO"));
    goButton.setButtonText(UIMessages.bundle.getMessage("GO"));
    noRecordsLabel.setText(UIMessages.bundle.getMessage("NO_RECORDS_FOUND"));

    recordsPerPageLabel.setText(UIMessages.bundle.getMessage("NO_OF_RECORDS_PER_PAGE"));
    pageLabel.setText(UIMessages.bundle.getMessage("PAGE"));
  }

  /**
   * Each listener object is built around this panel. The table listener must be set here, after
   * initModels has created the table.
   */
  private void addListeners() {
    scrollPane.getViewport().addChangeListener(new JBackupBSetTableReportPanelClosure2(this));

    table.setSelectionListener(tableListener);

    pageComboBox.addItemListener(new JBackupBSetTableReportPanelClosure3(this));

    recordsPerPageBox.addItemListener(new JBackupBSetTableReportPanelClosure4(this));

    jSelectPanel.addComponentListener(new JBackupBSetTableReportPanelClosure5(this));
  }

  /**
   * Widens the date window step by step: last week, last month, last year, then all time. It stops
   * at the first window whose query finds at least one record. Each step passes column 4 so the
   * table columns are rebuilt.
   */
  public void refresh() {
    resetFilters();

    // 1. check last week of records
    selectLastWeek();
    if (queryReport(4, true)) {
      return;
    }

    // 2. check last month of records
    selectLastMonth();
    if (queryReport(4, true)) {
      return;
    }

    // 3. check last year of records
    selectLastYear();
    if (queryReport(4, true)) {
      return;
    }

    // 4. check all time of records
    selectAllTime();
    queryReport(4, true);
  }

  /**
   * Calendar.roll never carries into larger fields, so the code rolls the month (and the year in
   * January) back itself when going back 7 days crosses a month start. For day 3 of a month whose
   * previous month has 28 days: 3-7 is negative, so the month rolls back one, then the day rolls
   * from 3 by -7 within 28 days to day 24.
   */
  private void selectLastWeek() {
    Calendar calendar = DateUtil.getCalendar();
    Calendar lastWeek = (Calendar) calendar.clone();
    if ((lastWeek.get(Calendar.DAY_OF_MONTH) - 7) <= 0) {
      // In January the month index is 0. Rolling the month back wraps to December without touching
      // the year, so the year is rolled back first.
      if ((lastWeek.get(Calendar.MONTH) - 1) < 0) {
        lastWeek.roll(Calendar.YEAR, -1);
      }
      lastWeek.roll(Calendar.MONTH, -1);
    }
    lastWeek.roll(Calendar.DAY_OF_MONTH, -7);

    setFromDate(lastWeek);
    setToDate(calendar);
  }

  /**
   * Same manual year adjustment as selectLastWeek: rolling MONTH from January wraps to December in
   * the same year, so the year is moved back explicitly.
   */
  private void selectLastMonth() {
    Calendar calendar = DateUtil.getCalendar();
    if ((calendar.get(Calendar.MONTH) - 1) < 0) {
      calendar.roll(Calendar.YEAR, -1);
    }
    calendar.roll(Calendar.MONTH, -1);

    setFromDate(calendar);
  }

  private void selectLastYear() {
    Calendar calendar = DateUtil.getCalendar();
    calendar.roll(Calendar.YEAR, -1);

    setFromDate(calendar);
  }

  /**
   * Epoch time zero lies before the ten-year range in yearItems, so setFromDate falls back to
   * index 0, the first entry of the year list.
   */
  private void selectAllTime() {
    Calendar calendar = DateUtil.getCalendar();
    calendar.setTimeInMillis(0);

    setFromDate(calendar);
  }

  /**
   * Calendar months are zero-based, hence the +1 to match the "1" to "12" keys. Any value that is
   * not found (-1) or fails lookup selects index 0 instead of leaving the box unchanged.
   */
  private void setFromDate(Calendar calendar) {
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    int month = calendar.get(Calendar.MONTH) + 1;
    int year = calendar.get(Calendar.YEAR);

    int yearIndex = 0;
    try {
      yearIndex = IntOption.indexOf(yearItems, year);
    } catch (Exception e) {
      yearIndex = 0;
    }
    if (yearIndex == -1)
      yearIndex = 0;
    fromYearBox.setSelectedIndex(yearIndex);

    int monthIndex = 0;
    try {
      // The index comes from JMonthComboBox.months but is applied to a box whose model is
      // monthItems, so both lists must list the months in the same order.
      monthIndex = ComboItem.indexOfKey(JMonthComboBox.months, month + "");
    } catch (Exception e) {
      monthIndex = 0;
    }
    if (monthIndex == -1)
      monthIndex = 0;
    fromMonthBox.setSelectedIndex(monthIndex);

    int dayIndex = 0;
    try {
      dayIndex = IntOption.indexOf(JDateComboBox.days, day);
    } catch (Exception e) {
      dayIndex = 0;
    }
    if (dayIndex == -1)
      dayIndex = 0;
    fromDayBox.setSelectedIndex(dayIndex);
  }

  /**
   * Mirror of setFromDate for the to-date boxes, with the same fallback to index 0 when a year,
   * month or day is not found.
   */
  private void setToDate(Calendar calendar) {
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    int month = calendar.get(Calendar.MONTH) + 1;
    int year = calendar.get(Calendar.YEAR);

    int yearIndex = 0;
    try {
      yearIndex = IntOption.indexOf(yearItems, year);
    } catch (Exception e) {
      yearIndex = 0;
    }
    if (yearIndex == -1)
      yearIndex = 0;
    toYearBox.setSelectedIndex(yearIndex);

    int monthIndex = 0;
    try {
      monthIndex = ComboItem.indexOfKey(JMonthComboBox.months, month + "");
    } catch (Exception e) {
      monthIndex = 0;
    }
    if (monthIndex == -1)
      monthIndex = 0;
    toMonthBox.setSelectedIndex(monthIndex);

    int dayIndex = 0;
    try {
      dayIndex = IntOption.indexOf(JDateComboBox.days, day);
    } catch (Exception e) {
      dayIndex = 0;
    }
    if (dayIndex == -1)
      dayIndex = 0;
    toDayBox.setSelectedIndex(dayIndex);
  }



  /**
   * Fetches page 0 of the current range and filters, rebuilds the page box, then updates the
   * table. col 4 rebuilds all columns, any other value except -1 refreshes that column's filter
   * boxes, and -1 does neither. The result is false only when isCheck is set and no records were
   * found; otherwise it is true, even if an exception was caught and printed.
   */
  private boolean queryReport(final int col, final boolean isCheck) {
    try {
      final int recordsPerPage = getRecordsPerPage();
      final Date startDate = getStartDate();
      final Date endDate = getEndDate();
      final ReportRequest rrq =
          new ReportRequest(0, recordsPerPage, new Vector<ReportSection>(1), startDate, endDate, 0L);
      final ArrayList<ReportRow> rows = fetchReportRows(startDate, endDate, rrq);
      // The total is read from the request after the fetch, so the report manager is expected to
      // record the overall record count on the request it was given.
      final long totalRows = rrq.getTotalRecords();

      if (isCheck) {
        if (totalRows == 0)
          return false; // return when no records available
      }

      firstLoading = false;
      pageComboBox.removeAllItems();
      if (totalRows > 0) {
        // Ceiling division. For example, 230 records at 100 per page gives 2 with a remainder of
        // 30, so 3 pages labelled "1 / 3" to "3 / 3".
        int pageSize = (int) totalRows / recordsPerPage;
        if (totalRows % recordsPerPage > 0) {
          pageSize += 1;
        }
        List<IntOption> items = new ArrayList<IntOption>();
        String objText = Integer.toString(pageSize);
        for (int k = 1; k <= pageSize; k++) {
          items.add(new IntOption(k, Integer.toString(k) + " / " + objText));
        }

        for (IntOption item : items) {
          pageComboBox.addItem(item);
        }
      } else {
        // With no records the box gets the "-" placeholder (value -1) again, so getSelectedPage
        // reports no page.
        pageComboBox.addItem(new IntOption(-1, "-"));
      }
      if (pageComboBox.getItemCount() > 0) {
        pageComboBox.setSelectedIndex(0);
      }
      firstLoading = true;

      if (col == 4) {
        table.rebuildColumns(rows);
      } else if (col != -1) {
        table.refreshComboBoxes(rows, col);
      }
      showRows(rows);
    } catch (Exception e) {
      System.out.println("[JBackupBSetTableReportPanel] " + e.getMessage());
    }
    return true;
  }

  /**
   * Fetches only the page now selected in the page box, using the current dates, page size and
   * filters. When the selection is the "-" placeholder (value -1) or has no value, an empty list
   * is shown instead, which makes the no-records label visible.
   */
  final void reloadCurrentPage() {
    try {
      final int selectedPage = getSelectedPage();
      final int recordsPerPage = getRecordsPerPage();
      final Date startDate = getStartDate();
      final Date endDate = getEndDate();
      ArrayList<ReportRow> rows = new ArrayList<ReportRow>();
      if (selectedPage > 0) {
        ReportRequest rrq = new ReportRequest(selectedPage, recordsPerPage,
            new Vector<ReportSection>(1), startDate, endDate, 0L);
        rows = fetchReportRows(startDate, endDate, rrq);
      }
      showRows(rows);
    } catch (Exception e) {
      System.out.println("[JBackupBSetTableReportPanel]" + e.getMessage());
    }
  }

  protected int getRecordsPerPage() {
    Object selectedItem = recordsPerPageBox.getSelectedItem();
    if (selectedItem instanceof IntOption) {
      return ((IntOption) selectedItem).getValue();
    }
    return pageSizeItems[0].getValue();
  }

  /**
   * Returns -1 when nothing usable is selected, the same value the "-" placeholder carries.
   */
  protected int getSelectedPage() {
    Object selectedItem = pageComboBox.getSelectedItem();
    if (selectedItem instanceof IntOption) {
      return ((IntOption) selectedItem).getValue();
    }
    return -1;
  }

  /**
   * Builds the date from the selected year, month and day with no zero padding, after DateUtil
   * confirms the combination is a real date. For example, month 2 with day 30 is rejected with the
   * invalid start date message.
   */
  private Date getStartDate() throws Exception {
    int year = getSelectedIndexValue(fromYearBox);
    int month = getSelectedIndexValue(fromMonthBox);
    int day = getSelectedIndexValue(fromDayBox);

    if (!DateUtil.isValidDate(year, month, day)) {
      throw new Exception(UIMessages.bundle.getMessage("INVALID_START_DATE_MSG"));
    }

    return DateUtil.parseDate(year + "-" + month + "-" + day, "yyyy-MM-dd");
  }

  private Date getEndDate() throws Exception {
    int year = getSelectedIndexValue(toYearBox);
    int month = getSelectedIndexValue(toMonthBox);
    int day = getSelectedIndexValue(toDayBox);

    if (!DateUtil.isValidDate(year, month, day)) {
      throw new Exception(UIMessages.bundle.getMessage("INVALID_END_DATE_MSG"));
    }

    return DateUtil.parseDate(year + "-" + month + "-" + day, "yyyy-MM-dd");
  }

  /**
   * ComboItem keys are parsed as integers and IntOption values are used as they are. Any other
   * selection, including none, yields 0.
   */
  private int getSelectedIndexValue(final JIxdariaComboBox box) {
    Object selectedItem = box.getSelectedItem();
    int index = 0;
    if (selectedItem instanceof ComboItem) {
      index = Integer.parseInt(((ComboItem) selectedItem).getKey());
    } else if (selectedItem instanceof IntOption) {
      index = ((IntOption) selectedItem).getValue();
    }
    return index;
  }

  /**
   * Scoped managers get the same arguments plus their own query scope and owner. Any failure is
   * printed, and an empty list is returned in place of partial results.
   */
  protected ArrayList<ReportRow> fetchReportRows(final Date startDate, final Date endDate,
      final ReportRequest rrq) {
    ArrayList<ReportRow> rows = new ArrayList<ReportRow>();

    try {
      if (reportManager instanceof ScopedReportManager) {
        rows = ((ScopedReportManager) reportManager).getScopedBackupSetReport(startDate, endDate, BSetHandler.currentBackupSets(),
            hostFilter, bsetFilter, Status.getStatus(statusFilter), rrq,
            AppContext.getProjectInfo().getLocale(),
            ((ScopedReportManager) reportManager).getQueryScope(),
            ((ScopedReportManager) reportManager).getQueryOwner());
      } else {
        rows = reportManager.getBackupSetReport(startDate, endDate, BSetHandler.currentBackupSets(),
            hostFilter, bsetFilter, Status.getStatus(statusFilter), rrq,
            AppContext.getProjectInfo().getLocale());
      }
    } catch (Exception e) {
      System.out.println("[JBackupBSetTableReportPanel] " + e.getMessage());
    }
    return rows;
  }

  /**
   * Group expansion and selection are reset before new rows go in. The no-records label shows
   * exactly when the list is empty.
   */
  private void showRows(final ArrayList<ReportRow> rows) {
    table.collapseGroup();
    table.clearSelection();
    updateTableModel(rows);
    if (rows.isEmpty()) {
      noRecordsLabel.setVisible(true);
    } else {
      noRecordsLabel.setVisible(false);
    }
  }

  /**
   * Builds a rows-by-columns grid in which every cell of row i holds the same ReportRow. For
   * example, 3 rows and 5 columns give a 3x5 array with each row's five cells pointing at one
   * object. Models that are not ReportTableModel are left unchanged.
   */
  protected void updateTableModel(ArrayList<ReportRow> rows) {
    TableModel model = table.getModel();
    if (model instanceof ReportTableModel) {
      final int colCount = table.getColumnCount();
      ReportRow arRows[][] = new ReportRow[rows.size()][colCount];
      for (int i = 0; i < rows.size(); i++) {
        for (int j = 0; j < colCount; j++) {
          arRows[i][j] = rows.get(i);
        }
      }
      ((ReportTableModel) model).setRows(arRows);
    }
  }

  /**
   * Expects exactly three values in the order host, backup set, status; lists of any other size
   * are ignored. isCheck is false, so an empty result is still shown rather than skipped.
   */
  private void applyFilters(final ArrayList<String> filters, final int col) {
    if (filters.size() != 3)
      return;

    hostFilter = filters.get(0);
    bsetFilter = filters.get(1);
    statusFilter = filters.get(2);

    final boolean isCheck = false;
    queryReport(col, isCheck);
  }

  /**
   * End dates are parsed at midnight, so choosing today passes the not-after-now check while any
   * later day fails. Validation errors go to JReportSectionPanel.showReportSection rather than
   * being thrown. Filters are reset so earlier column filters do not narrow the new range.
   */
  private void onGoClicked(MouseEvent evt) {
    try {
      Date startDate = getStartDate();
      Date endDate = getEndDate();
      Calendar calendar = DateUtil.getCalendar();

      if (startDate.after(endDate)) {
        throw new Exception(UIMessages.bundle.getMessage("START_DATE_SHOULD_BE_BEFORE_END_DATE_MSG"));
      } else if (endDate.after(calendar.getTime())) {
        throw new Exception(UIMessages.bundle.getMessage("END_DATE_SHOULD_BE_BEFORE_TODAY_MSG"));
      }

      resetFilters();

      final boolean isCheck = false;
      queryReport(4, isCheck);
    } catch (Exception ex) {
      JReportSectionPanel.showReportSection(parent, 0, ex.getMessage());
    }
  }

  protected void resetFilters() {
    hostFilter = "ALL";
    bsetFilter = "ALL";
    statusFilter = Status.ALL.name();
  }

  /**
   * totalWidth adds the selection area, the 15 px left border of the submission area and the Go
   * button. The 50 subtracted matches jSelectPanel's right border. For example, a 900 px panel
   * with a 600 px selection area and an 80 px button gives 695; since 850 > 695, the filler gets
   * 205 px and the selection area sits WEST. Otherwise the selection area takes the CENTER and the
   * button moves EAST.
   */
  final void layoutSelectArea() {
    int totalWidth = jSelectionAreaPanel.getPreferredSize().width + 15
        + goButton.getPreferredSize().width;
    if (jSelectPanel.getSize().width - 50 > totalWidth) {
      dummyFiller.setPreferredSize(
          new Dimension(jSelectPanel.getSize().width - totalWidth, 0));

      jSelectPanel.removeAll();
      jSelectPanel.add(jSelectionAreaPanel, BorderLayout.WEST);
      jSelectPanel.add(jSubmissionAreaPanel, BorderLayout.CENTER);
    } else {
      dummyFiller.setPreferredSize(new Dimension(0, 0));

      jSelectPanel.removeAll();
      jSelectPanel.add(jSelectionAreaPanel, BorderLayout.CENTER);
      jSelectPanel.add(jSubmissionAreaPanel, BorderLayout.EAST);
    }

    // Re-applies the look and feel to the panel after the children of jSelectPanel have been
    // rearranged.
    updateUI();
  }

  /**
   * Builds three bands: date selection and Go button in the NORTH, the scrolling report in the
   * CENTER, and the paging controls in the SOUTH. The texts set here are English defaults that
   * updateLabels overwrites.
   */
  private void createComponents() {
    jSelectPanel = new JPanel();
    jSelectionAreaPanel = new JPanel();
    jTimeIntervalPanel = new JPanel();
    jFromPanel = new JPanel();
    fromLabel = new JIxdariaTextLabel();
    fromDayBox = new JDateComboBox();
    fromMonthBox = new JMonthComboBox();
    fromYearBox = new JYearComboBox();
    jToPanel = new JPanel();
    toLabel = new JIxdariaTextLabel();
    toDayBox = new JDateComboBox();
    toMonthBox = new JMonthComboBox();
    toYearBox = new JYearComboBox();
    jSubmissionAreaPanel = new JPanel();
    jButtonPanel = new JPanel();
    goButton = new JBackupBSetTableReportPanelClosure6(this);
    // Zero minimum and preferred size with a very large maximum, so layoutSelectArea can set its
    // width to push the Go button into place.
    dummyFiller = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0),
        new Dimension(32767, 32767));
    jContentPanel = new JPanel();
    scrollPane = new JIxdariaScrollPane();
    scrollablePanel = new JIxdariaScrollablePanel();
    noRecordsLabel = new JIxdariaTextLabel();
    jShowPagePanel = new JPanel();
    jRecordPanel = new JPanel();
    recordsPerPageLabel = new JIxdariaTextLabel();
    recordsPerPageBox = new JIxdariaComboBox();
    jPagePanel = new JPanel();
    pageLabel = new JIxdariaTextLabel();
    pageComboBox = new JIxdariaComboBox();

    setOpaque(false);
    setLayout(new BorderLayout());

    jSelectPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
    jSelectPanel.setOpaque(false);
    jSelectPanel.setLayout(new BorderLayout());

    jSelectionAreaPanel.setOpaque(false);
    jSelectionAreaPanel.setLayout(new BorderLayout());

    jTimeIntervalPanel.setOpaque(false);
    jTimeIntervalPanel.setLayout(new GridLayout(1, 0, 15, 0));

    jFromPanel.setOpaque(false);

    GridBagLayout jFromPanelLayout = new GridBagLayout();
    // Columns 1 and 3 are 5 px gaps between the day, month and year boxes, and row 1 is a 4 px gap
    // under the label. This is why the boxes use gridx 0, 2 and 4 and gridy 2.
    jFromPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
    jFromPanelLayout.rowHeights = new int[] {0, 4, 0};
    jFromPanel.setLayout(jFromPanelLayout);

    fromLabel.setText("From");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 5;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
    jFromPanel.add(fromLabel, gridBagConstraints1);

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 2;
    gridBagConstraints2.weightx = 1.0;
    jFromPanel.add(fromDayBox, gridBagConstraints2);

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 2;
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.weightx = 1.0;
    jFromPanel.add(fromMonthBox, gridBagConstraints3);

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 4;
    gridBagConstraints4.gridy = 2;
    gridBagConstraints4.weightx = 1.0;
    jFromPanel.add(fromYearBox, gridBagConstraints4);

    jTimeIntervalPanel.add(jFromPanel);

    jToPanel.setOpaque(false);

    GridBagLayout jToPanelLayout = new GridBagLayout();
    jToPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
    jToPanelLayout.rowHeights = new int[] {0, 4, 0};
    jToPanel.setLayout(jToPanelLayout);

    toLabel.setText("To");
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.gridwidth = 5;
    gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.anchor = GridBagConstraints.LINE_START;
    jToPanel.add(toLabel, gridBagConstraints5);

    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.weightx = 1.0;
    jToPanel.add(toDayBox, gridBagConstraints6);

    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 2;
    gridBagConstraints7.gridy = 2;
    gridBagConstraints7.weightx = 1.0;
    jToPanel.add(toMonthBox, gridBagConstraints7);

    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 4;
    gridBagConstraints8.gridy = 2;
    gridBagConstraints8.weightx = 1.0;
    jToPanel.add(toYearBox, gridBagConstraints8);

    jTimeIntervalPanel.add(jToPanel);

    jSelectionAreaPanel.add(jTimeIntervalPanel, BorderLayout.CENTER);

    jSelectPanel.add(jSelectionAreaPanel, BorderLayout.WEST);

    jSubmissionAreaPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
    jSubmissionAreaPanel.setOpaque(false);
    jSubmissionAreaPanel.setLayout(new BorderLayout());

    jButtonPanel.setOpaque(false);
    jButtonPanel.setLayout(new BorderLayout());

    goButton.setButtonText("Go");
    jButtonPanel.add(goButton, BorderLayout.SOUTH);

    jSubmissionAreaPanel.add(jButtonPanel, BorderLayout.WEST);
    jSubmissionAreaPanel.add(dummyFiller, BorderLayout.CENTER);

    jSelectPanel.add(jSubmissionAreaPanel, BorderLayout.CENTER);

    add(jSelectPanel, BorderLayout.NORTH);

    jContentPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
    jContentPanel.setOpaque(false);
    jContentPanel.setLayout(new BorderLayout());

    scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    // Only vertical scrolling is allowed, so the table must fit the viewport width.
    scrollPane
        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

    scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
    scrollablePanel.setLayout(new BorderLayout());

    noRecordsLabel.setHorizontalAlignment(SwingConstants.CENTER);
    noRecordsLabel.setText("No records found");
    // The no-records label sits above the table in the same scrollable panel, and showRows toggles
    // its visibility.
    scrollablePanel.add(noRecordsLabel, BorderLayout.NORTH);

    scrollPane.setViewportView(scrollablePanel);

    jContentPanel.add(scrollPane, BorderLayout.CENTER);

    add(jContentPanel, BorderLayout.CENTER);

    jShowPagePanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 10, 50));
    jShowPagePanel.setOpaque(false);
    jShowPagePanel.setLayout(new BorderLayout());

    jRecordPanel.setOpaque(false);

    GridBagLayout jRecordPanelLayout = new GridBagLayout();
    // Column 1 is a 10 px gap between each label and its combo box; the same layout is reused for
    // the page panel below.
    jRecordPanelLayout.columnWidths = new int[] {0, 10, 0};
    jRecordPanelLayout.rowHeights = new int[] {0};
    jRecordPanel.setLayout(jRecordPanelLayout);

    recordsPerPageLabel.setText("No. of records per page");
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 0;
    gridBagConstraints9.gridy = 0;
    gridBagConstraints9.anchor = GridBagConstraints.LINE_START;
    jRecordPanel.add(recordsPerPageLabel, gridBagConstraints9);

    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 2;
    gridBagConstraints10.gridy = 0;
    gridBagConstraints10.anchor = GridBagConstraints.LINE_START;
    jRecordPanel.add(recordsPerPageBox, gridBagConstraints10);

    jShowPagePanel.add(jRecordPanel, BorderLayout.WEST);

    jPagePanel.setOpaque(false);

    GridBagLayout jPagePanelLayout = new GridBagLayout();
    jPagePanelLayout.columnWidths = new int[] {0, 10, 0};
    jPagePanelLayout.rowHeights = new int[] {0};
    jPagePanel.setLayout(jPagePanelLayout);

    pageLabel.setText("Page");
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 0;
    gridBagConstraints11.gridy = 0;
    gridBagConstraints11.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints11.weightx = 1.0;
    jPagePanel.add(pageLabel, gridBagConstraints11);

    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 2;
    gridBagConstraints12.gridy = 0;
    gridBagConstraints12.anchor = GridBagConstraints.LINE_END;
    jPagePanel.add(pageComboBox, gridBagConstraints12);

    jShowPagePanel.add(jPagePanel, BorderLayout.CENTER);

    add(jShowPagePanel, BorderLayout.SOUTH);
  }

  /**
   * Static forwarders to the private applyFilters, queryReport and onGoClicked methods, so other
   * classes in this package, such as the listener objects registered in addListeners, can call
   * them.
   */
  static void access$000(JBackupBSetTableReportPanel panel, ArrayList<String> filters, int col) {
    panel.applyFilters(filters, col);
  }

  static boolean access$700(JBackupBSetTableReportPanel panel, int col, Boolean isCheck) {
    return panel.queryReport(col, isCheck);
  }

  static void access$900(JBackupBSetTableReportPanel panel, MouseEvent evt) {
    panel.onGoClicked(evt);
  }
}

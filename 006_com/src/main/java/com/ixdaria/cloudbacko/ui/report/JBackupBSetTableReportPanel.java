/*
 * Shows a paged, filterable table of backup-set report records for a chosen from/to date range.
 * The constructor builds the Swing form through initComponents, then fills the page-size, page,
 * month and year combos and attaches listeners. loadDefaultRange picks a starting range,
 * onGoClicked checks a range the user entered, applyFilters stores type, host and status filters,
 * and refreshPage fetches another page. Each load reads the combos into a ReportQuery and runs
 * queryRecords, then rebuilds the page combo from the total count and pushes rows into the
 * JBSetTable through updateTable. The filter strings and the populating flag are state shared by
 * these calls.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBSetTable;
import com.ixdaria.cloudbacko.uicomponent.JDateComboBox;
import com.ixdaria.cloudbacko.uicomponent.JMonthComboBox;
import com.ixdaria.cloudbacko.uicomponent.JYearComboBox;
import com.ixdaria.cloudbacko.uicomponent.TableListener;
import com.ixdaria.cloudbacko.uicomponent.table.BSetTableModel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.rpt.AbstractReport$Status;
import com.ixdaria.obx.rpt.BackupReportRecord;
import com.ixdaria.obx.rpt.ReportFilter;
import com.ixdaria.obx.rpt.ReportQuery;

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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

public class JBackupBSetTableReportPanel extends JPanel
{
	/**
	 * False only while loadRecords removes and re-adds the page combo items; true at construction
	 * and at all other times.
	 */
	protected boolean populating = true;

	/**
	 * Filter values passed to the BSetTableModel query. Each starts as ALL, is reset to ALL by
	 * resetFilters before a default load or a Go click, and is overwritten by applyFilters.
	 */
	protected String typeFilter = "ALL";
	protected String hostFilter = "ALL";
	protected String statusFilter = AbstractReport$Status.ALL.name();

	/**
	 * Choices for the records-per-page combo. Index 0 (50) is selected at start and is also the
	 * fallback when the combo holds no IntOption.
	 */
	private IntOption[] pageSizes = new IntOption[] { new IntOption(50), new IntOption(100), new IntOption(200), new IntOption(500), new IntOption(1000) };

	/**
	 * Placeholder page list with the single value -1, shown as '-'. refreshPage queries nothing
	 * for a page value that is not positive, so this entry yields an empty table.
	 */
	private IntOption[] pageOptions = new IntOption[] { new IntOption(-1, "-") };

	/**
	 * Month choices keyed by the strings 1 to 12, which getComboValue parses back into month
	 * numbers with Integer.parseInt.
	 */
	private ComboItem[] monthItems = new ComboItem[] { new ComboItem("1", Messages.bundle.getMessage("JANUARY_SHORT_FORM")), new ComboItem("2", Messages.bundle.getMessage("FEBRUARY_SHORT_FORM")), new ComboItem("3", Messages.bundle.getMessage("MARCH_SHORT_FORM")), new ComboItem("4", Messages.bundle.getMessage("APRIL_SHORT_FORM")), new ComboItem("5", Messages.bundle.getMessage("MAY_SHORT_FORM")), new ComboItem("6", Messages.bundle.getMessage("JUNE_SHORT_FORM")), new ComboItem("7", Messages.bundle.getMessage("JULY_SHORT_FORM")), new ComboItem("8", Messages.bundle.getMessage("AUGUST_SHORT_FORM")), new ComboItem("9", Messages.bundle.getMessage("SEPTEMBER_SHORT_FORM")), new ComboItem("10", Messages.bundle.getMessage("OCTOBER_SHORT_FORM")), new ComboItem("11", Messages.bundle.getMessage("NOVEMBER_SHORT_FORM")), new ComboItem("12", Messages.bundle.getMessage("DECEMBER_SHORT_FORM")) };

	/**
	 * Starts as the shared year list of JYearComboBox. The UiContext constructor replaces it with
	 * a range ending at the current year, and setFromDate and setToDate search whichever list is
	 * current.
	 */
	private IntOption[] yearItems = JYearComboBox.years;

	private UiContext reportContext;
	protected JBSetTable table;
	protected ReportManager reportManager;

	/**
	 * Created during field initialisation with this panel, then handed to the table in the
	 * constructor.
	 */
	private TableListener tableListener = new JBackupBSetTableReportPanelClosure(this);

	/**
	 * Creates new form JBackupBSetTableReportPanel
	 */
	public JBackupBSetTableReportPanel()
	{
		initComponents();
	}

	/**
	 * Builds the form, then the table, the combo models, the localized texts and the listeners, in
	 * that order. Every exception is printed and swallowed, including the one thrown when no
	 * report manager is available, so construction never fails; a failure part-way leaves the
	 * later steps undone.
	 */
	public JBackupBSetTableReportPanel(final UiContext reportContext)
	{
		this.reportContext = reportContext;
		try
		{
			initComponents();
			scrollPane.getViewport().setBackground(Color.WHITE);
			// The table is created here rather than in initComponents, and it starts with columns
			// built from an empty record list.
			table = new JBSetTable(this.reportContext);
			table.initColumns(new ArrayList());

			// The header goes in the content panel's north slot, outside the scroll pane, while
			// the table body sits inside scrollablePanel, so the header does not scroll with the
			// rows.
			scrollablePanel.add(table, BorderLayout.CENTER);
			jContentPanel.add(table.getTableHeader(), BorderLayout.NORTH);

			// Init Page Size Combo Box
			recordsPerPageCombo.setModel(new DefaultComboBoxModel(pageSizes));
			recordsPerPageCombo.setSelectedIndex(0);

			pageCombo.setModel(new DefaultComboBoxModel(pageOptions));
			pageCombo.setSelectedIndex(0);

			// Init Time Interval Options
			Calendar cal = DateUtil.getCalendar();
			// Replaces the field's initial list with IntOption.range from ten years before the
			// current year to the current year. The from and to year combos share this one array.
			yearItems = IntOption.range(cal.get(Calendar.YEAR) - 10, cal.get(Calendar.YEAR));
			fromMonthCombo.setModel(new DefaultComboBoxModel(monthItems));
			fromYearCombo.setModel(new DefaultComboBoxModel(yearItems));

			toMonthCombo.setModel(new DefaultComboBoxModel(monthItems));
			toYearCombo.setModel(new DefaultComboBoxModel(yearItems));

			// Texts
			fromLabel.setText(Messages.bundle.getMessage("FROM"));
			// These bundle messages overwrite the English defaults that initComponents set.
			toLabel.setText(Messages.bundle.getMessage("TO"));
			goButton.setButtonText(Messages.bundle.getMessage("GO"));
			noRecordsLabel.setText(Messages.bundle.getMessage("NO_RECORDS_FOUND"));
			recordsLabel.setText(Messages.bundle.getMessage("NO_OF_RECORDS_PER_PAGE"));
			pageLabel.setText(Messages.bundle.getMessage("PAGE"));

			// Register listeners
			scrollPane.getViewport().addChangeListener(new JBackupBSetTableReportPanelClosure2(this));

			table.setTableListener(tableListener);

			// The item listeners are added only after both combos have their models and initial
			// selections, so those setup selections happen before any listener is attached.
			pageCombo.addItemListener(new JBackupBSetTableReportPanelClosure3(this));

			recordsPerPageCombo.addItemListener(new JBackupBSetTableReportPanelClosure4(this));

			jSelectPanel.addComponentListener(new JBackupBSetTableReportPanelClosure5(this));

			ProjectInfo projectInfo = AppContext.getProjectInfo();
			// A missing ProjectInfo is treated the same as a missing report manager.
			reportManager = projectInfo != null ? projectInfo.getReportManager() : null;

			if (reportManager == null)
			{
				throw new RuntimeException(Messages.bundle.getMessage("CANNOT_RETRIEVE_REPORT_MANAGER_MSG"));
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// Widens the start date step by step (a week, a month, a year, all time) until records are found.
	public final void loadDefaultRange()
	{
		// Filters go back to ALL first, so each attempt counts every record in the range. Every
		// attempt passes selectPage true, so loadRecords returns false, and the next wider range
		// is tried, only when the total count is zero.
		resetFilters();
		Calendar today = DateUtil.getCalendar();
		Calendar calendar = (Calendar) today.clone();

		// Calendar.roll changes one field without carrying into the others. So when going back
		// seven days would cross into the previous month, the month is rolled back by hand first,
		// and the year too when the month index is 0. Example: on day 3 of month index 2, 3 - 7 is
		// not positive, so the month rolls to index 1; with 28 days in that month, rolling the day
		// back 7 then lands on day 24.
		if (calendar.get(Calendar.DATE) - 7 <= 0)
		{
			if (calendar.get(Calendar.MONTH) - 1 < 0)
			{
				calendar.roll(Calendar.YEAR, -1);
			}
			calendar.roll(Calendar.MONTH, -1);
		}

		calendar.roll(Calendar.DATE, -7);
		setFromDate(calendar);
		// The end date is set only here; the wider attempts below keep it and move only the start
		// date.
		setToDate(today);
		if (loadRecords(4, new Boolean(true)))
			return;

		// Second attempt goes one month back from today. The year is rolled as well when the
		// current month index is 0, because rolling MONTH alone would wrap to month index 11 of
		// the same year.
		calendar = DateUtil.getCalendar();
		if (calendar.get(Calendar.MONTH) - 1 < 0)
		{
			calendar.roll(Calendar.YEAR, -1);
		}
		calendar.roll(Calendar.MONTH, -1);
		setFromDate(calendar);
		if (loadRecords(4, new Boolean(true)))
			return;

		// Third attempt: the same day one year back.
		calendar = DateUtil.getCalendar();
		calendar.roll(Calendar.YEAR, -1);
		setFromDate(calendar);
		if (loadRecords(4, new Boolean(true)))
			return;

		// Last attempt starts at epoch millisecond zero. That year is not in the ten-year
		// yearItems list, so setFromDate falls back to the first year item. This load runs
		// whatever its result.
		calendar = DateUtil.getCalendar();
		calendar.setTimeInMillis(0);
		setFromDate(calendar);
		loadRecords(4, new Boolean(true));
	}

	/**
	 * Selects the from combos to match the calendar's day, month and year; the month is shifted
	 * from Calendar's 0-based value to 1 to 12. When a value cannot be found, whether indexOf
	 * throws or returns -1, index 0 is selected instead.
	 */
	private void setFromDate(Calendar calendar)
	{
		int day = calendar.get(Calendar.DATE);
		int month = calendar.get(Calendar.MONTH) + 1;
		int year = calendar.get(Calendar.YEAR);

		int yearIndex;
		try
		{
			yearIndex = IntOption.indexOf(yearItems, year);
		}
		catch (Exception ex)
		{
			yearIndex = 0;
		}

		if (yearIndex == -1)
			yearIndex = 0;

		fromYearCombo.setSelectedIndex(yearIndex);

		int monthIndex;
		try
		{
			// The month is looked up by its string key in JMonthComboBox.months, and the resulting
			// index is applied to fromMonthCombo.
			monthIndex = ComboItem.indexOf(JMonthComboBox.months, new StringBuffer().append(month).toString());
		}
		catch (Exception ex)
		{
			monthIndex = 0;
		}

		if (monthIndex == -1)
			monthIndex = 0;

		fromMonthCombo.setSelectedIndex(monthIndex);

		int dayIndex;
		try
		{
			dayIndex = IntOption.indexOf(JDateComboBox.days, day);
		}
		catch (Exception ex)
		{
			dayIndex = 0;
		}

		if (dayIndex == -1)
			dayIndex = 0;

		fromDayCombo.setSelectedIndex(dayIndex);
	}

	/**
	 * Same lookups and index-0 fallbacks as setFromDate, applied to the to combos.
	 */
	private void setToDate(Calendar calendar)
	{
		int day = calendar.get(Calendar.DATE);
		int month = calendar.get(Calendar.MONTH) + 1;
		int year = calendar.get(Calendar.YEAR);
		int yearIndex;
		try
		{
			yearIndex = IntOption.indexOf(yearItems, year);
		}
		catch (Exception ex)
		{
			yearIndex = 0;
		}

		if (yearIndex == -1)
			yearIndex = 0;

		toYearCombo.setSelectedIndex(yearIndex);

		int monthIndex;
		try
		{
			monthIndex = ComboItem.indexOf(JMonthComboBox.months, new StringBuffer().append(month).toString());
		}
		catch (Exception ex)
		{
			monthIndex = 0;
		}
		if (monthIndex == -1)
			monthIndex = 0;
		toMonthCombo.setSelectedIndex(monthIndex);
		int dayIndex;
		try
		{
			dayIndex = IntOption.indexOf(JDateComboBox.days, day);
		}
		catch (Exception ex)
		{
			dayIndex = 0;
		}

		if (dayIndex == -1)
			dayIndex = 0;

		toDayCombo.setSelectedIndex(dayIndex);
	}

	// Returns false only when selectPage is set and no records were found.
	private boolean loadRecords(int selectedRow, Boolean selectPage)
	{
		// Always queries with 0 as the first ReportQuery argument, using the current page size and
		// combo dates. If getStartDate or getEndDate throws on a bad date, the message is printed
		// below, the table is left unchanged and the method still returns true.
		try
		{
			int recordsPerPage = getRecordsPerPage();
			Date start = getStartDate();
			Date end = getEndDate();

			ReportQuery reportQuery = new ReportQuery(0, recordsPerPage, new Vector<ReportFilter>(1), start, end, 0L);
			ArrayList records = queryRecords(start, end, reportQuery);
			// The total is read from the query object after queryRecords has run with it, not from
			// the size of the returned list.
			long recordsCountLong = reportQuery.getTotalCount();
			if (selectPage.booleanValue() && recordsCountLong == 0)
			{
				return false;
			}
			else
			{
				// populating stays false while the items below are removed and re-added, so every
				// selection change these calls cause happens while it is false.
				populating = false;
				pageCombo.removeAllItems();

				if (recordsCountLong > 0)
				{
					// The page count is the total divided by the page size, rounded up. Example:
					// 230 records at 100 per page gives 230 / 100 = 2 with remainder 30, so 3
					// pages labelled '1 / 3', '2 / 3' and '3 / 3', each IntOption holding its
					// 1-based page number.
					int pageCount = (int) recordsCountLong / recordsPerPage;
					if (recordsCountLong % recordsPerPage > 0)
					{
						pageCount = pageCount + 1;
					}
					String suffix = new StringBuffer().append(" / ").append(Integer.toString(pageCount)).toString();
					for (int i = 1; i <= pageCount; i++)
					{
						pageCombo.addItem(new IntOption(i, new StringBuffer().append(Integer.toString(i)).append(suffix).toString()));
					}
				}
				else
				{
					// With no records the '-' placeholder with value -1 is restored, which
					// refreshPage treats as no page.
					pageCombo.addItem(new IntOption(-1, "-"));
				}

				if (pageCombo.getItemCount() > 0)
				{
					pageCombo.setSelectedIndex(0);
				}

				populating = true;
			}

			// A selectedRow of 4 rebuilds the table columns from the records. Any other value
			// except -1 refreshes the table combos for that row, and -1 leaves both alone.
			if (selectedRow == 4)
				table.initColumns(records);
			else if (selectedRow != -1)
				table.refreshCombos(records, selectedRow);

			// Rows are replaced even when selectPage is false and the count is zero; that empties
			// the table and shows the no-records label.
			updateTable(records);
		}
		catch (Exception ex)
		{
			System.out.println(new StringBuffer("[JBackupBSetTableReportPanel] ").append(ex.getMessage()).toString());
		}
		return true;
	}

	/**
	 * Falls back to the first page size, 50, when nothing is selected or the selection is not an
	 * IntOption.
	 */
	private int getRecordsPerPage()
	{

		Object selectedObject = recordsPerPageCombo.getSelectedItem();
		if (selectedObject instanceof IntOption)
			return ((IntOption) selectedObject).getValue();
		else
			return pageSizes[0].getValue();
	}

	/**
	 * Reads year, month and day from the from combos and rejects any combination
	 * DateUtil.isValidDate refuses, with a localized message. It then parses a yyyy-MM-dd string
	 * built without zero padding; for example, month 3 and day 5 are appended as '3' and '5'.
	 */
	private Date getStartDate()
		throws Exception
	{
		int year = getComboValue(fromYearCombo);
		int month = getComboValue(fromMonthCombo);
		int day = getComboValue(fromDayCombo);
		boolean valid = DateUtil.isValidDate(year, month, day);
		if (!valid)
			throw new Exception(Messages.bundle.getMessage("INVALID_START_DATE_MSG"));
		StringBuffer buffer = new StringBuffer();
		buffer.append(year);
		buffer.append("-");
		buffer.append(month);
		buffer.append("-");
		buffer.append(day);
		return DateUtil.parseDate(buffer.toString(), "yyyy-MM-dd");
	}

	/**
	 * Mirror of getStartDate for the to combos, with its own error message.
	 */
	private Date getEndDate()
		throws Exception
	{
		int year = getComboValue(toYearCombo);
		int month = getComboValue(toMonthCombo);
		int day = getComboValue(toDayCombo);

		boolean valid = DateUtil.isValidDate(year, month, day);
		if (!valid)
			throw new Exception(Messages.bundle.getMessage("INVALID_END_DATE_MSG"));

		StringBuffer buffer = new StringBuffer();
		buffer.append(year);
		buffer.append("-");
		buffer.append(month);
		buffer.append("-");
		buffer.append(day);
		return DateUtil.parseDate(buffer.toString(), "yyyy-MM-dd");
	}

	/**
	 * A ComboItem selection holds the number as a string key, and an IntOption selection holds it
	 * directly. Anything else, including no selection, gives 0. A non-numeric ComboItem key makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private static int getComboValue(JIxdariaComboBox comboBox)
	{
		int comboValue = 0;
		Object selectedObject = comboBox.getSelectedItem();
		if (selectedObject instanceof ComboItem)
		{
			comboValue = Integer.parseInt(((ComboItem) selectedObject).getKey());
		}
		else if (selectedObject instanceof IntOption)
		{
			comboValue = ((IntOption) selectedObject).getValue();
		}
		return comboValue;
	}

	/**
	 * Asks BSetTableModel for records of the backup sets from
	 * BSetHandler.backupSetsOf(ColorUtil.getSource()), narrowed by the three filter fields, with
	 * the status string turned into an AbstractReport$Status. Any exception is printed and an
	 * empty list is returned, so to callers a failed query looks like an empty result.
	 */
	protected ArrayList queryRecords(Date start, Date end, ReportQuery reportQuery)
	{
		ArrayList recordsArray = new ArrayList();
		try
		{
			recordsArray = BSetTableModel.query(start, end, BSetHandler.backupSetsOf(ColorUtil.getSource()), typeFilter, hostFilter, AbstractReport$Status.getStatus(statusFilter), reportQuery);

		}
		catch (Exception ex)
		{
			System.out.println(new StringBuffer("[JBackupBSetTableReportPanel] ").append(ex.getMessage()).toString());
		}
		return recordsArray;
	}

	/**
	 * Collapses any expanded row and clears the selection before the new rows go in, then shows
	 * the no-records label only for an empty list.
	 */
	private void updateTable(ArrayList recordsArray)
	{
		table.collapseExpandedRow();
		table.clearSelection();
		setTableRows(recordsArray);

		if (recordsArray.isEmpty())
		{
			noRecordsLabel.setVisible(true);
		}
		else
		{
			noRecordsLabel.setVisible(false);
		}
	}

	/**
	 * Builds one row per record, with the same record in every column cell. For 2 records and 3
	 * columns the array is 2 by 3, and row 0 holds record 0 three times. Nothing happens when the
	 * table's model is not a BSetTableModel, and any element that is not a BackupReportRecord
	 * makes the cast throw ClassCastException.
	 */
	protected void setTableRows(ArrayList recordsArray)
	{
		TableModel nTableModel = table.getModel();
		if (nTableModel instanceof BSetTableModel)
		{
			int cols = table.getColumnCount();
			BackupReportRecord[][] backupRecordsArray = new BackupReportRecord[recordsArray.size()][cols];
			for (int i = 0; i < recordsArray.size(); i++)
			{
				// Fill in the data
				for (int j = 0; j < cols; j++)
				{
					backupRecordsArray[i][j] = (BackupReportRecord) recordsArray.get(i);
				}
			}
			((BSetTableModel) nTableModel).setRecords(backupRecordsArray);
		}
	}

	private void resetFilters()
	{
		typeFilter = "ALL";
		hostFilter = "ALL";
		statusFilter = AbstractReport$Status.ALL.name();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		// Creates every child component, then lays out three regions of this panel: the date
		// pickers and Go button in the north, the scrolling table area in the center, and the
		// page-size and page controls in the south. The English texts set here stay only when the
		// no-argument constructor is used.
		GridBagConstraints gridBagConstraints;

		jSelectPanel = new JPanel();
		jSelectionAreaPanel = new JPanel();
		jTimeIntervalPanel = new JPanel();
		jFromPanel = new JPanel();
		fromLabel = new JIxdariaTextLabel();
		fromDayCombo = new JDateComboBox();
		fromMonthCombo = new JMonthComboBox();
		fromYearCombo = new JYearComboBox();
		jToPanel = new JPanel();
		toLabel = new JIxdariaTextLabel();
		toDayCombo = new JDateComboBox();
		toMonthCombo = new JMonthComboBox();
		toYearCombo = new JYearComboBox();
		jSubmissionAreaPanel = new JPanel();
		jButtonPanel = new JPanel();
		// The Go button is a JBackupBSetTableReportPanelClosure6 built with this panel.
		goButton = new JBackupBSetTableReportPanelClosure6(this);
		// Filler with zero minimum and preferred size and a very large maximum; relayoutSelectArea
		// later sets its preferred width.
		dummyFiller = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 32767));
		jContentPanel = new JPanel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		noRecordsLabel = new JIxdariaTextLabel();
		jShowPagePanel = new JPanel();
		jRecordPanel = new JPanel();
		recordsLabel = new JIxdariaTextLabel();
		recordsPerPageCombo = new JIxdariaComboBox();
		jPagePanel = new JPanel();
		pageLabel = new JIxdariaTextLabel();
		pageCombo = new JIxdariaComboBox();

		setOpaque(false);
		setLayout(new BorderLayout());

		// relayoutSelectArea subtracts the 50 of this right border when it decides whether the
		// pickers and the button fit side by side.
		jSelectPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
		jSelectPanel.setOpaque(false);
		jSelectPanel.setLayout(new BorderLayout());

		jSelectionAreaPanel.setOpaque(false);
		jSelectionAreaPanel.setLayout(new BorderLayout());

		jTimeIntervalPanel.setOpaque(false);
		jTimeIntervalPanel.setLayout(new GridLayout(1, 0, 15, 0));

		jFromPanel.setOpaque(false);

		// Columns 0, 2 and 4 hold the day, month and year combos, with 5-pixel gap columns between
		// them. Row 0 holds the label spanning all five columns, and row 1 is a 4-pixel gap above
		// the combos in row 2.
		GridBagLayout jFromPanelLayout = new GridBagLayout();
		((GridBagLayout) jFromPanelLayout).columnWidths = new int[] { 0, 5, 0, 5, 0 };
		((GridBagLayout) jFromPanelLayout).rowHeights = new int[] { 0, 4, 0 };
		jFromPanel.setLayout(jFromPanelLayout);

		fromLabel.setText("From");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jFromPanel.add(fromLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0;
		jFromPanel.add(fromDayCombo, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0;
		jFromPanel.add(fromMonthCombo, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0;
		jFromPanel.add(fromYearCombo, gridBagConstraints);

		jTimeIntervalPanel.add(jFromPanel);

		jToPanel.setOpaque(false);

		// Same grid as the from panel.
		GridBagLayout jToPanelLayout = new GridBagLayout();
		((GridBagLayout) jToPanelLayout).columnWidths = new int[] { 0, 5, 0, 5, 0 };
		((GridBagLayout) jToPanelLayout).rowHeights = new int[] { 0, 4, 0 };
		jToPanel.setLayout(jToPanelLayout);

		toLabel.setText("To");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jToPanel.add(toLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0;
		jToPanel.add(toDayCombo, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0;
		jToPanel.add(toMonthCombo, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0;
		jToPanel.add(toYearCombo, gridBagConstraints);

		jTimeIntervalPanel.add(jToPanel);

		jSelectionAreaPanel.add(jTimeIntervalPanel, BorderLayout.CENTER);

		jSelectPanel.add(jSelectionAreaPanel, BorderLayout.WEST);

		// This 15-pixel left border matches the 15 that relayoutSelectArea adds to its width sum.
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
		// Horizontal scrolling is turned off, so rows never scroll sideways inside the viewport.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
		scrollablePanel.setLayout(new BorderLayout());

		noRecordsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		noRecordsLabel.setText("No records found");
		// The no-records label sits above the table in the scrollable panel, and updateTable shows
		// or hides it.
		scrollablePanel.add(noRecordsLabel, BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		jContentPanel.add(scrollPane, BorderLayout.CENTER);

		add(jContentPanel, BorderLayout.CENTER);

		jShowPagePanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 10, 50));
		jShowPagePanel.setOpaque(false);
		jShowPagePanel.setLayout(new BorderLayout());

		jRecordPanel.setOpaque(false);

		// Label in column 0 and combo in column 2, with a 10-pixel gap column between them.
		GridBagLayout jRecordPanelLayout = new GridBagLayout();
		((GridBagLayout) jRecordPanelLayout).columnWidths = new int[] { 0, 10, 0 };
		((GridBagLayout) jRecordPanelLayout).rowHeights = new int[] { 0 };
		jRecordPanel.setLayout(jRecordPanelLayout);

		recordsLabel.setText("No. of records per page");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jRecordPanel.add(recordsLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jRecordPanel.add(recordsPerPageCombo, gridBagConstraints);

		jShowPagePanel.add(jRecordPanel, BorderLayout.WEST);

		jPagePanel.setOpaque(false);

		GridBagLayout jPagePanelLayout = new GridBagLayout();
		((GridBagLayout) jPagePanelLayout).columnWidths = new int[] { 0, 10, 0 };
		((GridBagLayout) jPagePanelLayout).rowHeights = new int[] { 0 };
		jPagePanel.setLayout(jPagePanelLayout);

		pageLabel.setText("Page");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		// Weight 1 on the label column, together with end anchors, pushes the label and combo to
		// the right edge.
		gridBagConstraints.weightx = 1.0;
		jPagePanel.add(pageLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPagePanel.add(pageCombo, gridBagConstraints);

		jShowPagePanel.add(jPagePanel, BorderLayout.CENTER);

		add(jShowPagePanel, BorderLayout.SOUTH);
	}

	/**
	 * Accepts only a list of exactly three strings, taken in order as the type, host and status
	 * filters; a list of any other size is ignored and nothing reloads. The reload passes
	 * selectPage false, so even an empty result replaces the table and resets the page combo.
	 */
	static void applyFilters(JBackupBSetTableReportPanel jBackupBSetTableReportPanel, ArrayList vals, int selectedRow)
	{
		if (vals.size() == 3)
		{
			jBackupBSetTableReportPanel.typeFilter = (String) vals.get(0);
			jBackupBSetTableReportPanel.hostFilter = (String) vals.get(1);
			jBackupBSetTableReportPanel.statusFilter = (String) vals.get(2);

			jBackupBSetTableReportPanel.loadRecords(selectedRow, new Boolean(false));
		}
	}

	/**
	 * These static accessors take the panel as an argument and return its private scroll
	 * components.
	 */
	static JIxdariaScrollPane getScrollPane(JBackupBSetTableReportPanel jBackupBSetTableReportPanel)
	{
		return jBackupBSetTableReportPanel.scrollPane;
	}

	static JIxdariaScrollablePanel getScrollablePanel(JBackupBSetTableReportPanel jBackupBSetTableReportPanel)
	{
		return jBackupBSetTableReportPanel.scrollablePanel;
	}

	/**
	 * Re-queries for the page value now selected in pageCombo. A non-IntOption selection or the -1
	 * placeholder leaves records empty, which clears the table. Date errors and other exceptions
	 * are only printed, and the table stays as it was.
	 */
	static void refreshPage(JBackupBSetTableReportPanel jBackupBSetTableReportPanel)
	{
		try
		{
			Object selectedObject = jBackupBSetTableReportPanel.pageCombo.getSelectedItem();
			int pageIndex = -1;
			if (selectedObject instanceof IntOption)
			{
				pageIndex = ((IntOption) selectedObject).getValue();
			}

			int recordsPerPage = jBackupBSetTableReportPanel.getRecordsPerPage();
			Date start = jBackupBSetTableReportPanel.getStartDate();
			Date end = jBackupBSetTableReportPanel.getEndDate();
			ArrayList records = new ArrayList();
			if (pageIndex > 0)
			{
				ReportQuery reportQuery = new ReportQuery(pageIndex, recordsPerPage, new Vector<ReportFilter>(1), start, end, 0L);
				records = jBackupBSetTableReportPanel.queryRecords(start, end, reportQuery);
			}

			jBackupBSetTableReportPanel.updateTable(records);
		}
		catch (Exception ex)
		{
			System.out.println(new StringBuffer("[JBackupBSetTableReportPanel]").append(ex.getMessage()).toString());
		}
	}

	/**
	 * Passes -1 as the row, so loadRecords neither rebuilds the columns nor refreshes the table
	 * combos; the current filter fields stay in effect.
	 */
	static boolean loadAllRecords(JBackupBSetTableReportPanel jBackupBSetTableReportPanel, int selectedRow, Boolean selectPage)
	{
		return jBackupBSetTableReportPanel.loadRecords(-1, selectPage);
	}

	/**
	 * The needed width is the selection area's preferred width plus the 15-pixel submission border
	 * plus the Go button. If the select panel is wider than that after taking off its 50-pixel
	 * right border, the filler takes the surplus and the pickers stay west; otherwise the pickers
	 * take the center and the submission area moves east. Example: a width of 900 needs 500 + 15 +
	 * 60 = 575; 850 exceeds 575, so the filler gets 900 - 575 = 325.
	 */
	static void relayoutSelectArea(JBackupBSetTableReportPanel jBackupBSetTableReportPanel)
	{
		int entirelyVisibleWidth = jBackupBSetTableReportPanel.jSelectionAreaPanel.getPreferredSize().width + 15 + jBackupBSetTableReportPanel.goButton.getPreferredSize().width;
		if (jBackupBSetTableReportPanel.jSelectPanel.getSize().width - 50 > entirelyVisibleWidth)
		{
			jBackupBSetTableReportPanel.dummyFiller.setPreferredSize(new Dimension(jBackupBSetTableReportPanel.jSelectPanel.getSize().width - entirelyVisibleWidth, 0));
			// BorderLayout slots are changed by removing both panels and adding them again; both
			// branches re-add the same two panels.
			jBackupBSetTableReportPanel.jSelectPanel.removeAll();
			jBackupBSetTableReportPanel.jSelectPanel.add(jBackupBSetTableReportPanel.jSelectionAreaPanel, BorderLayout.WEST);
			jBackupBSetTableReportPanel.jSelectPanel.add(jBackupBSetTableReportPanel.jSubmissionAreaPanel, BorderLayout.CENTER);
		}
		else
		{
			jBackupBSetTableReportPanel.dummyFiller.setPreferredSize(new Dimension(0, 0));
			jBackupBSetTableReportPanel.jSelectPanel.removeAll();
			jBackupBSetTableReportPanel.jSelectPanel.add(jBackupBSetTableReportPanel.jSelectionAreaPanel, BorderLayout.CENTER);
			jBackupBSetTableReportPanel.jSelectPanel.add(jBackupBSetTableReportPanel.jSubmissionAreaPanel, BorderLayout.EAST);
		}
		jBackupBSetTableReportPanel.updateUI();
	}

	/**
	 * Checks that the start is not after the end and the end is not after the current time, then
	 * resets the filters to ALL and reloads with the columns rebuilt. An invalid date, a reversed
	 * range or a future end date sends the exception message to
	 * JReportSectionPanel.showReportSection, and nothing reloads.
	 */
	static void onGoClicked(JBackupBSetTableReportPanel jBackupBSetTableReportPanel, MouseEvent evt)
	{
		try
		{
			Date start = jBackupBSetTableReportPanel.getStartDate();
			Date end = jBackupBSetTableReportPanel.getEndDate();
			Calendar cal = DateUtil.getCalendar();
			if (start.after(end))
				throw new Exception(Messages.bundle.getMessage("START_DATE_SHOULD_BE_BEFORE_END_DATE_MSG"));
			else if (end.after(cal.getTime()))
				throw new Exception(Messages.bundle.getMessage("END_DATE_SHOULD_BE_BEFORE_TODAY_MSG"));
			jBackupBSetTableReportPanel.resetFilters();
			jBackupBSetTableReportPanel.loadRecords(4, new Boolean(false));
		}
		catch (Exception ex)
		{
			JReportSectionPanel.showReportSection(jBackupBSetTableReportPanel.reportContext, 0, ex.getMessage());
		}
	}

	// Variables declaration
	private Box.Filler dummyFiller;
	private JIxdariaTextLabel fromLabel;
	private JIxdariaTextLabel toLabel;
	private JDateComboBox fromDayCombo;
	private JMonthComboBox fromMonthCombo;
	private JYearComboBox fromYearCombo;
	private JDateComboBox toDayCombo;
	private JMonthComboBox toMonthCombo;
	private JYearComboBox toYearCombo;
	private JIxdariaTextLabel recordsLabel;
	private JIxdariaTextLabel pageLabel;
	private JIxdariaButton goButton;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaTextLabel noRecordsLabel;
	private JIxdariaComboBox recordsPerPageCombo;
	private JIxdariaComboBox pageCombo;
	private JPanel jButtonPanel;
	protected JPanel jContentPanel;
	private JPanel jFromPanel;
	private JPanel jPagePanel;
	private JPanel jRecordPanel;
	private JPanel jSelectPanel;
	private JPanel jSelectionAreaPanel;
	protected JPanel jShowPagePanel;
	private JPanel jSubmissionAreaPanel;
	private JPanel jTimeIntervalPanel;
	private JPanel jToPanel;
}

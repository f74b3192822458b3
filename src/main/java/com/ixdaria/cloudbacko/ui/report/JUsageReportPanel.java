/*
 * Swing panel that charts the daily storage usage of backup sets on a chosen destination, drawn as
 * a JavaFX area chart inside an embedded JFXPanel. refresh loads the current backup sets, groups
 * their destinations into the destination combo, picks a default one-week range and generates the
 * chart. Selecting a destination fills the backup-set combo, and the Go button or the total
 * checkbox regenerates the chart. Generation validates the dates, stores the chosen (set ID,
 * destination ID) options and one series per option, then builds the chart through the JavaFX
 * thread while the controls are disabled. Per-set usage comes from the report manager, with
 * optional per-destination capacity and used-space totals drawn as the first two series.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.DestinationType; // DestinationLabels.getIcon -> DestinationType.getIcon (same type, id, size icon lookup)
import com.ixdaria.cloudbacko.ExtendedReportManager;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.DestinationEntry;
import com.ixdaria.cloudbacko.ui.DestinationHelper;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JDateComboBox;
import com.ixdaria.cloudbacko.uicomponent.JIconComboBox;
import com.ixdaria.cloudbacko.uicomponent.JMonthComboBox;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JYearComboBox;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.rpt.UsageEntry; // ReportEntry -> UsageEntry (a set's daily usage on a destination, UsageReport.collectUsage)
import com.ixdaria.obx.rpt.StorageRecord; // UsageReport -> StorageRecord (a destination's daily capacity and used space)
import com.sun.javafx.application.PlatformImpl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.chart.AreaChart;
import javafx.scene.chart.Chart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart.Data;
import javafx.scene.chart.XYChart.Series;

import javax.swing.BorderFactory;
import javax.swing.Box.Filler;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Each chart build reads the shared fields below in a fixed order: selectedSets first, then
 * chartSeries, then chartDataList and dailyReports, which createChart refills.
 */
public class JUsageReportPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * The first two colours belong to the total and used series, and backup-set series start at
	 * index 2. When there are more series than colours, applyChartColors wraps by subtracting 35
	 * (the length minus 2), so a wrapped index never lands on the first two: 37 becomes 2.
	 */
	private static final String[] colorHexes = new String[]{
			"BFFFBF",
			"FFBFBF",

			"2AEC43", "D5EB1F", "EA22D2", "B8A599", "50EE5B", "D32B1D", "0A0731", "D139DE",
			"F9F23F", "788A39", "2A6298", "90D8F9", "16CE1C", "A4B228", "713B93", "9F07B7",
			"E3182A", "33BE47", "7B41C1", "FF4A69", "E89430", "827476", "C7B260", "F289E3",
			"D69CE3", "96AF25", "41148C", "126608", "46B3BC", "FEE0F4", "66B584", "58D62B",
			"9DDB7B", "5F35FD", "28867B"
	};

	/**
	 * Range of the chart being built. It is replaced only after validateAndGenerate accepts both
	 * dates, is formatted as yyyy-MM-dd for report queries, and gives the axis bounds in
	 * milliseconds.
	 */
	private Date startDate = new Date();
	private Date endDate = new Date();

	/**
	 * Month choices for the month combos; each key is the 1-based month number that
	 * getSelectedNumber parses back to an int.
	 */
	protected BackupSetTypeOption[] monthItems =
			new BackupSetTypeOption[]{
					new BackupSetTypeOption("1", Messages.bundle.getMessage("JANUARY_SHORT_FORM")),
					new BackupSetTypeOption("2", Messages.bundle.getMessage("FEBRUARY_SHORT_FORM")),
					new BackupSetTypeOption("3", Messages.bundle.getMessage("MARCH_SHORT_FORM")),
					new BackupSetTypeOption("4", Messages.bundle.getMessage("APRIL_SHORT_FORM")),
					new BackupSetTypeOption("5", Messages.bundle.getMessage("MAY_SHORT_FORM")),
					new BackupSetTypeOption("6", Messages.bundle.getMessage("JUNE_SHORT_FORM")),
					new BackupSetTypeOption("7", Messages.bundle.getMessage("JULY_SHORT_FORM")),
					new BackupSetTypeOption("8", Messages.bundle.getMessage("AUGUST_SHORT_FORM")),
					new BackupSetTypeOption("9", Messages.bundle.getMessage("SEPTEMBER_SHORT_FORM")),
					new BackupSetTypeOption("10", Messages.bundle.getMessage("OCTOBER_SHORT_FORM")),
					new BackupSetTypeOption("11", Messages.bundle.getMessage("NOVEMBER_SHORT_FORM")),
					new BackupSetTypeOption("12", Messages.bundle.getMessage("DECEMBER_SHORT_FORM"))};

	/**
	 * Replaced in initChartPanel by a range ending at the current year; setFromDate and setToDate
	 * search this array to choose the year index.
	 */
	private ComboItem[] yearItems = JYearComboBox.years;

	/**
	 * Largest raw byte size seen while building the current chart, covering daily capacity, used
	 * space and per-set totals. getSizeUnit turns it into the y-axis unit, and createChart resets
	 * it to zero first.
	 */
	private long maxSize = 0;

	private JFXPanel chartPanel;
	/**
	 * Options from the selected backup-set item, each keyed by backup set ID with the destination
	 * ID as value; their order fixes the order of the series from index 2 and of chartDataList.
	 */
	private ArrayList<BackupSetTypeOption> selectedSets;
	/**
	 * Index 0 is total capacity, index 1 is used space, and index i + 2 is the series of
	 * selectedSets entry i.
	 */
	private ArrayList<Series> chartSeries;
	private MainController parent;

	/**
	 * Backup sets keyed by destination ID, rebuilt by loadDestinations; a set is recorded under
	 * every destination it holds, so loadBackupSets can look up each destination of a grouped list
	 * item.
	 */
	private Hashtable<String, ArrayList<BackupSet>> setsByDestination = new Hashtable<>();

	/**
	 * Per-set daily usage maps in selectedSets order.
	 */
	private ArrayList<TreeMap<String, UsageEntry>> chartDataList = new ArrayList<>();
	/**
	 * Merged capacity record per yyyy-MM-dd date, filled only when totals are shown.
	 */
	private TreeMap<String, StorageRecord> dailyReports = new TreeMap<>();

	static
	{
		// Stops the JavaFX platform from exiting when its last window closes, so the embedded
		// panel can keep receiving new scenes.
		Platform.setImplicitExit(false);
	}

	public JUsageReportPanel(MainController parent)
	{
		this.parent = parent;
		init();
	}

	private void init()
	{
		// initComponents must run first, because the later steps use the combos and panels it
		// creates; applyTexts then replaces the fixed texts set there. An exception in any step is
		// only printed, and the remaining steps are left undone.
		try
		{
			initComponents();
			initChartPanel();
			applyTexts();
			addListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initChartPanel()
	{
		chartPanel = new JFXPanel();
		chartPanel.setBackground(new Color(0xff, 0xff, 0xff));
		jChartPanel.add(chartPanel, BorderLayout.CENTER);

		// Hidden until a destination with size information is selected; refreshChart draws totals
		// only while the checkbox is visible.
		totalCheckBox.setVisible(false);

		Calendar now = DateUtil.getCalendar(); // built DateUtil: now() is the timestamp text, getCalendar() the current calendar
		this.yearItems = ComboItem.range(now.get(Calendar.YEAR) - 10, now.get(Calendar.YEAR));

		// The day combos keep their own models; only the month and year models are set here.
		fromMonthCombo.setModel(new DefaultComboBoxModel(monthItems));
		fromYearCombo.setModel(new DefaultComboBoxModel(yearItems));

		toMonthCombo.setModel(new DefaultComboBoxModel(monthItems));
		toYearCombo.setModel(new DefaultComboBoxModel(yearItems));
	}

	public void applyTexts()
	{
		titleLabel.setText(Messages.bundle.getMessage("USAGE"));
		noBackupSetLabel.setText(Messages.bundle.getMessage("NO_BACKUP_SET_FOUND"));
		destinationLabel.setText(Messages.bundle.getMessage("SELECT_A_DESTINATION"));
		backupSetLabel.setText(Messages.bundle.getMessage("SELECT_A_BACKUP_SET"));
		fromLabel.setText(Messages.bundle.getMessage("FROM"));
		toLabel.setText(Messages.bundle.getMessage("TO"));
		goButton.setButtonText(Messages.bundle.getMessage("GO"));
		totalCheckBox.setText(Messages.bundle.getMessage("SHOW_TOTAL_CAPACITY_AND_USED_SPACE"));
	}

	private void addListeners()
	{
		// A component listener built with this panel is attached to the selection row, the same
		// row whose width layoutSelectionArea measures.
		jSelectPanel.addComponentListener(new JUsageReportPanelClosure(this));
	}

	@Override
	public String getHelpPage()
	{
		return "Report_Usage.html";
	}

	/**
	 * Builds the destination combo from every destination of every set. A destination joins an
	 * existing list item when another set already listed the same ID, or when
	 * DestinationHelper.findDuplicate matches an earlier non-pooled or system destination and
	 * isUniqueDestination returns false; otherwise it gets its own item. Pooled non-system
	 * destinations are never registered for matching, so each occurrence gets a separate item
	 * subtitled with its backup set's name.
	 */
	private void loadDestinations(List<BackupSet> betterSetList)
	{
		setsByDestination.clear();

		Vector destinationList = new Vector();
		ArrayList<AbstractDestination> fetchedDests = new ArrayList<>();
		HashMap<String, ListItem> listItemMap = new HashMap<>();

		for (BackupSet set : betterSetList)
		{
			BackupSet backupSet = set;
			DestinationSettings destSettings = backupSet.getDestinationSettings();
			List<AbstractDestination> dests = destSettings != null ? destSettings.getDestinationList() : null;

			if (dests != null && !dests.isEmpty())
			{
				for (AbstractDestination dest : dests)
				{
					DestinationEntry entry = DestinationHelper.findDuplicate(fetchedDests, dest); // findEntry -> findDuplicate (the fetched destination storing to the same place; items sharing storage are grouped)
					String key = dest.getID();
					ListItem listItem = null;

					// With no storage match, the item is reused only if this exact destination ID
					// was already listed by another set.
					if (entry == null)
					{
						listItem = listItemMap.get(key);
					}
					else if (!isUniqueDestination(dest, entry))
					{
						// The storage match is not kept apart (same ID, or neither destination is
						// a system one), so the destination joins the matched item.
						AbstractDestination destination = entry.getDestination();
						listItem = listItemMap.get(destination.getID());
					}

					// === New List Item ===

					if (listItem == null)
					{
						// Also reached when isUniqueDestination keeps a matched destination apart,
						// which happens when the IDs differ and either destination is a system
						// one.
						ArrayList<AbstractDestination> items = new ArrayList<>();
						items.add(dest);

						boolean isPoolDestination = dest instanceof PooledDestination;
						boolean isSysDestination = dest.isSystemDestination();
						String name = "";
						String subName = "";

						if (isPoolDestination && !isSysDestination)
						{
							name = dest.getName();
						}
						else if (isSysDestination)
						{
							name = dest.getName();
						}
						else
						{
							name = new DestinationType(dest).getDisplayName(); // DestinationLabels.getDisplayName -> DestinationType display name of the destination entry

							// A blank display name falls back to the destination's own name.
							if (name == null || "".equals(name.trim()))
							{
								name = dest.getName();
							}
							else
							{
								name = name.trim();
							}
						}

						if (isPoolDestination && !isSysDestination)
						{
							subName = backupSet.getName();
						}

						String type = dest.getType();
						ListItem item = new ListItem(name, subName, type, items);
						item.setIcon(DestinationType.getIcon(type, key, 24));

						// Only these destinations can be found again by findDuplicate and the ID
						// lookup, which is why pooled non-system destinations never merge.
						if (!isPoolDestination || isSysDestination)
						{
							fetchedDests.add(dest);
							listItemMap.put(dest.getID(), item);
						}

						destinationList.add(item);
					}

					// === Duplicate List Item ===

					else
					{
						// A grouped destination is appended to the shared item once per ID; this
						// list is what getSelectedDestinationIds and loadBackupSets read later.
						ArrayList<AbstractDestination> destinations = (ArrayList<AbstractDestination>) listItem.getItems();
						if (Key.indexOfKey(destinations, dest.getID()) == -1)
						{
							destinations.add(dest);
						}
					}

					// === Update Set Map ===

					ArrayList<BackupSet> sets = setsByDestination.containsKey(key) ? setsByDestination.get(key) : new ArrayList<BackupSet>();
					// Each destination records the set under its own ID, whether grouped or not,
					// so a set that holds the same destination twice is recorded twice.
					sets.add(backupSet);
					setsByDestination.put(dest.getID(), sets);
				}
			}
		}

		// === Empty Destination List ===

		if (destinationList.isEmpty())
		{
			// A message-only item with no destinations, so the backup-set combo then shows only
			// its own message item.
			String name = Messages.bundle.getMessage("NO_DESTINATION_FOUND");
			ListItem item = new ListItem(name);
			destinationList.add(item);
		}

		// === Update Combo Box and Select First Item ===

		destinationCombo.setModel(new DefaultComboBoxModel(destinationList));

		// setModel records the new model's preselected item without firing an item event, so the
		// selection is cleared first. Selecting index 0 then fires SELECTED, which runs
		// onDestinationChanged and fills the backup-set combo.
		destinationCombo.setSelectedIndex(-1);
		if (destinationCombo.getItemCount() > 0)
		{
			destinationCombo.setSelectedIndex(0);
		}
	}

	/**
	 * Decides whether a destination matched by storage must still get its own list item. Example:
	 * two non-system destinations with different IDs on the same storage return false and are
	 * grouped; if either one is a system destination, the method returns true and they stay apart.
	 */
	private static boolean isUniqueDestination(AbstractDestination dest, DestinationEntry entry)
	{
		if (dest == null)
		{
			throw new IllegalArgumentException("[JUsageReportPanel.isUniqueDestination] Destination cannot be null.");
		}

		if (entry == null)
		{
			return true;
		}

		AbstractDestination anotherDestination = entry.getDestination();

		// Entry is same dest
		if (dest.getID().equals(anotherDestination.getID()))
		{
			return false;
		}

		// New dest or entry is system dest
		else if (dest.isSystemDestination() || anotherDestination.isSystemDestination())
		{
			return true;
		}

		// Neither is a system dest
		else
		{
			return false;
		}
	}

	/**
	 * Lists every set of every destination in the group as its own item holding one (set ID,
	 * destination ID) option, so a set stored on two grouped destinations appears twice. With more
	 * than one item, an all-sets item holding every option is appended last; with none, a
	 * message-only item without options is shown.
	 */
	private void loadBackupSets(ArrayList<AbstractDestination> destinations)
	{
		Vector backupSetList = new Vector();
		ArrayList<BackupSetTypeOption> allSelectedItems = new ArrayList<>();

		if (destinations != null && !destinations.isEmpty())
		{
			for (AbstractDestination dest : destinations)
			{
				String destID = dest.getID();
				// Expects loadDestinations to have recorded every destination of the group.
				ArrayList<BackupSet> sets = setsByDestination.get(destID);

				for (BackupSet set : sets)
				{
					BackupSet backupSet = set;
					ArrayList<BackupSetTypeOption> selectedItems = new ArrayList<>();
					BackupSetTypeOption selectedItem = new BackupSetTypeOption(backupSet.getID(), destID);
					selectedItems.add(selectedItem);
					allSelectedItems.add(selectedItem);

					ListItem item = new ListItem(backupSet.getName(), "", selectedItems);
					item.setIcon(BackupSetIcons.getIcon(backupSet.getType(), 0));
					backupSetList.add(item);
				}
			}
		}

		if (backupSetList.isEmpty())
		{
			String name = Messages.bundle.getMessage("NO_BACKUP_SET_FOUND");
			ListItem item = new ListItem(name);
			backupSetList.add(item);
		}
		else if (backupSetList.size() > 1)
		{
			String name = Messages.bundle.getMessage("ALL_BACKUP_SETS");
			ListItem item = new ListItem(name, "", allSelectedItems);
			backupSetList.add(item);
		}

		backupSetCombo.setModel(new DefaultComboBoxModel(backupSetList));
	}

	/**
	 * Puts the From date a week before today using roll, which never carries into larger fields,
	 * so the month and year are stepped by hand first. Example: the 5th of March goes to the 5th
	 * of February, then rolling the day back 7 within February's 28 days gives the 26th. The 3rd
	 * of January first moves back a year, then to the 3rd of December, then to the 27th.
	 */
	private void setDefaultDateRange()
	{
		Calendar toCal = DateUtil.getCalendar();

		Calendar fromCal = (Calendar) toCal.clone();
		// Day 7 also takes this branch: the 7th of March rolls to the 7th of February and then to
		// the 28th in a common year, which is exactly a week earlier.
		if (fromCal.get(Calendar.DAY_OF_MONTH) - 7 <= 0)
		{
			if (fromCal.get(Calendar.MONTH) - 1 < 0)
			{
				fromCal.roll(Calendar.YEAR, -1);
			}

			fromCal.roll(Calendar.MONTH, -1);
		}
		fromCal.roll(Calendar.DAY_OF_MONTH, -7);

		setFromDate(fromCal);
		// The To date is today.
		setToDate(toCal);
	}

	/**
	 * Selects the From combos for the calendar date; a lookup that throws or finds nothing selects
	 * the first entry instead. Calendar months are 0-based, hence the + 1 before matching the
	 * 1-based month list.
	 */
	private void setFromDate(Calendar date)
	{
		int dayValue = date.get(Calendar.DAY_OF_MONTH);
		int monthValue = date.get(Calendar.MONTH) + 1;
		int yearValue = date.get(Calendar.YEAR);

		int index = -1;
		try
		{
			index = ComboItem.indexOf(this.yearItems, yearValue);
		}
		catch (Exception ex)
		{
			index = 0;
		}
		if (index == -1)
		{
			index = 0;
		}
		fromYearCombo.setSelectedIndex(index);

		index = -1;
		try
		{
			index = com.ixdaria.cloudbacko.ComboItem.indexOf(JMonthComboBox.months, monthValue + ""); // the months are cloudbacko.ComboItem
		}
		catch (Exception ex)
		{
			index = 0;
		}
		if (index == -1)
		{
			index = 0;
		}
		fromMonthCombo.setSelectedIndex(index);

		index = -1;
		try
		{
			index = ComboItem.indexOf(JDateComboBox.days, dayValue);
		}
		catch (Exception ex)
		{
			index = 0;
		}
		if (index == -1)
		{
			index = 0;
		}
		fromDayCombo.setSelectedIndex(index);
	}

	/**
	 * Same selection as setFromDate, applied to the To combos.
	 */
	private void setToDate(Calendar date)
	{
		int dayValue = date.get(Calendar.DAY_OF_MONTH);
		int monthValue = date.get(Calendar.MONTH) + 1;
		int yearValue = date.get(Calendar.YEAR);

		int index = -1;
		try
		{
			index = ComboItem.indexOf(this.yearItems, yearValue);
		}
		catch (Exception ex)
		{
			index = 0;
		}
		if (index == -1)
		{
			index = 0;
		}
		toYearCombo.setSelectedIndex(index);

		index = -1;
		try
		{
			index = com.ixdaria.cloudbacko.ComboItem.indexOf(JMonthComboBox.months, monthValue + ""); // the months are cloudbacko.ComboItem
		}
		catch (Exception ex)
		{
			index = 0;
		}
		if (index == -1)
		{
			index = 0;
		}
		toMonthCombo.setSelectedIndex(index);

		index = -1;
		try
		{
			index = ComboItem.indexOf(JDateComboBox.days, dayValue);
		}
		catch (Exception ex)
		{
			index = 0;
		}
		if (index == -1)
		{
			index = 0;
		}
		toDayCombo.setSelectedIndex(index);
	}

	/**
	 * selectedSets must be stored before getSelectedDestinationIds and createSeries run, because
	 * both read the field. A failed check throws an exception whose message validateAndGenerate
	 * shows. PlatformImpl.runAndWait blocks this thread until the JavaFX task finishes, and the
	 * finally block re-enables the controls even when it fails.
	 */
	private void generateReport() throws Exception
	{
		this.selectedSets = getSelectedBackupSets();

		if (selectedSets.isEmpty())
		{
			throw new Exception(Messages.bundle.getMessage("PLEASE_SELECT_AT_LEAST_ONE_BACKUP_SET"));
		}

		// Only destinations of the chosen item that some selected option references.
		ArrayList<String> selectedDests = getSelectedDestinationIds();

		if (selectedDests.isEmpty())
		{
			throw new Exception(Messages.bundle.getMessage("PLEASE_SELECT_AT_LEAST_ONE_DESTINATION"));
		}

		this.chartSeries = createSeries();

		disableControls();
		try
		{
			PlatformImpl.runAndWait(new JUsageReportPanelClosure2(this));
		}
		finally
		{
			enableControls();
		}
	}

	/**
	 * Builds a new scene on each call, drawing totals only when the checkbox is both visible and
	 * ticked. Any failure, including a missing report manager or an empty total list, hides the
	 * chart and prints the message instead of propagating it.
	 */
	final void refreshChart()
	{
		try
		{
			boolean withTotal = totalCheckBox.isVisible() && totalCheckBox.isSelected();
			AreaChart chart =  createChart(getSelectedDestinationIds(), withTotal);
			Scene scene = new Scene(chart);
			// The stylesheet is optional; without it the chart keeps its default styling.
			URL url = JUsageReportPanel.class.getResource("/css/JUsageReportPanel.css");

			if (url != null)
			{
				scene.getStylesheets().add(url.toExternalForm());
			}

			this.chartPanel.setScene(scene);
			// Colours are applied after the chart is placed in the scene, by looking up nodes
			// through their series style classes.
			applyChartColors(chart, withTotal);
			this.chartPanel.setVisible(true);
		}
		catch (Throwable t)
		{
			this.chartPanel.setVisible(false);
			System.out.println("[JUsageReportPanel.createScene] " + t.getMessage());
		}
	}

	/**
	 * Fetches the reports, records the largest size, builds the date and size axes and fills
	 * chartSeries, adding the total and used series only when withTotal is set. Only keys of
	 * yyyy-MM-dd length are plotted or counted; all other keys are skipped.
	 */
	private AreaChart createChart(ArrayList<String> selectedDestIds, boolean withTotal)
	{
		// State from the previous build is reset so that sizes and entries do not accumulate.
		this.maxSize = 0;

		this.chartDataList.clear();
		this.dailyReports.clear();

		ProjectInfo projectInfo = AppContext.getProjectInfo();
		ReportManager reportMgr = projectInfo != null ? projectInfo.getReportManager() : null;

		if (reportMgr == null)
		{
			throw new RuntimeException(Messages.bundle.getMessage("CANNOT_RETRIEVE_REPORT_MANAGER_MSG"));
		}

		String startDate = DateUtil.format(this.startDate, "yyyy-MM-dd");
		String endDate = DateUtil.format(this.endDate, "yyyy-MM-dd");

		// === Daily Total Reports ===

		if (withTotal)
		{
			// The daily dates come only from the first destination's report; for each date,
			// mergeReports keeps the record with the largest data size across destinations.
			ArrayList<TreeMap<String, StorageRecord>> usageReportList = collectReports(reportMgr, startDate, endDate, selectedDestIds);

			TreeMap<String, StorageRecord> usageReport = usageReportList.get(0);
			for (Entry<String, ?> entry : usageReport.entrySet())
			{
				String key = entry.getKey();

				if (key.length() == "yyyy-MM-dd".length())
				{
					StorageRecord merged = mergeReports(usageReportList, key);

					updateMaxSize(merged.getTotalSpace());
					updateMaxSize(merged.getUsedSpace());

					dailyReports.put(key, merged);
				}
			}
		}

		// === Backup Set Usage Reports ===

		for (int i = 0; i < this.selectedSets.size(); i++)
		{
			BackupSetTypeOption selectedSet = this.selectedSets.get(i);
			String setId = selectedSet.getKey();
			String destId = selectedSet.getValue();

			TreeMap<String, UsageEntry> entryList = null;

			// Extended managers take extra options and the locale; otherwise the plain getReport
			// is used.
			if (reportMgr instanceof ExtendedReportManager)
			{
				int option1 = ((ExtendedReportManager) reportMgr).getOption1();
				int option2 = ((ExtendedReportManager) reportMgr).getOption2();
				entryList = ((ExtendedReportManager) reportMgr).createExtendedReport(startDate, endDate, setId, destId, projectInfo.getLocale(), option1, option2);
			}
			else
			{
				entryList = reportMgr.getReport(projectInfo, startDate, endDate, setId, destId);
			}

			for (Entry<String, ?> entry : entryList.entrySet())
			{
				if (entry.getKey().length() == "yyyy-MM-dd".length())
				{
					updateMaxSize(((UsageEntry) entry.getValue()).getTotal());
				}
			}

			// Added in selectedSets order, so entry i matches series i + 2.
			this.chartDataList.add(entryList);
		}

		// === Axis ===

		long startTime = this.startDate.getTime();
		long endTime = this.endDate.getTime();
		// Aims for about 20 ticks. Example: a 7-day range is 604,800,000 ms, which gives
		// 30,240,000 ms per tick; that is below a day, so the step becomes one day and minor ticks
		// are hidden. A 60-day range gives 259,200,000 ms, three days per tick, with minor ticks.
		long interval = (endTime - startTime) / 20;
		boolean isMinorTickVisible = true;
		// Ticks are at least one day apart
		if (interval < 86400000L)
		{
			interval = 86400000L;
			isMinorTickVisible = false;
		}

		// The upper bound extends a fifth of a tick past the end date to leave a margin after the
		// last point.
		NumberAxis xAxis = new NumberAxis(startTime, endTime + ((double) interval) * 0.2, interval);
		xAxis.setMinorTickVisible(isMinorTickVisible);
		xAxis.setTickLabelRotation(270);
		xAxis.setLabel(Messages.bundle.getMessage("DATE"));
		xAxis.setTickLabelFormatter(new DateTickFormatter(this));

		NumberAxis yAxis = new NumberAxis();
		// Every plotted value is converted to this one unit, so the axis label and the data agree.
		String sizeUnit = getSizeUnit(this.maxSize);
		yAxis.setLabel(Messages.bundle.getMessage("SIZE") + " (" + sizeUnit + ")");

		// === Chart ===

		AreaChart chart = new AreaChart<>(xAxis, yAxis);
		chart.setTitle("");

		Series capacitySeries = chartSeries.get(0);
		Series usageSeries = chartSeries.get(1);

		if (withTotal)
		{
			String key = "";
			Date date = null;
			long time = 0;

			boolean isFirstPoint = true;

			for (Entry<String, ?> entry : dailyReports.entrySet())
			{
				key = entry.getKey();

				// === Capacity and Usage ===

				if (key.length() == "yyyy-MM-dd".length())
				{
					// A zero point at the first date drops the area to the baseline before the
					// first real value.
					if (isFirstPoint)
					{
						isFirstPoint = false;

						date = DateUtil.parse(key, "yyyy-MM-dd");
						time = date.getTime();

						Data capacityData = new Data<>(time, 0);
						capacityData.setNode(new PointNode(this));
						capacitySeries.getData().add(capacityData);

						Data usageData = new Data<>(time, 0);
						usageData.setNode(new PointNode(this));
						usageSeries.getData().add(usageData);
					}

					date = DateUtil.parse(key, "yyyy-MM-dd");
					time = date.getTime();
					StorageRecord usageReport = (StorageRecord) entry.getValue();

					long totalSize = convertToUnit(usageReport.getTotalSpace(), sizeUnit);
					Data capacityData = new Data<>(time, totalSize);
					capacityData.setNode(new PointNode(this));
					capacitySeries.getData().add(capacityData);

					long usedSize = convertToUnit(usageReport.getUsedSpace(), sizeUnit);
					Data usageData = new Data<>(time, usedSize);
					usageData.setNode(new PointNode(this));
					usageSeries.getData().add(usageData);
				}
			}

			// key holds the last key iterated, and a closing zero point at that date brings the
			// area back down. With no daily records, key stays empty and nothing is added.
			if (key.length() == "yyyy-MM-dd".length())
			{
				date = DateUtil.parse(key, "yyyy-MM-dd");
				time = date.getTime();

				Data capacityData = new Data<>(time, 0);
				capacityData.setNode(new PointNode(this));
				capacitySeries.getData().add(capacityData);

				Data usageData = new Data<>(time, 0);
				usageData.setNode(new PointNode(this));
				usageSeries.getData().add(usageData);
			}
		}

		// === Usage Records ===

		for (int i = 0; i < chartDataList.size(); i++)
		{
			TreeMap<String, UsageEntry> entryList = this.chartDataList.get(i);
			for (Entry<String, ?> entry : entryList.entrySet())
			{
				// chartDataList entry i belongs to series i + 2.
				addDataPoint(chartSeries.get(i + 2), entry.getKey(), (UsageEntry) entry.getValue(), sizeUnit);
			}
		}

		// === Final Assembly ===

		for (int i = 0; i < chartSeries.size(); i++)
		{
		    // Without totals, series 0 and 1 stay out of the chart, so the chart's own series
		    // indices then start with the first backup set.
		    if (withTotal || i >= 2)
		    {
		        chart.getData().add(chartSeries.get(i));
		    }
		}

		return chart;
	}

	private void updateMaxSize(long size)
	{
		if (size > this.maxSize)
		{
			this.maxSize = size;
		}
	}

	/**
	 * Plots one set's daily total at the parsed date's time, attaching a DetailPointNode built
	 * from the date and entry; keys that are not of date length are ignored.
	 */
	public void addDataPoint(Series series, String date, UsageEntry entry, String sizeUnit)
	{
		if (date.length() == "yyyy-MM-dd".length())
		{
			Date dt = DateUtil.parse(date, "yyyy-MM-dd");
			long time = dt.getTime();
			long size = convertToUnit(entry.getTotal(), sizeUnit);
			Data data = new Data<>(time, size);
			data.setNode(new DetailPointNode(this, date, entry));
			series.getData().add(data);
		}
	}

	/**
	 * The colour index follows each series' place in chartSeries, so a backup set keeps the same
	 * colour with or without totals. Without totals, the chart's series 0 is chartSeries entry 2,
	 * hence the offset of 2. Example with two sets and no totals: chart series 0 and 1 use colours
	 * 2 and 3.
	 */
	public void applyChartColors(Chart chart, boolean withTotal)
	{
		int offset = 0;
		int seriesCount = selectedSets.size();

		if (withTotal)
		{
			seriesCount += 2;
		}
		else
		{
			offset = 2;
		}

		for (int i = 0; i < seriesCount; i++)
		{
			int index = i + offset;
			while (index >= colorHexes.length)
			{
				index -= colorHexes.length - 2;
			}

			Set<Node> nodes = chart.lookupAll(".default-color" + i); // i == (0, 1, ..., seriesCount - 1)
			for (Node node : nodes)
			{
				// Symbols, the total/used areas, area fills and lines of each series are styled separately
				String style = "";
				boolean isDetailPointNode = false;
				boolean isSymbol = false;
				boolean isFill = false;

				if (node instanceof DetailPointNode)
				{
					isDetailPointNode = true;
				}
				else
				{
					// Only DetailPointNode instances keep mouse input; every other node lets
					// events pass through.
					node.setMouseTransparent(true);
				}

				for (Iterator<String> j = node.getStyleClass().iterator(); j.hasNext();)
				{
					String cn = j.next();
					if ("chart-area-symbol".equals(cn))
					{
						isSymbol = true;
					}
					else if ("chart-series-area-fill".equals(cn))
					{
						isFill = true;
					}
				}

				// DetailPointNode symbols get a white ring, and other symbols get a thick white
				// stroke.
				if (isSymbol)
				{
					if (isDetailPointNode)
					{
						style = "-fx-fill: #" + colorHexes[index] + "; -fx-background-color: #FFFFFF, #" + colorHexes[index] + "; -fx-border-radius: 20; -fx-border-width: 2; -fx-border-color: #FFFFFF";
					}
					else
					{
						style = "-fx-fill: #" +colorHexes[index] + "; -fx-stroke: #FFFFFF; -fx-background-color: #FFFFFF, #" + colorHexes[index] + "; -fx-stroke-width: 5";
					}
				}
				else if (i <= 1 && withTotal)
				{
					// The total and used areas are drawn half transparent, with fill and stroke in
					// the same colour.
					style = "-fx-fill: #" + colorHexes[index] + "; -fx-stroke: #" + colorHexes[index] + "; -fx-background-color: #" + colorHexes[index] + ", white; -fx-opacity:0.5";
				}
				else if (isFill)
				{
					// Backup-set areas show no fill; only their lines are drawn.
					node.setVisible(false);
				}
				else
				{
					style = "-fx-fill: transparent; -fx-stroke: #" + colorHexes[index] + "; -fx-background-color: #" + colorHexes[index] + ", white; -fx-stroke-width: 5; -fx-border-color: transparent;";
				}

				if (style.length() > 0)
				{
					node.setStyle(style);
				}
			}
		}
	}

	/**
	 * Returns the options carried by the selected backup-set item; a message-only or non-ListItem
	 * selection gives an empty list, which generateReport rejects.
	 */
	private ArrayList<BackupSetTypeOption> getSelectedBackupSets()
	{
		ArrayList<BackupSetTypeOption> selectedSets = new ArrayList<>();

		Object o = backupSetCombo.getSelectedItem();
		if (o instanceof ListItem)
		{
			ArrayList<BackupSetTypeOption> items = (ArrayList<BackupSetTypeOption>) ((ListItem) o).getItems();
			if (items != null)
			{
				selectedSets.addAll(items);
			}
		}

		return selectedSets;
	}

	/**
	 * Builds the series in the order chartSeries expects.
	 */
	private ArrayList createSeries()
	{
		ArrayList<Series> data = new ArrayList<>();

		// === Capacity (Index 0) and Usage (Index 1) Series ===

		Series totalSeries = new Series();
		totalSeries.setName(Messages.bundle.getMessage("TOTAL"));
		data.add(totalSeries);

		Series usedSeries = new Series();
		usedSeries.setName(Messages.bundle.getMessage("USED"));
		data.add(usedSeries);

		// === Backup Set Series (Index 2 and beyond) ===

		for (BackupSetTypeOption item : this.selectedSets)
		{
			Series series = new Series();
			String setId = item.getKey();

			// A set that cannot be found falls back to its ID as the series name.
			BackupSet backupSet = BSetHandler.findBackupSetById(setId);
			String setName = backupSet == null ? setId : backupSet.getName();

			series.setName(setName);
			data.add(series);
		}

		return data;
	}

	/**
	 * Example: for a grouped item with destinations A and B where only options on A are selected,
	 * the result is [A]. It is empty when the selected item is not a ListItem or holds no
	 * destinations.
	 */
	private ArrayList<String> getSelectedDestinationIds()
	{
		ArrayList<String> selectedDests = new ArrayList<>();

		Object destinations = this.destinationCombo.getSelectedItem();

		if (!(destinations instanceof ListItem))
		{
			return selectedDests;
		}

		ArrayList<AbstractDestination> destItems = (ArrayList<AbstractDestination>) ((ListItem) destinations).getItems();

		if (destItems != null && !destItems.isEmpty())
		{
			for (AbstractDestination dest : destItems)
			{
				String destId = dest.getID();

				if (isDestinationSelected(destId))
				{
					selectedDests.add(destId);
				}
			}
		}

		return selectedDests;
	}

	private boolean isDestinationSelected(String destId)
	{
		boolean selected = false;
		for (BackupSetTypeOption backupSet : this.selectedSets)
		{
			if (destId.equals(backupSet.getValue()))
			{
				selected = true;
				break;
			}
		}

		return selected;
	}

	private boolean hasSizeInfo(ArrayList<AbstractDestination> destinations)
	{
		boolean hasSize = false;

		// Only the first destination is checked
		if (destinations != null && !destinations.isEmpty())
		{
			AbstractDestination mainDest = destinations.get(0);
			hasSize = mainDest.isSizeInfoAvailable();
		}

		return hasSize;
	}

	/**
	 * Fetches one capacity report per destination ID; null reports are dropped, so the list can be
	 * shorter than selectedDestIds and may be empty.
	 */
	private ArrayList<TreeMap<String, StorageRecord>> collectReports(ReportManager reportMgr, String startDate, String endDate, ArrayList<String> selectedDestIds)
	{
		ArrayList<TreeMap<String, StorageRecord>> entryLists = new ArrayList<>();
		for (String destId : selectedDestIds)
		{
			TreeMap<String, StorageRecord> entryList = null;

			if (reportMgr instanceof ExtendedReportManager)
			{
				int option3 = ((ExtendedReportManager) reportMgr).getOption3();
				entryList = ((ExtendedReportManager) reportMgr).createExtendedDestinationReport(startDate, endDate, destId, option3);
			}
			else
			{
				entryList = reportMgr.getDestinationReport(startDate, endDate, destId);
			}

			if (entryList != null)
			{
				entryLists.add(entryList);
			}
		}

		return entryLists;
	}

	/**
	 * For one date, picks the record with the largest data size among the destinations' reports,
	 * starting from the first report's record for that date.
	 */
	private StorageRecord mergeReports(ArrayList<TreeMap<String, StorageRecord>> usageReportList, String date)
	{
		StorageRecord mergedReport = null;

		for (TreeMap<String, StorageRecord> usageReport : usageReportList)
		{
			StorageRecord um = usageReport.get(date);

			if (mergedReport == null)
			{
				mergedReport = um;
			}
			else if (mergedReport.getDataSize() < um.getDataSize())
			{
				mergedReport = um;
			}
		}

		return mergedReport;
	}

	/**
	 * Picks a binary unit for a tenth of the size, so the top of the axis is at least 10 units.
	 * Example: 5 GB (5,368,709,120 bytes) divides to 536,870,912, which is below 1 GiB, so MB is
	 * chosen and 5 GB plots as 5120. 20 GB divides to 2 GiB and gives GB.
	 */
	private String getSizeUnit(long size)
	{
		String sizeUnit = "";

		long number = size / 10;

		if (Math.abs(number) >= 1099511627776L)
		{
			sizeUnit = "TB";
		}
		else if (Math.abs(number) >= 1073741824L)
		{
			sizeUnit = "GB";
		}
		else if (Math.abs(number) >= 1048576L)
		{
			sizeUnit = "MB";
		}
		else if (Math.abs(number) >= 1024L)
		{
			sizeUnit = "KB";
		}
		else
		{
			sizeUnit = "B";
		}

		return sizeUnit;
	}

	/**
	 * Integer division truncates, so 1.9 GB plots as 1 in GB. For B or an unknown unit, the size
	 * is returned unchanged.
	 */
	private long convertToUnit(long size, String sizeUnit)
	{
		if ("TB".equals(sizeUnit))
		{
			size = size / 1099511627776L;
		}
		else if ("GB".equals(sizeUnit))
		{
			size = size / 1073741824L;
		}
		else if ("MB".equals(sizeUnit))
		{
			size = size / 1048576L;
		}
		else if ("KB".equals(sizeUnit))
		{
			size = size / 1024L;
		}

		return size;
	}

	/**
	 * Builds the date from the three From combos; the numbers are joined without zero padding, so
	 * single-digit months and days reach the yyyy-MM-dd parse as one digit.
	 */
	private Date getStartDate() throws Exception
	{
		int year = getSelectedNumber(fromYearCombo);
		int month = getSelectedNumber(fromMonthCombo);
		int day = getSelectedNumber(fromDayCombo);

		if (DateUtil.isValidDate(year, month, day))
		{
			String dateStr = year + "-" + month + "-" + day;
			return DateUtil.parse(dateStr, "yyyy-MM-dd");
		}
		else
		{
			throw new Exception(Messages.bundle.getMessage("INVALID_START_DATE_MSG"));
		}
	}

	private Date getEndDate() throws Exception
	{
		int year = getSelectedNumber(toYearCombo);
		int month = getSelectedNumber(toMonthCombo);
		int day = getSelectedNumber(toDayCombo);

		if (DateUtil.isValidDate(year, month, day))
		{
			String dateStr = year + "-" + month + "-" + day;
			return DateUtil.parse(dateStr, "yyyy-MM-dd");
		}
		else
		{
			throw new Exception(Messages.bundle.getMessage("INVALID_END_DATE_MSG"));
		}
	}

	/**
	 * Month items carry the number as a string key, while years and days are ComboItems with an
	 * int value. Any other selection gives 0, which isValidDate then judges.
	 */
	private int getSelectedNumber(JIxdariaComboBox comboBox)
	{
		int number = 0;

		Object o = comboBox.getSelectedItem();
		if (o instanceof BackupSetTypeOption)
		{
			BackupSetTypeOption item = (BackupSetTypeOption) o;
			number = Integer.parseInt(item.getKey());
		}
		else if (o instanceof ComboItem)
		{
			ComboItem yItem = (ComboItem) o;
			number = yItem.getValue();
		}

		return number;
	}

	/**
	 * Only the Go button and the checkbox are disabled during generation; the combos stay enabled.
	 */
	private void disableControls()
	{
		goButton.setEnabled(false);
		totalCheckBox.setEnabled(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	private void enableControls()
	{
		goButton.setEnabled(true);
		totalCheckBox.setEnabled(true);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Reloads everything. Loading the destinations selects the first one, which fills the
	 * backup-set combo through onDestinationChanged before the default range is set and the report
	 * is generated. The chart stays hidden until refreshChart succeeds and shows it.
	 */
	public void refresh()
	{
		List<BackupSet> backupSets = BSetHandler.currentBackupSets();

		if (backupSets == null || backupSets.isEmpty())
		{
			noBackupSetLabel.setVisible(true);
			jContentPanel.setVisible(false);
		}
		else
		{
			noBackupSetLabel.setVisible(false);
			jContentPanel.setVisible(true);
			chartPanel.setVisible(false);

			loadDestinations(backupSets);
			setDefaultDateRange();

			validateAndGenerate();
		}
	}

	private void onMouseEvent(MouseEvent evt)//GEN-FIRST:event_onMouseEvent
	{//GEN-HEADEREND:event_onMouseEvent
		validateAndGenerate();
	}//GEN-LAST:event_onMouseEvent

	/**
	 * Checks the range, then stores it and generates the report; the date fields change only after
	 * both checks pass. An end date after the current moment is rejected. Every failure, whether
	 * from the date combos, these checks or generateReport, is shown through
	 * JReportSectionPanel.showReportSection.
	 */
	private void validateAndGenerate()
	{
		try
		{
			Date start = getStartDate();
			Date end = getEndDate();
			Calendar today = DateUtil.getCurrentCalendar(); // now() (a timestamp String) -> getCurrentCalendar: the Calendar the check reads

			if (start.after(end))
			{
				throw new Exception(Messages.bundle.getMessage("START_DATE_SHOULD_BE_BEFORE_END_DATE_MSG"));
			}
			else if (end.after(today.getTime()))
			{
				throw new Exception(Messages.bundle.getMessage("END_DATE_SHOULD_BE_BEFORE_TODAY_MSG"));
			}

			this.startDate = start;
			this.endDate = end;

			generateReport();
		}
		catch (Exception ex)
		{
			JReportSectionPanel.showReportSection(this.parent, 0, ex.getMessage());
		}
	}

	/**
	 * Chooses between two layouts by width. The needed width is the selection area, plus the
	 * submission area's 15-pixel left border, plus the button. When the row is wider, the
	 * selection area sits west and the filler takes the surplus; otherwise the selection area
	 * takes the centre and the button moves east.
	 */
	final void layoutSelectionArea()
	{
		int buttonWidth = goButton.getPreferredSize().width;
		int selectionAreaPanelWidth = jSelectionAreaPanel.getPreferredSize().width + 15 + buttonWidth;
		int containerWidth = jSelectPanel.getSize().width;

		if (containerWidth > selectionAreaPanelWidth)
		{
			dummyFiller.setPreferredSize(new Dimension(jSelectPanel.getSize().width - selectionAreaPanelWidth, 0));
			jSelectPanel.removeAll();
			jSelectPanel.add(jSelectionAreaPanel, BorderLayout.WEST);
			jSelectPanel.add(jSubmissionAreaPanel, BorderLayout.CENTER);
		}
		else
		{
			dummyFiller.setPreferredSize(new Dimension(0, 0));
			jSelectPanel.removeAll();
			jSelectPanel.add(jSelectionAreaPanel, BorderLayout.CENTER);
			jSelectPanel.add(jSubmissionAreaPanel, BorderLayout.EAST);
		}

		updateUI();
	}

	/**
	 * Builds the component tree; the fixed texts set here are replaced by applyTexts. Destination
	 * combo changes and checkbox changes each go to a listener object built with this panel, and
	 * goButton is itself such an object.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		jUsageReportPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jUsagePanel = new JPanel();
		noBackupSetLabel = new JIxdariaTextLabel();
		jContentPanel = new JPanel();
		jHeaderPanel = new JPanel();
		jSettingPanel = new JPanel();
		jDestinationPanel = new JPanel();
		destinationLabel = new JIxdariaTextLabel();
		destinationCombo = new JIconComboBox();
		jSelectPanel = new JPanel();
		jSelectionAreaPanel = new JPanel();
		jBackupSetPanel = new JPanel();
		backupSetLabel = new JIxdariaTextLabel();
		backupSetCombo = new JIconComboBox();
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
		goButton = new JUsageReportPanelClosure3(this);
		dummyFiller = new Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 32767));
		jChartPanel = new JPanel();
		totalCheckBox = new JIxdariaCheckBox();

		setOpaque(false);
		setLayout(new BorderLayout());

		jUsageReportPanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 0, 50));
		jUsageReportPanel.setOpaque(false);
		jUsageReportPanel.setLayout(new BorderLayout());

		titleLabel.setForeground(REPORT_SECTION_COLOR);
		titleLabel.setText("Usage");
		jUsageReportPanel.add(titleLabel, BorderLayout.NORTH);

		jUsagePanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jUsagePanel.setOpaque(false);
		jUsagePanel.setLayout(new BorderLayout());

		noBackupSetLabel.setText("No backup set found");
		jUsagePanel.add(noBackupSetLabel, BorderLayout.NORTH);

		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());

		jHeaderPanel.setOpaque(false);
		jHeaderPanel.setLayout(new BorderLayout());

		jSettingPanel.setOpaque(false);
		jSettingPanel.setLayout(new BorderLayout());

		jDestinationPanel.setOpaque(false);
		jDestinationPanel.setLayout(new BorderLayout(0, 4));

		destinationLabel.setText("Select a destination");
		jDestinationPanel.add(destinationLabel, BorderLayout.NORTH);

		destinationCombo.addItemListener(new JUsageReportPanelClosure4(this));
		jDestinationPanel.add(destinationCombo, BorderLayout.CENTER);

		jSettingPanel.add(jDestinationPanel, BorderLayout.NORTH);

		jSelectPanel.setOpaque(false);
		jSelectPanel.setLayout(new BorderLayout());

		jSelectionAreaPanel.setOpaque(false);
		jSelectionAreaPanel.setLayout(new BorderLayout());

		jBackupSetPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jBackupSetPanel.setOpaque(false);
		jBackupSetPanel.setLayout(new BorderLayout(0, 4));

		backupSetLabel.setText("Select a backup set");
		jBackupSetPanel.add(backupSetLabel, BorderLayout.NORTH);

		jBackupSetPanel.add(backupSetCombo, BorderLayout.CENTER);

		jSelectionAreaPanel.add(jBackupSetPanel, BorderLayout.NORTH);

		jTimeIntervalPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jTimeIntervalPanel.setOpaque(false);
		jTimeIntervalPanel.setLayout(new GridLayout(1, 0, 15, 0));

		jFromPanel.setOpaque(false);

		GridBagLayout jFromPanelLayout = new GridBagLayout();
		jFromPanelLayout.columnWidths = new int[]{0, 5, 0, 5, 0};
		jFromPanelLayout.rowHeights = new int[]{0, 4, 0};
		jFromPanel.setLayout(jFromPanelLayout);

		fromLabel.setText("From");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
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

		GridBagLayout jToPanelLayout = new GridBagLayout();
		jToPanelLayout.columnWidths = new int[]{0, 5, 0, 5, 0};
		jToPanelLayout.rowHeights = new int[]{0, 4, 0};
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

		jSettingPanel.add(jSelectPanel, BorderLayout.CENTER);

		jHeaderPanel.add(jSettingPanel, BorderLayout.CENTER);

		jContentPanel.add(jHeaderPanel, BorderLayout.NORTH);

		jChartPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		jChartPanel.setOpaque(false);
		jChartPanel.setLayout(new BorderLayout());

		totalCheckBox.setText("Show total capacity and used space");

		totalCheckBox.addItemListener(new JUsageReportPanelClosure5(this));
		jChartPanel.add(totalCheckBox, BorderLayout.SOUTH);

		jContentPanel.add(jChartPanel, BorderLayout.CENTER);

		jUsagePanel.add(jContentPanel, BorderLayout.CENTER);

		jUsageReportPanel.add(jUsagePanel, BorderLayout.CENTER);

		add(jUsageReportPanel, BorderLayout.CENTER);
	}//GEN-END:initComponents

	/**
	 * Runs on each checkbox item event, so ticking or clearing totals regenerates the chart.
	 */
	private void onItemChanged(ItemEvent evt)//GEN-FIRST:event_onItemChanged
	{//GEN-HEADEREND:event_onItemChanged
		validateAndGenerate();
	}//GEN-LAST:event_onItemChanged

	private void onDestinationChanged(ItemEvent evt)//GEN-FIRST:event_onDestinationChanged
	{//GEN-HEADEREND:event_onDestinationChanged
		// Only selections matter; the deselect event caused by the reset in loadDestinations is
		// ignored.
		if (evt.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		Object destinations = evt.getItem();

		if (!(destinations instanceof ListItem))
		{
			return;
		}

		ArrayList<AbstractDestination> destItems = (ArrayList<AbstractDestination>) ((ListItem) destinations).getItems();
		loadBackupSets(destItems);

		boolean hasSizeInfo = hasSizeInfo(destItems);
		// The checkbox appears only when the group's first destination reports size information.
		totalCheckBox.setVisible(hasSizeInfo);
	}//GEN-LAST:event_onDestinationChanged

	/**
	 * Static forwarder that lets a listener object call the private mouse handler.
	 */
	static void access$400(JUsageReportPanel panel, MouseEvent evt)
	{
		panel.onMouseEvent(evt);
	}

	/**
	 * Static forwarder that lets a listener object call the private destination handler.
	 */
	static void access$500(JUsageReportPanel panel, ItemEvent evt)
	{
		panel.onDestinationChanged(evt);
	}

	/**
	 * Static forwarder that lets a listener object call the private item handler.
	 */
	static void access$700(JUsageReportPanel panel, ItemEvent evt)
	{
		panel.onItemChanged(evt);
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private Filler dummyFiller;
	/**
	 * Items are ListItems whose items list holds (set ID, destination ID) options.
	 */
	private JIconComboBox backupSetCombo;
	private JIxdariaTextLabel backupSetLabel;
	private JPanel jBackupSetPanel;
	private JPanel jButtonPanel;
	private JPanel jChartPanel;
	private JPanel jContentPanel;
	/**
	 * Items are ListItems whose items list holds the grouped AbstractDestination objects.
	 */
	private JIconComboBox destinationCombo;
	private JIxdariaTextLabel destinationLabel;
	private JPanel jDestinationPanel;
	private JDateComboBox fromDayCombo;
	private JIxdariaTextLabel fromLabel;
	private JMonthComboBox fromMonthCombo;
	private JPanel jFromPanel;
	private JYearComboBox fromYearCombo;
	private JIxdariaButton goButton;
	private JPanel jHeaderPanel;
	private JIxdariaTextLabel noBackupSetLabel;
	private JPanel jSelectPanel;
	private JPanel jSelectionAreaPanel;
	private JPanel jSettingPanel;
	private JIxdariaCheckBox totalCheckBox;
	private JPanel jSubmissionAreaPanel;
	private JPanel jTimeIntervalPanel;
	private JDateComboBox toDayCombo;
	private JIxdariaTextLabel toLabel;
	private JMonthComboBox toMonthCombo;
	private JPanel jToPanel;
	private JYearComboBox toYearCombo;
	private JPanel jUsagePanel;
	private JSubTitleLabel titleLabel;
	private JPanel jUsageReportPanel;


	// End of variables declaration//GEN-END:variables

}

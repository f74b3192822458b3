/*
 * Swing panel that charts the daily stored size of chosen backup sets on a chosen destination as a
 * JavaFX area chart inside a JFXPanel. reload groups the current user's backup sets by destination
 * into the destination combo box and destinationSets. It then sets the range to the last seven
 * days and calls generateReport. Choosing a destination fills the backup-set combo box with
 * ComboItems that pair a backup set ID with a destination ID. generateReport validates the
 * selections, stores them in fields and builds seriesList. buildChart reads those fields, queries
 * ReportManager, scales sizes to one unit and colours each series by its index.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.BackupSetItem;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.SettingsSelectionModel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JDateComboBox;
import com.ixdaria.cloudbacko.uicomponent.JIconComboBox;
import com.ixdaria.cloudbacko.uicomponent.JMonthComboBox;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JYearComboBox;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.rpt.BackupSetUsage;
import com.ixdaria.obx.rpt.StorageUsage;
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
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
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
import javafx.scene.chart.XYChart;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Report panel whose help page is named by getHelpFile and whose lists and chart are refreshed by
 * reload. All chart state lives in instance fields. generateReport writes them, and the static
 * buildChart, updateLayout and event handlers read them through their panel argument.
 */
public class JUsageReportPanel extends JPanel implements HelpProvider, RestorePanel
{
    /**
     * Series colours as six-digit hex RGB without the leading '#', which the style strings in
     * applyChartStyles add. Entries 0 and 1 serve the total and used series. Backup-set series
     * start at entry 2 and, past the last of the 37 entries, wrap back to entry 2.
     */
    private static final String[] colorHexes = { "BFFFBF",
            "FFBFBF",
            "2AEC43",
            "D5EB1F",
            "EA22D2",
            "B8A599",
            "50EE5B",
            "D32B1D",
            "0A0731",
            "D139DE",
            "F9F23F",
            "788A39",
            "2A6298",
            "90D8F9",
            "16CE1C",
            "A4B228",
            "713B93",
            "9F07B7",
            "E3182A",
            "33BE47",
            "7B41C1",
            "FF4A69",
            "E89430",
            "827476",
            "C7B260",
            "F289E3",
            "D69CE3",
            "96AF25",
            "41148C",
            "126608",
            "46B3BC",
            "FEE0F4",
            "66B584",
            "58D62B",
            "9DDB7B",
            "5F35FD",
            "28867B" };
    
    /**
     * Range of the last valid request. generateReport writes it only after every date check
     * passes, and buildChart reads it for the query strings and the x axis bounds. Until then both
     * fields hold the time the panel was created.
     */
    private Date startDate = new Date();
    private Date endDate = new Date();
    
    /**
     * Month choices for both month combo boxes. Each key is the month number as text, which
     * getSelectedIndexValue parses back, so "3" yields 3. The order must match
     * JMonthComboBox.months, because reload looks indices up there and applies them to combo boxes
     * that use this array.
     */
    private ComboItem[] monthItems = {
        new ComboItem("1", Messages.bundle.getMessage("JANUARY_SHORT_FORM")),
        new ComboItem("2", Messages.bundle.getMessage("FEBRUARY_SHORT_FORM")),
        new ComboItem("3", Messages.bundle.getMessage("MARCH_SHORT_FORM")),
        new ComboItem("4", Messages.bundle.getMessage("APRIL_SHORT_FORM")),
        new ComboItem("5", Messages.bundle.getMessage("MAY_SHORT_FORM")),
        new ComboItem("6", Messages.bundle.getMessage("JUNE_SHORT_FORM")),
        new ComboItem("7", Messages.bundle.getMessage("JULY_SHORT_FORM")),
        new ComboItem("8", Messages.bundle.getMessage("AUGUST_SHORT_FORM")),
        new ComboItem("9", Messages.bundle.getMessage("SEPTEMBER_SHORT_FORM")),
        new ComboItem("10", Messages.bundle.getMessage("OCTOBER_SHORT_FORM")),
        new ComboItem("11", Messages.bundle.getMessage("NOVEMBER_SHORT_FORM")),
        new ComboItem("12", Messages.bundle.getMessage("DECEMBER_SHORT_FORM"))
    };
    /**
     * Replaced in jbInit by the years from ten years ago through the current year. reload searches
     * it to select the default years and falls back to the first entry when a year is absent.
     */
    private IntOption[] yearItems = JYearComboBox.years;
    
    /**
     * Largest raw byte count met while loading the current chart, taken over storage totals, used
     * space and backup-set sizes. buildChart resets it to 0 and picks the y axis unit from it, so
     * within one build it only grows.
     */
    private long maxSize = 0;
    
    /**
     * Holds the JavaFX scene with the chart. reload hides it, and buildChart shows it only once a
     * chart is built, hiding it again on any failure.
     */
    private JFXPanel fxPanel;
    
    /**
     * Each item pairs a backup set ID (key) with a destination ID (value). This order fixes both
     * the order of usageMaps and the order of the series from index 2 onward in seriesList.
     */
    private ArrayList<ComboItem> selectedBackupSets;
    /**
     * Index 0 is the total-capacity series and index 1 the used-space series, followed by one
     * series per entry of selectedBackupSets in the same order.
     */
    private ArrayList<XYChart.Series> seriesList;
    
    private UiContext parent;
    
    /**
     * Maps a destination ID to the backup sets whose settings list that destination. reload
     * rebuilds it, and onDestinationChanged reads it for every destination in the chosen item.
     */
    private Hashtable<String, ArrayList<BackupSet>> destinationSets = new Hashtable<String, ArrayList<BackupSet>>();
    
    /**
     * One date-keyed usage map per selected backup set, in selectedBackupSets order, so map i
     * feeds series i + 2.
     */
    private ArrayList<TreeMap<String, BackupSetUsage>> usageMaps = new ArrayList<TreeMap<String, BackupSetUsage>>();
    /**
     * Per-day storage usage keyed by yyyy-MM-dd strings, so the TreeMap iterates the days in
     * calendar order. It is filled only when the size series are shown.
     */
    private TreeMap<String, StorageUsage> dailyUsage = new TreeMap<String, StorageUsage>();
    
    /**
     * Spacer in the submission area; updateLayout sets its preferred width to the surplus width of
     * jSelectPanel.
     */
    private Box.Filler dummyFiller;
    private JIconComboBox backupSetComboBox;
    private JIxdariaTextLabel backupSetLabel;
    private JPanel jBackupSetPanel;
    private JPanel jButtonPanel;
    private JPanel jChartPanel;
    private JPanel jContentPanel;
    private JIconComboBox destinationComboBox;
    private JIxdariaTextLabel destinationLabel;
    private JPanel jDestinationPanel;
    private JDateComboBox fromDateComboBox;
    private JIxdariaTextLabel fromLabel;
    private JMonthComboBox fromMonthComboBox;
    private JPanel jFromPanel;
    private JYearComboBox fromYearComboBox;
    private JIxdariaButton goButton;
    private JPanel jHeaderPanel;
    private JIxdariaTextLabel noBackupSetLabel;
    private JPanel jSelectPanel;
    private JPanel jSelectionAreaPanel;
    private JPanel jSettingPanel;
    private JIxdariaCheckBox sizeCheckBox;
    private JPanel jSubmissionAreaPanel;
    private JPanel jTimeIntervalPanel;
    private JDateComboBox toDateComboBox;
    private JIxdariaTextLabel toLabel;
    private JMonthComboBox toMonthComboBox;
    private JPanel jToPanel;
    private JYearComboBox toYearComboBox;
    private JPanel jUsagePanel;
    private JSubTitleLabel titleLabel;
    private JPanel jUsageReportPanel;
    
    /**
     * Class used to resolve the chart stylesheet. It is loaded on the first chart build and reused
     * afterwards.
     */
    private static Class resourceClass;
    
    static
    {
        // Keeps the JavaFX runtime alive after its last window closes. The chart lives inside a
        // Swing JFXPanel, and every later rebuild needs the runtime still running.
        Platform.setImplicitExit(false);
    }
    
    /**
     * parent is the context later passed to JReportSectionPanel.showReportSection for error
     * messages. A failure in jbInit is only printed, so the panel can exist with a partly built
     * layout.
     */
    public JUsageReportPanel(UiContext parent)
    {
        this.parent = parent;
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final String getHelpFile(){
        return "Report_Usage.html";
    }
    
    /**
     * Running maximum for maxSize. Because maxSize starts each build at 0, zero or negative sizes
     * never change it.
     */
    private void updateMaxSize(long size)
    {
        if (size > maxSize)
        {
            maxSize = size;
        }
    }

    /**
     * Colours each chart series from colorHexes, walking the nodes tagged with the default-color
     * class for index i. When the size series are left out, i is shifted by 2 into j so each
     * backup set keeps the colour it has when they are shown. Symbols get a white-edged fill,
     * backup-set area fills are hidden to leave lines, and the total and used areas are filled at
     * half opacity.
     */
    private void applyChartStyles(Chart chart, boolean sizeCheckBoxVisible)
    {
        // Number of series actually in the chart: every backup set, plus total and used when those
        // are shown.
        int seriesSize = selectedBackupSets.size();
        
        if (sizeCheckBoxVisible)
        {
            seriesSize += 2;
        }
        
        for (int i = 0; i < seriesSize; i++)
        {
            int j = i;
            if (!sizeCheckBoxVisible)
            {
                j += 2;
            }
            // wrap around the colours, skipping the two reserved for total and used space
            while (j >= colorHexes.length)
            {
                // Steps back by 35 so indices cycle over 2..36. For example, j = 37 becomes 2 and
                // j = 40 becomes 5.
                j -= colorHexes.length - 2;
            }

            // Node set for series i, found by the style class name built from the index.
            Set<Node> nodeSet = chart.lookupAll(new StringBuffer().append(".default-color").append(i).toString());
            for (Node n: nodeSet)
            {
                // An empty style leaves the node untouched below; this happens only for backup-set
                // area fills, which are hidden instead.
                String style = "";
                boolean isSymbol = false;
                boolean isFill = false;
                // Plain nodes are made mouse-transparent so they don't block hover and click
                // events meant for the DetailPointNode symbols underneath.
                if (!(n instanceof DetailPointNode))
                {
                    n.setMouseTransparent(true);
                }
                // Classifies the node by its style classes: chart-area-symbol marks a data point
                // and chart-series-area-fill marks the shaded area under a line.
                for (Iterator<String> it = n.getStyleClass().iterator(); it.hasNext();)
                {
                    String className = it.next();
                    if ("chart-area-symbol".equals(className))
                    {
                        isSymbol = true;
                    }
                    else if ("chart-series-area-fill".equals(className))
                    {
                        isFill = true;
                    }
                }
                if (isSymbol)
                {
                    // Backup-set points carry DetailPointNode and get a filled background with a
                    // white 2-pixel rounded border. Other symbols get a white stroke instead.
                    if (n instanceof DetailPointNode)
                    {
                        style = new StringBuffer().append("-fx-fill: #").append(colorHexes[j]).append("; -fx-background-color: #FFFFFF, #").append(colorHexes[j]).append("; ").append("-fx-border-radius: 20; -fx-border-width: 2; -fx-border-color: #FFFFFF").toString();
                    }
                    else
                    {
                        style = new StringBuffer().append("-fx-fill: #").append(colorHexes[j]).append("; ").append("-fx-stroke: #FFFFFF; -fx-background-color: #FFFFFF, #").append(colorHexes[j]).append("; ").append("-fx-stroke-width: 5").toString();
                    }
                }
                else if (i > 1 || !sizeCheckBoxVisible)
                {
                    // Backup-set series, which means every series when the size series are off.
                    // The shaded fill is hidden, and the remaining line nodes get a 5-pixel stroke
                    // in the series colour with a transparent fill.
                    if (isFill)
                    {
                        n.setVisible(false);
                    }
                    else
                    {
                        style = new StringBuffer().append("-fx-fill: transparent; ").append("-fx-stroke: #").append(colorHexes[j]).append("; -fx-background-color: #").append(colorHexes[j]).append(", white; -fx-stroke-width: 5; -fx-border-color: transparent;").toString();
                    }
                }
                else // capacity series
                {
                    // Total and used series, which are chart indices 0 and 1 when shown, keep a
                    // solid fill and stroke in their colour at 0.5 opacity.
                    style = new StringBuffer().append("-fx-fill: #").append(colorHexes[j]).append("; ").append("-fx-stroke: #").append(colorHexes[j]).append("; -fx-background-color: #").append(colorHexes[j]).append(", white; ").append("-fx-opacity:0.5").toString();
                }
                
                if (style.length() > 0)
                {
                    n.setStyle(style);
                }
            }
        }
    }
    
    /**
     * Creates the series in seriesList order: total, used, then one per selected backup set. Each
     * backup-set series is named after its BackupSet, or after its ID when BSetHandler cannot find
     * it. The two size series are created even when they will not be charted, so backup-set series
     * always start at index 2. Two selected sets therefore give a list of four.
     */
    private ArrayList buildSeries()
    {
        ArrayList l = new ArrayList();
        
            XYChart.Series sizeSeries = new XYChart.Series();
            sizeSeries.setName(Messages.bundle.getMessage("TOTAL"));
            l.add(sizeSeries);
            
            XYChart.Series usedSpaceSeries = new XYChart.Series();
            usedSpaceSeries.setName(Messages.bundle.getMessage("USED"));
            l.add(usedSpaceSeries);
            
            for (ComboItem bsItem : selectedBackupSets)
            {
                XYChart.Series backupSetSeries = new XYChart.Series();
                String backupSetID = bsItem.getKey();
                BackupSet bset = BSetHandler.findBackupSet(backupSetID);
                backupSetSeries.setName(bset == null ? backupSetID : bset.getName());
                l.add(backupSetSeries);
            }
        
        return l;
    }
    
    /**
     * Lists the IDs of destinations in the selected destination item that at least one selected
     * backup-set item points to through its value. It returns an empty list when nothing or a
     * non-ListItem is selected, or when the item carries no destinations. For example, an item
     * holding destinations A and B, with every selected set pointing at B, yields just B.
     */
    private ArrayList<String> getSelectedDestinationIds()
    {
        ArrayList<String> storageIDs = new ArrayList<String>();
        
        Object selectedItem = destinationComboBox.getSelectedItem();
        
        if (!(selectedItem instanceof ListItem))
        {
            return storageIDs;
        }
        
        ListItem destinationLItem = (ListItem)selectedItem;
        ArrayList<AbstractDestination> destinationList = (ArrayList<AbstractDestination>)destinationLItem.getData();
        
        if (destinationList != null && !destinationList.isEmpty())
        {
            for (AbstractDestination destination : destinationList)
            {
                String destinationID = destination.getID();
                if (containsDestinationId(destinationID))
                {
                    storageIDs.add(destinationID);
                }
            }
        }
        
        return storageIDs;
    }
    
    /**
     * Linear search over selectedBackupSets that compares each value, the destination ID, with
     * storageID. equals is called on storageID, so it must not be null.
     */
    private boolean containsDestinationId(String storageID)
    {
        boolean containsStorageID = false;
        for (ComboItem backupSetItem : selectedBackupSets)
        {
            if (storageID.equals(backupSetItem.getValue()))
            {
                containsStorageID = true;
                break;
            }
        }
        return containsStorageID;
    }
    
    /**
     * Queries ReportManager once per storage ID for the date range. Null results are dropped, so
     * the returned list can be shorter than storageIDs, but it keeps their relative order.
     */
    private static ArrayList<TreeMap<String, StorageUsage>> loadUsageMaps(ReportManager reportMgr, String startDate, String endDate, ArrayList<String> storageIDs) throws IOException
    {
        ArrayList<TreeMap<String, StorageUsage>> usageMaps = new ArrayList<TreeMap<String, StorageUsage>>();
        for (String storageID : storageIDs)
        {
            TreeMap<String, StorageUsage> usageMap = reportMgr.getStorageUsage(startDate, endDate, storageID);
            if (usageMap != null)
            {
                usageMaps.add(usageMap);
            }
        }
        
        return usageMaps;
    }
    
    /**
     * For one date, picks the entry with the largest getTime across all maps. On a tie the earlier
     * map wins, because only a strictly later time replaces the current pick. Returns null when
     * usageMaps is empty.
     */
    private static StorageUsage findLatestUsage(ArrayList<TreeMap<String, StorageUsage>> usageMaps, String date)
    {
        StorageUsage latestUsage = null;
        for (TreeMap<String, StorageUsage> usageMap : usageMaps)
        {
            StorageUsage usage = usageMap.get(date);
            if (latestUsage == null)
            {
                latestUsage = usage;
            }
            else
            {
                if (latestUsage.getTime() < usage.getTime())
                {
                    latestUsage = usage;
                }
            }
        }
        
        return latestUsage;
    }
    
    /**
     * Divides a byte count by the binary factor for unit, at 1024 per step, truncating toward
     * zero. For example, 1,610,612,736 bytes in GB gives 1, not 1.5. "B" or any other unit returns
     * size unchanged.
     */
    private static long toUnit(long size, String unit)
    {
        if ("TB".equals(unit))
        {
            size /= 1099511627776L;
        }
        else if ("GB".equals(unit))
        {
            size /= 1073741824L;
        }
        else if ("MB".equals(unit))
        {
            size /= 1048576L;
        }
        else if ("KB".equals(unit))
        {
            size /= 1024L;
        }
        
        return size;
    }
    
    /**
     * Reads the numeric value behind the selected item: a ComboItem key parsed as an int (month
     * "3" gives 3), or an IntOption value for days and years. Any other selection, null included,
     * yields 0. A non-numeric key throws NumberFormatException, which generateReport reports like
     * its other errors.
     */
    private static int getSelectedIndexValue(JIxdariaComboBox comboBox)
    {
        int val = 0;
        
        Object selectedObj = comboBox.getSelectedItem();
        if (selectedObj instanceof ComboItem)
        {
            val = Integer.parseInt(((ComboItem)selectedObj).getKey());
        }
        else if (selectedObj instanceof IntOption)
        {
            val = ((IntOption)selectedObj).getValue();
        }

        return val;
    }
    
    /**
     * Reverses the disabling done in generateReport. It runs in a finally block, so the controls
     * and cursor return even when chart building fails.
     */
    private void enableControls()
    {
        goButton.setEnabled(true);
        sizeCheckBox.setEnabled(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Refreshes the whole panel for the current user's backup sets. With none, only the
     * no-backup-set label shows. Otherwise it rebuilds the destination list and destinationSets,
     * selects the first destination, sets the range to the last seven days and generates the
     * report.
     */
    public final void reload() {
		// Get the backup sets to report on
		ArrayList backupSets;
		if ((backupSets = BSetHandler
				.backupSetsOf(ColorUtil.getCurrentUser())) != null
				&& !backupSets.isEmpty()) {
			noBackupSetLabel.setVisible(false);
			jContentPanel.setVisible(true);
			// The old chart stays hidden until a new one is built.
			fxPanel.setVisible(false);

			JUsageReportPanel panel = this;
			// Cleared because the loops below only add entries; destinations from an earlier
			// reload would otherwise remain.
			panel.destinationSets.clear(); // rebuild the destination to backup set mapping

			DestinationSettings destSettings;
			ArrayList aAbstractDestination;

			// Get Destination Settings from all the backup sets
			Vector<ListItem> destinationList = new Vector<ListItem>();
			// Destinations that own a combo item. findDestination searches these to decide whether
			// a later destination joins an existing item.
			ArrayList<AbstractDestination> uniqueDestinationList = new ArrayList<AbstractDestination>();
			// Maps a destination ID to its combo item, so a matched destination can be appended to
			// that item's data list. It is filled in step with uniqueDestinationList, so every
			// destination in that list has an item here.
			HashMap<String, ListItem> destinationListMap = new HashMap<String, ListItem>();

			for (Iterator it = backupSets.iterator(); it.hasNext();) {
				BackupSet bs = (BackupSet) it.next();
				// Backup sets with no destination settings or an empty destination list are
				// skipped entirely. They then appear neither in the combo box nor in
				// destinationSets.
				aAbstractDestination = (destSettings = bs
						.getDestinationSettings()) == null ? null
						: destSettings.getDestinationList();

				SettingsSelectionModel destInfo;

				if (aAbstractDestination == null
						|| aAbstractDestination.isEmpty()) {
					continue;
				}

				//	Get all destinations from a backup set, if not already in List, add to the destination list
				Iterator itrAADD = aAbstractDestination.iterator();
				while (itrAADD.hasNext()) {
					AbstractDestination ad = (AbstractDestination) itrAADD.next();

					boolean isNewEntry = false;
					// No match means this destination needs its own combo item.
					destInfo = ColorUtil.findDestination(uniqueDestinationList, ad);
					String destinationId = ad.getID();
					if (destInfo == null) {
						isNewEntry = true;
					} else {
						AbstractDestination masterDest = destInfo.getDestination();
						ListItem listItem;

						if (ad == null) {
							throw new IllegalArgumentException(
									"[JUsageReportPanel.isUniqueDestination] Destination cannot be null.");
						}

						// With a match, the destination merges into the matched item when the IDs
						// are equal or both are non-system destinations. It gets its own item only
						// when the IDs differ and at least one of the two is a system destination.
						isNewEntry = (destInfo == null ? true
								: (ad.getID()
										.equals(masterDest.getID())
										|| (!ad
												.isSystemDestination() && !masterDest
												.isSystemDestination()) ? false
										: true));

						if (!isNewEntry) {
							// Merge: the destination is added to the matched item's data list
							// unless an entry with its ID is already there. No new item is made.
							listItem = (ListItem) destinationListMap
									.get(destInfo.getDestination().getID());

							ArrayList<AbstractDestination> list = (ArrayList<AbstractDestination>) listItem
									.getData();

							if (Key.indexOfKey(list, ad.getID()) == -1) {
								list.add(ad);
							}
							continue;
						}
					}

					ArrayList<AbstractDestination> destList = new ArrayList<AbstractDestination>();
					destList.add(ad);

					String realName;
					String displayName;
					String type = "";

					boolean isGDFeature = ad instanceof PooledDestination;
					boolean isSystemDest = ad.isSystemDestination();

					// Pooled and system destinations are labelled by their own name. Others use
					// the trimmed display name from DestinationType, falling back to the name when
					// that is null or blank.
					realName = (isGDFeature || isSystemDest ? ad.getName()
							: (displayName = DestinationType.getDisplayName(ad)) != null
									&& !"".equals(displayName.trim()) ? displayName.trim()
									: ad.getName());

					// type holds the owning backup set's name only for pooled non-system
					// destinations and is empty otherwise.
					type = (isGDFeature && !isSystemDest ? bs.getName()
							: "");

					ListItem listItem = new ListItem(realName, type,
							ad.getType(), destList);

					// Assign an icon to the destination item
					listItem
							.setIcon(DestinationType.getIcon(ad.getType(), destinationId, 24));

					// Pooled non-system destinations are never registered for matching, so no
					// later destination can merge into their items.
					if (!isGDFeature || isSystemDest) {
						uniqueDestinationList.add(ad);
						destinationListMap.put(ad.getID(), listItem);
					}

					destinationList.add(listItem);
				}

				//	Get the backup set from a destination
				Iterator itrDest = aAbstractDestination.iterator();
				while (itrDest.hasNext()) {
					AbstractDestination ad = (AbstractDestination) itrDest
							.next();
					String destinationId = ad.getID();
					// Every destination of this set, merged or not, records the set under its own
					// ID. An existing list is reused, so several sets that share a destination
					// accumulate.
					ArrayList<BackupSet> bsSet = new ArrayList<BackupSet>();
					if (panel.destinationSets.containsKey(destinationId)) {
						bsSet = panel.destinationSets.get(destinationId);
					}
					bsSet.add(bs);

					panel.destinationSets
							.put(ad.getID(), bsSet);
				}
			}

			// A single placeholder keeps the combo box non-empty when no backup set has
			// destinations.
			if (destinationList.isEmpty()) {
				destinationList.add(new ListItem(Messages.bundle
						.getMessage("NO_DESTINATION_FOUND")));
			}

			panel.destinationComboBox
					.setModel(new DefaultComboBoxModel<ListItem>(destinationList));
			// Clearing the selection and then choosing index 0 makes the item listener registered
			// in jbInit see the first destination as newly selected, even if the new model had
			// already selected it.
			panel.destinationComboBox.setSelectedIndex(-1);

			if (panel.destinationComboBox.getItemCount() > 0) {
				panel.destinationComboBox.setSelectedIndex(0);
			}

			//	Initialize Date selection

			// Set default start date to seven days ago from today
			Calendar now = DateUtil.getCalendar();
			// Computes the day seven days back with Calendar.roll, which never carries into larger
			// fields, so month and year are stepped by hand when the day of month is 7 or less.
			// For example, day 5 of the first month first rolls the year back, then the month to
			// the last month. The day then wraps within that 31-day month to 29, the real date
			// seven days earlier.
			Calendar cal = (Calendar) now.clone();
			if (cal.get(Calendar.DATE) - 7 <= 0) {
				if (cal.get(Calendar.MONTH) - 1 < 0) {
					cal.roll(Calendar.YEAR, -1);
				}

				cal.roll(Calendar.MONTH, -1);
			}
			cal.roll(Calendar.DATE, -7);
			int index;
			int date = cal.get(Calendar.DATE);
			int month = cal.get(Calendar.MONTH) + 1;
			int year = cal.get(Calendar.YEAR);

			try {
				// Falls back to the first year entry when the lookup throws or finds nothing, such
				// as for a year older than the ten-year range.
				index = IntOption.indexOf(panel.yearItems, year);
			} catch (Exception e) {
				index = 0;
			}
			if (index == -1) {
				index = 0;
			}
			panel.fromYearComboBox.setSelectedIndex(index);

			try {
				// Looks the month up by its number as text in JMonthComboBox.months, then uses
				// that index on a combo box holding monthItems. This relies on both listing the
				// months in the same order.
				index = ComboItem.indexOf(JMonthComboBox.months,
						new StringBuffer().append(month).toString());
			} catch (Exception e) {
				index = 0;
			}
			if (index == -1) {
				index = 0;
			}
			panel.fromMonthComboBox.setSelectedIndex(index);

			try {
				// The day of month gets the same fallback to the first entry.
				index = IntOption.indexOf(JDateComboBox.days, date);
			} catch (Exception e) {
				index = 0;
			}
			if (index == -1) {
				index = 0;
			}
			panel.fromDateComboBox.setSelectedIndex(index);

			// Set default end date to today
			date = now.get(Calendar.DATE);
			// The end of the default range is today, taken from the unmodified now, with the same
			// index fallbacks.
			month = now.get(Calendar.MONTH) + 1;
			year = now.get(Calendar.YEAR);

			try {
				index = IntOption.indexOf(panel.yearItems, year);
			} catch (Exception e) {
				index = 0;
			}
			if (index == -1) {
				index = 0;
			}
			panel.toYearComboBox.setSelectedIndex(index);

			try {
				index = ComboItem.indexOf(JMonthComboBox.months,
						new StringBuffer().append(month).toString());
			} catch (Exception e) {
				index = 0;
			}
			if (index == -1) {
				index = 0;
			}
			panel.toMonthComboBox.setSelectedIndex(index);

			try {
				index = IntOption.indexOf(JDateComboBox.days, date);
			} catch (Exception e) {
				index = 0;
			}
			if (index == -1) {
				index = 0;
			}
			panel.toDateComboBox.setSelectedIndex(index);

			// Generate graph
			generateReport();
		} else {
			// With no backup sets, only the message shows and the destination and date controls
			// keep their previous contents.
			noBackupSetLabel.setVisible(true);
			jContentPanel.setVisible(false);
		}

	}
    
    /**
     * Validates the current selections, stores them in the fields that chart building reads,
     * builds seriesList and hands a closure over the panel to PlatformImpl.runAndWait. Checks run
     * in order: valid start date, valid end date, start not after end, end not after now, a backup
     * set chosen, a matching destination. The first failure throws an Exception with a localized
     * message, which is shown through JReportSectionPanel.showReportSection. The dates are stored
     * before the last two checks, so those failures still leave the new range in place.
     */
    private void generateReport()
    {
        try
        {
            JUsageReportPanel panel = this;
    
            // Check start date settings
            int year = getSelectedIndexValue(fromYearComboBox);
            int month = getSelectedIndexValue(fromMonthComboBox);
            int date = getSelectedIndexValue(fromDateComboBox);
    
            if (!DateUtil.isValidDate(year, month, date))
            {
                throw new Exception(Messages.bundle.getMessage("INVALID_START_DATE_MSG"));
            }
    
            // Fields are not zero-padded, so month 3 and day 5 of year Y give "Y-3-5", which is
            // parsed with the yyyy-MM-dd pattern.
            Date startDate = DateUtil.parse(new StringBuffer().append(year).append("-").append(month).append("-").append(date).toString(), "yyyy-MM-dd");
    
            // Check end date settings
            year = getSelectedIndexValue(toYearComboBox);
            month = getSelectedIndexValue(toMonthComboBox);
            date = getSelectedIndexValue(toDateComboBox);
    
            if (!DateUtil.isValidDate(year, month, date))
            {
                throw new Exception(Messages.bundle.getMessage("INVALID_END_DATE_MSG"));
            }
    
            // Check start and end date settings
            Date endDate = DateUtil.parse(new StringBuffer().append(year).append("-").append(month).append("-").append(date).toString(), "yyyy-MM-dd");
            Calendar now = DateUtil.getCalendar();
            if (startDate.after(endDate))
            {
                throw new Exception(Messages.bundle.getMessage("START_DATE_SHOULD_BE_BEFORE_END_DATE_MSG"));
            }
            else if (endDate.after(now.getTime()))
            {
                throw new Exception(Messages.bundle.getMessage("END_DATE_SHOULD_BE_BEFORE_TODAY_MSG"));
            }
            
            panel.startDate = startDate;
            panel.endDate = endDate;
    
            // Check backup set settings
            ArrayList bsItems = new ArrayList();
            // The selected backup-set item carries its ComboItems as data: one for a single set,
            // or all of them for the combined entry. Any other selection leaves the list empty,
            // which fails the check below.
            Object selectedItem = panel.backupSetComboBox.getSelectedItem();
            ArrayList bsToAdd;
            if (selectedItem instanceof ListItem && (bsToAdd = (ArrayList)((ListItem)selectedItem).getData()) != null)
            {
                bsItems.addAll(bsToAdd);
            }
            panel.selectedBackupSets = bsItems;
            if (panel.selectedBackupSets.isEmpty())
            {
                throw new Exception(Messages.bundle.getMessage("PLEASE_SELECT_AT_LEAST_ONE_BACKUP_SET"));
            }
            
            // check destination
            ArrayList<String> storageIDs = getSelectedDestinationIds();
            // Only destinations of the chosen item that a selected set points at are counted.
            if (storageIDs.isEmpty())
            {
                throw new Exception(Messages.bundle.getMessage("PLEASE_SELECT_AT_LEAST_ONE_DESTINATION"));
            }
            
            // Build chart series if settings are valid
            panel.seriesList = buildSeries();
            
            // Invoke the graph generation
            goButton.setEnabled(false);
            // Go and the size option are disabled and a wait cursor is shown while runAndWait
            // blocks the calling thread until the JavaFX task ends. The finally block restores
            // everything whether the task succeeds or throws.
            sizeCheckBox.setEnabled(false);
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try
            {
                PlatformImpl.runAndWait(new JUsageReportPanelClosure2(panel));
            }
            finally
            {
                panel.enableControls();
            }
        }
        catch (Exception e)
        {
            // Show error
            JReportSectionPanel.showReportSection(parent, 0, e.getMessage());
        }
    }
    
    /**
     * Rearranges jSelectPanel by width. minWidth is the selection area's preferred width, plus the
     * 15-pixel left border of the submission area, plus the Go button. When the panel is wider,
     * the selection area sits WEST at preferred size and the filler absorbs the surplus; otherwise
     * the selection area takes CENTER and the submission area goes EAST. For example, 400 + 15 +
     * 60 = 475, so a 600-pixel panel gives the filler 125 pixels.
     */
    static void updateLayout(JUsageReportPanel panel)
    {
        int minWidth = panel.jSelectionAreaPanel.getPreferredSize().width + 15 + panel.goButton.getPreferredSize().width;

        if (panel.jSelectPanel.getSize().width > minWidth)
        {
            panel.dummyFiller.setPreferredSize(new Dimension(panel.jSelectPanel.getSize().width - minWidth, 0));

            // Children are removed and re-added because BorderLayout holds one component per
            // region, and the regions differ between the two cases.
            panel.jSelectPanel.removeAll();
            panel.jSelectPanel.add(panel.jSelectionAreaPanel, BorderLayout.WEST);
            panel.jSelectPanel.add(panel.jSubmissionAreaPanel, BorderLayout.CENTER);
        }
        else
        {
            panel.dummyFiller.setPreferredSize(new Dimension(0, 0));

            panel.jSelectPanel.removeAll();
            panel.jSelectPanel.add(panel.jSelectionAreaPanel, BorderLayout.CENTER);
            panel.jSelectPanel.add(panel.jSubmissionAreaPanel, BorderLayout.EAST);
        }

        // updateUI reinstalls the look-and-feel delegate, which also revalidates and repaints, so
        // the new arrangement takes effect.
        panel.updateUI();
    }
    
    /**
     * Builds the area chart from the panel's fields. It loads storage usage and backup-set usage
     * for the stored range, tracks maxSize, picks a unit, adds the data points and installs the
     * scene in fxPanel. Any Throwable hides fxPanel and is printed rather than propagated.
     */
    static void buildChart(JUsageReportPanel panel)
    {
        try
        {
            // Size series are used only when the option is shown, which requires a destination
            // that reports size info, and is also ticked.
            boolean sizeCheckBoxVisible = panel.sizeCheckBox.isVisible() && panel.sizeCheckBox.isSelected();
            ProjectInfo project;
            ReportManager reportMgr;
            ArrayList<String> storageIDs = panel.getSelectedDestinationIds();
            
            // reset size limit
            panel.maxSize = 0;
            
            // Both collections are emptied so points from an earlier build do not carry over.
            panel.usageMaps.clear();
            panel.dailyUsage.clear();
            
            // Get the report manager
            if ((project = AppContext.getProjectInfo()) != null)
            {
                reportMgr = project.getReportManager();
            }
            else
            {
                reportMgr = null;
            }
            
            // A missing project or report manager ends the build through the catch below.
            if (reportMgr == null)
            {
                throw new RuntimeException(Messages.bundle.getMessage("CANNOT_RETRIEVE_REPORT_MANAGER_MSG"));
            }
            
            String startDateString = DateUtil.format(panel.startDate, "yyyy-MM-dd");
            String endDateString = DateUtil.format(panel.endDate, "yyyy-MM-dd");
            
            if (sizeCheckBoxVisible)
            {
                // Load the usage maps
                ArrayList<TreeMap<String, StorageUsage>> usageMaps = loadUsageMaps(reportMgr, startDateString, endDateString, storageIDs);
                
                // Dates for the size series come from the first loaded map. When no map was
                // loaded, get(0) throws and the catch hides the chart.
                TreeMap<String, StorageUsage> usageMap = usageMaps.get(0);
                
                for (Iterator<Map.Entry<String, StorageUsage>> it = usageMap.entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry<String, StorageUsage> usageEntry = it.next();
                    String date = usageEntry.getKey();
                    
                    // Only keys ten characters long, the yyyy-MM-dd daily form, are charted. Other
                    // keys are skipped here and in the loops below.
                    if (date.length() == 10)
                    {
                        // For each day, the most recent reading among the selected destinations is
                        // kept.
                        StorageUsage dailyStorageUsage = findLatestUsage(usageMaps, date);
                        
                        // get the limit of graph
                        panel.updateMaxSize(dailyStorageUsage.getTotalSize());
                        panel.updateMaxSize(dailyStorageUsage.getUsedSize());
                
                        // keep the daily usage
                        panel.dailyUsage.put(date, dailyStorageUsage);
                    }
                }
            }
            
            for (int i = 0; i < panel.selectedBackupSets.size(); i++)
            {
                // get usage of specific backup set for the storage
                TreeMap<String, BackupSetUsage> usageMap = reportMgr.getBackupSetUsage(startDateString, endDateString, panel.selectedBackupSets.get(i).getKey(), panel.selectedBackupSets.get(i).getValue());
                
                // Usage was requested with the backup set ID as key and its destination ID as
                // value. Every daily size feeds maxSize.
                for (Iterator<Map.Entry<String, BackupSetUsage>> it = usageMap.entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry<String, BackupSetUsage> usageEntry = it.next();
                    
                    String date = usageEntry.getKey();
                    
                    if (date.length() == 10)
                    {
                        // get the limit of graph
                        panel.updateMaxSize(((BackupSetUsage)usageEntry.getValue()).getSize());
                    }
                }
                
                // Maps are added in selectedBackupSets order, keeping map i paired with series i +
                // 2.
                panel.usageMaps.add(usageMap);
            }
            
            
            // The x axis is in epoch milliseconds. The range is split into 20 ticks but never less
            // than one day (86,400,000 ms), and minor ticks are dropped when that floor applies. A
            // 7-day range gives 30,240,000 ms per tick, raised to one day; a 60-day range gives
            // 259,200,000 ms, or three days. The upper bound gets a fifth of a tick of padding.
            long start = panel.startDate.getTime();
            long end = panel.endDate.getTime();
            long tickUnit = (end - start) / 20;
            boolean showMinorTicks = true;
            // at least one day per tick
            if (tickUnit < 86400000L)
            {
                tickUnit = 86400000L;
                showMinorTicks = false;
            }
            NumberAxis xAxis = new NumberAxis(start, end + tickUnit * 0.2, tickUnit); 
            xAxis.setMinorTickVisible(showMinorTicks);
            xAxis.setTickLabelRotation(270);
            xAxis.setLabel(Messages.bundle.getMessage("DATE"));
            xAxis.setTickLabelFormatter(new DateAxisFormatter(panel));
            
            NumberAxis yAxis = new NumberAxis();
            String unit;
            // The unit is chosen from a tenth of maxSize, so the top of the axis reads at least
            // about ten units. For example, a 5 GB maximum gives 512 MB per tenth, so MB is used
            // and the top reads about 5120.
            long temp = panel.maxSize / 10;
            if (Math.abs(temp) >= 1099511627776L)
            {
                unit = "TB";
            }
            else if (Math.abs(temp) >= 1073741824L)
            {
                unit = "GB";
            }
            else if (Math.abs(temp) >= 1048576L)
            {
                unit = "MB";
            }
            else if (Math.abs(temp) >= 1024L)
            {
                unit = "KB";
            }
            else
            {
                unit = "B";
            }
            yAxis.setLabel(new StringBuffer().append(Messages.bundle.getMessage("SIZE")).append(" (").append(unit).append(")").toString());
            
            // The no-argument y axis auto-ranges over the converted values.
            AreaChart chart = new AreaChart(xAxis, yAxis);
            chart.setTitle("");
            
            XYChart.Series totalSeries = panel.seriesList.get(0);
            XYChart.Series usedSeries = panel.seriesList.get(1);
            
            // Each size series is bracketed by zero-valued points on its first and last day, so
            // the filled area drops to the axis at both ends. With days D1 to D3, the total series
            // gets (D1,0), (D1,t1), (D2,t2), (D3,t3), (D3,0).
            if (sizeCheckBoxVisible)
            {
                // get total usage of spaces
                boolean isFirstDay = true;
                // Ends holding the last key visited, which decides whether the closing zero point
                // is added.
                String currentDate = "";
                for (Iterator<Map.Entry<String, StorageUsage>> it = panel.dailyUsage.entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry<String, StorageUsage> usageEntry = it.next();
                    currentDate = usageEntry.getKey();
                    if (currentDate.length() == 10)
                    {
                        if (isFirstDay)
                        {
                            isFirstDay = false;
                            long start_ = DateUtil.parse(currentDate, "yyyy-MM-dd").getTime();
                            XYChart.Data<Long, Integer> tot = new XYChart.Data<Long, Integer>(new Long(start_), new Integer(0));
                            tot.setNode(new UsageDataNode(panel));
                            totalSeries.getData().add(tot);
                            XYChart.Data<Long, Integer> used = new XYChart.Data<Long, Integer>(new Long(start_), new Integer(0));
                            used.setNode(new UsageDataNode(panel));
                            usedSeries.getData().add(used);
                        }
                        
                        long start_ = DateUtil.parse(currentDate, "yyyy-MM-dd").getTime();
                        StorageUsage usage = usageEntry.getValue();
                        
                        // Converted to the chosen unit with truncation, so values below one unit
                        // plot as 0.
                        long quotaSize = toUnit(usage.getTotalSize(), unit);
                        XYChart.Data<Long, Long> tot = new XYChart.Data<Long, Long>(new Long(start_), new Long(quotaSize));
                        tot.setNode(new UsageDataNode(panel));
                        totalSeries.getData().add(tot);
                        
                        long usedSize = toUnit(usage.getUsedSize(), unit);
                        XYChart.Data<Long, Long> used = new XYChart.Data<Long, Long>(new Long(start_), new Long(usedSize));
                        used.setNode(new UsageDataNode(panel));
                        usedSeries.getData().add(used);
                    }
                }
                
                if (currentDate.length() == 10)
                {
                    long start_ = DateUtil.parse(currentDate, "yyyy-MM-dd").getTime();
                    XYChart.Data<Long, Integer> tot = new XYChart.Data<Long, Integer>(new Long(start_), new Integer(0));
                    tot.setNode(new UsageDataNode(panel));
                    totalSeries.getData().add(tot);
                    XYChart.Data<Long, Integer> used = new XYChart.Data<Long, Integer>(new Long(start_), new Integer(0));
                    used.setNode(new UsageDataNode(panel));
                    usedSeries.getData().add(used);
                }
            }
            
            // Prepare usage data
            for (int i = 0; i < panel.usageMaps.size(); i++)
            {
                // Map i belongs to selectedBackupSets entry i and so to series i + 2, because
                // buildSeries put the two size series first.
                TreeMap<String, BackupSetUsage> usageMap = panel.usageMaps.get(i);
                for (Iterator<Map.Entry<String, BackupSetUsage>> it = usageMap.entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry<String, BackupSetUsage> usageEntry = it.next();
                    XYChart.Series series = panel.seriesList.get(i + 2);
                    String usageDate = usageEntry.getKey();
                    BackupSetUsage usage = usageEntry.getValue();
                    
                    if (usageDate.length() == 10)
                    {
                        long start_ = DateUtil.parse(usageDate, "yyyy-MM-dd").getTime();
                        long size = toUnit(usage.getSize(), unit);
                        XYChart.Data<Long, Long> item = new XYChart.Data<Long, Long>(new Long(start_), new Long(size));
                        // DetailPointNode keeps the date and usage with the point.
                        // applyChartStyles styles these symbols apart from the plain size-series
                        // ones.
                        item.setNode(new DetailPointNode(panel, usageDate, usage));
                        series.getData().add(item);
                    }
                }
            }
            
            // Add the series to chart
            for (int i = 0; i < panel.seriesList.size(); i++)
            {
                // With the size option off, the first two series are left out, so chart index 0 is
                // the first backup set; applyChartStyles adds 2 to keep its colour.
                if (sizeCheckBoxVisible || i >= 2)
                {
                    chart.getData().add(panel.seriesList.get(i));
                }
            }
            
            Scene scene = new Scene(chart);
            
            // The stylesheet is resolved from the class-path root through this class, which is
            // looked up once and cached. When the stylesheet is not found, the chart keeps its
            // default look.
            URL cssUrl = (resourceClass == null? (resourceClass = loadClass("com.ixdaria.cloudbacko.ui.report.JUsageReportPanel")) : resourceClass).getResource("/css/JUsageReportPanel.css");
            
            if (cssUrl != null) scene.getStylesheets().add(cssUrl.toExternalForm());
            
            panel.fxPanel.setScene(scene);
            
            // Inline styles set here take precedence over the stylesheet for the same properties.
            panel.applyChartStyles(chart, sizeCheckBoxVisible);
                    
            panel.fxPanel.setVisible(true);
        }
        catch (Throwable e)
        {
            // Failures are only printed to standard output with a fixed prefix; the user just sees
            // the chart disappear.
            panel.fxPanel.setVisible(false);
            System.out.println(new StringBuffer().append("[JUsageReportPanel.createScene] ").append(e.getMessage()).toString());
        }
    }
    
    /**
     * Wraps ClassNotFoundException in a NoClassDefFoundError whose cause is the original
     * exception.
     */
    private static Class loadClass(String name) throws Throwable {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (Throwable) new NoClassDefFoundError().initCause(e);
        }
    }
    
    //Component initialization
    private void jbInit() throws Exception  
    {
        // create UI components
        jUsageReportPanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        jUsagePanel = new JPanel();
        noBackupSetLabel = new JIxdariaTextLabel();
        jContentPanel = new JPanel();
        jHeaderPanel = new JPanel();
        jSettingPanel = new JPanel();
        jDestinationPanel = new JPanel();
        destinationLabel = new JIxdariaTextLabel();
        destinationComboBox = new JIconComboBox();
        jSelectPanel = new JPanel();
        jSelectionAreaPanel = new JPanel();
        jBackupSetPanel = new JPanel();
        backupSetLabel = new JIxdariaTextLabel();
        backupSetComboBox = new JIconComboBox();
        jTimeIntervalPanel = new JPanel();
        jFromPanel = new JPanel();
        fromLabel = new JIxdariaTextLabel();
        fromDateComboBox = new JDateComboBox();
        fromMonthComboBox = new JMonthComboBox();
        fromYearComboBox = new JYearComboBox();
        jToPanel = new JPanel();
        toLabel = new JIxdariaTextLabel();
        toDateComboBox = new JDateComboBox();
        toMonthComboBox = new JMonthComboBox();
        toYearComboBox = new JYearComboBox();
        jSubmissionAreaPanel = new JPanel();
        jButtonPanel = new JPanel();
        goButton = new JUsageReportPanelClosure3(this);
        // Minimum and preferred size are 0 and the maximum is effectively unbounded; updateLayout
        // later sets the preferred width.
        dummyFiller = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 32767));
        jChartPanel = new JPanel();
        sizeCheckBox = new JIxdariaCheckBox();
        
        // setup UI components
        this.setOpaque(false);
        // The nested blocks below mirror the component tree. Each block configures a panel and
        // adds its children before the panel joins its parent.
        this.setLayout(new BorderLayout());
        {
            jUsageReportPanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 0, 50));
            jUsageReportPanel.setOpaque(false);
            jUsageReportPanel.setLayout(new BorderLayout());
            {
                titleLabel.setForeground(REPORT_SECTION_COLOR);
                // These English texts are replaced by bundle messages at the end of jbInit.
                titleLabel.setText("Usage");
                jUsageReportPanel.add(titleLabel, BorderLayout.NORTH);
            }
            {
                jUsagePanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
                jUsagePanel.setOpaque(false);
                jUsagePanel.setLayout(new BorderLayout());
                {
                    noBackupSetLabel.setText("No backup set found");
                    jUsagePanel.add(noBackupSetLabel, BorderLayout.NORTH);
                }
                {
                    jContentPanel.setOpaque(false);
                    jContentPanel.setLayout(new BorderLayout());
                    {
                        jHeaderPanel.setOpaque(false);
                        jHeaderPanel.setLayout(new BorderLayout());
                        {
                            jSettingPanel.setOpaque(false);
                            jSettingPanel.setLayout(new BorderLayout());
                            {
                                jDestinationPanel.setOpaque(false);
                                // The 4-pixel vertical gap separates the label from the combo box;
                                // the backup-set panel uses the same spacing.
                                jDestinationPanel.setLayout(new BorderLayout(0, 4));
                                {
                                    destinationLabel.setText("Select a destination");
                                    jDestinationPanel.add(destinationLabel, BorderLayout.NORTH);
                                }
                                {
                                    // Every destination selection goes through this item listener.
                                    destinationComboBox.addItemListener(new JUsageReportPanelClosure4(this));
                                    jDestinationPanel.add(destinationComboBox, BorderLayout.CENTER);
                                }
                                jSettingPanel.add(jDestinationPanel, BorderLayout.NORTH);
                            }
                            {
                                jSelectPanel.setOpaque(false);
                                jSelectPanel.setLayout(new BorderLayout());
                                {
                                    jSelectionAreaPanel.setOpaque(false);
                                    jSelectionAreaPanel.setLayout(new BorderLayout());
                                    {
                                        jBackupSetPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
                                        jBackupSetPanel.setOpaque(false);
                                        jBackupSetPanel.setLayout(new BorderLayout(0, 4));
                                        {
                                            backupSetLabel.setText("Select a backup set");
                                            jBackupSetPanel.add(backupSetLabel, BorderLayout.NORTH);
                                        }
                                        {
                                            jBackupSetPanel.add(backupSetComboBox, BorderLayout.CENTER);
                                        }
                                        jSelectionAreaPanel.add(jBackupSetPanel, BorderLayout.NORTH);
                                    }
                                    {
                                        jTimeIntervalPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
                                        jTimeIntervalPanel.setOpaque(false);
                                        // One row, with as many columns as components and a
                                        // 15-pixel gap, places the From and To panels side by side
                                        // at equal width.
                                        jTimeIntervalPanel.setLayout(new GridLayout(1, 0, 15, 0));
                                        {
                                            jFromPanel.setOpaque(false);
                                            GridBagLayout gbl_jFromPanel = new GridBagLayout();
                                            // Columns 1 and 3 are minimum 5-pixel spacers between
                                            // the day, month and year boxes in columns 0, 2 and 4.
                                            // Row 1 is a 4-pixel gap below the label, which spans
                                            // all five columns. Each box has weightx 1.0, so they
                                            // share any spare width.
                                            gbl_jFromPanel.columnWidths = new int[]{0, 5, 0, 5, 0};
                                            gbl_jFromPanel.rowHeights = new int[]{0, 4, 0};
                                            jFromPanel.setLayout(gbl_jFromPanel);
                                            {
                                                fromLabel.setText("From");
                                                GridBagConstraints gbc_fromLabel = new GridBagConstraints();
                                                gbc_fromLabel.gridx = 0;
                                                gbc_fromLabel.gridy = 0;
                                                gbc_fromLabel.gridwidth = 5;
                                                gbc_fromLabel.fill = GridBagConstraints.HORIZONTAL;
                                                gbc_fromLabel.anchor = GridBagConstraints.LINE_START;
                                                jFromPanel.add(fromLabel, gbc_fromLabel);
                                            }
                                            {
                                                GridBagConstraints gbc_fromDateComboBox = new GridBagConstraints();
                                                gbc_fromDateComboBox.gridx = 0;
                                                gbc_fromDateComboBox.gridy = 2;
                                                gbc_fromDateComboBox.weightx = 1.0;
                                                jFromPanel.add(fromDateComboBox, gbc_fromDateComboBox);
                                            }
                                            {
                                                GridBagConstraints gbc_fromMonthComboBox = new GridBagConstraints();
                                                gbc_fromMonthComboBox.gridx = 2;
                                                gbc_fromMonthComboBox.gridy = 2;
                                                gbc_fromMonthComboBox.weightx = 1.0;
                                                jFromPanel.add(fromMonthComboBox, gbc_fromMonthComboBox);
                                            }
                                            {
                                                GridBagConstraints gbc_fromYearComboBox = new GridBagConstraints();
                                                gbc_fromYearComboBox.gridx = 4;
                                                gbc_fromYearComboBox.gridy = 2;
                                                gbc_fromYearComboBox.weightx = 1.0;
                                                jFromPanel.add(fromYearComboBox, gbc_fromYearComboBox);
                                            }
                                            jTimeIntervalPanel.add(jFromPanel);
                                        }
                                        {
                                            jToPanel.setOpaque(false);
                                            GridBagLayout gbl_jToPanel = new GridBagLayout();
                                            // Same grid as the From panel, so the two halves line
                                            // up.
                                            gbl_jToPanel.columnWidths = new int[]{0, 5, 0, 5, 0};
                                            gbl_jToPanel.rowHeights = new int[]{0, 4, 0};
                                            jToPanel.setLayout(gbl_jToPanel);
                                            {
                                                toLabel.setText("To");
                                                GridBagConstraints gbc_toLabel = new GridBagConstraints();
                                                gbc_toLabel.gridx = 0;
                                                gbc_toLabel.gridy = 0;
                                                gbc_toLabel.gridwidth = 5;
                                                gbc_toLabel.fill = GridBagConstraints.HORIZONTAL;
                                                gbc_toLabel.anchor = GridBagConstraints.LINE_START;
                                                jToPanel.add(toLabel, gbc_toLabel);
                                            }
                                            {
                                                GridBagConstraints gbc_toDateComboBox = new GridBagConstraints();
                                                gbc_toDateComboBox.gridx = 0;
                                                gbc_toDateComboBox.gridy = 2;
                                                gbc_toDateComboBox.weightx = 1.0;
                                                jToPanel.add(toDateComboBox, gbc_toDateComboBox);
                                            }
                                            {
                                                GridBagConstraints gbc_toMonthComboBox = new GridBagConstraints();
                                                gbc_toMonthComboBox.gridx = 2;
                                                gbc_toMonthComboBox.gridy = 2;
                                                gbc_toMonthComboBox.weightx = 1.0;
                                                jToPanel.add(toMonthComboBox, gbc_toMonthComboBox);
                                            }
                                            {
                                                GridBagConstraints gbc_toYearComboBox = new GridBagConstraints();
                                                gbc_toYearComboBox.gridx = 4;
                                                gbc_toYearComboBox.gridy = 2;
                                                gbc_toYearComboBox.weightx = 1.0;
                                                jToPanel.add(toYearComboBox, gbc_toYearComboBox);
                                            }
                                            jTimeIntervalPanel.add(jToPanel);
                                        }
                                        jSelectionAreaPanel.add(jTimeIntervalPanel, BorderLayout.CENTER);
                                    }
                                    jSelectPanel.add(jSelectionAreaPanel, BorderLayout.WEST);
                                }
                                {
                                    // This 15-pixel left border is the 15 counted in
                                    // updateLayout's minimum width.
                                    jSubmissionAreaPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
                                    jSubmissionAreaPanel.setOpaque(false);
                                    jSubmissionAreaPanel.setLayout(new BorderLayout());
                                    {
                                        jButtonPanel.setOpaque(false);
                                        jButtonPanel.setLayout(new BorderLayout());
                                        {
                                            goButton.setCaption("Go");
                                            // SOUTH pins the button to the bottom of its panel.
                                            jButtonPanel.add(goButton, BorderLayout.SOUTH);
                                        }
                                        jSubmissionAreaPanel.add(jButtonPanel, BorderLayout.WEST);
                                    }
                                    {
                                        jSubmissionAreaPanel.add(dummyFiller, BorderLayout.CENTER);
                                    }
                                    jSelectPanel.add(jSubmissionAreaPanel, BorderLayout.CENTER);
                                }
                                jSettingPanel.add(jSelectPanel, BorderLayout.CENTER);
                            }
                            jHeaderPanel.add(jSettingPanel, BorderLayout.CENTER);
                        }
                        jContentPanel.add(jHeaderPanel, BorderLayout.NORTH);
                    }
                    {
                        jChartPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
                        jChartPanel.setOpaque(false);
                        jChartPanel.setLayout(new BorderLayout());
                        {
                            sizeCheckBox.setText("Show total capacity and used space");
                            // Every toggle of the size option goes through this item listener.
                            sizeCheckBox.addItemListener(new JUsageReportPanelClosure5(this));
                            jChartPanel.add(sizeCheckBox, BorderLayout.SOUTH);
                        }
                        jContentPanel.add(jChartPanel, BorderLayout.CENTER);
                    }
                    jUsagePanel.add(jContentPanel, BorderLayout.CENTER);
                }
                jUsageReportPanel.add(jUsagePanel, BorderLayout.CENTER);
            }
            this.add(jUsageReportPanel, BorderLayout.CENTER);
        }
        
        // The chart host goes into the centre of the chart panel, above the size checkbox placed
        // SOUTH.
        fxPanel = new JFXPanel();
        fxPanel.setBackground(new Color(255, 255, 255));
        jChartPanel.add(fxPanel, BorderLayout.CENTER);
        
        // Hidden until a selected destination reports size info.
        sizeCheckBox.setVisible(false);
        
        // Adjust default year
        Calendar calendar = DateUtil.getCalendar();
        // Both year combo boxes share one ten-year range ending at the current year, and both
        // month combo boxes share monthItems. Each box gets its own model, so their selections
        // stay independent.
        yearItems = IntOption.range(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR));
        fromMonthComboBox.setModel(new DefaultComboBoxModel<ComboItem>(monthItems));
        fromYearComboBox.setModel(new DefaultComboBoxModel<IntOption>(yearItems));
        toMonthComboBox.setModel(new DefaultComboBoxModel<ComboItem>(monthItems));
        toYearComboBox.setModel(new DefaultComboBoxModel<IntOption>(yearItems));
        
        // setup text
        titleLabel.setText(Messages.bundle.getMessage("USAGE"));
        noBackupSetLabel.setText(Messages.bundle.getMessage("NO_BACKUP_SET_FOUND"));
        destinationLabel.setText(Messages.bundle.getMessage("SELECT_A_DESTINATION"));
        backupSetLabel.setText(Messages.bundle.getMessage("SELECT_A_BACKUP_SET"));
        fromLabel.setText(Messages.bundle.getMessage("FROM"));
        toLabel.setText(Messages.bundle.getMessage("TO"));
        goButton.setCaption(Messages.bundle.getMessage("GO"));
        sizeCheckBox.setText(Messages.bundle.getMessage("SHOW_TOTAL_CAPACITY_AND_USED_SPACE"));
        
        jSelectPanel.addComponentListener(new JUsageReportPanelClosure(this));
    }
    
    /**
     * Reruns generateReport with whatever the controls currently hold.
     */
    static void onGoClicked(JUsageReportPanel panel, MouseEvent e)
    {
        panel.generateReport();
    }

    /**
     * Handles SELECTED events only; a deselection changes nothing. For each destination in the
     * chosen item and each backup set using it, it adds a backup-set entry whose data is one
     * ComboItem of backup set ID and destination ID. More than one entry adds a combined entry
     * carrying all those ComboItems, and none adds a placeholder. For example, an item with two
     * destinations, each used by one set, gives three entries.
     */
    static void onDestinationChanged(JUsageReportPanel panel, ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            Object item = e.getItem();
            if (item instanceof ListItem) {
                // Prepare backup set selection list
                ListItem destinationLItem = (ListItem)item;
                ArrayList<AbstractDestination> destList = (ArrayList<AbstractDestination>)destinationLItem.getData();
                ArrayList<ComboItem> allBsetCItems = new ArrayList<ComboItem>();
                Iterator<AbstractDestination> itrDestList;
                Vector<ListItem> items = new Vector<ListItem>();
                ArrayList<ComboItem> comboItems;
                if (destList != null && !destList.isEmpty())
                {
                    for (itrDestList = destList.iterator(); itrDestList.hasNext();) {
                        AbstractDestination ad = (AbstractDestination) itrDestList.next();
                        String destinationId = ad.getID();

                        // Relies on destinationSets holding every destination ID in the item.
                        // reload ensures this by recording each destination of every backup set it
                        // lists.
                        for (Iterator<BackupSet> it = ((ArrayList<BackupSet>)(panel.destinationSets.get(destinationId))).iterator(); it.hasNext();)
                        {
                            BackupSet bs = it.next();
                            // A fresh single-element list per entry means choosing one backup set
                            // selects exactly that set on that destination.
                            comboItems = new ArrayList<ComboItem>();
                            ComboItem cItem = new ComboItem(bs.getID(), destinationId);
                            comboItems.add(cItem);
                            
                            // this allBsetCItems is for containing the item of all backup sets across the destinations
                            allBsetCItems.add(cItem);

                            // Assign an icon to the backup set item
                            ListItem bsItem = new ListItem(bs.getName(), "", comboItems);
                            bsItem.setIcon(BackupSetItem.getIcon(bs.getType(), 0));

                            items.add(bsItem);
                        }
                    }
                }

                if (items.isEmpty())
                {
                    items.add(new ListItem(Messages.bundle.getMessage("NO_BACKUP_SET_FOUND")));
                }
                else if (items.size() > 1)
                {
                    items.add(new ListItem(Messages.bundle.getMessage("ALL_BACKUP_SETS"), "", allBsetCItems));
                }

                panel.backupSetComboBox.setModel(new DefaultComboBoxModel<ListItem>(items));

                boolean isSizeCapable = false;
                if (destList != null && !destList.isEmpty())
                {
                    // Size support is judged from the first destination in the item only.
                    AbstractDestination dest = (AbstractDestination)destList.get(0);
                    isSizeCapable = dest.isSizeInfoAvailable();
                }
                // buildChart charts the size series only while this checkbox is visible, so hiding
                // it also turns them off.
                panel.sizeCheckBox.setVisible(isSizeCapable);
            }
        }
    }
    
    /**
     * Regenerates the report on every state change of the size option, ticked or cleared.
     */
    static void onSizeOptionChanged(JUsageReportPanel panel, ItemEvent e)
    {
        panel.generateReport();
    }
}

/*
 * Builds a restore-search panel with a look-in path row at the top and a split pane in the middle,
 * holding search criteria on the left and a paged result table on the right. Page controls sit at
 * the bottom. With subfolders ticked, pressing Search starts a SearchTask on a new thread that
 * reports through the event dispatcher; otherwise FileSearcher runs synchronously and its results
 * load at once. Results are kept in restoreItems. refreshPages rebuilds the page list and shows
 * the first page, while loadPage shows the page chosen in the page combo. setBackupSet has to be
 * called before a search, since the search reads the set's id, type and storage type.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.ui.JIxdariaCheckBox;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaProgressBar;
import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.afc.ui.JIxdariaSplitPane;
import com.ixdaria.afc.ui.JIxdariaTable;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.table.NodeTableModel;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.FileSearcher;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.RestoreFilter;
import com.ixdaria.obc.SearchEventDispatcher;
import com.ixdaria.obc.SearchParams;
import com.ixdaria.obc.SearchTask;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JRestorePathItem;
import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

public class JRestoreSearchExplorer extends JPanel {

    private static final Icon searchBtIcon = new ImageIcon(JRestoreSearchExplorer.class.getResource("/images/ico-b_search.png"));

    private static final Icon stopBtIcon = new ImageIcon(JRestoreSearchExplorer.class.getResource("/images/ico-b_stop.png"));

    /**
     * Header order matches the column indices 0 to 3 that the result renderer switches on.
     */
    protected String[] columnNames = { Messages.messages.getMessage("NAME"), Messages.messages.getMessage("IN_FOLDER"),
            Messages.messages.getMessage("SIZE"), Messages.messages.getMessage("DATE_MODIFIED") };

    /**
     * Page sizes offered in the items-per-page combo. The first entry is both the initial
     * selection and the fallback in getItemsPerPage.
     */
    protected IntOption[] itemCountOptions = { new IntOption(50), new IntOption(100), new IntOption(200), new IntOption(500),
            new IntOption(1000) };

    /**
     * The keys are what getMatchType returns; the labels are only shown to the user.
     */
    protected BackupSetComboItem[] matchTypeOptions = {
            new BackupSetComboItem("contains", Messages.messages.getMessage("CONTAINS")),
            new BackupSetComboItem("exact", Messages.messages.getMessage("EXACT")),
            new BackupSetComboItem("startWith", Messages.messages.getMessage("STARTS_WITH")),
            new BackupSetComboItem("endWith", Messages.messages.getMessage("ENDS_WITH")) };

    protected BackupSetComboItem[] applyToOptions = {
            new BackupSetComboItem("toFileDir", Messages.messages.getMessage("FILES_AND_DIRECTORIES")),
            new BackupSetComboItem("toFile", Messages.messages.getMessage("FILES_ONLY")),
            new BackupSetComboItem("toDir", Messages.messages.getMessage("DIRECTORIES_ONLY")) };

    /**
     * Set through setBackupSet and null until then. It is read when building result rows and
     * search parameters.
     */
    protected BackupSet2 backupSet = null;

    /**
     * Full result list of RestoreFile objects; only one page of it is turned into table rows at a
     * time.
     */
    protected ArrayList restoreItems = new ArrayList();

    /**
     * The last background search started. It is null until the first subfolder search, and
     * stopSearch does nothing while it is null.
     */
    protected SearchTask searchTask = null;

    /**
     * False only while refreshPages rebuilds the page combo, true otherwise.
     */
    protected boolean updating = true;

    /**
     * Carries background search events; its listeners are replaced each time a background search
     * starts.
     */
    SearchEventDispatcher searchEvents = new SearchEventDispatcher();

    JIxdariaSplitPane jSearchSplitPane = new JIxdariaSplitPane();

    JPanel jSearchCriteriaPanel = new JPanel();

    JIxdariaLabel jApplyToLabel = new JIxdariaLabel(Messages.messages.getMessage("APPLY_TO") + " :");

    JIxdariaComboBox jMatchTypeComboBox = new JIxdariaComboBox();

    JIxdariaLabel jMatchTypeLabel = new JIxdariaLabel(Messages.messages.getMessage("TYPE") + " :");

    JIxdariaTextField jMatchPatternTextField = new JIxdariaTextField();

    JIxdariaLabel jMatchPatternLabel = new JIxdariaLabel(Messages.messages.getMessage("PATTERN") + " :");

    JIxdariaCheckBox jSearchSubfolderCheckBox = new JIxdariaCheckBox(Messages.messages.getMessage("SEARCH_SUBFOLDERS"));

    JIxdariaComboBox jApplyToComboBox = new JIxdariaComboBox();

    JPanel jApplyToPanel = new JPanel();

    JPanel jMatchTypePanel = new JPanel();

    JPanel jMatchPatternPanel = new JPanel();

    JPanel jSearchButtonPanel = new JPanel();

    JIxdariaScrollPane jFileTableScrollPane = new JIxdariaScrollPane();

    JIxdariaTable jFileTable = new JIxdariaTable();

    NodeTableModel fileTableModel = new NodeTableModel(columnNames);

    BorderLayout jMatchTypeBorderLayout = new BorderLayout();

    BorderLayout jMatchPatternBorderLayout = new BorderLayout();

    BorderLayout jApplyToBorderLayout = new BorderLayout();

    BorderLayout jSearchCriteriaBorderLayout = new BorderLayout();

    JPanel jSearchOptionPanel = new JPanel();

    BoxLayout jSearchOptionBoxLayout = new BoxLayout(jSearchOptionPanel, BoxLayout.Y_AXIS);

    JIxdariaCheckBox jMatchCaseCheckBox = new JIxdariaCheckBox(Messages.messages.getMessage("MATCH_CASE"));

    JPanel jSearchOptionCBPanel = new JPanel();

    BorderLayout jSearchOptionCBLayout = new BorderLayout();

    BorderLayout jThisBorderLayout = new BorderLayout();

    /**
     * Built while backupSet is still null; setBackupSet passes the real set to it later.
     */
    JRestorePathItem jSearchFilePath = new JRestorePathItem(backupSet);

    JPanel jSearchFilePathPanel = new JPanel();

    BorderLayout jSearchFilePathLayout = new BorderLayout();

    JIxdariaLabel jLookInLabel = new JIxdariaLabel(Messages.messages.getMessage("LOOK_IN") + " :");

    /**
     * Created only by the Window constructor; it stays null with the no-argument constructor.
     */
    JIxdariaProgressBar jSearchProgressBar = null;

    JPanel jItemNumCtrlPanel = new JPanel();

    BoxLayout jItemNumCtrlBoxLayout = new BoxLayout(jItemNumCtrlPanel, BoxLayout.X_AXIS);

    JIxdariaLabel jItemNumLabel = new JIxdariaLabel(Messages.messages.getMessage("ITEMS_PER_PAGE") + " :");

    JIxdariaComboBox jItemNumComboBox = new JIxdariaComboBox();

    JPanel jPageNumCtrlPanel = new JPanel();

    BoxLayout jPageNumCtrlBoxLayout = new BoxLayout(jPageNumCtrlPanel, BoxLayout.X_AXIS);

    JIxdariaLabel jPageNumLabel = new JIxdariaLabel(Messages.messages.getMessage("PAGE") + " :");

    JIxdariaComboBox jPageNumComboBox = new JIxdariaComboBox();

    /**
     * Anonymous subclasses bind each button's mouse handler to starting or stopping a search.
     */
    JTextIconButton jSearchButton = new JTextIconButton(Messages.messages.getMessage("SEARCH"), searchBtIcon) {

        public void handleMouse(MouseEvent e) {
            JRestoreSearchExplorer.this.startSearch();
        }
    };

    JTextIconButton jStopButton = new JTextIconButton(Messages.messages.getMessage("STOP"), stopBtIcon) {

        public void handleMouse(MouseEvent e) {
            JRestoreSearchExplorer.this.stopSearch();
        }
    };

    JPanel jPageCtrlPanel = new JPanel();

    BorderLayout jPageCtrlBorderLayout = new BorderLayout();

    JPanel jProgressBarPanel = new JPanel();

    BorderLayout jProgressBarBorderLayout = new BorderLayout();

    FlowLayout jSearchButtonFlowLayout = new FlowLayout();

    /**
     * Creates the search panel with a progress bar.
     * <p>
     *
     * @param window the parent for the progress bar.
     */
    public JRestoreSearchExplorer(Window window) {
        // init runs first so the layout exists before the bar is placed in its panel. The bar
        // starts empty and determinate until a background search makes it indeterminate.
        init();
        jSearchProgressBar = new JIxdariaProgressBar(window);
        jSearchProgressBar.setPreferredHeight(12);
        jSearchProgressBar.setStringPainted(false);
        jSearchProgressBar.setIndeterminate(false);
        jSearchProgressBar.setValue(0);
        jProgressBarPanel.add(jSearchProgressBar, BorderLayout.SOUTH);
    }

    /**
     * Creates the search panel without specifying the parent window.
     */
    protected JRestoreSearchExplorer() {
        init();
    }

    /**
     * Any exception while building the panel is printed rather than thrown, so the constructor
     * still returns, possibly with a partly built panel.
     */
    private void init() {
        try {
            buildLayout();
            setupTable();
            addListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the look-in path row to the north, the split pane in the center and the page controls
     * to the south. The criteria stack runs pattern, match type, apply-to, the two check boxes,
     * progress bar, then the buttons.
     */
    private void buildLayout() {
        setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        setOpaque(false);
        setLayout(jThisBorderLayout);

        jSearchSplitPane.setOpaque(false);
        jSearchSplitPane.setDividerSize(1);

        jSearchCriteriaPanel.setLayout(jSearchCriteriaBorderLayout);
        jMatchPatternTextField.setText("");

        jApplyToPanel.setLayout(jApplyToBorderLayout);
        jMatchTypePanel.setLayout(jMatchTypeBorderLayout);
        jMatchPatternPanel.setLayout(jMatchPatternBorderLayout);

        jFileTable.setFont(new java.awt.Font("Dialog", 0, 12));
        jFileTable.setModel(fileTableModel);
        jFileTable.setRowHeight(17);
        jFileTable.setShowHorizontalLines(false);

        jSearchCriteriaPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
        jSearchCriteriaPanel.setOpaque(false);

        jApplyToPanel.setOpaque(false);
        jMatchPatternPanel.setOpaque(false);
        jMatchTypePanel.setOpaque(false);
        jSearchButtonPanel.setOpaque(false);
        jSearchButtonPanel.setLayout(jSearchButtonFlowLayout);

        jSearchOptionPanel.setOpaque(false);
        jSearchOptionPanel.setLayout(jSearchOptionBoxLayout);

        jSearchOptionCBPanel.setOpaque(false);
        jSearchOptionCBPanel.setLayout(jSearchOptionCBLayout);

        jFileTableScrollPane.getViewport().setBackground(Color.white);

        jThisBorderLayout.setVgap(4);

        // Stop stays disabled until a background search starts.
        jStopButton.setEnabled(false);

        jSearchFilePathPanel.setOpaque(false);
        jSearchFilePathPanel.setLayout(jSearchFilePathLayout);

        jSearchFilePathLayout.setHgap(8);

        // Subfolder search is on by default, so Search takes the background SearchTask path unless
        // the user clears it.
        jSearchSubfolderCheckBox.setSelected(true);

        jProgressBarPanel.setOpaque(false);
        jProgressBarPanel.setLayout(jProgressBarBorderLayout);

        jSearchButtonFlowLayout.setHgap(4);
        jSearchButtonFlowLayout.setVgap(0);

        jSearchButtonPanel.add(jSearchButton);
        jSearchButtonPanel.add(jStopButton);

        jFileTableScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jSearchSplitPane.add(jSearchCriteriaPanel, JSplitPane.LEFT);
        jSearchSplitPane.add(jFileTableScrollPane, JSplitPane.RIGHT);
        jFileTableScrollPane.getViewport().add(jFileTable);

        jMatchTypePanel.add(jMatchTypeLabel, BorderLayout.NORTH);
        jMatchTypePanel.add(jMatchTypeComboBox, BorderLayout.SOUTH);
        jMatchPatternPanel.add(jMatchPatternLabel, BorderLayout.NORTH);
        jMatchPatternPanel.add(jMatchPatternTextField, BorderLayout.SOUTH);
        jApplyToPanel.add(jApplyToLabel, BorderLayout.NORTH);
        jApplyToPanel.add(jApplyToComboBox, BorderLayout.SOUTH);
        jSearchOptionPanel.add(jMatchPatternPanel);
        jSearchOptionPanel.add(Box.createVerticalStrut(4));
        jSearchOptionPanel.add(jMatchTypePanel);
        jSearchOptionPanel.add(Box.createVerticalStrut(4));
        jSearchOptionPanel.add(jApplyToPanel);
        jSearchOptionPanel.add(Box.createVerticalStrut(4));
        jSearchOptionPanel.add(jSearchOptionCBPanel);
        jSearchOptionPanel.add(Box.createVerticalStrut(20));
        jSearchOptionPanel.add(jProgressBarPanel);
        jSearchOptionPanel.add(Box.createVerticalStrut(8));
        jSearchOptionPanel.add(jSearchButtonPanel);

        jSearchOptionCBPanel.add(jMatchCaseCheckBox, BorderLayout.SOUTH);

        add(jSearchSplitPane, BorderLayout.CENTER);
        jSearchCriteriaPanel.add(jSearchOptionPanel, BorderLayout.NORTH);

        jSearchFilePathPanel.add(jSearchFilePath, BorderLayout.CENTER);
        jSearchFilePathPanel.add(jLookInLabel, BorderLayout.WEST);
        add(jSearchFilePathPanel, BorderLayout.NORTH);

        jPageCtrlPanel.setOpaque(false);
        jPageCtrlPanel.setLayout(jPageCtrlBorderLayout);

        jItemNumCtrlPanel.setLayout(jItemNumCtrlBoxLayout);
        jPageNumCtrlPanel.setLayout(jPageNumCtrlBoxLayout);
        jItemNumLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 8));
        jPageNumLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 8));
        jItemNumCtrlPanel.setOpaque(false);
        jPageNumCtrlPanel.setOpaque(false);
        add(jPageCtrlPanel, BorderLayout.SOUTH);
        jPageCtrlPanel.add(jItemNumCtrlPanel, BorderLayout.WEST);
        jItemNumCtrlPanel.add(jItemNumLabel);
        jItemNumCtrlPanel.add(jItemNumComboBox);

        jPageNumCtrlPanel.add(jPageNumLabel);
        jPageNumCtrlPanel.add(jPageNumComboBox);

        jPageCtrlPanel.add(jPageNumCtrlPanel, BorderLayout.EAST);

        jSearchOptionCBPanel.add(jSearchSubfolderCheckBox, BorderLayout.CENTER);
    }

    /**
     * Runs after buildLayout has set the table model, so the four columns exist for the width
     * settings. The item-count combo gets its model and index 0 (50 per page) before refreshPages
     * reads it.
     */
    private void setupTable() {
        jMatchTypeComboBox.setModel(new DefaultComboBoxModel(matchTypeOptions));
        jApplyToComboBox.setModel(new DefaultComboBoxModel(applyToOptions));
        jItemNumComboBox.setModel(new DefaultComboBoxModel(itemCountOptions));
        jItemNumComboBox.setSelectedIndex(0);

        jFileTable.getColumnModel().getColumn(0).setPreferredWidth(160);
        jFileTable.getColumnModel().getColumn(1).setPreferredWidth(200);
        jFileTable.getColumnModel().getColumn(2).setPreferredWidth(50);
        jFileTable.getColumnModel().getColumn(3).setPreferredWidth(100);
        jFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jFileTable.setTableCellRenderer(new JRestoreSearchExplorer$RestoreSearchTableCellRenderer());
        refreshPages();
    }

    public void refreshTable() {
        fileTableModel.fireTableDataChanged();
    }

    /**
     * Uses the selected row and column rather than the clicked point. Nothing happens outside
     * column 0, for values that are not ExplorerNode, or for nodes that cannot be checked.
     */
    private void handleTableClick(MouseEvent e) {
        int col = jFileTable.getSelectedColumn();
        if (col != 0) { return; }
        int row = jFileTable.getSelectedRow();
        Object nodeObj = (jFileTable.getModel()).getValueAt(row, col);
        if (!(nodeObj instanceof ExplorerNode)) { return; }
        ExplorerNode node = (ExplorerNode) nodeObj;
        if (!node.isCheckable()) { return; }
        // only clicks on the check area at the left of the name cell toggle the node
        if (e.getX() >= 3 && e.getX() <= 12) {
            // If toggling fails, the message is shown in a dialog and the table is not refreshed.
            try {
                node.toggleChecked();
            } catch (Exception ex) {
                ErrorDialogs.showError(getTopLevelAncestor(), ex.getMessage());
                return;
            }

            refreshTable();
        }
    }

    /**
     * Wires the table mouse listener and both combo listeners, handing each helper this panel.
     */
    private void addListeners() {
        jFileTable.addMouseListener(new SearchTableMouseListener(this));

        jItemNumComboBox.addItemListener(new ItemNumItemListener(this));

        jPageNumComboBox.addItemListener(new PageNumItemListener(this));
    }

    /**
     * Returns the selected page size, or 50 from the first option if the combo holds no IntOption.
     */
    protected int getItemsPerPage() {
        int numItems = itemCountOptions[0].getValue();
        Object item = jItemNumComboBox.getSelectedItem();
        if (item instanceof IntOption) {
            numItems = ((IntOption) item).getValue();
        }
        return numItems;
    }

    /**
     * Returns the 1-based page number of the selected entry, or -1 when nothing is selected or the
     * placeholder entry is shown.
     */
    protected int getCurrentPage() {
        int page = -1;
        Object item = jPageNumComboBox.getSelectedItem();
        if (item instanceof IntOption) {
            page = ((IntOption) item).getValue();
        }
        return page;
    }

    /**
     * Chooses the row class by the backup set's type string. A null set gives an empty type and so
     * the default row, as does any type other than the two matched here.
     */
    protected FileTreeNode createResultRow(RestoreFile o, BackupSet2 s, String root) {
        String type = "";
        if (s != null) {
            type = s.getType();
        }
        if ("ShadowProtect Bare Metal".equals(type)) { return new ShadowProtectResultRow(o, s, root); }
        if ("Microsoft Windows System Backup".equals(type)) { return new WindowsBackupResultRow(o, s, root); }
        return new DefaultResultRow(o, s, root);
    }

    /**
     * Always shows the first page, taking rows from index 0 up to the page size, and refills the
     * page combo with one entry per page. Example: 230 items at 100 per page give 230 / 100 = 2,
     * plus one for the remainder of 30, so 3 entries labelled 1 / 3 to 3 / 3, and rows 0 to 99 are
     * shown.
     */
    protected void refreshPages() {
        updating = false;
        int fromIdx = 0;
        int itemPerPage = getItemsPerPage();
        int pageStartIdx = fromIdx;
        int pageEndIdx = pageStartIdx + itemPerPage;
        int totalItems = restoreItems.size();
        Vector curTableNodes = new Vector();
        // Stops at the page size or at the end of the list, so a short list fills only part of the
        // page.
        while (pageStartIdx < pageEndIdx && pageStartIdx < totalItems) {
            RestoreFile nodeContent = (RestoreFile) restoreItems.get(pageStartIdx);
            FileTreeNode explorerNode = createResultRow(nodeContent, backupSet, nodeContent.getParent());
            curTableNodes.add(explorerNode);
            pageStartIdx++;
        }

        jPageNumComboBox.removeAllItems();
        if (totalItems > 0) {
            int totalPages = totalItems / itemPerPage;
            if (totalItems % itemPerPage > 0) {
                totalPages++;
            }
            String pageCount = Integer.toString(totalPages);
            for (int i = 1; i <= totalPages; i++) {
                String pageName = Integer.toString(i) + " / " + pageCount;
                jPageNumComboBox.addItem(new IntOption(i, pageName));
            }
        } else {
            // With no results, a single placeholder with page value -1 is shown.
            jPageNumComboBox.addItem(new IntOption(-1, "-"));
        }
        updating = true;

        fileTableModel.setRows(curTableNodes);
    }

    /**
     * Shows the page chosen in the page combo without changing the page list. Example: page 3 at
     * 100 per page gives indices 200 to 299; with 230 items the loop stops after 229, leaving 30
     * rows.
     */
    protected void loadPage() {
        if (restoreItems == null) {
            return;
        }
        int itemPerPage = getItemsPerPage();
        int currentPage = getCurrentPage();

        int fromIdx = itemPerPage * (currentPage - 1);
        int pageEndIdx = fromIdx + itemPerPage;

        Vector curTableNodes = new Vector();

        for (int i = fromIdx; i < restoreItems.size() && i < pageEndIdx; i++) {
            RestoreFile nodeContent = (RestoreFile) restoreItems.get(i);
            // Page changes build rows through createResultRow, as refreshPages does, which picks a
            // type-specific row class by backup set type.
            FileTreeNode explorerNode = createResultRow(nodeContent, backupSet, nodeContent.getParent());
            curTableNodes.add(explorerNode);
        }

        fileTableModel.setRows(curTableNodes);
    }

    /**
     * Set the items in this explorer
     *
     * @param restoreItems ArrayList of ExplorerItem objects.
     */
    protected void setItems(ArrayList restoreItems) {
        // Stores the given list itself, not a copy, and resets the view to the first page with a
        // freshly counted page list.
        this.restoreItems = restoreItems;
        refreshPages();
    }

    /**
     * A new page size changes the page count, so the page list is rebuilt and the view returns to
     * page 1.
     */
    protected void onItemCountChanged(ItemEvent e) {
        refreshPages();
    }

    /**
     * Only the rows change; the page list stays as it is.
     */
    protected void onPageChanged(ItemEvent e) {
        loadPage();
    }

    protected String getSearchPath() {
        return jSearchFilePath.getPath();
    }

    /**
     * Also passes the set to the look-in path item through setConfig.
     */
    public void setBackupSet(BackupSet2 s) {
        backupSet = s;
        jSearchFilePath.setConfig(s);
    }

    public void setSearchPath(String path) {
        jSearchFilePath.setPath(path);
    }

    /**
     * Returns the selected match key, with a MatchCase suffix when Match case is ticked. Example:
     * startWith becomes startWithMatchCase, while contains, or any key not listed, becomes
     * containsMatchCase.
     */
    protected String getMatchType() {
        String matchType = "contains";

        Object item = jMatchTypeComboBox.getSelectedItem();
        if (item instanceof BackupSetComboItem) {
            matchType = ((BackupSetComboItem) item).getKey();
        }

        if (jMatchCaseCheckBox.isSelected()) {
            if (matchType.equals("exact")) {
                matchType = "exactMatchCase";
            } else if (matchType.equals("startWith")) {
                matchType = "startWithMatchCase";
            } else if (matchType.equals("endWith")) {
                matchType = "endWithMatchCase";
            } else {
                matchType = "containsMatchCase";
            }
        }
        return matchType;
    }

    /**
     * Returns the selected apply-to key, defaulting to toFileDir when no option is selected.
     */
    protected String getApplyTo() {
        String applyTo = "toFileDir";

        Object item = jApplyToComboBox.getSelectedItem();
        if (item instanceof BackupSetComboItem) {
            applyTo = ((BackupSetComboItem) item).getKey();
        }

        return applyTo;
    }

    /**
     * With Search subfolders ticked, the search runs in a background SearchTask and its events go
     * through searchEvents. Otherwise FileSearcher runs on the calling thread and its results are
     * shown at once.
     */
    protected void startSearch() {
        AgentContext agentContext = AppContext.getAgentContext();
        if (jSearchSubfolderCheckBox.isSelected()) {
            String storageType = backupSet.getStorageType();
            // The fourth argument is 2 when the storage type is an empty string and 1 otherwise.
            SearchParams params = new SearchParams(backupSet.getId(), backupSet.getType(), storageType,
                    "".equals(storageType) ? 2 : 1,
                    getSearchPath(), jMatchPatternTextField.getText(), getMatchType(), getApplyTo(),
                    -1);

            // Earlier listeners are dropped so only the new SearchListener receives this search's
            // events.
            searchEvents.removeAllListeners();
            SearchListener searchListener =
                    new SearchListener(this);
            searchEvents.addListener(searchListener);

            // Inputs are disabled and Stop is enabled for the run, and the progress bar turns
            // indeterminate.
            DialogUtil.setComponentsEnabled(this, false);
            jSearchButton.setEnabled(false);
            jStopButton.setEnabled(true);
            jSearchProgressBar.setIndeterminate(true);

            // Clears the table and page list before the task starts, so results of the previous
            // search are not shown.
            setItems(new ArrayList());

            searchTask = new SearchTask(agentContext, params, searchEvents);
            new Thread(searchTask).start();
        } else {
            // This path always applies the filter to both files and directories, whatever the
            // apply-to combo says.
            RestoreFilter filter = new RestoreFilter(jMatchPatternTextField.getText(), getMatchType(), "toFileDir");

            ArrayList items = new ArrayList();
            try {
                FileSearcher.search(agentContext, items, getSearchPath(), "", backupSet.getId(),
                        backupSet.getStorageType(), 0, -1, "ALL", filter,
                        backupSet.getStorageType());
            } catch (Exception exp) {
                // On failure the error is shown, and whatever items were collected are still
                // loaded.
                ErrorDialogs.showError(getTopLevelAncestor(), exp.getMessage());
            }
            setItems(items);
        }
    }

    /**
     * Does nothing before any background search has started. Exceptions from cancel are printed,
     * not shown to the user.
     */
    protected void stopSearch() {
        if (searchTask == null) {
            return;
        }
        try {
            searchTask.cancel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static entry that lets code in this package reach an explorer's private click handler.
     */
    static void dispatchTableClick(JRestoreSearchExplorer explorer, MouseEvent event) {
        explorer.handleTableClick(event);
    }

}

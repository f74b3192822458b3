/*
 * Provides a Swing panel for browsing a Microsoft 365 restore source and choosing items to restore
 * from it. A folder tree (ItemListPanel) sits on the left of a split pane. For most restorer types
 * the right side shows a date/keyword search bar above an explorer table. For TEAMS_CHAT and
 * TEAMS_CHANNEL it shows a restore panel instead, whose restorer buttons switch between a message
 * list and that same table. Construction builds the components, resolves the selected node,
 * registers listeners, lays out the Teams view and then applies labels, in that order. Filter
 * input is validated, stored in fromDate, toDate and keyword, and turned into an
 * Office365FilterSet for the onDataLoaded hook. The root node's selection state keeps the restorer
 * buttons and the tree selection in step.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.FilterItem;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.DateSettings;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.RestoreFileListPanel;
import com.ixdaria.cloudbacko.ui.backupsets.SiteRestoreDialog;
import com.ixdaria.cloudbacko.ui.restore.Office365ExchangeOnlineRestorePanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.DateInputField;
import com.ixdaria.cloudbacko.uicomponent.RestorerButton;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.ExchangeMailManagerBase;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.backup.cmd.ButtonBase;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.SplitPane;
import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.backup.cmd.QuickDownloadButton;
import com.ixdaria.backup.cmd.TreeTableModel;
import com.ixdaria.backup.cmd.ExplorerTable;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.profile.SqlColumnFilter;
import com.ixdaria.obx.core.profile.SqlFilterSet;
import com.ixdaria.obx.core.restore.office365.teams.TeamsRestoreUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Implements Constant to take its members directly. Every Swing field used here is created in
 * createComponents, which must run before any other setup step touches those fields.
 */
public class JRestoreOffice365TreeItemPanel extends JPanel implements Constant {
	/**
	 * Owner window, used as the parent of every MessageDialog and passed on to ItemListPanel,
	 * RestoreFileListPanel and SiteRestoreDialog.
	 */
	protected MainController parentWindow;

	// holds selected node
	protected Office365TreeNode selectedNode;

	/**
	 * Decides whether the Teams layout is built, which suffix getNodePath adds, and how
	 * handleItemAction treats a clicked item.
	 */
	protected final Office365RestorerType restorerType;

	/**
	 * registerListeners adds this to itemListPanel, and notifyTreeListener invokes it directly
	 * with selectedNode.
	 */
	private final ItemSelectionListener treeListener = new JRestoreOffice365TreeItemPanelClosure(this);

	protected ItemListPanel itemListPanel;

	/**
	 * The table model is built from this array, so its length fixes the table at six columns.
	 * Column 0 is the one handleTableClick treats as the checkbox and open area.
	 */
	protected String[] columnNames = { "", "Name", "Modified", "Size", "", "" };

	/**
	 * Sized from columnNames so there is one slot for each model column.
	 */
	protected TableColumn[] columns = new TableColumn[columnNames.length];

	/**
	 * Any change to the table data is shown by firing fireTableDataChanged on this model, through
	 * refreshTable or refreshView.
	 */
	TreeTableModel<javax.swing.tree.TreeNode> tableModel = new TreeTableModel<javax.swing.tree.TreeNode>(columnNames);

	/**
	 * createRestorers clears and refills this list, one item per restorer entry, in entry order.
	 * selectRestorer, layoutRestorerItems and applyRestorerSelections all iterate it.
	 */
	protected final List<Office365RestorerItem> restorerItems = new ArrayList<Office365RestorerItem>();

	/**
	 * layoutRestorerItems puts this at the east edge of the header. updateRestorerPanel shows it
	 * only for CHAT and POSTS, and showQuickDownloadOnly forces it visible.
	 */
	private QuickDownloadButton quickDownloadButton = new JRestoreOffice365TreeItemPanelClosure4(this);

	protected RestoreOption restoreOption = null;

	/**
	 * Restorers for TEAMS_CHAT when JavaFX is available: a chat button followed by a files button.
	 * Field initializers run before the constructor body, so the entries are built with this
	 * before restorerType is assigned.
	 */
	private final Office365RestorerEntry[] chatRestorers = {
		new Office365RestorerEntry(this, ObxResources.resources.getMessage("MS365_CHAT"), TeamsRestorerType.CHAT),
		new Office365RestorerEntry(this, ObxResources.resources.getMessage("MS365_FILES"), TeamsRestorerType.FILES)
	};

	/**
	 * Restorers for TEAMS_CHANNEL when JavaFX is available: posts first, then files.
	 */
	private final Office365RestorerEntry[] postsRestorers = {
		new Office365RestorerEntry(this, ObxResources.resources.getMessage("MS365_POSTS"), TeamsRestorerType.POSTS),
		new Office365RestorerEntry(this, ObxResources.resources.getMessage("MS365_FILES"), TeamsRestorerType.FILES)
	};

	/**
	 * The only restorer set used when JavaFX is unavailable, for both Teams types.
	 */
	private final Office365RestorerEntry[] filesRestorers = {
		new Office365RestorerEntry(this, ObxResources.resources.getMessage("MS365_FILES"), TeamsRestorerType.FILES)
	};

	/**
	 * The restorer whose card is on show. selectRestorer compares against it so the centre card is
	 * rebuilt only when the selection really changes.
	 */
	private Office365RestorerItem activeItem;

	/**
	 * addListeners attaches this to restorePanel, so it is registered only in the Teams layout.
	 */
	protected ComponentListener resizeListener = new JRestoreOffice365TreeItemPanelClosure5(this);

	/**
	 * addListeners attaches this to the vertical scroll bar of the Teams message list.
	 */
	protected AdjustmentListener scrollBarListener = new JRestoreOffice365TreeItemPanelClosure6(this);

	/**
	 * registerListeners attaches this to the vertical scroll bar of the table, for every restorer
	 * type.
	 */
	protected AdjustmentListener filesScrollListener = new JRestoreOffice365TreeItemPanelClosure7(this);

	/**
	 * Root whose selection state backs the restorer buttons. The filter methods return early when
	 * it is null. applyRestorerSelections, handleRestorerSelection and getSortMode call into it
	 * without a check, so it must be set before they run.
	 */
	protected Office365TreeNode rootNode = null;

	/**
	 * Theme colour given to message dialogs, the quick download button and the restore dialogs.
	 */
	protected Color color;

	protected boolean selectable = true;

	private RestoreFileListPanel contentPanel;

	/**
	 * Created lazily by the first build*Filter call and reused afterwards. Its filter columns
	 * therefore come from whichever builder ran first, and later calls only reset the values in
	 * its SqlColumnFilter items.
	 */
	protected SqlFilterSet2 sqlFilter = null;

	/**
	 * Last accepted "from" date, in the user's configured format. buildRestoreQuery converts it
	 * with formatDate when it builds a query.
	 */
	protected String fromDate = "";

	/**
	 * Last accepted "to" date, in the same configured format as fromDate.
	 */
	protected String toDate = "";

	/**
	 * Last accepted keyword. applyMailDateFilters resets it to empty for Teams restorers.
	 */
	protected String keyword = "";

	protected ExplorerTable table;

	protected SplitPane splitPane;

	/**
	 * The four fields are assigned before initialize because its steps read restoreOption,
	 * restorerType, color and parentWindow.
	 */
	public JRestoreOffice365TreeItemPanel(MainController parentWindow, RestoreOption restoreOption, Office365RestorerType restorerType, Color col) {
		this.parentWindow = parentWindow;
		this.restoreOption = restoreOption;
		this.restorerType = restorerType;
		this.color = col;
		// Always passes false. The flag only reaches ItemListPanel through setupRestoreNode.
		initialize(false);
	}

	/**
	 * Checks if this panel has a selected node
	 * 
	 * @return true if a node is currently selected, false otherwise
	 */
	public boolean hasSelectedNode() {
		return selectedNode != null;
	}

	/**
	 * Hook invoked with the root node and the query built from the filter fields. Empty by default.
	 */
	public void onDataLoaded(Object object, Office365FilterSet query) {
	}

	/**
	 * Empty hook that refreshView calls after the table model has fired its change.
	 */
	public void onRefreshed() {

	}

	/**
	 * Builds the components and sets up the tree, listeners, Teams layout and labels.
	 * 
	 * @param isUnitTesting
	 */
	private void initialize(boolean isUnitTesting) {
		// The order is required. createComponents makes every widget. setupRestoreNode creates
		// itemListPanel, which registerListeners needs. initTeamsLayout adds restorePanel to
		// rightPanel. applyLabels runs last so its localized text replaces the literals set in
		// createComponents. An exception is printed and skips the remaining steps, leaving the
		// panel partly built.
		try {
			createComponents();
			setupRestoreNode(isUnitTesting);
			registerListeners();
			initTeamsLayout();
			applyLabels();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void applyLabels() {
		// Replaces the literal "To", "Show" and "Keyword Quick Search" strings from
		// createComponents with localized text. Only the non-mail widgets are covered here;
		// initMailLabels does the same for the mail ones.
		toLabel.setText(Messages.MessageBundle.getMessage("TO"));
		showButton.setText(ObxResources.resources.getMessage("MS365_DATE_FILTER_SHOW"));
		keywordField.setPlaceholder(ObxResources.resources.getMessage("MS365_SEARCH_PLACEHOLDER"));
	}

	/**
	 * Sets up the layout for the TEAMS_CHAT and TEAMS_CHANNEL restore types: the content panel, the restorer buttons, the mail labels and the
	 * listeners. The restore panel starts hidden. Does nothing for other restore types.
	 */
	private void initTeamsLayout() {

		// Other restorer types keep mainPanel, which setupRestoreNode has already added to
		// rightPanel, so none of the steps below run for them.
		if (!restorerType.equals(Office365RestorerType.TEAMS_CHAT) && !restorerType.equals(Office365RestorerType.TEAMS_CHANNEL)) {
			return;
		}

		// initialize content panel
		initContentPanel();

		// initialize layout cards
		initLayoutCards();

		// Set up the layout of the restorer items.
		layoutRestorerItems();

		// Initialize mail labels and hide the restore panel
		initMailLabels();
		// Stays hidden until showItemContents is given a chat room or channel node.
		restorePanel.setVisible(false);

		// add listeners
		addListeners();
	}

	/**
	 * contentPanel is created only here, so for non-Teams types it stays null and showItemContents
	 * returns at once.
	 */
	private void initContentPanel() {
		contentPanel = new RestoreFileListPanel(restoreOption, parentWindow);
		listScrollPane.setViewportView(contentPanel);
	}

	private void addListeners() {
		// Sizes are recomputed in showItemContents, and these listeners are attached only once the
		// Teams components exist.
		restorePanel.addComponentListener(resizeListener);
		listScrollPane.getVerticalScrollBar().addAdjustmentListener(scrollBarListener);
	}

	/**
	 * Shows the message list for a Teams chat room or channel and sizes the list to the space left
	 * below the header and search bar. It returns early when the Teams widgets were never built or
	 * when node is null.
	 */
	protected void showItemContents(Office365TreeNode node, Office365FilterSet fileSizeFltr) {
		if ((listScrollPane == null) || (contentPanel == null) || (node == null)) {
			return;
		}

		// Brings the restorer buttons' check states in line with the root selection state before
		// new content is shown.
		applyRestorerSelections();

		// scroll back to the top
		listScrollPane.getVerticalScrollBar().setValue(0);
		RestoreFile file = node.getFile();
		// Only chat rooms and channels have list content. Any other node, or one without a file,
		// hides the restore panel instead.
		boolean isSupportedNode = file != null && (file.isUserTeamsChatRoom() || file.isTeamsChannel());
		if (!isSupportedNode) {
			restorePanel.setVisible(false);
			return;
		}

		contentPanel.showFile(file, fileSizeFltr);

		// Example: a rightPanel 600 high, header 40 and search bar 52 gives 600 - (40 + 52 + 10) =
		// 498 for the list and 478 for the table. Both keep listScrollPanel's preferred width.
		int listPreferredHeight = rightPanel.getHeight() - (headerPanel.getHeight() + searchPanelMail.getHeight() + 10);
		listScrollPane.setPreferredSize(new Dimension((int) listScrollPanel.getPreferredSize().getWidth(), listPreferredHeight));
		tableScrollPane.setPreferredSize(new Dimension((int) listScrollPanel.getPreferredSize().getWidth(), listPreferredHeight - 20));

		// Revalidate and repaint are needed so the new preferred sizes take effect before the
		// panel is made visible.
		restorePanel.revalidate();
		restorePanel.repaint();
		restorePanel.setVisible(true);
	}

	/**
	 * CHAT and POSTS both follow the chat flag of the root selection state, and FILES follows the
	 * files flag. Any other restorer type is left unchanged.
	 */
	protected void applyRestorerSelections() {
		for (Office365RestorerItem restorer : restorerItems) {
			if ((restorer.restorerType == TeamsRestorerType.CHAT) || (restorer.restorerType == TeamsRestorerType.POSTS)) {
				restorer.getRestorer().setCheckState(rootNode.getSelectionState().isChatChecked());
			} else if (restorer.restorerType == TeamsRestorerType.FILES) {
				restorer.getRestorer().setCheckState(rootNode.getSelectionState().isFilesChecked());
			}
		}
	}

	/**
	 * Mail-side counterpart of applyLabels. The quick download label always carries the " (HTML)"
	 * suffix, and its right empty border of 20 keeps it off the panel edge.
	 */
	private void initMailLabels() {
		quickDownloadButton.setLabel(ObxResources.resources.getMessage("MS365_QUICK_DOWNLOAD") + " (HTML)");
		quickDownloadButton.setColor(color);
		quickDownloadButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 20));
		toLabelMail.setText(Messages.MessageBundle.getMessage("TO"));
		showButtonMail.setText(ObxResources.resources.getMessage("MS365_DATE_FILTER_SHOW"));
		keywordFieldMail.setPlaceholder(ObxResources.resources.getMessage("MS365_SEARCH_PLACEHOLDER"));
	}

	private void initLayoutCards() {
		// The "First" constraint is BorderLayout's PAGE_START value, so the restore panel sits at
		// the top of rightPanel.
		rightPanel.add(restorePanel, "First");
		// Without JavaFX only the files restorer is offered. createRestorers selects it, and
		// updateRestorerPanel then hides quick download; showQuickDownloadOnly runs afterwards and
		// makes it visible again while hiding the date controls.
		if (!ProjectInfo.isJavaFxAvailable()) {
			createRestorers(filesRestorers);
			showQuickDownloadOnly();
		} else {
			// Only the two Teams types reach this method, so one of these branches always applies
			// when JavaFX is available.
			if (restorerType == Office365RestorerType.TEAMS_CHAT) {
				createRestorers(chatRestorers);
			} else if (restorerType == Office365RestorerType.TEAMS_CHANNEL) {
				createRestorers(postsRestorers);
			}
		}
		mailSearchPanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		mainPanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
	}

	/**
	 * Runs after createRestorers, so these settings override the visibility chosen by
	 * updateRestorerPanel.
	 */
	private void showQuickDownloadOnly() {
		quickDownloadButton.setVisible(true);
		dateButtonPanel.setVisible(false);
		restorePanel.setVisible(false);
	}

	/**
	 * Builds one button and item per entry and then selects the first. Because activeItem is still
	 * null or points at an old button, the first selection always swaps in its card. An empty
	 * array leaves nothing selected and no card shown.
	 */
	private void createRestorers(Office365RestorerEntry[] restorers) {
		restorerItems.clear();
		Office365RestorerItem firstRestorer = null;
		for (Office365RestorerEntry restorer : restorers) {
			RestorerButton button = createRestorerButton(restorer);
			Office365RestorerItem restorerItem = new Office365RestorerItem(this, button, restorer.getRestorerType());
			restorerItems.add(restorerItem);
			if (firstRestorer == null) {
				firstRestorer = restorerItem;
			}
		}
		if (firstRestorer != null) {
			selectRestorer(firstRestorer.getRestorer());
		}
	}

	/**
	 * The header is hidden while its contents are rebuilt, and checkboxPanel is emptied first so
	 * repeated calls do not duplicate buttons. Buttons appear in restorerItems order.
	 */
	private void layoutRestorerItems() {
		headerPanel.setVisible(false);
		checkboxPanel.removeAll();
		for (Office365RestorerItem item : restorerItems) {
			checkboxPanel.add(item.getRestorer());
		}
		headerPanel.add(quickDownloadButton, "East");
		headerPanel.setVisible(true);
	}

	/**
	 * Marks exactly one item as selected, comparing buttons by identity, and clears the others.
	 * The card is swapped only when the chosen button differs from activeItem, so clicking the
	 * current button again does not rebuild it.
	 */
	private void selectRestorer(RestorerButton selectedRestorer) {
		for (Office365RestorerItem item : restorerItems) {
			if (item.getRestorer() == selectedRestorer) {
				item.setSelected(true);
				if ((activeItem == null) || (activeItem.getRestorer() != selectedRestorer)) {
					activeItem = item;
					updateRestorerPanel(item);
				}
			} else {
				item.setSelected(false);
			}
		}
	}

	/**
	 * CHAT and POSTS show the message list with quick download, and FILES shows the table without
	 * it. Removing a component that is not a child of the container has no effect, so the swap
	 * works from either starting state.
	 */
	private void updateRestorerPanel(Office365RestorerItem item) {
		centerCardPanel.setVisible(false);
		if (item.getRestorerType().equals(TeamsRestorerType.CHAT) || item.getRestorerType().equals(TeamsRestorerType.POSTS)) {
			centerCardPanel.remove(mainPanel);
			centerCardPanel.add(mailSearchPanel, BorderLayout.CENTER);
			quickDownloadButton.setVisible(true);
		} else {
			centerCardPanel.remove(mailSearchPanel);
			centerCardPanel.add(mainPanel, BorderLayout.CENTER);
			quickDownloadButton.setVisible(false);
		}
		centerCardPanel.revalidate();
		centerCardPanel.repaint();
		centerCardPanel.setVisible(true);
	}

	private void onRestorerSelected(RestorerButton button) {
		selectRestorer(button);
	}

	/**
	 * Each button is a closure bound to its own entry. The colour scheme is fixed: light gray at
	 * rest, white when hovered or pressed, black text throughout.
	 */
	private RestorerButton createRestorerButton(Office365RestorerEntry restorer) {
		RestorerButton button = new JRestoreOffice365TreeItemPanelClosure8(this, restorer);
		button.setLabel(restorer.getName());
		button.setBackgroundColor(Color.LIGHT_GRAY);
		button.setForegroundColor(Color.BLACK);
		button.setHoverBackgroundColor(Color.WHITE);
		button.setHoverForegroundColor(Color.BLACK);
		button.setPressedBackgroundColor(Color.WHITE);
		button.setPressedForegroundColor(Color.BLACK);
		return button;
	}

	/**
	 * Chat and posts store the clicked button's state as the chat state and add the chat node to
	 * the tree selection. Files stores it as the files state, matches the button to the Files
	 * node's include/exclude state, and then selects or deselects every file child through
	 * applyRestoreSelection. All buttons are re-synced at the end.
	 */
	private void handleRestorerSelection(RestorerButton clickedButton, Office365RestorerEntry restorer) {
		if ((restorer.getRestorerType() == TeamsRestorerType.CHAT) || (restorer.getRestorerType() == TeamsRestorerType.POSTS)) {
			rootNode.getSelectionState().setChatState(clickedButton.getRestorerItem());
			itemListPanel.addSelection(rootNode.getChatNode());
		} else if (restorer.getRestorerType() == TeamsRestorerType.FILES) {
			rootNode.getSelectionState().setFilesState(clickedButton.getRestorerItem());
			Office365TreeNode filesNode = rootNode.getFilesNode();
			itemListPanel.addSelection(filesNode);
			if (filesNode != null) {
				applyRestorerState(filesNode, clickedButton);
			}
			applyRestoreSelection(clickedButton.getRestorerItem());
		}
		applyRestorerSelections();
	}

	/**
	 * Maps the restore set's rules for the Files node to a button state. Included only gives 1,
	 * included and also excluded gives 3, excluded only gives 2, and neither gives 0.
	 */
	private void applyRestorerState(Office365TreeNode filesNode, RestorerButton fileButton) {
		RestoreFile restoreFile = filesNode.getFile();
		CloudRestoreSet restoreSet = this.restoreOption.getRestoreSet();
		if (restoreSet.isIncluded(restoreFile)) {
			fileButton.setCheckState(1);
			if (restoreSet.isExcluded(restoreFile)) {
				fileButton.setCheckState(3);
			}
		} else if (restoreSet.isExcluded(restoreFile)) {
			fileButton.setCheckState(2);
		} else {
			fileButton.setCheckState(0);
		}
	}

	/**
	 * Loads the "Files" children of the root node and selects them all (state 1) or deselects them all (state 0), then stores the state as
	 * the files selection state of the root node.
	 *
	 * @param selectionStateType
	 *        The type of selection state to apply.
	 */
	protected void applyRestoreSelection(int selectionStateType) {
		// The root's file is cloned so the "/Files" suffix does not change the root itself. For
		// example, a full path "/u1" becomes "/u1/Files", and the virtual path is extended only
		// when it is non-empty. Children are loaded from that path and wrapped as child nodes,
		// each re-parented to the Files node's file when that node exists.
		Office365FilterSet query = createRestoreQuery();
		List<Office365TreeNode> itemsToSelect = new ArrayList<Office365TreeNode>();
		List<RestoreFile> restoreFiles = new ArrayList<RestoreFile>();
		if (rootNode != null) {
			Office365TreeNode node = rootNode;
			RestoreFile restoreFileClone = rootNode.getFile();
			RestoreFile restoreFile = restoreFileClone.clone();
			String virtualPath = restoreFile.getVirtualPath();
			if (virtualPath != null && !"".equals(virtualPath)) {
				restoreFile.setVirtualPath(virtualPath + "/Files");
			}
			restoreFile.setFullPath(restoreFile.getFullPath() + "/Files");
			node.loadDirectory(restoreOption.getRestoreSet(), restoreFiles, restoreFile.getFullPath(), restoreFile.getVirtualPath(), 1, 0, query, restoreFileClone.getFullBackupJob());
			for (RestoreFile childRestoreFile : restoreFiles) {
				Office365TreeNode newNode = rootNode.getFilesNode();
				if (newNode != null) {
					childRestoreFile.setParentRestoreFile(newNode.getFile());
				}
				itemsToSelect.add(node.createChildNode(childRestoreFile));
			}
		}
		// Selection changes only for nodes not already in the wanted state, so nothing is added or
		// removed twice. A state other than 0 or 1 changes no node, but it is still stored below.
		for (Office365TreeNode nodeToSelect : itemsToSelect) {
			if (selectionStateType == 1) {
				if (!nodeToSelect.isSelected()) {
					itemListPanel.addSelection(nodeToSelect);
				}
			} else if (selectionStateType == 0) {
				if (nodeToSelect.isSelected()) {
					itemListPanel.removeSelection(nodeToSelect);
				}
			}
		}
		// Update files selection state
		rootNode.getSelectionState().setFilesState(selectionStateType);
		itemListPanel.refresh();
		tablePanel.repaint();
	}

	/**
	 * Users count as mail for OUTLOOK and OUTLOOK_ARCHIVE, and Groups for GROUP_MAIL. A null
	 * option, null type or any other option gives false.
	 */
	protected boolean isMailRestorer(RestoreOption restoreOption, Office365RestorerType restorerType) {
		RestoreOption.SelectedOption selectedOption = restoreOption != null ? restoreOption.getSelectedOption() : null;
		if ((selectedOption == null) || (restorerType == null)) {
			return false;
		}
		if (selectedOption == RestoreOption.SelectedOption.Users) {
			return (restorerType == Office365RestorerType.OUTLOOK) || (restorerType == Office365RestorerType.OUTLOOK_ARCHIVE);
		}
		if (selectedOption == RestoreOption.SelectedOption.Groups) {
			return (restorerType == Office365RestorerType.GROUP_MAIL);
		}
		return false;
	}

	/**
	 * For Users only ONEDRIVE and PERSONAL_SITE count, and for Groups only GROUP_SITE. Sites
	 * accepts any restorer type.
	 */
	protected boolean isSiteRestorer(RestoreOption restoreOption, Office365RestorerType restorerType) {
		RestoreOption.SelectedOption selectedOption = restoreOption != null ? restoreOption.getSelectedOption() : null;
		if ((selectedOption == null) || (restorerType == null)) {
			return false;
		}
		if (selectedOption == RestoreOption.SelectedOption.Users) {
			return (restorerType == Office365RestorerType.ONEDRIVE) || (restorerType == Office365RestorerType.PERSONAL_SITE);
		}
		if (selectedOption == RestoreOption.SelectedOption.Groups) {
			return (restorerType == Office365RestorerType.GROUP_SITE);
		}
		if (selectedOption == RestoreOption.SelectedOption.Sites) {
			return true;
		}
		return false;
	}

	/**
	 * Folders accepts any non-null restorer type, and every other option gives false.
	 */
	protected boolean isFolderRestorer(RestoreOption restoreOption, Office365RestorerType restorerType) {
		RestoreOption.SelectedOption selectedOption = restoreOption != null ? restoreOption.getSelectedOption() : null;
		if ((selectedOption == null) || (restorerType == null)) {
			return false;
		}
		if (selectedOption == RestoreOption.SelectedOption.Folders) {
			return true;
		}
		return false;
	}

	/**
	 * TEAMS_CHAT counts only under Users, and TEAMS_CHANNEL only under Groups.
	 */
	protected boolean isTeamsRestorer(RestoreOption restoreOption, Office365RestorerType restorerType) {
		RestoreOption.SelectedOption selectedOption = restoreOption != null ? restoreOption.getSelectedOption() : null;
		if ((selectedOption == null) || (restorerType == null)) {
			return false;
		}
		if (selectedOption == RestoreOption.SelectedOption.Users) {
			return (restorerType == Office365RestorerType.TEAMS_CHAT);
		}
		if (selectedOption == RestoreOption.SelectedOption.Groups) {
			return (restorerType == Office365RestorerType.TEAMS_CHANNEL);
		}
		return false;
	}

	/**
	 * Decides whether the keyword field is shown. Teams restorers are not included, so they get
	 * date filtering only.
	 */
	protected boolean isSupportedRestorer(RestoreOption restoreOption, Office365RestorerType restorerType) {
		return (isMailRestorer(restoreOption, restorerType) || isSiteRestorer(restoreOption, restorerType) || isFolderRestorer(restoreOption, restorerType));
	}

	/**
	 * keyword must not be null because its length is read. A keyword filter applies only when the
	 * keyword is non-empty. The date filter applies only when both dates are non-empty, so setting
	 * only one of them clears the date filter. Each SqlColumnFilter gets the same values.
	 */
	protected SqlFilterSet2 buildMailFilter(String keyword, String fromDate, String toDate) {
		if (sqlFilter == null) {
			sqlFilter = SqlFilterSet.createMailFilters();
		}

		boolean keywordFilter = (keyword.length() > 0);
		boolean dateFilter = ((fromDate != null) && (fromDate.length() > 0)) && ((toDate != null) && (toDate.length() > 0));
		List<FilterItem> filterItemList = sqlFilter.getFilters();
		for (FilterItem filterItem : filterItemList) {
			if (filterItem instanceof SqlColumnFilter) {
				((SqlColumnFilter) filterItem).setStringFilter(keywordFilter ? SqlFilterSet.STRING_FILTER_TYPE.CONTAINS : null, keyword);
				((SqlColumnFilter) filterItem).setDateTimeFilter(dateFilter ? SqlFilterSet.DATETIME_FILTER_TYPE.IN_BETWEEN : null, fromDate, toDate);
			}
		}
		return sqlFilter;
	}

	/**
	 * Same rules as buildMailFilter. It differs only in the filter set it creates when sqlFilter
	 * is still null.
	 */
	protected SqlFilterSet2 buildOneDriveFilter(String keyword, String fromDate, String toDate) {
		if (sqlFilter == null) {
			sqlFilter = SqlFilterSet.createDisplayNameFilters();
		}

		boolean keywordFilter = (keyword.length() > 0);
		boolean dateFilter = ((fromDate != null) && (fromDate.length() > 0)) && ((toDate != null) && (toDate.length() > 0));
		List<FilterItem> filterItemList = sqlFilter.getFilters();
		for (FilterItem filterItem : filterItemList) {
			if (filterItem instanceof SqlColumnFilter) {
				((SqlColumnFilter) filterItem).setStringFilter(keywordFilter ? SqlFilterSet.STRING_FILTER_TYPE.CONTAINS : null, keyword);
				((SqlColumnFilter) filterItem).setDateTimeFilter(dateFilter ? SqlFilterSet.DATETIME_FILTER_TYPE.IN_BETWEEN : null, fromDate, toDate);
			}
		}
		return sqlFilter;
	}

	/**
	 * Same rules as buildMailFilter, starting from the modified-date filter set when none exists
	 * yet.
	 */
	protected SqlFilterSet2 buildGroupFilter(String keyword, String fromDate, String toDate) {
		if (sqlFilter == null) {
			sqlFilter = SqlFilterSet.createModifiedFilters();
		}

		boolean keywordFilter = (keyword.length() > 0);
		boolean dateFilter = ((fromDate != null) && (fromDate.length() > 0)) && ((toDate != null) && (toDate.length() > 0));
		List<FilterItem> filterItemList = sqlFilter.getFilters();
		for (FilterItem filterItem : filterItemList) {
			if (filterItem instanceof SqlColumnFilter) {
				((SqlColumnFilter) filterItem).setStringFilter(keywordFilter ? SqlFilterSet.STRING_FILTER_TYPE.CONTAINS : null, keyword);
				((SqlColumnFilter) filterItem).setDateTimeFilter(dateFilter ? SqlFilterSet.DATETIME_FILTER_TYPE.IN_BETWEEN : null, fromDate, toDate);
			}
		}
		return sqlFilter;
	}

	/**
	 * Date-only variant used for Teams. It leaves any string filter already present on the items
	 * unchanged.
	 */
	protected SqlFilterSet2 buildDateFilter(String fromDate, String toDate) {
		if (sqlFilter == null) {
			sqlFilter = SqlFilterSet.createFileFilters();
		}

		boolean dateFilter = ((fromDate != null) && (fromDate.length() > 0)) && ((toDate != null) && (toDate.length() > 0));
		List<FilterItem> filterItemList = sqlFilter.getFilters();
		for (FilterItem filterItem : filterItemList) {
			if (filterItem instanceof SqlColumnFilter) {
				((SqlColumnFilter) filterItem).setDateTimeFilter(dateFilter ? SqlFilterSet.DATETIME_FILTER_TYPE.IN_BETWEEN : null, fromDate, toDate);
			}
		}
		return sqlFilter;
	}

	/**
	 * Base query with no sort mode and no filter set. It is used to build itemListPanel and to
	 * load the Files children. The Sites flag is true only when the selected option is Sites.
	 */
	protected Office365FilterSet createRestoreQuery() {
		Office365FilterSet query = new Office365FilterSet(
			"",
			"",
			getOutputMode(),
			null,
			restoreOption.getSelectedOption() == RestoreOption.SelectedOption.Sites,
			false,
			restoreOption.getRestoreSet());
		return query;
	}

	/**
	 * Wraps a sort mode and an optional SqlFilterSet2 into the query handed to onDataLoaded.
	 * filterSet may be null when no restorer category matched.
	 */
	protected Office365FilterSet createFilterSet(String sortMode, SqlFilterSet2 filterSet) {
		Office365FilterSet query = new Office365FilterSet(
			"",
			getOutputMode(),
			sortMode,
			filterSet,
			restoreOption.getSelectedOption() == RestoreOption.SelectedOption.Sites,
			false,
			restoreOption.getRestoreSet());
		return query;
	}

	/**
	 * Protected so a subclass can supply a different output mode to both query builders.
	 */
	protected String getOutputMode() {
		return "toFile";
	}

	/**
	 * Empty hook that subclasses can override.
	 */
	protected void onScrollMoved(AdjustmentEvent evt) {
	}

	/**
	 * Empty hook that subclasses can override.
	 */
	protected void onScrollValueChanged(AdjustmentEvent evt) {
	}

	/**
	 * Must run after setupRestoreNode, because itemListPanel is created there, and after
	 * createComponents, which creates the table and its scroll pane.
	 */
	private void registerListeners() {
		itemListPanel.addSelectionListener(treeListener);
		tableScrollPane.getVerticalScrollBar().addAdjustmentListener(filesScrollListener);
		table.addMouseListener(new JRestoreOffice365TreeItemPanelClosure9(this));
	}

	/**
	 * Replays the current node to the tree listener, which can be null when no node matched.
	 */
	public void notifyTreeListener() {
		treeListener.onItemSelected(selectedNode);
	}

	/**
	 * In column 0, a click with x between 5 and 15 toggles selection, and a double click further
	 * right opens the item. x below 5 is ignored. In any other column, only clicks in the
	 * right-hand action strip do anything, and they act on the selected row.
	 */
	private void handleTableClick(MouseEvent evt) {
		int col = table.getSelectedColumn();
		if (col == 0) {
			// get the object in selected cell
			int row = table.getSelectedRow();
			Object ob = table.getModel().getValueAt(row, col);
			if (!(ob instanceof Office365TreeNode)) {
				return;
			}

			Office365TreeNode node = (Office365TreeNode) ob;
			if (evt.getX() >= 5) {
				if (evt.getX() <= 15) {
					// The guards run in order. Unselectable or hidden nodes are ignored silently.
					// Read-only and filtered nodes show a message instead of changing their
					// selection.
					if (!node.isSelectable()) {
						return;
					}

					if (!node.isVisible()) {
						return;
					}

					if (node.isReadOnly()) {
						MessageDialog.showMessage(parentWindow, color, 1, Messages.MessageBundle
							.getMessage("CANNOT_CHANGE_SELECTION_FOR_PREEMPTED_BACKUP_SOURCE"));
						return;
					}

					if (node.isFiltered()) {
						MessageDialog.showMessage(parentWindow, color, 1, JTreeExplorer.cannotChangeSelectionMessage);
						return;
					}

					// select may throw. In that case its message is shown and the table is not
					// refreshed.
					try {
						node.select();
					} catch (Exception e) {
						MessageDialog.showMessage(parentWindow, color, 1, e.getMessage());
						return;
					}

					refreshTable();
					itemListPanel.refresh();
				} else if (evt.getClickCount() > 1) {
					// open folder
					if (node.isExpandable()) {
						if (itemListPanel.expandNode(node)) {
							return;
						}

						if (rootNode == null) {
							return;
						}

						// Select the node in the folder tree
						Office365TreeNode treeRootNode = rootNode;
						TreeNode[] paths = treeRootNode.getPath();
						itemListPanel.tree.expandPath(new TreePath(paths));
						Office365TreeNode newTreeNode = findMatchingChild(node, treeRootNode);
						if (newTreeNode != null) {
							itemListPanel.selectTreePath(newTreeNode);
						}
					} else {
						// Open the folder if it is a local folder
						Object fileObj = node.getRestoreFile();
						if (fileObj instanceof File && FileIcons.isLocalFile((File) fileObj)) {
							String path = FileUtil.getFile(((File) fileObj).getPath(), false).path;
							if (FileUtil.isDirectory(new File(path))) {
								itemListPanel.openLocalFolder(path);
							}
						}
					}
				}
			}
		} else {
			// Example: a table 600 wide gives an action strip from x = 573 to x = 597, the last 30
			// pixels with 3 trimmed from each side.
			int startX = table.getWidth() - 30 + 3;
			int endX = table.getWidth() - 3;
			if (evt.getX() >= startX && evt.getX() <= endX) {
				int row = table.getSelectedRow();
				Object ob = table.getModel().getValueAt(row, col);
				if (!(ob instanceof Office365TreeNode)) {
					return;
				}

				Office365TreeNode node = (Office365TreeNode) ob;
				handleItemAction(node);
			}
		}
	}

	protected void refreshTable() {
		tableModel.fireTableDataChanged();
	}

	/**
	 * The order of checks decides the action. Teams types download only when a chat file exists
	 * and warn otherwise. ONEDRIVE or a mail path downloads. Site types or SiteTreeNode nodes open
	 * the site dialog. Standard Exchange folder names or Outlook, archive or group Outlook paths
	 * open the Exchange restore panel. Anything else is only printed.
	 */
	private void handleItemAction(Office365TreeNode node) {
		String name = node.getFolderName();

		if (restorerType == Office365RestorerType.TEAMS_CHANNEL || restorerType == Office365RestorerType.TEAMS_CHAT) {
			if (isTeamsChatFile(node)) {
				startDownload(node);
			} else {
				showUnavailableWarning(node);
			}
		}
		// check if it is OneDrive or Mail
		else if (restorerType == Office365RestorerType.ONEDRIVE || ExchangeMailManagerBase.isMailPath(node.getFullPath())) {
			startDownload(node);
		} else if (restorerType == Office365RestorerType.PERSONAL_SITE || restorerType == Office365RestorerType.GROUP_SITE || node instanceof SiteTreeNode) {
			new SiteRestoreDialog(parentWindow, color, node, restoreOption);
		} else if (ExchangeStandardFolder.DRAFTS.name().equals(name) ||
			ExchangeStandardFolder.OUTBOX.name().equals(name) ||
			ExchangeStandardFolder.SENT_ITEMS.name().equals(name) ||
			ExchangeStandardFolder.DELETED_ITEMS.name().equals(name) ||
			ExchangeStandardFolder.INBOX.name().equals(name) ||
			ExchangeStandardFolder.JUNK_EMAIL.name().equals(name) ||
			ExchangeStandardFolder.ARCHIVE_DELETED_ITEMS.name().equals(name) || Office365BackupMgr.isUserOutlookPath(node.getFilePath())
			|| Office365BackupMgr.isUserArchivePath(node.getFilePath()) || Office365BackupMgr.isGroupOutlookPath(node.getFilePath())) {
			new Office365ExchangeOnlineRestorePanel(parentWindow, color, node, restoreOption).show();
		} else {
			System.out.println("Selected item is not Email");
		}
	}

	/**
	 * instanceof is false for null, so this returns false when the node has no restore file.
	 * Otherwise the result depends on whether the restore set can find a chat file for it.
	 */
	private boolean isTeamsChatFile(Office365TreeNode node) {
		RestoreFile restoreFile = null;
		if (node.getRestoreFile() instanceof RestoreFile) {
			restoreFile = node.getRestoreFile();
			CloudRestoreSet set = restoreOption.getRestoreSet();
			return TeamsRestoreUtil.findChatFile(set, restoreFile) != null;
		} else {
			return false;
		}
	}

	/**
	 * The file name is empty when the node has no restore file. Chats name OneDrive as the place
	 * to look, and channels name OneDrive and the group site joined by the slash message.
	 */
	private void showUnavailableWarning(Office365TreeNode node) {
		Object nodeObj = node.getRestoreFile();
		String fileName = nodeObj instanceof RestoreFile ? ((RestoreFile) nodeObj).getDisplayName() : "";
		String message;
		if (restorerType == Office365RestorerType.TEAMS_CHAT) {
			message = ObxResources.resources.getMessage("MS365_TEAMS_FILE_NOT_AVAILABLE_WARNING", fileName, ObxResources.resources.getMessage("ONEDRIVE"));
		} else {
			message = ObxResources.resources.getMessage("MS365_TEAMS_FILE_NOT_AVAILABLE_WARNING", fileName, ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SLASH", ObxResources.resources.getMessage("ONEDRIVE"), ObxResources.resources.getMessage("MS365_GROUP_SITE")));
		}
		MessageDialog.showMessage(parentWindow, color, 0, message);
	}

	/**
	 * Starts the download process for the given node.
	 * 
	 * @param node
	 */
	private void startDownload(Office365TreeNode node) {
		// Hands the node to a closure object and calls its start method.
		new JRestoreOffice365TreeItemPanelClosure10(this, node).start();
	}

	private void startRefresh() {
		new JRestoreOffice365TreeItemPanelClosure11(this).start();
	}

	/**
	 * An empty field counts as valid. An invalid field is cleared and a valid one is written back,
	 * and if either is invalid the stored dates are left unchanged. The keyword is read only while
	 * its field is visible. Any Throwable is shown in a dialog rather than propagated.
	 */
	private void applyDateFilters() {
		if (rootNode == null) {
			return;
		}

		try {
			String from = fromDateField.getText() == null ? "" : fromDateField.getText();
			boolean isFromValid = isValidDate(from);

			String to = toDateField.getText() == null ? "" : toDateField.getText();
			boolean isToValid = isValidDate(to);

			// if one of the dates are invalid remove invalid date and then return

			if (isToValid == false) {
				toDateField.clear();
			} else {
				toDateField.setText(to);
			}

			if (isFromValid == false) {
				fromDateField.clear();
			} else {
				fromDateField.setText(from);
			}

			if ((isToValid == false) || (isFromValid == false)) {
				return;
			}

			String keywordStr = "";
			if (keywordField.isVisible() && keywordField.getText() != null) {
				keywordStr = keywordField.getText();
			}
			fromDate = from;
			toDate = to;
			keyword = keywordStr;
			Office365FilterSet fileSizeFltr = buildRestoreQuery();
			onDataLoaded(rootNode, fileSizeFltr);
		} catch (Throwable t) {
			MessageDialog.showMessage(parentWindow, color, 0, t.getMessage());
		}
	}

	/**
	 * The first matching category wins: mail, then site, then folder, then Teams, which filters by
	 * date only. When none matches, the filter set is null. Stored dates are converted to
	 * month-day-year before use.
	 */
	protected Office365FilterSet buildRestoreQuery() {
		SqlFilterSet2 filterSet = null;
		if (isMailRestorer(restoreOption, restorerType)) {
			filterSet = buildMailFilter(keyword, formatDate(fromDate), formatDate(toDate));
		} else if (isSiteRestorer(restoreOption, restorerType)) {
			filterSet = buildOneDriveFilter(keyword, formatDate(fromDate), formatDate(toDate));
		} else if (isFolderRestorer(restoreOption, restorerType)) {
			filterSet = buildGroupFilter(keyword, formatDate(fromDate), formatDate(toDate));
		} else if (isTeamsRestorer(restoreOption, restorerType)) {
			filterSet = buildDateFilter(formatDate(fromDate), formatDate(toDate));
		}
		return createFilterSet(getSortMode(), filterSet);
	}

	/**
	 * Parsing is strict, so an out-of-range day or month fails. DateFormat.parse(String) reads
	 * from the start and need not consume the whole string, so text after a valid date still
	 * counts as valid.
	 */
	private boolean isValidDate(String dateIn) {
		if (dateIn.isEmpty()) {
			return true;
		}

		boolean isValid = true;
		try {
			DateSettings dateSetting = AppConfig.getDateSettings();
			DateFormat dateF = new SimpleDateFormat(dateSetting.getDateFormat());
			dateF.setLenient(false);
			dateF.parse(dateIn);
		} catch (ParseException e) {
			isValid = false;
		}
		return isValid;
	}

	/**
	 * Turns a date in the configured format into the MM-dd-yyyy form the filters receive. Null or
	 * empty input gives an empty string, which leaves the date filter off.
	 */
	private String formatDate(String fromDate) {
		if (fromDate == null) {
			return "";
		}
		if (fromDate.isEmpty()) {
			return "";
		}
		DateSettings dateSetting = AppConfig.getDateSettings();
		String formattedDate = DateUtil.convertDate(DateUtil.convertDate(fromDate, dateSetting.getDateFormat(), dateSetting.getLocale()), "MM-dd-yyyy", dateSetting.getLocale());
		return formattedDate;
	}

	/**
	 * The sort mode depends on the root's folder name. Teams and Contacts get no sort mode.
	 * Drafts, Outbox and Sent Items sort by sent date. Inbox, Junk, Notes and Post sort by
	 * received date. Any unmatched name, such as a OneDrive folder, sorts by file modified date.
	 */
	protected String getSortMode() {
		String fullPath = rootNode.getFolderName();

		if (restorerType == Office365RestorerType.TEAMS_CHANNEL || restorerType == Office365RestorerType.TEAMS_CHAT) {
			return "";
		} else if (ExchangeStandardFolder.DRAFTS.name().equals(fullPath)) {
			return "toMailSentDate";
		} else if (ExchangeStandardFolder.OUTBOX.name().equals(fullPath)) {
			return "toMailSentDate";
		} else if (ExchangeStandardFolder.SENT_ITEMS.name().equals(fullPath)) {
			return "toMailSentDate";
		} else if (ExchangeStandardFolder.DELETED_ITEMS.name().equals(fullPath)) {
			return "toMailReceivedSentModifiedDate";
		} else if (ExchangeStandardFolder.INBOX.name().equals(fullPath)) {
			return "toMailReceivedDate";
		} else if (ExchangeStandardFolder.JUNK_EMAIL.name().equals(fullPath)) {
			return "toMailReceivedDate";
		} else if (ExchangeStandardFolder.NOTES.name().equals(fullPath)) {
			return "toMailReceivedDate";
		} else if (ExchangeStandardFolder.POST.name().equals(fullPath)) {
			return "toMailReceivedDate";
		} else if (ExchangeStandardFolder.CALENDAR.name().equals(fullPath)) {
			return "toMailReceivedSentDate";
		} else if (ExchangeStandardFolder.TASKS.name().equals(fullPath)) {
			return "toMailReceivedSentModifiedDateSortBySentDate";
		} else if (ExchangeStandardFolder.CONTACTS.name().equals(fullPath)) {
			return "";
		} else {
			return "toFileModifiedDate";
		}
	}

	/**
	 * Mirrors applyDateFilters for the mail-side fields, but checks rootNode only after validation
	 * so invalid input is still cleared. Only Teams restorers update the stored dates and clear
	 * the keyword. Other types get a query with no filter set, and the sort mode is always empty.
	 */
	final void applyMailDateFilters() {
		try {
			String from = fromDateFieldMail.getText() == null ? "" : fromDateFieldMail.getText();
			boolean isFromValid = isValidDate(from);

			String to = toDateFieldMail.getText() == null ? "" : toDateFieldMail.getText();
			boolean isToValid = isValidDate(to);

			if (isToValid == false) {
				toDateFieldMail.clear();
			} else {
				toDateFieldMail.setText(to);
			}

			if (isFromValid == false) {
				fromDateFieldMail.clear();
			} else {
				fromDateFieldMail.setText(from);
			}

			if ((isFromValid == false) || (isToValid == false)) {
				return;
			}

			if (rootNode == null) {
				return;
			}

			SqlFilterSet2 filterSet = null;
			if (isTeamsRestorer(restoreOption, restorerType)) {
				fromDate = from;
				toDate = to;
				keyword = "";
				filterSet = buildDateFilter(formatDate(fromDate), formatDate(toDate));
			}

			Office365FilterSet fileSizeFltr = createFilterSet("", filterSet);
			onDataLoaded(rootNode, fileSizeFltr);
		} catch (Throwable t) {
			MessageDialog.showMessage(parentWindow, color, 0, t.getMessage());
		}
	}

	/**
	 * Finds the child of the given parent node whose restore file equals the restore file of the given node.
	 * 
	 * @param node
	 *        the node for which to find the matching child node
	 * @param parentNode
	 *        the parent node to search for the matching child node
	 * @return the matching child node, or null if no matching child node is found
	 */
	protected Office365TreeNode findMatchingChild(Office365TreeNode node, Office365TreeNode parentNode) {
		for (int i = 0; i < parentNode.getChildCount(); i++) {
			if (parentNode.getChildAt(i) instanceof Office365TreeNode) {
				Office365TreeNode childNode = (Office365TreeNode) parentNode.getChildAt(i);
				RestoreFile restoreFile = childNode.getRestoreFile();
				if (restoreFile.equals(node.getRestoreFile())) {
					return childNode;
				}
			}
		}
		return null;
	}

	/**
	 * Fires the table change and then calls the onRefreshed hook.
	 */
	protected void refreshView() {
		tableModel.fireTableDataChanged();
		onRefreshed();
	}

	/**
	 * This method returns the file path of a node depending on the type of restorer. The file path includes the restorer type.
	 *
	 * @param node
	 *        the Office365TreeNode object for which the file path is required.
	 *
	 * @return the file path of the node including the restorer type.
	 *
	 */
	private String getNodePath(Office365TreeNode node) {
		switch (restorerType) {
			case OUTLOOK:
				return node.getFullPath() + "/Outlook";
			case ONEDRIVE:
				return node.getFullPath() + "/OneDrive";
			case PERSONAL_SITE:
				return node.getFullPath() + "/Personal Site";
			case TEAMS_CHAT:
				return node.getFullPath() + "/Teams Chat";
			case GROUP_MAIL:
				return node.getFullPath() + "/Outlook";
			case GROUP_SITE:
				return node.getFullPath() + "/Group Site";
			case TEAMS_CHANNEL:
				return node.getFullPath() + "/Channels";
			case OUTLOOK_ARCHIVE:
				return node.getFullPath() + "/Outlook (Archive)";
			default:
				return node.getFullPath();
		}
	}

	private void setupRestoreNode(boolean isUnitTesting) {
		// The keyword field shows only for mail, site and folder restorers, and the mail-side
		// keyword field is always hidden.
		keywordField.setVisible(isSupportedRestorer(restoreOption, restorerType));
		keywordFieldMail.setVisible(false);
		// Replaces the fixed "dd/mm/yyyy" placeholders from createComponents with the configured
		// date format.
		String dateFormat = AppConfig.getDateSettings().getDateFormat();
		fromDateField.setPlaceholder(dateFormat);
		toDateField.setPlaceholder(dateFormat);
		fromDateFieldMail.setPlaceholder(dateFormat);
		toDateFieldMail.setPlaceholder(dateFormat);

		// Created before the try block so the panel exists even when resolving the selection
		// fails.
		itemListPanel = new ItemListPanel(parentWindow, restoreOption, isUnitTesting, createRestoreQuery());
		try {
			selectedNode = null;
			ListItem3 item = restoreOption.getSelection();
			if (item != null) {
				// A selection whose item is not an Office365TreeNode throws here. The catch below
				// logs it, and selectedNode stays null.
				Office365TreeNode node = (Office365TreeNode) item.getItem();
				String path = getNodePath(node);
				Office365TreeNode matchedNode = null;

				// For users and groups with a known restorer type, the children are loaded and the
				// first child whose full path equals the computed path becomes the match.
				if (node.getSourceType() == RestoreSet$SourceType.USERS || node.getSourceType() == RestoreSet$SourceType.GROUPS) {
					if (restorerType != Office365RestorerType.UNKNOWN) {
						node.loadChildren();
						int childCount = node.getChildCount();
						for (int i = 0; i < childCount; i++) {
							Office365TreeNode child = (Office365TreeNode) node.getChildAt(i);
							if (path.equals(child.getFullPath())) {
								matchedNode = child;
								break;
							}
						}
					}
				}

				// A matched chat copies its mail id, subject and display name into the restore
				// set. A matched channel sets the subject to its parent container's name when that
				// parent exists.
				if (matchedNode != null && restorerType == Office365RestorerType.TEAMS_CHAT) {
					RestoreFile file = matchedNode.getRestoreFile();
					CloudRestoreSet set = restoreOption.getRestoreSet();
					set.setMailId(file.getExMailId());
					set.setSubject(file.getExMailSubject());
					set.setDisplayName(file.getDisplayName());
				} else if (matchedNode != null && restorerType == Office365RestorerType.TEAMS_CHANNEL) {
					RestoreFile nodeFile = matchedNode.getRestoreFile();
					RestoreFile parentContainer = nodeFile.getParentRestoreFile();
					if (parentContainer != null) {
						restoreOption.getRestoreSet().setSubject(parentContainer.getName());
					}

				}
				// Site collections and UNKNOWN types use the selected node itself, replacing any
				// child matched above.
				if (node.getSourceType() == RestoreSet$SourceType.SITE_COLLECTIONS || restorerType == Office365RestorerType.UNKNOWN) {
					matchedNode = node;
				}
				if (matchedNode != null) {
					selectedNode = matchedNode;
					itemListPanel.setRootNode(matchedNode, path);
					itemListPanel.setBackupSet(restoreOption.getBackupSet());
				}
			}

			if (selectedNode == null) {
				itemListPanel.showEmptyMessage();
			}
		} catch (Exception ex) {
			Logger.getLogger(ItemPanelLogger.class.getName()).log(Level.SEVERE, null, ex);
		}
		itemListPanel.setBorder(null);
		leftPanel.add(itemListPanel, BorderLayout.CENTER);
		// Teams types leave rightPanel empty here, because initLayoutCards adds restorePanel to it
		// later.
		if (!restorerType.equals(Office365RestorerType.TEAMS_CHAT) && !restorerType.equals(Office365RestorerType.TEAMS_CHANNEL)) {
			rightPanel.add(mainPanel);
		}
	}

	/**
	 * Does nothing when no node was resolved.
	 */
	public void selectNode() {
		if (selectedNode != null) {
			itemListPanel.selectNode(selectedNode);
		}
	}

	/**
	 * Removes the resolved node from the tree selection, and does nothing when there is none.
	 */
	public void deselectNode() {
		if (selectedNode != null) {
			itemListPanel.removeSelection(selectedNode);
		}
	}

	/**
	 * Delegates to itemListPanel, so it needs setupRestoreNode to have run.
	 */
	public void openFolder(String folder) {
		itemListPanel.openFolder(folder);
	}

	public Office365RestorerType getRestorerType() {
		return restorerType;
	}

	/**
	 * Creates every widget first and only then arranges them. mainPanel and mailSearchPanel are
	 * built but not attached here; setupRestoreNode or updateRestorerPanel attaches them later.
	 * Texts and placeholders set here are replaced by applyLabels, initMailLabels and
	 * setupRestoreNode.
	 */
	private void createComponents() {
		restorePanel = new JPanel();
		headerPanel = new JPanel();
		checkboxPanel = new JPanel();
		centerCardPanel = new JPanel();
		mainPanel = new JPanel();
		searchPanel = new JPanel();
		dateButtonPanel = new JPanel();
		dateRangePanel = new JPanel();
		fromDateField = new DateInputField();
		toLabel = new TextLabel();
		toDateField = new DateInputField();
		showButton = new JRestoreOffice365TreeItemPanelClosure2(this);
		keywordField = new DateInputField();
		tablePanel = new JPanel();
		tableScrollPane = new ScrollPane();
		tableViewport = new ContentPanel();
		table = new ExplorerTable();
		mailSearchPanel = new JPanel();
		searchPanelMail = new JPanel();
		dateButtonPanelMail = new JPanel();
		dateRangePanelMail = new JPanel();
		fromDateFieldMail = new DateInputField();
		toLabelMail = new TextLabel();
		toDateFieldMail = new DateInputField();
		showButtonMail = new JRestoreOffice365TreeItemPanelClosure3(this);
		keywordFieldMail = new DateInputField();
		listScrollPanel = new JPanel();
		listScrollPane = new ScrollPane();
		splitPane = new SplitPane();
		leftPanel = new JPanel();
		rightPanel = new JPanel();

		// ======== this ========
		setMinimumSize(new Dimension(600, 250));
		setOpaque(false);
		setPreferredSize(new Dimension(600, 250));
		setLayout(new BorderLayout());

		// ======== restorePanel ========
		{
			restorePanel.setOpaque(false);

			restorePanel.setLayout(new BorderLayout());

			// ======== headerPanel ========
			{
				headerPanel.setOpaque(false);
				headerPanel.setLayout(new BorderLayout());

				// ======== checkboxPanel ========
				{
					checkboxPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
					checkboxPanel.setOpaque(false);
					checkboxPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
				}
				headerPanel.add(checkboxPanel, BorderLayout.WEST);
			}
			restorePanel.add(headerPanel, BorderLayout.PAGE_START);

			// ======== centerCardPanel ========
			{
				centerCardPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 20, 10));
				centerCardPanel.setOpaque(false);
				centerCardPanel.setLayout(new BorderLayout());
			}
			restorePanel.add(centerCardPanel, BorderLayout.CENTER);
		}

		// ======== mainPanel ========
		{
			mainPanel.setOpaque(false);
			mainPanel.setLayout(new BorderLayout());

			// ======== searchPanel ========
			{
				searchPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
				searchPanel.setOpaque(false);
				searchPanel.setLayout(new BorderLayout());

				// ======== dateButtonPanel ========
				{
					dateButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, -5, 0, -5));
					// The height cap of 52 keeps the date row from growing taller than its
					// 42-pixel fields need.
					dateButtonPanel.setMaximumSize(new Dimension(32767, 52));
					dateButtonPanel.setOpaque(false);

					// ======== dateRangePanel ========
					{
						dateRangePanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
						dateRangePanel.setName("To");
						dateRangePanel.setOpaque(false);
						dateRangePanel.setLayout(new GridBagLayout());

						// ---- fromDateField ----
						fromDateField.setMinimumSize(new Dimension(502, 42));
						// Tab order runs from the "from" field to the "to" field and then to the
						// Show button.
						fromDateField.setNextFocusableComponent(toDateField);
						fromDateField.setPlaceholder("dd/mm/yyyy");
						dateRangePanel.add(fromDateField, new GridBagConstraints());

						// ---- toLabel ----
						toLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
						toLabel.setHorizontalAlignment(SwingConstants.CENTER);
						toLabel.setText("To");
						toLabel.setToolTipText("");
						toLabel.setHorizontalTextPosition(SwingConstants.CENTER);
						dateRangePanel.add(toLabel, new GridBagConstraints());

						// ---- toDateField ----
						toDateField.setMinimumSize(new Dimension(502, 42));
						toDateField.setNextFocusableComponent(showButton);
						toDateField.setPlaceholder("dd/mm/yyyy");
						toDateField.setRequestFocusEnabled(false);
						dateRangePanel.add(toDateField, new GridBagConstraints());
					}
					dateButtonPanel.add(dateRangePanel);

					// ---- showButton ----
					showButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 2));
					showButton.setText("Show");
					dateButtonPanel.add(showButton);
				}
				searchPanel.add(dateButtonPanel, BorderLayout.EAST);

				// ---- keywordField ----
				keywordField.setMaximumSize(new Dimension(32769, 42));
				keywordField.setPlaceholder("Keyword Quick Search");
				keywordField.setPreferredSize(new Dimension(200, 42));
				// The keyword is limited to 200 characters.
				keywordField.setMaxLength(200);
				keywordField.setVerifyInputWhenFocusTarget(false);
				searchPanel.add(keywordField, BorderLayout.WEST);
			}
			mainPanel.add(searchPanel, BorderLayout.NORTH);

			// ======== tablePanel ========
			{
				tablePanel.setOpaque(false);
				tablePanel.setLayout(new BorderLayout());

				// ======== ExplorerTable ========
				{
					// ---- tableViewport ----
					tableViewport.setLayout(new BorderLayout());

					// ---- table ----
					table.setModel(tableModel);
					// handleTableClick relies on getSelectedColumn to tell the checkbox column
					// apart from the action columns.
					table.setColumnSelectionAllowed(true);
					table.setOpaque(false);
					tableViewport.add(table, BorderLayout.CENTER);
				}
				tableScrollPane.setViewportView(tableViewport);
				tablePanel.add(tableScrollPane, BorderLayout.CENTER);
			}
			mainPanel.add(tablePanel, BorderLayout.CENTER);
		}

		// ======== mailSearchPanel ========
		{
			mailSearchPanel.setOpaque(false);
			mailSearchPanel.setLayout(new BorderLayout());

			// ======== searchPanelMail ========
			{
				searchPanelMail.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
				searchPanelMail.setOpaque(false);
				searchPanelMail.setLayout(new BorderLayout());

				// ======== dateButtonPanelMail ========
				{
					dateButtonPanelMail.setBorder(BorderFactory.createEmptyBorder(0, -5, 0, -5));
					dateButtonPanelMail.setMaximumSize(new Dimension(32767, 52));
					dateButtonPanelMail.setOpaque(false);

					// ======== dateRangePanelMail ========
					{
						dateRangePanelMail.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
						dateRangePanelMail.setName("To");
						dateRangePanelMail.setOpaque(false);
						dateRangePanelMail.setLayout(new GridBagLayout());

						// ---- fromDateFieldMail ----
						fromDateFieldMail.setMinimumSize(new Dimension(502, 42));
						// Tab order for the mail-side fields, matching the main search bar.
						fromDateFieldMail.setNextFocusableComponent(toDateFieldMail);
						fromDateFieldMail.setPlaceholder("dd/mm/yyyy");
						dateRangePanelMail.add(fromDateFieldMail, new GridBagConstraints());

						// ---- toLabelMail ----
						toLabelMail.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
						toLabelMail.setHorizontalAlignment(SwingConstants.CENTER);
						toLabelMail.setText("To");
						toLabelMail.setToolTipText("");
						toLabelMail.setHorizontalTextPosition(SwingConstants.CENTER);
						dateRangePanelMail.add(toLabelMail, new GridBagConstraints());

						// ---- toDateFieldMail ----
						toDateFieldMail.setMinimumSize(new Dimension(502, 42));
						toDateFieldMail.setNextFocusableComponent(showButtonMail);
						toDateFieldMail.setPlaceholder("dd/mm/yyyy");
						toDateFieldMail.setRequestFocusEnabled(false);
						dateRangePanelMail.add(toDateFieldMail, new GridBagConstraints());
					}
					dateButtonPanelMail.add(dateRangePanelMail);

					// ---- showButtonMail ----
					showButtonMail.setText("Show");
					dateButtonPanelMail.add(showButtonMail);
				}
				searchPanelMail.add(dateButtonPanelMail, BorderLayout.EAST);

				// ---- keywordFieldMail ----
				keywordFieldMail.setMaximumSize(new Dimension(32769, 42));
				keywordFieldMail.setPlaceholder("Keyword Quick Search");
				keywordFieldMail.setPreferredSize(new Dimension(200, 42));
				keywordFieldMail.setMaxLength(200);
				keywordFieldMail.setVerifyInputWhenFocusTarget(false);
				searchPanelMail.add(keywordFieldMail, BorderLayout.WEST);
			}
			mailSearchPanel.add(searchPanelMail, BorderLayout.NORTH);

			// ======== listScrollPanel ========
			{
				listScrollPanel.setLayout(new BorderLayout());
				listScrollPanel.add(listScrollPane, BorderLayout.CENTER);
			}
			// The list sits at the bottom of mailSearchPanel, and showItemContents sets its height
			// explicitly.
			mailSearchPanel.add(listScrollPanel, BorderLayout.PAGE_END);
		}

		// ======== splitPane ========
		splitPane.setDividerSize(3);
		splitPane.setOpaque(false);
		{
			// ======== leftPanel ========
			leftPanel.setMinimumSize(new Dimension(250, 250));
			leftPanel.setName("");
			leftPanel.setOpaque(false);
			leftPanel.setPreferredSize(new Dimension(250, 250));
			leftPanel.setLayout(new BorderLayout());
			splitPane.setLeftComponent(leftPanel);

			// ======== rightPanel ========
			rightPanel.setMinimumSize(new Dimension(350, 250));
			rightPanel.setOpaque(false);
			rightPanel.setPreferredSize(new Dimension(350, 250));
			rightPanel.setLayout(new BorderLayout());
			splitPane.setRightComponent(rightPanel);
		}
		add(splitPane, BorderLayout.CENTER);
	}

	/**
	 * Holds the restorer header and the centre card. It is used only in the Teams layout and
	 * starts hidden.
	 */
	JPanel restorePanel;

	JPanel headerPanel;

	private JPanel checkboxPanel;

	/**
	 * Shows either mailSearchPanel or mainPanel, depending on the active restorer.
	 */
	private JPanel centerCardPanel;

	/**
	 * The search bar above the explorer table. It goes into rightPanel for non-Teams types and
	 * into the centre card for the FILES restorer.
	 */
	private JPanel mainPanel;

	private JPanel searchPanel;

	private JPanel dateButtonPanel;

	private JPanel dateRangePanel;

	private DateInputField fromDateField;

	private TextLabel toLabel;

	private DateInputField toDateField;

	private ButtonBase showButton;

	private DateInputField keywordField;

	protected JPanel tablePanel;

	protected ScrollPane tableScrollPane;

	protected ContentPanel tableViewport;

	protected JPanel rightPanel;

	/**
	 * The mail-style search bar above the message list, shown for the CHAT and POSTS restorers.
	 */
	private JPanel mailSearchPanel;

	JPanel searchPanelMail;

	private JPanel dateButtonPanelMail;

	private JPanel dateRangePanelMail;

	private DateInputField fromDateFieldMail;

	private TextLabel toLabelMail;

	private DateInputField toDateFieldMail;

	private ButtonBase showButtonMail;

	private DateInputField keywordFieldMail;

	JPanel listScrollPanel;

	/**
	 * Its viewport holds contentPanel, and scrollBarListener watches its vertical bar.
	 */
	ScrollPane listScrollPane;

	protected JPanel leftPanel;
}

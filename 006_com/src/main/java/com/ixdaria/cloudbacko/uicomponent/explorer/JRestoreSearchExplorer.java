/*
 * Provides a popup panel for searching a restore set's backed-up files by name and ticking hits
 * for restore, with paged results in a table. A search runs either at once on the calling thread
 * through the restore set's list utility, or, when sub-folders are included, through a SearchTask
 * backed by two temporary BlockDB tables in a per-set search folder. The full hit list is held in
 * restoreFiles and shown one page at a time: refreshResults rebuilds page one and the page list,
 * and loadCurrentPage shows the page chosen in the page combo. The Search button toggles between
 * starting and stopping, and cleanupSearch returns the controls to idle and drops the temporary
 * tables. OK and Cancel both clear the temporary tables and folders; OK hands the edited restore
 * set to the search result handler, while Cancel restores its selection lists from the copy taken
 * at construction.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaProgressBar;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.table.IxdariaTableModel;
import com.ixdaria.afc.uicomponent.table.JIxdariaTable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.MySQLHandler;
import com.ixdaria.cloudbacko.core.profile.RestoreProfile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRestorePathItem;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Search popup built on the wizard popup base; it also supplies the help page name through
 * HelpProvider.
 */
public class JRestoreSearchExplorer extends JWizardPopupBasePanel implements HelpProvider
{
	/**
	 * Header texts for the four result columns: name, containing folder, size and modified date,
	 * in that order.
	 */
	private String[] columnNames = {
		Messages.messages.getMessage("NAME"),
		Messages.messages.getMessage("IN_FOLDER"),
		Messages.messages.getMessage("SIZE"),
		Messages.messages.getMessage("DATE_MODIFIED")
	};

	/**
	 * Choices for rows per page; the first entry, 50, is also the fallback when the combo holds no
	 * IntOption.
	 */
	private IntOption[] pageSizes = {
		new IntOption(50),
		new IntOption(100),
		new IntOption(200),
		new IntOption(500),
		new IntOption(1000)
	};

	/**
	 * Match types offered to the user; the keys are what getMatchMode returns, with a
	 * case-sensitive suffix added when Match case is ticked.
	 */
	private ComboItem[] searchOptions = {
		new ComboItem("contains", Messages.messages.getMessage("CONTAINS")),
		new ComboItem("exact", Messages.messages.getMessage("EXACT")),
		new ComboItem("startWith", Messages.messages.getMessage("STARTS_WITH")),
		new ComboItem("endWith", Messages.messages.getMessage("ENDS_WITH")),
	};

	/**
	 * Scope choices; startFileSearch maps these keys to the ALL, FILE and DIR type names it passes
	 * to the search call.
	 */
	private ComboItem[] applyToOptions = {
		new ComboItem("toFileDir", Messages.messages.getMessage("FILES_AND_DIRECTORIES")),
		new ComboItem("toFile", Messages.messages.getMessage("FILES_ONLY")),
		new ComboItem("toDir", Messages.messages.getMessage("DIRECTORIES_ONLY"))
	};

	/**
	 * restoreSet is edited in place as the user ticks results, while originalRestoreSet keeps a
	 * clone taken in the constructor so that Cancel can put back the selected and deselected
	 * source lists.
	 */
	protected RestoreSet restoreSet = null;
	//original restoreSet
	private RestoreSet originalRestoreSet = null;
	/**
	 * Every hit from the last search; only one page of it is ever wrapped into table rows at a
	 * time.
	 */
	private ArrayList<RestoreFile> restoreFiles = new ArrayList<RestoreFile>();
	
	/**
	 * Set to false while refreshResults rebuilds the page combo and back to true before rows are
	 * shown.
	 */
	protected boolean listUpdating = true;

	/**
	 * Single table model for the result table; showResults swaps in its rows instead of building a
	 * new model per page.
	 */
	private IxdariaTableModel tableModel = new IxdariaTableModel(columnNames);
	/**
	 * Receives the listener from setSearchListener and the restore set when OK is pressed.
	 */
	private SearchResultHandler searchResultHandler = new SearchResultHandler();
	
	/**
	 * Background search for the sub-folder case; it is kept so that stopFileSearch can flag it to
	 * stop.
	 */
	private SearchTask searchTask;

	/**
	 * Temporary directory and file tables for a sub-folder search; both are created per search in
	 * startFileSearch and are removed by cleanupSearch and commitSelection.
	 */
	protected BlockDB dirDB = null;
	protected BlockDB fileDB = null;
	
	/**
	 * Folder named after the backup set ID inside the set's working folder; commitSelection
	 * deletes it recursively.
	 */
	protected File workingDir;
	/**
	 * Sibling of workingDir with a "-Search" suffix that holds the temporary BlockDB tables; for a
	 * set with ID X it is X-Search in the same parent folder.
	 */
	private File searchDir;
	
	/**
	 * True once the user stops a search; cleanupSearch then leaves OK disabled, so a cut-short
	 * result cannot be confirmed.
	 */
	protected boolean searchStopped = false;

	private JIxdariaTable resultTable;

	private JPanel searchPanel;
	private JFixedWidthPanel searchWrapperPanel;
	private JSubTitleLabel titleLabel;
	private JPanel searchContentPanel;
	private JPanel searchSettingPanel;
	private JPanel lookInPanel;
	private JIxdariaTextLabel lookInLabel;
	private JPanel filePathItemPanel;
	private JRestorePathItem pathItem;
	private JIxdariaCheckBox subFoldersCheckBox;
	private JPanel searchOptionPanel;
	private JPanel patternRowPanel;
	private JPanel patternPanel;
	private JIxdariaTextLabel patternLabel;
	private JIxdariaTextField patternField;
	private JPanel typeApplyPanel;
	private JPanel typePanel;
	private JIxdariaTextLabel typeLabel;
	private JIxdariaComboBox typeCombo;
	private JPanel applyToPanel;
	private JIxdariaTextLabel applyToLabel;
	private JIxdariaComboBox applyToCombo;
	private JIxdariaCheckBox matchCaseCheckBox;
	private JPanel searchBarHostPanel;
	private JPanel searchBarPanel;
	private JIxdariaProgressBar progressBar;
	private JIxdariaTextLabel searchingLabel;
	private JIxdariaButton searchButton;
	private JPanel searchTreePanel;
	private JPanel tableViewPanel;
	private JIxdariaScrollPane tableScrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	protected JPanel explorerCtrlPanel;
	private JPanel viewOptionPanel;
	private JIxdariaComboBox viewCombo;
	private JPanel itemNumCtrlPanel;
	private JIxdariaTextLabel itemsPerPageLabel;
	private JIxdariaComboBox pageSizeCombo;
	private JPanel pageCtrlPanel;
	private JPanel pageNumCtrlPanel;
	private JIxdariaTextLabel pageLabel;
	private JIxdariaComboBox pageCombo;

	/**
	 * Builds the whole layout, then wires models, path and listeners; any Throwable during the
	 * build is only printed, so a failure leaves a partly built panel instead of failing the
	 * caller.
	 */
	public JRestoreSearchExplorer(UiContext listener, Color sectionColor, RestoreSet restoreSet, String path)
	{
		super(listener);
		String[] detailColumnNames = {
			Messages.messages.getMessage("IN_FOLDER"),
			Messages.messages.getMessage("SIZE"),
			Messages.messages.getMessage("DATE_MODIFIED")
		};
		new MySQLHandler();

		setSectionColor(sectionColor);

		this.restoreSet = restoreSet;
		// The clone is taken before any UI is built, so it holds the selection exactly as it was
		// when the popup opened.
		originalRestoreSet = (RestoreSet) restoreSet.clone();

		try
		{
			this.resultTable = new JIxdariaTable();
			resultTable.setModel(new DefaultTableModel(
				new Object[][] {
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
				},
				new String [] {
					"Title 1", "Title 2", "Title 3", "Title 4"
				}
			));
			resultTable.setOpaque(false);

			searchPanel = new JPanel();
			searchPanel.setBackground(new java.awt.Color(255, 255, 255));
			searchPanel.setLayout(new GridBagLayout());

			searchWrapperPanel = new JFixedWidthPanel();
			searchWrapperPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 40, 0));
			searchWrapperPanel.setLayout(new BorderLayout());

			titleLabel = new JSubTitleLabel();
			titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
			titleLabel.setText("Search");
			searchWrapperPanel.add(titleLabel, BorderLayout.NORTH);

			searchContentPanel = new JPanel();
			searchContentPanel.setOpaque(false);
			searchContentPanel.setLayout(new BorderLayout());

			searchSettingPanel = new JPanel();
			searchSettingPanel.setOpaque(false);
			searchSettingPanel.setLayout(new BorderLayout());

			lookInPanel = new JPanel();
			lookInPanel.setOpaque(false);
			lookInPanel.setLayout(new BorderLayout());

			lookInLabel = new JIxdariaTextLabel();
			lookInLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			lookInLabel.setText("Look in");
			lookInPanel.add(lookInLabel, BorderLayout.NORTH);

			filePathItemPanel = new JPanel();
			filePathItemPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
			filePathItemPanel.setOpaque(false);
			filePathItemPanel.setLayout(new BorderLayout());

			// Path selector that shares the popup's colour and restore set; getSearchPath and the
			// search calls read the chosen path back from it.
			pathItem = new JRestorePathItem(listener, getSectionColor(), restoreSet);
			filePathItemPanel.add(pathItem, BorderLayout.NORTH);

			lookInPanel.add(filePathItemPanel, BorderLayout.CENTER);

			subFoldersCheckBox = new JIxdariaCheckBox();
			subFoldersCheckBox.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
			subFoldersCheckBox.setSelected(true);
			subFoldersCheckBox.setText("Search sub-folders");
			lookInPanel.add(subFoldersCheckBox, BorderLayout.SOUTH);

			searchSettingPanel.add(lookInPanel, BorderLayout.NORTH);

			searchOptionPanel = new JPanel();
			searchOptionPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
			searchOptionPanel.setOpaque(false);
			searchOptionPanel.setLayout(new BorderLayout());

			patternRowPanel = new JPanel();
			patternRowPanel.setOpaque(false);
			GridBagLayout patternRowPanelGridBagLayout = new GridBagLayout();
			// Three columns where the middle one is a 5-pixel spacer, placing the pattern field in
			// column 0 and the type and apply-to group in column 2.
			patternRowPanelGridBagLayout.columnWidths = new int[] {0, 5, 0};
			patternRowPanelGridBagLayout.rowHeights = new int[] {0};
			patternRowPanel.setLayout(patternRowPanelGridBagLayout);

			patternPanel = new JPanel();
			patternPanel.setOpaque(false);
			patternPanel.setLayout(new BorderLayout());

			patternLabel = new JIxdariaTextLabel();
			patternLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
			patternLabel.setText("Pattern");
			patternPanel.add(patternLabel, BorderLayout.NORTH);

			patternField = new JIxdariaTextField(true);
			
			patternPanel.add(patternField, BorderLayout.CENTER);

			GridBagConstraints constraintPatternPanel = new GridBagConstraints();
			constraintPatternPanel.gridx = 0;
			constraintPatternPanel.gridy = 0;
			constraintPatternPanel.fill = GridBagConstraints.HORIZONTAL;
			constraintPatternPanel.anchor = GridBagConstraints.LINE_START;
			constraintPatternPanel.weightx = 1.0;
			patternRowPanel.add(patternPanel, constraintPatternPanel);

			typeApplyPanel = new JPanel();
			typeApplyPanel.setOpaque(false);
			GridBagLayout typeApplyPanelGridBagLayout = new GridBagLayout();
			// Five columns with 15-pixel spacers at 1 and 3, so Type, Apply to and Match case sit
			// at 0, 2 and 4.
			typeApplyPanelGridBagLayout.columnWidths = new int[] {0, 15, 0, 15, 0};
			typeApplyPanelGridBagLayout.rowHeights = new int[] {0};
			typeApplyPanel.setLayout(typeApplyPanelGridBagLayout);

			typePanel = new JPanel();
			typePanel.setOpaque(false);
			typePanel.setLayout(new BorderLayout());

			typeLabel = new JIxdariaTextLabel();
			typeLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
			typeLabel.setText("Type");
			typePanel.add(typeLabel, BorderLayout.NORTH);
			
			typeCombo = new JIxdariaComboBox();
			
			typePanel.add(typeCombo, BorderLayout.CENTER);

			GridBagConstraints constraintTypePanel = new GridBagConstraints();
			constraintTypePanel.gridx = 0;
			constraintTypePanel.gridy = 0;
			constraintTypePanel.anchor = GridBagConstraints.LINE_START;
			typeApplyPanel.add(typePanel, constraintTypePanel);

			applyToPanel = new JPanel();
			applyToPanel.setOpaque(false);
			applyToPanel.setLayout(new BorderLayout());

			applyToLabel = new JIxdariaTextLabel();
			applyToLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
			applyToLabel.setText("Apply to");
			applyToPanel.add(applyToLabel, BorderLayout.NORTH);

			applyToCombo = new JIxdariaComboBox();
			
			applyToPanel.add(applyToCombo, BorderLayout.CENTER);

			GridBagConstraints constraintApplyToPanel = new GridBagConstraints();
			constraintApplyToPanel.gridx = 2;
			constraintApplyToPanel.gridy = 0;
			constraintApplyToPanel.anchor = GridBagConstraints.LINE_START;
			typeApplyPanel.add(applyToPanel, constraintApplyToPanel);

			matchCaseCheckBox = new JIxdariaCheckBox();
			matchCaseCheckBox.setText("Match case");
			GridBagConstraints constraintMatchCaseCheckBox = new GridBagConstraints();
			constraintMatchCaseCheckBox.gridx = 4;
			constraintMatchCaseCheckBox.gridy = 0;
			constraintMatchCaseCheckBox.ipady = 10;
			constraintMatchCaseCheckBox.anchor = GridBagConstraints.LAST_LINE_START;
			typeApplyPanel.add(matchCaseCheckBox, constraintMatchCaseCheckBox);

			GridBagConstraints constraintTypeApplyPanel = new GridBagConstraints();
			constraintTypeApplyPanel.gridx = 2;
			constraintTypeApplyPanel.gridy = 0;
			constraintTypeApplyPanel.anchor = GridBagConstraints.LINE_START;
			patternRowPanel.add(typeApplyPanel, constraintTypeApplyPanel);

			searchOptionPanel.add(patternRowPanel, BorderLayout.NORTH);

			searchBarHostPanel = new JPanel();
			searchBarHostPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
			searchBarHostPanel.setOpaque(false);
			searchBarHostPanel.setLayout(new BorderLayout());

			searchBarPanel = new JPanel();
			searchBarPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			searchBarPanel.setOpaque(false);
			searchBarPanel.setLayout(new BorderLayout());

			progressBar = new JIxdariaProgressBar();

			searchBarPanel.add(progressBar, BorderLayout.NORTH);

			searchingLabel = new JIxdariaTextLabel();
			searchingLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
			searchingLabel.setText("Searching...");
			searchBarPanel.add(searchingLabel, BorderLayout.CENTER);

			searchBarHostPanel.add(searchBarPanel, BorderLayout.WEST);

			// The Search button is built with a reference to this panel; its clicks reach
			// onSearchToggle through access$000.
			searchButton = new JRestoreSearchExplorerClosure4(this);
			searchButton.setButtonText("Search");

			searchBarHostPanel.add(searchButton, BorderLayout.CENTER);

			searchOptionPanel.add(searchBarHostPanel, BorderLayout.CENTER);

			searchSettingPanel.add(searchOptionPanel, BorderLayout.CENTER);

			searchContentPanel.add(searchSettingPanel, BorderLayout.NORTH);

			searchTreePanel = new JPanel();
			searchTreePanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
			searchTreePanel.setOpaque(false);
			searchTreePanel.setLayout(new BorderLayout());

			tableViewPanel = new JPanel();
			tableViewPanel.setOpaque(false);
			tableViewPanel.setLayout(new BorderLayout());

			tableScrollPane = new JIxdariaScrollPane();
			// borderColor is inherited from the base panel, so the table border matches the
			// popup's other sections.
			tableScrollPane.setBorder(BorderFactory.createLineBorder(borderColor, 2));

			scrollablePanel = new JIxdariaScrollablePanel();
			scrollablePanel.setLayout(new BorderLayout());

			tableScrollPane.setViewportView(scrollablePanel);

			tableViewPanel.add(tableScrollPane, BorderLayout.CENTER);

			searchTreePanel.add(tableViewPanel, BorderLayout.CENTER);

			explorerCtrlPanel = new JPanel();
			explorerCtrlPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
			explorerCtrlPanel.setOpaque(false);
			explorerCtrlPanel.setLayout(new GridBagLayout());

			viewOptionPanel = new JPanel();
			viewOptionPanel.setOpaque(false);
			GridBagLayout viewOptionPanelGridBagLayout = new GridBagLayout();
			viewOptionPanelGridBagLayout.columnWidths = new int[] {0, 15, 0};
			viewOptionPanelGridBagLayout.rowHeights = new int[] {0};
			viewOptionPanel.setLayout(viewOptionPanelGridBagLayout);

			viewCombo = new JIxdariaComboBox();
			// View changes are handled by onViewModeChanged, reached through access$100.
			viewCombo.addItemListener(new JRestoreSearchExplorerClosure5(this));
			GridBagConstraints constraintViewCombo = new GridBagConstraints();
			constraintViewCombo.gridx = 0;
			constraintViewCombo.gridy = 0;
			constraintViewCombo.anchor = GridBagConstraints.LINE_START;
			constraintViewCombo.weightx = 1.0;
			viewOptionPanel.add(viewCombo, constraintViewCombo);

			itemNumCtrlPanel = new JPanel();
			itemNumCtrlPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			itemNumCtrlPanel.setOpaque(false);
			itemNumCtrlPanel.setLayout(new BoxLayout(itemNumCtrlPanel, BoxLayout.X_AXIS));

			itemsPerPageLabel = new JIxdariaTextLabel();
			itemsPerPageLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
			itemsPerPageLabel.setText("Items per page");
			itemNumCtrlPanel.add(itemsPerPageLabel);

			pageSizeCombo = new JIxdariaComboBox();
			// Page size changes reach onPageSizeChanged through access$200; a second listener is
			// added to the same combo at the end of the constructor.
			pageSizeCombo.addItemListener(new JRestoreSearchExplorerClosure6(this));
			itemNumCtrlPanel.add(pageSizeCombo);

			GridBagConstraints constraintItemNumCtrlPanel = new GridBagConstraints();
			constraintItemNumCtrlPanel.gridx = 2;
			constraintItemNumCtrlPanel.gridy = 0;
			constraintItemNumCtrlPanel.anchor = GridBagConstraints.FIRST_LINE_START;
			viewOptionPanel.add(itemNumCtrlPanel, constraintItemNumCtrlPanel);

			GridBagConstraints constraintViewOptionPanel = new GridBagConstraints();
			constraintViewOptionPanel.fill = GridBagConstraints.VERTICAL;
			constraintViewOptionPanel.anchor = GridBagConstraints.FIRST_LINE_START;
			constraintViewOptionPanel.weightx = 1.0;
			explorerCtrlPanel.add(viewOptionPanel, constraintViewOptionPanel);

			pageCtrlPanel = new JPanel();
			pageCtrlPanel.setOpaque(false);
			pageCtrlPanel.setLayout(new BorderLayout());

			pageNumCtrlPanel = new JPanel();
			pageNumCtrlPanel.setOpaque(false);
			pageNumCtrlPanel.setLayout(new BoxLayout(pageNumCtrlPanel, BoxLayout.X_AXIS));

			pageLabel = new JIxdariaTextLabel();
			pageLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
			pageLabel.setText("Page");
			pageNumCtrlPanel.add(pageLabel);

			pageCombo = new JIxdariaComboBox();
			pageNumCtrlPanel.add(pageCombo);

			pageCtrlPanel.add(pageNumCtrlPanel, BorderLayout.CENTER);

			GridBagConstraints constraintPageCtrlPanel = new GridBagConstraints();
			constraintPageCtrlPanel.anchor = GridBagConstraints.FIRST_LINE_END;
			explorerCtrlPanel.add(pageCtrlPanel, constraintPageCtrlPanel);

			searchTreePanel.add(explorerCtrlPanel, BorderLayout.SOUTH);

			searchContentPanel.add(searchTreePanel, BorderLayout.CENTER);

			searchWrapperPanel.add(searchContentPanel, BorderLayout.CENTER);

			GridBagConstraints constraintSearchWrapperPanel = new GridBagConstraints();
			constraintSearchWrapperPanel.gridx = 0;
			constraintSearchWrapperPanel.gridy = 0;
			constraintSearchWrapperPanel.fill = GridBagConstraints.VERTICAL;
			constraintSearchWrapperPanel.weightx = 1.0;
			constraintSearchWrapperPanel.weighty = 1.0;
			searchPanel.add(searchWrapperPanel, constraintSearchWrapperPanel);

			setBackground(new java.awt.Color(255, 255, 255));
			setOpaque(false);

			titleLabel.setForeground(getSectionColor());
			progressBar.setForeground(getSectionColor());

			// Both folders derive from the same working folder and backup set ID, so they sit side
			// by side and commitSelection can remove both.
			workingDir = new File(restoreSet.getWorkingDir(),restoreSet.getBackupSetID());
			searchDir = new File(restoreSet.getWorkingDir(), restoreSet.getBackupSetID() + "-Search");
			
			// OK stays disabled until a search finishes without being stopped; cleanupSearch sets
			// it.
			okButton.setEnabled(false);
			deleteLink.setVisible(false);

			this.setContentPanel(searchPanel);

			viewCombo.addItem(Messages.messages.getMessage("TREE_VIEW"));
			viewCombo.addItem(Messages.messages.getMessage("LIST_VIEW"));

			// Only list view is offered: the combo is locked on index 1, because onViewModeChanged
			// builds the table view only for a non-zero index.
			viewCombo.setEnabled(false);
			viewCombo.setSelectedIndex(1);

			typeCombo.setModel(new DefaultComboBoxModel<ComboItem>(searchOptions));
			applyToCombo.setModel(new DefaultComboBoxModel<ComboItem>(applyToOptions));

			// The starting folder comes from the caller and is shown in the path item as the
			// default search root.
			pathItem.setPath(path);

			// The progress bar and Searching label stay hidden until onSearchToggle shows them;
			// their visibility is also the running flag that the toggle reads.
			searchBarPanel.setVisible(false);
			searchButton.setButtonText(Messages.messages.getMessage("SEARCH"));

			// Selecting index 0 makes the page size 50 before the first refreshResults call below.
			pageSizeCombo.setModel(new DefaultComboBoxModel<IntOption>(pageSizes));
			pageSizeCombo.setSelectedIndex(0);
			
			resultTable.setCellRenderer(new RestoreSearchTableCellRenderer());
			resultTable.setShowHorizontalLines(false);
			// The custom renderer is set before the real model, so column 0 draws check boxes as
			// soon as rows arrive.
			resultTable.setModel(tableModel);

			scrollablePanel.add(resultTable);

			tableScrollPane.getViewport().setView(resultTable);

			// The header is added to the panel itself so it stays fixed above the scrolling rows.
			searchTreePanel.add(resultTable.getTableHeader(), BorderLayout.NORTH);

			// restoreFiles is still empty here, so this puts a single "-" entry in the page combo
			// and shows no rows.
			this.refreshResults();

			titleLabel.setText(Messages.messages.getMessage("SEARCH"));
			lookInLabel.setText(Messages.messages.getMessage("LOOK_IN"));
			subFoldersCheckBox.setText(Messages.messages.getMessage("SEARCH_SUBFOLDERS"));
			patternLabel.setText(Messages.messages.getMessage("PATTERN"));
			typeLabel.setText(Messages.messages.getMessage("TYPE"));
			applyToLabel.setText(Messages.messages.getMessage("APPLY_TO"));
			matchCaseCheckBox.setText(Messages.messages.getMessage("MATCH_CASE"));
			searchingLabel.setText(Messages.messages.getMessage("SEARCHING") + " ...");
			searchButton.setButtonText(Messages.messages.getMessage("SEARCH"));
			itemsPerPageLabel.setText(Messages.messages.getMessage("ITEMS_PER_PAGE"));
			pageLabel.setText(Messages.messages.getMessage("PAGE"));
			pathItem.updateTexts();

			// Clicks on the table reach handleTableClick, where only the check box area of the
			// name column has any effect.
			resultTable.addMouseListener(new JRestoreSearchExplorerClosure(this));

			pageSizeCombo.addItemListener(new JRestoreSearchExplorerClosure2(this));

			pageCombo.addItemListener(new JRestoreSearchExplorerClosure3(this));
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * Does nothing when no UI context was given; otherwise asks it to open the page named by
	 * getHelpFile.
	 */
	protected final void onHelp()
	{
		if (listener == null) return;

		listener.openHelp(getHelpFile());
	}

	/**
	 * Fixed help page name for this popup, read by onHelp.
	 */
	public final String getHelpFile()
	{
		return "Restore_Search_File.html";
	}

	/**
	 * Returns the controls to the idle state after a search ends or is stopped, and drops both
	 * temporary tables; a failed delete is printed and the UI reset still stands.
	 */
	private void cleanupSearch()
	{
		// OK is enabled only when the search was not stopped by the user.
		okButton.setEnabled(!searchStopped);
		searchBarPanel.setVisible(false);
		progressBar.setValue(0);
		searchButton.setButtonText(Messages.messages.getMessage("SEARCH"));
		searchBarPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		
		try
		{
			// Each table is checked separately because a no-sub-folder search never creates them,
			// and a failed start may have created only the file table.
			if(this.dirDB != null)
			{
				this.dirDB.deleteTable();
			}
			if(this.fileDB != null)
			{
				this.fileDB.deleteTable();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void refresh()
	{
		loadCurrentPage();
	}

	/**
	 * Toggles the tick on a result row when the click lands on the check box of the name column,
	 * and repaints the table.
	 */
	public final void handleTableClick(MouseEvent evt)
	{
		int col, row;

		col = resultTable.getSelectedColumn();
		// Column 0 is the only one that draws a check box, so clicks on other columns are ignored.
		if (col != 0 /*NAME_COLUMN*/) return;

		row = resultTable.getSelectedRow();
		Object value = resultTable.getModel().getValueAt(row, col);
		if (!(value instanceof ExplorerItem)) return;

		ExplorerItem node = (ExplorerItem) value;
		if (!node.isCheckable()) return;

		// only a click on the check box area of the name cell toggles the selection
		int x = evt.getX();
		// With this range a click at x = 8 inside the name cell toggles the item, while x = 20, on
		// the icon or name, returns without change.
		if (x < 3 || x > 12) return;

		try
		{
			node.toggleSelection();
		}
		catch (Exception e)
		{
			JMainPanel.showColoredMessage(listener, getSectionColor(), 1, e.getMessage());

			return;
		}
		// The whole table is redrawn because toggling one item may change the ticks shown on other
		// rows.
		tableModel.fireTableDataChanged();
	}

	/**
	 * Reads the chosen page size, falling back to 50 when nothing usable is selected.
	 */
	private int getItemsPerPage()
	{
		Object obj = pageSizeCombo.getSelectedItem();
		if (obj instanceof IntOption) return ((IntOption) obj).getValue();
		else return pageSizes[0].getValue();
	}

	/**
	 * The page combo is untyped, so adding an IntOption needs these warnings suppressed.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void addPageOption(IntOption opt)
	{
		pageCombo.addItem(opt);
	}

	/**
	 * Replaces the table rows with the given page; the row objects double as cell values for the
	 * renderer.
	 */
	private void showResults(ArrayList list)
	{
		tableModel.setRows(list);
	}

	/**
	 * Shows the first page of restoreFiles and rebuilds the page list, whatever page was selected
	 * before.
	 */
	public final void refreshResults()
	{
		listUpdating = false;

		int itemsPerPage = getItemsPerPage();
		int numOfItems = restoreFiles.size();

		Object node;
		RestoreFile f;
		String parent;
		RestoreSet set;
		ArrayList<Object> restoreList = new ArrayList<Object>();
		// Only indexes 0 to itemsPerPage - 1 are wrapped here, so this always shows page one; with
		// 30 hits and 50 per page all 30 appear.
		for (int i = 0; i < itemsPerPage && i < numOfItems; i++) {
			f = restoreFiles.get(i);
			parent = f.getParent();
			
			set = restoreSet;
			String type = "";
			if(restoreSet != null) {
				type = restoreSet.getType();	
			}
			// The row type depends on the restore set's type string: two named set types get their
			// own node classes and every other type, including an empty one, gets
			// DefaultRestoreNode.
			if("ShadowProtect Bare Metal".equals(type)) {
				node = new ShadowProtectRestoreNode(f, set, parent);	
			}
			else if("Microsoft Windows System Backup".equals(type)) {
				node = new WindowsBackupRestoreNode(f, set, parent);
			}
			else {
				node = new DefaultRestoreNode(f, set, parent);	
			}
			
			restoreList.add(node);
		}

		// Clearing the combo before refilling it avoids page entries from an older result list
		// being kept.
		pageCombo.removeAllItems();
		// Page count is rounded up: 120 hits at 50 per page gives 120 / 50 = 2 plus 1 for the
		// remainder of 20, so entries "1 / 3" to "3 / 3"; with no hits a single "-" entry with
		// value -1 is added instead.
		if (numOfItems > 0) {
			int numOfPages = numOfItems / itemsPerPage;
			if (numOfItems % itemsPerPage > 0) numOfPages++;
			String total = Integer.toString(numOfPages);
			IntOption opt;
			for (int i = 1; i <= numOfPages; i++) {
				opt = new IntOption(i, Integer.toString(i) + " / " + total);
				addPageOption(opt);
			}
		}
		else addPageOption(new IntOption(-1, "-"));
		
		// Set back before the rows are shown, once the page combo is rebuilt.
		listUpdating = true;
		showResults(restoreList);
	}

	/**
	 * Shows the page chosen in the page combo, wrapping each file in a RestoreTreeNode with its
	 * parent path.
	 */
	private void loadCurrentPage()
	{
		// Guards against a null list passed in through setRestoreFiles.
		if (restoreFiles == null) return;

		int itemsPerPage = getItemsPerPage();
		Object obj = pageCombo.getSelectedItem();
		int page = -1;
		if (obj instanceof IntOption) page = ((IntOption) obj).getValue();
		
		// Page numbers start at 1: page 2 at 50 per page gives begin 50 and rows 50 to 99.
		int begin = itemsPerPage * (page-1);
		RestoreFile f;
		String parent;
		ArrayList<RestoreTreeNode> backupList = new ArrayList<RestoreTreeNode>();
		// When the page is -1, as with the "-" entry, begin is negative; at 50 per page begin is
		// -100 and the limit -50, so the loop adds nothing and the table is emptied.
		for (int i = Math.max(begin, 0); i < restoreFiles.size() && i < begin + itemsPerPage; i++) {
			f = restoreFiles.get(i);
			parent = f.getParent();
			// Each row keeps the live restoreSet so that ticking it acts on the set that OK will
			// apply.
			RestoreTreeNode node = new RestoreTreeNode(f, restoreSet, parent);
			backupList.add(node);
		}
		showResults(backupList);
	}

	/**
	 * Keeps the given list itself, not a copy, and redraws page one and the page list from it.
	 */
	protected final void setRestoreFiles(ArrayList<RestoreFile> restoreFiles)
	{
		this.restoreFiles = restoreFiles;
		refreshResults();
	}

	protected final String getSearchPath()
	{
		return pathItem.getPath();
	}

	/**
	 * Builds the match mode string for the search profile; with Match case ticked, "startWith"
	 * becomes "startWithMatchCase", and "contains" or any unlisted key becomes
	 * "containsMatchCase".
	 */
	protected final String getMatchMode()
	{
		String matchMode = "contains";
		Object obj = typeCombo.getSelectedItem();
		if (obj instanceof ComboItem) matchMode = ((ComboItem) obj).getKey();

		// The case-sensitive forms are plain key-plus-suffix names, so the search side sees a
		// single string for both choices.
		if (matchCaseCheckBox.isSelected())
		{
			if (matchMode.equals("exact")) matchMode = "exactMatchCase";
			else if (matchMode.equals("startWith")) matchMode = "startWithMatchCase";
			else if (matchMode.equals("endWith")) matchMode = "endWithMatchCase";
			else matchMode = "containsMatchCase";

			return matchMode;
		}
		else return matchMode;
	}

	/**
	 * Returns the scope key, defaulting to "toFileDir" when nothing usable is selected.
	 */
	protected final String getApplyTo()
	{
		String applyTo = "toFileDir";
		Object obj = applyToCombo.getSelectedItem();
		if (obj instanceof ComboItem) applyTo = ((ComboItem) obj).getKey();

		return applyTo;
	}

	/**
	 * The selection is committed and temporary data removed before the base class finishes the OK
	 * handling.
	 */
	protected final void onOk()
	{
		commitSelection(true);
	
		super.onOk();
	}

	/**
	 * The restore set is rolled back to its opening selection before the base class handles
	 * Cancel.
	 */
	protected final void onCancel()
	{
		commitSelection(false);
		
		super.onCancel();
	}

	/**
	 * Shared close path for OK and Cancel: it removes the temporary tables and both folders, then
	 * applies or rolls back the selection and hides the popup.
	 */
	private void commitSelection(boolean isApply)
	{
		try
		{
			if(this.dirDB != null)
			{
				this.dirDB.deleteTable();
			}
			if(this.fileDB != null)
			{
				this.fileDB.deleteTable();
			}
			// Folder removal runs in the same try as the table deletes, so a failing table delete
			// skips both folder deletes.
			FileUtil.deleteRecursively(workingDir);
			FileUtil.deleteRecursively(searchDir);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		if(isApply) 
		{
			// Copies of the current lists are compared against the opening copy to see whether the
			// selection changed.
			ArrayList<String> selectedSrc = (ArrayList<String>) restoreSet.getSelectedSrc().clone();
			ArrayList<String> deselectedSrc = (ArrayList<String>) restoreSet.getDeselectedSrc().clone();
			
			if((!originalRestoreSet.getSelectedSrc().equals(selectedSrc) || !originalRestoreSet.getDeselectedSrc().equals(deselectedSrc))) {
				//restoreSet has changed
			}
			
			// On OK the handler receives the restore set as edited through the ticked rows.
			this.searchResultHandler.apply(restoreSet);
		}
		else
		{
			// Cancel puts back the opening selected and deselected lists, undoing every tick made
			// in this popup.
			restoreSet.setSelectedSrc(originalRestoreSet.getSelectedSrc());
			restoreSet.setDeselectedSrc(originalRestoreSet.getDeselectedSrc());
		}
		// Hiding the popup is the last step in both branches.
		setVisible(false);
	}

	/**
	 * Passes the listener to the result handler, which receives the restore set on OK.
	 */
	public final void setSearchListener(SelectionListener searchListener)
	{
		this.searchResultHandler.setListener(searchListener);
	}
	
	/**
	 * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError with the
	 * original as cause; being an Error it is not caught by the catch (Exception) in
	 * startFileSearch.
	 */
	private static Class classForName(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
	
	/**
	 * Key and bean classes for the temporary tables, loaded by name on the first sub-folder search
	 * and then reused from these static fields for every instance.
	 */
	private static Class searchFileKeyClass;
	private static Class searchFileBeanClass;
	private static Class searchDirBeanClass;

	/**
	 * Static bridge so other classes in the package can call the private onSearchToggle.
	 */
	static void access$000(final JRestoreSearchExplorer restoreSearchExplorer, final MouseEvent mouseEvent) {
        restoreSearchExplorer.onSearchToggle(mouseEvent);
    }
	/**
	 * Acts as Start or Stop depending on whether the progress area is visible, which is how the
	 * panel records that a search is running.
	 */
	private void onSearchToggle(final MouseEvent mouseEvent) {
        // Starting switches the button to STOP and adds a 5-pixel gap to the right of the progress
        // area; stopping reverses both.
        if (!this.searchBarPanel.isVisible()) {
            this.searchButton.setButtonText(Messages.messages.getMessage("STOP"));
            this.searchBarPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        }
        else {
            this.searchButton.setButtonText(Messages.messages.getMessage("SEARCH"));
            this.searchBarPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        }
        this.progressBar.setValue(0);
        // The visibility flip must happen before the check below, since the new state decides
        // whether to start or stop.
        this.searchBarPanel.setVisible(!this.searchBarPanel.isVisible());
        if (this.searchBarPanel.isVisible()) {
            this.startFileSearch();
        }
        else {
            this.stopFileSearch();
        }
    }
	/**
	 * Runs a search over the path shown in the path item; without sub-folders it finishes on the
	 * calling thread, with sub-folders it starts a SearchTask over two new temporary tables.
	 */
	private void startFileSearch() {
        // Direct path: the search call fills list in place, the results are shown and the UI is
        // reset before returning, so the button has no Stop phase to honour.
        if (!this.subFoldersCheckBox.isSelected()) {
            this.searchStopped = false;
            ArrayList<RestoreFile> list = new ArrayList<RestoreFile>();
            RestoreProfile searchRestoreProfile = new RestoreProfile(this.patternField.getFieldText(), this.getMatchMode(), this.getApplyTo());
            try {	
            	// Scope keys map as "toFileDir" to "ALL", "toDir" to "DIR" and "toFile" to "FILE";
            	// any other key is passed on unchanged.
            	String type = this.getApplyTo();
            	if (type.equals("toFileDir")) {
            		type = "ALL";
            	} else if (type.equals("toDir")) {
            		type = "DIR";
            	} else if (type.equals("toFile")) {
            		type = "FILE";
            	}
            	
            	// An empty backup job is sent as "ALL" in the last argument, while the first
            	// argument passes the job as stored.
            	String searchBackupJob = "".equals(restoreSet.getBackupJob())? "ALL":restoreSet.getBackupJob();
            	this.restoreSet.getCloudRestoreListUtil().search(
            			this.restoreSet.getBackupJob(),
            			list,
            			this.pathItem.getPath(),
            			"",
            			0,
            			-1,
            			type,
            			searchRestoreProfile,
            			"",
            			searchBackupJob
	            );	            	
            }
            catch (Exception e1) {
            	e1.printStackTrace();
            }
            // A search error is only printed, and whatever list holds at that point, possibly
            // empty, is still shown.
            this.setRestoreFiles(list);
            this.cleanupSearch();
            return;
        }
        // Background path: the button is disabled and old results cleared before the task starts.
        try {
            this.searchButton.setEnabled(false);
            this.setRestoreFiles(new ArrayList<RestoreFile>());
            
        	// The current time in milliseconds makes the table names unique per search, for
        	// example "f" plus the millis for files and "d" plus the same millis for directories.
        	String unique = new Long(System.currentTimeMillis()).toString();
        	String fileName = "f" + unique;
        	// Both tables live in searchDir and share the key class but use different bean
        	// classes; they differ in the last flag passed to getDefaultBDB.
        	this.fileDB = BlockDB.getDefaultBDB(this.searchDir, fileName, (searchFileKeyClass !=null)? searchFileKeyClass : (searchFileKeyClass = classForName("com.ixdaria.afc.bfs.cloud.CloudFileSearcher$SearchFileKey")), (searchFileBeanClass != null) ? searchFileBeanClass: (searchFileBeanClass = classForName("com.ixdaria.afc.bfs.cloud.CloudFileSearcher$SearchFileBean")), true, false);
        	fileName = "d" + unique;
        	this.dirDB = BlockDB.getDefaultBDB(this.searchDir, fileName, (searchFileKeyClass !=null)? searchFileKeyClass : (searchFileKeyClass = classForName("com.ixdaria.afc.bfs.cloud.CloudFileSearcher$SearchFileKey")), (searchDirBeanClass != null) ? searchDirBeanClass : (searchDirBeanClass = classForName("com.ixdaria.afc.bfs.cloud.CloudFileSearcher$SearchDirBean")), true, true);
        	
        	this.searchStopped = false;
            
            // searchStopped is reset before the task is created so a stop from an earlier search
            // cannot carry over.
            this.searchTask = new SearchTask(this);
            this.searchTask.execute();
        }
        catch (Exception ex) {
            // A failure while setting up re-enables the button and returns the UI to idle.
            ex.printStackTrace();
            this.searchButton.setEnabled(true);
            this.cleanupSearch();
        }
    }
	/**
	 * Marks the search as stopped, flags the task if one exists and resets the UI, which leaves OK
	 * disabled.
	 */
	private void stopFileSearch() {
        this.searchStopped = true;
        if (this.searchTask != null) {
            this.searchTask.setStopped(this.searchStopped);
        }
        this.cleanupSearch();
    }
	/**
	 * Static bridge so other classes in the package can call the private onViewModeChanged.
	 */
	static void access$100(final JRestoreSearchExplorer restoreSearchExplorer, final ItemEvent itemEvent) {
        restoreSearchExplorer.onViewModeChanged(itemEvent);
    }
	/**
	 * Rebuilds the results area for the chosen view, then refreshes the look of the whole panel.
	 */
	private void onViewModeChanged(final ItemEvent itemEvent) {
        this.scrollablePanel.removeAll();
        // Only a non-zero index rebuilds the table view; index 0 leaves the scrollable panel
        // empty.
        if (this.viewCombo.getSelectedIndex() != 0) {
            this.scrollablePanel.add(this.resultTable);
            this.searchTreePanel.add(this.resultTable.getTableHeader(), "North");
            this.tableScrollPane.getViewport().setView(this.resultTable);
            // Preferred widths of 250, 250, 40 and 100 pixels give the name and folder columns
            // most of the room, leaving a narrow size column.
            this.resultTable.getColumnModel().getColumn(0).setPreferredWidth(250);
            this.resultTable.getColumnModel().getColumn(1).setPreferredWidth(250);
            this.resultTable.getColumnModel().getColumn(2).setPreferredWidth(40);
            this.resultTable.getColumnModel().getColumn(3).setPreferredWidth(100);
            // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so one row is selected at a time.
            this.resultTable.setSelectionMode(0);
            this.resultTable.setCellRenderer(new RestoreSearchTableCellRenderer());
        }
        // Called for either view so the panel picks up its new children.
        this.updateUI();
    }
	/**
	 * Static bridge so other classes in the package can call the private onPageSizeChanged.
	 */
	static void access$200(final JRestoreSearchExplorer restoreSearchExplorer, final ItemEvent itemEvent) {
        restoreSearchExplorer.onPageSizeChanged(itemEvent);
    }
	/**
	 * Reloads the selected page at the new size; the page list itself is rebuilt only by
	 * refreshResults.
	 */
	private void onPageSizeChanged(final ItemEvent itemEvent) {
        this.loadCurrentPage();
    }
	/**
	 * Static accessors that give other classes in the package the pattern field, progress bar and
	 * Search button.
	 */
	static JIxdariaTextField access$500(final JRestoreSearchExplorer restoreSearchExplorer) {
        return restoreSearchExplorer.patternField;
    }
	static JIxdariaProgressBar access$600(final JRestoreSearchExplorer restoreSearchExplorer) {
        return restoreSearchExplorer.progressBar;
    }
	static JIxdariaButton access$700(final JRestoreSearchExplorer restoreSearchExplorer) {
        return restoreSearchExplorer.searchButton;
    }
	/**
	 * Static bridge so other classes in the package can reset the UI and drop the temporary tables
	 * when a search ends.
	 */
	static void access$800(final JRestoreSearchExplorer restoreSearchExplorer) {
        restoreSearchExplorer.cleanupSearch();
    }

	/**
	 * customized rendering of table cells
	 */
	protected class RestoreSearchTableCellRenderer extends DefaultTableCellRenderer
	{
		/**
		 * Draws cells black on white, or in the inherited select and press colours when selected;
		 * name-column cells of RestorePlainResultNode rows get a panel with check box, icon and
		 * name.
		 */
		public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			Component cell;

			cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// Colours are set on every call because the renderer component is shared across cells.
			cell.setForeground(Color.black);
			cell.setBackground(Color.white);

			// Extra pixels added to the check box width and to the panel width.
			int checkWidth = 2;

			if (isSelected)
			{
				cell.setForeground(selectColor);
				cell.setBackground(pressColor);
			}

			// Any other value, and every column after the first, keeps the default label
			// rendering.
			if (value instanceof RestorePlainResultNode)
			{
				RestorePlainResultNode node = (RestorePlainResultNode) value;

				if (column == 0)
				{
					JCheckBox checkBox = new JCheckBox();
					checkBox.setSelected(node.isChecked());
					checkBox.setBackground(cell.getBackground());

					JPanel panel = new JPanel();
					panel.setLayout(new BorderLayout());
					// Rows that cannot be ticked get no check box, so their icon starts at the
					// left edge.
					if (node.isCheckable())
					{
						checkBox.setBounds(0, 0, Constants.CHECK_WIDTH + checkWidth, Constants.CHECK_WIDTH);
						panel.setPreferredSize(new Dimension(2 + Constants.CHECK_WIDTH + checkWidth, Constants.CHECK_WIDTH));
						panel.setBackground(cell.getBackground());
						panel.add(checkBox, BorderLayout.WEST);
					}
					JLabel label = new JLabel(node.getIcon());
					label.setForeground(cell.getForeground());
					label.setBackground(cell.getBackground());
					label.setAlignmentX(JLabel.CENTER);
					label.setAlignmentY(JLabel.CENTER);
					label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
					panel.add(label, BorderLayout.CENTER);

					JLabel name = new JLabel(node.getName());
					name.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
					name.setForeground(cell.getForeground());
					panel.add(name, BorderLayout.EAST);

					panel.setOpaque(false);
					panel.repaint();

					// A new panel is built on each call and returned in place of the default
					// label.
					return panel;
				}
			}
			return cell;
		}
	}

}

/*
 * Lets the user search a cloud restore set's backed-up files by name pattern, match mode and
 * target type, page through the hits in a table, and tick entries for restore. The constructor
 * keeps a clone of the restore set so that Cancel can put back the selected and excluded lists,
 * and OK can compare against it and tell restoreListener about a change. A search either creates
 * two temporary BlockDB tables and starts a SearchWorker (sub-folders ticked), or asks the set's
 * restore list utility for matches on the calling thread; that path ends in setRestoreFiles, which
 * rebuilds the page combo and the first page. The page and page-size combos drive showCurrentPage,
 * which cuts one slice out of restoreFiles. Closing deletes the search tables and both temporary
 * folders.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudFileSearcher.SearchDirBean;
import com.ixdaria.afc.bfs.cloud.CloudFileSearcher.SearchFileBean;
import com.ixdaria.afc.bfs.cloud.CloudFileSearcher.SearchFileKey;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.afc.uicomponent.table.JIxdariaTable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.SelectionState;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder; // RestoreFileProfile = CloudFileFilterHolder (same (pattern, type, target) restore filter)

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Search popup for one restore set; as a HelpProvider it names the help page that the help button
 * opens.
 */
public class JRestoreSearchExplorer extends JWizardPopupBasePanel implements HelpProvider
{
	/**
	 * Headers of resultTableModel, in column order; handleMouseClick and the cell renderer both
	 * treat column 0 as the name column that holds ExplorerItem values.
	 */
	protected String[] columnNames = new String[] { Messages.bundle.getMessage("NAME"), Messages.bundle.getMessage("IN_FOLDER"), Messages.bundle.getMessage("SIZE"), Messages.bundle.getMessage("DATE_MODIFIED") };
	protected String[] columnNamesWithoutName = new String[] { Messages.bundle.getMessage("IN_FOLDER"), Messages.bundle.getMessage("SIZE"), Messages.bundle.getMessage("DATE_MODIFIED") };

	/**
	 * Choices of the items-per-page combo; the first entry, 50, is the default and also the
	 * fallback in getItemsPerPage.
	 */
	protected ComboItem[] pageSizes = new ComboItem[] { new ComboItem(50), new ComboItem(100), new ComboItem(200), new ComboItem(500), new ComboItem(1000) };
	/**
	 * Keys the search understands; getMatchMode turns the selected key into the MatchCase variant
	 * named beside it when the match-case box is ticked.
	 */
	protected FilterOption[] matchModes = new FilterOption[] {
		new FilterOption("contains", Messages.bundle.getMessage("CONTAINS")), // containsMatchCase
		new FilterOption("exact", Messages.bundle.getMessage("EXACT")), // exactMatchCase
		new FilterOption("startWith", Messages.bundle.getMessage("STARTS_WITH")), // startWithMatchCase
		new FilterOption("endWith", Messages.bundle.getMessage("ENDS_WITH")) // endWithMatchCase
	};
	/**
	 * Keys for what a match may be; getTypeCode maps them to ALL, FILE and DIR for the restore
	 * list utility.
	 */
	protected FilterOption[] targetTypes = new FilterOption[] {
		new FilterOption("toFileDir", Messages.bundle.getMessage("FILES_AND_DIRECTORIES")),
		new FilterOption("toFile", Messages.bundle.getMessage("FILES_ONLY")),
		new FilterOption("toDir", Messages.bundle.getMessage("DIRECTORIES_ONLY"))
	};

	/**
	 * The live set whose selected and excluded file lists change as the user ticks results.
	 */
	protected CloudRestoreSet restoreSet = null;
	/**
	 * Snapshot taken in the constructor; finishExplorer compares against it on OK and copies its
	 * lists back on Cancel.
	 */
	protected CloudRestoreSet originalRestoreSet = null;

	/**
	 * Every hit of the last search; the table only ever shows one page-sized slice of it, and
	 * setRestoreFiles replaces the whole list.
	 */
	protected ArrayList<RestoreFile> restoreFiles = new ArrayList<RestoreFile>();

	// false while the page list is being rebuilt
	protected boolean populating = true;

	protected SelectionState selectionState = new SelectionState();

	/**
	 * Rows are RestoreTreeNode objects for the current page only; setTableRows swaps them on each
	 * page change.
	 */
	protected ListTableModel resultTableModel = new ListTableModel(columnNames);
	/**
	 * Gathers items passed to selectItem; finishExplorer applies them to restoreSet when OK closes
	 * the panel.
	 */
	protected SelectionManager selectionManager = new SelectionManager();

	/**
	 * Set only by a sub-folder search; stopSearch passes the stop flag to it.
	 */
	protected SearchWorker searchWorker;

	/** Told when OK applied a changed selection to the restore set (set by JTreeRestorer). */
	protected SelectionListener restoreListener = null;
	/**
	 * Temporary result tables made by createSearchDBs; resetSearch and finishExplorer delete them.
	 */
	protected BlockDB dirDB;
	protected BlockDB fileDB;
	/**
	 * Folder under the set's cache directory named after the backup set id; finishExplorer deletes
	 * it with everything below it.
	 */
	protected File tempDir = null;
	protected File searchTempDir = null;
	/**
	 * Set by stopSearch and cleared when a search starts; while it is true updateButtonState keeps
	 * OK disabled.
	 */
	protected boolean searchStopped = false;

	// true once initView has built, filled and wired the panel; subclasses' listeners rearrange the search fields only after that
	protected boolean layoutInitialized = false;

	// the look-in option is the built BackupSetTypeOption (FilterOption's base) the restorers pass; JRestorePathItem.setPathOption takes it
	public JRestoreSearchExplorer(MainController controller, Color dialogColor, CloudRestoreSet restoreSet, BackupSetTypeOption toOption)
	{
		super(controller);

		//set dialog color
		setSectionColor(dialogColor);

		this.restoreSet = restoreSet;
		// Taken before the UI is built, so no selection made in this panel can reach the snapshot
		// through the panel's own calls.
		this.originalRestoreSet = (CloudRestoreSet) restoreSet.clone(); // CloudRestoreSet.clone() is declared Object

		// Any failure while building is printed inside initView, so the constructor still returns
		// a panel.
		initView(toOption);
	}

	/**
	 * The steps must run in this order: buildUI creates every component the later steps touch, and
	 * texts and listeners go onto finished widgets. A Throwable from any step is printed and
	 * leaves layoutInitialized false.
	 */
	private void initView(BackupSetTypeOption toOption)
	{
		try
		{
			buildUI();
			initComponents(toOption);
			updateTexts();
			registerListeners(); // own listeners; the base addListeners is the delete-link hook
			layoutInitialized = true;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	private void initComponents(BackupSetTypeOption toOption)
	{
		// Title and progress bar take the dialog's section colour.
		titleLabel.setForeground(getSectionColor());
		searchProgressBar.setForeground(getSectionColor());

		tempDir = new File(restoreSet.getCacheDir(), restoreSet.getBackupSetId()); // 006 getTempDir (working dir, else system temp) = getCacheDir
		searchTempDir = new File(restoreSet.getCacheDir(), restoreSet.getBackupSetId() + "-Search"); // temp folder for the search result databases

		// OK stays disabled until a search has ended; resetSearch re-enables it through
		// updateButtonState unless the search was stopped.
		jOKButton.setEnabled(false);
		jDeleteItemTextLink.setVisible(false);

		setContentPanel(jSearchPanel);

		// init view option combo box
		viewCombo.addItem(Messages.bundle.getMessage("TREE_VIEW"));
		viewCombo.addItem(Messages.bundle.getMessage("LIST_VIEW"));
		viewCombo.setEnabled(false); // only the list view is available
		// Moving from index 0 to index 1 fires the view listener added in buildUI, so
		// onViewChanged lays the table out as a list.
		viewCombo.setSelectedIndex(1);

		// combo for match mode
		typeCombo.setModel(new DefaultComboBoxModel<FilterOption>(matchModes));

		// combo for target type
		applyToCombo.setModel(new DefaultComboBoxModel<FilterOption>(targetTypes));

		// The look-in item shows the path option the restorer passed in, and getLookInPath later
		// reads the chosen path from it.
		lookInPathItem.setPathOption(toOption);

		// The progress bar stays hidden until toggleSearchBar starts a search.
		jSearchBarPanel.setVisible(false);
		searchButton.setButtonText(Messages.bundle.getMessage("SEARCH"));

		itemsPerPageCombo.setModel(new DefaultComboBoxModel<ComboItem>(pageSizes));
		itemsPerPageCombo.setSelectedIndex(0); // for default item per page

		// The real model replaces the placeholder from buildUI; the header is added above the
		// result area in jSearchTreePanel.
		resultTable.setCellRenderer(new JRestoreSearchExplorer.RestoreSearchTableCellRenderer());
		resultTable.setShowHorizontalLines(false);
		resultTable.setModel(resultTableModel);
		resultPanel.add(resultTable);
		resultScrollPane.getViewport().setView(resultTable);
		jSearchTreePanel.add(resultTable.getTableHeader(), BorderLayout.NORTH);

		// With no search run yet restoreFiles is empty, so the page combo gets the single "-" item
		// and the table no rows.
		updatePageList();
	}

	/**
	 * Replaces the fixed English texts set in buildUI with bundle messages; public so the texts
	 * can be set again after construction.
	 */
	public void updateTexts()
	{
		titleLabel.setText(Messages.bundle.getMessage("SEARCH"));
		lookInLabel.setText(Messages.bundle.getMessage("LOOK_IN"));
		searchSubfoldersCheckBox.setText(Messages.bundle.getMessage("SEARCH_SUBFOLDERS")); // check box
		patternLabel.setText(Messages.bundle.getMessage("PATTERN"));
		typeLabel.setText(Messages.bundle.getMessage("TYPE"));
		applyToLabel.setText(Messages.bundle.getMessage("APPLY_TO"));
		matchCaseCheckBox.setText(Messages.bundle.getMessage("MATCH_CASE")); // check box
		searchingLabel.setText(Messages.bundle.getMessage("SEARCHING") + " ...");
		searchButton.setButtonText(Messages.bundle.getMessage("SEARCH"));

		itemsPerPageLabel.setText(Messages.bundle.getMessage("ITEMS_PER_PAGE"));
		pageLabel.setText(Messages.bundle.getMessage("PAGE"));
		lookInPathItem.updateTexts();

	} // updateTexts

	private void registerListeners()
	{
		// mouse listener on table
		resultTable.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent event)
			{
				handleMouseClick(event);
			}
		});

		itemsPerPageCombo.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent event)
			{
				if (event.getStateChange() == ItemEvent.SELECTED)
				{ // skip deselection event
					onPageChanged(event);
				}
			}
		});

		// Choosing another page shows that page's slice of restoreFiles.
		pageCombo.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent event)
			{
				if (event.getStateChange() == ItemEvent.SELECTED)
				{ // skip deselection event
					onPageChanged(event);
				}
			}
		});
	} // addListeners

	@Override
	protected void init() // the help button hook of the picked JSectionPopupBasePanel
	{
		// Without a controller there is nowhere to show help, so the click does nothing.
		if (mainController == null)
		{
			return;
		}
		// The help page opens in the panel's section colour, passed as a hex string.
		mainController.showHelp(getHelpPage(), getHexSectionColor());
	}

	@Override
	public String getHelpPage()
	{
		return "Restore_Search_File.html";
	}

	/**
	 * Returns the search area to its idle look: OK state from searchStopped, bar hidden, progress
	 * at 0, button reading Search, then the temporary tables deleted. Package-private and final,
	 * so subclasses cannot change this sequence.
	 */
	final void resetSearch()
	{
		updateButtonState();

		// hide search bar
		jSearchBarPanel.setVisible(false);
		searchProgressBar.setValue(0);
		searchButton.setButtonText(Messages.bundle.getMessage("SEARCH"));
		jSearchBarPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		deleteSearchDBs();
	} // resetSearch

	private void stopSearch()
	{
		// The flag is set before resetSearch runs, so updateButtonState inside it leaves OK
		// disabled after a stop.
		searchStopped = true;

		if (searchWorker != null)
		{
			searchWorker.setStopped(searchStopped);
		}

		resetSearch();
	} // stopSearch

	/**
	 * OK is enabled only when the last search was not stopped.
	 */
	private void updateButtonState()
	{
		jOKButton.setEnabled(!searchStopped);
	}

	/**
	 * Builds fresh RestoreTreeNode rows for the page now selected in the page combo.
	 */
	public void refreshPage()
	{
		showCurrentPage();
	}

	/**
	 * Works from the table's selected cell, not the click point, then uses the click's x only to
	 * decide whether it hit the check box. Example: x = 8 in column 0 on a selectable item toggles
	 * it; x = 20 selects the row but changes nothing.
	 */
	public void handleMouseClick(MouseEvent event)
	{
		int col = resultTable.getSelectedColumn();

		if (col != 0)
		{
			return;
		}

		int row = resultTable.getSelectedRow();
		// The value comes from the model, so column 0 must hold an ExplorerItem for anything to
		// happen.
		Object value = resultTable.getModel().getValueAt(row, col);
		if (value instanceof ExplorerItem == false)
		{
			return;
		}

		ExplorerItem node = (ExplorerItem)value;
		if (!node.isSelectable())
		{
			return; //not selectable node
		}

		// only a click on the check box area toggles the selection
		if (event.getX() < 3 || event.getX() > 12)
		{
			return;
		}

		try
		{
			// select may refuse the change; the message is shown as a typed message of kind 1 and
			// the table is left as it was.
			node.select();
		}
		catch (Exception e)
		{
			JMainPanel.showTypedMessage(mainController, getSectionColor(), 1, e.getMessage());
			return;
		}

		// All rows are redrawn so the changed check box state shows.
		refreshTable();
	} // handleMouseClick

	public void refreshTable()
	{
		resultTableModel.fireTableDataChanged();
	}

	/**
	 * Falls back to the first page size, 50, when the combo holds no ComboItem.
	 */
	public int getItemsPerPage()
	{
		Object item = itemsPerPageCombo.getSelectedItem();
		if (item instanceof ComboItem)
		{
			return (((ComboItem) item).getValue());
		}
		else
		{
			return (pageSizes[0].getValue());
		}
	}

	/**
	 * -1 means no real page: either nothing is selected or the "-" item that updatePageList adds
	 * for an empty result is.
	 */
	protected int getCurrentPage()
	{
		Object item = pageCombo.getSelectedItem();
		if (!(item instanceof ComboItem))
		{
			return -1;
		}
		return (((ComboItem) item).getValue());
	}

	public void clearPageItems()
	{
		pageCombo.removeAllItems();
	}

	public void addPageItem(ComboItem item)
	{
		pageCombo.addItem(item);
	}

	/**
	 * Replaces every row of the result model with the given list.
	 */
	public void setTableRows(ArrayList data)
	{
		resultTableModel.setRows(data);
	}

	// populate the 'page' combo
	public void updatePageList()
	{
		populating = false;
		int pageSize = getItemsPerPage();
		int listSize = restoreFiles.size();
		ArrayList<RestoreTreeNode> list = new ArrayList<RestoreTreeNode>();
		// Both bounds apply: a list shorter than a page fills only part of it.
		for (int i = 0; i < pageSize && i < listSize; i++)
		{
			RestoreFile file = restoreFiles.get(i);
			RestoreTreeNode node = createFileItem(file, restoreSet, file.getParent());
			list.add(node);
		}

		clearPageItems();
		// Dividing by pageSize is always reached through getItemsPerPage, whose values are all
		// positive.
		if (listSize > 0)
		{
			int pages = listSize / pageSize;
			if (listSize % pageSize > 0)
			{
				pages += 1;
			}

			String pageTotal = Integer.toString(pages);
			for (int i = 1; i <= pages; i++)
			{
				int page = i;
				ComboItem option = new ComboItem(page, Integer.toString(page) + " / " + pageTotal);
				addPageItem(option);
			}
		}
		else
		{
			// Empty result: one placeholder item whose value -1 makes showCurrentPage produce no
			// rows.
			ComboItem option = new ComboItem(-1, "-");
			addPageItem(option);
		}
		populating = true;
		// Rows are set last, so the table ends on the first page even if adding page items already
		// fired the page listener.
		setTableRows(list);
	}

	// refresh the file list of selected page
	protected void showCurrentPage()
	{
		if (restoreFiles == null)
		{
			return;
		}

		int pageSize = getItemsPerPage();
		int begin = pageSize * (getCurrentPage() - 1);
		int end = begin + pageSize;
		ArrayList<RestoreTreeNode> list = new ArrayList<RestoreTreeNode>();
		for (int i = Math.max(begin, 0); i < restoreFiles.size() && i < end; i++)
		{
			RestoreFile file = restoreFiles.get(i);
			RestoreTreeNode node = new RestoreTreeNode(file, restoreSet, file.getParent());
			list.add(node);
		}

		setTableRows(list);
	}

	/**
	 * Builds the table row for one hit; the type is read from the explorer's own set, not from the
	 * restoreSet parameter.
	 */
	protected RestoreTreeNode createFileItem(RestoreFile file, CloudRestoreSet restoreSet, String path)
	{
		String restoreType = "";
		// With no set the type stays empty and the last branch is taken.
		if (this.restoreSet != null)
		{
			restoreType = this.restoreSet.getBackupSetType();
		}
		// BareMetalNode/SystemBackupNode/VmwareNode/CloudFileNode/DefaultFileNode (in no file, nor their v7 twins
		// ShadowProtectRestoreNode/WindowsBackupRestoreNode/DefaultRestoreNode) -> RestoreTreeNode: its label and
		// icon already come from the set's type-aware node display (the search page's other path builds the same)
		RestoreTreeNode item = null;
		if ("ShadowProtect Bare Metal".equals(restoreType))
		{
			item = new RestoreTreeNode(file, restoreSet, path);
		}
		else if ("Microsoft Windows System Backup".equals(restoreType))
		{
			item = new RestoreTreeNode(file, restoreSet, path);
		}
		else if ("VMware Virtualization".equals(restoreType))
		{
			item = new RestoreTreeNode(file, restoreSet, path);
		}
		else if ("Cloud File".equals(restoreType))
		{
			item = new RestoreTreeNode(file, restoreSet, path);
		}
		else
		{
			item = new RestoreTreeNode(file, restoreSet, path);
		}

		return (item);
	}

	/**
	 * Keeps the given list itself as restoreFiles, then rebuilds paging from it.
	 */
	protected void setRestoreFiles(ArrayList<RestoreFile> files)
	{
		restoreFiles = files;
		updatePageList();
	}

	/**
	 * The folder the search starts from, as chosen in the look-in item.
	 */
	protected String getLookInPath()
	{
		return (lookInPathItem.getSelectedPath());
	}

	/**
	 * Example: "startWith" with match case ticked gives "startWithMatchCase"; any key other than
	 * exact, startWith or endWith becomes "containsMatchCase" when ticked. With no FilterOption
	 * selected the mode starts as "contains".
	 */
	protected String getMatchMode()
	{
		String mode = "contains";
		Object item = typeCombo.getSelectedItem();
		if (item instanceof FilterOption)
		{
			mode = ((FilterOption) item).getKey();
		}

		if (matchCaseCheckBox.isSelected())
		{
			if (mode.equals("exact"))
				mode = "exactMatchCase";
			else if (mode.equals("startWith"))
				mode = "startWithMatchCase";
			else if (mode.equals("endWith"))
				mode = "endWithMatchCase";
			else
				//contains
				mode = "containsMatchCase";
		}

		return (mode);
	}

	/**
	 * Falls back to "toFileDir" when the combo holds nothing of the expected type.
	 */
	protected String getTargetType()
	{
		String type = "toFileDir";
		Object item = applyToCombo.getSelectedItem();
		if (item instanceof BackupSetTypeOption) // FilterOption's base: subclasses list their search types as BackupSetTypeOption
		{
			type = ((BackupSetTypeOption) item).getKey();
		}
		return (type);
	}

	/**
	 * The value searched for: the typed pattern. Subclasses with other search fields (mail dates)
	 * return their own value.
	 */
	protected String getSearchValue()
	{
		return (patternField.getInputText());
	}

	/**
	 * The date a date search compares against. A pattern search has no date: "" (the search
	 * call's empty value for an unused criterion). Subclasses offering date fields return the
	 * chosen date.
	 */
	protected String getSearchDate() throws Exception
	{
		return ("");
	}

	/**
	 * Converts a search type key to the type names of the restore list utility. A key not listed
	 * below passes through unchanged.
	 */
	protected String getTypeCode(String target)
	{
		if (target.equals("toFileDir"))
		{
			return ("ALL");
		}
		else if (target.equals("toDir"))
		{
			return ("DIR");
		}
		else if (target.equals("toFile"))
		{
			return ("FILE");
		}
		return (target);
	}

	/**
	 * Both tables sit in searchTempDir and share one timestamp suffix, with "f" for the file table
	 * and "d" for the directory table; both are keyed by SearchFileKey.
	 */
	private void createSearchDBs()
	{
		String unique = new Long(System.currentTimeMillis()).toString();
		String fileDbName = "f" + unique;
		fileDB = BlockDB.getDefaultBDB(searchTempDir, fileDbName, SearchFileKey.class, SearchFileBean.class, true, false);
		String dirDbName = "d" + unique;
		dirDB = BlockDB.getDefaultBDB(searchTempDir, dirDbName, SearchFileKey.class, SearchDirBean.class, true, true);
	}

	/**
	 * Deletes both tables but keeps the references; a failure is only printed, so resetSearch
	 * always finishes.
	 */
	private void deleteSearchDBs()
	{
		try
		{
			if (dirDB != null)
			{
				dirDB.deleteTable();
			}
			if (fileDB != null)
			{
				fileDB.deleteTable();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The bar's current visibility decides the action: hidden means start, with the button reading
	 * Stop and a 5-pixel gap on the bar's right; visible means stop. In the non-sub-folder path
	 * startSearch ends in resetSearch, so the bar hides again once results are in.
	 */
	private void toggleSearchBar(MouseEvent event)
	{
		if (jSearchBarPanel.isVisible() == false)
		{
			searchButton.setButtonText(Messages.bundle.getMessage("STOP"));
			jSearchBarPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		}
		else
		{
			searchButton.setButtonText(Messages.bundle.getMessage("SEARCH"));
			jSearchBarPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		}

		searchProgressBar.setValue(0);

		jSearchBarPanel.setVisible(!jSearchBarPanel.isVisible());

		if (jSearchBarPanel.isVisible() == true)
		{
			startSearch();
		}
		else
		{
			stopSearch();
		}
	} // toggleSearchBar

	/**
	 * Saves the selection and cleans up before the base panel handles Enter.
	 */
	@Override
	public void doEnter()
	{
		finishExplorer(true);
		super.doEnter();
	} // onOk

	/**
	 * Puts the original selection back and cleans up before the base panel handles Escape.
	 */
	@Override
	public void doEscape() // onCancel = JBasicBasePanel's cancel hook (cancel() -> doEscape(), the pair of doEnter)
	{
		finishExplorer(false);
		super.doEscape();
	} // onCancel

	/**
	 * Shared close path for OK and Cancel: temporary tables and folders are removed first, then
	 * the selection is either reported and applied or rolled back, and the panel is hidden either
	 * way.
	 */
	private void finishExplorer(boolean saveChanges)
	{
		// clear search db/temp folders
		try
		{
			if (dirDB != null)
			{
				dirDB.deleteTable();
			}
			if (fileDB != null)
			{
				fileDB.deleteTable();
			}
			FileUtil.deleteTree(tempDir); // deleteDir (in no copy) -> built deleteTree: the directory and all below it
			FileUtil.deleteTree(searchTempDir);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (saveChanges)
		{
			// Clones of the current lists are compared with the snapshot; a difference in either
			// the selected or the excluded list counts as a change.
			ArrayList<String> selectedList = (ArrayList<String>)(restoreSet.getSelectedFiles().clone());
			ArrayList<String> deselectList = (ArrayList<String>)(restoreSet.getExcludedFiles().clone());
			boolean changed = false;

			if (originalRestoreSet.getSelectedFiles().equals(selectedList) == false)
			{
				changed = true;
			}
			if (originalRestoreSet.getExcludedFiles().equals(deselectList) == false)
			{
				changed = true;
			}

			if (changed && restoreListener != null)
			{
				// the restorer's tree is told the selection changed (JTreeRestorer passes the
				// item on to its selection listeners)
				restoreListener.onItemSelected(restoreSet);
			}
			// Runs on every OK, whether or not the lists changed, and after the listener has been
			// told.
			selectionManager.applyTo(restoreSet);
		}
		else
		{
			//cancel changes
			restoreSet.setSelectedFiles(originalRestoreSet.getSelectedFiles());
			restoreSet.setExcludedFiles(originalRestoreSet.getExcludedFiles());
		}
		// Hidden on both paths.
		setVisible(false);

	} // finishExplorer()

	/**
	 * With sub-folders ticked the button is disabled, old results are cleared and the worker runs;
	 * if that setup throws, the button comes back and the search area resets. Otherwise matches
	 * are collected on the calling thread and shown at once.
	 */
	private void startSearch()
	{
		ArrayList<RestoreFile> backupFiles = new ArrayList<RestoreFile>();

		if (searchSubfoldersCheckBox.isSelected())
		{
			try
			{
				searchButton.setEnabled(false);

				setRestoreFiles(new ArrayList<RestoreFile>());

				createSearchDBs();

				// Cleared before the worker starts so that a stop from an earlier search does not
				// apply to this one.
				searchStopped = false;
				searchWorker = new SearchWorker(this);
				searchWorker.execute();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				searchButton.setEnabled(true);
				resetSearch();
			}
		}
		else
		{
			searchStopped = false;
			// The filter keeps the raw target key, while the utility call receives the mapped type
			// code.
			CloudFileFilterHolder filter = new CloudFileFilterHolder(getSearchValue(), getMatchMode(), getTargetType());
			try
			{
				String target = getTypeCode(getTargetType());

				String backupJob = restoreSet.getMode(); // 006 getBackupJob = the set's mode (the selected backup job, setMode looks its attributes up)
				// Only the last argument gets "ALL" for an empty mode; the first argument still
				// passes getMode as it is.
				if ( "".equals(backupJob) )
				{
					backupJob = "ALL";
				}

				// Runs on this thread; if it throws, the error is shown, whatever was already added
				// to backupFiles is still shown, and resetSearch then hides the progress bar.
				restoreSet.getRestoreListUtil().collectRestoreFiles(restoreSet.getMode(), // getCloudRestoreListUtil().searchFiles -> built getRestoreListUtil().collectRestoreFiles (same slots; RestoreSet lists with it alike)
								backupFiles,
								getLookInPath(), "", 0, -1, target, filter, "", backupJob);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				JMainPanel.showTypedMessage(mainController, getSectionColor(), 0, e.getMessage());
			}

			// Whatever was collected is shown, then resetSearch hides the bar; searchStopped is
			// false, so OK becomes enabled.
			setRestoreFiles(backupFiles);
			resetSearch();
		}
	} // startSearch

	/**
	 * Creates and nests every widget: the title and search settings sit at the top of
	 * contentWrapper, and the result table, view combo and paging controls sit below in
	 * jSearchTreePanel. The English texts set here are replaced by updateTexts.
	 */
	private void buildUI()
	{
		this.resultTable = new JIxdariaTable();
		this.jSearchPanel = new javax.swing.JPanel();
		this.contentWrapper = new com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel();
		this.titleLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		this.jSearchContentPanel = new javax.swing.JPanel();
		this.jSearchSettingPanel = new javax.swing.JPanel();
		this.jLookInPanel = new javax.swing.JPanel();
		this.lookInLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		this.jFilePathItemPanel = new javax.swing.JPanel();
		this.lookInPathItem = new com.ixdaria.cloudbacko.uicomponent.JRestoreSearchPathItem(this.mainController, getSectionColor(), this.restoreSet);
		this.searchSubfoldersCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		this.jSearchOptionPanel = new javax.swing.JPanel();
		this.jnSearchOptionPanel = new javax.swing.JPanel();
		this.jwSearchOptionPanel = new javax.swing.JPanel();
		this.patternLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		this.patternField = new com.ixdaria.afc.uicomponent.JIxdariaTextField(true);
		this.jeSearchOptionPanel = new javax.swing.JPanel();
		this.jTypePanel = new javax.swing.JPanel();
		this.typeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		this.typeCombo = new JIxdariaComboBox();
		this.jApplytoPanel = new javax.swing.JPanel();
		this.applyToLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		this.applyToCombo = new JIxdariaComboBox();
		this.matchCaseCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
		this.jcSearchOptionPanel = new javax.swing.JPanel();
		this.jSearchBarPanel = new javax.swing.JPanel();
		this.searchProgressBar = new com.ixdaria.afc.uicomponent.JIxdariaProgressBar();
		this.searchingLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		// Instance initializer of an anonymous subclass, so the button carries its own click
		// listener from construction.
		this.searchButton = new JIxdariaButton()
		{
			{
				// a click on the button starts or stops the search
				addMouseListener(new MouseAdapter()
				{
					@Override
					public void mouseClicked(MouseEvent event)
					{
						toggleSearchBar(event);
					}
				});
			}
		};
		this.jSearchTreePanel = new javax.swing.JPanel();
		this.jTableViewPanel = new javax.swing.JPanel();
		this.resultScrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		this.resultPanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
		this.jExplorerCtrlPanel = new javax.swing.JPanel();
		this.jViewOptionPanel = new javax.swing.JPanel();
		this.viewCombo = new JIxdariaComboBox();
		this.jItemNumCtrlPanel = new javax.swing.JPanel();
		this.itemsPerPageLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		this.itemsPerPageCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		this.jPageCtrlPanel = new javax.swing.JPanel();
		this.jPageNumCtrlPanel = new javax.swing.JPanel();
		this.pageLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		this.pageCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();

		// Placeholder with four columns; onViewChanged sets widths for columns 0 to 3 during
		// initComponents before resultTableModel replaces this model.
		this.resultTable.setModel(new javax.swing.table.DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		this.resultTable.setOpaque(false);

		this.jSearchPanel.setBackground(new java.awt.Color(255, 255, 255));
		this.jSearchPanel.setLayout(new java.awt.GridBagLayout());

		this.contentWrapper.setBorder(BorderFactory.createEmptyBorder(0, 0, 40, 0));
		this.contentWrapper.setLayout(new java.awt.BorderLayout());

		this.titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		this.titleLabel.setText("Search");
		this.contentWrapper.add(this.titleLabel, java.awt.BorderLayout.NORTH);

		this.jSearchContentPanel.setOpaque(false);
		this.jSearchContentPanel.setLayout(new java.awt.BorderLayout());

		this.jSearchSettingPanel.setOpaque(false);
		this.jSearchSettingPanel.setLayout(new java.awt.BorderLayout());

		this.jLookInPanel.setOpaque(false);
		this.jLookInPanel.setLayout(new java.awt.BorderLayout());

		this.lookInLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.lookInLabel.setText("Look in");
		this.jLookInPanel.add(this.lookInLabel, java.awt.BorderLayout.NORTH);

		this.jFilePathItemPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		this.jFilePathItemPanel.setOpaque(false);
		this.jFilePathItemPanel.setLayout(new java.awt.BorderLayout());
		this.jFilePathItemPanel.add(this.lookInPathItem, java.awt.BorderLayout.NORTH);

		this.jLookInPanel.add(this.jFilePathItemPanel, java.awt.BorderLayout.CENTER);

		this.searchSubfoldersCheckBox.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		this.searchSubfoldersCheckBox.setSelected(true);
		this.searchSubfoldersCheckBox.setText("Search sub-folders");
		this.jLookInPanel.add(this.searchSubfoldersCheckBox, java.awt.BorderLayout.SOUTH);

		this.jSearchSettingPanel.add(this.jLookInPanel, java.awt.BorderLayout.NORTH);

		this.jSearchOptionPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		this.jSearchOptionPanel.setOpaque(false);
		this.jSearchOptionPanel.setLayout(new java.awt.BorderLayout());

		this.jnSearchOptionPanel.setOpaque(false);

		java.awt.GridBagLayout jnSearchOptionPanelLayout = new java.awt.GridBagLayout();
		// Columns 0 and 2 hold the pattern block and the options block, with a 5-pixel gap column
		// between them.
		jnSearchOptionPanelLayout.columnWidths = new int[] { 0, 5, 0 };
		jnSearchOptionPanelLayout.rowHeights = new int[] { 0 };
		this.jnSearchOptionPanel.setLayout(jnSearchOptionPanelLayout);

		this.jwSearchOptionPanel.setOpaque(false);
		this.jwSearchOptionPanel.setLayout(new java.awt.BorderLayout());

		this.patternLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		this.patternLabel.setText("Pattern");
		this.jwSearchOptionPanel.add(this.patternLabel, java.awt.BorderLayout.NORTH);
		this.jwSearchOptionPanel.add(this.patternField, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints_jwSearchOptionPanel = new java.awt.GridBagConstraints();
		gridBagConstraints_jwSearchOptionPanel.gridx = 0;
		gridBagConstraints_jwSearchOptionPanel.gridy = 0;
		gridBagConstraints_jwSearchOptionPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints_jwSearchOptionPanel.anchor = java.awt.GridBagConstraints.LINE_START;
		// Only the pattern block takes extra width, so the pattern field stretches and the options
		// keep their size.
		gridBagConstraints_jwSearchOptionPanel.weightx = 1;
		this.jnSearchOptionPanel.add(this.jwSearchOptionPanel, gridBagConstraints_jwSearchOptionPanel);

		this.jeSearchOptionPanel.setOpaque(false);

		java.awt.GridBagLayout jeSearchOptionPanelLayout = new java.awt.GridBagLayout();
		// Type, apply-to and match case sit in columns 0, 2 and 4 with 15-pixel gap columns
		// between them.
		jeSearchOptionPanelLayout.columnWidths = new int[] { 0, 15, 0, 15, 0 };
		jeSearchOptionPanelLayout.rowHeights = new int[] { 0 };
		this.jeSearchOptionPanel.setLayout(jeSearchOptionPanelLayout);

		this.jTypePanel.setOpaque(false);
		this.jTypePanel.setLayout(new java.awt.BorderLayout());

		this.typeLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		this.typeLabel.setText("Type");
		this.jTypePanel.add(this.typeLabel, java.awt.BorderLayout.NORTH);
		this.jTypePanel.add(this.typeCombo, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints_jTypePanel = new java.awt.GridBagConstraints();
		gridBagConstraints_jTypePanel.gridx = 0;
		gridBagConstraints_jTypePanel.gridy = 0;
		gridBagConstraints_jTypePanel.anchor = java.awt.GridBagConstraints.LINE_START;
		this.jeSearchOptionPanel.add(this.jTypePanel, gridBagConstraints_jTypePanel);

		this.jApplytoPanel.setOpaque(false);
		this.jApplytoPanel.setLayout(new java.awt.BorderLayout());

		this.applyToLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		this.applyToLabel.setText("Apply to");
		this.jApplytoPanel.add(this.applyToLabel, java.awt.BorderLayout.NORTH);
		this.jApplytoPanel.add(this.applyToCombo, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints_jApplytoPanel = new java.awt.GridBagConstraints();
		gridBagConstraints_jApplytoPanel.gridx = 2;
		gridBagConstraints_jApplytoPanel.gridy = 0;
		gridBagConstraints_jApplytoPanel.anchor = java.awt.GridBagConstraints.LINE_START;
		this.jeSearchOptionPanel.add(this.jApplytoPanel, gridBagConstraints_jApplytoPanel);

		this.matchCaseCheckBox.setText("Match case");
		java.awt.GridBagConstraints gridBagConstraints_matchCaseCheckBox = new java.awt.GridBagConstraints();
		gridBagConstraints_matchCaseCheckBox.gridx = 4;
		gridBagConstraints_matchCaseCheckBox.gridy = 0;
		// Padding and the bottom anchor line the check box up with the combos rather than their
		// labels.
		gridBagConstraints_matchCaseCheckBox.ipady = 10;
		gridBagConstraints_matchCaseCheckBox.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
		this.jeSearchOptionPanel.add(this.matchCaseCheckBox, gridBagConstraints_matchCaseCheckBox);

		java.awt.GridBagConstraints gridBagConstraints_jeSearchOptionPanel = new java.awt.GridBagConstraints();
		gridBagConstraints_jeSearchOptionPanel.gridx = 2;
		gridBagConstraints_jeSearchOptionPanel.gridy = 0;
		gridBagConstraints_jeSearchOptionPanel.anchor = java.awt.GridBagConstraints.LINE_START;
		this.jnSearchOptionPanel.add(this.jeSearchOptionPanel, gridBagConstraints_jeSearchOptionPanel);

		this.jSearchOptionPanel.add(this.jnSearchOptionPanel, java.awt.BorderLayout.NORTH);

		this.jcSearchOptionPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		this.jcSearchOptionPanel.setOpaque(false);
		this.jcSearchOptionPanel.setLayout(new java.awt.BorderLayout());

		this.jSearchBarPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.jSearchBarPanel.setOpaque(false);
		this.jSearchBarPanel.setLayout(new java.awt.BorderLayout());
		this.jSearchBarPanel.add(this.searchProgressBar, java.awt.BorderLayout.NORTH);

		// Negative top inset pulls the label 2 pixels up against the progress bar.
		this.searchingLabel.setBorder(BorderFactory.createEmptyBorder(-2, 0, 0, 0));
		this.searchingLabel.setText("Searching...");
		this.jSearchBarPanel.add(this.searchingLabel, java.awt.BorderLayout.CENTER);

		// Bar on the left and button in the centre, so the button moves right when the bar becomes
		// visible.
		this.jcSearchOptionPanel.add(this.jSearchBarPanel, java.awt.BorderLayout.WEST);

		this.searchButton.setButtonText("Search");

		this.jcSearchOptionPanel.add(this.searchButton, java.awt.BorderLayout.CENTER);

		this.jSearchOptionPanel.add(this.jcSearchOptionPanel, java.awt.BorderLayout.CENTER);

		this.jSearchSettingPanel.add(this.jSearchOptionPanel, java.awt.BorderLayout.CENTER);

		this.jSearchContentPanel.add(this.jSearchSettingPanel, java.awt.BorderLayout.NORTH);

		this.jSearchTreePanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		this.jSearchTreePanel.setOpaque(false);
		this.jSearchTreePanel.setLayout(new java.awt.BorderLayout());

		this.jTableViewPanel.setOpaque(false);
		this.jTableViewPanel.setLayout(new java.awt.BorderLayout());

		// Line border of the base panel's border colour, 2 pixels wide, around the result area.
		this.resultScrollPane.setBorder(BorderFactory.createLineBorder(borderColor, 2));

		this.resultPanel.setLayout(new java.awt.BorderLayout());
		this.resultScrollPane.setViewportView(this.resultPanel);

		this.jTableViewPanel.add(this.resultScrollPane, java.awt.BorderLayout.CENTER);

		this.jSearchTreePanel.add(this.jTableViewPanel, java.awt.BorderLayout.CENTER);

		this.jExplorerCtrlPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		this.jExplorerCtrlPanel.setOpaque(false);
		this.jExplorerCtrlPanel.setLayout(new java.awt.GridBagLayout());

		this.jViewOptionPanel.setOpaque(false);

		java.awt.GridBagLayout jViewOptionPanelLayout = new java.awt.GridBagLayout();
		jViewOptionPanelLayout.columnWidths = new int[] { 0, 15, 0 };
		jViewOptionPanelLayout.rowHeights = new int[] { 0 };
		this.jViewOptionPanel.setLayout(jViewOptionPanelLayout);

		// Fires on every item event of the view combo, both deselection and selection.
		this.viewCombo.addItemListener(new java.awt.event.ItemListener()
		{
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				onViewChanged(evt);
			}
		});

		java.awt.GridBagConstraints gridBagConstraintsViewCombo = new java.awt.GridBagConstraints();
		gridBagConstraintsViewCombo.gridx = 0;
		gridBagConstraintsViewCombo.gridy = 0;
		gridBagConstraintsViewCombo.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraintsViewCombo.weightx = 1;
		this.jViewOptionPanel.add(this.viewCombo, gridBagConstraintsViewCombo);

		this.jItemNumCtrlPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.jItemNumCtrlPanel.setOpaque(false);
		this.jItemNumCtrlPanel.setLayout(new javax.swing.BoxLayout(this.jItemNumCtrlPanel, javax.swing.BoxLayout.X_AXIS));

		this.itemsPerPageLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		this.itemsPerPageLabel.setText("Items per page");
		this.jItemNumCtrlPanel.add(this.itemsPerPageLabel);

		this.itemsPerPageCombo.addItemListener(new java.awt.event.ItemListener()
		{
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
				{ // skip deselection event
					onPageChanged(evt);
				}
			}
		});
		this.jItemNumCtrlPanel.add(this.itemsPerPageCombo);

		java.awt.GridBagConstraints gridBagConstraintsItemNumCtrlPanel = new java.awt.GridBagConstraints();
		gridBagConstraintsItemNumCtrlPanel.gridx = 2;
		gridBagConstraintsItemNumCtrlPanel.gridy = 0;
		gridBagConstraintsItemNumCtrlPanel.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		this.jViewOptionPanel.add(this.jItemNumCtrlPanel, gridBagConstraintsItemNumCtrlPanel);

		java.awt.GridBagConstraints gridBagConstraints_jViewOptionPanel = new java.awt.GridBagConstraints();
		gridBagConstraints_jViewOptionPanel.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints_jViewOptionPanel.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints_jViewOptionPanel.weightx = 1;
		this.jExplorerCtrlPanel.add(this.jViewOptionPanel, gridBagConstraints_jViewOptionPanel);

		this.jPageCtrlPanel.setOpaque(false);
		this.jPageCtrlPanel.setLayout(new java.awt.BorderLayout());

		this.jPageNumCtrlPanel.setOpaque(false);
		this.jPageNumCtrlPanel.setLayout(new javax.swing.BoxLayout(this.jPageNumCtrlPanel, javax.swing.BoxLayout.X_AXIS));

		this.pageLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		this.pageLabel.setText("Page");
		this.jPageNumCtrlPanel.add(this.pageLabel);
		this.jPageNumCtrlPanel.add(this.pageCombo);

		this.jPageCtrlPanel.add(this.jPageNumCtrlPanel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints jPageCtrlPanelConstraint = new java.awt.GridBagConstraints();
		jPageCtrlPanelConstraint.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
		this.jExplorerCtrlPanel.add(this.jPageCtrlPanel, jPageCtrlPanelConstraint);

		this.jSearchTreePanel.add(this.jExplorerCtrlPanel, java.awt.BorderLayout.SOUTH);

		this.jSearchContentPanel.add(this.jSearchTreePanel, java.awt.BorderLayout.CENTER);

		this.contentWrapper.add(this.jSearchContentPanel, java.awt.BorderLayout.CENTER);

		// The content fills the panel's height and takes all spare space in both directions.
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		this.jSearchPanel.add(this.contentWrapper, gridBagConstraints);

		this.setBackground(new java.awt.Color(255, 255, 255));
		this.setOpaque(false);
	} // buildUI

	private void onViewChanged(java.awt.event.ItemEvent evt)
	{

		// The result panel is emptied before one view is added back in.
		this.resultPanel.removeAll();
		if (this.viewCombo.getSelectedIndex() == 0)
		{ // tree view

		}
		else
		{ // list view
			this.resultPanel.add(this.resultTable);
			this.jSearchTreePanel.add(this.resultTable.getTableHeader(), BorderLayout.NORTH);
			this.resultScrollPane.getViewport().setView(this.resultTable);
			// Widths for name, folder, size and date, in pixels: 250, 250, 40 and 100.
			this.resultTable.getColumnModel().getColumn(0).setPreferredWidth(250);
			this.resultTable.getColumnModel().getColumn(1).setPreferredWidth(250);
			this.resultTable.getColumnModel().getColumn(2).setPreferredWidth(40);
			this.resultTable.getColumnModel().getColumn(3).setPreferredWidth(100);
			this.resultTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// A fresh renderer is set each time the list view is chosen.
			this.resultTable.setCellRenderer(new JRestoreSearchExplorer.RestoreSearchTableCellRenderer());
		}

		// Redraws the panel after its children changed.
		this.updateUI();
	} // onViewChanged

	/**
	 * The event is not read; the current page is always rebuilt from the combos' present values.
	 */
	private void onPageChanged(java.awt.event.ItemEvent evt)
	{
		this.showCurrentPage();
	}

	public void setRestoreListener(SelectionListener restoreListener)
	{
		this.restoreListener = restoreListener;
	}

	/**
	 * The search listener of the file explorer that opens this search (JFileExplorer): it is the
	 * listener told when OK closes the search with a changed selection, i.e. the restore listener.
	 */
	public void addSearchListener(SelectionListener searchListener)
	{
		setRestoreListener(searchListener);
	}

	/**
	 * The item is held by selectionManager until OK applies it to restoreSet.
	 */
	public void selectItem(SelectionItem item)
	{
		selectionManager.select(item);
	}

	/**
	 * Draws every cell left-aligned and gives selectable names a check box icon.
	 */
	static class RestoreSearchTableCellRenderer extends DefaultTableCellRenderer
	{
		public RestoreSearchTableCellRenderer()
		{
			super();
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// DefaultTableCellRenderer renders through itself, a JLabel, so the cast holds.
			JLabel comp = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			comp.setHorizontalAlignment(JLabel.LEFT);

			// selectable entries show a check box at the left edge of the name column
			if (column == 0 && value instanceof ExplorerItem && ((ExplorerItem) value).isSelectable())
			{
				// The look-and-feel check box icon takes the left edge of the cell, the strip that
				// handleMouseClick checks the click against.
				comp.setIcon(UIManager.getIcon("CheckBox.icon"));
				comp.setIconTextGap(4);
			}
			else
			{
				// The one renderer component is reused for every cell, so the icon must be cleared
				// or it would show on cells that should have none.
				comp.setIcon(null);
				comp.setDisabledIcon(null);
				comp.setIconTextGap(0);
			}

			return (comp);
		}
	}

	/**
	 * Protected so subclasses can fill it with their own search types; getTargetType accepts any
	 * BackupSetTypeOption in it.
	 */
	protected com.ixdaria.afc.uicomponent.JIxdariaComboBox applyToCombo;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel applyToLabel;
	private javax.swing.JPanel jApplytoPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollPane resultScrollPane;
	protected javax.swing.JPanel jExplorerCtrlPanel;
	private javax.swing.JPanel jFilePathItemPanel;
	public com.ixdaria.afc.uicomponent.JIxdariaComboBox itemsPerPageCombo;
	private javax.swing.JPanel jItemNumCtrlPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel itemsPerPageLabel;
	private com.ixdaria.afc.uicomponent.table.JIxdariaTable resultTable;
	private javax.swing.JPanel jLookInPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel lookInLabel;
	protected com.ixdaria.afc.uicomponent.JIxdariaCheckBox matchCaseCheckBox;
	/**
	 * getSearchValue returns its typed text as the search pattern.
	 */
	com.ixdaria.afc.uicomponent.JIxdariaTextField patternField;
	protected com.ixdaria.afc.uicomponent.JIxdariaComboBox typeCombo;
	private javax.swing.JPanel jPageCtrlPanel;
	/**
	 * Each item's value is a page number from 1, or -1 for the empty-result placeholder.
	 */
	protected com.ixdaria.afc.uicomponent.JIxdariaComboBox pageCombo;
	private javax.swing.JPanel jPageNumCtrlPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel pageLabel;
	protected com.ixdaria.afc.uicomponent.JIxdariaTextLabel patternLabel;
	private javax.swing.JPanel jSearchBarPanel;
	JIxdariaButton searchButton;
	private javax.swing.JPanel jSearchContentPanel;
	private com.ixdaria.cloudbacko.uicomponent.JRestoreSearchPathItem lookInPathItem;
	private JFixedWidthPanel contentWrapper;
	private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel titleLabel;
	private javax.swing.JPanel jSearchOptionPanel;
	private javax.swing.JPanel jSearchPanel;
	com.ixdaria.afc.uicomponent.JIxdariaProgressBar searchProgressBar;
	private javax.swing.JPanel jSearchSettingPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaCheckBox searchSubfoldersCheckBox;
	private javax.swing.JPanel jSearchTreePanel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel searchingLabel;
	private javax.swing.JPanel jTableViewPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel resultPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel typeLabel;
	private javax.swing.JPanel jTypePanel;
	private com.ixdaria.afc.uicomponent.JIxdariaComboBox viewCombo;
	private javax.swing.JPanel jViewOptionPanel;
	private javax.swing.JPanel jcSearchOptionPanel;
	private javax.swing.JPanel jeSearchOptionPanel;
	private javax.swing.JPanel jnSearchOptionPanel;
	protected javax.swing.JPanel jwSearchOptionPanel;
}

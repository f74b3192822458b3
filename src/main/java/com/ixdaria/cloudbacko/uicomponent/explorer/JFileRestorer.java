package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder; // FilterProfile = CloudFileFilterHolder (the restore filter (pattern, type, target) RestoreOption.getProfile holds)
import com.ixdaria.obx.core.restore.file.RestoreDateEntry;
import com.ixdaria.obx.core.restore.file.RestoreDateList;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreTargetEntry;
import com.ixdaria.obx.core.restore.file.RestoreTargetList;

import java.awt.BorderLayout;
import java.awt.Color;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.TreeNode;

public class JFileRestorer extends JFileExplorer {
	
	protected CloudFileFilterHolder lastProfile = null;
	protected CloudFileFilterHolder selectedProfile = null;
	protected boolean rootView = true;
	protected Object selectedItem = null;
	protected Object selectedTarget = null;
	protected boolean useProfile = false;
	protected boolean initialized = false;
	protected RestoreOption restoreOption = null;
	protected JIxdariaCheckBox rawCheckBox;
	protected boolean cloudRestore = false;
	protected boolean filterSupported = true;
	protected boolean allFilesMode = false;
	protected boolean deleteAll = false;
	protected boolean showDeletedJob = false; // list backup jobs outside retention too (off: only jobs in retention, as before)
	protected boolean restoreEnabled = true; // items may be chosen for restore (default on: as before)
	protected RestorerCallback callback = null; // the hosting panel (JFileRestorerMainPanel) that shows the date/time lists
	protected boolean embedded = false; // inside a host panel (JFileRestorerMainPanel); off for a free-standing restorer
	protected Color folderSectionColor = sectionColor; // colour the restorers give their swapped-in folder tree (follows setSectionColor)
	
	public JFileRestorer(MainController aController, RestoreOption restoreOption) {
		super(aController);
		this.restoreOption = restoreOption;
		setupRestorer();
	}
	
	private void setupRestorer() {
		try {
			createComponents();
			refreshLabels();

			// add listener
			addRestoreListeners();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected JTreeExplorer createFolderTree() {
		return new JFileTreeRestorer(owner, restoreOption);
	}
	
	protected void createComponents() {
		jFolderPanel.remove(folderTree);
		folderTree = createFolderTree();
		folderTree.setBorder(null);
		jFolderPanel.add(folderTree, BorderLayout.CENTER);

		jExplorerOptionPanel.remove(showFilesCheckBox);
		rawCheckBox = new JIxdariaCheckBox();
		rawCheckBox.setBorder(null);
		jExplorerOptionPanel.add(rawCheckBox, BorderLayout.WEST);

		fileTable.setCellRenderer(new FileRestorerTableCellRenderer());

		refreshPageItems();
	}

	@Override
	public void refreshLabels() {
		super.refreshLabels();

		if (rawCheckBox != null) {
			rawCheckBox.setText(Messages.bundle.getMessage("RESTORE_RAW_FILE"));
		}
	}
	
	protected void addRestoreListeners() {
		folderTree.addSelectionListener(treeListener);
		// raw file option listener
		rawCheckBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Ignores programmatic changes made while ready is false, such as the revert in
				// applyRestoreLocation.
				if (!ready) {
					return;
				}

				afterRestore(); // the raw option toggle hook (006 twin: onRawFileToggled); restorers extend it
			}
		});
	}

	/*
	 * Restorer hooks. The restorers (JOracleRestorer, JTiberoDBRestorer, JShadowProtectRestorer) extend
	 * them under the names below; their 006 twins override the same steps of the 006 JFileRestorer:
	 * setShowFiles (activate / onSelectionChanged), reload (onPageActivated / restore),
	 * setRawFileSelected (reset / onStateChanged), onRawFileToggled (afterRestore / onDisplayed),
	 * checkRawRestoreSupported (checkRequirements), refreshTree (updateSelection / hideRestoreToButton),
	 * isRawFileSelected (isRestoreToEnabled). Where two names share a step the one chains to the other,
	 * so either override takes part.
	 */

	/** Shows or hides the file list (006 twin setShowFiles). */
	public void activate(boolean showFiles) {
		setShowFiles(showFiles);
	}

	/** Same step as activate: the file list follows the selection state. */
	public void onSelectionChanged(boolean selected) {
		activate(selected);
	}

	/** Reloads the current page of the file list (006 twin reload = loadPage). */
	public void onPageActivated() throws Exception {
		refreshView();
	}

	/** Same step as onPageActivated: reload the restorer's view. */
	public void restore() throws Exception {
		onPageActivated();
	}

	/** Sets the raw file option (006 twin setRawFileSelected). */
	public void reset(boolean rawSelected) {
		setRawSelected(rawSelected);
	}

	/** Same step as reset(boolean). */
	public void onStateChanged(boolean rawSelected) {
		reset(rawSelected);
	}

	/**
	 * Applies a (re)set raw option to the view: the items checked under the previous mode are dropped
	 * and the file list is shown only in raw mode.
	 */
	protected void resetSelection(boolean rawSelected) {
		updateSelection();
		activate(rawSelected);
	}

	/** Same step as resetSelection. */
	protected void updateControls(boolean rawSelected) {
		resetSelection(rawSelected);
	}

	/** Raw option toggled (006 twin onRawFileToggled): runs onDisplayed, which applies the location. */
	protected void afterRestore() {
		onDisplayed();
	}

	/** Applies the raw / original location after the raw option changed (006 twin onRawFileToggled). */
	protected void onDisplayed() {
		applyRestoreLocation();
	}

	/**
	 * The data must allow a non-raw restore (006 twin checkRawRestoreSupported); restorers add their
	 * own requirements.
	 */
	protected void checkRequirements() throws Exception {
		getRestoreSet().checkBackupJobVersion(); // 006 checkDataNotSupportRawRestoreOnly = checkBackupJobVersion (same raw-only types check)
	}

	/** Drops the tree selection (006 twin refreshTree: treeExplorer.clearSelection()). */
	protected void updateSelection() {
		clearSelection();
	}

	/** Same step as updateSelection (006 twin refreshTree). */
	protected void hideRestoreToButton() {
		updateSelection();
	}

	/** Whether the raw file option is chosen (006 twin isRawFileSelected). */
	protected boolean isRestoreToEnabled() {
		return isRawSelected();
	}

	@Override
	public void setSectionColor(Color sectionColor) {
		super.setSectionColor(sectionColor);
		this.folderSectionColor = sectionColor;
	}

	/** Table model of the file list (rows = the page's ExplorerItems), with the restorer's column names. */
	protected static class FileTableModel extends ListTableModel {
		public FileTableModel(Object[] columnNames) {
			super(columnNames);
		}
	}
	
	/**
	 * Returns the localized "TODAY" text for "current", in any case with surrounding spaces, and
	 * null when the string is not yyyy-MM-dd. Callers drop entries that yield null. A null
	 * argument throws.
	 */
	public static String formatDate(String dateString) {
		if ("current".equals(dateString.trim().toLowerCase())) {
			return Messages.bundle.getMessage("TODAY");
		}

		Date dat = DateUtil.parse(dateString, "yyyy-MM-dd");

		if (dat == null) {
			return null;
		}

		DateFormatSettings dfs = DateTimeFormatProvider.getDateFormat();
		return DateUtil.format(dat, dfs.getPattern(), dfs.getLocale());
	}
	
	/**
	 * "current" is returned unchanged. "24-00-00" parses but is shown as the LATEST label instead
	 * of a time. Unparseable input gives null and the entry is dropped.
	 */
	public static String formatTime(String timeString) {
		if ("current".equals(timeString.trim().toLowerCase())) {
			return timeString;
		}
		else {

			Date dat = DateUtil.parse(timeString, "HH-mm-ss");

			if (dat == null) {
				return null;
			}
			else if ("24-00-00".equals(timeString)) {
				return Messages.bundle.getMessage("LATEST");
			}
			else {
				DateFormatSettings dfs = DateTimeFormatProvider.getTimeFormat();
				return DateUtil.format(dat, dfs.getPattern(), dfs.getLocale());
			}
		}
	}
	
	public void clearSelection() {
		if (folderTree != null) {
			folderTree.clearSelection();
		}
	}
	
	public CloudRestoreSet getRestoreSet() {
		if (!(folderTree instanceof JFileTreeRestorer)) {
			return null;
		}

		return ((JFileTreeRestorer)folderTree).getRestoreSet();
	}
	
	public void setRawOptionVisible(boolean visible) {

		rawCheckBox.setVisible(visible);

		// The option and control panels are rebuilt from scratch: the search view panel goes in
		// the option bar when raw is hidden, and moves to the control panel beside the checkbox
		// when raw is shown.
		jExplorerOptionPanel.removeAll();
		jExplorerCtrlPanel.removeAll();
		jExplorerOptionPanel.add(jPageCtrlPanel, BorderLayout.EAST);

		if (!rawCheckBox.isVisible()) {
			jExplorerOptionPanel.add(jSearchViewOptionPanel, BorderLayout.WEST);
		}
		else {
			jExplorerOptionPanel.add(rawCheckBox, BorderLayout.WEST);
			
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints3.anchor = GridBagConstraints.FIRST_LINE_START;
			gridBagConstraints3.weightx = 1.0;
			jExplorerCtrlPanel.add(jSearchViewOptionPanel, gridBagConstraints3);
		}
	}
	
	public void loadRestoreDates() {
		if (!(folderTree instanceof JFileTreeRestorer)) {
			return;
		}

		((JFileTreeRestorer)folderTree).loadDestination(); // reloadRestoreSet = JTreeRestorer.loadDestination (006 twin loadDateList)

		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null) {
			return;
		}

		// On a lookup failure the message is shown and restoreList stays null, so the date combo
		// falls back to the "-" placeholder.
		RestoreDateList restoreList = null;
		try {
			// getRestoreSet is non-null here because folderTree was checked to be a
			// JFileTreeRestorer above.
			restoreList = getRestoreSet().getRestoreListUtil().getRestoreDateList(showDeletedJob); // getCloudRestoreListUtil = RestoreSet.getRestoreListUtil; its flag = include versions outside retention (the restorer's showDeletedJob)
		}
		catch (Throwable t) {
			JMainPanel.showColoredMessage(
					owner, 
					sectionColor, 
					0, 
					t.getMessage());
		}

		populateDateItems(restoreList);
	}
	
	protected void populateDateItems(Collection restoreList) {
		Vector<OptionItem> dateItems = 
				new Vector<OptionItem>();

		if (restoreList != null && !restoreList.isEmpty()) {
			
			for (Object obj : restoreList) {
				if (!(obj instanceof RestoreDateEntry)) {
					continue;
				}

				String dateVal = ((RestoreDateEntry)obj).getDate();

				if (dateVal == null || "".equals(dateVal)) {
					continue;
				}

				String dateStr = formatDate(dateVal);

				if (dateStr == null || "".equals(dateStr.trim())) {
					continue;
				}
								
				com.ixdaria.afc.BackupSetTypeOption backupSetTypeOption =
						new com.ixdaria.afc.BackupSetTypeOption(dateVal, dateStr);

				dateItems.add(
						new OptionItem(
								backupSetTypeOption,
								((RestoreDateEntry)obj).getDetail()));
			}
		}

		// A single "-" placeholder keeps the combo non-empty. fetchRestoreEntries treats "-" as no
		// date and skips the lookup.
		if (dateItems.isEmpty()) {
			dateItems.add(
					new OptionItem(
							new com.ixdaria.afc.BackupSetTypeOption("-")));
		}

		// ready is cleared while the date list is replaced so selection events from the path field
		// do not trigger loads against a half-set list.
		ready = false;
		if (callback != null) callback.onDatesLoaded(dateItems); // pathField date list -> host panel's date combo (RestorerCallback.onDatesLoaded)
		ready = true;

		if (!isRootView()) {
			loadTargets();
		}
		else {
			selectRoot();
		}
	}
	
	protected List<RestoreTargetEntry> fetchRestoreEntries() {
		RestoreTargetList restoreEntries = null;

		try {
			ProjectInfo aProjectInfo = AppContext.getProjectInfo();
			CloudRestoreSet selectedFiles = 
					getRestoreSet();
			Object otherSelectedItem = selectedItem;

			if (otherSelectedItem instanceof OptionItem) {
				otherSelectedItem = ((OptionItem)otherSelectedItem).getOption();
			}

			if (aProjectInfo != null 
					&& selectedFiles != null
					&& otherSelectedItem instanceof com.ixdaria.afc.BackupSetTypeOption) {

				String selectedDate = ((com.ixdaria.afc.BackupSetTypeOption)otherSelectedItem).getValue();
				// "-" is the placeholder date added when no restore dates exist; querying it would
				// be meaningless.
				if (!"-".equals(selectedDate)) {
					restoreEntries = selectedFiles.getRestoreListUtil().getRestoreTargetList(selectedDate, showDeletedJob);
				}
			}
		}
		catch (Throwable e) {
			JMainPanel.showColoredMessage(
					owner, 
					sectionColor, 
					0, 
					e.getMessage());
		}

		return restoreEntries;
	}
	
	@Override
	public void refreshPageItems() {
		populatePageCombo(1);
	}
	
	/**
	 * Has a side effect: applies the profile in the path field before returning it.
	 */
	public CloudFileFilterHolder getProfileIfUsed() {
		if (useProfile) {
			if (callback != null) callback.onApplyFilter(); // pathField.applyProfile = the host panel's applyFilter (006 twin selectionManager.refresh): pushes its filter in via setSelectedProfile
			return selectedProfile;
		}

		return null;
	}
	
	public void setSelectedProfile(CloudFileFilterHolder profile) {
		selectedProfile = profile;
	}
	
	@Override
	protected ExplorerItem findChildNode(ExplorerItem childNode, ExplorerItem currentNode) {
		for (int i = 0; i < currentNode.getChildCount(); i++) {
			TreeNode obj = currentNode.getChildAt(i);
			if (!(obj instanceof ExplorerItem)) {
				continue;
			}

			ExplorerItem matchNode = 
					(ExplorerItem)obj;
			
			RestoreFile matchFile = 
					(RestoreFile)matchNode.getUserObject();
			RestoreFile nodeFile = 
					(RestoreFile)childNode.getUserObject();

			if (CloudRestoreSet.isSameBackupFile(
					matchFile, 
					nodeFile)) {
				
				return matchNode;
			}
		}

		return null;
	}
	
	protected void populatePageCombo(int selectedPage) {
		// ready stays false while the combo is rebuilt so page selection events fired by
		// removeAllItems and setSelectedIndex are ignored until the model is consistent.
		ready = false;

		int itemsPerPage = getItemsPerPage();	

		int totalSize = 0;
		ArrayList<ExplorerItem> matchedNodes = new ArrayList<ExplorerItem>();

		if (currentNode != null) {
			try {
				CloudRestoreSet selectedFiles = 
						getRestoreSet();
				CloudFileFilterHolder exlProfile = null;

				if (useProfile) {
					exlProfile = getProfileIfUsed();

					// A changed profile is detected by name and path. The selected and deselected
					// lists are cleared and the tree is reset so no file chosen under the old
					// profile stays selected.
					if (lastProfile == null
								|| !lastProfile.getPattern().equals(exlProfile.getPattern())
								|| !lastProfile.getType().equals(exlProfile.getType())) {
						// clear selected and deselected files when the profile changes
						selectedFiles.setSelectedFiles(new ArrayList<RestoreFile>());
						selectedFiles.setExcludedFiles(new ArrayList<RestoreFile>());
						lastProfile = exlProfile;

						// reset tree
						folderTree.resetTree();
					}

					if (callback != null) callback.onFilterApplyEnabled(false); // pathField.setPathEnabled = host panel's setFilterEnabled (filter applied: its Apply is off)
				}

				// currentNode is assumed to be a FileRestoreTreeNode; any other node type fails
				// the cast and is reported through the catch below, leaving totalSize at 0.
				// FileRestoreTreeNode (in no file) = RestoreFileTreeNode: its restore set is the profile
				// field, loadPage(list, page, size, filter) its paged collectChildren (the 006 twin's
				// RestorePageModel.loadRows); the page's children are ExplorerItems (createChild).
				RestoreFileTreeNode exrTreeNode = 
						(RestoreFileTreeNode)currentNode;

				exrTreeNode.profile = selectedFiles;
				totalSize = exrTreeNode.collectChildren(
						(java.util.Collection) matchedNodes,
						selectedPage,
						itemsPerPage,
						exlProfile);
			}
			catch (Throwable e) {
				JMainPanel.showColoredMessage(
					owner, 
					sectionColor, 
					0, 
					e.getMessage());
			}
		}

		pageCombo.removeAllItems();
		if (totalSize == 0) {
			pageCombo.addItem(new ComboItem(0, "-"));
		}
		else {
			String lastPage = "";
			// a negative total means there are more items than counted
			if (totalSize < 0) {
				totalSize = -totalSize;
				lastPage = "+";
				pageCombo.addItem(new ComboItem(-1, Messages.bundle.getMessage("LAST")));
			}

			// Ceiling division: 25 items at 10 per page gives 2 full pages plus a remainder of 5,
			// so 3 pages. itemsPerPage must be non-zero.
			int pageCount = (totalSize / itemsPerPage);
			if (totalSize % itemsPerPage > 0) {
				pageCount += 1;
			}

			String totalPage = Integer.toString(pageCount) + lastPage;
			// Pages are inserted at index 0 counting down, so the combo reads 1..N in order with
			// LAST, if present, after them.
			for (int i = pageCount; i > 0; i--) {
				pageCombo.insertItemAt(
						new ComboItem(i, Integer.toString(i) + " / " + totalPage), 
						0);
			}

			// assign the selected page before view model is set to FileTable
			int pageToSelect = selectedPage < 0 || selectedPage > pageCount? pageCount: selectedPage;
			pageCombo.setSelectedIndex(pageToSelect - 1);
		}

		ready = true;

		// update the file table
		fileTableModel.setNodes(matchedNodes);
	}
	
	@Override
	protected void refreshPageView() {
		populatePageCombo(
			getSelectedPage());
	}
	
	public void setSelectedItem(Object date) {
		selectedItem = date;
	}
	
	/** Set by the host panel (JFileRestorerMainPanel, 006/007 twins too) before it adds the restorer: the restorer sits inside that panel, which carries the date, time and filter controls. */
	public void setEmbedded(boolean embedded) {
		this.embedded = embedded;
	}

	public boolean isEmbedded() {
		return embedded;
	}

	public void setCallback(RestorerCallback callback) {
		this.callback = callback;
	}
	
	public void setSelectedTarget(Object target) {
		selectedTarget = target;
	}
	
	public void loadTargets() {
		Vector<OptionItem> targetItems = 
				new Vector<OptionItem>();

		List<RestoreTargetEntry> restoreEntries = fetchRestoreEntries();

		if (restoreEntries != null && !restoreEntries.isEmpty()) {

			for (RestoreTargetEntry anEntry : restoreEntries) {

				if (anEntry == null) {
					continue;
				}

				String targetPath = anEntry.getPath();

				if (targetPath == null || "".equals(targetPath)) {
					continue;
				}

				String targetDate = 
						formatTime(anEntry.getTime());

				if (targetDate == null || "".equals(targetDate.trim())) {
					continue;
				}

				BackupSetTypeOption backupSetTypeOption = 
						new BackupSetTypeOption(targetPath, targetDate);

				targetItems.add(
						new OptionItem(
								backupSetTypeOption,
								anEntry.getDetail()));
			}
		}

		if (targetItems.isEmpty()) {
			targetItems.add(
					new OptionItem(
							new BackupSetTypeOption("-")));
		}

		// Target selection is applied while ready is false so listeners do not react to the
		// interim list before the restore path is set.
		ready = false;
		if (callback != null) callback.onTimesLoaded(targetItems); // pathField target (time) list -> host panel's time combo (RestorerCallback.onTimesLoaded)
		applyTargetSelection();
		ready = true;
	}
	
	public void applyTargetSelection() {

		Object otherSelectedTarget = selectedTarget;

		if (otherSelectedTarget instanceof OptionItem) {
			otherSelectedTarget = ((OptionItem)otherSelectedTarget).getOption();
		}

		if (otherSelectedTarget instanceof BackupSetTypeOption) {

			String selectedTarget = ((BackupSetTypeOption)otherSelectedTarget).getValue();

			setRestorePath(selectedTarget);
		}
	}
	
	public void setUseProfile(boolean use) {
		useProfile = use && filterSupported; // a restorer without filter support never hands out its profile
	}
	
	/**
	 * Whether this restore may carry a filter profile (JFileRestorerMainPanel turns it off for
	 * miscellaneous/bare-metal restores and for the all-files view unless everything is deleted).
	 */
	public void setFilterSupported(boolean supported) {
		filterSupported = supported;
		if (!supported) {
			useProfile = false;
		}
	}
	
	public boolean isFilterSupported() {
		return filterSupported;
	}
	
	/**
	 * All-files view (JFileRestorerMainPanel's "CHOOSE_FROM_ALL_FILES" choice, 007 twin
	 * isAllFilesMode/setAllFilesMode) instead of the files as of one backup job.
	 */
	public void setAllFilesMode(boolean allFiles) {
		allFilesMode = allFiles;
	}
	
	public boolean isAllFilesMode() {
		return allFilesMode;
	}
	
	/**
	 * "DELETE_ALL_FILES": the whole backup set is the target, so nothing is picked in the tree or
	 * the file table; their controls are disabled while it is on.
	 */
	public void setDeleteAll(boolean all) {
		deleteAll = all;
		setControlsEnabled(!all && restoreEnabled);
	}
	
	public boolean isDeleteAll() {
		return deleteAll;
	}
	
	public boolean isRestoreEnabled() {
		return restoreEnabled;
	}

	/**
	 * Off: no item may be chosen for restore (007 twin: the panel passes isItemRestoreAllowed), so
	 * the tree and file table are disabled as for "DELETE_ALL_FILES".
	 */
	public void setRestoreEnabled(boolean enabled) {
		this.restoreEnabled = enabled;
		setControlsEnabled(enabled && !deleteAll);
	}

	public boolean isShowDeletedJob() {
		return showDeletedJob;
	}
	
	public void setShowDeletedJob(boolean show) {
		showDeletedJob = show;
	}
	
	public void setRootView(boolean root) {
		rootView = root;
	}
	
	public boolean isRootView() {
		return rootView;
	}
	
	public void selectRoot() {
		setRestorePath("");
	}
	
	protected void setRestorePath(String path) {
		if (path == null
				|| !(folderTree instanceof JTreeRestorer)) {
			
			return;
		}

		try {

			((JTreeRestorer)folderTree).restoreBackupJob(path); // loadPath = restoreBackupJob (006 twin selectPath: selectBackupJob(relativePath))
			
			if (callback != null) callback.onUpdate(); // pathField.setPath (006 twin selectionManager.selectDate): tell the host panel the shown path changed

			// If the loaded path holds data that cannot be restored to the original location, raw
			// restore is forced on. The listener then re-runs applyRestoreLocation with the raw
			// option, which skips the check.
			if (rawCheckBox.isVisible() && !rawCheckBox.isSelected()) {
				try {
					checkRawRestoreSupported();
				}
				catch (Exception e) {
					rawCheckBox.setSelected(true);
				}
			}
		}
		catch (Throwable t) {
			JMainPanel.showColoredMessage(
				owner, 
				sectionColor, 
				0, 
				t.getMessage());
		}
	}
	
	public void refreshView() throws Exception {
		updateView();
	}
	
	/**
	 * Redraws the current page of the file list. Restorers extend it (JMSSQLVSSRestorer,
	 * JMSVMRestorer: super.updateView() then hide the file list unless Show files is ticked).
	 */
	protected void updateView() {
		refreshPageView();
	}
	
	/** Whether the user asked for the file list (the explorer's Show files check box). */
	protected boolean isFileListVisible() {
		return showFilesCheckBox.isSelected();
	}
	
	/** Takes the file list off the split pane (as unticking Show files does). */
	protected void hideFileList() {
		setFilePanelVisible(false);
	}
	
	/**
	 * Step run by prepareRestore() before the selection is loaded or applied. A plain file restore
	 * needs nothing more than the loaded restore set; restorers extend it with what their restore
	 * needs (JMSVMRestorer loads the host info, JMSSQLVSSRestorer refuses the raw-only backup mode).
	 */
	protected void prepare() throws Exception {
	}
	
	/** Called by JFileRestorerMainPanel.prepareRestore before it loads all files or applies the target selection. */
	public void prepareRestore() throws Exception {
		prepare();
	}
	
	/**
	 * Replaces each saved file with the instance the tree or the current table page holds, so
	 * later identity checks match displayed nodes. For files, a match on the visible page takes
	 * precedence over the tree lookup.
	 */
	private void resolveRestoreFiles(ArrayList<RestoreFile> restoreFiles) {
		for (int i = 0; i < restoreFiles.size(); i++) {
			RestoreFile bkupFile = restoreFiles.get(i);
			RestoreFile fileToSearch = ((JTreeRestorer)folderTree).findRestoreFile(bkupFile);

			if (bkupFile.isFile()) {
				ArrayList<ExplorerItem> matchedNodes = fileTableModel.getNodes();

				for (int j = 0; j < matchedNodes.size(); j++) {
					Object matchNode = matchedNodes.get(j);
					if (!(matchNode instanceof RestoreFileTreeNode)) {
						continue;
					}

					RestoreFile matchFile = 
							(RestoreFile)((RestoreFileTreeNode)matchNode).getUserObject();
					if (CloudRestoreSet.isSameBackupFile(
							bkupFile, 
							matchFile)) {
						
						fileToSearch = matchFile;
						break;
					}
				}

			}

			// Entries are kept when no match is found, and are not rewritten when the lookup
			// returns the same object.
			if (fileToSearch != null && fileToSearch != bkupFile) {
				restoreFiles.set(i, fileToSearch);
			}
		}
	}
	
	public void loadSelections(CloudRestoreSet rset) {
		if (rset == null) {
			return;
		}
		
		resolveRestoreFiles(rset.getSelectedFiles());
		resolveRestoreFiles(rset.getExcludedFiles());
	}
	
	/**
	 * Null option or set is a programming error and throws RuntimeException. An empty selection is
	 * a user error reported with a localized message.
	 */
	public void checkNotEmpty(RestoreOption aRestoreOption) throws JRestoreWizardPanel.InvalidUserSelectException {
		if (aRestoreOption == null) {
			throw new RuntimeException("[JFileRestorer.checkEmptySelectedSrc] Restore option cannot be null");
		}
		CloudRestoreSet selectedFiles = 
				aRestoreOption.getRestoreSet();
		
		if (selectedFiles == null) {
			throw new RuntimeException("[JFileRestorer.checkEmptySelectedSrc] Restore set cannot be null");
		}

		if (selectedFiles.getSelectedFiles().isEmpty()) {
			// No files were selected.
			throw new JRestoreWizardPanel.InvalidUserSelectException(
					Messages.bundle.getMessage("NO_FILES_WERE_SELECTED_TO_RESTORE"));
		}
	}
	
	public void validateOption(RestoreOption aRestoreOption) throws Exception {
		checkNotEmpty(aRestoreOption);
	}
	
	public boolean isRawSelected() {
		return rawCheckBox.isSelected();
	}
	
	public void setRawSelected(boolean rawSelected) {
		rawCheckBox.setSelected(rawSelected);
	}
	
	/**
	 * Switching away from raw restore is allowed only when the data supports it. On failure the
	 * checkbox is flipped back and the location is left unchanged.
	 */
	protected void applyRestoreLocation() {
		if (restoreOption == null) {
			return;
		}

		boolean isRawSelected = isRawSelected();

		try {
			if (!isRawSelected) {
				checkRawRestoreSupported();
			}

			restoreOption.setLocationType(isRawSelected? RestoreLocation.TYPE.RAW: RestoreLocation.TYPE.ORIGINAL);
			setSearchPanelVisible(isRawSelected);
		}
		catch (Exception e) {
			// Reverting the checkbox would fire itemStateChanged again; clearing ready makes the
			// listener skip it so it does not run applyRestoreLocation a second time.
			ready = false;
			// revert the raw option
			setRawSelected(!isRawSelected);
			ready = true;

			JMainPanel.showColoredMessage(
					owner,
					sectionColor,
					0,
					Messages.bundle.getMessage("ONLY_SUPPORT_RESTORE_TO_RAW", e.getMessage()));
		}
	}
	
	protected void checkRawRestoreSupported() throws Exception {
		checkRequirements(); // the restorers' requirements (JOracleRestorer: tablespace files present)
	}
	
	@Override
	public void setSearchPanelVisible(boolean visible) {
		BackupSet backupSet = restoreOption.getBackupSet();
		// The search panel is shown only in raw mode and only if the backup set supports search.
		jSearchViewOptionPanel.setVisible(visible && backupSet != null && backupSet.isSearchSupported());
	}
	
	protected boolean isCloudRestore() {
		return cloudRestore;
	}
	
	/**
	 * Changing the source reloads the date list immediately, which in turn reloads targets or the
	 * root.
	 */
	protected void setCloudRestore(boolean cloudRestore) {
		this.cloudRestore = cloudRestore;
		loadRestoreDates();
	}
	
	protected void selectPathInTree(String pathToSelect) {
		((JTreeRestorer)folderTree).selectPath(pathToSelect);;
	}
	
	public static class FileRestorerTableCellRenderer extends JFileExplorer$FileExplorerTableCellRenderer {

		@Override
		protected String getTooltipText(ExplorerItem aRootNode) {
			String scannerTip =
					aRootNode != null && aRootNode instanceof RestoreFileTreeNode?
							((RestoreFileTreeNode)aRootNode).getSnapshotDisplay(): ""; // getStatusTip = getSnapshotDisplay (006 twin RestorePageModel.getText; as RestoreTreeCellRenderer)

							if (scannerTip != null && !"".equals(scannerTip.trim())) {
								return scannerTip.trim();
							}

							Object underlyingObj = aRootNode != null? aRootNode.getUserObject(): null;
							if (underlyingObj instanceof RestoreFile) {

								String usrTipVal = "";
								RestoreFile bkupFile = (RestoreFile)underlyingObj;

								if (bkupFile.isFileSystemObject()) {

									usrTipVal = bkupFile.getFileSystemObjectTargetCanonicalPath();
								}

								return JFileTreeExplorer.FileExplorerTreeCellRenderer.buildLabel( // joinNameAndPath = the file explorer's "name -> target" label (as LotusTreeCellRenderer)
										aRootNode.toString(),
										usrTipVal);
							}

							return super.getTooltipText(aRootNode);
		}

		@Override
		protected boolean isNameDisabled(ExplorerItem aNode) {
			boolean isNameDisabled = false;
			boolean isUnavailable = isUnavailable(aNode);

			if (aNode instanceof RestoreTreeNode) {
				isNameDisabled = ((RestoreTreeNode)aNode).isNameDisabled();
			}

			return isNameDisabled || isUnavailable;
		}

		@Override
		protected boolean isCheckDisabled(ExplorerItem aNode) {
			boolean isCheckDisabled = false;
			boolean isUnavailable = isUnavailable(aNode);

			if (aNode instanceof RestoreTreeNode) {
				isCheckDisabled = ((RestoreTreeNode)aNode).isCheckDisabled();
			}

			return isCheckDisabled || isUnavailable;
		}

		@Override
		protected String getSizeText(ExplorerItem aNode) {
			String sizeTxt = "";

			if (aNode instanceof RestoreTreeNode) {
				sizeTxt = ((RestoreTreeNode)aNode).getSizeText();
			}

			return sizeTxt;
		}

		@Override
		protected String getDateModifiedText(ExplorerItem aNode) {
			String dateModified = "";

			if (aNode instanceof RestoreTreeNode) {
				dateModified = ((RestoreTreeNode)aNode).getDateModifiedText();
			}

			return dateModified;
		}
	}

	/** Debug switch: the tree and file table stay enabled whatever delete-all / restore-enabled say. Off: as before. */
	protected boolean alwaysEnable = false;

	/**
	 * Keeps the restorer's tree and file table enabled even where they would be disabled
	 * (setDeleteAll, setRestoreEnabled); off again restores the normal state. No caller sets it but
	 * ProxmoxRestorer, which passes it on only under its debug property.
	 */
	public void setAlwaysEnable(boolean always) {
		alwaysEnable = always;
		setControlsEnabled(restoreEnabled && !deleteAll);
	}

	public boolean isAlwaysEnable() {
		return alwaysEnable;
	}

	@Override
	protected void setControlsEnabled(boolean enabled) {
		super.setControlsEnabled(enabled || alwaysEnable);
	}
}

/*
 * Supplies the MSSQL restore step. It installs a DatabaseRestoreTree, loads one page of tree nodes
 * at a time into a page combo box, and sorts each page by database type priority. It also
 * validates the selection before restore. The shared restore set's selected and excluded files are
 * cleared whenever the active file filter changes. initBackupManager rejects backup sets whose
 * MSSQL backup mode is "1".
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.PageItem;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.MsSqlManager;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.tree.TreeNode;

public class MSSQLRestorePanel extends BaseRestorePanel
{

	public MSSQLRestorePanel(MainController pMainController, RestoreOption pRestoreOption)
	{
		super(pMainController, pRestoreOption);
		rebuildTree();
	}

	private void rebuildTree()
	{
		// Replaces the base panel's tree in the CENTER slot and attaches the shared selection
		// listener to the new tree.
		mainPanel.remove(treeExplorer);
		treeExplorer = new DatabaseRestoreTree(mainController, restoreOption);
		treeExplorer.setBorder(null); // remove also this border in MSSQL restore tree as well
		mainPanel.add(treeExplorer, BorderLayout.CENTER);
		treeExplorer.setSelectionListener(selectionListener);
	}

	// Reloads the given page of child nodes, clearing the selection when the filter changes, and sorts the nodes by type priority
	@Override
	protected void updatePages(int pPageNo)
	{
		// loading stays false while nodes and the combo box are rebuilt, and is set true just
		// before the selection handler receives the new node list.
		loading = false;
		CloudFileFilterHolder filterHolder = null;

		int pageSize = getPageSize();
		int childCount = 0;
		ArrayList<TreeNode> nodeList = new ArrayList<TreeNode>();
		if (rootNode != null)
		{
			try
			{
				CloudRestoreSet cloudRestoreSet = getRestoreSet();
				if (filterHolderEnabled)
				{
					filterHolder = getFilterHolder();
					// A filter counts as new when none has been recorded yet, or when its id or
					// mode differs from the recorded one. In that case selected and excluded files
					// are cleared and the tree is refreshed before the new filter is recorded.
					if (currentFilterHolder == null || !currentFilterHolder.getFilterId().equals(filterHolder.getFilterId()) || !currentFilterHolder.getFilterMode().equals(filterHolder.getFilterMode()))
					{
						cloudRestoreSet.setSelectedFiles(new ArrayList<RestoreFile>());
						cloudRestoreSet.setExcludedFiles(new ArrayList<RestoreFile>());

						currentFilterHolder = filterHolder;
						treeExplorer.refresh();
					}
					// Page navigation is disabled whenever filtering is enabled, whether or not
					// the filter changed.
					pageNavigator.setEnabled(false);
				}

				RestoreFileTreeNode fileRootNode = (RestoreFileTreeNode)rootNode;
				fileRootNode.profile = cloudRestoreSet;
				childCount = fileRootNode.loadChildrenPage(nodeList, pPageNo, pageSize, filterHolder);
			}
			catch (Throwable t)
			{
				// Any error is shown in a dialog and leaves childCount at 0, so the combo box
				// shows only the "-" item.
				MessageDialog.showError(mainController, title, 0, t.getMessage());
			}
		}

		pageComboBox.removeAllItems();
		if (childCount == 0)
			pageComboBox.addItem(new PageItem(0, "-"));
		else
		{
			String indicator = "";
			// A negative count is shown as open-ended. For example, -25 with a page size of 10
			// adds the LAST item first; 25 then gives 3 pages labelled "1 / 3+" to "3 / 3+". Each
			// page is inserted at index 0, so they appear in ascending order ahead of LAST.
			if (childCount < 0)
			{
				indicator = "+";
				childCount = -childCount;
				pageComboBox.addItem(new PageItem(-1, MessageBundle.messages.getMessage("LAST")));
			}
			int totalPages = childCount / pageSize;
			if (childCount % pageSize > 0)
				totalPages += 1;

			String totalPageStr = Integer.toString(totalPages) + indicator;
			for (int i = totalPages; i > 0; i--)
			{
				pageComboBox.insertItemAt(new PageItem(i, Integer.toString(i) + " / " + totalPageStr), 0);
			}
			// A negative page number selects the last numbered page, at index totalPages - 1.
			if (pPageNo < 0)
				pPageNo = totalPages;
			pageComboBox.setSelectedIndex(pPageNo - 1);
		}

		// nodeList is never null here; sorting is skipped for zero or one node.
		if (nodeList != null && nodeList.size() > 1)
		{
			sortNodes(nodeList);
		}
		
		loading = true;
		selectionHandler.updateSelection(nodeList);
	}

	public void sortNodes(ArrayList<TreeNode> list)
	{
		// Orders nodes by ascending priority from MSSQLBackupManager.getExtTypePriority and breaks
		// ties by display name, ignoring case. Any node that is not a DatabaseTreeNode makes the
		// sort throw IllegalArgumentException.
		Collections.sort(list, new Comparator()
		{
			@Override
			public int compare(Object pO1, Object pO2)
			{
				return compareNodes((TreeNode)pO1, (TreeNode)pO2);
			}

			public int compareNodes(TreeNode n1, TreeNode n2)
			{
				// Check instance of database tree
				if (!(n1 instanceof DatabaseTreeNode))
				{
					throw new IllegalArgumentException("[JMSSQLVSSRestorer.sortTableNode] n1 is not instance of JMSSQLVSSTreeRestorer.MSSQLVSSRestorerTreeNode");
				}

				if (!(n2 instanceof DatabaseTreeNode))
				{
					throw new IllegalArgumentException("[JMSSQLVSSRestorer.sortTableNode] n2 is not instance of JMSSQLVSSTreeRestorer.MSSQLVSSRestorerTreeNode");
				}

				DatabaseTreeNode t1 = (DatabaseTreeNode)n1;
				DatabaseTreeNode t2 = (DatabaseTreeNode)n2;

				RestoreFile rf1 = t1.getFile();
				RestoreFile rf2 = t2.getFile();

				String extType1 = rf1.getExtType();
				String extType2 = rf2.getExtType();

				int priority1 = MSSQLBackupManager.getExtTypePriority(extType1, rf1.getName());
				int priority2 = MSSQLBackupManager.getExtTypePriority(extType2, rf2.getName());

				if (priority1 == priority2)
				{
					return rf1.getDisplayName().compareToIgnoreCase(rf2.getDisplayName());
				}
				else
				{
					return priority1 < priority2 ? -1 : 1;
				}
			}

		});
	}

	@Override
	public void validateSelection(RestoreOption pRestoreOption) throws Exception
	{
		super.validateSelection(pRestoreOption);

		// No need to go deep validate when it is raw restore as any selection is ok
		if (pRestoreOption.isRawLocation())
			return;

		CloudRestoreSet rSet = pRestoreOption.getRestoreSet();

		ArrayList<RestoreFile> selectedFileList = rSet.getSortedSelectedFiles();

		// Check to make sure all files/folders are selectable
		for (RestoreFile rf : selectedFileList)
		{
			DatabaseRestoreTree.validateFile(pRestoreOption, rf);
		}

		// Any more than 1 file(database node) selected means invalid because only 1
		// database can be restored into alternate location at a time
		if (pRestoreOption.isAlternateLocation() && selectedFileList.size() > 1)
		{
			throw new InvalidUserSelectException(MessageBundle.messages.getMessage("IN_ALTERNATE_RESTORATION", MessageBundle.messages.getMessage("CAN_ONLY_SELECT_ONE_DB_AT_A_TIME_MSG")));
		}

		// Cannot only restore part of the database if original location, meaning can only entire
		// database node must be selected to perform original location restoration
		if (!selectedFileList.isEmpty() && rSet.isPartiallySelected(selectedFileList.get(0)))
		{
			throw new InvalidUserSelectException(MessageBundle.messages.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", MessageBundle.messages.getMessage("MUST_SELECT_ALL_FILES_OF_DB_NODE_MSG")));
		}
	}

	@Override
	protected void initializeView()
	{
		super.initializeView();

		// refreshTree runs only while isInitialized reports false.
		if (!isInitialized())
		{
			refreshTree();
		}
	}

	@Override
	protected void initBackupManager() throws Exception
	{
		super.initBackupManager();

		BackupSet bSet = restoreOption.getBackupSet();

		// A backup mode of "1" makes this step fail with the
		// MSSQL_ODBC_BACKUP_MODE_ONLY_SUPPORTS_RESTORE_RAW message.
		if ("1".equals(bSet.getMSSQLBackupMode()))
		{
			throw new Exception(MessageBundle.messages.getMessage("MSSQL_ODBC_BACKUP_MODE_ONLY_SUPPORTS_RESTORE_RAW"));
		}

		// The factory result is cast to MsSqlManager, so a backup set that yields another manager
		// type fails here with ClassCastException.
		MsSqlManager bManager = (MsSqlManager)BackupSetFactory.create(bSet);
	}
}

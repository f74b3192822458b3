/*
 * Restore browser for Microsoft SQL Server VSS backups. The constructor replaces the inherited
 * tree panel with a JMSSQLVSSTreeRestorer and connects it to the same selection listener. loadPage
 * asks a RestorePageModel for one page of items, rebuilds the page combo and fills the file table
 * with VSSDatabaseNode rows sorted by ext-type priority and then by name. When a different profile
 * is detected, loadPage clears the restore set's selections so the tree and the table agree.
 * checkRestoreOption and checkRawRestoreSupported run before a restore.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreProfile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class JMSSQLVSSRestorer extends JFileRestorer
{
	public JMSSQLVSSRestorer(UiContext inUiContext, RestoreOption inRestoreOption)
	{
		super(inUiContext, inRestoreOption);
		// The superclass's tree is removed first so that only the VSS tree occupies the CENTER
		// slot. Adding treeListener again lets selections in the new tree still reach the table.
		jFolderPanel.remove(treeRestorer);
		treeRestorer = new JMSSQLVSSTreeRestorer(uiContext, restoreOption);
		treeRestorer.setBorder(null);
		jFolderPanel.add(treeRestorer, BorderLayout.CENTER);
		treeRestorer.addSelectionListener(treeListener);
	}

	protected void loadPage(int inPageNo)
	{
		// Cleared while the combo and item list are rebuilt, and set again just before the table
		// receives the new items.
		updatesEnabled = false;
		int pageSize = getPageSize();
		int itemCount = 0;
		List newItems = new ArrayList();
		if(pageModel != null)
		{
			try
			{


				RestoreSet restoreSet = getRestoreSet();
				RestoreProfile profile = profileEnabled ? getProfile() : null;
				if(profileEnabled)
				{
					// A first profile, or one with a different id or name, empties both selection
					// lists. The tree then reloads its checks from those empty lists.
					if((lastProfile == null) || !lastProfile.getId().equals(profile.getId()) || !lastProfile.getName().equals(profile.getName()))
					{
						restoreSet.setSelectedSrc(new ArrayList());
						restoreSet.setDeselectedSrc(new ArrayList());
						lastProfile = profile;
						//reflect the change to tree restorer
						treeRestorer.reloadSelection();
					}
					selectionManager.setChanged(false);
				}

				RestorePageModel model = (RestorePageModel)pageModel;
				model.restoreSet = restoreSet;
				// countItems fills newItems with the requested page and returns the total. A
				// negative total is treated below as a lower bound and shown with a "+" suffix.
				itemCount = model.countItems(newItems, inPageNo, pageSize, profile);
			}
			catch(Exception e)
			{
				// On failure itemCount stays 0, so the combo shows only "-" and the table is
				// emptied.
				JMainPanel.showColoredMessage(uiContext, sectionColor, Font.PLAIN, e.getMessage());
			}
		}

		pageCombo.removeAllItems();
		if(itemCount == 0)
		{
			pageCombo.addItem(new IntOption(0, "-"));
		}
		else
		{
			String pageCountSuffix = "";
			// Example: -45 with a page size of 20 becomes 45, and the labels read "1 / 3+". The
			// LAST entry, valued -1, stays last because page entries are inserted at index 0.
			if(itemCount < 0)
			{
				itemCount = -itemCount;
				pageCountSuffix = "+";
				pageCombo.addItem(new IntOption(-1, Messages.instance.getMessage("LAST")));
			}
			// Ceiling division: 41 items at 20 per page gives 2, and the remainder of 1 makes it
			// 3.
			int pageCount = itemCount / pageSize;
			if((itemCount % pageSize) > 0)
			{
				pageCount++;
			}
			String pageCountString = pageCount + pageCountSuffix;

			int pageNo = pageCount;
			while(pageNo > 0)
			{
				pageCombo.insertItemAt(new IntOption(pageNo, pageNo + " / " + pageCountString), 0);
				pageNo--;
			}

			// A negative page number, from the LAST entry, selects the final page. The combo index
			// is the page number minus one because page 1 sits at index 0.
			if(inPageNo < 0)
			{
				inPageNo = pageCount;
			}
			int itemIndex = inPageNo - 1;
			
			pageCombo.setSelectedIndex(itemIndex);
		}

		if(newItems.size() > 1)
		{
			// A lower priority value sorts first. Equal priorities fall back to the display name,
			// compared ignoring case.
			Collections.sort(newItems, new Comparator()
			{
				public int compare(Object obj1, Object obj2)
				{
					VSSDatabaseNode item1 = (VSSDatabaseNode)obj1;
					VSSDatabaseNode item2 = (VSSDatabaseNode)obj2;
					RestoreFile file1 = item1.getRestoreFile();
					RestoreFile file2 = item2.getRestoreFile();
					String extType1 = file1.getExtType();
					String extType2 = file2.getExtType();
					int v1 = MSSQLBackupManager.getExtTypePriority(extType1);
					int v2 = MSSQLBackupManager.getExtTypePriority(extType2);
					if(v1 == v2)
					{
						return file1.getDisplayName().compareToIgnoreCase(file2.getDisplayName());
					}

					return (v1 < v2) ? -1 : 1;
				}
			});
		}
		updatesEnabled = true;
		fileTableModel.setItems(newItems);
	}

	public void checkRestoreOption(RestoreOption inRestoreOption) throws Exception
	{
		super.checkRestoreOption(inRestoreOption);

		if(inRestoreOption.isRawFile())
		{
			return;
		}

		RestoreSet restoreSet = inRestoreOption.getRestoreSet();
		List selectedFiles = restoreSet.getSelectedSrc();
		RestoreFile file;
		// Every selected node must be a database node; the first one that is not stops the check
		// with its exception.
		for(Iterator i = selectedFiles.iterator(); i.hasNext();)
		{
			file = (RestoreFile)i.next();
			JMSSQLVSSTreeRestorer.checkFileSelection(inRestoreOption, file);
		}
		if(inRestoreOption.isAlternate() && (selectedFiles.size() > 1))
		{
			throw new RestoreException(Messages.instance.getMessage("IN_ALTERNATE_RESTORATION", Messages.instance.getMessage("CAN_ONLY_SELECT_ONE_DB_AT_A_TIME_MSG")));
		}
		// Only the first selection is checked for being partial, that is, for not having all the
		// files of its node selected.
		file = (RestoreFile)selectedFiles.get(0);
		if(restoreSet.isPartial(file))
		{
			throw new RestoreException(Messages.instance.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.instance.getMessage("MUST_SELECT_ALL_FILES_OF_DB_NODE_MSG")));
		}
	}

	protected void onRawFileToggled()
	{
		super.onRawFileToggled();
		if(!isRawFileSelected())
		{
			// Only turning raw mode off refreshes the tree.
			refreshTree();
		}
	}

	protected void checkRawRestoreSupported() throws Exception
	{
		super.checkRawRestoreSupported();

		BackupSet set = restoreOption.getBackupSet();
		// The returned manager is not used. Its role here is whether the call returns or throws,
		// and any exception propagates to the caller.
		ThemeColors.getBackupManager(set);
	}
}

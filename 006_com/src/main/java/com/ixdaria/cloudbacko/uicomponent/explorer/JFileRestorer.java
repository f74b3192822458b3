/*
 * Provides the restore-side file browser: it replaces the inherited tree with a restore tree, puts
 * a raw-file checkbox in place of the show-files option, and fills the date and time selectors
 * from the restore set's cloud restore lists. loadDateList feeds selectionManager.setDates, then
 * either loadTimeList (using selectedItem) or selectPath; loadTimeList in turn applies
 * selectedVersion through selectPath. loadPage pulls rows for the current folder, optionally
 * filtered by the profile, and rebuilds the page combo. The shared updatesEnabled flag is turned
 * off around every programmatic change to the combos or checkbox so listeners do not react to it.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreProfile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.rset.file.CloudFileItem;
import com.ixdaria.cloudbacko.core.rset.file.CloudFileVersion;
import com.ixdaria.cloudbacko.core.rset.file.CloudRestoreList;
import com.ixdaria.cloudbacko.core.rset.file.RestoreLocation;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.CloudRestoreListUtil;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.tree.TreeNode;

public class JFileRestorer extends JFileExplorer
{
	/**
	 * Remembers the profile used on the last page load, so selections are only cleared when the
	 * profile's name or location changes.
	 */
	protected RestoreProfile lastProfile = null;

	private RestoreProfile profile = null;
	private boolean autoRefresh = true;
	/**
	 * Date ComboItem read by getSelectedRestoreList; a value of "-" means no date is available.
	 */
	private Object selectedItem = null;
	/**
	 * Time ComboItem whose value applySelectedVersion hands to selectPath.
	 */
	private Object selectedVersion = null;
	/**
	 * When false, getProfile returns null and loadPage passes a null profile to loadRows.
	 */
	protected boolean profileEnabled = false;

	protected RestoreOption restoreOption = null;

	private JIxdariaCheckBox rawFileCheckBox; // RESTORE_RAW_FILE

	public JFileRestorer(UiContext uiContext, RestoreOption restoreOption)
	{
		super(uiContext);
		this.restoreOption = restoreOption;

		// initLayout has to run before the item listener is added, because it creates
		// rawFileCheckBox; any exception is only printed, so construction still completes.
		try
		{
			initLayout();

			updateTexts();

			treeExplorer.addSelectionListener(treeListener);

			rawFileCheckBox.addItemListener(new ItemListener()
			{
				public final void itemStateChanged(ItemEvent e)
				{
					// Skips changes made by code, such as the revert in onRawFileToggled, so they
					// do not start another toggle check.
					if (!updatesEnabled)
						return;

					onRawFileToggled();
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected void initLayout()
	{
		// The old tree is removed before the restore tree is added, so the folder panel's center
		// holds a single component.
		jFolderPanel.remove(treeExplorer);
		treeExplorer = new JFileTreeRestorer(uiContext, restoreOption);
		treeExplorer.setBorder(null);
		jFolderPanel.add(treeExplorer, BorderLayout.CENTER);

		// The raw-file checkbox takes the WEST slot that the show-files checkbox occupied.
		jExplorerOptionPanel.remove(showFilesCheckBox);

		rawFileCheckBox = new JIxdariaCheckBox();
		rawFileCheckBox.setBorder(null);
		jExplorerOptionPanel.add(rawFileCheckBox, BorderLayout.WEST);

		fileTable.setCellRenderer(new FileRestorerTableCellRenderer());

		// Loads page 1; with no current folder this leaves only the "-" page entry and an empty
		// table.
		updatePageList();
	}
	
	public void updateTexts()
	{
		super.updateTexts();

		// The null check covers calls made before initLayout has created the checkbox.
		if (rawFileCheckBox != null)
			rawFileCheckBox.setText(Messages.bundle.getMessage("RESTORE_RAW_FILE"));
	}

	public final void refreshTree()
	{
		if (treeExplorer != null)
			treeExplorer.clearSelection();
	}

	public final RestoreSet getRestoreSet()
	{
		// Returns null when the tree is not a restore tree, so callers must handle a missing
		// restore set.
		if (!(treeExplorer instanceof JFileTreeRestorer))
			return null;

		return ((JFileTreeRestorer) treeExplorer).getRestoreSet();
	}

	public final void layoutOptions(boolean isRaw)
	{
		// The visibility set here is what the branch below tests, so that branch follows isRaw.
		rawFileCheckBox.setVisible(isRaw);

		jExplorerOptionPanel.removeAll();
		jExplorerCtrlPanel.removeAll();

		// Page controls
		jExplorerOptionPanel.add(jPageCtrlPanel, BorderLayout.EAST);

		if (!rawFileCheckBox.isVisible())
		{
			// Non-raw layout puts the search options in the option panel beside the page controls.
			jExplorerOptionPanel.add(jSearchViewOptionPanel, BorderLayout.WEST);
		}
		else
		{
			jExplorerOptionPanel.add(rawFileCheckBox, BorderLayout.WEST);

			// Raw layout moves the search options to the control panel, filling vertically and
			// taking all spare width, because the checkbox now uses the WEST slot.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.VERTICAL;
			gbc.anchor = GridBagConstraints.FIRST_LINE_START;
			gbc.weightx = 1;
			jExplorerCtrlPanel.add(jSearchViewOptionPanel, gbc);
		}
	}

	public final void loadDateList()
	{
		if (!(treeExplorer instanceof JFileTreeRestorer))
			return;

		((JFileTreeRestorer) treeExplorer).loadDestination();

		ProjectInfo pi = AppContext.getProjectInfo();
		if (pi == null)
			return;

		// Any failure, including a null restore set, is shown as a message and leaves c null, so
		// the combo falls back to the "-" placeholder.
		Collection c = null;
		try
		{
			RestoreSet rsetUc = getRestoreSet();
			CloudRestoreListUtil util = rsetUc.getCloudRestoreListUtil();
			c = util.getCloudFileItems();
		}
		catch (Throwable t)
		{
			JMainPanel.showColoredMessage(uiContext, sectionColor, 0, t.getMessage());
		}

		Vector date = new Vector();
		if (c != null && !c.isEmpty())
		{
			for (Object object : c) {
				if (!(object instanceof CloudFileItem))
					continue;
	
				String dir = ((CloudFileItem) object).getDate();
				if (dir == null || "".equals(dir))
					continue;
	
				String s;

				// A "current" folder is labelled TODAY, while its raw value is kept as the combo
				// value.
				if ("current".equals(dir.trim().toLowerCase()))
					s = Messages.bundle.getMessage("TODAY");
				else
				{
					// Values that do not parse as yyyy-MM-dd return null and are skipped.
					Date d = DateUtil.parseDate(dir, "yyyy-MM-dd");
					if (d == null)
						continue;

					s = DateUtil.formatDate(d, ThemeColors.getDatePattern(), Locale.getDefault());
				}

				if (s == null || "".equals(s.trim()))
					continue;

				// The raw folder value is stored as the combo value because getSelectedRestoreList
				// passes it to getRestoreList.
				date.add(new ComboItem(dir, s));
			}
		}

		// Keeps the combo non-empty; "-" is the value getSelectedRestoreList treats as no date.
		if (date.isEmpty())
			date.add(new ComboItem("-"));

		updatesEnabled = false;
		selectionManager.setDates(date);
		updatesEnabled = true;

		// With auto refresh off, the time list is rebuilt for the chosen date; with it on, the
		// tree goes back to the root path "".
		if (!autoRefresh)
			loadTimeList();
		else
		{
			selectPath("");
		}
	}

	private Collection getSelectedRestoreList()
	{
		// Returns null when there is no project info, no restore set, no date ComboItem, or the
		// date is the "-" placeholder; errors are reported and also yield null.
		CloudRestoreList list = null;

		try
		{
			ProjectInfo pi = AppContext.getProjectInfo();

			RestoreSet rsetUc = getRestoreSet();
			Object dir = selectedItem;
			if ((pi == null || rsetUc == null || !(dir instanceof ComboItem)))
				return null;

			String date = ((ComboItem) dir).getValue();

			if (!"-".equals(date))
			{
				CloudRestoreListUtil util = rsetUc.getCloudRestoreListUtil();

				list = util.getRestoreList(date);
			}
		}
		catch (Throwable t)
		{
			JMainPanel.showColoredMessage(uiContext, sectionColor, 0, t.getMessage());
		}

		return list;
	}

	public void updatePageList()
	{
		loadPage(1);
	}

	/**
	 * Each call refreshes the selection manager before returning the profile, and loadPage reaches
	 * this once per page load when profiles are enabled.
	 */
	public final RestoreProfile getProfile()
	{
		if (profileEnabled)
		{
			selectionManager.refresh();
			return profile;
		}
		else
			return null;
	}

	public final void setProfile(RestoreProfile rp)
	{
		profile = rp;
	}

	/**
	 * Linear scan of the parent's children, comparing RestoreFile user objects with
	 * RestoreSet.isSameBackupFile; both nodes must hold RestoreFile user objects.
	 */
	protected final ExplorerItem findMatchingChild(ExplorerItem fn, ExplorerItem parent)
	{
		ExplorerItem child;

		for (int i = 0; i < parent.getChildCount(); i++)
		{
			TreeNode node = parent.getChildAt(i);
			if (node instanceof ExplorerItem)
			{
				child = (ExplorerItem) node;
				if (RestoreSet.isSameBackupFile(((RestoreFile) child.getUserObject()), ((RestoreFile) fn.getUserObject())))
					return child;
			}
		}

		return null;
	}

	protected void loadPage(int index)
	{
		updatesEnabled = false;

		int rowsPerPage = getPageSize();

		int totalRows = 0;
		ArrayList rows = new ArrayList();
		if (currentFolder != null)
		{
			try
			{
				RestoreSet rsetUc = getRestoreSet();
				RestoreProfile rp = null;

				if (profileEnabled)
				{
					rp = getProfile();

					// Switching to a different profile empties the selected and deselected source
					// lists and repaints the tree, so old check marks are not carried over.
					if (lastProfile == null
							|| !lastProfile.getName().equals(rp.getName())
							|| !lastProfile.getLocation().equals(rp.getLocation()))
					{
						rsetUc.setSelectedSrc(new ArrayList());
						rsetUc.setDeselectedSrc(new ArrayList());

						lastProfile = rp;

						treeExplorer.repaintTree();
					}

					// The selection manager is disabled while the profile is driving the listing.
					selectionManager.setEnabled(false);
				}

				((RestorePageModel) currentFolder).restoreSet = rsetUc;
				totalRows = ((RestorePageModel) currentFolder).loadRows(rows, index, rowsPerPage, rp);
			}
			catch (Exception e)
			{
				JMainPanel.showColoredMessage(uiContext, this.sectionColor, 0, e.getMessage());
			}
		}

		pageCombo.removeAllItems();
		if (totalRows == 0)
			pageCombo.addItem(new IntOption(0, "-"));
		else
		{
			// a negative total means the row count is only a lower bound
			String approx = "";
			if (totalRows < 0)
			{
				totalRows = -totalRows;
				approx = "+";
				pageCombo.addItem(new IntOption(-1, Messages.bundle.getMessage("LAST")));
			}

			// Ceiling division, e.g. 45 rows at 20 per page gives 2 with remainder 5, so max is 3;
			// a total of -45 gives labels "1 / 3+" to "3 / 3+" followed by LAST.
			int max = totalRows / rowsPerPage;
			if (totalRows % rowsPerPage > 0)
				max++;
			String maxs = Integer.toString(max) + approx;

			// Inserting each page at index 0 while counting down leaves the pages in ascending
			// order, ahead of any LAST entry already added.
			for (int i = max; i > 0; i--)
			{
				String s = Integer.toString(i) + " / " + maxs;
				pageCombo.insertItemAt(new IntOption(i, s), 0);
			}

			// A negative index (LAST uses -1) or one past the end selects the final page.
			if (index < 0 || index > max)
				index = max;
			pageCombo.setSelectedIndex(index - 1);
		}

		updatesEnabled = true;

		// The table is filled only after the page combo has been rebuilt and updates are enabled
		// again.
		fileTableModel.setItems(rows);
	}

	protected final void loadPage()
	{
		loadPage(getPageNumber());
	}

	public final void setSelectedItem(Object o /* ComboItem, date */)
	{
		selectedItem = o;
	}

	public final void setSelectedVersion(Object o /* ComboItem, time */)
	{
		selectedVersion = o;
	}

	public final void loadTimeList()
	{
		// Each ComboItem pairs the version string, used as the value, with a formatted time as the
		// label.
		Vector time = new Vector();

		Collection c = getSelectedRestoreList();
		if (c != null && !c.isEmpty())
		{
			for (Object object : c) {
				if (!(object instanceof CloudFileVersion))
					continue;
	
				String hms = ((CloudFileVersion) object).getVersion();
				if (hms == null || "".equals(hms))
					continue;

				String s = ((CloudFileVersion) object).getTime();
	
				// A "current" time is shown as its raw text; any other time must parse as HH-mm-ss
				// or it is skipped.
				if (!"current".equals(s.trim().toLowerCase()))
				{
					Date d = DateUtil.parseDate(s, "HH-mm-ss");
					if (d == null)
						continue;

					// The "24-00-00" entry is labelled LATEST instead of a formatted time.
					if ("24-00-00".equals(s))
						s = Messages.bundle.getMessage("LATEST");
					else
						s = DateUtil.formatDate(d, ThemeColors.getTimePattern(), Locale.getDefault());
				}

				if (s == null || "".equals(s.trim()))
					continue;

				time.add(new ComboItem(hms, s));
			}
		}

		if (time.isEmpty())
			time.add(new ComboItem("-"));

		// setTimes and applying the stored version both run with updates disabled, so neither one
		// fires selection handlers.
		updatesEnabled = false;
		selectionManager.setTimes(time);
		applySelectedVersion();
		updatesEnabled = true;
	}

	public final void applySelectedVersion()
	{
		Object selectedItem = selectedVersion;
		if (selectedItem instanceof ComboItem)
			selectPath(((ComboItem) selectedItem).getValue());
	}

	public final void setProfileEnabled(boolean enable)
	{
		profileEnabled = enable;
	}

	public final void setAutoRefresh(boolean enable)
	{
		autoRefresh = enable;
	}

	public final boolean isAutoRefresh()
	{
		return autoRefresh;
	}

	public final void resetTarget()
	{
		selectPath("");
	}

	/**
	 * Selects the backup job in the tree and the matching date. If the checkbox is visible but
	 * unticked and the data does not support non-raw restore, the checkbox is ticked with updates
	 * enabled, so the listener runs onRawFileToggled with selected true and the location becomes
	 * RAW.
	 */
	private void selectPath(String relativePath)
	{
		if (relativePath == null || !(treeExplorer instanceof JTreeRestorer))
			return;
		
		try
		{
			((JTreeRestorer) treeExplorer).selectBackupJob(relativePath);

			selectionManager.selectDate(relativePath);

			if (!rawFileCheckBox.isVisible() || rawFileCheckBox.isSelected())
				return;

			try
			{
				checkRawRestoreSupported();
			}
			catch (Exception e1)
			{
				// fall back to the raw file view
				rawFileCheckBox.setSelected(true);
				return;
			}
		}
		catch (Throwable t)
		{
			JMainPanel.showColoredMessage(uiContext, sectionColor, 0, t.getMessage());
		}
	}

	public void reload() throws Exception
	{
		loadPage();
	}

	/**
	 * Replaces each list entry with the matching object from the tree. For files, a matching row
	 * on the current table page takes precedence, so the lists reference the objects actually
	 * shown. Entries are only replaced when a different instance is found.
	 */
	private void resolveFiles(ArrayList<RestoreFile> list)
	{
		RestoreFile f1, f2;
		for (int i = 0; i < list.size(); i++)
		{
			f1 = list.get(i);
			f2 = ((JTreeRestorer) treeExplorer).findRestoreFile(f1); // file may not exist

			if (f1.isFile())
			{
				ArrayList fileList = fileTableModel.getItems();

				Object o;
				for (int j = 0; j < fileList.size(); j++)
				{
					o = fileList.get(j);
					if (o instanceof RestorePageModel)
					{
						RestoreFile candidate = (RestoreFile) ((RestorePageModel) o).getUserObject();
						if (RestoreSet.isSameBackupFile(f1, candidate))
						{
							f2 = candidate;
							break;
						}
					}
				}
			}

			if (f2 != null && f2 != f1)
			{
				list.set(i, f2);
			}
		}
	}

	/**
	 * A null restore set is ignored; otherwise both the selected and the deselected lists are
	 * resolved.
	 */
	public final void applySelection(RestoreSet rs)
	{
		if (rs == null)
			return;

		resolveFiles(rs.getSelectedSrc());
		resolveFiles(rs.getDeselectedSrc());
	}

	/**
	 * A null option or restore set is a programming error and raises RuntimeException; an empty
	 * selection raises RestoreException with a localized message for the user.
	 */
	public static void checkEmptySelectedSrc(RestoreOption ro) throws RestoreException
	{
		if (ro == null)
			throw new RuntimeException("[JFileRestorer.checkEmptySelectedSrc] Restore option cannot be null");

		RestoreSet rs = ro.getRestoreSet();
		if (rs == null)
			throw new RuntimeException("[JFileRestorer.checkEmptySelectedSrc] Restore set cannot be null");

		ArrayList backupFileList = rs.getSelectedSrc();
		if (backupFileList.isEmpty())
		{
			String msg = Messages.bundle.getMessage("NO_FILES_WERE_SELECTED_TO_RESTORE");
			throw new RestoreException(msg);
		}
	}

	public void checkRestoreOption(RestoreOption ro) throws Exception
	{
		// check the restore file has any selected item, if none, throw exception
		checkEmptySelectedSrc(ro);
	}

	/**
	 * @return True if raw file is selected.
	 */
	public final boolean isRawFileSelected()
	{
		return rawFileCheckBox.isSelected();
	}

	/**
	 * Sets if the raw file is selected.<br/>
	 * <br/>
	 * See Also :<br/>
	 * {@link #isRawFileSelected() isRawFileSelected()}<br/>
	 * 
	 * @param selected True for selected, false otherwise.
	 */
	public void setRawFileSelected(boolean selected)
	{
		rawFileCheckBox.setSelected(selected);
	}


	/**
	 * Unticking requires checkRawRestoreSupported to pass. On failure the checkbox is flipped back
	 * with updates disabled, so the listener does not run again, and the reason is shown.
	 */
	protected void onRawFileToggled()
	{
		if (restoreOption == null)
			return;

		boolean selected = rawFileCheckBox.isSelected();
		try
		{
			if (!selected)
			{
				checkRawRestoreSupported();
			}
			
			// The restore location changes only after the check has passed, so a refused toggle
			// leaves it untouched.
			RestoreLocation loc = selected ? RestoreLocation.RAW : RestoreLocation.NON_RAW;
			restoreOption.setRestoreLocation(loc);

			setSearchVisible(selected);
		}
		catch(Exception e)
		{
			updatesEnabled = false;
			setRawFileSelected(!selected);
			updatesEnabled = true;
			String msg = Messages.bundle.getMessage("ONLY_SUPPORT_RESTORE_TO_RAW", e.getMessage());
			JMainPanel.showColoredMessage(uiContext, this.sectionColor, 0, msg);
		}
	}

	/**
	 * Throws when the restore set's data can only be restored raw; a missing restore set also ends
	 * up as an exception here.
	 */
	protected void checkRawRestoreSupported() throws Exception
	{
		RestoreSet rs = getRestoreSet();
		rs.checkDataNotSupportRawRestoreOnly();
	}

	public final void setSearchVisible(boolean isVisible)
	{
		// Search is shown only for raw restore, with a backup set whose type and application
		// version support search.
		BackupSet bSet = restoreOption.getBackupSet();
		jSearchViewOptionPanel.setVisible(isVisible // only show in raw data restore
				&& bSet != null // backup set not null
				&& BackupSet.isSearchSupported(bSet.getType(), bSet.getApplicationVersion()));
	}

	protected static class FileRestorerTableCellRenderer extends FileExplorerTableCellRenderer
	{
		/**
		 * Uses the page model's trimmed text when it is non-blank. Otherwise a RestoreFile label
		 * is built, including the target canonical path for file-system objects, and anything else
		 * falls back to the superclass label.
		 */
		protected final String getLabel(ExplorerItem node)
		{
			String s;

			s = "";
			if (node != null && node instanceof RestorePageModel)
				s = ((RestorePageModel) node).getText();

			if (s != null && !"".equals(s.trim()))
				return s.trim();

			Object o = null;
			if (node != null)
				o = node.getUserObject();

			if (o != null && o instanceof RestoreFile)
			{
				RestoreFile f = (RestoreFile) o;

				String targetFullPath = "";
				if (f.isFileSystemObject())
					targetFullPath = f.getFileSystemObjectTargetCanonicalPath();

				return buildLabel(node.toString(), targetFullPath);
			}

			return super.getLabel(node);
		}

		protected final boolean isItemDisabled(ExplorerItem node)
		{
			// A node is disabled when it is flagged disabled or when isItemUnavailable reports it.
			boolean b1 = false;

			boolean b2 = isItemUnavailable(node);

			if (node instanceof RestoreTreeNode)
				b1 = ((RestoreTreeNode) node).isDisabled();

			return (b1 || b2);
		}

		protected final boolean isItemHidden(ExplorerItem node)
		{
			// Hidden follows the same rule, using the node's hidden flag together with
			// isItemUnavailable.
			boolean b1 = false;

			boolean b2 = isItemUnavailable(node);

			if (node instanceof RestoreTreeNode)
				b1 = ((RestoreTreeNode) node).isHidden();

			return (b1 || b2);
		}

		protected String getSizeText(ExplorerItem node)
		{
			// Nodes that are not restore tree nodes show an empty size, and the date text below
			// follows the same rule.
			String s = "";
			
			if (node instanceof RestoreTreeNode)
				s = ((RestoreTreeNode) node).getSizeText();
			
			return s;
		}
		
		protected final String getDateText(ExplorerItem node)
		{
			String s = "";

			if (node instanceof RestoreTreeNode)
				s = ((RestoreTreeNode) node).getDateText();

			return s;
		}
	}
}

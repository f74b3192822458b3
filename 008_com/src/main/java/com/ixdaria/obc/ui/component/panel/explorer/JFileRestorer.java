package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.FileSearcher;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.RestoreFilter;
import com.ixdaria.obc.ItemList;
import com.ixdaria.obc.SnapshotDate;
import com.ixdaria.obc.SnapshotTime;
import com.ixdaria.obc.SnapshotFileList;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.component.panel.JRestoreFilterPanel;
import com.ixdaria.obc.ui.window.JBasicConfirmDialog;
import com.ixdaria.obc.ui.window.JRestoreDeleteFileProgressDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.tree.TreeNode;

/**
 * Explorer panel for restore: adds as-of date/time snapshot selection, a restore filter panel and
 * a delete action on top of the base file explorer.
 */
public class JFileRestorer extends JFileExplorer
{
	// static objects
	private static final Icon showOptionsButtonIcon = new ImageIcon(
		JFileRestorer.class.getResource("/images/ico-b_plus.png"));
	private static final Icon hideOptionsButtonIcon = new ImageIcon(
		JFileRestorer.class.getResource("/images/ico-b_minus.png"));
	private static final Icon deleteButtonIcon = new ImageIcon(
		JFileRestorer.class.getResource("/images/ico-b_remove.png"));

	/**
	 * Filter used by the last page load; when the pattern or type differs from it, loadPage clears
	 * the selected and deselected items.
	 */
	protected RestoreFilter lastFilter = null;

	// listeners
	protected RestorerEvent restorerEvent = new RestorerEvent();

	/**
	 * Passed to the tree as its selectable flag; true by default, so tree items start out
	 * selectable.
	 */
	protected boolean includeAll = true;

	/* ui components */
	// jJobCtrlPanel
	JPanel jJobCtrlPanel = new JPanel();
	JRestoreFilterPanel jFilterPanel = new JRestoreFilterPanel();
	FlowLayout jJobCtrlFlowLayout = new FlowLayout(FlowLayout.LEFT, 8, 0);
	JIxdariaRadioButtonPanel jAsOfTimeRadioButton = new JIxdariaRadioButtonPanel(
		com.ixdaria.obc.ui.Messages.messages.getMessage("SHOW_FILES_AFTER_JOB") + " :");
	JIxdariaComboBox jAsOfTimeComboBox = new JIxdariaComboBox();
	Component jobSpace = Box.createHorizontalStrut(12);
	JIxdariaRadioButtonPanel jAllTimeRadioButton = new JIxdariaRadioButtonPanel(
		com.ixdaria.obc.ui.Messages.messages.getMessage("SHOW_ALL_FILES"));
	ButtonGroup jobButtonGroup = new ButtonGroup();

	// jAsOfTimePanel
	JPanel jAsOfTimePanel = new JPanel();
	FlowLayout jAsOfTimeFlowLayout = new FlowLayout(FlowLayout.LEFT, 8, 0);
	JIxdariaComboBox jAsOfDateComboBox = new JIxdariaComboBox();

	// jTopPanel
	JPanel jTopPanel = new JPanel();
	BorderLayout jTopBorderLayout = new BorderLayout();
	JPanel jTopJobCtrlPanel = new JPanel();
	BorderLayout jTopJobCtrlBorderLayout = new BorderLayout();

	// jDeletePanel;
	JPanel jDeletePanel = new JPanel();
	FlowLayout jDeleteFlowLayout = new FlowLayout();
	protected JTextIconButton jDeleteButton = new JTextIconButton(
		com.ixdaria.obc.ui.Messages.messages.getMessage("DELETE"), deleteButtonIcon)
	{
		public void handleMouse(MouseEvent thisMouseEvent)
		{
			deleteSelectedFiles();
		}
	};

	protected JTextIconButton jFilterButton = new JTextIconButton(
		com.ixdaria.obc.ui.Messages.messages.getMessage("FILTER"), showOptionsButtonIcon)
	{
		public void handleMouse(MouseEvent thisMouseEvent)
		{
			toggleFilterPanel();
		}
	};

	/**
	 * Creates a new instance of <code>JFileRestorer</code>.  
	 */
	public JFileRestorer()
	{
		// The constructor catches and prints any setup failure, so a failed step leaves the panel
		// partly built instead of throwing to the caller.
		try
		{
			this.configureComponents();
			// Must run after configureComponents, because buildLayout reads the visibility of
			// panels built there.
			this.initComponents();
			// Must run after initComponents, because the tree listener is attached to the restorer
			// tree that initComponents puts in place of the base tree.
			this.initListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Configure the components.
	 */
	private void configureComponents()
	{
		// jJobCtrlPanel
		jJobCtrlPanel.setLayout(jJobCtrlFlowLayout);
		jJobCtrlFlowLayout.setAlignment(FlowLayout.LEFT);
		// The negative horizontal insets offset the 8 pixel FlowLayout gap, so the first control
		// lines up with the panel edge.
		jJobCtrlPanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jJobCtrlPanel.setOpaque(false);

		// jAsOfTimePanel
		jAsOfTimePanel.setLayout(jAsOfTimeFlowLayout);
		jAsOfTimeFlowLayout.setAlignment(FlowLayout.LEFT);
		jAsOfTimePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jAsOfTimePanel.setOpaque(false);
		// As-of-time is the default mode; only this radio starts selected.
		jAsOfTimeRadioButton.setSelected(true);

		// jTopPanel
		jTopPanel.setLayout(jTopBorderLayout);
		jTopJobCtrlPanel.setLayout(jTopJobCtrlBorderLayout);

		// jDeletePanel
		jDeletePanel.setLayout(jDeleteFlowLayout);

		// jTopJobCtrlPanel, jTopPanel
		jTopJobCtrlPanel.setOpaque(false);
		jTopPanel.setOpaque(false);
		jDeletePanel.setOpaque(false);
		// The negative insets offset the 4 pixel horizontal gap set below.
		jDeletePanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
		jDeleteFlowLayout.setAlignment(FlowLayout.LEFT);
		jDeleteFlowLayout.setHgap(4);
		jDeleteFlowLayout.setVgap(0);

		// Build the panels
		jJobCtrlPanel.add(jAsOfTimePanel); // place the leading time panel
		jAsOfTimePanel.add(jAsOfTimeRadioButton);
		jAsOfTimePanel.add(jAsOfDateComboBox);
		jAsOfTimePanel.add(jAsOfTimeComboBox);
		jAsOfTimePanel.add(jobSpace);
		jJobCtrlPanel.add(jAllTimeRadioButton);

		// The group holds the inner radio buttons, not the wrapper panels, so only one of the two
		// modes can be selected.
		jobButtonGroup.add(jAsOfTimeRadioButton.getRadioButton());
		jobButtonGroup.add(jAllTimeRadioButton.getRadioButton());

		jTopPanel.add(jTopJobCtrlPanel, BorderLayout.NORTH);
		jTopPanel.add(jFilterPanel, BorderLayout.SOUTH);
		jTopJobCtrlPanel.add(jJobCtrlPanel, BorderLayout.WEST);
		jTopJobCtrlPanel.add(jFilterButton, BorderLayout.EAST);
		jDeletePanel.add(jDeleteButton);

		jExplorerCtrlPanel.add(jDeletePanel, BorderLayout.WEST);
	}

	/**
	 * Initialize the components.
	 */
	private void initComponents()
	{
		add(jTopPanel, BorderLayout.NORTH);
		jFilterPanel.setVisible(false);

		buildLayout();

		// The base tree is swapped for a restorer tree; any code that kept the old
		// jFolderTreeExplorer reference still points at the removed tree.
		jFolderPanel.remove(jFolderTreeExplorer);
		jFolderTreeExplorer = new JFileTreeRestorer();

		// remove the border and add to the view
		jFolderTreeExplorer.setBorder(null);
		jFolderPanel.add(jFolderTreeExplorer, BorderLayout.CENTER);

		// The base class name is used as it stands; the renderer reads restore-specific text and
		// dimming from FileRestorerNode and FileTreeNode.
		jFileTable.setCellRenderer(new JFileRestorer$FileRestorerTableCellRenderer());

	}

	/**
	 * Shows or hides features according to the branding settings.
	 */
	protected void buildLayout()
	{
		if (AppContext.isObm())
		{
			DialogUtil.applyBranding(jDeleteButton, "OBM-RD-10001");
			DialogUtil.applyBranding(jFilterButton, "OBM-RD-10002");
			DialogUtil.applyBranding(jAsOfTimePanel, "OBM-RD-10004");
			DialogUtil.applyBranding(jAllTimeRadioButton, "OBM-RD-10005");
		}
		else
		{
			DialogUtil.applyBranding(jDeleteButton, "ACB-RD-10001");
			DialogUtil.applyBranding(jFilterButton, "ACB-RD-10002");
			DialogUtil.applyBranding(jAsOfTimePanel, "ACB-RD-10004");
			DialogUtil.applyBranding(jAllTimeRadioButton, "ACB-RD-10005");
		}

		// When branding hides the as-of panel, all-time is the only mode left, so it is forced on
		// and locked. When only the as-of panel shows, it stays selected from configureComponents
		// and is locked.
		if (!jAsOfTimePanel.isVisible() && jAllTimeRadioButton.isVisible())
		{
			jAllTimeRadioButton.setSelected(true);
			jAllTimeRadioButton.setRadioButtonEnabled(false);
		}
		else if (jAsOfTimePanel.isVisible() && !jAllTimeRadioButton.isVisible())
		{
			jAsOfTimeRadioButton.setRadioButtonEnabled(false);
		}

		// Hide the Delete action button if the client doesn't have permission for restore delete feature.
		AgentContext agentContext = AppContext.getAgentContext();
		if (agentContext != null)
		{
			// A missing agent context leaves the Delete button visible; it is hidden only when a
			// context exists and does not allow restore delete.
			if (!agentContext.isRestoreDeleteAllowed())
			{
				jDeleteButton.setVisible(false);
			}
		}
	}

	/**
	 * Initialize all the listeners to the component.
	 */
	private void initListeners()
	{
		jAsOfTimeRadioButton.addItemListener(new AsOfTimeRadioListener(this));
		jAllTimeRadioButton.addItemListener(new AllTimeRadioListener(this));
		jAsOfDateComboBox.addItemListener(new AsOfDateListener(this));
		jAsOfTimeComboBox.addItemListener(new AsOfTimeListener(this));

		// filter settings
		jFilterPanel.addFilterListener(new FilterPanelListener(this));

		// tree listener
		jFolderTreeExplorer.addTreeExplorerListener(treeListener);
	}

	/**
	 * Toggles the visibility of the restore options panel.
	 */
	public void toggleFilterPanel()
	{
		// The button icon follows the panel state: minus while the filter panel is shown, plus
		// while it is hidden.
		boolean show = !jFilterPanel.isVisible();
		jFilterButton.setIcon(show ? hideOptionsButtonIcon : showOptionsButtonIcon);
		jFilterPanel.setVisible(show);
	}

	/* ====================== START - Listeners methods ========================= */

	/**
	 * Called when the as-of-time radio button changes state.
	 * @param e The item event.
	 */
	protected void onAsOfTimeSelected(ItemEvent e)
	{
		if (e == null)
		{
			return;
		}

		// Swing fires an event for both the radio being left and the radio being picked, so only
		// the SELECTED event acts; this keeps the filter from being applied twice.
		if (e.getStateChange() == ItemEvent.DESELECTED)
		{
			return;
		}

		// The current time choice is applied again, which undoes the empty filter set by all-time
		// mode.
		applyTimeSelection();
		jAsOfDateComboBox.setEnabled(true);
		jAsOfTimeComboBox.setEnabled(true);
	}

	/**
	 * Called when the all-time radio button changes state.
	 * @param e The item event.
	 */
	protected void onAllTimeSelected(ItemEvent e)
	{
		if (e == null)
		{
			return;
		}

		if (e.getStateChange() == ItemEvent.DESELECTED)
		{
			return;
		}

		// Disable the Date and Time options
		jAsOfDateComboBox.setEnabled(false);
		jAsOfTimeComboBox.setEnabled(false);

		// Clear the time filter to include all records
		clearTimeFilter();
	}

	/**
	 * Called when the as-of date selection changes.
	 * @param e The item event.
	 */
	protected void onAsOfDateChanged(ItemEvent e)
	{
		// Populate the time selection
		populateTimeCombo();
	}

	/**
	 * Called when the as-of time selection changes.
	 * @param e The item event.
	 */
	protected void onAsOfTimeChanged(ItemEvent e)
	{
		// Apply the time filter
		applyTimeSelection();
	}

	/* ====================== END - Listeners methods ========================= */

	public static String formatDate(String value)
	{
		// The "current" value becomes the localized TODAY text; value must not be null, or trim()
		// throws.
		if ("current".equals(value.trim().toLowerCase()))
		{
			return com.ixdaria.obc.ui.Messages.messages.getMessage("TODAY");
		}

		java.util.Date date = com.ixdaria.afc.util.DateUtil.parse(value, "yyyy-MM-dd");
		if (date == null)
		{
			// A date that does not parse as yyyy-MM-dd gives null, and callers skip that entry.
			return null;
		}

		return com.ixdaria.afc.util.DateUtil.format(
			date,
			DateFormats.getDateFormat(),
			com.ixdaria.obc.ui.Messages.getLocale(com.ixdaria.obc.ui.Messages
				.getLanguage()));
	}

	/**
	 * Like formatDate, but "current" is returned unchanged, while the time marking the end of a
	 * day, 24-00-00, shows as LATEST.
	 */
	public static String formatTime(String value)
	{
		if ("current".equals(value.trim().toLowerCase()))
		{
			return value;
		}

		java.util.Date date = com.ixdaria.afc.util.DateUtil.parse(value, "HH-mm-ss");
		if (date == null)
		{
			return null;
		}

		// The end-of-day check runs only after the value has parsed, so a time that fails to parse
		// gives null, not LATEST.
		if ("24-00-00".equals(value))
		{
			return com.ixdaria.obc.ui.Messages.messages.getMessage("LATEST");
		}

		return com.ixdaria.afc.util.DateUtil.format(
			date,
			DateFormats.getTimeFormat(),
			com.ixdaria.obc.ui.Messages.getLocale(com.ixdaria.obc.ui.Messages
				.getLanguage()));
	}

	/**
	 * Refreshes the file tree by clearing the cache.
	 */
	public void refreshTree()
	{
		if (jFolderTreeExplorer != null)
		{
			jFolderTreeExplorer.clearCache();
		}
	}

	/**
	 * Returns the restore set of the file tree.
	 * @return The <code>BackupSet2</code> object if the tree is a
	 * <code>JFileTreeRestorer</code>, otherwise <code>null</code>.
	 */
	public BackupSet2 addListeners()
	{
		if (!(jFolderTreeExplorer instanceof JFileTreeRestorer))
		{
			return null;
		}

		BackupSet2 backupSet2 = ((JFileTreeRestorer) jFolderTreeExplorer).getRestoreSet();
		return backupSet2;
	}

	/**
	 * Sets the backup set to explore and loads its snapshot dates.
	 */
	public void setRootFolder(BackupSet backupSet)
	{
		jFolderTreeExplorer.setBackupSet(backupSet);

		AgentContext agentContext = AppContext.getAgentContext();
		if (agentContext == null)
		{
			return;
		}

		if (backupSet != null)
		{
			ItemList items = null;
			try
			{
				// Any failure, including Errors, is swallowed here; setAsOfDates then fills the
				// list with the single "-" entry.
				items = FileSearcher.listSnapshotDates(agentContext, backupSet.getId());
			}
			catch (Throwable t)
			{
				// Ignored; without snapshot dates the list shows "-" only.
			}

			// Set the as of date
			setAsOfDates(items);
		}
	}

	/**
	 * Loads up the <code>jAsOfDateComboBox</code> data model with the specific
	 * items.
	 * @param c A collection containing all the SnapshotDate objects.
	 */
	protected void setAsOfDates(Collection c)
	{
		Vector items = new Vector();
		if (c != null && !c.isEmpty())
		{
			for (Iterator iter = c.iterator(); iter.hasNext();)
			{
				Object o = iter.next();
				if (!(o instanceof SnapshotDate))
				{
					continue;
				}

				String strDate = ((SnapshotDate) o).getDate();
				// Entries that are not SnapshotDate, that have an empty date, or that fail to
				// format are skipped instead of showing a blank row.
				if (strDate == null || "".equals(strDate))
				{
					continue;
				}

				String name = formatDate(strDate);
				if (name == null || "".equals(name.trim()))
				{
					continue;
				}

				items.add(new BackupSetComboItem(strDate, name));
			}
		}

		if (items.isEmpty())
		{
			// A single "-" entry keeps the combo from being empty; getSnapshotFiles treats "-" as
			// no date.
			items.add(new BackupSetComboItem("-"));
		}

		// Disable the event
		updatingPageCombo = false;
		// updatingPageCombo is cleared while the model is replaced and set again afterwards.
		jAsOfDateComboBox.setModel(new DefaultComboBoxModel<>(items));
		// Enable the event
		updatingPageCombo = true;

		// Check if the date/time option is shown
		if (jAsOfTimeRadioButton.isVisible())
		{
			populateTimeCombo();
		}
		else
		{
			// When the as-of option is hidden, the time filter is cleared so every file shows.
			clearTimeFilter();
		}
	}

	/**
	 * Retrieves the snapshot times of the selected date.
	 * @return The snapshot times of the selected date, otherwise null.
	 */
	protected Collection getSnapshotFiles()
	{
		AgentContext agentContext = AppContext.getAgentContext();
		BackupSet2 backupSet2 = addListeners();
		Object selectedItem = jAsOfDateComboBox.getSelectedItem();

		SnapshotFileList snapshotList = null;
		if (agentContext == null || backupSet2 == null
			|| !(selectedItem instanceof BackupSetComboItem))
		{
			return snapshotList;
		}

		String asOfDate = ((BackupSetComboItem) selectedItem).getValue();
		// The "-" entry is never sent to the server; the result stays null.
		if (!"-".equals(asOfDate))
		{
			try
			{
				// Retrieve the snapshot times depending on the backup set id and as of date selected
				snapshotList = FileSearcher.listSnapshotTimes(agentContext, backupSet2.getBackupSetId(),
					asOfDate);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				ErrorDialogs.showMessage(getTopLevelAncestor(),
					ex.getMessage() != null ? ex.getMessage() : ex.toString());
			}
		}

		return snapshotList;
	}

	/**
	 * Reloads the pages starting from the first page.
	 */
	protected void reloadPageNumbers()
	{
		loadPage(1);
	}

	/**
	 * Retrieves the selected <code>RestoreFilter</code> filter from the 
	 * filter panel.
	 * @return The <code>RestoreFilter</code> filter object if the filter panel
	 * is visible, otherwise null.
	 */
	public RestoreFilter getFilter()
	{
		if (jFilterPanel != null && jFilterPanel.isVisible())
		{
			return jFilterPanel.getFilter();
		}
		return null;
	}

	/**
	 * Finds a <code>ExplorerNode</code> child node.
	 * @param node The node to find.
	 * @param parent The parent node.
	 * @return If a node is found return it, otherwise return null.
	 */
	protected ExplorerNode findMatchingChild(ExplorerNode node,
		ExplorerNode parent)
	{
		for (int i = 0; i < parent.getChildCount(); i++)
		{
			TreeNode obj = parent.getChildAt(i);
			if (!(obj instanceof ExplorerNode))
			{
				continue;
			}

			ExplorerNode curNode = (ExplorerNode) obj;
			if (BackupSet2.isSameItem(
				(RestoreFile) curNode.getUserObject(),
				(RestoreFile) node.getUserObject()))
			{
				return curNode;
			}
		}
		return null;
	}

	/**
	 * Loads up the page number combo box with the specific file items. The parent's
	 * method are not used since the attribute is different.
	 * @param pageNumber The page number to load.
	 */
	protected void loadPage(int pageNumber)
	{
		updatingPageCombo = false;

		final int pageMarker = getItemsPerPage();
		int max = 0;
		Vector items = new Vector();

		if (this.node != null)
		{
			// Load at least the table items of the current node
			RestoreFilter filter = null;
			if (jFilterPanel.isVisible())
			{
				filter = getFilter();
				// The filter settings are changed, clear the selections and apply the new filter.
				if (lastFilter == null
					|| !lastFilter.getFilterPattern().equals(filter.getFilterPattern())
					|| !lastFilter.getFilterType().equals(filter.getFilterType()))
				{
					try
					{
						BackupSet2 backupSet2 = addListeners();
						// A null restore set raises an exception inside this try, which is
						// swallowed; lastFilter is still updated.
						backupSet2.setSelectedItems(new ArrayList());
						backupSet2.setDeselectedItems(new ArrayList());
					}
					catch (Exception ex)
					{
					}
					lastFilter = filter;
					jFolderTreeExplorer.repaintTree();
				}

				// Apply is disabled after a load until the filter panel enables it again.
				jFilterPanel.setApplyEnabled(false);
			}

			FileRestorerNode fileRestorerNode = (FileRestorerNode) this.node;
			// Refresh the restore set of the node.
			fileRestorerNode.restoreSet = addListeners();
			max = fileRestorerNode.loadPageItems(items, pageNumber, pageMarker, filter);
		}

		// Clear the contents of the combo box
		jPageNumComboBox.removeAllItems();

		if (max == 0)
		{
			// we add a dash if no items are found
			jPageNumComboBox.addItem(new IntOption(0, "-"));
		}
		else
		{
			String unknownStr = "";
			// A negative max means the total is not known: its magnitude is a lower bound, counts
			// get a "+" suffix, and a "Last" entry (-1) is added.
			if (max < 0)
			{
				max = -max;
				unknownStr = "+";
				jPageNumComboBox.addItem(new IntOption(-1, "Last"));
			}

			// This is a ceiling division. For example, 45 items with 20 per page makes 2 full
			// pages, the remainder of 5 adds a third page, and labels read "1 / 3".
			int pageCount = max / pageMarker;

			if ((max % pageMarker) > 0)
			{
				pageCount++;
			}

			String pageCountStr = new StringBuffer().append(
				Integer.toString(pageCount)).append(unknownStr).toString();

			// We add each page number
			for (int pageNumberInt = pageCount; pageNumberInt > 0; pageNumberInt--)
			{
				IntOption pageNumberOption = new IntOption(pageNumberInt,
					new StringBuffer().append(Integer.toString(pageNumberInt))
						.append(" / ").append(pageCountStr).toString());
				// Pages are inserted at index 0 from the highest down, so the combo is in
				// ascending order with any "Last" entry at the end.
				jPageNumComboBox.insertItemAt(pageNumberOption, 0);
			}

			// A negative page number means the last page. The index is one-based, so select - 1 is
			// the combo index.
			int select = (pageNumber < 0 ? pageCount : pageNumber);

			// Select the proper page
			jPageNumComboBox.setSelectedIndex(select - 1);
		}

		updatingPageCombo = true;

		fileTableModel.setItems(items);
	}

	/**
	 * Reload files in the current page.
	 */
	protected void loadCurrentPage()
	{
		loadPage(getCurrentPage());
	}

	/**
	 * Populates the time combo box with the snapshot times.
	 */
	protected void populateTimeCombo()
	{
		Vector items = new Vector();
		Collection c = getSnapshotFiles();
		if (c != null && !c.isEmpty())
		{
			for (Iterator iter = c.iterator(); iter.hasNext();)
			{
				Object o = iter.next();
				if (!(o instanceof SnapshotTime))
				{
					continue;
				}

				String strTime = ((SnapshotTime) o).getKey();
				if (strTime == null || "".equals(strTime))
				{
					continue;
				}

				String name = formatTime(((SnapshotTime) o).getTime());
				if (name == null || "".equals(name.trim()))
				{
					continue;
				}
				items.add(new BackupSetComboItem(strTime, name));
			}
		}

		if (items.isEmpty())
		{
			items.add(new BackupSetComboItem("-"));
		}

		updatingPageCombo = false;
		jAsOfTimeComboBox.setModel(new DefaultComboBoxModel<>(items));
		// The filter is applied while updatingPageCombo is false.
		applyTimeSelection();
		updatingPageCombo = true;
	}

	/**
	 * Applies the selected time to the tree explorer.
	 */
	protected void applyTimeSelection()
	{
		Object obj = jAsOfTimeComboBox.getSelectedItem();
		String timeValue = null;
		// Only combo items apply a filter; "-" passes through as a value.
		if (obj instanceof BackupSetComboItem)
		{
			timeValue = ((BackupSetComboItem) obj).getValue();
			applyTimeFilter(timeValue);
		}
	}

	/**
	 * Returns true if all files are shown regardless of time.
	 * @return If the all time option is selected.
	 */
	public boolean isAllTimeSelected()
	{
		return jAllTimeRadioButton.isSelected();
	}

	/**
	 * Clears out any time filters.
	 */
	private void clearTimeFilter()
	{
		// An empty string means no time filter, which is not the same as null: applyTimeFilter
		// ignores null.
		applyTimeFilter("");
	}

	/**
	 * Applies the time passed in to the tree explorer.
	 * @param time The selected time value.
	 */
	private void applyTimeFilter(String time)
	{
		if (time == null)
		{
			return;
		}

		// set the time on the tree explorer
		if (jFolderTreeExplorer instanceof JTreeRestorer)
		{
			((JTreeRestorer) jFolderTreeExplorer).setSourceFilter(time);
			// Listeners are told only when the tree is a JTreeRestorer and the filter was set.
			restorerEvent.fireTimeChanged(time);
		}
	}

	public boolean isIncludeAll()
	{
		return this.includeAll;
	}

	public void setIncludeAll(boolean select)
	{
		// This cast assumes the tree is a JTreeRestorer; any other tree throws ClassCastException.
		this.includeAll = select;

		((JTreeRestorer) jFolderTreeExplorer).setSelectable(this.includeAll);

		// refresh the data model
		this.loadCurrentPage();
	}

	/**
	 * Adds a <code>RestorerListener</code>.
	 * @param listener The <code>RestorerListener</code> listener.
	 */
	public void addRestorerListener(RestorerListener listener)
	{
		restorerEvent.addListener(listener);
	}

	/**
	 * Replaces the selected items by the matching items shown in the tree or the file table.
	 * @param nodes A list of selected nodes.
	 */
	private void resolveSelectedNodes(ArrayList nodes)
	{
		int i = 0;
		while (i < nodes.size())
		{
			// Stored selections are replaced in place by the matching instance from the tree, or,
			// for files, from the current table page, so later identity checks compare equal
			// objects.
			RestoreFile item = (RestoreFile) nodes.get(i);
			RestoreFile curr = ((JTreeRestorer) jFolderTreeExplorer).findItem(item);

			if (item.isFile())
			{
				Vector vtr = fileTableModel.getItems();

				for (int f = 0; f < vtr.size(); f++)
				{
					Object run = vtr.get(f);
					if (run instanceof FileRestorerNode)
					{
						RestoreFile tmp = (RestoreFile) (((FileRestorerNode) run)
							.getUserObject());

						if (BackupSet2.isSameItem(
							(RestoreFile) (item),
							tmp))
						{
							curr = tmp;
							break;
						}
					}
				}
			}

			// An entry is kept as is when no match is found or the match is the same object.
			if (curr != null && curr != item)
			{
				nodes.set(i, curr);
			}

			i++;
		}
	}

	/**
	 * Refresh the selection in the datamodel
	 */
	public void refreshSelection()
	{
		BackupSet2 backupSet2 = addListeners();
		if (backupSet2 == null)
		{
			return;
		}

		// resolve the selected and deselected nodes
		resolveSelectedNodes(backupSet2.getSelectedItems());
		resolveSelectedNodes(backupSet2.getDeselectedItems());
	}

	/**
	 * Initiates the command to delete the selected files. This
	 * action occurs when the "Delete" button is clicked.
	 */
	protected void deleteSelectedFiles()
	{
		BackupSet2 backupSet2 = addListeners();
		if (backupSet2 == null)
		{
			return;
		}

		Container parent = getTopLevelAncestor();
		// Deletion acts only on explicitly selected items; an empty selection gives a message and
		// no dialog.
		if (backupSet2.getSelectedItems().isEmpty())
		{
			ErrorDialogs.showMessage(
				parent,
				com.ixdaria.obc.ui.Messages.messages.getMessage("NO_FILES_SELECTED_DELETE"));
			return;
		}

		// Display a confirmation dialog box.
		if (parent instanceof Dialog)
		{
			// Return value 2 is treated as confirmation; any other result cancels. With a parent
			// that is neither a Dialog nor a Frame, no confirmation is shown.
			if (JBasicConfirmDialog.confirm(
				(Dialog) parent,
				com.ixdaria.obc.ui.Messages.messages
					.getMessage("CONFIRM_DEL_BACKUP_FILE_TITLE"),
				com.ixdaria.obc.ui.Messages.messages
					.getMessage("CONFIRM_BSET_DEL_FILES")) != 2)
			{
				return;
			}
		}
		else if (parent instanceof Frame)
		{
			if (JBasicConfirmDialog.confirm(
				(Frame) parent,
				com.ixdaria.obc.ui.Messages.messages
					.getMessage("CONFIRM_DEL_BACKUP_FILE_TITLE"),
				com.ixdaria.obc.ui.Messages.messages
					.getMessage("CONFIRM_BSET_DEL_FILES")) != 2)
			{
				return;
			}
		}

		// Cache the current tree explorer path before the data model is reloaded.
		String path = jFolderTreeExplorer.getSelectedFullPath();

		try
		{
			if (parent instanceof Dialog)
			{
				JRestoreDeleteFileProgressDialog.showFileProgress(
					(Dialog) parent, backupSet2, getFilter());
			}
			else if (parent instanceof Frame)
			{
				JRestoreDeleteFileProgressDialog.showFileProgress(
					(Frame) parent, backupSet2, getFilter());
			}

			// Selections are cleared after deletion because the deleted items no longer exist.
			backupSet2.setSelectedItems(new ArrayList());
			backupSet2.setDeselectedItems(new ArrayList());
			// Force to reload the data model.
			jFolderTreeExplorer.reload2();
			// Select the cached path again.
			jFolderTreeExplorer.selectPath(path);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void reloadTree()
	{
		jFolderTreeExplorer.repaintTree();
	}

}

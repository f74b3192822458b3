/*
 * Shows a two-pane browser: a folder tree on the left and, on the right, a paged single-selection
 * table of the current folder's children, with show-files, items-per-page, page and search
 * controls below. Selecting a folder in the tree calls setCurrentNode, which recounts the
 * children, rebuilds the page combo and loads the first page into fileTableModel. Changing the
 * page or the page size reloads rows through the same collectChildren call. Clicks in the table's
 * name column either toggle an item's check box or navigate the tree. Items picked in the tree or
 * in the search window are passed on to listeners added through addListener.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSplitPane;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.table.JIxdariaTable;
import com.ixdaria.afc.uicomponent.table.JHeaderLabel;
import com.ixdaria.afc.uicomponent.table.JHeaderPanel;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.JMainPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JFileExplorer extends JPanel
	implements RestorePanel
{
	/**
	 * Header texts for the three table columns; refreshColumnHeaders overwrites them with
	 * localized text, and the column-width setup expects exactly three columns.
	 */
	protected String[] columnNames = {"Name", "Size", "Date Modified"};
	/**
	 * Choices for the items-per-page combo; index 0 (50 items) is selected at setup and on reset,
	 * and is the fallback in getItemsPerPage.
	 */
	protected ComboItem[] pageSizes = {new ComboItem(50), new ComboItem(100), new ComboItem(200), new ComboItem(500), new ComboItem(1000)};
	protected JTreeExplorer folderTree;
	protected Color explorerBorderColor = Color.WHITE;
	protected ExplorerSelection selectionModel = new ExplorerSelection(); // SelectionModel = ExplorerSelection: the explorer's selection listeners (as JTreeExplorer.selectionHistory)
	/**
	 * Cleared by refreshPageItems while it rebuilds the page combo; the table mouse listener and
	 * both combo listeners do nothing while it is false.
	 */
	protected boolean ready = true;
	/**
	 * The tree item whose children fill the table. While it is null the table stays empty and the
	 * page combo holds only the placeholder entry.
	 */
	protected ExplorerItem currentNode = null;
	
	ListTableModel fileTableModel = new ListTableModel(columnNames);
	protected Color sectionColor = BACKUP_SETS_SECTION_COLOR;
	protected MainController owner;
	// Listen to tree selected change
	protected SelectionListener treeListener = new SelectionEventAdapter()
	{
		@Override
		public void onSelect(ExplorerItem selectionPath)
		{
			// Each tree selection restarts paging at page one for the new folder.
			setCurrentNode(selectionPath);
		}

		@Override
		public void onRefresh()
		{
			// A refresh only redraws the rows and notifies selection listeners; it does not
			// recount pages.
			refreshFileView();
		}
		
		@Override
		public void onItemSelected(Object item)
		{
			notifyListener(item);
		}
	};
	
	// Listen to Search result
	protected SelectionListener searchListener = new SelectionEventAdapter() // SearchListener(Adapter).onResult = SelectionListener.onItemSelected (006 twin: the search listener is a SelectionListener)
	{
		@Override
		public void onItemSelected(Object item)
		{
			notifyListener(item);
		}
	};

	/**
	 * The window under the v7 screens' name: every UiContext of the program is a MainController
	 * (the built main frames implement MainController). Written for this build.
	 */
	public JFileExplorer(com.ixdaria.cloudbacko.ui.UiContext uiContext)
	{
		// Throws ClassCastException when the context is not a MainController.
		this((MainController) uiContext);
	}

	public JFileExplorer(MainController owner)
	{
		this(owner, null);
	}

	/**
	 * A null explorer makes setupComponents build the default tree through createFolderExplorer.
	 */
	public JFileExplorer(MainController owner, JTreeExplorer explorer)
	{
		this.owner = owner;
		init(explorer);
	}

	/**
	 * The steps run in this order because setupComponents adds the tree and the table header to
	 * panels made by createComponents, refreshLabels needs the table's columns, and
	 * registerListeners needs folderTree. Any failure is only printed, leaving the panel partly
	 * built.
	 */
	private void init(JTreeExplorer explorer)
	{
		try
		{
			createComponents();

			setupComponents(explorer);

			refreshLabels();

			registerListeners();

		}
		catch (Throwable th)
		{
			th.printStackTrace();
		}
	}
	
	/**
	 * Subclasses override this to supply another tree; it is called only when the constructor
	 * received no explorer.
	 */
	protected JTreeExplorer createFolderExplorer()
	{
		return new JFileTreeExplorer(owner);
	}
	
	protected JFileExplorer$FileExplorerTableCellRenderer createCellRenderer()
	{
		return new JFileExplorer$FileExplorerTableCellRenderer();
	}

	private void setupComponents(JTreeExplorer explorer)
	{
		if (explorer != null)
		{
			folderTree = explorer;
		}
		else
		{
			folderTree = createFolderExplorer();
		}

		jFolderPanel.add(folderTree, BorderLayout.CENTER);

		itemsPerPageCombo.setModel(new DefaultComboBoxModel(pageSizes));
		itemsPerPageCombo.setSelectedIndex(0);

		// The very large preferred width makes the name column take whatever space the size and
		// date columns leave.
		fileTable.getColumnModel().getColumn(0).setPreferredWidth(10000);
		fileTable.getColumnModel().getColumn(1).setMinWidth(60);
		fileTable.getColumnModel().getColumn(1).setPreferredWidth(60);
		fileTable.getColumnModel().getColumn(2).setMinWidth(120);
		fileTable.getColumnModel().getColumn(2).setPreferredWidth(120);
		fileTable.setFont(ThemeColors.defaultFont);
		fileTable.setShowHorizontalLines(false);
		fileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fileTable.setCellRenderer(createCellRenderer());
		jFilePanel.add(fileTable.getTableHeader(), BorderLayout.NORTH);

		fileScrollPane.getViewport().setBackground(Color.WHITE);

		// currentNode is still null at this point, so this call only fills the page combo with the
		// placeholder and clears the rows.
		refreshPageItems();
	}

	public void refreshLabels()
	{
		foldersLabel.setText(Messages.bundle.getMessage("FOLDERS"));
		showFilesCheckBox.setText(Messages.bundle.getMessage("SHOW_FILES"));
		itemsPerPageLabel.setText(Messages.bundle.getMessage("ITEMS_PER_PAGE"));
		pageLabel.setText(Messages.bundle.getMessage("PAGE"));
		searchLink.setText2(Messages.bundle.getMessage("SEARCH"));
		refreshColumnHeaders();
	}

	public void refreshColumnHeaders()
	{
		// Skips relabelling when the array length disagrees with the table's column count, so a
		// table with other columns keeps its headers.
		if (columnNames == null || columnNames.length <= 0 || columnNames.length != fileTable.getColumnModel().getColumnCount())
			return;

		for (int i = 0; i < columnNames.length; i++)
		{
			String item = null;
			if (i == 0)
			{
				item = Messages.bundle.getMessage("NAME");
			}
			else if (i == 1)
			{
				item = Messages.bundle.getMessage("SIZE");
			}
			else if (i == 2)
			{
				item = Messages.bundle.getMessage("DATE_MODIFIED");
			}
			else
			{
				// Only the first three columns have message keys; any further index ends the loop.
				break;
			}
			columnNames[i] = item;
			fileTable.getColumnModel().getColumn(i).setHeaderValue(columnNames[i]);
		}
		// The header is repainted so the new texts show at once.
		fileTable.getTableHeader().repaint();
	}
	
	/**
	 * Needs folderTree to be a JFileTreeRestorer to get the restore set. When it is not, or when
	 * building or opening the search window fails, the message is shown in the section colour
	 * instead of being thrown.
	 */
	protected void openSearch() throws Exception // restorers extend it (JCloudFile/ShadowProtect/TiberoDB restorers: super.openSearch() then their own setup, declared throws Exception)
	{
		try
		{
			JRestoreSearchExplorer explorer = createSearchExplorer(((JFileTreeRestorer)folderTree).getRestoreSet());
			explorer.addSearchListener(searchListener);
			explorer.open();
		}
		catch (Throwable t)
		{
			JMainPanel.showColoredMessage(owner, sectionColor, 0, t.getMessage());
		}
	}
	
	protected JRestoreSearchExplorer createSearchExplorer(CloudRestoreSet set)
	{
		String restoreSetType = set.getBackupSetType(); // RestoreSet.getType = CloudRestoreSet.getBackupSetType
		// Because && binds tighter than ||, the Exchange Online search window is chosen for an
		// "Office 365 Exchange Online" set whatever its mail mode. For a "Microsoft Exchange Mail
		// (MAPI)" set it is chosen only when the mail mode is "EWS". A MAPI set in any other mode
		// gets the plain search window.
		if ("Office 365 Exchange Online".equals(restoreSetType)
				|| "Microsoft Exchange Mail (MAPI)".equals(restoreSetType)
						&& "EWS".equals(set.getExchangeMailMode()))
		{
			return new JOffice365ExchangeOnlineRestoreSearchExplorer(owner, sectionColor, set, new BackupSetTypeOption(""));
		}
		else
		{
			return new JRestoreSearchExplorer(owner, sectionColor, set, new BackupSetTypeOption(""));
		}
	}
	
	/**
	 * Hands an item picked in the tree or in a search result to every listener added through
	 * addListener.
	 */
	public void notifyListener(Object item)
	{
		selectionModel.fireObjectSelected(item); // addSelectionItem = ExplorerSelection.fireObjectSelected
	}

	private void registerListeners()
	{
		fileTable.addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				if (ready)
					onMouseReleased(e);
			}
		});

		itemsPerPageCombo.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Only SELECTED events count, so the DESELECTED event for the previous choice does
				// not trigger a second reload.
				if (e.getStateChange() == ItemEvent.SELECTED && ready)
					onPageSizeChanged(e);
			}
		});

		pageCombo.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED && ready)
					onPageChanged(e);
			}
		});

		// Registered last, because folderTree is assigned only in setupComponents.
		folderTree.addSelectionListener(treeListener);
	}
	
	public void addListener(SelectionListener listenter) // FileSelectionListener = SelectionListener (the listener ExplorerSelection tells)
	{
		// A null listener is ignored rather than stored.
		if (selectionModel == null || listenter == null)
		{
			return;
		}
		selectionModel.addListener(listenter);
	}
	
	/**
	 * Returns the child of parent whose user object equals child's user object, or null if none
	 * matches. Children that are not ExplorerItem are skipped.
	 */
	protected ExplorerItem findChildNode(ExplorerItem child, ExplorerItem parent)
	{
		// Linear scan that returns the first child whose user object equals the clicked item's
		// user object.
		for (int i = 0; i < parent.getChildCount(); i++)
		{
			TreeNode node = parent.getChildAt(i);
			if (node instanceof ExplorerItem)
			{
				ExplorerItem exNode = (ExplorerItem) node;
				if (exNode.getUserObject().equals(child.getUserObject()))
				{
					return exNode;
				}
			}
		}

		return null;
	}

	private void onMouseReleased(MouseEvent e)
	{
		// Acts only when the selected cell is in the name column; releases over the other columns
		// are ignored.
		int column = fileTable.getSelectedColumn();
		if (column != 0)
		{
			return;
		}

		int row = fileTable.getSelectedRow();
		Object obj = fileTable.getModel().getValueAt(row, column);
		if (!(obj instanceof ExplorerItem))
		{
			return;
		}
		ExplorerItem selectedNode = (ExplorerItem) obj;
		// The horizontal position picks the action. Below x = 3 nothing happens; from 3 to 12 is
		// the check-box area; beyond 12 only a double click acts. For example, a single click at x
		// = 8 toggles the check box, and a double click at x = 40 on a folder opens it.
		if (e.getX() >= 3)
		{
			// Click on the check box area
			if (e.getX() <= 12)
			{
				// Items that cannot be selected or are hidden are ignored without a message, while
				// read-only and filtered items show a warning.
				if (!selectedNode.isSelectable() || !selectedNode.isVisible()) // a check box that can be changed (006 twin: isSelectable && isCheckable)
				{
					return;
				}
				if (selectedNode.isReadOnly())
				{
				    JMainPanel.showColoredMessage(owner, sectionColor, 1, Messages.bundle.getMessage("CANNOT_CHANGE_SELECTION_FOR_PREEMPTED_BACKUP_SOURCE"));
				    return;
				}
				if (selectedNode.isFiltered())
				{
				    JMainPanel.showColoredMessage(owner, sectionColor, 1, JTreeExplorer.cannotChangeSelectionMessage);
				    return;
				}
				try
				{
					// When select() throws, its message is shown and both views are left
					// unchanged.
					selectedNode.select();
				}
				catch (Exception ex)
				{
				    JMainPanel.showColoredMessage(owner, sectionColor, 1, ex.getMessage());
				    return;
				}
				// Both the table rows and the tree are redrawn so the new check state shows in
				// both.
				refreshFileView();
				folderTree.repaintTree();
			}
			else if (e.getClickCount() > 1)
			{
				if (selectedNode.isExpandable())
				{
					// When resolveLink does not handle the item, the current folder is expanded in
					// the tree, and the child matching the clicked row is selected and scrolled
					// to.
					if(!folderTree.resolveLink(selectedNode)){
						// Without a current folder there is no parent path to expand, so the
						// double click does nothing.
						if(currentNode==null)
							return;
						ExplorerItem current = currentNode;
						folderTree.tree.expandPath(new TreePath(current.getPath()));
						ExplorerItem newNode = findChildNode(selectedNode, current);
						if (newNode != null)
						{
							folderTree.selectAndScrollTo(newNode);
						}
					}
				}
				else
				{
					Object obj1 = selectedNode.getUserObject();
					// A non-expandable item is followed only when its user object is a File that
					// is a link whose target is a directory; the tree then selects the target's
					// path.
					if (obj1 instanceof File && FileUtil.isLink((File) obj1)) // isDisplayable = FileUtil.isLink (006 twin: FileChooserUtil.isLink: only a link is followed)
					{
						String path = ((File) obj1).getPath();
						path = FileUtil.getFile(path, false).getTargetAbsolutePath(); // resolvedPath = the link target (006 twin: getFileEntry(..).sLinkTarget)
						File file = new File(path);
						if (FileUtil.isDirectory(file))
						{
							folderTree.selectPath(path);
						}
					}
				}
			}
		}
	}

	protected void onPageSizeChanged(ItemEvent e)
	{
		// A new page size recounts the pages and returns to page one, whereas a new page only
		// reloads rows.
		refreshPageItems();
	}

	protected void onPageChanged(ItemEvent e)
	{
		refreshPageView();
	}

	protected void refreshFileView()
	{
		fireFileDataChanged();
		selectionModel.fireSelectionChanged(); // notifyChanged = fireSelectionChanged
	}

	protected void setCurrentNode(ExplorerItem selectedNode)
	{
		currentNode = selectedNode;
		// Setting a node always restarts at page one, even when the same node is set again.
		refreshPageItems();
	}

	public void fireFileDataChanged()
	{
		fileTableModel.fireTableDataChanged();
	}

	public int getItemsPerPage()
	{
		// Falls back to the first page size, 50, when the combo holds no ComboItem.
		Object obj = itemsPerPageCombo.getSelectedItem();
		if (obj instanceof ComboItem)
			return ((ComboItem) obj).getValue();
		else
			return pageSizes[0].getValue();
	}
	
	public void setSelectedNetworkPath(String path)
	{
		folderTree.selectPath(path); // setSelectedNetworkPath = JTreeExplorer.selectPath (a network path is a tree path; 006 twin selectFolder: selectByPath)
	}

	protected int getSelectedPage()
	{
		Object obj = pageCombo.getSelectedItem();
		// Gives -1 for the placeholder entry, whose value is -1, and for anything else that is not
		// a ComboItem.
		if (!(obj instanceof ComboItem))
			return -1;
		else
			return ((ComboItem) obj).getValue();
	}

	public void refreshPageItems()
	{
		// Blocks the combo listeners while removeAllItems and addItem fire their own selection
		// events below.
		ready = false;
		int itemsPerPage = getItemsPerPage();
		int totalItems = 0;
		ArrayList itemList = new ArrayList();
		if (currentNode != null)
		{
			// collectChildren fills itemList with the first page, starting at offset 0, and its
			// return value is used as the total child count for paging.
			totalItems = currentNode.collectChildren(itemList, 0, itemsPerPage);
		}
		pageCombo.removeAllItems();
		if (totalItems > 0)
		{
			// Rounds up to whole pages. For example, 230 items at 100 per page give 230 / 100 = 2,
			// and the remainder 30 adds a third page, labelled "1 / 3", "2 / 3" and "3 / 3".
			int totalPages = totalItems / itemsPerPage;
			if (totalItems % itemsPerPage > 0)
				totalPages++;
			String totalPagesStr = Integer.toString(totalPages);
			for (int i = 1; i <= totalPages; i++)
				pageCombo.addItem(new ComboItem(i, Integer.toString(i) + " / " + totalPagesStr));
		}
		else
		{
			// An empty or unset folder gets one entry "-" valued -1.
			pageCombo.addItem(new ComboItem(-1, "-"));
		}
		ready = true;

		// The rows are replaced after the flag is restored; the combo events fired above were
		// already ignored.
		fileTableModel.setRows(itemList);
	}

	protected void refreshPageView()
	{
		if (currentNode == null)
		{
			return;
		}
		int itemsPerPage = getItemsPerPage();
		// Pages are numbered from 1, so page 3 at 100 items per page starts at offset 200.
		int from = itemsPerPage * (getSelectedPage() - 1);
		ArrayList itemList = new ArrayList();
		currentNode.collectChildren(itemList, from, itemsPerPage);
		fileTableModel.setRows(itemList);
	}

	public BackupSet getBackupSet()
	{
		return folderTree.getBackupSet();
	}

	public void setBackupSet(BackupSet backupSet) throws Exception
	{
		folderTree.setBackupSet(backupSet);
	}

	public void refreshTree()
	{
		folderTree.repaintTree();
	}
	
	public void reloadTree()
	{
		folderTree.updateTreeUI();
	}

	public void setShowFiles(boolean show)
	{
		// setSelected also fires the check box's own listener when the state changes, which calls
		// setFilePanelVisible again with the same value.
		showFilesCheckBox.setSelected(show);
		setFilePanelVisible(show);
	}
	
	public void setShowFilesText(String text)
	{
		showFilesCheckBox.setText(text);
	}
	
	public void setFilePanelVisible(boolean show)
	{
		// Showing reattaches the file panel and puts the divider back at 300. Hiding drops the
		// right side and uses a taller border around the options row. The paging controls are
		// shown or hidden with the file panel.
		if (show)
		{
			splitPane.setLeftComponent(jFolderPanel);
			splitPane.setRightComponent(jFilePanel);
			jExplorerOptionPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
			setDividerLocation(300);
		}
		else
		{
			splitPane.setLeftComponent(jFolderPanel);
			splitPane.setRightComponent(null);
			jExplorerOptionPanel.setBorder(BorderFactory.createEmptyBorder(11, 0, 6, 0));
		}
		jPageCtrlPanel.setVisible(show);
	}
	
	public void setSearchPanelVisible(boolean show)
	{
		jSearchViewOptionPanel.setVisible(show);
	}
	
	public void setSectionColor(Color sectionColor)
	{
		this.sectionColor = sectionColor;
		searchLink.setForeground(sectionColor);
		folderTree.setBackgroundColor(sectionColor);
	}
	
	public void reset()
	{
		// Returns to 50 items per page and the folder-only layout with the search link hidden.
		// Selecting index 0 reloads the rows only when the page size actually changes.
		itemsPerPageCombo.setSelectedIndex(0);
		showFilesCheckBox.setSelected(false);
		setFilePanelVisible(false);
		setSearchPanelVisible(false);
	}
	
	public void setDividerLocation(int divide)
	{
		splitPane.setDividerLocation(divide);
	}
	
	public String getSelectedPath()
	{
		return folderTree.getSelectedFullPath();
	}
	
	public void selectPath(String path)
	{
		folderTree.selectPath(path);
	}

	public void expandTree()
		throws Exception
	{
		folderTree.expandTree();
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// Disabling the panel also disables the tree, the table, both combos, the search link and
		// the check box, which setEnabled on JPanel alone would not do.
		setControlsEnabled(enabled);
	}

	protected void setControlsEnabled(boolean enabled)
	{
		// folderTree and fileTable are checked for null, while the remaining controls are used
		// directly.
		if (folderTree != null)
		{
			folderTree.setEnabled(enabled);
		}
		
		if (fileTable != null)
		{
			fileTable.setEnabled(enabled);
		}
		
		itemsPerPageCombo.setEnabled(enabled);
		pageCombo.setEnabled(enabled);
		searchLink.setEnabled(enabled);
		showFilesCheckBox.setEnabled(enabled);
	}

	private void createComponents()
	{
		// Builds and lays out every child component. fileTable is bound to fileTableModel here,
		// while the tree is added later in setupComponents.
		splitPane = new JIxdariaSplitPane();
		jFolderPanel = new JPanel();
		foldersHeader = new JHeaderPanel();
		foldersLabel = new JHeaderLabel();
		jFilePanel = new JPanel();
		fileScrollPane = new JIxdariaScrollPane();
		fileListPanel = new JIxdariaScrollablePanel();
		fileTable = new JIxdariaTable();
		jExplorerBottomPanel = new JPanel();
		jExplorerOptionPanel = new JPanel();
		showFilesCheckBox = new JIxdariaCheckBox();
		jPageCtrlPanel = new JPanel();
		jItemNumCtrlPanel = new JPanel();
		itemsPerPageLabel = new JIxdariaTextLabel();
		itemsPerPageCombo = new JIxdariaComboBox();
		jPageNumCtrlPanel = new JPanel();
		pageLabel = new JIxdariaTextLabel();
		pageCombo = new JIxdariaComboBox();
		jExplorerCtrlPanel = new JPanel();
		jSearchViewOptionPanel = new JPanel();
		// The link opens the search window on click. openSearch declares Exception, so the
		// annotation lets a checked exception from an overriding openSearch leave the click
		// handler unchecked.
		searchLink = new JIxdariaTextLink()
		{
			@Override
			@lombok.SneakyThrows
			protected void onMouseClicked(MouseEvent e)
			{
				openSearch();
			}
		};

		//======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		//======== splitPane ========
		{
			splitPane.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
			splitPane.setDividerLocation(300);
			splitPane.setDividerSize(3);
			splitPane.setOpaque(false);

			//======== jFolderPanel ========
			{
				jFolderPanel.setOpaque(false);
				jFolderPanel.setLayout(new BorderLayout());

				//======== foldersHeader ========
				{
					foldersHeader.setLayout(new BorderLayout());

					//---- foldersLabel ----
					foldersLabel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
					foldersLabel.setText("Folders");
					foldersHeader.add(foldersLabel, BorderLayout.CENTER);
				}
				jFolderPanel.add(foldersHeader, BorderLayout.NORTH);
			}
			splitPane.setLeftComponent(jFolderPanel);

			//======== jFilePanel ========
			{
				jFilePanel.setOpaque(false);
				jFilePanel.setLayout(new BorderLayout());

				//======== fileListPanel ========
				{
					fileListPanel.setLayout(new BorderLayout());

					//---- fileTable ----
					fileTable.setModel(fileTableModel);
					fileTable.setOpaque(false);
					// The table sits at the top of a scrollable panel rather than directly in the
					// viewport, so the scroll pane does not show its header; setupComponents adds
					// the header above the scroll pane instead.
					fileListPanel.add(fileTable, BorderLayout.NORTH);
				}
				fileScrollPane.setViewportView(fileListPanel);
				jFilePanel.add(fileScrollPane, BorderLayout.CENTER);
			}
			splitPane.setRightComponent(jFilePanel);
		}
		add(splitPane, BorderLayout.CENTER);

		//======== jExplorerBottomPanel ========
		{
			jExplorerBottomPanel.setOpaque(false);
			jExplorerBottomPanel.setLayout(new BorderLayout());

			//======== jExplorerOptionPanel ========
			{
				jExplorerOptionPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
				jExplorerOptionPanel.setOpaque(false);
				jExplorerOptionPanel.setLayout(new BorderLayout());

				//---- showFilesCheckBox ----
				showFilesCheckBox.setBorder(null);
				showFilesCheckBox.setText("Show files");
				// Reacts to both checking and unchecking, unlike the combo listeners, which act
				// only on SELECTED.
				showFilesCheckBox.addItemListener(new ItemListener()
				{
					public void itemStateChanged(ItemEvent e)
					{
						onShowFilesChanged(e);
					}
				});
				jExplorerOptionPanel.add(showFilesCheckBox, BorderLayout.WEST);

				//======== jPageCtrlPanel ========
				{
					jPageCtrlPanel.setOpaque(false);
					jPageCtrlPanel.setLayout(new GridBagLayout());

					//======== jItemNumCtrlPanel ========
					{
						jItemNumCtrlPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 15));
						jItemNumCtrlPanel.setOpaque(false);
						jItemNumCtrlPanel.setLayout(new BoxLayout(jItemNumCtrlPanel, BoxLayout.X_AXIS));

						//---- itemsPerPageLabel ----
						itemsPerPageLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
						itemsPerPageLabel.setText("Items per page");
						jItemNumCtrlPanel.add(itemsPerPageLabel);
						jItemNumCtrlPanel.add(itemsPerPageCombo);
					}
					GridBagConstraints itemNumConstraints = new GridBagConstraints();
					itemNumConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
					jPageCtrlPanel.add(jItemNumCtrlPanel, itemNumConstraints);

					//======== jPageNumCtrlPanel ========
					{
						jPageNumCtrlPanel.setOpaque(false);
						jPageNumCtrlPanel.setLayout(new BoxLayout(jPageNumCtrlPanel, BoxLayout.X_AXIS));

						//---- pageLabel ----
						pageLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
						pageLabel.setText("Page");
						jPageNumCtrlPanel.add(pageLabel);
						jPageNumCtrlPanel.add(pageCombo);
					}
					GridBagConstraints pageNumConstraints = new GridBagConstraints();
					pageNumConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
					jPageCtrlPanel.add(jPageNumCtrlPanel, pageNumConstraints);
				}
				jExplorerOptionPanel.add(jPageCtrlPanel, BorderLayout.EAST);
			}
			jExplorerBottomPanel.add(jExplorerOptionPanel, BorderLayout.NORTH);

			//======== jExplorerCtrlPanel ========
			{
				jExplorerCtrlPanel.setOpaque(false);
				jExplorerCtrlPanel.setLayout(new GridBagLayout());

				//======== jSearchViewOptionPanel ========
				{
					jSearchViewOptionPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
					jSearchViewOptionPanel.setOpaque(false);
					jSearchViewOptionPanel.setLayout(new BorderLayout());

					//---- searchLink ----
					searchLink.setForeground(sectionColor);
					searchLink.setText2("Search");
					jSearchViewOptionPanel.add(searchLink, BorderLayout.CENTER);
				}
				GridBagConstraints searchConstraints = new GridBagConstraints();
				searchConstraints.fill = GridBagConstraints.VERTICAL;
				searchConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
				searchConstraints.weightx = 1.0;
				jExplorerCtrlPanel.add(jSearchViewOptionPanel, searchConstraints);
			}
			jExplorerBottomPanel.add(jExplorerCtrlPanel, BorderLayout.CENTER);
		}
		add(jExplorerBottomPanel, BorderLayout.SOUTH);
	}

	private void onShowFilesChanged(ItemEvent e)
	{
		setFilePanelVisible(showFilesCheckBox.isSelected());
	}
	
	private JIxdariaSplitPane splitPane;
	protected JPanel jFolderPanel;
	private JHeaderPanel foldersHeader;
	private JHeaderLabel foldersLabel;
	private JPanel jFilePanel;
	private JIxdariaScrollPane fileScrollPane;
	private JIxdariaScrollablePanel fileListPanel;
	/**
	 * Public, so other code can reach the table directly; its rows come from fileTableModel.
	 */
	public JIxdariaTable fileTable;
	private JPanel jExplorerBottomPanel;
	protected JPanel jExplorerCtrlPanel;
	protected JPanel jExplorerOptionPanel;
	protected JIxdariaCheckBox showFilesCheckBox;
	protected JPanel jPageCtrlPanel;
	private JPanel jItemNumCtrlPanel;
	private JIxdariaTextLabel itemsPerPageLabel;
	/**
	 * Holds the entries of pageSizes. A change of selection is handled by onPageSizeChanged while
	 * ready is set.
	 */
	public JIxdariaComboBox itemsPerPageCombo;
	private JPanel jPageNumCtrlPanel;
	private JIxdariaTextLabel pageLabel;
	/**
	 * Holds one entry per page, valued 1 to the page count, or the single placeholder valued -1.
	 */
	protected JIxdariaComboBox pageCombo;
	protected JPanel jSearchViewOptionPanel;
	protected JIxdariaTextLink searchLink;
}

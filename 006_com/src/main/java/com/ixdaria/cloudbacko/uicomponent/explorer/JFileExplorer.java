/*
 * Shows a folder tree beside a paged file table, with bottom controls for showing files, page
 * size, page number and a search link. A folder picked in the tree reaches setCurrentFolder
 * through treeListener, which rebuilds the page list and loads the first page of that folder's
 * items into the table model. Choosing another page reloads rows for that offset. Clicks on the
 * table's first column either toggle an item's check state or move the tree to a child folder or
 * link target. Selections from the tree and from the search dialog are passed on to the listeners
 * held by selectionManager, and the updatesEnabled flag mutes the combo and mouse handlers while
 * the page list is being rebuilt.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.ui.FileChooserUtil;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSplitPane;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.afc.uicomponent.table.IxdariaTableModel;
import com.ixdaria.afc.uicomponent.table.JIxdariaTable;
import com.ixdaria.afc.uicomponent.table.JHeaderLabel;
import com.ixdaria.afc.uicomponent.table.JHeaderPanel;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;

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
import javax.swing.DefaultListSelectionModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Explorer panel that also serves as a RestorePanel; its child components are created and wired in
 * the constructor and declared as fields at the end of the class.
 */
public class JFileExplorer extends JPanel implements UiTheme, RestorePanel
{
	/**
	 * Starts as English headers and is overwritten in place with localized text by
	 * updateColumnHeaders, which only runs when its length matches the table's column count.
	 */
	private String[] columnNames = new String[] { "Name", "Size", "Date Modified" };

	/**
	 * Choices for the items-per-page combo; the first entry (50) is selected by default and is the
	 * fallback when the combo holds no IntOption.
	 */
	private IntOption[] pageSizes = new IntOption[] { new IntOption(50), new IntOption(100), new IntOption(200), new IntOption(500), new IntOption(1000) };
	
	protected Color explorerBorderColor = Color.WHITE;
	
	protected SelectionManager selectionManager = new SelectionManager();
	
	/**
	 * Set to false while updatePageList clears and refills pageCombo, so the SELECTED events that
	 * refill fires do not trigger loadPage; it also blocks table mouse handling for that time.
	 */
	protected boolean updatesEnabled = true;
	
	/**
	 * Folder whose items fill the table; while null, updatePageList shows the "-" placeholder page
	 * and loadPage does nothing.
	 */
	protected ExplorerItem currentFolder = null;
	
	protected JTreeExplorer treeExplorer;
	
	public JIxdariaTable fileTable;
	
	IxdariaTableModel fileTableModel = new IxdariaTableModel(columnNames);
	
	protected Color sectionColor = BACKUP_SETS_SECTION_COLOR;
	
	protected UiContext uiContext;
	
	/**
	 * Forwards folder changes, data refreshes and selections from the tree explorer to this panel;
	 * it is registered as the last step of the constructor.
	 */
	protected TreeListener treeListener = 
		new TreeListener()
		{
			public final void setCurrentFolder(ExplorerItem folder)
			{
				JFileExplorer.this.setCurrentFolder(folder);
			}

			public final void onDataChanged()
			{
				JFileExplorer.this.onDataChanged();
			}

			public final void notifySelection(Object selectedItem)
			{
				JFileExplorer.this.notifySelection(selectedItem);
			}
		};

	/**
	 * Handed to the search dialog in openSearch so that items picked there reach the same
	 * selection listeners as tree selections.
	 */
	private SelectionListener searchListener =
		new SelectionListener()
		{
			public final void notifySelection(Object selectedItem)
			{
				JFileExplorer.this.notifySelection(selectedItem);
			}
		};

	
	/**
	 * Create an explorer panel.
	 */
	public JFileExplorer(UiContext uiContext)
	{
		this.uiContext = uiContext;
		
		setOpaque(false);
		
		// Any exception while building the components is printed, and the setup steps after it are
		// skipped.
		try
		{
			splitPane = new JIxdariaSplitPane();
			jFolderPanel = new JPanel();
			folderHeaderPanel = new JHeaderPanel();
			folderHeaderLabel = new JHeaderLabel();
			jFilePanel = new JPanel();
			fileScrollPane = new JIxdariaScrollPane();
			tableHolder = new JIxdariaScrollablePanel();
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
				searchLink = new JIxdariaTextLink()
				{
					protected final void onMouseClicked(MouseEvent e)
					{
						openSearch(JFileExplorer.this);
					}
				};
		
			
			this.setLayout(new BorderLayout());

			splitPane.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
			splitPane.setDividerLocation(200);
			splitPane.setDividerSize(1);
			splitPane.setOpaque(false);
			
			jFolderPanel.setOpaque(false);
			jFolderPanel.setLayout(new BorderLayout());
			
			folderHeaderPanel.setLayout(new BorderLayout());

			folderHeaderLabel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
			folderHeaderLabel.setText("Folders");
			folderHeaderPanel.add(folderHeaderLabel, BorderLayout.CENTER);
			
			jFolderPanel.add(folderHeaderPanel, BorderLayout.NORTH);
			
			splitPane.setLeftComponent(jFolderPanel);

			jFilePanel.setOpaque(false);
			jFilePanel.setLayout(new BorderLayout());
			
			tableHolder.setLayout(new BorderLayout());
			
			fileTable.setModel(fileTableModel);
			
			fileTable.setOpaque(false);
			// The table sits in the NORTH of a holder panel, so it keeps its preferred height
			// instead of stretching over the viewport.
			tableHolder.add(fileTable, BorderLayout.NORTH);
			fileScrollPane.setViewportView(tableHolder);
			
			jFilePanel.add(fileScrollPane, BorderLayout.CENTER);

			splitPane.setRightComponent(jFilePanel);

			this.add(splitPane, java.awt.BorderLayout.CENTER);

			jExplorerBottomPanel.setOpaque(false);
			jExplorerBottomPanel.setLayout(new BorderLayout());
			
			jExplorerOptionPanel.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
			jExplorerOptionPanel.setOpaque(false);
			jExplorerOptionPanel.setLayout(new BorderLayout());
			
				showFilesCheckBox.setBorder(null);
				showFilesCheckBox.setText("Show files");
				showFilesCheckBox.addItemListener(
					new ItemListener()
					{
						public final void itemStateChanged(ItemEvent e)
						{
							onShowFilesChanged(JFileExplorer.this, e);
						}
					});
				jExplorerOptionPanel.add(showFilesCheckBox, BorderLayout.WEST);
				
				jPageCtrlPanel.setOpaque(false);
				jPageCtrlPanel.setLayout(new GridBagLayout());
				
					jItemNumCtrlPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,15));
					jItemNumCtrlPanel.setOpaque(false);
					jItemNumCtrlPanel.setLayout(new BoxLayout(jItemNumCtrlPanel, BoxLayout.X_AXIS));
					
						itemsPerPageLabel.setBorder(BorderFactory.createEmptyBorder(0,0,0,5));
						itemsPerPageLabel.setText("Items per page");
						jItemNumCtrlPanel.add(itemsPerPageLabel);
						jItemNumCtrlPanel.add(itemsPerPageCombo);
						
						GridBagConstraints g = new GridBagConstraints();
						g.anchor = GridBagConstraints.FIRST_LINE_START;
					jPageCtrlPanel.add(jItemNumCtrlPanel, g);
					
					jPageNumCtrlPanel.setOpaque(false);
					jPageNumCtrlPanel.setLayout(new BoxLayout(jPageNumCtrlPanel, BoxLayout.X_AXIS));
					
						pageLabel.setBorder(BorderFactory.createEmptyBorder(0,0,0,5));
						pageLabel.setText("Page");
						jPageNumCtrlPanel.add(pageLabel);
						jPageNumCtrlPanel.add(pageCombo);
						
						GridBagConstraints g2 = new GridBagConstraints();
						g2.anchor = GridBagConstraints.FIRST_LINE_END;
					jPageCtrlPanel.add(jPageNumCtrlPanel, g2);
				
				jExplorerOptionPanel.add(jPageCtrlPanel, BorderLayout.EAST);
				
			jExplorerBottomPanel.add(jExplorerOptionPanel, BorderLayout.NORTH);
			
			jExplorerCtrlPanel.setOpaque(false);
			jExplorerCtrlPanel.setLayout(new GridBagLayout());

				jSearchViewOptionPanel.setBorder(BorderFactory.createEmptyBorder(9,0,0,0));
				jSearchViewOptionPanel.setOpaque(false);
				jSearchViewOptionPanel.setLayout(new BorderLayout());

					searchLink.setForeground(sectionColor);
					searchLink.setText2("Search");
					jSearchViewOptionPanel.add(searchLink, BorderLayout.CENTER);
					
					GridBagConstraints g3 = new GridBagConstraints();
					g3.fill = GridBagConstraints.VERTICAL;
					g3.anchor = GridBagConstraints.FIRST_LINE_START;
					g3.weightx = 1.0d;
				
				jExplorerCtrlPanel.add(jSearchViewOptionPanel, g3);
				
			jExplorerBottomPanel.add(jExplorerCtrlPanel, BorderLayout.CENTER);
			
			add(jExplorerBottomPanel, BorderLayout.SOUTH);

			// The tree must exist before it is added to the folder panel and before treeListener
			// is registered at the end of this block.
			treeExplorer = new JFileTreeExplorer(uiContext);
			
			jFolderPanel.add(treeExplorer, BorderLayout.CENTER);
				
			itemsPerPageCombo.setModel(new javax.swing.DefaultComboBoxModel(pageSizes));
			// This runs before the items-per-page listener is added below, so picking the default
			// size here does not call onPageSizeChanged.
			itemsPerPageCombo.setSelectedIndex(0);
			fileTable.getColumnModel().getColumn(0).setPreferredWidth(290);
			fileTable.getColumnModel().getColumn(1).setPreferredWidth(50);
			fileTable.getColumnModel().getColumn(2).setPreferredWidth(160);
			fileTable.setFont(ThemeColors.defaultFont);
			fileTable.setShowHorizontalLines(false);
			fileTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
			fileTable.setCellRenderer(new FileExplorerTableCellRenderer());

			// The header is added by hand because the table's viewport view is the holder panel
			// and not the table itself, so Swing does not install the header in the scroll pane.
			jFilePanel.add(fileTable.getTableHeader(), BorderLayout.NORTH);
			fileScrollPane.getViewport().setBackground(Color.WHITE);

			// With no current folder yet, this leaves the page combo showing only the "-"
			// placeholder; updateTexts then replaces the English labels with localized ones.
			updatePageList();
			updateTexts();

			fileTable.addMouseListener(
				new MouseAdapter()
				{
					public final void mouseReleased(MouseEvent e)
					{
						if (updatesEnabled)
						{
							handleMouseClick(JFileExplorer.this, e);
						}
					}				
				});

			itemsPerPageCombo.addItemListener(
				new ItemListener()
				{
					public final void itemStateChanged(ItemEvent e)
					{
						// Changing a combo's selection fires both DESELECTED and SELECTED, so only
						// SELECTED is handled to avoid reloading twice.
						if (e.getStateChange() == ItemEvent.SELECTED && updatesEnabled)
						{
							onPageSizeChanged();
						}
					}
				});

			pageCombo.addItemListener(
				new ItemListener()
				{
					public final void itemStateChanged(ItemEvent e)
					{
						if (e.getStateChange() == ItemEvent.SELECTED && updatesEnabled)
						{
							onPageChanged();
						}
					}
				});

			treeExplorer.addSelectionListener(treeListener);
		}
		catch (Exception e) { e.printStackTrace(); }
	}
	
	/**
	 * Re-reads every visible label from the message bundle; the column headers are refreshed by
	 * updateColumnHeaders.
	 */
	public void updateTexts()
	{
		folderHeaderLabel.setText(Messages.bundle.getMessage("FOLDERS"));
		showFilesCheckBox.setText(Messages.bundle.getMessage("SHOW_FILES"));
		itemsPerPageLabel.setText(Messages.bundle.getMessage("ITEMS_PER_PAGE"));
		pageLabel.setText(Messages.bundle.getMessage("PAGE"));
		searchLink.setText2(Messages.bundle.getMessage("SEARCH"));
		updateColumnHeaders();
	}

	/**
	 * Maps column index 0, 1 and 2 to localized name, size and date headers, writes each into
	 * columnNames and into the header, then repaints the header so the new text shows.
	 */
	public void updateColumnHeaders()
	{
		if (columnNames == null || columnNames.length <= 0)
		{
			return;
		}

		// Only update if the column numbers are consistent between columnNames & columnModel
		if (columnNames.length != fileTable.getColumnModel().getColumnCount())
		{
			return;
		}

		for (int i = 0; i < columnNames.length; i++)
		{
			String header = null;
			switch (i)
			{
			case 0:
				header = Messages.bundle.getMessage("NAME");
				break;
			case 1:
				header = Messages.bundle.getMessage("SIZE");
				break;
			case 2:
				header = Messages.bundle.getMessage("DATE_MODIFIED");
				break;
			default:
				return;
			}
			
			columnNames[i] = header;
			fileTable.getColumnModel().getColumn(i).setHeaderValue(columnNames[i]);
		}
		fileTable.getTableHeader().repaint();
	}
	
	/**
	 * Passes the item to every listener registered with selectionManager; both treeListener and
	 * searchListener route here.
	 */
	public final void notifySelection(Object selectedItem)
	{
		selectionManager.notifyListeners(selectedItem);
	}

	/**
	 * A null list is ignored, so the previous items in selectionManager stay in place.
	 */
	public final void setItems(FileList items)
	{
		if (selectionManager != null && items != null)
		{
			selectionManager.setItems(items);
		}
	}
		
	/**
	 * Returns the child of currentNode whose user object equals that of nextNode, or null.
	 * Children that are not ExplorerItem are skipped, and the first match wins.
	 */
	protected ExplorerItem findMatchingChild(ExplorerItem nextNode, ExplorerItem currentNode)
	{
		for (int i = 0; i < currentNode.getChildCount(); i++)
		{
			TreeNode childTreeNode = currentNode.getChildAt(i);
			
			if (childTreeNode instanceof ExplorerItem)
			{
				ExplorerItem childExplorerNode = (ExplorerItem)childTreeNode;
				
				// Matching uses equality of user objects, so a table row finds the tree child that
				// wraps the same object even when the row and the child are separate node
				// instances.
				if (childExplorerNode.getUserObject().equals(nextNode.getUserObject()))
				{
					return childExplorerNode;
				}
			}
		}

		return null;
	}
	
	protected final void onPageSizeChanged()
	{
		updatePageList();
	}

	protected final void onPageChanged()
	{
		loadPage();
	}

	/**
	 * Redraws every table row so that changed check states show, then resets selectionManager.
	 */
	protected final void onDataChanged()
	{
		fileTableModel.fireTableDataChanged();
		selectionManager.reset();
	}

	/**
	 * Changing folder always rebuilds the page list, which returns the view to page 1 of the new
	 * folder.
	 */
	protected void setCurrentFolder(ExplorerItem folder)
	{
		currentFolder = folder;
		updatePageList();
	}

	public final int getPageSize()
	{
		Object selectedItem = itemsPerPageCombo.getSelectedItem();
		
		if (selectedItem instanceof IntOption)
		{
			return ((IntOption)selectedItem).getValue();
		}
		else
		{
			return pageSizes[0].getValue();
		}
	}
	
	/**
	 * Returns -1 both for the "-" placeholder, whose value is -1, and when the combo holds no
	 * IntOption.
	 */
	protected final int getPageNumber()
	{
		Object selectedItem = pageCombo.getSelectedItem();
		
		if (!(selectedItem instanceof IntOption))
		{
			return -1;
		}
		
		return ((IntOption)selectedItem).getValue();
	}
	
	/**
	 * collectItems fills rows with the first page, and its return value is used as the folder's
	 * total item count. For example, 230 items at 100 per page gives 230 / 100 = 2 pages, and the
	 * remainder of 30 adds a third, so the entries run from "1 / 3" to "3 / 3".
	 */
	public void updatePageList()
	{
		updatesEnabled = false;
		
		int itemCount = 0;
		
		int pageSize = getPageSize();
		
		ArrayList rows = new ArrayList();
		
		if (currentFolder != null)
		{
			itemCount = currentFolder.collectItems(rows, 0, pageSize);
		}
		
		// On an empty combo, the first added item becomes selected and fires SELECTED, which is
		// why updatesEnabled is false for the whole refill.
		pageCombo.removeAllItems();
		
		if (itemCount > 0)
		{
			int pageCount = itemCount / pageSize;

			if (itemCount % pageSize > 0)
			{
				pageCount++;
			}

			String pageCountStr = Integer.toString(pageCount);
			
			for (int page = 1; page <= pageCount; page++)
			{
				pageCombo.addItem(new IntOption(page, Integer.toString(page) + " / " + pageCountStr));
			}
		}
		else
		{
			pageCombo.addItem(new IntOption(-1, "-"));
		}
			
		updatesEnabled = true;
		
		// The rows set here are page 1, matching the first combo entry that was auto-selected
		// during the refill.
		fileTableModel.setRows(rows);
	}
	
	/**
	 * Loads one page using a 1-based page number; for example, page 3 at 100 per page gives offset
	 * (3 - 1) * 100 = 200.
	 */
	protected void loadPage()
	{
		if (currentFolder == null) return;

		int pageSize = getPageSize();
		int pageNumber = getPageNumber();
		int offset = (pageNumber - 1) * pageSize;

		ArrayList rows = new ArrayList();
		currentFolder.collectItems(rows, offset, pageSize);
		fileTableModel.setRows(rows);
	}

	public final BackupSet getBackupSet()
	{
		return treeExplorer.getBackupSet();
	}
	
	public final void setBackupSet(BackupSet backupSet) throws Exception
	{
		treeExplorer.setBackupSet(backupSet);
	}
	
	public void setShowFiles(boolean showFiles)
	{
		showFilesCheckBox.setSelected(showFiles);
		setFilePanelVisible(showFiles);
	}

	public final void setShowFilesText(String text)
	{
		showFilesCheckBox.setText(text);
	}

	/**
	 * Hiding the files removes the table side of the split pane and the paging controls, and uses
	 * a taller border on the option panel. Showing them puts both sides back and resets the
	 * divider to 200 pixels.
	 */
	public final void setFilePanelVisible(boolean visible)
	{
		if (visible)
		{
			splitPane.setLeftComponent(jFolderPanel);
			splitPane.setRightComponent(jFilePanel);
			
			jExplorerOptionPanel.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
			
			int dividerLocation = 200;
			splitPane.setDividerLocation(dividerLocation);
		}
		else
		{
			splitPane.setLeftComponent(jFolderPanel);
			splitPane.setRightComponent(null);

			jExplorerOptionPanel.setBorder(BorderFactory.createEmptyBorder(11,0,6,0));
		}

		jPageCtrlPanel.setVisible(visible);
	}

	public void setSearchVisible(boolean visible)
	{
		jSearchViewOptionPanel.setVisible(visible);
	}

	public final void setSectionColor(Color sectionColor)
	{
		this.sectionColor = sectionColor;
		searchLink.setForeground(sectionColor);
		treeExplorer.setSectionColor(sectionColor);
	}

	/**
	 * Puts the panel back to its default state: the smallest page size, the file table hidden, and
	 * the search link hidden.
	 */
	public final void reset()
	{
		itemsPerPageCombo.setSelectedIndex(0);
		showFilesCheckBox.setSelected(false);
		setFilePanelVisible(false);
		setSearchVisible(false);
	}

	public final void selectFolder(String folderPath)
	{
		treeExplorer.selectByPath(folderPath);
	}

	public final void reloadTree() throws Exception
	{
		treeExplorer.build();
	}

	/**
	 * Disabling a Swing container does not disable its children, so the enabled state is passed to
	 * each control by hand.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		if (treeExplorer != null) treeExplorer.setEnabled(enabled);
		if (fileTable != null) fileTable.setEnabled(enabled);
		
		itemsPerPageCombo.setEnabled(enabled);
		pageCombo.setEnabled(enabled);
		searchLink.setEnabled(enabled);
		showFilesCheckBox.setEnabled(enabled);
	}
	
	/**
	 * Reads the selected row and column, which in single-selection mode are those of the clicked
	 * cell, and uses the click's x pixel to choose an action. An x of 3 to 12 falls on the check
	 * box and toggles the item; for example, x = 8 toggles it, while a double click at x = 50
	 * opens the folder or follows the link.
	 */
	static void handleMouseClick(JFileExplorer obj, MouseEvent e)
	{
		int x = e.getX();

		int col = obj.fileTable.getSelectedColumn();
		if (col == 0)
		{
			int row = obj.fileTable.getSelectedRow();
			
			Object cellValue = obj.fileTable.getModel().getValueAt(row, col);
			
			if (cellValue instanceof ExplorerItem)
			{
				ExplorerItem cellData = (ExplorerItem) cellValue;
				
				if (x >= 3)
				{
					// A click within the check box area toggles the selection
					if (x <= 12)
					{
						if (cellData.isSelectable() && cellData.isCheckable())
						{
							// Preempted and locked items keep their selection, and a message
							// explains why.
							if (cellData.isPreempted())
							{
								JMainPanel.showColoredMessage(obj.uiContext, obj.sectionColor, JOptionPane.INFORMATION_MESSAGE, Messages.bundle.getMessage("CANNOT_CHANGE_SELECTION_FOR_PREEMPTED_BACKUP_SOURCE"));
								return;
							}
							else if (cellData.isLocked())
							{
								JMainPanel.showColoredMessage(obj.uiContext, obj.sectionColor, JOptionPane.INFORMATION_MESSAGE, JTreeExplorer.cannotChangeSelectionMsg);
								return;
							}

							try
							{
								cellData.toggleSelection();
							}
							catch (Exception ex)
							{
								JMainPanel.showColoredMessage(obj.uiContext, obj.sectionColor, JOptionPane.INFORMATION_MESSAGE, ex.getMessage());
								return;
							}

							// Both the table and the tree are refreshed, because the toggle
							// changes the check state shown in both views.
							obj.onDataChanged();
							obj.treeExplorer.repaintTree();
							return;
						}
						return;
					}
					
					if (e.getClickCount() > 1)
					{
						if (cellData.isFolder())
						{
							// When resolveLink reports the folder as handled, no further
							// navigation is done here.
							if (obj.treeExplorer.resolveLink(cellData))
							{
								return;
							}

							// The table lists the children of the folder selected in the tree, so
							// that folder is expanded and the double-clicked row's matching child
							// is shown.
							if (obj.treeExplorer.jExplorerTree.getSelectionPath() != null)
							{
								Object component = obj.treeExplorer.jExplorerTree.getSelectionPath().getLastPathComponent();
								
								if (component instanceof ExplorerItem)
								{
									ExplorerItem currentNode = (ExplorerItem) component;
		
									obj.treeExplorer.jExplorerTree.expandPath(new TreePath(currentNode.getPath()));
			
									ExplorerItem nextNode = obj.findMatchingChild(cellData, currentNode);
									if (nextNode != null)
									{
										obj.treeExplorer.showNode(nextNode);
									}
								}
							}
						}
						else
						{
							// For a non-folder that is a symbolic link whose target is a
							// directory, the tree jumps to that target directory.
							Object obj2 = cellData.getUserObject();
							if (obj2 instanceof File)
							{
								File f = (File) obj2;

								boolean isLink = FileChooserUtil.isLink(f);
								if (isLink)
								{
									FileEntry2 fe = FileUtil.getFileEntry(f.getPath(), false);
									String targetPath = fe.sLinkTarget;

									File dir = new File(targetPath);
									if (FileUtil.isDirectory(dir))
									{
										obj.treeExplorer.selectByPath(targetPath);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Needs treeExplorer to be a JFileTreeRestorer to get the restore set. Any exception,
	 * including a failed cast or a failure in the dialog, is shown as an error message.
	 */
	static void openSearch(JFileExplorer obj)
	{
		try
		{
			RestoreSet restoreSet = ((JFileTreeRestorer)obj.treeExplorer).getRestoreSet();
			JRestoreSearchExplorer searchExplorer = new JRestoreSearchExplorer(obj.uiContext, obj.sectionColor, restoreSet, "");
			searchExplorer.setSearchListener(obj.searchListener);
			searchExplorer.show();
		}
		catch (Exception x)
		{
			JMainPanel.showColoredMessage(obj.uiContext, obj.sectionColor, JOptionPane.ERROR_MESSAGE, x.getMessage());
			return;
		}
	}

	/**
	 * Fires on both check and uncheck, so it reads the check box's current state rather than the
	 * event's state.
	 */
	static void onShowFilesChanged(JFileExplorer obj, ItemEvent e)
	{
		boolean showFiles = obj.showFilesCheckBox.isSelected();
		
		obj.setFilePanelVisible(showFiles);
	}	
	
	/**
	 * Created and laid out in the constructor; jPageCtrlPanel groups the page-size controls and
	 * the page-number controls, and setFilePanelVisible hides that group along with the file
	 * table.
	 */
	private JIxdariaSplitPane splitPane;
	protected JPanel jFolderPanel;
	private JHeaderPanel folderHeaderPanel;
	private JHeaderLabel folderHeaderLabel;
	private JPanel jFilePanel;
	private JIxdariaScrollPane fileScrollPane;
	private JIxdariaScrollablePanel tableHolder;

	private JPanel jExplorerBottomPanel;
	protected JPanel jExplorerOptionPanel;
	protected JIxdariaCheckBox showFilesCheckBox;
	protected JPanel jExplorerCtrlPanel;
	protected JPanel jPageCtrlPanel;
		private JPanel jItemNumCtrlPanel;
		private JIxdariaTextLabel itemsPerPageLabel;
		private JIxdariaComboBox itemsPerPageCombo;
		private JPanel jPageNumCtrlPanel;
		private JIxdariaTextLabel pageLabel;
		protected JIxdariaComboBox pageCombo;
			
	protected JPanel jSearchViewOptionPanel;
	private JIxdariaTextLink searchLink;
}

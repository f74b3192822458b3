package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.afc.ui.JIxdariaSplitPane;
import com.ixdaria.afc.ui.JIxdariaTable;
import com.ixdaria.backup.cmd.FileIcons; // afc.ui.SystemFile -> built FileIcons (isLink)
import com.ixdaria.afc.uicomponent.table.JHeaderPanel;
import com.ixdaria.afc.uicomponent.table.ListTableModel; // VectorTableModel -> built ListTableModel (setData of the rows)
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.FileUtil; // NativeFileUtil -> built FileUtil (getFile, isDirectory)
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A tree based file explorer is used to let user to explore the folder hierarchy on
 * the left tree header and view the details of files of any folder on the right.
 *
 */
public class JFileExplorer extends javax.swing.JPanel
{
	/**
	 * Column order here fixes the table layout: index 0 is the name column with the check box, 1
	 * is size and 2 is date, matching the renderer and the width settings.
	 */
	protected String[] columnNames = new String[] { Messages.messages.getMessage("NAME"),
            Messages.messages.getMessage("SIZE"),
            Messages.messages.getMessage("DATE_MODIFIED") };

    //by default 50 items per page
    protected IntOption[] pageSizeOptions = new IntOption[] {
        new IntOption(50),
        new IntOption(100),
        new IntOption(200),
        new IntOption(500),
        new IntOption(1000)
    };

    /**
     * Border colour used by the folder header border.
     */
    protected java.awt.Color explorerBorderColor = ColorUtil.fromHex("B1B1B1");
    
    protected FileExplorerEvents fileExplorerEvent = new FileExplorerEvents();

    /**
     * Cleared while the page combo is being refilled and set again afterwards, so page-number
     * events can tell a rebuild from a user choice.
     */
    protected boolean updatingPageCombo = true;
    
    /**
     * the techinical node behind the view,
     * use this node as table model root.
     */
    protected ExplorerNode node = null;
    
    /**
     * the listener which handles the tree select event
     */
    protected TreeExplorerListener treeListener = new FolderTreeListener(this);

    /**
     * Layout, then configuration, then listeners: the combo boxes get their models before item
     * listeners are attached, so filling them does not trigger page loads.
     */
    public JFileExplorer()
    {
        try
        {
            buildLayout();
            configureComponents();
            addListeners();
        }
        catch(java.lang.Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The tree explorer is created here rather than as a field initializer, so it exists before
     * the folder panel and split pane reference it.
     */
    private void buildLayout()
    {
        jFolderTreeExplorer = new JFileTreeExplorer();

        jFolderPanel.setLayout(this.jFolderBorderLayout);
        this.setLayout(thisBorderLayout);

        jPageCtrlPanel.setLayout(jPageCtrlBorderLayout);
        jExplorerCtrlPanel.setLayout(jExplorerCtrlBorderLayout);

        jItemNumCtrlPanel.setLayout(jItemNumCtrlBoxLayout);
        jPageNumCtrlPanel.setLayout(jPageNumCtrlBoxLayout);

        jItemNumLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 8));
        jPageNumLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 8));
        
        jPageCtrlPanel.setOpaque(false);
        jExplorerCtrlPanel.setOpaque(false);
        jItemNumCtrlPanel.setOpaque(false);
        jPageNumCtrlPanel.setOpaque(false);
        
        jFolderHeaderPanel.setLayout(jFolderHeaderBorderLayout);
        jFileTableScrollPane.getViewport().setBackground(Color.white);
        jFileTableScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jFolderTreeExplorer.setBorder(null);
        jExplorerSplitPane.setDividerSize(1);
        
        jFolderHeaderPanel.setBorder(foldersHeaderBorder);
        jFolderHeaderLabel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));

        this.setOpaque(false);
        
        jFileTable.setFont(new java.awt.Font("Dialog", 0, 12));
        jFileTable.setModel(fileTableModel);
        jFileTable.setRowHeight(17);
        jFileTable.setShowHorizontalLines(false);
        
        //--START ADD COMPONENTS TO CONTAINT--//
        
        //-1-
        add(jExplorerCtrlPanel, BorderLayout.SOUTH);
        jExplorerCtrlPanel.add(jPageCtrlPanel, BorderLayout.EAST);
        jPageCtrlPanel.add(jItemNumCtrlPanel, BorderLayout.WEST);
        jItemNumCtrlPanel.add(jItemNumLabel);
        jItemNumCtrlPanel.add(jItemNumComboBox);
        //-2-
        // attention that, the jFileTable must be added in the jFileTableScrollPane
        // like the normal JTable implementation
        add(jExplorerSplitPane, BorderLayout.CENTER);
        jPageNumCtrlPanel.add(jPageNumLabel);
        jPageNumCtrlPanel.add(jPageNumComboBox);
        jPageCtrlPanel.add(jPageNumCtrlPanel, BorderLayout.EAST);
        //-3-
        jFolderHeaderPanel.add(jFolderHeaderLabel, BorderLayout.WEST);
        jFolderPanel.add(jFolderHeaderPanel, BorderLayout.NORTH);
        
        jExplorerSplitPane.add(jFileTableScrollPane, JIxdariaSplitPane.RIGHT);
        jFileTableScrollPane.getViewport().add(jFileTable);
        jExplorerSplitPane.add(jFolderPanel, JIxdariaSplitPane.LEFT);
        jFolderPanel.add(jFolderTreeExplorer, BorderLayout.CENTER);
        jExplorerSplitPane.setDividerLocation(200);
        //--END ADD COMPONENTS TO CONTAINT--//
    }

    /**
     * Column widths are set by index, so this assumes the model from columnNames already has three
     * columns.
     */
    private void configureComponents()
    {
        //header panel you can call this method to customize header height
        jFolderHeaderPanel.setHeaderHeight(18);
        
        //fill combox box items (model)
        jItemNumComboBox.setModel(new DefaultComboBoxModel<IntOption>(pageSizeOptions));
        // Selecting index 0 makes 50 items per page the starting size.
        jItemNumComboBox.setSelectedIndex(0);
        
        jFileTableScrollPane.getViewport().setBackground(Color.white);
        jFileTable.getColumnModel().getColumn(0).setPreferredWidth(294);
        jFileTable.getColumnModel().getColumn(1).setPreferredWidth(50);
        jFileTable.getColumnModel().getColumn(2).setPreferredWidth(160);
        jFileTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jFileTable.setCellRenderer(new JFileExplorer$FileExplorerTableCellRenderer());
    }
    
    /**
     * Table clicks, page-size changes, page changes and tree selection each route back into this
     * panel through their own listener.
     */
    private void addListeners()
    {
        jFileTable.addMouseListener(new TableMouseListener2(this));
        jItemNumComboBox.addItemListener(new ItemNumListener2(this));
        jPageNumComboBox.addItemListener(new PageNumListener2(this));
        jFolderTreeExplorer.addTreeExplorerListener(treeListener);
    }
    
    /**
     * Null listeners are ignored rather than stored.
     */
    public void addFileExplorerListener(ExplorerEvent listener)
    {
        if(fileExplorerEvent != null && listener != null)
        {
            fileExplorerEvent.add(listener);
        }
    }

    /**
     * 
     * @param searchItem
     *            The tree object you want to look for.
     * @param searchRoot
     *            The tree object you start to scan.
     * @return The wanted tree object if found, others return null
     */
    protected ExplorerNode findMatchingChild(ExplorerNode searchItem, ExplorerNode searchRoot)
    {
        // Matches children by equal user objects, not by identity, so a table row can be mapped to
        // the tree node for the same item; children that are not ExplorerNode are skipped.
        for(int i = 0; i < searchRoot.getChildCount(); i++)
        {
            TreeNode treeNode = searchRoot.getChildAt(i);
            if(treeNode instanceof ExplorerNode)
            {
                ExplorerNode child = (ExplorerNode) treeNode;
                if(child.getUserObject().equals(searchItem.getUserObject()))
                {
                    return child;
                }
            }
        }

        return null;
    }

    /**
     * Only clicks on the name column act; the x offset inside the cell decides between toggling
     * the check box (3 to 12 pixels) and navigating on double click.
     */
    private void handleTableClick(MouseEvent e)
    {
        //resolve the column by clicking on
        int column = jFileTable.getSelectedColumn();

        // Size and date columns take no action.
        if(column != 0) return;

        //resolve the row by clicking on
        int row = jFileTable.getSelectedRow();

        //get the name column node
        Object object = jFileTable.getModel().getValueAt(row, column);

        // get file tree node
        if(!(object instanceof ExplorerNode)) return;

        ExplorerNode fileNode = (ExplorerNode)object;

        // clicks left of the check box are ignored
        if(e.getX() < 3) return;

        // resolve click on file node toggle selection
        if(e.getX() <= 12)
        {
            // Nodes without a check box or not checkable ignore toggle clicks silently.
            if(!fileNode.hasCheckBox()) return;
            if(!fileNode.isCheckable())
                return;

            // a node in unavailable state keeps its check state, show a message instead
            if (fileNode.isUnavailable())
            {
                ErrorDialogs.showError(this.getTopLevelAncestor(), JTreeExplorer.cannotChangeSelectionMessage);
                return;
            }

            // if no, continue to toggle selection
            try
            {
                // A toggle failure is reported to the user and stops here, so the table and tree
                // are not refreshed.
                fileNode.toggleCheck();
            }
            catch(Exception ex)
            {
                ErrorDialogs.showError(this.getTopLevelAncestor(), ex.getMessage());
                return;
            }
            
            // refresh the tree model after changing user selection
            refresh();
            // repaint the tree explorer to get the calculated usage
            jFolderTreeExplorer.repaintTree();
        }
        else if(e.getClickCount() > 1)//resolve explorer simulation
        {
            // Double click on a folder selects the same folder in the tree, which then reloads the
            // table with its children.
            if(fileNode.isFolder())
            {
                // the tree explorer has already handled this node
                if (jFolderTreeExplorer.resolveLink(fileNode)) {
                    return;
                }

                //firstly, we have to consider the current root node
                Object rootObject = jFolderTreeExplorer.jExplorerTree.getSelectionPath().getLastPathComponent();

                if(!(rootObject instanceof ExplorerNode)) return;

                ExplorerNode rootNode = (ExplorerNode)rootObject;

                //secondly, by default, the node in the root node is visible, but not expanded,
                //so we have to expand it first to get the child list of the root
                jFolderTreeExplorer.jExplorerTree.expandPath(new TreePath(rootNode.getPath()));

                ExplorerNode childNode = findMatchingChild(fileNode, rootNode);

                //once we found the matching child, select it so that its children are shown on the table
                if(childNode != null)
                {
                    TreePath path = new TreePath(childNode.getPath());

                    jFolderTreeExplorer.jExplorerTree.setSelectionPath(path);
                    jFolderTreeExplorer.jExplorerTree.scrollPathToVisible(path);
                }
            }
            else
            {
                // a link to a folder selects the target folder in the tree
                Object object1 = fileNode.getUserObject();
                if ((object1 instanceof File) && FileIcons.isLink((File) object1))
                {
                    // A link whose target is a directory selects that target in the tree; links to
                    // files do nothing.
                    String path = FileUtil.getFile(((File)object1).getPath(), false).sLinkTarget;
                    if (FileUtil.isDirectory(new File(path)))
                        jFolderTreeExplorer.selectPath(path);
                }
            }
        }
    }
    
    protected void onItemNumChanged(ItemEvent e)
    {
        reloadPageNumbers();
    }

    protected void onPageNumChanged(ItemEvent e)
    {
        loadCurrentPage();
    }
    
    /**
     * Repaints the table from current data and notifies registered explorer listeners.
     */
    protected void refresh()
    {
        //update the file table
        refreshTableData();
        
        fileExplorerEvent.fire();
    }
    
    /**
     * Changing the node resets paging to the first page.
     */
    protected void setNode(ExplorerNode node)
    {
        this.node = node;
        
        //this method reloads the data and fires the model event
        reloadPageNumbers();        
    }

    public void refreshTableData()
    {
        fileTableModel.fireTableDataChanged();
    }

    /**
     * Falls back to the first option, 50, when the combo holds no IntOption.
     */
    protected int getItemsPerPage()
    {
        int itemsPerPage = -1;

        Object obj = jItemNumComboBox.getSelectedItem();

        if(obj instanceof IntOption)
        {
            itemsPerPage = ((IntOption)obj).getValue();
        }
        else
        {
            itemsPerPage = pageSizeOptions[0].getValue();
        }

        return itemsPerPage;
    }

    /**
     * Returns -1 when no page is selected, including the "-" placeholder shown for an empty
     * folder.
     */
    protected int getCurrentPage()
    {
        int currentPage = -1;

        Object obj = jPageNumComboBox.getSelectedItem();

        if(!(obj instanceof IntOption))
        {
            currentPage = -1;
        }
        else
        {
            IntOption option = (IntOption)obj;

            currentPage = option.getValue();
        }

        return currentPage;
    }

    /**
     * Rebuilds the page list and loads page one in the same pass; the collectItems result is taken
     * as the total item count.
     */
    protected void reloadPageNumbers()
    {
        //disable the accept of page number event
        updatingPageCombo = false;

        int itemsPerPage = getItemsPerPage();
        int totalPage = 0;
        Vector pageItems = new Vector();

        if(node != null)
        {
            // Fills pageItems with up to itemsPerPage items starting at 0, the first page.
            totalPage = node.collectItems(pageItems, 0, itemsPerPage);
        }

        //refill the page number panel
        jPageNumComboBox.removeAllItems();

        // Rounds the page count up: 120 items at 50 per page gives 2 full pages plus a third for
        // the last 20.
        if(totalPage > 0)
        {
            //get the appearing pages
            int allPageCount = totalPage/itemsPerPage;

            //be aware of the last page
            if(totalPage % itemsPerPage > 0) allPageCount++;

            String allPageCountStr = Integer.toString(allPageCount);

            for(int i = 1; i <= allPageCount; i++)
            {
                String pageNumStr = Integer.toString(i);

                jPageNumComboBox.addItem(new IntOption(i, pageNumStr + " / " + allPageCountStr));
            }
        }
        else
        {
            // A single "-" entry with value -1 stands for no pages.
            jPageNumComboBox.addItem(new IntOption(-1, "-"));
        }

        //enable the response of page number event
        updatingPageCombo = true;

        //manually notify the changes to the component, that the data source in this model is changed
        fileTableModel.setData(pageItems);
    }

    /**
     * Page numbers are 1-based: page 3 at 100 per page starts at index 200.
     */
    protected void loadCurrentPage()
    {
        if(node == null) return;

        int itemsPerPage = getItemsPerPage();

        int currentPage = getCurrentPage();
        // With the "-" page (-1) this gives a negative start index.
        int index = itemsPerPage * (currentPage -1);

        Vector pageItems = new Vector();

        node.collectItems(pageItems, index, itemsPerPage);

        fileTableModel.setData(pageItems);
    }
    
    public void setRootFolder(BackupSet f)
    {
        jFolderTreeExplorer.setDataSource(f);
    }

    // entry point for the table mouse listener
    static void dispatchTableClick(JFileExplorer explorer, MouseEvent event)
    {
        explorer.handleTableClick(event);
    }
    
    //===================GUI COMPONENTS========================//

    BorderLayout thisBorderLayout = new BorderLayout(0, 4);
    JIxdariaSplitPane jExplorerSplitPane = new JIxdariaSplitPane();
    protected JPanel jFolderPanel = new JPanel();
    BorderLayout jFolderBorderLayout = new BorderLayout();

    JHeaderPanel jFolderHeaderPanel = new JHeaderPanel();
    EmptyBorder foldersHeaderBorder = new FoldersHeaderBorder(this, 0, 0, 1, 0);
    BorderLayout jFolderHeaderBorderLayout = new BorderLayout();
    JLabel jFolderHeaderLabel = new JLabel(Messages.messages.getMessage("FOLDERS"));
    protected JTreeExplorer jFolderTreeExplorer = null;

    JIxdariaScrollPane jFileTableScrollPane = new JIxdariaScrollPane();
    JIxdariaTable jFileTable = new JIxdariaTable();
    ListTableModel fileTableModel =
        new ListTableModel(columnNames);

    JPanel jPageCtrlPanel = new JPanel();
    BorderLayout jPageCtrlBorderLayout = new BorderLayout(8, 0);

    JPanel jExplorerCtrlPanel = new JPanel();
    BorderLayout jExplorerCtrlBorderLayout = new BorderLayout(8, 0);

    JPanel jItemNumCtrlPanel = new JPanel();
    BoxLayout jItemNumCtrlBoxLayout = new BoxLayout(jItemNumCtrlPanel, BoxLayout.X_AXIS);
    JIxdariaLabel jItemNumLabel = new JIxdariaLabel(new StringBuffer().append(Messages.messages.getMessage("ITEMS_PER_PAGE")).append(" :").toString());
    JIxdariaComboBox jItemNumComboBox = new JIxdariaComboBox();

    JPanel jPageNumCtrlPanel = new JPanel();
    BoxLayout jPageNumCtrlBoxLayout = new BoxLayout(jPageNumCtrlPanel, BoxLayout.X_AXIS);
    JIxdariaLabel jPageNumLabel = new JIxdariaLabel(new StringBuffer().append(Messages.messages.getMessage("PAGE")).append(" :").toString());
    JIxdariaComboBox jPageNumComboBox = new JIxdariaComboBox();
}

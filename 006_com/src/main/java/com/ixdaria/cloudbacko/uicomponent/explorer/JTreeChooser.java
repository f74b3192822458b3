/*
 * Subclasses supply the tree's contents through createRootNode, and nothing is shown until
 * refreshTree builds a DefaultTreeModel from it. Because rootNode starts null, selectPath needs
 * refreshTree to have run first. Children are loaded lazily: the expansion listener hands each
 * expanded ExplorerItem to onNodeExpanded, which loads its children and reloads that node in the
 * model. The selection listener passes new selections to onSelectionChanged, and selectPath walks
 * down from the root by path, loading and expanding nodes until it finds a match.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.ThemeColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Single-selection tree panel that rebuilds its model from createRootNode and reports the selected
 * ExplorerItem to the selection broadcaster.
 */
public abstract class JTreeChooser extends JPanel
    implements UiTheme
{
    /**
     * Receives each newly selected ExplorerItem through onSelectionChanged.
     */
    private SelectionBroadcaster selectionHandler = new SelectionBroadcaster();
    /**
     * Set by refreshTree and used as the starting point of selectPath.
     */
    private ExplorerItem rootNode;
    BorderLayout thisBorderLayout;
    private JIxdariaScrollPane scrollPane;
    protected JTree jExplorerTree;
    private ChooserTreeCellRenderer cellRenderer;

    /**
     * The fields are created here before jbInit wires them together. A failure during setup is
     * printed and leaves the panel partly built.
     */
    public JTreeChooser()
    {
        rootNode = null;
        thisBorderLayout = new BorderLayout();
        scrollPane = new JIxdariaScrollPane();
        jExplorerTree = new JTree();
        cellRenderer = new ChooserTreeCellRenderer();
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setLayout(thisBorderLayout);
        setOpaque(false);
        jExplorerTree.setFont(ThemeColors.defaultFont);
        jExplorerTree.setCellRenderer(cellRenderer);
        jExplorerTree.setRowHeight(18);
        jExplorerTree.setShowsRootHandles(true);
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.getViewport().add(jExplorerTree);
        scrollPane.setBorder(null);
        add(scrollPane, BorderLayout.CENTER);
        // self is captured by the anonymous listeners so they can pass this chooser to the static
        // handlers below.
        JTreeChooser self = this;
        jExplorerTree.putClientProperty("JTree.lineStyle", "Angled");
        self.jExplorerTree.getSelectionModel().setSelectionMode(1);
        jExplorerTree.addTreeSelectionListener(new TreeSelectionListener() {

            public void valueChanged(TreeSelectionEvent treeselectionevent)
            {
                onSelectionChanged(self, treeselectionevent);
            }

        });
        jExplorerTree.addTreeExpansionListener(new TreeExpansionListener() {

            public void treeExpanded(TreeExpansionEvent treeexpansionevent)
            {
                onNodeExpanded(self, treeexpansionevent);
            }

            // Collapsing has no handler, so children loaded earlier stay in their node.
            public void treeCollapsed(TreeExpansionEvent treeexpansionevent)
            { }
            
        });
    }

    protected abstract ExplorerItem createRootNode();

    /**
     * Each call throws away the old model and builds a new root, so expansion and selection state
     * from before are lost.
     */
    protected final void refreshTree()
    {
        rootNode = createRootNode();
        jExplorerTree.setModel(new DefaultTreeModel(rootNode));
        // The viewport is emptied and the tree is added back, so the viewport holds only the tree.
        scrollPane.getViewport().removeAll();
        scrollPane.getViewport().add(jExplorerTree);
        ExplorerItem explorernode = rootNode;
        JTreeChooser chooser = this;
        if(explorernode != null && explorernode.getChildCount() > 0)
        {
            // expand the first child of the root
            TreeNode treenode = explorernode.getFirstChild();
            // Because this is an OR, any non-null first child passes, so a child that is not an
            // ExplorerItem would throw ClassCastException on the cast.
            if(treenode != null || (treenode instanceof ExplorerItem))
                chooser.jExplorerTree.expandPath(new TreePath(((ExplorerItem)treenode).getPath()));
        }
        // Selecting the new root fires the selection listener, so the root is broadcast as the
        // current selection.
        jExplorerTree.setSelectionPath(new TreePath(rootNode));
    }

    public final String getSelectedFullPath()
    {
        // Returns an empty string when nothing is selected.
        TreePath treepath = jExplorerTree.getSelectionPath();
        if(treepath == null)
            return "";
        Object obj = treepath.getLastPathComponent();
        if(!(obj instanceof ExplorerItem))
            return "";
        Object obj1 = ((ExplorerItem)obj).getUserObject();
        // Only nodes backed by a RestoreFile have a path; any other selection also gives an empty
        // string.
        if(!(obj1 instanceof RestoreFile))
            return "";
        else
            return ((RestoreFile)obj1).getFullPath();
    }

    public final void selectPath(String s)
    {
        expandAndSelect(rootNode, s);
    }

    /**
     * Searches depth-first below explorernode for a child whose File path equals s exactly. Each
     * visited node has its children loaded and is expanded first, which can also fire
     * onNodeExpanded. A child is searched only when JTreeExplorer.isChildPath(childPath, s) holds,
     * and the first match is selected and ends the search with true.
     */
    protected boolean expandAndSelect(ExplorerItem explorernode, String s)
    {
        explorernode.loadChildren();
        jExplorerTree.expandPath(new TreePath(explorernode.getPath()));
        int i = explorernode.getChildCount();
        for(int j = 0; j < i; j++)
        {
            TreeNode treenode = explorernode.getChildAt(j);
            if(treenode instanceof ExplorerItem)
            {
                ExplorerItem explorernode1 = (ExplorerItem)treenode;
                Object obj = explorernode1.getUserObject();
                // Children whose user object is not a java.io.File are neither matched nor
                // searched.
                if((obj instanceof File) && ((File)obj).getPath() != null)
                {
                    String s1 = ((File)obj).getPath();
                    if(s1.equals(s))
                    {
                        jExplorerTree.setSelectionPath(new TreePath(explorernode1.getPath()));
                        return true;
                    }
                    if(JTreeExplorer.isChildPath(s1, s) && expandAndSelect(explorernode1, s))
                        return true;
                }
            }
        }

        // false means no node under this one matched, and the selection is left as it was.
        return false;
    }

    static void onSelectionChanged(JTreeChooser jfiletreechooser, TreeSelectionEvent treeselectionevent)
    {
        TreeSelectionEvent treeselectionevent1 = treeselectionevent;
        JTreeChooser jfiletreechooser1 = jfiletreechooser;
        // A cleared selection has no new lead path and broadcasts nothing.
        TreePath treepath = treeselectionevent1.getNewLeadSelectionPath();
        if(treepath != null)
        {
            Object obj = treepath.getLastPathComponent();
            if(obj instanceof ExplorerItem)
                jfiletreechooser1.selectionHandler.broadcast((ExplorerItem)obj);
        }
    }

    static void onNodeExpanded(JTreeChooser jfiletreechooser, TreeExpansionEvent treeexpansionevent)
    {
        TreeExpansionEvent treeexpansionevent1 = treeexpansionevent;
        JTreeChooser jfiletreechooser1 = jfiletreechooser;
        TreePath treepath = treeexpansionevent1.getPath();
        if(treepath != null)
        {
            Object obj = treepath.getLastPathComponent();
            if(obj instanceof ExplorerItem)
            {
                ExplorerItem explorernode = (ExplorerItem)obj;
                JTreeChooser jfiletreechooser2 = jfiletreechooser1;
                // disable the tree and show a wait cursor while the children are loaded
                if(jfiletreechooser1.jExplorerTree != null)
                {
                    jfiletreechooser2.jExplorerTree.setEnabled(false);
                    jfiletreechooser2.setCursor(Cursor.getPredefinedCursor(3));
                }
                // Children are loaded on the event thread while the tree is disabled. reload then
                // tells the model that this node's children changed, so the new rows appear.
                explorernode.loadChildren();
                TreeModel treemodel = jfiletreechooser1.jExplorerTree.getModel();
                if(treemodel instanceof DefaultTreeModel)
                    ((DefaultTreeModel)treemodel).reload(explorernode);
                jfiletreechooser2 = jfiletreechooser1;
                if(jfiletreechooser1.jExplorerTree != null)
                {
                    jfiletreechooser2.jExplorerTree.setEnabled(true);
                    jfiletreechooser2.setCursor(Cursor.getPredefinedCursor(0));
                }
            } 
        }
    }

}

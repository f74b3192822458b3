/*
 * Tree explorer over the files of a restore set, viewed at the backup job that the set's mode
 * names. It adds a search entry to the node popup menu, and clearSelection empties the restore
 * set's selected and excluded lists. Nodes are found by file or by path, loading and expanding
 * each level on the way down. A link is resolved by walking its target chain through the set's
 * restore list util and then jumping to the node of the final target; a cycle or a missing target
 * is reported to the user. The restore option passed to the constructor supplies the backup set,
 * the destination id and the restore set that the other methods read.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.restore.RestoreListUtil; // CloudRestoreListUtil -> built RestoreListUtil (the restore set's file lister)
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public abstract class JTreeRestorer
  extends JTreeExplorer
{
  // RestoreListener/RestoreListenerAdapter (in no file) = the explorer's SelectionListener/SelectionEventAdapter
  // (onItemSelected); addSelectionItem -> setSelectedObject (hands the picked item to the tree's listeners)
  protected SelectionListener restoreListener = new SelectionEventAdapter()
  {
    @Override
    public void onItemSelected(Object item)
    {
      // An item picked in a search explorer arrives here and becomes this tree's selected object.
      setSelectedObject(item);
    }
  };
  /**
   * Stays null until loadDestination runs; getIcon passes it on to DestinationType.getIcon
   * unchanged.
   */
  private String destinationType = null;
  /**
   * An empty value means no destination name is known, and getDestinationLabel then shows the
   * backup server message instead.
   */
  protected String destinationName = "";
  protected RestoreOption restoreOption = null;
  /**
   * The constructor adds this entry to the node popup menu, and showPopupMenu enables or disables
   * it for each node.
   */
  JMenuItem jSearchMenuItem = new JMenuItem(Messages.messages.getMessage("SEARCH"));
  
  public JTreeRestorer(MainController controller, RestoreOption option)
  {
    super(controller);
    // Checked here because showPopupMenu, getRestoreSet and loadDestination all read the option
    // without a null check of their own.
    if (option == null) {
      throw new IllegalArgumentException("[JTreeRestorer] RestoreOption cannot be null.");
    }
    restoreOption = option;
    try
    {
      addSearchMenuItem();
    }
    catch (Exception e)
    {
      // A failure while adding the search entry only prints a stack trace, and construction still
      // completes.
      e.printStackTrace();
    }
  }
  
  private void addSearchMenuItem()
  {
    jSearchMenuItem.setFont(ThemeColors.defaultFont);
    // The separator sets the search entry apart from the entries already in the menu.
    popupMenu.addSeparator();
    popupMenu.add(jSearchMenuItem);
    jSearchMenuItem.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent event)
      {
        // Uses the popup menu's current node, so the search starts from the node the menu was
        // opened on.
        openSearchExplorer(popupMenu.getNode());
      }
    });
  }
  
  @Override
  protected boolean canChangeSelection()
  {
    // In the restore tree the selection can always be changed, whatever rule the base explorer
    // applies.
    return true;
  }
  
  protected void openSearchExplorer(ExplorerItem node)
  {
    // BackupSetNode (in no file) = the restore file node searched under; the look-in option is its path and
    // label (006 twin runNodeAction: the search starts at the selected node's full path)
    if (!(node instanceof RestoreFileTreeNode)) {
      // Other node kinds, and null, give no path to search from, so nothing opens.
      return;
    }
    RestoreFileTreeNode backupSetNode = (RestoreFileTreeNode)node;
    BackupSetTypeOption typeOption = new BackupSetTypeOption(backupSetNode.getFullPath2(), backupSetNode.toString());
    try
    {
      JRestoreSearchExplorer searchExplorer = new JRestoreSearchExplorer(owner, backgroundColor, getRestoreSet(), typeOption);
      // Set before open, so any item picked while the search runs reaches this tree's selection.
      searchExplorer.setRestoreListener(restoreListener);
      searchExplorer.open();
      refreshNode(node); // removeNode -> refreshNode (006 twin: the node shows what the search changed)
    }
    catch (Exception e)
    {
      // Any failure while building or opening the search is shown to the user as a message and is
      // not thrown.
      JMainPanel.showColoredMessage(owner, backgroundColor, 0, e.getMessage());
    }
  }
  
  @Override
  protected void showPopupMenu(MouseEvent event, ExplorerItem node)
  {
    // The base menu is shown first; the enabled state of the search entry is then set for this
    // node.
    super.showPopupMenu(event, node);
    BackupSet backupSet = restoreOption.getBackupSet();
    String type = backupSet.getType();
    String applicationVersion = backupSet.getApplicationVersion();
    String mailMode = "Microsoft Exchange Mail (MAPI)".equals(type) ? backupSet.getExchangeServerMailMode() : null;
    // Enabled only for a searchable restore file node in a backup set whose type and application
    // version support search; any other node leaves the entry greyed out.
    jSearchMenuItem.setEnabled((node instanceof RestoreFileTreeNode && ((RestoreFileTreeNode) node).isSearchable()) && (BackupSet.isSearchSupported(type, applicationVersion))); // built 2-arg form: both Exchange Mail types are off whatever the mail mode
  }
  
  @Override
  public void clearSelection()
  {
    try
    {
      CloudRestoreSet restoreSet = getRestoreSet();
      if (restoreSet != null)
      {
        // Both lists are emptied in place, so no file stays picked or carved out of a pick; a null
        // restore set leaves nothing to clear.
        restoreSet.getSelectedFiles().clear();
        restoreSet.getExcludedFiles().clear(); // getDeselectedSrc -> getExcludedFiles
      }
    }
    catch (Exception e)
    {
      // A failure is shown to the user as a message and is not thrown.
      JMainPanel.showColoredMessage(owner, backgroundColor, 0, e.getMessage());
    }
  }
  
  public CloudRestoreSet getRestoreSet()
  {
    return restoreOption.getRestoreSet();
  }
  
  public String getDestinationLabel()
  {
    // An empty name, which is the value before loadDestination sets one, falls back to the backup
    // server label.
    if ("".equals(destinationName)) {
      return Messages.messages.getMessage("BACKUP_SERVER");
    }
    return destinationName;
  }
  
  public Icon getIcon()
  {
    return DestinationType.getIcon(destinationType, restoreOption.getDestinationId(), 16);
  }
  
  public void loadDestination()
  {
    BackupSet backupSet = restoreOption.getBackupSet();
    String destinationId = restoreOption.getDestinationId();
    // Without a backup set or a destination id there is nothing to look up, and the name and type
    // keep their earlier values.
    if ((backupSet == null) || (destinationId == null)) {
      return;
    }
    // The destination is looked up by id in the backup set's destination settings; its name and
    // type then feed getDestinationLabel and getIcon.
    AbstractDestination destination = backupSet.getDestinationSettings().getDestination(destinationId);
    destinationName = destination.getName();
    destinationType = destination.getType();
  }
  
  public void restoreBackupJob(String backupJob)
    throws Exception
  {
    CloudRestoreSet restoreSet = getRestoreSet();
    // A null set or a null job leaves both the tree and the selection untouched.
    if ((restoreSet == null) || (backupJob == null)) {
      return;
    }
    // Selections made while the set was viewed at the old job are dropped before the job changes.
    clearSelection(); // deselectAll -> clearSelection
    restoreSet.setMode(backupJob); // setBackupJob/getBackupJob -> setMode/getMode (the job the set is viewed at)
    try
    {
      // Reloading lists the tree again, now at the new job.
      reloadTree();
    }
    catch (Exception e)
    {
      // On failure the component's children are removed and it is made non-opaque, so the old
      // job's tree is no longer shown, and the error is still rethrown to the caller.
      removeAll();
      
      setOpaque(false);
      throw e;
    }
  }
  
  @Override
  protected String getPathOf(Object item) // toPath -> JTreeExplorer.getPathOf (the path findNode matches)
  {
    // Any item that is not a restore file has no path, so findNode can match restore files only.
    return (item instanceof RestoreFile) ? ((RestoreFile)item).getFullPath() : null;
  }
  
  /**
   * Opens the tree down to the entry of the path (each level on the way is listed and expanded)
   * and selects it, as the file restorer's path field asks; nothing changes when the tree holds
   * no entry of that path.
   */
  public void loadPath(String path)
  {
    if ((path == null) || ("".equals(path))) {
      return;
    }
    findNode(path);
  }
  
  public RestoreFile findRestoreFile(RestoreFile file)
  {
    Object root = tree.getModel().getRoot();
    // A root that is not an explorer item gives nothing to search, so the result is null.
    if (!(root instanceof ExplorerItem)) {
      return null;
    }
    return findFileInNode((ExplorerItem)root, file);
  }
  
  /**
   * Depth-first search that loads and expands each node it visits and descends only into children
   * that isChildPath reports as leading to the wanted file; the first match is selected and
   * returned, and null means the file was not found.
   */
  protected RestoreFile findFileInNode(ExplorerItem node, RestoreFile file)
  {
    // Children are loaded before they are counted, so levels that were never listed are searched
    // too, and expanding the node leaves the path open on screen.
    node.loadChildren();
    tree.expandPath(new TreePath(node.getPath()));
    
    int childCount = node.getChildCount();
    for (int j = 0; j < childCount; j++)
    {
      TreeNode child = node.getChildAt(j);
      if ((child instanceof ExplorerItem))
      {
        ExplorerItem childNode = (ExplorerItem)child;
        Object userObject = childNode.getUserObject();
        if ((userObject instanceof RestoreFile))
        {
          RestoreFile childFile = (RestoreFile)userObject;
          // A match is decided by isSameBackupFile, not by comparing paths alone.
          if (CloudRestoreSet.isSameBackupFile(childFile, file))
          {
            tree.setSelectionPath(new TreePath(childNode.getPath()));
            return childFile;
          }
          if (isChildPath(childFile.getFullPath(), file.getFullPath()))
          {
            // When the target is a file, each ancestor visited on the way is selected in turn, so
            // a failed search leaves the selection on the last ancestor reached.
            if (file.isFile()) {
              tree.setSelectionPath(new TreePath(childNode.getPath()));
            }
            // A miss in one branch falls through to the next sibling instead of ending the search.
            RestoreFile found = findFileInNode(childNode, file);
            if (found != null) {
              return found;
            }
          }
        }
      }
    }
    return null;
  }
  
  public RestoreFile findFileByPath(String path)
  {
    Object root = tree.getModel().getRoot();
    if (!(root instanceof ExplorerItem)) {
      return null;
    }
    return findFileByPathInNode((ExplorerItem)root, path);
  }
  
  /**
   * Same walk as findFileInNode, but it matches on exact full path equality and selects only the
   * match, never the ancestors on the way.
   */
  protected RestoreFile findFileByPathInNode(ExplorerItem node, String path)
  {
    node.loadChildren();
    tree.expandPath(new TreePath(node.getPath()));
    
    int childCount = node.getChildCount();
    for (int j = 0; j < childCount; j++)
    {
      TreeNode child = node.getChildAt(j);
      if ((child instanceof ExplorerItem))
      {
        ExplorerItem childNode = (ExplorerItem)child;
        Object userObject = childNode.getUserObject();
        if ((userObject instanceof RestoreFile))
        {
          RestoreFile childFile = (RestoreFile)userObject;
          if (path.equals(childFile.getFullPath()))
          {
            tree.setSelectionPath(new TreePath(childNode.getPath()));
            return childFile;
          }
          if (isChildPath(childFile.getFullPath(), path))
          {
            RestoreFile found = findFileByPathInNode(childNode, path);
            if (found != null) {
              return found;
            }
          }
        }
      }
    }
    return null;
  }
  
  /**
   * Returns false after making the node current when the node holds no file system object, so
   * there is no link to follow. Otherwise it returns true, with currentNode either moved to the
   * final target or left in place while a message is shown.
   */
  @Override
  public boolean resolveLink(ExplorerItem node)
  {
    Object userObject = node.getUserObject();
    if (!(userObject instanceof RestoreFile))
    {
      currentNode = node;
      return false;
    }
    BackupFile file = (RestoreFile)userObject;
    if (!file.isFileSystemObject())
    {
      currentNode = node;
      return false;
    }
    String fullPath = file.getFullPath();
    byte type = file.getFileSystemObjectType();
    String path = fullPath;
    if (DEBUG)
    {
      System.out.println("******");
      System.out.println("[JTreeRestorer.jumpToLinkTarget] Type = " + type);
      System.out.println("[JTreeRestorer.jumpToLinkTarget] Full Path = " + fullPath);
    }
    try
    {
      CloudRestoreSet restoreSet = getRestoreSet();
      RestoreListUtil listUtil = restoreSet.getRestoreListUtil();
      String backupJob = restoreSet.getMode();
      // An empty mode means no fixed job is set, so the job comes from the file: an in-job value
      // of Current stays Current, and any other value is mapped through findNearestRestoreDate.
      if ((backupJob == null) || ("".equals(backupJob)))
      {
        String inBackupJob = file.getInBackupJob();
        backupJob = "Current".equals(inBackupJob) ? "Current" : listUtil.findNearestRestoreDate(inBackupJob); // resolveBackupJob -> built findNearestRestoreDate (the job a file of the in-job name is restored from)
      }
      // Follow the link chain; a target seen before means the links form a cycle
      ArrayList visitedPaths = new ArrayList();
      // Each pass follows one link: it records the current path, reads the link's target and loads
      // that target in the chosen job; the walk stops once the loaded type is 0, 2 or -1.
      while ((type != 0) && (type != 2) && (type != -1))
      {
        visitedPaths.add(path);
        String targetPath = file.getFileSystemObjectTargetCanonicalPath();
        if (DEBUG) {
          System.out.println("[JTreeRestorer.jumpToLinkTarget]     -> " + targetPath);
        }
        // Example: for a link a whose target b links back to a, both a and b are recorded, the
        // next target a is already in the list, the original node is reselected and the
        // cannot-resolve message is shown.
        if (visitedPaths.contains(targetPath))
        {
          selectAndScrollTo(currentNode);
          JMainPanel.showColoredMessage(owner, backgroundColor, 2, Messages.messages.getMessage("LINK_CANNOT_BE_RESOLVED_MSG", fullPath));
          
          return true;
        }
        file = listUtil.getRestoreFile(backupJob, targetPath); // getBackupFile -> built getRestoreFile(job, path): the backup file of the path in the job
        type = file.getFileSystemObjectType();
        path = file.getCanonicalPath();
        if (DEBUG)
        {
          System.out.println("[JTreeRestorer.jumpToLinkTarget] Type (Target) = " + type);
          System.out.println("[JTreeRestorer.jumpToLinkTarget] Full Path (Target) = " + path);
        }
      }
    }
    catch (Throwable t)
    {
      // Any error while walking the chain, such as a target that cannot be loaded, is reported as
      // target not found, and the link node is reselected.
      selectAndScrollTo(currentNode);
      JMainPanel.showColoredMessage(owner, backgroundColor, 2, Messages.messages.getMessage("LINK_TARGET_NOT_FOUND_MSG", fullPath));
      
      return true;
    }
    // The final path must also exist in the tree, and findNode returns null when it does not.
    ExplorerItem targetNode = findNode(path);
    if (targetNode == null)
    {
      selectAndScrollTo(currentNode);
      JMainPanel.showColoredMessage(owner, backgroundColor, 2, Messages.messages.getMessage("LINK_TARGET_NOT_FOUND_MSG", fullPath));
      
      return true;
    }
    // The caller now sees the link's target as the current node.
    currentNode = targetNode;
    return true;
  }
}

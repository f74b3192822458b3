/*
 * Holds the state of a file explorer page as a Struts form: a folder tree of TreeBean nodes, a
 * file list, a map of folder items keyed by string, and click state such as the selected file, the
 * path to expand or collapse, the file to reload and shift selection. Struts calls reset before it
 * fills the form from a request, so the boolean flags that reset clears come back true only when
 * the request sends them. resetParameter clears the one-shot click state between actions. clone
 * copies the tree deeply and the folder map shallowly, and shares the FileBean objects. FileBean
 * names a file that a node or a click refers to and records whether setPath changed its path. Two
 * static helpers turn an AWT Image into PNG bytes.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.FileItemBase;

import jakarta.servlet.http.HttpServletRequest;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.SneakyThrows;

import org.apache.commons.compress.utils.IOUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ShowFileExplorerBean<R extends FileItemBase> extends ActionForm {
  /**
   * The field defaults of 0 are replaced by any constructor; the no-arg one passes 130 for the
   * tabs and 180 for the explorer.
   */
  private int tabsHeight = 0;
  private int fileExplorerHeight = 0;

  private boolean readOnly;
  private ListFileBean listFileBean;
  private TreeBean listFolderTreeBean;
  /**
   * Folder items keyed by string, kept beside the tree; setListFolderTreeBean replaces both
   * together so they stay in step.
   */
  private HashMap<String, R> folderMap;

  private String expandCollapsePath;
  private FileBean reloadFile;
  private boolean selectTree;
  private FileBean selectedFile;
  private boolean expandOrCollapse;
  private FileBean currentPath;
  private boolean expandOnly;
  private FileBean lastSelectedFile;
  private boolean shiftSelected = false;

  /**
   * No constructor sets this; it starts false and is cleared again by reset.
   */
  private boolean hideRightExplorer = false;

  public ShowFileExplorerBean() {
    // Defaults: an empty list bean, an empty tree root, an empty map with capacity 0, an empty
    // expand path, and empty FileBeans for reload, selected and last selected.
    this(false, new ListFileBean(), new TreeBean(), new HashMap<String, R>(0), "", new FileBean(), false, 130, 180,
        new FileBean(), false, false, new FileBean(), false);
  }

  public ShowFileExplorerBean(boolean readOnly, ListFileBean listFileBean, TreeBean listFolderTreeBean,
      HashMap<String, R> folderMap, String expandCollapsePath, FileBean reloadFile, boolean selectTree,
      int tabsHeight, int fileExplorerHeight, FileBean selectedFile, boolean expandOrCollapse,
      boolean expandOnly, FileBean lastSelectedFile, boolean shiftSelected) {
    super();
    this.readOnly = readOnly;
    this.listFileBean = listFileBean;
    this.listFolderTreeBean = listFolderTreeBean;
    this.folderMap = folderMap;
    this.expandCollapsePath = expandCollapsePath;
    this.reloadFile = reloadFile;
    this.selectTree = selectTree;
    this.tabsHeight = tabsHeight;
    this.fileExplorerHeight = fileExplorerHeight;
    this.selectedFile = selectedFile;
    this.expandOrCollapse = expandOrCollapse;
    // There is no parameter for the current path; every new bean starts with an empty FileBean
    // here.
    this.currentPath = new FileBean();
    this.expandOnly = expandOnly;
    this.lastSelectedFile = lastSelectedFile;
    this.shiftSelected = shiftSelected;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  public TreeBean getListFolderTreeBean() {
    return listFolderTreeBean;
  }

  public HashMap<String, R> getFolderMap() {
    return folderMap;
  }

  /**
   * Takes the tree and its map together so a caller can't swap one without the other.
   */
  public void setListFolderTreeBean(TreeBean listFolderTreeBean, HashMap<String, R> folderMap) {
    this.listFolderTreeBean = listFolderTreeBean;
    this.folderMap = folderMap;
  }

  public ListFileBean getListFileBean() {
    return listFileBean;
  }

  public void setListFileBean(ListFileBean listFileBean) {
    this.listFileBean = listFileBean;
  }

  public String getExpandCollapsePath() {
    return expandCollapsePath;
  }

  public void setExpandCollapsePath(String expandCollapsePath) {
    this.expandCollapsePath = expandCollapsePath;
  }

  public FileBean getReloadFile() {
    return reloadFile;
  }

  public void setReloadFile(FileBean reloadFile) {
    this.reloadFile = reloadFile;
  }

  public boolean isSelectTree() {
    return selectTree;
  }

  public void setSelectTree(boolean selectTree) {
    this.selectTree = selectTree;
  }

  public int getTabsHeight() {
    return tabsHeight;
  }

  public void setTabsHeight(int tabsHeight) {
    this.tabsHeight = tabsHeight;
  }

  public int getFileExplorerHeight() {
    return fileExplorerHeight;
  }

  public void setFileExplorerHeight(int fileExplorerHeight) {
    this.fileExplorerHeight = fileExplorerHeight;
  }

  public FileBean getSelectedFile() {
    return selectedFile;
  }

  public void setSelectedFile(FileBean selectedFile) {
    this.selectedFile = selectedFile;
  }

  public FileBean getLastSelectedFile() {
    return lastSelectedFile;
  }

  public void setLastSelectedFile(FileBean lastSelectedFile) {
    this.lastSelectedFile = lastSelectedFile;
  }

  public boolean isExpandOrCollapse() {
    return expandOrCollapse;
  }

  public void setExpandOrCollapse(boolean expandOrCollapse) {
    this.expandOrCollapse = expandOrCollapse;
  }

  public FileBean getCurrentPath() {
    return currentPath;
  }

  public void setCurrentPath(FileBean currentPath) {
    this.currentPath = currentPath;
  }

  public boolean isExpandOnly() {
    return expandOnly;
  }

  public void setExpandOnly(boolean expandOnly) {
    this.expandOnly = expandOnly;
  }

  public boolean isHideRightExplorer() {
    return hideRightExplorer;
  }

  public void setHideRightExplorer(boolean hideRightExplorer) {
    this.hideRightExplorer = hideRightExplorer;
  }

  /**
   * Clears only the state of the last click; readOnly, shiftSelected, hideRightExplorer, the
   * expand path and lastSelectedFile keep their values.
   */
  public void resetParameter() {
    setExpandOrCollapse(false);
    setExpandOnly(false);
    setSelectedFile(new FileBean());
    setSelectTree(false);
  }

  public boolean isShiftSelected() {
    return shiftSelected;
  }

  public void setShiftSelected(boolean shiftSelected) {
    this.shiftSelected = shiftSelected;
  }

  @Override
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    setReadOnly(false);
    setExpandOrCollapse(false);
    setExpandOnly(false);
    setShiftSelected(false);
    setHideRightExplorer(false);
  }

  @Override
  public ShowFileExplorerBean<R> clone() {
    // Copies into a fresh no-arg bean, so anything the copy leaves out keeps that bean's defaults.
    return clone(new ShowFileExplorerBean<R>());
  }

  public ShowFileExplorerBean<R> clone(ShowFileExplorerBean<R> bean) {
    // A null target means copy into a new bean, the same as clone().
    if (bean == null) {
      return clone();
    }

    // The tree is copied node by node, while the map is a new HashMap holding the same R values; a
    // null tree or map stays null.
    bean.listFolderTreeBean = listFolderTreeBean != null ? listFolderTreeBean.clone() : null;
    bean.folderMap = folderMap != null ? (HashMap<String, R>) folderMap.clone() : null;

    // The remaining values are copied by reference, so reloadFile, currentPath and
    // lastSelectedFile are the same FileBean objects in both beans. readOnly, listFileBean and
    // selectedFile are not copied; the target keeps its own.
    bean.setExpandCollapsePath(this.getExpandCollapsePath());
    bean.setReloadFile(this.getReloadFile());
    bean.setSelectTree(this.isSelectTree());
    bean.setTabsHeight(this.getTabsHeight());
    bean.setFileExplorerHeight(this.getFileExplorerHeight());
    bean.setExpandOrCollapse(this.isExpandOrCollapse());
    bean.setCurrentPath(this.getCurrentPath());
    bean.setExpandOnly(this.isExpandOnly());
    bean.setLastSelectedFile(this.getLastSelectedFile());
    bean.setShiftSelected(this.isShiftSelected());
    bean.setHideRightExplorer(this.isHideRightExplorer());
    return bean;
  }

  @SneakyThrows
  public static byte[] convertImage2ByteArray(Image img) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      ImageIO.write(createBufferedImageFrom(img), "png", baos);
    } finally {
      // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray still returns
      // the written bytes.
      IOUtils.closeQuietly(baos);
    }
    return baos.toByteArray();
  }

  /**
   * A BufferedImage is returned as the same object, not a copy; any other Image is drawn onto a
   * new ARGB image of its size. An image whose size is not yet known reports -1, and the
   * BufferedImage constructor then throws IllegalArgumentException.
   */
  public static BufferedImage createBufferedImageFrom(Image img) {
    if (img instanceof BufferedImage) {
      return (BufferedImage) img;
    }

    // Create a buffered image with transparency
    BufferedImage bimage = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);

    // Draw the image on to the buffered image
    Graphics2D g = bimage.createGraphics();
    // SRC_OVER onto the new, fully transparent image keeps the source's alpha, so transparent
    // areas stay transparent in the PNG.
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
    g.drawImage(img, 0, 0, null);

    return bimage;
  }

  /**
   * One node of the folder tree (showFileExplorer.jsp drawTree). The slots are what the callers pass:
   * selectable (restore location), expandable, displayName (text), name (value), checkable (has menu),
   * expanded (its nodes are shown), onFocus (last clicked), checked, enabled, partial, fileInfo, reload
   * (file index mode: the hit area reloads the folder), imagePath (icon), fileObject, office365Item,
   * parentType (callers that have none pass null).
   */
  public static class TreeBean implements Cloneable {
    private boolean selectable;
    private boolean expandable;
    private String displayName;
    private String name;
    private boolean checkable;
    private boolean expanded;
    private boolean onFocus;
    private boolean checked;
    private boolean enabled;
    private boolean partial;
    private FileBean fileInfo;
    private boolean reload;
    private String imagePath;
    private Object fileObject;
    private Object office365Item;
    private Object parentType;
    /**
     * Child nodes in display order; clone copies this list node by node.
     */
    private List<TreeBean> nodes = new ArrayList<TreeBean>();
    /**
     * The source explorer's listing cache on a tree node (CloudSourceExplorer): the children listed
     * under it and whether they were listed; on the root, the nodes by path. Not part of the bean's
     * value, so clone() leaves them out.
     */
    private List<com.ixdaria.cbs.obs.access.user.backupSet.source.RecursiveItem> childItemNodes = new ArrayList<>();
    private boolean itemLoaded;
    private HashMap treeMap;

    public TreeBean() {
      // A blank node: all flags false, empty name and display name, an empty FileBean, no image,
      // and null file, Microsoft 365 and parent objects.
      this(false, false, "", "", false, false, false, false, false, false, new FileBean(), false, "", null, null, null);
    }

    public TreeBean(boolean selectable, boolean expandable, String displayName, String name, boolean checkable,
        boolean expanded, boolean onFocus, boolean checked, boolean enabled, boolean partial, FileBean fileInfo,
        boolean reload, String imagePath, Object fileObject, Object office365Item, Object parentType) {
      this.selectable = selectable;
      this.expandable = expandable;
      this.displayName = displayName;
      this.name = name;
      this.checkable = checkable;
      this.expanded = expanded;
      this.onFocus = onFocus;
      this.checked = checked;
      this.enabled = enabled;
      this.partial = partial;
      this.fileInfo = fileInfo;
      this.reload = reload;
      this.imagePath = imagePath;
      this.fileObject = fileObject;
      this.office365Item = office365Item;
      this.parentType = parentType;
    }

    public boolean isSelectable() { return selectable; }
    public void setSelectable(boolean selectable) { this.selectable = selectable; }
    public boolean isExpandable() { return expandable; }
    public void setExpandable(boolean expandable) { this.expandable = expandable; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isCheckable() { return checkable; }
    public void setCheckable(boolean checkable) { this.checkable = checkable; }
    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
    public boolean isOnFocus() { return onFocus; }
    public void setOnFocus(boolean onFocus) { this.onFocus = onFocus; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isPartial() { return partial; }
    public void setPartial(boolean partial) { this.partial = partial; }
    public FileBean getFileInfo() { return fileInfo; }
    public void setFileInfo(FileBean fileInfo) { this.fileInfo = fileInfo; }
    public boolean isReload() { return reload; }
    public void setReload(boolean reload) { this.reload = reload; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public Object getFileObject() { return fileObject; }
    public void setFileObject(Object fileObject) { this.fileObject = fileObject; }
    public Object getOffice365Item() { return office365Item; }
    public void setOffice365Item(Object office365Item) { this.office365Item = office365Item; }
    /** The Microsoft 365 node this tree node shows (RestoreDestination.listFiles keeps it as office365Item), else null. */
    public com.ixdaria.obx.core.backup.office365.CloudNode getNode() { return office365Item instanceof com.ixdaria.obx.core.backup.office365.CloudNode node ? node : null; }
    public Object getParentType() { return parentType; }
    public void setParentType(Object parentType) { this.parentType = parentType; }
    public List<TreeBean> getNodes() { return nodes; }
    /**
     * Keeps the given list itself, so later changes to it show in this node.
     */
    public void setNodes(List<TreeBean> nodes) { this.nodes = nodes; }
    public List<com.ixdaria.cbs.obs.access.user.backupSet.source.RecursiveItem> getChildItemNodes() { return childItemNodes; }
    public void setChildItemNodes(List<com.ixdaria.cbs.obs.access.user.backupSet.source.RecursiveItem> childItemNodes) { this.childItemNodes = childItemNodes; }
    public boolean isItemLoaded() { return itemLoaded; }
    public void setItemLoaded(boolean itemLoaded) { this.itemLoaded = itemLoaded; }
    public HashMap getTreeMap() { return treeMap; }
    public void setTreeMap(HashMap treeMap) { this.treeMap = treeMap; }

    @Override
    public TreeBean clone() {
      // Copies into a fresh blank node, so the listing cache fields keep their defaults.
      return clone(new TreeBean());
    }

    /** Copies this node into bean (a new one when null); the nodes below are copied too, fileInfo and the file objects are shared. */
    public TreeBean clone(TreeBean bean) {
      if (bean == null) {
        return clone();
      }
      bean.selectable = selectable;
      bean.expandable = expandable;
      bean.displayName = displayName;
      bean.name = name;
      bean.checkable = checkable;
      bean.expanded = expanded;
      bean.onFocus = onFocus;
      bean.checked = checked;
      bean.enabled = enabled;
      bean.partial = partial;
      bean.fileInfo = fileInfo;
      bean.reload = reload;
      bean.imagePath = imagePath;
      bean.fileObject = fileObject;
      bean.office365Item = office365Item;
      bean.parentType = parentType;
      // A new list is built so that adding or removing children on the copy leaves the original
      // untouched; the recursion goes as deep as the tree.
      bean.nodes = new ArrayList<TreeBean>();
      for (TreeBean node : nodes) {
        bean.nodes.add(node.clone());
      }
      return bean;
    }
  }

  /**
   * The file a tree node or click names: path (as shown, escaped), backup job, job it is in, type and
   * the original path. pathUpdated tells that setPath gave it another path.
   */
  public static class FileBean implements Cloneable {
    private String path;
    private String backupJob;
    private String inBackupJob;
    private String type;
    private String orgPath;
    private boolean pathUpdated;

    public FileBean() {
      // Every text field starts as "" rather than null, and pathUpdated starts false.
      this("", "");
    }

    public FileBean(String path, String orgPath) {
      this(path, "", "", "", orgPath);
    }

    public FileBean(String path, String backupJob, String inBackupJob, String type, String orgPath) {
      this.path = path;
      this.backupJob = backupJob;
      this.inBackupJob = inBackupJob;
      this.type = type;
      this.orgPath = orgPath;
    }

    public String getPath() { return path; }

    public void setPath(String path) {
      // Recomputed on each call by comparing with the previous path: "a" then setPath("a") gives
      // false, and setPath("b") gives true. null to null gives false, and null to "x" gives true.
      // A second identical call sets it back to false.
      pathUpdated = path == null ? this.path != null : !path.equals(this.path);
      this.path = path;
    }

    public boolean isPathUpdated() { return pathUpdated; }
    /**
     * Doubles each backslash, so C:\dir becomes C:\\dir; a null path gives null.
     */
    public String getPathReplacedBackSlash() { return path == null ? null : path.replace("\\", "\\\\"); }
    public String getBackupJob() { return backupJob; }
    public void setBackupJob(String backupJob) { this.backupJob = backupJob; }
    public String getInBackupJob() { return inBackupJob; }
    public void setInBackupJob(String inBackupJob) { this.inBackupJob = inBackupJob; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getOrgPath() { return orgPath; }
    public void setOrgPath(String orgPath) { this.orgPath = orgPath; }

    @Override
    public FileBean clone() {
      // The constructor doesn't take pathUpdated, so it is copied separately to keep the flag.
      FileBean bean = new FileBean(path, backupJob, inBackupJob, type, orgPath);
      bean.pathUpdated = pathUpdated;
      return bean;
    }
  }
}

package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.FileItemBase;

import jakarta.servlet.http.HttpServletRequest;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import javax.imageio.ImageIO;

import lombok.SneakyThrows;

import org.apache.commons.compress.utils.IOUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ShowFileExplorerBean<R extends FileItemBase> extends ActionForm {
  private int tabsHeight = 0;
  private int fileExplorerHeight = 0;

  private boolean readOnly;
  private ListFileBean listFileBean;
  private TreeBean listFolderTreeBean;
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

  private boolean hideRightExplorer = false;

  public ShowFileExplorerBean() {
    // Defaults are tabs height 130 and file explorer height 180.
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
    // currentPath always starts as a fresh FileBean; no argument sets it.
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
   * Tree and folder map are set together so they stay paired.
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
   * Clears only per-click state; readOnly, heights and paths are kept.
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
    return clone(new ShowFileExplorerBean<R>());
  }

  /**
   * Tree and map get their own copies; the map clone is shallow, so R values are shared. Other
   * copied FileBean fields are shared references. Fields not set here keep the target's values.
   */
  public ShowFileExplorerBean<R> clone(ShowFileExplorerBean<R> bean) {
    if (bean == null) {
      // clone() passes a non-null bean, so this cannot recurse again.
      return clone();
    }

    bean.listFolderTreeBean = listFolderTreeBean != null ? listFolderTreeBean.clone() : null;
    bean.folderMap = folderMap != null ? (HashMap<String, R>) folderMap.clone() : null;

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
      // Closing a ByteArrayOutputStream has no effect, so toByteArray still works afterwards.
      IOUtils.closeQuietly(baos);
    }
    return baos.toByteArray();
  }

  /**
   * getWidth(null) or getHeight(null) return -1 for an image not yet loaded, and the BufferedImage
   * constructor rejects that.
   */
  public static BufferedImage createBufferedImageFrom(Image img) {
    // Returns the same instance, not a copy, so drawing on the result changes the input.
    if (img instanceof BufferedImage) {
      return (BufferedImage) img;
    }

    // Create a buffered image with transparency
    BufferedImage bimage = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);

    // Draw the image on to the buffered image
    Graphics2D g = bimage.createGraphics();
    // SRC_OVER onto a fully transparent ARGB canvas keeps the source alpha.
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
    g.drawImage(img, 0, 0, null);

    return bimage;
  }
}

/*
 * File explorer for cloud files. It swaps in a cloud folder tree and a table cell renderer that
 * shows size and modified date from file entries. Unavailable items are drawn in red with blank
 * size and date, and expandable nodes also get blank columns. Once the explorer is constructed,
 * folder tree selections are sent to the inherited tree listener.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.afc.util.SizeFormatter;

import java.awt.Color;
import java.awt.Font;
import java.util.Date;

public class JCloudFileExplorer extends JFileExplorer {

  public JCloudFileExplorer(MainController mainController) {
    super(mainController);
    init();
  }

  private void init() {
    try {
      // Errors while adding the listener are only printed, and construction continues.
      registerListeners();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected JTreeExplorer createFolderExplorer() {
    return new JCloudFileTreeExplorer(owner);
  }

  @Override
  protected JFileExplorer$FileExplorerTableCellRenderer createCellRenderer()
  {
    return new CloudFileExplorerTableCellRenderer();
  }

  private void registerListeners(){
    folderTree.addSelectionListener(treeListener);
  }

  public class CloudFileExplorerTableCellRenderer extends JFileExplorer$FileExplorerTableCellRenderer
  {
    protected CloudFileExplorerTableCellRenderer()
    {
      super();
    }

    @Override
    protected ExplorerTreeCellRenderer configureNodeRenderer(
        ExplorerItem treeNode,
        Font treeFont,
        boolean expanded,
        boolean focused)
    {
      super.configureNodeRenderer(treeNode, treeFont, expanded, focused);
      if (treeNode != null && treeNode.getUserObject() instanceof UnavailableItem) // LinkedFileObject = UnavailableItem (the red-drawn entry; twin CloudFileTreeCellRenderer)
      {
        // The colour is set back to black in the other branch because the renderer is reused
        // across rows and would otherwise stay red.
        nameLabel.setForeground(Color.RED);
      }
      else
      {
        nameLabel.setForeground(Color.BLACK);
      }
      return this;
    }

    @Override
    protected String getSizeText(ExplorerItem treeNode)
    {
      String size = "";
      // Null and expandable nodes get an empty size.
      if(!(treeNode==null||treeNode.isExpandable()))
      {
        Object userObject = treeNode.getUserObject();
        if(userObject instanceof UnavailableItem){
          return "";
        }
        else if(userObject instanceof FileEntry){
          FileEntry file = (FileEntry)userObject;
          // Only FileEntry user objects produce a size; any other kind stays empty.
          size = SizeFormatter.format(file.getSize());
        }
      }
      return size;
    }

    @Override
    protected String getDateModifiedText(ExplorerItem treeNode){
      String dateTxt = "";
      if(!(treeNode==null||treeNode.isExpandable())){
        Object userObject = treeNode.getUserObject();
        if(userObject instanceof UnavailableItem){
          return "";
        }else if(userObject instanceof FileEntry)
        {
          long lastModified = ((FileEntry) userObject).getLastModified();
          // Date and time patterns are read from the current settings on each call, so a settings
          // change shows on the next repaint.
          DateFormatSettings dateFormat = DateTimeFormatProvider.getFormatSettings();
          dateTxt = DateUtil.format(new Date(lastModified), dateFormat.getDateFormat(), dateFormat.getTimeFormat());
        }
      }

      return dateTxt;
    }
  }
}

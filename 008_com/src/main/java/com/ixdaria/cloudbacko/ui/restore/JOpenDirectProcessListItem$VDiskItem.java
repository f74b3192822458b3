/*
 * A virtual disk row made of a header line with a sub panel of child rows beneath it. Child nodes
 * are added, removed and refreshed through the sub panel, which starts hidden. The mount button
 * shows or hides the sub panel as the disk is mounted or not, and a header click toggles it only
 * while the node is MOUNTED. The row counts as active when its own button or any child row's
 * button is visible, and only then does it show a status.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.VirtualNode;

import java.awt.BorderLayout;

import javax.swing.JPanel;

class JOpenDirectProcessListItem$VDiskItem
  extends JOpenDirectProcessListItem$JListContentItem
{
  private JOpenDirectProcessListItem$VDiskItem$JSubPanel subPanel;
  private JOpenDirectProcessListItem$JListContentItem$JStatusButton statusButton;
  
  JOpenDirectProcessListItem$VDiskItem(JOpenDirectProcessListItem owner, VirtualNode node)
  {
    super(owner, node);
  }
  
  @Override
  protected void initContent(JPanel contentPanel)
  {
    JPanel headItemPanel = new JPanel();
    // The base content goes into the header line rather than into contentPanel, which instead gets
    // the header stacked above the sub panel.
    super.initContent(headItemPanel);
    
    subPanel = new JOpenDirectProcessListItem$VDiskItem$JSubPanel(owner);
    subPanel.setVisible(false);
    
    // Both inherited button fields are assigned before createButtonPanel is called.
    actionButton = new JOpenDirectProcessListItem$VDiskItem$JDiskMountButton(this);
    iconButton = createIconButton();
    JPanel buttonPane = createButtonPanel();
    
    JPanel labelPanel = new JPanel();
    labelPanel.setOpaque(false);
    labelPanel.setLayout(new BorderLayout(5, 0));
    
    statusButton = new JOpenDirectProcessListItem$JListContentItem$JStatusButton(24);
    labelPanel.add(statusButton, "East");
    labelPanel.add(buttonPane, "Center");
    
    headItemPanel.add(labelPanel);
    
    contentPanel.setOpaque(false);
    contentPanel.setLayout(new BorderLayout(5, 0));
    
    JPanel innerPanel = new JPanel();
    innerPanel.setOpaque(false);
    innerPanel.setLayout(new BorderLayout());
    
    innerPanel.add(headItemPanel, "North");
    innerPanel.add(subPanel, "Center");
    contentPanel.add(innerPanel, "Center");
    
    // Clicking the header toggles the sub panel of a mounted disk
    JOpenDirectProcessListItem$VDiskItem$1 listener = new JOpenDirectProcessListItem$VDiskItem$1(this);
    header.addMouseListener(listener);
  }
  
  @Override
  public void setEnabled(boolean enabled)
  {
    // statusButton stays null until initContent runs, hence the check.
    super.setEnabled(enabled);
    if (statusButton != null) {
      statusButton.setEnabled(enabled);
    }
  }
  
  @Override
  protected void setStatus(String status)
  {
    if ((statusButton != null) && (isButtonVisible())) {
      statusButton.show(status);
    }
  }
  
  protected void init()
  {
    if (statusButton != null) {
      statusButton.init();
    }
  }
  
  final void toggleSubPanel()
  {
    if ((subPanel != null) && ("MOUNTED".equals(node.getState()))) {
      setSubPanelVisible(!subPanel.isVisible());
    }
  }
  
  private void setSubPanelVisible(boolean visible)
  {
    if (subPanel != null) {
      subPanel.setVisible(visible);
    }
  }
  
  @Override
  protected boolean isButtonVisible()
  {
    // Lets a parent panel's hasActiveItem count this disk as active when one of its child rows has
    // a visible button.
    if (super.isButtonVisible()) {
      return true;
    }
    return (subPanel != null) && (subPanel.hasActiveItem());
  }
  
  protected JOpenDirectProcessListItem$JListContentItem addItem(VirtualNode node)
  {
    // All three delegates return null or false while the sub panel has not been built yet.
    return subPanel != null ? subPanel.addItem(node) : null;
  }
  
  protected boolean removeItem(VirtualNode node)
  {
    return subPanel != null ? subPanel.removeItem(node) : false;
  }
  
  protected boolean updateItem(VirtualNode node)
  {
    return subPanel != null ? subPanel.updateItem(node) : false;
  }
  
  // Lets the mount button show or hide the sub panel
  static void access$000(JOpenDirectProcessListItem$VDiskItem item, boolean visible)
  {
    item.setSubPanelVisible(visible);
  }
}

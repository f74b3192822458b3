/*
 * Drives the mount button of a virtual disk row from the node's state string. Busy states show it
 * disabled. MOUNT and MOUNTED enable it with mount or unmount labels and hide or show the row's
 * sub panel. Any other state hides it and resets the row's status button. setup runs the node's
 * own action and reports a failure through the owner's message display.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.Messages;

class JOpenDirectProcessListItem$VDiskItem$JDiskMountButton
  extends JOpenDirectProcessListItem$JListContentItem$JButton
{
  JOpenDirectProcessListItem$VDiskItem$JDiskMountButton(JOpenDirectProcessListItem$JListContentItem contentItem)
  {
    super(contentItem);
  }
  
  @Override
  protected void setupComponent()
  {
    setVisible(true);
    setEnabled(false);
    setMountLabels();
  }
  
  private void setMountLabels()
  {
    setButtonText(Messages.messages.getMessage("NBMRM_MOUNT"));
    setToolTipText(Messages.messages.getMessage("MOUNT_VIRTUAL_DISK"));
    updateUI();
  }
  
  private void setUnmountLabels()
  {
    setButtonText(Messages.messages.getMessage("NBMRM_UMOUNT"));
    setToolTipText(Messages.messages.getMessage("UMOUNT_VIRTUAL_DISK"));
    updateUI();
  }
  
  @Override
  protected boolean isVisibleFor(String state)
  {
    return ("PLEASE_WAIT".equals(state)) || ("MOUNTING".equals(state)) || ("UMOUNTING".equals(state));
  }
  
  @Override
  protected void updateState(String state)
  {
    if (isVisibleFor(state))
    {
      setVisible(true);
      setEnabled(false);
      resetLabel();
    }
    else if ("MOUNT".equals(state))
    {
      setVisible(true);
      setEnabled(true);
      setMountLabels();
      if ((item instanceof JOpenDirectProcessListItem$VDiskItem)) {
        JOpenDirectProcessListItem$VDiskItem.access$000((JOpenDirectProcessListItem$VDiskItem)item, false);
      }
    }
    else if ("MOUNTED".equals(state))
    {
      setVisible(true);
      setEnabled(true);
      setUnmountLabels();
      if ((item instanceof JOpenDirectProcessListItem$VDiskItem)) {
        JOpenDirectProcessListItem$VDiskItem.access$000((JOpenDirectProcessListItem$VDiskItem)item, true);
      }
    }
    else
    {
      setVisible(false);
      setEnabled(false);
      if ((item instanceof JOpenDirectProcessListItem$VDiskItem)) {
        ((JOpenDirectProcessListItem$VDiskItem)item).init();
      }
    }
  }
  
  @Override
  protected void setup()
  {
    // When checkBusy returns true, nothing runs. Otherwise the status button is reset before the
    // node's action starts.
    if (checkBusy()) {
      return;
    }
    if (item == null) {
      return;
    }
    if ((item instanceof JOpenDirectProcessListItem$VDiskItem)) {
      ((JOpenDirectProcessListItem$VDiskItem)item).init();
    }
    try
    {
      item.node.performAction();
    }
    catch (Throwable t)
    {
      item.owner.messageDisplay.showMessage(0, t.getMessage());
    }
  }
}

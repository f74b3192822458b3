/*
 * Drives the action button of a volume row from the node's state string. The busy states
 * PLEASE_WAIT, MAPPING, UNMAPPING and COPYING show it disabled with the reset label. MAP, MAPPED
 * and BROWSE enable it with map, unmap or browse labels, and any other state hides it. setup runs
 * the node's action and shows any failure through the owner's message display.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.Messages;

class JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton
  extends JOpenDirectProcessListItem$JListContentItem$JButton
{
  JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton(JOpenDirectProcessListItem$JListContentItem parent)
  {
    super(parent);
  }
  
  @Override
  protected void setupComponent()
  {
    // Starts visible and disabled, with the reset label, until the first state update.
    setVisible(true);
    setEnabled(false);
    resetLabel();
  }
  
  private void setMapLabels()
  {
    setButtonText(Messages.messages.getMessage("MAP_DEVICE"));
    setToolTipText(Messages.messages.getMessage("MAP_DEVICE"));
    updateUI();
  }
  
  private void setUnmapLabels()
  {
    setButtonText(Messages.messages.getMessage("UNMAP_DEVICE"));
    setToolTipText(Messages.messages.getMessage("UNMAP_DEVICE"));
    updateUI();
  }
  
  private void setBrowseLabels()
  {
    setButtonText(Messages.messages.getMessage("BROWSE"));
    setToolTipText(Messages.messages.getMessage("BROWSE"));
    updateUI();
  }
  
  @Override
  protected boolean isVisibleFor(String state)
  {
    return ("PLEASE_WAIT".equals(state)) || ("MAPPING".equals(state)) || ("UNMAPPING".equals(state)) || ("COPYING".equals(state));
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
    else if ("MAP".equals(state))
    {
      setVisible(true);
      setEnabled(true);
      setMapLabels();
    }
    else if ("MAPPED".equals(state))
    {
      setVisible(true);
      setEnabled(true);
      setUnmapLabels();
    }
    else if ("BROWSE".equals(state))
    {
      setVisible(true);
      setEnabled(true);
      setBrowseLabels();
    }
    else
    {
      setVisible(false);
      setEnabled(false);
    }
  }
  
  @Override
  protected void setup()
  {
    // When checkBusy returns true, the action is skipped. Unlike the disk button, this one resets
    // no status button first.
    if (checkBusy()) {
      return;
    }
    if (item == null) {
      return;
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

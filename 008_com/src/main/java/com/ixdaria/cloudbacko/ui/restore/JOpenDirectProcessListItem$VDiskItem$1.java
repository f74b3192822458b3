/*
 * Mouse listener on a virtual disk row's header that asks the row to toggle its sub panel on every
 * click.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JOpenDirectProcessListItem$VDiskItem$1
  extends MouseAdapter
{
  final JOpenDirectProcessListItem$VDiskItem item;
  
  JOpenDirectProcessListItem$VDiskItem$1(JOpenDirectProcessListItem$VDiskItem vDiskItem)
  {
    item = vDiskItem;
  }
  
  @Override
  public void mouseClicked(MouseEvent e)
  {
    item.toggleSubPanel();
  }
}

/*
 * Item listener for the panel's resolve-link check box: while that box is visible, a SELECTED
 * change (value 1) turns resolve-link on and any other change turns it off.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JRestoreSelectLocationPanel$1
  implements ItemListener
{
  final JRestoreSelectLocationPanel panel;

  JRestoreSelectLocationPanel$1(JRestoreSelectLocationPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void itemStateChanged(ItemEvent evt)
  {
    if (this.panel.resolveLinkCheck.isVisible()) {
      this.panel.setResolveLinkEnabled(evt.getStateChange() == 1);
    }
  }
}

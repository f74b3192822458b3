/*
 * Item listener that forwards every item event, selected or deselected, to the panel's
 * onAlternateItemChanged.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JRestoreSelectLocationPanel$3
  implements ItemListener
{
  final JRestoreSelectLocationPanel panel;

  JRestoreSelectLocationPanel$3(JRestoreSelectLocationPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void itemStateChanged(ItemEvent evt)
  {
    this.panel.onAlternateItemChanged(evt);
  }
}

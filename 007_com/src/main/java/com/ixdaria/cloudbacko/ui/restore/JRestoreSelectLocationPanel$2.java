/*
 * Clickable text link that passes each click's mouse event to the panel's onAdvanceToggle.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JRestoreSelectLocationPanel$2
  extends JIxdariaTextLink
{
  final JRestoreSelectLocationPanel panel;

  JRestoreSelectLocationPanel$2(JRestoreSelectLocationPanel panel)
  {
    super();
    this.panel = panel;
  }

  @Override
  protected void onLinkClicked(MouseEvent e)
  {
    this.panel.onAdvanceToggle(e);
  }
}

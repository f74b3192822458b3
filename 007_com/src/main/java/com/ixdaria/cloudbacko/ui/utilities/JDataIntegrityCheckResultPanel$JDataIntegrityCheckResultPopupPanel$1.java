/*
 * Button shown in the result popup whose click is passed on to onLoad of the result panel that
 * owns the popup.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.event.MouseEvent;

class JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel$1 extends JIxdariaBorderButton {
  final JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel owner;

  JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel$1(JDataIntegrityCheckResultPanel$JDataIntegrityCheckResultPopupPanel panel) {
    super();
    this.owner = panel;
  }

  @Override
  protected void onMouseClicked(MouseEvent event) {
    // owner.owner is the JDataIntegrityCheckResultPanel that created this popup.
    this.owner.owner.onLoad();
  }
}

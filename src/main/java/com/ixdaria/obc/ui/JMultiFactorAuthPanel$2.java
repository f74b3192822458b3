package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

/**
 * Button whose click is forwarded to the enclosing panel's resendPasscode, so the resend logic
 * stays in one place.
 */
class JMultiFactorAuthPanel$2 extends JIxdariaButton {
  final JMultiFactorAuthPanel outerPanel;

  JMultiFactorAuthPanel$2(final JMultiFactorAuthPanel outerPanel) {
    this.outerPanel = outerPanel;
  }

  @Override
  protected void onMouseClicked(MouseEvent event) {
    JMultiFactorAuthPanel.access$400(outerPanel, event); // resendPasscode is private: the panel's forwarder for the resend button
  }
}

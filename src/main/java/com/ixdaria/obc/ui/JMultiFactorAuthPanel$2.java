package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

/**
 * Button whose click is forwarded to the enclosing panel's resendPasscode, so the resend logic
 * stays in one place.
 */
class JMultiFactorAuthPanel$2 extends JIxdariaButton {
  final JMultiFactorAuthPanel outerPanel;

  JMultiFactorAuthPanel$2(final JMultiFactorAuthPanel paramJMultiFactorAuthPanel) {
    this.outerPanel = paramJMultiFactorAuthPanel;
  }

  @Override
  protected void onMouseClicked(MouseEvent paramMouseEvent) {
    JMultiFactorAuthPanel.access$400(outerPanel, paramMouseEvent); // resendPasscode is private: the panel's forwarder for the resend button
  }
}

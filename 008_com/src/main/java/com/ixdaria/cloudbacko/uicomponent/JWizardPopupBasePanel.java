/*
 * Wizard popup panel whose open asks the main controller to show it as a popup, and does nothing
 * without a controller.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.MainController;

public class JWizardPopupBasePanel extends JSectionPopupBasePanel {
  public JWizardPopupBasePanel(final MainController mainController) {
    super(mainController);
  }

  @Override
  public void open() {
    if (mainController == null) return;
    mainController.showPopup(this);
  }
}

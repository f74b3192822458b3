/*
 * Base for wizard pages. It adds Previous and an optional Help button to the inherited navigation
 * bar, relabels OK as Next, and runs the subclass's performTask when the page is submitted. submit
 * disables the navigation buttons while the task runs, re-enables them afterwards, and reports any
 * failure as an error message. Colour and visibility changes are also passed on to the two added
 * buttons.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public abstract class JWizardBasePanel extends JBasicBasePanel {

  /**
   * Help is allowed unless the app runs as OBC without the privilege; the value is fixed once,
   * when the class loads.
   */
  protected static final boolean helpEnabled =
      !AppContext.getInstance().isOBC() || PrivilegeChecker.allowed;

  public JIxdariaBorderButton previousButton;
  public JIxdariaBorderButton helpButton;

  public JWizardBasePanel(final MainController mainController) {
    super(mainController);
    // Failures during button setup are only printed, and the panel is still constructed.
    try {
      init();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** The v7 buy wizards' form: every UiContext of the program is a MainController (as JBasicBasePanel's). */
  public JWizardBasePanel(com.ixdaria.cloudbacko.ui.UiContext uiContext) {
    // The cast throws ClassCastException if the context is not a MainController.
    this((MainController) uiContext);
  }

  private void init() {
    previousButton = new JIxdariaBorderButton() {

      @Override
      protected void onClick(MouseEvent event) {
        onPreviousClicked();
      }
    };
    helpButton = new JIxdariaBorderButton() {

      @Override
      protected void onClick(MouseEvent event) {
        onHelpClicked();
      }
    };
    previousButton.setButtonText(Messages.instance.getMessage("PREVIOUS"));
    // Index 0 puts Previous before the existing navigation buttons, while Help is appended at the
    // end.
    jNavigationButtonPanel.add(previousButton, 0);
    jOKButton.setButtonText(Messages.instance.getMessage("NEXT"));

    // Help also needs JavaFX support; without it the button is still created but never added to
    // the bar.
    if (helpEnabled && ProjectInfo.isJavaFXSupported()) {
      helpButton.setButtonText(Messages.instance.getMessage("HELP"));
      jNavigationButtonPanel.add(helpButton);
    }
  }

  protected void resetNextButton() {
    jOKButton.setButtonText(Messages.instance.getMessage("NEXT"));
  }

  protected void updateCancelButton() {
    // A button whose command is "Close" is labelled with the CLOSE message; any other command gets
    // CANCEL.
    jCancelButton.setButtonText("Close".equals(jCancelButton.getCommand()) /* configureName -> the built button's command (as WizardPanel.updateCancelText) */ ? Messages.instance.getMessage("CLOSE") : Messages.instance.getMessage("CANCEL"));
  }

  @Override
  public void setButtonsEnabled(boolean enable) {
    super.setButtonsEnabled(enable);
    previousButton.setEnabled(enable);
    helpButton.setEnabled(enable);
  }

  protected void onPreviousClicked() {
  }

  abstract protected void performTask() throws Exception;

  protected void onHelpClicked() {
  }

  @Override
  public void submit() {
    try {
      setButtonsEnabled(false);
      try {
        // The inner finally re-enables the buttons even when performTask throws, before the outer
        // catch shows the message.
        performTask();
      } finally {
        setButtonsEnabled(true);
      }
    } catch (Throwable t) {
      // Catching Throwable turns errors as well as exceptions into an error dialog showing the
      // throwable's message, which may be null.
      showMessage(JOptionPane.ERROR_MESSAGE, t.getMessage());
    }
  }

  public void showPanel() {
    if (mainController == null) return;
    mainController.showPanel(this);
  }

  protected void setCancelText(String text) {
    jCancelButton.setLabel(text);
    // The shown text is then recomputed from the button's command.
    updateCancelButton();
  }

  @Override
  public void setSectionColor(Color newSectionColor) {
    // A null colour is ignored, leaving the inherited and added buttons unchanged.
    if (newSectionColor == null) return;
    super.setSectionColor(newSectionColor);
    previousButton.setColor(newSectionColor);
    helpButton.setColor(newSectionColor);
  }

  @Override
  public void setVisible(boolean visible) {
    // Both added buttons are reset on every visibility change, whether the panel is being shown or
    // hidden.
    previousButton.resetState(); // reset -> the built button's resetState (006 twin)
    helpButton.resetState();
    super.setVisible(visible);
  }
}

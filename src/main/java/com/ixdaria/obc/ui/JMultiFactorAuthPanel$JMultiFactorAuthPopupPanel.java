/*
 * Drives the multi-step flow of the outer JMultiFactorAuthPanel: OK and Cancel read its step field
 * and call back into it, sharing state such as the selected phone, timer and confirmed flag. On
 * submit, step 4 validates the contact email and sends login instructions on a new thread, steps 1
 * and 2 start sending a passcode, and step 3 verifies the passcode on a new thread. Cancel on
 * steps 3 and 4 returns to previousStep instead of closing. open() blocks its caller in wait()
 * until closePanel() calls notify(), so the caller does not return until the popup is closed.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.obx.core.CoreMessages;

import javax.swing.JPanel;

public class JMultiFactorAuthPanel$JMultiFactorAuthPopupPanel extends JSectionPopupBasePanel {
  final JMultiFactorAuthPanel outerPanel;
  /**
   * Chooses how open() shows the popup: through the base open() when false, or by handing this
   * panel to mainController.showPopup when true.
   */
  private boolean embedded;

  public JMultiFactorAuthPanel$JMultiFactorAuthPopupPanel(final JMultiFactorAuthPanel outerPanel, MainController mainController, JPanel contentPanel, boolean embedded) {
    super(mainController);
    this.outerPanel = outerPanel;
    this.embedded = embedded;
    initPanel();
    setContentPanel(contentPanel);
  }

  /**
   * Any exception from applyInitialState is printed and swallowed, so the constructor still goes
   * on to setContentPanel.
   */
  private void initPanel() {
    try {

      applyInitialState();
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  /**
   * Resets the buttons to OK shown and the delete link hidden; init, dispatchStep, addListeners
   * and showSendState all call it, so each screen starts from this button state.
   */
  private void applyInitialState() {
    setSectionColor(outerPanel.sectionColor);
    jOKButton.setVisible(true);
    jDeleteItemTextLink.setVisible(false);
  }

  public void buildNavigationPanel() {
    jOKButton.setLabelText(CoreMessages.Messages.getMessage("SEND"));
    jCancelButton.setLabelText(Messages.messages.getMessage("CANCEL"));
    jDeleteItemTextLink.setLinkText(CoreMessages.Messages.getMessage("MFA_NEED_HELP"));
  }

  final void hideOkIfPhoneShown() {
    if (outerPanel.jWithPhonePanel.isVisible()) {
      jOKButton.setVisible(false);
    }
  }

  @Override
  protected void init() {
    // With no controller, no help page is shown.
    if (mainController == null) {
      return;
    }
    String str = outerPanel.getHelpPage(); // the base init is the help-button hook (006 onHelp): the step's help page, as the sibling popups' init
    mainController.showHelp(str, getHexSectionColor()); // updateTitle -> built UiContext.showHelp(page, section colour), as JBSetRetentionPolicyItemPopupPanel.init
  }

  /**
   * Calls the base submit directly, skipping the step dispatch in this class's submit().
   */
  protected void buildUi() {
    super.submit();
  }

  @Override
  public void submit() {
    try {
      // The email is validated before the thread starts, so a bad address throws into the catch
      // below on the calling thread and no send is attempted.
      if (outerPanel.step == 4) {

        outerPanel.validateContactEmail();
        startVerifyThread();
        return;
      }
      if ((outerPanel.step == 2) || (outerPanel.step == 1)) {

        outerPanel.updateSelectedPhone();
        showSendState();
        return;
      }
      if (outerPanel.step == 3) {

        startCompleteThread();
        return;
      }
      // Steps other than 1 to 4 fall through to the base submit.
      super.submit();
    } catch (Exception e) {

      // Errors are shown through showMessage with type 0; the outer panel's buttons are refreshed
      // only when isMfaException accepts the exception.
      JMainPanel.showMessage(mainController, outerPanel.sectionColor, 0, e.getMessage());
      if (outerPanel.isMfaException(e)) {

        outerPanel.refreshPopupButtons();
      }
    }
  }

  @Override
  protected synchronized void closePanel() {
    try {

      // notify() sits in finally so the thread waiting in open() wakes even if the base close
      // throws; the method is synchronized because notify() needs this object's monitor.
      super.closePanel();
    } finally {

      // Wakes up the thread waiting in open()
      notify();
    }
  }

  @Override
  public void cancel() {

    if ((outerPanel.step == 3) || (outerPanel.step == 4)) {

      dispatchStep(outerPanel.previousStep);
    } else {

      super.cancel();
    }
  }

  /**
   * Shows the screen for the given step: steps 1 and 2 reload the phone list, and step 3 rebuilds
   * the passcode screen from the country code, message, start time and resend cooldown stored on
   * the outer panel.
   */
  private void dispatchStep(int step) {

    applyInitialState();
    outerPanel.hideAllPanels();
    switch (step) {

      case 1:
      case 2:
        outerPanel.loadPhoneList();
        break;
      case 3:

        outerPanel.showPasscodeVerify(outerPanel.selectedPhone.getCountryCode(), outerPanel.message, outerPanel.startTime, outerPanel.resendCooldown);
    }
  }

  @Override
  public void open() {
    if (!embedded) {
      super.open();
    } else if (mainController != null) {
      mainController.showPopup(this); // openEmbeddedPopup = built UiContext.showPopup (the main window places the popup on its popup layer)
    }
    try {
      synchronized (this) {

        // Blocks until closePanel() is called
        wait();
      }
    } catch (InterruptedException ignored) {

    }
  }

  @Override
  protected void addListeners() {
    applyInitialState();
    outerPanel.showNeedHelp(); // initStepPanels -> showNeedHelp: the base addListeners is the link hook, and this popup's link is MFA_NEED_HELP (step 4, the recovery screen)
  }

  private void startVerifyThread() {

    new Thread() {

      @Override
      public void run() {
        try {

          outerPanel.sendLoginInstruction();

          jOKButton.setVisible(false);
          jCancelButton.setLabelText(Messages.messages.getMessage("CLOSE"));
        } catch (Exception e) {

          JMainPanel.showMessage(mainController, outerPanel.sectionColor, 0, e.getMessage());
          if (outerPanel.isMfaException(e)) {

            outerPanel.refreshPopupButtons();
          }
        }
      }
    }
    .start();
  }

  private void showSendState() {

    applyInitialState();
    hideOkIfPhoneShown();

    jOKButton.setVisible(true);
    jOKButton.setLabelText(CoreMessages.Messages.getMessage("SEND"));

    outerPanel.startSendPasscode(false);
  }

  private void startCompleteThread() {

    new Thread() {

      @Override
      public void run() {
        try {

          jOKButton.setVisible(true);
          outerPanel.verifyPasscode();

          // The timer is interrupted and confirmed is set only after verifyPasscode returns
          // without throwing, so a failed check leaves the countdown running.
          if (outerPanel.timer != null) {

            outerPanel.timer.interrupt();
          }
          outerPanel.confirmed = true;
          outerPanel.refreshPopupButtons();
        } catch (Exception e) {

          JMainPanel.showMessage(mainController, outerPanel.sectionColor, 0, e.getMessage());
          if (outerPanel.isMfaException(e)) {

            outerPanel.refreshPopupButtons();
          }
        }
      }
    }
    .start();
  }

  public void setOkVisible(boolean visible) {
    jOKButton.setVisible(visible);
  }
}

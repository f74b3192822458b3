/*
 * Runs the mobile backup setup wizard inside a section popup. The outer panel holds the wizard
 * state (current step, current page, flow model, app info) and the inner popup moves between
 * pages. The step starts at 0 when the migration model already lists devices and at 1 otherwise:
 * step 0 asks whether to migrate, step 1 downloads and registers the app on a background thread,
 * and step 2 shows the completion page. Each change of step goes through updateStep, which
 * disables the buttons and builds the next page, and each page is installed through
 * setCurrentPanel so the previous one is released. Submitting advances the step on a new thread,
 * adding or migrating a device before step 2, and open blocks its caller until doClose notifies
 * it.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.cloud.obs.IConstant.AuthenticatorType;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.MobileAppInfo;
import com.ixdaria.cloudbacko.MobileBackupFlowModel;
import com.ixdaria.cloudbacko.MobileFeatureUtil;
import com.ixdaria.cloudbacko.ProductInfo;
import com.ixdaria.cloudbacko.RuntimeStatus;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPanel;

public class JMobileBackupSetupPanel extends JPanel implements ColumnRefreshable {
    // Wizard step: 0 = action selection, 1 = download and register, 2 = registration done.
    int step = 1;
    private JMobileBackupSetupPanel.JMobileBackupSetupPopupPanel popupPanel;
    /**
     * Mask shown while a page is built or the registration runs; it is created after the popup but
     * before the popup's first updateStep.
     */
    JRunningPanel runningPanel;
    private MainController mainController;
    Color sectionColor;
    /**
     * Page currently shown in the popup; replaced only through setCurrentPanel, which releases the
     * old page, and set to null on close.
     */
    JPanel currentPanel;
    RuntimeStatus runtimeStatus;
    BackupSetWrapper controller;
    /**
     * Shared with every page: the action selection page writes the chosen device into its
     * migration model, and submit reads it back.
     */
    final MobileBackupFlowModel flowModel;
    /**
     * May be replaced by the step 1 worker thread before the registration and done pages receive
     * it.
     */
    MobileAppInfo mobileAppInfo;

    /**
     * Rejects a null runtime status or app info with a RuntimeException before any component is
     * built; the main controller, controller and flow model are stored without a check.
     */
    public JMobileBackupSetupPanel(MainController mainController, Color color, BackupSetWrapper controller,
                                   RuntimeStatus runtimeStatus, MobileBackupFlowModel flowModel,
                                   MobileAppInfo mobileAppInfo) {
        this.mainController = mainController;
        this.sectionColor = color;
        this.controller = controller;
        this.flowModel = flowModel;
        if (runtimeStatus == null) {
            throw new RuntimeException("[JMobileBackupSetupPanel] Null RuntimeStatus");
        } else {
            this.runtimeStatus = runtimeStatus;
            if (mobileAppInfo == null) {
                throw new RuntimeException("[JMobileBackupSetupPanel] Null MobileAppInfo");
            } else {
                this.mobileAppInfo = mobileAppInfo;
                this.initPanels();
            }
        }
    }

    private void initPanels() {
        this.createPopupPanel();
    }

    /**
     * Order matters here: the popup constructor sets the starting step in setupButtons, and
     * runningPanel must exist before updateStep, because the step 0 and step 1 paths both show and
     * hide its mask.
     */
    private void createPopupPanel() {
        this.popupPanel = new JMobileBackupSetupPanel.JMobileBackupSetupPopupPanel(this.mainController);
        this.runningPanel = new JMobileFeatureReminderPanel.JMobileFeatureRunningPanel(this.mainController, this);
        this.popupPanel.updateStep();
    }

    /**
     * Forwards only to the current page and does not call the JPanel implementation, so the outer
     * panel's own enabled flag is unchanged; with no page shown the call does nothing.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (this.currentPanel != null) {
            this.currentPanel.setEnabled(enabled);
        }

    }

    /**
     * Restores the Next and Previous texts, because the done page relabels the OK button, then
     * opens the popup; this call returns only after the popup closes.
     */
    public void open() {
        this.popupPanel.setButtonTexts();
        this.popupPanel.open();
    }

    /**
     * Returns null for step 0 and, for any other step, the setup wizard title formatted with the
     * mobile backup feature name.
     */
    protected String getStepTitle(int step) {
        return step == 0 ? null : CoreMessages.bundle.getMessage("MOBILE_FEATURE_SETUP_WIZARD_TITLE",
                CoreMessages.bundle.getMessage("MOBILE_FEATURE_MOBILE_BACKUP"));
    }

    /**
     * Popup that owns the navigation buttons and moves the outer panel through its steps.
     */
    public class JMobileBackupSetupPopupPanel extends JSectionPopupBasePanel {
        private JIxdariaBorderButton backButton;

        /**
         * Uses the outer panel as the first content; each step page is later set as the content in
         * its place.
         */
        public JMobileBackupSetupPopupPanel(MainController mainController) {
            super(mainController);
            this.initComponents();
            this.setContentPanel(JMobileBackupSetupPanel.this);
        }

        /**
         * A failure while building the buttons is printed and otherwise ignored, so the popup is
         * still constructed.
         */
        private void initComponents() {
            try {
                this.setupButtons();
                this.setButtonTexts();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Rebuilds the navigation bar in the order back, OK, Cancel, with Help taken out. It then
         * picks the first step: 0 when the migration model lists at least one device, 1 when the
         * list is empty.
         */
        private void setupButtons() {
            this.setSectionColor(JMobileBackupSetupPanel.this.sectionColor);
            this.backButton = new JIxdariaBorderButton() {
                @Override
                protected void onClick(MouseEvent e) {
                    // On step 1 the back button returns to step 0 through buildUi; on any other
                    // step it rebuilds the current page.
                    JMobileBackupSetupPanel.JMobileBackupSetupPopupPanel.this.buildUi();
                }
            };
            this.backButton.setColor(JMobileBackupSetupPanel.this.sectionColor);
            this.jNavigationButtonPanel.remove(this.jHelpButton);
            this.jNavigationButtonPanel.remove(this.jCancelButton);
            this.jNavigationButtonPanel.remove(this.jOKButton);
            this.jNavigationButtonPanel.add(this.backButton);
            this.jNavigationButtonPanel.add(this.jOKButton);
            this.jNavigationButtonPanel.add(this.jCancelButton);
            this.resetButtons();
            JMobileBackupSetupPanel.this.step = JMobileBackupSetupPanel.this.flowModel.getMigrationModel().getDeviceList().isEmpty() ? 1 : 0;
        }

        /**
         * Hides every navigation control and re-enables the three buttons, so each page then shows
         * only the buttons it needs.
         */
        protected void resetButtons() {
            this.backButton.setVisible(false);
            this.jOKButton.setVisible(false);
            this.jCancelButton.setVisible(false);
            this.jHelpButton.setVisible(false);
            this.jDeleteItemTextLink.setVisible(false);
            this.backButton.setEnabled(true);
            this.jOKButton.setEnabled(true);
            this.jCancelButton.setEnabled(true);
        }

        /**
         * Called at the start of updateStep so no button can be clicked while the next page is
         * built; setCurrentPanel enables them again through resetButtons.
         */
        protected void disableButtons() {
            this.backButton.setEnabled(false);
            this.jOKButton.setEnabled(false);
            this.jCancelButton.setEnabled(false);
        }

        final void setButtonTexts() {
            this.setOKButtonText(Messages.bundle.getMessage("NEXT"));
            this.backButton.setButtonText(Messages.bundle.getMessage("PREVIOUS"));
        }

        /**
         * Step 0 shows the migrate-or-add choice with OK (labelled Next) and Cancel.
         */
        private void showActionSelection() {
            try {
                this.setCurrentPanel(new JMobileBackupActionSelectionPanel(JMobileBackupSetupPanel.this.flowModel,
                        JMobileBackupSetupPanel.this.sectionColor));
                this.jOKButton.setVisible(true);
                this.jCancelButton.setVisible(true);
                this.setContentPanel(JMobileBackupSetupPanel.this.currentPanel);
                JMobileBackupSetupPanel.this.runningPanel.showMask(Messages.bundle.getMessage("PLEASE_WAIT_MSG"));
            } finally {
                // Hides the mask even when creating the page throws.
                JMobileBackupSetupPanel.this.runningPanel.hideMask();
            }

        }

        /**
         * In step 1 both the page setup and the registration run on a new thread. updateStep
         * therefore returns at once, and the buttons stay disabled until that thread installs the
         * download page.
         */
        private void startDownloadTask() {
            (new Thread() {
                @Override
                public void run() {
                    // For authenticator types other than IXDARIA and CBK, the app info is replaced.
                    // The replacement reports THIRD_PARTY only when its icon has positive width
                    // and height, and IXDARIA otherwise.
                    if (JMobileBackupSetupPanel.this.mobileAppInfo.getAuthenticatorType() != AuthenticatorType.IXDARIA &&
                            JMobileBackupSetupPanel.this.mobileAppInfo.getAuthenticatorType() != AuthenticatorType.CBK) {
                        try {
                            JMobileBackupSetupPanel.this.mobileAppInfo = new MobileAppInfo() {
                                @Override
                                public String getAppName() {
                                    return ProductInfo.getMobileAppName();
                                }

                                @Override
                                public AuthenticatorType getAuthenticatorType() {
                                    Icon icon = this.getIcon();
                                    return icon != null && icon.getIconWidth() > 0 && icon.getIconHeight() > 0
                                            ? AuthenticatorType.THIRD_PARTY : AuthenticatorType.IXDARIA;
                                }
                            };
                        } catch (Throwable e) {
                            // If the replacement app info cannot be created, the error is shown as
                            // a type 0 message and no download page is built.
                            JMobileBackupSetupPanel.JMobileBackupSetupPopupPanel.this.showMessage(0, e.getMessage(),
                                    true);
                            return;
                        }
                    }

                    JMobileFeatureDownloadNRegisterPanel panel = new JMobileFeatureDownloadNRegisterPanel(
                            JMobileBackupSetupPopupPanel.this.mainController, JMobileBackupSetupPanel.this.runtimeStatus,
                            JMobileBackupSetupPanel.this.flowModel, JMobileBackupSetupPanel.this.mobileAppInfo,
                            JMobileBackupSetupPanel.this.sectionColor) {
                        @Override
                        protected void onError(Throwable exception) {
                            JMobileBackupSetupPanel.this.runningPanel.hideMask();
                            JMobileBackupSetupPanel.JMobileBackupSetupPopupPanel.this.showMessage(0, exception.getMessage(),
                                    true);
                            JMobileBackupSetupPanel.JMobileBackupSetupPopupPanel.this.cancel();
                        }

                        @Override
                        protected void onMessage(int messageType, String message, boolean allowCancel) {
                            JMobileBackupSetupPanel.JMobileBackupSetupPopupPanel.this.showMessage(messageType, message,
                                    allowCancel);
                        }

                        @Override
                        protected void onComplete() {
                            JMobileBackupSetupPanel.JMobileBackupSetupPopupPanel.this.submit();
                        }
                    };
                    JMobileBackupSetupPopupPanel.this.setCurrentPanel(panel);
                    JMobileBackupSetupPopupPanel.this.jCancelButton.setVisible(true);
                    JMobileBackupSetupPopupPanel.this.setContentPanel(JMobileBackupSetupPanel.this.currentPanel);
                    // runRegistration runs on this worker thread while the mask is shown, and the
                    // finally block hides the mask whether it returns or throws.
                    JMobileBackupSetupPanel.this.runningPanel.showMask(Messages.bundle.getMessage("PLEASE_WAIT_MSG"));

                    try {
                        MobileFeatureUtil.runRegistration(panel);
                    } finally {
                        JMobileBackupSetupPanel.this.runningPanel.hideMask();
                    }

                }
            }).start();
        }

        /**
         * Aborts the running download or registration task before the normal cancel, but only
         * while the download page is current.
         */
        @Override
        public void cancel() {
            if (JMobileBackupSetupPanel.this.currentPanel instanceof JMobileFeatureDownloadNRegisterPanel) {
                ((JMobileFeatureDownloadNRegisterPanel) JMobileBackupSetupPanel.this.currentPanel).getTask().abort();
            }

            super.cancel();
        }

        /**
         * Step 2 is valid only after the download page, so it is reached from step 1. The OK
         * button is relabelled OK, and Cancel stays hidden after the reset in setCurrentPanel.
         */
        private void showRegistrationDone() {
            if (!(JMobileBackupSetupPanel.this.currentPanel instanceof JMobileFeatureDownloadNRegisterPanel)) {
                throw new RuntimeException("[JMobileBackupSetupPopupPanel.showRegDonePanel] JMobileFeatureMainPanel is required.");
            } else {
                JMobileFeatureRegistrationDonePanel donePanel = new JMobileFeatureRegistrationDonePanel(
                        this.mainController, JMobileBackupSetupPanel.this.sectionColor,
                        JMobileBackupSetupPanel.this.flowModel, JMobileBackupSetupPanel.this.mobileAppInfo) {
                    @Override
                    protected String getTitleText() {
                        // getStepTitle returns null only for step 0, so for step 2 the wizard
                        // title is used rather than the page's own title.
                        String title = JMobileBackupSetupPanel.this.getStepTitle(2);
                        return title != null ? title :
                                super.getTitleText();
                    }
                };
                this.setCurrentPanel(donePanel);
                this.jOKButton.setButtonText(Messages.bundle.getMessage("OK"));
                this.jOKButton.setVisible(true);
                this.setContentPanel(JMobileBackupSetupPanel.this.currentPanel);
            }
        }

        /**
         * Builds the page for the current step; a step value outside 0 to 2 only disables the
         * buttons.
         */
        final void updateStep() {
            this.disableButtons();
            switch (JMobileBackupSetupPanel.this.step) {
                case 0:
                    this.showActionSelection();
                    break;
                case 1:
                    this.startDownloadTask();
                    break;
                case 2:
                    this.showRegistrationDone();
            }

        }

        // Blocks the caller until the popup is closed.
        @Override
        public void open() {
            // After opening, this thread waits on the popup's monitor until doClose calls notify;
            // an InterruptedException also ends the wait and is ignored.
            super.open();

            try {
                synchronized (this) {
                    this.wait();
                }
            } catch (InterruptedException e) {
            }

        }

        @Override
        protected void submit() {
            (new Thread() {
                @Override
                public void run() {
                    try {
                        if (JMobileBackupSetupPanel.this.step == 0) {
                            JMobileBackupSetupPanel.this.step = 1;
                        } else if (JMobileBackupSetupPanel.this.step == 1) {
                            if (!(JMobileBackupSetupPanel.this.currentPanel instanceof JMobileFeatureDownloadNRegisterPanel)) {
                                throw new RuntimeException("[JMobileBackupSetupPopupPanel.doOK] JMobileFeatureDownloadNRegisterPanel is required.");
                            }

                            if (MobileFeatureUtil.isMigrationSupported(JMobileBackupSetupPanel.this.flowModel)
                                    && JMobileBackupSetupPanel.this.flowModel.getMigrationModel().isDeviceSelected()) {
                                JMobileBackupSetupPanel.this.controller.migrateDevice(JMobileBackupSetupPanel.this.flowModel.getMigrationModel().getSelectedDevice());
                            } else {
                                JMobileBackupSetupPanel.this.controller.addDevice();
                            }

                            JMobileBackupSetupPanel.this.step = 2;
                        } else if (JMobileBackupSetupPanel.this.step == 2) {
                            JMobileBackupSetupPopupPanel.super.submit();
                            return;
                        }

                        JMobileBackupSetupPopupPanel.this.updateStep();
                    } catch (Throwable e) {
                        JMobileFeatureReminderPanel.showFeatureMessage(JMobileBackupSetupPopupPanel.this.mainController,
                                JMobileBackupSetupPanel.this.sectionColor, 2, e.getMessage(),
                                JMobileBackupSetupPanel.this);
                    }

                }
            }).start();
        }

        /**
         * Example: on step 1 (the download page) the back button sets step 0 and shows the action
         * selection again; on step 0 or 2 the step is kept and its page is rebuilt.
         */
        protected void buildUi() {
            if (JMobileBackupSetupPanel.this.step == 1) {
                JMobileBackupSetupPanel.this.step = 0;
            }

            this.updateStep();
        }

        // Releases the thread waiting in open().
        @Override
        protected synchronized void doClose() {
            this.setCurrentPanel(null);

            try {
                super.doClose();
            } finally {
                this.notify();
            }

        }

        /**
         * Releases the outgoing page when it is Refreshable. Passing null, as doClose does,
         * releases the page without resetting the buttons. Any other page gets all buttons hidden
         * and re-enabled, so callers show the ones they need afterwards.
         */
        final void setCurrentPanel(JPanel currentPanel) {
            if (JMobileBackupSetupPanel.this.currentPanel instanceof Refreshable) {
                ((Refreshable) JMobileBackupSetupPanel.this.currentPanel).release();
            }

            if (currentPanel != null) {
                this.resetButtons();
            }

            JMobileBackupSetupPanel.this.currentPanel = currentPanel;
        }
    }
}

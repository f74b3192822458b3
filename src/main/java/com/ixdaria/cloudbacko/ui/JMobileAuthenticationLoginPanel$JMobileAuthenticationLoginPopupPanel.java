/*
 * Drives the popup that hosts a JMobileAuthenticationLoginPanel and walks the user through
 * verifying with an authenticator or choosing a device for phone recovery. The popup and the login
 * panel share state: step, currentPanel, deviceList, runningPanel and sectionColor all live on the
 * login panel and are read and rewritten here. showStep dispatches on step, swapping in a device
 * list panel (step 0) or a verify panel built on a background thread (step 1). submit and cancel
 * either re-enter showStep or finish through the base class. addListeners polls each device for an
 * authentication code before falling back to email recovery, and closePanel notifies the thread
 * parked in showModal.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.Refreshable;
import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.util.Callback;
import com.ixdaria.cloudbacko.DeviceItem;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.MobileAppInfo;
import com.ixdaria.cloudbacko.RecoveryClient;
import com.ixdaria.cloudbacko.RecoveryResult;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

import java.awt.event.MouseEvent;

/**
 * Popup whose navigation bar is rebuilt to show Previous, Next (the relabelled OK button), Cancel
 * and Help, in that order.
 */
public class JMobileAuthenticationLoginPanel$JMobileAuthenticationLoginPopupPanel extends JSectionPopupBasePanel
{

    private JIxdariaBorderButton previousButton;

    /**
     * When true, showModal asks the controller to show the popup instead of calling the base
     * open().
     */
    private boolean openDirectly;

    /**
     * Owning login panel; its fields hold the step state and the current content panel, so both
     * classes must agree on their values.
     */
    final JMobileAuthenticationLoginPanel loginPanel;

    public JMobileAuthenticationLoginPanel$JMobileAuthenticationLoginPopupPanel(JMobileAuthenticationLoginPanel loginPanel, MainController controller, boolean openDirectly)
    {
        super(controller);
        this.loginPanel = loginPanel;
        this.openDirectly = openDirectly;
        // The navigation bar is built before the login panel becomes the content, so its buttons
        // already start hidden by hideButtons.
        buildUi();
        this.setContentPanel(loginPanel);
    }

    private void buildUi()
    {
        // Exceptions while building navigation are printed and swallowed, so construction never
        // fails here.
        try
        {
            setupNavigation();
            setupNextButton();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setupNavigation()
    {
        // customize navigation panel
        setSectionColor(loginPanel.sectionColor);

        // Previous runs buildNavigationPanel, which only proceeds while a device list panel is
        // showing.
        previousButton = new JIxdariaBorderButton()
        {
            @Override
            protected void onClick(MouseEvent arg0)
            {
                buildNavigationPanel();
            }
        };
        previousButton.setColor(loginPanel.sectionColor);
        previousButton.setButtonText(Messages.messages.getMessage("PREVIOUS"));

        // remove help, cancel, ok button from ixdaria navigation
        jNavigationButtonPanel.remove(jHelpButton);
        jNavigationButtonPanel.remove(jCancelButton);
        jNavigationButtonPanel.remove(jOKButton);

        // add buttons to ixdaria navigation
        jNavigationButtonPanel.add(previousButton);
        // Re-adding the buttons in this order places OK (Next) right after Previous.
        jNavigationButtonPanel.add(jOKButton);
        jNavigationButtonPanel.add(jCancelButton);
        jNavigationButtonPanel.add(jHelpButton);

        // hide next previous
        hideButtons();
    }

    /**
     * Hides every navigation control, including the text link; each step then re-shows only what
     * it needs.
     */
    final void hideButtons()
    {
        previousButton.setVisible(false);
        jOKButton.setVisible(false);
        jCancelButton.setVisible(false);
        jDeleteItemTextLink.setVisible(false);
        jHelpButton.setVisible(false);
    }

    private void setupNextButton()
    {
        setOKButtonText(Messages.messages.getMessage("NEXT"));
    }

    protected void showDeviceList()
    {
        hideButtons();
        // Step 0 view: choosing a device starts phone recovery with that device's verification
        // methods, and any exception is shown as a feature message with its text.
        loginPanel.currentPanel = new JMobileAuthenticationDeviceListPanel(loginPanel.sectionColor, loginPanel.runtimeStatus)
        {
            @Override
            public void onDeviceSelected(DeviceItem item)
            {
                try
                {
                    loginPanel.startPhoneRecovery(ThemeColors.getMobileAppInfo(), item.getDevice(), item.getVerificationMethods());
                }
                catch (Exception e)
                {
                    JMobileFeatureReminderPanel.showFeatureMessage(mainController, loginPanel.sectionColor, 0, e.getMessage(), loginPanel);
                }
            }
        };
        // The text link is reused as an 'unable to log in with authenticators' prompt, with the
        // authenticators label passed as a message argument.
        jDeleteItemTextLink.setText2(CoreMessages.messages.getMessage("MOBILE_AUTH_UNABLE_TO_LOGIN_WITH_AUTHENTICATORS", CoreMessages.messages.getMessage("MOBILE_FEATURE_AUTHENTICATORS")));
        jDeleteItemTextLink.setVisible(true);

        previousButton.setVisible(true);
        setContentPanel(loginPanel.currentPanel);
    }

    /**
     * Builds the step 1 verify panel on a new thread while a please-wait mask covers the login
     * panel; the mask is removed only after the panel is installed and focused.
     */
    final void startVerification()
    {
        new Thread()
        {
            @Override
            public void run()
            {
                loginPanel.runningPanel.showMask(CoreMessages.messages.getMessage("MOBILE_AUTH_PLEASE_WAIT"));
                hideButtons();
                loginPanel.currentPanel = new JMobileAuthenticationVerifyPanel(mainController, loginPanel.sectionColor, loginPanel.deviceList, loginPanel.runtimeStatus)
                {
                    @Override
                    public void onAuthenticated()
                    {
                        // A completed verification advances the popup the same way the Next button
                        // does, through submit.
                        JMobileAuthenticationLoginPanel$JMobileAuthenticationLoginPopupPanel.this.submit();
                    }
                };
                jDeleteItemTextLink.setText2(CoreMessages.messages.getMessage("MOBILE_AUTH_UNABLE_TO_LOGIN"));
                jDeleteItemTextLink.setVisible(true);
                // Cancel stays hidden on the verify view while the text link is shown.
                jCancelButton.setVisible(false);

                setContentPanel(loginPanel.currentPanel);
                loginPanel.currentPanel.requestFocus();

                loginPanel.runningPanel.hideMask();
            }
        }.start();
    }

    /**
     * Dispatches on loginPanel.step: 0 shows the device list, and 1 starts verification unless
     * deviceList is null, in which case a message is shown and nothing else changes. Any other
     * value does nothing.
     */
    final void showStep()
    {
        switch (loginPanel.step)
        {
            case 0:
                showDeviceList();
                break;
            case 1:
                if (loginPanel.deviceList == null)
                {
                    JMobileFeatureReminderPanel.showFeatureMessage(mainController, loginPanel.sectionColor, 0, "[JMobileAuthenticationLoginPopupPanel.showPage] Null device", loginPanel);
                    return;
                }

                startVerification();
                // Next is hidden on the verify step because verification advances through
                // onAuthenticated instead.
                jOKButton.setVisible(false);
                break;
            default:
                break;
        }
    }

    /**
     * Previous handler. It throws unless a device list panel is current and shows a message if
     * deviceList is null. When step equals selectStep it becomes verifyStep; for example, from the
     * device list, step 0 becomes 1 and showStep starts verification again.
     */
    protected void buildNavigationPanel()
    {
        if (loginPanel.deviceList == null)
        {
            JMobileFeatureReminderPanel.showFeatureMessage(mainController, loginPanel.sectionColor, 0, "[JMobileAuthenticationLoginPopupPanel.showPage] Null alDevices", loginPanel);
            return;
        }

        if (!(loginPanel.currentPanel instanceof JMobileAuthenticationDeviceListPanel))
        {
            throw new RuntimeException("[JMobileAuthenticationDeviceListPanel.doPrevious] JMobileAuthenticationDeviceListPanel is required.");
        }

        if (loginPanel.step == loginPanel.selectStep)
        {
            loginPanel.step = loginPanel.verifyStep;
        }

        showStep();
    }

    /**
     * Runs off the event thread. On the verify step it completes through the base submit, adding a
     * verifying mask only when the current panel is not a verify panel. On any other step it just
     * redisplays that step.
     */
    @Override
    public void submit()
    {
        new Thread()
        {
            @Override
            public void run()
            {
                // next
                if (loginPanel.step == loginPanel.verifyStep)
                {
                    // confirm
                    if (loginPanel.currentPanel instanceof JMobileAuthenticationVerifyPanel)
                    {
                        JMobileAuthenticationLoginPanel$JMobileAuthenticationLoginPopupPanel.super.submit();
                    }
                    else
                    {
                        // The finally removes the mask even if the base submit throws.
                        loginPanel.runningPanel.showMask(CoreMessages.messages.getMessage("MOBILE_AUTH_VERIFYING"));
                        try
                        {
                            JMobileAuthenticationLoginPanel$JMobileAuthenticationLoginPopupPanel.super.submit();
                        }
                        finally
                        {
                            loginPanel.runningPanel.hideMask();
                        }
                    }
                }
                else
                {
                    showStep();
                }
            }

        }.start();

    }

    /**
     * On the verify step, a Refreshable current panel is refreshed first. The step is then
     * redisplayed, which for step 1 builds a fresh verify panel.
     */
    @Override
    public void cancel()
    {
        if (loginPanel.step == loginPanel.verifyStep && loginPanel.currentPanel instanceof Refreshable)
        {
            ((Refreshable) loginPanel.currentPanel).refresh();
        }

        showStep();
    }

    /**
     * Synchronized so notify can wake the thread blocked in showModal's wait on this same monitor.
     * notify sits in finally, so the waiter is released even if the base close throws.
     */
    @Override
    protected synchronized void closePanel()
    {
        try
        {
            super.closePanel();
        }
        finally
        {
            notify();
        }
    }

    /**
     * With modal true, the caller blocks until closePanel notifies, and an interrupt simply ends
     * the wait. When openDirectly is true and mainController is null, nothing is shown.
     */
    public void showModal(boolean modal)
    {
        // open popup panel
        if (!openDirectly)
        {
            super.open();
        }
        else if (mainController != null)
        {
            mainController.showPopup(this);
        }

        if (modal)
        {
            // wait until the panel is closed
            try
            {
                synchronized (this)
                {
                    wait();
                }
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    /**
     * On step 1, refreshes the current panel and asks the recovery service, device by device,
     * whether the authenticate token has been confirmed. The first result with status 4 and a
     * non-empty code switches to selectStep and shows the device list. Otherwise, and on step 0,
     * the code falls through to email recovery; any other step returns at once.
     */
    @Override
    protected void addListeners()
    {
        ProjectInfo info = AppContext.getProjectInfo();

        try
        {
            MobileAppInfo appInfo = ThemeColors.getMobileAppInfo();
            switch (loginPanel.step)
            {
                case 1:
                {
                    if (loginPanel.currentPanel instanceof Refreshable)
                    {
                        ((Refreshable) loginPanel.currentPanel).refresh();
                    }

                    RecoveryClient client = new RecoveryClient(loginPanel.runtimeStatus);

                    boolean authenticated = false;
                    // One token id is used for every device check.
                    String authenticateTokenId = LoginHelper.getAuthenticateTokenId(AppContext.getProjectInfo());
                    for (MobileAuthenticationDevice device : loginPanel.deviceList)
                    {
                        String authenticationCode = null;
                        // A failing check for one device leaves authenticationCode null, and the
                        // loop moves on to the next device.
                        try
                        {
                            // check if authenticated
                            RecoveryResult result = client.checkAuthentication(authenticateTokenId, device.getDeviceID(), device.getUserID(), device.getCustomerId());
                            if (result.getStatus() == 4)
                            {
                                authenticationCode = result.getAuthenticationCode();
                            }
                        }
                        catch (Throwable t)
                        {
                            // ignore
                        }

                        // Both null and empty codes count as not authenticated.
                        if (authenticationCode != null && !"".equals(authenticationCode))
                        {
                            authenticated = true;
                            break;
                        }
                    }

                    if (authenticated)
                    {
                        loginPanel.step = loginPanel.selectStep;
                        showStep();
                        return;
                    }
                    else
                    {
                        // email recovery as there is no authenticated user
                        break;
                    }
                }
                case 0:
                {
                    // Step 0 goes straight to email recovery.
                    break;
                }
                default:
                    return;
            }

            // recovery by email
            if (LoginHelper.isEmailRecoverySupported(loginPanel.runtimeStatus, info))
            {
                // Only on the verify step does the callback restart verification after the email
                // code is accepted; on step 0 no callback is passed.
                Callback callback = loginPanel.step == loginPanel.verifyStep ? new Callback()
                {
                    @Override
                    public Void verifyAndRefresh() // call -> the built afc.util.Callback's step (its call runs it)
                    {
                        startVerification();
                        return null;
                    }
                } : null;
                loginPanel.startEmailRecovery(appInfo, callback);
            }
            else
            {
                // recovery desired but there is no way to
                throw new Exception("Recovery email not supported, please contact your system administrator for assistance");
            }
        }
        catch (Throwable t)
        {
            // Any failure ends here, including unsupported email recovery; which contact message
            // is shown depends on info.isOBC().
            String message;
            if (info.isOBC())
            {
                message = CoreMessages.messages.getMessage("MOBILE_AUTH_RECOVER_ALL_CONTACT_ADMIN");
            }
            else
            {
                message = CoreMessages.messages.getMessage("MFA_NO_CONTACT_EMAIL");
            }
            // alert user to contact mail/backup administrator for app/obc recovery

            new JMobileFeatureReminderPanel$JMobileFeatureMessagePanel(mainController, loginPanel, loginPanel.sectionColor)
            {
                @Override
                public void onDismiss()
                {
                    super.onDismiss();
                    // Once the message is dismissed, a verify panel is reset so the user can try
                    // again.
                    if (loginPanel.currentPanel instanceof JMobileAuthenticationVerifyPanel)
                    {
                        ((JMobileAuthenticationVerifyPanel) loginPanel.currentPanel).resetAuthentication();
                    }
                }
            }.showMessage(1, message);
        }

    }
}

/*
 * Holds the shared state for multi-factor login and starts the recovery flows. Construction checks
 * runtimeStatus, creates the popup and running (mask) panel, loads deviceList from the user
 * profile, sets step to verifyStep and has the popup show it; failures during loading are printed
 * and swallowed. The popup reads and rewrites step, currentPanel and deviceList directly, and
 * calls back into startEmailRecovery and startPhoneRecovery. Each of those opens its recovery
 * popup on a new thread and reopens this login popup on success.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.util.Callback;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.MobileAppInfo;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.IPhoneConstants;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

import java.awt.Color;
import java.util.List;

import javax.swing.JPanel;

public class JMobileAuthenticationLoginPanel extends JPanel implements ColumnRefreshable, IPhoneConstants {

    /**
     * Step values; showStep treats 0 as the device list and 1 as the verify view.
     */
    protected final int selectStep = 0;

    protected final int verifyStep = 1;

    /**
     * Current step, changed by the popup; starts at verifyStep and is set to it again in
     * loadPanels.
     */
    int step = verifyStep;

    /**
     * Content panel the popup currently shows; its type decides how Previous, submit, cancel and
     * message dismissal behave.
     */
    JPanel currentPanel;

    JMobileAuthenticationLoginPanel$JMobileAuthenticationLoginPopupPanel popupPanel;

    MainController controller;

    Color sectionColor;

    /**
     * Devices from the user profile; when null, the popup shows a message instead of verifying.
     */
    List<MobileAuthenticationDevice> deviceList;

    JRunningPanel runningPanel;

    RuntimeStatus runtimeStatus;

    boolean openDirectly;

    public JMobileAuthenticationLoginPanel(MainController controller, Color sectionColor, RuntimeStatus runtimeStatus, boolean openDirectly)
    {
        this.controller = controller;
        this.sectionColor = sectionColor;
        this.runtimeStatus = runtimeStatus;
        // A null runtimeStatus is rejected before any panel is built, since the recovery client
        // and every sub-panel receive it.
        if (this.runtimeStatus == null)
        {
            throw new RuntimeException("[JMobileAuthenticationLoginPanel] Null RuntimeStatus");
        }
        this.openDirectly = openDirectly;
        initComponents();
    }

    /**
     * Enabling is forwarded only to the current step panel; this panel's own enabled state is left
     * unchanged.
     */
    public void setEnabled(boolean e)
    {
        if (currentPanel != null)
        {
            currentPanel.setEnabled(e);
        }
    }

    /**
     * deviceList must be loaded before showStep, because step 1 refuses a null list. A missing
     * profile throws, and initComponents swallows that, leaving deviceList null.
     */
    private void loadPanels()
    {
        popupPanel = new JMobileAuthenticationLoginPanel$JMobileAuthenticationLoginPopupPanel(this, controller, openDirectly);
        runningPanel = new JMobileFeatureReminderPanel$JMobileFeatureRunningPanel(controller, this); // A.X -> built A$X (the reminder's running panel)
        final UserProfile profile = UserProfileProvider.getUserProfile();
        if (profile == null)
        {
            throw new RuntimeException("[JMobileAuthenticationLoginPanel.initMore] User profile not found.");
        }
        deviceList = profile.getMobileAuthenticationSettings().getDeviceList();
        step = verifyStep;
        popupPanel.showStep();
    }

    private void initComponents()
    {
        try
        {
            loadPanels();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Passing true blocks the caller until the popup closes.
     */
    public void showPopup(boolean showLogin)
    {
        popupPanel.showModal(showLogin);
    }

    protected void startEmailRecovery(MobileAppInfo appInfo, Callback callback)
    {
        // After the email recovery popup closes, the worker thread closes the login popup, waking
        // any thread waiting in showModal.
        new Thread()
        {
            public void run()
            {
                new JMobileAuthenticationEmailRecoveryPanel(controller, sectionColor, runtimeStatus)
                {
                    @Override
                    protected String getEmailSubject()
                    {
                        return CoreMessages.messages.getMessage("MOBILE_AUTH_RECOVERY_EMAIL_SUBJECT", CoreMessages.messages.getMessage("TITLE_MULTI_FACTOR_AUTH"), LoginHelper.getUserName(projectInfo));
                    }

                    @Override
                    protected void onRecovered() // the code was accepted (the recovery panel's success hook)
                    {
                        // Reopening the login popup modally would block, so it gets its own
                        // thread; the callback then runs on the recovery thread, and its
                        // exceptions are printed and ignored.
                        new Thread()
                        {
                            @Override
                            public void run()
                            {
                                popupPanel.showModal(true);
                            }
                        }.start();
                        try
                        {
                            if (callback != null)
                            {
                                callback.call();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // Opens the recovery setup without a device, using the recovery panel's
                    // runtimeStatus and the given appInfo.
                    @Override
                    protected void showPhoneSetup()
                    {
                        // show recovery setup
                        new JMobileAuthenticationSetupPanel.Recovery(JMobileAuthenticationLoginPanel.this.controller, JMobileAuthenticationLoginPanel.this.sectionColor, true, null, this.runtimeStatus, appInfo)
                        {
                            @Override
                            protected void onClose()
                            {
                                // nothing to do when the setup closes
                            }
                        }.openPanel(false);
                    }
                }.showPopup(); // blocks until the recovery popup closes

                popupPanel.closePanel();
            }
        }.start();
    }

    protected void startPhoneRecovery(final MobileAppInfo appInfo, MobileAuthenticationDevice device, String verificationMethods)
    {
        // A null device throws on the caller's thread before any thread starts; the device list
        // handler catches this and shows it as a message.
        if (device == null)
        {
            throw new RuntimeException("[JMobileAuthenticationLoginPanel.openPhoneRecoveryPanel] Device not defined.");
        }
        new Thread()
        {
            public void run()
            {
                new JMobileAuthenticationRecoverPhonePanel(controller, sectionColor, device, verificationMethods, runtimeStatus, openDirectly)
                {
                    @Override
                    protected void onVerified()
                    {
                        // Successful verification reopens the login popup without blocking.
                        popupPanel.showModal(false);
                    }

                    // After the setup opens, the login popup is closed; closing the setup reopens
                    // it without blocking.
                    @Override
                    public void onCancel()
                    {
                        // open the recovery setup with the device and its new phone number
                        final JMobileAuthenticationSetupPanel.MfaDevice mfaDevice = new JMobileAuthenticationSetupPanel.MfaDevice();
                        getDevice().copy(mfaDevice);
                        mfaDevice.setCountryCode(String.valueOf(getSelectedCountryCode())); // the device keeps the code as text (as JMobileAuthenticationRecoverPhonePanel sends it)
                        mfaDevice.setPhoneNumber(getPhoneNumber());

                        new JMobileAuthenticationSetupPanel.Recovery(JMobileAuthenticationLoginPanel.this.controller, JMobileAuthenticationLoginPanel.this.sectionColor, true, null, mfaDevice, JMobileAuthenticationLoginPanel.this.runtimeStatus, appInfo)
                        {
                            @Override
                            protected void onClose()
                            {
                                popupPanel.showModal(false);
                            }
                        }.openPanel(false);

                        popupPanel.closePanel();
                    }
                }.open(); // the phone recovery panel's popup (blocks until it closes)
            }
        }.start();
    }

}

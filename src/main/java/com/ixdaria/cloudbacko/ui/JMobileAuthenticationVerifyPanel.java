/*
 * Runs the multi-factor sign-in step. When any listed device is not TOTP-only, it sends a push
 * request through PushAuthenticator over a newly logged-in AuthClient and counts down that
 * request's timeout. It always builds a digits-only passcode entry that is checked against the
 * devices. Both paths end the same way: stopAuthentication, saveSettings, then the subclass's
 * onAuthenticated, with the matched device held in loginDevice. The push session, the two timers
 * and the client are shared fields; stopAuthentication tears them down, and resetAuthentication or
 * the resend button builds them again.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.Refreshable;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.ImpersonationPasscode;
import com.ixdaria.cloudbacko.InvalidInputException;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.MobileServiceConfig;
import com.ixdaria.cloudbacko.PasscodeVerifier;
// QuoteMachineImpl (in no file).PUSH_AUTH_TIMEOUT -> PushAuthenticator.PUSH_AUTH_TIMEOUT (the push request's answer wait)
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.core.mobile.auth.AuthClient;
import com.ixdaria.cloudbacko.core.mobile.auth.PushAuthenticator;
import com.ixdaria.cloudbacko.core.mobile.auth.response.AuthResponse;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JPasscodePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.PasscodeModel; // PasscodeConfig (in no copy) -> 008 PasscodeModel (same (colour, length, spacing, border) ctor, the passcode panel's model)
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.IPhoneConstants;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Abstract so that the owner decides, through onAuthenticated, what follows a successful check;
 * both the ColumnRefreshable and Refreshable callbacks end the running sign-in.
 */
public abstract class JMobileAuthenticationVerifyPanel extends JPanel implements ColumnRefreshable, Refreshable,
                                                                                 IPhoneConstants {
    private final RuntimeStatus runtimeStatus;
    final MainController parent;
    final Color sectionColor;
    private final List<MobileAuthenticationDevice> devices;
    /**
     * Set by verifyPasscode and read by saveSettings and the push response handler; null until a
     * passcode or push token matches a device.
     */
    MobileAuthenticationDevice loginDevice = null;
    /**
     * Push-timeout countdown; null whenever no push request is being timed.
     */
    private CountdownTimer timeoutTimer = null;
    /**
     * Null after stopAuthentication until initPushAuth runs again, and startPushAuth needs it set.
     */
    private PushAuthenticator pushAuth = null;
    /**
     * Owned by this panel: each createAuthSession closes and replaces it, and stopAuthentication
     * closes it.
     */
    private AuthClient authClient;

    private TotpTimer totpTimer = null;
    /**
     * Created in setupAuthMode after both timers have started, so timer callbacks may see it null.
     */
    JPasscodePanel passcodePanel;
    /**
     * Fixed once in setupAuthMode; it decides whether requestFocus moves focus to the passcode
     * input.
     */
    boolean hasPushDevices = false;

    public JMobileAuthenticationVerifyPanel(MainController parent, Color sectionColor,
            List<MobileAuthenticationDevice> alDevices, RuntimeStatus runtimeStatus) {
        this.parent = parent;
        this.sectionColor = sectionColor;
        // Both null checks run before initialize, so the UI is never built without devices or a
        // runtime status.
        this.devices = Objects.requireNonNull(alDevices, "[JMobileAuthenticationVerifyPanel] Null alDevices");
        this.runtimeStatus = runtimeStatus;
        if (this.runtimeStatus == null) {
            throw new RuntimeException("[JMobileAuthenticationVerifyPanel] Null RuntimeStatus");
        }

        initialize();
    }

    /**
     * Order matters: setupAuthMode shows, hides and fills components that only exist after
     * buildLayout, and updateTexts then replaces the placeholder texts.
     */
    private void initialize() {
        buildLayout();
        setupAuthMode();
        updateTexts();
    }

    /**
     * Stops at the first device that is not TOTP-only; an empty list gives false, which selects
     * TOTP-only mode.
     */
    private boolean hasNonTotpDevices() {
        for (MobileAuthenticationDevice device : devices) {
            if (!device.isTotp()) {
                return true;
            }
        }
        return false;
    }

    private void setupAuthMode() {
        applyColor(sectionColor);

        // Reset UI components.
        resendButton.setVisible(false);
        
        // For example, one TOTP device plus one push-capable device gives true, so the push
        // request is sent at once and the passcode area stays hidden behind the link.
        hasPushDevices = hasNonTotpDevices();
        
        if (hasPushDevices) {
            // push auth mode
            authWithOtpLink.setVisible(true);
            jTotpPanel.setVisible(false);
            
            // initPushAuth must run first because startPushAuth calls request on the pushAuth it
            // creates.
            initPushAuth();
            startPushAuth();
        } else {
            // totp only mode
            jAuthContentPanel.setVisible(false);
            pushParagraph.setVisible(false);
            authWithOtpLink.setVisible(false);
        }
        
        // The TOTP countdown runs in both modes, because the passcode entry exists in both.
        startTotpTimer();

        // Initialize passcode panel
        passcodePanel = new JPasscodePanel(
                new PasscodeModel(sectionColor, 6, 20, 2)) {
                    @Override
                    public void showMessage(String message) {
                        JMainPanel.showColoredMessage(parent, sectionColor, 0, message);
                    }
    
                    @Override
                    protected boolean isAcceptedChar(char c) {
                        // Only ASCII digits reach the passcode.
                        return c >= '0' && c <= '9';
                    }

                    @Override
                    protected void onPasscodeEntered(PasscodeModel conf) {
                        final JPasscodePanel thisPanel = this;
                        // Input and buttons stay disabled while a check is in flight, so a second
                        // entry cannot start another submission.
                        thisPanel.setEnabled(false);
                        thisPanel.setInputEnabled(false);
                        thisPanel.setButtonsEnabled(false);

                        // Short delay before verifying the passcode
                        new Thread () {
                            @Override
                            public void run() {
                                try {
                                    new Sleeper().sleep(250L);
                                    submitPasscode();
                                } finally {
                                    thisPanel.setEnabled(true);
                                    thisPanel.setInputEnabled(true);
                                    thisPanel.setButtonsEnabled(true);
                                }
                            }
                        }.start();
                    }
                };
        // WEST puts the entry boxes to the left of totpTimerLabel, which sits in CENTER of the
        // same row.
        jPasscodePanel.add(passcodePanel, BorderLayout.WEST);
    }

    private void initPushAuth() {
        pushAuth = new PushAuthenticator(runtimeStatus) {
            @Override
            public void onResponse(AuthResponse authResponse) {
                // A status id of 4 or 1 is handled as an answer carrying a TOTP token, which is
                // checked exactly as a typed passcode would be.
                if (authResponse.getStatusId() == 4 ||
                        authResponse.getStatusId() == 1) {
                    try {
                        verifyPasscode(authResponse.getTotpToken());
                    } catch (Throwable t) {
                        // Clearing loginDevice on any failure sends the flow to the error path
                        // below, instead of reusing a device from an earlier match.
                        loginDevice = null;
                        
                    }
                    
                    // When the CBK verifier returns no device without throwing, loginDevice is
                    // null here as well, so this also reaches the error path.
                    if (loginDevice != null) {
                        stopAuthentication();
                        saveSettings();
                        onAuthenticated();
                        return;
                    }
                }

                // Stop the timer if the response is failed, rejected, or unsupported.
                stopTimeoutTimer();

                // push notification request is rejected or failed
                showError(authResponse.getStatusId() == 2 ?
                             CoreMessages.Messages.getMessage("MOBILE_AUTH_PUSH_NOTIFICATION_REJECTED"):
                             CoreMessages.Messages.getMessage("MOBILE_AUTH_PUSH_NOTIFICATION_FAILED"));
            }
        };
    }

    private void startTotpTimer() {
        totpTimer = new TotpTimer();
        totpTimer.setListener(new TotpTimerListener() {
            @Override
            public void onTick(int timeRemaining) {
                if (totpTimerLabel != null ) {
                    // Seconds below ten are zero-padded: 7 becomes "(00:00:07)" and 29 becomes
                    // "(00:00:29)".
                    totpTimerLabel.setText("(" + "00:00:" + ((timeRemaining < 10) ? "0" : "") + timeRemaining
                            + ')');
                }
            }
            
            @Override
            public void onExpired() {
                // The timer is started before passcodePanel is created, so an early expiry has
                // nothing to clear.
                if (passcodePanel == null) {
                    return;
                }
                // Clears any partly typed code when the TOTP window ends, so digits from an old
                // window are not submitted.
                passcodePanel.setPasscode("");
                passcodePanel.resetInput();
                passcodePanel.requestInputFocus();
            }
        });
        
        totpTimer.start();
    }
    
    /**
     * Used to start again after stopAuthentication: a new TOTP timer, plus a new PushAuthenticator
     * and request only when a push-capable device exists.
     */
    public void resetAuthentication() {
        startTotpTimer();
        
        if (hasNonTotpDevices()) {
            // reinitialize push auth object
            initPushAuth();
            startPushAuth();
        }
    }
    
    @Override
    public void requestFocus() {
        // In push mode this deliberately does nothing, and never calls super, so focus is not
        // pulled away from the waiting view.
        if (!hasPushDevices) {
            // totp only mode
            passcodePanel.requestInputFocus();
        }
    }

    private void createAuthSession() throws Exception {
        // Each push attempt gets its own logged-in client; the previous one is closed first.
        if (authClient != null) {
            authClient.close();
            authClient = null;
        }

        try {
            ProjectInfo projectInfo = AppContext.getProjectInfo();
            MobileServiceConfig msc = runtimeStatus.getMobileServiceConfig(projectInfo);
            authClient = new AuthClient(msc.getEndpoint());
            authClient.login(runtimeStatus, LoginHelper.getLoginInfo(projectInfo));
        } catch (Throwable t) {
            // Shows the reason, then rethrows, so startPushAuth also shows its failed state and
            // never starts the countdown.
            JMobileFeatureReminderPanel.showFeatureMessage(parent, sectionColor,
                    2, t.getMessage(), this);
            throw t;
        }
    }

    /**
     * Display the error message for push notification authentication failure.
     *
     * @param message The error message of push notification authentication.
     */
    final void showError(String message) {
        // This only changes the view; callers stop the timeout timer themselves, or the timer has
        // already ended when it calls this.
        waitingLabel.setIconType(1);
        waitingLabel.setText(message);
        resendButton.setVisible(true);
        timerLabel.setVisible(false);
    }

    /**
     * Replaces the English placeholder texts set in buildLayout with localized messages.
     */
    public void updateTexts() {
        titleLabel.setText(
                CoreMessages.Messages.getMessage("TITLE_MULTI_FACTOR_AUTH"));

        pushParagraph.setText(CoreMessages.Messages.getMessage("MOBILE_FEATURE_APPROVE_PUSH_NOTIFICATION_PARAGRAPH"));
                
        authWithOtpLink.setText2(CoreMessages.Messages.getMessage("MOBILE_AUTH_AUTHENTICATE_WITH",
                CoreMessages.Messages.getMessage("MOBILE_AUTH_ONE_TIME_PASSWORD")));
        resendButton.setButtonText(
                CoreMessages.Messages.getMessage("MOBILE_AUTH_RESEND_PUSH_NOTIFICATION"));
        
        // The description reads as an alternative when push devices exist, and as the main
        // instruction otherwise.
        totpParagraph.setText(CoreMessages.Messages.getMessage(hasNonTotpDevices()
                ? "MOBILE_FEATURE_TOTP_AS_ALTERNATIVE_DESCRIPTION"
                : "MOBILE_FEATURE_TOTP_INSTRUCTION"));
    }

    /**
     * A null colour leaves the current colours unchanged.
     */
    public void applyColor(Color c) {
        if (c == null) {
            return;
        }

        titleLabel.setTitleColor(c);
        authWithOtpLink.setTextColor(c);
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        authWithOtpLink.setEnabled(b);
        resendButton.setEnabled(b);
    }

    /**
     * Initiate push notification authentication request
     */
    protected void startPushAuth() {
    	// Stopping the old countdown first means a resend never leaves two timers updating
    	// timerLabel.
    	stopTimeoutTimer();
    	
    	resendButton.setVisible(false);
        waitingLabel.setText(CoreMessages.Messages.getMessage("WAITING_FOR_RESPONSE"));
        waitingLabel.setIconType(2);
        try {
            createAuthSession();
            
            ProjectInfo p = AppContext.getProjectInfo();
            // The user profile name is sent with the request only when p.isOBC() is true;
            // otherwise null is passed.
            String msg = p.isOBC() ? p.getUserProfile().getName() : null;
            pushAuth.request(authClient, devices, msg);

            // Generate a new timer if the push notification request is submitted
            // successfully.
            timeoutTimer = new CountdownTimer(runtimeStatus,
                    PushAuthenticator.PUSH_AUTH_TIMEOUT * 1000 + System.currentTimeMillis(),
                    "AuthTimeoutTimer") {
                @Override
                protected void onTick() {
                    timerLabel.setText(formatTime(getRemainingTime()));
                }

                @Override
                protected void onTimeout() {
                    // The push notification authentication is failed on timeout.
                    showError(CoreMessages.Messages.getMessage("MOBILE_AUTH_PUSH_NOTIFICATION_TIMEOUT"));
                }
            };

            timeoutTimer.start();
            // The countdown is only shown once the request was sent; any failure above leaves it
            // hidden through showError.
            timerLabel.setVisible(true);
        } catch (Throwable t) {
            // The push notification authentication is failed on submit error
            showError(CoreMessages.Messages.getMessage("MOBILE_AUTH_PUSH_NOTIFICATION_FAILED"));
        }
    }

    @Override
    public void stopAuthentication() {
        // Every step checks for null and then clears its field, so calling this twice does nothing
        // more.
        stopTimeoutTimer();
        stopTotpTimer();
        // stop existing push auth
        if (pushAuth != null) {
            pushAuth.cancel();
            pushAuth = null;
        }

        if (authClient != null) {
            authClient.close();
            authClient = null;
        }
    }

    /** Leaving the verify step (the login popup's cancel): the running sign-in request and timers end. */
    @Override
    public void stopRefresh() {
        stopAuthentication();
    }

    /** The login popup refreshes this panel when it goes back a step: the running sign-in ends (a new one starts with the step). */
    @Override
    public void refreshView() {
        stopAuthentication();
    }

    /**
     * Reads the code typed into passcodePanel and runs the same success sequence as an accepted
     * push response.
     */
    public void submitPasscode() {
        final String password = passcodePanel.getPasscode();
        try {
            verifyPasscode(password);
            stopAuthentication();
            saveSettings();
            onAuthenticated();
        } catch (Throwable t) {
            // A rejected passcode format gets a localized "invalid one-time password" text; any
            // other failure shows the exception's own message.
            final String message = t instanceof InvalidInputException
                    ? CoreMessages.Messages.getMessage("MOBILE_FEATURE_INVALID_INPUT_FOR",
                            CoreMessages.Messages.getMessage("MOBILE_AUTH_ONE_TIME_PASSWORD"))
                    : t.getMessage();
            JMobileFeatureReminderPanel.showFeatureMessage(parent, sectionColor,
                    2, message, this);
            // After a failure the input is cleared and refocused, ready for the next code.
            passcodePanel.setPasscode("");
            passcodePanel.resetInput();
            passcodePanel.requestInputFocus();
        }
    }

    /**
     * Sets loginDevice as a side effect; it is read later by saveSettings and by the push response
     * handler.
     */
    public void verifyPasscode(String passcode) throws InvalidInputException {
        // Check the passcode with all devices
        PasscodeVerifier task = new PasscodeVerifier(runtimeStatus);
        ProjectInfo projectInfo = AppContext.getProjectInfo();
        // For CBK, the verifier checks the passcode against every listed device and returns the
        // match.
        if (projectInfo.isCBK()) {
            loginDevice = task.verify(devices, passcode);
        } else {
            // Validate the passcode and look up the matching device.
            ImpersonationPasscode impersonation = 
                    new ImpersonationPasscode(projectInfo, passcode);
            // In the other case, the passcode itself must validate before a device name can be
            // read from it.
            impersonation.validate();
            String deviceName = impersonation.getDeviceName();
            // Looks up the named device in the user's mobile authentication settings.
            loginDevice = (MobileAuthenticationDevice) projectInfo
                    .getUserProfile()
                    .getMobileAuthenticationSettings()
                    .getSubKeyByID(deviceName, MobileAuthenticationDevice.class);
            // An unknown name still yields a device, labelled "Impersonation Device (name)", so
            // loginDevice is non-null after validation.
            if (loginDevice == null) {
                loginDevice = new MobileAuthenticationDevice("", "", "Impersonation Device ("
                        + deviceName + ")", "Impersonation Device", -1, -1, "", false);
            }
        }
    }

    /**
     * Entered from the link in push mode; the push request keeps running, so either path can
     * finish first.
     */
    public void switchToTotp() {
        authWithOtpLink.setVisible(false);
        jTotpPanel.setVisible(true);
        passcodePanel.requestInputFocus();
    }

    /**
     * Stop the timeout timer and set it to null
     */
    final void stopTimeoutTimer() {
        if (timeoutTimer != null) {
            if (runtimeStatus.isDebug()) {
                System.out.println("[JMobileAuthenticationVerifyPanel.terminateTimer] timeoutTimer interrupted");
            }
            timeoutTimer.interrupt();
        }
        // The field is cleared even when no timer existed, so later null checks stay accurate.
        timeoutTimer = null;
    }

    private void stopTotpTimer() {
        if (totpTimer != null) {
            if (runtimeStatus.isDebug()) {
                System.out.println("[JMobileAuthenticationVerifyPanel.terminateTimer] totpTimer interrupted");
            }
            totpTimer.interrupt();
        }
        totpTimer = null;
    }

    /**
     * Records the last access time for the matched device.
     */
    public void saveSettings() {
        try {
            // Fails fast if no device was set, but the catch below absorbs that failure like any
            // other.
            Objects.requireNonNull(loginDevice, "[JMobileAuthenticationVerifyPanel] (loginDevice)"
                   + " Please set (loginDevice) on successful authentication.");
            
            LoginHelper.updateLastAccessTime(AppContext.getProjectInfo(), loginDevice);
        } catch (Throwable t) {
            if (runtimeStatus.isDebug()) {
                System.out.println("[JMobileAuthenticationVerifyPanel.saveSettings] "
                        + "Failed to update last access time. (Reason: " + t.getMessage() + ")");
            }
        }
    }

    /**
     * Called once both timers are stopped, the push request is cancelled and the client is closed.
     */
    public abstract void onAuthenticated();

    /**
     * Only creates and arranges the components; mode, visibility, colours and localized texts are
     * applied afterwards by initialize.
     */
    private void buildLayout() {

        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        titleLabel = new JSubTitleLabel();
        pushParagraph = new JIxdariaTextParagraph();
        jBodyPanel = new JPanel();
        jAuthContentPanel = new JPanel();
        jApprovalPanel = new JPanel();
        waitingLabel = new JBulletLabel();
        timerLabel = new JIxdariaTextLabel();
        // A click sends a fresh push request, which resets the countdown and hides the button
        // again.
        resendButton = new JIxdariaButton() {
            @Override
            protected void onMouseClicked(MouseEvent evt) {
                super.onMouseClicked(evt);
                startPushAuth();
            }
        };
        // A click only reveals the passcode area; super is not called.
        authWithOtpLink = new JIxdariaTextLink() {
            @Override
            protected void onMouseClicked(MouseEvent event) {
                switchToTotp();
            }
        };
        jTotpPanel = new JPanel();
        jTotpDescriptionPanel = new JPanel();
        totpParagraph = new JIxdariaTextParagraph();
        jPasscodePanel = new JPanel();
        totpTimerLabel = new JIxdariaTextLabel();

        setOpaque(false);
        setLayout(new BorderLayout());

        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setViewportView(scrollablePanel);

        // Vertical gap of 10 between title, paragraph and body.
        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(50, 100, 50, 100));
        scrollablePanel.setLayout(new BorderLayout(0, 10));

        titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        titleLabel.setText("Mobile Authentication");
        scrollablePanel.add(titleLabel, BorderLayout.PAGE_START);

        // Both texts are placeholders that updateTexts replaces.
        pushParagraph.setText("Please approve notification request in one of the registered Authenticator App.");
        pushParagraph.setText("Please approve the request on authentication app from ");
        scrollablePanel.add(pushParagraph, BorderLayout.CENTER);

        jBodyPanel.setOpaque(false);
        jBodyPanel.setLayout(new BorderLayout());

        jAuthContentPanel.setOpaque(false);
        jAuthContentPanel.setLayout(new BorderLayout());

        jApprovalPanel.setOpaque(false);
        jApprovalPanel.setLayout(new BorderLayout());

        waitingLabel.setText("Waiting for response");
        waitingLabel.setIconType(2);
        jApprovalPanel.add(waitingLabel, BorderLayout.WEST);

        timerLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        timerLabel.setText("(00:00:00)");
        jApprovalPanel.add(timerLabel, BorderLayout.CENTER);

        resendButton.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        resendButton.setButtonText("Resend");
        jApprovalPanel.add(resendButton, BorderLayout.PAGE_END);

        jAuthContentPanel.add(jApprovalPanel, BorderLayout.PAGE_START);

        authWithOtpLink.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        authWithOtpLink.setText2("Authenticate with one-time password");
        jAuthContentPanel.add(authWithOtpLink, BorderLayout.CENTER);

        jBodyPanel.add(jAuthContentPanel, BorderLayout.PAGE_START);

        jTotpPanel.setOpaque(false);
        jTotpPanel.setLayout(new BorderLayout());

        jTotpDescriptionPanel.setOpaque(false);
        jTotpDescriptionPanel.setLayout(new BorderLayout());

        totpParagraph.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        totpParagraph.setText("Alternatively, input the one-time passcode generated in your Authenticator App.   ");
        jTotpDescriptionPanel.add(totpParagraph, BorderLayout.CENTER);

        jTotpPanel.add(jTotpDescriptionPanel, BorderLayout.PAGE_START);

        jPasscodePanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        jPasscodePanel.setOpaque(false);
        jPasscodePanel.setLayout(new BorderLayout());

        // Placeholder that the TOTP timer's onTick replaces each second.
        totpTimerLabel.setText("(00:00:29)");
        jPasscodePanel.add(totpTimerLabel, BorderLayout.CENTER);

        jTotpPanel.add(jPasscodePanel, BorderLayout.CENTER);

        jBodyPanel.add(jTotpPanel, BorderLayout.CENTER);

        scrollablePanel.add(jBodyPanel, BorderLayout.PAGE_END);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }

    private JPanel jApprovalPanel;
    private JPanel jAuthContentPanel;
    private JIxdariaTextLink authWithOtpLink;
    private JPanel jBodyPanel;
    private JBulletLabel waitingLabel;
    /**
     * Shows the push countdown; it is visible only while a request is being timed.
     */
    JIxdariaTextLabel timerLabel;
    private JIxdariaTextParagraph pushParagraph;
    private JSubTitleLabel titleLabel;
    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JPanel jPasscodePanel;
    private JIxdariaButton resendButton;
    private JPanel jTotpDescriptionPanel;
    private JIxdariaTextParagraph totpParagraph;
    /**
     * Shows the seconds left in the current TOTP window, next to the passcode boxes.
     */
    JIxdariaTextLabel totpTimerLabel;
    private JPanel jTotpPanel;
}

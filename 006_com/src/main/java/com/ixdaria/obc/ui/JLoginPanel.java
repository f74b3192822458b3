/*
 * Builds the login screen's three content panels (start page, trial registration, login form) and
 * switches them into a shared JPopupPanel as the user moves between steps 1 to 3. goToStep is the
 * hub: it first completes the step being left (registering a trial or validating the form and
 * logging in), then clamps the target step, installs its panel and sets the popup's navigation
 * buttons. After a login, proceedAfterLogin updates the main frame, checks password expiry and
 * backup-set encryption keys, and writes the profile when either check reports an update.
 * JRunningPanel masks the UI around each server call, and the synchronized methods let only one of
 * them run on this panel at a time.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ResetPasswordTask;
import com.ixdaria.cloudbacko.ui.ProfileNameParts;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.BackupSetCheckResult;
import com.ixdaria.cloudbacko.ui.ConfirmState;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.JSplashScreen;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.LdapSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import unnamed.ColorUtil;

/**
 * Its components are built in initComponents but then removed from the panel itself; they are
 * shown only by passing them to popupPanel.
 */
public class JLoginPanel extends JPanel implements UiTheme {
    // Lowest step that can be navigated to (1 = start page)
    private int minStep = 1;

    /**
     * Stays 0 until the first goToStep call, so the first call has no step to complete; after that
     * it always holds 1, 2 or 3.
     */
    protected int currentStep;

    /**
     * Both constants pick between two hex strings by isOBM() once, when the class loads, so
     * project info must already be available at that point.
     */
    protected static final Color BACKGROUND_COLOR = ColorUtil.parseColor(AppContext.getProjectInfo().isOBM() ? "00609C" : "BF1E2D");

    protected static final Color SECTION_COLOR = ThemeColors.getSectionColor();

    /**
     * Used for the login title, the forgot-password link and the registration panel section
     * colour, set in the constructor.
     */
    protected static final Color SECTION_TEXT_COLOR = ColorUtil.parseColor(AppContext.getProjectInfo().isOBM() ? "59B6DD" : "EE7F66");

    /**
     * proceedAfterLogin only touches the main panel and frame visibility when this is a
     * JMainFrame; other UiContext types skip those steps.
     */
    private UiContext mainController;

    /**
     * Set once in the constructor and read only through the static getBackgroundImage accessor.
     */
    private Image backgroundImage = null;

    /**
     * Hosts whichever content panel the current step shows, and owns the navigation, Advanced and
     * OK controls that goToStep toggles.
     */
    private JPopupPanel popupPanel;

    /**
     * Shows a mask with a "connecting" message for the duration of each server call; every use
     * removes it in a finally block.
     */
    private JRunningPanel runningPanel;

    /**
     * One shared instance, attached in the constructor to the login name, domain, password and
     * registration fields.
     */
    private KeyListener userInfoFieldsKeyListener = new JLoginPanelClosure(this);

    private com.ixdaria.afc.uicomponent.JIxdariaScrollPane loginScrollPane;

    private javax.swing.JPanel jContentPanel;

    private javax.swing.JPanel jFooterPanel;

    private com.ixdaria.afc.uicomponent.JIxdariaTextLink forgotPasswordLink;

    private com.ixdaria.obc.uicomponent.JWideBorderButton freeTrialButton;

    private javax.swing.JPanel jHeaderPanel;

    private javax.swing.JPanel jLoginContentPanel;

    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel domainLabel;

    private com.ixdaria.afc.uicomponent.JIxdariaTextField domainField;

    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel loginNameLabel;

    private com.ixdaria.afc.uicomponent.JIxdariaTextField loginNameField;

    private javax.swing.JPanel jLoginPanel;

    private com.ixdaria.afc.uicomponent.JIxdariaPasswordField passwordField;

    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel passwordLabel;

    private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel loginTitleLabel;

    private com.ixdaria.afc.uicomponent.JIxdariaTextLink loginLink;

    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel orLabel;

    /**
     * Created as a JLoginPanelClosure9 subclass; step 2 shows it and goToStep calls registerTrial
     * on it when leaving step 2.
     */
    private com.ixdaria.obc.ui.JRegistrationPanel jRegistrationPanel;

    private com.ixdaria.afc.uicomponent.JIxdariaCheckBox savePasswordCheckBox;

    private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel jScrollablePanel;

    private javax.swing.JPanel jStartContentPanel;

    private javax.swing.JPanel jStartPanel;

    private com.ixdaria.afc.uicomponent.JIxdariaTextParagraph startParagraph;

    /** 
     * Creates new form JLoginPanel 
     */
    public JLoginPanel(UiContext mainController)
    {
        // Any exception below is printed and the constructor still returns, so a failure can leave
        // later fields such as popupPanel unset.
        this.mainController = mainController;
        try
        {
            initComponents();
            backgroundImage = ThemeColors.getBackgroundImage();

            loginTitleLabel.setTextColor(SECTION_TEXT_COLOR);
            forgotPasswordLink.setTextColor(SECTION_TEXT_COLOR);
            jRegistrationPanel.setSectionColor(SECTION_TEXT_COLOR);
            // popupPanel must exist before refreshTexts runs, because refreshTexts ends by calling
            // popupPanel.updateButtonTexts().
            popupPanel = new JPopupPanel(mainController, this);
            runningPanel = new JRunningPanel(mainController);

            // Detaches jContentPanel added by initComponents; from here on the step panels are
            // displayed only through popupPanel.setContentPanel in goToStep.
            this.removeAll();
            // Hiding the domain label and field also stops goToStep from appending a domain, since
            // it reads domainField only while it is visible.
            if(ColorUtil.isDomainLoginSupported())
            {
                setDomainEnabled(true);
            }
            else
            {
                setDomainEnabled(false);
            }

            // Replaces the fixed English defaults set in initComponents with texts from the
            // message bundle.
            refreshTexts();

            // Text fields and the password field use different attach methods, but all receive the
            // same listener.
            loginNameField.attachKeyListener(userInfoFieldsKeyListener);
            domainField.attachKeyListener(userInfoFieldsKeyListener);
            passwordField.addKeyListener2(userInfoFieldsKeyListener);
            jRegistrationPanel.addFieldKeyListener(userInfoFieldsKeyListener);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /** 
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        java.awt.GridBagConstraints gridBagConstraints;

        // Several components are anonymous-style subclasses (JLoginPanelClosure5 to 9) constructed
        // with this panel, so this method must run before any of those fields is used.
        jContentPanel = new javax.swing.JPanel();
        jStartPanel = new javax.swing.JPanel();
        jStartContentPanel = new javax.swing.JPanel();
        startParagraph = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
        freeTrialButton = new JLoginPanelClosure5(this);
        jFooterPanel = new javax.swing.JPanel();
        orLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        loginLink = new JLoginPanelClosure6(this);
        jLoginPanel = new javax.swing.JPanel();
        jHeaderPanel = new javax.swing.JPanel();
        loginTitleLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
        loginScrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
        jScrollablePanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
        jLoginContentPanel = new javax.swing.JPanel();
        loginNameLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        loginNameField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
        domainLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        domainField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
        passwordLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        passwordField = new com.ixdaria.afc.uicomponent.JIxdariaPasswordField();
        savePasswordCheckBox = new JLoginPanelClosure7(this);
        forgotPasswordLink = new JLoginPanelClosure8(this);
        jRegistrationPanel = new JLoginPanelClosure9(this);

        // The nested panels are transparent so that the background shows through.
        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        jContentPanel.setOpaque(false);
        jContentPanel.setLayout(new java.awt.BorderLayout());

        jStartPanel.setOpaque(false);
        jStartPanel.setLayout(new java.awt.BorderLayout());

        jStartContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 50, 0, 50));
        jStartContentPanel.setOpaque(false);
        java.awt.GridBagLayout jStartContentPanelLayout = new java.awt.GridBagLayout();
        // A single column; components are placed at rows 0, 2 and 4, leaving rows 1 and 3 empty.
        jStartContentPanelLayout.columnWidths = new int[] {
                0 };
        jStartContentPanelLayout.rowHeights = new int[] {
                0, 0, 0, 0, 0 };
        jStartContentPanel.setLayout(jStartContentPanelLayout);

        // The 40-pixel bottom border separates the title paragraph from the Free Trial button
        // below it.
        startParagraph.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 40, 0));
        startParagraph.setFont(subTitleFont);
        startParagraph.setForeground(new java.awt.Color(255, 255, 255));
        startParagraph.setText("The Best On-Premises & Cloud Backup Software");
        startParagraph.setAlignment(1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jStartContentPanel.add(startParagraph, gridBagConstraints);

        // Default text only; refreshTexts overwrites it from the bundle.
        freeTrialButton.setButtonColor(SECTION_COLOR);
        freeTrialButton.setButtonText("Free Trial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        jStartContentPanel.add(freeTrialButton, gridBagConstraints);

        jFooterPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jFooterPanel.setOpaque(false);
        java.awt.GridBagLayout jFooterPanelLayout = new java.awt.GridBagLayout();
        // Column 1 is an empty 5-pixel gap, so "or" at column 0 and the Login link at column 2 sit
        // 5 pixels apart.
        jFooterPanelLayout.columnWidths = new int[] {
                0, 5, 0 };
        jFooterPanelLayout.rowHeights = new int[] {
                0 };
        jFooterPanel.setLayout(jFooterPanelLayout);

        orLabel.setForeground(new java.awt.Color(255, 255, 255));
        orLabel.setText("or");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jFooterPanel.add(orLabel, gridBagConstraints);

        loginLink.setText2("Login");
        loginLink.setTextColor(java.awt.Color.WHITE);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jFooterPanel.add(loginLink, gridBagConstraints);

        // The footer goes into row 4 of the start content grid, two rows below the Free Trial
        // button.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        jStartContentPanel.add(jFooterPanel, gridBagConstraints);

        // jStartPanel is the panel goToStep installs for step 1.
        jStartPanel.add(jStartContentPanel, java.awt.BorderLayout.CENTER);

        jContentPanel.add(jStartPanel, java.awt.BorderLayout.NORTH);

        jLoginPanel.setOpaque(false);
        jLoginPanel.setLayout(new java.awt.BorderLayout());

        jHeaderPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(28, 50, 14, 50));
        jHeaderPanel.setOpaque(false);
        jHeaderPanel.setLayout(new java.awt.BorderLayout());

        loginTitleLabel.setText("Login");
        jHeaderPanel.add(loginTitleLabel, java.awt.BorderLayout.CENTER);

        jLoginPanel.add(jHeaderPanel, java.awt.BorderLayout.NORTH);

        // Only vertical scrolling is allowed, so the fields keep the viewport width and overflow
        // scrolls down.
        loginScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // The 50-pixel side borders match the header and start panels so the columns line up.
        jScrollablePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 50, 0, 50));
        jScrollablePanel.setLayout(new java.awt.BorderLayout());

        jLoginContentPanel.setOpaque(false);
        jLoginContentPanel.setLayout(new java.awt.GridBagLayout());

        // Fields stack in one column at rows 0 to 6: name label and field, domain label and field,
        // password label and field, then the checkbox.
        loginNameLabel.setText("Login name");
        loginNameLabel.setTextColor(new java.awt.Color(255, 255, 255));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jLoginContentPanel.add(loginNameLabel, gridBagConstraints);

        loginNameField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jLoginContentPanel.add(loginNameField, gridBagConstraints);

        domainLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
        domainLabel.setText("Domain");
        domainLabel.setTextColor(new java.awt.Color(255, 255, 255));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jLoginContentPanel.add(domainLabel, gridBagConstraints);

        domainField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jLoginContentPanel.add(domainField, gridBagConstraints);

        passwordLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
        passwordLabel.setText("Password");
        passwordLabel.setTextColor(new java.awt.Color(255, 255, 255));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jLoginContentPanel.add(passwordLabel, gridBagConstraints);

        passwordField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jLoginContentPanel.add(passwordField, gridBagConstraints);

        savePasswordCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
        savePasswordCheckBox.setText("Save password");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // With both weights at 1.0 the checkbox row absorbs all spare space, keeping the fields
        // above packed at the top-left corner.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jLoginContentPanel.add(savePasswordCheckBox, gridBagConstraints);

        jScrollablePanel.add(jLoginContentPanel, java.awt.BorderLayout.CENTER);

        // In the SOUTH position the link stays under the form inside the scrolled viewport.
        forgotPasswordLink.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 10, 0));
        forgotPasswordLink.setText2("Forgot password");
        forgotPasswordLink.setTextColor(SECTION_TEXT_COLOR);
        jScrollablePanel.add(forgotPasswordLink, java.awt.BorderLayout.SOUTH);

        // jLoginPanel, which wraps this scroll pane with the title header, is the panel goToStep
        // installs for step 3.
        loginScrollPane.setViewportView(jScrollablePanel);

        jLoginPanel.add(loginScrollPane, java.awt.BorderLayout.CENTER);

        jContentPanel.add(jLoginPanel, java.awt.BorderLayout.CENTER);

        // Registration sits in the same content panel but goToStep installs it on its own for step
        // 2.
        jContentPanel.add(jRegistrationPanel, java.awt.BorderLayout.SOUTH);

        // The whole tree is added here and then detached again by removeAll in the constructor.
        add(jContentPanel, java.awt.BorderLayout.NORTH);

    }

    /**
     * Can be called again later to reload every visible text, for example after the bundle's
     * language changes; it requires popupPanel to be set.
     */
    public final void refreshTexts()
    {
        startParagraph.setTextWithAlignment(Messages.bundle.getMessage("START_TITLE_MSG"), 1);
        freeTrialButton.setButtonText(Messages.bundle.getMessage("FREE_TRIAL"));
        orLabel.setText(Messages.bundle.getMessage("OR"));
        loginLink.setText2(Messages.bundle.getMessage("LOGIN"));

        loginTitleLabel.setText(Messages.bundle.getMessage("LOGIN"));
        loginNameLabel.setText(Messages.bundle.getMessage("LOGIN_NAME"));
        domainLabel.setText(Messages.bundle.getMessage("DOMAIN"));
        passwordLabel.setText(Messages.bundle.getMessage("PASSWORD"));
        savePasswordCheckBox.setText(Messages.bundle.getMessage("SAVE_PASSWORD"));
        forgotPasswordLink.setText2(Messages.bundle.getMessage("FORGOT_PASSWORD"));

        // Keeps the popup's button captions in the same language as the panel texts.
        popupPanel.updateButtonTexts();
    }

    protected final void performLogin()
    {
        // The message is built from two bundle keys, the second lowercased and inserted into
        // CONNECTING_TO_MSG.
        runningPanel.showMaskWith(Messages.bundle.getMessage("CONNECTING_TO_MSG", Messages.bundle.getMessage("BACKUP_SERVER").toLowerCase()));
        try
        {
            ColorUtil.setAction("USER_LOGIN");
            ColorUtil.connect();
        }
        finally
        {
            // The mask is removed even when connect throws; the exception still propagates to
            // goToStep and on to its caller.
            runningPanel.removeMask();
        }
    }

    protected final void startLoginThread()
    {
        // The work is defined in JLoginPanelClosure2, which receives this panel; this method only
        // creates and starts it.
        new JLoginPanelClosure2(this).start();
    }    

    protected final synchronized void requestPasswordReset()
    {
        // Returns silently, with no message and no mask, when either project info or its profile
        // is missing.
        ProjectInfo pi = AppContext.getProjectInfo();
        if(pi == null)
        {
            return;
        }

        UserProfile userProfile = pi.getProfile();
        if(userProfile == null)
        {
            return;
        }

        // Throws IllegalArgumentException for null settings; an empty host opens the server
        // settings panel before the request goes out.
        ServerSettings serverSettings = userProfile.getServerSettings();
        checkServerSettings(serverSettings);

        runningPanel.showMaskWith(Messages.bundle.getMessage("CONNECTING_TO_MSG", Messages.bundle.getMessage("BACKUP_SERVER").toLowerCase()));
        try
        {
            // Only the trimmed login name is sent; the domain field is not appended here, unlike
            // the login path in goToStep.
            ResetPasswordTask rpt = new ResetPasswordTask(pi, loginNameField.getFieldText().trim());
            rpt.sendRequest();

            String msg = Messages.bundle.getMessage("THE_LINK_OF_RESET_PASSWORD_HAS_BEEN_SENT_TO_EMAIL_SUCCESSFULLY_MSG");
            // The success message is shown only when sendRequest returns normally; a failure skips
            // it and propagates after the mask is removed.
            JMainPanel.showMessage(mainController, SECTION_COLOR, 1, msg);
        }
        finally
        {
            runningPanel.removeMask();
        }
    }

    protected final void startRegisterThread()
    {
        // Creates JLoginPanelClosure3 with this panel and starts it; the work is defined in that
        // class.
        new JLoginPanelClosure3(this).start();
    }

    protected final synchronized void checkRegistrationAndProceed() throws Exception
    {
        // A missing profile ends the method without showing the mask or changing step.
        UserProfile userProfile = ColorUtil.getUserProfile();
        if(userProfile == null)
        {
            return;
        }

        ServerSettings serverSettings = userProfile.getServerSettings();
        checkServerSettings(serverSettings);

        runningPanel.showMaskWith(Messages.bundle.getMessage("CONNECTING_TO_MSG", Messages.bundle.getMessage("BACKUP_SERVER").toLowerCase()));
        try
        {
            boolean trialEnabled = false;
            // Trial enabled leads to the registration step (2), otherwise to the login form (3);
            // goToStep also completes the current step first, so this can register or log in
            // before moving.
            if(JRegistrationPanel.isTrialEnabled())
            {
                trialEnabled = true;
            }

            if(trialEnabled)
            {
                goToStep(2);
            }
            else
            {
                goToStep(3);
            }
        }
        finally
        {
            runningPanel.removeMask();
        }
    }

    private void checkServerSettings(ServerSettings serverSettings)
    {
        // Null settings are a hard error, while a null or empty host is recoverable by asking the
        // user for server settings.
        if(serverSettings == null) throw new IllegalArgumentException("[JLoginPanel.checkServerSettings] Server settings cannot be null.");

        String serverAddr = serverSettings.getHost();
        // Only the host is checked; other fields of the settings are left as they are.
        if(serverAddr == null || "".equals(serverAddr))
        {
            showServerSettingsItem(true);
        }
    }

    public final void startForgotPasswordThread()
    {
        // Creates JLoginPanelClosure4 with this panel and starts it; the work is defined in that
        // class.
        new JLoginPanelClosure4(this).start();
    }

    protected final void proceedAfterLogin()
    {
        // pi is dereferenced without a check, so project info must be present; the profile itself
        // may be null and every use below allows for that.
        ProjectInfo pi = AppContext.getProjectInfo();
        UserProfile up = pi.getProfile();

        // The creator name falls back to an empty string and is passed that way to recordLogin at
        // the end.
        String creator = (up != null) ? up.getName() : "";

        if(mainController instanceof JMainFrame)
        {
            JMainPanel mainPanel = ((JMainFrame)mainController).getMainPanel2();
            mainPanel.setLanguage(Messages.getLanguage());

            String profileType = (up != null) ? up.getType() : null;
            // A profile with no type counts as a trial, just like an explicit "TRIAL" type; so
            // does having no profile at all.
            boolean isTrial = (profileType == null || "TRIAL".equals(profileType));
            mainPanel.setTrial(isTrial);

            mainPanel.setLoginName(creator);
            mainPanel.refreshHeader();
            mainPanel.refreshContent();

            // In restore-wizard mode with no backup sets, the method shows a message and returns
            // early, so the popup stays open, the frame is not made visible and no login is
            // recorded.
            if(pi.isRestoreWizard())
            {
                ArrayList listOfBackupSet = (up != null) ? up.getBackupSetList() : null;
                // A null profile yields a null list here and takes the same early return as an
                // empty list.
                if(listOfBackupSet == null || listOfBackupSet.isEmpty())
                {
                    JMainPanel.showMessage(mainController, 0, Messages.bundle.getMessage("NO_BACKUP_SET_FOUND"));
                    return;
                }
                mainPanel.showRestore();
            }
        }

        // The popup is hidden before the frame is shown, so the user moves from the login popup
        // straight to the main window.
        popupPanel.hidePopup();
        if(mainController instanceof JMainFrame)
        {
            JSplashScreen.closeSplashScreen();
            ((JMainFrame)mainController).setVisible(true);
        }

        // The password is read before the expiry check and reused for the write below.
        String password = null;
        if(up != null)
        {
            password = up.getPassword();

            // True only when the user actually changed the password in the dialog this check may
            // open.
            boolean updateProfileRequired = validatePasswordExpiration(mainController, ThemeColors.getSectionColor(), up);

            boolean updatePasswordRequired = updateProfileRequired;
            boolean updateEncryptionKeyRequired = false;
            ArrayList listOfBackupSet = null;
            // The key check is skipped entirely in restore-wizard mode or when the profile has no
            // backup sets.
            if(!pi.isRestoreWizard() && (listOfBackupSet = up.getBackupSetList()) != null && !listOfBackupSet.isEmpty())
            {
                BackupSet bs;
                for(Iterator iterator = listOfBackupSet.iterator(); iterator.hasNext(); )
                {
                    bs = (BackupSet)iterator.next();

                    // Only sets that run CDP or a schedule, or show a logout or offline reminder
                    // on this computer, are checked; for example a set with all four flags false
                    // is skipped.
                    if(!bs.isRunCdpOnThisComputer() && !bs.isRunScheduleOnThisComputer() && !bs.isShowLogoutBackupReminderOnThisComputer() && !bs.isShowOfflineBackupReminderOnThisComputer())
                    {
                        continue;
                    }
                    // A failure on one set is shown as a message and the loop moves on to the next
                    // set.
                    try
                    {
                        BackupSetCheckResult bscr = BSetHandler.validateEncryptionKey(mainController, ThemeColors.getSectionColor(), bs);
                        // This flag is overwritten on each set, but updatePasswordRequired, once
                        // set to true, stays true for the rest of the loop.
                        updateEncryptionKeyRequired = bscr.isUpdateRequired();
                        if(updateEncryptionKeyRequired)
                        {
                            updatePasswordRequired = updateEncryptionKeyRequired;
                        }
                    }
                    catch(Throwable t)
                    {
                        JMainPanel.showMessage(mainController, ThemeColors.getSectionColor(), 0, t.getMessage(), true);
                    }
                }
            }

            // The profile is written at most once, after all checks, whether the trigger was a
            // password change or any set's key update.
            if(updatePasswordRequired)
            {
                try
                {
                    // A write failure is reported to the user and does not stop the login from
                    // being recorded.
                    up.write(password, true);
                }
                catch(Throwable t)
                {
                    JMainPanel.showMessage(mainController, ThemeColors.getSectionColor(), 0, t.getMessage());
                }
            }
        }
        // Runs on every path that reaches the end, including when the profile is null and the
        // creator is an empty string.
        com.ixdaria.cloudbacko.ui.JLoginPanel.recordLogin(creator);
    }

    /**
     * <p>
     * Method to check password expiration. If password has expired or about to, then a dialog will popup for the end user to change his/her
     * password.
     * 
     * @param mainController
     *            The main controller, {@link UiContext}.
     * @param sectionColor
     *            The {@link Color} for the popup dialog, if it is required to be shown to the end user
     * @param userProfile
     *            {@link UserProfile}
     * @return true if the password has been changed. false otherwise.
     */
    private boolean validatePasswordExpiration(UiContext mainController, Color sectionColor, UserProfile userProfile)
    {
        // Both arguments are required; the colour alone is optional and falls back to a default.
        if(mainController == null)
        {
            throw new IllegalArgumentException("[JLoginPanel.validatePasswordExpiration] mainController cannot be NULL");
        }
        else if(userProfile == null)
        {
            throw new IllegalArgumentException("[JLoginPanel.validatePasswordExpiration] userProfile cannot be NULL");
        }

        // Lets callers pass null and still get a themed dialog.
        if(sectionColor == null)
        {
            sectionColor = ProjectInfo.getConstant().getDefaultSectionColor();
        }
        boolean bPasswordExpired = false;
        LdapSettings lds = userProfile.getLdapSettings();
        // The LDAP settings and password history are dereferenced directly, so a profile must
        // supply both.
        boolean bIsLdapUser = lds.isLdapUser();
        PasswordSettings ps = PrivilegeChecker.getPasswordSettings();
        PasswordHistory ph = userProfile.getPasswordHistory();
        long lPasswordLastModifiedTime = ph.getPasswordLastModifiedTime();

        // An expired password first shows a notice, then opens the change dialog with enforce set
        // to true.
        if(PasswordSettings.isPasswordExpired(bIsLdapUser, ps, lPasswordLastModifiedTime))
        {
            JMainPanel.showMessage(mainController, sectionColor, 0, Messages.bundle.getMessage("PASSWORD_EXPIRED_AND_MUST_BE_CHANGED"), true);
            bPasswordExpired = requestChangePassword(mainController, sectionColor, userProfile, true);
        }
        else
        {
            // Offer a password change when the password expires within the next 7 days
            long lDaysBeforeExpired = PasswordSettings.getExpiryDays(bIsLdapUser, ps, lPasswordLastModifiedTime);
            // Counts from 0 to 7 inclusive prompt the user; for example 3 days asks, while 8 days
            // or a negative count shows nothing and returns false.
            if(lDaysBeforeExpired >= 0 && lDaysBeforeExpired <= 7)
            {
                JBasicConfirmPanel cp = new JBasicConfirmPanel(mainController);
                cp.setSectionColor(sectionColor);
                cp.showMessageDetailed(3, Messages.bundle.getMessage("PASSWORD_WILL_BE_EXPIRED_SOON_AND_CHANGE_IT_NOW_QUESTION", new Long(lDaysBeforeExpired)), true);
                // Only an explicit confirmation opens the change dialog, here with enforce false;
                // any other confirm state leaves the password unchanged.
                boolean bChangePwd = (cp.getConfirmState() == ConfirmState.CONFIRMED);
                if(bChangePwd)
                {
                    bPasswordExpired = requestChangePassword(mainController, sectionColor, userProfile, false);
                }
            }
        }
        return bPasswordExpired;
    }

    private static boolean requestChangePassword(UiContext mainController, Color sectionColor, UserProfile userProfile, boolean enforce)
    {
        // A new dialog is built on each call, bound to the given profile before it is shown.
        JRequestChangePasswordPanel jrcpp = new JRequestChangePasswordPanel(mainController, sectionColor);
        jrcpp.setUserProfile(userProfile);
        jrcpp.showPopup(enforce);
        // Only a CONFIRMED result counts as a changed password; every other state returns false.
        boolean bPasswordChanged = (jrcpp.showConfirmStep() == ConfirmState.CONFIRMED);
        if(bPasswordChanged)
        {
            return true;
        }
        return false;
    }

    protected final void loginWithProfile()
    {
        try
        {
            // Step 3 is the login form, so if the form is already showing this completes the login
            // before going anywhere.
            goToStep(3);
        }
        catch(Throwable t)
        {
            // Validation and login failures arrive here as exceptions and are shown using their
            // message text.
            JMainPanel.showMessage(mainController, SECTION_COLOR, 0, t.getMessage());
        }
    }

    /**
     * Completes the current step and moves to the given one
     * (1 = start page, 2 = registration, 3 = login).
     */
    protected final synchronized void goToStep(int step) throws Exception
    {
        // Switches on the step being left, not the target, so leaving step 2 registers a trial and
        // leaving step 3 logs in; step 1 and the initial 0 complete nothing.
        switch(currentStep)
        {
            case 2:
                {
                    // Registration is followed by the same post-login processing as a normal
                    // login.
                    jRegistrationPanel.registerTrial();
                    proceedAfterLogin();
                }
                break;

            case 3:
                {
                    UserProfile userProfile;

                    // Without a profile the form is not validated, but performLogin and
                    // proceedAfterLogin still run.
                    userProfile = ColorUtil.getUserProfile();
                    if(userProfile != null)
                    {
                        String login = loginNameField.getFieldText().trim();
                        if("".equals(login))
                        {
                            throw new Exception(Messages.bundle.getMessage("LOGIN_NAME_CANNOT_BE_LEFT_BLANK"));
                        }

                        // The domain is appended only while its field is visible and not blank;
                        // for example login "admin" with domain "sales" becomes "admin@sales".
                        if(domainField.isVisible())
                        {
                            String domain = domainField.getFieldText().trim();
                            if(!"".equals(domain))
                            {
                                login += "@" + domain;
                            }
                        }

                        // The name is stored before the password check, so a blank password leaves
                        // the new name already on the profile.
                        userProfile.setName(login);

                        // A blank password throws, aborting the step change with currentStep
                        // unchanged.
                        String password = passwordField.getPassword();
                        if("".equals(password))
                        {
                            throw new Exception(Messages.bundle.getMessage("PASSWORD_CANNOT_BE_LEFT_BLANK"));
                        }
                        userProfile.setPassword(password);

                        userProfile.setSavePassword(savePasswordCheckBox.isSelected());

                        ServerSettings serverSettings = userProfile.getServerSettings();
                        checkServerSettings(serverSettings);
                    }

                    performLogin();

                    proceedAfterLogin();
                }
                break;
        }

        // Ensure the step to be moved to is valid
        if(step < minStep)
        {
            // Clamps the target into minStep..3; for example 0 becomes 1 and 5 becomes 3.
            step = minStep;
        }
        else if(step > 3)
        {
            // 3 is the highest step, the login form.
            step = 3;
        }

        // Moving to the current step only completes it: for example goToStep(3) while on step 3
        // logs in and returns here without refreshing the form.
        if(step == currentStep) // already at destination step
        {
            return;
        }

        // Installs the content for the target step; step 3 also refills the form from the stored
        // profile.
        switch(step)
        {
            case 1:
                popupPanel.setContentPanel(jStartPanel);
                break;

            case 2:
                popupPanel.setContentPanel(jRegistrationPanel);
                break;

            case 3:
                {
                    UserProfile userProfile;

                    userProfile = ColorUtil.getUserProfile();
                    if(userProfile != null)
                    {
                        // The stored name is split back into login and domain parts, reversing the
                        // joining done when leaving step 3.
                        ProfileNameParts profileNameParts = new ProfileNameParts(userProfile.getName());
                        loginNameField.setFieldText(profileNameParts.getLoginName());
                        domainField.setFieldText(profileNameParts.getDomain());

                        String password = userProfile.getPassword();

                        // The saved password is shown only when the profile says to save it.
                        if(userProfile.isSavePassword())
                        {
                            savePasswordCheckBox.setSelected(true);
                            passwordField.setPassword(password);
                        }
                        else
                        {
                            savePasswordCheckBox.setSelected(false);
                            // Leaves the field empty even if the profile holds a password.
                            passwordField.setPassword(""); // Clears Password
                        }
                    }
                    popupPanel.setContentPanel(jLoginPanel);
                }
                break;
        }

        // Navigation is hidden on the start page; registration shows it with Advanced hidden and
        // OK disabled, and the login form enables both.
        switch(step)
        {
            case 1:
                // The start page offers its own Free Trial button and Login link, so no popup
                // navigation is needed.
                popupPanel.setNavigationVisible(false);
                break;

            case 2:
                popupPanel.setNavigationVisible(true);
                popupPanel.setAdvancedVisible(false);
                popupPanel.setOkEnabled(false);
                break;

            case 3:
                {
                    popupPanel.setNavigationVisible(true);
                    popupPanel.setAdvancedVisible(true);
                    popupPanel.setOkEnabled(true);
                }
                break;
        }
        // Updated only after every step above succeeds, so an exception during completion leaves
        // the panel on its previous step.
        currentStep = step;
    }

    /**
     * Covers every interactive control on all three step panels as well as the popup's own
     * controls, toggled together.
     */
    protected final void setControlsEnabled(boolean enabled)
    {
        freeTrialButton.setEnabled(enabled);
        loginLink.setEnabled(enabled);

        loginNameField.setEnabled(enabled);
        domainField.setEnabled(enabled);
        passwordField.setEnabled(enabled);
        savePasswordCheckBox.setEnabled(enabled);
        forgotPasswordLink.setEnabled(enabled);

        // Registration fields are toggled through the registration panel's own method.
        jRegistrationPanel.setFieldsEnabled(enabled);

        popupPanel.setControlsEnabled(enabled);
    }

    protected final void showServerSettingsItem(boolean isFirstLogin)
    {
        // A new settings panel is built on each call; isFirstLogin is passed straight to
        // loadSettings.
        JServerSettingsItemPanel jssip = new JServerSettingsItemPanel(mainController);
        jssip.loadSettings(isFirstLogin);
    }

    private void setDomainEnabled(boolean isEnabled)
    {
        // Hides the label together with the field so no empty label is left in the form.
        domainLabel.setVisible(isEnabled);
        domainField.setVisible(isEnabled);
    }

    /**
     * These static accessors give code in this package access to private state of a given panel.
     */
    static JPopupPanel getPopupPanel(JLoginPanel panel)
    {
        return panel.popupPanel;
    }

    static UiContext getMainController(JLoginPanel panel)
    {
        return panel.mainController;
    }

    static JRegistrationPanel getRegistrationPanel(JLoginPanel panel)
    {
        return panel.jRegistrationPanel;
    }

    static Image getBackgroundImage(JLoginPanel panel)
    {
        return panel.backgroundImage;
    }
}

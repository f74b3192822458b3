/*
 * Runs a two-step trial registration frame: step 1 shows a server editor and checks that the
 * server answers, and step 2 shows a form for login name, optional domain, password twice, email
 * and optional referrer, then sends a registration request and stores the credentials. Showing the
 * frame goes through the setVisible override, which hides the splash and calls addKeyListeners to
 * pick the starting step. The OK button drives proceedStep, which dispatches on currentStep; only
 * showServerForm (1) and showRegistrationForm (2) change that field. One document listener shared
 * by all input fields re-evaluates whether OK is enabled on every edit.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaPasswordField;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.ui.JHoverButton;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.EmailUtil;
import com.ixdaria.afc.util.TimeZoneUtil;
import com.ixdaria.obc.LogonProfile;
import com.ixdaria.obc.RegistrationRequest;
import com.ixdaria.obc.ServerConnector;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.CoreEngine;
import com.ixdaria.obc.ui.component.panel.JLanguagePanel;
import com.ixdaria.obc.ui.component.panel.editor.JServerEditor;
import com.ixdaria.obc.ui.window.JBasicCtrlFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JRegistrationWizard extends JBasicCtrlFrame {

    /**
     * Sends every kind of document change (attribute, insert, remove) to updateOkButton, so the OK
     * button state follows the field contents on each keystroke.
     */
    class UserInfoFieldsListener implements DocumentListener {

        public void changedUpdate(DocumentEvent event) {
            updateOkButton();
        }

        public void insertUpdate(DocumentEvent event) {
            updateOkButton();
        }

        public void removeUpdate(DocumentEvent event) {
            updateOkButton();
        }
    }

    //////////////////////////////////////////////////////////////////
    // Data members
    //////////////////////////////////////////////////////////////////

    protected int            currentStep = 1;
    /**
     * Step panel now held in jCContentPanel's NORTH slot; setContentPanel removes it before adding
     * the next one, so only one step panel is present at a time.
     */
    protected JPanel         currentPanel = null;
    protected Color          contentBorderColor = ColorUtil.parseColor("B1B1B1");
    /**
     * One instance is attached to all six input documents by addFieldListeners.
     */
    protected DocumentListener   userInfoFieldsListener = new UserInfoFieldsListener();

    /**
     * Title icons are loaded from classpath resources once, when the class loads.
     */
    private static final Icon userInfoTitleIcon = new ImageIcon(JRegistrationWizard.class.getResource("/images/subtitle_userinfo.png"));
    private static final Icon contactTitleIcon = new ImageIcon(JRegistrationWizard.class.getResource("/images/subtitle_contact.png"));
    private static final Icon referrerTitleIcon = new ImageIcon(JRegistrationWizard.class.getResource("/images/subtitle_referrer.png"));

    //////////////////////////////////////////////////////////////////
    // Visual Components
    //////////////////////////////////////////////////////////////////

    JLanguagePanel       jLanguagePanel = new JLanguagePanel();
    JPanel              jCContentPanel = new JPanel();
    BorderLayout        cContentBorderLayout = new BorderLayout();
    EmptyBorder         contentBorder = new ContentBorder(JRegistrationWizard.this,5,5,5,5) ;

    /**
     * Stays null unless configureFrame finds an agent context, and showServerForm and
     * connectAndCheckServer both use it.
     */
    JServerEditor       jServerPanel = null;

    JDefaultTitledLineBorderPanel jUserInfoTitledPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("USER_INFORMATION"), userInfoTitleIcon);
    JDefaultTitledLineBorderPanel jContactTitledPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("CONTACT"), contactTitleIcon);
    JDefaultTitledLineBorderPanel jReferrerTitledPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("REFERRER"), referrerTitleIcon);
    /**
     * Added at the west of the button panel; mouse handling goes to onUserAlreadyClick, and it is
     * shown only on the registration step.
     */
    JHoverButton        jUserAlreadyButton = new JHoverButton(Messages.messages.getMessage("ALREADY_A_USER_QUESTION"),null)
                                            {
                                                public void handleMouse(java.awt.event.MouseEvent e)
                                                {
                                                    onUserAlreadyClick(e);
                                                }

                                                // Keeps the natural width but fixes the height at 19
                                                // pixels.
                                                public Dimension getPreferredSize()
                                                {
                                                    Dimension d = super.getPreferredSize();
                                                    return new Dimension(d.width,19);
                                                }
                                            };
    JPanel               jContentPanel = new JPanel();
    BorderLayout        contentBorderLayout = new BorderLayout(0,4);
    JPanel               jRegistrationPanel = new JPanel();
    BorderLayout        registrationBorderLayout = new BorderLayout(0,4);
    BorderLayout        userInfoTitledBorderLayout = new BorderLayout();
    BorderLayout        contactTitledBorderLayout = new BorderLayout();
    JPanel               jUserInfoPanel = new JPanel();
    JPanel               jContactPanel = new JPanel();
    BorderLayout        contactBorderLayout = new BorderLayout(8,0);
    JIxdariaLabel            jEmailLabel = new JIxdariaLabel(Messages.messages.getMessage("CONTACT_EMAIL") + " :");
    JIxdariaTextField        jEmailTextField = new JIxdariaTextField();
    JPanel               jWUserInfoPanel = new JPanel();
    BorderLayout        userInfoBorderLayout = new BorderLayout(8,0);
    JPanel               jCUserInfoPanel = new JPanel();
    BorderLayout        wUserInfoBorderLayout = new BorderLayout(0,2);
    BorderLayout        cUserInfoBorderLayout = new BorderLayout(0,2);
    JPanel               jLoginInfoPanel = new JPanel();
    BorderLayout        loginInfoBorderLayout = new BorderLayout();
    JIxdariaLabel            jLoginNameLabel = new JIxdariaLabel(Messages.messages.getMessage("LOGIN_NAME") + " :");
    JIxdariaLabel            jLoginDomainLabel = new JIxdariaLabel(Messages.messages.getMessage("DOMAIN") + " :");
    JIxdariaLabel            jLoginPasswordLabel = new JIxdariaLabel(Messages.messages.getMessage("LOGIN_PASS") + " :");
    JIxdariaLabel            jConfirmPasswordLabel = new JIxdariaLabel(Messages.messages.getMessage("CONFIRM_PASSWORD") + " :");
    JIxdariaPasswordField    jLoginPasswordField = new JIxdariaPasswordField();
    JIxdariaPasswordField    jConfirmPasswordField = new JIxdariaPasswordField();
    JPanel               jLoginInfoFieldPanel = new JPanel();
    JIxdariaTextField        jLoginNameTextField = new JIxdariaTextField();
    BorderLayout        loginInfoFieldBorderLayout = new BorderLayout();
    JIxdariaTextField        jLoginDomainTextField = new JIxdariaTextField();
    /**
     * Two-pixel spacers between the name and domain rows; configureFrame hides them together with
     * the domain row when domain login is off.
     */
    Component            loginInfoFieldComponent = Box.createVerticalStrut(2);
    Component            loginInfoComponent = Box.createVerticalStrut(2);
    JIxdariaLabel            jAllFieldsRequiredLabel = new JIxdariaLabel("*" + Messages.messages.getMessage("ALL_FIELDS_ARE_REQUIRED"));
    JPanel               jRegistrationInfoPanel = new JPanel();
    BorderLayout        registrationInfoBorderLayout = new BorderLayout();
    BorderLayout        referrerTitledBorderLayout = new BorderLayout();
    JPanel               jReferrerPanel = new JPanel();
    BorderLayout        referrerBorderLayout = new BorderLayout();
    JIxdariaTextField        jReferrerTextField = new JIxdariaTextField();

    //////////////////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////////////////

    private JRegistrationWizard()
    {
        // Private, so openWizard is the only way to create the frame.
        initComponents();
    }

    //////////////////////////////////////////////////////////////////
    // Initialize visual components
    //////////////////////////////////////////////////////////////////

    private void initComponents()
    {
        // Order matters: the component tree is built before it is attached to the frame, and
        // listeners go on last. Any exception is only printed, so construction goes on with a
        // partly set up frame.
        try
        {
            layoutPanels();
            configureFrame();
            applyUserTexts();
            addFieldListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Labels (jWUserInfoPanel) and fields (jCUserInfoPanel) sit in mirrored BorderLayouts:
     * name/domain in NORTH, password in CENTER and confirmation in SOUTH. This keeps each label on
     * the same row as its field.
     */
    private void layoutPanels()
    {
        jContentPanel.setLayout(contentBorderLayout);
        jRegistrationPanel.setLayout(registrationBorderLayout);
        jUserInfoTitledPanel.setLayout(userInfoTitledBorderLayout);
        jContactTitledPanel.setLayout(contactTitledBorderLayout);
        jRegistrationPanel.setOpaque(false);
        jContactPanel.setLayout(contactBorderLayout);
        jContactPanel.setBorder(BorderFactory.createEmptyBorder(2,20,10,20));
        jContactPanel.setOpaque(false);
        jUserInfoPanel.setLayout(userInfoBorderLayout);
        jUserInfoPanel.setBorder(BorderFactory.createEmptyBorder(2,20,10,20));
        jUserInfoPanel.setOpaque(false);
        jWUserInfoPanel.setLayout(wUserInfoBorderLayout);
        jCUserInfoPanel.setLayout(cUserInfoBorderLayout);
        jLoginInfoPanel.setLayout(loginInfoBorderLayout);
        jWUserInfoPanel.setOpaque(false);
        jLoginInfoPanel.setOpaque(false);
        jLoginInfoFieldPanel.setLayout(loginInfoFieldBorderLayout);
        jCUserInfoPanel.setOpaque(false);
        jLoginInfoFieldPanel.setOpaque(false);
        jContentPanel.setBorder(BorderFactory.createEmptyBorder(8,8,0,8));
        jContentPanel.setOpaque(false);

        setTitle(Messages.messages.getMessage("TRIAL_REGISTRATION"));

        jCContentPanel.setLayout(cContentBorderLayout);
        jCContentPanel.setBorder(contentBorder);
        jAllFieldsRequiredLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        jRegistrationInfoPanel.setLayout(registrationInfoBorderLayout);
        jRegistrationInfoPanel.setOpaque(false);
        registrationInfoBorderLayout.setVgap(4);
        jReferrerTitledPanel.setLayout(referrerTitledBorderLayout);
        jReferrerPanel.setLayout(referrerBorderLayout);
        jReferrerPanel.setBorder(BorderFactory.createEmptyBorder(2,20,10,20));
        jReferrerPanel.setOpaque(false);

        jContactPanel.add(jEmailLabel,BorderLayout.WEST);
        jContactPanel.add(jEmailTextField,BorderLayout.CENTER);
        jUserInfoTitledPanel.add(jUserInfoPanel,BorderLayout.NORTH);
        jWUserInfoPanel.add(jLoginPasswordLabel,BorderLayout.CENTER);
        jWUserInfoPanel.add(jConfirmPasswordLabel,BorderLayout.SOUTH);
        jWUserInfoPanel.add(jLoginInfoPanel,BorderLayout.NORTH);
        jUserInfoPanel.add(jWUserInfoPanel,BorderLayout.WEST);
        jCUserInfoPanel.add(jLoginPasswordField,BorderLayout.CENTER);
        jCUserInfoPanel.add(jConfirmPasswordField,BorderLayout.SOUTH);
        jCUserInfoPanel.add(jLoginInfoFieldPanel,BorderLayout.NORTH);
        jLoginInfoPanel.add(jLoginNameLabel,BorderLayout.NORTH);
        jLoginInfoPanel.add(jLoginDomainLabel,BorderLayout.SOUTH);
        jLoginInfoPanel.add(loginInfoComponent,BorderLayout.CENTER);
        jUserInfoPanel.add(jCUserInfoPanel,BorderLayout.CENTER);
        jLoginInfoFieldPanel.add(jLoginNameTextField,BorderLayout.NORTH);
        jLoginInfoFieldPanel.add(jLoginDomainTextField,BorderLayout.SOUTH);
        jLoginInfoFieldPanel.add(loginInfoFieldComponent,BorderLayout.CENTER);
        jContactTitledPanel.add(jContactPanel,BorderLayout.NORTH);
        jContentPanel.add(jLanguagePanel,BorderLayout.NORTH);
        jContentPanel.add(jCContentPanel,BorderLayout.CENTER);
        // The info panels go at the top and the required-fields note goes at the bottom.
        jRegistrationPanel.add(jAllFieldsRequiredLabel,BorderLayout.SOUTH);
        jRegistrationInfoPanel.add(jContactTitledPanel,BorderLayout.CENTER);
        // User info is on top, contact in the middle and referrer below.
        jRegistrationInfoPanel.add(jUserInfoTitledPanel,BorderLayout.NORTH);
        jRegistrationInfoPanel.add(jReferrerTitledPanel,BorderLayout.SOUTH);
        jReferrerTitledPanel.add(jReferrerPanel,BorderLayout.NORTH);
        jReferrerPanel.add(jReferrerTextField,BorderLayout.CENTER);
        jRegistrationPanel.add(jRegistrationInfoPanel,BorderLayout.NORTH);
    }

    /**
     * Attaches the content, picks the background from the theme and, only when an agent context
     * exists, creates the server editor and applies the language and domain settings.
     */
    private void configureFrame()
    {
        getMainPanel().add(jContentPanel,BorderLayout.CENTER);

        getButtonPanel().add(jUserAlreadyButton,BorderLayout.WEST);

        String bgndColor = AppContext.isBlueTheme()
        					? "D3E4F0"
        					: "DCDCDC";

        getContentPane().setBackground(ColorUtil.parseColor(bgndColor));
        jCContentPanel.setBackground(Color.white);

        // nothing more to set up without an agent context
        if (AppContext.getAgentContext() == null)
        {
            // Returning here also skips the icon, jServerPanel creation and the domain/language
            // visibility below.
            return;
        }

        setIconImage(DateFormats.getAppIcon());

        jServerPanel = new JServerEditor();

        jLanguagePanel.setVisible(!BackupSetTypeRegistry.isLanguageLocked());
        // Hiding the domain field also removes it from the checks in updateOkButton and
        // submitRegistration, because both test jLoginDomainTextField.isVisible().
        boolean b = BackupSetTypeRegistry.isDomainLogin();
        loginInfoComponent.setVisible(b);
        loginInfoFieldComponent.setVisible(b);
        jLoginDomainLabel.setVisible(b);
        jLoginDomainTextField.setVisible(b);
    }

    private void applyUserTexts()
    {
        // Text colours change only when the registry returns a theme.
        ThemeInfo n = ThemeRegistry.get();
        if (n != null)
        {
            jUserAlreadyButton.setTextColor(n.getTextColor());
            jLanguagePanel.setLabelColor(n.getTextColor());
        }
    }

    private void addFieldListeners()
    {
        jLoginNameTextField.getDocument().addDocumentListener(userInfoFieldsListener);
        jLoginDomainTextField.getDocument().addDocumentListener(userInfoFieldsListener);
        jLoginPasswordField.getDocument().addDocumentListener(userInfoFieldsListener);
        jConfirmPasswordField.getDocument().addDocumentListener(userInfoFieldsListener);
        jEmailTextField.getDocument().addDocumentListener(userInfoFieldsListener);
        jReferrerTextField.getDocument().addDocumentListener(userInfoFieldsListener);
    }

    /**
     * Every OK press goes through proceedStep.
     */
    protected void onOk()
    {
        proceedStep();
    }

    /**
     * Closes the wizard by the same path used when the server is unavailable.
     */
    private void onUserAlreadyClick(MouseEvent event)
    {
        initialize();
    }

    private void updateOkButton()
    {
        boolean b = true;
        if ("".equals(jLoginNameTextField.getText().trim())
            || (jLoginDomainTextField.isVisible() && "".equals(jLoginDomainTextField.getText().trim()))
            || "".equals(new String(jLoginPasswordField.getPassword()))
            || "".equals(new String(jConfirmPasswordField.getPassword()))
            || "".equals(jEmailTextField.getText().trim())
            || (jReferrerTitledPanel.isVisible() && "".equals(jReferrerTextField.getText().trim())))
        {
            b = false;
        }
        jOKButton.setEnabled(b);
    }

    /**
     * Calls JLoginFrame.addKeyListeners, then closes this frame.
     */
    protected void initialize()
    {
        JLoginFrame.addKeyListeners();
        closeFrame();
    }

    /**
     * Called after a successful registration: opens the main frame, then closes this one.
     */
    protected void layoutComponents()
    {
        JMainFrame.openMainFrame();
        closeFrame();
    }

    /**
     * Chooses the first step when the frame is shown. With a default server that answers, it goes
     * straight to the form. If that server reports unavailable, the frame closes without ever
     * showing. Any throwable during the check, or no default server at all, falls back to the
     * server editor.
     */
    protected void addKeyListeners()
    {
        if (BackupSetTypeRegistry.hasDefaultServer()) // if already have default server
        {
            try
            {
                if (connectAndCheckServer())
                {
                    showRegistrationForm();
                }
                else
                {
                    initialize();
                    return;
                }
            }
            catch (Throwable e)
            {
                showServerForm();
            }
        }
        else
        {
            showServerForm();
        }
        // Calls super so the call does not loop back into this class's setVisible, which would run
        // addKeyListeners again.
        super.setVisible(true);
    }

    /**
     * Synchronized, and both buttons are disabled first, so a second press cannot start a parallel
     * connect or submit.
     */
    protected synchronized void proceedStep()
    {
        setButtonsEnabled(false);

        switch (currentStep)
        {
            default :
                // do nothing;
                break;
            case 1 : // connecting server
                try
                {
                    if (connectAndCheckServer())
                    {
                        showRegistrationForm();
                        // Repacks so the frame grows to fit the larger registration panel.
                        pack();
                    }
                    else
                    {
                        initialize();
                        return;
                    }
                }
                catch (Exception e)
                {
                    // The error is shown and the buttons are enabled again, leaving the user on
                    // the server step to correct the settings.
                    ErrorDialogs.showError(this, e.getMessage());
                    setButtonsEnabled(true);
                    return;
                }
                break;
            case 2 : // submit registration info
                if (this.submitRegistration())
                {
                    layoutComponents();
                }

                // Buttons are enabled again whether or not the submit succeeded, so a failed
                // attempt can be retried.
                setButtonsEnabled(true);
                break;
        }
    }

    /**
     * Saves the editor settings before building a ServerConnector from the agent context. An
     * IOException from connect becomes a localized CANT_CONNECT message, while other exceptions
     * pass through unchanged. Server info goes to CoreEngine only when the server is available,
     * and that availability is the return value.
     */
    protected boolean connectAndCheckServer() throws Exception
    {
        AgentContext pInfo = AppContext.getAgentContext();

        if (pInfo == null)
        {
            throw new Exception("pInfo == null");
        }

        // save server settings
        jServerPanel.saveSettings();

        ServerConnector connector = new ServerConnector(pInfo);
        try
        {
            connector.connect();
        }
        catch (IOException ex)
        {
            throw new Exception(Messages.messages.getMessage("CANT_CONNECT"));
        }
        boolean b = connector.isAvailable();
        if (b)
        {
            CoreEngine.setServerInfo(connector.getServerInfo());
        }
        return b;
    }

    public static void openWizard()
    {
        // Goes through the setVisible override, which decides which step to show or whether to
        // show at all.
        new JRegistrationWizard().setVisible(true);
    }

    /**
     * Checks run in order, and the first failure shows an error and returns false. Each trimmed
     * value is written back into its field. The password must be at least 6 characters after
     * trimming: "  abc  " becomes "abc", length 3, rejected. The confirmation must match and the
     * email must pass EmailUtil. Only then is the request sent, and the profile is updated and
     * saved afterwards.
     */
    protected boolean submitRegistration()
    {
        AgentContext pInfo = AppContext.getAgentContext();

        if (pInfo == null)
        {
            ErrorDialogs.showError(this, "pInfo == null");
            return false;
        }

        LogonProfile userConfig = pInfo.getUserConfig();

        if (userConfig == null)
        {
            ErrorDialogs.showError(this, "userConfig == null");
            return false;
        }

        String loginName = jLoginNameTextField.getText().trim();
        jLoginNameTextField.setText(loginName);
        String domain = "";
        if (jLoginDomainTextField.isVisible())
        {
            domain = jLoginDomainTextField.getText().trim();
            jLoginDomainTextField.setText(domain);
        }
        if (!"".equals(domain))
        {
            // Example: name "bob" and domain "corp" give "bob@corp"; an empty or hidden domain
            // leaves "bob".
            loginName += "@" + domain;
        }

        String loginPass = new String(jLoginPasswordField.getPassword()).trim();
        jLoginPasswordField.setText(loginPass);
        if (loginPass.length() < 6)
        {
            ErrorDialogs.showError(this, Messages.messages.getMessage("PASSWORD_REQUIREMENT_NOT_FULFIL_MSG"));
            jLoginPasswordField.requestFocus();
            return false;
        }
        String confirmPassword = new String(jConfirmPasswordField.getPassword()).trim();
        jConfirmPasswordField.setText(confirmPassword);
        if (!loginPass.equals(confirmPassword))
        {
            ErrorDialogs.showError(this, Messages.messages.getMessage("PASSWORDS_NOT_MATCH_MSG"));
            jLoginPasswordField.requestFocus();
            return false;
        }

        String email = jEmailTextField.getText().trim();
        jEmailTextField.setText(email);
        if (!EmailUtil.isValid(email))
        {
            ErrorDialogs.showError(this, Messages.messages.getMessage("INVALID_EMAIL"));
            return false;
        }

        String timeZone = TimeZoneUtil.getTimeZoneId(TimeZone.getDefault());
        // The alias is the full login name, including any domain suffix.
        String aliasName = loginName;
        String language = Messages.getLanguage();
        // Sent even when empty, for example when the referrer panel is hidden.
        String referrer = jReferrerTextField.getText().trim();

        try
        {
            // showReady runs in finally, so the busy state ends on failure too.
            showBusy();
            RegistrationRequest request = new RegistrationRequest(
                pInfo,
                loginName,
                loginPass,
                timeZone,
                aliasName,
                email,
                language,
                referrer);
            request.send();
        }
        catch (Exception e)
        {
            ErrorDialogs.showError(this,e.getMessage());
            return false;
        }
        finally
        {
            showReady();
        }

        // Credentials are stored only after the server accepts the request. A later save failure
        // still returns false, even though the request has already been sent.
        userConfig.setUsername(loginName);
        userConfig.setPassword(loginPass);
        userConfig.setTrialRegistered("Y");
        userConfig.setLanguage(language);

        try
        {
            ConfigStore.save();
        }
        catch (Exception e)
        {
            ErrorDialogs.showError(this,e.getMessage());
            return false;
        }

        try
        {
            userConfig.save(); // save user configuration
        }
        catch (IOException ex)
        {
            ErrorDialogs.showError(this,ex.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Both OK and Cancel change together.
     */
    protected void setButtonsEnabled(boolean flag)
    {
        jOKButton.setEnabled(flag);
        jCancelButton.setEnabled(flag);
    }

    //////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////

    public void setVisible(boolean b)
    {
        // Showing hides the splash and hands control to addKeyListeners, which may close the frame
        // instead of displaying it. Hiding is passed straight to the superclass.
        if (b)
        {
            JSplashScreen.hideSplash();
            addKeyListeners();
        }
        else
        {
            super.setVisible(b);
        }
    }

    protected void setContentPanel(JPanel panel)
    {
        if (currentPanel != null)
        {
            jCContentPanel.remove(currentPanel);
        }
        currentPanel = panel;
        jCContentPanel.add(currentPanel,BorderLayout.NORTH);
        // Refreshes the container after the swap, so the new step panel is laid out and painted.
        jCContentPanel.updateUI();
    }

    protected void showRegistrationForm()
    {
        // Must be set before updateOkButton below, because that check reads whether the referrer
        // panel is visible.
        jReferrerTitledPanel.setVisible(CoreEngine.isReferrerRequired());
        setContentPanel(jRegistrationPanel);
        jUserAlreadyButton.setVisible(true);
        jOKButton.setLabelText(Messages.messages.getMessage("SUBMIT"));
        currentStep = 2;
        setButtonsEnabled(true);
        // Applies the field checks at once, since existing field contents fire no document events.
        updateOkButton();
    }

    /**
     * Does not call updateOkButton, so on this step OK is enabled whatever the registration fields
     * contain.
     */
    protected void showServerForm()
    {
        setContentPanel(jServerPanel);
        jUserAlreadyButton.setVisible(false);
        jOKButton.setLabelText(Messages.messages.getMessage("NEXT"));
        currentStep = 1;
        setButtonsEnabled(true);
    }

    /**
     * Reloads every text from Messages. The OK label follows currentStep: 1 gives NEXT, 2 gives
     * SUBMIT, and any other value keeps the literal "OK".
     */
    protected void updateButtonTexts()
    {
        super.updateButtonTexts();
        setTitle(Messages.messages.getMessage("TRIAL_REGISTRATION"));
        jUserInfoTitledPanel.setTitleText(Messages.messages.getMessage("USER_INFORMATION"));
        jLoginNameLabel.setText(Messages.messages.getMessage("LOGIN_NAME") + " :");
        jLoginDomainLabel.setText(Messages.messages.getMessage("DOMAIN") + " :");
        jLoginPasswordLabel.setText(Messages.messages.getMessage("LOGIN_PASS") + " :");
        jConfirmPasswordLabel.setText(Messages.messages.getMessage("CONFIRM_PASSWORD") + " :");
        jContactTitledPanel.setTitleText(Messages.messages.getMessage("CONTACT"));
        jEmailLabel.setText(Messages.messages.getMessage("CONTACT_EMAIL") + " :");
        jReferrerTitledPanel.setTitleText(Messages.messages.getMessage("REFERRER"));
        jAllFieldsRequiredLabel.setText("*" + Messages.messages.getMessage("ALL_FIELDS_ARE_REQUIRED"));
        jUserAlreadyButton.setLabelText(Messages.messages.getMessage("ALREADY_A_USER_QUESTION"));

        String label = "OK";

        switch (currentStep)
        {
            default :
                 ;// do nothing
                 break;
            case 1 : // server connector
                label = Messages.messages.getMessage("NEXT");
                break;
            case 2 : // registration form
                label = Messages.messages.getMessage("SUBMIT");
                break;
        }
        jOKButton.setLabelText(label);
    }
}

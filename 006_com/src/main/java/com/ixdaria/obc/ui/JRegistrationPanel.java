/*
 * A Swing form that collects a login name, an optional domain, an email and a password typed
 * twice, then registers a trial user through a RegisterTrialRequest. The constructor builds the
 * layout and replaces the placeholder texts with localized messages. Every edit in any of the five
 * inputs reaches the onFieldsChanged hook, which subclasses override, for instance to call
 * isInputValid. registerTrial validates the inputs, runs the request and only then stores the
 * credentials in the user profile. isTrialEnabled and setFieldsEnabled let a caller check
 * availability and lock the form around a request.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.RegisterTrialRequest;
import com.ixdaria.cloudbacko.TrialStatusRequest;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyListener;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import unnamed.ClientUtil;

public class JRegistrationPanel extends JPanel
{
    /**
     * Null until setSectionColor is called, so the constructor passes null to the title label.
     */
    private Color sectionColor;
    /**
     * One shared listener for the login, domain and email fields, so inserts, removals and
     * attribute changes in any of them all end in onFieldsChanged.
     */
    private DocumentListener userInfoFieldsListener = new DocumentListener()
    {
        public final void insertUpdate(DocumentEvent documentevent)
        {
            onFieldsChanged();
        }

        public final void removeUpdate(DocumentEvent documentevent)
        {
            onFieldsChanged();
        }

        public final void changedUpdate(DocumentEvent documentevent)
        {
            onFieldsChanged();
        }
    };

    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JIxdariaTextLabel requiredNoteLabel;
    private JIxdariaPasswordField confirmPasswordField;
    private JIxdariaTextLabel confirmPasswordLabel;
    private JIxdariaTextLabel emailLabel;
    private JIxdariaTextField emailField;
    private JPanel jHeaderPanel;
    private JIxdariaTextLabel domainLabel;
    private JIxdariaTextField domainField;
    private JIxdariaTextLabel loginNameLabel;
    private JIxdariaTextField loginNameField;
    private JIxdariaPasswordField passwordField;
    private JIxdariaTextLabel passwordLabel;
    private JSubTitleLabel titleLabel;
    private JPanel jRegistrationContentPanel;

    public JRegistrationPanel()
    {
        this(null);
    }

    private JRegistrationPanel(UiContext uicontext)
    {
        try
        {
            jHeaderPanel = new JPanel();
            titleLabel = new JSubTitleLabel();
            scrollPane = new JIxdariaScrollPane();
            scrollablePanel = new JIxdariaScrollablePanel();
            jRegistrationContentPanel = new JPanel();
            loginNameLabel = new JIxdariaTextLabel();
            loginNameField = new JIxdariaTextField();
            domainLabel = new JIxdariaTextLabel();
            domainField = new JIxdariaTextField();
            emailLabel = new JIxdariaTextLabel();
            emailField = new JIxdariaTextField();
            passwordLabel = new JIxdariaTextLabel();
            // The password fields report edits through their own onTextChanged override instead of
            // the shared document listener, but both routes end in onFieldsChanged.
            passwordField = new JIxdariaPasswordField()
            {
                protected final void onTextChanged()
                {
                    onFieldsChanged();
                }
            };
            confirmPasswordLabel = new JIxdariaTextLabel();
            confirmPasswordField = new JIxdariaPasswordField()
            {

                protected final void onTextChanged()
                {
                    onFieldsChanged();
                }
            };
            requiredNoteLabel = new JIxdariaTextLabel();
            // A transparent panel, so the parent's background shows through. The header goes North
            // and the scrolling form goes Center.
            setOpaque(false);
            setLayout(new BorderLayout());
            // The empty border adds 28 px above, 50 px on both sides and 14 px below the title.
            jHeaderPanel.setBorder(BorderFactory.createEmptyBorder(28, 50, 14, 50));
            jHeaderPanel.setOpaque(false);
            jHeaderPanel.setLayout(new BorderLayout());
            titleLabel.setText("Register Trial User");
            titleLabel.setSectionColor(sectionColor);
            jHeaderPanel.add(titleLabel, "Center");
            add(jHeaderPanel, "North");
            // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so the form is bound to the
            // viewport width and only scrolls vertically.
            scrollPane.setHorizontalScrollBarPolicy(31);
            scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50));
            scrollablePanel.setLayout(new BorderLayout());
            jRegistrationContentPanel.setOpaque(false);
            jRegistrationContentPanel.setLayout(new GridBagLayout());
            loginNameLabel.setForeground(new Color(255, 255, 255));
            loginNameLabel.setText("Login name");
            // A single-column grid: each component gets fresh constraints with gridx 0 and gridy
            // counting up from 0 to 9, so labels and fields stack in the order they are added.
            // Anchor 21 is LINE_START, which keeps each row at the leading edge.
            GridBagConstraints gridbagconstraints;
            (gridbagconstraints = new GridBagConstraints()).gridx = 0;
            gridbagconstraints.gridy = 0;
            gridbagconstraints.anchor = 21;
            jRegistrationContentPanel.add(loginNameLabel, gridbagconstraints);
            loginNameField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
            (gridbagconstraints = new GridBagConstraints()).gridx = 0;
            gridbagconstraints.gridy = 1;
            gridbagconstraints.anchor = 21;
            jRegistrationContentPanel.add(loginNameField, gridbagconstraints);
            // Each label after the first gets 9 px of space above it to separate the groups, and
            // each field sits 4 px below its label.
            domainLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            domainLabel.setForeground(new Color(255, 255, 255));
            domainLabel.setText("Domain");
            (gridbagconstraints = new GridBagConstraints()).gridx = 0;
            gridbagconstraints.gridy = 2;
            gridbagconstraints.anchor = 21;
            jRegistrationContentPanel.add(domainLabel, gridbagconstraints);
            domainField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
            (gridbagconstraints = new GridBagConstraints()).gridx = 0;
            gridbagconstraints.gridy = 3;
            gridbagconstraints.anchor = 21;
            jRegistrationContentPanel.add(domainField, gridbagconstraints);
            emailLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            emailLabel.setForeground(new Color(255, 255, 255));
            emailLabel.setText("Email");
            (gridbagconstraints = new GridBagConstraints()).gridx = 0;
            gridbagconstraints.gridy = 4;
            gridbagconstraints.anchor = 21;
            jRegistrationContentPanel.add(emailLabel, gridbagconstraints);
            emailField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
            (gridbagconstraints = new GridBagConstraints()).gridx = 0;
            gridbagconstraints.gridy = 5;
            gridbagconstraints.anchor = 21;
            jRegistrationContentPanel.add(emailField, gridbagconstraints);
            passwordLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            passwordLabel.setForeground(new Color(255, 255, 255));
            passwordLabel.setText("Password");
            (gridbagconstraints = new GridBagConstraints()).gridx = 0;
            gridbagconstraints.gridy = 6;
            gridbagconstraints.anchor = 21;
            jRegistrationContentPanel.add(passwordLabel, gridbagconstraints);
            passwordField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
            (gridbagconstraints = new GridBagConstraints()).gridx = 0;
            gridbagconstraints.gridy = 7;
            gridbagconstraints.anchor = 21;
            jRegistrationContentPanel.add(passwordField, gridbagconstraints);
            confirmPasswordLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            confirmPasswordLabel.setForeground(new Color(255, 255, 255));
            confirmPasswordLabel.setText("Confirm password");
            (gridbagconstraints = new GridBagConstraints()).gridx = 0;
            gridbagconstraints.gridy = 8;
            gridbagconstraints.anchor = 21;
            jRegistrationContentPanel.add(confirmPasswordLabel, gridbagconstraints);
            confirmPasswordField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
            (gridbagconstraints = new GridBagConstraints()).gridx = 0;
            gridbagconstraints.gridy = 9;
            // The last row uses anchor FIRST_LINE_START and weights of 1.0, so it takes all the
            // extra space. This keeps rows 0 to 8 packed at the top-left instead of centered in
            // the panel.
            gridbagconstraints.anchor = 23;
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.weighty = 1.0D;
            jRegistrationContentPanel.add(confirmPasswordField, gridbagconstraints);
            scrollablePanel.add(jRegistrationContentPanel, "Center");
            // The note goes in the South of the scrolled panel, below the grid, and scrolls along
            // with the fields.
            requiredNoteLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 10, 0));
            requiredNoteLabel.setForeground(new Color(255, 255, 255));
            requiredNoteLabel.setText("*ALL fields are required");
            scrollablePanel.add(requiredNoteLabel, "South");
            scrollPane.setViewportView(scrollablePanel);
            add(scrollPane, "Center");
            boolean domainVisible;
            // Visibility is decided once, here. isInputValid and registerTrial both test
            // domainField.isVisible(), so a hidden domain is neither required nor appended to the
            // login name.
            domainLabel.setVisible(domainVisible = ClientUtil.isDomainFieldVisible());
            domainField.setVisible(domainVisible);
            // The literal texts set above are overwritten with bundle messages. The required note
            // keeps its leading "*".
            titleLabel.setText(Messages.bundle.getMessage("REGISTER_TRIAL_USER"));
            loginNameLabel.setText(Messages.bundle.getMessage("LOGIN_NAME"));
            domainLabel.setText(Messages.bundle.getMessage("DOMAIN"));
            passwordLabel.setText(Messages.bundle.getMessage("PASSWORD"));
            confirmPasswordLabel.setText(Messages.bundle.getMessage("CONFIRM_PASSWORD"));
            emailLabel.setText(Messages.bundle.getMessage("TITLE_EMAIL"));
            requiredNoteLabel.setText((new StringBuffer("*")).append(Messages.bundle.getMessage("ALL_FIELDS_ARE_REQUIRED")).toString());
            loginNameField.attachDocumentListener(userInfoFieldsListener);
            domainField.attachDocumentListener(userInfoFieldsListener);
            emailField.attachDocumentListener(userInfoFieldsListener);
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    /**
     * Attaches one caller-supplied listener to all five inputs, including the domain field when it
     * is hidden.
     */
    public final void addFieldKeyListener(KeyListener keylistener)
    {
        loginNameField.attachKeyListener(keylistener);
        domainField.attachKeyListener(keylistener);
        emailField.attachKeyListener(keylistener);
        passwordField.attachKeyListener(keylistener);
        confirmPasswordField.attachKeyListener(keylistener);
    }

    /**
     * A null color is ignored and the previous color kept. A non-null color is stored and pushed
     * to the title at once.
     */
    public final void setSectionColor(Color color)
    {
        if(color == null)
            return;
        sectionColor = color;
        titleLabel.setSectionColor(sectionColor);
    }

    /**
     * An empty hook, called on every edit of any of the five inputs. Override it to react to input
     * changes.
     */
    protected void onFieldsChanged()
    {
    }

    /**
     * Returns false if any required value is blank. Text fields are trimmed but passwords are not,
     * so a password of "  " counts as filled. The domain is checked only when visible. The
     * password match and the email format are left to registerTrial. Example: login "bob", hidden
     * domain, email " a@b ", password "x", confirm "y" gives true.
     */
    protected final boolean isInputValid()
    {
        if("".equals(loginNameField.getFieldText().trim()) || domainField.isVisible() && "".equals(domainField.getFieldText().trim()) || "".equals(passwordField.getPasswordText()) || "".equals(confirmPasswordField.getPasswordText()) || "".equals(emailField.getFieldText().trim()))
            return false;
        else
            return true;
    }
    
    /**
     * Builds a TrialStatusRequest from the current project info, executes it in the calling thread
     * and returns its flag. It throws a RuntimeException when there is no project info.
     */
    protected static boolean isTrialEnabled()
    {
        ProjectInfo pi;
        if((pi = AppContext.getProjectInfo()) == null)
            throw new RuntimeException("[JRegistrationPanel.isTrialEnabled] Project info cannot be null.");
        
        TrialStatusRequest tc;
        tc = new TrialStatusRequest(pi);
        tc.execute();
        
        return tc.isTrialEnabled();
    }

    /**
     * The order is: check project info and profile, validate, send the request, update the
     * profile. A validation failure throws an Exception whose message comes from the bundle, for
     * the caller to show, before any request is made.
     */
    protected final void registerTrial()
        throws Exception
    {
        // start registration
        ProjectInfo pi;
        if((pi = AppContext.getProjectInfo()) == null)
            throw new RuntimeException("[JRegistrationPanel.registerTrial] Project info cannot be null.");

        UserProfile up;
        if((up = pi.getProfile()) == null)
            throw new RuntimeException("[JRegistrationPanel.registerTrial] User profile cannot be null.");

        String loginName = loginNameField.getFieldText().trim();
        if("".equals(loginName))
            throw new Exception(Messages.bundle.getMessage("LOGIN_NAME_CANNOT_BE_LEFT_BLANK"));
        if(domainField.isVisible())
        {
            String domain = domainField.getFieldText().trim();
            if("".equals(domain))
                throw new Exception(Messages.bundle.getMessage("INVALID_DOMAIN"));
            loginName = (new StringBuffer()).append(loginName).append("@").append(domain).toString();
        }

        String password = passwordField.getPasswordText();
        // The passwords are compared exactly, with no trimming. On a mismatch, focus moves to the
        // confirm field before the exception is thrown.
        if(!password.equals(confirmPasswordField.getPasswordText()))
        {
            confirmPasswordField.requestFocus();
            throw new Exception(Messages.bundle.getMessage("PASSWORDS_NOT_MATCH_MSG"));
        }

        String email = emailField.getFieldText().trim();
        // The email is trimmed before it is checked with ClientUtil.isValidEmail.
        if(!ClientUtil.isValidEmail(email))
            throw new Exception(Messages.bundle.getMessage("THE_EMAIL_ADDRESS_ENTERED_IS_INVALID_MSG"));

        // The time zone comes from the JVM default and the language from Messages. The user name
        // is the same string as the login name, domain included.
        String timeZone = DateUtil.formatTimeZone(TimeZone.getDefault());
        String userName = loginName;
        String language = Messages.getLanguage();
        
        RegisterTrialRequest rc;
        (rc = new RegisterTrialRequest(pi,loginName,password,timeZone,userName,email,language)).execute();
        
        // Runs only after the request returns: it stores the name and password, sets save-password
        // to true, records the action and then writes the profile.
        up.setName(loginName);
        up.setPassword(password);
        up.setSavePassword(true);
        ClientUtil.recordAction("USER_LOGIN");
        up.write();
    }

    /**
     * Enables or disables all five inputs together, hidden domain field included. The labels are
     * left as they are.
     */
    protected final void setFieldsEnabled(boolean enabled)
    {
        loginNameField.setEnabled(enabled);
        domainField.setEnabled(enabled);
        emailField.setEnabled(enabled);
        passwordField.setEnabled(enabled);
        confirmPasswordField.setEnabled(enabled);
    }
}

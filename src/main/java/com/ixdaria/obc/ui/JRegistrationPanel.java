/*
 * A Swing form for registering a trial user: login name, an optional domain, email, password and
 * confirmation, and a link for users who already have an account. The constructor builds the
 * components, shows the domain row only when FeatureFlags.isDomainEnabled, replaces the built-in
 * English texts with localized messages and attaches change listeners. Every edit to a field calls
 * onFieldChanged, and the link calls onLoginNowClicked; both are empty here and serve as hooks for
 * subclasses. isTrialEnabled and registerTrial build requests from the project info in AppContext;
 * registerTrial checks the input, sends the registration, then stores the credentials in the user
 * profile and writes it.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.util.DateUtil;
import unnamed.ColorUtil; // ValidationUtil -> unnamed.ColorUtil
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.TrialRegistrationRequest;
import com.ixdaria.cloudbacko.TrialStatusRequest;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.FeatureFlags;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JRegistrationPanel extends JPanel {
  private MainController parentController;
  protected Color sectionColor;
  /**
   * One listener is shared by the login name, domain and email fields, and it sends inserts,
   * removals and attribute changes alike to onFieldChanged; the password fields report through
   * their own onDocumentChanged overrides instead.
   */
  private DocumentListener userInfoFieldsListener = new DocumentListener() {
    @Override
    public void insertUpdate(DocumentEvent event) {
      onFieldChanged();
    }
    
    @Override
    public void removeUpdate(DocumentEvent event) {
      onFieldChanged();
    }
    
    @Override
    public void changedUpdate(DocumentEvent event) {
      onFieldChanged();
    }
  };
  
  private JIxdariaScrollPane scrollPane;
  protected JIxdariaScrollablePanel scrollablePanel;
  protected JIxdariaTextLabel requiredNoteLabel;
  protected JIxdariaTextLabel alreadyAccountLabel;
  private JPanel jBottomPanel;
  protected JIxdariaPasswordField confirmPasswordField;
  protected JIxdariaTextLabel confirmPasswordLabel;
  protected JIxdariaTextLabel emailLabel;
  protected JIxdariaTextField emailField;
  private JPanel jHeaderPanel;
  protected JIxdariaTextLabel domainLabel;
  protected JIxdariaTextField domainField;
  protected JIxdariaTextLabel loginNameLabel;
  protected JIxdariaTextField loginNameField;
  private JPanel jLoginNowPanel;
  protected JIxdariaTextLink loginNowLink;
  protected JIxdariaPasswordField passwordField;
  protected JIxdariaTextLabel passwordLabel;
  protected JSubTitleLabel titleLabel;
  protected JPanel jRegistrationContentPanel;
  
  public JRegistrationPanel(MainController parentController) {
    this.parentController = parentController;
    initAll();
  }
  
  /**
   * The order matters: components must exist before visibility, texts and listeners touch them.
   * Any Throwable is printed and swallowed, so a failure part way through leaves a partly built
   * panel.
   */
  private void initAll() {
    try {
      buildComponents();      
      updateFieldVisibility();
      updateLabelTexts();
      addFieldListeners();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Domain visibility also decides whether isFormComplete and registerTrial require a domain and
   * whether it is appended to the login name.
   */
  private void updateFieldVisibility() {
    boolean c = FeatureFlags.isDomainEnabled();
    domainLabel.setVisible(c);
    domainField.setVisible(c);
  }
  
  /**
   * Overwrites the English placeholder texts set in buildComponents; the required note gets a
   * leading "*".
   */
  public void updateLabelTexts() {
    titleLabel.setText(Messages.messages.getMessage("REGISTER_TRIAL_USER"));
    loginNameLabel.setText(Messages.messages.getMessage("LOGIN_NAME"));
    domainLabel.setText(Messages.messages.getMessage("DOMAIN"));
    passwordLabel.setText(Messages.messages.getMessage("PASSWORD"));
    confirmPasswordLabel.setText(Messages.messages.getMessage("CONFIRM_PASSWORD"));
    emailLabel.setText(Messages.messages.getMessage("TITLE_EMAIL"));
    requiredNoteLabel.setText("*" + Messages.messages.getMessage("ALL_FIELDS_ARE_REQUIRED"));
    alreadyAccountLabel.setText(Messages.messages.getMessage("ALREADY_HAVE_AN_ACCOUNT"));
    loginNowLink.setLinkText(Messages.messages.getMessage("LOGIN_NOW"));
  }
  
  /**
   * The password fields are not attached here because their anonymous subclasses already forward
   * document changes to onFieldChanged.
   */
  private void addFieldListeners() {
    loginNameField.attachDocumentListener(userInfoFieldsListener);
    domainField.attachDocumentListener(userInfoFieldsListener);
    emailField.attachDocumentListener(userInfoFieldsListener);
  }
  
  /**
   * Unlike the document listener, the key listener goes on all five fields, including both
   * password fields.
   */
  public void addKeyListenerToFields(KeyListener listener) {
    loginNameField.attachKeyListener(listener);
    domainField.attachKeyListener(listener);
    emailField.attachKeyListener(listener);
    passwordField.attachKeyListener(listener);
    confirmPasswordField.attachKeyListener(listener);
  }
  
  /**
   * A null colour is ignored and the previous one is kept. During buildComponents sectionColor has
   * not been assigned yet, so the title colour set there is null until this method is called.
   */
  public void setSectionColor(Color sectionColor) {
    if (sectionColor == null) {
      return;
    }
    this.sectionColor = sectionColor;
    titleLabel.setTitleColor(sectionColor);
  }
  
  public void onFieldChanged() {}
  
  protected void onLoginNowClicked() {}
  
  /**
   * Text fields are trimmed but passwords are not: a login name of "  " makes the form incomplete,
   * while a password of "  " counts as filled. The domain is checked only while its field is
   * visible.
   */
  public boolean isFormComplete() {
    if (("".equals(loginNameField.getTextValue().trim()))
        || (domainField.isVisible() && "".equals(domainField.getTextValue().trim()))
        || "".equals(passwordField.getPasswordText())
        || "".equals(confirmPasswordField.getPasswordText())
        || "".equals(emailField.getTextValue().trim())) {
      return false;
    }
    return true;
  }
  
  /**
   * Throws RuntimeException when no project info is available; the result is read from the request
   * after execute() returns.
   */
  protected boolean isTrialEnabled() {
    ProjectInfo projectInfo = AppContext.getProjectInfo();
    if (projectInfo == null) {
      throw new RuntimeException("[JRegistrationPanel.isTrialEnabled] Project info cannot be null.");
    }
    TrialStatusRequest statusRequest = new TrialStatusRequest(projectInfo);
    statusRequest.execute();
    
    return statusRequest.isTrialEnabled();
  }
  
  /**
   * Validation runs in this order: blank login name, blank domain (only when visible), password
   * mismatch, then email format. The first failure throws an Exception with a localized message,
   * and no request is sent.
   */
  protected void registerTrial() throws Exception {
    ProjectInfo projectInfo = AppContext.getProjectInfo();
    if (projectInfo == null) {
      throw new RuntimeException("[JRegistrationPanel.registerTrial] Project info cannot be null.");
    }
    UserProfile userProfile = projectInfo.getUserProfile();
    if (userProfile == null) {
      throw new RuntimeException("[JRegistrationPanel.registerTrial] User profile cannot be null.");
    }
    String str1 = loginNameField.getTextValue().trim();
    if ("".equals(str1)) {
      throw new Exception(Messages.messages.getMessage("LOGIN_NAME_CANNOT_BE_LEFT_BLANK"));
    }
    if (domainField.isVisible()) {
      String str2 = domainField.getTextValue().trim();
      if ("".equals(str2)) {
        throw new Exception(Messages.messages.getMessage("INVALID_DOMAIN"));
      }
      // With a domain shown, login "user" and domain "corp" give the login name "user@corp", which
      // is used for the request and saved in the profile.
      str1 = str1 + "@" + str2;
    }
    String str2 = passwordField.getPasswordText();
    // Only equality of the untrimmed passwords is checked here; on a mismatch the confirm field
    // gets focus before the exception is thrown.
    if (!str2.equals(confirmPasswordField.getPasswordText())) {
      confirmPasswordField.requestFocus();
      throw new Exception(Messages.messages.getMessage("PASSWORDS_NOT_MATCH_MSG"));
    }
    String str4 = emailField.getTextValue().trim();
    if (!ColorUtil.isValidEmail(str4)) {
      throw new Exception(Messages.messages.getMessage("THE_EMAIL_ADDRESS_ENTERED_IS_INVALID_MSG"));
    }
    // The time zone comes from the JVM default and the language from Messages; the combined login
    // name is passed twice, as both the login and the userName argument.
    String str5 = DateUtil.formatTimeZone(TimeZone.getDefault());
    String userName = str1;
    String language = Messages.getLanguage();
    TrialRegistrationRequest registrationRequest = new TrialRegistrationRequest(projectInfo, str1, str2, str5, userName, str4, language);
    registrationRequest.execute();
    
    // The profile changes only after execute() returns without throwing. Listeners are notified
    // with "USER_LOGIN" before write(), so they see the in-memory profile before it is saved.
    userProfile.setName(str1);
    userProfile.setPassword(str2);
    userProfile.setSavePassword(true);

    UserProfileProvider.notifyUpdate("USER_LOGIN");
    
    userProfile.write();
  }
  
  /**
   * Turns all five input fields on or off together; the login link is not affected.
   */
  protected void setFieldsEnabled(boolean enabled) {
    loginNameField.setEnabled(enabled);
    domainField.setEnabled(enabled);
    emailField.setEnabled(enabled);
    passwordField.setEnabled(enabled);
    confirmPasswordField.setEnabled(enabled);
  }
  
  private void buildComponents() {
    this.jHeaderPanel = new JPanel();
    this.titleLabel = new JSubTitleLabel();
    this.scrollPane = new JIxdariaScrollPane();
    this.scrollablePanel = new JIxdariaScrollablePanel();
    this.jRegistrationContentPanel = new JPanel();
    this.loginNameLabel = new JIxdariaTextLabel();
    this.loginNameField = new JIxdariaTextField();
    this.domainLabel = new JIxdariaTextLabel();
    this.domainField = new JIxdariaTextField();
    this.emailLabel = new JIxdariaTextLabel();
    this.emailField = new JIxdariaTextField();
    this.passwordLabel = new JIxdariaTextLabel();
    // Both password fields are anonymous subclasses that forward document changes to
    // onFieldChanged, and the login link forwards clicks to onLoginNowClicked.
    this.passwordField = new JIxdariaPasswordField()
    {

      @Override
      public void onDocumentChanged(DocumentEvent event)
      {
        onFieldChanged();
      }
    };
    this.confirmPasswordLabel = new JIxdariaTextLabel();
    this.confirmPasswordField = new JIxdariaPasswordField()
    {

      @Override
      public void onDocumentChanged(DocumentEvent event)
      {
        onFieldChanged();
      }
    };
    this.jBottomPanel = new JPanel();
    this.requiredNoteLabel = new JIxdariaTextLabel();
    this.jLoginNowPanel = new JPanel();
    this.alreadyAccountLabel = new JIxdariaTextLabel();
    this.loginNowLink = new JIxdariaTextLink()
    {

      @Override
      protected void onMouseClicked(MouseEvent event)
      {
        onLoginNowClicked();
      }
    };
    setOpaque(false);
    setLayout(new BorderLayout());
    
    this.jHeaderPanel.setBorder(BorderFactory.createEmptyBorder(28, 50, 14, 50));
    this.jHeaderPanel.setOpaque(false);
    this.jHeaderPanel.setLayout(new BorderLayout());
    
    this.titleLabel.setText("Register Trial User");
    this.titleLabel.setTitleColor(this.sectionColor);
    this.jHeaderPanel.add(this.titleLabel, "Center");
    
    add(this.jHeaderPanel, "North");
    
    // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so the form scrolls only vertically.
    this.scrollPane.setHorizontalScrollBarPolicy(31);
    
    this.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50));
    this.scrollablePanel.setLayout(new BorderLayout());
    
    this.jRegistrationContentPanel.setOpaque(false);
    this.jRegistrationContentPanel.setLayout(new GridBagLayout());
    
    this.loginNameLabel.setForeground(new Color(255, 255, 255));
    this.loginNameLabel.setText("Login name");
    // Each label and field takes its own row in a single GridBagLayout column (gridy 0 to 9), and
    // anchor 21 (LINE_START) aligns it to the leading edge.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = 21;
    this.jRegistrationContentPanel.add(this.loginNameLabel, constraints);
    
    this.loginNameField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
    
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.anchor = 21;
    this.jRegistrationContentPanel.add(this.loginNameField, constraints);
    
    this.domainLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
    this.domainLabel.setForeground(new Color(255, 255, 255));
    this.domainLabel.setText("Domain");
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.anchor = 21;
    this.jRegistrationContentPanel.add(this.domainLabel, constraints);
    
    this.domainField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
    
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.anchor = 21;
    this.jRegistrationContentPanel.add(this.domainField, constraints);
    
    this.emailLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
    this.emailLabel.setForeground(new Color(255, 255, 255));
    this.emailLabel.setText("Email");
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 4;
    constraints.anchor = 21;
    this.jRegistrationContentPanel.add(this.emailLabel, constraints);
    
    this.emailField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
    
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 5;
    constraints.anchor = 21;
    this.jRegistrationContentPanel.add(this.emailField, constraints);
    
    this.passwordLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
    this.passwordLabel.setForeground(new Color(255, 255, 255));
    this.passwordLabel.setText("Password");
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 6;
    constraints.anchor = 21;
    this.jRegistrationContentPanel.add(this.passwordLabel, constraints);
    
    this.passwordField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
    
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 7;
    constraints.anchor = 21;
    this.jRegistrationContentPanel.add(this.passwordField, constraints);
    
    this.confirmPasswordLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
    this.confirmPasswordLabel.setForeground(new Color(255, 255, 255));
    this.confirmPasswordLabel.setText("Confirm password");
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 8;
    constraints.anchor = 21;
    this.jRegistrationContentPanel.add(this.confirmPasswordLabel, constraints);
    
    this.confirmPasswordField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
    
    // The last row uses anchor 23 (FIRST_LINE_START) with weightx and weighty of 1.0, so it takes
    // all the extra space and keeps the column packed at the top-left.
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 9;
    constraints.anchor = 23;
    constraints.weightx = 1.0D;
    constraints.weighty = 1.0D;
    this.jRegistrationContentPanel.add(this.confirmPasswordField, constraints);
    
    this.scrollablePanel.add(this.jRegistrationContentPanel, "Center");
    
    this.jBottomPanel.setOpaque(false);
    this.jBottomPanel.setLayout(new BorderLayout());
    
    this.requiredNoteLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 10, 0));
    this.requiredNoteLabel.setForeground(new Color(255, 255, 255));
    this.requiredNoteLabel.setText("*ALL fields are required");
    // "First" and "Before" are the BorderLayout PAGE_START and LINE_START keys: the required note
    // sits above the login row, and the link follows the label on the same line.
    this.jBottomPanel.add(this.requiredNoteLabel, "First");
    
    this.jLoginNowPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
    this.jLoginNowPanel.setOpaque(false);
    this.jLoginNowPanel.setLayout(new BorderLayout());
    
    this.alreadyAccountLabel.setForeground(new Color(255, 255, 255));
    this.alreadyAccountLabel.setText("Already have an account?");
    this.jLoginNowPanel.add(this.alreadyAccountLabel, "Before");
    this.alreadyAccountLabel.getAccessibleContext().setAccessibleDescription("");
    
    this.loginNowLink.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
    this.loginNowLink.setForeground(new Color(255, 255, 255));
    this.loginNowLink.setLinkText("Login now");
    this.jLoginNowPanel.add(this.loginNowLink, "Center");
    
    this.jBottomPanel.add(this.jLoginNowPanel, "Center");
    
    this.scrollablePanel.add(this.jBottomPanel, "South");
    
    // The scrollable panel holds the fields in its centre and the bottom panel at its south, so
    // both scroll together under the fixed header.
    this.scrollPane.setViewportView(this.scrollablePanel);
    
    add(this.scrollPane, "Center");
  }
}

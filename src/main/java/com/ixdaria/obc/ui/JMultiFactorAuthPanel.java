/*
 * Runs the multi-factor login screen inside a popup: it either collects a new phone number and
 * recovery email, or lists the phones the project already has for SMS authentication. It then
 * sends a passcode, shows a verification form with a countdown, and offers a "need help" path that
 * emails login instructions to a contact address. State is shared through package-visible fields:
 * step/previousStep, selectedPhone/selectedEmail, timer and resendCooldown. The companion popup
 * panel hosts the OK/navigation buttons. updateSelectedPhone must run before showPasscodeVerify or
 * verifyPasscode, because both read selectedPhone.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import unnamed.ColorUtil; // ValidationUtil -> unnamed.ColorUtil
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.LoginResult;
import com.ixdaria.cloudbacko.SendLoginInstructionRequest;
import com.ixdaria.cloudbacko.VerifyPasscodeRequest;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.ClickHandler;
import com.ixdaria.cloudbacko.uicomponent.JDefaultList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.profile.AccountLockedException;
import com.ixdaria.obx.core.profile.InvalidPasscodeException;
import com.ixdaria.obx.core.profile.MfaNotRequiredException;
import com.ixdaria.obx.core.profile.PasscodeExpiredException;
import com.ixdaria.obx.core.profile.PhoneNotRegisteredException;
import com.ixdaria.obx.core.profile.ProfileException;
import com.ixdaria.obx.core.profile.SessionExpiredException;
import com.ixdaria.obx.cxp.IPhoneConstants;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.Phone;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JMultiFactorAuthPanel extends JPanel implements ColumnRefreshable, HelpProvider, IPhoneConstants
{
    
    /**
     * Loaded once per class and attached to every phone entry that populateLists adds.
     */
    private static final Icon phoneIcon = new ImageIcon(JMultiFactorAuthPanel.class.getResource("/images/item_phone_32.png"));
    
    /**
     * Numbers the current screen: 1 is first-time phone setup, 2 is choosing a listed phone, 3 is
     * passcode entry, 4 is the need-help form and 5 is after login instructions were sent.
     * getHelpPage maps steps 1 to 4 to help pages.
     */
    protected int step = 1;
    /**
     * Stays -1 until a screen change; showPasscodeVerify fixes it at 2, and showNeedHelp records
     * whatever step was current.
     */
    protected int previousStep = -1;
    
    MainController owner;
    Color sectionColor;
    ProjectInfo projectInfo;
    UserProfile userProfile;
    
    JMultiFactorAuthPanel$JMultiFactorAuthPopupPanel multiFactorAuthPopupPanel;
    JRunningPanel runningPanel;
    
    private boolean popupMode;
    
    /**
     * Starts false; showMultiFactorAuth returns its value right after openPopup.
     */
    boolean confirmed = false;
    
    LoginResult loginResult = null;
    
    /**
     * Assigned only by updateSelectedPhone and read by showPasscodeVerify and verifyPasscode, so
     * it is null before the first selection.
     */
    Phone selectedPhone;
    /**
     * Can be null when a listed phone is chosen and the profile has no contacts.
     */
    String selectedEmail;
    
    /**
     * At most one timer is kept; showPasscodeVerify interrupts the previous one before starting
     * its replacement.
     */
    PasscodeTimer timer = null;
    /**
     * Index into the country combo once populateLists has loaded it; 0 selects the first
     * CountryCallingCode value.
     */
    int defaultCountryIndex = 0;
    
    String message;
    long startTime;
    /**
     * A value of -1 or 0 lets resendPasscode proceed, and any positive millisecond value blocks
     * it; 45000 is reported as 45 seconds.
     */
    long resendCooldown = -1;
    
    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    JIxdariaComboBox countryCodeComboBox;
    private JIxdariaTextParagraph setupEmailText;
    private JPanel jEmailSettingPanel;
    private JIxdariaTextField emailField;
    protected JFixedWidthPanel fixedWidthPanel;
    private JPanel jMFAPanel;
    private JIxdariaTextParagraph introText;
    private JSubTitleLabel titleLabel;
    private JIxdariaTextField contactEmailField;
    private JPanel jNeedHelpLogginPanel;
    private JIxdariaTextParagraph contactEmailText;
    JIxdariaTextLabel passcodeExpiredLabel;
    private JIxdariaTextLabel setupPhoneLabel;
    private JIxdariaTextParagraph passcodeMessageText;
    private JIxdariaTextLabel passcodeLabel;
    private JIxdariaTextLabel dashLabel;
    JIxdariaTextField passcodeField;
    JIxdariaTextLabel countdownLabel;
    private JPanel jPasscodeVerifyPanel;
    private JIxdariaTextField phoneNumberField;
    private JPanel jPhonelSettingPanel;
    private JIxdariaButton resendButton;
    /**
     * Each entry's data is a Phone, which updateSelectedPhone casts back out.
     */
    JDefaultList phoneList;
    private JPanel jSelectPhonePanel;
    JPanel jWithPhonePanel;
    private JIxdariaTextParagraph selectPhoneText;
    private JPanel jWithoutPhonePanel;
    
    /**
     * Project info and profile are fetched before init because loadPhoneList reads both of them.
     */
    public JMultiFactorAuthPanel(MainController owner, Color sectionColor, boolean popupMode)
    {
        this.owner = owner;
        this.popupMode = popupMode;
        this.projectInfo = AppContext.getProjectInfo();
        this.userProfile = projectInfo.getUserProfile();
        
        init(sectionColor);
    }
    
    /**
     * The order is fixed: widgets must exist before setSectionColor touches titleLabel, and
     * refreshTexts calls into the popup panel, so the popup panel is created first. Panels are
     * hidden before loadPhoneList re-shows exactly one branch.
     */
    private void init(Color sectionColor)
    {
        // Any failure is only printed, which can leave the panel partly built without telling the
        // caller.
        try
        {
            createComponents();
            initPanels(sectionColor);
            refreshTexts();
            addPhoneListListener();
            
            hideAllPanels();
            loadPhoneList();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
    
    /**
     * A null color is ignored by setSectionColor, so the field stays null in that case.
     */
    private void initPanels(Color sectionColor)
    {
        this.setSectionColor(sectionColor);
        // The popup panel gets this panel, the owner and the popup flag; its buttons call back
        // into this panel's package methods.
        this.multiFactorAuthPopupPanel = new JMultiFactorAuthPanel$JMultiFactorAuthPopupPanel(this, owner, this, popupMode);
        this.runningPanel = new JRunningPanel(owner);
    }
    
    /** The panel's title as shown (the popup puts it in the main window's title bar). */
    String getTitleText()
    {
        return titleLabel.getText();
    }
    
    /**
     * Replaces the designer's default texts with bundle messages and rebuilds the popup navigation
     * so its labels follow the same language. passcodeMessageText is skipped here because
     * showPasscodeVerify fills it with the chosen phone.
     */
    public void refreshTexts()
    {
        titleLabel.setText(CoreMessages.BUNDLE.getMessage("TITLE_MULTI_FACTOR_AUTH"));
        introText.setText(CoreMessages.BUNDLE.getMessage("MFA_INTRODUCTION"));
        setupPhoneLabel.setText(CoreMessages.BUNDLE.getMessage("MFA_SETUP_PHONE_MSG"));
        setupEmailText.setText(CoreMessages.BUNDLE.getMessage("MFA_SETUP_EMAIL_MSG"));
        selectPhoneText.setText(CoreMessages.BUNDLE.getMessage("MFA_SELECT_PHONE_MSG"));
        contactEmailText.setText(CoreMessages.BUNDLE.getMessage("MFA_ASK_CONTACT_EMAIL"));
        resendButton.setButtonText(CoreMessages.BUNDLE.getMessage("RESEND_PASSCODE"));
        passcodeExpiredLabel.setText(CoreMessages.BUNDLE.getMessage("PASSCODE_EXPIRED_MSG"));
        multiFactorAuthPopupPanel.buildNavigationPanel();
    }
    
    /**
     * Acting on a list entry submits the popup directly, so choosing a phone works like pressing
     * OK.
     */
    private void addPhoneListListener()
    {
        phoneList.setActionHandler(new ClickHandler()
        {
            @Override
            public void onClick()
            {
                phoneList.getSelectedItem();
                
                multiFactorAuthPopupPanel.submit();
            }
        });
    }
    
    /**
     * Hides every step section; the select-phone container itself stays visible but shows nothing.
     * The enabled flags matter, not only visibility: updateSelectedPhone uses
     * jWithoutPhonePanel.isEnabled() to tell the setup branch from the list branch.
     */
    final void hideAllPanels()
    {
        jEmailSettingPanel.setVisible(false);
        jNeedHelpLogginPanel.setVisible(false);
        jNeedHelpLogginPanel.setEnabled(false);
        
        jWithPhonePanel.setVisible(false);
        jWithPhonePanel.setEnabled(false);
        
        jWithoutPhonePanel.setVisible(false);
        jWithoutPhonePanel.setEnabled(false);
        
        jPasscodeVerifyPanel.setEnabled(false);
        jPasscodeVerifyPanel.setVisible(false);
        resendButton.setVisible(false);
    }
    
    /**
     * Steps 5 and any other value have no page and return null.
     */
    @Override
    public String getHelpPage()
    {
        if(step == 1){
            return "Login_MFAFirstTime.html";
        }
        
        if(step == 2){
            return "Login_MFAPhoneList.html";
        }
        
        if(step == 3){
            return "Login_MFAVerifyPasscode.html";
        }
        
        if(step == 4){
            return "Login_MFARecoverPhone.html";
        }
        
        return null;
    }
    
    /**
     * With no registered phones it shows the setup form (step 1). The email part of that form
     * appears only when the profile has no contacts. Otherwise it shows the phone list (step 2).
     */
    final void loadPhoneList()
    {    
        List<Phone> phoneList = projectInfo.getSmsAuthenticationPhoneList();
        List<Contact> contactList = userProfile.getContactList();
        
        if(phoneList.isEmpty()){
            jWithoutPhonePanel.setVisible(true);
            jWithoutPhonePanel.setEnabled(true);
            // When contacts exist, the email section stays hidden, but populateLists pre-fills
            // emailField with the first contact's email, so validatePhoneInput's email check still
            // passes.
            if(contactList.isEmpty()){
                jEmailSettingPanel.setVisible(true);
            }
            step = 1;
        }
        else{
            jWithPhonePanel.setVisible(true);
            jWithPhonePanel.setEnabled(true);
            step = 2;
        }
        
        // Called after the branch is shown so the popup can decide on the OK button from the
        // now-visible panel.
        multiFactorAuthPopupPanel.hideOkIfPhoneShown();
        populateLists(phoneList, contactList);
    }
    
    /**
     * Fills only the controls for the branch loadPhoneList chose: country codes and the email
     * prefill for setup, or list entries for existing phones.
     */
    private void populateLists(List<Phone> phoneList, List<Contact> contactList)
    {
        if(phoneList.isEmpty()){
            // load country into combolist
            for(IPhoneConstants.CountryCallingCode countryCode : IPhoneConstants.CountryCallingCode.values()){
                countryCodeComboBox.addItem(new ComboItem(countryCode.getCode(), countryCode.getDisplayName()));
            }
            
            countryCodeComboBox.setSelectedIndex(defaultCountryIndex);
            
            if(!contactList.isEmpty()){
                Contact contact = contactList.get(0);
                emailField.setText3(contact.getEmail());
            }
        }
        else{
            // Cleared first so repeated loads do not duplicate entries.
            this.phoneList.clearItems(); // clear = JDefaultList.clearItems
            for(Phone phone : phoneList){
                // Only the masked number is shown; the full number stays inside the Phone kept as
                // the item's data.
                String phoneInfo = formatPhoneNumber(phone.getCountryCode(), phone.getMaskedPhoneNumber());
                ListItem aItem = new ListItem(phoneInfo, "", phone);
                aItem.setIcon(phoneIcon);
                this.phoneList.addItem(aItem);
            }
        }
        
        // OK reads SEND on both branches because the next action is sending a passcode.
        multiFactorAuthPopupPanel.setOKButtonText(CoreMessages.BUNDLE.getMessage("SEND"));
    }
    
    /**
     * Example: country code 44 with "****1234" gives "+44 - ****1234".
     */
    public static String formatPhoneNumber(int countryCode, String phoneNumber)
    {
        return "+"+countryCode+" - "+phoneNumber;
    }
    
    /**
     * A null argument is ignored and the previous color is kept.
     */
    public void setSectionColor(Color sectionColor)
    {
        if(sectionColor == null)
            return;
        
        this.sectionColor = sectionColor;
        titleLabel.setTitleColor(sectionColor);
    }

    /**
     * Navigation is rebuilt before opening so the buttons match the current step.
     */
    public void openPopup()
    {
        multiFactorAuthPopupPanel.buildNavigationPanel();
        multiFactorAuthPopupPanel.open();
    }

    public boolean isConfirmed()
    {
        return confirmed;
    }
    
    /**
     * Hours wrap at 24. 150000 ms gives "00:02:30", and 90061000 ms (25 h 1 min 1 s) gives
     * "01:01:01".
     */
    public static String formatDuration(long millis)
    {
        return String.format("%02d:%02d:%02d",
            millis/(1000 * 60 * 60) % 24,
            millis/(1000 * 60) % 60,
            millis/1000 % 60);
    }
    
    private String formatCountdown(long millis)
    {
        return "("+formatDuration(millis)+")";
    }
    
    /**
     * Hands the send to SendPasscodeTask and returns once the task is started; startTimer is
     * passed through to it, and resend passes true.
     */
    void startSendPasscode(boolean startTimer)
    {
        SendPasscodeTask task = new SendPasscodeTask(this, startTimer);
        task.start();
    }
    
    /**
     * Switches to step 3. The country code comes from the caller, while the masked number comes
     * from selectedPhone, which must already be set. testPasscode is shown before the dash and is
     * later sent back by verifyPasscode.
     */
    final void showPasscodeVerify(int countryCode, String testPasscode, long passcodeExpiredInMs, long requestCoolDownInMs)
    {
        hideAllPanels();
        
        String phoneInfo = formatPhoneNumber(countryCode, selectedPhone.getMaskedPhoneNumber());
        passcodeMessageText.setText(CoreMessages.BUNDLE.getMessage("MFA_INPUT_PASSCODE_MSG", phoneInfo));
        passcodeLabel.setText(testPasscode);
        
        jPasscodeVerifyPanel.setVisible(true);
        jPasscodeVerifyPanel.setEnabled(true);
        resendButton.setVisible(true);
        
        // Each new passcode clears the expired notice and any earlier input.
        passcodeExpiredLabel.setVisible(false);
        passcodeField.setEnabled(true);
        passcodeField.setText3("");

        multiFactorAuthPopupPanel.setOKButtonText(CoreMessages.BUNDLE.getMessage("VERIFY"));
        
        // Stops the old countdown so two timers never update the same labels.
        if(timer != null){
            timer.interrupt();
        }
        
        timer = new PasscodeTimer(this, passcodeExpiredInMs, requestCoolDownInMs);
        timer.start();
        
        // previousStep is 2 even when the user came from the setup form (step 1).
        previousStep = 2;
        step = 3;
    }
    
    /**
     * Refuses while resendCooldown is positive and shows the remaining seconds. The refusal and
     * any send failure are both reported to the user through JMainPanel.showMessage instead of
     * propagating.
     */
    private void resendPasscode(MouseEvent e)
    {
        try
        {
            if(resendCooldown > 0){
                throw new Exception(CoreMessages.BUNDLE.getMessage("RESEND_PASSCODE_IS_IN_COOLDOWN", resendCooldown/1000 /* in seconds */));
            }
            
            startSendPasscode(true);
            // Re-shows OK, because the need-help screen can hide it when no contact email exists.
            multiFactorAuthPopupPanel.setOkVisible(true);
        }
        catch (Exception ex)
        {
            JMainPanel.showMessage(owner, sectionColor, 0, ex.getMessage());
        }
    }
    
    /**
     * Switches to step 4 and records the step it came from in previousStep. Without a contact
     * email, the field and OK are hidden and the text explains that no contact exists, so nothing
     * can be sent.
     */
    final void showNeedHelp()
    {
        hideAllPanels();
        
        jNeedHelpLogginPanel.setVisible(true);
        jNeedHelpLogginPanel.setEnabled(true);
        
        contactEmailField.setText3("");
        
        boolean hasContactEmail = !userProfile.getContactList().isEmpty();
        contactEmailText.setText(hasContactEmail? 
            CoreMessages.BUNDLE.getMessage("MFA_ASK_CONTACT_EMAIL") 
            : CoreMessages.BUNDLE.getMessage("MFA_NO_CONTACT_EMAIL")
        );
        contactEmailField.setVisible(hasContactEmail);
        
        multiFactorAuthPopupPanel.setOkVisible(hasContactEmail);
        multiFactorAuthPopupPanel.setOKButtonText(CoreMessages.BUNDLE.getMessage("SEND"));
        
        previousStep = step;
        step = 4;
    }
    
    /**
     * Shows a wait mask while the request runs; the finally block removes it even when execute
     * throws. Errors propagate to the caller. On success the screen moves to step 5, hides the
     * input and confirms the address that was used.
     */
    final void sendLoginInstruction() throws ProfileException, IOException
    {
        if(runningPanel != null){
            runningPanel.showMask(Messages.BUNDLE.getMessage("PLEASE_WAIT_MSG"));
        }
        
        try{
            String inputEmail = contactEmailField.getText3().trim();
            SendLoginInstructionRequest task = new SendLoginInstructionRequest(projectInfo, 
                userProfile.getName(), 
                inputEmail);
            task.execute();
            
            step = 5;
            contactEmailField.setVisible(false);
            contactEmailText.setText(CoreMessages.BUNDLE.getMessage("MFA_NEED_HELP_INSTRUCTION", inputEmail));
        }
        finally{
            if(runningPanel != null){
                runningPanel.hideMask();
            }
        }
    }
    
    /**
     * Rejects a blank entry before any request is made. The request carries the full, unmasked
     * phone number, the selected email, the value shown in passcodeLabel and the typed passcode.
     * Errors from execute propagate to the caller.
     */
    final void verifyPasscode() throws Exception
    {
        String inputPasscode = passcodeField.getText3().trim();
        if(inputPasscode == null || "".equals(inputPasscode)){
            throw new Exception(Messages.BUNDLE.getMessage("CANNOT_BE_LEFT_BLANK_MSG", CoreMessages.BUNDLE.getMessage("PASSCODE")));
        }
        
        VerifyPasscodeRequest task;
        
        task = new VerifyPasscodeRequest(projectInfo, 
        userProfile.getName(),
        Integer.toString(selectedPhone.getCountryCode()),
        selectedPhone.getPhoneNumber(),
        selectedEmail,
        passcodeLabel.getText(),
        inputPasscode);        
        
        task.execute();
    }
    
    /**
     * Checks the phone number first, then the email, and throws on the first problem. The number
     * must be non-blank and every character must pass ColorUtil.isValidPhoneChar.
     */
    private void validatePhoneInput() throws Exception
    {
        String phone = phoneNumberField.getText3().trim();
        if("".equals(phone)){
            throw new Exception(Messages.BUNDLE.getMessage("CANNOT_BE_LEFT_BLANK_MSG", CoreMessages.BUNDLE.getMessage("PHONE_NUMBER")));
        }
        else {
            for(int i = 0, len = phone.length(); i < len; i++){
                if(!ColorUtil.isValidPhoneChar(phone.charAt(i))){
                    throw new Exception(CoreMessages.BUNDLE.getMessage("INVALID_PHONE_NUMBER"));
                }
            }
        }
        
        String email = emailField.getText3().trim();
        if("".equals(email)){
            throw new Exception(Messages.BUNDLE.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.BUNDLE.getMessage("TITLE_EMAIL")));
        }
        else if(!ColorUtil.isValidEmail(email)){
            throw new Exception(Messages.BUNDLE.getMessage("THE_EMAIL_ADDRESS_ENTERED_IS_INVALID_MSG"));
        }
    }
    
    final void validateContactEmail() throws Exception
    {
        String email = contactEmailField.getText3().trim();
        if("".equals(email)){
            throw new Exception(Messages.BUNDLE.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.BUNDLE.getMessage("TITLE_EMAIL")));
        }
        else if(!ColorUtil.isValidEmail(email)){
            throw new Exception(Messages.BUNDLE.getMessage("THE_EMAIL_ADDRESS_ENTERED_IS_INVALID_MSG"));
        }
        
        // validate if contact email can be found within the user's contact or not
        final List<Contact> contactList = userProfile.getContactList();
        boolean emailFound = false;
        
        for(Contact contact : contactList){
            if(contact.getEmail().trim().equals(email)){
                emailFound = true;
                break;
            }
        }
        
        if(emailFound){
            return;
        }
        
        throw new Exception(CoreMessages.BUNDLE.getMessage("EMAIL_CANNOT_BE_FOUND_IN_CONTACT"));
    }
    
    /**
     * The branch follows jWithoutPhonePanel's enabled flag, set by loadPhoneList. In the setup
     * branch, input is validated and a new Phone is built from the combo's code. In the list
     * branch, the selected entry's Phone is reused, with the first contact's email or null.
     */
    final void updateSelectedPhone() throws Exception
    {
        if(jWithoutPhonePanel.isEnabled()){
            validatePhoneInput();
            int countryCode = getSelectedCountryCode();
            selectedPhone = new Phone(countryCode, phoneNumberField.getText3());
            selectedEmail = emailField.getText3();
            
        }
        else{
            selectedPhone = (Phone)phoneList.getSelectedItem().getData();
            
            if(!userProfile.getContactList().isEmpty()){
                selectedEmail = ((Contact)userProfile.getContactList().get(0)).getEmail();
            }
            else{
                selectedEmail = null;
            }
        }
    }
    
    /**
     * Throws if the combo holds anything other than a ComboItem, for example before populateLists
     * has loaded countries.
     */
    private int getSelectedCountryCode()
    {
        Object aObject = countryCodeComboBox.getSelectedItem();
        if(!(aObject instanceof ComboItem)){
            throw new RuntimeException("[JMultiFactorAuthPanel.getSelectedCountryCode] Selected invalid country code.");
        }
        
        ComboItem countryItem = (ComboItem)aObject;
        return countryItem.getValue();
    }

    /**
     * Builds a panel, opens its popup and then reports isConfirmed.
     */
    public static boolean showMultiFactorAuth(MainController owner, Color sectionColor, boolean popupMode)
    {
        JMultiFactorAuthPanel panel = new JMultiFactorAuthPanel(owner, sectionColor, popupMode);
        panel.openPopup();
        
        return panel.isConfirmed();
    }
    
    final void refreshPopupButtons()
    {
        multiFactorAuthPopupPanel.buildUi();
    }
    
    /**
     * Matches six profile exception types, letting callers tell authentication-specific failures
     * from other errors.
     */
    boolean isMfaException(Exception aException)
    {
        return aException instanceof PasscodeExpiredException
            || aException instanceof AccountLockedException
            || aException instanceof InvalidPasscodeException
            || aException instanceof SessionExpiredException
            || aException instanceof PhoneNotRegisteredException
            || aException instanceof MfaNotRequiredException;
    }
    
    /**
     * Builds the component tree. Inside jMFAPanel, the phone-selection area sits at NORTH,
     * need-help at CENTER and passcode verification at SOUTH, and visibility decides which one
     * appears. The literal texts are defaults that refreshTexts overwrites.
     */
    private void createComponents()
    {//GEN-BEGIN:initComponents
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        fixedWidthPanel = new JFixedWidthPanel();
        titleLabel = new JSubTitleLabel();
        jMFAPanel = new JPanel();
        jSelectPhonePanel = new JPanel();
        jWithoutPhonePanel = new JPanel();
        introText = new JIxdariaTextParagraph();
        jPhonelSettingPanel = new JPanel();
        setupPhoneLabel = new JIxdariaTextLabel();
        countryCodeComboBox = new JIxdariaComboBox();
        phoneNumberField = new JIxdariaTextField();
        jEmailSettingPanel = new JPanel();
        emailField = new JIxdariaTextField();
        setupEmailText = new JIxdariaTextParagraph();
        jWithPhonePanel = new JPanel();
        selectPhoneText = new JIxdariaTextParagraph();
        phoneList = new JDefaultList();
        jNeedHelpLogginPanel = new JPanel();
        contactEmailText = new JIxdariaTextParagraph();
        contactEmailField = new JIxdariaTextField();
        jPasscodeVerifyPanel = new JPanel();
        passcodeMessageText = new JIxdariaTextParagraph();
        passcodeLabel = new JIxdariaTextLabel();
        passcodeField = new JIxdariaTextField();
        countdownLabel = new JIxdariaTextLabel();
        // Per its own comment, the resend button forwards clicks to resendPasscode.
        resendButton = new JMultiFactorAuthPanel$2(this); // JMultiFactorAuthPanelClosure2 = JMultiFactorAuthPanel$2 (the resend button forwarding to resendPasscode)
        dashLabel = new JIxdariaTextLabel();
        passcodeExpiredLabel = new JIxdariaTextLabel();

        //======== this ========
        setOpaque(false);
        setLayout(new BorderLayout());

        //======== scrollPane ========
        {
            // Horizontal scrolling is disabled; width is governed by fixedWidthPanel, which sits
            // centered and stretches only vertically.
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        }

        //======== scrollablePanel ========
        {
            scrollablePanel.setLayout(new GridBagLayout());

            //======== fixedWidthPanel ========
            {
                fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 40, 0));
                fixedWidthPanel.setLayout(new BorderLayout());

                //---- titleLabel ----
                titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
                titleLabel.setText("Multi-Factor Authentication");
                // sectionColor is still unset here; setSectionColor applies the real color once
                // initPanels runs.
                titleLabel.setTitleColor(sectionColor);
                fixedWidthPanel.add(titleLabel, BorderLayout.NORTH);

                //======== jMFAPanel ========
                {
                    jMFAPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
                    jMFAPanel.setOpaque(false);
                    jMFAPanel.setLayout(new BorderLayout());

                    //======== jSelectPhonePanel ========
                    {
                        jSelectPhonePanel.setOpaque(false);
                        jSelectPhonePanel.setLayout(new BorderLayout());

                        //======== jWithoutPhonePanel ========
                        {
                            jWithoutPhonePanel.setOpaque(false);
                            jWithoutPhonePanel.setLayout(new BorderLayout());

                            //---- introText ----
                            introText.setText("Multi-Factor Authentication is enabled for helping safeguard access to your account.\nPlease provide a phone number to setup in the first-time login.");
                            jWithoutPhonePanel.add(introText, BorderLayout.NORTH);

                            //======== jPhonelSettingPanel ========
                            {
                                jPhonelSettingPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
                                jPhonelSettingPanel.setOpaque(false);
                                GridBagLayout jPhonelSettingPanelLayout = new GridBagLayout();
                                // Column 1 is a 5-pixel gap between the country combo (column 0)
                                // and the number field (column 2). Row 1 is a 4-pixel gap under
                                // the label row.
                                jPhonelSettingPanelLayout.columnWidths = new int[] {0, 5, 0};
                                jPhonelSettingPanelLayout.rowHeights = new int[] {0, 4, 0};
                                jPhonelSettingPanel.setLayout(jPhonelSettingPanelLayout);

                                //---- setupPhoneLabel ----
                                setupPhoneLabel.setText("You will receive a passcode in the SMS message");
                                // The label spans all three columns above the combo and number
                                // field.
                                jPhonelSettingPanel.add(setupPhoneLabel, new GridBagConstraints(
                                    0, 0,
                                    3, 1,
                                    1.0, 0.0,
                                    GridBagConstraints.FIRST_LINE_START,
                                    GridBagConstraints.NONE,
                                    new Insets(0, 0, 0, 0),
                                    0, 0
                                ));

                                //---- countryCodeComboBox ----
                                jPhonelSettingPanel.add(countryCodeComboBox, new GridBagConstraints(
                                    0, 2,
                                    1, 1,
                                    0.0, 0.0,
                                    GridBagConstraints.LINE_START,
                                    GridBagConstraints.NONE,
                                    new Insets(0, 0, 0, 0),
                                    0, 0
                                ));

                                //---- phoneNumberField ----
                                phoneNumberField.setPreferredWidth(300);
                                jPhonelSettingPanel.add(phoneNumberField, new GridBagConstraints(
                                    2, 2,
                                    1, 1,
                                    0.0, 0.0,
                                    GridBagConstraints.LINE_START,
                                    GridBagConstraints.NONE,
                                    new Insets(0, 0, 0, 0),
                                    0, 0
                                ));
                            }
                            jWithoutPhonePanel.add(jPhonelSettingPanel, BorderLayout.CENTER);

                            //======== jEmailSettingPanel ========
                            {
                                jEmailSettingPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
                                jEmailSettingPanel.setOpaque(false);
                                GridBagLayout jEmailSettingPanelLayout = new GridBagLayout();
                                // Row 0 holds the explanation and row 2 the email field, with a
                                // 4-pixel gap row between them.
                                jEmailSettingPanelLayout.columnWidths = new int[] {0};
                                jEmailSettingPanelLayout.rowHeights = new int[] {0, 4, 0};
                                jEmailSettingPanel.setLayout(jEmailSettingPanelLayout);

                                //---- emailField ----
                                emailField.setPreferredWidth(475);
                                jEmailSettingPanel.add(emailField, new GridBagConstraints(
                                    0, 2,
                                    1, 1,
                                    0.0, 0.0,
                                    GridBagConstraints.LINE_START,
                                    GridBagConstraints.NONE,
                                    new Insets(0, 0, 0, 0),
                                    0, 0
                                ));

                                //---- setupEmailText ----
                                setupEmailText.setText("There is no contact email address defined in your account.\nPlease enter an email address for account recovery.");
                                jEmailSettingPanel.add(setupEmailText, new GridBagConstraints(
                                    0, 0,
                                    1, 1,
                                    1.0, 0.0,
                                    GridBagConstraints.FIRST_LINE_START,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 0, 0, 0),
                                    0, 0
                                ));
                            }
                            jWithoutPhonePanel.add(jEmailSettingPanel, BorderLayout.SOUTH);
                        }
                        jSelectPhonePanel.add(jWithoutPhonePanel, BorderLayout.NORTH);

                        //======== jWithPhonePanel ========
                        {
                            jWithPhonePanel.setOpaque(false);
                            jWithPhonePanel.setLayout(new BorderLayout());

                            //---- selectPhoneText ----
                            selectPhoneText.setText("Please select phone number to receive passcode via SMS message to continue login.");
                            jWithPhonePanel.add(selectPhoneText, BorderLayout.NORTH);

                            //---- phoneList ----
                            jWithPhonePanel.add(phoneList, BorderLayout.CENTER);
                        }
                        jSelectPhonePanel.add(jWithPhonePanel, BorderLayout.CENTER);
                    }
                    jMFAPanel.add(jSelectPhonePanel, BorderLayout.NORTH);

                    //======== jNeedHelpLogginPanel ========
                    {
                        jNeedHelpLogginPanel.setOpaque(false);
                        GridBagLayout jNeedHelpLogginPanelLayout = new GridBagLayout();
                        jNeedHelpLogginPanelLayout.columnWidths = new int[] {0};
                        jNeedHelpLogginPanelLayout.rowHeights = new int[] {0, 4, 0};
                        jNeedHelpLogginPanel.setLayout(jNeedHelpLogginPanelLayout);

                        //---- contactEmailText ----
                        contactEmailText.setText("Please enter contact email address to receive email with login instruction.");
                        jNeedHelpLogginPanel.add(contactEmailText, new GridBagConstraints(
                            0, 0,
                            1, 1,
                            1.0, 0.0,
                            GridBagConstraints.FIRST_LINE_START,
                            GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 0),
                            0, 0
                        ));

                        //---- contactEmailField ----
                        contactEmailField.setPreferredWidth(475);
                        // RELATIVE width lets the field run to the end of its row, below the text
                        // in row 0.
                        jNeedHelpLogginPanel.add(contactEmailField, new GridBagConstraints(
                            0, 2,
                            GridBagConstraints.RELATIVE, 1,
                            0.0, 0.0,
                            GridBagConstraints.LINE_START,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0),
                            0, 0
                        ));
                    }
                    jMFAPanel.add(jNeedHelpLogginPanel, BorderLayout.CENTER);

                    //======== jPasscodeVerifyPanel ========
                    {
                        jPasscodeVerifyPanel.setOpaque(false);
                        jPasscodeVerifyPanel.setLayout(new GridBagLayout());

                        //---- passcodeMessageText ----
                        passcodeMessageText.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
                        passcodeMessageText.setText("A SMS message with a passcode was already sent to the phone number +852 - ****5678\nPlease enter the passcode to continue login.");
                        // The verification grid has message row 0 across four columns; row 1 holds
                        // passcodeLabel, dash, input and countdown in columns 0 to 3; row 2 holds
                        // resend and row 3 the expired notice.
                        jPasscodeVerifyPanel.add(passcodeMessageText, new GridBagConstraints(
                            0, 0,
                            4, 1,
                            1.0, 0.0,
                            GridBagConstraints.FIRST_LINE_START,
                            GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 0),
                            0, 0
                        ));

                        //---- passcodeLabel ----
                        passcodeLabel.setText("XDGU");
                        jPasscodeVerifyPanel.add(passcodeLabel, new GridBagConstraints(
                            0, 1,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.LINE_START,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0),
                            0, 0
                        ));

                        //---- passcodeField ----
                        passcodeField.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
                        passcodeField.setPreferredWidth(300);
                        jPasscodeVerifyPanel.add(passcodeField, new GridBagConstraints(
                            2, 1,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.LINE_START,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0),
                            0, 0
                        ));

                        //---- countdownLabel ----
                        countdownLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
                        // This default matches formatCountdown's output for 150000 ms.
                        countdownLabel.setText("(00:02:30)");
                        jPasscodeVerifyPanel.add(countdownLabel, new GridBagConstraints(
                            3, 1,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.LINE_START,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0),
                            0, 0
                        ));

                        //---- resendButton ----
                        resendButton.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
                        resendButton.setButtonText("Resend passcode");
                        jPasscodeVerifyPanel.add(resendButton, new GridBagConstraints(
                            0, 2,
                            3, 1,
                            0.0, 0.0,
                            GridBagConstraints.LINE_START,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(0, 0, 0, 0),
                            0, 0
                        ));

                        //---- dashLabel ----
                        dashLabel.setText(" - ");
                        jPasscodeVerifyPanel.add(dashLabel, new GridBagConstraints(
                            1, 1,
                            1, 1,
                            0.0, 0.0,
                            GridBagConstraints.LINE_START,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0),
                            0, 0
                        ));

                        //---- passcodeExpiredLabel ----
                        passcodeExpiredLabel.setText("Passcode is expired, please press \"Resend passcode\" to get a new passcode.");
                        jPasscodeVerifyPanel.add(passcodeExpiredLabel, new GridBagConstraints(
                            0, 3,
                            4, 1,
                            0.0, 0.0,
                            GridBagConstraints.LINE_START,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0),
                            0, 0
                        ));
                    }
                    jMFAPanel.add(jPasscodeVerifyPanel, BorderLayout.SOUTH);
                }
                fixedWidthPanel.add(jMFAPanel, BorderLayout.CENTER);
            }
            scrollablePanel.add(fixedWidthPanel, new GridBagConstraints(
                GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0),
                0, 0
            ));
        }
        scrollPane.setViewportView(scrollablePanel);
        add(scrollPane, BorderLayout.CENTER);

    }//GEN-END:initComponents
    
    /**
     * Static forwarders let other classes, such as the resend button and popup helpers, reach this
     * panel's private methods.
     */
    static void access$400(JMultiFactorAuthPanel panel, MouseEvent event)
    {
        panel.resendPasscode(event);
    }
    
    static boolean access$1000(JMultiFactorAuthPanel panel, Exception e)
    {
        return panel.isMfaException(e);
    }
    
    static void access$3500(JMultiFactorAuthPanel panel, boolean startTimer)
    {
        panel.startSendPasscode(startTimer);
    }
    
    static String access$3900(JMultiFactorAuthPanel panel, long millis)
    {
        return panel.formatCountdown(millis);
    }
}

/*
 * Shows a message panel that asks for a username, a password or both, and hands back what the user
 * typed. The constructor builds the label and field rows, then replaces their text with localized
 * strings. A caller chooses one of the three request methods to pick which rows show and to
 * display its messages. Each request resets the result to UNKNOWN. Submit or cancel then records
 * the outcome, and the caller reads it back through getResult, getUsername and getPassword. The
 * username and password keep the values from the last submit, because neither cancel nor a new
 * request clears them.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.VMwareHypervisorLoginRequestController;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JVMwareHypervisorLoginPanel extends JMessagePanel implements VMwareHypervisorLoginRequestController 
{
    /**
     * UNKNOWN from each request until the user acts, then OK from submit or CANCEL from cancel.
     */
    protected OPTION result = OPTION.UNKNOWN;
    /**
     * Null until the first submit, and after that the values from the most recent submit.
     */
    protected String username = null;
    protected String password = null;
    
    protected JPanel jUserInputPanel;
    protected JPanel jAccountPanel;
    protected JPanel jPasswordPanel;
    protected JIxdariaTextLabel usernameLabel;
    protected JIxdariaTextField usernameField;
    protected JIxdariaTextLabel passwordLabel;
    protected JIxdariaPasswordField passwordField;
    
    public JVMwareHypervisorLoginPanel(MainController panelController, Color sectionColor) 
    {
        super(panelController); 
        buildNavigationPanel();
        setSectionColor(sectionColor);
    }
    
    /**
     * Builds the components before localizing them, because init writes to the labels that
     * addListeners creates. Any exception is only printed, which can leave the panel partly built.
     */
    private void buildNavigationPanel()
    {
        try
        {
            addListeners();
            init();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds the form without adding any listener. Each row puts its label above its field, the
     * username row sits above the password row, and the block goes at the bottom of the message
     * area. The message icon is hidden and the cancel button is added to the navigation row.
     */
    private void addListeners() 
    {   
        usernameLabel = new JIxdariaTextLabel();
        usernameLabel.setText("Username");
        usernameLabel.setLabelColor(messageTextColor);
        usernameField = new JIxdariaTextField(true);

        jAccountPanel = new JPanel();
        jAccountPanel.setLayout(new BorderLayout(0, 4));
        jAccountPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 20));
        jAccountPanel.setOpaque(false);
        jAccountPanel.add(usernameLabel, BorderLayout.NORTH);
        jAccountPanel.add(usernameField, BorderLayout.CENTER);

        passwordLabel = new JIxdariaTextLabel();
        passwordLabel.setText("Password");
        passwordLabel.setLabelColor(messageTextColor);
        passwordField = new JIxdariaPasswordField(true);
        
        jPasswordPanel = new JPanel();
        jPasswordPanel.setLayout(new BorderLayout(0, 4));
        jPasswordPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 20));
        jPasswordPanel.setOpaque(false);
        jPasswordPanel.add(passwordLabel, BorderLayout.NORTH);
        jPasswordPanel.add(passwordField, BorderLayout.CENTER);

        jUserInputPanel = new JPanel();
        jUserInputPanel.setLayout(new BorderLayout(0, 4));
        jUserInputPanel.setOpaque(false);
        jUserInputPanel.add(jAccountPanel, BorderLayout.NORTH);
        jUserInputPanel.add(jPasswordPanel, BorderLayout.CENTER);
        jMsgPanel.add(jUserInputPanel, BorderLayout.SOUTH); 
        
        jMsgIconLabel.setVisible(false);
        jNavigationButtonPanel.add(jCancelButton);
    }

    /**
     * Replaces the English placeholder texts set in addListeners with localized messages for the
     * buttons and both labels.
     */
    public void init() 
    {
        jOKButton.setButtonText(Messages.instance.getMessage("OK"));
        jCancelButton.setButtonText(Messages.instance.getMessage("CANCEL"));
        usernameLabel.setText(Messages.instance.getMessage("USERNAME"));
        passwordLabel.setText(Messages.instance.getMessage("PASSWORD"));     
    }
    
    /**
     * The showLabel flag switches both labels together, while the two panels switch on their own.
     * For example, requestUsernameOnly passes false, true, false, which hides both labels and the
     * password row and leaves the username field visible without its label.
     */
    private void showFields(boolean showLabel, boolean showAccount, boolean showPassword, String... messages)
    {
        result = OPTION.UNKNOWN;
        usernameLabel.setVisible(showLabel);
        jAccountPanel.setVisible(showAccount);
        passwordLabel.setVisible(showLabel);
        jPasswordPanel.setVisible(showPassword);
        
        String msg = null;
        for(String m : messages)
        {
            // The messages are joined with newlines, so ("a", "b") gives "a\nb". With no messages,
            // msg stays null and null is passed to showMessage.
            msg = (msg == null ? m : msg + "\n" + m);
        }        
        super.showMessage(1, msg, true);        
    }

    @Override
    public void requestAllInput(String... messages) 
    {
        showFields(true, true, true, messages);
    }
    
    @Override
    public void requestUsernameOnly(String... messages)
    {
        showFields(false, true, false, messages);
    }

    @Override
    public void requestPasswordOnly(String... messages)
    {
        showFields(false, false, true, messages);
    }

    @Override
    public OPTION getResult() 
    {
        return result;
    }
    
    @Override
    public String getUsername() 
    {
        return username;
    }

    @Override
    public String getPassword() 
    {
        return password;
    }
    
    @Override
    protected void cancel()
    {
        // The result is set before the superclass's cancel runs, so anything that call sets off
        // already sees CANCEL.
        result = OPTION.CANCEL;
        super.cancel();
    }
    
    @Override
    protected void submit()
    {
        // The result and both values are stored before super.submit, so anything that call sets
        // off can read them.
        result = OPTION.OK;
        // Leading and trailing spaces are trimmed from the username; the password is kept as entered.
        username = usernameField.getText3().trim();
        password = passwordField.getText3();
        super.submit();    
    }
}

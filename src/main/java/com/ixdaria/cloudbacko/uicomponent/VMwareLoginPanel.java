/*
 * Dialog that asks for VMware server credentials and hands back the user's answer through the
 * login request controller interface. requestLogin, requestUsername and requestPassword all go
 * through showFieldsAndMessage. That method clears the result to UNKNOWN, shows the wanted field
 * panels, joins the message lines and opens the dialog. onOk records OK with the entered username
 * and password, onCancel records CANCEL, and the caller reads them back through getOption,
 * getUsername and getPassword. The stored credentials persist between requests until the next OK
 * replaces them.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.PasswordField;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.VMwareHypervisorLoginRequestController;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * UI component used for login VMware ESX(i) / vCenter server dialog.
 */
public class VMwareLoginPanel extends ParentDialog implements VMwareHypervisorLoginRequestController
{
    /**
     * Stays UNKNOWN from the start of each request until OK or Cancel is pressed.
     */
    protected VMwareHypervisorLoginRequestController.OPTION result = VMwareHypervisorLoginRequestController.OPTION.UNKNOWN;
    /**
     * Both stay null until the first OK; cancelling leaves the previous values in place.
     */
    protected String username = null;
    protected String password = null;
    
    protected JPanel fieldsPanel;
    
    protected JPanel usernamePanel;
    protected JPanel passwordPanel;
    
    protected TextLabel usernameLabel;
    protected FileNameField usernameField;
    
    protected TextLabel passwordLabel;
    protected PasswordField passwordField;

    public VMwareLoginPanel(MainController controller, Color color) 
    {
        super(controller);
        
        init();
        
        // Runs after init so the dialog is fully built before its colour is applied.
        setSectionColor(color);
    }
    
    private void init()
    {
    	try
    	{
    		buildFields();
    		applyLabels();
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    private void buildFields()
    {
        // Initialize username label.
        usernameLabel = new TextLabel();        
        // This English text is replaced by applyLabels, which init runs right after buildFields.
        usernameLabel.setText("Username");
        usernameLabel.setLabelColor(TEXT_COLOR);
        
        // Initialize username field.
        usernameField = new FileNameField(true);
        
        // Initialize username panel.
        usernamePanel = new JPanel();
        usernamePanel.setLayout(new BorderLayout(0, 4));
        // Bottom and right padding of 5 and 20 pixels; the password panel below uses 10 at the
        // bottom instead.
        usernamePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 20));
        usernamePanel.setOpaque(false);
        usernamePanel.add(usernameLabel, BorderLayout.NORTH);
        usernamePanel.add(usernameField, BorderLayout.CENTER);

        // Initialize password label.
        passwordLabel = new TextLabel();        
        passwordLabel.setText("Password");
        passwordLabel.setLabelColor(TEXT_COLOR);
        
        // Initialize password field.
        passwordField = new PasswordField(true);
        
        // Initialize password panel.
        passwordPanel = new JPanel();
        passwordPanel.setLayout(new BorderLayout(0, 4));
        passwordPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 20));
        passwordPanel.setOpaque(false);
        passwordPanel.add(passwordLabel, BorderLayout.NORTH);
        passwordPanel.add(passwordField, BorderLayout.CENTER);
        
        // Initialize fields panel.
        fieldsPanel = new JPanel();
        fieldsPanel.setLayout(new BorderLayout(0, 4));
        fieldsPanel.setOpaque(false);
        fieldsPanel.add(usernamePanel, BorderLayout.NORTH);
        fieldsPanel.add(passwordPanel, BorderLayout.CENTER);

        // Display the fields panel.
        messagePanel.add(fieldsPanel, BorderLayout.SOUTH);
        
        // Hide the progress label.
        progressLabel.setVisible(false);
        
        // Display the Cancel button.
        jNavigationButtonPanel.add(jCancelButton);
    }
    
	/**
	 * Public, so the button and field labels can be reloaded from the message resources after
	 * construction.
	 */
	public void applyLabels()
	{
        // Set button text.
        jOKButton.setButtonText(Messages.resources.getMessage("OK"));
        jCancelButton.setButtonText(Messages.resources.getMessage("CANCEL"));
        
        // Set field labels.
        usernameLabel.setText(Messages.resources.getMessage("USERNAME"));
        passwordLabel.setText(Messages.resources.getMessage("PASSWORD"));
	}
	
	/**
	 * Label and panel visibility are set separately: the labels show only for a full login, while
	 * each panel shows its own field. For requestUsername the call is (false, true, false), so the
	 * username field shows without its label and the password panel is hidden.
	 */
	private void showFieldsAndMessage(boolean isUsernameAndPasswordShown, boolean isUsernameShown, boolean isPasswordShown, String...msg)
	{
		// Clearing the result first means an answer from an earlier request is not read back as
		// the answer to this one.
		result = VMwareHypervisorLoginRequestController.OPTION.UNKNOWN;
		
        // Show/hide the username label and field.
        usernameLabel.setVisible(isUsernameAndPasswordShown);
        usernamePanel.setVisible(isUsernameShown);
        
        // Show/hide the password label and field.
        passwordLabel.setVisible(isUsernameAndPasswordShown);
        passwordPanel.setVisible(isPasswordShown);
        
        // Build message text.
        String text = null;
        // Lines are joined by a newline, so ("Bad login", "Retry") gives two lines of text; with
        // no arguments text stays null.
        for (String s : msg)
        {
        	if (text != null)
        	{
        		text += "\n" + s;
        	}
        	else
        	{
        		text = s;
        	}
        }
        
        // Display the dialog.
        super.showMessage(1, text, true);
	}
	
	@Override
	public void requestLogin(String...msg)
	{
		showFieldsAndMessage(true, true, true, msg);
	}
	
	@Override
	public void requestUsername(String...msg)
	{
		showFieldsAndMessage(false, true, false, msg);
	}
	
	@Override
	public void requestPassword(String...msg)
	{
		showFieldsAndMessage(false, false, true, msg);
	}
	
	@Override
	public VMwareHypervisorLoginRequestController.OPTION getOption()
	{
		// UNKNOWN until the user presses OK or Cancel in the current request.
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
    protected void onCancel()
    {
    	// Only the result changes; username and password keep whatever the last OK stored.
    	result = VMwareHypervisorLoginRequestController.OPTION.CANCEL;
    	
    	// Set the result before calling super.
    	super.onCancel();
    }
    
    @Override
    protected void onOk()
    {
    	// The field values are read only here, so text typed before a Cancel is never stored.
    	result = VMwareHypervisorLoginRequestController.OPTION.OK;
    	
    	// The username is trimmed; the password is kept as entered.
    	username = usernameField.getValue().trim();
    	password = passwordField.getValue();
    	
    	// Set the result before calling super.
    	super.onOk();
    }
}

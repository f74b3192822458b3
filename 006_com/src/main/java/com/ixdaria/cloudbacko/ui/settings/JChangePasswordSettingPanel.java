/*
 * Builds a two-step password form inside a popup. The confirm step asks for the current password;
 * the change step asks for a new password twice. Each show method sets the passwordVerified and
 * confirmMode flags, wraps this panel in a new popup and picks the visible step. Until
 * passwordVerified is true, the popup's OK button calls verifyCurrentPassword. After that, OK
 * validates the new password (only in confirm mode) and then calls save, which writes the password
 * into userProfile.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JPanel;

public class JChangePasswordSettingPanel extends JSettingsBasicPanel 
{
	/**
	 * Static, so it is read once when the class loads and shared by every instance. It is null
	 * when the app context is not OBC, and then only the match and empty checks apply.
	 */
	private static PasswordSettings passwordSettings = AppContext.getInstance().isOBC() ? PrivilegeChecker.getPasswordSettings() : null;
	protected JChangePasswordSettingPanel.JChangePasswordPopupPanel popupPanel = null;
	
	/**
	 * False until the current password has been matched. The popup's onOk uses it to choose
	 * between verifying the current password and saving the new one.
	 */
	protected boolean passwordVerified = false;
	/**
	 * True gives confirm, then change, with validation on OK. False gives confirm, then finish at
	 * once, and validateNewPassword is skipped.
	 */
	protected boolean confirmMode = true;
	protected UiContext parentHost;
	protected Color sectionColor;
	
	/**
	 * If initComponents throws, the exception is only printed, so some component fields may stay
	 * null.
	 */
	public JChangePasswordSettingPanel(UiContext parentHost, Color sectionColor) 
	{
		this.parentHost = parentHost;
		this.sectionColor = sectionColor;
		
		try
		{
			initComponents();
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	protected void onReset() {}

	protected final void refreshContent() {}

	protected final String getTitle() 
	{
		return null;
	}

	/**
	 * Throws an Exception carrying a localized message, which onOk shows to the user. The match
	 * check runs before the empty check, so "abc" against "abd" reports a mismatch, while two
	 * empty fields pass the match and then fail as empty.
	 */
	public final boolean validateNewPassword() throws Exception
	{
		String newPassword = newPasswordField.getPassword();
		String reenterPassword = reenterPasswordField.getPassword();
		
		if(!newPassword.equals(reenterPassword))
    	{
			throw new Exception(Messages.bundle.getMessage("NEW_PASSWORDS_NOT_MATCH_MSG"));
    	}

    	if("".equals(newPassword))
    	{
    		throw new Exception(Messages.bundle.getMessage("NEW_PASSWORD_CANNOT_BE_EMPTY_MSG"));
    	}

    	// Complexity and history rules are checked only when running as OBC with loaded settings.
    	if (AppContext.getInstance().isOBC() && passwordSettings != null)
    	{
    		if (!PasswordSettings.isPasswordMatch(passwordSettings, newPassword))
			{
    			throw new Exception(ObcRes.bundle.getMessage("PASSWORD_NEEDS_TO_MEET_COMPLEXITY_REQUIREMENTS"));
			}

    		// The new password is encoded before the history lookup. If it is not found, it is
    		// added to the history together with the encoded current password. This happens here,
    		// during validation, before save runs.
    		if (passwordSettings.isEnforcePasswordHistory() && userProfile != null)
			{
    			newPassword = StringUtil.encodePassword(newPassword);
    			PasswordHistory passwordHistory = userProfile.getPasswordHistory();

    			if (passwordHistory.isHistory(newPassword))
    			{
    				throw new Exception(Messages.bundle.getMessage("CANNOT_REUSE_THE_LAST_PASSWORDS", new Integer(30)));
    			}

    			passwordHistory.addHistory(newPassword, StringUtil.encodePassword(userProfile.getPassword()));
    		}
		}
    	
    	return true;
	}
	
	/**
	 * Starts the full change flow. Both flags are reset, so OK first verifies the current password
	 * and labels the button "Next".
	 */
	public final void showPasswordPopup()
    {
		passwordVerified = false;
		confirmMode = true;
		popupPanel = new JChangePasswordPopupPanel(parentHost, this);
	    showConfirmStep();
	    popupPanel.close();
    }
	
	/**
	 * Sets confirmMode to false, so after verification OK finishes directly without a change step
	 * or new-password validation. passwordVerified is not reset here.
	 */
	public final void showDisableLock()
    {
		confirmMode = false;
		popupPanel = new JChangePasswordPopupPanel(parentHost, this);
	    showConfirmStep();
	    
	    // The encryption-feature flag defaults to true when the project constant is not a
	    // CloudBackupConstant, and it chooses between the "password lock" and "privacy lock"
	    // titles.
	    ProjectConstant constant = ProjectInfo.getConstant();
	    boolean isEnableEncryptFeature  = true;
	    
		if (constant instanceof CloudBackupConstant) 
		{
			isEnableEncryptFeature = ((CloudBackupConstant) constant).isEnableEncryptFeature();
		}
		
	    titleLabel.setText(Messages.bundle.getMessage(isEnableEncryptFeature ? "DISABLE_PASSWORD_LOCK" : "DISABLE_PRIVACY_LOCK"));
	    popupPanel.close();
    }
	
	/**
	 * Skips verification: it opens the change step with passwordVerified already true, so the
	 * first OK saves. confirmMode is left as is, so validation runs only if its last value is
	 * true, which is the value at construction.
	 */
	public final void showEnableLock()
    {
		popupPanel = new JChangePasswordPopupPanel(parentHost, this);
	    showChangeStep();
	    
	    ProjectConstant constant = ProjectInfo.getConstant();
	    boolean isEnableEncryptFeature  = true;
	    
		if (constant instanceof CloudBackupConstant) 
		{
			isEnableEncryptFeature = ((CloudBackupConstant) constant).isEnableEncryptFeature();
		}
		
	    titleLabel.setText(Messages.bundle.getMessage(isEnableEncryptFeature ? "ENABLE_PASSWORD_LOCK" : "ENABLE_PRIVACY_LOCK"));
	    passwordVerified = true;
	    popupPanel.close();
    }
	
	/**
	 * The button reads "Next" in confirm mode because the change step follows, and "OK" when
	 * verification ends the flow. The null check lets this run before any popup exists.
	 */
	private void showConfirmStep()
	{
		jConfirmPasswordContentPanel.setVisible(true);
        jChangePasswordContentPanel.setVisible(false);
        
        if(popupPanel != null)
        {
        	if(confirmMode)
        	{
        		popupPanel.setOkText(Messages.bundle.getMessage("NEXT"));
        	}
        	else
        	{
        		popupPanel.setOkText(Messages.bundle.getMessage("OK"));
        	}
        }
	}
	
	protected final void showChangeStep()
	{
		jConfirmPasswordContentPanel.setVisible(false);
        jChangePasswordContentPanel.setVisible(true);
        
        if(popupPanel != null)
        {
        	popupPanel.setOkText(Messages.bundle.getMessage("OK"));
        }
	}
    
    /**
     * Stores the plain text of the new-password field in the profile. It does nothing when there
     * is no userProfile.
     */
    public void save()
    {
    	if(userProfile == null)
    	{    		
    		return;
    	}
    	
    	userProfile.setPassword(newPasswordField.getPassword());
    }
    
    public final JPanel getChangePasswordContentPanel()
    {
    	return jChangePasswordContentPanel;
    }
    
    /**
     * A popup that hosts the given content panel and sends OK and Cancel to the enclosing settings
     * panel's state.
     */
    public class JChangePasswordPopupPanel extends JSectionPopupBasePanel
	{
		public JChangePasswordPopupPanel(UiContext listener, JPanel contentPanel) 
		{
			super(listener);
	    	
	    	try
			{
	    		// setContentPanel is outside the try, so the content is attached even if styling
	    		// or hiding the links fails.
	    		setSectionColor(JChangePasswordSettingPanel.this.sectionColor);
	    		
	    		// Remove Delete button and Help button.
				deleteLink.setVisible(false);
				helpButton.setVisible(false);
			}
			
			catch(Exception e)
			{
				e.printStackTrace();
			}
	    	
	    	setContentPanel(contentPanel);
		}
		
		/**
		 * If verification is still needed, OK only runs the check. Otherwise any validation or
		 * save exception is shown and returns early, so super.onOk is skipped.
		 */
		protected final void onOk()
	    {
			if(passwordVerified)
			{
				try
				{
					if(confirmMode)
					{
						validateNewPassword();
					}
					
					save();
				}
				
				catch(Exception e)
				{
					JMainPanel.showMessage(this.listener, JChangePasswordSettingPanel.this.sectionColor, 0, e.getMessage());
					return;
				}
				
				super.onOk();
			}
			else
			{
				verifyCurrentPassword(JChangePasswordSettingPanel.this);
			}
	    }
		
		/**
		 * onReset is empty here, so Cancel only does the base popup's cancel unless a subclass
		 * overrides onReset.
		 */
		protected void onCancel()
		{
			onReset();
			super.onCancel();

		}
	}

	/**
	 * Compares the typed text with the profile password as plain strings. In confirm mode a match
	 * moves to the change step. Otherwise it calls popupPanel.onOk again, which now sees
	 * passwordVerified true and goes straight to save. A mismatch shows a message and leaves both
	 * flags unchanged.
	 */
	static void verifyCurrentPassword(JChangePasswordSettingPanel editSettingPanel)
	{
		String currentUserPassword = editSettingPanel.userProfile.getPassword();
		String passwordField = editSettingPanel.currentPasswordField.getPassword();
		if (passwordField.equals(currentUserPassword))
		{
			editSettingPanel.passwordVerified = true;
			if(editSettingPanel.confirmMode)
			{
				editSettingPanel.showChangeStep();
			}
			else
			{
				editSettingPanel.popupPanel.onOk();
			}
		}
		else
		{
			JMainPanel.showMessage(editSettingPanel.parentHost, editSettingPanel.sectionColor, 0, Messages.bundle.getMessage("CURRENT_PASSWORD_INCORRECT_MSG"));
		}
	}

	/**
	 * The confirm and change content panels sit in the same container, and showConfirmStep and
	 * showChangeStep toggle their visibility.
	 */
	private JPanel jChangePasswordContentPanel;
    private JPanel jChangePasswordPanel;
    private JSubTitleLabel titleLabel;
    private JPanel jConfirmPasswordContentPanel;
    private JFixedWidthPanel fixedWidthPanel;
    private JIxdariaPasswordField newPasswordField;
    private JIxdariaTextLabel newPasswordLabel;
    private JPanel jNewPasswordPanel;
    private JPanel jPasswordContentPanel;
    private JIxdariaPasswordField currentPasswordField;
    private JIxdariaTextLabel currentPasswordLabel;
    private JIxdariaPasswordField reenterPasswordField;
    private JIxdariaTextLabel reenterPasswordLabel;
    private JPanel jReenterNewPasswordPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;

    /**
     * Initializes UI components for this panel.
     */
    private void initComponents()
    {
    	scrollPane = new JIxdariaScrollPane();
    	scrollablePanel = new JIxdariaScrollablePanel();
    	fixedWidthPanel = new com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel();
		jChangePasswordPanel = new javax.swing.JPanel();
		titleLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		jPasswordContentPanel = new javax.swing.JPanel();
		jConfirmPasswordContentPanel = new javax.swing.JPanel();
		currentPasswordLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		currentPasswordField = new com.ixdaria.afc.uicomponent.JIxdariaPasswordField();
		jChangePasswordContentPanel = new javax.swing.JPanel();
		jNewPasswordPanel = new javax.swing.JPanel();
		newPasswordLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		newPasswordField = new com.ixdaria.afc.uicomponent.JIxdariaPasswordField();
		jReenterNewPasswordPanel = new javax.swing.JPanel();
		reenterPasswordLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		reenterPasswordField = new com.ixdaria.afc.uicomponent.JIxdariaPasswordField();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		scrollablePanel.setLayout(new java.awt.GridBagLayout());

    	// Adds 32 pixels of empty space above the form and 50 below it.
    	fixedWidthPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 50, 0));
		fixedWidthPanel.setLayout(new java.awt.BorderLayout());

		jChangePasswordPanel.setOpaque(false);
		jChangePasswordPanel.setLayout(new java.awt.BorderLayout(0, 14));

		// These literal texts are replaced by localized messages at the end of initComponents.
		titleLabel.setText("Change Password");
		titleLabel.setSectionColor(sectionColor);
		jChangePasswordPanel.add(titleLabel, java.awt.BorderLayout.NORTH);

		jPasswordContentPanel.setOpaque(false);
		jPasswordContentPanel.setLayout(new java.awt.BorderLayout());

		jConfirmPasswordContentPanel.setOpaque(false);
		jConfirmPasswordContentPanel.setLayout(new java.awt.BorderLayout(0, 4));

		currentPasswordLabel.setText("Please confirm current password");
		jConfirmPasswordContentPanel.add(currentPasswordLabel, java.awt.BorderLayout.NORTH);
		jConfirmPasswordContentPanel.add(currentPasswordField, java.awt.BorderLayout.CENTER);

		jPasswordContentPanel.add(jConfirmPasswordContentPanel, java.awt.BorderLayout.NORTH);

		jChangePasswordContentPanel.setOpaque(false);
		jChangePasswordContentPanel.setLayout(new java.awt.BorderLayout());

		jNewPasswordPanel.setOpaque(false);
		jNewPasswordPanel.setLayout(new java.awt.BorderLayout(0, 4));

		newPasswordLabel.setText("New password");
		jNewPasswordPanel.add(newPasswordLabel, java.awt.BorderLayout.NORTH);
		jNewPasswordPanel.add(newPasswordField, java.awt.BorderLayout.CENTER);

		jChangePasswordContentPanel.add(jNewPasswordPanel, java.awt.BorderLayout.NORTH);

		jReenterNewPasswordPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jReenterNewPasswordPanel.setOpaque(false);
		jReenterNewPasswordPanel.setLayout(new java.awt.BorderLayout(0, 4));

		reenterPasswordLabel.setText("Reenter password");
		jReenterNewPasswordPanel.add(reenterPasswordLabel, java.awt.BorderLayout.NORTH);
		jReenterNewPasswordPanel.add(reenterPasswordField, java.awt.BorderLayout.CENTER);

		jChangePasswordContentPanel.add(jReenterNewPasswordPanel, java.awt.BorderLayout.CENTER);

		jPasswordContentPanel.add(jChangePasswordContentPanel, java.awt.BorderLayout.CENTER);

		jChangePasswordPanel.add(jPasswordContentPanel, java.awt.BorderLayout.CENTER);

		fixedWidthPanel.add(jChangePasswordPanel, java.awt.BorderLayout.NORTH);

		// With fill VERTICAL and weightx 1.0, the fixed-width panel keeps its preferred width and
		// sits in the horizontal center of the scrollable area.
		GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);
		
		scrollPane.setViewportView(scrollablePanel);
		
		add(scrollPane, BorderLayout.CENTER);
		
    	titleLabel.setText(Messages.bundle.getMessage("CHANGE_PASSWORD"));
    	currentPasswordLabel.setText(Messages.bundle.getMessage("PLEASE_CONFIRM_CURRENT_PASSWORD"));
    	newPasswordLabel.setText(Messages.bundle.getMessage("NEW_PASSWORD"));
    	// The re-enter label fills a generic template with the localized word for password,
    	// lower-cased.
    	reenterPasswordLabel.setText(Messages.bundle.getMessage("GENERIC_REENTER_VALUE", Messages.bundle.getMessage("PASSWORD").toLowerCase()));
    }
}

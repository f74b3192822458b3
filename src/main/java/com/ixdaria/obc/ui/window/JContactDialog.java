/*
 * Edits one contact's name and email. The static showAddDialog and showEditDialog build the
 * dialog, show it, then read the outcome through initialize and dispose it. The constructor builds
 * the layout and listeners first, then stores the existing-contact list and the contact, which
 * loads the fields. On OK, layoutComponents checks the email and writes both values into the
 * Contact. dialogResult is set to 1 only when that check passes.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import unnamed.ColorUtil;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obc.ui.ErrorDialogs;

import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JContactDialog extends JBasicCtrlDialog
{
	// Member variables
	private static final Icon contactTitleIcon =
			new ImageIcon(com.ixdaria.obc.ui.window.JContactDialog.class.getResource("/images/subtitle_contact.png"));

	/**
	 * Stays 0 unless onOk gets past validation and sets it to 1; showAddDialog treats anything
	 * other than 1 as cancelled.
	 */
	protected int dialogResult = 0;
	
	/**
	 * One listener instance is shared by the documents of both text fields; addListeners attaches
	 * it.
	 */
	javax.swing.event.DocumentListener documentListener = new ContactDocumentListener(this);
	
	/**
	 * Searched with indexOf(email), so duplicates are found by comparing entries against the
	 * trimmed email string.
	 */
	protected ArrayList existingContacts = null;
	protected Contact contact = null;
	// Component declaration
	JDefaultTitledLineBorderPanel jContactPanel = new JDefaultTitledLineBorderPanel(com.ixdaria.obc.ui.Messages.bundle.getMessage("CONTACT"), contactTitleIcon);

	javax.swing.JPanel jContactCtPanel = new javax.swing.JPanel();
	java.awt.BorderLayout contactBorderLayout = new java.awt.BorderLayout();
	javax.swing.JPanel jWContactCtPanel = new javax.swing.JPanel();
	java.awt.BorderLayout contactCtBorderLayout = new java.awt.BorderLayout(8,0);
	javax.swing.JPanel jCContactCtPanel = new javax.swing.JPanel();

	javax.swing.JPanel jContentBorderPanel = new javax.swing.JPanel();
	java.awt.BorderLayout contentBorderBorderLayout = new java.awt.BorderLayout();
	
	java.awt.BorderLayout wContactCtborderLayout = new java.awt.BorderLayout(0,2);
	JIxdariaLabel jNameLabel = new JIxdariaLabel(com.ixdaria.obc.ui.Messages.bundle.getMessage("CONTACT_NAME") + " :");
	JIxdariaLabel jEmailLabel = new JIxdariaLabel(com.ixdaria.obc.ui.Messages.bundle.getMessage("CONTACT_EMAIL") + " :");
	java.awt.BorderLayout cContactCtborderLayout = new java.awt.BorderLayout(0,2);
	JIxdariaTextField jNameTextField = new JIxdariaTextField();
	JIxdariaTextField jEmailTextField = new JIxdariaTextField();

	protected JContactDialog()
	{
		this.registerListener();
	}

	protected JContactDialog(java.awt.Dialog dialog, ArrayList existingContacts, Contact contact)
	{
		super(dialog);
		// The layout must exist before setContact, because setContact fills the text fields and
		// updates the OK button.
		this.registerListener();
		this.setExistingContacts(existingContacts);
		this.setContact(contact);
	}

	private void registerListener()
	{
		// If any step throws, the stack trace is printed and the remaining steps are skipped.
		try
		{
			layoutPanels();
			addContentPanel();
			addListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Layout the panels inside the dialog.
	 */
	private void layoutPanels()
	{
		// Set the border panel for the dialog
		jContentBorderPanel.setLayout(contentBorderBorderLayout);
		jContentBorderPanel.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
		jContentBorderPanel.setOpaque(false);
		// Set the contact panel
		jContactPanel.setLayout(contactBorderLayout);
		jContactCtPanel.setLayout(contactCtBorderLayout);
		jContactCtPanel.setBorder(BorderFactory.createEmptyBorder(2,20,10,20));
		jContactCtPanel.setOpaque(false);
		
		jWContactCtPanel.setLayout(wContactCtborderLayout);
		jWContactCtPanel.setOpaque(false);
		jWContactCtPanel.add(jNameLabel, java.awt.BorderLayout.NORTH);
		jWContactCtPanel.add(jEmailLabel, java.awt.BorderLayout.CENTER);
		jContactCtPanel.add(jWContactCtPanel, java.awt.BorderLayout.WEST);

		jCContactCtPanel.setLayout(cContactCtborderLayout);
		jCContactCtPanel.setOpaque(false);
		jCContactCtPanel.add(jNameTextField, java.awt.BorderLayout.NORTH);
		jCContactCtPanel.add(jEmailTextField, java.awt.BorderLayout.CENTER);
		jContactCtPanel.add(jCContactCtPanel, java.awt.BorderLayout.CENTER);

		jContactPanel.add(jContactCtPanel, java.awt.BorderLayout.NORTH);
		jContentBorderPanel.add(jContactPanel, java.awt.BorderLayout.NORTH);
	}

	/**
	 * Add the content panel to the dialog.
	 */
	private void addContentPanel()
	{
		// Add the content panel to the dialog
		this.getContentPanel().add(jContentBorderPanel, java.awt.BorderLayout.NORTH);
	}
	
	private void addListeners()
	{
		jNameTextField.getDocument().addDocumentListener(documentListener);
		jEmailTextField.getDocument().addDocumentListener(documentListener);
		jEmailTextField.addKeyListener(new EmailKeyListener(this));
	}

	private void updateOkButtonState()
	{
		// Example: a name of "  " trims to "", so OK is disabled even if the email is filled in.
		String name = jNameTextField.getText().trim();
		String email = jEmailTextField.getText().trim();
		
		if ("".equals(name) || "".equals(email))
		{
			jOKButton.setEnabled(false);
		}
		else
		{
			jOKButton.setEnabled(true);
		}
	}

	protected void closeDialog()
	{
		setVisible(false);
	}

	/**
	 * Apply the changes to the contact when the OK button is clicked.
	 */
	protected void onOk()
	{
		try
		{
			// On failure the message is shown, dialogResult stays 0, and super.onOk is not called.
			layoutComponents();
		}
		catch (Exception e)
		{
			ErrorDialogs.showError(this, e.getMessage());
			return;
		}
		dialogResult = 1;
		super.onOk();
	}

	/**
	 * Returns 1 after a successful OK, otherwise 0.
	 */
	public int initialize()
	{
		return dialogResult;
	}

	protected void layoutComponents() throws Exception
	{
		// With no contact there is nothing to check or write, so OK still succeeds.
		if (contact == null)
		{
			return;
		}

		String name = jNameTextField.getText().trim();
		String email = jEmailTextField.getText().trim();
		
		// Verify valid email
		if (!ColorUtil.isValidEmail(email))
		{
			throw new Exception(com.ixdaria.obc.ui.Messages.bundle.getMessage("INVALID_EMAIL"));
		}
		
		if (existingContacts != null)
		{	
			// Verify it does not exist already
			if (existingContacts.indexOf(email) != -1)
			{
				throw new Exception(com.ixdaria.obc.ui.Messages.bundle.getMessage("EMAIL_EXISTS_MSG"));	
			}
		}
		
		// The values are written only after both checks pass, so a rejected entry leaves the
		// contact unchanged.
		contact.setName(name);
		contact.setEmail(email);	

	}

	protected void applyTheme()
	{
		String name = "";
		String email = "";
		
		// With a null contact both fields are cleared.
		if (contact != null)
		{
			name = contact.getName();
			email = contact.getEmail();
		}
		
		jNameTextField.setText(name);
		jEmailTextField.setText(email);
		// Makes OK match the loaded values; a new contact with empty name and email starts with OK
		// disabled.
		updateOkButtonState();
	}

	protected void setContact(Contact contact)
	{
		this.contact = contact;
		applyTheme();
	}

	protected void setExistingContacts(ArrayList existingContacts)
	{
		this.existingContacts = existingContacts;
	}

	public static Contact showAddDialog(java.awt.Dialog dialog, ArrayList existingContacts)
	{
		// A new contact gets the current time in milliseconds as its first constructor argument
		// and empty name and email.
		Contact contact = new Contact(Long.toString(System.currentTimeMillis()), "", "");
		
		JContactDialog dlg = new JContactDialog(dialog, existingContacts, contact);
		dlg.setTitle(com.ixdaria.obc.ui.Messages.bundle.getMessage("ADD_NEW_CONTACT"));
		dlg.setVisible(true);
		// Any result other than 1 discards the contact, so the caller gets null when the dialog is
		// not confirmed.
		if (dlg.initialize() != 1)
		{
			contact = null;
		}
		dlg.dispose();

		return contact;
	}

	public static int showEditDialog(java.awt.Dialog dialog, ArrayList existingContacts, Contact contact)
	{
		// Without a contact, nothing is shown and 0 is returned.
		if (contact == null) {return 0;}
		JContactDialog dlg = new JContactDialog(dialog, existingContacts, contact);

		String title = com.ixdaria.obc.ui.Messages.bundle.getMessage("PROPERTIES");
		String email = contact.getEmail();
		if (existingContacts != null)
		{
			// This changes the caller's list in place, and the email is not put back after the
			// dialog closes.
			existingContacts.remove(email);
		}
		if (email != null && !"".equals(email))
		{
			title += " (" + email + ")";
		}
		dlg.setTitle(title);	
		dlg.setVisible(true);
		int result = dlg.initialize();
		dlg.dispose();
		return result;
	}

	/**
	 * Lets the field listeners refresh the state of the OK button.
	 */
	static void refreshOkButton(JContactDialog dialog)
	{
		dialog.updateOkButtonState();
	}
	
}

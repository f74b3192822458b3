/*
 * Builds a scrollable form for creating or editing one contact and hosts it inside a popup whose
 * OK, Cancel and delete actions call back into the outer panel. The constructor stores its inputs,
 * builds the widgets, creates the popup, fills the fields from the given contact and then applies
 * privileges. The contact and section color must be set before init runs, because the popup reads
 * them while it builds. On OK, saveContact validates the email, checks it against the shared
 * contacts list for duplicates, writes the fields into the contact and reports it to the handler.
 * Ticking the encryption box starts a certificate request on a new thread, and a flag stops
 * programmatic ticks from starting one.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import unnamed.ColorUtil; // ValidationUtil -> built unnamed.ColorUtil (same checks)
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * Edit form for a single contact; a null contact means the form creates a new one, and that choice
 * drives the title, the delete link's visibility and whether saving adds or updates.
 */
public class JProfileContactItemPanel extends JPanel implements RestorePanel
{
	MainController dialog = null;

	Color sectionColor = null;

	/**
	 * Receives the saved contact: onAdded for a new contact, update for an edited one.
	 */
	private BackupSetWrapper contactHandler = null;

	/**
	 * Used only to look up email duplicates; this panel never adds to or removes from it.
	 */
	private List<Contact> contacts = null;

	/**
	 * Null while creating a new contact; otherwise saveContact edits this same object in place.
	 */
	Contact contact = null;

	private JContactItemPopupPanel contactItemPopupPanel = null;

	/**
	 * Created lazily on the first certificate request and reused afterwards, so its last
	 * certificate is what saveContact reads.
	 */
	private JRequestCertificateFilePanel requestCertificateFilePanel = null;

	/**
	 * While false, checkbox item events are ignored; it is lowered only around programmatic
	 * setSelected calls and restored in finally, so an exception cannot leave events switched off.
	 */
	private boolean ignoreItemEvents = true;

	public JProfileContactItemPanel(MainController dialog, Color sectionColor, BackupSetWrapper contactsHandler, List<Contact> contacts)
	{
		this(dialog, sectionColor, contactsHandler, contacts, null);
	} // end of JProfileContactItemPanel constructor

	public JProfileContactItemPanel(MainController dialog, Color sectionColor, BackupSetWrapper contactHandler, List<Contact> contacts,
			Contact contact)
	{
		this.dialog = dialog;
		this.sectionColor = sectionColor;
		this.contactHandler = contactHandler;
		this.contacts = contacts;
		this.contact = contact;

		init();
		// Runs after init so the text fields exist; privileges come last because they act on the
		// popup created in init.
		populateFields(this.contact);
		updatePopupPrivileges(this.contact);
	} // end of JProfileContactItemPanel constructor

	private void init()
	{
		try
		{
			// refreshLabels must follow buildUi because it overwrites the placeholder texts set
			// there with localized ones.
			buildUi();
			createPopupPanel();
			refreshLabels();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	} // end of init method

	private void createPopupPanel()
	{
		contactItemPopupPanel = new JContactItemPopupPanel(this.dialog, this);
	}

	public void refreshLabels()
	{
		// The title follows the mode: NEW_CONTACT when no contact was given, CONTACT when one is
		// being edited.
		setTitle(contact == null ? Messages.bundle.getMessage("NEW_CONTACT")
				: Messages.bundle.getMessage("CONTACT"));
		nameLabel.setText(Messages.bundle.getMessage("NAME"));
		emailLabel.setText(Messages.bundle.getMessage("TITLE_EMAIL"));
		encryptCheckBox.setText(Messages.bundle.getMessage("SEND_ME_ENCRYPTED_EMAIL"));
		addressLabel.setText(Messages.bundle.getMessage("ADDRESS"));
		companyLabel.setText(Messages.bundle.getMessage("COMPANY"));
		websiteLabel.setText(Messages.bundle.getMessage("WEBSITE"));
		phone1Label.setText(Messages.bundle.getMessage("PHONE") + " 1");
		phone2Label.setText(Messages.bundle.getMessage("PHONE") + " 2");
	}

	protected void setTitle(String title)
	{
		titleLabel.setText(title);
	}

	/**
	 * No-op hook called by the delete confirmation before the popup closes; subclasses override it
	 * to react to a deletion.
	 */
	protected void onContactDeleted()
	{
		// To be overridden if any listening is required.
	}

	/**
	 * Throws with a localized message on the first failed check (blank, invalid or duplicate
	 * email) before anything is written, so a rejected save leaves the contact untouched.
	 */
	final void saveContact() throws Exception
	{
		Contact profileContact = this.contact != null ? this.contact : new Contact();

		String email = emailField.getText3().trim();
		if("".equals(email))
		{
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("TITLE_EMAIL")));
		}

		if(!ColorUtil.isValidEmail(email))
		{
			throw new Exception(Messages.bundle.getMessage("THE_EMAIL_ADDRESS_ENTERED_IS_INVALID_MSG"));
		}
		// For a new Contact the ID may be null, in which case any existing match counts as in use.
		if(isEmailInUse(profileContact.getID(), email))
		{
			throw new Exception(Messages.bundle.getMessage("THE_EMAIL_ALREADY_IN_USE") + " - \"" + email + "\"");
		}

		String name = nameField.getText3().trim();
		if(name == null || "".equals(name))
		{
			// A blank name falls back to the part of the email before '@', for example "ann@mail"
			// becomes "ann".
			name = email.substring(0, email.indexOf('@'));
		}
		profileContact.setName(name);
		profileContact.setEmail(email);

		boolean encryptEmail = encryptCheckBox.isSelected();
		// The certificate is touched only when the checkbox differs from the stored flag;
		// unchanged settings keep the existing certificate. Turning encryption off, or on with no
		// certificate panel yet, stores an empty certificate.
		if(encryptEmail != profileContact.isEncryptEmail())
		{
			profileContact.setEncryptEmail(encryptEmail);
			profileContact.setCertificate(encryptEmail && this.requestCertificateFilePanel != null
					? this.requestCertificateFilePanel.getCertificate() : "");
		}

		profileContact.setAddress(addressField.getText3().trim());
		profileContact.setCompany(companyField.getText3().trim());
		profileContact.setWebsite(websiteField.getText3().trim());
		profileContact.setPhone1(phone1Field.getText3().trim());
		profileContact.setPhone2(this.phone2Field.getText3().trim());

		// With no handler the contact is still filled in but nobody is notified.
		if(contactHandler != null)
		{
			if(contact == null)
			{
				contactHandler.onAdded(profileContact); // addContact -> BackupSetWrapper.onAdded (ITEM notice: the contacts list adds it)
			}
			else
			{
				contactHandler.update();
			}
		}
	}

	final void cancelEdit()
	{
		// Only an existing contact triggers update; a new contact that was never added needs
		// nothing on cancel.
		if(contactHandler != null && contact != null)
		{
			contactHandler.update();
		}
	}

	private void populateFields(Contact contact)
	{
		if(contact == null)
		{
			return;
		}

		nameField.setText3(contact.getName());
		emailField.setText3(contact.getEmail());

		ignoreItemEvents = false;
		try
		{
			// The box is ticked only when encryption is on and a certificate is stored; events are
			// suppressed so loading a contact does not start a certificate request.
			encryptCheckBox.setSelected(contact.isEncryptEmail() && !"".equals(contact.getEmailCertificate()));
		} finally
		{
			ignoreItemEvents = true;
		}

		addressField.setText3(contact.getAddress());
		companyField.setText3(contact.getCompany());
		websiteField.setText3(contact.getWebsite());
		phone1Field.setText3(contact.getPhone1());
		phone2Field.setText3(contact.getPhone2());
	}

	private void updatePopupPrivileges(Contact contact)
	{
		// Outside OBC the delete link keeps the visibility set when the popup was built.
		if(!AppContext.getInstance().isOBC())
		{
			// This logic is used only in OBC.
			return;
		}

		// The delete link stays visible but disabled when the general profile privilege is denied;
		// it is hidden entirely when the RemoveContact privilege is missing.
		boolean allowed = PrivilegeChecker.isPrivilegeGranted(this, PrivilegeConstant$Privilege.ProfileGeneralSettings.getID(), null, contact);
		contactItemPopupPanel.setDeleteEnabled(allowed);

		if(!PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.RemoveContact.getID()))
		{
			contactItemPopupPanel.setDeleteVisible(false);
		}
	}

	private boolean isEmailInUse(String contactFileId, String email)
	{
		Contact existingContact = findContactByEmail(contacts, email);
		// A match is ignored only when it is the contact being edited. For example, editing ID "7"
		// and keeping its own email finds ID "7" and returns false; a different ID, or a null ID,
		// returns true.
		return existingContact != null && (contactFileId == null || !contactFileId.equals(existingContact.getID()));
	}

	private Contact findContactByEmail(List<Contact> contacts, String email)
	{
		if(contacts != null && email != null && !"".equals(email.trim()))
		{
			for(Contact contact : contacts)
			{
				// Matching ignores case, so "A@b" and "a@b" count as the same address; the first
				// match in list order wins.
				if(email.equalsIgnoreCase(contact.getEmail()))
				{
					return contact;
				}
			}
		}
		return null;
	}

	public void openPopup()
	{
		contactItemPopupPanel.open();
	}

	/**
	 * Also enables or disables every input and the popup buttons, which lets the certificate
	 * thread lock the whole form with one call.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setFieldsEnabled(enabled);
	}

	private void setFieldsEnabled(boolean enabled)
	{
		nameField.setEnabled(enabled);
		emailField.setEnabled(enabled);
		encryptCheckBox.setEnabled(enabled);
		addressField.setEnabled(enabled);
		companyField.setEnabled(enabled);
		websiteField.setEnabled(enabled);

		phone1Field.setEnabled(enabled);
		phone2Field.setEnabled(enabled);

		contactItemPopupPanel.setButtonsEnabled11(enabled);
	}

	/**
	 * After the certificate popup returns, an empty certificate unticks the box so the form never
	 * shows encryption without a certificate; the flag is lowered so that untick is not handled as
	 * a user toggle.
	 */
	final void requestCertificate()
	{
		if(this.requestCertificateFilePanel == null)
		{
			this.requestCertificateFilePanel = new JRequestCertificateFilePanel(dialog, sectionColor);
		}
		this.requestCertificateFilePanel.openPopup();

		if("".equals(this.requestCertificateFilePanel.getCertificate()))
		{
			ignoreItemEvents = false;
			try
			{
				encryptCheckBox.setSelected(false);
			} finally
			{
				ignoreItemEvents = true;
			}
		}
	}

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollContent;

	private JIxdariaTextLabel addressLabel;

	private JIxdariaTextField addressField;

	private JPanel jContactAddresslPanel;

	private JIxdariaTextLabel companyLabel;

	private JPanel jContactCompanyPanel;

	private JIxdariaTextField companyField;

	private JIxdariaTextLabel emailLabel;

	private JPanel jContactEmailPanel;

	private JIxdariaTextField emailField;

	private JIxdariaTextLabel nameLabel;

	private JPanel jContactNamePanel;

	private JIxdariaTextField nameField;

	private JPanel jContactPanel;

	private JIxdariaTextLabel phone1Label;

	private JPanel jContactPhone1Panel;

	private JIxdariaTextField phone1Field;

	private JIxdariaTextLabel phone2Label;

	private JPanel jContactPhone2Panel;

	private JIxdariaTextField phone2Field;

	private JPanel jContactPhonePanel;

	private JPanel jContactSettingPanel;

	private JPanel jContactSettingPanel2;

	private JSubTitleLabel titleLabel;

	private JIxdariaTextLabel websiteLabel;

	private JPanel jContactWebsitePanel;

	private JIxdariaTextField websiteField;

	private JIxdariaCheckBox encryptCheckBox;

	private JFixedWidthPanel contentPanel;

	private void buildUi()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollContent = new JIxdariaScrollablePanel();
		contentPanel = new JFixedWidthPanel();
		jContactPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jContactSettingPanel = new JPanel();
		jContactNamePanel = new JPanel();
		nameLabel = new JIxdariaTextLabel();
		nameField = new JIxdariaTextField();
		jContactEmailPanel = new JPanel();
		emailLabel = new JIxdariaTextLabel();
		emailField = new JIxdariaTextField();
		encryptCheckBox = new JIxdariaCheckBox();
		jContactAddresslPanel = new JPanel();
		addressLabel = new JIxdariaTextLabel();
		addressField = new JIxdariaTextField();
		jContactSettingPanel2 = new JPanel();
		jContactCompanyPanel = new JPanel();
		companyLabel = new JIxdariaTextLabel();
		companyField = new JIxdariaTextField();
		jContactWebsitePanel = new JPanel();
		websiteLabel = new JIxdariaTextLabel();
		websiteField = new JIxdariaTextField();
		jContactPhonePanel = new JPanel();
		jContactPhone1Panel = new JPanel();
		phone1Label = new JIxdariaTextLabel();
		phone1Field = new JIxdariaTextField();
		jContactPhone2Panel = new JPanel();
		phone2Label = new JIxdariaTextLabel();
		phone2Field = new JIxdariaTextField();

		setOpaque(false);
		setLayout(new BorderLayout());

		// Content never scrolls sideways; only vertical scrolling is offered.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollContent.setLayout(new GridBagLayout());

		// The texts set below are placeholders replaced by refreshLabels right after this method
		// returns.
		contentPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 30, 0));
		contentPanel.setLayout(new BorderLayout());

		jContactPanel.setOpaque(false);
		jContactPanel.setLayout(new BorderLayout(0, 14));

		titleLabel.setText("Contact");
		titleLabel.setTextColor(ThemeColors.getTitleColor());
		jContactPanel.add(titleLabel, BorderLayout.NORTH);

		jContactSettingPanel.setOpaque(false);
		jContactSettingPanel.setLayout(new BorderLayout(0, 15));

		jContactNamePanel.setOpaque(false);
		jContactNamePanel.setLayout(new BorderLayout(0, 3));

		nameLabel.setText("Name");
		jContactNamePanel.add(nameLabel, BorderLayout.NORTH);
		jContactNamePanel.add(nameField, BorderLayout.CENTER);

		jContactSettingPanel.add(jContactNamePanel, BorderLayout.NORTH);

		jContactEmailPanel.setOpaque(false);
		jContactEmailPanel.setLayout(new BorderLayout(0, 3));

		emailLabel.setText("Email");
		jContactEmailPanel.add(emailLabel, BorderLayout.NORTH);
		jContactEmailPanel.add(emailField, BorderLayout.CENTER);

		encryptCheckBox.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		encryptCheckBox.setText("Send me encrypted email (S/MIME)");
		encryptCheckBox.addItemListener(new java.awt.event.ItemListener()
		{
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				onEncryptToggled(evt);
			}
		});
		jContactEmailPanel.add(encryptCheckBox, BorderLayout.SOUTH);

		jContactSettingPanel.add(jContactEmailPanel, BorderLayout.CENTER);

		jContactAddresslPanel.setOpaque(false);
		jContactAddresslPanel.setLayout(new BorderLayout(0, 3));

		addressLabel.setText("Address");
		jContactAddresslPanel.add(addressLabel, BorderLayout.NORTH);
		jContactAddresslPanel.add(addressField, BorderLayout.CENTER);

		jContactSettingPanel.add(jContactAddresslPanel, BorderLayout.SOUTH);

		jContactPanel.add(jContactSettingPanel, BorderLayout.CENTER);

		jContactSettingPanel2.setOpaque(false);
		jContactSettingPanel2.setLayout(new BorderLayout(0, 15));

		jContactCompanyPanel.setOpaque(false);
		jContactCompanyPanel.setLayout(new BorderLayout(0, 3));

		companyLabel.setText("Company");
		jContactCompanyPanel.add(companyLabel, BorderLayout.NORTH);
		jContactCompanyPanel.add(companyField, BorderLayout.CENTER);

		jContactSettingPanel2.add(jContactCompanyPanel, BorderLayout.NORTH);

		jContactWebsitePanel.setOpaque(false);
		jContactWebsitePanel.setLayout(new BorderLayout(0, 3));

		websiteLabel.setText("Website");
		jContactWebsitePanel.add(websiteLabel, BorderLayout.NORTH);
		jContactWebsitePanel.add(websiteField, BorderLayout.CENTER);

		jContactSettingPanel2.add(jContactWebsitePanel, BorderLayout.CENTER);

		jContactPhonePanel.setOpaque(false);
		jContactPhonePanel.setLayout(new java.awt.BorderLayout(0, 15));

		jContactPhone1Panel.setOpaque(false);
		jContactPhone1Panel.setLayout(new java.awt.BorderLayout(0, 3));

		phone1Label.setText("Phone 1");
		jContactPhone1Panel.add(phone1Label, java.awt.BorderLayout.NORTH);
		jContactPhone1Panel.add(phone1Field, java.awt.BorderLayout.CENTER);

		jContactPhonePanel.add(jContactPhone1Panel, java.awt.BorderLayout.NORTH);

		jContactPhone2Panel.setOpaque(false);
		jContactPhone2Panel.setLayout(new java.awt.BorderLayout(0, 3));

		phone2Label.setText("Phone2");
		jContactPhone2Panel.add(phone2Label, java.awt.BorderLayout.NORTH);
		jContactPhone2Panel.add(phone2Field, java.awt.BorderLayout.CENTER);

		jContactPhonePanel.add(jContactPhone2Panel, java.awt.BorderLayout.CENTER);

		jContactSettingPanel2.add(jContactPhonePanel, BorderLayout.SOUTH);

		jContactPanel.add(jContactSettingPanel2, BorderLayout.SOUTH);

		contentPanel.add(jContactPanel, BorderLayout.NORTH);

		// A single cell with both weights at 1 and only vertical fill keeps the fixed-width
		// content centered horizontally as the viewport widens.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollContent.add(contentPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollContent);

		add(scrollPane, BorderLayout.CENTER);
	}

	private void onEncryptToggled(java.awt.event.ItemEvent evt)
	{
		// Programmatic changes clear the flag so that no certificate request is started
		if(!ignoreItemEvents)
		{
			return;
		}

		// Only a tick starts a request; unticking does nothing here, and saveContact clears the
		// certificate later.
		switch(evt.getStateChange())
		{
			case ItemEvent.SELECTED:
			{
				// Form controls are disabled for the whole request and re-enabled in finally, even
				// after an error; any Throwable is shown as an error message instead of escaping
				// the thread.
				Thread loadThread = new Thread()
				{
					@Override
					public void run()
					{
						setEnabled(false);
						try
						{
							requestCertificate();
						} catch(Throwable e)
						{
							JMainPanel.showMessage3(dialog, JOptionPane.ERROR_MESSAGE, e.getMessage());
						} finally
						{
							setEnabled(true);
						}
					}
				};
				loadThread.start();
				break;
			}
			default:
			{
				break;
			}
		}
	}

	/**
	 * Popup frame around the contact form that supplies OK, Cancel and a delete link, forwarding
	 * each action to the outer panel's methods.
	 */
	public class JContactItemPopupPanel extends JSectionPopupBasePanel
	{
		public JContactItemPopupPanel(MainController dialog, JPanel contentPanel)
		{
			super(dialog);
			buildNavigationPanel();
			setContentPanel(contentPanel);
		} // end of JContactItemPopupPanel constructor

		private void buildNavigationPanel()
		{
			try
			{
				buildUi();
			} catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		private void buildUi()
		{
			setSectionColor(JProfileContactItemPanel.this.sectionColor);

			// Delete is offered only when editing an existing contact; updatePopupPrivileges may
			// later hide or disable it further.
			jDeleteItemTextLink.setVisible(JProfileContactItemPanel.this.contact != null);
			jDeleteItemTextLink.setLinkText(Messages.bundle.getMessage("DELETE_THIS_CONTACT"));

			jHelpButton.setVisible(false);
		}

		protected void setDeleteEnabled(boolean enabled)
		{
			jDeleteItemTextLink.setLinkEnabled(enabled);
		}

		protected void setDeleteVisible(boolean visible)
		{
			jDeleteItemTextLink.setVisible(visible);
		}

		@Override
		public void submit()
		{
			// super.submit runs only when saveContact succeeds, so a validation error is shown
			// while the popup stays open for correction.
			try
			{
				saveContact();
				super.submit();
			} catch(Exception e)
			{
				JMainPanel.showMessage3(this.mainController, JOptionPane.ERROR_MESSAGE, e.getMessage());
			}
		} // end of submit method

		@Override
		public void cancel()
		{
			// The outer panel is notified before the base class closes the popup.
			cancelEdit();
			super.cancel();
		}

		@Override
		protected void addListeners()
		{
			// Each call builds a new confirmation and shows the delete question right away through
			// init.
			new ConfirmDeleteContactPanel(this.mainController).init();
		} // end of addListeners method

		/**
		 * Toggled together with the form fields so no popup action can start while a certificate
		 * request is running.
		 */
		final void setButtonsEnabled11(boolean enabled)
		{
			jOKButton.setEnabled(enabled);
			jCancelButton.setEnabled(enabled);
			jHelpButton.setEnabled(enabled);
			jDeleteItemTextLink.setEnabled(enabled);
		}

		public class ConfirmDeleteContactPanel extends JBasicConfirmPanel
		{
			public ConfirmDeleteContactPanel(MainController dialog)
			{
				super(dialog);
				setSectionColor(JProfileContactItemPanel.this.sectionColor);
			}

			@Override
			public void submit()
			{
				// Order matters: the deletion hook runs first, then the outer popup is closed,
				// then the confirmation finishes its own submit.
				onContactDeleted();
				JContactItemPopupPanel.this.closePanel();
				super.submit();
			} // end of submit method

			public void init()
			{
				showMessage(JOptionPane.QUESTION_MESSAGE, Messages.bundle.getMessage("CONFIRM_DELETE_THIS_CONTACT_QUESTION"));
			}
		}
	}


}

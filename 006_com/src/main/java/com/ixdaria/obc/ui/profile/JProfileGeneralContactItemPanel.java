/*
 * Builds the form for creating or editing one contact and hosts it in its own popup, whose OK and
 * Cancel call back into the static helpers here. A null contact means a new one: saveContact then
 * creates a Contact and passes it to the listener's addContact. For an existing contact the same
 * object is updated in place and the listener is only refreshed. Ticking the encrypt box starts a
 * thread that disables the form, requests a certificate file and unticks the box if no certificate
 * came back. The handleStateChange flag keeps code-driven toggles of the box from starting a
 * request.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ContactListener;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import unnamed.TextUtil;

/* JProfileGeneralContactItemPanel */
public class JProfileGeneralContactItemPanel extends JPanel implements RestorePanel
{
	/**
	 * UI context handed to the popup and the certificate panel, and used to show errors from the
	 * certificate thread.
	 */
	private UiContext owner = null;
	
	private ContactListener listener = null;
	
	/**
	 * Existing contacts, only read by findContactByName to reject a duplicate name on save; when
	 * null, that check never finds a clash.
	 */
	private ArrayList<Contact> contacts = null;
	/**
	 * Contact being edited, or null for a new one; it decides the title, whether the popup shows
	 * the delete link, and addContact versus refresh in saveContact.
	 */
	private Contact contact = null;
	
	private JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel generalSettingContactItemPopupPanel = null;
	/**
	 * Created on the first certificate request and reused afterwards; saveContact reads the
	 * certificate from it, and falls back to an empty certificate while it is still null.
	 */
	private JRequestCertificateFilePanel requestCertificateFilePanel = null;
	// false while the check box is changed by code, so the change is not handled
	private boolean handleStateChange = true;
	
	public JProfileGeneralContactItemPanel(final UiContext owner, final ContactListener listener, ArrayList<Contact> contacts)
	{
		this(owner, listener, contacts, null);
	} // JProfileGeneralContactItemPanel
	
	public JProfileGeneralContactItemPanel(final UiContext owner, final ContactListener listener, ArrayList<Contact> contacts, Contact contact)
	{
		super();
		
		this.owner = owner;
		this.listener = listener;
		this.contacts = contacts;
		this.contact = contact;
		
		// jbInit must run before the popup is built, because the popup takes this laid-out panel
		// as its content. Any exception here is printed and construction carries on, so the fields
		// below are still filled.
		try 
		{
			// Initialize the UI component first
			jbInit();
			
			// Initialize the popup dialog
			generalSettingContactItemPopupPanel = new JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel(this, owner, this);
			
			// A null contact gives the NEW_CONTACT title and an existing one gives CONTACT.
			String title = (contact == null ? Messages.bundle.getMessage("NEW_CONTACT") : Messages.bundle.getMessage("CONTACT"));
			titleLabel.setText(title);
			
			// Set the UI component captions in the desired language
			nameLabel.setText(Messages.bundle.getMessage("NAME"));
			emailLabel.setText(Messages.bundle.getMessage("TITLE_EMAIL"));
			encryptEmailCheckBox.setText(Messages.bundle.getMessage("SEND_ME_ENCRYPTED_EMAIL"));
			addressLabel.setText(Messages.bundle.getMessage("ADDRESS"));
			companyLabel.setText(Messages.bundle.getMessage("COMPANY"));
			websiteLabel.setText(Messages.bundle.getMessage("WEBSITE"));
			// Phone captions are the PHONE message plus a space and the digit, so the two rows
			// differ only in the last character.
			phone1Label.setText(Messages.bundle.getMessage("PHONE") + " " + "1");
			phone2Label.setText(Messages.bundle.getMessage("PHONE") + " " + "2");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		if (contact != null)
		{
			nameField.setFieldText(contact.getName());
			emailField.setFieldText(contact.getEmail());
			
			// The flag is cleared while the box is set from the stored contact, so loading a
			// contact with encryption on does not open a certificate request; finally restores it
			// even if setSelected throws.
			handleStateChange = false;	
			try
			{
				// The box is ticked only when encryption is on and the stored certificate is not
				// the empty string. A null certificate also counts as not empty, because equals on
				// a null argument returns false.
				encryptEmailCheckBox.setSelected(contact.isEncryptEmail() && !"".equals(contact.getEmailCertificate()));
			}
			finally
			{
				handleStateChange = true;
			}
			
			addressField.setFieldText(contact.getAddress());
			companyField.setFieldText(contact.getCompany());
			websiteField.setFieldText(contact.getWebsite());
			phone1Field.setFieldText(contact.getPhone1());
			phone2Field.setFieldText(contact.getPhone2());
		}
		
		// The privilege is checked only when the app reports isOBC, and the result enables or
		// disables the delete link. Otherwise the link is left as the popup set it.
		if (AppContext.getInstance().isOBC())
		{
			//check the privilege
			boolean hasPrivilege = PrivilegeChecker.applyPrivilege(this, PrivilegeConstant$Privilege.ProfileGeneralSettings.getID(), null, contact);
			generalSettingContactItemPopupPanel.setDeleteEnabled(hasPrivilege);
		}
	} // JProfileGeneralContactItemPanel
	
	protected void onClose()
	{
	} // onClose
	
	/**
	 * Returns the first contact whose name equals the given one exactly, case-sensitive and
	 * without trimming stored names. It returns null when the list is null or the name is null or
	 * blank.
	 */
	private static Contact findContactByName(ArrayList<Contact> contacts, String name)
	{
		if (contacts == null || name == null || "".equals(name.trim()))
			return null;
		
		for (Contact contact : contacts)
		{
			if (name.equals(contact.getName()))
				return contact;
		}
		
		return null;
	} // findContactByName
	
	public final void showPopupDialog()
	{
		generalSettingContactItemPopupPanel.showPopup();
	} // showPopupDialog
	
	/**
	 * Spreads the state to every input field and to the popup's controls, so the certificate
	 * thread can lock and unlock the whole form with one call.
	 */
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		
		nameField.setEnabled(b);
		emailField.setEnabled(b);
		encryptEmailCheckBox.setEnabled(b);
		addressField.setEnabled(b);
		companyField.setEnabled(b);
		websiteField.setEnabled(b);
		phone1Field.setEnabled(b);
		phone2Field.setEnabled(b);
		
		JProfileGeneralContactItemPanel$JGeneralSettingContactItemPopupPanel.setControlsEnabled(generalSettingContactItemPopupPanel, b);
	} // setEnabled

	private JIxdariaScrollPane scrollPane = new JIxdariaScrollPane();
	private JIxdariaScrollablePanel scrollablePanel = new JIxdariaScrollablePanel();

	private JFixedWidthPanel contentPanel = new JFixedWidthPanel();

	private JPanel jContactPanel = new JPanel();
	private JSubTitleLabel titleLabel = new JSubTitleLabel();
	private JPanel jContactSettingPanel = new JPanel();
	
	private JPanel jContactNamePanel = new JPanel();
	private JIxdariaTextLabel nameLabel = new JIxdariaTextLabel();
	private JIxdariaTextField nameField = new JIxdariaTextField();

	private JPanel jContactEmailPanel = new JPanel();
	private JIxdariaTextLabel emailLabel = new JIxdariaTextLabel();
	private JIxdariaTextField emailField = new JIxdariaTextField();
	private JIxdariaCheckBox encryptEmailCheckBox = new JIxdariaCheckBox();

	private JPanel jContactAddresslPanel = new JPanel();
	private JIxdariaTextLabel addressLabel = new JIxdariaTextLabel();
	private JIxdariaTextField addressField = new JIxdariaTextField();
	
	private JPanel jContactSettingPanel2 = new JPanel();
	private JPanel jContactCompanyPanel = new JPanel();
	private JIxdariaTextLabel companyLabel = new JIxdariaTextLabel();
	private JIxdariaTextField companyField = new JIxdariaTextField();

	private JPanel jContactWebsitePanel = new JPanel();
	private JIxdariaTextLabel websiteLabel = new JIxdariaTextLabel();
	private JIxdariaTextField websiteField = new JIxdariaTextField();
	
	private JPanel jContactPhonePanel = new JPanel();
	
	private JPanel jContactPhone1Panel = new JPanel();
	private JIxdariaTextLabel phone1Label = new JIxdariaTextLabel();
	private JIxdariaTextField phone1Field = new JIxdariaTextField();

	private JPanel jContactPhone2Panel = new JPanel();
	private JIxdariaTextLabel phone2Label = new JIxdariaTextLabel();
	private JIxdariaTextField phone2Field = new JIxdariaTextField();
	
	/**
	 * Stacks three groups in the contact panel under the title: name, email with the encrypt box,
	 * and address; then company and website; then the two phones. Captions set here are replaced
	 * by messages in the constructor.
	 */
	private void jbInit() 
	{
		setOpaque(false);
		this.setLayout(new BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new GridBagLayout());

		contentPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 30, 0));
		contentPanel.setLayout(new BorderLayout());

		jContactPanel.setOpaque(false);
		jContactPanel.setLayout(new BorderLayout(0, 14));

		titleLabel.setText("Contact");
		titleLabel.setTitleColor(ThemeColors.getSectionColor());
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
		
		encryptEmailCheckBox.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		encryptEmailCheckBox.setText("Send me encrypted email (S/MIME)");
		// Every selection change is forwarded; onEncryptEmailChanged decides which ones act.
		encryptEmailCheckBox.addItemListener(new ItemListener()
		{
			public final void itemStateChanged(ItemEvent e)
			{
				onEncryptEmailChanged(e);
			}
		});
		jContactEmailPanel.add(encryptEmailCheckBox, BorderLayout.SOUTH);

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
		jContactPhonePanel.setLayout(new BorderLayout(0, 15));

		jContactPhone1Panel.setOpaque(false);
		jContactPhone1Panel.setLayout(new BorderLayout(0, 3));

		phone1Label.setText("Phone 1");
		jContactPhone1Panel.add(phone1Label, BorderLayout.NORTH);
		jContactPhone1Panel.add(phone1Field, BorderLayout.CENTER);

		jContactPhonePanel.add(jContactPhone1Panel, BorderLayout.NORTH);

		jContactPhone2Panel.setOpaque(false);
		jContactPhone2Panel.setLayout(new BorderLayout(0, 3));

		phone2Label.setText("Phone2");
		jContactPhone2Panel.add(phone2Label, BorderLayout.NORTH);
		jContactPhone2Panel.add(phone2Field, BorderLayout.CENTER);

		jContactPhonePanel.add(jContactPhone2Panel, BorderLayout.CENTER);

		jContactSettingPanel2.add(jContactPhonePanel, BorderLayout.SOUTH);

		jContactPanel.add(jContactSettingPanel2, BorderLayout.SOUTH);

		contentPanel.add(jContactPanel, BorderLayout.NORTH);
		
		// Vertical fill with both weights at 1 lets the content panel stretch in height while
		// keeping its own width, centred in the scrollable panel.
		GridBagConstraints rootconstraints = new GridBagConstraints();
		rootconstraints.fill = GridBagConstraints.VERTICAL;
		rootconstraints.weightx = 1;
		rootconstraints.weighty = 1;

		scrollablePanel.add(contentPanel, rootconstraints);

		scrollPane.setViewportView(scrollablePanel);
		this.add(scrollPane, BorderLayout.CENTER);
	} // jbInit
	
	private void onEncryptEmailChanged(ItemEvent e)
	{
		// Acts only on a tick made while handleStateChange is true; unticking and code-driven
		// changes do nothing.
		if (handleStateChange && e.getStateChange() == ItemEvent.SELECTED)
		{
			@SuppressWarnings("serial")
			Thread t = new Thread()
			{
				// Runs on a new thread. The form stays disabled for the whole request and is
				// enabled again in finally, and any Throwable is shown as an error through the
				// panel's owner.
				public final void run()
				{
					setEnabled(false);
					try
					{
						// Select certificate file
						requestCertificateFile(JProfileGeneralContactItemPanel.this);
					}
					catch(Throwable ex)
					{
						JMainPanel.showMessage(getOwner(JProfileGeneralContactItemPanel.this), JOptionPane.ERROR_MESSAGE, ex.getMessage());
					}
					finally
					{
						setEnabled(true);
					}
				}
			};
			t.start();
		}
	} // onEncryptEmailChanged
	
	/**
	 * Reuses one certificate panel and resets it before reading. If getCertificate then returns an
	 * empty string, the box is unticked with handleStateChange cleared around the change.
	 */
	private static void requestCertificateFile(final JProfileGeneralContactItemPanel panel)
	{
		if (panel.requestCertificateFilePanel == null)
		{
			panel.requestCertificateFilePanel = new JRequestCertificateFilePanel(panel.owner, ThemeColors.getSectionColor());
		}
		panel.requestCertificateFilePanel.reset();
		if ("".equals(panel.requestCertificateFilePanel.getCertificate()))
		{
			panel.handleStateChange = false;
			try
			{
				panel.encryptEmailCheckBox.setSelected(false);
			}
			finally
			{
				panel.handleStateChange = true;
			}
		}
	} // requestCertificateFile
	
	private static UiContext getOwner(JProfileGeneralContactItemPanel panel)
	{
		return panel.owner;
	} // getOwner
	
	static Contact getContact(JProfileGeneralContactItemPanel panel)
	{
		return panel.contact;
	} // getContact
	
	/**
	 * Checks run in this order, and each throws an Exception whose message the popup shows: blank
	 * name, name used by another contact, blank email, invalid email. Nothing is written to the
	 * contact until all checks pass.
	 */
	static void saveContact(JProfileGeneralContactItemPanel panel) throws Exception
	{
		Contact contact = (panel.contact != null ? panel.contact : new Contact());
		
		String name = panel.nameField.getFieldText().trim();
		if (name == null || "".equals(name))
			throw new Exception(Messages.bundle.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
		
		Contact existContact = findContactByName(panel.contacts, name);
		// A match clashes unless it has the same ID as the edited contact, and a contact with a
		// null ID clashes with any match. For example, saving an existing contact under its
		// current name finds itself, with the same ID, and passes.
		boolean nameInUse = (existContact != null && (contact.getID() == null || !contact.getID().equals(existContact.getID())));
		if (nameInUse)
			throw new Exception(Messages.bundle.getMessage("THE_NAME_ALREADY_IN_USE") + " - " + "\"" + name + "\"");
		
		String email = panel.emailField.getFieldText().trim();
		if ("".equals(email))
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("TITLE_EMAIL")));
		
		if (!TextUtil.isValidEmail(email))
			throw new Exception(Messages.bundle.getMessage("THE_EMAIL_ADDRESS_ENTERED_IS_INVALID_MSG"));
		
		contact.setName(name);
		contact.setEmail(email);
		
		boolean encryptEmail = panel.encryptEmailCheckBox.isSelected();
		// Encryption and certificate change only when the box differs from the stored flag.
		// Turning it on takes the certificate from the certificate panel, or an empty one if that
		// panel was never created, and turning it off clears the certificate.
		if (encryptEmail != contact.isEncryptEmail())
		{
			contact.setEncryptEmail(encryptEmail);
			contact.setCertificate(encryptEmail && panel.requestCertificateFilePanel != null ? panel.requestCertificateFilePanel.getCertificate() : "");
		}
		
		contact.setAddress(panel.addressField.getFieldText().trim());
		contact.setCompany(panel.companyField.getFieldText().trim());
		contact.setWebsite(panel.websiteField.getFieldText().trim());
		contact.setPhone1(panel.phone1Field.getFieldText().trim());
		contact.setPhone2(panel.phone2Field.getFieldText().trim());
	
		// Without a listener the fields are still copied into the contact, but neither addContact
		// nor refresh is called.
		if (panel.listener != null)
		{
			if (panel.contact == null)
				panel.listener.addContact(contact);
			else
				panel.listener.refresh();
		}
	} // saveContact
	
	/**
	 * Called on cancel; only an existing contact triggers a refresh, since a new one was never
	 * passed to the listener.
	 */
	static void notifyContactUpdated(JProfileGeneralContactItemPanel panel)
	{
		if (panel.listener != null && panel.contact != null)
		{
			panel.listener.refresh();
		}
	} // notifyContactUpdated
} // JProfileGeneralContactItemPanel

/*
 * Shows a profile's contacts as a JAddNewList inside a scrolling settings page and lets the user
 * add or edit them through JProfileGeneralContactItemPanel dialogs. Every dialog opened here is
 * given the shared contactSelection callback, and the listener bound to it turns each selected
 * Contact into an addContact call, which updates the list and the profile together. When editing,
 * the dialog subclass removes the original item through removeContact when its onItemActivated
 * fires. The list is rebuilt from the profile each time the panel is shown, and saveSetting has
 * nothing to do because changes go to the profile at once.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BandwidthControlCallback;
import com.ixdaria.cloudbacko.ChangeEvent2;
import com.ixdaria.cloudbacko.ContactItem;
import com.ixdaria.cloudbacko.DestinationListener;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.AsyncAction;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.Color;
import java.util.List;

import javax.swing.JPanel;

public class JProfileContactsPanel extends JSettingsBasicPanel implements HelpProvider
{
	MainController profileContext;

	Color sectionColor;
	/**
	 * Shared with every dialog opened from this panel; the listener bound in bindListeners is what
	 * turns a dialog's selection into an added contact.
	 */
	BandwidthControlCallback contactSelection = new BandwidthControlCallback();

	private JPanel jContactContentPanel;

	JAddNewList addNewList;
	private JPanel jContactPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSubTitleLabel sectionTitle;
	private JPanel jContentPanel;
	private JIxdariaTextLabel existingLabel;

	public JProfileContactsPanel(MainController profileContext, Color sectionColor)
	{
		this.profileContext = profileContext;
		this.sectionColor = sectionColor;
		init();
	}

	/**
	 * createComponents must run first because refreshLabels and bindListeners dereference the
	 * components it creates; any exception is only printed, leaving the panel partly built.
	 */
	private void init()
	{
		try
		{
			createComponents();
			refreshLabels();
			bindListeners();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Overwrites the English defaults set in createComponents with text from the message bundle;
	 * updateText makes the list pick up the new add-new text.
	 */
	public void refreshLabels()
	{
		sectionTitle.setText(Messages.messages.getMessage("CONTACTS"));
		existingLabel.setText(Messages.messages.getMessage("EXISTING_CONTACTS"));
		addNewList.setAddNewText(Messages.messages.getMessage("ADD_NEW_CONTACT"));
		
		addNewList.updateText();
	}

	private void bindListeners()
	{
		addNewList.setAction(new AsyncAction()
		{
			@Override
			public void onAddNewContact()
			{
				// A new contact dialog receives the profile's current contact list, which is null
				// when no profile is set.
				new JProfileGeneralContactItemPanel(profileContext, sectionColor, contactSelection, getContacts()).display();
			}

			@Override
			public void onEditContact()
			{
				ListItem listItem = addNewList.getSelectedItem();

				// Only ContactItem entries can be edited; with no selection or another kind of
				// item, nothing opens.
				if (!(listItem instanceof ContactItem))
					return;

				final ContactItem contactItem = (ContactItem) listItem;
				// The dialog starts from the selected contact, and its overridden onItemActivated
				// removes that original item from both the list and the profile.
				new JProfileGeneralContactItemPanel(profileContext, sectionColor, contactSelection, getContacts(), contactItem.getContact())
				{
					@Override
					public void onItemActivated()
					{
						JProfileContactsPanel.this.removeContact(contactItem);
					}
				}.display();
			}
		});
		
		// Earlier listeners are cleared so that each selection event reaches only the listener
		// added below.
		contactSelection.clearListeners();
		contactSelection.addListener(new DestinationListener()
		{
			@Override
			public void onItemSelected(ChangeEvent2 event)
			{
				Object o = event.getValue();
				// Event values that are not a Contact are ignored.
				if (o instanceof Contact)
				{
					addContact((Contact) o);
				}
			}

			@Override
			public void onReset()
			{
				addNewList.clearSelection();
			}
		});
	}

	@Override
	public String getHelpPage()
	{
		return "Profile_Contacts.html";
	}

	@Override
	public void onPanelShown()
	{
		// With no profile, the list keeps whatever items it showed before.
		if (profile == null)
			return;
		
		reloadContacts();
	}
	
	@Override
	protected String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.ContactsSettings.getID();
	}
	
	@Override
	protected void applyPrivileges()
	{
		// Besides the base handling of ContactsSettings, the add button is enabled only when the
		// AddContact privilege is granted.
		super.applyPrivileges();
		addNewList.setAddEnabled(PrivilegeChecker.isGranted(PrivilegeConstant$Privilege.AddContact.getID()));
	}

	@Override
	public void saveSetting()
	{
	}

	private void reloadContacts()
	{
		// Clearing first keeps repeated showings from stacking items: a profile with 2 contacts
		// shown twice still lists 2 items, not 4.
		addNewList.removeAllItems();
		addContacts(getContacts());
	}

	final List<Contact> getContacts()
	{
		return (profile != null) ? profile.getContactList() : null;
	}

	protected void addContacts(List<Contact> list)
	{
		// A null or empty list adds nothing.
		if (list == null || list.isEmpty())
			return;

		for (Contact contact : list)
		{
			addNewList.addItem(new ContactItem(contact));
		}
	}

	protected void addContact(Contact contact)
	{
		if (profile == null || contact == null)
			return;

		// The list item is added before the profile is updated; with no profile or a null contact,
		// neither is touched.
		addNewList.addItem(new ContactItem(contact));
		profile.addContact(contact);
	}

	protected void removeContact(ContactItem contactItem)
	{
		if (profile == null || contactItem == null)
			return;

		// Removes from the list, then from the profile, using the Contact the item wraps.
		addNewList.removeItem(contactItem);
		profile.removeContact(contactItem.getContact());
	}

	/**
	 * Builds a vertical-only scroll pane whose content sits at NORTH, so it keeps its preferred
	 * height at the top, with 50 px side margins, 40 px below, 32 px above the title, 14 px above
	 * the label and 4 px above the list.
	 */
	private void createComponents()
	{
		scrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		scrollablePanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
		jContentPanel = new JPanel();
		jContactPanel = new JPanel();
		sectionTitle = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		jContactContentPanel = new JPanel();
		existingLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		addNewList = new com.ixdaria.cloudbacko.uicomponent.JAddNewList();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		scrollPane.setBackground(new java.awt.Color(255, 255, 255));
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new java.awt.BorderLayout());

		jContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new java.awt.BorderLayout());

		jContactPanel.setOpaque(false);
		jContactPanel.setLayout(new java.awt.BorderLayout());

		sectionTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		sectionTitle.setText("Contacts");
		sectionTitle.setTitleColor(sectionColor);
		jContactPanel.add(sectionTitle, java.awt.BorderLayout.NORTH);

		jContactContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jContactContentPanel.setOpaque(false);
		jContactContentPanel.setLayout(new java.awt.BorderLayout());

		existingLabel.setText("Existing contacts");
		jContactContentPanel.add(existingLabel, java.awt.BorderLayout.NORTH);

		addNewList.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		addNewList.setAddNewText("Add new contact");
		jContactContentPanel.add(addNewList, java.awt.BorderLayout.CENTER);

		jContactPanel.add(jContactContentPanel, java.awt.BorderLayout.CENTER);

		jContentPanel.add(jContactPanel, java.awt.BorderLayout.NORTH);

		scrollablePanel.add(jContentPanel, java.awt.BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}
}

/*
 * Shows the current user profile's contacts as a list, and lets the user add, open and delete them
 * through JProfileContactItemPanel popups. The constructor builds the widgets, puts in localized
 * text, then wires the listeners; loadSettings fills the list from the inherited userProfile. Each
 * add or delete changes the visible list and the profile at the same time. The same contactsModel
 * is passed to every popup and also carries this panel's listener, which is how created contacts
 * come back through onItemAdded.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ContactListItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.AddNewDestListListener;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JProfileContactsPanel extends JSettingsBasicPanel implements HelpProvider
{
	MainController settings;

	/**
	 * Shared with every popup opened from this panel, and observed by the listener registered in
	 * addListeners.
	 */
	BackupSetWrapper contactsModel = new BackupSetWrapper();

	private JPanel jContactContentPanel;

	JAddNewList contactList;

	private JPanel jContactPanel;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JSubTitleLabel titleLabel;

	private JPanel jContentPanel;

	private JIxdariaTextLabel descriptionLabel;

	Color sectionColor;

	public JProfileContactsPanel(MainController model, Color sectionColor)
	{
		this.settings = model;

		this.sectionColor = sectionColor;

		initialize();
	}

	/**
	 * The order matters: refreshTexts and addListeners both use contactList, which exists only
	 * after initComponents runs. Any exception is printed and swallowed, so the panel can be left
	 * partly built instead of failing its constructor.
	 */
	private void initialize()
	{
		try
		{
			initComponents();
			refreshTexts();
			addListeners();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	public void refreshTexts()
	{
		// Replaces the English defaults set in initComponents with localized strings.
		titleLabel.setText(Messages.messages.getMessage("CONTACTS"));
		descriptionLabel.setText(Messages.messages.getMessage("EXISTING_CONTACTS"));
		contactList.setLabelText(Messages.messages.getMessage("ADD_NEW_CONTACT"));
		contactList.initComponents();
	}

	private void addListeners()
	{
		contactList.addListener(new AddNewDestListListener() // addListListener -> JAddNewList.addListener (ListEventListener)
		{
			@Override
			public void addClicked()
			{
				// add button listener
				new JProfileContactItemPanel(settings, sectionColor, contactsModel, getContacts()).openPopup();
			}

			@Override
			public void itemClicked()
			{
				// A selection that is not a ContactListItem, including null, is ignored, since
				// only that type carries a Contact to edit.
				ListItem contactItem = contactList.getSelectedItem();
				if (!(contactItem instanceof ContactListItem))
				{
					return;
				}

				final ContactListItem contactItemPanel = (ContactListItem) contactItem;

				// Opens the popup for an existing contact; the anonymous subclass overrides
				// onContactDeleted, so a delete in the popup also drops the row here and the entry
				// in the profile.
				new JProfileContactItemPanel(settings, sectionColor, contactsModel, getContacts(), contactItemPanel.getContact())
				{
					// remove the contact from the list and the profile once it is deleted
					@Override
					public void onContactDeleted()
					{
						JProfileContactsPanel.this.removeContact(contactItemPanel);
					}
				}.openPopup();
			}
		});

		contactsModel.reset();

		contactsModel.addListener(new ListListener()
		{
			@Override
			public void onItemAdded(ListEvent e) // itemCreated -> the ListListener ITEM hook onItemAdded (popup created a contact)
			{
				// Only a Contact payload is added; any other event data is ignored.
				Object object = e.getData();

				if (object instanceof Contact)
				{
					addContact((Contact) object);
				}
			}

			@Override
			public void onDone() // closed -> the DONE hook onDone (popup finished or cancelled)
			{
				// Leaves no row selected after the popup closes.
				contactList.clearSelection();
			}
		});
	}

	@Override
	public String getHelpPage() // HelpProvider's name
	{
		return "Profile_Contacts.html";
	}

	@Override
	public void loadSettings()
	{
		// With no profile, the list keeps whatever rows it already has instead of being cleared.
		if (userProfile == null)
		{
			return;
		}

		reloadContacts();
	}

	@Override
	protected String getTitle()
	{
		return PrivilegeConstant$Privilege.ContactsSettings.getID();
	}

	@Override
	protected void addTitleBar()
	{
		super.addTitleBar();

		// The add row is shown only when the AddContact privilege is permitted; existing contacts
		// stay listed either way.
		contactList.setAddPanelsShown(PrivilegeChecker.isPermitted(PrivilegeConstant$Privilege.AddContact.getID()));
	}

	private void reloadContacts()
	{
		// Clearing first stops repeated loads from adding duplicate rows.
		contactList.clearItems();
		addContacts(getContacts());
	}

	final List<Contact> getContacts()
	{
		// Returns null when no profile is loaded; addContacts and the popups receive that null
		// unchanged.
		return userProfile != null ? userProfile.getContactList() : null;
	}

	protected void addContacts(List<Contact> contacts)
	{
		// A null or empty list adds nothing and leaves earlier rows as they are.
		if (contacts == null || contacts.isEmpty())
		{
			return;
		}

		for (Contact contact : contacts)
		{
			contactList.addItem(new ContactListItem(contact));
		}
	}

	protected void addContact(Contact contact)
	{
		// The list and the profile are updated together, so with no profile even the list row is
		// skipped.
		if (userProfile == null || contact == null)
		{
			return;
		}

		contactList.addItem(new ContactListItem(contact));

		userProfile.addContact(contact);
	}

	protected void removeContact(ContactListItem contactItem)
	{
		if (userProfile == null || contactItem == null)
		{
			return;
		}

		// Removes the row first, then the same Contact from the profile; the row passed in is the
		// one captured when its popup was opened.
		contactList.removeItem(contactItem);

		userProfile.removeContact(contactItem.getContact());
	}

	@Override
	public boolean saveSettings()
	{
		// Contacts are written to the profile as they change, so there is nothing to commit here
		// and the call always reports success.
		return true;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{

		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jContentPanel = new JPanel();
		jContactPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jContactContentPanel = new JPanel();
		descriptionLabel = new JIxdariaTextLabel();
		contactList = new JAddNewList();

		setOpaque(false);
		setLayout(new BorderLayout());

		scrollPane.setBackground(new Color(255, 255, 255));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new BorderLayout());

		jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());

		jContactPanel.setOpaque(false);
		jContactPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		// English placeholder that refreshTexts overwrites right after construction.
		titleLabel.setText("Contacts");
		titleLabel.setColor(sectionColor);
		jContactPanel.add(titleLabel, BorderLayout.NORTH);

		jContactContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jContactContentPanel.setOpaque(false);
		jContactContentPanel.setLayout(new BorderLayout());

		descriptionLabel.setText("Existing contacts");
		jContactContentPanel.add(descriptionLabel, BorderLayout.NORTH);

		contactList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		contactList.setLabelText("Add new contact");
		jContactContentPanel.add(contactList, BorderLayout.CENTER);

		jContactPanel.add(jContactContentPanel, BorderLayout.CENTER);

		jContentPanel.add(jContactPanel, BorderLayout.NORTH);

		// Placed at NORTH so the content keeps its preferred height instead of stretching to fill
		// the viewport.
		scrollablePanel.add(jContentPanel, BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

}

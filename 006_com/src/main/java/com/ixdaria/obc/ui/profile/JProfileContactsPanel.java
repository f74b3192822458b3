/*
 * Lists the contacts of the inherited userProfile and lets the user add or edit them through
 * JProfileGeneralContactItemPanel dialogs. Each dialog gets the shared contactsModel, whose
 * listener sends chosen Contact values into addContact and refresh events into the list. Adding
 * and removing change the on-screen list and the profile together, so save has nothing left to
 * write. refreshContent rebuilds the list from the profile's contact list.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.AbstractEventListener;
import com.ixdaria.cloudbacko.ActionEventArgs;
import com.ixdaria.cloudbacko.BandwidthListener;
import com.ixdaria.cloudbacko.ContactItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.ActionAdapter;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JProfileContactsPanel extends JSettingsBasicPanel implements HelpProvider
{
    private UiContext settingsHost;
    private JAddNewList addNewList;
    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JPanel jContentPanel;
    private JPanel jContactPanel;
    private JPanel jContactContentPanel;
    private JSubTitleLabel subTitleLabel;
    private JIxdariaTextLabel existingContactsLabel;

    /**
     * Shared with every contact dialog this panel opens; the listener registered at the end of
     * jbInit turns the model's events back into changes on this panel.
     */
    private BandwidthListener contactsModel = new BandwidthListener();

    public JProfileContactsPanel(UiContext settingsHost)
    {
        this.settingsHost = settingsHost;

        // Any exception from building the UI is only printed, so the panel can end up partly built
        // instead of failing to construct.
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        jContentPanel = new JPanel();
        jContactPanel = new JPanel();
        subTitleLabel = new JSubTitleLabel();
        jContactContentPanel = new JPanel();
        existingContactsLabel = new JIxdariaTextLabel();
        addNewList = new JAddNewList();

        setOpaque(false);
        setLayout(new BorderLayout());

        scrollPane.setBackground(new Color(255, 255, 255));
        scrollPane.setHorizontalScrollBarPolicy(JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollablePanel.setLayout(new BorderLayout());

        jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
        jContentPanel.setOpaque(false);
        jContentPanel.setLayout(new BorderLayout());

        jContactPanel.setOpaque(false);
        jContactPanel.setLayout(new BorderLayout());

        subTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        // This placeholder text and the other English strings below are overwritten by the
        // localized messages once the layout is assembled.
        subTitleLabel.setText("Contacts");
        subTitleLabel.setTextColor(ThemeColors.getTitleColor());
        jContactPanel.add(subTitleLabel, BorderLayout.NORTH);

        jContactContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jContactContentPanel.setOpaque(false);
        jContactContentPanel.setLayout(new BorderLayout());

        existingContactsLabel.setText("Existing contacts");
        jContactContentPanel.add(existingContactsLabel, BorderLayout.NORTH);

        addNewList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        addNewList.setTitle("Add new contact");
        jContactContentPanel.add(addNewList, BorderLayout.CENTER);

        jContactPanel.add(jContactContentPanel, BorderLayout.CENTER);

        jContentPanel.add(jContactPanel, BorderLayout.NORTH);

        scrollablePanel.add(jContentPanel, BorderLayout.NORTH);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);

        // reloadText
        subTitleLabel.setText(Messages.bundle.getMessage("CONTACTS"));
        existingContactsLabel.setText(Messages.bundle.getMessage("EXISTING_CONTACTS"));
        addNewList.setTitle(Messages.bundle.getMessage("ADD_NEW_CONTACT"));
        addNewList.updateAddButtonText();

        // Named reference to the outer panel, used inside the anonymous adapter and dialog
        // subclass below.
        final JProfileContactsPanel referrer = this;
        addNewList.setController(new ActionAdapter() {
            public final void onAddNewClicked()
            {
                // The dialog receives the profile's current contact list, which is null when no
                // profile is set.
                JProfileGeneralContactItemPanel cipp = new JProfileGeneralContactItemPanel(referrer.settingsHost, referrer.contactsModel, referrer.getContacts());
                cipp.showDialog();
            }

            public final void onEditSelected()
            {
                ListItem selectedItem = addNewList.getSelectedItem();

                // A null selection also fails the instanceof test, so editing with nothing
                // selected does nothing.
                if (!(selectedItem instanceof ContactItem))
                {
                    return;
                }

                final ContactItem contactItem = (ContactItem) selectedItem;

                JProfileGeneralContactItemPanel cipp = new JProfileGeneralContactItemPanel(referrer.settingsHost, referrer.contactsModel, referrer.getContacts(), contactItem.getContact())
                {
                    // When the edit dialog closes, the item that was being edited is removed from
                    // both the list and the profile through removeContact.
                    public final void onClose()
                    {
                        referrer.removeContact(contactItem);
                    }
                };
                cipp.showDialog();
            }
        });

        contactsModel.reset();
        // The listener is registered only after the model has been reset.
        contactsModel.addListener(new AbstractEventListener() {

            public final void onContactChosen(ActionEventArgs args)
            {
                Object obj = args.getValue();
                // Values that are not Contact instances, including null, are ignored.
                if ((obj instanceof Contact))
                {
                    Contact contact = (Contact) obj;
                    addContact(contact);
                }
            }

            public final void onRefresh()
            {
                addNewList.refresh();
            }
        });
    }

    public final String getHelpPage()
    {
        return "Profile_Contacts.html";
    }

    public final void refreshContent()
    {
        // With no profile the clear below is skipped, so the list keeps whatever entries it
        // already had.
        if (userProfile == null)
        {
            return;
        }
        // Clearing first keeps repeated refreshes from adding the same contacts twice.
        addNewList.clear();

        ArrayList<Contact> contacts = getContacts();

        // A null or empty contact list leaves the list empty after the clear.
        if (contacts != null && !contacts.isEmpty())
        {
            for (Contact contact : contacts)
            {
                addNewList.addItem(new ContactItem(contact));
            }
        }
    }

    protected final String getTitle()
    {
        // The panel title is the ID of the contacts-settings privilege.
        return PrivilegeConstant$Privilege.ContactsSettings.getID();
    }

    /**
     * Contact changes are written to the profile as soon as they happen, in addContact and
     * removeContact, so there is nothing to save here.
     */
    public final void save()
    {
        // do nothing
    }

    /**
     * Callers must handle null, which is returned whenever no profile is set.
     */
    private ArrayList<Contact> getContacts()
    {
        if (userProfile != null)
        {
            return userProfile.getContactList();
        }
        return null;
    }

    /**
     * The item goes into the visible list first and then into the profile; with no profile or a
     * null contact neither one changes.
     */
    protected final void addContact(Contact contact)
    {
        if (userProfile == null || contact == null)
        {
            return;
        }
        ContactItem ci = new ContactItem(contact);
        addNewList.addItem(ci);
        userProfile.addContact(contact);
    }

    /**
     * Mirrors addContact: the item leaves the list and its contact leaves the profile, and nothing
     * happens for a null item or a missing profile.
     */
    protected final void removeContact(ContactItem ci)
    {
        if (userProfile == null || ci == null)
        {
            return;
        }
        addNewList.removeItem(ci);
        userProfile.removeContact(ci.getContact());
    }
}

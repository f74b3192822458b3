/*
 * Lists the children of one path in the contacts tree and inserts a ContactsAttribute row into the
 * iterator's table for each. An empty path adds three fixed folders: system labels, user labels
 * and People. The people root lists every connection as a person directory, and label roots list
 * the contact groups of the matching type. A person path adds that person's photo entry, and a
 * label group path adds a link entry for each member found under People. Paged calls follow
 * next-page tokens until the token is null, and checked client errors are rethrown as
 * CloudException.
 */
package com.ixdaria.afc.cloud.google.workspace.contacts;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.ListConnectionsResponse;
import com.google.api.services.people.v1.model.ListContactGroupsResponse;
import com.google.api.services.people.v1.model.Person;

import java.io.IOException;
import java.util.List;

public class ContactsAttributeIterator extends FileAttributeIterator implements IConstant, WorkspaceResourceTypes
{

    public ContactsAttributeIterator(
        final String resourcePath,
        final ContactsManager contactsSession)
    {
        super(resourcePath, contactsSession, false, false, ContactsAttribute.class, 64);
    }

    private ContactsAttributeIterator(
        final ContactsManager csHost,
        final String resourcePath,
        final String lasg,
        final String rootSlash,
        final Class<ContactsAttribute> fileAttributeType,
        final boolean onDemandCaching,
        final boolean strictFileSystem,
        final TemporaryTable<ContactsAttribute> tempTable,
        final RowIterator<ContactsAttribute> iterator,
        final boolean tableEnabled)
    {
        super(resourcePath, lasg, rootSlash, csHost, fileAttributeType, onDemandCaching, strictFileSystem, tempTable, iterator, tableEnabled);
    }

    /**
     * The cast holds because both constructors hand a ContactsManager to the superclass as the
     * manager.
     */
    public ContactsManager getService()
    {
        return (ContactsManager) manager;
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------
    //
    // Members
    //
    // ---------------------------------------------------------------------------------------------------------------------------------------

    protected ContactsAttributeIterator copyWithTable(final RowIterator<ContactsAttribute> iterator)
    {
        // This builds an iterator over the same table and settings but driven by the given row
        // iterator; createIterator relies on it.
        return new ContactsAttributeIterator(getService(), fileId, path, filter, attributeClass, gzip, encrypt, table, iterator, cached);
    }

    public ContactsAttribute copyAttribute(final ContactsAttribute src)
    {
        return src.copy();
    }

    @Override
    protected void load() throws CloudException
    {
        try
        {
            // An empty path is the root, which gets only the fixed folders below plus whatever the
            // path checks that follow add.
            if (path.isEmpty())
            {
                ContactsAttribute ca1 = new ContactsAttribute(
                    "System Defined Labels",
                    FileSystemObjectType.DIRECTORY,
                    "System Defined Labels",
                    "CONTACTS_SYSTEM_CONTACT_GROUPS"
                );
                // Each attribute is initialised by the iterator before insertion; every branch
                // keeps this initAttribute-then-insert order.
                initAttribute(ca1);
                table.insert(ca1);

                ContactsAttribute ca2 = new ContactsAttribute(
                    "User Defined Labels",
                    FileSystemObjectType.DIRECTORY,
                    "User Defined Labels",
                    "CONTACTS_USER_CONTACT_GROUPS"
                );
                initAttribute(ca2);
                table.insert(ca2);

                ContactsAttribute ca3 = new ContactsAttribute(
                    "People",
                    FileSystemObjectType.DIRECTORY,
                    "People",
                    "CONTACTS_PEOPLE"
                );
                initAttribute(ca3);
                table.insert(ca3);
            }

            // Only the first matching path check runs; a path that matches none of them adds
            // nothing more.
            if (ContactsPaths.isPeopleRoot(path))
            {
                listConnections();
            }
            else if (ContactsPaths.isLabelsRoot(path))
            {
                listContactGroups();
            }
            else if (ContactsPaths.isPersonPath(path))
            {
                addPhotoAttribute();
            }
            else if (ContactsPaths.isLabelGroupPath(path))
            {
                listGroupMembers();
            }
        }
        catch (RestClientException e)
        {
            // The REST and IO failures are wrapped with the same message so callers only handle
            // CloudException.
            throw new CloudException(e.getMessage(), e);
        }
        catch (IOException e)
        {
            throw new CloudException(e.getMessage(), e);
        }
    }

    /**
     * Each connection becomes a CONTACTS_PERSON directory named by person id; a page with a null
     * list adds nothing, but paging continues.
     */
    private void listConnections() throws RestClientException, IOException
    {
        ContactsClient client = getService().getPeopleClient();

        String npt = null;
        do
        {
            ListConnectionsResponse resp = client.listConnections(npt);

            List<Person> people = resp.getConnections();
            if (people != null)
            {
                for (Person person : people)
                {
                    ContactsAttribute ca = new ContactsAttribute(person, "CONTACTS_PERSON");
                    initAttribute(ca);
                    table.insert(ca);
                }
            }

            npt = resp.getNextPageToken();
        }
        while (npt != null);
    }

    private void listContactGroups() throws RestClientException, IOException
    {
        String type;
        String sExtType;
        // Any labels-root path that is not the system-labels path is treated as the user-labels
        // folder.
        if (ContactsPaths.isSystemLabelsPath(path))
        {
            type = "SYSTEM_CONTACT_GROUP";
            sExtType = "CONTACTS_SYSTEM_CONTACT_GROUP";
        }
        else
        {
            type = "USER_CONTACT_GROUP";
            sExtType = "CONTACTS_USER_CONTACT_GROUP";
        }

        ContactsClient client = getService().getPeopleClient();

        String npt = null;
        do
        {
            ListContactGroupsResponse resp = client.listContactGroups(npt);

            List<ContactGroup> groups = resp.getContactGroups();
            if (groups != null)
            {
                for (ContactGroup group : groups)
                {
                    // The client returns groups of all types, so groups whose groupType differs
                    // from the selected folder's type are skipped page by page.
                    if (!type.equals(group.getGroupType()))
                    {
                        continue;
                    }

                    ContactsAttribute ca = new ContactsAttribute(group, sExtType);
                    initAttribute(ca);
                    table.insert(ca);
                }
            }

            npt = resp.getNextPageToken();
        }
        while (npt != null);
    }

    private void addPhotoAttribute() throws RestClientException, IOException
    {
        // The person is taken from its own already-known entry; if the manager has none for this
        // path, no photo entry is added.
        ContactsAttribute ca2 = (ContactsAttribute) manager.getFileAttributeByPath(path);
        if (ca2 == null)
        {
            return;
        }

        Person person = ca2.getPerson();

        // The photo constructor reads the person's first photo, so this expects the person to have
        // one.
        ContactsAttribute ca3 = new ContactsAttribute(person, "CONTACTS_PERSON_PHOTO");
        initAttribute(ca3);
        table.insert(ca3);
    }

    private void listGroupMembers() throws RestClientException, IOException
    {
        // The label's group id is the last segment of the path.
        String groupId = FileUtil.getName(path);

        RowIterator<GroupMembership> iterator = getService().listMemberships(groupId);
        try
        {
            while (iterator.hasNext())
            {
                GroupMembership gm = iterator.next();

                // Each member is resolved through its entry under People so the link carries the
                // full person; members with no such entry are skipped.
                ContactsAttribute ca2 = (ContactsAttribute) manager.getFileAttributeByPath("People/" + gm.getPersonId());
                if (ca2 == null)
                {
                    continue;
                }

                Person person = ca2.getPerson();

                ContactsAttribute ca3 = new ContactsAttribute(person, "CONTACTS_PERSON_LINK");
                initAttribute(ca3);
                table.insert(ca3);
            }
        }
        finally
        {
            // The membership iterator is closed even when a lookup or insert throws.
            iterator.close();
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------
    //
    // Overrides - FileAttributeIterator
    //
    // ---------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public FileAttribute copyAttribute(FileAttribute src)
    {
        // Bridges the generic override to the typed copy, which assumes the source is a
        // ContactsAttribute.
        return copyAttribute((ContactsAttribute) src);
    }

    @Override
    public CloudStorage getBaseSession()
    {
        return getService();
    }

    @Override
    protected FileAttributeIterator createIterator(RowIterator iterator)
    {
        // The raw row iterator is handed to copyWithTable, so rows are expected to be
        // ContactsAttribute.
        return copyWithTable(iterator);
    }
}

package com.ixdaria.afc.cloud.office365.outlook.contact;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.Contact;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ContactFolder;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ContactFolderIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ContactIterator;
import com.ixdaria.afc.cloud.office365.outlook.OutlookAttributeIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.RowIterator;

/**
 * Lists one level at a time (the flattened CloudDirectoryLoader, in the CalendarAttributeIterator
 * shape): the contacts of the folder first, then its child folders. A null or empty id is the root:
 * the user's contacts and the top-level contact folders.
 */
public class ContactAttributeIterator extends OutlookAttributeIterator
{
    public ContactAttributeIterator(String pId, String pPath, String pParentId, ContactManager pManager)
    {
        super(pId, pPath, pParentId, pManager, ContactAttribute.class);
    }

    private ContactAttributeIterator(ContactManager pManager, String pId, String pPath, String pParentId, Class<ContactAttribute> pAttrClass,
                                     boolean pRecursive, boolean pIncludeHidden, TemporaryTable<ContactAttribute> pTable,
                                     RowIterator<ContactAttribute> pRs, boolean pListFilesWithoutPermission, String pFilter, boolean pSortCaseSensitive)
    {
        super(pId, pPath, pParentId, pManager, pAttrClass, pRecursive, pIncludeHidden, pTable, pRs, pListFilesWithoutPermission, pFilter, pSortCaseSensitive);
    }

    /** Builds an iterator with this one's manager, table and flags, but reading from pAttrIter. */
    protected ContactAttributeIterator copyIterator(RowIterator<ContactAttribute> pAttrIter)
    {
        return new ContactAttributeIterator(getManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, pAttrIter, cached, parentFileId, changesOnly);
    }

    public ContactManager getManager()
    {
        return (ContactManager) manager;
    }

    @Override
    protected void load() throws CloudException
    {
        // the client's listings are unchecked (SneakyThrows pagers), so nothing is wrapped here
        listContacts();
        listContactFolders();
    }

    private void listContacts()
    {
        ContactIterator contactIter = getManager().getClient2().listContacts(fileId);
        // each contact records the listed folder id as its parent file id ("" at the root)
        String parentId = fileId == null ? "" : fileId;
        while (contactIter.hasNext())
        {
            Contact contact = contactIter.next();
            ContactAttribute attribute = new ContactAttribute(parentId, contact);
            prepareAttribute(attribute);
            table.insert(attribute);
        }
    }

    private void listContactFolders()
    {
        ContactFolderIterator folderIter = getManager().getClient2().listContactFolders(fileId);
        while (folderIter.hasNext())
        {
            ContactFolder folder = folderIter.next();
            ContactAttribute attribute = new ContactAttribute(folder);
            prepareAttribute(attribute);
            table.insert(attribute);
        }
    }

    public ContactAttribute cloneAttribute(ContactAttribute fa)
    {
        return fa.copy();
    }

    @Override
    public FileAttribute copyAttribute(FileAttribute fa)
    {
        return cloneAttribute((ContactAttribute) fa);
    }

    @Override
    public CloudStorage getCloudManager()
    {
        return getManager();
    }

    @Override
    protected FileAttributeIterator createIterator(RowIterator pAttrIter)
    {
        return copyIterator(pAttrIter);
    }
}

package com.ixdaria.afc.cloud.office365.outlook.contact;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.Contact;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ContactFolder;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.cloud.office365.outlook.OutlookAttribute;
import com.ixdaria.afc.cloud.office365.outlook.OutlookManager;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.afc.codec.UrlEncoder;

/**
 * Entry for one Outlook contact folder, which is a directory, or one contact, which is a file (the
 * flattened CloudEntryAttributes of the contact manager, in the CalendarAttribute shape). The public
 * constructors set only one of folder and contact; the other stays null.
 */
public class ContactAttribute extends OutlookAttribute
{
    @Column
    private ContactFolder contactFolder;
    @Column
    private Contact contact;

    public ContactAttribute()
    {
    }

    // internal constructor. data from object is copied in the attribute fields
    private ContactAttribute(String fileId, String parentFileId, String name, FileSystemObjectType fileSystemObjectType,
                        long lastModified, long size, String displayName, Office365Folder folder, ChangeType2 changeType,
                        ContactFolder contactFolder, Contact contact)
    {
        super(name, fileSystemObjectType, fileId, parentFileId, lastModified, size, displayName, folder, changeType);
        this.contactFolder = contactFolder;
        this.contact = contact;
    }

    // clone constructor; the folder and contact objects are shared with the copy
    protected ContactAttribute(ContactAttribute pOther)
    {
        this(pOther.getFileId(), pOther.getParentFileId(), pOther.getName(), pOther.getFileSystemObjectType(), pOther.getLastModified(),
                pOther.getSize(), pOther.getDisplayName(), pOther.getFolder(), pOther.getChangeType(), pOther.getContactFolder(), pOther.getContact());
    }

    public ContactAttribute(ContactFolder folder)
    {
        // As the flattened form: empty parent id, time and size unknown (-1); the file name comes
        // from OutlookManager.translateName, the display name keeps the raw folder name.
        this(folder.getId(), "", OutlookManager.translateName(folder.getDisplayName()), FileSystemObjectType.DIRECTORY, -1, -1, folder.getDisplayName(), null, ChangeType2.NORMAL, folder, null);
    }

    public ContactAttribute(String parentFileId, Contact contact)
    {
        // The file name is the URL-encoded contact id, which ContactManager.getInputStream decodes
        // back to the id. The contact must have a last-modified time.
        this(contact.getId(), parentFileId, UrlEncoder.encode(contact.getId()), FileSystemObjectType.FILE, contact.getLastModifiedDateTime().getTime(),
                getEstimatedSize(contact), contact.getDisplayName(), null, ChangeType2.CREATED, null, contact);
    }

    /**
     * Returns -1 for a null contact, else the fixed placeholder 2048 of the flattened form (the real
     * size is the downloaded JSON, not known when listed).
     */
    public static long getEstimatedSize(Contact contact)
    {
        return contact == null ? -1L : 2048L;
    }

    @Override
    public ContactAttribute copy()
    {
        return new ContactAttribute(this);
    }

    public ContactFolder getContactFolder()
    {
        return contactFolder;
    }

    public Contact getContact()
    {
        return contact;
    }
}

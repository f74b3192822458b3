/*
 * Represents one entry of the contact service as a file-system-like attribute record: a contact
 * group becomes a directory and a contact becomes a file. Both public constructors go through one
 * private constructor that maps them onto OutlookEntry. copy() clones a record through the copy
 * constructor, and calculateSize assigns each contact a flat size.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.cloud.office365.Office365Folder;

/**
 * A file attribute object implementation for Contacts cloud service.<br>
 * This class will be used by: <br>
 * <li>{@link ContactManager},
 * <li>{@link ContactListTask}, and
 * <li>{@link ContactAttributeCache}.<br>
 * 
 */
public class ContactFileAttributes extends OutlookEntry
{
  /**
   * Set by the group constructor; null for contact entries.
   */
  private ContactFolder folder;
  /**
   * Set by the contact constructor; null for group entries.
   */
  private ContactEntry2 contact;
  
  public ContactFileAttributes()
  {
  }
  
  private ContactFileAttributes(String displayName, String folderId, String path, FileType2 type, long modifiedTime, long size, String description, Office365Folder containerType, ChangeType status, ContactFolder group, ContactEntry2 entry)
  {
    // The arguments are reordered into the superclass order, which puts path first and displayName
    // third.
    super(path, type, displayName, folderId, modifiedTime, size, description, containerType, status);
    this.folder = group;
    this.contact = entry;
  }
  
  protected ContactFileAttributes(ContactFileAttributes attr)
  {
    // Copies every field value; the group and contact references are shared with the source.
    this(
        attr.getDisplayName(), attr.getFolderId(), attr.getPath(),
        attr.getType(), attr.getModifiedTime(), attr.getSize(),
        attr.getDescription(), attr.getContainerType(), attr.getStatus(),
        attr.getFolder(), attr.getContact());
  }
  
  public ContactFileAttributes(ContactFolder group)
  {
    // The group's id is stored as the display name, where ContactManager reads it back as the
    // parent id. The id slot is left empty, and size and time are -1.
    this(group.getId(), "", OutlookManager.lookup(group.getPath()), FileType2.DIRECTORY, -1, -1, group.getPath(), null, ChangeType.NORMAL, group, null);
  }
  
  public ContactFileAttributes(ContactEntry2 entry)
  {
    // The contact's own folder id records its group. The name serves as the display name and,
    // URL-encoded, as the path; status is CREATED.
    this(entry.getName(), entry.getFolderId(), UrlEncoder.encode(entry.getName()), FileType2.FILE, entry.getDate().getTime(), calculateSize(entry), entry.getDescription(), null, ChangeType.CREATED, null, entry);
  }
  
  public static long calculateSize(ContactEntry2 entry)
  {
    // A null entry yields -1; every other contact is sized at a flat 2048 bytes, whatever its
    // content.
    if (entry == null)
    {
      return -1;
    }
    // factor of 2 KB size per file
    return 2 * 1024;
  }
  
  @Override
  public ContactFileAttributes copy()
  {
    return new ContactFileAttributes(this);
  }
  
  public ContactFolder getFolder()
  {
    return folder;
  }
  
  public ContactEntry2 getContact()
  {
    return contact;
  }
}

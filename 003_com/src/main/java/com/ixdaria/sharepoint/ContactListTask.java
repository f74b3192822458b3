/*
 * Builds the listing of one contact folder, given as the root path. It inserts first the contacts
 * from the contact iterator, then the groups from the group iterator, all as ContactFileAttributes
 * in the same temporary table. withQuery yields a copy of the task over a new cursor that shares
 * the table and the loaded state. load wraps service errors in CloudException2.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.backup.cmd.CloudException2;

public class ContactListTask extends OutlookDirectory<ContactFileAttributes>
{
  public ContactListTask(String rootPath, String path, String relativePath, ContactManager manager)
  {
    super(rootPath, path, relativePath, manager, ContactFileAttributes.class);
  }
  
  /**
   * Used only by withQuery, to carry over all inherited state.
   */
  private ContactListTask(ContactManager manager, String rootPath, String path, String relativePath, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, String filter, boolean sorted)
  {
    super(rootPath, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, loaded, filter, sorted);
  }
  
  @Override
  protected ContactListTask withQuery(RowCursor cursor)
  {
    // Only the cursor differs from this task; the table and options are shared.
    return new ContactListTask(getManager(), rootPath, path, relativePath, itemClass, includeFiles, recursive, table, cursor, loaded, filter, sorted);
  }
  
  public ContactManager getManager()
  {
    // The cast holds because the public constructor accepts only a ContactManager.
    return (ContactManager) super.cloudManager;
  }
  
  @Override
  protected void load() throws CloudException2
  {
    try
    {
      // Contacts are inserted before groups. If listContacts fails, listGroups never runs, and any
      // rows already inserted stay in the table.
      listContacts();
      listGroups();
    }
    catch (CloudException ex)
    {
      throw new CloudException2(ex.getMessage(), ex);
    }
  }
  
  private void listContacts()
  {
    ContactEntryIterator iter = getManager().isImmutableEnabled().listContactsIterator(rootPath);
    
    while (iter.hasNext())
    {
      ContactEntry2 entry = iter.next();
      
      // Each contact's own folder id becomes its folder id, so the root path is not passed on
      // here.
      ContactFileAttributes attrs = new ContactFileAttributes(entry);
      this.fillMetadata(attrs);
      this.table.insert(attrs);
    }
  }
  
  private void listGroups()
  {
    ContactGroupIterator iter = getManager().isImmutableEnabled().listGroupsIterator(rootPath);
    
    while (iter.hasNext())
    {
      ContactFolder folder = iter.next();
      
      // Groups become directory entries whose display name holds the group id.
      ContactFileAttributes attrs = new ContactFileAttributes(folder);
      this.fillMetadata(attrs);
      this.table.insert(attrs);
    }
  }
  
  @Override
  public ContactFileAttributes copy(ContactFileAttributes attr)
  {
    return attr.copy();
  }
}

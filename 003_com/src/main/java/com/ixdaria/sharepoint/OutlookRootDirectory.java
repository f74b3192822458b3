/*
 * Lists the fixed top level of the Outlook mailbox. load adds Mail, Calendar and Contact entries,
 * plus Task except in the CHINA environment; this matches OutlookManager, which creates no task
 * manager there.
 */
package com.ixdaria.sharepoint;

public class OutlookRootDirectory extends OutlookDirectory
{
  final OutlookManager manager;

  public OutlookRootDirectory(OutlookManager manager)
  {
    super("", "", "", manager, OutlookEntry.class);
    this.manager = manager;
  }

  /**
   * The cursor argument is not used. The sibling is a new root built from the same manager only.
   */
  protected OutlookRootDirectory createSibling(RowCursor _root)
  {
    return new OutlookRootDirectory(manager);
  }

  @Override
  protected void load()
  {
    // add mail pointer
    table.insert(new OutlookEntry("Mail", FileType2.DIRECTORY, "Mail", MailContainerType.OUTLOOK_MAIL));
    // add calendar pointer
    table.insert(new OutlookEntry("Calendar", FileType2.DIRECTORY, "Calendar", ItemContainerType.CALENDAR));
    // add contact pointer
    table.insert(new OutlookEntry("Contact", FileType2.DIRECTORY, "Contact", ItemContainerType.CONTACTS));
    // add task pointer
    if(manager.config.getEnvironment() != AppEnvironment.CHINA) table.insert(new OutlookEntry("Task", FileType2.DIRECTORY, "Task", ItemContainerType.TASKS));
  }

  @Override
  public FileAttribute createAttributes(FileAttribute e)
  {
    return copyEntry((OutlookEntry)e);
  }

  /**
   * copy3 passes the entry to the OutlookEntry copy constructor, so the caller gets a new entry
   * object rather than the stored one.
   */
  public OutlookEntry copyEntry(OutlookEntry fileEntry)
  {
    return fileEntry.copy3();
  }


  @Override
  protected AbstractFileIterator wrapDelegate(RowCursor delegate)
  {
    return createSibling(delegate);
  }

}

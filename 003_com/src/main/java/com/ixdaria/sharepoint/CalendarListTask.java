/*
 * Builds a directory listing for the calendar service. With no root path it lists the calendars
 * returned by the folder iterator; otherwise it lists the events of the calendar whose id is the
 * root path. Each item becomes a CalendarFileAttributes, is completed by fillMetadata and is
 * inserted into the temporary table that the base OutlookDirectory reads from.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.backup.cmd.CloudException2;

public class CalendarListTask extends OutlookDirectory<CalendarFileAttributes>
{
  public CalendarListTask(String rootPath, String path, String relativePath, CalendarManager manager)
  {
    super(rootPath, path, relativePath, manager, CalendarFileAttributes.class);
  }
  
  /**
   * Used only by withQuery, to rebuild the task with all of its inherited state carried over.
   */
  private CalendarListTask(CalendarManager manager, String rootPath, String path, String relativePath, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, String filter, boolean sorted)
  {
    super(rootPath, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, loaded, filter, sorted);
  }
  
  @Override
  protected CalendarListTask withQuery(RowCursor cursor)
  {
    // Same table, loaded flag and options as this task; only the cursor differs.
    return new CalendarListTask(getManager(), rootPath, path, relativePath, itemClass, includeFiles, recursive, table, cursor, loaded, filter, sorted);
  }
  
  public CalendarManager getManager()
  {
    // The cast holds because the public constructor accepts only a CalendarManager.
    return (CalendarManager) super.cloudManager;
  }
  
  @Override
  protected void load() throws CloudException2
  {
    try
    {
      // A null or empty root selects the calendar list; any other value is treated as a calendar
      // id.
      if (rootPath == null || rootPath.isEmpty())
        listCalendars();
      else
        listEvents();
      
    }
    catch (CloudException ex)
    {
      // Cloud errors from the iterators are rethrown as CloudException2, keeping the message and
      // the cause.
      throw new CloudException2(ex.getMessage(), ex);
    }
  }
  
  private void listCalendars()
  {
    CalendarFolderIterator iter = getManager().isImmutableEnabled().listFolderIterator();
    
    while (iter.hasNext())
    {
      CalendarFolder folder = iter.next();
      
      CalendarFileAttributes attrs = new CalendarFileAttributes(folder);
      this.fillMetadata(attrs);
      this.table.insert(attrs);
    }
  }
  
  private void listEvents()
  {
    CalendarEventIterator iter = getManager().isImmutableEnabled().listEventIterator(rootPath);
    
    while (iter.hasNext())
    {
      CalendarEvent event = iter.next();
      
      // rootPath is passed as the folder id, which links each event back to its calendar.
      CalendarFileAttributes attrs = new CalendarFileAttributes(rootPath, event);
      this.fillMetadata(attrs);
      this.table.insert(attrs);
    }
  }
  
  @Override
  public CalendarFileAttributes copy(CalendarFileAttributes attr)
  {
    return attr.copy();
  }
}

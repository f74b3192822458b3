package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.aua.CloudManager;

/**
 * An iterator implementation for Exchange users.
 *
 * @see     ExchangeAttributeFactory
 */
public class ExchangeUserIterator
extends ExchangeAttributeFactory
{
  protected final boolean verbose;
  protected final Iterator iterator;

  /**
   * Create and initialize a new instance of this iterator
   * class.
   */
  public ExchangeUserIterator(ExchangeOnlineManager manager, Iterator iterator, boolean verbose) {
    super("", manager, false, false, ExchangeAttribute.class);

    this.iterator = iterator;
    this.verbose = verbose;
  }

  protected ExchangeUserIterator(ExchangeOnlineManager manager, String rootPath, String path, String relativePath, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, Iterator iterator, boolean verbose) {
    super(rootPath, path, relativePath, manager, itemClass, includeFiles, recursive, table, cursor, loaded);

    this.iterator = iterator;
    this.verbose = verbose;
  }

  protected ExchangeUserIterator copy(RowCursor cursor) {
    // The copy shares the table and the source iterator, so users consumed through one copy are
    // gone for the others.
    return new ExchangeUserIterator(getEntity(), rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, cursor, loaded, iterator, verbose);
  }

  public ExchangeOnlineManager getEntity() {
    return (ExchangeOnlineManager)entity;
  }

  /**
   * Create a new mailbox directory entry for a given {@code upn}.
   */
  private ExchangeAttribute newMailboxEntry(String upn, boolean utbackup) {
    return new ExchangeAttribute(upn, upn, AttributeType.MAILBOX, FileType2.DIRECTORY, utbackup);
  }



  /**
   * Open the next set of user names.
   */
  @Override
  protected void populate() throws CacheException {
    // The initial fill inserts every accepted user without looking for existing rows.
    addUsers(iterator, false);
  }

  protected void addUsers(Iterator iterator, boolean skipExisting) {
    while(iterator.hasNext()) {
      ExchangeUserInfo userInfo = (ExchangeUserInfo)iterator.next();

      // Null entries and empty principal names are skipped before logging, since the name becomes
      // both the row's name and its path.
      String userPrincipalName = userInfo != null ? userInfo.getUserPrincipalName() : null;
      if((userPrincipalName == null) || "".equals(userPrincipalName)) {
        continue;
      }

      if(verbose) System.out.println("Display Name: " + userInfo.getDisplayName()
                                         + ", User Principal Name: " + userPrincipalName
                                         + ", ID: " + userInfo.getId());


      if(ExchangeUserFilter.shouldSkip(userInfo)) {
        continue;
      }

      // The row's backup flag is the inverse of isBackupDisabled.
      ExchangeAttribute emailEntry = newMailboxEntry(userPrincipalName, !userInfo.isBackupDisabled());
      // With skipExisting, a user already present in the table does not get a second row.
      if(skipExisting && table.findRow(emailEntry) != null) {
        continue;
      }

      table.insert(emailEntry);
    }

  }

  @Override
  public CloudManager getManager() {
    return getEntity();
  }

  @Override
  protected AbstractFileIterator wrapDelegate(RowCursor cursor) {
    return copy(cursor);
  }

}

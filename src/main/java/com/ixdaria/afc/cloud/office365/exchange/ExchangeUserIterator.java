/*
 * Lists users as mailbox directory rows keyed by user principal name. load hands the user iterator
 * to addUsers. addUsers drops null users, empty principal names and users the manager reports as
 * skipped, and can also skip rows already in the table. Copies made through createIterator share
 * the same user iterator and table.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Iterator;

/**
 * An iterator implementation for Exchange users.
 *
 * @see     ExchangeAttributeIterator
 */
public class ExchangeUserIterator
extends ExchangeAttributeIterator
{
  protected final boolean verbose;
  /**
   * Consumed once by load; copies hold the same iterator, so they see it already drained.
   */
  protected final Iterator<? extends User> users;

  /**
   * Create and initialize a new instance of this iterator
   * class.
   */
  public ExchangeUserIterator(ExchangeOnlineManager manager, Iterator<? extends User> users, boolean verbose) {
    super("", manager, false, false, ExchangeAttribute.class);

    this.users = users;
    this.verbose = verbose;
  }

  protected ExchangeUserIterator(ExchangeOnlineManager manager, String name, String sortedName, String displayName, Class<ExchangeAttribute> type, boolean useTable, boolean caseInsensitive, TemporaryTable<ExchangeAttribute> table, RowIterator<ExchangeAttribute> iterator, boolean fileOnly, Iterator<? extends User> users, boolean verbose) {
    super(name, sortedName, displayName, manager, type, useTable, caseInsensitive, table, iterator, fileOnly);

    this.users = users;
    this.verbose = verbose;
  }

  protected ExchangeUserIterator createUserIterator(RowIterator iterator) {
    return new ExchangeUserIterator(getManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, iterator, cached, users, verbose);
  }

  public ExchangeOnlineManager getManager() {
    return (ExchangeOnlineManager)getCloudStorage();
  }

  /**
   * Create a new mailbox directory entry for a given {@code upn}.
   */
  private ExchangeAttribute newMailboxEntry(String upn) {
    // The UPN serves as both the name and the path of the row.
    return new ExchangeAttribute(upn, upn, com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder.MAILBOX, com.ixdaria.ani.fsutil.FileSystemObjectType.DIRECTORY);
  }



  /**
   * Open the next set of user names.
   */
  @Override
  protected void load() throws CloudException {
    // skipExisting is false here, so a UPN repeated in the source becomes repeated rows.
    addUsers(users, false);
  }

  /**
   * With skipExisting true, table.find is checked before each insert, so calling this again with
   * overlapping users adds no duplicate rows.
   */
  protected void addUsers(Iterator<? extends User> users, boolean skipExisting) {
    while(users.hasNext()) {
      User userInfo = users.next();

      String userPrincipalName = userInfo != null ? userInfo.getUserPrincipalName() : null;
      // A null user gives a null UPN through the ternary above and is skipped here, before
      // getDisplayName could be called on it.
      if((userPrincipalName == null) || "".equals(userPrincipalName)) {
        continue;
      }

      if(verbose) System.out.println("Display Name: " + userInfo.getDisplayName()
                                         + ", User Principal Name: " + userPrincipalName
                                         + ", ID: " + userInfo.getId());


      // This check comes after the verbose print, so skipped users still show up in verbose
      // output.
      if(getManager().isSkippedUser(userInfo)) {
        continue;
      }

      ExchangeAttribute emailEntry = newMailboxEntry(userPrincipalName);
      if(skipExisting && table.find(emailEntry) != null) {
        continue;
      }

      table.insert(emailEntry);
    }

  }

  @Override
  protected FileAttributeIterator createIterator(RowIterator iterator) {
    return createUserIterator(iterator);
  }

}

/*
 * Lists Exchange mailboxes as directory rows in a temporary table, driven by an iterator of
 * ExchangeMailboxInfo. The public constructor prefetches resolved entries by querying "SMTP:"
 * against Active Directory. populate walks the infos and skips adjacent duplicate addresses,
 * membership groups and external mailboxes. It adds literal names as they are, and adds other
 * addresses only when a prefetched entry or a fresh resolveNames call reports a MAILBOX recipient
 * type. Copies share the source iterator and the prefetched list.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.List;

/**
 * An iterator implementation for Exchange mailboxes.
 *
 * @see     ExchangeAttributeFactory
 */
public class ExchangeMailboxIterator
extends ExchangeAttributeFactory
{
  private final EwsManager resolver;
  private final Iterator mailboxIterator;
  private final boolean verbose;
  private final List pendingAddresses;

  /**
   * Create and initialize a new instance of this iterator
   * class.
   */
  public ExchangeMailboxIterator(EwsManager resolver, Iterator mailboxIterator, boolean verbose) throws CacheException {
    super("", resolver, false, false, ExchangeAttribute.class);

    this.resolver = resolver;
    this.mailboxIterator = mailboxIterator;
    this.verbose = verbose;
    // populate removes each matched entry from this list, so it shrinks as mailboxes are consumed.
    this.pendingAddresses = resolver.resolveNames("SMTP:", false, ResolutionSource.ACTIVE_DIRECTORY);
  }

  private ExchangeMailboxIterator(EwsManager resolver, String rootPath, String path, String relativePath, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded, Iterator mailboxIterator, boolean verbose, List pendingAddresses) {
    super(rootPath, path, relativePath, resolver, itemClass, includeFiles, recursive, table, cursor, loaded);

    this.resolver = resolver;
    this.mailboxIterator = mailboxIterator;
    this.verbose = verbose;
    this.pendingAddresses = pendingAddresses;
  }

  /**
   * Create a new mailbox directory entry for a given {@code address}.
   */
  private static ExchangeAttribute createFolder(String address) {
    return new ExchangeAttribute(address, address, AttributeType.MAILBOX, FileType2.DIRECTORY);
  }

  protected ExchangeMailboxIterator copy(RowCursor cursor) {
    // The copy shares mailboxIterator and pendingAddresses. Once the iterator has been walked, a
    // copy that populates later finds no more mailboxes.
    return new ExchangeMailboxIterator(resolver, rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, cursor, loaded, mailboxIterator, verbose, pendingAddresses);
  }

  private boolean isVerbose() {
    return verbose;
  }

  /**
   * Open the next set of mailbox names.
   */
  @Override
  protected void populate() throws CacheException {
    // A null iterator produces no rows.
    if(mailboxIterator == null) {
      return;
    }

    ExchangeMailboxInfo lastMailboxInfo = null;

    while(mailboxIterator.hasNext()) {
      ExchangeMailboxInfo nextMailboxInfo = (ExchangeMailboxInfo)mailboxIterator.next();
      if(isVerbose()) System.out.println("Display name: " + nextMailboxInfo.getDisplayName()
                                         + ", address: " + nextMailboxInfo.getAddress()
                                         + ", isExternalMailbox: " + nextMailboxInfo.isExternalMailbox()
                                         + ", isMembershipGroup: " + nextMailboxInfo.isMembershipGroup()
                                         + ", reference ID: " + nextMailboxInfo.getReferenceId());
      // Only the previous non-duplicate info is compared, so only adjacent repeats are dropped.
      // For example, addresses a, a, b yield a, b, while a, b, a pass all three on.
      // lastMailboxInfo is updated before the group and external checks, so a skipped group still
      // counts as the previous address.
      if((lastMailboxInfo != null) && StringUtil.isEqual(lastMailboxInfo.getAddress(), nextMailboxInfo.getAddress())) {
        // Skip duplicate address
        if(isVerbose()) System.out.println("[ExchangeMailboxIterator.peek] Mailbox " + nextMailboxInfo.getAddress() + " is skipped for the same primary SMTP address.");
        continue;
      }
      lastMailboxInfo = nextMailboxInfo;

      // Literal names bypass the group, external and MAILBOX checks entirely.
      if(nextMailboxInfo instanceof LiteralName) {
        // Literal names are added without resolving
        ExchangeAttribute emailEntry = createFolder(nextMailboxInfo.getAddress());
        table.insert(emailEntry);
        continue;
      }

      if(nextMailboxInfo.isMembershipGroup() || nextMailboxInfo.isExternalMailbox()) {
        // Skip membership groups and external mailboxes
        if(isVerbose()) System.out.println("[ExchangeMailboxIterator.peek] Mailbox " + nextMailboxInfo.getAddress() + " is skipped for isMembershipGroup or isExternalMailbox.");
        continue;
      }

      ExchangeResolvedEntry resolvedEntry = null;

      // First check cache records
      for(int idx = 0; idx < pendingAddresses.size(); idx++) {
        // Removing at idx and then breaking straight away keeps the index valid, and each
        // prefetched entry can match at most one address.
        ExchangeResolvedEntry cachedEntry = (ExchangeResolvedEntry)pendingAddresses.get(idx);
        if(cachedEntry.getMailbox().getAddress().equals(nextMailboxInfo.getAddress())) {
          resolvedEntry = cachedEntry;
          pendingAddresses.remove(idx);
          break;
        }
      }

      if(resolvedEntry != null) {
        // A cached entry of another type still ends handling of this address through the continue
        // below, with no new resolve call.
        if(resolvedEntry.getMailbox().getMailboxType() == RecipientType.MAILBOX) {
          ExchangeAttribute folder = createFolder(nextMailboxInfo.getAddress());
          table.insert(folder);
        }
        continue;
      }

      if(isVerbose()) System.out.println("Resolving... " + nextMailboxInfo.getAddress());

      // Falls back to one directory query per address not found in the prefetch. The break after
      // the first MAILBOX match keeps it to one row, even if several results qualify.
      List resolvedEntries = resolver.resolveNames(nextMailboxInfo.getAddress(), false, ResolutionSource.ACTIVE_DIRECTORY);
      for(Iterator iter = resolvedEntries.iterator(); iter.hasNext(); ) {
        ExchangeResolvedEntry newResolvedEntry = (ExchangeResolvedEntry)iter.next();
        if(newResolvedEntry.getMailbox().getMailboxType() == RecipientType.MAILBOX) {
          ExchangeAttribute folder = createFolder(nextMailboxInfo.getAddress());
          table.insert(folder);
          break;
        }
      }
    }

  }

  @Override
  protected AbstractFileIterator wrapDelegate(RowCursor cursor) {
    return copy(cursor);
  }

}

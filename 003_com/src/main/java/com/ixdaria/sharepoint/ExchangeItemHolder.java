/*
 * Holds an export item together with an Exchange item, an id, a parent folder path and a mailbox
 * attribute; only the id is set at construction, the rest through setters. buildRequest turns the
 * mailbox's file entry into an update that records its unique id under originalItemIdProperty.
 * clear drops the item and the mailbox, and equality compares the entries held by the superclass.
 */
package com.ixdaria.sharepoint;

/**
 * Holds an {@link ExchangeItem} together with its mailbox and parent folder.
 *
 * @see     ExportItem
 */
public class ExchangeItemHolder
extends ExportItem
implements ExchangeConstants
{
  private ExchangeItem item;
  private String id;
  private ChatPath parentFolder;
  private ExchangeAttribute mailbox;

  /**
   * Counts addReference calls, starting from zero.
   */
  private int refCount = 0;

  public ExchangeItemHolder(String id) {
    this.id = id;
  }

  public ItemUpdate buildRequest() {
    // The mailbox must be set before this call. Its file entry supplies both the update target and
    // the unique-id value.
    SetPropertyUpdate updates = new SetPropertyUpdate(originalItemIdProperty, this.mailbox.getFileEntry().getUniqueId());
    return new ItemUpdate(this.mailbox.getFileEntry(), updates);
  }

  public String getId() { return this.id; }

  public ChatPath getParentFolder() { return this.parentFolder; }

  public void setParentFolder(ChatPath pFolder) { this.parentFolder = pFolder; }

  public ExchangeAttribute getMailbox() {
    return mailbox;
  }

  public void setMailbox(ExchangeAttribute mailbox) {
    this.mailbox = mailbox;
  }

  public boolean hasMailbox() {
      // True only when a mailbox is set and EwsManager finds an item id for that mailbox's item.
      return mailbox != null && EwsManager.getItemId(mailbox.getItem()) != null;
  }

  @Override
  public void addReference() {
    refCount++;
  }

  public ExchangeItem getItem()
  {
    return item;
  }

  public void setItem(ExchangeItem item)
  {
    this.item = item;
  }

  @Override
  public void clear() {
    super.clear();
    item = null;
    mailbox = null;
  }

  @Override
  public boolean equals(Object obj) {
    if(obj instanceof ExchangeItemHolder) {
      return ((ExchangeItemHolder) obj).getEntry().equals(getEntry());
    }
    else {
      return false;
    }
  }
}

/*
 * Turns a supplied list of folder objects into directory rows. load drains an iterator over the
 * list. ExchangeFolderEntry items become rows built from their folder reference and type; any
 * other item becomes a directory row built from its name and path. New instances made for a cursor
 * reuse the same list.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists the given folder entries as directory entries.
 */
public class ExchangeEntryIterator
extends ExchangeAttributeIterator
{
  private final Iterator iterator;

  private ArrayList items;

  public ExchangeEntryIterator(ExchangeOnlineManager manager, ArrayList items) {
    super("", manager, false, false, ExchangeAttribute.class);

    this.items = items;
    // The iterator is created once, so a second load on the same instance inserts nothing.
    iterator = items.iterator();
  }

  protected ExchangeEntryIterator withTable(RowIterator<ExchangeAttribute> cursor) {
    // The cursor argument is not used. The new instance builds its own iterator over items, so its
    // load lists the whole list again.
    return new ExchangeEntryIterator((ExchangeOnlineManager)manager, items);
  }

  @Override
  protected void load() throws CloudException {
    while(iterator.hasNext()) {
      // Every element must be an ExchangeFolderBase, or the cast throws ClassCastException.
      ExchangeFolderBase item = (ExchangeFolderBase)iterator.next();
      if(item instanceof ExchangeFolderEntry) {
        ExchangeFolderEntry entry = (ExchangeFolderEntry)item;

        ExchangeAttribute row = new ExchangeAttribute(entry.getFolderRef(), entry.getType());
        row.setDisplayName(entry.getName());
        row.setName(entry.getName());
        // This replaces the display name set two lines above, so the row's display name ends up as
        // the path.
        row.setDisplayName(entry.getPath());

        table.insert(row);
      }
      else {
        ExchangeAttribute row = new ExchangeAttribute(item.getName(), item.getPath(), item.getType(), FileSystemObjectType.DIRECTORY);
        table.insert(row);
      }
    }
  }

  @Override
  protected FileAttributeIterator createIterator(RowIterator cursor) {
    return withTable(cursor);
  }
}

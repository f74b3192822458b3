package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists the given folder entries as directory entries.
 */
public class ExchangeEntryIterator
extends ExchangeAttributeFactory
{
  private final Iterator iterator;

  private ArrayList items;

  public ExchangeEntryIterator(ExchangeOnlineManager manager, ArrayList items) {
    super("", manager, false, false, ExchangeAttribute.class);

    this.items = items;
    iterator = items.iterator();
  }

  protected ExchangeEntryIterator copy(RowCursor cursor) {
    // The copy takes a fresh iterator over the same list, so it lists every entry again from the
    // start.
    return new ExchangeEntryIterator((ExchangeOnlineManager)getManager(), items);
  }

  @Override
  protected void populate() throws CacheException {
    while(iterator.hasNext()) {
      ExchangeFolderSource item = (ExchangeFolderSource)iterator.next();
      // Folder-backed entries keep their folder reference. Any other source becomes a plain
      // directory row built from its name, path and type.
      if(item instanceof ExchangeFolderEntry) {
        try {
          ExchangeFolderEntry entry = (ExchangeFolderEntry)item;

          ExchangeAttribute row = new ExchangeAttribute(entry.getFolderRef(), entry.getType());
          row.setDisplayName(entry.getName());
          row.setName(entry.getName());
          row.setPath(entry.getPath());

          table.insert(row);
        }
        catch(UnsupportedEncodingException e) {
          // Wrapped so that an encoding failure surfaces as the CacheException that populate()
          // declares.
          throw new CacheException(e.getMessage(), e);
        }
      }
      else {
        ExchangeAttribute row = new ExchangeAttribute(item.getName(), item.getPath(), item.getType(), FileType2.DIRECTORY);
        table.insert(row);
      }
    }
  }

  @Override
  protected AbstractFileIterator wrapDelegate(RowCursor cursor) {
    return copy(cursor);
  }
}

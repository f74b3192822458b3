/*
 * Turns a prepared list of ExchangeItemSource objects into ExchangeAttribute rows for the listing
 * table. load walks the list once. ExchangeNamedItem entries keep their id, category, name and
 * display name. Any other source becomes a directory attribute built from its name, display name
 * and category.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.tmp.RowIterator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public class ExchangeObjectIterator extends ExchangeAttributeIterator
{
  /**
   * Created once from the list in the constructor. load drains it, so a later load on the same
   * object finds nothing left.
   */
  private final Iterator<ExchangeItemSource> iterator;
  
  private ArrayList<ExchangeItemSource> items;

  public ExchangeObjectIterator(ExchangeOnlineManager manager, ArrayList<ExchangeItemSource> items)
  {
    super("", manager, false, false, ExchangeAttribute.class);
    this.items = items;
    this.iterator = items.iterator();
  }

  protected ExchangeObjectIterator withTable(RowIterator<ExchangeAttribute> iterator)
  {
    // The copy gets its own iterator over the shared list, so its load starts again at the first
    // item.
    return new ExchangeObjectIterator((ExchangeOnlineManager)getCloudManager(), this.items);
  }

  @Override
  protected void load() throws CloudException {
    while (this.iterator.hasNext())
    {
      ExchangeItemSource item = (ExchangeItemSource)this.iterator.next();
      ExchangeAttribute attr;
      if ((item instanceof ExchangeNamedItem))
      {
        try
        {
          ExchangeNamedItem namedItem = (ExchangeNamedItem)item;
          attr = new ExchangeAttribute(namedItem.getId(), namedItem.getCategory());
          
          attr.setName(namedItem.getName());
          
          // The plain name doubles as the sort key.
          attr.setSortedName(namedItem.getName());
          attr.setDisplayName(namedItem.getDisplayName());

          table.add(attr);
        }
        catch (UnsupportedEncodingException e) {
          // An encoding failure while building a named item stops the whole load as a
          // CloudException that keeps the original cause.
          throw new CloudException(e.getMessage(), e);
        }
      }
      else
      {
        attr = new ExchangeAttribute(item.getName(), item.getDisplayName(), item.getCategory(), FileSystemObjectType.DIRECTORY);
        table.add(attr);
      }
    }
  }

  @Override
  protected FileAttributeIterator createIterator(RowIterator iterator)
  {
    return withTable(iterator);
  }
}

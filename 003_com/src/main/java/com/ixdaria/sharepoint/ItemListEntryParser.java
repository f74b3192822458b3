/*
 * Turns each XML fragment the extractor reports into a SharePointListItem and appends it to the
 * owning handler's items, using that handler's context and database access.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import com.ixdaria.afc.io.CachedInputStream2;

class ItemListEntryParser
  extends XmlPathExtractor
{
  final ItemListHandler handler;
  
  ItemListEntryParser(ItemListHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  protected void onExtracted(String fragment)
    throws IOException, XMLStreamException
  {
    SharePointListItem item;
    // A readable context gets a CachedInputStream2-backed item that reads the fragment as UTF-8
    // bytes; otherwise the item reads the fragment string directly.
    if (handler.context.isReadable())
    {
      item = new SharePointListItem(new CachedInputStream2(handler.databaseAccess));
      
      item.readStream(handler.context, new ByteArrayInputStream(fragment.getBytes("UTF-8")));
    }
    else
    {
      item = new SharePointListItem();
      item.readString(handler.context, fragment);
    }
    handler.items.add(item);
  }
}

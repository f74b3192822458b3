/*
 * Reads one list item from a whole response stream, building a database-cached item when the
 * context is readable and a plain one otherwise; getItem returns it.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

import com.ixdaria.afc.io.CachedInputStream2;

public class SingleItemHandler extends ContextLoader
{
  private SharePointListItem item;
  private DatabaseAccess databaseAccess;
  
  public SingleItemHandler(SerializationMode mode, DatabaseAccess databaseAccess)
  {
    super(mode);
    this.databaseAccess = databaseAccess;
  }
  
  @Override
  protected void parse(InputStream stream)
    throws IOException, XMLStreamException
  {
    // A null stream leaves item unchanged, so getItem yields null if no stream was ever parsed.
    if (stream != null)
    {
      item = ((context.isReadable()) ? new SharePointListItem(new CachedInputStream2(databaseAccess)) : new SharePointListItem());
      
      item.readStream(context, stream);
    }
  }
  
  public SharePointListItem getItem()
  {
    return item;
  }
}

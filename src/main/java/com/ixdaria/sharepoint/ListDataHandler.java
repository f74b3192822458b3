/*
 * Reads a whole response stream into a fresh ItemResult using the loader's context; a null stream
 * leaves data as it was, which is initially null.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class ListDataHandler extends ContextLoader
{
  private ItemResult data;
  
  public ListDataHandler(SerializationMode mode)
  {
    super(mode);
  }
  
  @Override
  protected void parse(InputStream stream)
    throws IOException, XMLStreamException
  {
    if (stream != null)
    {
      data = new ItemResult();
      data.readStream(context, stream);
    }
  }
  
  public ItemResult getData()
  {
    return data;
  }
}

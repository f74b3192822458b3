/*
 * Gathers list entries by running a ListEntryParser, given this handler, over the entry elements
 * of the stream; getItems returns the handler's own list, which parse never clears.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class ListEntryHandler
  extends ContextLoader
{
  List items = new LinkedList();
  
  public ListEntryHandler(SerializationMode mode)
  {
    super(mode);
  }
  
  @Override
  protected void parse(InputStream stream)
    throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
  {
    new ListEntryParser(this).extract(stream, new String[] { "entry" });
  }
  
  public List getItems()
  {
    return items;
  }
}

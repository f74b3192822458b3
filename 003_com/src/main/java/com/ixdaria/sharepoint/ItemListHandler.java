/*
 * Collects list items from a response stream: parse runs a new ItemListEntryParser over the entry
 * elements, and that parser appends one item per fragment to items, which getItems returns.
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

public class ItemListHandler extends ContextLoader
{
  /**
   * Never cleared, so each further parse call appends to the same list, and getItems hands out
   * this list itself.
   */
  protected List items = new LinkedList();
  protected DatabaseAccess databaseAccess;
  
  public ItemListHandler(SerializationMode mode, DatabaseAccess databaseAccess)
  {
    super(mode);
    this.databaseAccess = databaseAccess;
  }
  
  @Override
  protected void parse(InputStream stream)
    throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
  {
    new ItemListEntryParser(this).extract(stream, new String[] { "entry" });
  }
  
  public List getItems()
  {
    return items;
  }
}

/*
 * Gives the stream to an ETEntryHandler constructed with this loader, which extracts "entry"
 * elements. getItems returns what accumulates.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class ETListLoader extends ContextLoader {
  
  /**
   * Package-visible so code holding the loader can append. getItems exposes this list without
   * copying, and entries from earlier parses stay in it.
   */
  List items = new LinkedList();
  
  public ETListLoader(SerializationMode context) {
    super(context);
  }
  
  @Override
  protected void parse(InputStream inputStream) throws IOException,
      ParserConfigurationException, XMLStreamException, TransformerException,
      SAXException {
    XmlPathExtractor extractor = new ETEntryHandler(this);
    extractor.extract(inputStream, new String[]{"entry"});
  }
  
  public List getItems() {
    return items;
  }
}

/*
 * Parses each extracted XML fragment into a BatchResponse using the handler's context and appends
 * it to the handler's items, so results collect in extraction order.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/**
 * Each entry fragment becomes a BatchResponse appended to the handler's items.
 */
class ListEntryParser
  extends XmlPathExtractor
{
  final ListEntryHandler handler;
  
  ListEntryParser(ListEntryHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  protected void onExtracted(String fragment)
    throws IOException, XMLStreamException
  {
    BatchResponse response = new BatchResponse();
    
    // If reading throws, the add below is skipped and no partial response is stored.
    response.readString(handler.context, fragment);
    handler.items.add(response);
  }
}

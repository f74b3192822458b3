/*
 * Builds a BORecord from each extracted entry fragment, using the owning BOListLoader's context,
 * and appends it to that loader's items.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

class BOEntryHandler extends XmlPathExtractor {
  final BOListLoader owner;
  
  BOEntryHandler(BOListLoader outer) {
    super();
    this.owner = outer;
  }
  
  @Override
  protected void onExtracted(String fragment) throws IOException, XMLStreamException {
    BORecord record = new BORecord();
    // Loading comes before the add, so a throw leaves items unchanged.
    record.loadFragment(owner.context, fragment);
    owner.items.add(record);
  }
  
}

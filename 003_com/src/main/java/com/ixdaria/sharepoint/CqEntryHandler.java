/*
 * Extraction callback for a CqListLoader: each extracted fragment becomes a ListItemProperties,
 * loaded with the loader's serialization mode and appended to the loader's items list.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

class CqEntryHandler extends XmlPathExtractor {
  final CqListLoader owner;
  
  CqEntryHandler(CqListLoader outer) {
    super();
    this.owner = outer;
  }
  
  @Override
  protected void onExtracted(String path) throws IOException, XMLStreamException {
    ListItemProperties record = new ListItemProperties();
    record.loadFragment(owner.context, path);
    owner.items.add(record);
  }
  
}

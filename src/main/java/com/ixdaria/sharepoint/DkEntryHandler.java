/*
 * Builds a DkRecord from each extracted entry string, using the owning DkListLoader's context, and
 * appends it to that loader's items.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

class DkEntryHandler extends XmlPathExtractor {
  final DkListLoader owner;
  
  DkEntryHandler(DkListLoader outer) {
    super();
    this.owner = outer;
  }

  @Override
  protected void onExtracted(String path) throws IOException, XMLStreamException {
    DkRecord record = new DkRecord();
    // Loading comes before the add, so a throw leaves items unchanged.
    record.loadFragment(owner.context, path);
    owner.items.add(record);
  }

}

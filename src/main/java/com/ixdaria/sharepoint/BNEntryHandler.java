/*
 * Builds a BNRecord from each extracted entry string, using the owning BNListLoader's context, and
 * appends it to that loader's items.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

class BNEntryHandler extends XmlPathExtractor {
  final BNListLoader owner;
  
  BNEntryHandler(BNListLoader outer) {
    super();
    this.owner = outer;
  }

  @Override
  protected void onExtracted(String path) throws IOException, XMLStreamException {
    BNRecord record = new BNRecord();
    // Loading comes before the add, so a throw leaves items unchanged.
    record.loadFragment(owner.context, path);
    owner.items.add(record);
  }

}

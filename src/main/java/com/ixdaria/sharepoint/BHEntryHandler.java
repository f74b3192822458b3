/*
 * Builds a BHRecord from each extracted entry string, using the owning BHListLoader's context, and
 * appends it to that loader's items.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

class BHEntryHandler extends XmlPathExtractor {
  final BHListLoader owner;
  
  BHEntryHandler(BHListLoader outer) {
    super();
    this.owner = outer;
  }

  @Override
  protected void onExtracted(String path) throws IOException, XMLStreamException {
    BHRecord record = new BHRecord();
    // Loading comes before the add, so a throw leaves items unchanged.
    record.loadFragment(owner.context, path);
    owner.items.add(record);
  }

}

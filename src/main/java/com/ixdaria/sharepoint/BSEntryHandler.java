/*
 * Builds a BSRecord from each extracted entry string, using the owning BSListLoader's context, and
 * appends it to that loader's items.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

class BSEntryHandler extends XmlPathExtractor {
  final BSListLoader owner;
  
  BSEntryHandler(BSListLoader outer) {
    super();
    this.owner = outer;
  }
  
  @Override
  protected void onExtracted(String path) throws IOException, XMLStreamException {
    BSRecord record = new BSRecord();
    // Loading comes before the add, so a throw leaves items unchanged.
    record.loadFragment(owner.context, path);
    owner.items.add(record);
  }
  
}

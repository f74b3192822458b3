/*
 * Builds a BMRecord from each extracted entry string, using the owning BMListLoader's context, and
 * appends it to that loader's items.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

class BMEntryHandler extends XmlPathExtractor {
  final BMListLoader owner;
  
  BMEntryHandler(BMListLoader outer) {
    super();
    this.owner = outer;
  }

  @Override
  protected void onExtracted(String path) throws IOException, XMLStreamException {
    BMRecord record = new BMRecord();
    // Loading comes before the add, so a throw leaves items unchanged.
    record.loadFragment(owner.context, path);
    owner.items.add(record);
  }

}

/*
 * Builds an AclEntry from each extracted entry string, using the owning ETListLoader's context,
 * and appends it to that loader's items.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

class ETEntryHandler extends XmlPathExtractor {
  final ETListLoader owner;
  
  ETEntryHandler(ETListLoader outer) {
    super();
    this.owner = outer;
  }

  @Override
  protected void onExtracted(String path) throws IOException, XMLStreamException {
    AclEntry record = new AclEntry();
    // Loading comes before the add, so a throw leaves items unchanged.
    record.loadFragment(owner.context, path);
    owner.items.add(record);
  }

}

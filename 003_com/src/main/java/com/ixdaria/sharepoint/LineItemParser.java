/*
 * Extraction callback for a VersionedItemHandler: each fragment becomes a CPRecord tagged with its
 * running index and appended to the owner's items.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

class LineItemParser extends XmlPathExtractor {
  final VersionedItemHandler owner;
  
  // running position of the parsed entries
  private int lineIndex = 0;
  
  LineItemParser(VersionedItemHandler outer) {
    super();
    this.owner = outer;
  }

  @Override
  protected void onExtracted(String path) throws IOException, XMLStreamException {
    CPRecord record = new CPRecord();
    record.loadFragment(owner.context, path);
    
    SerializableRawStringEntity entity = new SerializableRawStringEntity();
    // Post-increment gives the first fragment "0" and the next "1". The counter belongs to this
    // parser instance, so a new parser starts again at 0.
    entity.setText(owner.context, String.valueOf(lineIndex++));
    
    record.addEntity(entity);
    
    owner.items.add(record);
  }

}

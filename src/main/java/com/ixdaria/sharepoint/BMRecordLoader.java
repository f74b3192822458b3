/*
 * Fills a new BMRecord from the stream with the inherited serialization mode. A null stream leaves
 * any earlier record in place, or null if none was loaded.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class BMRecordLoader extends ContextLoader {
  private BMRecord record;
  
  public BMRecordLoader(SerializationMode context) {
    super(context);
  }
  
  @Override
  protected void parse(InputStream inputStream) throws IOException, XMLStreamException {
    if(inputStream != null) {
      record = new BMRecord();
      record.load(context, inputStream);
    }
  }
  
  public BMRecord getRecord() {
    return record;
  }
}

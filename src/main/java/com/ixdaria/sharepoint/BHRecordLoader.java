/*
 * Loads one BHRecord from the stream with the inherited serialization mode. A null stream skips
 * loading, so getRecord returns the previous record or null.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class BHRecordLoader extends ContextLoader {
  private BHRecord record;
  
  public BHRecordLoader(SerializationMode context) {
    super(context);
  }
  
  @Override
  protected void parse(InputStream inputStream) throws IOException, XMLStreamException {
    if(inputStream != null) {
      record = new BHRecord();
      record.load(context, inputStream);
    }
  }
  
  public BHRecord getRecord() {
    return record;
  }
}

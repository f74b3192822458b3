/*
 * Loads a single DkRecord from the stream with the inherited serialization mode. A null stream is
 * ignored, so the previous record, or null, remains.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class DkRecordLoader extends ContextLoader {
  private DkRecord record;
  
  public DkRecordLoader(SerializationMode context) {
    super(context);
  }
  
  @Override
  protected void parse(InputStream inputStream) throws IOException, XMLStreamException {
    if(inputStream != null) {
      record = new DkRecord();
      record.load(context, inputStream);
    }
  }
  
  public DkRecord getRecord() {
    return record;
  }
}

/*
 * Loads a BatchResponse from the stream with the inherited serialization mode. A null stream
 * leaves the stored response as it was, null if nothing was loaded.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class CbRecordLoader extends ContextLoader {
  private BatchResponse record;
  
  public CbRecordLoader(SerializationMode context) {
    super(context);
  }
  
  @Override
  protected void parse(InputStream inputStream) throws IOException, XMLStreamException {
    if(inputStream != null) {
      record = new BatchResponse();
      record.load(context, inputStream);
    }
  }
  
  public BatchResponse getRecord() {
    return record;
  }
}

/*
 * Loads one AclEntry from the stream with the inherited serialization mode. The caller's strict
 * flag goes straight to ContextLoader. A null stream skips the load and keeps the earlier entry or
 * null.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class ETRecordLoader extends ContextLoader {
  private AclEntry record;
  
  public ETRecordLoader(boolean strict, SerializationMode context) {
    super(strict, context);
  }
  
  @Override
  protected void parse(InputStream inputStream) throws IOException, XMLStreamException {
    if(inputStream != null) {
      record = new AclEntry();
      record.load(context, inputStream);
    }
  }
  
  public AclEntry getRecord() {
    return record;
  }
}

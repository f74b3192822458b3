/*
 * Loads a UserInfo2 from the stream with the inherited serialization mode. A null stream skips the
 * load, so the earlier record, or null, is still returned.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class FaRecordLoader extends ContextLoader {
  private UserInfo2 record;
  
  public FaRecordLoader(SerializationMode context) {
    super(context);
  }
  
  @Override
  protected void parse(InputStream inputStream) throws IOException, XMLStreamException {
    if(inputStream != null) {
      record = new UserInfo2();
      record.load(context, inputStream);
    }
  }
  
  public UserInfo2 getRecord() {
    return record;
  }
}

/*
 * Loads one BNRecord from the stream with the inherited serialization mode. Unlike most sibling
 * loaders, it passes the caller's strict flag up to ContextLoader. A null stream skips loading and
 * keeps the earlier record.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class BNRecordLoader extends ContextLoader {
  private BNRecord record;
  
  public BNRecordLoader(boolean strict, SerializationMode context) {
    super(strict, context);
  }
  
  @Override
  protected void parse(InputStream inputStream) throws IOException, XMLStreamException {
    if(inputStream != null) {
      record = new BNRecord();
      record.load(context, inputStream);
    }
  }
  
  public BNRecord getRecord() {
    return record;
  }
}

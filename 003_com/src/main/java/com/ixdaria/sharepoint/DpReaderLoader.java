/*
 * Wraps the stream in a new DpReader that getReader hands out. A null stream sets the reader to
 * null and drops any earlier reader.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLStreamException;

public class DpReaderLoader extends StreamParser {
  private DpReader reader;
  
  @Override
  protected void parse(InputStream inputStream) throws UnsupportedEncodingException, XMLStreamException {
    reader = inputStream != null ? new DpReader(inputStream) : null;
  }
  
  public DpReader getReader() {
    return reader;
  }
}

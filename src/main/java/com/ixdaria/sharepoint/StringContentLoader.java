/*
 * Reads the stream into a String with XmlEscaper2.readText. A null stream sets the content to null
 * and replaces any earlier text.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

public class StringContentLoader extends StreamParser {
  private String content;
  
  @Override
  protected void parse(InputStream inputStream) {
    content = inputStream != null ? XmlEscaper2.readText(inputStream) : null;
  }
  
  public String getContent() {
    return content;
  }
}

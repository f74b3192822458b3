/*
 * Mail restore option choosing PST or EML output; it is PST until setFormat is called.
 */
package com.ixdaria.sharepoint;

public class FormatOption extends MailRestoreOption{

  private OutputFormat format = OutputFormat.PST;

  public void setFormat(OutputFormat format) {
    this.format = format;
  }

  public OutputFormat getFormat() {
    return format;
  }
  
  @Override
  public String toString(){
    // Throws NullPointerException after setFormat(null).
    return "format=" + format.name();
  }
}

/*
 * Carries an XML string. The package-private constructor sets it; the public one leaves it null.
 */
package com.ixdaria.sharepoint;

public class XmlContent extends ProviderBase {
  private String content;

  public XmlContent(){
  }

  XmlContent(String content){
    this.content = content;
  }

  public String getContent(){
    return this.content;
  }

}

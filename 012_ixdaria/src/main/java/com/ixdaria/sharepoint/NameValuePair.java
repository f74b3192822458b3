/*
 * Holds a name and value pair, read through getters; both start null.
 */
package com.ixdaria.sharepoint;

public class NameValuePair extends ProviderBase {
  private String name;
  private String value;

  public NameValuePair(){
  }

  public String getName(){
    return this.name;
  }

  public String getValue(){
    return this.value;
  }

}

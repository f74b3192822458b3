package com.ixdaria.sharepoint;

public enum ApiVersion
{
  /**
   * Each value string is the text form the constant stands for.
   */
  V3("v3"),  NONE("None"),  UNKNOWN("Unknown");
  
  final String value;
  
  private ApiVersion(String value)
  {
    this.value = value;
  }
}

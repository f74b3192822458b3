package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ApiVersionRef
  implements Serializable
{
  private ApiVersion version;
  private String customValue;
  
  private ApiVersionRef(ApiVersion version)
  {
    this(version, null);
  }
  
  private ApiVersionRef(ApiVersion version, String customValue)
  {
    this.version = version;
    this.customValue = customValue;
  }
  
  /**
   * A custom value wins over the enum's value, which keeps unrecognised strings intact.
   */
  public String getValue()
  {
    String str = null;
    if (this.customValue != null)
    {
      str = this.customValue;
    }
    else
    {
      str = this.version.value;
    }
    return str;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    boolean bool = false;
    if ((obj instanceof ApiVersionRef))
    {
      ApiVersionRef other = (ApiVersionRef)obj;
      bool = getValue().equals(other.getValue());
    }
    return bool;
  }
  
  /**
   * True only for the same constant whose value has no custom override.
   */
  public boolean matches(ApiVersion apiVersion)
  {
    boolean bool = false;
    if (this.version.ordinal() == apiVersion.ordinal()) {
      bool = getValue().equals(apiVersion.value);
    }
    return bool;
  }
  
  public static ApiVersionRef of(ApiVersion version)
  {
    return new ApiVersionRef(version);
  }
}

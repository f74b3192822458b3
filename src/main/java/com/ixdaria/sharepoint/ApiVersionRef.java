package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ApiVersionRef
  implements Serializable
{
  private ApiVersion version;
  private String customValue;
  
  private ApiVersionRef(ApiVersion paramApiVersion)
  {
    this(paramApiVersion, null);
  }
  
  private ApiVersionRef(ApiVersion paramApiVersion, String paramString)
  {
    this.version = paramApiVersion;
    this.customValue = paramString;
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
  public boolean equals(Object paramObject)
  {
    boolean bool = false;
    if ((paramObject instanceof ApiVersionRef))
    {
      ApiVersionRef localApiVersionRef = (ApiVersionRef)paramObject;
      bool = getValue().equals(localApiVersionRef.getValue());
    }
    return bool;
  }
  
  /**
   * True only for the same constant whose value has no custom override.
   */
  public boolean matches(ApiVersion paramApiVersion)
  {
    boolean bool = false;
    if (this.version.ordinal() == paramApiVersion.ordinal()) {
      bool = getValue().equals(paramApiVersion.value);
    }
    return bool;
  }
  
  public static ApiVersionRef of(ApiVersion paramApiVersion)
  {
    return new ApiVersionRef(paramApiVersion);
  }
}

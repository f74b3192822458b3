package com.ixdaria.sharepoint;

import java.util.Map;

public class ServiceFaultException
  extends Exception
{
  /**
   * This field may be null, since nothing shown sets it.
   */
  Map details;
  
  public Map getDetails()
  {
    return this.details;
  }
}

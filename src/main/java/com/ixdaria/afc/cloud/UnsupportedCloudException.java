package com.ixdaria.afc.cloud;

/**
 * No cloud manager is made for this kind of access info.
 */
public class UnsupportedCloudException extends RuntimeException
{
   public UnsupportedCloudException(IAccessInfo ai)
   {
      super("Unsupported cloud storage: " + (ai == null ? "null" : ai.getClass().getName()));
   }
}

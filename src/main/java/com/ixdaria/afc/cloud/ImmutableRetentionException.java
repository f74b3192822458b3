package com.ixdaria.afc.cloud;

/**
 * An existing entry may not be overwritten or deleted because the destination keeps its files
 * immutable (delete is disabled), or a write test on such a destination could not be cleaned up.
 */
public class ImmutableRetentionException extends CloudException
{
   public ImmutableRetentionException(String sTag, String sParentDir, String sName)
   {
      super(sTag + " '" + (sParentDir == null || sParentDir.isEmpty() ? sName : sParentDir + "/" + sName) + "' exists and cannot be overwritten or deleted: delete is disabled on this destination");
   }

   public ImmutableRetentionException(String message, Throwable cause)
   {
      super(message, cause);
   }
}

package com.ixdaria.afc.cloud;

/**
 * A mirror or upload of a directory or file ended with a failed transfer; the cause is the first
 * error the transfer tasks recorded.
 */
public class UploadFailedException extends CloudException
{
   public UploadFailedException(String message, Throwable cause)
   {
      super(message, cause);
   }
}

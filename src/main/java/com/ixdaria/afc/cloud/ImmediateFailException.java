package com.ixdaria.afc.cloud;

/**
 * A cloud failure that is not retried: CloudStorage lists it among the exceptions that fail an
 * operation at once.
 */
public class ImmediateFailException extends CloudException
{
   public ImmediateFailException(String message)
   {
      super(message);
   }
}

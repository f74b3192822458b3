/*
 * Has the same two constructors as BundledException; the no-argument one reads its message from
 * the inherited shared bundle.
 */
package com.ixdaria.autoupdate;

public class DefaultBundledException extends BundledException
{
   public DefaultBundledException()
   { 
      this(bundle.getMessage(MessageBundle.message));
   }

   public DefaultBundledException(String msg)
   {
      super(msg);
   }
}

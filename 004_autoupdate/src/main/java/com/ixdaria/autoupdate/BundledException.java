package com.ixdaria.autoupdate;

// Runtime exception whose default message is looked up through a shared message bundle.

public class BundledException extends RuntimeException
{
   static final MessageBundle bundle = new MessageBundle();
      
   public BundledException()
   { 
      // The no-arg form resolves its default text through the shared bundle.
      this(bundle.getMessage(MessageBundle.message));
   }

   public BundledException(String msg)
   {
      super(msg);
   }
}

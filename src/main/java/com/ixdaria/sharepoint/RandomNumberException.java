package com.ixdaria.sharepoint;

/**
 * An exception class for connection
 * verification
 *
 */
public class RandomNumberException extends Exception {
   /**
    * Constructs a {@link RandomNumberException}
    * with the default message
    */
   public RandomNumberException() {
      // Default text for callers with no detail. checkRandomNumber always passes its own message
      // instead.
      this("[InvaludRequestExpt.RandomNumberExpt] Invalid request !");
   }

   /**
    * Constructs a {@link RandomNumberException}
    * with given message
    *
    * @param msg the detail message
    */
   public RandomNumberException(String msg) {
      super(msg);
   }
}

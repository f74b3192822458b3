package com.ixdaria.sharepoint;

/**
 * An exception class for connection
 * verification
 *
 */
public class ConnectRequestException extends Exception {
   /**
    * Constructs a {@link ConnectRequestException}
    * with the default message
    */
   public ConnectRequestException() {
      // Default text for callers with no detail. checkTimestampNotExpired always passes its own
      // message instead.
      this("[InvaludRequestExpt.ConnectExpt] Invalid request !");
   }

   /**
    * Constructs a {@link ConnectRequestException}
    * with given message
    *
    * @param msg the detail message
    */
   public ConnectRequestException(String msg) {
      super(msg);
   }
}

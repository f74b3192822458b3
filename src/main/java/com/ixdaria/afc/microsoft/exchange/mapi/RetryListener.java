package com.ixdaria.afc.microsoft.exchange.mapi;

/**
 * Callbacks that RetryController uses between attempts.
 */
public interface RetryListener {
  /**
   * Indicates a retry should be cancelled.
   * @return true if a retry is cancelled
   */
  public boolean isCancelled();

  /**
   * Reports a retry occurs.
   * 
   * @param reason - the reason in string text
   */
  public void reportRetry(String reason);
  
  /**
   * Reports an error occurs.
   * 
   * @param e - the error message
   */
  public void reportError( String e );
}

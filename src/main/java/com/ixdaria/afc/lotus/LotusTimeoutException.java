package com.ixdaria.afc.lotus;

/**
 * This exception signals a Lotus timeout.
 *
 */
public class LotusTimeoutException extends LotusException
{
  public LotusTimeoutException()
  {
    // Takes its message from the shared resource under TIMEOUT_KEY.
    this(
      MESSAGES.getMessage(LotusMessages.TIMEOUT_KEY)
    );
    
  } // End of LotusTimeoutException constructor.

  public LotusTimeoutException(String s)
  {
    super(s);
    
  } // End of LotusTimeoutException constructor.

} // End of LotusTimeoutException class.

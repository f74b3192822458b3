package com.ixdaria.afc.lotus;

/**
 * Signals a Lotus Notes exception indicating an entity could not be found.
 *
 */
public class LotusNotFoundException extends LotusException
{
  public LotusNotFoundException()
  {
    // Takes its message from the shared resource under NOT_FOUND_KEY.
    this(
      MESSAGES.getMessage(LotusMessages.NOT_FOUND_KEY)
    );

  } // End of LotusNotFoundException constructor.

  public LotusNotFoundException(String s)
  {
    super(s);

  } // End of LotusNotFoundException constructor.

} // End of LotusNotFoundException class.

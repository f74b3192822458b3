package com.ixdaria.afc.lotus;

/**
 * This exception signals an error relating to Lotus Notes.
 *
 */
public class LotusException extends Exception
{
  /**
   * Shared message resource for Lotus exceptions.
   */
  static final LotusMessages MESSAGES = new LotusMessages();
  
  /**
   * Instantiates this class.
   */
  public LotusException()
  {
    // Fixed fallback text used when no message is given.
    super("Unspecified Lotus exception");
    
  } // End of LotusException constructor.

  /**
   * Instantiates this class with the given message.
   */
  public LotusException(String s)
  {
    super(s);
    
  } // End of LotusException constructor.

} // End of LotusException class.

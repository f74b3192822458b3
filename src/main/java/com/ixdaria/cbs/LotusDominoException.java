package com.ixdaria.cbs;

/**
 * Represents exceptional conditions caused by Lotus Domino.
 *
 */
public class LotusDominoException
extends LotusException {

  /**
   * Creates a default instance of <code>LotusDominoException</code>. The detail
   * message used for this exception will be the general Lotus Domino error
   * message.
   */
  public LotusDominoException() {
    // The default text is looked up in the shared messages under dominoErrorKey each time an
    // instance is created.
    this(messages.getMessage(LotusMessages.dominoErrorKey));
  }
  
  /**
   * Creates a new <code>LotusDominoException</code> using the specified detail
   * message.
   * 
   * @param message the detail message
   */
  public LotusDominoException(String message) {
    super(message);
  }
  
}

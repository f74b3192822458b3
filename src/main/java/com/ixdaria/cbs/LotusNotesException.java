package com.ixdaria.cbs;

/**
 * Represents exceptional conditions caused by Lotus Notes.
 *
 */
public class LotusNotesException
extends LotusException {

  /**
   * Creates a default instance of <code>LotusNotesException</code>. The detail
   * message used for this exception will be the general Lotus Notes error
   * message.
   */
  public LotusNotesException() {
    // The default text is looked up in the shared messages under notesErrorKey each time an
    // instance is created.
    this(messages.getMessage(LotusMessages.notesErrorKey));
  }
  
  /**
   * Creates a new <code>LotusNotesException</code> using the specified detail
   * message.
   * 
   * @param message the detail message
   */
  public LotusNotesException(String message) {
    super(message);
  }
  
}

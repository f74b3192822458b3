package com.ixdaria.sharepoint;

/**
 * Stream parser that carries the serialization mode used to build its records.
 */
abstract class ContextLoader extends StreamParser {
  protected SerializationMode context;

  /**
   * Defaults to strict parsing when no flag is given.
   */
  public ContextLoader(SerializationMode context) {
    this(true, context);
  }
  
  public ContextLoader(boolean strict, SerializationMode context) {
    super(strict);
    this.context = context;
  }
}

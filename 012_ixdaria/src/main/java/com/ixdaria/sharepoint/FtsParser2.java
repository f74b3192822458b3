package com.ixdaria.sharepoint;

import java.io.InputStream;

/**
 * Parser that offers the streaming buffer factory as its context and the shared default format as
 * its default context.
 */
public class FtsParser2 extends FtsParser
{
  DefaultPstContext format = Formats.DEFAULT_CONTEXT;
  private FtsContext bufferFactory = new FtsBufferFactory( this );

  public FtsParser2( InputStream input )
  {
    super( input );
  }

  @Override
  protected FtsContext getContext()
  {
    return this.bufferFactory;
  }

  @Override
  protected FtsContext getDefaultContext()
  {
    return this.format;
  }
}

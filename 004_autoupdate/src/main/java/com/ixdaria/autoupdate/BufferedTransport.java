/*
 * Wraps a Transport with a byte buffer whose size comes from the config, starting at position
 * zero; with no transport given it wraps a new DefaultTransport.
 */
package com.ixdaria.autoupdate;

public class BufferedTransport extends BaseTransport
{
   Transport transport;
   
   public BufferedTransport(TransportConfig config, Transport transport)
   {
   	this.config = config;
   	this.transport = transport;
      buffer = new byte[config.getBufferSize()];
      position = 0;
   }
   
   public BufferedTransport(TransportConfig config)
   {
   	this(config, new DefaultTransport());
   }
}

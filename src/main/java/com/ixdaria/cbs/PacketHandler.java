/*
 * Callback that receives the bytes of one packet per call.
 */
package com.ixdaria.cbs;

public interface PacketHandler
{
  public void handlePacket(byte [] packet);
}

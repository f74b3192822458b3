package com.ixdaria.cbs;

/** The listener for an arriving UDP packet */
public interface PacketListener
{
	/** Called with the data of a received packet
	 * 
	 * @param oBytes The packet data */
	public void onPacket(byte[] oBytes);
}

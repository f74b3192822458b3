/*
 * Status values a packet can take: RECEIVED, SENT, ACK or UNUSED.
 */
package com.ixdaria.sharepoint;

public enum PacketStatus
{
	RECEIVED, SENT, ACK, UNUSED;

	private PacketStatus()
	{
	}
}

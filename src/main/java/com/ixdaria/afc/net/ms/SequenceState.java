package com.ixdaria.afc.net.ms;

/**
 * State of one window slot of a Request: free, frame sent, response received but not yet handled.
 */
public enum SequenceState
{
	UNUSED, SENT, ACK
}

/*
 * Marker type whose shared NO_OP instance adds no behaviour of its own.
 */
package com.ixdaria.afc.net.ws;

public interface NoOpCallback {
	public static final NoOpCallback NO_OP = new NoOpCallback() {};
}

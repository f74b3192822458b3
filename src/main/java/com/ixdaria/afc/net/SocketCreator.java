package com.ixdaria.afc.net;

import java.security.PublicKey;

/** Key sets the server's connections verify their peers against. */
public class SocketCreator
{
	/**
	 * The public keys a licence server's answer is verified against: none ships with this build, so
	 * no licence server answer verifies (the licence update fails closed).
	 */
	public static final PublicKey[] LICENSE_PUBLIC_KEYS = new PublicKey[0];
}

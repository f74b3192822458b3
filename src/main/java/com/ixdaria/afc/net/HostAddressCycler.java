/*
 * Resolves a host once and steps through all its addresses round robin, from a random start.
 * startIndex marks where the current pass began and is -1 when no pass is in progress.
 */
package com.ixdaria.afc.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;

public class HostAddressCycler {
	private static SecureRandom random = new SecureRandom();
	private String host = null;
	private InetAddress[] addresses = null;
	private int currentIndex = -1, startIndex = -1;

	public HostAddressCycler(String host) throws UnknownHostException {
		this.host = host;
		this.addresses = InetAddress.getAllByName(host);
		// With 3 addresses, a draw of -7 gives -7 % 3 = -1, and Math.abs makes that index 1.
		this.currentIndex = Math.abs(random.nextInt() % addresses.length);
		this.startIndex = -1;
	}

	public String getHost() {
		return this.host;
	}

	/**
	 * Passing false clears startIndex, so the next nextAddress begins a new pass.
	 */
	public String getCurrentAddress(boolean reset) {
		if (!reset) {
			this.startIndex = -1;
		}
		return this.addresses[this.currentIndex].getHostAddress();
	}

	public void reset() {
		this.startIndex = -1;
	}

	/**
	 * With 3 addresses starting at index 1, calls return indexes 2, 0 and 1, then null; with a
	 * single address the first call returns null.
	 */
	public String nextAddress() {
		if (this.addresses.length == 1)
			return null;
		if (this.startIndex == -1) {
			this.startIndex = this.currentIndex;
		} else if (this.startIndex == this.currentIndex) {
			return null;
		}
		this.currentIndex = (this.currentIndex + 1) % this.addresses.length;
		return this.addresses[this.currentIndex].getHostAddress();
	}

	public int getAddressCount() {
		return this.addresses.length;
	}
}

/*
 * Holds no state and does nothing beyond its public no-argument constructor.
 */
package com.ixdaria.sharepoint;

public class ReservedSlotThree {
	public ReservedSlotThree() {
	}
}

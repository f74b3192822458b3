/*
 * Holds no state; its package-private constructor allows creation only within this package.
 */
package com.ixdaria.sharepoint;

class ReservedSlotTwo {
	
	ReservedSlotTwo() {
	}
}

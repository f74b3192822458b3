/*
 * Mutable pair of int offsets, start and end, zero by default.
 */
package com.ixdaria.obx.rpt;

class TokenSpan {
	int start = 0;
	int end = 0;
	public TokenSpan(int start, int end) {
		this.start = start;
		this.end = end;
	}
}

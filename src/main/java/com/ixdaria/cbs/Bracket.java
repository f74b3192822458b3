/*
 * Package-private pair of start and end integers, both zero unless given.
 */
package com.ixdaria.cbs;

class Bracket {
	int start = 0;
	int end = 0;

	public Bracket(int start, int end) {
		this.start = start;
		this.end = end;
	}
}

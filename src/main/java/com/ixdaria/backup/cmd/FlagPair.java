/*
 * Holds two booleans that are fixed at construction; the no-argument constructor sets both to
 * true.
 */
package com.ixdaria.backup.cmd;

public class FlagPair {
	//////////////////////////////////////////////////////////////////////

	final boolean flagOne;
	final boolean flagTwo;

//////////////////////////////////////////////////////////////////////
// Constructors

	public FlagPair() {
		this(true, true);
	}

	public FlagPair(boolean flagOne, boolean flagTwo) {
		this.flagOne = flagOne;
		this.flagTwo = flagTwo;
	}

//////////////////////////////////////////////////////////////////////

}

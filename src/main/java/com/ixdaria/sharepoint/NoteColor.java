package com.ixdaria.sharepoint;

/**
 * Specifies the color of a sticky note.
 */

public enum NoteColor {

	/**
	 * Blue.
	 */
	BLUE,

	/**
	 * Green.
	 */
	GREEN,

	/**
	 * Pink.
	 */
	PINK,

	/**
	 * Yellow.
	 */
	YELLOW,

	/**
	 * White.
	 */
	WHITE,

	/**
	 * Internal use.
	 */
	NONE;

}

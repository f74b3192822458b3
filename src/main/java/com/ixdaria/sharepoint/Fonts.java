/*
 * Shared font constants at fixed sizes, each derived from one of two 12-point base fonts so that
 * it keeps the base family.
 */
package com.ixdaria.sharepoint;

import java.awt.Font;

public class Fonts {

	public static final Font DIALOG_PLAIN = new Font( "Dialog", Font.PLAIN, 12 );
	public static final Font SANS_SERIF_PLAIN = new Font( "SansSerif", Font.PLAIN, 12 );
	/**
	 * deriveFont with an int style keeps size 12. The float overload changes only the size, so the
	 * derived bold fonts stay bold.
	 */
	public static final Font SANS_SERIF_BOLD = SANS_SERIF_PLAIN.deriveFont( Font.BOLD );
	
	public static final Font DIALOG_10 = DIALOG_PLAIN.deriveFont( 10f );
	/**
	 * Same object as DIALOG_PLAIN, not a copy.
	 */
	public static final Font DIALOG_DEFAULT = DIALOG_PLAIN;
	public static final Font DIALOG_14 = DIALOG_PLAIN.deriveFont( 14f );
	public static final Font SANS_SERIF_BOLD_14 = SANS_SERIF_BOLD.deriveFont( 14f );
	public static final Font DIALOG_18 = DIALOG_PLAIN.deriveFont( 18f );
	public static final Font SANS_SERIF_BOLD_18 = SANS_SERIF_BOLD.deriveFont( 18f );
	public static final Font DIALOG_20 = DIALOG_PLAIN.deriveFont( 20f );
	public static final Font SANS_SERIF_BOLD_20 = SANS_SERIF_BOLD.deriveFont( 20f );
	public static final Font SANS_SERIF_24 = SANS_SERIF_PLAIN.deriveFont( 24f );
	public static final Font SANS_SERIF_48 = SANS_SERIF_PLAIN.deriveFont( 48f );
}

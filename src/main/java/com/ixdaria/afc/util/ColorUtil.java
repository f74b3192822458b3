package com.ixdaria.afc.util;

import java.awt.Color;

/**
 * Colors of the Swing screens: from and to the hex text of the style settings ("177DC5",
 * "#177DC5", "0x177DC5"), and lighter or darker versions of a color.
 *
 * Callers name the hex parsing in several ways (fromHex, parseColor, getColor, toColor, ...);
 * it has one body and the other names are one-line aliases.
 */
public class ColorUtil {

	/**
	 * The color of a hex text of 6 digits (RRGGBB) or 8 digits (AARRGGBB), with or without a
	 * leading "#" or "0x". Text that is no color gives black.
	 */
	public static Color fromHex(String sHex) {
		if (sHex == null)
			return Color.BLACK;
		String s = sHex.trim();
		if (s.startsWith("#"))
			s = s.substring(1);
		else if (s.startsWith("0x") || s.startsWith("0X"))
			s = s.substring(2);
		try {
			long lValue = Long.parseLong(s, 16);
			if (s.length() > 6)
				return new Color((int) lValue, true);
			return new Color((int) lValue);
		} catch (NumberFormatException e) {
			return Color.BLACK;
		}
	}

	public static Color parseColor(String sHex) { return fromHex(sHex); }
	public static Color getColor(String sHex) { return fromHex(sHex); }
	public static Color toColor(String sHex) { return fromHex(sHex); }
	public static Color parseHex(String sHex) { return fromHex(sHex); }
	public static Color parseHexColor(String sHex) { return fromHex(sHex); }

	/** The hex text RRGGBB of a color, upper case, without "#". */
	public static String toHex(Color color) {
		return String.format("%06X", color.getRGB() & 0xFFFFFF);
	}

	public static String toHexString(Color color) { return toHex(color); }

	/**
	 * The color made fainter: its alpha multiplied by fFactor (0 to 1), so that over the
	 * background it shows lighter, as disabled and hovered texts do.
	 */
	public static Color deriveColor(Color color, float fFactor) {
		int iAlpha = Math.round(color.getAlpha() * Math.max(0f, Math.min(1f, fFactor)));
		return new Color(color.getRed(), color.getGreen(), color.getBlue(), iAlpha);
	}

	public static Color adjust(Color color, float fFactor) { return deriveColor(color, fFactor); }
	public static Color derive(Color color, float fFactor) { return deriveColor(color, fFactor); }

	/** The color made darker: red, green and blue multiplied by fFactor (0 to 1). */
	public static Color darken(Color color, float fFactor) {
		float f = Math.max(0f, Math.min(1f, fFactor));
		return new Color(Math.round(color.getRed() * f), Math.round(color.getGreen() * f), Math.round(color.getBlue() * f), color.getAlpha());
	}
}

/*
 * Holds a regular expression matching exactly 32 word characters.
 */
package com.ixdaria.afc.shop;

public interface ShpConstant
{
	public static final String TOKEN_PATTERN = "\\w{" + Integer.toString(32) + "}";
}

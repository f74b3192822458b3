/*
 * Lists the gender choices FEMALE and MALE, plus a NONE constant.
 */
package com.ixdaria.sharepoint;

public enum Gender
{
	FEMALE,
	MALE,
	NONE;
}

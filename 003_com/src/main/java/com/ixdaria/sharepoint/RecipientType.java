/*
 * Recipient kinds, from mailbox through one-off, plus a NONE constant.
 */
package com.ixdaria.sharepoint;

public enum RecipientType
{
	MAILBOX,
	PUBLIC_DISTRIBUTION_LIST,
	PRIVATE_DISTRIBUTION_LIST,
	CONTACT,
	PUBLIC_FOLDER,
	ONE_OFF,
	NONE;
}

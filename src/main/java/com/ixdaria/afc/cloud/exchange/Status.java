/*
 * Outcome states an ExchangeItem records with its status message and notify flag.
 */
package com.ixdaria.afc.cloud.exchange;

enum Status
{
	ERROR,
	WARNING,
	RETRY,
	SKIP,
	/**
	 * Only set by ExchangeItem.resetStatus; a new item's status stays null until set.
	 */
	NONE;
}

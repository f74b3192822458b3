/*
 * An unspecified Exchange exception that also carries a string value, read through getValue.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class ExchangeExceptionWithValue extends UnspecifiedExchangeException {
	private String value;

	public String getValue() {
		return value;
	}
}

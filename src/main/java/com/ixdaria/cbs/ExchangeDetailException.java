/*
 * Exchange exception that also exposes a detail string through getDetail.
 */
package com.ixdaria.cbs;

public class ExchangeDetailException extends ExchangeException2
{
	private String detail;

	public String getDetail()
	{
		return detail;
	}
}

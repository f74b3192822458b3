/*
 * Stand-in for the shop's "payment still being processed" answer (not rebuilt; in no file).
 *
 * Thrown by the in-app buy wizard when a card payment is not settled yet: the licence key is
 * not updated until it is. Nothing is paid or licensed through it.
 */
package com.ixdaria.cloudbacko;

public class PaymentPendingException extends BuyManagerException2
{
	public PaymentPendingException(String message)
	{
		super(message);
	}
}

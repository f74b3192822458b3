/*
 * Stand-in for the shop's "payment failed" answer (not rebuilt; in no file).
 *
 * The shop answers a payment it could not take with it (JMainPanel.isSmsReachable counts that
 * answer as "the shop was reached"). This build has no shop: nothing is paid or licensed
 * through it.
 */
package com.ixdaria.cloudbacko;

public class PaymentErrorException extends BuyManagerException2
{
	public PaymentErrorException(String message)
	{
		super(message);
	}
}

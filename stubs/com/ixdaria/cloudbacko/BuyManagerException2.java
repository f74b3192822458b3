/*
 * Stand-in for the shop's refusal of a request (not rebuilt; in no file).
 *
 * Thrown with the shop's message when it refuses a purchase step (payment, coupon, catalogue).
 * This build has no shop: every purchase request is refused with it.
 */
package com.ixdaria.cloudbacko;

public class BuyManagerException2 extends BuyManagerException
{
	public BuyManagerException2(String message)
	{
		super(message);
	}
}

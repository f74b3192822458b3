/*
 * Stand-in for the shop's refusal of a coupon code (not rebuilt; in no file).
 *
 * Thrown by the in-app module selection when the coupon code entered is not valid.
 */
package com.ixdaria.cloudbacko;

public class InvalidCouponException extends BuyManagerException2
{
	public InvalidCouponException(String message)
	{
		super(message);
	}
}

/*
 * Stand-in for the in-app buy order's coupon line (not rebuilt; in no file): a plain holder of
 * what the shop answered for a coupon; it checks and grants nothing.
 */
package com.ixdaria.cloudbacko.ui.buy;

/**
 * The coupon line of an in-app order: the coupon code it was given for, the shop's note shown as
 * the footer title of the module list, and the discount shown as the footer amount (written from
 * its callers, JBuyInappSelectModulePanel and JBuyInappSelectModuleList; in no file).
 */
public class CouponNote
{
	/** The coupon code the note was given for. */
	public final String code;

	/** The shop's coupon note text (footer title). */
	public final String title;

	/** The total discount text (footer amount). */
	public final String discount;

	public CouponNote(String code, String title, String discount)
	{
		this.code = code;
		this.title = title;
		this.discount = discount;
	}
}

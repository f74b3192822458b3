/*
 * Gives the shared response parsing a typed entry point; the typed method casts the first key
 * read, so a null result passes through.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.shop.AbstractShopRespParser;
import com.ixdaria.afc.shop.bean.ResponseCouponStatus;

import java.io.InputStream;

public class ResponseCouponStatusParser extends AbstractShopRespParser
{
	public final ResponseCouponStatus parseCouponStatus(InputStream in, byte[] key)
	{
		return (ResponseCouponStatus)super.parse(in, key);
	}

	@Override
	public final Key parse(InputStream in, byte[] key)
	{
		return parseCouponStatus(in, key);
	}
}

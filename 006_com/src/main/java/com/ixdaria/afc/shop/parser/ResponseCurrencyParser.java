/*
 * Wraps the base parse with a cast to one bean type, and reroutes the overridden parse through
 * that typed method.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.shop.AbstractShopRespParser;
import com.ixdaria.afc.shop.bean.ResponseCurrency;

import java.io.InputStream;

public class ResponseCurrencyParser extends AbstractShopRespParser
{
	public final ResponseCurrency parseCurrency(InputStream in, byte[] key)
	{
		return (ResponseCurrency)super.parse(in, key);
	}

	@Override
	public final Key parse(InputStream in, byte[] key)
	{
		return parseCurrency(in, key);
	}	
}

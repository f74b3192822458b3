/*
 * Exposes the shared response parsing under one bean type.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.shop.AbstractShopRespParser;
import com.ixdaria.afc.shop.bean.ResponsePaymentMethod;

import java.io.InputStream;

public class ResponsePaymentMethodParser extends AbstractShopRespParser
{	
	public final ResponsePaymentMethod parsePaymentMethod(InputStream in, byte[] key)
	{
		// Calling super avoids looping through the override below; a null result passes the cast
		// unchanged.
		return (ResponsePaymentMethod)super.parse(in, key);
	}
	
	@Override
	public final Key parse(InputStream in, byte[] key)
	{
		return parsePaymentMethod(in, key);
	}	
}

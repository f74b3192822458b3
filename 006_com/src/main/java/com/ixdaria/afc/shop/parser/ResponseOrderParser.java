/*
 * Casts the first key from the shared response parsing to one bean type, and routes the overridden
 * parse through that cast.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.shop.AbstractShopRespParser;
import com.ixdaria.afc.shop.bean.ResponseOrder;

import java.io.InputStream;

public class ResponseOrderParser extends AbstractShopRespParser
{	
	public final ResponseOrder parseOrder(InputStream in, byte[] key)
	{
		return (ResponseOrder)super.parse(in, key);
	}
	
	@Override
	public final Key parse(InputStream in, byte[] key)
	{
		return parseOrder(in, key);
	}
}

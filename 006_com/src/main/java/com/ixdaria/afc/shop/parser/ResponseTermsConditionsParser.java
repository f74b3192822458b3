/*
 * Exposes the shared response parsing under one bean type.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.shop.AbstractShopRespParser;
import com.ixdaria.afc.shop.bean.ResponseTermsConditions;

import java.io.InputStream;

public class ResponseTermsConditionsParser extends AbstractShopRespParser
{
	public final ResponseTermsConditions parseTermsConditions(InputStream in, byte[] key)
	{
		// This must call super, since parse here is overridden to delegate back to this method.
		return (ResponseTermsConditions)super.parse(in, key);
	}
	
	@Override
	public final Key parse(InputStream in, byte[] key)
	{
		return parseTermsConditions(in, key);
	}	
}

/*
 * Exposes the shared encrypted-response parsing under one bean type.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.shop.AbstractShopRespParser;
import com.ixdaria.afc.shop.bean.ResponseDeliveryStatus;

import java.io.InputStream;

public class ResponseDeliveryStatusParser extends AbstractShopRespParser
{	
	public final ResponseDeliveryStatus parseDeliveryStatus(InputStream in, byte[] key)
	{		
		// Calling super is needed here, since a plain parse call would reach the override below
		// and recurse.
		return (ResponseDeliveryStatus)super.parse(in, key);
	}	
	
	@Override
	public final Key parse(InputStream in, byte[] key)
	{
		return parseDeliveryStatus(in, key);
	}
}

/*
 * Narrows the shared response parsing to one bean type; both public methods end in the same cast
 * and return the same object.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.shop.AbstractShopRespParser;
import com.ixdaria.afc.shop.bean.ResponsePayment;

import java.io.InputStream;

public class ResponsePaymentParser extends AbstractShopRespParser
{
	public final ResponsePayment parsePayment(InputStream in, byte[] key)
	{
		return (ResponsePayment)super.parse(in, key);
	}			

	@Override
	public final Key parse(InputStream in, byte[] key)
	{
		return parsePayment(in, key);
	}
}

/*
 * Narrows the shared response parsing to one bean type; a key of any other type fails the cast
 * with ClassCastException.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.shop.AbstractShopRespParser;
import com.ixdaria.afc.shop.bean.ResponseInvoice;

import java.io.InputStream;

public class ResponseInvoiceParser extends AbstractShopRespParser
{
	public final ResponseInvoice parseInvoice(InputStream in, byte[] key)
	{
		return (ResponseInvoice)super.parse(in, key);
	}	

	@Override
	public final Key parse(InputStream in, byte[] key)
	{
		return parseInvoice(in, key);
	}
}

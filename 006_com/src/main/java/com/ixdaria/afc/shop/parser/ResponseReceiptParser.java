/*
 * Narrows the shared response parsing to one bean type, returning null when the decrypted data
 * held no key.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.shop.AbstractShopRespParser;
import com.ixdaria.afc.shop.bean.ResponseReceipt;

import java.io.InputStream;

public class ResponseReceiptParser extends AbstractShopRespParser
{
	public final ResponseReceipt parseReceipt(InputStream in, byte[] key)
	{
		return (ResponseReceipt)super.parse(in, key);
	}

	@Override
	public final Key parse(InputStream in, byte[] key)
	{
		return parseReceipt(in, key);
	}
}

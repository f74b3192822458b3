/*
 * Types the result of the shared response parsing as one bean; the override of parse sends callers
 * of the base type through that cast too.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.shop.AbstractShopRespParser;
import com.ixdaria.afc.shop.bean.ResponseReceiptDates;

import java.io.InputStream;

public class ResponseReceiptDatesParser extends AbstractShopRespParser
{
	public final ResponseReceiptDates parseReceiptDates(InputStream in, byte[] key)
	{
		return (ResponseReceiptDates)super.parse(in, key);
	}

	@Override
	public final Key parse(InputStream in, byte[] key)
	{
		return parseReceiptDates(in, key);
	}
}

/*
 * Narrows the shared response parsing to one bean type; parse routes through the typed method, so
 * both return the same object.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.shop.AbstractShopRespParser;
import com.ixdaria.afc.shop.bean.ResponseCatalogue;

import java.io.InputStream;

public class ResponseCatalogueParser extends AbstractShopRespParser
{
	public final ResponseCatalogue parseCatalogue(InputStream in, byte[] key)
	{
		return (ResponseCatalogue)super.parse(in, key);
	}

	@Override
	public final Key parse(InputStream in, byte[] key)
	{
		return parseCatalogue(in, key);
	}
}

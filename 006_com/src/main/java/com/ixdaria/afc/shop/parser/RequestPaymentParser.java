/*
 * Passes its private key to the base class and inherits the encrypted write unchanged.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.shop.AbstractShopReqParser;

import java.security.interfaces.RSAPrivateKey;

public class RequestPaymentParser extends AbstractShopReqParser
{
	public RequestPaymentParser(final RSAPrivateKey prvkey)
	{
		super(prvkey);
	}
}

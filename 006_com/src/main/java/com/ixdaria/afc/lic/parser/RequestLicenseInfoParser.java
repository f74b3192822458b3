/*
 * Request parser that only passes the RSA private key to AbstractShopReqParser; all of its parsing
 * behaviour is inherited.
 */
package com.ixdaria.afc.lic.parser;

import com.ixdaria.afc.shop.AbstractShopReqParser;

import java.security.interfaces.RSAPrivateKey;

public class RequestLicenseInfoParser extends AbstractShopReqParser
{
	public RequestLicenseInfoParser(RSAPrivateKey rsaKey)
	{
		super(rsaKey);
	}
}

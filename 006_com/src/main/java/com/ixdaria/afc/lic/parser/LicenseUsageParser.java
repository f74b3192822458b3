/*
 * Request parser that only passes the RSA private key to AbstractShopReqParser; all parsing
 * behaviour is inherited.
 */
package com.ixdaria.afc.lic.parser;

import com.ixdaria.afc.shop.AbstractShopReqParser;

import java.security.interfaces.RSAPrivateKey;

public class LicenseUsageParser extends AbstractShopReqParser
{
	public LicenseUsageParser(RSAPrivateKey rsaKey)
	{
		super(rsaKey);
	}
}

/*
 * Narrows inherited response parsing to ResponseLicenseInfo: both entry points return the same
 * object, and a stream holding another key type ends in a ClassCastException.
 */
package com.ixdaria.afc.lic.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.lic.bean.ResponseLicenseInfo;
import com.ixdaria.afc.shop.AbstractShopRespParser;

import java.io.InputStream;

public class ResponseLicenseInfoParser extends AbstractShopRespParser
{
	public final ResponseLicenseInfo parseLicenseInfo(InputStream is, byte[] internalKey)
	{
		return (ResponseLicenseInfo) super.parse(is, internalKey);
	}

	/**
	 * Delegates to parseLicenseInfo, which calls super.parse rather than parse, so the two methods
	 * do not recurse into each other.
	 */
	@Override
	public final Key parse(InputStream is, byte[] internalKey)
	{
		return parseLicenseInfo(is, internalKey);
	}
}

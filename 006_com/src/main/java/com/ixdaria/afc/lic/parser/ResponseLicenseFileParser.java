/*
 * Narrows inherited response parsing to ResponseLicenseFile: both entry points return the same
 * object, and a stream holding another key type ends in a ClassCastException.
 */
package com.ixdaria.afc.lic.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.lic.bean.ResponseLicenseFile;
import com.ixdaria.afc.shop.AbstractShopRespParser;

import java.io.InputStream;

public class ResponseLicenseFileParser extends AbstractShopRespParser
{
	public final ResponseLicenseFile parseLicenseFile(InputStream is, byte[] internalKey) 
	{
		return (ResponseLicenseFile) super.parse(is, internalKey);
	}

	/**
	 * Delegates to parseLicenseFile, which calls super.parse rather than parse, so the two methods
	 * do not recurse into each other.
	 */
	@Override
	public final Key parse(InputStream is, byte[] internalKey)
	{
		return parseLicenseFile(is, internalKey);
	}
}

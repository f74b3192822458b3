/*
 * Serializes a reseller response through ShopSetting: it starts with an empty key list, adds the
 * response as the root key, buffers the output in memory, then copies it to out, wrapping any
 * failure in a RuntimeException.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.shop.ShopSetting;
import com.ixdaria.afc.shop.bean.ResponseResellerInfo;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ResellerInfoExporter
	extends ShopSetting
{
	public ResellerInfoExporter()
	{
		super();
	}

	public void writeTo(OutputStream out, ResponseResellerInfo responseResellerInfo)
	{
		setKeys(new ArrayList<>());
		
		addRootKey(responseResellerInfo);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		super.write(baos);
		
		try
		{
			out.write(baos.toByteArray());
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}

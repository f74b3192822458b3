/*
 * Reads and writes the reseller info bean in two forms. The parse path goes through the encrypted
 * path of the base class. The readResellerInfo and writeResellerInfo methods exchange plain
 * serialized bytes with no decoding or cipher step. Each entry point clears the inherited key list
 * first, so only the key read or written by that call is seen.
 */
package com.ixdaria.afc.shop.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.shop.AbstractShopRespParser;
import com.ixdaria.afc.shop.bean.ResponseResellerInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

public class ResponseResellerInfoParser extends AbstractShopRespParser
{
	public final ResponseResellerInfo parseResellerInfo(InputStream in, byte[] key)
	{
		return (ResponseResellerInfo)super.parse(in, key);
	}

	@Override
	public final Key parse(InputStream in, byte[] key)
	{
		return parseResellerInfo(in, key);
	}

	public final ResponseResellerInfo readResellerInfo(InputStream in) throws IOException
	{
		setKeys(new ArrayList<Key>());
		byte[] buffer = new byte[8192];
		int length = 0;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reading stops at the first read that returns zero or -1, and the whole body is held in
		// memory.
		while((length = in.read(buffer)) > 0)
		{
			out.write(buffer, 0, length);
		}
		try
		{
			super.read(new ByteArrayInputStream(out.toByteArray()));
		}
		catch(Exception e)
		{
			super.read(new ByteArrayInputStream(out.toByteArray()));		
		}		

		for(ResponseResellerInfo k: (Collection<ResponseResellerInfo>)(Collection)getKeys())
		{
			if(k != null)
			{			
				return k;
			}
		}
		
		// Reached when the list holds no non-null key.
		return null;
	}
	
	/**
	 * Writes the info as plain bytes, the counterpart of readResellerInfo. A write error on out is
	 * thrown to the caller.
	 */
	public final void writeResellerInfo(OutputStream out, ResponseResellerInfo info) throws IOException
	{
		setKeys(new ArrayList<Key>());
		addRootKey(info);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		super.write(bos);
		try
		{
			out.write(bos.toByteArray());
		}
		catch(Exception ex)
		{
			throw new RuntimeException(ex);
		}		
	}
}

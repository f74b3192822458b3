/*
 * Reads and writes ResponseLicenseUsage objects through the key list that AbstractShopRespParser
 * keeps. Each read or write method first replaces that shared list with setKeys, so calls on one
 * instance must not overlap. Reading fills the list with read and returns its first non-null
 * entry, while writing seeds it with addRootKey and serialises it with write.
 */
package com.ixdaria.afc.lic.parser;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.lic.bean.ResponseLicenseUsage;
import com.ixdaria.afc.shop.AbstractShopRespParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class ResponseLicenseUsageParser extends AbstractShopRespParser
{
	public final ResponseLicenseUsage parseLicenseUsage(InputStream is, byte[] internalKey)
	{
		return (ResponseLicenseUsage) super.parse(is, internalKey);
	}
	
	public final ResponseLicenseUsage readLicenseUsage(InputStream is) throws IOException
	{
		// Starts from an empty key list so that entries from an earlier call are not returned.
		setKeys(new ArrayList());
				
		byte[] temp = new byte[8192];
		int bytesRead;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				
		// Drains the whole stream into memory first so the same bytes can be handed to read more
		// than once; the loop ends at end of stream (-1).
		while ((bytesRead = is.read(temp)) > 0)
		{
			buffer.write(temp, 0, bytesRead);
		}
				
		// On any exception the same buffered bytes are read again from a fresh stream, without
		// clearing the key list first; a failure in that second read propagates to the caller.
		try
		{
			read(new ByteArrayInputStream(buffer.toByteArray()));
		} catch (Exception e)
		{
			read(new ByteArrayInputStream(buffer.toByteArray()));
		}

		// Returns the first non-null key, cast to ResponseLicenseUsage; an empty list or a list of
		// nulls gives null.
		for (Iterator iter = getKeys().iterator(); iter.hasNext();)
		{
			ResponseLicenseUsage key = (ResponseLicenseUsage) iter.next();
			if (key != null)
			{
				return key;
			}
		}

		return null;
	}
	
	public final void writeLicenseUsage(OutputStream os, ResponseLicenseUsage obj) throws IOException
	{
		setKeys(new ArrayList());
		// The reset list now holds only obj as its root key before write serialises it.
		addRootKey(obj);
		// The serialised form is built fully in memory before any byte reaches os; an IOException
		// from write(buffer) can still propagate.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		write(buffer);
		// A failure while writing to os is only printed, so the caller gets no exception for it.
		try
		{
			os.write(buffer.toByteArray());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Delegates to parseLicenseUsage, which calls super.parse, so the two methods do not recurse
	 * into each other.
	 */
	@Override
	public final Key parse(InputStream is, byte[] internalKey)
	{
		return parseLicenseUsage(is, internalKey);
	}
}

/*
 * Turns an encrypted response stream back into a key. The whole stream is buffered, decoded,
 * decrypted with the given key bytes, decoded again and read into the inherited key list, and the
 * first non-null entry in that list is returned. Subclasses cast that result to their own type.
 */
package com.ixdaria.afc.shop;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.util.RsaCipher;
import com.ixdaria.cloudbacko.ByteCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public abstract class AbstractShopRespParser extends Setting
{
	public Key parse(InputStream in, byte[] key)
	{
		try
		{
			// Clearing the list first keeps keys from an earlier parse from being returned by this
			// call.
			setKeys(new ArrayList<Key>());
			byte[] buffer = new byte[8192];
			int length = 0;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			while((length = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, length);
			}
			
			super.read(new ByteArrayInputStream(ByteCodec.decode(new String(RsaCipher.decrypt(ByteCodec.encode(key), ByteCodec.decode(new String(out.toByteArray())))))));
			
			for(Key k: getKeys())
			{
				if(k != null)
				{			
					return k;
				}
			}
			
			return null;
		}
		catch(Throwable t)
		{
			throw AbstractShopRespParser.<RuntimeException>sneakyThrow(t);
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T)t;
	}
}

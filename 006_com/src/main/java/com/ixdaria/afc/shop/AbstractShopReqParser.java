package com.ixdaria.afc.shop;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.util.RsaCipher;
import com.ixdaria.cloudbacko.ByteCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;

public abstract class AbstractShopReqParser extends Setting
{
	private final RsaCipher cipher;

	public AbstractShopReqParser(final RSAPrivateKey prvkey)
	{
		cipher = new RsaCipher(prvkey, RsaCipher.MODE);
	}

	/**
	 * Resets the key list before adding the root, so each call writes only this key and nothing
	 * from an earlier call. A failure in encryption or encoding is thrown as an IOException, leaving
	 * nothing written to out.
	 */
	public final void writeEncrypted(OutputStream out, Key key) throws IOException
	{
		setKeys(new ArrayList<Key>());
		addRootKey(key);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		super.write(bos);
		try
		{
			out.write(cipher.encrypt(ByteCodec.encode(bos.toByteArray())).getBytes());
		}
		catch(Exception ex)
		{
			throw new IOException(ex);
		}
	}
}

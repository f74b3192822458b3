package com.ixdaria.afc.shop;

// CodecUtil -> built ani.util.Base64 (003 twin: SftpUtil.encode/decode, its subclass, at these spots); PasswordCipher ->
// built CryptoUtil (password cipher with the caller's key); CxpParser/CxpObject -> afc.cxp.Setting/IKey (003 twin's base and cast)
import com.ixdaria.ani.util.Base64;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.CryptoUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Parser that reads and writes encoded, optionally encrypted responses.
 */
public class ShopRespParser extends Setting {
	/**
	 * Shared by all instances; the key is passed in on each call instead of being held by the
	 * cipher.
	 */
	static private final CryptoUtil cipher = CryptoUtil.instance;
	
	public ShopRespParser() {
		
	}
	
	/**
	 * Read response from input stream.
	 * 
	 * @param expClazz Expected class
	 * @param in input stream
	 * @param key key to decrypt response
	 * @return expected data from response, null if Key not exists
	 * @throws IOException error on read
	 */
	public <T extends Key> T parse(final Class<T> expClazz, InputStream in, byte[] key) throws IOException { // callers' (and 003 twin's) name
		// A null class fails at once with a RuntimeException, before anything is read from the
		// stream.
		if(expClazz == null) 
			throw new RuntimeException("[ShopRespParser.parse] Required class not specified.");
		
		this.setKeys(new ArrayList());
		
		byte[] b = new byte[8192];
		int i;
		ByteArrayOutputStream s = new ByteArrayOutputStream();
		// Reads until read returns zero or less, so a stream that returns zero bytes ends the read
		// early.
		while((i = in.read(b)) > 0) {
			s.write(b, 0, i);
		}
		b = s.toByteArray();
		// With a null key the bytes are parsed as they are; otherwise the body is decoded,
		// decrypted with the encoded key, then decoded again before parsing.
		if(key != null) {
			try {
				b = Base64.decode(new String(cipher.decrypt(Base64.encode(key), Base64.decode(new String(b)))));
			} catch(Exception e) {
				// Any decryption failure becomes an IOException, so callers handle it like a read
				// error.
				throw new IOException("[ShopRespParser.readResponse] Unable to decrypt response.", e);
			}
		}
		super.read(new ByteArrayInputStream(b));
		
		// Returns the first parsed key that is an instance of expClazz, skipping null entries;
		// null means no match.
		Iterator i2 = this.getKeys().iterator();
		while(i2.hasNext()) {
			IKey o = (IKey)i2.next();
			if(o == null)
				continue;
		
			if(expClazz.isInstance(o))
				return expClazz.cast(o);
		}
		return null;
	}
	
	/**
	 * Mirrors readResponse: with a null key the raw tree bytes are written, otherwise they are
	 * encoded, encrypted and encoded again. Errors are printed, not thrown.
	 */
	public void writeResponse(OutputStream out, Key root, String key) throws IOException {
		this.setKeys(new ArrayList());
		this.addRootKey(root);
		ByteArrayOutputStream s = new ByteArrayOutputStream();
		super.write(s);
		try {
			byte[] b = s.toByteArray();
			if(key != null) {
				b = Base64.encode(
						cipher.encrypt(key, Base64.encode(b).getBytes())
						).getBytes();
			}
			out.write(b);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}

package com.ixdaria.afc.shop;

import com.ixdaria.afc.codec.CodecUtil;
import com.ixdaria.afc.cxp.CxpParser;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.PasswordCipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;

/**
 * Parser that writes a key tree as an encoded and encrypted request.
 */
public class ShopReqParser extends CxpParser {
	/**
	 * Built once per parser from the RSA private key, so every request written by this instance is
	 * encrypted with the same key.
	 */
	private final PasswordCipher cipher;
	
	public ShopReqParser(RSAPrivateKey key) {
		cipher = new PasswordCipher(key, PasswordCipher.ALGORITHM);
	}
	
	/**
	 * Write request to output stream.
	 * 
	 * @param out output stream
	 * @param root data to save
	 * @throws IOException error on write
	 */
	public void writeRequest(OutputStream out, Key root) throws IOException {
		// Keys are reset so that only this root is written, not keys from an earlier call.
		this.setKeys(new ArrayList());
		this.addRootKey(root);
		ByteArrayOutputStream s = new ByteArrayOutputStream();
		super.write(s);
		try {
			// The tree is written to a buffer, encoded, encrypted, and only then sent; if
			// encryption throws, the exception is printed and nothing is written to out.
			out.write(cipher.encrypt(CodecUtil.encode(s.toByteArray())).getBytes());
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}

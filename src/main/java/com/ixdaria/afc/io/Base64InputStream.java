/*
 * Streams data from another stream through commons-codec Base64, encoding when doEncode is true
 * and decoding otherwise; urlSafe selects the URL-safe alphabet.
 */
package com.ixdaria.afc.io;

import java.io.InputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.BaseNCodecInputStream;

/**
 * <p>Title: Base64InputStream</p>
 */
public class Base64InputStream extends BaseNCodecInputStream {
	public Base64InputStream(InputStream in, boolean urlSafe, boolean doEncode) {
		super(in, new Base64(urlSafe), doEncode);
	}


}

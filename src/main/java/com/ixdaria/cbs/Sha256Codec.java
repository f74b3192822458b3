// Written for this build (in no file): the S3-compatible multipart uploader's body hash for V4 signing (the x-amz-content-sha256 header it sends with each part).
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;

/**
 * SHA-256 of a byte range as lowercase hex, the form the V4 signature's content-hash header takes.
 */
public final class Sha256Codec
{
	private Sha256Codec()
	{
	}

	public static String digest(byte[] data, int offset, int length)
	{
		return StringUtil.toHex(StringUtil.digest(data, offset, length, StringUtil.Digest.SHA256));
	}
}

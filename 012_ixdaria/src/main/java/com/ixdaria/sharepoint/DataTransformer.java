/*
 * Encodes or decodes one byte range of segment data through the streams a KeyProvider supplies,
 * after giving the provider this instance's key. transform wraps the source range in a byte
 * stream, layers the provider's encode or decode stream on top, and drains the result into the
 * caller's buffer with readFully. A provider that reports itself both uncompressed and unencrypted
 * is rejected with -1 instead of being passed through. Failures are printed only when the debug
 * system property is set, then rethrown as IOException.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.CompressionStreamBase;
import com.ixdaria.afc.io.KeyProvider;
import com.ixdaria.afc.util.HashUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataTransformer
{
	/**
	 * Read once at class load; only the string true, in any letter case, turns on failure logging.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.DataTransformer.debug"));

	protected Map cache = new ConcurrentHashMap();

	/**
	 * Key set on each KeyProvider before transforming.
	 */
	protected String key;

	public DataTransformer(String key)
	{
		this.key = key;
	}

	/**
	 * Builds a fresh provider with only its id set to the decimal segment id, so the result
	 * depends on the flags that id alone yields; no key is set here, unlike in transform.
	 */
	public boolean isValidSegment(long segmentId)
	{
		KeyProvider kp = new KeyProvider();
		kp.setId(Long.toString(segmentId));
		return isValid(kp);
	}

	public boolean isValid(KeyProvider kp)
	{
		if (kp.isUncompressed() && kp.isUnencrypted())
			return false;

		return true;
	}

	public int transform(KeyProvider kp, byte[] abSegmentData, int off, int len, byte[] abBuffer, int buffOff, boolean bEncrypt) throws IOException
	{
		// The key is set before the check, so the check and the streams both run on the keyed
		// provider.
		kp.setKey(key);
		if (!isValid(kp))
			return -1;

		try
		{
			InputStream in = new ByteArrayInputStream(abSegmentData, off, len);
			try
			{
				if (bEncrypt)
				{
					// The encode stream is given the input length; the decode stream takes only
					// the source stream.
					CompressionStreamBase streamEnc = kp.getEncodeStream(in, len);
					try
					{
						return readFully(streamEnc, abBuffer, buffOff);
					}
					finally
					{
						streamEnc.close();
					}
				}
				else
				{
					in = kp.getDecodeStream(in);
					return readFully(in, abBuffer, buffOff);
				}
			}
			finally
			{
				in.close();
			}
		}
		catch (com.ixdaria.ani.util.GZipFormatException e)
		{
			// Each handler logs the failing range first; a GZip format error becomes an
			// IOException carrying only a fixed message.
			logTransformFailure("[DataTransformer.transform]", e, bEncrypt, abSegmentData, off, len);
			throw new IOException("[DataTransformer.transform] Not in GZip Format");
		}
		catch (IOException e)
		{
			logTransformFailure("[DataTransformer.transform]", e, bEncrypt, abSegmentData, off, len);
			throw e;
		}
		catch (Throwable t)
		{
			logTransformFailure("[DataTransformer.transform]", t, bEncrypt, abSegmentData, off, len);
			throw new IOException("[DataTransformer.transform] Unexpected Exception. Error=" + DebugMessages.getStackMessages(t, true), t);
		}
	}

	/**
	 * Reads until the stream ends or the buffer is full from iOff to its end, and returns the
	 * count read. For example, a 100-byte buffer with iOff 40 accepts at most 60 bytes, and the
	 * result is 0 when iOff already equals the buffer length.
	 */
	public static int readFully(CompressionStreamBase stream, byte[] abBuffer, int iOff) throws IOException
	{
		int iCnt = 0;
		int iLen = 0;
		int iLenLeft = 0;

		while ((iLenLeft = abBuffer.length - iOff) > 0)
		{
			iCnt = stream.read(abBuffer, iOff, iLenLeft);
			if (iCnt < 0)
				break;

			iOff += iCnt;
			iLen += iCnt;
		}

		return iLen;
	}

	/**
	 * Same loop as the overload above, for a plain InputStream.
	 */
	public static int readFully(InputStream stream, byte[] abBuffer, int iOff) throws IOException
	{
		int iCnt = 0;
		int iLen = 0;
		int iLenLeft = 0;

		while ((iLenLeft = abBuffer.length - iOff) > 0)
		{
			iCnt = stream.read(abBuffer, iOff, iLenLeft);
			if (iCnt < 0)
				break;

			iOff += iCnt;
			iLen += iCnt;
		}

		return iLen;
	}

	private static void logTransformFailure(String sCaller, Throwable t, boolean bEncrpyt, byte[] abSegmentData, int off, int len)
	{
		// Prints nothing unless DEBUG; the xxh3 hash identifies the input range without dumping
		// its bytes.
		if (!DEBUG)
			return;
		System.out.println(sCaller + " Failed to transform segment. bEncrpyt=" + bEncrpyt + " abSegmentData=" + abSegmentData + " off=" + off + " len=" + len + " xxh3=" + Long.toHexString(HashUtil.xxh3(abSegmentData, off, len)) + " Error=" + DebugMessages.getStackMessages(t, true));
	}
}

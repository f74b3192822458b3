package com.ixdaria.afc.cloud;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.XXH3Digest;
import com.ixdaria.ani.util.UtilException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Encrypts or decrypts segment bytes with CryptoSettings objects, giving each one this transformer's key
 * before use.
 */
public class DataTransformer
{
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.DataTransformer.debug"));

	protected Map<Long, CryptoSettings> cryptos = new ConcurrentHashMap<Long, CryptoSettings>();
	
	protected String key;
	
	public DataTransformer(String key)
	{
		this.key = key;
	}
	
	/**
	 * Check whether an id is valid, i.e. its crypto flags do not say both uncompressed and
	 * unencrypted (such data needs no transform).
	 * 
	 * @param id	id to test
	 * @return valid
	 */
	public boolean isValidId(long id)
	{
		CryptoSettings crypto = new CryptoSettings();
		
		crypto.setCryptoString(Long.toString(id));
		
		return isValid(crypto);
	}

	/**
	 * Check whether the encryption with crypto id is valid, i.e. it does not leave the data both uncompressed and unencrypted.
	 * 
	 * @param crypto	crypto with id
	 * @return valid
	 */
	public boolean isValid(CryptoSettings crypto)
	{
		// Valid unless both are set; either alone, or neither, passes.
		return !crypto.isNoCompression() || !crypto.isNoEncryption();
	}
	

	/**
	 * @return      -1      data neither compressed nor encrypted is not transformed
	 *              number  return the transformed length
	 */
	public int transform(CryptoSettings crypto, byte[] abSegmentData, int offSegmentData, int lenSegmentData, byte[] abBuffer, int offBuf, boolean bEncrypt)
			throws IOException
	{
		// The key is set on the caller's CryptoSettings before the validity check, so it is set even when
		// -1 is returned.
		crypto.setKey(key);
		
		if (!isValid(crypto))
		{
			return -1;
		}
		
		int lenTransformed = 0;
		
		try
		{
			// Only lenSegmentData bytes starting at offSegmentData are read, and encrypt is given
			// that same length.
			InputStream is = new ByteArrayInputStream(abSegmentData, offSegmentData, lenSegmentData);
		
			try
			{
				if (bEncrypt)
				{
					BaseCacheStream cos = crypto.encrypt(is, lenSegmentData);

					try
					{
						// Output is read only into the space left in abBuffer after offBuf, so the
						// result never exceeds abBuffer.length - offBuf.
						lenTransformed = readFully(cos, abBuffer, offBuf);
					}
					finally
					{
						cos.close();
					}
				}
				else
				{
					is = crypto.decrypt(is);

					lenTransformed = readFully(is, abBuffer, offBuf);
				}

			}
			finally
			{
				// In the decrypt branch, is now refers to the decrypting stream, so that stream is
				// the one closed here.
				is.close();
			}
		}
		catch (UtilException.NotInGZIPFormatException e)
		{
			logFailure("[DataTransformer.transform]", e, bEncrypt, abSegmentData, offSegmentData, lenSegmentData);
			
			throw new IOException("[DataTransformer.transform] Not in GZip Format");
		}
		catch (IOException e)
		{
			logFailure("[DataTransformer.transform]", e, bEncrypt, abSegmentData, offSegmentData, lenSegmentData);
			
			throw e;
		}
		catch (Throwable e)
		{
			logFailure("[DataTransformer.transform]", e, bEncrypt, abSegmentData, offSegmentData, lenSegmentData);
			
			throw new IOException("[DataTransformer.transform] Unexpected Exception. Error=" + MessageUtil.formatError(e, true), e);
		}

		return lenTransformed;
	}

	/**
	 * Reads until the stream ends or abBuffer is full from offBuf, and returns the bytes read.
	 * Returns 0 without reading when offBuf >= abBuffer.length.
	 */
	public static int readFully(BaseCacheStream cos, byte[] abBuffer, int offBuf) throws IOException
	{
		int result = 0;
		
		int len;
		
		int offset = offBuf;
		
		while ((len = abBuffer.length - offset) > 0)
		{
			int i = cos.read(abBuffer, offset, len);
			
			if (i < 0)
			{
				break;
			}

			result += i;
			
			offset += i;
		}
		
		return result;
	}	
	
	public static int readFully(InputStream is, byte[] abBuffer, int offBuf) throws IOException
	{
		int result = 0;
		
		int len;
		
		int offset = offBuf;
		
		while ((len = abBuffer.length - offset) > 0)
		{
			int i = is.read(abBuffer, offset, len);
			
			if (i < 0)
			{
				break;
			}

			result += i;
			
			offset += i;
		}
		
		return result;
	}	
	
	/**
	 * Prints only when the debug property is "true", and logs an XXH3 hash of the segment slice
	 * instead of its bytes.
	 */
	private static void logFailure(String logPrefix, Throwable e, boolean bEncrypt, byte[] abSegmentData, int offSegmentData, int lenSegmentData)
	{
		if (!debug)
		{
			return;
		}

		System.out.println(
				logPrefix +
				" Failed to transform segment. bEncrpyt=" + bEncrypt + "" +
				" abSegmentData=" + abSegmentData + " off=" + offSegmentData + " len=" + lenSegmentData + "" +
				" xxh3=" + Long.toHexString(XXH3Digest.hash64(abSegmentData, offSegmentData, lenSegmentData)) +
				" Error=" + MessageUtil.formatError(e, true));
	}	
}

package com.ixdaria.cbs;

import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.io.File;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Helpful security operations
 */
public class SecurityUtil
{
	
	/**
	 * Generates 32 random bytes from a SecureRandom.
	 * 
	 * @return the random bytes
	 */
	public static byte[] newRandomBytes()
	{
		SecureRandom r = new SecureRandom();
		// 32 bytes gives 256 random bits. A new SecureRandom is made on every call.
		byte[] rb = new byte[32];
		r.nextBytes(rb);
		return rb;
	}

	/**
	 * @return a positive random long value
	 */
	public static long nextPositiveLong()
	{
		Random r = new SecureRandom();

		long v = r.nextLong();
		if (v < 0)
			v = -v;

		return v;
	}
	
	/**
	 * Instantiate an instance of File for the child path name under the given parent
	 * @param file The parent File
	 * @param fileName The child path name
	 * @return An instance of File
	 */
	public static File newFile(File file, String fileName)
	{
		return new File(file, fileName);
	}

	/**
	 * The random number is checked before the timestamp. A request with a wrong number therefore
	 * reports InvalidRandomNumberException even if it has also expired.
	 */
	public static void verifyFraudproof(AbstractShopRespApi shopResponse, long randomNumber) throws InvalidConnectRequestException, InvalidRandomNumberException
	{
		checkRandomNumber(shopResponse, randomNumber);
		checkTimestamp(shopResponse);
	}

	private static void checkTimestamp(AbstractShopRespApi shopResponse) throws InvalidConnectRequestException
	{
		// 1000 * 60 * 5 = 300000 ms, a five-minute window passed to isExpired.
		final long cINTERVAL = 1000 * 60 * 5;
		if (CalendarUtil.isExpired(shopResponse.getFraudproofTimestamp(), cINTERVAL))
			throw new InvalidConnectRequestException("The request has expired");
	}

	private static void checkRandomNumber(AbstractShopRespApi shopResponse, long randomNumber) throws InvalidRandomNumberException
	{
		// Needs an exact match with the number carried in the shop response.
		if (randomNumber != shopResponse.getFraudproofRandomNumber())
			throw new InvalidRandomNumberException("The security number verification is failed");
	}
}

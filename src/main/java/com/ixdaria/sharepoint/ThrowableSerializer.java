/*
 * Checks whether a throwable survives Java object serialization and substitutes a serializable
 * RestoreException when it does not.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

public class ThrowableSerializer
{
	private static String serialize(Throwable t) throws Exception
	{
		try
		{
			if (null == t)
			{
				return "";
			}

			ByteArrayOutputStream str = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(str);
			oos.writeObject(t);
			oos.close();
			return Base64.getEncoder().encodeToString(str.toByteArray());
		}
		catch (Throwable e)
		{
			throw new Exception("Fail to serialize 'Throwable' object", e);
		}
	}

	public static Throwable checkSerializable(Throwable t)
	{
		try
		{
			if (null != t)
			{
				// no return, only to test serialization
				serialize(t);
			}

			return t;
		}
		catch (Throwable e)
		{
			// The replacement holds the stack text of the original throwable and of the
			// serialization error, joined by " > ".
			return new RestoreException(DebugLog.getStackTraceText(t) + " > " + DebugLog.getStackTraceText(e));
		}
	}
}

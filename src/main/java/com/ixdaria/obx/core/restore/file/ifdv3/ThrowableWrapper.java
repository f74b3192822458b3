/*
 * Checks whether a throwable survives Java serialization and, if it does not, swaps it for a
 * SerializationException whose message holds the original's details and the serialization error's
 * details joined by " > ". Callers can then pass on a throwable that serializes whatever its
 * cause.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.backup.cmd.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

import org.apache.commons.lang3.SerializationException;

public class ThrowableWrapper
{
	private static String serialize(Throwable throwable) throws Exception
	{
		try
		{
			if (throwable == null)
			{
				return "";
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(throwable);
			oos.close();
			// checkSerializable discards this Base64 text; only whether writeObject throws matters
			// there.
			return Base64.getEncoder().encodeToString(baos.toByteArray());
		}
		catch (Throwable t)
		{
			throw new Exception("Fail to serialize 'Throwable' object", t);
		}
	}
	
	// Returns the throwable itself if it can be serialized, else a replacement carrying both details
	public static Throwable checkSerializable(Throwable t)
	{
		try
		{
			if (t != null)
			{
				serialize(t);
			}
			return t;
		}
		catch (Throwable t2)
		{
			// The replacement holds only text: the original throwable's type and chain are not
			// kept as objects.
			return new SerializationException(DebugLog.getExceptionDetail(t) + " > " + DebugLog.getExceptionDetail(t2));
		}
	}
}

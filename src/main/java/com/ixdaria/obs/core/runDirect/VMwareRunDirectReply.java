/*
 * Reply sent from the run-direct server back to RunDirectClient: either a success with an optional
 * RunDirectResult or a failure carrying a throwable. encode writes the whole object with Java
 * serialization and Base64 so it fits in one writeUTF string. decode reverses that and rejects any
 * other object type.
 */
package com.ixdaria.obs.core.runDirect;

import com.ixdaria.obx.core.restore.file.ifdv3.ThrowableSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

public class VMwareRunDirectReply implements Serializable
{
	public enum TYPE
	{
		Success, Fail;
	}

	/**
	 * Holds a TYPE ordinal: Success is 0 and Fail is 1.
	 */
	private final int type;
	private final RunDirectResult result;
	private final Throwable throwable;

	public VMwareRunDirectReply()
	{
		this(TYPE.Success.ordinal(), null, null);
	}

	public VMwareRunDirectReply(RunDirectResult result)
	{
		this(TYPE.Success.ordinal(), result, null);
	}

	public VMwareRunDirectReply(Throwable throwable)
	{
		this(TYPE.Fail.ordinal(), null, throwable);
	}

	private VMwareRunDirectReply(int type, RunDirectResult result, Throwable throwable)
	{
		this.type = type;
		this.result = result;
		// The throwable goes through ThrowableSerializer.ensureSerializable first, because encode
		// serializes this field along with the rest.
		this.throwable = throwable != null ? ThrowableSerializer.ensureSerializable(throwable) : null;
	}

	public int getType()
	{
		return type;
	}

	public RunDirectResult getResult()
	{
		return result;
	}

	public Throwable getThrowable()
	{
		return throwable;
	}

	protected String encode() throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		try
		{
			oos.writeObject(this);
		}
		finally
		{
			oos.close();
		}
		return Base64.getEncoder().encodeToString(bos.toByteArray());
	}

	protected static VMwareRunDirectReply decode(String encoded) throws Exception
	{
		byte[] data = Base64.getDecoder().decode(encoded);
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
		Object o = ois.readObject();
		ois.close();

		// A stream that holds some other serializable class fails here with "Invalid reply"
		// instead of a ClassCastException at the caller.
		if (!(o instanceof VMwareRunDirectReply))
		{
			throw new Exception("Invalid reply");
		}
		return (VMwareRunDirectReply) o;
	}
}

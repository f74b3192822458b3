/*
 * Request sent from RunDirectClient to the run-direct server, tagged with a TYPE ordinal and
 * carrying VM server details and job or stop parameters. encode and decode mirror
 * VMwareRunDirectReply: Java serialization wrapped in Base64 so that one writeUTF string carries
 * it, and decode rejects other object types.
 */
package com.ixdaria.obs.core.runDirect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

public class VMwareRunDirectRequest implements Serializable
{
	public enum TYPE
	{
		Terminate, StartJob, StopJob;
	}

	/**
	 * Holds an ordinal: Terminate is 0, StartJob is 1 and StopJob is 2. Reordering the enum
	 * changes which type a stored number names.
	 */
	private final int type;
	private final RunDirectVmServerInfo vmServerInfo;
	private final RunDirectJobParam jobParam;
	private final RunDirectStopParam stopParam;

	public VMwareRunDirectRequest()
	{
		// A Terminate request carries no payload; all three fields are null.
		this(TYPE.Terminate.ordinal(), null, null, null);
	}

	public VMwareRunDirectRequest(RunDirectVmServerInfo vmServerInfo, RunDirectJobParam jobParam)
	{
		this(TYPE.StartJob.ordinal(), vmServerInfo, jobParam, null);
	}

	/**
	 * The public constructors pass null for stopParam, so getStopParam returns null on every
	 * request built here.
	 */
	private VMwareRunDirectRequest(int type, RunDirectVmServerInfo vmServerInfo, RunDirectJobParam jobParam, RunDirectStopParam stopParam)
	{
		this.type = type;
		this.vmServerInfo = vmServerInfo;
		this.jobParam = jobParam;
		this.stopParam = stopParam;
	}

	public int getType()
	{
		return type;
	}

	public RunDirectVmServerInfo getVmServerInfo()
	{
		return vmServerInfo;
	}

	public RunDirectJobParam getJobParam()
	{
		return jobParam;
	}

	public RunDirectStopParam getStopParam()
	{
		return stopParam;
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

	protected static VMwareRunDirectRequest decode(String encoded) throws Exception
	{
		byte[] data = Base64.getDecoder().decode(encoded);
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
		Object o = ois.readObject();
		ois.close();

		if (!(o instanceof VMwareRunDirectRequest))
		{
			throw new Exception("Invalid request");
		}
		return (VMwareRunDirectRequest) o;
	}
}

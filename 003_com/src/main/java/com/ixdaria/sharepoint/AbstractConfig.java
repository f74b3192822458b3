/*
 * Base for config objects that serialize vSphere data. Each write helper forwards to the
 * DataOutputWriter taken from the shared VCenterContext, so every subclass writes through the same
 * encoder. Subclasses supply getTypeName, which log uses as the prefix of each message.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ManagedObjectReference;

import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Calendar;

public abstract class AbstractConfig
	implements VimEnumValues
{
	protected VCenterContext context;
	protected ArrayList items;


	public AbstractConfig(VCenterContext context)
	{
		this.items = new ArrayList();
		this.context = context;
	}


	private DataOutputWriter getWriter()
	{
		return this.context.getContext();
	}


	protected void writeBoolean(DataOutput output, boolean b)
	{
		getWriter().writeBoolean(output, b);
	}


	protected void writeBooleanObject(DataOutput output, Boolean b)
	{
		getWriter().writeNullableBoolean(output, b);
	}


	protected void writeByte(DataOutput output, byte b)
	{
		getWriter().writeByte(output, b);
	}


	protected void writeLong(DataOutput output, long l)
	{
		getWriter().writeLong(output, l);
	}


	protected void writeLongObject(DataOutput output, Long l)
	{
		getWriter().writeNullableLong(output, l);
	}


	protected void writeInt(DataOutput output, int i)
	{
		getWriter().writeInt(output, i);
	}


	protected void writeIntObject(DataOutput output, Integer i)
	{
		getWriter().writeNullableInt(output, i);
	}


	protected void writeShort(DataOutput output, short s)
	{
		getWriter().writeShort(output, s);
	}


	protected void writeString(DataOutput output, String s)
	{
		getWriter().writeNullableString(output, s);
	}


	protected void writeObject(DataOutput output, Object obj)
	{
		getWriter().writeValue2(output, obj);
	}


	protected void writeCalendar(DataOutput output, Calendar cal)
	{
		getWriter().writeCalendar(output, cal);
	}


	protected void writeCount(DataOutput output, int count)
	{
		getWriter().writeShortCount(output, count);
	}


	/**
	 * Returns what writePresence reports for obj. The spec writers in this package stop writing a
	 * structure when it returns false, so a false result means none of that object's fields
	 * follow.
	 */
	protected boolean writeIfPresent(DataOutput output, Object obj)
	{
		return getWriter().writePresence(output, obj);
	}


	protected void writeEnum(DataOutput output, Enum value)
	{
		getWriter().writeEnum(output, value);
	}


	/**
	 * Each reference is wrapped in a new MorSpecConfig bound to this context, and that object
	 * writes its own encoding, so references come out the same way wherever this helper is used.
	 */
	protected void writeManagedRef(DataOutput output, ManagedObjectReference ref)
	{
		MorSpecConfig config = new MorSpecConfig(this.context, ref);
		config.writeTo(output);
	}


	protected abstract String getTypeName();


	protected boolean isLogging()
	{
		return isLoggingEnabled(this.context);
	}


	protected void log(String message)
	{
		logTo(context, getTypeName(), message);
	}


	/**
	 * Static so code holding only a context can make the check without an instance. It is true
	 * when the host logger's isSilent() returns true or the vsphereSpecConfigDebug flag is set.
	 */
	protected static boolean isLoggingEnabled(VCenterContext ctx)
	{
		return ctx.getHost().getLogger().isSilent() || VmwareConstants.vsphereSpecConfigDebug;
	}


	/**
	 * formatPrefix receives the type name, a null second argument and the message, and the result
	 * goes to the host logger unconditionally; isLoggingEnabled is not consulted here.
	 */
	protected static void logTo(VCenterContext ctx, String name, String message)
	{
		ctx
			.getHost()
			.getLogger()
				.logMessage(LeveledLogger.formatPrefix(name, null, message));
	}


}

package com.ixdaria.cbs.rps.config.receiver;

import java.io.Serializable;

/**
 * One traffic-limit row of a replication receiver: a weekly window (from day/hour/minute to
 * day/hour/minute, or always) and the maximum transfer rate in it. Written from its callers
 * (ars InitFile2.convertTrafficLimits builds it from the stored TrafficLimit entries; UpdateReceivers
 * and EditReceiverBean turn each row back into a TrafficLimit entry and log its values).
 */
public class EditTrafficLimitBean implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	private final int id;
	private final String name;
	private final boolean always;
	private final int fromDayOfWeek;
	private final int fromHour;
	private final int fromMin;
	private final int toDayOfWeek;
	private final int toHour;
	private final int toMin;
	private final long maxTransferRate;

	public EditTrafficLimitBean(int id, String name, boolean always, int fromDayOfWeek, int fromHour, int fromMin,
		int toDayOfWeek, int toHour, int toMin, long maxTransferRate)
	{
		this.id = id;
		this.name = name;
		this.always = always;
		this.fromDayOfWeek = fromDayOfWeek;
		this.fromHour = fromHour;
		this.fromMin = fromMin;
		this.toDayOfWeek = toDayOfWeek;
		this.toHour = toHour;
		this.toMin = toMin;
		this.maxTransferRate = maxTransferRate;
	}

	public int getId() { return id; }
	public String getName() { return name; }
	public boolean isAlways() { return always; }
	public int getFromDayOfWeek() { return fromDayOfWeek; }
	public int getFromHour() { return fromHour; }
	public int getFromMin() { return fromMin; }
	public int getToDayOfWeek() { return toDayOfWeek; }
	public int getToHour() { return toHour; }
	public int getToMin() { return toMin; }
	public long getMaxTransferRate() { return maxTransferRate; }

	@Override
	public EditTrafficLimitBean clone()
	{
		return new EditTrafficLimitBean(id, name, always, fromDayOfWeek, fromHour, fromMin, toDayOfWeek, toHour, toMin, maxTransferRate);
	}
}

package com.ixdaria.cbs.rps.config.receiver;

import java.io.Serializable;

/**
 * One traffic-limit row of a replication receiver: a weekly window (from day/hour/minute to
 * day/hour/minute, or always) and the maximum transfer rate in it. Written from its callers
 * (ars InitFile2.convertTrafficLimits builds it from the stored TrafficLimit entries; UpdateReceivers
 * and EditReceiverBean turn each row back into a TrafficLimit entry and log its values). The JSON
 * API makes a row through the empty constructor and the setters (obs.www.Util.getBeanArray).
 */
public class EditTrafficLimitBean implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private boolean always;
	private int fromDayOfWeek;
	private int fromHour;
	private int fromMin;
	private int toDayOfWeek;
	private int toHour;
	private int toMin;
	private long maxTransferRate;

	public EditTrafficLimitBean()
	{
		this(0, "", false, 0, 0, 0, 0, 0, 0, 0L);
	}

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
	public void setId(int id) { this.id = id; }
	public void setName(String name) { this.name = name; }
	public void setAlways(boolean always) { this.always = always; }
	public void setFromDayOfWeek(int fromDayOfWeek) { this.fromDayOfWeek = fromDayOfWeek; }
	public void setFromHour(int fromHour) { this.fromHour = fromHour; }
	public void setFromMin(int fromMin) { this.fromMin = fromMin; }
	public void setToDayOfWeek(int toDayOfWeek) { this.toDayOfWeek = toDayOfWeek; }
	public void setToHour(int toHour) { this.toHour = toHour; }
	public void setToMin(int toMin) { this.toMin = toMin; }
	public void setMaxTransferRate(long maxTransferRate) { this.maxTransferRate = maxTransferRate; }

	@Override
	public EditTrafficLimitBean clone()
	{
		return new EditTrafficLimitBean(id, name, always, fromDayOfWeek, fromHour, fromMin, toDayOfWeek, toHour, toMin, maxTransferRate);
	}
}

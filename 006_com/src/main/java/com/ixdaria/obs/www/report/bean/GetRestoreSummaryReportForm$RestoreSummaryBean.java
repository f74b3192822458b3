/*
 * Holds one restore job's start and end times, byte size, file count and time zone ID, and turns
 * them into display strings for the restore summary report. Both time getters build a pattern from
 * ServerContext.dateFormat and ServerContext.timeFormat, using yyyy-MM-dd and HH:mm in place of
 * either one when it is null or empty, and format in the stored zone. If that throws, they format
 * again with no zone argument and add the zone name to the pattern.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.ServerContext;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GetRestoreSummaryReportForm$RestoreSummaryBean
{
	private Date startTime;
	private Date endTime;
	private long fileSize;
	private long fileNo;
	/**
	 * ID passed to DateUtil.getTimeZone each time a time is formatted; the no-arg constructor
	 * fills it from the JVM default zone.
	 */
	private String timeZoneId;

	public GetRestoreSummaryReportForm$RestoreSummaryBean(Date startTime, Date endTime, long fileSize, long fileNo, String timeZoneId)
	{
		this.startTime = startTime;
		this.endTime = endTime;
		this.fileSize = fileSize;
		this.fileNo = fileNo;
		this.timeZoneId = timeZoneId;
	}

	public GetRestoreSummaryReportForm$RestoreSummaryBean()
	{
		// Both times default to the moment of construction, so they are not epoch zero and do not
		// print as "???" until replaced.
		this(new Date(), new Date(), 0, 0, DateUtil.getTimeZoneId(TimeZone.getDefault()));
	}

	public String getStartTime()
	{
		// An epoch-zero start time stands for an unknown time and prints as "???"; a null
		// startTime would throw here, before the try is reached.
		if(startTime.getTime() == 0)
		{
			return "???";
		}

		try
		{
			TimeZone tz = DateUtil.getTimeZone(timeZoneId);
			// Pattern choice, e.g. dateFormat "dd/MM/yyyy" with an empty timeFormat gives
			// "dd/MM/yyyy HH:mm", and both empty give "yyyy-MM-dd HH:mm".
			if(ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat)) {
				if(ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat)) {
					return DateUtil.format(startTime, ServerContext.dateFormat + " " + ServerContext.timeFormat, Locale.US, tz);
				} else {
					return DateUtil.format(startTime, ServerContext.dateFormat + " HH:mm", Locale.US, tz);
				}
			} else {
				if(ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat)) {
					return DateUtil.format(startTime, "yyyy-MM-dd " + ServerContext.timeFormat, Locale.US, tz);
				} else {
					return DateUtil.format(startTime, "yyyy-MM-dd HH:mm", Locale.US, tz);
				}
			}
		}
		catch(Exception e)
		{
			// fall back to the default zone and show the zone name
			if(ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat)) {
				if(ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat)) {
					// These patterns match the ones in the try block except for the trailing "
					// (z)"; the locale stays US.
					return DateUtil.format(startTime, ServerContext.dateFormat + " " + ServerContext.timeFormat + " (z)", Locale.US);
				} else {
					return DateUtil.format(startTime, ServerContext.dateFormat + " HH:mm (z)", Locale.US);
				}
			} else {
				if(ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat)) {
					return DateUtil.format(startTime, "yyyy-MM-dd " + ServerContext.timeFormat + " (z)", Locale.US);
				} else {
					return DateUtil.format(startTime, "yyyy-MM-dd HH:mm (z)", Locale.US);
				}
			}
		}



	}

	public String getEndTime()
	{
		// Same rules as getStartTime, applied to endTime: epoch zero gives "???", and the fallback
		// adds the zone name.
		if(endTime.getTime() == 0)
		{
			return "???";
		}
		try
		{
			TimeZone tz = DateUtil.getTimeZone(timeZoneId);

			if(ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat)) {
				if(ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat)) {
					return DateUtil.format(endTime, ServerContext.dateFormat + " " + ServerContext.timeFormat, Locale.US, tz);
				} else {
					return DateUtil.format(endTime, ServerContext.dateFormat + " HH:mm", Locale.US, tz);
				}
			} else {
				if(ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat)) {
					return DateUtil.format(endTime, "yyyy-MM-dd " + ServerContext.timeFormat, Locale.US, tz);
				} else {
					return DateUtil.format(endTime, "yyyy-MM-dd HH:mm", Locale.US, tz);
				}
			}
		}
		catch(Exception e)
		{
			// fall back to the default zone and show the zone name
			if(ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat)) {
				if(ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat)) {
					return DateUtil.format(endTime, ServerContext.dateFormat + " " + ServerContext.timeFormat + " (z)", Locale.US);
				} else {
					return DateUtil.format(endTime, ServerContext.dateFormat + " HH:mm (z)", Locale.US);
				}
			} else {
				if(ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat)) {
					return DateUtil.format(endTime, "yyyy-MM-dd " + ServerContext.timeFormat + " (z)", Locale.US);
				} else {
					return DateUtil.format(endTime, "yyyy-MM-dd HH:mm (z)", Locale.US);
				}
			}
		}
	}

	public String getFileSize()
	{
		// The size text comes from NumberUtil.formatSize on the raw byte count, which has no
		// getter of its own.
		return NumberUtil.formatSize(fileSize);
	}

	public long getFileNo()
	{
		// Returned as a raw long, unlike the size, so any number formatting is left to the page.
		return fileNo;
	}
}

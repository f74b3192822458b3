/*
 * Holds the totals of a restore run for the summary report (start and end time, byte count, file
 * count and zone id) and renders them as text. Each time getter prints ??? for a zero epoch value.
 * Otherwise it builds a pattern from the ServerConfig masks and formats in the bean's zone. On any
 * exception it formats without that zone and appends the zone name with pattern letter z.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obs.core.ServerConfig;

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
		 * Zone id parsed by DateUtil on each time getter call; the default constructor takes it
		 * from the JVM default zone.
		 */
		private String timeZoneId;

		public GetRestoreSummaryReportForm$RestoreSummaryBean()
		{
			// Start and end default to the construction moment rather than epoch zero, so a fresh
			// bean does not print ???.
			this(new Date(), new Date(), 0, 0, DateUtil.getTimeZoneId(TimeZone.getDefault()));
		}

		public GetRestoreSummaryReportForm$RestoreSummaryBean(Date startTime, Date endTime, long fileSize, long fileNo, String timeZoneId)
		{
			this.startTime = startTime;
			this.endTime = endTime;
			this.fileSize = fileSize;
			this.fileNo = fileNo;
			this.timeZoneId = timeZoneId;
		}

		public String getStartTime()
		{
			// A zero epoch value short-circuits to ??? without touching the zone or masks.
			if(startTime.getTime() == 0)
				return "???";

			try
			{
				// If parsing this id or formatting throws, the catch block below produces the
				// fallback text.
				TimeZone tz = DateUtil.parseTimeZone(this.timeZoneId);

				// The date part falls back to yyyy-MM-dd and the time part to HH:mm independently.
				// For example, a blank date mask with time mask hh:mm a gives yyyy-MM-dd hh:mm a.
				if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
				{
					if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
						return DateUtil.formatDate(startTime, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond, Locale.US, tz);
					else
						return DateUtil.formatDate(startTime, ServerConfig.dateMask + " HH:mm", Locale.US, tz);
				}
				else
				{
					if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
						return DateUtil.formatDate(startTime, "yyyy-MM-dd " + ServerConfig.timeMaskWithoutSecond, Locale.US, tz);
					else
						return DateUtil.formatDate(startTime, "yyyy-MM-dd HH:mm", Locale.US, tz);
				}
			}
			catch(Exception e)
			{
				// Fallback mirrors the four patterns above but drops the parsed zone and adds (z),
				// so the shown zone name tells the reader which zone applied.
				if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
				{
					if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
						return DateUtil.formatDate(startTime, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond + " (z)", Locale.US);
					else
						return DateUtil.formatDate(startTime, ServerConfig.dateMask + " HH:mm (z)", Locale.US);
				}
				else
				{
					if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
						return DateUtil.formatDate(startTime, "yyyy-MM-dd " + ServerConfig.timeMaskWithoutSecond + " (z)", Locale.US);
					else
						return DateUtil.formatDate(startTime, "yyyy-MM-dd HH:mm (z)", Locale.US);
				}
			}
		}

		public String getEndTime()
		{
			if(endTime.getTime() == 0)
				return "???";

			try
			{
				TimeZone tz = DateUtil.parseTimeZone(this.timeZoneId);

				// Same pattern rules as getStartTime; both getters must change together to keep
				// start and end in one format.
				if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
				{
					if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
						return DateUtil.formatDate(endTime, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond, Locale.US, tz);
					else
						return DateUtil.formatDate(endTime, ServerConfig.dateMask + " HH:mm", Locale.US, tz);
				}
				else
				{
					if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
						return DateUtil.formatDate(endTime, "yyyy-MM-dd " + ServerConfig.timeMaskWithoutSecond, Locale.US, tz);
					else
						return DateUtil.formatDate(endTime, "yyyy-MM-dd HH:mm", Locale.US, tz);
				}
			}
			catch(Exception e)
			{
				if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
				{
					if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
						return DateUtil.formatDate(endTime, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond + " (z)", Locale.US);
					else
						return DateUtil.formatDate(endTime, ServerConfig.dateMask + " HH:mm (z)", Locale.US);
				}
				else
				{
					if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
						return DateUtil.formatDate(endTime, "yyyy-MM-dd " + ServerConfig.timeMaskWithoutSecond + " (z)", Locale.US);
					else
						return DateUtil.formatDate(endTime, "yyyy-MM-dd HH:mm (z)", Locale.US);
				}
			}
		}

		public String getFileSize()
		{
			// SizeUtil renders the stored byte count as text.
			return SizeUtil.formatSize(fileSize);
		}

		public long getFileNo()
		{
			return fileNo;
		}

	}

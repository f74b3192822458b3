/*
 * Holds the totals for one restore run (start and end time, byte count, file count and time-zone
 * id) and renders them as report text. Both time getters follow one path: a zero epoch value
 * prints as ???. Otherwise ServerConfig masks pick the pattern, and the time is shown in the
 * bean's own zone. If anything throws, the time is formatted without that zone and the zone name,
 * pattern letter z, is appended.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obs.core.ServerConfig;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

	/**
	 * Class to store the restore summary info
	 *
	 */
	public class GetRestoreFullReportForm$RestoreSummaryBean
	{
		private Date startTime;
		private Date endTime;
		private long fileSize;
		private long fileNo;
		/**
		 * Text id handed to DateUtil.parseTimeZone on each format call; the no-argument
		 * constructor fills it from the JVM default zone.
		 */
		private String timeZoneId;

		public GetRestoreFullReportForm$RestoreSummaryBean()
		{
			// Both times start at the moment of construction, not at epoch zero, so a default bean
			// prints real times rather than ???.
			this(new Date(), new Date(), 0, 0, DateUtil.getTimeZoneId(TimeZone.getDefault()));
		}

		public GetRestoreFullReportForm$RestoreSummaryBean(Date startTime, Date endTime, long fileSize, long fileNo, String timeZoneId)
		{
			this.startTime = startTime;
			this.endTime = endTime;
			this.fileSize = fileSize;
			this.fileNo = fileNo;
			this.timeZoneId = timeZoneId;
		}

		public String getStartTime()
		{
			// Epoch zero is shown as ??? before any zone lookup or formatting is tried.
			if(startTime.getTime() == 0)
				return "???";

			try
			{
				// Any exception from parsing the zone or from formatting sends control to the
				// catch block.
				TimeZone tz = DateUtil.parseTimeZone(this.timeZoneId);

				// The date mask falls back to yyyy-MM-dd and the time mask to HH:mm, each chosen
				// on its own. For example, date mask dd/MM/yyyy with no time mask gives dd/MM/yyyy
				// HH:mm.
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
				// Same four patterns as above, but formatted without the parsed zone and with (z)
				// appended, so the printed zone name shows which zone was used instead.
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

				// The pattern choice matches getStartTime exactly, so a mask change must go into
				// both getters to keep the two times alike.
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
			// SizeUtil turns the raw byte count into readable text.
			return SizeUtil.formatSize(fileSize);
		}

		public long getFileNo()
		{
			return fileNo;
		}

	}

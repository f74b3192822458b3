package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.ServerConfig;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.text.StringEscapeUtils;

	/**
	 * Class to store each file restore detail info
	 *
	 */
	public class GetRestoreFullReportForm$FileInfoBean
	{
		private Date startTime;
		private Date endTime;
		private Date fileTime;
		private long restoredSize;
		private long rawFileSize;
		private String rawFileName;
		private String ip;
		private String timeZoneId;

		public GetRestoreFullReportForm$FileInfoBean()
		{
			this(new Date(), new Date(), new Date(), 0, 0, "", "", "0");
		}

		public GetRestoreFullReportForm$FileInfoBean(Date startTime, Date endTime, Date fileTime, long restoredSize, long rawFileSize, String rawFileName, String ip, String timeZoneId)
		{
			this.startTime = startTime;
			this.endTime = endTime;
			this.fileTime = fileTime;
			this.restoredSize = restoredSize;
			this.rawFileSize = rawFileSize;
			this.rawFileName = rawFileName;
			this.ip = ip;
			this.timeZoneId = timeZoneId;
		}

		public String getStartTime()
		{
			try
			{
				TimeZone tz = DateUtil.parseTimeZone(this.timeZoneId);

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

		public String getFileTime()
		{
			try
			{
				TimeZone tz = DateUtil.parseTimeZone(this.timeZoneId);

				if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
				{
					if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
						return DateUtil.formatDate(fileTime, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond, Locale.US, tz);
					else
						return DateUtil.formatDate(fileTime, ServerConfig.dateMask + " HH:mm", Locale.US, tz);
				}
				else
				{
					if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
						return DateUtil.formatDate(fileTime, "yyyy-MM-dd " + ServerConfig.timeMaskWithoutSecond, Locale.US, tz);
					else
						return DateUtil.formatDate(fileTime, "yyyy-MM-dd HH:mm", Locale.US, tz);
				}
			}
			catch(Exception e)
			{
				if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
				{
					if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
						return DateUtil.formatDate(fileTime, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond + " (z)", Locale.US);
					else
						return DateUtil.formatDate(fileTime, ServerConfig.dateMask + " HH:mm (z)", Locale.US);
				}
				else
				{
					if(ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
						return DateUtil.formatDate(fileTime, "yyyy-MM-dd " + ServerConfig.timeMaskWithoutSecond + " (z)", Locale.US);
					else
						return DateUtil.formatDate(fileTime, "yyyy-MM-dd HH:mm (z)", Locale.US);
				}
			}
		}

		public String getRestoredSize()
		{
			return SizeUtil.formatSize(restoredSize);
		}

		public String getFileSize()
		{
			return SizeUtil.formatSize(rawFileSize);
		}

		public String getFileName()
		{
			StringBuffer buffer = new StringBuffer(rawFileName.length() * 2);
			String[] lines = StringUtil.split(StringUtil.chopFilePath(rawFileName, 30, "\u0007"), "\u0007");

			for(int i = 0; i < lines.length; i++)
			{
				buffer.append(StringEscapeUtils.escapeHtml4(lines[i]));
				buffer.append("<br>");
			}
			return buffer.toString();
		}

		public String getIp()
		{
			return ip;
		}

		public String getRawFileName()
		{
			return rawFileName;
		}

		public long getRawFileSize()
		{
			return rawFileSize;
		}

		public Date getRawFileTime()
		{
			return fileTime;
		}
	}

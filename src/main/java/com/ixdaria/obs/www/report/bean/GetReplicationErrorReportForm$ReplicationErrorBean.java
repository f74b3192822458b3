/*
 * Holds one replication error, its timestamp and message, and turns the timestamp into text using
 * the server's date and time masks from ServerConfig.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.ServerConfig;

import java.util.Date;
import java.util.Locale;

	/**
	 * Class to store an individual replication error result
	 *
	 */
	public class GetReplicationErrorReportForm$ReplicationErrorBean
	{
		private Date timestamp;
		private String message;

		public GetReplicationErrorReportForm$ReplicationErrorBean(Date timstamp, String message)
		{
			this.timestamp = timstamp;
			this.message = message;
		}

		public String getTimestamp()
		{
			// Each mask falls back on its own when it is null or empty: the date mask to dd-MM-yy
			// and the time mask to HH:mm:ss. For example, date mask yyyy/MM/dd with a blank time
			// mask gives the pattern yyyy/MM/dd HH:mm:ss, formatted with Locale.US.
			if(ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
			{
				if(ServerConfig.timeMaskWithSecond != null && !"".equals(ServerConfig.timeMaskWithSecond))
					return DateUtil.formatDate(timestamp, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithSecond, Locale.US);
				else
					return DateUtil.formatDate(timestamp, ServerConfig.dateMask + " HH:mm:ss", Locale.US);
			}
			else
			{
				if(ServerConfig.timeMaskWithSecond != null && !"".equals(ServerConfig.timeMaskWithSecond))
					return DateUtil.formatDate(timestamp, "dd-MM-yy " + ServerConfig.timeMaskWithSecond, Locale.US);
				else
					return DateUtil.formatDate(timestamp, "dd-MM-yy HH:mm:ss", Locale.US);
			}
		}

		public String getMessage()
		{
			return message;
		}
	}

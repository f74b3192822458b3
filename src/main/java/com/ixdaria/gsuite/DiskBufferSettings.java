/*
 * Holds the minimum disk buffer size and a date parser for the disk-buffer code.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.LockObject;

public abstract class DiskBufferSettings
	{
		private static final LockObject lock = new LockObject();
		// 1 GB
		protected static final long minBufferBytes;

		static
			{
				long bufferBytes;
				try
					{
						String sMinBufferBytes = System.getProperty("restoreDrill.DiskMinBuffer.debug");
						bufferBytes = Long.parseLong(sMinBufferBytes);
					}
				catch (Throwable e)
					{
						// A missing property makes Long.parseLong(null) throw, so the default
						// applies in that case as well as for malformed values.
						bufferBytes = (1L << 30);
					}

				minBufferBytes = bufferBytes;
			}

		/**
		 * Parses text with dash-separated year, month, day, hour, minute and second fields into
		 * epoch milliseconds.
		 */
		static public long parseDateTime(final String sDate)
			{
				return DateUtil.parse(sDate, "yyyy-MM-dd-HH-mm-ss").getTime();
			}
	}

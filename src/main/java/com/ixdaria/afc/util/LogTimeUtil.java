// Written for this build: the name 007 cbs BackupJobLogger/CloudFileResource use for the log-time helpers of DateUtil (as TimeUtil is).
package com.ixdaria.afc.util;

/**
 * LogTimeUtil.getLogTime(), getLogTime(Locale) and getLogTime(Locale, boolean) are DateUtil's.
 */
public class LogTimeUtil extends DateUtil
{
}

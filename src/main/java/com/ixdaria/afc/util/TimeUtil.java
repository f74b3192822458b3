package com.ixdaria.afc.util;

/**
 * The name older code (v9 client, the Exchange backup) uses for the time-stamp helpers of
 * {@link DateUtil}: TimeUtil.getTimestamp() and TimeUtil.getLogTime() are DateUtil's.
 */
public class TimeUtil extends DateUtil
{
}

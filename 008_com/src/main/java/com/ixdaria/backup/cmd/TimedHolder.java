/*
 * Holds a named value with two separate clocks, both checked against System.currentTimeMillis: an
 * expiry set by expireIn and a one-shot start deadline set by startOnce.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.vmware.IConstants;

import java.util.Date;

/**
 * The object holder that holds a value for a certain period of time
 *
 */
public class TimedHolder {
	public static long shortTimeout = 10000L;
	public static long longTimeout = 21600000L; //Default to 6 hours
	
	private Object value = null;
	private String name = null;
	/**
	 * Stays zero until expireIn is called, so a new holder reports isExpired as true.
	 */
	private long expireTime = 0;
	private long startDeadline = 0;
	
	public TimedHolder(Object pValue, String pName) {
		value = pValue;
		if (pName == null || "".equals(pName))
			pName = IConstants.TIMESTAMP_FORMAT.format(new Date());
		name = pName;
	}
	
	public Object getValue() {
		return value;
	}
	
	public String getName() {
		return name;
	}
	
	public void expireIn(long pTimeFromNow) {
		expireTime = System.currentTimeMillis() + pTimeFromNow;
	}
	
	public boolean isExpired() {
		return (System.currentTimeMillis() >= expireTime);
	}
	
	public void startOnce(long pStartDeadlineInterval) {
		// Only the first call takes effect. At t=1000, startOnce(5000) sets 6000, and a later
		// startOnce(9000) leaves it unchanged.
		if (startDeadline <= 0)
			startDeadline = System.currentTimeMillis() + pStartDeadlineInterval;
	}
	
	public boolean hasDeadlinePassed() {
		return (startDeadline > 0 && System.currentTimeMillis() >= startDeadline);
	}
}

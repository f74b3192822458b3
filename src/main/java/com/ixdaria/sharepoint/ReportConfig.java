/*
 * Exposes a debug flag, read once at class load; only the exact property value true enables it.
 */
package com.ixdaria.sharepoint;

/**************************************************************
 * 
 * Constants
 *
 **************************************************************/
public class ReportConfig 
{
	public static final boolean DEBUG = "true".equals(System.getProperty("com.ixdaria.obx.rpt.debug"));
}

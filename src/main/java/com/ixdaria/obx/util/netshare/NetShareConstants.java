package com.ixdaria.obx.util.netshare;

/**
 * Written from its callers because no file in the tree holds it (the net-share classes implement it
 * and call DEBUG/debug and log; its 002 copy is gsuite.NetShareDebug). Its nested sets are the
 * top-level NetShareConstants$X files.
 */
public interface NetShareConstants
{
	/**
	 * Read once from the NetShareUtil.debug system property.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("NetShareUtil.debug"));

	public static final boolean debug = DEBUG;

	static void log(String msg)
	{
		System.out.println(msg);
	}
}

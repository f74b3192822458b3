/*
 * Reads the mount port, the NFS port and a debug flag once at class load. A port stays null when
 * its property is unset.
 */
package com.ixdaria.sharepoint;

public class VmwareRunDirectConfig
{
	private final static String  mountPort = System.getProperty("VMwareRunDirectEngine.Port.Mount");
	private final static String  nfsPort   = System.getProperty("VMwareRunDirectEngine.Port.NFS");
	private final static boolean debug     = "true".equalsIgnoreCase(System.getProperty("VMwareRunDirectEngine.Debug"));
}

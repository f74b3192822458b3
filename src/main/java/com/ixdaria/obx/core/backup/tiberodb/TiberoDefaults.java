/*
 * Supplies default connection values and works out the listener port for a database home and name.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import java.util.List;

public class TiberoDefaults {
	public static String getProductName() {
		return "Tibero Database Server";
	}
	
	public static String getDefaultUser() {
		return "SYS";
	}
	
	public static String getDefaultPassword() {
		return "";
	}
	
	public static String getDefaultHost() {
		return "127.0.0.1";
	}
	
	public static String resolvePort(final String tbHome, final String tbrName) {
		return resolvePortOrDefault(tbHome, tbrName, "");
	}
	
	/**
	 * The port comes from the tip file first. Otherwise it is the last port listed in tbdsn.tbr
	 * plus 4, raised by one until it binds for TCP and UDP; e.g. a last listed "8629" starts the
	 * check at 8633. An empty home or name, no ports found, or any exception (such as a
	 * non-numeric port) returns defaultPort.
	 */
	public static String resolvePortOrDefault(final String tbHome, final String tbrName, final String defaultPort) {
		if ((tbHome == null) || "".equals(tbHome) 
				|| (tbrName == null) || "".equals(tbrName)) {
			return defaultPort;
		}
		
		try {
			final String port = TiberoTipFile.readListenerPort(tbHome, tbrName);
			
			if ((port != null) && !"".equals(port)) {
				return port;
			}
			
			final List<String> ports = TiberoTbdsnFile.listPorts(tbHome);
			
			if ((ports != null) && (ports.size() > 0)) {
				int portNo = Integer.parseInt(ports.get(ports.size() -1)) + 4;
				
				while (!TiberoConstants.isPortFree(portNo)) {
					portNo++;
				}
				
				return String.valueOf(portNo);
			}
		} catch (Throwable t) {
			// return the default port if any error is thrown.
		}
		
		return defaultPort;
	}
}

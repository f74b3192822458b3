package com.ixdaria.obs.core.lic;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fields of a licence request (product, licensee, key, this machine's system, host, platform and
 * network details, usage reports). Plain data; it is only written through the licence output stream,
 * which refuses to encode it.
 */
public class LicenseRequestInfo
{
	/** The port details of the request (the console's port: none known here, 0). */
	public static class Info55
	{
		private int port;

		public int getPort() { return port; }
		public void setPort(int port) { this.port = port; }
	}

	/** This machine's local IP addresses. */
	public static class NetworkInfo
	{
		private final List<String> localIPAddress;

		public NetworkInfo(List<String> localIPAddress)
		{
			this.localIPAddress = localIPAddress;
		}

		public List<String> getLocalIPAddress() { return localIPAddress; }
	}

	private String type = "";
	private Object originalLicense;
	private String serviceTypes = "";
	private String productId = "";
	private String productCode = "";
	private String licensee = "";
	private String key = "";
	private String licenseData = "";
	private String systemInfo = "";
	private final Info55 info55 = new Info55();
	private boolean updateOnly;
	private String runtimeFlag = "N";
	private List macAddresses = new ArrayList();
	private List ipAddresses = new ArrayList();
	private String hostInfo = "";
	private List reportData = new ArrayList();
	private String platformInfo = "";

	/** The original licence as a request states it: its type name (empty for the holder of none). */
	public static String fromLicense(License2 license)
	{
		return license == null ? "" : license.getTypeName();
	}

	/** This machine's system: the JVM's os.name, os.version and os.arch. */
	public static String getSystemInfo()
	{
		return System.getProperty("os.name", "") + " " + System.getProperty("os.version", "") + " " + System.getProperty("os.arch", "");
	}

	/** This machine's host name (empty if it cannot be read). */
	public static String getHostInfo()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/** This machine's platform: the JVM's vendor and version. */
	public static String getPlatformInfo()
	{
		return System.getProperty("java.vendor", "") + " " + System.getProperty("java.version", "");
	}

	/** This machine's non-loopback addresses (null if the interfaces cannot be read). */
	public static NetworkInfo getNetworkInfo()
	{
		try
		{
			List<String> list = new ArrayList<String>();
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				for (InetAddress a : Collections.list(ni.getInetAddresses()))
				{
					if (!a.isLoopbackAddress())
						list.add(a.getHostAddress());
				}
			}
			return new NetworkInfo(list);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public void setType(String type) { this.type = type; }
	public String getType() { return type; }
	public void setOriginalLicense(Object originalLicense) { this.originalLicense = originalLicense; }
	public Object getOriginalLicense() { return originalLicense; }
	public void setServiceTypes(String serviceTypes) { this.serviceTypes = serviceTypes; }
	public String getServiceTypes() { return serviceTypes; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getProductId() { return productId; }
	public void setProductCode(String productCode) { this.productCode = productCode; }
	public String getProductCode() { return productCode; }
	public void setLicensee(String licensee) { this.licensee = licensee; }
	public String getLicensee() { return licensee; }
	public void setKey(String key) { this.key = key; }
	public String getKey() { return key; }
	public void setLicenseData(String licenseData) { this.licenseData = licenseData; }
	public String getLicenseData() { return licenseData; }
	public void setSystemInfo(String systemInfo) { this.systemInfo = systemInfo; }
	public Info55 getInfo55() { return info55; }
	public void setUpdateOnly(boolean updateOnly) { this.updateOnly = updateOnly; }
	public boolean isUpdateOnly() { return updateOnly; }
	public void setRuntimeFlag(String runtimeFlag) { this.runtimeFlag = runtimeFlag; }
	public void setMacAddresses(List macAddresses) { this.macAddresses = macAddresses; }
	public void setIpAddresses(List ipAddresses) { this.ipAddresses = ipAddresses; }
	public void setHostInfo(String hostInfo) { this.hostInfo = hostInfo; }
	public void setReportData(List reportData) { this.reportData = reportData; }
	public List getReportData() { return reportData; }
	public void setPlatformInfo(String platformInfo) { this.platformInfo = platformInfo; }

	public String toString()
	{
		return "type=" + type + "\nproductId=" + productId + "\nproductCode=" + productCode + "\nlicensee=" + licensee + "\nsystem=" + systemInfo + "\nhost=" + hostInfo + "\nplatform=" + platformInfo + "\nupdateOnly=" + updateOnly + "\nruntime=" + runtimeFlag + "\nmac=" + macAddresses + "\nip=" + ipAddresses + "\nreports=" + reportData + "\n";
	}
}

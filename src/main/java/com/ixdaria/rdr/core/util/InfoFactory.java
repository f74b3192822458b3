package com.ixdaria.rdr.core.util;

import java.util.List;

/**
 * The license request/response record an XmlFactory reads and writes (ReqInfo is the request
 * form). Holds the members its callers use: UpdateLicense, UploadUsers, LicenseCheck,
 * DailyLicenseUpdate and ReqXml.
 */
public interface InfoFactory
{
	void setAction(String action);
	String getAction();

	void setType(String type);
	String getType();

	void setReason(String reason);
	String getReason();

	void setLocalIp(String localIp);
	String getLocalIp();

	void setLicensee(String licensee);
	String getLicensee();

	void setProductKey(String productKey);
	String getProductKey();

	void setLicenseKey(String licenseKey);
	String getLicenseKey();

	void setMacAddress(List<String> macAddress);
	List<String> getMacAddress();

	void setLocalIPAddress(List<String> localIpAddress);
	List<String> getLocalIPAddress();

	void setInfo55(ReqInfo$ReqInfo55Bean info55);
	ReqInfo$ReqInfo55Bean getInfo55();

	String getRespType();
	String getRespMsg();

	boolean getRequestFreeLic();

	void setRandomKey(String randomKey);
	String getRandomKey();

	void setToken(String token);
	String getToken();
}

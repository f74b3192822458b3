package com.ixdaria.obs.core.lic;

/** A licence server's answer to a licence request. Plain data: every field empty unless set. */
public class LicenseResponse
{
	private String type = "";
	private String status = "";
	private String info = "";
	private String licensee = "";
	private String productKey = "";
	private String licenseData = "";
	private String signature = "";
	private String checksum = "";
	private String options = "";

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getInfo() { return info; }
	public void setInfo(String info) { this.info = info; }
	public String getLicensee() { return licensee; }
	public void setLicensee(String licensee) { this.licensee = licensee; }
	public String getProductKey() { return productKey; }
	public void setProductKey(String productKey) { this.productKey = productKey; }
	public String getLicenseData() { return licenseData; }
	public void setLicenseData(String licenseData) { this.licenseData = licenseData; }
	public String getSignature() { return signature; }
	public void setSignature(String signature) { this.signature = signature; }
	public String getChecksum() { return checksum; }
	public void setChecksum(String checksum) { this.checksum = checksum; }
	public String getOptions() { return options; }
	public void setOptions(String options) { this.options = options; }
}

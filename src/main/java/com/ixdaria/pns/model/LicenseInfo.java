package com.ixdaria.pns.model;

/**
 * The licence account a passcode request is sent under (SendCodeRequest.toJsonObject writes it as
 * its licenseInfo object): user name, licence and owner.
 */
public class LicenseInfo {
	private String username;
	private String license;
	private String owner;

	public LicenseInfo() {}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

}

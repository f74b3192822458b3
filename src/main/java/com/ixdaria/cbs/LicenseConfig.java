package com.ixdaria.cbs;

import com.ixdaria.obs.core.lic.License2;

/**
 * The licence settings the licence page edits: licensee, product key, contact details and whether the
 * licence server is reached through the proxy. Plain data; the licence it names is the one License2
 * makes of them (this build decodes none: the holder of none, not valid).
 */
public class LicenseConfig
{
	private String licensee = "";
	private String productKey = "";
	private String company = "";
	private String email = "";
	private String contactName = "";
	private String phone = "";
	private boolean useProxy = false;

	public LicenseConfig copy()
	{
		LicenseConfig c = new LicenseConfig();
		c.licensee = licensee;
		c.productKey = productKey;
		c.company = company;
		c.email = email;
		c.contactName = contactName;
		c.phone = phone;
		c.useProxy = useProxy;
		return c;
	}

	/** The licence these settings name (License2.create: the holder of none in this build). */
	public License2 getLicense()
	{
		return License2.create(licensee, productKey);
	}

	public void setLicense(String licensee, String productKey)
	{
		this.licensee = licensee == null ? "" : licensee;
		this.productKey = productKey == null ? "" : productKey;
	}

	/** Sets the licensee and key again (the stored licence data is cleared by the caller). */
	public void resetLicense(String licensee, String productKey)
	{
		setLicense(licensee, productKey);
	}

	public String getLicensee() { return licensee; }
	public String getProductKey() { return productKey; }
	public String getCompany() { return company; }
	public void setCompany(String company) { this.company = company == null ? "" : company; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email == null ? "" : email; }
	public String getContactName() { return contactName; }
	public void setContactName(String contactName) { this.contactName = contactName == null ? "" : contactName; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone == null ? "" : phone; }
	public boolean isUseProxy() { return useProxy; }
	public void setUseProxy(boolean useProxy) { this.useProxy = useProxy; }
}

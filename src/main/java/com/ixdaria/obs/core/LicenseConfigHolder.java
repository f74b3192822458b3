package com.ixdaria.obs.core;

import com.ixdaria.cbs.LicenseConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Holds the server's licence settings (LicenseConfig) and keeps them in conf/licenseConfig (name the
 * plainest the member implies). No licence data is kept here: only the licensee, key, contact details
 * and proxy flag the licence page edits.
 */
public class LicenseConfigHolder
{
	/** Whether the server runs in runtime mode (the flag a licence request states): off. */
	public static class RuntimeMode
	{
		private boolean enabled = false;

		public boolean isEnabled() { return enabled; }
		public void setEnabled(boolean enabled) { this.enabled = enabled; }
	}

	public static final File licenseConfigFile = new File(ServerConfig.confDir, "licenseConfig");

	private static final RuntimeMode runtimeMode = new RuntimeMode();
	private static LicenseConfig licenseConfig;

	public static synchronized LicenseConfig getLicenseConfig()
	{
		if (licenseConfig == null)
		{
			licenseConfig = load();
		}
		return licenseConfig;
	}

	public static RuntimeMode getRuntimeMode()
	{
		return runtimeMode;
	}

	private static LicenseConfig load()
	{
		LicenseConfig c = new LicenseConfig();
		if (licenseConfigFile.isFile())
		{
			Properties p = new Properties();
			try (InputStream in = new FileInputStream(licenseConfigFile))
			{
				p.load(in);
			}
			catch (IOException e)
			{
				return c;
			}
			c.setLicense(p.getProperty("licensee", ""), p.getProperty("productKey", ""));
			c.setCompany(p.getProperty("company", ""));
			c.setEmail(p.getProperty("email", ""));
			c.setContactName(p.getProperty("contactName", ""));
			c.setPhone(p.getProperty("phone", ""));
			c.setUseProxy(Boolean.parseBoolean(p.getProperty("useProxy", "false")));
		}
		return c;
	}

	/** Writes the licence settings to licenseConfigFile. */
	public static synchronized void save() throws IOException
	{
		LicenseConfig c = getLicenseConfig();
		Properties p = new Properties();
		p.setProperty("licensee", c.getLicensee());
		p.setProperty("productKey", c.getProductKey());
		p.setProperty("company", c.getCompany());
		p.setProperty("email", c.getEmail());
		p.setProperty("contactName", c.getContactName());
		p.setProperty("phone", c.getPhone());
		p.setProperty("useProxy", Boolean.toString(c.isUseProxy()));
		try (OutputStream out = new FileOutputStream(licenseConfigFile))
		{
			p.store(out, "licence settings");
		}
	}
}

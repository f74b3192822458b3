package com.ixdaria.cloudbacko.util.license;

import com.ixdaria.afc.lic.bean.ResponseModuleUsage;

import java.util.ArrayList;

/**
 * The licence was loaded but its module usage exceeds it. The licence stays usable (JMainPanel
 * counts it as loaded); JMainFrame shows the module usage at most once a day.
 */
public class LicenseViolationException extends LicenseException
{
	private final License license;
	private final ArrayList<ResponseModuleUsage> usage;

	public LicenseViolationException(String message, License license, ArrayList<ResponseModuleUsage> usage)
	{
		super(message);
		this.license = license;
		this.usage = usage;
	}

	@Override
	public License getLicense()
	{
		return license;
	}

	/** The licence whose modules are exceeded (JMainPanel.showModuleUsage takes it as pLicense). */
	public License getModules()
	{
		return license;
	}

	public ArrayList<ResponseModuleUsage> getUsage()
	{
		return usage;
	}
}

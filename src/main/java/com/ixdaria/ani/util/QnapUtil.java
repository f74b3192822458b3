/*
 * Reads QNAP system details once, in the constructor, and exposes them through plain getters over
 * final fields. Model, version, and name come from the "System" section of uLinux.conf. The clock
 * zone and UTC flag combine that section with the optional /etc/config/clock file. IS_SUPPORTED is
 * computed once, when the class initializes, so a config file created later is not noticed.
 */
package com.ixdaria.ani.util;

import java.io.File;

public class QnapUtil implements NasUtil
{
	public static final String OS_NAME = "QTS";

	private static final File CONFIG_FILE = new File("/etc/config/uLinux.conf");

	public static final boolean IS_SUPPORTED = CONFIG_FILE.exists();

	// == QNAP Information at /etc/config/uLinux.conf ====
	protected final String MODEL;

	protected final String INTERNAL_MODEL;

	protected final String MANUFACTURER;

	protected final String SERVER_NAME;

	protected final String QTS_VERSION;

	protected final String QTS_BUILD_NUMBER;

	protected final String QTS_BUILD_DATE;

	// == OS_Version = QTS_VERSION + " build " + QTS_BUILD_NUMBER
	protected final String OS_VERSION;

	// == Time Zone from uLinux.conf, or else from the file /etc/config/clock
	protected final String CLOCK_ZONE;

	protected final boolean CLOCK_UTC;
	
	protected String sTimeZone = "";

	public QnapUtil()
	{
		// The constructor refuses to run when uLinux.conf was absent at class load.
		if (!IS_SUPPORTED)
			throw new UnsatisfiedLinkError("[QnapUtil] Cannot initialize QnapUtil on QTS.");

		// == Load the "System" section of /etc/config/uLinux.conf ====
		QnapPropertiesUtil.Properties QNAPProperties = null;
		try
		{
			QNAPProperties = new QnapPropertiesUtil.Properties();
			// Only the "System" section is read. On failure QNAPProperties is set back to null,
			// so the defaults below apply.
			QnapPropertiesUtil.loadProperties(QNAPProperties, CONFIG_FILE, "System");
		}
		catch (Throwable t)
		{
			System.out.println("[QnapUtil] Cannot load properties: " + CONFIG_FILE.getPath());
			QNAPProperties = null;
		}

		// If loading failed, MANUFACTURER defaults to "QNAP" and every other field defaults to "".
		MANUFACTURER = (QNAPProperties != null ? QNAPProperties.getProperty("System Manufacturer") : "QNAP");
		MODEL = (QNAPProperties != null ? QNAPProperties.getProperty("Model") : "");
		INTERNAL_MODEL = (QNAPProperties != null ? QNAPProperties.getProperty("Internal Model") : "");
		SERVER_NAME = (QNAPProperties != null ? QNAPProperties.getProperty("Server Name") : "");
		QTS_VERSION = (QNAPProperties != null ? QNAPProperties.getProperty("Version") : "");
		QTS_BUILD_NUMBER = (QNAPProperties != null ? QNAPProperties.getProperty("Build Number") : "");
		QTS_BUILD_DATE = (QNAPProperties != null ? QNAPProperties.getProperty("Build Date") : "");
		// For example, Version "4.3.6" with Build Number "1234" gives "4.3.6 build 1234".
		OS_VERSION = (QNAPProperties != null ? QTS_VERSION + " build " + QTS_BUILD_NUMBER : "");

		// == Load Time Zone at /etc/config/clock ====
		File clockFile = new File("/etc/config/clock");
		QnapPropertiesUtil.Properties clockProperties = null;
		if (clockFile.exists())
			try
			{
				clockProperties = new QnapPropertiesUtil.Properties();
				// The clock file is read whole, with no section name.
				PropertiesUtil.loadProperties(clockProperties, clockFile);
			}
			catch (Throwable t)
			{
				System.out.println("[QnapUtil] Cannot load properties: " + clockFile.getPath());
			}

		// Zone precedence: first a non-empty "Time Zone" from uLinux.conf, then ZONE from the
		// clock file, then "".
		sTimeZone = (QNAPProperties != null ? QNAPProperties.getProperty("Time Zone") : null);
		String sZone = (sTimeZone != null && !"".equals(sTimeZone) ? sTimeZone : "");

		if (clockProperties != null)
		{
			if ("".equals(sZone))
				sZone = clockProperties.getProperty("ZONE");
			String sUTC = clockProperties.getProperty("UTC");
			CLOCK_ZONE = (sZone != null ? sZone : "");
			// UTC is true only when the clock file's UTC value is exactly "yes".
			CLOCK_UTC = (sUTC != null ? "yes".equals(sUTC) : false);
		}
		else
		{
			CLOCK_ZONE = sZone;
			CLOCK_UTC = false;
		}
	}

	public String getOSName()
	{
		return OS_NAME;
	}

	public String getOSVersion()
	{
		return OS_VERSION;
	}

	public String getServerName()
	{
		return SERVER_NAME;
	}

	public String getModel()
	{
		return MODEL;
	}

	public String getManufacturer()
	{
		return MANUFACTURER;
	}

	public String getClockZone()
	{
		return CLOCK_ZONE;
	}

	public boolean getClockUTC()
	{
		return CLOCK_UTC;
	}

	public String getInternalModel()
	{
		return INTERNAL_MODEL;
	}

	public String getQTSVersion()
	{
		return QTS_VERSION;
	}

	public String getQTSBuildNumber()
	{
		return QTS_BUILD_NUMBER;
	}

	public String getQTSBuildDate()
	{
		return QTS_BUILD_DATE;
	}
}

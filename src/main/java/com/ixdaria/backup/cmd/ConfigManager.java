// Written for this build (in no file): the update agent's configuration (aua/config.xml, with the
// <product> element read by the built ProductInfo and the <install> element by InstallConfig) and
// the installation's version and build, as the 008 UpdateManager uses them.
package com.ixdaria.backup.cmd;

import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.autoupdate.VersionNumber;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ConfigManager
{
	private final File homeDir;
	private ProductInfo productInfo;
	private InstallConfig installConfig;
	private HostInfo hostInfo;

	/** @param homeDir the application home (the update agent is its aua folder) */
	public ConfigManager(File homeDir)
	{
		this.homeDir = homeDir;
	}

	/** Read the product and install elements of the configuration file. */
	public void load(String configFilePath) throws IOException, ObcsConfigException
	{
		File file = new File(configFilePath);
		if (!file.isFile())
			throw new FileNotFoundException(configFilePath);
		org.jdom.Element root;
		try
		{
			org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder();
			builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			root = builder.build(file).getRootElement();
		}
		catch (org.jdom.JDOMException e)
		{
			throw new ObcsConfigException("Cannot read " + configFilePath + ": " + e.getMessage());
		}
		org.jdom.Element product = root.getChild("product");
		if (product != null)
		{
			ProductInfo info = new ProductInfo();
			info.readXml(product);
			productInfo = info;
		}
		org.jdom.Element install = root.getChild("install");
		if (install != null)
		{
			InstallConfig config = new InstallConfig(homeDir);
			config.readXml(install);
			installConfig = config;
		}
	}

	public void setProductInfo(ProductInfo productInfo)
	{
		this.productInfo = productInfo;
	}

	/** @throws ObcsConfigException when no product (with a name) is set */
	public void validate() throws ObcsConfigException
	{
		if (productInfo == null || productInfo.getProductName() == null || "".equals(productInfo.getProductName().trim()))
			throw new ObcsConfigException("No product is set in the update configuration");
	}

	public InstallConfig getInstallConfig()
	{
		return installConfig;
	}

	public void setInstallConfig(InstallConfig installConfig)
	{
		this.installConfig = installConfig;
	}

	public void setHostInfo(HostInfo hostInfo)
	{
		this.hostInfo = hostInfo;
	}

	public String getProductName()
	{
		return productInfo != null ? productInfo.getProductName() : null;
	}

	/**
	 * The installed version: the one the update agent records in version.txt of the home (as the
	 * 004 agent writes it after an install), else the version of the running build.
	 */
	public String getCurrentVersion()
	{
		File versionFile = new File(homeDir, "version.txt");
		if (versionFile.isFile())
		{
			try
			{
				BufferedReader reader = new BufferedReader(new FileReader(versionFile));
				try
				{
					String line = reader.readLine();
					if (line != null && line.trim().matches("\\d+\\.\\d+\\.\\d+\\.\\d+"))
						return line.trim();
				}
				finally
				{
					reader.close();
				}
			}
			catch (IOException ignore)
			{
				// unreadable: the running build's version stands
			}
		}
		return com.ixdaria.afc.ProductInfo.version;
	}

	/** The installed version in its parts (getMajor() = "10" of 10.1.6.0). */
	public VersionNumber getVersionInfo()
	{
		return new VersionNumber(getCurrentVersion());
	}

	/** The build of the running product. */
	public ProjectConstant getBuildInfo()
	{
		return ProjectInfo.getConstant();
	}

	/**
	 * Whether the installation is of the legacy (v6) generation, which the 6.0.5.21 upgrade runner
	 * serves; v7 is where the update agent's own code (AutoUpdateConfig) draws the same line.
	 */
	public boolean isLegacy()
	{
		try
		{
			return !VersionUtil.isAtLeast(getCurrentVersion(), "7");
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
}

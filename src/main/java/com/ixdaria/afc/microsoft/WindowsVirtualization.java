package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VssInstance;

/**
 * <b>WindowsVirtualization</b> class contains the required information to get VM related data from Windows Server Hyper-V.
 */
public class WindowsVirtualization extends VssInstance
{
	/**
	 * Separator between the parts of the <b>serverHost</b> path.
	 */
	public static String separator = "\\";

	/**
	 * Sub path to get the VM detail.
	 */
	protected String subPath;

	/**
	 * Constructs a new <b>WindowsVirtualization</b>.
	 */
	public WindowsVirtualization()
	{
		this("", "", "", "");
	}

	/**
	 * Constructs a <b>WindowsVirtualization</b> to get VM list with given information.
	 * 
	 * @param aComputerName The Computer Name of Windows Server Hyper-V host machine.
	 * @param aUsername The Username with admin right to access the Computer with Hyper-V role.
	 * @param aSubPath The path of acquired information.
	 * @param aServerHost The Host Name of Windows Server Hyper-V host machine.
	 */
	public WindowsVirtualization(String aComputerName, String aUsername, String aSubPath, String aServerHost)
	{
		super(aUsername, aComputerName, aServerHost);
		subPath = aSubPath;
		buildName(aComputerName);
	}

	/**
	 * Get the sub path of this <b>VssInstance</b>.
	 * 
	 * @return The String sub path of this <b>WindowsVirtualization</b>.
	 */
	public String getSubPath()
	{
		return subPath;
	}

	/**
	 * Construct information of this <b>WindowsVirtualization</b>.
	 * 
	 * @param aComputerName The Computer (host) Name of Windows Server Hyper-V host machine.
	 */
	protected void buildName(String aComputerName)
	{
		if (aComputerName == null || "".equals(aComputerName.trim()))
		{
			serverHost = "Microsoft Windows Virtualization";
		}
		else
		{
			serverHost = (aComputerName.startsWith("Microsoft Windows Virtualization") ? "" : "Microsoft Windows Virtualization" + separator) + aComputerName + separator + subPath;
		}
	}

	/**
	 * String representation of this <b>WindowsVirtualization</b>.
	 * 
	 * @return The name of this <b>WindowsVirtualization</b>.
	 */
	public String toString()
	{
		return name;
	}
}

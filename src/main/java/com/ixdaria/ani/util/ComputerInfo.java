package com.ixdaria.ani.util;

import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ani.util.nix.NixUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Host hardware and OS details. The platform helpers are static and set by the protected
 * constructor, so the last instance built decides which helper every later call uses.
 */
public class ComputerInfo implements DiskSerialHolder
{
	public static final String COMPUTER_INFO_DEBUG_PROPERTY = "com.ixdaria.afc.util.ComputerInfo.debug";
	/**
	 * Read once at class load; turning on the system property later has no effect. In debug mode
	 * most getters prefix their value with the local IP.
	 */
	public static final boolean COMPUTER_INFO_DEBUG = "true".equalsIgnoreCase(System.getProperty(COMPUTER_INFO_DEBUG_PROPERTY));
	public static final String COMPUTER_INFO_DEBUG_TAG = "[Debug ComputerInfo] ";
	
	public static final String COMPUTER_INFO_SKIP_PROPERTY = "com.ixdaria.afc.util.ComputerInfo.skip";
	/**
	 * Read once at class load, like the debug flag.
	 */
	public static final boolean COMPUTER_INFO_SKIP = "true".equalsIgnoreCase(System.getProperty(COMPUTER_INFO_SKIP_PROPERTY));
   
	protected String sID;
	protected String sOSName;
	protected String sSystemModel;
	protected String sCpuModel;
	protected long lRamSize;
	protected String sTimeZone;
	
	protected static final String UBS_TAG = "UBS";

	//known property value of system 
	protected static final String VMWARE = "VMware";
	protected static final String MICROSOFT = "Microsoft";
	protected static final String VIRTUAL_BOX = "VirtualBox";

  
  /**
   * Filled by the Windows helper through addCpuInfo, or by the placeholder entry in setWinCpuInfo;
   * entries are unique by device ID.
   */
  protected ArrayList<CpuInfo> alCpu = new ArrayList<CpuInfo>();
  /**
   * Unique by name, serial and system-disk flag; blank serials are never added.
   */
  protected ArrayList<HardDiskInfo> alDisk = new ArrayList<HardDiskInfo>();
  
  // platform helpers used for getting hardware information
  private static WindowsUtil windowsUtil = null;
  private static MacUtil macUtil = null;
  private static NixUtil nixUtil = null;
  private static String localIp = "";
  /**
   * Stays -1 unless debug mode resolves the local IP.
   */
  private static long localIpLong = -1;
  
  protected String sMotherboardUUID = "";
  
  /**
   * Any failure while creating a helper is swallowed, so that helper stays null and its getters
   * return empty strings.
   */
  protected ComputerInfo()
  {
  	// initialize the util classes for getting hardware information
    try 
    {
      if (SystemInfo.IS_WINDOWS)
      {
        if (WindowsUtil.IS_SUPPORTED)
          windowsUtil = new WindowsUtil();
      }
      else if (SystemInfo.IS_MAC)
    	{
    		// use the Java-only folder iterator on Mac
    		System.setProperty("com.ixdaria.ani.fsutil.FolderIterator.javaOnly", "true");
    		if (MacUtil.IS_SUPPORTED)
    			macUtil = new MacUtil();    			
    	}
      else if (SystemInfo.IS_LINUX_RELATED)
      	nixUtil = NixUtil.getInstance();
    }
    catch (Throwable t)
    {
      if (COMPUTER_INFO_DEBUG)
        t.printStackTrace();
    }
    
    // Integer division rounds down, for example 8589934592 bytes gives 8192 MB and anything under
    // 1 MB gives 0.
    lRamSize = SystemInfo.getTotalPhysicalMemorySize() / 1024 / 1024;   // convert bytes to MB
    sTimeZone = TimeZone.getDefault().getID();
    
    if (COMPUTER_INFO_DEBUG)
    {
    	// in debug mode the reported info is prefixed with the local IP
    	try
      {
        localIp = SystemInfo.getLocalhostIP();
        // If this throws, localIp may already be set while localIpLong stays -1.
        localIpLong = ComputerInfo.ipToLong(localIp);
      }
      catch (Throwable t) 
      {
      	t.printStackTrace();
      }
    }
  }

	public ComputerInfo(String sID, String sOSName, String sSystemModel, String sCpuModel, long lRamSize, String sTimeZone)
	{
		this.sID = sID;
		this.sOSName = sOSName;
		this.sSystemModel = sSystemModel;
		this.sCpuModel = sCpuModel;
		this.lRamSize = lRamSize;
		this.sTimeZone = sTimeZone;
	}
	
	
	public void setID(String sID)
	{
		this.sID = sID;
	}
	
	public String getID()
	{
		return sID;
	}
	
	public String getOSArch()
	{
		if (COMPUTER_INFO_DEBUG)
		{
			return localIp + SystemInfo.OS_ARCH;
		}
		else
			return SystemInfo.OS_ARCH;
	}
	
	public void setOSName(String sOSName)
	{
		this.sOSName = sOSName;
	}
	
	public String getOSName()
	{
		if (COMPUTER_INFO_DEBUG)
		{
			return localIp + sOSName;
		}
		else
			return sOSName;
	}
	
	public String getOSNameWithArch()
	{
		String osName = getOSName();
		
		String osArch = getOSArch();

		String sName;
		// Null or blank OS names come back as they are, untrimmed and without the architecture.
		if (osName == null || "".equals(sName = osName.trim()))
		{
			// In debug mode sName already holds IP-prefixed parts, and the IP is added once more,
			// so it can appear several times.
			return osName;
		}
		if (osArch != null && !"".equals((osArch = osArch.trim())))
		{
			sName += " " + osArch;
		}
		if (COMPUTER_INFO_DEBUG)
		{
			return localIp + sName;
		}
		else
			return sName;
	}

	public void setSystemModel(String sSystemModel)
	{
		this.sSystemModel = sSystemModel;
	}
	
	public String getSystemModel()
	{
		if (COMPUTER_INFO_DEBUG)
		{
			return localIp + sSystemModel;
		}
		else
			return sSystemModel;
	}
	
	public void setCpuModel(String sCpuModel)
	{
		this.sCpuModel = sCpuModel;
	}

	public String getCpuModel()
	{
		if (COMPUTER_INFO_DEBUG)
		{
			return localIp + sCpuModel;
		}
		else
			return sCpuModel;
	}

	public int getNumberOfCpus() {
		
		// Counts comma-separated entries in the stored model; a model from addPrefix keeps its
		// prefix on the first entry.
		return StringUtil.split(sCpuModel, ",").length;
		
	}
	
	public long getRamSize()
	{
		if (COMPUTER_INFO_DEBUG)
		{
			// A size of 0 or less is replaced by the numeric IP, so debug hosts can still be told
			// apart.
			return lRamSize > 0 ? lRamSize : localIpLong;
		}
		else
			return lRamSize;
	}
	
	public String getTimezone()
	{
		if (COMPUTER_INFO_DEBUG)
		{
			return localIp + sTimeZone;
		}
		else
			return sTimeZone;
	}

	/**
	 * Returns an empty string off Linux-related systems or when the helper fails.
	 */
	protected static String getUBSVersion()
	{
		if (nixUtil == null)
			return "";
		
		String sVersion = "";
  	try
    {
  		sVersion = nixUtil.getUBSVersion();
    }
    catch (IOException ioe)
    {
      if (COMPUTER_INFO_DEBUG)
      {
        ioe.printStackTrace();
        System.out.println("Error in getting UBS Version. Reason=" + ioe.getMessage());
      }
    }

    return sVersion;
	}

  protected static String getNixVersion()
  {
		if (nixUtil == null)
			return "";
		
		String sVersion = "";
  	try
    {
  		sVersion = nixUtil.getOSVersion();
    }
    catch (IOException ioe)
    {
      if (COMPUTER_INFO_DEBUG)
      {
        ioe.printStackTrace();
        System.out.println("Error in getting Nix Version. Reason=" + ioe.getMessage());
      }
    }

    return sVersion;
  }

	protected static String getMacVersion()
	{
		if (macUtil == null)
			return "";
		
		String sVersion = "";
  	try
    {
  		sVersion = macUtil.getVersion();
    }
    catch (IOException ioe)
    {
      if (COMPUTER_INFO_DEBUG)
      {
        ioe.printStackTrace();
        System.out.println("Error in getting Mac Version. Reason=" + ioe.getMessage());
      }
    }

    return sVersion;
	}
	
  protected void setWinCpuInfo()
  {
  	try
    {
  		// Assumes the Windows helper exists; only IOException is caught here, and on that path the
  		// placeholder keeps the CPU list non-empty.
  		windowsUtil.getProcessorInfo(this);
    }
    catch (IOException ioe)
    {
      if (COMPUTER_INFO_DEBUG)
      {
        ioe.printStackTrace();
        System.out.println("Error in getting Windows CPU Info. Reason=" + ioe.getMessage());
      }
      
      // fall back to a placeholder CPU entry
      alCpu.add(new CpuInfo("CPU0", "Unknown", "Unknown", "Unknown", 0, "Unknown", 0, 0));
    }
  }

  public ArrayList<CpuInfo> getWinCpuInfo()
  {
  	return alCpu;
  }
  
  public String getWindowsSystemModel()
  {
  	if (windowsUtil == null)
			return "";
  	
  	String sModel = "";
  	try
    {
			// Trimmed here only; the Mac and Linux models go to validateInfo untrimmed.
			sModel = windowsUtil.getSystemModel().trim();
    }
    catch (Exception ioe)
    {
      if (COMPUTER_INFO_DEBUG)
      {
        ioe.printStackTrace();
        System.out.println("Error in getting Windows System Model. Reason=" + ioe.getMessage());
      }
    }
  	
  	sModel = validateInfo(sModel);

  	return sModel;
  }

	public String getMacSystemModel()
	{
		if (macUtil == null)
			return "";
		
		String sModel = "";
  	try
    {
  		sModel = macUtil.getSystemModel();
    }
    catch (Exception ioe)
    {
      if (COMPUTER_INFO_DEBUG)
      {
        ioe.printStackTrace();
        System.out.println("Error in getting Mac System Model. Reason=" + ioe.getMessage());
      }
    }
    
    sModel = validateInfo(sModel);

    return sModel;
	}
	
	public String getNixSystemModel()
	{
		if (nixUtil == null)
			return "";
		
		String sModel = "";
  	try
    {
  		sModel = nixUtil.getSystemModel();
    }
    catch (Exception ioe)
    {
      if (COMPUTER_INFO_DEBUG)
      {
        ioe.printStackTrace();
        System.out.println("Error in getting Linux System Model. Reason=" + ioe.getMessage());
      }
    }

  	sModel = validateInfo(sModel);
    
    return sModel;
	}
	
  /**
   * Joins the CPU names with commas, for example "A,B". Blank names still add an empty field, as
   * in "A,,B". With an empty list only the prefix remains, for example "VMware-".
   */
  public String getWindowsCpuModel(String model)
  {
  	String sCpuModel = "";
  	String tempName = "";
  	for (int i = 0; i < alCpu.size(); i++)
  	{
  		CpuInfo ci = alCpu.get(i);
  		tempName = ci.getName();
  		
  		tempName = validateInfo(tempName);
  		
  		sCpuModel += ("".equals(sCpuModel) ? "" : ",") + tempName;
  	}
  	
  	sCpuModel = addPrefix(model, sCpuModel);
  	
  	return sCpuModel;
  }
  
  public String getNixCpuModel(String model)
  {
		if (nixUtil == null)
			return "";
		
		String sCpuModel = "";
  	try
    {
			sCpuModel = nixUtil.getCpuModel();
    }
    catch (Exception ioe)
    {
      if (COMPUTER_INFO_DEBUG)
      {
        ioe.printStackTrace();
        System.out.println("Error in getting Nix Cpu Model. Reason=" + ioe.getMessage());
      }
    }
    
  	sCpuModel = addPrefix(model, validateInfo(sCpuModel));
  	
  	return sCpuModel;
  }
  
  public String getMacCpuModel(String model)
  {
		if (macUtil == null)
			return "";
		
		String sCpuModel = "";
  	try
    {
  		sCpuModel = macUtil.getCpuModel();
    }
    catch (Exception ioe)
    {
      if (COMPUTER_INFO_DEBUG)
      {
        ioe.printStackTrace();
        System.out.println("Error in getting Mac Cpu Model. Reason=" + ioe.getMessage());
      }
    }

  	sCpuModel = addPrefix(model, validateInfo(sCpuModel));

    return sCpuModel;
  }

  public int getCPUSocketNum()
	{
		int num = 1;
		
		if (SystemInfo.IS_WINDOWS)
			num = getWinCpuInfo().size();
		
		// Off Windows the count is always 1, and an empty Windows list also gives 1.
		return num > 0 ? num : 1;
	}

	public static class CpuInfo
  {
  	private String DeviceID;
  	private String Manufacturer;
		private String Name;
		private String Architecture;
		private String Description;
		private long Speed;
		private int NumberOfCores;
		private int NumberOfLogicalProcessors;

  	public CpuInfo(String deviceID, String manufacturer, String name, String architecture, long speed, String description, int numberOfCores, int numberOfLogicalProcessors)
    {
  		DeviceID = deviceID;
  		Manufacturer = manufacturer;
			Name = name;
			Architecture = architecture;
    	Speed = speed;
      Description = description;
      NumberOfCores = numberOfCores;
      NumberOfLogicalProcessors = numberOfLogicalProcessors;
    }
  	
  	public String getDeviceID()
    {
      return DeviceID;
    }
  	
  	public String getManufacturer()
    {
      return Manufacturer;
    }

		public String getName()
    {
			return Name;
    }

		public String getArchitecture()
    {
			return Architecture;
    }

		public long getSpeed()
    {
			return Speed;
    }
		
		public String getDescription()
		{
			return Description;
		}
		
		public int getNumberOfCores()
		{
			return NumberOfCores;
		}
		
		public int getNumberOfLogicalProcessors()
		{
			return NumberOfLogicalProcessors;
		}
		
		public boolean equals(Object obj)
    {
      if (obj == null || obj instanceof CpuInfo == false)
      {
        return false;
      }
      
      CpuInfo di = (CpuInfo)obj;
      // Equality depends only on the device ID, so entries with the same ID are treated as
      // duplicates. hashCode is not overridden, so hashed collections do not match this.
      return DeviceID.equals(di.getDeviceID());
    }
		
		public String toString()
    {
      return "[CPU Information]   DeviceID:" + DeviceID + 
             " Manufacturer:" + Manufacturer +
             " Name:" + Name + 
             " Architecture:" + Architecture + 
             " Speed:" + Speed + 
             " Description:" + Description + 
             " NumberOfCores:" + NumberOfCores + 
             " NumberOfLogicalProcessors:" + NumberOfLogicalProcessors; 
    }
  }
	
	public void addCpuInfo(String deviceID, String manufacturer, String name, String architecture, long speed, String description, int NumberOfCores, int NumberOfLogicalProcessors)
	{
		CpuInfo ci = new CpuInfo(deviceID, manufacturer, name, architecture, speed, description, NumberOfCores, NumberOfLogicalProcessors);
		if (alCpu.contains(ci) == false)
		  alCpu.add(ci);
	}


	public static class HardDiskInfo
  {
  	private String DiskName = "";
		private String SerialNumber = "";
		private boolean SystemDisk = false;

  	public HardDiskInfo(String diskName, String serialNumber, boolean systemDisk)
    {
  		DiskName = diskName;
  		SerialNumber = serialNumber;
  		SystemDisk = systemDisk;
    }
  	
  	public String getDiskName()
    {
      return DiskName;
    }
  	
  	public String getSerialNumber()
    {
      return SerialNumber;
    }

  	public boolean isSystemDisk()
    {
      return SystemDisk;
    }

  	public boolean equals(Object obj)
    {
      if (obj == null || obj instanceof HardDiskInfo == false)
      {
        return false;
      }
      
      HardDiskInfo di = (HardDiskInfo)obj;
      boolean b1 = DiskName.equals(di.getDiskName());
      boolean b2 = SerialNumber.equals(di.getSerialNumber());
      boolean b3 = (SystemDisk == di.isSystemDisk());
      
      return b1 && b2 && b3;
    }
		
  	public String toString()
    {
      return "[HardDisk Information]  Name:" + DiskName + 
             " Serial Number:" + SerialNumber + 
             " System Disk:" + SystemDisk; 
    }
  }
  
  public void addDiskInfo(String diskName, String serialNumber, boolean isSystemDisk)
  {
  	// ignore surrounding white space; a blank serial number is skipped
  	serialNumber = serialNumber.trim();
  	
  	if ("".equals(serialNumber))
  		return;
  	
  	HardDiskInfo hdi = new HardDiskInfo(diskName, serialNumber, isSystemDisk);
    if (alDisk.contains(hdi) == false)
      alDisk.add(hdi);
    
    if (COMPUTER_INFO_DEBUG)
    {
      System.out.println("[ComputerInfo.addDiskInfo] " + "Disk [" + diskName + "] " + "SN [" + serialNumber + "] " + "SysDisk [" + isSystemDisk + "]");
    }
  }
  
  public void setDiskSerialNumber()
	{
		try 
		{
			// Only the first helper that exists is asked.
			if(windowsUtil != null)
			{
				windowsUtil.getHardDiskSN(this);
			}
			else if (macUtil != null)
			{
				macUtil.getHardDiskSN(this);
			}
			else if(nixUtil != null)
			{
				nixUtil.getHardDiskSN(this);
			}
			
		}
		catch(IOException ioe) 
		{
			if(COMPUTER_INFO_DEBUG)
			{
				ioe.printStackTrace();
				System.out.println("Error in getting Hard disk Info. Reason=" + ioe.getMessage());
			}
		}
	}
  
  public ArrayList<HardDiskInfo> getDiskInfo()
  {
  	return alDisk;
  }
  
  public void setMotherboardUUID()
	{
  	try 
  	{
  		if(windowsUtil != null)
  		{
  			sMotherboardUUID = windowsUtil.getMotherboardUUID();
  		}
  		else if (macUtil != null)
  		{
  			sMotherboardUUID = macUtil.getMotherboardUUID();
  		}
  		else if(nixUtil != null)
  		{
  			sMotherboardUUID = nixUtil.getMotherboardUUID();
  		}
		}
  	catch(IOException ioe) 
		{
			if(COMPUTER_INFO_DEBUG)
			{
				ioe.printStackTrace();
				System.out.println("Error in getting MotherboardUUID. Reason=" + ioe.getMessage());
			} 
		} 
	}
  
  public String getMotherboardUUID()
  {
  	return sMotherboardUUID;
  }

  public String addPrefix(String model, String cpuModel)
  {
  	if (model.lastIndexOf(VMWARE) != -1)
			cpuModel = VMWARE + "-" + cpuModel;
		else if (model.lastIndexOf(MICROSOFT) != -1)
			cpuModel = MICROSOFT + "-" + cpuModel;
		else if (model.lastIndexOf(VIRTUAL_BOX) != -1)
			cpuModel = VIRTUAL_BOX + "-" + cpuModel;
    
    return cpuModel;
  }
  
  public String validateInfo(String info)
  {
  	// Blank strings become "". Other values come back unchanged and are not trimmed.
  	if(info == null || "".equals(info.trim()))
  	{
  		return "";
  	}
  	
  	return info;
  }
  
  // converts a dotted IPv4 address to a long; 0 if it does not have four parts
  public static final long ipToLong(String ipAddress)
	{
		String[] sa = ipAddress.split("\\.");
		long lIp = 0;
		
		if(sa.length == 4)
		{
			for(int i = 0; i < sa.length; i++)
			{
				// Index 0 holds the low byte only when bigEndian is false.
				lIp = (lIp << 8) + (numToBytes(Short.parseShort(sa[i]), false)[0] & 0xFF);
			}
		}
		return lIp;
	}
  
  public static final byte[] numToBytes(short num, boolean bigEndian)
	{
		byte[] b = new byte[2];
		
		b[0 + (bigEndian?1:0)] = (byte)num;
		b[0 + (bigEndian?0:1)] = (byte)(num >> 8);
		
		return b;
	}
	
  public boolean isSystemRunOnVirtualizationPlatform()
  {
  	// Uses the stored field, so the debug IP prefix does not affect the result.
  	if (sSystemModel == null)
  		return false;
  	
  	if (sSystemModel.lastIndexOf(VMWARE) != -1 
				|| sSystemModel.lastIndexOf(MICROSOFT) != -1
				|| sSystemModel.lastIndexOf(VIRTUAL_BOX) != -1)
  	{
  		return true;
  	}
  	
		return false;
  }
}

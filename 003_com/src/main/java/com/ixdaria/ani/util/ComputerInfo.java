package com.ixdaria.ani.util;

import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.sharepoint.JavaVersionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TimeZone;

public class ComputerInfo {
  /**
   * Both flags are read once, when the class loads.
   */
  public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.ComputerInfo.debug"));
  public static final boolean skip = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.ComputerInfo.skip"));

  protected String name;
  protected String version;
  public String model;
  protected String cpuList;
  protected long memoryMb;
  protected String timeZone;

  protected ArrayList cpuInfos = new ArrayList();
  protected ArrayList disks = new ArrayList();

  /**
   * Shared by all instances; each call to the protected constructor detects them again.
   */
  private static WindowsUtil windowsUtil = null;
  private static MacUtil macUtil = null;
  private static NixUtil nixUtil = null;
  private static NasUtil nasUtil = null;

  /**
   * In debug mode the host IP is prepended to reported values.
   */
  private static String debugPrefix = "";
  private static long debugIpLong = -1;

  protected String motherboardUuid = "";

  protected ComputerInfo() {
    initUtils();

    // Integer division from bytes to MB, e.g. 8589934592 bytes gives 8192.
    memoryMb = JavaVersionInfo.getTotalMemory() / 1024 / 1024;
    timeZone = TimeZone.getDefault().getID();
    if (debug) {
      try {
        debugPrefix = JavaVersionInfo.getIpAddress();
        debugIpLong = ipToLong(debugPrefix);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Order matters: Linux-based hosts are matched before generic Nix. Any Throwable leaves the
   * remaining utils null, so their getters return "" or -1.
   */
  private void initUtils() {
    try {
      if (JavaVersionInfo.isWindows) {
        if (WindowsUtil.supported) {
          windowsUtil = new WindowsUtil();
        }
      } else if (JavaVersionInfo.isMac) {
        if (MacUtil.supported) {
          macUtil = new MacUtil();
        }
      } else if (JavaVersionInfo.isLinuxBased) {
        // NAS implementation A is preferred over B. nixUtil is set as well, so Nix queries still
        // work on a NAS.
        if (NasUtilImplA.supported) {
          nasUtil = new NasUtilImplA();
        } else if (NasUtilImplB.supported) {
          nasUtil = new NasUtilImplB();
        } else {
          nasUtil = null;
        }
        nixUtil = NixUtil.getInstance();
      } else if (JavaVersionInfo.isNix) {
        nixUtil = NixUtil.getInstance();
      }
    } catch (Throwable e) {
      if (debug) {
        e.printStackTrace();
      }
    }
  }

  /**
   * This constructor holds given values only; it does not detect utils or set the debug prefix.
   */
  public ComputerInfo(String name, String version, String model, String cpuList,
      long memoryMb, String timeZone) {
    this.name = name;
    this.version = version;
    this.model = model;
    this.cpuList = cpuList;
    this.memoryMb = memoryMb;
    this.timeZone = timeZone;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String getArch() {
    return debug ? debugPrefix + JavaVersionInfo.osArch : JavaVersionInfo.osArch;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getVersion() {
    return debug ? debugPrefix + version : version;
  }

  public String getFullDescription() {
    String result = version;
    String trimmed;
    String arch;
    // A null or blank version is returned unchanged. The arch is appended only when non-blank,
    // e.g. "Windows 10" with "amd64" gives "Windows 10 amd64".
    if (result != null && !"".equals(trimmed = result.trim())) {
      arch = JavaVersionInfo.osArch;
      if (arch != null && !"".equals(arch = arch.trim())) {
        trimmed = trimmed + " " + arch;
      }
      return debug ? debugPrefix + trimmed : trimmed;
    } else {
      return result;
    }
  }

  public void setModel(String model) {
    this.model = model;
  }

  public String getModel() {
    return debug ? debugPrefix + model : model;
  }

  public void setCpuList(String cpuList) {
    this.cpuList = cpuList;
  }

  public String getCpuList() {
    return debug ? debugPrefix + cpuList : cpuList;
  }

  /**
   * modelName only selects the vendor prefix. Example result: "Xeon (2 processors)".
   */
  public String getCpuSummary(String modelName) {
    String result = "";
    if (cpuInfos.size() > 0) {
      result = emptyIfBlank(((CpuInfo) cpuInfos.get(0)).getModelName())
          + " " + formatProcessorCount(cpuInfos.size());
    }
    return addVendorPrefix(modelName, result);
  }

  /**
   * This methods check if nix command is supported and can retrieve the CPU
   * model. Otherwise, an empty string is returned.
   *
   * @return A String representing the Cpu Model on Nix
   */
  public String getNixCpuModel(String modelName) {
    if (nixUtil == null) {
      return "";
    }

    String result = "";
    try {
      result = formatCpuModel(nixUtil.getCpuModel());
    } catch (Exception e) {
      if (debug) {
        e.printStackTrace();
        System.out.println("Error in getting Nix Cpu Model."
            + " Reason=" + e.getMessage());
      }
    }
    return addVendorPrefix(modelName, emptyIfBlank(result));
  }

  /**
   * This methods check if mac command is supported and can retrieve the CPU
   * model. Otherwise, an empty string is returned.
   *
   * @return A String representing the Cpu Model on Mac
   */
  public String getMacCpuModel(String modelName) {
    if (macUtil == null) {
      return "";
    }

    String result = "";
    try {
      result = macUtil.getCpuModel();
    } catch (Exception e) {
      if (debug) {
        e.printStackTrace();
        System.out.println("Error in getting Mac Cpu Model."
            + " Reason=" + e.getMessage());
      }
    }

    return addVendorPrefix(modelName, emptyIfBlank(result));
  }

  /**
   * Only Windows counts CPU entries; other platforms report 1. The result is never below 1.
   */
  public int getProcessorCount() {
    int i;
    if (JavaVersionInfo.isWindows) {
      i = getCpuInfos().size();
    } else {
      i = 1;
    }
    return i > 0 ? i : 1;
  }

  /**
   * This methods check if windows command is supported and can retrieve the
   * CPU properties. Otherwise, a placeholder entry is added to cpuInfos.
   */
  protected void addWindowsCpuInfo() {
    // On an IOException a placeholder CPU is added, so cpuInfos is not left empty.
    try {
      windowsUtil.getProcessorInfo(this);
    } catch (IOException e) {
      if (debug) {
        e.printStackTrace();
        System.out.println("Error in getting Windows CPU Info."
            + " Reason=" + e.getMessage());
      }
      CpuInfo nullCpuInfo = new CpuInfo("CPU0", "Unknown", "Unknown",
          "Unknown", 0, "Unknown", 0, 0);
      cpuInfos.add(nullCpuInfo);
    }
  }

  public ArrayList getCpuInfos() {
    return cpuInfos;
  }

  /**
   * Only DiskInfos with non-empty (after trim) serial# are accepted, plus
   * only single instance of the serial# is kept even if there is duplicate.
   */
  public void addDiskInfo(String diskName, String serial, boolean systemDisk) {
    // serial must not be null. Duplicates are detected with DiskInfo.equals through
    // ArrayList.contains.
    serial = serial.trim();

    if ("".equals(serial))
      return;

    DiskInfo diskInfo = new DiskInfo(diskName, serial, systemDisk);

    if (!disks.contains(diskInfo))
      disks.add(diskInfo);

    if (debug) {
      System.out.println("[ComputerInfo.addDiskInfo]" + " Disk [" + diskName
          + "]" + " SN [" + serial + "]" + " SysDisk [" + systemDisk + "]");
    }
  }

  /**
   * Only the first available util is asked. On failure, disks keeps whatever was added before.
   */
  public void loadHardDiskSn() {
    try {
      if (windowsUtil != null) {
        windowsUtil.getHardDiskSN(this);
      } else if (macUtil != null) {
        macUtil.getHardDiskSN(this);
      } else if (nixUtil != null) {
        nixUtil.getHardDiskSN(this);
      }
    } catch (IOException e) {
      if (debug) {
        e.printStackTrace();
        System.out.println("Error in getting Hard disk Info."
            + " Reason=" + e.getMessage());
      }
    }
  }

  public ArrayList getDisks() {
    return disks;
  }

  /**
   * motherboardUuid stays "" when no util exists or the query fails.
   */
  public void loadMotherboardUuid() {
    try {
      if (windowsUtil != null) {
        motherboardUuid = windowsUtil.getMotherboardUUID();
      } else if (macUtil != null) {
        motherboardUuid = macUtil.getMotherboardUUID();
      } else if (nixUtil != null) {
        motherboardUuid = nixUtil.getMotherboardUUID();
      }
    } catch (IOException e) {
      if (debug) {
        e.printStackTrace();
        System.out.println("Error in getting MotherboardUUID."
            + " Reason=" + e.getMessage());
      }
    }
  }

  public String getMotherboardUuid() {
    return motherboardUuid;
  }

  /**
   * Add vendor prefix on Model Name/UUID/SN if the model is VMware,
   * Microsoft or VirtualBox
   */
  public String addVendorPrefix(String modelName, String value) {
    // modelName must not be null. The first matching vendor wins, e.g. "VMware Virtual Platform"
    // with "ABC" gives "VMware-ABC".
    if (modelName.lastIndexOf("VMware") != -1) {
      value = "VMware-" + value;
    } else if (modelName.lastIndexOf("Microsoft") != -1) {
      value = "Microsoft-" + value;
    } else if (modelName.lastIndexOf("VirtualBox") != -1) {
      value = "VirtualBox-" + value;
    }
    return value;
  }

  public String emptyIfBlank(String s) {
    if (s == null || "".equals(s.trim())) {
      return "";
    } else {
      return s;
    }
  }

  public static final long ipToLong(String ip) {
    String[] ips = ip.split("\\.");
    long result = 0;
    if (ips.length == 4) {
      for (int i = 0; i < ips.length; i++) {
        result <<= 8;
        result += toBytes(Short.parseShort(ips[i]), false)[0] & 0xff;
      }
    }
    return result;
  }

  /**
   * With bigEndian false the low byte is at index 0, which is what ipToLong reads.
   */
  public static final byte[] toBytes(short value, boolean bigEndian) {
    final byte[] BYTES = new byte[2];

    BYTES[bigEndian ? 1 : 0] = (byte) value;
    value >>= ONE_BYTE_IN_BITS;
    BYTES[bigEndian ? 0 : 1] = (byte) value;

    return BYTES;
  }

  /**
   * Returns the memory used by the process on Nix, or -1 on other
   * platforms.
   * 
   * @return the memory used by the agent
   */
  public long getProcessMemory() {
    // Only Nix reports process memory.
    if (windowsUtil != null) {
      return -1;
    } else if (macUtil != null) {
      return -1;
    } else if (nixUtil != null) {
      return nixUtil.getProcessMemory();
    } else {
      return -1;
    }
  }

  private static String formatCpuModel(String result) {
    if (result == null || "".equals(result)) {
      return "";
    }

    // The input is a comma-separated list with one model per CPU. "Xeon,Xeon" gives "Xeon (2
    // processors)".
    String[] cpus = StringUtil2.split(result, ",");
    return cpus[0] + " " + formatProcessorCount(cpus.length);
  }

  private static String formatProcessorCount(int count) {
    if (count > 1) {
      return "(" + count + " processors)";
    } else {
      return "(" + count + " processor)";
    }
  }

  public long getMemoryMb() {
    // In debug mode an unknown memory size (<= 0) is replaced by the IP as a number.
    return debug && memoryMb <= 0 ? debugIpLong : memoryMb;
  }

  public String getTimeZone() {
    return debug ? debugPrefix + timeZone : timeZone;
  }

  protected static String getUbsVersion() {
    if (nixUtil == null) {
      return "";
    }

    String result = "";
    try {
      result = nixUtil.getUBSVersion();
    } catch (IOException e) {
      if (debug) {
        e.printStackTrace();
        System.out.println("Error in getting UBS Version."
            + " Reason=" + e.getMessage());
      }
    }
    return result;
  }

  protected static String getOsVersion() {
    if (nixUtil == null) {
      return "";
    }

    String result = "";
    try {
      result = nixUtil.getOSVersion();
    } catch (IOException e) {
      if (debug) {
        e.printStackTrace();
        System.out.println("Error in getting Nix Version."
            + " Reason=" + e.getMessage());
      }
    }
    return result;
  }

  protected static String getNasVersion() {
    if (nasUtil == null) {
      return "";
    }
    return nasUtil.getVersion();
  }

  protected static String getMacVersion() {
    if (macUtil == null) {
      return "";
    }

    String result = "";
    try {
      result = macUtil.getVersion();
    } catch (IOException e) {
      if (debug) {
        e.printStackTrace();
        System.out.println("Error in getting Mac Version."
            + " Reason=" + e.getMessage());
      }
    }
    return result;
  }

  /**
   * cpuList must not be null. The result is the number of comma-separated items.
   */
  public int getCpuCount() {
    return StringUtil2.split(cpuList, ",").length;
  }

  /**
   * This methods check if windows command is supported and can retrieve the
   * system model. Otherwise, an empty string is returned.
   *
   * @return A String representing the system model on Windows
   */
  public String getWindowsSystemModel() {
    if (windowsUtil == null) {
      return "";
    }

    String result = "";
    try {
      result = windowsUtil.getSystemModel().trim();
    } catch (Exception e) {
      if (debug) {
        e.printStackTrace();
        System.out.println("Error in getting Windows System Model."
            + " Reason=" + e.getMessage());
      }
    }

    return emptyIfBlank(result);
  }

  /**
   * This methods check if nas command is supported and can retrieve the
   * system model. Otherwise, an empty string is returned.
   *
   * @return A String representing the system model on Nas
   */
  public String getNasSystemModel() {
    if (nasUtil == null) {
      return "";
    }

    String result = "";
    try {
      result = nasUtil.getSystemModel();
    } catch (Exception e) {
      if (debug) {
        e.printStackTrace();
        System.out.println("Error in getting NAS System Model."
            + " Reason=" + e.getMessage());
      }
    }

    return emptyIfBlank(result);
  }

  /**
   * This methods check if mac command is supported and can retrieve the
   * system model. Otherwise, an empty string is returned.
   *
   * @return A String representing the system model on Mac
   */
  public String getMacSystemModel() {
    if (macUtil == null) {
      return "";
    }

    String result = "";
    try {
      result = macUtil.getSystemModel();
    } catch (Exception e) {
      if (debug) {
        e.printStackTrace();
        System.out.println("Error in getting Mac System Model."
            + " Reason=" + e.getMessage());
      }
    }

    return emptyIfBlank(result);
  }

  /**
   * This methods check if Linux command is supported and can retrieve the
   * system model. Otherwise, an empty string is returned.
   *
   * @return A String representing the system model on Linux
   */
  public String getLinuxSystemModel() {
    if (nixUtil == null) {
      return "";
    }

    String result = "";
    try {
      result = nixUtil.getSystemModel();
    } catch (Exception e) {
      if (debug) {
        e.printStackTrace();
        System.out.println("Error in getting Linux System Model."
            + " Reason=" + e.getMessage());
      }
    }

    return emptyIfBlank(result);
  }

  private static final int ONE_BYTE_IN_BITS = 8;
}

/*
 * Carries a snapshot of host and JVM status for the system status page: operating system and CPU
 * details, physical, swap, heap and non-heap memory, thread counts, CPU load, JVM identity,
 * per-pool memory rows, garbage collectors, network interfaces and chart beans. The constructor
 * passes empty tab and button arrays to EditTabsBean. Every field is then filled from the
 * constructor arguments or by setters, which store what they get without checks or copies.
 * Formatted getters show "--" for negative numbers and otherwise format them. The OS,
 * architecture, CPU and library path getters turn "" into "--". The four String-list getters fix
 * up empty content inside the stored list itself. Two nested value classes with final fields hold
 * garbage collector totals and network bit counters.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form bean for the system status page.
 */
public class ShowSystemStatusBean extends EditTabsBean {
   /**
    * Computed once, when the class is initialised, by initSetterMethods for this class, and then
    * shared by every instance.
    */
   private static final Method[] SETTER_METHODS = initSetterMethods(ShowSystemStatusBean.class);

   /**
    * The page has no tabs and no left, middle or right buttons. These zero-length arrays are
    * shared by every instance and passed to EditTabsBean together with USE_FORM.
    */
   private static final boolean USE_FORM = true;
   private static final TabInfo[] TAB_LABELS = new TabInfo[0];
   private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
   private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
   private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

   /**
    * Every form gets the same array object, so changing an element of it would affect all
    * instances.
    */
   @Override
   protected Method[] getSetterMethods()
   {
      return SETTER_METHODS;
   }

   /**
    * The s, i, l and d prefixes mark String, int, long and double fields. For byte and thread
    * counts, a negative value is what the formatted getters show as "--".
    */
   private String sOperatingSystem;
   private String sArchitecture;
   private String sCpuModel;
   private int iNoOfProcessors;
   private long lCommittedVirtualMemory;
   private long lTotalPhysicalMemory;
   private long lFreePhysicalMemory;
   private long lTotalSwapSpace;
   private long lFreeSwapSpace;
   private long lHeapUsed;
   private long lMaxHeap;
   private long lNonHeapUsed;
   private long lMaxNonHeap;
   /**
    * These four lists are stored by reference, and their getters may add or overwrite an entry.
    * Each must therefore be non-null and modifiable.
    */
   private List<String> vmArgumentsList;
   private List<String> classPathList;
   private String sLibraryPath;
   private List<String> bootClassPathList;
   private List<String> systemPropertiesList;

   // Thread Count
   private long lLiveThreads;
   private long lPeakThreads;
   private long lDaemonThreads;
   private long lTotalThreadsStarted;

   // CPU Percentage
   private double dProcessCpuLoad;
   private double dSystemCpuLoad;

   // Java Virtual Machine
   private String sVirtualMachine;
   private String sVmVersion;
   private String sVendor;
   private String sJavaVersion;

   // Memory Pool
   private List<ShowSystemStatusBean$MemPoolBean> heapMemPoolList;
   private List<ShowSystemStatusBean$MemPoolBean> nonHeapMemPoolList;
   private int iNumHeapPool;
   private int iNumNonHeapPool;

   // Garbage Collector
   private List<GarbageCollectorBean> garbageCollectorList;

   /**
    * Stored and returned as given; nothing in this class reads it.
    */
   private boolean bFreeBsd;

   /**
    * Interface details keyed by a string, stored and returned by reference under the accessor name
    * InterfaceList.
    */
   private Map<String, NetworkInterfaceInfo> mInterfaces;

   /**
    * listMemoryUsageBean and listSubMemoryUsageBean share the ListMemoryUsageBean type, so
    * swapping them still compiles. Keep each getter and setter pair matched to its own field.
    */
   private ListCpuUsageBean listCpuUsageBean;

   private ListMemoryUsageBean listMemoryUsageBean;

   private ListMemoryUsageBean listSubMemoryUsageBean;

   private ListGarbageCollectorBean listGarbageCollectorBean;

   public ShowSystemStatusBean()
   {
      // Builds an empty status: blank strings, zero numbers, false, and a new empty list or map
      // plus a fresh chart bean for each such field, so no list getter meets null. Zero numbers
      // are formatted as values rather than "--", because only negatives become "--". The empty
      // String lists gain a "--" entry on the first call to their getters.
      this("", "", "", 0, 0, 0, 0, 0, 0, 0L, 0L, 0L, 0L, new ArrayList<String>(), new ArrayList<String>(), "", new ArrayList<String>(), new ArrayList<String>(), 0L, 0L, 0L, 0L, 0.0d, 0.0d, "", "", "", "", new ArrayList<ShowSystemStatusBean$MemPoolBean>(), new ArrayList<ShowSystemStatusBean$MemPoolBean>(), 0, 0, new ArrayList<GarbageCollectorBean>(), false, new ListCpuUsageBean(), new ListMemoryUsageBean(), new ListMemoryUsageBean(), new ListGarbageCollectorBean(), new HashMap<String, NetworkInterfaceInfo>());
   }

   public ShowSystemStatusBean(String sOperatingSystem,
                               String sArchitecture,
                               String sCpuModel,
                               int iNoOfProcessors,
                               long lCommittedVirtualMemory,
                               long lTotalPhysicalMemory,
                               long lFreePhysicalMemory,
                               long lTotalSwapSpace,
                               long lFreeSwapSpace,
                               long lHeapUsed,
                               long lMaxHeap,
                               long lNonHeapUsed,
                               long lMaxNonHeap,
                               List<String> vmArgumentsList,
                               List<String> classPathList,
                               String sLibraryPath,
                               List<String> bootClassPathList,
                               List<String> systemPropertiesList,
                               long lLiveThreads,
                               long lPeakThreads,
                               long lDaemonThreads,
                               long lTotalThreadsStarted,
                               double dProcessCpuLoad,
                               double dSystemCpuLoad,
                               String sVirtualMachine,
                               String sVmVersion,
                               String sVendor,
                               String sJavaVersion,
                               List<ShowSystemStatusBean$MemPoolBean> heapMemPoolList,
                               List<ShowSystemStatusBean$MemPoolBean> nonHeapMemPoolList,
                               int iNumHeapPool,
                               int iNumNonHeapPool,
                               List<GarbageCollectorBean> garbageCollectorList,
                               boolean bFreeBsd,
                               ListCpuUsageBean listCpuUsageBean,
                               ListMemoryUsageBean listMemoryUsageBean,
                               ListMemoryUsageBean listSubMemoryUsageBean,
                               ListGarbageCollectorBean listGarbageCollectorBean,
                               Map<String, NetworkInterfaceInfo> mInterfaces)
   {
      // The super call must come first. The fields are then assigned exactly as passed, with
      // lists, the map and the chart beans kept by reference, not copied.
      super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

      this.sOperatingSystem = sOperatingSystem;
      this.sArchitecture = sArchitecture;
      this.sCpuModel = sCpuModel;
      this.iNoOfProcessors = iNoOfProcessors;
      this.lCommittedVirtualMemory = lCommittedVirtualMemory;
      this.lTotalPhysicalMemory = lTotalPhysicalMemory;
      this.lFreePhysicalMemory = lFreePhysicalMemory;
      this.lTotalSwapSpace = lTotalSwapSpace;
      this.lFreeSwapSpace = lFreeSwapSpace;
      this.lHeapUsed = lHeapUsed;
      this.lMaxHeap = lMaxHeap;
      this.lNonHeapUsed = lNonHeapUsed;
      this.lMaxNonHeap = lMaxNonHeap;
      this.vmArgumentsList = vmArgumentsList;
      this.classPathList = classPathList;
      this.sLibraryPath = sLibraryPath;
      this.bootClassPathList = bootClassPathList;
      this.systemPropertiesList = systemPropertiesList;
      this.lLiveThreads = lLiveThreads;
      this.lPeakThreads = lPeakThreads;
      this.lDaemonThreads = lDaemonThreads;
      this.lTotalThreadsStarted = lTotalThreadsStarted;
      this.dProcessCpuLoad = dProcessCpuLoad;
      this.dSystemCpuLoad = dSystemCpuLoad;
      this.sVirtualMachine = sVirtualMachine;
      this.sVmVersion = sVmVersion;
      this.sVendor = sVendor;
      this.sJavaVersion = sJavaVersion;
      this.heapMemPoolList = heapMemPoolList;
      this.nonHeapMemPoolList = nonHeapMemPoolList;
      this.iNumHeapPool = iNumHeapPool;
      this.iNumNonHeapPool = iNumNonHeapPool;
      this.garbageCollectorList = garbageCollectorList;
      this.bFreeBsd = bFreeBsd;
      this.listCpuUsageBean = listCpuUsageBean;
      this.listMemoryUsageBean = listMemoryUsageBean;
      this.listSubMemoryUsageBean = listSubMemoryUsageBean;
      this.listGarbageCollectorBean = listGarbageCollectorBean;
      this.mInterfaces = mInterfaces;
   }

   public String getOperatingSystem()
   {
      // An empty OS name shows as "--". A null stays null, because getDisplayValue tests only for
      // "".
      return getDisplayValue(sOperatingSystem);
   }

   public void setOperatingSystem(String sOperatingSystem)
   {
      this.sOperatingSystem = sOperatingSystem;
   }

   public String getArchitecture()
   {
      return getDisplayValue(sArchitecture);
   }

   public void setArchitecture(String sArchitecture)
   {
      this.sArchitecture = sArchitecture;
   }

   public String getCpuModel()
   {
      return getDisplayValue(sCpuModel);
   }

   public void setCpuModel(String sCpuModel)
   {
      this.sCpuModel = sCpuModel;
   }

   public int getNoOfProcessors()
   {
      return iNoOfProcessors;
   }

   public String getFormattedNoOfProcessors()
   {
      // A negative count shows "--". Otherwise the int widens to long for Long.toString, so 8
      // gives "8" and 0 gives "0".
      if (iNoOfProcessors < 0)
      {
         return getDisplayValue("");
      }

      return Long.toString(iNoOfProcessors);
   }

   public void setNoOfProcessors(int iNoOfProcessors)
   {
      this.iNoOfProcessors = iNoOfProcessors;
   }

   public long getCommittedVirtualMemory()
   {
      return lCommittedVirtualMemory;
   }

   public String getFormattedCommittedVirtualMemory()
   {
      // A negative size shows "--", while zero and positive sizes go to NumberUtil.formatSize.
      // Every Formatted memory getter below follows the same rule.
      if (lCommittedVirtualMemory < 0)
      {
         return getDisplayValue("");
      }

      return NumberUtil.formatSize(lCommittedVirtualMemory);
   }

   public void setCommittedVirtualMemory(long lCommittedVirtualMemory)
   {
      this.lCommittedVirtualMemory = lCommittedVirtualMemory;
   }

   public long getTotalPhysicalMemory()
   {
      return lTotalPhysicalMemory;
   }

   public String getFormattedTotalPhysicalMemory()
   {
      if (lTotalPhysicalMemory < 0)
      {
         return getDisplayValue("");
      }
      return NumberUtil.formatSize(lTotalPhysicalMemory);
   }

   public void setTotalPhysicalMemory(long lTotalPhysicalMemory)
   {
      this.lTotalPhysicalMemory = lTotalPhysicalMemory;
   }

   public long getFreePhysicalMemory()
   {
      return lFreePhysicalMemory;
   }

   public String getFormattedFreePhysicalMemory()
   {
      if (lFreePhysicalMemory < 0)
      {
         return getDisplayValue("");
      }
      return NumberUtil.formatSize(lFreePhysicalMemory);
   }

   public void setFreePhysicalMemory(long lFreePhysicalMemory)
   {
      this.lFreePhysicalMemory = lFreePhysicalMemory;
   }

   public long getTotalSwapSpace()
   {
      return lTotalSwapSpace;
   }

   public String getFormattedTotalSwapSpace()
   {
      if (lTotalSwapSpace < 0)
      {
         return getDisplayValue("");
      }

      return NumberUtil.formatSize(lTotalSwapSpace);
   }

   public void setTotalSwapSpace(long lTotalSwapSpace)
   {
      this.lTotalSwapSpace = lTotalSwapSpace;
   }

   public long getFreeSwapSpace()
   {
      return lFreeSwapSpace;
   }

   public String getFormattedFreeSwapSpace()
   {
      if (lFreeSwapSpace < 0)
      {
         return getDisplayValue("");
      }

      return NumberUtil.formatSize(lFreeSwapSpace);
   }

   public void setFreeSwapSpace(long lFreeSwapSpace)
   {
      this.lFreeSwapSpace = lFreeSwapSpace;
   }

   public String getFormattedHeapUsed()
   {
      if (lHeapUsed < 0)
      {
         return getDisplayValue("");
      }

      return NumberUtil.formatSize(lHeapUsed);
   }

   public long getHeapUsed()
   {
      return lHeapUsed;
   }
   
   public void setHeapUsed(long lHeapUsed)
   {
      this.lHeapUsed = lHeapUsed;
   }

   public String getFormattedMaxHeap()
   {
      if (lMaxHeap < 0)
      {
         return getDisplayValue("");
      }

      return NumberUtil.formatSize(lMaxHeap);
   }

   public long getMaxHeap()
   {
      return lMaxHeap;
   }

   public void setMaxHeap(long lMaxHeap)
   {
      this.lMaxHeap = lMaxHeap;
   }

   public String getFormattedNonHeapUsed()
   {
      if (lNonHeapUsed < 0)
      {
         return getDisplayValue("");
      }

      return NumberUtil.formatSize(lNonHeapUsed);
   }

   public long getNonHeapUsed()
   {
      return lNonHeapUsed;
   }

   public void setNonHeapUsed(long lNonHeapUsed)
   {
      this.lNonHeapUsed = lNonHeapUsed;
   }

   public String getFormattedMaxNonHeap()
   {
      if (lMaxNonHeap < 0)
      {
         return getDisplayValue("");
      }

      return NumberUtil.formatSize(lMaxNonHeap);
   }

   public long getMaxNonHeap()
   {
      return lMaxNonHeap;
   }

   public void setMaxNonHeap(long lMaxNonHeap)
   {
      this.lMaxNonHeap = lMaxNonHeap;
   }

   public List<String> getVmArgumentsList()
   {
      // getDisplayArrayList works on the stored list itself. After this call, an empty list the
      // caller passed in also holds "--".
      return getDisplayArrayList(vmArgumentsList);
   }

   public void setVmArgumentsList(List<String> vmArgumentsList)
   {
      this.vmArgumentsList = vmArgumentsList;
   }


   public List<String> getClassPathList()
   {
      return getDisplayArrayList(classPathList);
   }

   public void setClassPathList(List<String> classPathList)
   {
      this.classPathList = classPathList;
   }

   public String getLibraryPath()
   {
      return getDisplayValue(sLibraryPath);
   }

   public void setLibraryPath(String sLibraryPath)
   {
      this.sLibraryPath = sLibraryPath;
   }

   public List<String> getBootClassPathList()
   {
      // Same in-place fix-up as the other String lists, so the boot class path list the caller
      // handed in may change here.
      return getDisplayArrayList(bootClassPathList);
   }

   public void setBootClassPathList(List<String> bootClassPathList)
   {
      this.bootClassPathList = bootClassPathList;
   }

   public List<String> getSystemPropertiesList()
   {
      return getDisplayArrayList(systemPropertiesList);
   }

   public void setSystemPropertiesList(List<String> systemPropertiesList)
   {
      this.systemPropertiesList = systemPropertiesList;
   }

   public long getLiveThreads()
   {
      return lLiveThreads;
   }

   public String getFormattedLiveThreads()
   {
      // Thread counts use the same negative-to-"--" rule but are printed as plain integers, with
      // no size formatting.
      if (lLiveThreads < 0)
      {
         return getDisplayValue("");
      }

      return Long.toString(lLiveThreads);
   }

   public void setLiveThreads(long lLiveThreads)
   {
      this.lLiveThreads = lLiveThreads;
   }

   public long getPeakThreads()
   {
      return lPeakThreads;
   }

   public String getFormattedPeakThreads()
   {
      // The same rule written as a ternary: 0 or more prints the number, and below 0 prints "--".
      return (lPeakThreads >= 0) ? Long.toString(lPeakThreads) : getDisplayValue("");
   }

   public void setPeakThreads(long lPeakThreads)
   {
      this.lPeakThreads = lPeakThreads;
   }

   public long getDaemonThreads()
   {
      return lDaemonThreads;
   }

   public String getFormattedDaemonThreads()
   {
      return (lDaemonThreads >= 0) ? Long.toString(lDaemonThreads) : getDisplayValue("");
   }

   public void setDaemonThreads(long lDaemonThreads)
   {
      this.lDaemonThreads = lDaemonThreads;
   }

   public long getTotalThreadsStarted()
   {
      return lTotalThreadsStarted;
   }

   public String getFormattedTotalThreadsStarted()
   {
      return (lTotalThreadsStarted >= 0) ? Long.toString(lTotalThreadsStarted) : getDisplayValue("");
   }

   public void setTotalThreadsStarted(long lTotalThreadsStarted)
   {
      this.lTotalThreadsStarted = lTotalThreadsStarted;
   }

   private String getDisplayValue(String s)
   {
      // Returns "--" only for exactly "". Any other text, including whitespace or null, is
      // returned unchanged. Every Formatted getter passes "", so that path always yields "--".
      return (!"".equals(s)) ? s : "--";
   }

   // Replaces an empty list, or a list holding a single empty entry, with "--" in place
   private List<String> getDisplayArrayList(List<String> list)
   {
      // Traced cases: [] becomes ["--"], and [""] becomes ["--"], while ["a"] and ["", "a"] are
      // left alone. Repeat calls do not grow the list, since ["--"] matches neither branch. A null
      // list throws NullPointerException, and an unmodifiable one throws
      // UnsupportedOperationException from add or set.
      if (list.size() == 0)
      {
         list.add("--");
      }
      else if (list.size() == 1 && "".equals(list.get(0)))
      {
         list.set(0, "--");
      }

      return list;
   }

   public double getProcessCpuLoad()
   {
      return dProcessCpuLoad;
   }

   public void setProcessCpuLoad(double dProcessCpuLoad)
   {
      this.dProcessCpuLoad = dProcessCpuLoad;
   }

   public double getSystemCpuLoad()
   {
      return dSystemCpuLoad;
   }

   public void setSystemCpuLoad(double dSystemCpuLoad)
   {
      this.dSystemCpuLoad = dSystemCpuLoad;
   }

   public String getVirtualMachine()
   {
      return sVirtualMachine;
   }

   public void setVirtualMachine(String sVirtualMachine)
   {
      this.sVirtualMachine = sVirtualMachine;
   }

   public String getVmVersion()
   {
      return sVmVersion;
   }

   public void setVmVersion(String sVmVersion)
   {
      this.sVmVersion = sVmVersion;
   }

   public String getVendor()
   {
      return sVendor;
   }

   public void setVendor(String sVendor)
   {
      this.sVendor = sVendor;
   }

   public String getJavaVersion()
   {
      return sJavaVersion;
   }

   public void setJavaVersion(String sJavaVersion)
   {
      this.sJavaVersion = sJavaVersion;
   }

   public List<ShowSystemStatusBean$MemPoolBean> getHeapMemPoolList()
   {
      // Returns the live stored list, so rows a caller adds or removes change this bean's data.
      return heapMemPoolList;
   }

   public void setHeapMemPoolList(List<ShowSystemStatusBean$MemPoolBean> heapMemPoolList)
   {
      this.heapMemPoolList = heapMemPoolList;
   }

   public List<ShowSystemStatusBean$MemPoolBean> getNonHeapMemPoolList()
   {
      return nonHeapMemPoolList;
   }

   public void setNonHeapMemPoolList(List<ShowSystemStatusBean$MemPoolBean> nonHeapMemPoolList)
   {
      this.nonHeapMemPoolList = nonHeapMemPoolList;
   }

   public int getNumHeapPool()
   {
      // Returned as stored, whatever the current size of the heap pool list.
      return iNumHeapPool;
   }

   public void setNumHeapPool(int iNumHeapPool)
   {
      this.iNumHeapPool = iNumHeapPool;
   }

   public int getNumNonHeapPool()
   {
      return iNumNonHeapPool;
   }

   public void setNumNonHeapPool(int iNumNonHeapPool)
   {
      this.iNumNonHeapPool = iNumNonHeapPool;
   }

   public List<GarbageCollectorBean> getGarbageCollectorList()
   {
      return garbageCollectorList;
   }

   public void setGarbageCollectorList(List<GarbageCollectorBean> garbageCollectorList)
   {
      this.garbageCollectorList = garbageCollectorList;
   }

   public boolean isFreeBsd()
   {
      return bFreeBsd;
   }

   public void setFreeBsd(boolean bFreeBsd)
   {
      this.bFreeBsd = bFreeBsd;
   }

   /**
    * Returns the stored map itself, not a copy.
    */
   public Map<String, NetworkInterfaceInfo> getInterfaceList()
   {
      return mInterfaces;
   }

   public void setInterfaceList(Map<String, NetworkInterfaceInfo> mInterfaces)
   {
      this.mInterfaces = mInterfaces;
   }

   public ListCpuUsageBean getListCpuUsage()
   {
      return listCpuUsageBean;
   }

   public void setListCpuUsage(ListCpuUsageBean listCpuUsageBean)
   {
      this.listCpuUsageBean = listCpuUsageBean;
   }

   public ListMemoryUsageBean getListMemoryUsage()
   {
      return listMemoryUsageBean;
   }

   public void setListMemoryUsage(ListMemoryUsageBean listMemoryUsageBean)
   {
      this.listMemoryUsageBean = listMemoryUsageBean;
   }

   public ListMemoryUsageBean getListSubMemoryUsage()
   {
      return listSubMemoryUsageBean;
   }

   public void setListSubMemoryUsage(ListMemoryUsageBean listSubMemoryUsageBean)
   {
      this.listSubMemoryUsageBean = listSubMemoryUsageBean;
   }

   public ListGarbageCollectorBean getListGarbageCollector()
   {
      return listGarbageCollectorBean;
   }

   public void setListGarbageCollector(ListGarbageCollectorBean listGarbageCollectorBean)
   {
      this.listGarbageCollectorBean = listGarbageCollectorBean;
   }

   /**
    * One garbage collector of the server's JVM (a GarbageCollectorMXBean): its name, the total
    * collection time in milliseconds and the number of collections. Written for this build from
    * its callers (system.system.Index.getGarbageCollectorList/listGarbageCollector, the 006
    * index_jsp).
    */
   public static class GarbageCollectorBean implements java.io.Serializable
   {
      private static final long serialVersionUID = 1L;

      /**
       * All three fields are final and set once in the constructor, so an instance never changes
       * after it is built.
       */
      private final String type;
      private final long time;
      private final long count;

      public GarbageCollectorBean(String type, long time, long count)
      {
         // A null name is stored as "", so getType never returns null and getFormattedType never
         // calls replaceAll on null.
         this.type = type != null ? type : "";
         this.time = time;
         this.count = count;
      }

      /** The collector's name, e.g. "G1 Young Generation". */
      public String getType()
      {
         return type;
      }

      /** The name with everything but letters and digits removed, for the page's element ids. */
      public String getFormattedType()
      {
         // For example, "PS MarkSweep" becomes "PSMarkSweep".
         return type.replaceAll("[^A-Za-z0-9]", "");
      }

      /** Total collection time in milliseconds. */
      public long getTime()
      {
         return time;
      }

      /** The collection time in milliseconds with digit grouping, e.g. "12,345"; "--" when the JVM does not report it (-1). */
      public String getFormattedTime()
      {
         // Grouping follows the JVM's default locale, so the separator can differ between servers.
         // Any negative time yields "--", not only -1.
         return time < 0 ? "--" : java.text.NumberFormat.getIntegerInstance().format(time);
      }

      public long getCount()
      {
         // Unlike the time, a negative count is returned as is, with no "--" form.
         return count;
      }
   }

   /**
    * Bits received and sent by one network interface up to a moment (time, epoch milliseconds);
    * two readings give the interface's rates. Written for this build from its callers
    * (system.system.Index network usage).
    */
   public static class NetworkReceiveSendBean implements java.io.Serializable
   {
      private static final long serialVersionUID = 1L;

      /**
       * Final fields set only by the constructor. Nothing checks that the bit counts or the time
       * are non-negative or that later readings are larger.
       */
      private final long receiveBits;
      private final long sendBits;
      private final long time;

      public NetworkReceiveSendBean(long receiveBits, long sendBits, long time)
      {
         this.receiveBits = receiveBits;
         this.sendBits = sendBits;
         this.time = time;
      }

      public long getReceiveBits()
      {
         return receiveBits;
      }

      public long getSendBits()
      {
         return sendBits;
      }

      public long getTime()
      {
         return time;
      }
   }
}

/*
 * Connects to one VMware host product and wraps what a subclass provides with retries, entry
 * caching and logging. The static create factory checks that the type is local, picks a subclass
 * by VMHostType, calls connect() and checks the reported build before returning the host, and
 * disconnects when either step throws VmException. Subclasses supply connect, file existence,
 * stream opening, path mapping, the log tag and the VM entry list. The entry list is built under
 * the instance monitor and searched under pollLock, so findEntry takes pollLock first. Failed
 * stream opens are retried with delays from the retry handler.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class VmHost
  implements VmwareConstants
{
  /**
   * Read once when the class loads; true only when the system property is "true" in any letter
   * case.
   */
  public static boolean skipRemoveSnapshot = "true"
    .equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.VMHost.SkipRemoveSnapshot"));
  protected final Object lock = new Object();
  public static boolean sessionOpen = false;
  /**
   * Read once at class load and inverted: quiescing stays enabled unless the property equals
   * "true" ignoring case, so an absent property leaves it true.
   */
  public static final boolean quiesceEnabled = !"true"
    .equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.VMHost.SkipQuiesce"));
  protected String version = "";
  protected String buildNumber = "";
  protected String host;
  protected String user;
  protected String password;
  protected String port;
  protected int sshPort;
  /**
   * Held by findEntry while it calls reloadEntries, which then takes the instance monitor.
   */
  private final Object pollLock = new Object();
  /**
   * Cached VM entries, each an AbstractVm; null until reloadEntries first runs, and set back to
   * null to force a rebuild.
   */
  private ArrayList listeners = null;
  protected VMHostType product;
  /**
   * Created lazily by getRetryHandler on first use.
   */
  protected VmRetryHandler retryHandler = null;
  protected VmLogger logger;
  
  public abstract String toRemotePath(VmFile file);
  
  public abstract String toLocalPath(VmFile file);
  
  protected abstract void populateEntries(ArrayList entries);
  
  protected abstract void connect()
    throws VmException;
  
  public abstract boolean exists(VmFile file);
  
  protected abstract InputStream openStream(VmFile file);
  
  /**
   * Existence is checked once, outside the retry loop, so a missing file fails at once with
   * FileNotFoundException. Each failure of openStream asks the retry handler for a delay: a
   * negative value ends the loop, rethrowing an IOException as is or wrapping anything else in
   * VmIOException; a positive value sleeps that many milliseconds; zero retries at once.
   */
  public InputStream getInputStream(VmFile file)
    throws IOException
  {
    checkFileExists(file);
    int numRetry = 0;
    for (;;)
    {
      try
      {
        return openStream(file);
      }
      catch (Throwable e)
      {
        // Every Throwable from openStream, runtime exceptions and errors included, goes to the
        // retry handler; the count it receives is 1 on the first failure.
        VmRetryHandler retryHandler = getRetryHandler();
        numRetry++;
        long backoff = retryHandler.getRetryAfterMs(e, numRetry, "get input stream for " + 
          '"' + file.getName() + '"');
        if (backoff < 0L)
        {
          if ((e instanceof IOException)) {
            throw ((IOException)e);
          }
          throw new VmIOException("Fail to get input stream for " + 
            '"' + file.getName() + '"', e);
        }
        if (backoff > 0L) {
          new Idle().sleep(backoff);
        }
      }
    }
  }
  
  /**
   * Turns a false result from exists into FileNotFoundException naming the file, and a VmException
   * from exists into VmIOException, so callers see only IO exception types.
   */
  protected void checkFileExists(VmFile file)
    throws VmIOException, FileNotFoundException
  {
    try
    {
      // exists() may raise VmException without declaring it; this keeps the catch below valid
      if (false) {
        throw (VmException) null;
      }
      if (!exists(file)) {
        throw new FileNotFoundException("File " + '"' + file.getName() + '"' + 
          " does not exist");
      }
    }
    catch (VmException e)
    {
      throw new VmIOException("Fail to open input stream " + 
        '"' + file.getName() + '"', e);
    }
  }
  
  /**
   * Does nothing by default; create still calls it after a failed connect or version check, so an
   * override runs on that path too.
   */
  public void disconnect() {}
  
  /**
   * Arguments are checked in this order: host must be non-empty, the SSH port defaults to 22, and
   * the main port defaults from defaultPorts by the product's ordinal. Bad values raise
   * VmRuntimeException or VmException through sneakyThrow, although the constructor declares no
   * checked exception. A null logger is replaced by a new LeveledLogger, so logger is never null
   * afterwards.
   */
  protected VmHost(String host, String user, String password, String port, String sshPort, VMHostType product, VmLogger logger)
  {
    this.host = validateHost(host);
    this.user = user;
    this.password = password;
    this.sshPort = resolveSshPort(sshPort);
    this.port = resolvePort(port, product);
    this.product = product;
    this.logger = (logger != null ? logger : new LeveledLogger());
  }
  
  /**
   * hostType must not be null, because isLocalHost is called on it first. Each listed type maps to
   * one subclass, and every other type falls through to VMHostVSphere.
   */
  public static final VmHost create(String host, String user, String password, String port, String sshPort, VMHostType hostType, VmLogger logger)
    throws VmException
  {
    if (!hostType.isLocalHost(host)) {
      throw new ValidationException2(hostType.getHostType() + 
        " is not installed locally");
    }
    VmHost vmHost;
    if ((hostType == VMHostType.VM_SERVER1) || (hostType == VMHostType.VM_PLAYER))
    {
      vmHost = new VmPlayerHost(host, user, password, port, sshPort, hostType, logger);
    }
    else if ((hostType == VMHostType.VM_WORKSTATION) || (hostType == VMHostType.VM_FUSION))
    {
      vmHost = new VmFusionHost2(host, user, password, port, sshPort, hostType, logger);
    }
    else
    {
      if (hostType == VMHostType.VM_SERVER2)
      {
        vmHost = new VMHostBase(host, user, password, port, sshPort, hostType, logger);
      }
      else
      {
        if (hostType == VMHostType.VM_WORKSTATION8)
        {
          vmHost = new VMHostWorkstation(host, user, password, port, sshPort, hostType, logger);
        }
        else
        {
          if (hostType == VMHostType.VM_VCENTER)
          {
            vmHost = new VCenterAgent(host, user, password, port, sshPort, hostType, logger);
          }
          else
          {
            if (hostType == VMHostType.VM_FUSION5)
            {
              vmHost = new VmFusionHost(host, user, password, port, sshPort, hostType, logger);
            }
            else
            {
              if ((hostType == VMHostType.VM_ESX_V2) || (hostType == VMHostType.VM_ESXI_V2))
              {
                vmHost = new VMHostVSphereV2(host, user, password, port, sshPort, hostType, logger);
              }
              else
              {
                if (hostType == VMHostType.VM_VCENTER_V2) {
                  vmHost = new VCenterAgentLegacy(host, user, password, port, sshPort, hostType, logger);
                } else {
                  vmHost = new VMHostVSphere(host, user, password, port, sshPort, hostType, logger);
                }
              }
            }
          }
        }
      }
    }
    // connect() must run before isValidVersion, which reads buildNumber. A build that fails the
    // product filter is reported as ServiceException carrying the version string.
    try
    {
      vmHost.connect();
      if (vmHost.isValidVersion()) {
        return vmHost;
      }
      throw new ServiceException(vmHost.getVersion());
    }
    catch (VmException e)
    {
      // Calls disconnect before rethrowing the original VmException. An IOException from
      // disconnect is dropped, so the caller still sees the first error.
      try
      {
        // disconnect() may raise IOException without declaring it; this keeps the catch below valid
        if (false) {
          throw (IOException) null;
        }
        vmHost.disconnect();
      }
      catch (IOException ignored) {}
      throw e;
    }
  }
  
  public String getVersion()
  {
    return this.version;
  }
  
  public String getBuildNumber()
  {
    return this.buildNumber;
  }
  
  public String getVersionString()
  {
    return getVersion();
  }
  
  public String getHost()
  {
    return this.host;
  }
  
  public String getUser()
  {
    return this.user;
  }
  
  public String getPassword()
  {
    return this.password;
  }
  
  public String getPort()
  {
    return this.port;
  }
  
  /**
   * Builds the list at most once per reset: populateEntries fills a fresh list, then each entry
   * loads its parameters. A VmException from loadParameters is printed only in debug mode, and the
   * entry stays in the list. Every element populateEntries adds must be an AbstractVm, or the cast
   * throws ClassCastException.
   */
  private synchronized void reloadEntries(boolean reset)
  {
    if (reset) {
      this.listeners = null;
    }
    if (this.listeners != null) {
      return;
    }
    this.listeners = new ArrayList();
    populateEntries(this.listeners);
    Iterator itr = this.listeners.iterator();
    while (itr.hasNext()) {
      try
      {
        ((AbstractVm)itr.next()).loadParameters();
      }
      catch (VmException e)
      {
        if (isDebugMode()) {
          e.printStackTrace();
        }
      }
    }
  }
  
  /**
   * Loads the list if needed, then returns the first entry whose getUuid2 equals uuid. Entries
   * with a null UUID are skipped, and a null uuid or no match returns null.
   */
  public AbstractVm findEntry(String uuid)
  {
    synchronized (this.pollLock)
    {
      reloadEntries(false);
      Iterator itr = this.listeners.iterator();
      while (itr.hasNext())
      {
        AbstractVm vm = (AbstractVm)itr.next();
        String vuid = vm.getUuid2();
        if ((vuid != null) && (vuid.equals(uuid))) {
          return vm;
        }
      }
    }
    return null;
  }
  
  public VMHostType getProduct()
  {
    return this.product;
  }
  
  public boolean isSupported()
  {
    return isSupportedProduct(getProduct());
  }
  
  public static boolean isSupportedProduct(VMHostType hostType)
  {
    if (hostType != null) {
      return hostType.isSupported();
    }
    return false;
  }
  
  /**
   * True when the product's filter accepts buildNumber, which is "" until something assigns it.
   */
  private boolean isValidVersion()
  {
    return getProduct().matchesFilter(this.buildNumber);
  }
  
  /**
   * True only for a non-null type whose isV2Family reports true.
   */
  public static boolean isInstalled(VMHostType hostType)
  {
    if (hostType != null) {
      return hostType.isV2Family();
    }
    return false;
  }
  
  /**
   * A null string, or a VmException from fromAppVersion, gives false.
   */
  public static boolean isProductInstalled(String version)
  {
    try
    {
      return (version != null) && 
        (isInstalled(VMHostType.fromAppVersion(version)));
    }
    catch (VmException e) {}
    return false;
  }
  
  /**
   * True only when the string maps to a type whose isHosted is true; a null string or a
   * VmException gives false.
   */
  public static boolean isRemoteProduct(String version)
  {
    try
    {
      VMHostType hostType = version != null ? VMHostType.fromAppVersion(version) : null;
      return (hostType != null) && (hostType.isHosted());
    }
    catch (VmException e) {}
    return false;
  }
  
  /**
   * Runs the command with vmLibDir as the working directory and returns the first output line
   * starting with "VMware", or "" if no line does.
   */
  protected String findVersionLine(String[] commands, String vmLibDir)
    throws IOException, InterruptedException
  {
    String list = "";
    ProcessRunner pr = 
      ProcessRunner.run(commands, null, new File(vmLibDir));
    Iterator itr = pr.getOutput().iterator();
    while (itr.hasNext())
    {
      String cl = (String)itr.next();
      if (cl.startsWith("VMware"))
      {
        list = cl;
        break;
      }
    }
    return list;
  }
  
  private String validateHost(String hostValue)
  {
    if ((hostValue == null) || ("".equals(hostValue))) {
      throw sneakyThrow(new VmRuntimeException("Invalid VMware VMHost"));
    }
    return hostValue;
  }
  
  /**
   * A null or blank port gives the product's default from defaultPorts, indexed by ordinal. Any
   * other value must parse as an int and is returned unchanged; parseInt does not trim, so " 443"
   * is rejected while "8443" is kept.
   */
  private String resolvePort(String port, VMHostType product)
  {
    if ((port == null) || ("".equals(port.trim()))) {
      return defaultPorts[product.ordinal()];
    }
    try
    {
      Integer.parseInt(port);
    }
    catch (NumberFormatException e)
    {
      throw sneakyThrow(new VmException("Invalid VMware Port '" + port + "'"));
    }
    return port;
  }
  
  /**
   * Null or blank gives 22; otherwise the parsed number, so "2222" gives 2222; non-numeric text
   * raises VmException.
   */
  private int resolveSshPort(String portValue)
  {
    if ((portValue == null) || ("".equals(portValue.trim()))) {
      return 22;
    }
    try
    {
      return Integer.parseInt(portValue);
    }
    catch (NumberFormatException e)
    {
      throw sneakyThrow(new VmException("Invalid VMware SSH Port '" + portValue + "'"));
    }
  }
  
  /**
   * The parent argument is not used here; every parent gets the file separator.
   */
  public String getEntrySeparator(AbstractVm parent)
  {
    return getFileSeparator();
  }
  
  public String getFileSeparator()
  {
    return File.separator;
  }
  
  /**
   * Rewrites backslashes as forward slashes through StringUtil.replace.
   */
  public String normalizePath(String path)
  {
    return StringUtil.replace(path, "\\", "/");
  }
  
  /**
   * Identity mapping here: the path is returned as given.
   */
  public String toHostPath(String path)
  {
    return path;
  }
  
  protected abstract String getLogTag();
  
  /**
   * Debug output is on when the logger has warn level enabled or the global debug property is set.
   */
  public boolean isDebugMode()
  {
    return (this.logger.isWarnEnabled()) || (VmwareConstants.debug);
  }
  
  public void logMessage(String message)
  {
    logEvent(null, message);
  }
  
  /**
   * event may be null, as logMessage passes it; getLogTag, event and message are formatted into
   * one line for the logger.
   */
  public void logEvent(String event, String message)
  {
    this.logger.logMessage(LeveledLogger.formatPrefix(getLogTag(), event, message));
  }
  
  /**
   * Creates the handler on the first call with this host and returns the same instance afterwards.
   */
  public VmRetryHandler getRetryHandler()
  {
    if (this.retryHandler == null) {
      this.retryHandler = new VmRetryHandler(this);
    }
    return this.retryHandler;
  }
  
  public VmLogger getLogger()
  {
    return this.logger;
  }
  
  // Throws a checked exception from a method that does not declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // The cast to T is erased at runtime, so no checked-exception check applies and the original
    // throwable propagates. The RuntimeException return type only lets callers write throw
    // sneakyThrow(...); the method never returns normally.
    throw (T) thrown;
  }
}

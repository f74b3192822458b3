/*
 * Gathers what the server reports about itself for licensing: its reachable HTTP address and port,
 * host and domain details, remaining license amounts and a seven-day count. These are held in
 * ReqInfo2 instances or returned as SystemInfo2 and UsageStats values. The static findConnector
 * picks a connector from the ConnectorReader list, and findReachableConnector and tryAddress walk
 * candidate IPv4 addresses for it. With verification on, isConnectorValid checks each candidate by
 * sending a request to the server's own connector check page and expecting connectCheckNumber
 * back. The chosen connector is kept in the static cachedConnector, so later findConnector,
 * buildSystemInfo and getRequestInfo calls reuse it without probing again.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.adt.BackupFileList;
import com.ixdaria.afc.io.SizedBufferedStream;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsConnector;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ConnectorInfo;
import com.ixdaria.cbs.ConnectorReader;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.EnvironmentFlags;
import com.ixdaria.cbs.LicenseManager2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.util.ServerXmlParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;

public class ReqInfo2
  implements ReqInfoApi
{
  /**
   * Connector chosen by findConnector; nothing in this class clears it, so once set it is returned
   * by every later findConnector call and read by buildSystemInfo and getRequestInfo.
   */
  private static CbsConnector cachedConnector = null;

  /**
   * First HTTPS port found by getHttpsPort; an empty string means none was found yet, so the next
   * call scans the connectors again.
   */
  private static String cachedHttpsPort = "";
  private static ReqInfo2 instance = null;
  private String address = "";
  private String port = "";
  private String domainName = "";
  private String domainNameController = "";
  private String hostname = "";
  private String adminContact = "";
  private ArrayList contacts = new ArrayList(3);
  private LinkedList ipList = null;
  private String osName = "";
  private long timeLeft;
  private SystemInfo2 systemInfo = new SystemInfo2();
  private UsageStats usageStats = new UsageStats();

  private boolean enabled = false;

  // Random value the connector check page is expected to echo back, proving the probed port is this server
  private static Integer connectCheckNumber = new Integer(new Random(System.currentTimeMillis()).nextInt());

  private ArrayList<String> hostAddresses = new ArrayList();

  public ReqInfo2()
  {
  }

  /**
   * The time-left value is set from the current license state through computeTimeLeft(), not from
   * the timeLeft argument.
   */
  public ReqInfo2(String address, String port, String domainName, String domainNameController, String hostname, String adminContact, ArrayList contacts, LinkedList ipList, String osName, long timeLeft, SystemInfo2 systemInfo, ArrayList<String> hostAddresses)
  {
    this.address = address;
    this.port = port;
    this.domainName = domainName;
    this.domainNameController = domainNameController;
    this.hostname = hostname;
    this.adminContact = adminContact;
    this.contacts = contacts;
    this.ipList = ipList;
    this.osName = osName;
    this.timeLeft = computeTimeLeft();
    this.systemInfo = systemInfo;
    this.hostAddresses = hostAddresses;
  }

  /**
   * Remaining time for modules 16 and 17, taken from QuotaUsage for some license types and
   * otherwise worked out as limits minus usage.
   */
  public static long computeTimeLeft()
  {
    // Stays 0 if any step below throws, including a QuotaUsage value that Long.parseLong rejects,
    // so callers get 0 rather than an exception.
    long result = 0L;
    try {
      long used = ServerContext.getLicenseManager().getModuleUsed16() + ServerContext.getLicenseManager().getModuleUsed17();
      String value = "";

      LicenseInfo licenseInfo = ServerContext.getLicenseService().getLicenseInfo();

      // Only license types 7 and 5 consult QuotaUsage; a failure reading it leaves value empty, so
      // the limit-minus-usage calculation below is used instead.
      if ((licenseInfo.getLicenseType() == 7) || (licenseInfo.getLicenseType() == 5)) {
        try {
          value = QuotaUsage.readTimeLeft();
        }
        catch (Exception ignored)
        {
        }
      }

      if (value.length() > 0)
        result = Long.parseLong(value);
      else {
        // Example: limits 100 and 50 with usage 30 and 20 give 150 - 50 = 100.
        result = licenseInfo.getModuleLimit16() + licenseInfo.getModuleLimit17() - used;
      }
    }
    catch (Exception ignored)
    {
    }
    return result;
  }

  @Override
  public final void setDomainName(String domainName)
  {
    this.domainName = domainName;
  }

  @Override
  public final void setAddress(String address)
  {
    this.address = address;
  }

  @Override
  public final void setPort(String port)
  {
    this.port = port;
  }

  @Override
  public final void setDomainNameController(String domainNameController)
  {
    this.domainNameController = domainNameController;
  }

  @Override
  public final void setHostname(String hostname)
  {
    this.hostname = hostname;
  }

  @Override
  public final void setAdminContact(String adminContact)
  {
    this.adminContact = adminContact;
  }

  @Override
  public final void setOsName(String osName)
  {
    this.osName = osName;
  }

  @Override
  public final void setContacts(ArrayList contacts)
  {
    this.contacts = contacts;
  }

  @Override
  public final void setIpList(LinkedList ipList)
  {
    this.ipList = ipList;
  }

  /**
   * Comments, descriptions and notes are not stored: these setters discard the value and the
   * getters return null.
   */
  @Override
  public final void setComment(String comment)
  {
  }

  @Override
  public final void setDescription(String description)
  {
  }

  @Override
  public void setSystemInfo(SystemInfo2 systemInfo)
  {
    this.systemInfo = systemInfo;
  }

  @Override
  public final String getDomainName()
  {
    return this.domainName;
  }

  @Override
  public final String getAddress()
  {
    return this.address;
  }

  @Override
  public final String getPort()
  {
    return this.port;
  }

  @Override
  public final String getDomainNameController()
  {
    return this.domainNameController;
  }

  @Override
  public final String getHostname()
  {
    return this.hostname;
  }

  @Override
  public final String getAdminContact()
  {
    return this.adminContact;
  }

  @Override
  public final String getOsName()
  {
    return this.osName;
  }

  @Override
  public final ArrayList getContacts()
  {
    return this.contacts;
  }

  @Override
  public final LinkedList getIpList()
  {
    return this.ipList;
  }

  @Override
  public final String getComment()
  {
    return null;
  }

  @Override
  public final String getDescription()
  {
    return null;
  }

  public final ArrayList<String> getHostAddresses() {
    return this.hostAddresses;
  }

  public final void setHostAddresses(ArrayList<String> hostAddresses)
  {
    this.hostAddresses = hostAddresses;
  }

  @Override
  public SystemInfo2 getSystemInfo()
  {
    return this.systemInfo;
  }
  /**
   * Passes verify true, so the first call in a process probes candidate addresses over HTTP before
   * caching a connector.
   */
  public static SystemInfo2 getDefaultSystemInfo() {
    return buildSystemInfo(true);
  }

  // Remaining amounts: licensed limit minus current usage
  public static UsageStats buildUsageStats(LicenseInfo licenseInfo) {
    // A module used beyond its limit gives a negative value, e.g. limit 10 and usage 12 give -2.
    LicenseManager2 licenseManager = ServerContext.getLicenseManager();

    long remaining1 = licenseInfo.getModuleLimit1() - licenseManager.getModuleUsed1();

    long remaining2 = licenseInfo.getModuleLimit2() - licenseManager.getModuleUsed2();

    long remaining3 = licenseInfo.getModuleLimit3() - licenseManager.getModuleUsed3();

    long remaining4 = licenseInfo.getModuleLimit4() - licenseManager.getModuleUsed4();

    long remaining5 = licenseInfo.getModuleLimit5() - licenseManager.getModuleUsed5();

    long remaining6 = licenseInfo.getModuleLimit6() - licenseManager.getModuleUsed6();

    long remaining7 = licenseInfo.getModuleLimit7() - licenseManager.getModuleUsed7();

    long remaining8 = licenseInfo.getModuleLimit8() - licenseManager.getModuleUsed8();

    long remaining9 = licenseInfo.getModuleLimit9() - licenseManager.getModuleUsed9();

    long remaining10 = licenseInfo.getModuleLimit10() - licenseManager.getModuleUsed10();

    long remaining11 = licenseInfo.getModuleLimit11() - licenseManager.getModuleUsed11();

    long remaining12 = licenseInfo.getModuleLimit12() - licenseManager.getModuleUsed12();

    long remaining13 = licenseInfo.getModuleLimit13() - licenseManager.getModuleUsed13();

    long remaining14 = licenseInfo.getModuleLimit14() - licenseManager.getModuleUsed14();

    long remaining15 = licenseInfo.getModuleLimit15() - licenseManager.getModuleUsed15();

    long remaining16 = licenseInfo.getModuleLimit16() - licenseManager.getModuleUsed16();

    long remaining17 = licenseInfo.getModuleLimit17() - licenseManager.getModuleUsed17();

    long remaining18 = licenseInfo.getModuleLimit18() - licenseManager.getModuleUsed18();

    long remaining19 = licenseInfo.getModuleLimit19() - licenseManager.getModuleUsed19();

    long remaining20 = licenseInfo.getModuleLimit20() - licenseManager.getModuleUsed20();

    // Argument order matters: modules 1 to 10, then the two environment flags and the edition
    // flag, then modules 11 to 20.
    return new UsageStats(remaining1, remaining2, remaining3, remaining4, remaining5, remaining6, remaining7, remaining8, remaining9, remaining10, EnvironmentFlags.IS_AWT_HEADLESS, EnvironmentFlags.IS_AHSAYUBS, licenseInfo.getEditionFlag(), remaining11, remaining12, remaining13, remaining14, remaining15, remaining16, remaining17, remaining18, remaining19, remaining20);
  }

  /**
   * Lighter form of buildSystemInfo that returns only address, port and license text, with empty
   * strings for any part that cannot be found.
   */
  public static SystemInfo2 getRequestInfo()
  {
    String address = "";
    String port = "";
    // Searches with verification only when nothing is cached yet; if no connector exists at all,
    // address and port stay empty.
    if (cachedConnector == null)
    {
      findConnector(true);
    }

    if (cachedConnector != null)
    {
      address = cachedConnector.getAddress();
      port = cachedConnector.getPort();
    }

    String licenseText = "";
    try
    {
      licenseText = ServerContext.getLicenseService().getLicenseInfo().getLicenseText();
    }
    catch (Exception e)
    {
      // The error is logged and the license text stays empty, so the result is still built.
      ServerContext.getSystemLog().logError("[ReqInfo]", e, "", "", SystemLog.Type.SystemError);
    }

    return new SystemInfo2(address, port, licenseText);
  }

  /**
   * Collects address, port, domain, host, locale, contacts, license details, OS name, remaining
   * amounts, a seven-day count and the motherboard UUID into one SystemInfo2; verify is passed to
   * findConnector only when no connector is cached yet.
   */
  public static SystemInfo2 buildSystemInfo(boolean verify)
  {
    String defaultAddress = "";
    String defaultPort = "";
    if (cachedConnector == null)
    {
      findConnector(verify);
    }

    // Needs cachedConnector to be non-null, which holds once findConnector has run over a
    // ConnectorReader list with at least one entry.
    String address = cachedConnector.getAddress();
    String port = cachedConnector.getPort();
    String domainName = ServerContext.getDomainInfo().getDomainName();
    String domainNameController = ServerContext.getDomainInfo().getDomainNameController();
    String hostname = CbsContext.getSystemSettings().getHostname();

    Locale locale = Locale.getDefault();

    Collection adminContacts = CbsContext.getSystemSettings().getAdminContactsCol();

    String licenseDetail1 = ServerContext.getLicenseManager().getLicenseDetail1();

    String licenseDetail2 = ServerContext.getLicenseManager().getLicenseDetail2();

    String licenseDetail3 = ServerContext.getLicenseManager().getLicenseDetail3();

    String licenseDetail4 = ServerContext.getLicenseManager().getLicenseDetail4();

    boolean flag = false;

    String osName = EnvironmentFlags.OS_FULL_NAME;

    // Environment flags add markers to the OS name, e.g. a headless NAS build gets " (NAS)"
    // appended, and both markers can appear.
    if (EnvironmentFlags.IS_AWT_HEADLESS) {
      osName = osName + " (NAS)";
    }
    if (EnvironmentFlags.IS_AHSAYUBS) {
      osName = osName + " (UBS)";
    }
    // "-1" is what is reported when the count or the remaining amounts cannot be computed.
    String primaryRemaining = "-1";
    String secondaryRemaining = "-1";
    String weeklyCount = "-1";

    int weeklyTotal = 0;
    Calendar calendar = Calendar.getInstance();
    try {
      // Sum the daily counts of the previous seven days
      for (int day = 0; day < 7; day++)
      {
        // Field 5 is Calendar.DATE, so each pass moves back one day; the seven passes cover
        // yesterday through seven days ago and leave out today.
        calendar.add(5, -1);
        String date = DateParser.format(calendar.getTime(), "yyyy-MM-dd");
        weeklyTotal += ServerContext.getDailyStatistics().getCount(date);
      }
      weeklyCount = Integer.toString(weeklyTotal);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    if (ServerContext.getLicenseService() != null) {
      try
      {
        // Example: primary limit 100, primary usage 40 and shared usage 10 give "50".
        primaryRemaining = Long.toString(ServerContext.getLicenseService().getLicenseInfo().getPrimaryLimit() - ServerContext.getLicenseManager().getPrimaryUsed() - ServerContext.getLicenseManager().getSharedUsed());

        secondaryRemaining = Long.toString(ServerContext.getLicenseService().getLicenseInfo().getSecondaryLimit() - ServerContext.getLicenseManager().getSecondaryUsed() + ServerContext.getLicenseManager().getSharedUsed());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    // A missing UUID becomes an empty string, so the SystemInfo2 field is never null.
    String motherboardUuid = StringUtil.nullToEmpty(ServerContext.getHardwareInfo().getMotherboardUUID());

    return new SystemInfo2(address, port, domainName, domainNameController, hostname, locale, adminContacts, licenseDetail1, licenseDetail2, licenseDetail3, licenseDetail4, flag, osName, primaryRemaining, secondaryRemaining, weeklyCount, motherboardUuid);
  }

  /**
   * Returns true only when an HTTP request to the connector's address and port gets
   * connectCheckNumber back, which shows the port leads to this same server.
   */
  private static boolean isConnectorValid(ConnectorInfo connector)
  {
    boolean valid = false;
    String scheme = connector.getScheme();
    String port = connector.getPort();
    connector.getProtocol();
    // An empty scheme counts as plain HTTP.
    String effectiveScheme = "".equals(scheme) ? "http" : scheme;

    // probeConnector writes raw HTTP text over a plain socket, so any other scheme is logged
    // (system log for CbsConnector, Config logger otherwise) and reported as invalid without
    // connecting.
    if ("http".equals(effectiveScheme) == false)
    {
      if ((connector instanceof CbsConnector)) {
        ServerContext.getSystemLog().log("[ReqInfo] Cannot validate the port from using Protocol [" + effectiveScheme + "] " + "http" + " should be used instead.", "", "", SystemLog.Type.EmailReportInfo);
      }
      else
      {
        Config.getLogger().logSystemError("ReqInfo", new Exception("Cannot validate the port from using Protocol [" + effectiveScheme + "] " + "http" + " should be used instead."), com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError, "", "");
      }

      return false;
    }
    try
    {
      valid = probeConnector(connector.getAddress(), port);
    }
    catch (Exception e)
    {
      // Connection errors, timeouts and unreadable replies are printed and leave valid false.
      System.out.println("[ReqInfo] Cannot connect to " + effectiveScheme + " " + connector.getAddress() + ":" + port + ", " + e.getMessage());
    }

    return valid;
  }

  // Reads the HTTP response header up to the blank line and returns its lines, or null at end of stream
  private static String[] readHeader(InputStream input) throws IOException {
    // Reads one byte at a time so nothing past the blank line is consumed, which leaves the
    // response body in the stream for probeConnector to read next.
    synchronized (input)
    {
      StringBuffer buffer = new StringBuffer(256);

      int read = -1;
      char last = '\000';
      char beforeLast = '\000';
      char thirdLast = '\000';
      char current = '\000';
      while (true)
      {
        if ((read = input.read()) == -1)
        {
          break;
        }
        current = (char)read;
        buffer.append(current);

        // The four latest characters form a sliding window; the header ends when they are CR LF CR
        // LF, as after "HTTP/1.0 200 OK\r\n\r\n".
        if ((thirdLast == '\r') && (beforeLast == '\n') && (last == '\r') && (current == '\n')) {
          return StringUtil.split(buffer.toString(), "\r\n");
        }

        thirdLast = beforeLast;
        beforeLast = last;
        last = current;
      }
    }

    return null;
  }

  /**
   * Sends a bodiless POST to the connector check page and returns true only when the first body
   * line parses to connectCheckNumber; parse and read errors are thrown to the caller.
   */
  private static boolean probeConnector(String address, String portText)
    throws IOException
  {
    Socket socket = new Socket();
    try
    {
      // Binding to null picks an ephemeral local port and a local address before connecting.
      socket.bind(null);
      int port = new Integer(portText).intValue();

      String[] parts = address.split("\\.");
      byte[] addressBytes = new byte[parts.length];
      for (int index = 0; index < parts.length; index++) {
        addressBytes[index] = ((byte)Integer.parseInt(parts[index]));
      }
      // The connect attempt gives up after 500 ms.
      socket.connect(new InetSocketAddress(InetAddress.getByAddress(addressBytes), port), 500);

      InputStream input = socket.getInputStream();
      OutputStream output = socket.getOutputStream();

      // Each read then waits at most 1000 ms, so a silent server ends the probe with a
      // SocketTimeoutException.
      socket.setSoTimeout(1000);

      String request = "POST /obs/system/ConnectorCheck.do HTTP/1.0\r\n\r\n";

      BufferedReader reader = null;
      try
      {
        output = new SizedBufferedStream(socket.getOutputStream(), 1024);

        output.write(request.getBytes());
        output.flush();

        // The header lines are read only to skip them; their content is not checked.
        readHeader(input);

        reader = new BufferedReader(new InputStreamReader(input));

        // The first body line must hold the number alone; text that is not an integer makes new
        // Integer throw NumberFormatException.
        String line = reader.readLine();
        if (line.length() > 0) {
          Integer number = new Integer(line);
          if (DebugConfig.DEBUG) {
            System.out.println("Read number " + number);
          }
          if (number.intValue() == connectCheckNumber.intValue())
            return true;
        }
      }
      finally {
        if (input != null)
          input.close();
        if (reader != null)
          reader.close();
        if (output != null) {
          output.close();
        }
      }
    }
    finally
    {
      socket.close();
    }
    return false;
  }

  /**
   * Returns the port of the first connector whose scheme is https, ignoring case, and whose port
   * is not empty, or an empty string when there is none.
   */
  public static String getHttpsPort()
  {
    if (cachedHttpsPort.length() > 0) {
      return cachedHttpsPort;
    }
    Object[] connectors = new ConnectorReader().getConnectors().toArray();

    for (int i = 0; i < connectors.length; i++) {
      CbsConnector connector = (CbsConnector)connectors[i];
      if ((connector.getScheme().equalsIgnoreCase("https")) && (connector.getPort().length() > 0))
      {
        try
        {
          cachedHttpsPort = connector.getPort();
          return cachedHttpsPort;
        }
        catch (Exception ignored)
        {
        }
      }
    }
    return cachedHttpsPort;
  }

  /**
   * Returns the cached connector if there is one; otherwise tries each HTTP connector in list
   * order and caches the first one whose address can be settled.
   */
  public static CbsConnector findConnector(boolean verify)
  {
    if (cachedConnector != null) {
      return cachedConnector;
    }

    Object[] connectors = new ConnectorReader().getConnectors().toArray();
    for (int i = 0; i < connectors.length; i++) {
      CbsConnector connector = (CbsConnector)connectors[i];
      // The first connector in the list becomes the provisional cache and is passed as the target
      // for every candidate, so a later connector's result is applied to it.
      if (i == 0) {
        cachedConnector = connector;
      }
      // Connectors with an empty scheme are treated as HTTP, matching isConnectorValid.
      if ((connector.getScheme().equalsIgnoreCase("http")) || (connector.getScheme().length() == 0))
      {
        // A true result means tryAddress has already updated the cached target, so it is returned
        // as is.
        if (findReachableConnector(verify, connector, i, cachedConnector))
        {
          return cachedConnector;
        }
      }
    }
    // Fall back to resolving the first connector when no usable IPv4 address was found
    if ((cachedConnector != null) && ((!cachedConnector.getAddress().matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b")) || (cachedConnector.getAddress().equals("0.0.0.0"))))
    {
      ConnectorInfo firstConnector = (ConnectorInfo)new ConnectorReader().getConnectors().get(0);
      findReachableConnector(false, firstConnector, 0, cachedConnector);
    }

    return cachedConnector;
  }

  /**
   * Fills the connector's local IP list with the IPv4 addresses hostName resolves to, but only
   * when that list is null or empty, so a list set earlier is kept.
   */
  private static void resolveLocalAddresses(ConnectorInfo connector, String hostName) throws UnknownHostException {
    if ((connector == null) || ((connector.getLocalIPAddress() != null) && (connector.getLocalIPAddress().size() != 0)))
    {
      return;
    }

    // Inet4Address.getAllByName is InetAddress's static method and may return IPv6 entries as
    // well, hence the IPv4 filter below.
    InetAddress[] resolved = Inet4Address.getAllByName(hostName);
    if (resolved == null) {
      return;
    }
    ArrayList localAddresses = new ArrayList();
    for (InetAddress inetAddress : resolved) {
      if ((inetAddress instanceof Inet4Address)) {
        localAddresses.add(inetAddress.getHostAddress());
      }
    }
    connector.setLocalIPAddress(localAddresses);
  }

  /**
   * Looks for an IPv4 address of the connector that tryAddress accepts, trying the configured
   * address first, then the addresses its host name resolves to, then the machine's interface
   * addresses if resolving fails.
   */
  public static boolean findReachableConnector(boolean verify, ConnectorInfo connector, int index, ConnectorInfo target)
  {
    BackupFileList candidates = new BackupFileList(BackupFileList.DEFAULT_MODE);
    try
    {
      String hostName;
      if (connector.getAddress().equals("0.0.0.0")) {
        hostName = Inet4Address.getLocalHost().getHostName();
      }
      else {
        hostName = connector.getAddress();
        // A configured dotted address is tried as is before any lookup, which avoids a name lookup
        // when it already works.
        if (tryAddress(verify, hostName, connector, target))
        {
          resolveLocalAddresses(target, hostName);
          return true;
        }
      }
      // Host names and addresses that failed the direct try are resolved to every address they map
      // to, and each becomes a candidate.
      InetAddress[] resolved = Inet4Address.getAllByName(hostName);
      for (int i = 0; i < resolved.length; i++) {
        candidates.add(resolved[i].getHostAddress());
      }
      resolveLocalAddresses(target, hostName);
    }
    catch (UnknownHostException e)
    {
      if ((target instanceof CbsConnector)) {
        ServerContext.getSystemLog().logError("[ReqInfo]", e, "", "", SystemLog.Type.SystemError);
      }
      else {
        Config.getLogger().logSystemError("[ReqInfo]", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError, "", "");
      }

      try
      {
        // When the name cannot be resolved, the local interface addresses replace any partial
        // candidate list, with loopback left out.
        String[] localAddresses = EnvironmentFlags.getLocalAddresses();

        candidates = new BackupFileList(BackupFileList.DEFAULT_MODE);

        // Entries are in "address/prefix" form; skip the loopback address
        for (int j = 0; j < localAddresses.length; j++) {
          String localAddress = localAddresses[j].split("/")[0];
          if (!"127.0.0.1".equals(localAddress)) {
            candidates.add(localAddress);
          }
        }
      }
      catch (IOException ioException)
      {
        if ((target instanceof CbsConnector)) {
          ServerContext.getSystemLog().logError("[ReqInfo]", ioException, "", "", SystemLog.Type.SystemError);
        }
        else {
          Config.getLogger().logSystemError("[ReqInfo]", ioException, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError, "", "");
        }
      }

    }

    // Candidates are tried in order and the first accepted one wins; false means none passed.
    for (String candidate : (Iterable<String>)candidates)
    {

      if (tryAddress(verify, candidate, connector, target))
      {
        return true;
      }
    }return false;
  }

  /**
   * Accepts a dotted IPv4 address for the connector, probing it first when verify is true, and on
   * success passes the target to the connector's clone method.
   */
  private static boolean tryAddress(boolean verify, String address, ConnectorInfo connector, ConnectorInfo target)
  {
    // Host names and IPv6 text fail this pattern and are rejected before the connector is changed.
    if (!address.matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b")) {
      return false;
    }
    // The connector keeps this address even when the probe fails, so after an unsuccessful search
    // it holds the last dotted candidate tried.
    connector.setAddress(address);
    connector.setLocalIPAddress(target.getLocalIPAddress());

    boolean valid = true;
    // Without verification every dotted address is accepted, so the first candidate wins.
    if (verify) {
      valid = isConnectorValid(connector);
    }

    if (valid) {
      copyLocalAddresses(target, connector);
      if ((target instanceof CbsConnector))
        ((CbsConnector)connector).clone((CbsConnector)target);
      else {
        ((ServerXmlParser.Connector)connector).clone((ServerXmlParser.Connector)target);
      }

      return true;
    }

    return false;
  }

  private static void copyLocalAddresses(ConnectorInfo source, ConnectorInfo destination)
  {
    destination.setLocalIPAddress(source.getLocalIPAddress());
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  @Override
  public boolean isEnabled()
  {
    return this.enabled;
  }

  @Override
  public String getNote() {
    return null;
  }

  @Override
  public void setNote(String note) {
  }

  /**
   * Gives the same value for the life of the class, since connectCheckNumber is assigned once when
   * the class loads.
   */
  public static Integer getConnectCheckNumber() {
    return connectCheckNumber;
  }

  @Override
  public void setUsageStats(UsageStats usageStats)
  {
    this.usageStats = usageStats;
  }

  @Override
  public UsageStats getUsageStats()
  {
    return this.usageStats;
  }

  /**
   * Holds whatever computeTimeLeft gave at construction or a later setTimeLeft call; it is not
   * refreshed on read.
   */
  @Override
  public long getTimeLeft()
  {
    return this.timeLeft;
  }

  @Override
  public void setTimeLeft(long timeLeft)
  {
    this.timeLeft = timeLeft;
  }

  public static CbsConnector getCachedConnector() {
    return cachedConnector;
  }
}

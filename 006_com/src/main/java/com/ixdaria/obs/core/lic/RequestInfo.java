package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ConnectorSettings2;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.LicenseInfo;
import com.ixdaria.cbs.Platform;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.ServerConnector2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerXmlParser2;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.util.ServerXmlParser;
import com.ixdaria.rdr.core.util.ServerXmlParser$Connector;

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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;

/**
 * Collects the server information sent with a licence request.
 */
public class RequestInfo implements LicenseRecord
{
	/** address used by the OBS service */
	private String address = "";

	/** port used by the OBS service */
	private String port = "";

	/** domain name of the OBS service */
	private String domainName = "";

	private String domainNameController = "";

	/** full qualified host name of the computer */
	private String hostname = "";

	/** locale at the location of the system */
	private String localeName = "";

	/** names and addresses of the administrators of the system */
	private ArrayList adminContacts = new ArrayList(3);

	private LinkedList emailContacts = null;

	private String osName = "";

	private long timestamp = 0;

	private SystemInfo2 systemInfo = new SystemInfo2();

	private LicenseLimits usage = new LicenseLimits();

	private boolean validated = false;

	private static ServerConnector2 connector = null;

	private static String httpsPort = "";

	private static RequestInfo instance = null;

	/**
	 * This value is drawn once per JVM from a time-seeded Random. checkConnector accepts a
	 * connector only if the first body line it returns equals this value, which shows the probed
	 * address reaches this running server.
	 */
	private static Integer nonce = null;

	static
	{
		Random r = new Random(System.currentTimeMillis());
		nonce = new Integer(r.nextInt());
	}

	public RequestInfo()
	{
		super();
	}

	/**
	 * Constructor that allows to override most values.
	 *
	 * @param address new IP address
	 * @param port new port
	 * @param domainName domain name
	 * @param domainNameController NAS controller domain name
	 * @param hostname new host name
	 * @param localeName locale
	 * @param adminContacts administrator contacts
	 * @param emailContacts email contacts
	 * @param osName OS name
	 * @param expiry not used; the expiry time is recomputed
	 * @param systemInfo SystemInfo2
	 */
	public RequestInfo(String address, String port, String domainName, String domainNameController, String hostname, String localeName, ArrayList adminContacts, LinkedList emailContacts, String osName, long expiry, SystemInfo2 systemInfo)
	{
		// The LicenseRecord setters are reused under different names. setName stores the address,
		// setType the port, setExpiry the domain name and setVersion the controller. setHostId
		// stores the host name, setRegistrationDate the locale, setFeatures/setModules the contact
		// lists and setProductCode the OS name.
		this.setName(address);
		this.setType(port);
		this.setExpiry(domainName);
		this.setVersion(domainNameController);
		this.setHostId(hostname);
		this.setRegistrationDate(localeName);
		this.setFeatures(adminContacts);
		this.setModules(emailContacts);
		this.setProductCode(osName);
		// The expiry argument is ignored. The value is always recomputed here and exposed later
		// through getMaxUsers.
		this.timestamp = computeUptime();
		this.systemInfo = systemInfo;
	}

	/**
	 * Returns the licence expiry time. For licence types 5 and 7 it is read from the licence key,
	 * otherwise it is the licence expiry time minus the base limit. Returns 0 on failure.
	 * @return
	 */
	public static long computeUptime()
	{
		// Any exception, including a parse failure of the key value, leaves 0 as the result.
		long exp = 0;

		try
		{
			LicenseInfo ctx = ServerContext.getLicenseInfo();
			long suspension = ctx.getBaseLimit();

			String sysTimeFromXML = "";
			Licence lic = ServerContext.getLicenceManager().getLicence();

			if (lic.getLicenseType() == 7 || lic.getLicenseType() == 5)
			{
				try
				{
					sysTimeFromXML = LicenceKeyInfo.getExpiryTime();
				}
				catch (Exception ex)
				{}
			}

			// An empty key value, whether from another licence type or a swallowed lookup failure,
			// falls back to the licence expiry. For example, expiry 1000 with base limit 100 gives
			// 900.
			if (sysTimeFromXML.length() > 0)
			{
				exp = Long.parseLong(sysTimeFromXML);
			}
			else
			{
				exp = lic.getExpiryTime() - suspension;
			}
		}
		catch (Exception e)
		{}

		return exp;
	}

	/**
	 * Stores the domain name, which getName returns.
	 */
	@Override
	public final void setExpiry(String domainName)
	{
		this.domainName = domainName;
	}

	/**
	 * Sets the address of the server.
	 */
	@Override
	public final void setName(String address)
	{
		this.address = address;
	}

	@Override
	public final void setType(String port)
	{
		this.port = port;
	}

	/**
	 * Sets the domain name controller used by the OBS Backup Server.
	 */
	@Override
	public final void setVersion(String domainNameController)
	{
		this.domainNameController = domainNameController;
	}

	/**
	 * Sets the full qualified name of the computer.
	 */
	@Override
	public final void setHostId(String hostname)
	{
		this.hostname = hostname;
	}

	@Override
	public final void setRegistrationDate(String localeName)
	{
		this.localeName = localeName;
	}

	@Override
	public final void setProductCode(String osName)
	{
		this.osName = osName;
	}

	/**
	 * Sets the administrators in a list.
	 */
	@Override
	public final void setFeatures(ArrayList adminContacts)
	{
		this.adminContacts = adminContacts;
	}

	@Override
	public final void setModules(LinkedList emailContacts)
	{
		this.emailContacts = emailContacts;
	}

	@Override
	public final void setEdition(String edition)
	{
	}

	@Override
	public final void setSerialNumber(String serialNumber)
	{
	}

	@Override
	public void setTerms(SystemInfo2 systemInfo)
	{
		this.systemInfo = systemInfo;
	}

	/**
	 * Returns the domain name.
	 */
	@Override
	public final String getName()
	{
		// Getter names are crossed in the same way as the setters. getType returns the address,
		// getExpiry the port, and getMaxUsers the computed expiry time.
		return domainName;
	}

	@Override
	public final String getType()
	{
		return address;
	}

	@Override
	public final String getExpiry()
	{
		return port;
	}

	@Override
	public final String getVersion()
	{
		return domainNameController;
	}

	@Override
	public final String getHostId()
	{
		return hostname;
	}

	@Override
	public final String getRegistrationDate()
	{
		return localeName;
	}

	@Override
	public final String getProductCode()
	{
		return osName;
	}

	/**
	 * Returns the administrators in a list.
	 */
	@Override
	public final ArrayList getFeatures()
	{
		return adminContacts;
	}

	@Override
	public final LinkedList getModules()
	{
		return emailContacts;
	}

	@Override
	public final String getLicensee()
	{
		return null;
	}

	@Override
	public final String getCompany()
	{
		return null;
	}

	@Override
	public SystemInfo2 getTerms()
	{
		return systemInfo;
	}

	public static SystemInfo2 loadSystemInfo()
	{
		return collectSystemInfo(true);
	}

	/**
	 * Returns the remaining licence limits, i.e. each licence quota minus the current usage.
	 *
	 * @return
	 */
	public static LicenseLimits calculateUsage(Licence l)
	{
		// A remaining value is negative when usage exceeds the quota. For example, quota 5 with
		// usage 7 gives -2, and it is passed on unchanged.
		LicenseInfo v = ServerContext.getLicenseInfo();
		long maxMsx;
		long maxMsx2010Mailbox;
		long maxSql;
		long maxOracle;
		long maxDomino;
		long maxNotes;
		long maxInFileDelta;
		long maxShadowCopy;
		long maxNasClient;
		long maxDeltaMerge;
		long maxMsVm;
		long maxVmware;
		long maxMobile;
		long maxMsVmSocket;
		long maxVmwareSocket;
		{
			maxMsx = l.getMsExchangeQuota() - v.getMsExchangeUsage();
			maxMsx2010Mailbox = l.getExchangeMailboxQuota() - v.getExchangeMailboxUsage();
			maxSql = l.getSqlQuota() - v.getSqlUsage();
			maxOracle = l.getOracleQuota() - v.getOracleUsage();
			maxDomino = l.getDominoQuota() - v.getDominoUsage();
			maxNotes = l.getNotesQuota() - v.getNotesUsage();
			maxInFileDelta = l.getInfileDeltaQuota() - v.getInfileDeltaUsage();
			maxShadowCopy = l.getShadowCopyQuota() - v.getShadowCopyUsage();
			maxNasClient = l.getNasClientQuota() - v.getNasClientUsage();
			maxDeltaMerge = l.getDeltaMergeQuota() - v.getDeltaMergeUsage();
			maxMsVm = l.getMsVmQuota() - v.getMsVmUsage();
			maxVmware = l.getVmwareQuota() - v.getVmwareUsage();
			maxMobile = l.getMobileQuota() - v.getMobileUsage();
			maxMsVmSocket = l.getMsVmSocketQuota() - v.getMsVmSocketUsage();
			maxVmwareSocket = l.getVmwareSocketQuota() - v.getVmwareSocketUsage();
		}

		LicenseLimits limits = new LicenseLimits(
		    maxMsx, //
		    maxMsx2010Mailbox, //
		    maxSql, maxOracle, maxDomino, maxNotes, //
		    maxInFileDelta, //
		    maxShadowCopy, //
		    maxNasClient, //
		    maxDeltaMerge, //
		    Platform.IS_AWT_HEADLESS, //
		    Platform.IS_AHSAYUBS, //
		    l.getEditionFlag(), //
		    maxMsVm, //
		    maxVmware, //
		    maxMobile, //
		    maxMsVmSocket, //
		    maxVmwareSocket//
		    );

		return limits;
	}

	public static SystemInfo2 collectRequestInfo()
	{
		String localAddress = "";
		String localPort = "";

		// If the lookup finds no connector, address and port stay empty rather than failing.
		if (connector == null)
		{
			getConnector(true); //include port checker
		}

		if (connector != null)
		{
			localAddress = connector.getAddress();
			localPort = connector.getPort();
		}

		String id = "";

		try
		{
			// If the server id cannot be read, the error is logged and an empty id is sent.
			id = ServerContext.getLicenceManager().getLicence().getServerId();
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError("[ReqInfo]", e, "", "", SystemLog.Type.SystemError);
		}

		SystemInfo2 info = new SystemInfo2(localAddress, localPort, id);

		return info;
	}

	/**
	 * @param checkPort True if you want to checkPort connection for the xml settings
	 * @return SystemInfo2
	 */
	public static SystemInfo2 collectSystemInfo(boolean checkPort)
	{
		String address = "";
		String port = "";

		// Requires at least one connector in the server settings, because connector is
		// dereferenced below without a check.
		if (connector == null)
		{
			getConnector(checkPort);
		}

		address = connector.getAddress();
		port = connector.getPort();

		String domainName = ServerContext.getDomainSettings().getDomainName();
		String domainNameController = ServerContext.getDomainSettings().getDomainNameController();
		String hostname = CbsConfig.getInstance().getHostname();
		Locale locale = Locale.getDefault();

		Collection emailContacts = null;

		emailContacts = CbsConfig.getInstance().getAdminContactsCol();

		String productName = ServerContext.getLicenseInfo().getEdition();
		String productVersion = ServerContext.getLicenseInfo().getMode();
		String installPath = ServerContext.getLicenseInfo().getCategory();
		String dataPath = ServerContext.getLicenseInfo().getType();

		String osFullName = Platform.OS_FULL_NAME;

		if (Platform.IS_AWT_HEADLESS)
		{
			osFullName = osFullName + " (NAS)";
		}
		if (Platform.IS_AHSAYUBS)
		{
			osFullName = osFullName + " (UBS)";
		}

		String usedStorage = "-1";
		String availableStorage = "-1";
		String recentActivity = "-1";

		int count = 0;

		Calendar calendar = Calendar.getInstance();

		try
		{
			// The date is moved back before each count, so today is excluded. On day D, the days
			// D-1 through D-7 are summed. If any day fails, recentActivity stays "-1".
			for (int i = 0; i < 7; i++) //Last 7 days from yesterday
			{
				calendar.add(Calendar.DATE, -1);
				count += ServerContext.getActivityLog().getCount(DateUtil.format(calendar.getTime(), "yyyy-MM-dd"));
			}
			recentActivity = Integer.toString(count);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (ServerContext.getLicenceManager() != null)
		{
			try
			{
				// Used is the OBM quota minus OBM usage minus the ACB share drawn from OBM.
				// Available is the ACB quota minus ACB usage plus that share. For example,
				// 100-30-10 gives 60 and 50-20+10 gives 40. Both stay "-1" when there is no
				// licence manager or a lookup fails.
				usedStorage =
					Long.toString(ServerContext.getLicenceManager().getLicence().getObmQuota() - ServerContext.getLicenseInfo().getObmUsage()
					        - ServerContext.getLicenseInfo().getAcbUseObmUsage());
				availableStorage =
					Long.toString(ServerContext.getLicenceManager().getLicence().getAcbQuota() - ServerContext.getLicenseInfo().getAcbUsage()
					        + ServerContext.getLicenseInfo().getAcbUseObmUsage());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// The headless flag sent is always false. NAS and UBS are marked in the OS name instead.
		boolean headless = false;

		String motherboardUuid = ServerContext.getSystemParameters().getMotherboardUUID();
		motherboardUuid = StringUtil.normalize(motherboardUuid);

		SystemInfo2 systemInfo =
			new SystemInfo2(address, port, domainName, domainNameController, hostname, locale,
			        emailContacts, productName, productVersion, installPath, dataPath, headless,
			        osFullName, usedStorage, availableStorage, recentActivity, motherboardUuid);

		return systemInfo;
	}

	/**
	 * Checks over HTTP that the connector answers the connector check with this server's nonce.
	 *
	 * @param connectorSettings
	 * @return
	 */
	private static boolean validatePort(ConnectorSettings2 connectorSettings)
	{
		boolean reachable = false;
		boolean leads2Yay = false;

		String protocol = connectorSettings.getScheme();
		String p = connectorSettings.getPort();
		connectorSettings.getProtocol();

		// An empty scheme counts as plain HTTP. Only HTTP can be probed, because the check writes
		// a raw HTTP request on a plain socket.
		if ("".equals(protocol))
		{
			protocol = "http";
		}

		if (!"http".equals(protocol))
		{
			// The logger is chosen by connector type, so the same code serves both settings
			// parsers.
			if (connectorSettings instanceof ServerConnector2)
			{
				ServerContext.getSystemLog().logInfo(
				    "[ReqInfo] Cannot validate the port from using Protocol [" + protocol + "] "
				            + "http" + " should be used instead.", "", "",
				    SystemLog.Type.EmailReportInfo);
			}
			else
			{
				Config.getLogger().logSystemError(
				    "ReqInfo",
				    new Exception("Cannot validate the port from using Protocol [" + protocol
				            + "] http should be used instead."),
				    com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError, "", "");
			}
			return leads2Yay;
		}
		else
		{
			try
			{
				reachable = checkConnector(connectorSettings.getAddress(), p);
				if (reachable)
				{
					leads2Yay = true;
				}
			}
			catch (Exception e)
			{
				// Connection and parse errors are only printed, and the port counts as not
				// validated.
				String os = null;

				os = protocol + " " + connectorSettings.getAddress() + ":" + p;

				System.out.println("[ReqInfo] Cannot connect to " + os + ", " + e.getMessage());
			}
		}

		return leads2Yay;
	}

	/**
	 * Reads the HTTP response headers up to the empty line.
	 *
	 * @param is InputStream
	 * @return String[]
	 */
	private static String[] readHeaders(InputStream is) throws IOException
	{
		StringBuffer sb = new StringBuffer(256);
		// A sliding window of the last three chars detects the blank line CRLF CRLF that ends the
		// headers. Each byte is taken as one char.
		for (char prev3 = 0, prev2 = 0, prev1 = 0; true;)
		{
			int c = -1;

			try
			{
				c = is.read();
			}
			catch (Throwable Th)
			{
				throw Th;
			}

			if (c == -1)
			{
				// End of stream before the blank line yields null.
				return null;
			}
			char ch = (char) c;
			sb.append(ch);

			if (prev3 == '\r' && prev2 == '\n' && prev1 == '\r' && ch == '\n')
			{
				break;
			}

			prev3 = prev2;
			prev2 = prev1;
			prev1 = ch;
		}

		return StringUtil.split(sb.toString(), "\r\n");
	}

	/**
	 * Sends a connector check request to the given IPv4 address and port. Returns true if the
	 * first line of the response body matches this server's nonce.
	 * @param address - IPv4 address.
	 * @param port - Port number.
	 * @return boolean
	 * @throws IOException
	 */
	private static boolean checkConnector(String address, String port) throws IOException
	{
		Socket s = new Socket();
		try
		{
			s.bind(null);

			// A non-numeric port throws NumberFormatException, which the caller treats as a failed
			// check.
			int p = new Integer(port).intValue();

			// convert IP string "a.b.c.d" to byte array
			String[] sIP = address.split("\\.");
			// Each dotted part becomes one byte. InetAddress.getByAddress accepts only 4 or 16
			// bytes, so any other count throws.
			byte[] bIP = new byte[sIP.length];
			for (int i = 0; i < sIP.length; i++)
			{
				bIP[i] = (byte) Integer.parseInt(sIP[i]);
			}

			// The connect timeout is 500 ms, so unreachable addresses are skipped quickly while
			// candidates are tried in turn.
			s.connect(new InetSocketAddress(InetAddress.getByAddress(bIP), p), 500);
			InputStream is = s.getInputStream();
			OutputStream os = s.getOutputStream();

			// 1 second read timeout
			s.setSoTimeout(1000);

			// Request for the connector check page
			String reqPage =
				"POST /obs/system/ConnectorCheck.do HTTP/1.0\r\n" +
				"\r\n";

			BufferedReader rd = null;
			try
			{
				os = new FlushOnCloseOutputStream(s.getOutputStream(), 1024);
				os.write(reqPage.getBytes());
				os.flush();

				// skip the response headers
				readHeaders(is);

				// the first body line must be the nonce
				rd = new BufferedReader(new InputStreamReader(is));

				String inputLine = rd.readLine();
				// A non-numeric first line throws NumberFormatException, so the connector counts
				// as not validated.
				if (inputLine.length() > 0)
				{
					Integer responsedInteger = new Integer(inputLine);
					if (DebugFlags2.licErrDebug)
					{
						System.out.println("Read number " + responsedInteger);
					}
					if (responsedInteger.intValue() == nonce.intValue())
					{
						return true;
					}
				}
			}
			finally
			{
				if (is != null)
				{
					is.close();
				}
				if (rd != null)
				{
					rd.close();
				}
				if (os != null)
				{
					os.close();
				}
			}
		}
		finally
		{
			s.close();
		}

		return false;
	}

	/**
	 * @return String
	 */
	public static String getHttpsPort()
	{
		// The first HTTPS port found is cached for the life of the JVM. When none exists, the
		// result is "" and the connectors are scanned again on every call.
		if (httpsPort.length() > 0)
		{
			return httpsPort;
		}

		ServerXmlParser2 parser = new ServerXmlParser2();
		Object[] connectors = parser.getConnectors().toArray();

		for (int i = 0; i < connectors.length; i++)
		{
			ServerConnector2 connector = (ServerConnector2) connectors[i];

			if (connector.getScheme().equalsIgnoreCase("https") && connector.getPort().length() > 0)
			{
				try
				{
					httpsPort = connector.getPort();
					return httpsPort;
				}
				catch (Exception e)
				{}
			}
		}

		return httpsPort;
	}

	/**
	 * Returns the first HTTP connector whose address resolves to an IPv4 address (validated with
	 * validatePort if checkPort is set). Otherwise the first connector is returned, with its
	 * address resolved without validation if it is not a usable IPv4 address.
	 *
	 * @param checkPort boolean
	 * @return ServerConnector2
	 */
	public static ServerConnector2 getConnector(boolean checkPort)
	{
		if (connector != null)
		{
			return connector;
		}

		ServerXmlParser2 parser = new ServerXmlParser2();

		Object[] connectors = parser.getConnectors().toArray();

		for (int i = 0; i < connectors.length; i++)
		{
			ServerConnector2 con = (ServerConnector2) connectors[i];

			// The first connector object is held as the result. Whichever candidate validates is
			// copied into it, so callers always receive that same object.
			if (i == 0)
			{
				connector = con;
			}

			if (con.getScheme().equalsIgnoreCase("http") || con.getScheme().length() == 0)
			{
				if (tryAddresses(checkPort, con, i, connector))
				{
					return connector;
				}
			}
		}

		if (connector.getAddress().matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b") && !connector.getAddress().equals("0.0.0.0"))
		{
			return connector;
		}

		// Fall back to the first connector without validating the port.
		tryAddresses(false, (ConnectorSettings2) new ServerXmlParser2().getConnectors().get(0), 0, connector);

		return connector;
	}

	/**
	 * @param checkPort boolean
	 * @param con ConnectorSettings
	 * @param i int
	 * @param zerozerozeroconnector ConnectorSettings
	 * @return boolean
	 */
	public static boolean tryAddresses(boolean checkPort, ConnectorSettings2 con, int i, ConnectorSettings2 zerozerozeroconnector)
	{
		// Candidates are collected here and then tried in order until one is accepted.
		RepBSetList addrlist = new RepBSetList(RepBSetList.DEFAULT_MODE);

		try
		{
			String addr=null;

			if (con.getAddress().equals("0.0.0.0"))
			{
				addr = Inet4Address.getLocalHost().getHostName();
			}
			else
			{
				addr = con.getAddress();
				if (tryAddress(checkPort, addr, con, zerozerozeroconnector))
				{
					return true;
				}
			}

			InetAddress[] addresses = Inet4Address.getAllByName(addr);
			for (int x = 0; x < addresses.length; x++)
			{
				addrlist.add(addresses[x].getHostAddress());
			}
		}
		catch (UnknownHostException e)
		{
			if (zerozerozeroconnector instanceof ServerConnector2)
			{
				ServerContext.getSystemLog().logError("[ReqInfo]", e, "", "", SystemLog.Type.SystemError);
			}
			else
			{
				Config.getLogger().logSystemError("[ReqInfo]", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError, "", "");
			}

			try
			{
				String[] ips = Platform.getIpAddresses();
				addrlist = new RepBSetList(RepBSetList.DEFAULT_MODE);
				for (int ii = 0; ii < ips.length; ii++)
				{
					// entries look like address/netmask
					String ipaddr = ips[ii].split("/")[0];

					if (!"127.0.0.1".equals(ipaddr))
					{
						addrlist.add(ipaddr);
					}
				}

			}
			catch (IOException ex)
			{
				if (zerozerozeroconnector instanceof ServerConnector2)
				{
					ServerContext.getSystemLog().logError("[ReqInfo]", ex, "", "", SystemLog.Type.SystemError);
				}
				else
				{
					Config.getLogger().logSystemError("[ReqInfo]", ex, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError, "", "");
				}
			}
		}

		for (Iterator iter = addrlist.iterator(); iter.hasNext();)
		{
			String addr = (String) iter.next();
			if (tryAddress(checkPort, addr, con, zerozerozeroconnector))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * @param checkPort boolean
	 * @param addr String
	 * @param con ConnectorSettings
	 * @param zerozerozeroconnector ConnectorSettings
	 * @return boolean
	 */
	private static boolean tryAddress(boolean checkPort, String addr, ConnectorSettings2 con, ConnectorSettings2 zerozerozeroconnector)
	{
		// Skip anything that is not an IPv4 address
		if (!addr.matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b"))
		{
			return false;
		}

		// The address is set before validation, so con keeps the last tried address even when
		// every attempt fails.
		con.setAddress(addr);
		boolean success = true;
		if (checkPort)
		{
			success = validatePort(con);
		}

		if (success)
		{
			// On success, the settings are copied into the target using the method that matches
			// its parser type.
			if (zerozerozeroconnector instanceof ServerConnector2)
			{
				((ServerConnector2) con).copyTo((ServerConnector2) zerozerozeroconnector);
			}
			else
			{
				((ServerXmlParser$Connector) con).clone((ServerXmlParser$Connector) zerozerozeroconnector);
			}

			return true;
		}

		return false;
	}

	/**
	 * Sets whether this record has been validated.
	 */
	@Override
	public void setActive(boolean validated)
	{
		this.validated = validated;
	}

	@Override
	public boolean isActive()
	{
		return validated;
	}

	@Override
	public String getNotes()
	{
		return null;
	}

	@Override
	public void setLicensee(String licensee)
	{
	}

	/**
	 * @return Integer
	 */
	public static Integer getNonce()
	{
		return nonce;
	}

	@Override
	public void setLimits(LicenseLimits pLimits)
	{
		usage = pLimits;
	}

	@Override
	public LicenseLimits getLimits()
	{
		return usage;
	}

	@Override
	public long getMaxUsers()
	{
		return timestamp;
	}

	@Override
	public void setMaxUsers(long pMaxUsers)
	{
		timestamp = pMaxUsers;
	}
}

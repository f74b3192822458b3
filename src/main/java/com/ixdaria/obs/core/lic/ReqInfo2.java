/*
 * Builds and carries the server-information request for licensing. It collects the server's
 * address and port, domain, host, locale, admin contacts, license usage figures, a seven-day user
 * total and a backup-set summary. Static builders (buildBasicInfo, buildFullInfo, buildStats,
 * buildBackupSetSummary) fill ServerInfo and UsageStats objects, while the instance fields hold
 * one request's values through plain setters and getters. Both info builders depend on
 * findLocalConnector, which picks an HTTP connector from the server configuration, checks it if
 * asked, and caches it in the static localConnector that all callers share. The check posts to the
 * server's own ConnectorCheck.do and expects the body to hold this process's expectedReadNumber.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.LicenseNode;
import com.ixdaria.cbs.LicenseProduct;
import com.ixdaria.cbs.CbsServerXmlParser;
import com.ixdaria.cbs.BaseConnector;
import com.ixdaria.cbs.Connector2;
import com.ixdaria.cbs.CatalinaUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.User;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.apache.catalina.LifecycleState;
import org.apache.catalina.connector.Connector;

public class ReqInfo2 implements LicenseInfo2
{
	/**
	 * The server's network settings (UploadUsersJob reads its local IP addresses): the local connector that
	 * findLocalConnector chose and gave its local addresses (null before it ran).
	 */
	public static Connector2 getNetworkSettings()
	{
		return getLocalConnector();
	}

	/**
	 * Written only inside findLocalConnector under s_connectorLock. Once it is set,
	 * findLocalConnector returns it without searching again.
	 */
	private static Connector2 localConnector = null;
	
	private static String s_emptyText = "";
	private static ReqInfo2 singleton = null;
	private String domainName = s_emptyText;
	private String address = s_emptyText;
	private String port = s_emptyText;
	private String domainNameController = s_emptyText;
	private String hostname = s_emptyText;
	private String localeName = s_emptyText;
	private String extraInfo = s_emptyText;
	private List<String> adminContacts = new ArrayList<String>(3);
	private List<LicensePeriod> quotaList = null;
	private String appVersion = s_emptyText;
	private long elapsed;
	private ServerInfo systemInfo = new ServerInfo();
	private UsageStats stats = new UsageStats();
	/**
	 * Stays false until setReady(true) is called; isReady reports it.
	 */
	private boolean ready = false;
	/**
	 * Random number drawn once per process, seeded with the start time. testConnector accepts a
	 * connector only when the first line of its ConnectorCheck.do response parses to this same
	 * number.
	 */
	private static Integer expectedReadNumber = new java.util.Random(System.currentTimeMillis()).nextInt();
	private ArrayList<String> localIpList = new ArrayList<String>();
	private String sessionId = "";	
	private String serverId = "";
	// guards the lookup of the local connector
	private static final Object s_connectorLock = new Object();
	
	public ReqInfo2()
	{
	}
	
	public ReqInfo2(String sAddress, String sPort, String sDomain, String sDomainController, String sHostname, String sLocaleName, List<String> alAdminContacts, List<LicensePeriod> alQuotaList, String sAppVersion, long lElapsed, ServerInfo systemInfo, ArrayList<String> localIpList)
	{
		address = sAddress;
		port = sPort;
		domainName = sDomain;
		domainNameController = sDomainController;
		hostname = sHostname;
		localeName = sLocaleName;
		adminContacts = alAdminContacts;
		quotaList = alQuotaList;
		appVersion = sAppVersion;
		elapsed = computeElapsed();
		this.systemInfo = systemInfo;
		this.localIpList = localIpList;
	}
	
	/**
	 * Computes the license node's quota plus spare count minus the product's quota plus spare
	 * count, for example (120 + 5) - (100 + 5) = 20. Any exception, such as a missing node, makes
	 * it return 0.
	 */
	public static long computeElapsed() 
	{
		long elapsed = 0L;
		try 
		{
			long spare = com.ixdaria.obs.core.ServerConfig.getLicenseProduct().getQuota() + com.ixdaria.obs.core.ServerConfig.getLicenseProduct().getSpareCount();
			
			License2 lic2 = com.ixdaria.obs.core.ServerConfig.getLicenseNode().getLicense();
			elapsed = lic2.getQuota() + lic2.getSpareCount() - spare;
		} catch (Exception e){}
		return elapsed;
	}

	@Override
	public final void setDomainName(String val)
	{
		domainName = val;
	}

	@Override
	public final void setAddress(String val)
	{
		address = val;
	}

	@Override
	public final void setPort(String val)
	{
		port = val;
	}

	@Override
	public final void setDomainNameController(String val)
	{
		domainNameController = val;
	}

	@Override
	public final void setHostname(String val)
	{
		hostname = val;
	}

	@Override
	public final void setLocaleName(String val)
	{
		localeName = val;
	}

	@Override
	public final void setAppVersion(String val)
	{
		appVersion = val;
	}

	@Override
	public final void setAdminContacts(List<String> val)
	{
		adminContacts = val;
	}

	@Override
	public final void setQuotaList(List<LicensePeriod> val)
	{
		quotaList = val;
	}

	@Override
	public final void setSpare1(String val)
	{
	}

	@Override
	public final void setSpare2(String val)
	{
	}

	public void setSystemInfo(ServerInfo val)
	{
		systemInfo = val;
	}

	/**
	 * The port facts (getPortInfo reads them from the server facts): they fill a request whose server
	 * facts carry no port (UploadUsersJob's fallback request); full facts already hold the port.
	 */
	@Override
	public void setPortInfo(ServerInfo val)
	{
		if (systemInfo == null || "".equals(systemInfo.getPort()))
			systemInfo = val;
	}

	/** The port facts of this server: the local connector's address and port (buildBasicInfo). */
	public static ServerInfo createPortInfo()
	{
		return buildBasicInfo();
	}

	@Override
	public final String getDomainName2()
	{
		return domainName;
	}

	@Override
	public final String getAddress()
	{ 
		return address;
	}

	@Override
	public final String getPort()
	{ 
		return port;
	}

	@Override
	public final String getDomainNameController2()
	{
		return domainNameController;
	}

	@Override
	public final String getHostname2()
	{ 
		return hostname;
	}

	@Override
	public final String getLocaleName()
	{ 
		return localeName;
	}

	@Override
	public final String getAppVersion()
	{ 
		return appVersion;
	}

	@Override
	public final List<String> getAdminContacts()
	{
		return adminContacts;
	}

	@Override
	public final List<LicensePeriod> getQuotaList()
	{
		return quotaList;
	}

	@Override
	public final String getSpare1()
	{
		return null;
	}

	@Override
	public final String getSpare2()
	{
		return null;
	}

	public final ArrayList<String> getLocalIpList()
	{
		return localIpList;
	}

	public final void setLocalIpList(ArrayList<String> localIpList)
	{
		this.localIpList = localIpList;
	}

	@Override
	public ServerInfo getSystemInfo()
	{
		return systemInfo;
	}
	
	public static ServerInfo fetchSystemInfo()
	{
 		return buildFullInfo(true);
	}	
	
	/**
	 * Each figure is the license node's count minus the product's count for the same item. For
	 * example, a node SQL count of 12 against a product SQL count of 10 gives sql = 2. Here
	 * elapsed is only the difference in spare counts, unlike computeElapsed, which also adds the
	 * quota.
	 */
	public static UsageStats buildStats(License2 lic2)
	{
		LicenseProduct lc = com.ixdaria.obs.core.ServerConfig.getLicenseProduct();

		long exchange2010Count = lic2.getMsExchangeCount() - lc.getMsExchangeCount();
		long exchange = lic2.getExchangeMailboxCount() - lc.getExchangeMailboxCount();
		long sql = lic2.getSqlCount() - lc.getSqlCount();
		long oracle = lic2.getOracleCount() - lc.getOracleCount();
		long domino = lic2.getDominoCount() - lc.getDominoCount();
		long notes = lic2.getNotesCount() - lc.getNotesCount();
		long deltaCount = lic2.getInfileDeltaCount() - lc.getInfileDeltaCount();
		long convergeCount = lic2.getShadowCopyCount() - lc.getShadowCopyCount();
		long nasCount = lic2.getNasClientCount() - lc.getNasClientCount();
		long mergedDeltaCount = lic2.getDeltaMergeCount() - lc.getDeltaMergeCount();
		long hypervCount = lic2.getMsVmCount() - lc.getMsVmCount();
		long vmwareCount = lic2.getVmwareCount() - lc.getVmwareCount();
		long mobileCount = lic2.getMobileCount() - lc.getMobileCount();
		long hypervSocket = lic2.getMsVmSocketCount() - lc.getMsVmSocketCount();
		long vmwareSocket = lic2.getVmwareSocketCount() - lc.getVmwareSocketCount();
		long quota = lic2.getQuota() - lc.getQuota();
		long elapsed = lic2.getSpareCount() - lc.getSpareCount();

		long office365Count = lic2.getOffice365MailCount() - lc.getOffice365MailCount();
		long granularCount = lic2.getGranularRestoreCount() - lc.getGranularRestoreCount();
		long qnapCount = lic2.getQnapCount() - lc.getQnapCount();
		long u2fCount = lic2.getMobileV2Count() - lc.getMobileV2Count();

		UsageStats stats = new UsageStats(exchange2010Count, exchange, sql, oracle, domino, notes, deltaCount, convergeCount, 
						  nasCount, mergedDeltaCount, SystemInfo.IS_AWT_HEADLESS, SystemInfo.IS_AHSAYUBS, lic2.getLicenseMode(),
						  hypervCount, vmwareCount, mobileCount, hypervSocket, vmwareSocket, quota, elapsed, office365Count, 
						  granularCount, qnapCount, u2fCount);
		return stats;
	}

	/**
	 * Gives the connector address and port plus the license check code. The address and port stay
	 * empty if no connector can be found, and the check code stays empty after a logged failure.
	 */
	public static ServerInfo buildBasicInfo()
	{
		String serverip = s_emptyText;
		String serverport = s_emptyText;
		
		// A port check is requested (true) only when no connector has been cached yet.
		// findLocalConnector rechecks the cache under its lock, so concurrent first calls do only
		// one search.
		if (localConnector == null)
			findLocalConnector(true);
		
		if (localConnector != null)
		{
			serverip = localConnector.getAddress();
			serverport = localConnector.getPort();
		}
		
		String client_chkcode  = "";
		try
		{
			client_chkcode = com.ixdaria.obs.core.ServerConfig.getLicenseNode().getLicense()
					.getCheckCode();
		}
		catch (Exception ex)
		{
			com.ixdaria.obs.core.ServerConfig.getSystemLog().logError("[ReqInfo]", ex, "", "",
					SystemLog.Type.SystemError);
		}

		return new ServerInfo(serverip, serverport, client_chkcode);
	}
	
	/**
	 * Gathers everything the full request needs: connector address and port, domain settings,
	 * host, default locale, admin contacts, license release details, an OS name, OBM and ACB
	 * usage, last week's user total and a hardware check code.
	 */
	public static ServerInfo buildFullInfo(boolean bGetLocalPort)
	{
		String serverip = s_emptyText;
		String serverport = s_emptyText;
		
		// bGetLocalPort matters only on this first lookup; after that the cached connector is
		// reused whatever the flag is.
		if (localConnector == null)
		{
			if (DebugFlags.DEBUG)
				System.out.println("[ReqInfo.generateInfo55] connector is null. Updating connector. bGetLocalPort: " + bGetLocalPort);
			findLocalConnector(bGetLocalPort);
		}		
			
		serverip = localConnector.getAddress();
		serverport = localConnector.getPort();
		
		String domain = com.ixdaria.obs.core.ServerConfig.getDomainSettings().getDomainName();
		String domainController = com.ixdaria.obs.core.ServerConfig.getDomainSettings().getDomainNameController();
		String host = CbsConfig.getInstance().getHostname();
		Locale locale = Locale.getDefault();
		List lcol = CbsConfig.getInstance().getAdminContactsCol();
		LicenseProduct license = com.ixdaria.obs.core.ServerConfig.getLicenseProduct();
		
		String release = license.getReleaseType();
		String build = license.getBuildNumber();
		String customerID = license.getCustomerId();
		String platform = license.getPlatform();
		String osname = SystemInfo.OS_FULL_NAME;
		
		// Both flags can hold at once, giving the OS name followed by " (NAS) (UBS)".
		if (SystemInfo.IS_AWT_HEADLESS)
			osname += " (NAS)";
		
		if (SystemInfo.IS_AHSAYUBS)
			osname += " (UBS)";
		
		// Usage and user totals stay "-1" when their lookup throws or when there is no license
		// node.
		String obm_usage = "-1";
		String acb_usage = "-1";
		
		String lastweek_user_total = "-1";
		
		try
		{
			int lastweek_user_total_count = 0;
			
			Calendar cal = Calendar.getInstance();
			
			// Steps the calendar back one day at a time, from yesterday through seven days ago,
			// and adds up each day's user count. Locking on the map keeps concurrent builds from
			// interleaving the lookups and the pruning.
			synchronized(dailyCounts)
			{
				for (int i = 0; i < 7; i++)
				{
					cal.add(Calendar.DATE, -1);
					String dateKey = DateUtil.format(cal.getTime(), "yyyy-MM-dd");
					
					// A day already in the cache is reused. Otherwise it is fetched once through
					// getUserCount and cached, so each past day is queried only once while it
					// stays in the map.
					Integer count = (dateKey != null) ? dailyCounts.get(dateKey) : null;
					
					if (count == null)
					{
						count = com.ixdaria.obs.core.ServerConfig.removeUnsafeUserXmlValues().getUserCount(dateKey);
						dailyCounts.put(dateKey, count);
					}
					lastweek_user_total_count += count;
				}
								
				lastweek_user_total = Integer.toString(lastweek_user_total_count);
				
				// After the loop the calendar sits at seven days ago. One more step back names the
				// eighth day, which is removed when the cache holds more than seven entries, so at
				// most one old entry is pruned per call.
				if (dailyCounts.size() > 7)
				{
					cal.add(Calendar.DATE, -1);
					dailyCounts.remove(DateUtil.format(cal.getTime(), "yyyy-MM-dd"));
				}
			}
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		LicenseNode node = com.ixdaria.obs.core.ServerConfig.getLicenseNode();
		if (node != null)
		{
			try 
			{
				License2 lic2 = node.getLicense();
				// For example, a node OBM count of 50, a product OBM count of 10 and an
				// ACB-use-OBM count of 5 give obm_usage 35. A node ACB count of 20 with a product
				// ACB count of 4 gives acb_usage 20 - 4 + 5 = 21.
				obm_usage = Long.toString(lic2.getObmCount() - license.getObmCount()-license.getAcbUseObmCount());
				acb_usage = Long.toString(lic2.getAcbCount() - license.getAcbCount()+license.getAcbUseObmCount());
			} catch (Exception e){e.printStackTrace();}
		}
		
		boolean is_standby = false;
		
		// Unlike buildBasicInfo, which uses the license check code, this check code is a hash of
		// the motherboard UUID.
		String client_chkcode = StringUtil.hashPwd(com.ixdaria.afc.util.ComputerInfo.getInstance().getMotherboardUUID() /* hardware info: the built ComputerInfo */);
					
		if (DebugFlags.DEBUG)
			System.out.println("[ReqInfo.generateInfo55] sPort: " + serverport);
		
		return new ServerInfo(serverip, serverport, domain, domainController, host, locale, lcol, release, build, customerID, platform, is_standby, osname, obm_usage, acb_usage, lastweek_user_total, client_chkcode);
	}

	/**
	 * Cache of user counts for past days, keyed by "yyyy-MM-dd". It is read and pruned only inside
	 * synchronized(dailyCounts) in buildFullInfo.
	 */
	private static final Map<String,Integer> dailyCounts = new HashMap<String, Integer>();
	
	public static String buildBackupSetSummary()                          //строит текстовую сводку по всем бэкап-сетам всех пользователей.
	{
		long curTime = System.currentTimeMillis();
		
		User cpu_user = null;
		
		ArrayList als = com.ixdaria.obs.core.ServerConfig.getUserManager().getUsers();

		String jobid1 = null;
		String jobid2 = null;
		StringBuilder sb = null;
		
		for (int i = 0; i < als.size() ; i++)
		{
			cpu_user = (User) als.get(i);      //Возвращает пользователя по индексу из списка

			jobid1 = cpu_user.getName();
			
			List<BackupSet> bksetlist = cpu_user.getBackupSetList();
			
			for (BackupSet bkset : bksetlist)
			{
				jobid2 = bkset.getID();
				
				// Writes a comma before every entry except the first, so a StringBuilder exists
				// only once some backup set has been seen.
				if (sb != null)
					sb.append(",");
				else
					sb = new StringBuilder();

				sb.append(jobid1).append("+").append(jobid2);
			}
		}
		String result = s_emptyText;
		if (sb != null)
		{
			// The result looks like "T:,u1+s1,u1+s2,u2+s3", where T is the current time in
			// milliseconds. It is empty when no user has a backup set.
			result = curTime + ":," + sb.toString();
		}
		return result;
	}
	
	/**
	 * True only when a plain HTTP request to the connector's own address and port returns the
	 * expected number.
	 */
	private static boolean isPortValid(BaseConnector connector)
	{
		String sProtocol = connector.getScheme();
		String sPort = connector.getPort();
		boolean isOK = false;
		
		// An empty scheme counts as http. Any other scheme is logged, to the system log for a
		// Connector2 and to the Config logger otherwise, and fails at once.
		sProtocol = "".equals(sProtocol) ? "http" : sProtocol;
		
		if (!"http".equals(sProtocol) )
		{
			if (connector instanceof Connector2)
				com.ixdaria.obs.core.ServerConfig.getSystemLog().logMessage("[ReqInfo] Cannot validate the port from using Protocol [" + sProtocol + "] http should be used instead.", "", "", SystemLog.Type.EmailReportInfo);
			else
				Config.getLogger().logSystemError("ReqInfo", new Exception("Cannot validate the port from using Protocol [" + sProtocol + "] http should be used instead."), com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError, "","");
			
			return false;
		}
		
		// Only a thrown error, such as a refused connection or an address that does not parse, is
		// retried, at most three times with a 3-second pause. A false result ends the loop at
		// once.
		for (int i = 0; i < 3; i++)
		{
			try
			{
				isOK = testConnector(connector.getAddress(), sPort);
				break;
			}
			catch (Throwable t)
			{
				System.out.println("[ReqInfo] Cannot connect to " + sProtocol + " " + connector.getAddress() + ":" + sPort + ", " + t.getMessage());
				System.out.println("[ReqInfo] Retrying connection to " + sProtocol + " " + connector.getAddress() + ":" + sPort + " in 3s");
				new IdleTask().sleep(3000);
			}
		}
		
		return isOK;
	}	
	
	/**
	 * Reads the raw stream one byte at a time up to the blank line that ends the headers, leaving
	 * the stream at the first body byte. Returns the lines split on CRLF, or null when the stream
	 * ends first.
	 */
	private static String[] readHttpHeaders(InputStream in) throws IOException
	{
		StringBuffer buf = new StringBuffer(256);
		char c1 = 0;
		char c2 = 0;
		char c3 = 0;
		char c4 = 0;
		String s = null;
		int i = 0;
		
		while ((i = in.read()) != -1)
		{
			c4 = (char)i;	
			buf.append(c4);
			
			// c1 to c4 hold the last four bytes read, oldest first, so this matches the CR LF CR
			// LF sequence.
			if (c1 == '\r' && c2 == '\n' && c3 == '\r' && c4 == '\n')
			{
				s = buf.toString();
				break;
			}
			c1 = c2;
			c2 = c3;
			c3 = c4;			
		}
		
		String[] sa = s == null ? null : StringUtil.split(s, "\r\n");
		return sa;
	}
	
	/**
	 * Returns false without opening a socket when no Catalina connector serves this port or when
	 * it has not reached STARTED. Parse and socket errors propagate to isPortValid, which retries.
	 */
	private static boolean testConnector(String sHost, String sPort) throws Exception
	{
		boolean isOK = false;
		
		Connector connector = CatalinaUtil.getCatalinaConnector(sPort);
		
		if (connector == null)
		{
			return false;
		}
		
		int count = 0;
		// Sleeps one second at a time, at most ten times, while the connector is still before
		// STARTED.
		while(connector.getState().ordinal() < LifecycleState.STARTED.ordinal() && count++ < 10)
		{
			System.out.println("[ReqInfo] Connector port = " + sPort + " not yet started, sleep for 1 second");
			new IdleTask().sleep(1000);
		}
		
		System.out.println("[ReqInfo] Connector port = " + sPort + " Status = " + connector.getState());

		if (!connector.getState().equals(LifecycleState.STARTED))
		{
			return false;
		}

		Socket socket = new Socket();
		try
		{
			// Binding to null takes an ephemeral local port on any local address before
			// connecting.
			socket.bind(null);
			
			int port = Integer.parseInt(sPort);
	
			String[] saIp = sHost.split("\\.");
			byte[] bar_ip = new byte[saIp.length];
			
			for (int i = 0; i < saIp.length; i++)
				bar_ip[i] = (byte) Integer.parseInt(saIp[i]);
			
			// Allows 500 ms to connect and 30 seconds for each read that follows.
			socket.connect(new InetSocketAddress(InetAddress.getByAddress(bar_ip), port), 500);
			
			InputStream in = null;
			OutputStream out = null;
			BufferedReader input = null;
			in = socket.getInputStream();
			out = socket.getOutputStream();
	
			socket.setSoTimeout(30000);
	
			// An HTTP/1.0 POST with no headers or body; the server is expected to answer with a
			// body whose first line is the number.
			String sHeader = "POST " + "/obs/system/ConnectorCheck.do" + " HTTP/1.0\r\n\r\n";	
			
			try
			{
				out = new BufferedSocketOutput(socket.getOutputStream(), 1024);
				out.write(sHeader.getBytes());
				out.flush();
				// skip the response headers, the body holds the number to compare
				readHttpHeaders(in);	
				
				// This reader is created only after readHttpHeaders has consumed the headers from
				// the unbuffered stream, so it starts at the body.
				input = new BufferedReader(new InputStreamReader(in));
				
				String sInput = input.readLine();
				
				if (sInput.length() > 0)
				{
					Integer readNumber = Integer.parseInt(sInput);
					
					if (DebugFlags.DEBUG)
						System.out.println("[ReqInfo.testConnector] sHost: " + sHost + " , sPort: " + sPort + " Expected read number: " + expectedReadNumber + ", Read number from response: " + readNumber); 
				
					// A number that differs, or an empty first line, leaves isOK false.
					if (readNumber.intValue() == expectedReadNumber.intValue())
					{
						isOK = true;
					}
				} 
				
				if (!isOK && DebugFlags.DEBUG)
					System.out.println("[ReqInfo.testConnector] Response did not match. sHost: " + sHost + " , sPort: " + sPort + " Expected read number: " + expectedReadNumber + ", Read number from response: " + sInput);
			} 
			finally 
			{
				if (in != null)
					in.close();
				if (input != null)
					input.close();
				if (out != null)
					out.close();
			}
		} 
		finally 
		{
			socket.close();
		}

		return isOK;
	}

	public static Connector2 findLocalConnector(boolean bFindLocalPort)                    //ищет подходящий коннектор, проверяет доступность порта и устанавливает local IP адреса.
	{
		synchronized (s_connectorLock)
		{
			// Every later call returns the cached connector, so the check and the search run only
			// until one succeeds.
			if (localConnector != null)
			{
				return localConnector;
			}
			
			Connector2 mainconnector = null;
			CbsServerXmlParser sxp = new CbsServerXmlParser();
			List connectors = sxp.getConnectors();
			Connector2 currentConnector = null;
			
			for (int i = 0; i < connectors.size(); i++) 
			{
				currentConnector = (Connector2) connectors.get(i);
				
				// The first connector in the list is the one that is cached and returned,
				// whichever connector passed the check. Its fields are updated through
				// copyLocalIpAddress and clone in hasValidLocalIpAndSetConnector.
				if (i == 0)
					mainconnector = currentConnector;
				
				if ("http".equalsIgnoreCase(currentConnector.getScheme()) || currentConnector.getScheme().length() == 0) 
				{
					// Only http or scheme-less connectors are tried; with bFindLocalPort set, each
					// address must also pass the live port check.
					if (tryLocalIpAddresses(bFindLocalPort, currentConnector, i, mainconnector)) 
					{
						localConnector = mainconnector;
						if (DebugFlags.DEBUG)
							System.out.println("[ReqInfo.getLocalIPPort] Use connector address: " + localConnector.getAddress() + " , port: " + localConnector.getPort() + " , local IP addresses: " + localConnector.getLocalIPAddress());
						
						return localConnector;
					}
				}
			}

			// An empty connector list returns null and caches nothing, so the next call searches
			// again.
			if (mainconnector == null)
			{
				return null;
			}
			
			if (!mainconnector.getAddress().matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b") || mainconnector.getAddress().equals("0.0.0.0"))
			{
				CbsServerXmlParser serverXmlParser = new CbsServerXmlParser();
				Connector2 firstConnector = serverXmlParser.getConnectors().get(0);
				if (DebugFlags.DEBUG)
					System.out.println("[ReqInfo.getLocalIPPort] Try to get IP and port from first connector.  Connector address: " + firstConnector.getAddress() + " , port: " + firstConnector.getPort());

				tryLocalIpAddresses(false, (BaseConnector)firstConnector, 0, mainconnector);
			}
			
			// The first connector is cached even when every check failed, keeping whatever address
			// it had.
			localConnector = mainconnector;
			if (DebugFlags.DEBUG)
				System.out.println("[ReqInfo.getLocalIPPort] Use connector address: " + localConnector.getAddress() + " , port: " + localConnector.getPort() + " , local IP addresses: " + localConnector.getLocalIPAddress());
			
			return localConnector;
		}
	}

	/**
	 * Records the IPv4 addresses that sHostName resolves to on the connector. It does nothing when
	 * the connector is null or already holds a non-empty list, so the first list stored is kept.
	 */
	private static void resolveLocalIps(BaseConnector connector, String sHostName) throws UnknownHostException {
		if (connector == null || (connector.getLocalIPAddress() != null && connector.getLocalIPAddress().size() > 0))
			return;

		InetAddress[] addresses = Inet4Address.getAllByName(sHostName);
		if (addresses == null) {
			return;
		}
		ArrayList<String> localIps = new ArrayList<String>();
		for (InetAddress inet : addresses) {
			if (inet instanceof Inet4Address) {
				localIps.add(inet.getHostAddress());
			}
		}
		connector.setLocalIPAddress(localIps);
	}
	
	public static boolean tryLocalIpAddresses(boolean bFindLocalPort, BaseConnector sourceConnector, int i, BaseConnector connector) 
	{
		boolean result = false;
		EntryList<String> localIps = new EntryList<String>(EntryList.DEFAULT_MODE);
		try {
			String sHostName = null;
			if (sourceConnector.getAddress().equals("0.0.0.0")) 
			{
				sHostName = Inet4Address.getLocalHost().getHostName(); //получает DNS имя	
			}
			else 
			{
				sHostName = sourceConnector.getAddress();
				result = hasValidLocalIpAndSetConnector(bFindLocalPort, sHostName, sourceConnector, connector);//проверяет адрес и обновляет коннектор

				if (result) 
				{
					resolveLocalIps(connector, sHostName);//если адрес работает, сохраняет локальные IP.
					return result;
				}
			}
			// For an address that has already failed, sHostName is that IP literal, which resolves
			// to itself, so it is tried once more in the loop below.
			InetAddress[] addresses = Inet4Address.getAllByName(sHostName);//получает все IP-адреса хоста (общий IP(0.0.0.0) переводит в локальный IP-адреса)
			for (InetAddress inet : addresses) {
				localIps.add(inet.getHostAddress());//добавляет все IP-адреса в список.
			}
			resolveLocalIps(connector, sHostName);
		} catch (UnknownHostException e) {
			if (connector instanceof Connector2)
				ServerConfig.getSystemLog().logError("[ReqInfo]", e, "", "", SystemLog.Type.SystemError);
			else
				Config.getLogger().logSystemError("[ReqInfo]", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError, "", "");

			try 
			{
				String[] nics = SystemInfo.getNetworkInterfaces();
				localIps = new EntryList<String>(EntryList.DEFAULT_MODE);
				for (int j = 0; j < nics.length; j++) 
				{
					String ip = nics[j].split("/")[0];
					if ("127.0.0.1".equals(ip))
						continue;
					localIps.add(ip);
				}
			} 
			catch (Throwable ex) 
			{
				if (connector instanceof Connector2)
					ServerConfig.getSystemLog().logError("[ReqInfo]", ex, "", "", SystemLog.Type.SystemError);
				else
					Config.getLogger().logSystemError("[ReqInfo]", ex, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError, "", "");
			}
		}

		// Stops at the first address that passes, which leaves the connectors set from that
		// address.
		for (String ip : localIps) //пробегает по всем IP-адресам и проверяет их
		{
			if (hasValidLocalIpAndSetConnector(bFindLocalPort, ip, sourceConnector, connector)) //вызывается метод, который проверяет IP на корректность и 
			{
				result = true; //при успешной проверке сохраняет IP в коннектор.
				break;
			}
		}

		return result;
	}

	/**
	 * Accepts ip only if it is a dotted IPv4 address and, when bFindLocalPort is set, only if its
	 * port check passes. On success it updates both connectors.
	 */
	private static boolean hasValidLocalIpAndSetConnector(boolean bFindLocalPort, String ip, BaseConnector sourceConnector, BaseConnector connector) {
		boolean result = false;
		if (ip.matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b"))
		{
			sourceConnector.setAddress(ip);
			// The source takes the candidate address and the target's local IP list before the
			// port check, so these changes remain even when the check fails.
			sourceConnector.setLocalIPAddress(connector.getLocalIPAddress());
			
			boolean bIsValidPort = true;
			
			if (DebugFlags.DEBUG)
				System.out.println("[ReqInfo.hasValidLocalIPNSetConnector] bFindLocalPort: " + bFindLocalPort);
			
			if (bFindLocalPort)
			{
				bIsValidPort = isPortValid(sourceConnector);
				if (DebugFlags.DEBUG)
					System.out.println("[ReqInfo.hasValidLocalIPNSetConnector] bIsValidPort: " + bIsValidPort);
			}
			
			if (bIsValidPort)
			{
				result = true;
				
				// The parameter order here makes the target's local IP list the source's, so the
				// direction is the reverse of copyLocalIpAddress's own parameter names.
				copyLocalIpAddress(connector, sourceConnector);

				// The runtime type of connector picks the cast, so both connectors must be the
				// same kind, either Connector2 or ServerXmlParser$Connector.
				if (connector instanceof Connector2)
					((Connector2)sourceConnector).clone((Connector2)connector);
				else
					((ServerXmlParser$Connector)sourceConnector).clone((ServerXmlParser$Connector)connector);
			}
		}
		return result;
	}

	/**
	 * Sets targetConnector's local IP list from sourceConnector's.
	 */
	private static void copyLocalIpAddress(BaseConnector sourceConnector, BaseConnector targetConnector) 
	{
		targetConnector.setLocalIPAddress(sourceConnector.getLocalIPAddress());
	}

	public void setReady(boolean b)
	{
		ready = b;
	}

	@Override
	public boolean isReady()
	{
		return ready;
	}

	@Override
	public String getSpare3()
	{
		return null;
	}

	@Override
	public void setSpare6(String spare6) 
	{
	}

	/**
	 * The number testConnector expects in a ConnectorCheck.do response body; it is fixed for the
	 * life of the process.
	 */
	public static Integer getExpectedReadNumber()
	{
		return expectedReadNumber;
	}

	@Override
	public void setStats(UsageStats val)
	{
		stats = val;
	}

	@Override
	public UsageStats getStats()
	{
		return stats;
	}

	/** The backup set summary the request carries (DailyLicenseCheckJob sets it from buildBackupSetSummary). */
	private String backupSetSummary = "";

	@Override
	public void setBackupSetSummary(String summary)
	{
		// A null summary is stored as "", so getCbsBSet never returns null.
		backupSetSummary = summary == null ? "" : summary;
	}

	@Override
	public String getCbsBSet()
	{
		return backupSetSummary;
	}

	@Override
	public long getElapsed()
	{
		return elapsed;
	}

	public void setElapsed(long l)
	{
		elapsed = l;
	}

	@Override
	public final String getSessionId()
	{
		return sessionId;
	}

	@Override
	public final void setSessionId(String val)
	{
		sessionId = val;
	}

	@Override
	public String getExtraInfo()
	{
		return extraInfo;
	}

	@Override
	public void setExtraInfo(String extraInfo)
	{
		this.extraInfo = extraInfo;
	}

	/**
	 * Returns the cached connector without searching, so it is null until findLocalConnector has
	 * run with at least one connector configured.
	 */
	public static Connector2 getLocalConnector()
	{
		return localConnector;
	}

	@Override
	public String getServerId()
	{
		return serverId;
	}

	@Override
	public void setServerId(String serverId)
	{
		this.serverId = serverId;
	}	
}

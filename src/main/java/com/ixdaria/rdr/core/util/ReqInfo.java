/*
 * Collects the fields of a license request and builds the host-details bean that goes with it.
 * generateInfo55 combines the server endpoint from getLocalIPPort, the default locale, admin
 * contacts from the destination configuration, the OS and the license instance quota into a
 * ReqInfo$ReqInfo55Bean. getLocalIPPort resolves the local connector once and caches it in a
 * static field shared by every instance, so later calls, including getConnector, see the same
 * object. The instance fields are plain state that ReqXml reads when it writes a request and fills
 * when it parses one.
 */
package com.ixdaria.rdr.core.util;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BaseConnector;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.lic.ReqInfo2;
import com.ixdaria.rdr.core.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ReqInfo implements InfoFactory {
	private static ServerXmlParser$Connector connector = null;
	/**
	 * Created lazily by getInstance; objects built with new are separate from it.
	 */
	private static ReqInfo instance = null;
	private String action = "";
	private String type = "";
	private String reason = "";
	private String localIp = "";
	private String netIp = "";
	private String licensee = "";
	private String productKey = "";
	private String licenseKey = "";
	private List<String> macAddress = new ArrayList<String>(3);
	/**
	 * Built during field initialisation, so each ReqInfo, even one from the no-argument
	 * constructor, reads the license key's random key through the bean.
	 */
	private ReqInfo$ReqInfo55Bean info55 = new ReqInfo$ReqInfo55Bean();
	private List<String> localIpAddresses = new ArrayList<String>();
	private boolean requestFreeLic = false;

	/**
	 * Drawn once when the class loads, from a generator seeded with the current time. getIntRandom
	 * returns this same value for the life of the JVM.
	 */
	private static Integer randomSeed = new Random(System.currentTimeMillis()).nextInt();
	private String token = "";

	public ReqInfo() {
	}

	public ReqInfo(String action, String type, String reason, String localIp, String netIp, String licensee, String productKey, String licenseKey, List<String> macAddress,
			ReqInfo$ReqInfo55Bean info55bean, List<String> localIPAddress) {

		this.action = action;
		this.type = type;
		this.reason = reason;
		this.localIp = localIp;
		this.netIp = netIp;
		this.licensee = licensee;
		this.productKey = productKey;
		this.licenseKey = licenseKey;
		this.macAddress = macAddress;
		this.info55 = info55bean;
		this.localIpAddresses = localIPAddress;
	}
	
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static ReqInfo getInstance()
	{
		if (instance == null)
		{
			instance = new ReqInfo();
		}

		return instance;
	}

	final public void setLocalIp(String localIp) {
		this.localIp = localIp;
	}

	final public void setNetIp(String netIp) {
		this.netIp = netIp;
	}

	final public void setReason(String reason) {
		this.reason = reason;
	}

	final public void setAction(String action) {
		this.action = action;
	}

	final public void setType(String type) {
		this.type = type;
	}

	final public void setLicensee(String licensee) {
		this.licensee = licensee;
	}

	final public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

	final public void setLicenseKey(String licenseKey) {
		this.licenseKey = licenseKey;
	}

	final public void setMacAddress(List<String> macAddress) {
		this.macAddress = macAddress;
	}

	/**
	 * Discards its argument; getRespType and getRespMsg always return null.
	 */
	public final void setRespType(String respType) {
	}

	public final void setRespMsg(String respMsg) {
	}

	public void setInfo55(ReqInfo$ReqInfo55Bean info55) {
		this.info55 = info55;
	}

	final public String getLocalIp() {
		return localIp;
	}

	final public String getNetIp() {
		return netIp;
	}

	final public String getReason() {
		return reason;
	}

	final public String getAction() {
		return action;
	}

	final public String getType() {
		return type;
	}

	final public String getLicensee() {
		return licensee;
	}

	final public String getProductKey() {
		return productKey;
	}

	final public String getLicenseKey() {
		return licenseKey;
	}

	final public List<String> getMacAddress() {
		return macAddress;
	}

	public final void setLocalIPAddress(List<String> localIpAddress) {
		localIpAddresses = localIpAddress;
	}

	public final List<String> getLocalIPAddress() {
		return localIpAddresses;
	}

	public final String getRespType() {
		return null;
	}

	public final String getRespMsg() {
		return null;
	}

	public ReqInfo$ReqInfo55Bean getInfo55() {
		return this.info55;
	}

	public static ReqInfo$ReqInfo55Bean generateInfo55() {
		return generateInfo55(true);
	}

	/**
	 * The connector's address and port become the bean's local IP and port. Domain name, domain
	 * user, server URL and all contact fields are passed as empty strings.
	 */
	public static ReqInfo$ReqInfo55Bean generateInfo55(boolean getLatest) {
		String dummyLocalIp = "";
		String dummyNetIp = "";
		String ip = "";
		String port = "";
		ServerXmlParser$Connector c = getLocalIPPort(getLatest);

		ip = c.getAddress();
		port = c.getPort();

		Config.getSystemParam();

		Locale locale = Locale.getDefault();

		List<MailAddress> email = new ArrayList<MailAddress>();
		List<EditConfigBean$EmailBean> adminContacts = DestinationManager.getConfig().getAdminContactsCol();  
		for (EditConfigBean$EmailBean adminContact : adminContacts)
		{
			email.add(new MailAddress(adminContact.getName(), adminContact.getEmail()));
		}
		
		String os = SystemInfo.OS_FULL_NAME;
		if (SystemInfo.IS_AWT_HEADLESS)
		{
			os += " (NAS)";
		}

		// Each count is sent as "0" unless replaced, and only the instance count is replaced, from
		// the parsed license.
		String numOfObmUsers = "0";
        String numOfAcbUsers = "0";
        String numOfInstances = "0";
        String numOfUsers = "0";
        String logTime = "0";
		
		// A failure while reading the quota is printed and leaves numOfInstances at "0".
		if (Config.getLicenseKeyParam() != null)
		{

			try
			{
				numOfInstances = Long.toString(Config.getLicenseParam().getParsedLicense().getInstanceQuota());

			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		boolean mismatch = false;
		String motherboard_id = StringUtil.hashPwd(com.ixdaria.afc.util.ComputerInfo.getInstance().getMotherboardUUID() /* the built hardware info */);
		// Sent as "1" or "0" in the request's rdr-ubs attribute.
		String ixdaria_ubs = SystemInfo.IS_AHSAYUBS ? "1" : "0";
		return new ReqInfo$ReqInfo55Bean(ip, port, dummyLocalIp, dummyNetIp, dummyLocalIp, locale, email, "", "", "", "", mismatch, os, numOfObmUsers, numOfAcbUsers, numOfInstances, numOfUsers, logTime, motherboard_id, ixdaria_ubs);
	}

	/**
	 * Once connector is set it is returned immediately, whatever getLatest says, so getLatest only
	 * affects the first resolution. The first listed connector becomes the default. Each connector
	 * whose scheme is http or empty is handed to ReqInfo2.tryLocalIpAddresses together with the
	 * cached connector, and the first true result ends the search. At least one connector must be
	 * configured, because the IPv4 check below dereferences connector.
	 */
	public static ServerXmlParser$Connector getLocalIPPort(boolean getLatest) {
		if (connector != null) {
			return connector;
		}

		ServerXmlParser constructorParser = new ServerXmlParser();

		// Try Http connection first
		List connectorList = constructorParser.getConnectorList();
		ServerXmlParser$Connector[] tempConnectorArray = (ServerXmlParser$Connector[]) connectorList.toArray(new ServerXmlParser$Connector[connectorList.size()]);

		for (int i = 0; i < tempConnectorArray.length; i++) {
			ServerXmlParser$Connector temp = tempConnectorArray[i];

			if (i == 0) {
				connector = temp;
			}

			if (temp.getScheme().equalsIgnoreCase("http") || temp.getScheme().length() == 0) {
				if (ReqInfo2.tryLocalIpAddresses(getLatest, temp, i, connector) /* ConnectorResolver.resolve (in no file) = ReqInfo2.tryLocalIpAddresses: same args, its non-Connector2 branch is this rdr connector */) {
					return connector;
				}
			}
		}

		if (!connector.getAddress().matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b") || connector.getAddress().equals("0.0.0.0")) {
			// No usable IPv4 address, resolve again from the first configured connector
			constructorParser = new ServerXmlParser();
			connectorList = constructorParser.getConnectorList();

			// Whatever this call returns, the cached connector is returned after it.
			ReqInfo2.tryLocalIpAddresses(false, (BaseConnector) connectorList.get(0), 0, connector);
		}

		return connector;
	}

	public void setRequestFreeLic(boolean requestFreeLic) {
		this.requestFreeLic = requestFreeLic;
	}

	
	public boolean getRequestFreeLic() {
		
		return this.requestFreeLic;
	}

	/**
	 * Returns null, and setRandomKey discards its argument. The random key written into the
	 * request comes from info55, not from here.
	 */
	public String getRandomKey() {
		return null;
	}

	public void setRandomKey(String randomKey) {
	}
	
	public static Integer getIntRandom()
	{
		return randomSeed;
	}
	
	public static ServerXmlParser$Connector getConnector()
	{
		return connector;
	}
	
	public String getToken()
	{
		return token;
	}
	
	public void setToken(String token)
	{
		this.token = token;
	}

}

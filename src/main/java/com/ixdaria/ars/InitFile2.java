/*
 * Reads an XML init file with SAX and, through startElement, fills one static InitSettings with
 * the system home, login, host name, SMTP servers, report sender and admin contacts. loadFile
 * parses first and then sets the server config, either from rps.json in confDir or, when that file
 * is absent, from the SMTP servers just parsed. loadReceivers builds the receiver list from
 * rps-recv.json, or from a ReceiverConfig when that file is absent, and can then fold pre-v7
 * entries into v7 ones. settings, serverConfig and receiverList are static, so every instance and
 * caller shares them. getServerConfig and getReceiverList return null until a load or build call
 * has set them.
 */
package com.ixdaria.ars;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.net.rps.ReplicationSystem$HomeMappingBean;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.afc.net.rps.ReceiverConfig;
import com.ixdaria.afc.net.TrafficLimit;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ars.api.json.system.config.UpdateReceivers;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.rps.config.receiver.EditTrafficLimitBean;
import com.ixdaria.cbs.rps.config.system.EditServerConfigBean;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Each instance is passed to the SAX parser as its handler, and only startElement acts on the
 * events.
 */
public class InitFile2 extends DefaultHandler implements RpsPaths
{
	/**
	 * The parsed XML file; the parent of its directory is the base for a relative system-home.
	 */
	private File sourceFile;
	private static File baseDir;
	private static DocumentBuilderFactory xmlFactory;

	/**
	 * Created once in the static block and never cleared, so SMTP servers and admin contacts from
	 * several parses are added to the same lists.
	 */
	private static InitSettings settings;
	
	/**
	 * confDir is a constant from RpsPaths; when it is null both file constants are null.
	 */
	public static final File rpsJsonFile = (confDir != null) ? (new File(confDir, "rps.json")) : null;
	public static final File rpsRecvJsonFile = (confDir != null) ? (new File(confDir, "rps-recv.json")) : null;

	private static EditServerConfigBean serverConfig;
	private static ReceiverList receiverList;
	
	/**
	 * Runs once, when the class is loaded.
	 */
	static
	{
		xmlFactory = DocumentBuilderFactory.newInstance();
		xmlFactory.setValidating(false);
		xmlFactory.setIgnoringComments(true);
		xmlFactory.setIgnoringElementContentWhitespace(true);

		settings = new InitSettings();
	}
	
	public InitFile2(File sourceFile, File baseDir)
	{
		this.sourceFile = sourceFile;
		this.baseDir = baseDir;
	}
	
	public File getFile()
	{
		return sourceFile;
	}
	
	protected void loadFile() throws IOException, ParserConfigurationException, SAXException
	{
		FileReader fr = new FileReader(sourceFile);
		InputSource source = new InputSource(fr);

		SAXParserFactory factory = SAXParserFactory.newInstance();
		// the configuration file does not need external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		// Triggers startElement for each element, which writes into the shared settings.
		saxParser.parse(source, this);
		
		// Must come after the parse, because buildServerConfig reads the SMTP servers the parse
		// has just added.
		loadServerConfig();
	}
	
	public static EditServerConfigBean getServerConfig()
	{
		return serverConfig;
	}
	
	public static ReceiverList getReceiverList()
	{
		return receiverList;
	}

	private static void loadServerConfig()
	{
		try 
		{	
			if(!rpsJsonFile.exists())
			{
				// Without rps.json, the email servers come only from the SMTP-Server elements.
				buildServerConfig(settings);
			}
			else
			{
				try
				{
					JSONObject jo = CbsWebUtil.readJson(rpsJsonFile);
					// The bean is replaced before conversion, so a failure inside
					// convertJSONToForm leaves a partly filled bean, while a failure in readJson
					// keeps the previous one.
					serverConfig = new EditServerConfigBean();

					Util.convertJSONToForm(jo, serverConfig);
				}
				catch(JSONException e){}
			}
		}
		catch(Throwable e)
		{ 
			// Any other error is only printed, and serverConfig may still be null afterwards.
			e.printStackTrace(); 
		}
	}
	
	public static void loadReceivers(ReceiverConfig recvConfig)
	{
		try 
		{	
			if(!rpsRecvJsonFile.exists())
			{
				// Without rps-recv.json, every receiver is created from recvConfig as a v7 entry
				// and no merge runs.
				createReceivers(recvConfig);
			}
			else
			{
				// Stays false if readJson throws, so mergeV6Receivers then returns at once.
				boolean isV7 = false;
				try
				{
					JSONObject jo = CbsWebUtil.readJson(rpsRecvJsonFile);
					// The format is checked on the raw JSON, because the key it looks for is not
					// kept after conversion into the beans.
					isV7 = isV7Format(jo);
					
					receiverList = new ReceiverList();
					Util.convertJSONToForm(jo, receiverList);
				}
				catch(JSONException e){}
				
				mergeV6Receivers(isV7, recvConfig);
			}
		}
		catch(Throwable e)
		{ 
			e.printStackTrace(); 
		}
	}
	
	// copies each pre-v7 receiver into the v7 receiver with the same login name and drops the pre-v7 entry
	private static void mergeV6Receivers(boolean isV7, ReceiverConfig recvConfig)
	{
		// The merge goes ahead only when isV7Format found no entry with a V6ReplicationEnabled
		// key.
		if(!isV7)
		{
			return;
		}
		
		
		// An explicit iterator is needed so that iter.remove can drop the current entry; removing
		// through the list inside a for-each would throw ConcurrentModificationException.
		Iterator<EditReceiverBean> iter = receiverList.getReceivers().iterator();
		while(iter.hasNext())
		{
			EditReceiverBean v6Recv = iter.next();
			// Only PRE_V7 entries are merged, and all other entries are kept as they are.
			if(v6Recv.getObsVersion() != EditReceiver.OBSVERSION.PRE_V7.getValue())
			{
				continue;
			}

			boolean deleted = false;
			// Looks for a V7 entry with the same login name; the break below means only the first
			// match is updated.
			for(EditReceiverBean v7Recv : getReceiverList().getReceivers())
			{	
				if(v6Recv.getLoginName().equals(v7Recv.getLoginName()) &&
					v7Recv.getObsVersion() == EditReceiver.OBSVERSION.V7.getValue())
				{
					// The v6 replication flag, listen address and CRC schedule move onto the v7
					// entry before the copy is made.
					v7Recv.setV6ReplicationEnabled(v6Recv.isReplicationEnabled());
					v7Recv.setListenHost(v6Recv.getListenHost());
					v7Recv.setListenPort(v6Recv.getListenPort());
					v7Recv.setCrcEnabled(v6Recv.isCrcEnabled());
					v7Recv.setCrcHour(v6Recv.getCrcHour());
					v7Recv.setCrcMinute(v6Recv.getCrcMinute());
					deleted = true;
					
					ReplicationSettings v6Setting = recvConfig.findReceiver(v6Recv.getLoginName());
					
					// The clone gets the values from recvConfig, while v7Recv keeps the JSON
					// values, so checkRecvChange can compare the two.
					EditReceiverBean newV7Recv = v7Recv.clone();
					newV7Recv.setSystemHome(v6Setting.getName());
					// Uses the same field mapping as createReceivers: retry count to restore point
					// interval, timeout to retention policy, enabled, max count and state to the
					// CRC fields.
					newV7Recv.setRestorePointInterval(v6Setting.getRetryCount());
					newV7Recv.setRetentionCustomizationPolicy(v6Setting.getTimeout());
					newV7Recv.setCrcEnabled(v6Setting.isEnabled());
					newV7Recv.setCrcHour(v6Setting.getMaxCount());
					newV7Recv.setCrcMinute(v6Setting.getState());
					
					newV7Recv.setUserHomeMappings(UpdateReceivers.convertHomeMapping2V7(v6Setting.getHomeMappings()));
					
					newV7Recv.setTrafficLimits(convertTrafficLimits(v6Setting));
					
					ArrayList<com.ixdaria.obs.core.dbs.admin.ChangeRecord> changes = UpdateReceivers.checkRecvChange(newV7Recv, v7Recv); // the change records AdminLog.formatChanges takes
					
					// Called with the values of the JSON entry, not those of the clone.
					UpdateReceivers.setV6Recv(v6Setting, v7Recv.getId(), v7Recv.getSystemHome(), v7Recv.getRestorePointInterval(),
											v7Recv.getRetentionCustomizationPolicy(), v7Recv.isCrcEnabled(), v7Recv.getCrcHour(),
											v7Recv.getCrcMinute(), v7Recv.getUserHomeMappings(), v7Recv.getTrafficLimits());
						
					// A log line is written only when the clone differs from the JSON entry.
					if(changes.size() > 0)
					{
						String msg = AdminLog.formatChanges("V6 receiver, alias: " + v6Recv.getAlias(), changes);
						System.out.println("[ars.InitFile.mergedV6RecvInV7] " + msg);
					}
					break;
				}				
			}
			// Removal happens after the inner loop ends, so a pre-v7 entry with no matching V7
			// entry stays in the list.
			if(deleted)
			{
				iter.remove();
			}
		}
	}
	
	private static boolean isV7Format(JSONObject jo)
	{
		// A missing or null Receivers key gives null, which skips the loop and returns true, so an
		// empty file counts as v7 format.
		JSONArray jaRecvs = jo.has("Receivers") && !jo.isNull("Receivers") ? jo.getJSONArray("Receivers") : null;

		for(int i = 0; jaRecvs != null && i < jaRecvs.length(); ++i)
		{
			JSONObject jsonObj = (JSONObject) jaRecvs.get(i);
			// A single entry with this key is enough to mark the whole file as not v7.
			if(jsonObj.has("V6ReplicationEnabled"))
			{
				return false;
			}
		}
		
		return true;
	}
	
	public static void buildServerConfig(InitSettings settings)
	{
		// Replaces any earlier config, including one read from JSON.
		serverConfig = new EditServerConfigBean();

		List<MailServer> mailServers = settings.getSmtpServers();
		
		// populate the email server fields
		ArrayList<EditServerConfigBean.EmailServerBean> emailServers = new ArrayList<EditServerConfigBean.EmailServerBean>();
		// Makes one email server bean for each parsed SMTP server, with ids counted from 1; for
		// example, two servers get ids 1 and 2. Only the host name is taken, and 25 and fixed
		// defaults fill the other arguments.
		for(int i = 0; i < mailServers.size(); i++)
		{
			MailServer server = mailServers.get(i);		
			emailServers.add(new EditServerConfigBean.EmailServerBean(
			i + 1, server.getHostName(), 25, false, "", "", false, ""));
		}
		
		serverConfig.setEmailServers(emailServers);
	}
	
	public static int createReceivers(ReceiverConfig recvConfig)
	{
		// Replaces any list loaded earlier.
		receiverList = new ReceiverList();
		ArrayList<EditReceiverBean> receivers = new ArrayList<EditReceiverBean>();
		// Ids start at 1, so the return value is one more than the number of receivers: three
		// receivers return 4.
		int index = 1;
		for(ReplicationSettings replSetting : recvConfig.getReceivers())
		{
			boolean active = replSetting.isActive();
			String alias = replSetting.getAlias();
			String loginName = replSetting.getLoginName();
			replSetting.getServerHost();
			String obsHost = "";
			String admin = "";
			String password = "";
			long obsPort = 80;
			String contactPerson = "";
			String contactEmail = "";
			String systemHome = replSetting.getName();
			List<ReplicationSystem$HomeMappingBean> homeMappings = replSetting.getHomeMappings();
			List<EditReceiverBean.HomeMappingBean> userHomeMappings = new ArrayList<EditReceiverBean.HomeMappingBean>();
			// Copies each home mapping from the OBS home to the RPS directory into the bean type.
			for(ReplicationSystem$HomeMappingBean homeMapping : homeMappings)
			{
				userHomeMappings.add(new EditReceiverBean.HomeMappingBean(homeMapping.getOBSHome(), homeMapping.getRPSDir()));
			}
			
			int restorePointInterval = replSetting.getRetryCount();
			int retentionKeepDuration = replSetting.getTimeout();
			ArrayList destinations = new ArrayList();
			ArrayList<EditTrafficLimitBean> trafficLimits = convertTrafficLimits(replSetting);
			
			boolean crcEnabled = replSetting.isEnabled();
			int crcHour = replSetting.getMaxCount();
			int crcMinute = replSetting.getState();
			
			// For example, host "backup1" becomes "backup1-v7".
			String host = replSetting.getServerHost() + "-v7";
			
			// Every created entry is marked V7, so a later mergeV6Receivers finds no PRE_V7
			// entries among these.
			receivers.add(new EditReceiverBean(index, active, alias, loginName, host, obsHost, admin, obsPort, contactPerson, contactEmail, systemHome,
						userHomeMappings, restorePointInterval, retentionKeepDuration, destinations, trafficLimits, crcEnabled, crcHour, crcMinute,
						null, "", replSetting.getListenHost(), replSetting.getListenPort(), EditReceiver.OBSVERSION.V7.getValue(), 0, true, active));
			
			index++;
		}
		
		receiverList.setReceivers(receivers);
		
		return index;
	}
	
	public static ArrayList<EditTrafficLimitBean> convertTrafficLimits(ReplicationSettings replSetting)
	{
		ArrayList<EditTrafficLimitBean> trafficLimits = new ArrayList<EditTrafficLimitBean>();

		int index = 0;
		// Ids count from 1, because index is incremented before each bean is built.
		for(TrafficLimit trafficLimit : replSetting.getTrafficLimits().getAll())
		{
			index++;
			EditTrafficLimitBean bean = new EditTrafficLimitBean(index, "", false, trafficLimit.getStartDay(), trafficLimit.getStartHour(),
												trafficLimit.getStartMinute(), trafficLimit.getEndDay(), trafficLimit.getEndHour(),
												trafficLimit.getEndMinute(), trafficLimit.getLimit() * 8L);
			trafficLimits.add(bean);
		}
		
		return trafficLimits;
	}

	/**
	 * Reads the server config from the given rps.json (MigrateV6: the CBS conf directory's), as
	 * loadServerConfig does from rpsJsonFile. Without the file the config built from the settings
	 * stays.
	 */
	public static void loadConfigFile(File jsonFile)
	{
		// A null or missing file returns without a change, so the config built from the settings
		// stays.
		if (jsonFile == null || !jsonFile.exists())
		{
			return;
		}
		try
		{
			JSONObject jo = CbsWebUtil.readJson(jsonFile);
			serverConfig = new EditServerConfigBean();
			Util.convertJSONToForm(jo, serverConfig);
		}
		catch (JSONException e)
		{
			// Unlike loadServerConfig, which swallows JSONException, this rethrows it wrapped with
			// the file name.
			throw new IllegalArgumentException("[InitFile2.loadConfigFile] Invalid JSON in " + jsonFile + ": " + e.getMessage(), e);
		}
	}

	public static InitSettings getSettings()
	{
		return settings;
	}

	public void save()
	{
		saveConfig(rpsJsonFile);
	}

	public static void saveConfig(File jsonFile)
	{		
		// Writes through the replication manager's key manager when one exists, and otherwise
		// writes the bean without it.
		if(ReplicationManager.getInstance() != null && ReplicationManager.getInstance().getKeyManager() != null)
			CbsWebUtil.writeJsonParams(ReplicationManager.getInstance().getKeyManager(), serverConfig, jsonFile);
		else
			CbsWebUtil.writeJsonParams(serverConfig, jsonFile);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		// A SAXParserFactory that is not namespace-aware, as in loadFile, gives an empty
		// localName, so qName is used instead.
		String name = localName;
		if("".equals(name))
		{
			name = qName;
		}

		if("system".equals(name))
		{
			for(int i = 0; attributes != null && i < attributes.getLength(); ++i)
			{
				String nam = attributes.getQName(i);
				// For example, for /opt/app/conf/init.xml a relative value "data" resolves to
				// /opt/app/data.
				File parent = sourceFile.getParentFile();
				if("system-home".equals(nam))
				{
					String value = attributes.getValue(i);

					if(value != null && (!"".equals(value)))
					{
						// The names "rps-system" and "system" are matched in any case and mean the
						// default home.
						if("rps-system".equalsIgnoreCase(value) || "system".equalsIgnoreCase(value))
						{
							value = defaultSystemHome(parent.getParentFile());
						}
						else if(SystemInfo.IS_WINDOWS)
						{
							// A value counts as absolute on Windows when it starts with \\ or has
							// a colon at index 1, as in "C:\data".
							if(!value.startsWith("\\\\") && (value.length() < 2 || value.charAt(1) != ':'))
							{
								File sh = new File(parent.getParentFile(), value);
								value = sh.getAbsolutePath();
							}
						}
						else
						{
							if(!(value.startsWith("/")))
							{
								File sh = new File(parent.getParentFile(), value);
								value = sh.getAbsolutePath();
							}
						}
					}
					else
					{
						// A null or empty value also falls back to the default home.
						value = defaultSystemHome(parent.getParentFile());
					}

					// The path is collapsed in every branch before it is stored.
					value = FileUtil.collapsePath(value);

					settings.setSystemHome(value);
				}
				else if("username".equals(nam))
				{
					settings.setUsername(attributes.getValue(i));
				}
				else if("password".equals(nam))
				{
					// The stored password is the result of StringUtil.unscramble applied to the
					// attribute value.
					settings.setPassword(StringUtil.unscramble(attributes.getValue(i)));
				}
				else if("host-name".equals(nam))
				{
					settings.setHostName(attributes.getValue(i));
				}
			}
		}
		else if("SMTP-Server".equals(name))
		{
			// Each SMTP-Server element adds one server, even when it has no known attributes.
			MailServer smtpServer = new MailServer();
			for(int i = 0; attributes != null && i < attributes.getLength(); ++i)
			{
				String nam = attributes.getQName(i);
				if("host-name".equals(nam))
				{
					smtpServer.setHostName(attributes.getValue(i));
				}
				else if("username".equals(nam))
				{
					smtpServer.setAuthUser(attributes.getValue(i));
				}
				else if("password".equals(nam))
				{
					smtpServer.setAuthPwd(StringUtil.unscramble(attributes.getValue(i)));
				}
			}
			settings.getSmtpServers().add(smtpServer);
		}
		else if("report-sender".equals(name))
		{
			for(int i = 0; attributes != null && i < attributes.getLength(); ++i)
			{
				String nam = attributes.getQName(i);
				if("name".equals(nam))
				{
					// The report sender object is changed in place, so a later report-sender
					// element overwrites earlier values.
					settings.getReportSender().setName(attributes.getValue(i));
				}
				else if("email".equals(nam))
				{
					settings.getReportSender().setAddress(attributes.getValue(i));
				}
			}
		}
		else if("admin-contact".equals(name))
		{
			// Each admin-contact element appends a new address.
			MailAddress addr = new MailAddress();
			for(int i = 0; attributes != null && i < attributes.getLength(); ++i)
			{
				String nam = attributes.getQName(i);
				if("name".equals(nam))
				{
					addr.setName(attributes.getValue(i));
				}
				else if("email".equals(nam))
				{
					addr.setAddress(attributes.getValue(i));
				}
			}
			settings.getAdminContacts().add(addr);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		String name = localName;
		if("".equals(name))
		{
			name = qName;
		}
	}

	/**
	 * rpsSystemDir from RpsPaths wins when it is set; otherwise /opt/app gives
	 * /opt/app/rps-system.
	 */
	public String defaultSystemHome( File parent )
	{
		if( rpsSystemDir == null ){
			return parent.getAbsolutePath() + File.separator + "rps-system";
		} else return rpsSystemDir;
	}
}

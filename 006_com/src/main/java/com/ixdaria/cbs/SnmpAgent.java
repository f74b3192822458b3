/*
 * Runs an SNMP agent that answers read-only queries about the server and sends SNMP traps to
 * configured receivers. start2 reads the server configuration, builds a UDP listener with a
 * two-thread dispatcher and registers this object as the responder. processPdu then filters each
 * request by peer IP range and community. It answers GET from fixed scalar OIDs and answers
 * GETNEXT and GETBULK by walking three tables: storage directories, users and active replications.
 * The walk chains column to column through getValueOf, getTableValue and the two row readers, each
 * of which returns a value plus the OID of the following instance. The static log methods and
 * sendTestTrap start one TrapSender thread per receiver and record the sent trap through the user
 * manager.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.local.ReplicateConfig;
import com.ixdaria.afc.cloud.local.ReplicateLoop;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.UserLockSettings;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.StateReference;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TcpAddress;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultTcpTransportMapping;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.MultiThreadedMessageDispatcher;
import org.snmp4j.util.ThreadPool;
import org.xml.sax.SAXException;

public class SnmpAgent implements CommandResponder
{
	/**
	 * Runs incoming message processing on threadPool; it is created in createSnmp before the port
	 * is checked.
	 */
	private MultiThreadedMessageDispatcher dispatcher;

	/**
	 * Static, so every instance shares one listener; stop closes it but leaves the reference set.
	 */
	private static Snmp snmp = null;

	private Address address;

	private ThreadPool threadPool;

	/**
	 * Taken once when the class loads and handed to every TrapSender.
	 */
	private static long startTime = System.currentTimeMillis();

	/**
	 * Fallback community used by checkCommunity when the configured community is an empty string.
	 */
	public final String community = "public";

	// Scalar values: system (2.1), first directory (2.2), second directory (2.3)
	private static final String OID_2 = "1.3.6.1.4.1.45927.1.2";
	private static final String OID_2_1 = "1.3.6.1.4.1.45927.1.2.1";
	private static final String OID_2_1_1 = "1.3.6.1.4.1.45927.1.2.1.1";
	private static final String OID_2_1_2 = "1.3.6.1.4.1.45927.1.2.1.2";
	private static final String OID_2_1_3 = "1.3.6.1.4.1.45927.1.2.1.3";
	private static final String OID_2_1_4 = "1.3.6.1.4.1.45927.1.2.1.4";
	private static final String OID_2_1_5 = "1.3.6.1.4.1.45927.1.2.1.5";
	private static final String OID_2_2 = "1.3.6.1.4.1.45927.1.2.2";
	private static final String OID_2_2_1 = "1.3.6.1.4.1.45927.1.2.2.1";
	private static final String OID_2_2_2 = "1.3.6.1.4.1.45927.1.2.2.2";
	private static final String OID_2_2_3 = "1.3.6.1.4.1.45927.1.2.2.3";
	private static final String OID_2_3 = "1.3.6.1.4.1.45927.1.2.3";
	private static final String OID_2_3_1 = "1.3.6.1.4.1.45927.1.2.3.1";
	private static final String OID_2_3_2 = "1.3.6.1.4.1.45927.1.2.3.2";
	private static final String OID_2_3_3 = "1.3.6.1.4.1.45927.1.2.3.3";

	// Tables: directories (3.1), users (3.2), replications (3.3)
	private static final String OID_3 = "1.3.6.1.4.1.45927.1.3";
	private static final String OID_3_1 = "1.3.6.1.4.1.45927.1.3.1";
	/**
	 * The bare-table, .0, table-entry and entry .0 forms of each table root are used only by
	 * getValueOf, to send a request that lands on the table itself to the table's first column.
	 */
	private static final String OID_3_1_0 = "1.3.6.1.4.1.45927.1.3.1.0";
	private static final String OID_3_1_1 = "1.3.6.1.4.1.45927.1.3.1.1";
	private static final String OID_3_1_1_0 = "1.3.6.1.4.1.45927.1.3.1.1.0";
	private static final String OID_3_1_1_1 = "1.3.6.1.4.1.45927.1.3.1.1.1";
	private static final String OID_3_1_1_1_0 = "1.3.6.1.4.1.45927.1.3.1.1.1.0";
	/**
	 * Column roots: a row is addressed by appending a 1-based row number, so the first directory's
	 * path is served under OID_3_1_1_1_1 plus ".1".
	 */
	private static final String OID_3_1_1_1_1 = "1.3.6.1.4.1.45927.1.3.1.1.1.1";
	private static final String OID_3_1_1_1_2 = "1.3.6.1.4.1.45927.1.3.1.1.1.2";
	private static final String OID_3_1_1_1_3 = "1.3.6.1.4.1.45927.1.3.1.1.1.3";
	private static final String OID_3_2 = "1.3.6.1.4.1.45927.1.3.2";
	private static final String OID_3_2_0 = "1.3.6.1.4.1.45927.1.3.2.0";
	private static final String OID_3_2_1 = "1.3.6.1.4.1.45927.1.3.2.1";
	private static final String OID_3_2_1_0 = "1.3.6.1.4.1.45927.1.3.2.1.0";
	private static final String OID_3_2_1_1 = "1.3.6.1.4.1.45927.1.3.2.1.1";
	private static final String OID_3_2_1_1_0 = "1.3.6.1.4.1.45927.1.3.2.1.1.0";
	private static final String OID_3_2_1_1_1 = "1.3.6.1.4.1.45927.1.3.2.1.1.1";
	private static final String OID_3_2_1_1_2 = "1.3.6.1.4.1.45927.1.3.2.1.1.2";
	private static final String OID_3_2_1_1_3 = "1.3.6.1.4.1.45927.1.3.2.1.1.3";
	private static final String OID_3_2_1_1_4 = "1.3.6.1.4.1.45927.1.3.2.1.1.4";
	private static final String OID_3_2_1_1_5 = "1.3.6.1.4.1.45927.1.3.2.1.1.5";
	private static final String OID_3_2_1_1_6 = "1.3.6.1.4.1.45927.1.3.2.1.1.6";
	private static final String OID_3_2_1_1_7 = "1.3.6.1.4.1.45927.1.3.2.1.1.7";
	private static final String OID_3_2_1_1_8 = "1.3.6.1.4.1.45927.1.3.2.1.1.8";
	private static final String OID_3_2_1_1_9 = "1.3.6.1.4.1.45927.1.3.2.1.1.9";
	private static final String OID_3_2_1_1_10 = "1.3.6.1.4.1.45927.1.3.2.1.1.10";
	private static final String OID_3_2_1_1_11 = "1.3.6.1.4.1.45927.1.3.2.1.1.11";
	private static final String OID_3_3 = "1.3.6.1.4.1.45927.1.3.3";
	private static final String OID_3_3_0 = "1.3.6.1.4.1.45927.1.3.3.0";
	private static final String OID_3_3_1 = "1.3.6.1.4.1.45927.1.3.3.1";
	private static final String OID_3_3_1_0 = "1.3.6.1.4.1.45927.1.3.3.1.0";
	private static final String OID_3_3_1_1 = "1.3.6.1.4.1.45927.1.3.3.1.1";
	private static final String OID_3_3_1_1_0 = "1.3.6.1.4.1.45927.1.3.3.1.1.0";
	private static final String OID_3_3_1_1_1 = "1.3.6.1.4.1.45927.1.3.3.1.1.1";
	private static final String OID_3_3_1_1_2 = "1.3.6.1.4.1.45927.1.3.3.1.1.2";
	private static final String OID_3_3_1_1_3 = "1.3.6.1.4.1.45927.1.3.3.1.1.3";
	private static final String OID_3_3_1_1_4 = "1.3.6.1.4.1.45927.1.3.3.1.1.4";
	private static final String OID_3_3_1_1_5 = "1.3.6.1.4.1.45927.1.3.3.1.1.5";

	private void createSnmp() throws IOException
	{
		// Two worker threads named OBS process received messages; the pool and dispatcher exist
		// even when the port check below returns early.
		threadPool = ThreadPool.create("OBS", 2);
		dispatcher = new MultiThreadedMessageDispatcher(threadPool, new MessageDispatcherImpl());

		String snmpPort = CbsServer.getServerConfig().getSnmpPort();
		
		// Binds to all interfaces, unless the first connector from the server XML is plain HTTP or
		// has no scheme; then the agent binds to that connector's address.
		String ip = "0.0.0.0";
		Object[] objConnector = new ServerXmlParser2().getConnectors().toArray();
		if(objConnector.length > 0) {
			ServerConnector2 cConnector = (ServerConnector2) objConnector[0];
			if(cConnector.getScheme().equalsIgnoreCase("http") || cConnector.getScheme().length() == 0) {
				ip = cConnector.getAddress();
			}
		}
		
		// A port that does not parse, or is zero or negative, leaves snmp untouched; start2 treats
		// a still-null snmp as not started.
		try {
			if(Integer.parseInt(snmpPort) <= 0) {
				return;
			}
		} catch(Exception e) {
			return;
		}
		
		address = GenericAddress.parse("udp:" + ip + "/" + snmpPort);
		TransportMapping transport;

		if (address instanceof UdpAddress){
			transport = new DefaultUdpTransportMapping((UdpAddress) address);
		} else {
			transport = new DefaultTcpTransportMapping((TcpAddress) address);
		}

		snmp = new Snmp(dispatcher, transport);

		// Create SNMP v1, v2 and v3 settings
		snmp.getMessageDispatcher().addMessageProcessingModel(new MPv1());
		snmp.getMessageDispatcher().addMessageProcessingModel(new MPv2c());
		snmp.getMessageDispatcher().addMessageProcessingModel(new MPv3());
		// The USM, with a freshly generated local engine ID, is registered in the process-wide
		// SecurityModels singleton so v3 messages can be processed.
		USM usm = new USM(SecurityProtocols.getInstance(), new OctetString(
		        MPv3.createLocalEngineID()), 0);
		SecurityModels.getInstance().addSecurityModel(usm);

		// Opens the socket; a port already in use surfaces as the BindException handled in start2.
		snmp.listen();
	}

	/**
	 * Starts the agent only when SNMP is enabled in the server config. Every failure is written to
	 * the system log rather than thrown, so the caller gets no other signal.
	 */
	public void start2()
	{
		try
		{
			if(!CbsServer.getServerConfig().getEnableSnmp()) {
				return;
			}
			
			createSnmp();

			if (snmp == null) {
				return;
			}

			// Registering this object is what routes received PDUs to processPdu.
			snmp.addCommandResponder(this);

			ServerContext.getSystemLogger().log("[SnmpAgent.run] Start SNMP agent successfully.", "", "", SystemLog.Type.SystemInfo);
		}
		catch (BindException e)
		{
			ServerContext.getSystemLogger().log("[SnmpAgent.run] Failed to start SNMP Agent because the port is being used.", e, "", "",
			        SystemLog.Type.SystemError);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().log("[SnmpAgent.run] Failed to start SNMP Agent.", e, "", "", SystemLog.Type.SystemError);
		}
	}

	// is called whenever an request arrives on the address
	public void processPdu(CommandResponderEvent event)
	{
		// The checks run in this order: peer range, version, community. The first to fail answers
		// with its error status on the request's own PDU, so no data is read for a rejected peer.
		if (!isAllowedPeer(event))
		{
			sendResponse(event, event.getPDU(), PDU.noAccess);
			return;
		}

		if (!isVersionSupported(event))
		{
			sendResponse(event, event.getPDU(), PDU.genErr);
			return;
		}

		if (!checkCommunity(event))
		{
			sendResponse(event, event.getPDU(), 1501);
			return;
		}

		if (event != null && event.getPDU() != null)
		{
			PDU response = event.getPDU();
			int type = response.getType();

			// GET and GETNEXT are answered binding by binding in respondGet; the first binding's
			// OID is passed, but respondGet reads each binding itself.
			if (type == PDU.GET || type == PDU.GETNEXT)
			{
				Vector var = event.getPDU().getVariableBindings();
				if (var.size() > 0)
				{
					OID oid = ((VariableBinding) var.elementAt(0)).getOid();
					respondGet(event, oid);
				}
			}
			else if (type == PDU.GETBULK)
			{
				// The first non bindings get one next value each; every later binding is stepped
				// up to rep times.
				int rep = response.getMaxRepetitions();
				int non = response.getNonRepeaters();

				Vector var = event.getPDU().getVariableBindings();
				ArrayList vbList = new ArrayList();
				Object[] objLargeTable = null;
				int responseSize = 0;
				int maxResponseSize = event.getMaxSizeResponsePDU();
				for (int i = 0; i < var.size(); i++)
				{
					VariableBinding vb = ((VariableBinding) var.elementAt(i));
					
					// The replication list is built at most once per request, from the first
					// binding under OID_3_3 onward, and passed to getValueOf so that repeated rows
					// reuse one snapshot. Bindings before that pass null, and getValueOf builds
					// its own list.
					if(objLargeTable == null) {
						if(matchesOid(vb.getOid().toString(), OID_3_3)) {
							objLargeTable = getReplicateConfigs();
						}
					}
					
					if (i < non)
					{
						SnmpValue snmpValue = getValueOf(vb.getOid().toString(), objLargeTable);
						vbList.add(new VariableBinding(new OID(snmpValue.getOid()), new OctetString(snmpValue.getValue() == null ? "" : snmpValue.getValue())));
					}
					else
					{
						OID oid = vb.getOid();
						// responseSize is shared across all repeated bindings and grows only with
						// bindings inside the requested subtree, so the size limit applies to the
						// response as a whole; non-repeater bindings do not count toward it.
						for (int j = 0; j < rep && responseSize < maxResponseSize; j++)
						{
							SnmpValue snmpValue = getValueOf(oid.toString(), objLargeTable);
							// An empty OID means the walk ran past the last table column; an
							// empty-OID binding marks the end and repetition stops.
							if (snmpValue.getOid().length() <= 0)
							{
								vbList.add(new VariableBinding(new OID(""), new OctetString(snmpValue.getValue() == null ? "" : snmpValue.getValue())));
								break;
							}
							else
							{
								// Check if Next value is of the same group
								String fOid = vb.getOid().toString();
								
								// A request ending in .0 is treated as its parent subtree, so
								// …3.2.0 accepts any user-table OID. Example: walking …3.2.1.1.1
								// with three users yields …1.1 to …1.3; the next value,
								// …3.2.1.1.2.1, leaves the subtree, so an empty-OID binding is
								// added and the loop stops.
								if (matchesOid(snmpValue.getOid(),fOid) || (fOid.endsWith(".0") && matchesOid(snmpValue.getOid(), fOid.substring(0, fOid.length() - 2))))
								{
									VariableBinding nextVb = new VariableBinding(new OID(snmpValue.getOid()), new OctetString(snmpValue
											.getValue() == null ? "" : snmpValue.getValue()));
									vbList.add(nextVb);
									responseSize += nextVb.getBERLength();
									// Continues from the returned OID, which getValueOf treats as
									// the previous instance.
									oid = new OID(snmpValue.getOid());
								}
								else
								{
									vbList.add(new VariableBinding(new OID(""), new OctetString(snmpValue.getValue() == null ? "" : snmpValue.getValue())));
									break;
								}
							}
						}
					}
				}
				response.setVariableBindings(vbList);
				sendResponse(event, response, PDU.noError);
			}
			else
			{
				// Any other PDU type, such as SET, is refused as read-only with the request echoed
				// back.
				sendResponse(event, response, PDU.readOnly);
			}
		}
	}

	/**
	 * GET reads only the fixed scalars, so a GET on a table OID gets noSuchName. GETNEXT walks the
	 * tables through getValue and rewrites each binding's OID to the instance found. One missing
	 * value sets noSuchName for the whole response, while the bindings that did resolve keep their
	 * values; errorIndex is always 0.
	 */
	private void respondGet(CommandResponderEvent event, OID oid)
	{
		PDU response = event.getPDU();
		int type = response.getType();
		int errorStatus = PDU.noError;

		for (int i = 0; i < response.size(); i++)
		{
			String outData = null;
			if (type == PDU.GET)
			{
				outData = getScalarValue(response.get(i).getOid().toString());
				if (outData != null)
				{
					response.get(i).setVariable(new OctetString(outData));
				}
			}
			else if (type == PDU.GETNEXT)
			{
				// Scalars are not reachable here, because getValue walks only the OID_3 tables; a
				// GETNEXT outside them returns a null value.
				SnmpValue snmpValue = getValue(response.get(i).getOid().toString());
				outData = snmpValue.getValue();
				if (outData != null)
				{
					response.get(i).setVariable(new OctetString(outData));
					response.get(i).setOid(new OID(snmpValue.getOid()));
				}
			}

			if (outData == null)
				errorStatus = PDU.noSuchName;
		}

		sendResponse(event, response, errorStatus);
	}

	private final long ipToLong(String ipAddress)
	{
		String[] ipAddressInArray = StringUtil.split(ipAddress, ".");

		if (ipAddressInArray == null || ipAddressInArray.length != 4)
			return -1;

		long result = Long.parseLong(ipAddressInArray[0]) << 24
		        | Long.parseLong(ipAddressInArray[1]) << 16
		        | Long.parseLong(ipAddressInArray[2]) << 8
		        | Long.parseLong(ipAddressInArray[3]);

		return result;
	}

	private boolean isAllowedPeer(CommandResponderEvent event)
	{
		String fullAddress = event.getPeerAddress().toString();
		String[] arrStr = fullAddress.split("/");
		String peerAddress = arrStr[0];

		String startIp = CbsServer.getServerConfig().getSnmpStartIp();
		String endIp = CbsServer.getServerConfig().getSnmpEndIp();
		long longStartIp = ipToLong(startIp);
		long longEndIp = ipToLong(endIp);
		long longPeerIP = ipToLong(peerAddress);

		if (longStartIp <= 0)
		{
			return true;
		}

		if (longEndIp == -1 && longStartIp == longPeerIP)
			return true;

		if (longStartIp <= longPeerIP && longPeerIP <= longEndIp)
			return true;

		return false;
	}

	private boolean isVersionSupported(CommandResponderEvent event)
	{
		// every SNMP version is accepted
		return true;
	}

	/**
	 * For v1 and v2c, SNMP4J carries the community string in the security name. It is decoded as
	 * UTF-8 and compared with the configured community, or with the public default when the config
	 * holds an empty string. If decoding fails, an empty string is compared.
	 */
	private boolean checkCommunity(CommandResponderEvent event)
	{
		String community = "";

		try
		{
			community = new String(event.getSecurityName(), "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		if (!StringUtil.isEqual(community, ("".equals(CbsServer.getServerConfig().getCommunity())? this.community : CbsServer.getServerConfig().getCommunity())))
		{
			return false;
		}

		return true;
	}

	/**
	 * Turns the request PDU itself into the response and returns it through the dispatcher with
	 * the request's model, security settings and state reference, which ties the reply to the
	 * original message. Send failures are only printed.
	 */
	private void sendResponse(CommandResponderEvent event, PDU response, int errorStatus)
	{
		response.setErrorIndex(0);
		response.setErrorStatus(errorStatus);
		response.setType(PDU.RESPONSE);
		StatusInformation statusInformation = new StatusInformation();
		StateReference ref = event.getStateReference();
		try
		{
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
			        event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
			        event.getMaxSizeResponsePDU(), ref, statusInformation);
		}
		catch (MessageException e)
		{
			e.printStackTrace();
		}
	}

	private String getScalarValue(String oid_d)
	{
		String outData = null;

		if (oid_d.startsWith(OID_2))
		{
			if (oid_d.startsWith(OID_2_1))
			{
				if (oid_d.startsWith(OID_2_1_1))
				{
					outData = com.ixdaria.cbs.system.system.Index.getSystemCpuLoad() + "";
				}
				else if (oid_d.startsWith(OID_2_1_2))
				{
					outData = Long.toString(MemoryStats.getTotalMemory());
				}
				else if (oid_d.startsWith(OID_2_1_3))
				{
					outData = Long.toString(MemoryStats.getMaxMemory());
				}
				else if (oid_d.startsWith(OID_2_1_4))
				{
					outData = Long.toString(ThreadStats.getTotalStartedThreadCount2());
				}
				else if (oid_d.startsWith(OID_2_1_5))
				{
					outData = Integer.toString(ThreadStats.getThreadCount2());
				}
			}
			else if (oid_d.startsWith(OID_2_2))
			{
				if (oid_d.startsWith(OID_2_2_1))
				{
					outData = ServerContext.getSystemHomeDir().getPath();
				}
				else if (oid_d.startsWith(OID_2_2_2))
				{
					// Used space is the total minus the free space of the volume holding the
					// system home directory.
					outData = NumberUtil.formatSize((ServerContext.getSystemHomeDir().getTotalSpace() - ServerContext.getSystemHomeDir()
					        .getFreeSpace()));
				}
				else if (oid_d.startsWith(OID_2_2_3))
				{
					outData = NumberUtil.formatSize(ServerContext.getSystemHomeDir().getFreeSpace());
				}
			}
			else if (oid_d.startsWith(OID_2_3))
			{
				if (oid_d.startsWith(OID_2_3_1))
				{
					outData = ServerContext.getDataDir().getPath();
				}
				else if (oid_d.startsWith(OID_2_3_2))
				{
					outData = NumberUtil.formatSize((ServerContext.getDataDir().getTotalSpace() - ServerContext.getDataDir()
					        .getFreeSpace()));
				}
				else if (oid_d.startsWith(OID_2_3_3))
				{
					outData = NumberUtil.formatSize(ServerContext.getDataDir().getFreeSpace());
				}
			}
		}

		return outData;
	}

	/**
	 * Walks without a prefetched replication list, so a replication lookup builds a fresh one.
	 */
	private SnmpValue getValue(String oid)
	{
		return getValueOf(oid, null);
	}
	
	/**
	 * Sends a request that names a table, its entry or a .0 form to that table's first column. It
	 * then hands the OID to getTableValue with that table's rows: user home directories, user
	 * names or active replications. Anything outside the three tables returns a null value with an
	 * empty OID, which is the end-of-walk marker.
	 */
	private SnmpValue getValueOf(String oid_d, Object[] objLargeTable)
	{
		SnmpValue snmpValue = new SnmpValue(this, null, "");

		if (oid_d.equals(OID_3)) {
			oid_d = OID_3_1_1_1_1;
		} else if (oid_d.equals(OID_3_3)) {
			oid_d = OID_3_3_1_1_1;
		}
		
		if (matchesOid(oid_d, OID_3_1)) {
			if (oid_d.equals(OID_3_1) || oid_d.equals(OID_3_1_0)
			        ||  oid_d.equals(OID_3_1_1) || oid_d.equals(OID_3_1_1_0)
			        || oid_d.equals(OID_3_1_1_1) || oid_d.equals(OID_3_1_1_1_0))
			{
				oid_d = OID_3_1_1_1_1;
			}
			snmpValue = getTableValue(oid_d, ServerContext.getUserHomeDirs());
		} else if (matchesOid(oid_d, OID_3_2)) {
			if (oid_d.equals(OID_3_2) || oid_d.equals(OID_3_2_0)
			        ||  oid_d.equals(OID_3_2_1) || oid_d.equals(OID_3_2_1_0)
			        || oid_d.equals(OID_3_2_1_1) || oid_d.equals(OID_3_2_1_1_0))
			{
				oid_d = OID_3_2_1_1_1;
			}
			
			try {
			// A failure to list users is printed and leaves the null-value, empty-OID result.
			snmpValue = getTableValue(oid_d, ServerContext.getUserManager().getUserNames(true).toArray());
			} catch (BackupSetException bse) {
				bse.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (SettingException e) {
				e.printStackTrace();
			}
		} else if (matchesOid(oid_d, OID_3_3)) {
			if (oid_d.equals(OID_3_3) || oid_d.equals(OID_3_3_0)
			        ||  oid_d.equals(OID_3_3_1) || oid_d.equals(OID_3_3_1_0)
			        || oid_d.equals(OID_3_3_1_1) || oid_d.equals(OID_3_3_1_1_0))
			{
				oid_d = OID_3_3_1_1_1;
			}
			
			// Reuses the list passed in by a GETBULK request; otherwise builds one.
			if(objLargeTable == null) {
				objLargeTable = getReplicateConfigs();
			}
			snmpValue = getTableValue(oid_d, objLargeTable);
        }

		return snmpValue;
	}
	
	/**
	 * Picks the current column root and the root of the column after it, chaining the tables into
	 * one walk: directory columns 1 to 3, then user columns 1 to 11, then replication columns 1 to
	 * 5, after which the next root is empty. An OID under a known table but not a known column,
	 * e.g. …3.1.1.1.4, returns the null-value, empty-OID marker.
	 */
	public SnmpValue getTableValue(String oid_d, Object[] objLargeTable) {
		SnmpValue snmpValue;
		String prevRootOid = "";
		String nextRootOid = "";

		if (matchesOid(oid_d, OID_3_1_1_1) || matchesOid(oid_d, OID_3_2_1_1))
		{
			if (matchesOid(oid_d, OID_3_1_1_1)) {
				if (matchesOid(oid_d, OID_3_1_1_1_1))
				{
					prevRootOid = OID_3_1_1_1_1;
					nextRootOid = OID_3_1_1_1_2;
				}
				else if (matchesOid(oid_d, OID_3_1_1_1_2))
				{
					prevRootOid = OID_3_1_1_1_2;
					nextRootOid = OID_3_1_1_1_3;
				}
				else if (matchesOid(oid_d, OID_3_1_1_1_3))
				{
					prevRootOid = OID_3_1_1_1_3;
					nextRootOid = OID_3_2_1_1_1;
				}
			} else if (matchesOid(oid_d, OID_3_2_1_1)) {				
				if (matchesOid(oid_d, OID_3_2_1_1_1))
				{
					prevRootOid = OID_3_2_1_1_1;
					nextRootOid = OID_3_2_1_1_2;
				}
				else if (matchesOid(oid_d, OID_3_2_1_1_2))
				{
					prevRootOid = OID_3_2_1_1_2;
					nextRootOid = OID_3_2_1_1_3;
				}
				else if (matchesOid(oid_d, OID_3_2_1_1_3))
				{
					prevRootOid = OID_3_2_1_1_3;
					nextRootOid = OID_3_2_1_1_4;
				}
				else if (matchesOid(oid_d, OID_3_2_1_1_4))
				{
					prevRootOid = OID_3_2_1_1_4;
					nextRootOid = OID_3_2_1_1_5;
				}
				else if (matchesOid(oid_d, OID_3_2_1_1_5))
				{
					prevRootOid = OID_3_2_1_1_5;
					nextRootOid = OID_3_2_1_1_6;
				}
				else if (matchesOid(oid_d, OID_3_2_1_1_6))
				{
					prevRootOid = OID_3_2_1_1_6;
					nextRootOid = OID_3_2_1_1_7;
				}
				else if (matchesOid(oid_d, OID_3_2_1_1_7))
				{
					prevRootOid = OID_3_2_1_1_7;
					nextRootOid = OID_3_2_1_1_8;
				}
				else if (matchesOid(oid_d, OID_3_2_1_1_8))
				{
					prevRootOid = OID_3_2_1_1_8;
					nextRootOid = OID_3_2_1_1_9;
				}
				else if (matchesOid(oid_d, OID_3_2_1_1_9))
				{
					prevRootOid = OID_3_2_1_1_9;
					nextRootOid = OID_3_2_1_1_10;
				}
				else if (matchesOid(oid_d, OID_3_2_1_1_10))
				{
					prevRootOid = OID_3_2_1_1_10;
					nextRootOid = OID_3_2_1_1_11;
				}
				else if (matchesOid(oid_d, OID_3_2_1_1_11))
				{
					prevRootOid = OID_3_2_1_1_11;
					// The user table's last column leads into the replication entry, which
					// getValueOf sends to its first column.
					nextRootOid = OID_3_3_1_1;
				}
			}
			if (prevRootOid.length() == 0)
			{
				return new SnmpValue(this, null, "");
			}

			snmpValue = getUserOrFileValue(oid_d, objLargeTable, prevRootOid, nextRootOid);
			return snmpValue;
		}
		else if (matchesOid(oid_d, OID_3_3_1_1))
		{
			if ( matchesOid(oid_d, OID_3_3_1_1_1) )
			{
				prevRootOid = OID_3_3_1_1_1;
				nextRootOid = OID_3_3_1_1_2;
			}
			else if ( matchesOid(oid_d, OID_3_3_1_1_2) )
			{
				prevRootOid = OID_3_3_1_1_2;
				nextRootOid = OID_3_3_1_1_3;
			}
			else if ( matchesOid(oid_d, OID_3_3_1_1_3) )
			{
				prevRootOid = OID_3_3_1_1_3;
				nextRootOid = OID_3_3_1_1_4;
			}
			else if ( matchesOid(oid_d, OID_3_3_1_1_4) )
			{
				prevRootOid = OID_3_3_1_1_4;
				nextRootOid = OID_3_3_1_1_5;
			}
			else if ( matchesOid(oid_d, OID_3_3_1_1_5) )
			{
				prevRootOid = OID_3_3_1_1_5;
				// Empty next root: after the last replication row, getValue finds nothing and the
				// walk ends.
				nextRootOid = "";
			}
			if (prevRootOid.length() == 0)
			{
				return new SnmpValue(this, null, "");
			}

			snmpValue = getIndexedValue(oid_d, objLargeTable, prevRootOid, nextRootOid);
			return snmpValue;
		}
		else
		{
			return new SnmpValue(this, null, "");
		}
	}

	/**
	 * Reads one replication row. The request OID names the previous instance: the column root
	 * itself means row 0 and root.n means row n, so the returned OID is root.(n+1). With two
	 * replications, …3.3.1.1.1.1 returns row 1's name as …3.3.1.1.1.2, and …3.3.1.1.1.2 runs past
	 * the end and moves to column 2. Any exception, including a non-numeric suffix, gives the
	 * null-value marker.
	 */
	public SnmpValue getIndexedValue(String oid_d, Object[] objLargeTable, String prevRootOid, String nextRootOid)
	{
		String outData = null;
		SnmpValue snmpValue;

		try
		{
			if(matchesOid(oid_d, OID_3_3_1_1) && 
					(objLargeTable == null || objLargeTable.length == 0)) {
				// An empty replication list returns an empty value with an empty OID, which the
				// GETBULK loop treats as the end of the walk.
				return new SnmpValue(this, "", "");
			}

			int table_length = 0;
			int iIndex = 0;
			boolean lastRow = false;

			
			table_length = objLargeTable.length;
			
			if (!oid_d.equals(prevRootOid))
			{
				String sindex = oid_d.substring(prevRootOid.length() + 1);
				iIndex = Integer.parseInt(sindex);

				if (iIndex >= table_length)
					lastRow = true;
			}

			if (!lastRow)
			{
				if(matchesOid(oid_d, OID_3_3_1_1)) {
					ReplicateConfig config = (ReplicateConfig) objLargeTable[iIndex];
					
					if (matchesOid(oid_d, OID_3_3_1_1_1))
					{
						outData = config.getName();
					}
					else if (matchesOid(oid_d, OID_3_3_1_1_2))
					{
						// Resync wins over replay; a replication that is neither resyncing,
						// replaying nor pending leaves the value null.
						if (config.isResyncing()) {
							outData = ReplicateConfig.Mode.RESYNC.name();
						} else if (config.isReplaying()) {
							outData = ReplicateConfig.Mode.REPLAY.name();
						} else if ( config.isReplayPending()) {
							outData = ReplicateConfig.Mode.REPLAY.name();
						}
					}
					else if (matchesOid(oid_d, OID_3_3_1_1_3))
					{
						outData = com.ixdaria.cbs.monitor.live.Index.getRepProgress(config) + "";
					}
					else if (matchesOid(oid_d, OID_3_3_1_1_4))
					{
						long estimatedTimeLeft = com.ixdaria.cbs.monitor.live.Index.getRepEstimatedTimeLeft(config);
						outData = com.ixdaria.cbs.monitor.live.Index.convertEstimatedTimeLeft(estimatedTimeLeft);
					}
					else if (matchesOid(oid_d, OID_3_3_1_1_5))
					{
						if (config.getRootDir() != null && config.getSubPath() != null && config.getRootDir().length() > 0 && config.getSubPath().length() > 0)
						{
							outData = config.getRootDir() + File.separator + config.getSubPath();
						}
						else
						{
							outData = "";
						}
					}
				}
				// The pre-increment turns the 0-based row into the 1-based instance number of the
				// returned OID.
				snmpValue = new SnmpValue(this, outData, prevRootOid + "." + ++iIndex);
			}
			else
			{
				// Past the last row, the walk moves to the first row of the next column.
				snmpValue = getValue(nextRootOid);
			}
		}
		catch(Exception e) {
			snmpValue = new SnmpValue(this, null, "");
		}
		return snmpValue;
	}

	/**
	 * Reads one row of the directory or user table, with the same previous-instance indexing as
	 * getIndexedValue, so root.n returns row n as root.(n+1). An empty directory list skips to the
	 * user table, and an empty user list skips to the replication table.
	 */
	public SnmpValue getUserOrFileValue(String oid_d, Object[] objLargeTable, String prevRootOid, String nextRootOid)
	{
		String outData = null;
		SnmpValue snmpValue;
		
		try {
			int table_length = 0;
			File[] arrFile = null;
			String[] fileLoc = null;

			int iIndex = 0;
			boolean lastRow = false;
			
			table_length = objLargeTable.length;
			arrFile = new File [table_length];
			fileLoc = new String [table_length];
			
			if(matchesOid(oid_d, OID_3_1_1_1)) 
			{
				if (objLargeTable == null || objLargeTable.length == 0)
				{
					return getValue(OID_3_2_1_1_1);
				}
				
				if (objLargeTable instanceof File[])
				{
					arrFile = (File[]) objLargeTable;
				}
			} 
			else if (matchesOid(oid_d, OID_3_2_1_1)) 
			{
				if (objLargeTable == null || objLargeTable.length == 0)
				{
					return getValue(OID_3_3);
				}

				// Each user-table row is cast to String; a row that is not a String throws, and
				// the outer catch turns it into the null-value marker.
				for (int i = 0; i < table_length; i++)
					fileLoc[i] = (String) objLargeTable[i];

				if (objLargeTable instanceof String[])
				{
					fileLoc = (String[]) objLargeTable;
				}
			}
			
			if (!oid_d.equals(prevRootOid))
			{
				String sindex = oid_d.substring(prevRootOid.length() + 1);
				iIndex = Integer.parseInt(sindex);

				if (iIndex >= table_length)
					lastRow = true;
			}

			if (!lastRow)
			{
				outData = "";

				try
				{
					if(matchesOid(oid_d, OID_3_1_1_1)) 
					{
						if (matchesOid(oid_d, OID_3_1_1_1_1))
						{
							outData = arrFile[iIndex].getPath();
						}
						else if (matchesOid(oid_d, OID_3_1_1_1_2))
						{
							outData = NumberUtil.formatSize((arrFile[iIndex].getTotalSpace() - arrFile[iIndex]
							            .getFreeSpace()));
						}
						else if (matchesOid(oid_d, OID_3_1_1_1_3))
						{
							outData = NumberUtil.formatSize(arrFile[iIndex].getFreeSpace());
						}
					}
					else if (matchesOid(oid_d, OID_3_2_1_1)) 
					{
						String userName = fileLoc[iIndex];
						// The user is looked up by name for every cell read, so each value
						// reflects the user's current settings.
						User user = ServerContext.getUserManager().getUser(userName);
						UserLockSettings userLockSettings = user.getUserLockSettings();

						if (matchesOid(oid_d, OID_3_2_1_1_1))
						{
							outData = userName;
						}
						else if (matchesOid(oid_d, OID_3_2_1_1_2))
						{
							outData = user.getName();
						}
						else if (matchesOid(oid_d, OID_3_2_1_1_3))
						{
							outData = user.getAlias();
						}
						else if (matchesOid(oid_d, OID_3_2_1_1_4))
						{
							outData = user.getOwner();
						}
						else if (matchesOid(oid_d, OID_3_2_1_1_5))
						{
							outData = user.getType();
						}
						else if (matchesOid(oid_d, OID_3_2_1_1_6))
						{
							outData = user.getClientType();
						}
						else if (matchesOid(oid_d, OID_3_2_1_1_7))
						{
							outData = user.getStatus();
						}
						else if (matchesOid(oid_d, OID_3_2_1_1_8))
						{
							outData = Integer.toString(userLockSettings.getLoginFailureCount());
						}
						else if (matchesOid(oid_d, OID_3_2_1_1_9))
						{
							outData = NumberUtil.formatSize(user.getTotalStatistics().dataSize);
						}
						else if (matchesOid(oid_d, OID_3_2_1_1_10))
						{
							outData = NumberUtil.formatSize(user.getTotalStatistics().retentionSize);
						}
						else if (matchesOid(oid_d, OID_3_2_1_1_11))
						{
							TotalStatisticsBean usr = user.getTotalStatistics();
							// Remaining quota is quota minus data size minus retention size, e.g.
							// a 10 GB quota with 6 GB data and 1 GB retention gives 3 GB before
							// formatting.
							outData = NumberUtil.formatSize(user.getQuota() - usr.dataSize - usr.retentionSize);
						}
					}
				}
				catch (IOException e)
				{
					// A read failure puts the message inside err tags as the value and still
					// advances the OID, so a walk does not stop at a broken row.
					e.printStackTrace();
					outData = "<err>" + e.getMessage() + "</err>";
				}
				catch (BackupSetException bse)
				{
					bse.printStackTrace();
					outData = "<err>" + bse.getMessage() + "</err>";
				}

				snmpValue = new SnmpValue(this, outData, prevRootOid + "." + ++iIndex);
			}
			else
			{
				snmpValue = getValue(nextRootOid);
			}
		}
		catch(Exception e) {
			snmpValue = new SnmpValue(this, null, "");			
		}

		return snmpValue;
	}

	/**
	 * True when suppliedOid equals setOid or lies below it; the added dots stop …1.1.10 from
	 * matching …1.1.1.
	 */
	private boolean matchesOid(String suppliedOid, String setOid)
	{
		return (suppliedOid + ".").startsWith(setOid + ".");
	}

	/**
	 * Stops the worker pool, then closes the listener and ignores close errors; the static snmp
	 * reference is left set.
	 */
	public void stop()
	{
		if (threadPool != null)
			threadPool.stop();

		if (snmp != null)
		{
			try
			{
				snmp.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * logInfo, logWarn and logError differ only in the level string that sendTrap filters on.
	 */
	public static void logInfo(String userName, String oid, String message)
	{

		sendTrap(userName, oid, "info", message);
	}

	public static void logWarn(String userName, String oid, String message)
	{
		sendTrap(userName, oid, "warn", message);
	}

	public static void logError(String userName, String oid, String message)
	{
		sendTrap(userName, oid, "error", message);
	}

	public static String sendTestTrap(String adminUserName, EditConfigBean bean)
	{
		String oid = "1.3.6.1.4.1.45927.1.4";

		String varLevel = "info";
		String varLogString = "Test message";

		String host = "";

		host = sendToReceiver(bean.getSnmpTrapRecv1(), oid, varLogString, host);

		host = sendToReceiver(bean.getSnmpTrapRecv2(), oid, varLogString, host);

		host = sendToReceiver(bean.getSnmpTrapRecv3(), oid, varLogString, host);

		if (host.length() > 0)
		{
			try
			{
				ServerContext.getUserManager().logSnmpTrap("", host, oid, varLevel, varLogString);
			}
			catch (Exception e)
			{
				ServerContext.getSystemLogger().log("[SnmpAgent.sendTestMsg]", e, "", adminUserName, SystemLog.Type.SystemError);
			}
		}

		return host;
	}

	/**
	 * Starts a TrapSender thread when both host and port are filled in, then appends host:port to
	 * the running list. The thread runs on its own, so the list records attempts, not deliveries;
	 * the port text must parse as an integer.
	 */
	private static String sendToReceiver(EditConfigBean.SnmpTrapRecvBean bean, String oid, String varLogString, String host)
	{
		int trapPort = 0;

		if (bean.getHost().length() > 0 && bean.getTrapPort().length() > 0)
		{
			trapPort = Integer.parseInt(bean.getTrapPort());
			Thread ts = new Thread(new TrapSender(bean.getHost(), trapPort, oid, varLogString, startTime));
			ts.start();
			host += (host.length() > 0 ? ", " : "") + bean.getHost() + ":" + bean.getTrapPort();
		}

		return host;
	}

	/**
	 * Does nothing without an OID, without configured receivers or with SNMP disabled. The
	 * test-trap OID is always sent. Other OIDs are dropped when the config switch for their level
	 * is off, and a level other than info, warn or error is not filtered.
	 */
	private static void sendTrap(String adminUserName, String oid, String varLevel, String varLogString)
	{
		int trapPort = 0;

		if (oid != null && !"".equals(oid) && !CbsServer.getServerConfig().getSnmpTrapRecvsCol().isEmpty()
		        && CbsServer.getServerConfig().getEnableSnmp())
		{
			if (!"1.3.6.1.4.1.45927.1.4".equals(oid))
			{
				if (varLevel.equals("info"))
				{
					if (!CbsServer.getServerConfig().getSnmpTrapInfo()) return;
				}
				else if (varLevel.equals("warn"))
				{
					if (!CbsServer.getServerConfig().getSnmpTrapWarn()) return;
				}
				else if (varLevel.equals("error"))
				{
					if (!CbsServer.getServerConfig().getSnmpTrapErr()) return;
				}
			}

			Collection snmpTrapRecvsCol = CbsServer.getServerConfig().getSnmpTrapRecvsCol();
			Iterator itCol = snmpTrapRecvsCol.iterator();

			String host = "";

			while (itCol.hasNext())
			{
				EditConfigBean.SnmpTrapRecvBean bean = (EditConfigBean.SnmpTrapRecvBean) itCol.next();
				
				try
				{
					// A receiver whose port does not parse is skipped; every other receiver also
					// needs its enable flag, a host and a positive port.
					trapPort = Integer.parseInt(bean.getTrapPort());
				}
				catch (Exception e)
				{
					continue;
				}

				if (bean.getEnable() && bean.getHost().length() > 0 && trapPort > 0)
				{
					Thread ts = new Thread(new TrapSender(bean.getHost(), trapPort, oid, varLogString, startTime));
					ts.start();
					host += (host.length() > 0 ? ", " : "") + bean.getHost() + ":" + bean.getTrapPort();
				}
			}

			//Log the snmp trap
			try
			{
				// The trap is logged even when no receiver qualified, with an empty host list.
				if (ServerContext.getUserManager() != null)
				{
					ServerContext.getUserManager().logSnmpTrap(adminUserName, host, oid, varLevel, varLogString);
				}
			}
			catch (Exception e)
			{
				ServerContext.getSystemLogger().log("[SnmpAgent.sendTrap]", e, adminUserName, "", SystemLog.Type.SystemError);
			}
		}
	}
	
	/**
	 * Collects the configs of active replication loops whose backup set still exists for its user.
	 * Keys have the form userName++bsetID and are split at the last ++, so alice++1234 gives user
	 * alice and set 1234. A lookup that throws drops that entry. Rows follow the iteration order
	 * of the loop entries, which becomes the replication table's row order.
	 */
	private Object[] getReplicateConfigs() {
		ArrayList al = new ArrayList();
		Object[] objLargeTable = ServerContext.getReplicateLoopEntries().toArray();
		
		int size = objLargeTable.length;
		for(int i = 0;i < size;i++) {
			Map.Entry entry = (Map.Entry) objLargeTable[i];
			ReplicateConfig replConfig = ((ReplicateLoop) entry.getValue()).getConfig();
			if(!replConfig.isActive()) {
				continue;
			}
			
			String key = (String) entry.getKey();
			String userName = key.substring(0, key.lastIndexOf("++"));// key like (userName++bShortName)
			String bsetID = key.substring(key.lastIndexOf("++") + "++".length());
			
			try	{
				User user = ServerContext.getUserManager().getUser(userName);
				Object backupSet = null;
				backupSet = user.getBackupSet(bsetID);
				
				if(backupSet != null)
					al.add(replConfig);
			} catch (Exception e) {
			}
		}
		return al.toArray();
	}

}

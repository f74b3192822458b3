/*
 * Runs an SNMP agent that answers GET, GETNEXT and GETBULK requests for a private OID subtree, and
 * sends traps to configured receivers. start2 binds a listener through initSnmp and registers this
 * object, after which every request enters processPdu, which checks the peer's address range and
 * community before answering. GET reads host, system-directory and index-directory statistics in
 * getValue, while GETNEXT and GETBULK go through resolveOid and findNextOid, which pick a table
 * column, and then through two row resolvers that read one row and return the next OID, chaining
 * into the next column or table past the last row. The Snmp session and the start time are static,
 * shared by the instance methods and the static trap senders, and stop releases the pool and the
 * session.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.local.ReplicateConfig;
import com.ixdaria.afc.cloud.local.ReplicateConfig$Mode;
import com.ixdaria.afc.cloud.local.Replicator;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.monitor.live.rps.sender.ShowListReplicationStatus;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.SnmpTrapRecvBean;
import com.ixdaria.cbs.system.system.Index;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.UserLockSettings;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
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

/**
 * Instance methods serve incoming requests once start2 has registered this object as the command
 * responder; the static methods send traps and need no instance.
 */
public class SnmpAgent implements CommandResponder
{
  private MultiThreadedMessageDispatcher dispatcher;
  /**
   * Static, so a single session serves the whole JVM; it stays null when initSnmp returns early on
   * a disabled or unparsable port, which is how start2 tells that no agent was started.
   */
  private static Snmp snmp = null;
  private Address address;
  private ThreadPool threadPool;
  /**
   * Set once when the class loads and handed unchanged to every TrapSender thread, both for normal
   * traps and for test traps.
   */
  private static long startTime = System.currentTimeMillis();

  /**
   * Used by checkCommunity only when the configured community is the empty string.
   */
  public final String defaultCommunity = "public";

  private void initSnmp() throws IOException
  {
    // The pool and dispatcher are created before the port check, so they exist even when the agent
    // ends up disabled; stop handles that case because it checks each field separately.
    threadPool = ThreadPool.create("OBS", 2);
    dispatcher = new MultiThreadedMessageDispatcher(threadPool, new MessageDispatcherImpl());

    String bindAddress = "0.0.0.0";
    String snmpPort = CbsConfig.getInstance().getSnmpPort();
    List<Connector2> conns = new ServerXmlParser().getConnectors();
    if (conns.size() > 0)
    {
      Connector2 conn = conns.get(0);
      if (conn.getScheme().equalsIgnoreCase("http") || conn.getScheme().length() == 0)
      {
        bindAddress = conn.getAddress();
      }
    }

    try
    {
      // A port of 0 or below, or a non-numeric port that makes parseInt throw, returns before any
      // transport exists, leaving snmp null.
      if (Integer.parseInt(snmpPort) <= 0)
      {
        return; // snmp port is set to 0 means disable snmp agent
      }
    }
    catch (Exception ex)
    {
      return;
    }

    // The address string always starts with udp:, so the parse is expected to give a UdpAddress;
    // the TCP transport is chosen only if the parse yields something else.
    address = GenericAddress.parse("udp:" + bindAddress + "/" + snmpPort); //$NON-NLS-1$

    TransportMapping transport;
    if (address instanceof UdpAddress)
    {
      transport = new DefaultUdpTransportMapping((UdpAddress)address);
    }
    else
    {
      transport = new DefaultTcpTransportMapping((TcpAddress)address);
    }

    snmp = new Snmp(dispatcher, transport);
    // Registering all three message processing models lets v1, v2c and v3 requests be decoded; the
    // USM with a freshly created local engine ID is added to the global SecurityModels registry,
    // which v3 processing uses.
    snmp.getMessageDispatcher().addMessageProcessingModel(new MPv1());
    snmp.getMessageDispatcher().addMessageProcessingModel(new MPv2c());
    snmp.getMessageDispatcher().addMessageProcessingModel(new MPv3());
    USM usm = new USM(SecurityProtocols.getInstance(),
        new OctetString(MPv3.createLocalEngineID()), 0);
    SecurityModels.getInstance().addSecurityModel(usm);
    // listen opens the transport; a BindException from an occupied port propagates to start2,
    // which logs it separately from other failures.
    snmp.listen();
  }

  /**
   * Does nothing when SNMP is disabled in the configuration; every failure during startup is
   * logged rather than thrown, so the caller never sees an exception from here.
   */
  public void start2()
  {
    try
    {
      if (!CbsConfig.getInstance().getEnableSnmp())
      {
        return;
      }

      initSnmp();
      if (snmp == null)
      {
        return; // snmp port is 0 or invalid, so no agent is started
      }
      // Only after this call are incoming PDUs routed to processPdu.
      snmp.addCommandResponder(this);

      ServerContext.getSystemLog().log("[SnmpAgent.run] Start SNMP agent successfully.", "", "",
          Type.SystemInfo);
    }
    catch (BindException e)
    {
      ServerContext.getSystemLog().logException(
          "[SnmpAgent.run] Failed to start SNMP Agent because the port is being used.", e, "", "",
          Type.SystemError);
    }
    catch (Exception e)
    {
      ServerContext.getSystemLog().logException("[SnmpAgent.run] Failed to start SNMP Agent.", e, "", "",
          Type.SystemError);
    }
  }

  /**
   * Checks run in order: peer address range, protocol version, then community. Each failure sends
   * the request's own bindings straight back with a nonzero error status (6, 5 or 1501
   * respectively), so the manager sees its request echoed rather than any data.
   */
  public void processPdu(CommandResponderEvent cmdRespEvent)
  {
    // check here if the source is from allowed range
    if (!isAllowedSource(cmdRespEvent))
    {
      sendResponse(cmdRespEvent, cmdRespEvent.getPDU(), 6);
      return;
    }
    if (!checkVersion(cmdRespEvent))
    {
      sendResponse(cmdRespEvent, cmdRespEvent.getPDU(), 5);
      return;
    }

    if (!checkCommunity(cmdRespEvent))
    {
      sendResponse(cmdRespEvent, cmdRespEvent.getPDU(), 1501);
      return;
    }

    if (cmdRespEvent != null && cmdRespEvent.getPDU() != null)
    {
      PDU request = cmdRespEvent.getPDU();
      int reqType = request.getType();
      switch (reqType)
      {
        case PDU.GET:
        case PDU.GETNEXT:
        {
          // handleOid fills every binding and sends one response
          handleOid(cmdRespEvent);
          break;
        }

        // Trace with nonRepeaters = 1, maxRepetitions = 3 and bindings [A, B]: A is resolved once
        // to its successor, while B is walked up to three successors in turn, stopping earlier if
        // the response grows too large or the walk leaves B's subtree.
        case PDU.GETBULK:
        {
          // getBulk request: the first bindings are non-repeaters, the rest repeat up to max-repetitions
          int maxRepetitions = request.getMaxRepetitions();
          int nonRepeaters = request.getNonRepeaters();
          Vector vbs = cmdRespEvent.getPDU().getVariableBindings();
          // Holds the replication rows for this request so that every repetition indexes the same
          // snapshot; while it stays null, resolveOid reloads the replication rows on each call
          // that reaches that table.
          Object[] rows = null;

          ArrayList responseVb = new ArrayList();
          int maxSizeResponse = cmdRespEvent.getMaxSizeResponsePDU();
          int responseSize = 0;
          for (int i = 0; i < vbs.size(); i++)
          {
            VariableBinding vb = (VariableBinding)vbs.elementAt(i);
            if (rows == null)
            {
              // The load is triggered by the first binding under the replication table, whether it
              // is a non-repeater or a repeater, because this check runs before the nonRepeaters
              // split.
              if (isOidPrefix(vb.getOid().toString(), "1.3.6.1.4.1.45927.1.3.3"))
              {
                rows = getReplicateConfigs();
              }
            }
            if (i >= nonRepeaters)
            {
              // handle repeater OIDs only
              OID oid = vb.getOid();
              // responseSize adds up the BER lengths of the bindings added so far and is compared
              // with the maximum response size that the event allows.
              for (int l = 0; l < maxRepetitions && responseSize < maxSizeResponse; l++)
              {
                SnmpResult result = resolveOid(oid.toString(), rows);
                // An empty next OID means the resolvers found nothing further, either for an
                // unsupported OID or at the end of the replication table; one binding with an
                // empty OID carrying the value (or an empty string) is added, and this repetition
                // loop ends.
                if (result.getNextOid().length() <= 0)
                {
                  responseVb.add(
                      new VariableBinding(new OID(""), new OctetString(result.getValue() == null ? "" : result.getValue())));
                  break;
                }
                String origVbOid = vb.getOid().toString();

                // The walk continues only while the next OID stays under the requested OID, or
                // under its parent when the request ended in .0. Example: request
                // ...45927.1.3.2.1.1.1.0 yields next ...1.3.2.1.1.1.1, which is not under
                // ....1.1.1.0 but is under ...1.1.1, so the loop goes on.
                if (!isOidPrefix(result.getNextOid(), origVbOid))
                {
                  if (!origVbOid.endsWith(".0"))
                  {
                    responseVb.add(
                        new VariableBinding(new OID(""), new OctetString(result.getValue() == null ? "" : result.getValue())));
                    break;
                  }
                  else
                  {
                    if (!isOidPrefix(result.getNextOid(),
                        origVbOid.substring(0, origVbOid.length() - 2)))
                    {
                      responseVb.add(
                          new VariableBinding(new OID(""), new OctetString(result.getValue() == null ? "" : result.getValue())));
                      break;
                    }
                  }
                }
                VariableBinding nextVb = new VariableBinding(new OID(result.getNextOid()), new OctetString(result.getValue() == null ? "" : result.getValue()));
                responseVb.add(nextVb);
                responseSize += nextVb.getBERLength();
                // The next repetition resolves from the OID just returned, so each pass advances
                // exactly one row.
                oid = new OID(result.getNextOid());
              }
            }
            else
            {
              // A non-repeater gets one successor with no subtree check, and its BER length still
              // counts toward the size limit for later repeaters.
              SnmpResult result = resolveOid(vb.getOid().toString(), rows);
              VariableBinding nextVb = new VariableBinding(new OID(result.getNextOid()), new OctetString(result.getValue() == null ? "" : result.getValue()));
              responseVb.add(nextVb);
              responseSize += nextVb.getBERLength();
            }
          }
          // The request PDU is reused as the response with its bindings replaced, and a bulk
          // answer is always sent with status 0.
          request.setVariableBindings(responseVb);
          sendResponse(cmdRespEvent, request, 0);
          break;
        }

        default:
          // Any other PDU type, such as SET, gets its bindings back unchanged with error status 4.
          sendResponse(cmdRespEvent, request, 4);
          break;
      }
    }
  }

  /**
   * Rewrites the request's bindings in place and then sends a single response. getValue never
   * returns null, so a GET always gets status 0, with the unsupported text as the value for
   * unknown OIDs. For GETNEXT, a null value leaves that binding untouched and sets status 2 for
   * the whole response, while the unsupported text keeps the original OID so that the manager can
   * see which binding failed.
   */
  private void handleOid(CommandResponderEvent cmdRespEvent)
  {
    PDU request = cmdRespEvent.getPDU();
    int reqType = request.getType();
    int status = 0;
    for (int i = 0; i < request.size(); i++)
    {
      String oid = request.get(i).getOid().toString();
      String value = null;
      if (reqType == PDU.GET)
      {
        value = getValue(oid);
        if (value != null)
        {
          request.get(i).setVariable(new OctetString(value));
        }
      }
      else if (reqType == PDU.GETNEXT)
      {
        // getNextValue passes no cached rows, so a GETNEXT that lands in the replication table
        // reloads the replication configurations for each binding.
        SnmpResult result = getNextValue(oid);
        value = result.getValue();
        if (value != null)
        {
          request.get(i).setVariable(new OctetString(value));
          if (!"Sorry, the variable is not supported by the getNext request.".equals(value))
          {
            request.get(i).setOid(new OID(result.getNextOid()));
          }
        }
      }
      // an unset variable is the protocol Null object, never Java null
      if (value == null)
      {
        status = 2;
      }
    }
    sendResponse(cmdRespEvent, request, status);
  }

  private final long ipToLong(String ipAddress)
  {
    String[] ip = StringUtil.split(ipAddress, "."); //$NON-NLS-1$
    if (ip != null && ip.length == 4)
    {
      return (Long.parseLong(ip[0]) << 24) | (Long.parseLong(ip[1]) << 16)
          | (Long.parseLong(ip[2]) << 8) | (Long.parseLong(ip[3]));
    }
    return -1;
  }

  private boolean isAllowedSource(CommandResponderEvent cmdRespEvent)
  {
    String sourceIp = cmdRespEvent.getPeerAddress().toString().split("/")[0]; //$NON-NLS-1$
    String startIp = CbsConfig.getInstance().getSnmpStartIp();
    String endIp = CbsConfig.getInstance().getSnmpEndIp();
    long start = ipToLong(startIp);
    long end = ipToLong(endIp);
    long source = ipToLong(sourceIp);

    if (start <= 0)
    {
      return true; // no need to check since 0.0.0.0 or wrong starting ip tells all users are allowed
    }
    // only check the source ip
    if (end == -1 && start == source)
    {
      return true;
    }
    else if (start <= source && source <= end)
    {
      return true;
    }
    return false;
  }

  private boolean checkVersion(CommandResponderEvent cmdRespEvent)
  {
    // every message processing model is accepted
    return true;
  }

  /**
   * For community-based messages SNMP4J carries the community in the security name. The comparison
   * target is the configured community, or "public" when that setting is the empty string. UTF-8
   * is a charset every Java platform must support, so the catch would only leave the community
   * empty.
   */
  private boolean checkCommunity(CommandResponderEvent cmdRespEvent)
  {
    String community = "";
    try
    {
      community = new String(cmdRespEvent.getSecurityName(), "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    if (!StringUtil.isEqual(community,
        "".equals(CbsConfig.getInstance().getCommunity()) ? defaultCommunity
            : CbsConfig.getInstance().getCommunity()))
    {
      return false;
    }
    return true;
  }

  /**
   * Mutates the PDU it is given: error index 0, the supplied status, and type RESPONSE. The reply
   * goes back through the dispatcher with the request's processing model, security settings and
   * state reference, which is what ties it to the original request. A MessageException is only
   * printed, and the manager then receives nothing.
   */
  private void sendResponse(CommandResponderEvent event, PDU responsePDU, int errorCode)
  {
    responsePDU.setErrorIndex(0);
    responsePDU.setErrorStatus(errorCode); // 0 means ok
    responsePDU.setType(PDU.RESPONSE);
    StatusInformation statusInformation = new StatusInformation();
    StateReference ref = event.getStateReference();
    try
    {
      event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
          event.getSecurityModel(), event.getSecurityName(),
          event.getSecurityLevel(), responsePDU, event.getMaxSizeResponsePDU(),
          ref, statusInformation);
    }
    catch (MessageException ex)
    {
      ex.printStackTrace();
    }

  }

  /**
   * Branches on raw string prefixes under ...45927.1.2: branch .1 gives CPU load, total and free
   * memory, and thread and blocked-thread counts; branch .2 gives the system directory's path,
   * used space and free space; branch .3 gives the same three for the index directory. Because
   * startsWith is used, an instance suffix still matches, so ...1.2.1.1.0 returns the CPU load.
   * Used space is total minus usable, formatted by SizeFormatter.
   */
  private String getValue(String oid)
  {
    String res = null;
    try
    {
      FileSystemStat fss = FileSystemStat.getInstance();

      if (oid.startsWith("1.3.6.1.4.1.45927.1.2"))
      {
        if (oid.startsWith("1.3.6.1.4.1.45927.1.2.1"))
        {
          if (oid.startsWith("1.3.6.1.4.1.45927.1.2.1.1"))
          {
            res = Index.getSystemCpuLoad() + "";
          }
          else if (oid.startsWith("1.3.6.1.4.1.45927.1.2.1.2"))
          {

            res = MemoryInfo.getTotalMemory() + "";
          }
          else if (oid.startsWith("1.3.6.1.4.1.45927.1.2.1.3"))
          {
            res = MemoryInfo.getFreeMemory() + "";
          }
          else if (oid.startsWith("1.3.6.1.4.1.45927.1.2.1.4"))
          {
            res = ThreadInfo2.getThreadCount2() + "";
          }
          else if (oid.startsWith("1.3.6.1.4.1.45927.1.2.1.5"))
          {
            res = ThreadInfo2.getBlockedThreads() + "";
          }
        }
        else if (oid.startsWith("1.3.6.1.4.1.45927.1.2.2"))
        {
          if (oid.startsWith("1.3.6.1.4.1.45927.1.2.2.1"))
          {

            res = ServerContext.getSystemDir().getPath();
          }
          else if (oid.startsWith("1.3.6.1.4.1.45927.1.2.2.2"))
          {
            res = SizeFormatter.formatSize(
                fss.getTotalSpace(ServerContext.getSystemDir().getAbsolutePath()) - fss.getUsableSpace(ServerContext.getSystemDir().getAbsolutePath()));
          }
          else if (oid.startsWith("1.3.6.1.4.1.45927.1.2.2.3"))
          {
            res = SizeFormatter.formatSize(
                fss.getUsableSpace(ServerContext.getSystemDir().getAbsolutePath()));
          }
        }
        else if (oid.startsWith("1.3.6.1.4.1.45927.1.2.3"))
        {
          if (oid.startsWith("1.3.6.1.4.1.45927.1.2.3.1"))
          {
            res = ServerContext.getIndexDir().getPath();
          }
          else if (oid.startsWith("1.3.6.1.4.1.45927.1.2.3.2"))
          {
            res = SizeFormatter.formatSize(
                fss.getTotalSpace(ServerContext.getIndexDir().getAbsolutePath()) - fss.getUsableSpace(ServerContext.getIndexDir().getAbsolutePath()));
          }
          else if (oid.startsWith("1.3.6.1.4.1.45927.1.2.3.3"))
          {
            res = SizeFormatter.formatSize(
                fss.getUsableSpace(ServerContext.getIndexDir().getAbsolutePath()));
          }
        }
      }
    }
    catch (Throwable t)
    {
      ServerContext.getSystemLog().logException("[SnmpAgent.handleGetRequest] Failed handle get request",
          t, "", "", Type.SystemError);
    }
    if (res == null)
    {
      res = "Sorry, the variable is not supported by the get request.";
    }
    return res;
  }

  /**
   * Passing null rows makes resolveOid load replication configurations afresh whenever the OID
   * falls in that table.
   */
  private SnmpResult getNextValue(String key)
  {
    return resolveOid(key, null);
  }

  /**
   * Normalises a table root, entry node, column node or its .0 form to the first column OID. That
   * OID equals the padding used by the row resolvers, so it means "before row 0"; for example
   * ...45927.1.3 becomes ...1.3.1.1.1.1. Home folders and user names are fetched fresh on every
   * call, replication rows are reused when the caller passes them, and any OID outside .1.3,
   * including the .1.2 scalars, gets the unsupported text with an empty next OID.
   */
  private SnmpResult resolveOid(String oid, Object[] rows)
  {
    // table roots and their entry nodes resolve to the first column of the table
    if (oid.equals("1.3.6.1.4.1.45927.1.3"))
    {
      oid = "1.3.6.1.4.1.45927.1.3.1.1.1.1";
    }
    else if (oid.equals("1.3.6.1.4.1.45927.1.3.3"))
    {
      oid = "1.3.6.1.4.1.45927.1.3.3.1.1.1";
    }

    if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.1"))
    {
      if (oid.equals("1.3.6.1.4.1.45927.1.3.1")
          || oid.equals("1.3.6.1.4.1.45927.1.3.1.0")
          || oid.equals("1.3.6.1.4.1.45927.1.3.1.1")
          || oid.equals("1.3.6.1.4.1.45927.1.3.1.1.0")
          || oid.equals("1.3.6.1.4.1.45927.1.3.1.1.1")
          || oid.equals("1.3.6.1.4.1.45927.1.3.1.1.1.0"))
      {
        oid = "1.3.6.1.4.1.45927.1.3.1.1.1.1";
      }

      return findNextOid(oid, ServerContext.getUserHomeFiles(true).toArray());
    }
    else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2"))
    {
      if (oid.equals("1.3.6.1.4.1.45927.1.3.2")
          || oid.equals("1.3.6.1.4.1.45927.1.3.2.0")
          || oid.equals("1.3.6.1.4.1.45927.1.3.2.1")
          || oid.equals("1.3.6.1.4.1.45927.1.3.2.1.0")
          || oid.equals("1.3.6.1.4.1.45927.1.3.2.1.1")
          || oid.equals("1.3.6.1.4.1.45927.1.3.2.1.1.0"))
      {
        oid = "1.3.6.1.4.1.45927.1.3.2.1.1.1";
      }

      return findNextOid(oid, ServerContext.getUserManager().getUserNames().toArray());
    }
    else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3"))
    {
      if (oid.equals("1.3.6.1.4.1.45927.1.3.3")
          || oid.equals("1.3.6.1.4.1.45927.1.3.3.0")
          || oid.equals("1.3.6.1.4.1.45927.1.3.3.1")
          || oid.equals("1.3.6.1.4.1.45927.1.3.3.1.0")
          || oid.equals("1.3.6.1.4.1.45927.1.3.3.1.1")
          || oid.equals("1.3.6.1.4.1.45927.1.3.3.1.1.0"))
      {
        oid = "1.3.6.1.4.1.45927.1.3.3.1.1.1";
      }

      if (rows == null)
      {
        rows = getReplicateConfigs();
      }

      return findNextOid(oid, rows);
    }
    else
    {
      return new SnmpResult(this, "Sorry, the variable is not supported by the getNext request.", "");
    }
  }

  /**
   * Maps the column that contains oid to a pair: finalOid, the column OID, which the row resolvers
   * use as padding, and nextOid, where the walk continues after that column's last row. File
   * columns 1 to 3 lead on in order and then to user column 1, user columns 1 to 11 lead on in
   * order and then to the replication entry node (which resolveOid turns into its first column),
   * and replication column 5 ends the walk with an empty next OID.
   */
  public SnmpResult findNextOid(String oid, Object[] rows)
  {
    String finalOid = "";
    String nextOid = "";
    // isOidPrefix compares at dot boundaries, so a column 10 or 11 OID is never mistaken for
    // column 1.
    if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.1.1.1")
        || isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1"))
    {
      if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.1.1.1"))
      {
        if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.1.1.1.1"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.1.1.1.1";
          nextOid = "1.3.6.1.4.1.45927.1.3.1.1.1.2";
        }
        else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.1.1.1.2"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.1.1.1.2";
          nextOid = "1.3.6.1.4.1.45927.1.3.1.1.1.3";
        }
        else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.1.1.1.3"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.1.1.1.3";
          nextOid = "1.3.6.1.4.1.45927.1.3.2.1.1.1";
        }
      }
      else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1"))
      {
        if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.1"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.2.1.1.1";
          nextOid = "1.3.6.1.4.1.45927.1.3.2.1.1.2";
        }
        else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.2"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.2.1.1.2";
          nextOid = "1.3.6.1.4.1.45927.1.3.2.1.1.3";
        }
        else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.3"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.2.1.1.3";
          nextOid = "1.3.6.1.4.1.45927.1.3.2.1.1.4";
        }
        else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.4"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.2.1.1.4";
          nextOid = "1.3.6.1.4.1.45927.1.3.2.1.1.5";
        }
        else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.5"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.2.1.1.5";
          nextOid = "1.3.6.1.4.1.45927.1.3.2.1.1.6";
        }
        else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.6"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.2.1.1.6";
          nextOid = "1.3.6.1.4.1.45927.1.3.2.1.1.7";
        }
        else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.7"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.2.1.1.7";
          nextOid = "1.3.6.1.4.1.45927.1.3.2.1.1.8";
        }
        else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.8"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.2.1.1.8";
          nextOid = "1.3.6.1.4.1.45927.1.3.2.1.1.9";
        }
        else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.9"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.2.1.1.9";
          nextOid = "1.3.6.1.4.1.45927.1.3.2.1.1.10";
        }
        else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.10"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.2.1.1.10";
          nextOid = "1.3.6.1.4.1.45927.1.3.2.1.1.11";
        }
        else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.11"))
        {
          finalOid = "1.3.6.1.4.1.45927.1.3.2.1.1.11";
          nextOid = "1.3.6.1.4.1.45927.1.3.3.1.1";
        }
      }
      // An OID under a table entry but in an unknown column yields a null value and an empty next
      // OID.
      if (finalOid.length() == 0)
      {
        return new SnmpResult(this, null, "");
      }
      return resolveFileOrUserRow(oid, rows, finalOid, nextOid);
    }
    else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1"))
    {
      if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1.1"))
      {
        finalOid = "1.3.6.1.4.1.45927.1.3.3.1.1.1";
        nextOid = "1.3.6.1.4.1.45927.1.3.3.1.1.2";
      }
      else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1.2"))
      {
        finalOid = "1.3.6.1.4.1.45927.1.3.3.1.1.2";
        nextOid = "1.3.6.1.4.1.45927.1.3.3.1.1.3";
      }
      else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1.3"))
      {
        finalOid = "1.3.6.1.4.1.45927.1.3.3.1.1.3";
        nextOid = "1.3.6.1.4.1.45927.1.3.3.1.1.4";
      }
      else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1.4"))
      {
        finalOid = "1.3.6.1.4.1.45927.1.3.3.1.1.4";
        nextOid = "1.3.6.1.4.1.45927.1.3.3.1.1.5";
      }
      else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1.5"))
      {
        finalOid = "1.3.6.1.4.1.45927.1.3.3.1.1.5";
        nextOid = "";
      }
      if (finalOid.length() == 0)
      {
        return new SnmpResult(this, null, "");
      }
      return resolveReplicateRow(oid, rows, finalOid, nextOid);
    }
    return new SnmpResult(this, null, "");
  }

  /**
   * padding is the column OID and the text after it is the row index, with padding itself counting
   * as index 0. A GETNEXT on padding or padding.0 returns rows[0] under padding.1, and one on
   * padding.k returns rows[k] under padding.(k+1). Once k reaches the row count, the walk jumps to
   * nextKey through getNextValue, and for column 5 that key is empty, which resolves to the
   * unsupported text.
   */
  public SnmpResult resolveReplicateRow(String oid, Object[] rows, String padding,
      String nextKey)
  {
    try
    {
      if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1"))
      {
        if (rows == null || rows.length == 0)
        {
          // An empty replication table ends the walk with an empty value and an empty next OID.
          return new SnmpResult(this, "", "");
        }
      }

      int checkCounter = 0;
      int oidCounter = rows.length;
      boolean wentOver = false;

      String value;

      if (oid.equals(padding))
      {
        checkCounter = 0;
      }
      else
      {
        // the last sub-identifier is the row index
        checkCounter = Integer.parseInt(oid.substring(padding.length() + 1));

        if (checkCounter >= oidCounter)
        {
          wentOver = true;
        }
      }
      if (!wentOver)
      {
        value = null;

        if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1"))
        {
          ReplicateConfig rc = (ReplicateConfig)rows[checkCounter];
          if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1.1"))
          {
            value = rc.getReplicationName();
          }
          else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1.2"))
          {
            // Resync takes precedence over replay, and a pending replay is reported as REPLAY;
            // when none of the three flags is set, the value stays null.
            if (rc.isResync())
            {
              value = ReplicateConfig$Mode.RESYNC.name();
            }
            else if (rc.isReplay())
            {
              value = ReplicateConfig$Mode.REPLAY.name();
            }
            else if (rc.isReplayPending())
            {
              value = ReplicateConfig$Mode.REPLAY.name();
            }
          }
          else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1.3"))
          {
            value = ShowListReplicationStatus.getRepProgress(rc) + "";
          }
          else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1.4"))
          {
            value = ShowListReplicationStatus
                .convertEstimatedTimeLeft(ShowListReplicationStatus.getRepEstimatedTimeLeft(rc));
          }
          else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.3.1.1.5"))
          {
            // The file path is reported only when both the folder and the file name are non-empty;
            // otherwise the value is the empty string.
            if (rc.getCurrentFolder() != null && rc.getCurrentFileName() != null && rc.getCurrentFolder().length() > 0
                && rc.getCurrentFileName().length() > 0)
            {
              value = rc.getCurrentFolder() + File.separator + rc.getCurrentFileName();
            }
            else
            {
              value = "";
            }
          }
        }

        checkCounter += 1;
        String nextValue = padding + "." + checkCounter;
        return new SnmpResult(this, value, nextValue);
      }
      else
      {
        return getNextValue(nextKey);
      }
    }
    catch (Exception e)
    {
      // an unparsable or out-of-range OID yields an empty result
    }
    return new SnmpResult(this, null, "");
  }

  /**
   * Uses the same row numbering as resolveReplicateRow: padding.k returns row k under
   * padding.(k+1), and past the last row the walk moves to nextKey. An empty home-folder list
   * skips to the first user column, and an empty user list skips to the replication table, so a
   * walk over empty tables still reaches the later tables.
   */
  public SnmpResult resolveFileOrUserRow(String oid, Object[] rows, String padding,
      String nextKey)
  {
    try
    {
      FileSystemStat fss = FileSystemStat.getInstance();

      int checkCounter = 0;
      int oidCounter = rows.length;
      boolean wentOver = false;

      File[] files = new File[oidCounter];
      String[] usernames = new String[oidCounter];
      String value;

      if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.1.1.1"))
      {
        if (rows == null || rows.length == 0)
        {
          return getNextValue("1.3.6.1.4.1.45927.1.3.2.1.1.1");
        }

        // files takes the rows only when the array's runtime type is File[]; otherwise every
        // element of files stays null.
        if (rows instanceof File[])
        {
          files = (File[])rows;
        }
      }
      else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1"))
      {
        if (rows == null || rows.length == 0)
        {
          return getNextValue("1.3.6.1.4.1.45927.1.3.3");
        }

        // Each user row is cast to String here, so a non-String element throws, and the outer
        // catch returns a null value with an empty next OID.
        for (int cc = 0; cc < oidCounter; cc++)
        {
          usernames[cc] = (String)rows[cc];
        }

        if (rows instanceof String[])
        {
          usernames = (String[])rows;
        }
      }

      if (oid.equals(padding))
      {
        checkCounter = 0;
      }
      else
      {
        // the last sub-identifier is the row index
        checkCounter = Integer.parseInt(oid.substring(padding.length() + 1));

        if (checkCounter >= oidCounter)
        {
          wentOver = true;
        }
      }
      if (!wentOver)
      {
        value = "";

        // A failure while reading a single row, such as a failed user lookup, a filesystem error
        // or a null entry, becomes an <err>message</err> value, and the walk still advances to the
        // next row.
        try
        {
          if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.1.1.1"))
          {
            if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.1.1.1.1"))
            {
              value = files[checkCounter].getPath();
            }
            else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.1.1.1.2"))
            {
              // Used space is total minus usable space, formatted by SizeFormatter; column 3
              // reports the usable space itself.
              value = SizeFormatter.formatSize(fss.getTotalSpace(files[checkCounter].getAbsolutePath())
                  - fss.getUsableSpace(files[checkCounter].getAbsolutePath()));
            }
            else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.1.1.1.3"))
            {
              value = SizeFormatter.formatSize(
                  fss.getUsableSpace(files[checkCounter].getAbsolutePath()));
            }
          }
          else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1"))
          {
            String username = usernames[checkCounter];
            // The user and its lock settings are fetched before the column is chosen, so a lookup
            // failure affects every column of that row the same way.
            User us = ServerContext.getUserManager().getUser(username);
            UserLockSettings ls = us.getUserLockSettings();
            if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.1"))
            {
              value = username;
            }
            else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.2"))
            {
              value = us.getName();
            }
            else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.3"))
            {
              value = us.getAlias();
            }
            else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.4"))
            {
              value = us.getOwner();
            }
            else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.5"))
            {
              value = us.getType();
            }
            else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.6"))
            {
              value = us.getClientType();
            }
            else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.7"))
            {
              value = us.getStatus();
            }
            else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.8"))
            {
              value = ls.getLoginFailureCount() + "";
            }
            else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.9"))
            {
              value = SizeFormatter.formatSize(us.getTotalStatistics().dataAreaCompressedSize);
            }
            else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.10"))
            {
              value = SizeFormatter.formatSize(us.getTotalStatistics().retentionAreaCompressedSize);
            }
            else if (isOidPrefix(oid, "1.3.6.1.4.1.45927.1.3.2.1.1.11"))
            {
              TotalStatisticsBean dss = us.getTotalStatistics();
              // Remaining quota is the quota minus the compressed sizes of the data and retention
              // areas; for example a quota of 10 GB with 3 GB of data and 1 GB of retention
              // reports 6 GB.
              value = SizeFormatter.formatSize(us.getQuota() - dss.dataAreaCompressedSize - dss.retentionAreaCompressedSize);
            }
          }
        }
        catch (Exception e) // IOException / DbsException never thrown (UserStore lookups declare none): one widened catch, same body
        {
          e.printStackTrace();
          value = "<err>" + e.getMessage() + "</err>";
        }
        checkCounter += 1;
        String nextValue = padding + "." + checkCounter;
        return new SnmpResult(this, value, nextValue);
      }
      else
      {
        return getNextValue(nextKey);
      }
    }
    catch (Exception e)
    {
      // an unparsable or out-of-range OID yields an empty result
    }
    return new SnmpResult(this, null, "");
  }

  // true when oid equals prefix or lies beneath it
  private boolean isOidPrefix(String oid, String prefix)
  {
    // Appending a dot to both strings stops partial sub-identifiers from matching: "1.3.2.1.1.10"
    // is not under "1.3.2.1.1.1", but "1.3.2.1.1.1.5" is.
    return (oid + ".").startsWith(prefix + "."); //$NON-NLS-1$
  }

  /**
   * Close errors are swallowed, and the static snmp field is not set back to null afterwards.
   */
  public void stop()
  {
    if (threadPool != null)
    {
      threadPool.stop();
    }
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

  public static void sendInfoTrap(String source, String replyOid, String trapMsg)
  {
    // The severity strings "info", "warn" and "error" are the only values that sendTrap compares
    // against the per-level switches in the configuration.
    sendTrap(source, replyOid, "info", trapMsg);
  }

  public static void sendWarnTrap(String source, String replyOid, String trapMsg)
  {
    sendTrap(source, replyOid, "warn", trapMsg);
  }

  public static void sendErrorTrap(String source, String replyOid, String trapMsg)
  {
    sendTrap(source, replyOid, "error", trapMsg);
  }

  /** The v7 callers' name (LicenseEntry, cbs.ServerContext, SettingChangeReportJob) for the error trap: same source, reply OID, message. */
  public static void logError(String source, String replyOid, String trapMsg)
  {
    sendErrorTrap(source, replyOid, trapMsg);
  }

  /**
   * Sends a fixed test message with the test OID to the up to three receivers in the bean being
   * edited, not to the saved receiver list. This path ignores each receiver's enable flag, the
   * trap-level switches and the global SNMP switch. The result is a comma-separated list of
   * host:port targets, empty when no receiver has both a host and a port, and a trap log entry is
   * written only when that list is non-empty.
   */
  public static String sendTestTrap(String source, EditConfigBean bean)
  {
    String replyOid = "1.3.6.1.4.1.45927.1.4";
    String severity = "info";
    String trapMsg = "Test message";
    String trapsSentTo = "";

    trapsSentTo = sendTestTrapTo(bean.getSnmpTrapRecv1(), replyOid, trapMsg,
        trapsSentTo);

    trapsSentTo = sendTestTrapTo(bean.getSnmpTrapRecv2(), replyOid, trapMsg,
        trapsSentTo);

    trapsSentTo = sendTestTrapTo(bean.getSnmpTrapRecv3(), replyOid, trapMsg,
        trapsSentTo);

    try
    {
      if (trapsSentTo.length() > 0)
      {
        ServerContext.getUserManager().logTrap("", trapsSentTo, replyOid, severity, trapMsg);
      }
    }
    catch (Exception ex)
    {
      ServerContext.getSystemLog().logException("[SnmpAgent.sendTestMsg]", ex, "", source,
          Type.SystemError);
    }
    return trapsSentTo;
  }

  private static String sendTestTrapTo(SnmpTrapRecvBean recv, String replyOid,
      String trapMsg, String trapsSentTo)
  {
    // A receiver is used only when both its host and its port strings are non-empty; each send
    // runs on its own thread, and the list grows as "h1:p1, h2:p2".
    if (recv.getHost().length() > 0 && recv.getTrapPort().length() > 0)
    {
      Thread thread = new Thread(new TrapSender(recv.getHost(),
          Integer.parseInt(recv.getTrapPort()), replyOid, trapMsg, startTime),
          "[SnmpAgent.sendTestMsg]"); //$NON-NLS-1$
      thread.start();

      trapsSentTo += (trapsSentTo.length() > 0 ? ", " : "");
      trapsSentTo += recv.getHost() + ":" + recv.getTrapPort();
    }
    return trapsSentTo;
  }

  private static void sendTrap(String source, String replyOid, String severity,
      String msg)
  {
    // Returns without sending when the reply OID is null or empty, the configuration is missing,
    // no receivers are configured, or SNMP is disabled.
    if (replyOid == null || "".equals(replyOid) || CbsConfig.getInstance() == null
        || CbsConfig.getInstance().getSnmpTrapRecvsCol().isEmpty()
        || !CbsConfig.getInstance().getEnableSnmp())
    {
      return;
    }

    // for test message, no need to check trap level
    if (!"1.3.6.1.4.1.45927.1.4".equals(replyOid))
    {
      // For any OID other than the test OID, each severity is gated by its own configuration
      // switch, and a severity string other than the three known ones passes without a check.
      if (severity.equals("info"))
      {
        if (!CbsConfig.getInstance().getSnmpTrapInfo())
        {
          return;
        }
      }
      else if (severity.equals("warn"))
      {
        if (!CbsConfig.getInstance().getSnmpTrapWarn())
        {
          return;
        }
      }
      else if (severity.equals("error"))
      {
        if (!CbsConfig.getInstance().getSnmpTrapErr())
        {
          return;
        }
      }
    }

    List<SnmpTrapRecvBean> recvs = CbsConfig.getInstance().getSnmpTrapRecvsCol();
    String activeTrapRecvs = "";

    // A receiver whose port does not parse is skipped, as is one that is disabled, has an empty
    // host or has a port of 0 or below; each remaining receiver gets its own sender thread, and
    // the caller does not wait for the sends.
    for (SnmpTrapRecvBean recvBean : recvs)
    {
      int port = -1;
      try
      {
        port = Integer.parseInt(recvBean.getTrapPort());
      }
      catch (Exception ex)
      {
        continue;
      }
      if (recvBean.getEnable() && recvBean.getHost().length() > 0 && port > 0)
      {
        Thread thread = new Thread(
            new TrapSender(recvBean.getHost(), port, replyOid, msg, startTime),
            "[SnmpAgent.sendTrap]"); //$NON-NLS-1$
        thread.start();
        activeTrapRecvs += (activeTrapRecvs.length() > 0 ? ", " : "") + recvBean.getHost() + ":" + recvBean.getTrapPort();
      }
    }

    // The trap is logged even when no receiver was active, in which case the receiver list is
    // empty.
    try
    {
      if (ServerContext.getUserManager() != null)
      {
        ServerContext.getUserManager().logTrap(source, activeTrapRecvs, replyOid, severity, msg);
      }
    }
    catch (Exception ex)
    {
      ServerContext.getSystemLog().logException("[SnmpAgent.sendTrap]", ex, source, "", Type.SystemError);
    }
  }

  /**
   * Builds the replication table rows, so a row's number in an OID is its position in this list
   * and follows the iteration order of getReplicators. A replicator is listed only if its
   * configuration is active and the backup set named by its key can still be found. The key splits
   * at the last "++": "u1++f1" gives the user name "u1" and the folder "f1", from which the backup
   * set id is derived. A failed or null lookup skips that entry.
   */
  private Object[] getReplicateConfigs()
  {
    ArrayList<ReplicateConfig> rowList = new ArrayList<ReplicateConfig>();
    for (Map.Entry<String, Replicator> entry : ServerContext.getReplicators())
    {
      Replicator rep = entry.getValue();
      ReplicateConfig rc = rep.getConfig();
      if (!rc.isActive())
      {
        continue;
      }
      // key format: <username>++<backup set folder>
      String username = entry.getKey();
      username = username.substring(0, username.lastIndexOf("++"));
      String backupSetId = BackupSet.getIdFromPreemptedFolderFormat(
          entry.getKey().substring(entry.getKey().lastIndexOf("++") + "++".length()));
      BackupSet bs = null;
      try
      {
        bs = ServerContext.getUserManager().getUser(username).getBackupSet(backupSetId);
      }
      catch (Exception e)
      {
      }
      if (bs == null)
      {
        continue;
      }
      rowList.add(rc);
    }
    return rowList.toArray();
  }
}

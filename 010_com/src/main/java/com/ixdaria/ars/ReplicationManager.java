package com.ixdaria.ars;

import com.ixdaria.afc.net.ms.MsRequestHandler;
import com.ixdaria.afc.net.ms.MsResponseHandler;
import com.ixdaria.afc.net.rps.ReceiverSet;
import com.ixdaria.afc.net.rps.ReplicationReceiver;
import com.ixdaria.afc.net.rps.ReplicationSystem;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ars.log.LogManager;
import com.ixdaria.ars.log.ReplicationLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.BackupEvent;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.EnvironmentFlags;
import com.ixdaria.cbs.FileUtil2;
import com.ixdaria.cbs.PathUtil;
import com.ixdaria.cbs.Scheduler;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver$OBSVERSION;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.sun.security.auth.module.NTSystem;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Singleton that loads the RPS configuration, starts the log manager and scheduler, and registers
 * each replication receiver with the replication system.
 */
public class ReplicationManager extends ConfigManager implements RpsPaths {

  /**
   * Prints status events to standard output. It is attached only when the debug flag is on.
   */
  private static com.ixdaria.afc.net.rps.ReplicationListener listener =
      new com.ixdaria.afc.net.rps.ReplicationAdapter() {
        @Override
        public void onInfo(BackupEvent event) {
          System.out.println(DateParser.getTimestamp() + event.toString());
        }

        @Override
        public void onUpdate(BackupEvent event) {
          System.out.println(DateParser.getTimestamp() + event.toString());
        }

        @Override
        public void onError(BackupEvent event) {
          String threadName = Thread.currentThread().getName();
          System.out.println(DateParser.getTimestamp() + "[Error]" + threadName + " Error="
              + event.toString());
        }
      };

  /**
   * Set by initialize(). It stays null until then, and getInstance() returns null before that
   * point.
   */
  private static ReplicationManager instance;
  private ReplicationSystem replicationSystem;

  private static LogManager logManager;
  private PathUtil configStore;
  private ReceiverSet receiverSet;
  private ServletContext servletContext;
  /**
   * Keyed by the receiver's hashCode as a decimal string, so a re-registered receiver reuses its
   * earlier status object. Receivers with the same hashCode map to the same status.
   */
  private HashMap statusCache = new HashMap(64);
  private static Scheduler scheduler;

  private MsRequestHandler msRequestHandler = new MsRequestHandler();
  private MsResponseHandler msResponseHandler = new MsResponseHandler();

  public ReplicationManager(File rpsXmlFile,
                            File rpsLicenseFile,
                            ServletContext servletContext) {
    super(rpsXmlFile, rpsLicenseFile);
    this.servletContext = servletContext;
  }

  public static ReplicationManager getInstance() {
    return instance;
  }

  /**
   * The instance is assigned before start() so that saveAll() at the end of start() can reach it
   * through getInstance() and export with the config store.
   */
  public static void initialize(ServletContext servletContext)
      throws IOException, ParserConfigurationException, SAXException {

    // Keeps a record of this running instance
    instance = new ReplicationManager(rpsXmlFile, rpsLicenseFile, servletContext);

    // Start the replication manager
    instance.start();
  }

  public void start() throws IOException, ParserConfigurationException, SAXException {

    load();

    // Fill in the NT user name and domain before the receivers are initialized
    resolveNtDomain();

    // Create the configuration data store
    configStore = PathUtil.create(lfsConfigFile, null);

    // The log must be running before receivers are registered, because each status is added to its
    // replication log.
    logManager = new LogManager(servletContext, this);
    logManager.start();

    // Start the replication system
    replicationSystem = ReplicationSystem.create(rpsRecvFile,
        configStore, null, msRequestHandler, msResponseHandler);

    // Read from replication properties (rpsRecv.xml)
    try {
      // On a read failure, rpsRecv.xml is overwritten with an empty receiver set and read again. A
      // second failure propagates out of start().
      receiverSet = replicationSystem.loadReceiverSet();
    } catch (Exception e) {
      e.printStackTrace();
      // The receiver file could not be read, so write a fresh one and read it again
      ReceiverSet bReceiverSet = new ReceiverSet(rpsRecvFile, replicationSystem);
      bReceiverSet.save();
      receiverSet = replicationSystem.loadReceiverSet();
    }

    // Replication log that collects the receiver statuses
    ReplicationLog slpLog = logManager.getReplicationLog();

    // A receiver whose backup home directory does not exist is pointed at the keystore directory
    for (Iterator iter = receiverSet.getReceivers().iterator(); iter.hasNext(); ) {
      ReplicationReceiver receiver = (ReplicationReceiver) iter.next();

      // When the custom JSON loads, every receiver is disabled here, and the matching beans are
      // disabled below.
      if (CbsContext.loadCbsCustomJson()) {
        receiver.setEnabled(false);
      }
      if (!new File(receiver.getBackupHomeDir()).exists()) {
        receiver.setBackupHomeDir(keystoreDir);
      }
    } // End for

    // Hand the receiver set to the base configuration
    applyReceiverSet(receiverSet);

    // Every receiver is registered, including disabled ones, each under its cached status.
    for (Iterator receivers = receiverSet.getReceivers().iterator(); receivers.hasNext(); ) {
      ReplicationReceiver receiver = (ReplicationReceiver) receivers.next();
      // Register the receiver status with the log and the replication system
      com.ixdaria.afc.net.rps.ReceiverStatus status = getOrCreateStatus(receiver);
      slpLog.addStatus(status);

      replicationSystem.register(receiver, status);
      // If this flag is enabled, it means we are at a debug mode.
      if (com.ixdaria.afc.net.rps.RpsFlags.DEBUG) {
        // Print the status events to the console
        status.addListener(listener);
      } // End if
    } // End for

    if (CbsContext.loadCbsCustomJson()) {
      // Loop through the beans
      for (Iterator beans = getRpsConfig().getReceivers().iterator(); beans.hasNext(); ) {
        EditReceiverBean bean = (EditReceiverBean) beans.next();

        bean.setReplicationEnabled(false);
        bean.setV6ReplicationEnabled(false);
      } // End for
    }

    // Remove obsolete receivers
    syncReceivers();

    // Start the scheduler
    scheduler = new Scheduler();
    // The scheduler starts only after the receivers are registered and synchronised. saveAll then
    // writes both the configuration and rpsRecv.xml.
    startScheduler();

    saveAll();
  } // End start

  /**
   * Removes the receivers that have no matching bean in the RPS configuration,
   * and the pre-v7 beans that have no matching receiver.
   */
  private void syncReceivers() {
    // Receiver pool
    for (Iterator iter = getReceivers2().iterator(); iter.hasNext(); ) {
      // Receivers are matched to beans by login name, and any receiver without a matching bean is
      // removed.
      ReplicationReceiver temp = (ReplicationReceiver) iter.next();
      boolean bFound = false;

      for (Iterator iter2 = getRpsConfig().getReceivers().iterator(); iter2.hasNext(); ) {
        EditReceiverBean rtemp = (EditReceiverBean) iter2.next();
        if (StringUtil.isEqual(rtemp.getLoginName(), temp.getLoginName())) {

          bFound = true;
          break;
        } // End if
      } // End inner for

      // Clean up the receiver; it has no bean in the configuration
      if (!bFound) {
        unregisterReceiver(temp);
        iter.remove();
      }
    } // End outer for

    // rps.xml
    for (Iterator iter = getRpsConfig().getReceivers().iterator(); iter.hasNext(); ) {
      EditReceiverBean rtemp = (EditReceiverBean) iter.next();
      // Only pre-v7 beans are removed when no receiver has the same login name; v7 beans are kept.
      if (rtemp.getObsVersion() == EditReceiver$OBSVERSION.PRE_V7.getValue()) {
        boolean bFound = false;
        for (Iterator iter2 = getReceivers2().iterator(); iter2.hasNext(); ) {
          ReplicationReceiver temp = (ReplicationReceiver) iter2.next();
          if (rtemp.getLoginName().equals(temp.getLoginName())) {
            bFound = true;
          }
        } // End for

        if (!bFound) {
          // Clean up the bean.
          iter.remove();
        }
      }
    } // End outer for
  } // End syncReceivers

  private com.ixdaria.afc.net.rps.ReceiverStatus getOrCreateStatus(ReplicationReceiver
                                          targetReceiver) {
    // The hashCode-based key means an equal hashCode returns the existing status instead of
    // creating a new one.
    String key = Integer.toString(targetReceiver.hashCode());
    Object infoObj = statusCache.get(key);
    if (infoObj != null) {
      return (com.ixdaria.afc.net.rps.ReceiverStatus) infoObj;
    }
    com.ixdaria.afc.net.rps.ReceiverStatus info = new com.ixdaria.afc.net.rps.ReceiverStatus(targetReceiver);
    statusCache.put(key, info);
    return info;
  }

  public void startScheduler() {
    scheduler.start();
  }

  /**
   * The scheduler stops first so that no scheduled work runs while receivers are unregistered. A
   * failure to close the config store is printed, not thrown.
   */
  public void stop() {
    // Stop the scheduler first
    scheduler.stop();

    logManager.stop();

    // Remove the receivers
    for (Iterator iter = receiverSet.getReceivers().iterator(); iter.hasNext(); ) {
      unregisterReceiver((ReplicationReceiver) iter.next());
    } // End for

    // Stop the manager
    try {
      configStore.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  } // End stop

  public ReplicationReceiver getReceiver(String loginName) {
    return receiverSet.getReceiver(loginName);
  }

  public PathUtil getConfig() {
    return configStore;
  }

  public static LogManager getLogManager() {
    return logManager;
  }

  // Return all receivers
  public Collection getReceivers2() {

    return receiverSet.getReceivers();
  }

  // Disable replication driver
  public void disableLicensedReceivers() {
    // Loop through the beans
    for (Iterator iter = getRpsConfig().getReceivers().iterator(); iter.hasNext(); ) {
      // An enabled bean is switched off, and a v7 bean also loses its v6 flag. A bean that is
      // already off still has its v6 flag cleared, and its receiver is disabled if it is still
      // running.
      EditReceiverBean bean = (EditReceiverBean) iter.next();

      if (bean.isReplicationEnabled()) {
        // Set to not enable
        bean.setReplicationEnabled(false);

        if (bean.getObsVersion() == EditReceiver$OBSVERSION.PRE_V7.getValue()) {
          // Disable the replication driver
          disableByLoginName(bean.getLoginName());
        } else if (bean.getObsVersion() == EditReceiver$OBSVERSION.V7.getValue()) {
          // Disable the replication driver
          disableByLoginName(bean.getLoginName());

          // Set to not enable
          bean.setV6ReplicationEnabled(false);
        }

        // Output the warning
        if (logManager != null) {
          logManager.logMessage("Receiver " + bean.getLoginName() + " is disabled due to license problem",
              SystemLog.Type.SystemError,
              bean.getId());
        }
      } // End if
      else { // V6 is always "not enabled" if receiver is not enabled.
        // Set to not enable
        bean.setV6ReplicationEnabled(false);

        if (isV6Enabled(bean.getLoginName()))
        {
          // Disable the replication driver
          disableByLoginName(bean.getLoginName());

          // Output the warning
          if (logManager != null) {
            logManager.logMessage("V6 backup set receiver " + bean.getLoginName() + " is disabled due to license problem",
                SystemLog.Type.SystemError,
                bean.getId());
          }
        } // End if
      } // End if
    } // End for

    // Persistent the changes
    saveAll();
  } // End disableLicensedReceivers

  // Check whether v6 replication is already enabled
  private boolean isV6Enabled(String sReceiverLoginName) {
    // True only when a receiver with this login name exists and is enabled.
    ReplicationReceiver targetReceiver = receiverSet.getReceiver(sReceiverLoginName);

    if (targetReceiver != null && targetReceiver.isEnabled()) {
      return true;
    }

    return false;
  } // End isV6Enabled

  private void disableByLoginName(String sLoginName) {
    ReplicationReceiver receiver = receiverSet.getReceiver(sLoginName);

    if (receiver != null) {
      disableReplication(receiver);
    }
  }

  /**
   * Does nothing if the receiver is already disabled. The connection is cleared before the
   * receiver is unregistered.
   */
  public void disableReplication(ReplicationReceiver receiver) {
    if (!receiver.isEnabled()) {
      return;
    } // End if

    receiver.setEnabled(false);
    receiver.setConnection(null);

    // Remove the Receiver from the replication system
    unregisterReceiver(receiver);
  } // End disableReplication

  // Enable replication driver
  public void enableAllReplication() {
    // Loop through the beans
    for (Iterator iter = getRpsConfig().getReceivers().iterator(); iter.hasNext(); ) {
      EditReceiverBean bean = (EditReceiverBean) iter.next();
      if (!bean.isReplicationEnabled())
      {
        // Replication enabled for display
        bean.setReplicationEnabled(true);

        // Pre-v7 beans always get v6 replication. V7 beans get it only when both the login name
        // and the password are non-empty.
        if (bean.getObsVersion() == EditReceiver$OBSVERSION.PRE_V7.getValue() ||
            ((bean.getObsVersion() == EditReceiver$OBSVERSION.V7.getValue()) &&
                "".equals(bean.getLoginName()) == false && "".equals(bean.getPassword()) == false)) {
          // V6 replication actually enabled
          enableV6Replication(bean);

        } // End if
      } // End if
      else {
        if (bean.getObsVersion() == EditReceiver$OBSVERSION.V7.getValue() &&
            "".equals(bean.getLoginName()) == false && "".equals(bean.getPassword()) == false) {
          enableV6Replication(bean);
        }
      }

      // Persistent the changes
      saveAll();
    }

  } // End enableAllReplication

  /**
   * Enables every disabled receiver in the set, not only the receiver that belongs to this bean.
   */
  private void enableV6Replication(EditReceiverBean bean) {
    if (bean == null) {
      return;
    }

    // Set to enable
    bean.setV6ReplicationEnabled(true);

    // Turn on the replication driver
    if (receiverSet != null) {
      for (Iterator iter2 = getReceivers2().iterator();
           iter2.hasNext(); ) {
        ReplicationReceiver receiver = (ReplicationReceiver) iter2.next();

        if (!receiver.isEnabled()) {
          enableReplication(receiver);
        } // End if
      } // End for
    } // End if

    // Output the notice
    if (logManager != null) {
      logManager.logMessage("Receiver " + bean.getLoginName() +
          " for v6 backup sets replication is enabled", SystemLog.Type.SystemInfo, bean.getId());
    }
  } // End enableV6Replication

  // Enable replication driver
  public void enableReplication(ReplicationReceiver receiver) {
    // Does nothing if the receiver is already enabled. The enabled flag is set before the receiver
    // is registered.
    if (receiver.isEnabled()) {
      return;
    } // End if

    // Set to enable
    receiver.setEnabled(true);

    // Register the Receiver to the replication system
    registerReceiver(receiver);
  } // End enableReplication

  // Register a particular replication driver

  private void registerReceiver(ReplicationReceiver receiver) {
    // The log and the replication system get the same cached status object for this receiver.
    logManager.getReplicationLog().addStatus(getOrCreateStatus(receiver));
    replicationSystem.register(receiver, getOrCreateStatus(receiver));
  } // End registerReceiver

  // Unregister a particular replication driver
  private void unregisterReceiver(ReplicationReceiver receiver) {
    // Remove the Receiver from the replication system
    replicationSystem.unregister(receiver);
    // The receiver leaves the replication system before its status leaves the log.
    logManager.getReplicationLog().removeStatus(getOrCreateStatus(receiver));
  } // End unregisterReceiver

  // Add a new replication driver
  public void addReceiver(String loginName, String password, String topDir, int version, int mode) {
    receiverSet.addReceiver(loginName, password, topDir, version, mode);
  }

  public void removeReceiver(String loginName) {
    // Remove the receiver Object
    ReplicationReceiver receiver = getReceiver(loginName);
    if (receiver == null) {
      return;
    }
    unregisterReceiver(receiver);
    receiverSet.removeReceiver(receiver);
  } // End removeReceiver

  // Persistent the system changes
  public void flush() {
    // Save the changes
    try {
      // Each save is tried separately, so a failure in one does not stop the other. Failures are
      // logged with the ID -1.
      saveAll();
    } catch (Exception e) {
      logManager.logException(e, SystemLog.Type.SystemError, -1L);
    }

    // Rewrite the rpsRecv.xml
    try {
      receiverSet.save();
    } catch (Exception e) {
      logManager.logException(e, SystemLog.Type.SystemError, -1L);
    }
  } // End flush

  // Attempt to figure out Domain
  private static void resolveNtDomain() {
    // Check for Windows Authenticaton
    if (!(EnvironmentFlags.IS_WINDOWS && !EnvironmentFlags.IS_64BIT_JVM)) {
      // Only runs on Windows with a 32-bit JVM; on any other platform the NT user name and domain
      // stay unset.
      return;
    }

    NTSystem ret = new NTSystem();
    getNtAuth().setNtUserName(ret.getName());

    String sDomain = ret.getDomain();

    // "NT AUTHORITY" is treated as having no domain.
    if ("NT AUTHORITY".equals(sDomain)) {
      sDomain = "";
    }

    // The PC is not part of a domain
    if (sDomain == null || "".equals(sDomain)) {
      return;
    }

    InetAddress addr = null;
    try {
      // Lookups try the name as given, then with ".com" appended, then with ".com.local" appended,
      // and keep the first that resolves. For example, "CORP" is tried as "CORP", "CORP.com" and
      // "CORP.com.local".
      addr = InetAddress.getByName(sDomain);
      getNtAuth().setNtDomain(sDomain);
      return;
    } catch (UnknownHostException ue) {
    } catch (Exception e) {
      // Any failure other than an unknown host keeps the domain name as given, without trying the
      // suffixed forms.
      getNtAuth().setNtDomain(sDomain);
      return;
    }

    try {
      addr = InetAddress.getByName(sDomain + ".com");
      getNtAuth().setNtDomain(sDomain + ".com");
      return;
    } catch (UnknownHostException ue) {
    }

    try {
      addr = InetAddress.getByName(sDomain + ".com.local");
      getNtAuth().setNtDomain(sDomain + ".com.local");
      return;
    } catch (UnknownHostException ue) {
    }

    // When none of the names resolve, the domain name is kept as given.
    getNtAuth().setNtDomain(sDomain);
  } // End resolveNtDomain

  public static Scheduler getScheduler() {
    return scheduler;
  }

  @Override
  public void saveAll() {
    try {
      // The base save runs even if saveState throws.
      saveState();
    } finally {
      super.saveAll();
    }
  } // End saveAll

  public void saveState() {
    // Export errors propagate to the caller, while a failure to save rpsRecv.xml is only logged.
    ReplicationManager.exportConfig(exportFile);

    try {
      // Persist the rpsRecv.xml
      this.receiverSet.save();
    } catch (Exception e) {
      logManager.logException(e, SystemLog.Type.SystemError, -1);
    } // End try...catch
  } // End saveState

  public static void exportConfig(File fileDestination) {
    // Uses the config store once the instance exists and has one. Otherwise it does a plain
    // export, so this also works before initialize().
    if (ReplicationManager.getInstance() != null &&
        ReplicationManager.getInstance().getConfig() != null) {
      FileUtil2.exportWithStore(ReplicationManager.getInstance().getConfig(),
          getRpsConfig(),
          fileDestination);
    } else {
      FileUtil2.export(getRpsConfig(), fileDestination);
    }
  } // End exportConfig

  public static File getRpsHome() {
    File rpsHome = new File(CbsContext.getInstance().getSystemHome(), "rps");
    return rpsHome;
  } // End getRpsHome
} // End ReplicationManager

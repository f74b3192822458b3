package com.ixdaria.ars;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.afc.net.rps.ReceiverConfig;
import com.ixdaria.afc.net.rps.RedoConfig;
import com.ixdaria.afc.net.rps.RedoEventAdapter;
import com.ixdaria.afc.net.rps.RedoEventListener;
import com.ixdaria.afc.net.rps.RedoEventSource;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.afc.net.rps.ReplicationSystem;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.ars.log.LogManager;
import com.ixdaria.ars.log.ReplicationLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.JobSet;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver.OBSVERSION;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.sun.security.auth.module.NTSystem;

import jakarta.servlet.ServletContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ReplicationManager extends InitFile2
{
	private static ReplicationManager instance;

	/**
	 * Attribute - to store intance of SystemLogManager
	 */
	private static LogManager systemLog;

	/**
	 * Attribute - to store an instance of lfsConfigFile
	 */
	private FileStorage keyManager;

	/**
	 * Attribute - to store and instance of Replication System
	 */
	private ReplicationSystem replicationSystem;

	/**
	 * Attribute - to store reference to the receiver configuration
	 */
	private ReceiverConfig receivers;

	/**
	 * Attribute - to store the servlet context
	 */
	private ServletContext servletContext;

	/**
	 * Attribute - to store separate listers for the receivers
	 */
	private HashMap<String, RedoEventSource> receiverListeners = new HashMap<String, RedoEventSource>(64);

	/**
	 * Attribute - to store a reference to the monitor
	 */
	private static JobSet monitor;

	/**
	 * Attribute - to store an event listener
	 */
	private FlowEvent msListener = new FlowEvent();
	
	/**
	 * Attribute - to store an event listener for the host event
	 */
	private ConsoleEventListener hostListener = new ConsoleEventListener();
	
	/**
	 * Built once when the class loads, so certificate files changed later are not picked up until
	 * restart. It is null if the files cannot be read or stored, and runReplication then leaves
	 * the receiver's key store data unset. The password must match the one passed to
	 * createKeyStore in loadKeyStore.
	 */
	private static final byte[] keyStoreData = keyStoreToBytes(loadKeyStore(), "changeit");

	/**
	 * The target name a receiver is given when it is saved (UpdateReceivers), before the v6 settings name it
	 * by the receiver's id (setV6Recv): the default replication target.
	 */
	public static final String defaultTarget = "default";


	/**
	 * Constructor
	 * 
	 * @param config     - configuration file
	 * @param license    - license file
	 * @param servletCtx - the servlet context
	 */
	public ReplicationManager(File config, File license, ServletContext servletCtx)
	{
		// Call super constructor
		super(config, license);

		// Set servlet context
		this.servletContext = servletCtx;
	}

	/**
	 * Method - to get the singleton instance.
	 * 
	 * @return
	 */
	public static ReplicationManager getInstance()
	{
		// Null until init has run.
		return instance;
	}

	/**
	 * MEthod - to initialize the manager
	 * 
	 * @param servletCtx - the servlet context
	 * 
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	public static void init(ServletContext servletCtx) throws IOException, ParserConfigurationException, SAXException
	{
		// Init singleton
		instance = new ReplicationManager(rpsConfFile, rpsLicenseFile, servletCtx);

		// Start management
		instance.start();
	}

	/**
	 * Method - to start the multiserver system
	 * 
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	public void start() throws IOException, ParserConfigurationException, SAXException
	{
		// Load the configuration
		loadFile();

		// Store the NT user name and domain name on 32-bit Windows
		configureNtDomain();

		// Get the lfsConfig
		this.keyManager = com.ixdaria.cbs.LogFileSystem.open(lfsConfigFile, null); // FileStorage.open: the logged file storage LogFileSystem opens

		// Initialize the systemLog
		systemLog = new LogManager(this.servletContext, this);

		// Register logging for all log related events
		systemLog.registerLogs();

		// Get rps receivers mapping file
		File recvFile = rpsRecvFile;
		// Must follow the key manager and system log setup above, because the replication system
		// is created with the key manager and the two listeners.
		this.replicationSystem = ReplicationSystem.create(recvFile, this.keyManager, null, msListener, hostListener);

		// Load the rps receivers mapping information
		try
		{
			this.receivers = this.replicationSystem.loadReceiverConfig();
		}
		catch (Exception e)
		{
			// If the receiver file cannot be loaded, an empty configuration is saved over it and
			// loaded again. A second failure propagates out of start.
			e.printStackTrace();

			// Recreate the receiver configuration and load it again
			new ReceiverConfig(recvFile, this.replicationSystem).save();

			this.receivers = this.replicationSystem.loadReceiverConfig();

		}

		// Get the replication log object
		ReplicationLog rpsEventHandler = systemLog.getReplicationLog();

		// Prepare each receiver
		for (ReplicationSettings rs : this.receivers.getReceivers())
		{
			// RD mode
			if (CbsConfig.ensureRestoreDrillPath())
			{
				// In restore drill mode every receiver is marked inactive before the second loop
				// adds its worker.
				rs.setActive(false); // Deactivate replication
			}

			// Set the default home directory
			File rpsHomeDir = new File(rs.getHomeDir());
			// A home directory that no longer exists falls back to keystoreDir.
			if(!rpsHomeDir.exists())
				rs.setHomeDir(keystoreDir);			
		}
		
		// Load to keep existing data
		loadReceivers(this.receivers);
		
		// Workers are added only after loadReceivers, so each one sees the merged settings.
		for (ReplicationSettings rs : this.receivers.getReceivers())
		{
			// Get the listener for this receiver
			RedoEventSource rpsEventTrigger = getReceiverListener(rs);

			// Run replication
			runReplication(rs, rpsEventHandler, rpsEventTrigger);

			// If debugging is enabled, add the log listener
			if (RedoConfig.debugEnabled)
			{
				// The same static debug listener is shared by every receiver's event source.
				rpsEventTrigger.addListener(logListener);
			}

		}
		
		// RD mode
		if (CbsConfig.ensureRestoreDrillPath())
		{
			// Restore drill mode also clears both enable flags on every receiver bean, and save()
			// below persists this.
			for (EditReceiverBean bean : getReceiverList().getReceivers())
			{
				bean.setReplicationEnabled(false);
				bean.setV6ReplicationEnabled(false);
			}
		}
		
		// Pruning runs before save() so the removals are written out.
		removeUnknownReceivers();
		// The monitor is only assigned here, so startMonitor, stop and getMonitor depend on start
		// having run.
		this.monitor = new JobSet();
		// Start the monitor
		startMonitor();
		// Save any settings that may have changed during start
		save();
	}

	/**
	 * Private event listener for debug logging
	 */
	private static RedoEventListener logListener = new RedoEventAdapter()
	{
		/*
		 * Override - onInfo(EventModel.ModelObject)
		 */
		@Override
		public void onInfo(EventModel.ModelObject obj)
		{
			System.out.println(DateUtil.getLogTime() + obj.toString());
		}

		/*
		 * Override - onError(EventModel.ModelObject)
		 */
		@Override
		public void onError(EventModel.ModelObject obj)
		{
			System.out.println(DateUtil.getLogTime() + obj.toString());
		}

		// Override
		// - onWarning(EventModel.ModelObject)
		@Override
		public void onWarning(EventModel.ModelObject obj)
		{
			String threadName = Thread.currentThread().getName();
			System.out.println(DateUtil.getLogTime() + "[Error]" + threadName + " Error=" + obj.toString());
		}
	};

	/**
	 * Method - to load the key store
	 * 
	 * @return
	 */
	private static KeyStore loadKeyStore()
	{
		try
		{

			// Key, certificate and CA file are read from ${catalina.base}/conf. Any failure yields
			// null instead of an exception, because this runs during static initialisation.
			return SslManager.createKeyStore(SslManager.readPrivateKeyFile(new File(SslManager.expandCatalinaBase("${catalina.base}/conf"), "ssl.key")),
					SslManager.loadCertificate(new File(SslManager.expandCatalinaBase("${catalina.base}/conf"), "ssl.crt")),
					SslManager.loadCertificates(new File(SslManager.expandCatalinaBase("${catalina.base}/conf"), "ca.crt")), "", "changeit");
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Method - to drop receiver settings and pre-v7 receiver beans that have no
	 * counterpart
	 */
	private void removeUnknownReceivers()
	{
		// Remove removed receivers
		for (Iterator<ReplicationSettings> itr = getReceiverList2().iterator(); itr.hasNext();)
		{
			ReplicationSettings receiver = itr.next();

			boolean found = false;
			// A settings entry is kept only if some bean has the same login name.
			for (EditReceiverBean bean : getReceiverList().getReceivers())
			{
				if (StringUtil.isEqual(bean.getLoginName(), receiver.getLoginName()))
				{
					found = true;
					break;
				}
			}
			// Remove receiver if it has no matching receiver bean
			if (!found)
			{
				// Removing through the iterator avoids a ConcurrentModificationException on the
				// live receiver list.
				removeReplication(receiver);
				itr.remove();
			}
		}
		
		for (Iterator<EditReceiverBean> itrBean = getReceiverList().getReceivers().iterator(); itrBean.hasNext();)
		{
			EditReceiverBean bean = itrBean.next();
			// Only PRE_V7 beans are pruned. Beans of other versions stay even when they have no
			// settings entry.
			if (bean.getObsVersion() == OBSVERSION.PRE_V7.getValue())
			{
				boolean found = false;
				for (ReplicationSettings receiver : getReceiverList2())
				{
					if (bean.getLoginName().equals(receiver.getLoginName()))
					{
						found = true;
					}
				}
				if (!found)
				{
					itrBean.remove();
				}
			}
		}
	}

	/**
	 * Method - to get the event listener for the replication receiver
	 * 
	 * @param receiverSettings - the settings of the receiver for which the event
	 *                         listener is to be retrieved
	 * 
	 * @return - the event listener of the specified receiver
	 */
	private RedoEventSource getReceiverListener(ReplicationSettings receiverSettings)
	{
		// Sources are cached by hash code. Settings with equal hash codes share one source, and
		// entries are never removed.
		String hashValue = Integer.toString(receiverSettings.hashCode());
		RedoEventSource rpsEventTrigger = this.receiverListeners.get(hashValue);

		if (rpsEventTrigger != null)
			return rpsEventTrigger;
		rpsEventTrigger = new RedoEventSource(receiverSettings);
		this.receiverListeners.put(hashValue, rpsEventTrigger);
		return rpsEventTrigger;
	}

	/**
	 * Method - to start the monitor
	 */
	public void startMonitor()
	{
		this.monitor.start();
	}

	/**
	 * Method - to stop all receiving work
	 */
	public void stop()
	{
		// Stop the monitor
		this.monitor.stop();

		// Shutdown the log
		systemLog.shutdown();

		// Stop replication for each receiver
		for (ReplicationSettings rs : this.receivers.getReceivers())
		{
			// stop requires start to have run, because the monitor, log and key manager are
			// dereferenced without null checks.
			removeReplication(rs);
		}

		// Stop the key manager
		try
		{
			this.keyManager.cleanUp();
		}
		catch (Exception e)
		{
			// A cleanup failure is only printed, so stop still returns normally.
			e.printStackTrace();
		}
	}

	/**
	 * Method - to get a client
	 * 
	 * @param clientKey - the id of the client to retrieve
	 * 
	 * @return - the client
	 */
	public ReplicationSettings getReceiver(String clientKey)
	{
		return this.receivers.findReceiver(clientKey);
	}

	/**
	 * Method - to get file storage key
	 * 
	 * @return
	 */
	public FileStorage getKeyManager()
	{
		return this.keyManager;
	}

	/**
	 * Method - to get the multiserver system log
	 * 
	 * @return - the system log
	 */
	public static LogManager getSystemLog()
	{
		return systemLog;
	}

	/**
	 * Method - to get receiver list
	 * @return
	 */
	public List<ReplicationSettings> getReceiverList2()
	{
		return this.receivers.getReceivers();
	}

	/**
	 * Method - to disable replication of all receivers due to a license problem
	 */
	public void disableUnlicensedReceivers()
	{
		for (EditReceiverBean bean : this.getReceiverList().getReceivers())
		{
			// Enabled beans are switched off and their receiver stopped. V7 beans also lose the v6
			// flag.
			if (bean.isReplicationEnabled())
			{
				bean.setReplicationEnabled(false);
				if (bean.getObsVersion() == OBSVERSION.PRE_V7.getValue())
				{
					stopReplicationByName(bean.getLoginName());
				}
				else if (bean.getObsVersion() == OBSVERSION.V7.getValue())
				{
					stopReplicationByName(bean.getLoginName());
					bean.setV6ReplicationEnabled(false);
				}

				if (systemLog != null)
				{
					systemLog.logMessage("Receiver " + bean.getLoginName() + " is disabled due to license problem", SystemLog.Type.SystemError, bean.getId());
				}

			}
			else
			{
				// Disabled beans always lose the v6 flag, but are stopped and logged only if a
				// receiver with that login name is active.
				bean.setV6ReplicationEnabled(false);
				if (!isReceiverRunning(bean.getLoginName()))
				{
					continue;
				}
				stopReplicationByName(bean.getLoginName());

				if (systemLog != null)
				{
					systemLog.logMessage("V6 backup set receiver " + bean.getLoginName() + " is disabled due to license problem", SystemLog.Type.SystemError, bean.getId());
				}
			}
		}
		// Saved once after all beans are changed.
		save();
	}

	/**
	 * Method - to check if receiver is running
	 * @param loginName
	 * @return
	 */
	private boolean isReceiverRunning(String loginName)
	{
		ReplicationSettings receiver = this.receivers.findReceiver(loginName);
		return receiver != null && receiver.isActive();
	}

	/**
	 * Method - to stop replication by using receiver name
	 * @param loginName
	 */
	private void stopReplicationByName(String loginName)
	{
		ReplicationSettings receiver = this.receivers.findReceiver(loginName);
		if (receiver != null)
		{
			stopReplication(receiver);
		}		
	}

	/**
	 * Method - to stop replication
	 * 
	 * @param receiver - client
	 */
	public void stopReplication(ReplicationSettings receiver)
	{
		// Only stop processing the client if it is currently active
		if (!receiver.isActive())
		{
			// Repeat calls on an inactive receiver do nothing.
			return;
		}

		// Deactivate the client work
		receiver.setActive(false);
		// The description is cleared whenever a receiver is stopped.
		receiver.setDescription(null);
		// remove any ongoing work
		removeReplication(receiver);
	}

	/**
	 * Method - to enable all replication
	 */
	public void enableReceivers()
	{
		for (EditReceiverBean bean : this.getReceiverList().getReceivers())
		{
			if (!bean.isReplicationEnabled())
			{
				bean.setReplicationEnabled(true);
				// PRE_V7 beans get v6 replication on enable. V7 beans get it only when login name
				// and password are both non-empty, and this also applies to V7 beans that were
				// already enabled.
				if (bean.getObsVersion() == OBSVERSION.PRE_V7.getValue() 
						|| (bean.getObsVersion() == OBSVERSION.V7.getValue() && !"".equals(bean.getLoginName())
								&& !"".equals(bean.getPassword())))
				{
					enableV6Replication(bean);
				}
			}
			else
			{
				if (bean.getObsVersion() == OBSVERSION.V7.getValue() && !"".equals(bean.getLoginName())
						&& !"".equals(bean.getPassword()))
				{
					enableV6Replication(bean);
				}
			}
			// Saved after each bean, so changes to earlier beans are persisted even if a later one
			// fails.
			save();
		}
	}

	/**
	 * Method - to enable v6 replication for a bean
	 * @param bean
	 */
	private void enableV6Replication(EditReceiverBean bean)
	{
		if (bean == null)
		{
			return;
		}

		bean.setV6ReplicationEnabled(true);

		if (this.receivers != null)
		{
			// Starts every inactive receiver in the list, not only one matching this bean.
			for (ReplicationSettings receiver : getReceiverList2())
			{
				// Skip if it is already active.
				if (receiver.isActive())
				{
					continue;
				}
				startReplication(receiver);
			}

		}

		if (systemLog != null)
			systemLog.logMessage("Receiver " + bean.getLoginName() + " for v6 backup sets replication is enabled", SystemLog.Type.SystemInfo, bean.getId());
	}

	/**
	 * Method - to start replication
	 * 
	 * @param receiver - receiver
	 */
	public void startReplication(ReplicationSettings receiver)
	{
		// Only start processing the client if it is currently deactivated
		if (receiver.isActive())
		{
			return;
		}

		// Activate the client work
		receiver.setActive(true);

		// Requires start to have run, since systemLog is dereferenced directly.
		runReplication(receiver, systemLog.getReplicationLog(), getReceiverListener(receiver));
	}

	/**
	 * Method - to run replication
	 * 
	 * @param receiver                - the receiver
	 * @param rpsLogger               - the logger to use
	 * @param receiverSpecificListner - the receiver specific listener
	 */
	private void runReplication(ReplicationSettings receiver, ReplicationLog rpsLogger, RedoEventSource receiverSpecificListner)
	{
		// Register the support log
		rpsLogger.registerListener(receiverSpecificListner);

		// The listener is registered with the log before the worker is added, so the worker's
		// first events are logged.
		if (keyStoreData != null)
		{
			receiver.setKeyStoreData(keyStoreData);
		}

		// Add a replication worker to the receiver
		this.replicationSystem.addReplication(receiver, receiverSpecificListner);
	}

	/**
	 * Method - to convert a key store object to byte array representation
	 * 
	 * @param keyStore - the key store object to convert
	 * 
	 * @return - the key store object as byte array
	 */
	private static byte[] keyStoreToBytes(KeyStore keyStore, String password)
	{
		// if the key store is null, return null
		if (keyStore == null)
		{
			// A null key store or a failed store call both return null, never an exception.
			return null;
		}

		ByteArrayOutputStream baos = null;

		// Convert the key store object to byte array and return
		try
		{
			baos = new ByteArrayOutputStream();
			keyStore.store(baos, password.toCharArray());
			return baos.toByteArray();
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			try
			{
				if (baos != null)
				{
					baos.close();
				}
			}
			catch (IOException e)
			{
				// Close should never fail on this type of stream.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Method - to stop replication
	 * 
	 * @param receiver - the receiver
	 */
	private void removeReplication(ReplicationSettings receiver)
	{
		// The worker is removed before the listener is unregistered, so its final events still
		// reach the log. If no source is cached yet, getReceiverListener creates a new one here.
		this.replicationSystem.removeReplication(receiver);

		// Get the log object of the replication
		ReplicationLog rpsLogger = systemLog.getReplicationLog();

		// Unregister the support log
		rpsLogger.unregisterListener(getReceiverListener(receiver));
	}

	/**
	 * Method - to add a receiver
	 * 
	 * @param alias         - the receiver ALIAS
	 * @param address       - the receiver remote address to use for connection
	 * @param description   - the description of the receiver
	 * @param pid           - the pool id
	 * @param compression   - the compression level to be used for sending data
	 */
	public void addReceiver(String alias, String address, String description, int pid, int compression)
	{
		this.receivers.addReceiver(alias, address, description, pid, compression);
	}

	/**
	 * Method - to remove a receivers
	 * 
	 * @param alias - the receiver ALIAS
	 */
	public void removeReceiver(String alias)
	{
		// Find the corresponding receiver
		ReplicationSettings rs = getReceiver(alias);
		if (rs == null)
		{
			return;
		}

		// Stop replication of the specified receiver
		removeReplication(rs);

		// Remove the specified receiver
		this.receivers.removeReceiver(rs);
	}

	/**
	 * Method - to save all settings, logging any failure
	 */
	public void shutdown()
	{
		try
		{
			// Save our setting
			save();
		}
		catch (Exception e)
		{
			// -1 is passed as the id for errors that belong to no receiver.
			systemLog.logException(e, SystemLog.Type.SystemError, -1);
		}

		// Save receiver settings
		try
		{
			// Receivers are saved again here because save() can throw in exportConfig before it
			// reaches receivers.save.
			this.receivers.save();
		}
		catch (Exception e)
		{
			systemLog.logException(e, SystemLog.Type.SystemError, -1);
		}
	}

	/**
	 * Method - to store the NT user name and domain name in the settings
	 */
	private static void configureNtDomain()
	{
		// Runs only on Windows with a 32-bit JVM.
		if ((SystemInfo.IS_WINDOWS && !SystemInfo.IS_64BIT_JVM))
		{
			// get the NT user name
			NTSystem thisNTSystem = new NTSystem();

			// set the NT user name
			getSettings().setReserved1(thisNTSystem.getName());

			// getDomain could be the NetBIOS name, not the fully qualified domain
			String domain = thisNTSystem.getDomain();

			// Treat a domain of "NT AUTHORITY" as empty
			if ("NT AUTHORITY".equals(domain))
			{
				domain = "";
			}

			// When the domain is null or empty, Reserved2 is left unchanged.
			if (domain != null && !"".equals(domain))
			{
				// try to resolve domain
				InetAddress ia = null;
				try
				{
					// check if domain can be resolved without appending .com
					ia = InetAddress.getByName(domain);
					getSettings().setReserved2(domain);
				}
				catch (UnknownHostException e)
				{
					try
					{
						// try again with ".com" appended
						ia = InetAddress.getByName(domain + ".com");
						getSettings().setReserved2(domain + ".com");
					}
					catch (UnknownHostException e1)
					{
						try
						{
							// try again with ".com.local" appended
							ia = InetAddress.getByName(domain + ".com.local");
							getSettings().setReserved2(domain + ".com.local");
						}
						catch (UnknownHostException e2)
						{
							// if 3 checks on domain are attempted above and all cannot resolve, then use
							// this original domain
							getSettings().setReserved2(domain);
						}
					}
				}
				catch (Exception e)
				{
					// set it to the domain returned anyway if an unknown exception is thrown
					getSettings().setReserved2(domain);
				}
			}
		}
	}

	public static JobSet getMonitor()
    {
    	return monitor;
    }

	@Override
	public void save()
	{
		try
		{
			// super.save runs even if the export or receiver save throws, and that exception still
			// propagates.
			saveConfig();
		}
		finally
		{
			super.save();
		}
	}

	public void saveConfig()
	{
		// The JSON export comes first. A receiver save failure is logged and not rethrown.
		exportConfig(rpsRecvJsonFile);

		// Save receiver settings
		try
		{
			this.receivers.save();
		}
		catch (Exception e)
		{
			systemLog.logException(e, SystemLog.Type.SystemError, -1);
		}
	}

	public static void exportConfig(File jsonFile)
	{
		// Works before init: without an instance or key manager, the export is written without the
		// key manager.
		if (ReplicationManager.getInstance() != null && ReplicationManager.getInstance().getKeyManager() != null)
		{
			CbsWebUtil.writeJsonParams(ReplicationManager.getInstance().getKeyManager(), ReplicationManager.getReceiverList(), jsonFile);
		}
		else
		{
			CbsWebUtil.writeJsonParams(ReplicationManager.getReceiverList(), jsonFile);
		}
	}
	
	public static File getRpsHome()
	{
		// For example, a system home of /data gives /data/rps.
		return new File(CbsConfig.getSystemSettings().getSystemHome(), "rps");
	}
}

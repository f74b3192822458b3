package com.ixdaria.ars.www.system.recv;

import com.ixdaria.afc.net.TrafficLimit;
import com.ixdaria.ars.ArsServiceMarker;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditRecvForm extends ActionForm
{
	private String username;
	private String password;
	private String alias;
	private String homeDir;
	private boolean showAdvanceOptions;
	private boolean useSSL;
	private boolean enabled;
	private boolean compressStream;
	private int windowSize;
	private int blockSize;
	private boolean activeMode;
	private byte connectMode;
	/**
	 * getTrafficLimits calls toArray on this list directly, so it must be non-null whenever the
	 * page reads it.
	 */
	private ArrayList trafficLimits;
	private String listHost;
	private int listPort;
	private int listPortMs;
	private int maxBackLog;
	private String proxyHost;
	private String proxyPort;
	private boolean useProxy;
	private String proxyType;
	private String proxyUsername;
	private String proxyPassword;
	private String sslKeyStoreFilePath;
	private String sslKeyStorePassphrase;
	private long timeout;
	/**
	 * Created eagerly, so it is non-null until a setter replaces it.
	 */
	private TrafficLimit newTrafficLimit = new TrafficLimit();
	/**
	 * Stays null until setHomeMappings runs; getHomeMappings calls toArray on it, so that setter
	 * must run first.
	 */
	private List homeMappings;
	private String message;
	private int restorePointInterval;
	private int retentionCustomizationPolicy;
	/**
	 * Starts empty rather than null.
	 */
	private String div = "";
	private ArrayList dedupPoolMappings;
	/**
	 * Created eagerly, so reset can clear its flag without a null check.
	 */
	private EditRecvForm$JobBean crcCheck = new EditRecvForm$JobBean();

	/**
	 * Struts calls reset before copying request values into the form, and an unchecked HTML
	 * checkbox sends nothing, so these three flags are cleared here and end up true only when the
	 * request carries them.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setUseProxy(false);
		setEnabled(false);
		crcCheck.setEnable(false);
	} //end reset

	public EditRecvForm()
	{
		this("", "", true, true, 8, 256 * 1024 , true, (byte)0, new ArrayList(10), "0.0.0.0", 9444, 8444, 4,
			"", "", "", "", "", "keystore", "changeit", 300000L, true, -1, -1);
	}	
	
	/**
	 * Copies each argument into its field; alias, homeDir, showAdvanceOptions, useProxy, message,
	 * div and the mapping lists are not parameters and keep their initial values.
	 */
	public EditRecvForm(String username, 
						String password,
						boolean useSSL,						
						boolean compressStream,
						int windowSize,
						int blockSize,
						boolean activeMode,						
						byte connectMode,
						ArrayList trafficLimits,
						String listHost,
						int listPort,
						int listPortMs,
						int maxBackLog,
						String proxyHost,
						String proxyPort,
						String proxyType,
						String proxyUsername,
						String proxyPassword,
						String sslKeyStoreFilePath,
						String sslKeyStorePassphrase,
						long timeout,
						boolean enabled,
						int restorePointInterval, 
						int retentionCustomizationPolicy)
	{
		this.username = username;
		this.password = password;
		this.useSSL = useSSL;
		this.compressStream = compressStream;
		this.windowSize = windowSize;
		this.blockSize = blockSize;
		this.activeMode = activeMode;
		this.connectMode = connectMode;
		this.trafficLimits = trafficLimits;
		this.listHost = listHost;
		this.listPort = listPort;
		this.listPortMs = listPortMs;
		this.maxBackLog = maxBackLog;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.proxyType = proxyType;
		this.proxyUsername = proxyUsername;
		this.proxyPassword = proxyPassword;
		this.sslKeyStoreFilePath = sslKeyStoreFilePath;
		this.sslKeyStorePassphrase = sslKeyStorePassphrase;
		this.timeout = timeout;
		this.enabled = enabled;
		this.restorePointInterval = restorePointInterval;
		this.retentionCustomizationPolicy = retentionCustomizationPolicy;
	} //end EditRecvForm

	/**
	 * Sets the CRC Test Job.
	 * 
	 * @param arg  (JobBean) The CRC Test Job Bean object.
	 */
	public void setCrcCheck(EditRecvForm$JobBean arg)
	{
	    this.crcCheck = arg;
	}
    
    /**
     * Gets the CRC Test Job.
     * 
     * @return a JobBean object for getting the crcCheck value.
     */
    public EditRecvForm$JobBean getCrcCheck()
    {
        return this.crcCheck;
    }

	public final String getUsername() { return username; }
	public final void setUsername(String username) { this.username = username; }
	public final String getPassword() { return password; }
	public final void setPassword(String password) { this.password = password; }
	public final String getAlias() { return alias; }
	public final void setAlias(String alias) { this.alias = alias; }
	/**
	 * Appends the platform separator to the marker's default home directory constant.
	 */
	public final String getDefaultHomeDir() { return ArsServiceMarker.DEFAULT_HOME_DIR + File.separator; }
	public final String getHomeDir() { return homeDir; }
	public final void setHomeDir(String homeDir) { this.homeDir = homeDir; }
	public final boolean isUseSSL() { return useSSL; }
	public final void setUseSSL(boolean useSSL) { this.useSSL = useSSL; }
	public final boolean isEnabled() { return enabled; }
	public final void setEnabled(boolean enabled) { this.enabled = enabled; }
	public final int getRestorePointInterval() { return restorePointInterval; }
	public final void setRestorePointInterval(int restorePointInterval) { this.restorePointInterval = restorePointInterval; }
	public final int getRetentionCustomizationPolicy() { return retentionCustomizationPolicy; }
	public final void setRetentionCustomizationPolicy(int retentionCustomizationPolicy) { this.retentionCustomizationPolicy = retentionCustomizationPolicy; }
	public final boolean isShowAdvanceOptions() { return showAdvanceOptions; }
	public final void setShowAdvanceOptions(boolean showAdvanceOptions) { this.showAdvanceOptions = showAdvanceOptions; }
	public final boolean isCompressStream() { return compressStream; }
	public final void setCompressStream(boolean compressStream) { this.compressStream = compressStream; }
	public final int getWindowSize() { return windowSize; }
	public final void setWindowSize(int windowSize) { this.windowSize = windowSize; }
	public final int getBlockSize() { return blockSize; }
	public final void setBlockSize(int blockSize) { this.blockSize = blockSize; }
	public final boolean isActiveMode() { return activeMode; }
	public final void setActiveMode(boolean activeMode) { this.activeMode = activeMode; }
	/**
	 * connectMode 1 reads as block mode and 0 as tunnel mode; any other value makes both checks
	 * false.
	 */
	public final boolean isBlockMode() { return connectMode == 1; }
	public final boolean isTunnelMode() { return connectMode == 0; }
	public final byte getConnectMode() { return connectMode; }
	public final void setConnectMode(byte connectMode) {
		this.connectMode = connectMode;
	}
	/**
	 * The bean properties are named listenHost, listenPort and listenPortMs, while the fields
	 * behind them are listHost, listPort and listPortMs.
	 */
	public final String getListenHost() { return listHost; }
	public final void setListenHost(String listHost) { this.listHost = listHost; }
	public final int getListenPort() { return listPort; }
	public final void setListenPort(int listPort) { this.listPort = listPort; }
	public final int getListenPortMs() { return listPortMs; }
	public final void setListenPortMs(int listPortMs) { this.listPortMs = listPortMs; }
	public final int getMaxBackLog() { return maxBackLog; }
	public final void setMaxBackLog(int maxBackLog) { this.maxBackLog = maxBackLog; }
	public final boolean isUseProxy() { return useProxy; }
	public final void setUseProxy(boolean useProxy) { this.useProxy = useProxy; }
	public final String getProxyHost() { return proxyHost; }
	public final void setProxyHost(String proxyHost) { this.proxyHost = proxyHost; }
	public final String getProxyPort() { return proxyPort; }
	public final void setProxyPort(String proxyPort) { this.proxyPort = proxyPort; }
	public final String getProxyType() { return proxyType; }
	public final void setProxyType(String proxyType) { this.proxyType = proxyType; }
	public final String getProxyUsername() { return proxyUsername; }
	public final void setProxyUsername(String proxyUsername) { this.proxyUsername = proxyUsername; }
	public final String getProxyPassword() { return proxyPassword; }
	public final void setProxyPassword(String proxyPassword) { this.proxyPassword = proxyPassword; }
	public final String getSslKeyStoreFilePath() { return sslKeyStoreFilePath; }
	public final void setSslKeyStoreFilePath(String sslKeyStoreFilePath) { this.sslKeyStoreFilePath = sslKeyStoreFilePath; }
	public final String getSslKeyStorePassphrase() { return sslKeyStorePassphrase; }
	public final void setSslKeyStorePassphrase(String sslKeyStorePassphrase) { this.sslKeyStorePassphrase = sslKeyStorePassphrase; }
	public final long getTimeout() { return timeout; }
	public final void setTimeout(long timeout) { this.timeout = timeout; }

	/**
	 * Returns a new array of the list's elements; a null list passed to setTrafficLimits makes
	 * this throw NullPointerException.
	 */
	public Object[] getTrafficLimits(){
		return trafficLimits.toArray();
	}

	public void setTrafficLimits(ArrayList limits){
		trafficLimits = limits;
	}

	public TrafficLimit getNewTrafficLimit(){
		return newTrafficLimit;
	}

	public void setNewTrafficLimit(TrafficLimit newTrafficLimit){
		this.newTrafficLimit = newTrafficLimit;
	}

	public String getMessage(){
		return message;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setHomeMappings(List homeMappings){
		this.homeMappings = homeMappings;
	}

	public Object[] getHomeMappings(){
		return homeMappings.toArray();
	}

	public Collection<String> getAllIPAddresses()
	{
		String EXL_IP1 = "0.0.0.0";
		String EXL_IP2 = "127.0.0.1";
		
		ArrayList<String> ips;
		ips = new ArrayList<String>(10);
		ips.add(EXL_IP1);
		
		try
		{
			// Resolves the machine's own host name, which can yield several addresses.
			InetAddress ia[] = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
			for (int i = 0; i < ia.length; i++)
			{
				ips.add(ia[i].getHostAddress());
			}
		}
		catch(UnknownHostException ex)
		{
			// ignored: the local host name may not be resolvable
		}
		
		// Loopback is appended only when resolution did not already return it, so it appears once.
		if (!ips.contains(EXL_IP2)) ips.add(EXL_IP2);
		
		return ips;
	} //getAllIPAddresses

	public void setDiv(String div)
  {
		this.div = div;
  } //end setDiv

  public String getDiv()
  {
		return div;
  } //end getDiv
	
	public void setDedupPoolMappings(ArrayList dedupPoolMappings){
		this.dedupPoolMappings = dedupPoolMappings;
	}

	/**
	 * Like getHomeMappings, this calls toArray directly, so setDedupPoolMappings must run first.
	 */
	public Object[] getDedupPoolMappings(){
		return dedupPoolMappings.toArray();
	}

} //end EditRecvForm

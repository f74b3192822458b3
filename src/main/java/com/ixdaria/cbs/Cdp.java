// Written for this build (in no file): the CDP block of a v6 user profile backup set, as its two readers use it.
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.List;

/**
 * The continuous data protection (CDP) settings read from a v6 profile's CDP element, and the idle
 * backup thresholds stored beside them. XmlProfile6.readCdp fills it with setters (its defaults:
 * time mark interval 60, minimum update interval 10, network threshold 131072, input observe time
 * 60); UserProfileReader.parseCdp builds it from the old profile layout, where only the enabled flag
 * and the computer name are read and the other values are zero, empty or false. A new Cdp is
 * disabled with no sources, no filters and an empty computer name.
 */
public class Cdp
{
	private boolean enabled = false;
	private int timeMarkInterval = 60;
	private int minUpdateInterval = 10;
	private List<String> sources = new ArrayList<String>();
	private List<FileFilter2> filters = new ArrayList<FileFilter2>();
	private String type = "";
	private boolean excludeSystemFiles = false;
	private String computerName = "";
	private boolean considerCpu = false;
	private long cpuThreshold = 0L;
	private boolean considerNetwork = false;
	private long networkThreshold = 131072L;
	private boolean considerInput = false;
	private int inputObserveSeconds = 60;

	// The old layout's further CDP values (UserProfileReader's constructor arguments).
	private List<String> excludedSources = new ArrayList<String>();
	private String userPassword = "";
	private boolean pbsMode = false;
	private boolean quotaEnabled = false;
	private long quotaLimit = 0L;
	private boolean holdEnabled = false;
	private long holdPeriod = 0L;
	private boolean holdFlag = false;
	private int scheduleSpan = 0;

	public Cdp()
	{
	}

	/**
	 * The old profile layout (UserProfileReader): queue time is the time mark interval, the hold
	 * upload interval the minimum update interval, the CDP list the selected sources and the
	 * excluded CDP list the excluded sources.
	 */
	@SuppressWarnings("unchecked")
	public Cdp(boolean enabled, int queueTime, int holdUploadInterval, String userPassword, boolean pbsMode, List sources,
			List excludedSources, String computerName, boolean quotaEnabled, long quotaLimit, boolean holdEnabled,
			long holdPeriod, boolean holdFlag, int scheduleSpan)
	{
		this.enabled = enabled;
		this.timeMarkInterval = queueTime;
		this.minUpdateInterval = holdUploadInterval;
		this.userPassword = userPassword;
		this.pbsMode = pbsMode;
		this.sources = sources != null ? sources : new ArrayList<String>();
		this.excludedSources = excludedSources != null ? excludedSources : new ArrayList<String>();
		this.computerName = computerName;
		this.quotaEnabled = quotaEnabled;
		this.quotaLimit = quotaLimit;
		this.holdEnabled = holdEnabled;
		this.holdPeriod = holdPeriod;
		this.holdFlag = holdFlag;
		this.scheduleSpan = scheduleSpan;
	}

	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	public int getTimeMarkInterval() { return timeMarkInterval; }
	public void setTimeMarkInterval(int timeMarkInterval) { this.timeMarkInterval = timeMarkInterval; }

	public int getMinUpdateInterval() { return minUpdateInterval; }
	public void setMinUpdateInterval(int minUpdateInterval) { this.minUpdateInterval = minUpdateInterval; }

	public List<String> getSources() { return sources; }
	public void setSources(List<String> sources) { this.sources = sources; }

	public List<FileFilter2> getFilters() { return filters; }
	public void setFilters(List<FileFilter2> filters) { this.filters = filters; }

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }

	public boolean isExcludeSystemFiles() { return excludeSystemFiles; }
	public void setExcludeSystemFiles(boolean excludeSystemFiles) { this.excludeSystemFiles = excludeSystemFiles; }

	public String getComputerName() { return computerName; }
	public void setComputerName(String computerName) { this.computerName = computerName; }

	public boolean isConsiderCpu() { return considerCpu; }
	public void setConsiderCpu(boolean considerCpu) { this.considerCpu = considerCpu; }

	public long getCpuThreshold() { return cpuThreshold; }
	public void setCpuThreshold(long cpuThreshold) { this.cpuThreshold = cpuThreshold; }

	public boolean isConsiderNetwork() { return considerNetwork; }
	public void setConsiderNetwork(boolean considerNetwork) { this.considerNetwork = considerNetwork; }

	public long getNetworkThreshold() { return networkThreshold; }
	public void setNetworkThreshold(long networkThreshold) { this.networkThreshold = networkThreshold; }

	public boolean isConsiderInput() { return considerInput; }
	public void setConsiderInput(boolean considerInput) { this.considerInput = considerInput; }

	public int getInputObserveSeconds() { return inputObserveSeconds; }
	public void setInputObserveSeconds(int inputObserveSeconds) { this.inputObserveSeconds = inputObserveSeconds; }
}

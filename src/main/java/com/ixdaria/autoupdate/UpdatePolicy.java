/*
 * Holds the agent's update policy: the product and work directories, the check interval, and
 * whether download and install run automatically and when. fromElement reads the home-dir,
 * work-dir, update, download and install children in that order. home-dir must come first because
 * the work directory is resolved against it, and any failure escapes unchecked. toElement writes
 * the same children back. The set* mode methods switch the three automation flags together so that
 * one is* predicate holds.
 */
package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileNotFoundException;

import org.jdom.Element;

public class UpdatePolicy implements XmlConvertible {
	public static final int MAX_RETRY_COUNT = 17;

	private String homeEnv = "";
	private String homePath = "";

	private String workEnv = "";
	private String workPath = "";

	/**
	 * Canonical directories resolved by fromElement; workDir is relative to homeDir.
	 */
	private File homeDir, workDir;
	private int updateInterval;

	private boolean autoUpdate;
	private boolean showGui = true;

	private String downloadPath = "";
	private String downloadFileName = "";
	private boolean autoDownload = true;

	private InstallDay installDate;
	private InstallTime installTime;
	private boolean autoInstall = true;

	/**
	 * Starts at MAX_RETRY_COUNT and falls back to it when the retry attribute is missing or not an
	 * integer.
	 */
	private int retryCount = MAX_RETRY_COUNT;

	public UpdatePolicy() {
		
	}

	public File getHomeDir() {
		return homeDir;
	}

	public File getWorkDir() {
		return workDir;
	}

	public int getUpdateInterval() {
		return updateInterval;
	}

	/**
	 * A fixed server path, independent of the download filepath and filename read from the policy.
	 */
	public String getIndexXmlPath() {
		return "/obs/aua/getIndexXml.do";
	}

	public String getDownloadFileName() {
		return downloadFileName;
	}

	public InstallDay getInstallDate() {
		return installDate;
	}

	public InstallTime getInstallTime() {
		return installTime;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public boolean isAutoDownload() {
		return autoDownload;
	}

	public boolean isAutoInstall() {
		return autoInstall;
	}

	/**
	 * Together these predicates cover three cases with autoUpdate set: download plus install,
	 * download only, and neither. autoUpdate with install but no download matches none of them,
	 * and isDisabled is false for it.
	 */
	public boolean isFullyAutomatic() {
		return autoUpdate && autoDownload && autoInstall;
	}

	public boolean isManualInstall() {
		return autoUpdate && autoDownload && !autoInstall;
	}

	public boolean isManualDownload() {
		return autoUpdate && !autoDownload && !autoInstall;
	}

	public boolean isDisabled() {
		return autoUpdate ? false : true;
	}

	public void setUpdateInterval(int interval) {
		updateInterval = interval;
	}

	/**
	 * Puts the policy into the state isFullyAutomatic reports. The day code is stored as given, so
	 * an out-of-range code is named "Update".
	 */
	public void setInstallSchedule(int scheduleDay, int hour, int minute) {
		this.autoUpdate = true;
		this.autoDownload = true;
		this.autoInstall = true;
		this.showGui = true;

		installDate = new InstallDay(scheduleDay);
		installTime = new InstallTime(hour, minute);
	}

	/**
	 * Leaves the state that isManualInstall reports.
	 */
	public void setDownloadAutoOnly() {
		this.autoUpdate = true;
		this.autoDownload = true;
		this.autoInstall = false;
		this.showGui = true;
	}

	/**
	 * Leaves the state that isManualDownload reports.
	 */
	public void setNotifyOnly() {
		this.autoUpdate = true;
		this.autoDownload = false;
		this.autoInstall = false;
		this.showGui = true;
	}

	public void setAllDisabled() {
		this.autoUpdate = false;
		this.autoDownload = false;
		this.autoInstall = false;
		this.showGui = false;
	}

	/**
	 * Stops at the first error and leaves earlier fields assigned. A missing section raises
	 * InvalidMessageException, and a directory that cannot be resolved raises
	 * FileNotFoundException or TimeoutException2. A boolean attribute is true unless it equals
	 * "false" ignoring case, so auto="no" still enables.
	 */
	public void fromElement(Element policy) {
		try {
			Element homeDirElement = policy.getChild("home-dir");
			if (homeDirElement == null) throw new InvalidMessageException("<home-dir> tag not found");
			homeEnv = homeDirElement.getAttributeValue("env");
			homePath = homeDirElement.getAttributeValue("path");
			// env names a Java system property, which is read only when no path is given, so path
			// wins when both are present. When both are absent, homePath stays null and the else
			// branch fails.
			if (homeEnv != null && homePath == null) {
				homePath = System.getProperty(homeEnv);
				if (homePath == null) throw new TimeoutException2("[" + homeEnv + "] variable has not been set in system");
			}
			if (homeEnv == null) homeEnv = "";
			if (homePath != null) {
				try {
					// always get the canonical path of the home dir
					homeDir = new File(homePath).getCanonicalFile();
				} catch (Exception e) {
					// homeDir may still be null or stale here if getCanonicalFile failed, so the
					// message is built from homePath instead.
					String errorMessage = "Home Dir not found in system (Location: " + new File(homePath).getAbsolutePath() + ")";
					throw new FileNotFoundException(errorMessage);	
				}
				if (!homeDir.exists()) {
					String errorMessage = "Home Dir not found in system (Location: " + homeDir.getAbsolutePath() + ")";
					throw new FileNotFoundException(errorMessage);
				}
			} else {
				throw new TimeoutException2("<home-dir> not set");
			}

			Element workDirElement = policy.getChild("work-dir");
			if (workDirElement == null) throw new InvalidMessageException("<work-dir> not found");
			workEnv = workDirElement.getAttributeValue("env");
			workPath = workDirElement.getAttributeValue("path");
			if (workEnv != null && workPath == null) {
				workPath = System.getProperty(workEnv);
				if (workPath == null) throw new TimeoutException2("[" + workEnv + "] variable has not been set in system");
			}
			if (workEnv == null) workEnv = "";
			if (workPath != null) {
				try {
					// Resolves against the canonical home dir, e.g. home /opt/prod with path
					// "update" gives /opt/prod/update, which must already exist.
					workDir = new File(homeDir.getAbsoluteFile(), workPath).getCanonicalFile();
				} catch (Exception e) {
					String errorMessage = "Work Dir not found in system (Location: " + new File(homeDir.getAbsoluteFile(), workPath).getAbsolutePath() + ")";
					throw new FileNotFoundException(errorMessage);	
				}
				if (!workDir.exists()) {
					String errorMessage = "Work Dir not found in system (Location: " + workDir.getAbsolutePath() + ")";
					throw new FileNotFoundException(errorMessage);
				}
			} else {
				throw new InvalidMessageException("<work-dir> not set");
			}

			Element updateElement = policy.getChild("update");
			if (updateElement == null) throw new InvalidMessageException("<update> not found");
			int interval = 0;
			String intervalValue = updateElement.getAttributeValue("interval");
			// A missing or non-numeric interval falls back to 15.
			if (intervalValue == null) {
				interval = 15;
			} else {
				try {
					interval = Integer.parseInt(intervalValue);
				} catch (NumberFormatException nfe) {
					interval = 15;
				}
			}
			updateInterval = interval;

			boolean autoUpdate = false;
			String autoUpdateValue = updateElement.getAttributeValue("auto");
			if (autoUpdateValue == null) {
				autoUpdate = true;
			} else {
				autoUpdateValue = autoUpdateValue.toLowerCase();
				autoUpdate = autoUpdateValue.equals(String.valueOf(false)) ? false : true;
			}
			this.autoUpdate = autoUpdate;

			boolean showGui = true;
			String showGuiValue = updateElement.getAttributeValue("show-gui");
			if (showGuiValue == null) {
				showGui = true;
			} else {
				showGuiValue = showGuiValue.toLowerCase();
				showGui = showGuiValue.equals(String.valueOf(false)) ? false : true;
			}
			this.showGui = showGui;

			Element downloadElement = policy.getChild("download");
			if (downloadElement == null) throw new InvalidMessageException("<download> not found");
			String downloadFilePath = downloadElement.getAttributeValue("filepath");
			// No getter exposes downloadPath; it is kept so that toElement can write it back.
			if (downloadFilePath == null) downloadFilePath = "obs/liveUpdate";
			downloadPath = downloadFilePath;
			String downloadFileName = downloadElement.getAttributeValue("filename");
			if (downloadFileName == null) downloadFileName = "index.xml";
			this.downloadFileName = downloadFileName;

			boolean autoDownload = false;
			String autoDownloadValue = downloadElement.getAttributeValue("auto");
			if (autoDownloadValue == null) {
				autoDownload = true;
			} else {
				autoDownloadValue = autoDownloadValue.toLowerCase();
				autoDownload = autoDownloadValue.equals(String.valueOf(false)) ? false : true;
			}
			this.autoDownload = autoDownload;

			Element installElement = policy.getChild("install");
			if (installElement == null) throw new InvalidMessageException("<install> not found");
			String dayValue = installElement.getAttributeValue("date");
			// parseDay maps unknown names such as "Funday" to the Update day instead of throwing.
			if (dayValue == null) dayValue = "Update";
			try {
				this.installDate = InstallDay.parseDay(dayValue);
			} catch (Exception e) {
				throw new InvalidMessageException("<install date> not correct, please use valid values");
			}

			String timeValue = installElement.getAttributeValue("time");
			// Defaults to 03:00. A value without a colon, with one token or with a non-numeric
			// part becomes an InvalidMessageException.
			if (timeValue == null) timeValue = "03:00";
			try {
				installTime = InstallTime.parse(timeValue);
			} catch (NumberFormatException nfe) {
				throw new InvalidMessageException("<install time> not correct, please use HH:MM format");	
			}

			boolean autoInstall = false;
			String autoInstallValue = installElement.getAttributeValue("auto");
			if (autoInstallValue == null) {
				autoInstall = true;
			} else {
				autoInstallValue = autoInstallValue.toLowerCase();
				autoInstall = autoInstallValue.equals(String.valueOf(false)) ? false : true;
			}
			this.autoInstall = autoInstall;

			// A null retry reaches parseInt, whose NumberFormatException lands in the catch and
			// sets MAX_RETRY_COUNT, as any non-integer text does.
			String retry = installElement.getAttributeValue("retry");
			if (retry == null) this.retryCount = MAX_RETRY_COUNT;
			try {
				this.retryCount = Integer.parseInt(retry);
			} catch (Exception e) {
				this.retryCount = MAX_RETRY_COUNT;
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * env is written in preference to path, so only one of them appears, with "product.home" or
	 * "update" as the path when both are empty. installDate and installTime are dereferenced here,
	 * so fromElement or setInstallSchedule must run first.
	 */
	public Element toElement() {
		Element agent = new Element("agent");

		Element homeDir = new Element("home-dir");
		if (!homeEnv.equals("")) {
			homeDir.setAttribute("env", homeEnv);
		} else if (!homePath.equals("")) {
			homeDir.setAttribute("path", homePath);
		} else {
			homeDir.setAttribute("path", "product.home");
		}

		Element workDir = new Element("work-dir");
		if (!workEnv.equals("")) {
			workDir.setAttribute("env", workEnv);
		} else if (!workPath.equals("")) {
			workDir.setAttribute("path", workPath);
		} else {
			workDir.setAttribute("path", "update");
		}

		Element update = new Element("update");
		update.setAttribute("interval", String.valueOf(updateInterval));
		update.setAttribute("auto", String.valueOf(autoUpdate));
		update.setAttribute("show-gui", String.valueOf(showGui));

		Element download = new Element("download");
		download.setAttribute("filepath", downloadPath);
		download.setAttribute("filename", downloadFileName);
		download.setAttribute("auto", String.valueOf(autoDownload));

		Element install = new Element("install");
		install.setAttribute("date", installDate.getDayName());
		install.setAttribute("time", installTime.toString());
		install.setAttribute("auto", String.valueOf(autoInstall));
		install.setAttribute("retry", String.valueOf(retryCount));

		// Children are inserted in the same order that fromElement reads them.
		int index = 0;
		agent.addContent(index++, homeDir);
		agent.addContent(index++, workDir);
		agent.addContent(index++, update);
		agent.addContent(index++, download);
		agent.addContent(index++, install);

		return agent;
	}

	// rethrows any throwable, including checked ones, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The erased cast lets the original throwable, checked or not, propagate from fromElement
		// unchanged.
		throw (T) thrown;
	}

}

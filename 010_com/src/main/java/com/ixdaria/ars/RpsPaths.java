/*
 * Resolves the directories and files used by the RPS server from the catalina.base and
 * tc.rps.conf.path system properties, once, when the interface is initialized. The files derived
 * from a base directory are null when that base directory is null.
 */
package com.ixdaria.ars;

import com.ixdaria.afc.util.LocalFileUtil;

import java.io.File;

public interface RpsPaths {

	/**
	 * Null when the catalina.base property is not set, which in turn leaves catalinaBasePath and
	 * catalinaConfDir null.
	 */
	public static final File catalinaBase=System.getProperty("catalina.base") == null ? null : new File(System.getProperty("catalina.base"));
	public static final String catalinaBasePath = catalinaBase==null ? null : LocalFileUtil.normalizePath(catalinaBase.getAbsolutePath());
	public static final File catalinaConfDir = catalinaBasePath == null ? null : new File(catalinaBasePath);

	/**
	 * When set, this path takes priority; evaluating rpsConfDir calls mkdirs on it if it is
	 * missing, and falls back to catalina.base/conf if that fails.
	 */
	public static final String rpsConfPathProperty = System.getProperty("tc.rps.conf.path");

	// the priority of tc.rps.conf.path is higher than $RPS_HOME/conf
	// if it is set, and it doesn't exist, a new folder by the path will be created, return the rpsConfDir set by tc.rps.conf.path
	// if it is set, but it exists, return the rpsConfDir set by tc.rps.conf.path
	// if it is not set, but $RPS_HOME does,   return $RPS_HOME/conf
	public static final File rpsConfDir =
		rpsConfPathProperty != null && (new File(rpsConfPathProperty).exists() || new File(rpsConfPathProperty).mkdirs())
			? new File(rpsConfPathProperty)
			: catalinaConfDir != null ? new File(catalinaConfDir, "conf") : null;

	/**
	 * Example: with tc.rps.conf.path unset and catalina.base /opt/t, this is /opt/t/conf/rps.xml.
	 */
	public static final File rpsXmlFile=rpsConfDir == null ? null :	new File(rpsConfDir, "rps.xml");

	public static final File rpsLicenseFile=rpsConfDir == null ? null : new File(rpsConfDir, "rpsLicense.xml");

	public static final File lfsConfigFile = rpsConfDir == null ? null : new File(rpsConfDir, "lfsConfig.xml");

  public static final File rpsRecvFile=rpsConfDir == null ? null : new File(rpsConfDir, "rpsRecv.xml");

  public static final File rpsRecvTmpFile=rpsConfDir == null ? null : new File(rpsConfDir, "rpsRecv.xml.tmp");

  /**
   * Always under catalina.base/conf, even when tc.rps.conf.path moves the other configuration
   * files elsewhere.
   */
  public static final File serverXmlFile=catalinaConfDir == null ? null : new File(new File(catalinaConfDir,"conf"), "server.xml");

  public static final File oldDataFile=rpsConfDir == null ? null : new File(rpsConfDir, "old.dat");

  public static final File supportDataFile=rpsConfDir == null ? null :  new File(rpsConfDir, "support.dat");

  public static final File usageXmlFile=rpsConfDir == null ? null :  new File(rpsConfDir, "usage.xml");

  /**
   * Sibling of the configuration directory: with rpsConfDir /opt/t/conf this is /opt/t/rps-system;
   * null if that directory has no parent.
   */
  public static final String rpsSystemDir=rpsConfDir == null || rpsConfDir.getAbsoluteFile().getParentFile() == null ? null : rpsConfDir.getAbsoluteFile().getParentFile().getAbsolutePath() + File.separator + "rps-system";

  public static final String rcvsHomeDir=rpsConfDir == null || rpsConfDir.getAbsoluteFile().getParentFile() == null ? null : rpsConfDir.getAbsoluteFile().getParentFile().getAbsolutePath() + File.separator + "rcvshome";

  /**
   * Built from getPath rather than an absolute path, so it stays relative when tc.rps.conf.path is
   * relative.
   */
  public static final String keystoreDir=rpsConfDir == null ? null :  rpsConfDir.getPath() + File.separator + "keystore";

  /**
   * Relative path, log/ReplicationLog with a / separator; it names no base directory of its own.
   */
  public static final String replicationLogPath = 	"log"+File.separator+"ReplicationLog";

  public static final String trafficLogPath = 	"log"+File.separator+"TrafficLog";


	public static final String lineSeparator = System.getProperty("line.separator");



}

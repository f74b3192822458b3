package com.ixdaria.ars;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;

/**
 * Values are computed once, when the interface is initialized. A path is null when its base
 * property is missing, and resolving confDir may create the tc.rps.conf.path directory.
 * serverXmlFile always sits under catalina.base/conf.
 */
public interface RpsPaths
{
	// catalina.base
	File catalinaBase = (System.getProperty("catalina.base") != null) ? new File(System.getProperty("catalina.base")) : null;

	// catalina.base (absolute path)
	String catalinaBasePath = (catalinaBase != null) ? FileUtil.collapsePath(catalinaBase.getAbsolutePath()) : null;

	// catalina.base directory
	File catalinaBaseDir = (catalinaBasePath != null) ? new File(catalinaBasePath) : null;

	// tc.rps.conf.path
	String confPathProperty = System.getProperty("tc.rps.conf.path");
	
	// CONF directory = tc.rps.conf.path if it exists or can be created, else [catalina.base]/conf
	File confDir = (confPathProperty != null && (new File(confPathProperty).exists() || new File(confPathProperty).mkdirs())) ? new File(confPathProperty) : (catalinaBaseDir != null) ? new File(catalinaBaseDir, "conf") : null;
	
	// rps.xml configuration file
	File rpsConfFile = (confDir != null)? new File(confDir, "rps.xml") : null;

	// rpsLicense.xml file
	File rpsLicenseFile = (confDir != null)? new File(confDir, "rpsLicense.xml") : null;
	
	// lfsConfig.xml file
	File lfsConfigFile = (confDir != null)? new File(confDir, "lfsConfig.xml") : null;
	
	// main rpsRecv.xml file
	File rpsRecvFile = (confDir != null)? new File(confDir, "rpsRecv.xml") : null;
	
	// temp rpsRecv.xml.tmp file
	File rpsRecvTmpFile = (confDir != null)? new File(confDir, "rpsRecv.xml.tmp") : null;
	
	// server.xml configuration file
	File serverXmlFile = (catalinaBaseDir != null) ? new File(new File(catalinaBaseDir, "conf"), "server.xml") : null;
	
	// old.dat file
	File oldDataFile = (confDir != null) ? new File(confDir, "old.dat") : null;
	
	// support.dat file
	File supportDataFile = (confDir != null) ? new File(confDir, "support.dat") : null;
	
	// usage.xml file
	File usageFile = (confDir != null) ? new File(confDir, "usage.xml") : null;
	
	// rps-system directory
	String rpsSystemDir = (confDir != null && confDir.getAbsoluteFile().getParentFile() != null) ? confDir.getAbsoluteFile().getParentFile().getAbsolutePath() + File.separator + "rps-system" : null;

	/**
	 * This is a sibling of the conf directory, like rps-system. With conf at /opt/x/conf it
	 * becomes /opt/x/rcvshome.
	 */
	String rcvsHomeDir =  (confDir != null && confDir.getAbsoluteFile().getParentFile() != null) ? confDir.getAbsoluteFile().getParentFile().getAbsolutePath() + File.separator + "rcvshome" : null;

	/**
	 * Unlike rcvshome, this lives inside the conf directory.
	 */
	String keystoreDir =  (confDir != null) ? confDir.getPath() + File.separator + "keystore" : null;
	
	// relative path of replication server log path
	String replicationLogPath = "log" + File.separator + "ReplicationLog";

	// relative path of traffic log path
	String trafficLogPath = "log" + File.separator + "TrafficLog";
	
	// system line separator
	String lineSeparator=System.getProperty("line.separator");

}

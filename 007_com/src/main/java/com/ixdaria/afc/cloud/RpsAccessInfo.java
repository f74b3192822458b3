/*
 * Holds connection settings plus a site name, a list of paths and an include-subfolders flag.
 * Unlike the sibling classes, it lets the top directory, paths and flag change after construction.
 * Each shorter constructor fills one more default (a null key, then a null proxy, then an empty
 * certificate list) before reaching the full one.
 */
package com.ixdaria.afc.cloud;

import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

public class RpsAccessInfo extends CloudAccessInfo {
	private String sSiteName;
	private List<String> paths;
	/**
	 * Set only through setIncludeSubFolders, so it is false until that is called.
	 */
	private boolean blnIsIncludeSubFolder;
		
	public RpsAccessInfo(String sHost, int iPort, String sUsername, String sPassword, boolean blnSecure, String sTopDir, String sSiteName, List<String> paths) {
		this(sHost, iPort, sUsername, sPassword, blnSecure, sTopDir, sSiteName, null, paths);
	}

	public RpsAccessInfo(String sHost, int iPort, String sUsername, String sPassword, boolean blnSecure, String sTopDir, String sSiteName, String sEncryptKey, List<String> paths) {
		this(sHost, iPort, sUsername, sPassword, blnSecure, sTopDir, sSiteName, sEncryptKey, null, paths);
	}
	
	public RpsAccessInfo(String sHost, int iPort, String sUsername, String sPassword, boolean blnSecure, String sTopDir, String sSiteName, String sEncryptKey, ProxyInfo proxyInfo, List<String> paths) {
		this(sHost, iPort, sUsername, sPassword, blnSecure, sTopDir, sSiteName, sEncryptKey, proxyInfo, new LinkedList<X509Certificate>(), paths);
	}
	
	public RpsAccessInfo(String sHost, int iPort, String sUsername, String sPassword, boolean blnSecure, String sTopDir, String sSiteName, String sEncryptKey, ProxyInfo proxyInfo, List<X509Certificate> certs, List<String> paths) {
		super(sHost, iPort, sUsername, sPassword, blnSecure, sTopDir, sEncryptKey, proxyInfo, certs);
		this.sSiteName = sSiteName;
		// The list is kept as passed, so later changes the caller makes to it show through
		// getPaths.
		this.paths = paths;
	}

	@Override
	public String getCloudName() {
		return IConstant$Cloud.RPS.name();
	}

	/**
	 * This storage kind has no location, so the method returns null.
	 */
	@Override
	public String getLocation() {
		return null;
	}
	
	public String getSiteName() {
		return sSiteName;
	}
	
	public List<String> getPaths(){
		return this.paths;
	}
	
	/**
	 * Overwrites the topDir field inherited from CloudAccessInfo, which is the value getTopDir
	 * returns.
	 */
	public void setTopDir(String topDir)
	{
		this.topDir = topDir;
	}
	
	public void setIncludeSubFolders(boolean isIncludeSubFolders)
	{
		this.blnIsIncludeSubFolder = isIncludeSubFolders;
	}

	public void setPaths(List<String> paths)
	{
		this.paths = paths;
	}
	
	public boolean isIncludeSubFolders()
	{
		return this.blnIsIncludeSubFolder;
	}
}

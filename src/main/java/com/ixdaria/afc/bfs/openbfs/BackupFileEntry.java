/*
 * Holds a backup file's full path and name as plain mutable fields; getSafeFullPath URL-encodes
 * the full path again on each call rather than storing an encoded copy.
 */
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.codec.UrlEncoder;

public class BackupFileEntry
{
	private String fullPath, name;
	
	public BackupFileEntry( String pFullPath, String pName)
	{
		this.fullPath = pFullPath;
		this.name = pName;
	}
	
	public String getSafeFullPath(){ return UrlEncoder.encode(this.fullPath);}
	
	public String getFullPath(){ return this.fullPath;}
	public void setFullPath(String pFullPath){ this.fullPath = pFullPath;}
	
	public String getName(){return this.name;}
	public void setName(String pName){this.name = pName;}
}

/*
 * CbfsException for a directory already present in the index; the two-argument constructor also
 * stores the related BackupFile.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

public class DirectoryExistsException extends CbfsException {
	private BackupFile bf;
	
	public DirectoryExistsException() {
		this("Directory already exists in index");
	}
	
	public DirectoryExistsException(String msg, BackupFile bf) {
		this(msg);
		this.bf = bf;
	}
	
	public DirectoryExistsException(String msg) {
		super(msg);
	}
}

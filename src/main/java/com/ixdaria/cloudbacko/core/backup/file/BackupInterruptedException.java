/*
 * An InterruptedException that also holds the CloudBackupRunner it relates to, in a
 * package-visible final field.
 */
package com.ixdaria.cloudbacko.core.backup.file;

public class BackupInterruptedException extends InterruptedException
{
	
	final CloudBackupRunner runner;
	
	public BackupInterruptedException(CloudBackupRunner pRunner, String pErrMsg) 
	{
		super(pErrMsg);
		runner = pRunner;
	}	
}

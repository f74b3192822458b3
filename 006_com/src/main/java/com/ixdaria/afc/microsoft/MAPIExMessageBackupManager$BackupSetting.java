/*
 * Abstract per-manager policy that decides, for a given path, whether it is related and whether
 * its schedule runs; getDefault supplies an implementation that answers true for every path.
 */
package com.ixdaria.afc.microsoft;

public abstract class MAPIExMessageBackupManager$BackupSetting
{
	protected MAPIExMessageBackupManager manager;
	public MAPIExMessageBackupManager$BackupSetting(MAPIExMessageBackupManager mgr)
	{
	  this.manager = mgr;
	}
	
  public abstract boolean isRelated(String folderPath);
  public abstract boolean isRunSchedule(String folderPath);
  
  public static MAPIExMessageBackupManager$BackupSetting getDefault(MAPIExMessageBackupManager mgr)
  {
  	return new MAPIExMessageBackupManager$BackupSetting$1(mgr);
	}
}

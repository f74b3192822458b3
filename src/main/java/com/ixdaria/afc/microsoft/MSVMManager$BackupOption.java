/*
 * Extends the base backup option with VM-specific callbacks: checks on whether a VM component is
 * selected, and sinks that receive backup paths, VHD set link and file paths, and skipped VMs. A
 * backup run receives an instance of this type as its option. It is passed to the native
 * shadow-copy and file-listing calls, and MSVMManager.getFileList also calls addVHDSetLinkPath on
 * it directly. getDefault supplies an instance that selects nothing and records nothing.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.IVSSBasic$BackupOption;

public abstract class MSVMManager$BackupOption
	extends IVSSBasic$BackupOption
{

	@Override
	public abstract boolean isInterrupted();

	public abstract boolean isComponentSelected( String sGUID, String sVMName );

	public abstract void addBackupPath( String sViewPath, String sDisplayName, String sGUID );

	/**
	 * MSVMManager.getFileList calls this once per matching VHD set. It passes the link's selection
	 * path, the component name, the set file's last-modified time, the link node's type, the set
	 * file's selection path as sRes, and the link's display name.
	 */
	public abstract void addVHDSetLinkPath( String sPath, String sComponentName, long lLastModified, String sDataSourceType, String sRes, String sDisplayName );

	public abstract void addVHDSetFilePath( String sPath, String sDisplayName, String sComponentName );

	public abstract void skipBackupVM( String sViewPath, String sDisplayName, String sGUID, boolean isSkip, int type );

	/**
	 * Returns a fresh do-nothing instance on each call. Every boolean query answers false, every
	 * string query answers "", getBackupType answers 0, and every add or skip call is ignored, so
	 * a run using it selects no component.
	 */
	public static MSVMManager$BackupOption getDefault()
	{
		return new MSVMManager$BackupOption()
		{
			@Override
			public boolean isInterrupted()
			{
				return false;
			}

			@Override
			public boolean isComponentSelected( String sGUID, String sVMName )
			{
				return false;
			}

			@Override
			public boolean isComponentSkipped( String sComponentName )
			{
				return false;
			}

			@Override
			public void addBackupPath( String sViewPath, String sDisplayName, String sGUID )
			{
			}

			@Override
			public void addVHDSetLinkPath( String sPath, String sComponentName, long lLastModified, String sDataSourceType, String sRes, String sDisplayName )
			{
			}

			@Override
			public void addVHDSetFilePath( String sPath, String sDisplayName, String sComponentName )
			{
			}

			@Override
			public void skipBackupVM( String sViewPath, String sDisplayName, String sGUID, boolean isSkip, int type )
			{
			}

			@Override
			public void addBackupPath( String sPath, String sDisplayName, String sComponentName, String sVMID, String sVMName, boolean fullPathExixst )
			{
			}

			@Override
			public int getBackupType()
			{
				return 0;
			}

			@Override
			public boolean isComponentSelected( String sComponentName )
			{
				return false;
			}

			@Override
			public boolean isReferenceBackupTimeMatch( String sName )
			{
				return false;
			}

			@Override
			public boolean isLogSequenceMatch( String sName, String sLogSequence )
			{
				return false;
			}

			@Override
			public boolean isDatabaseFileExist( String sPath )
			{
				return false;
			}

			@Override
			public String getBackupFilePath( String sName, String sPath )
			{
				return "";
			}

			@Override
			public String getLastBackupStamp( String sName )
			{
				return "";
			}

			@Override
			public String getWorkingDir( String sName )
			{
				return "";
			}

			@Override
			public void skipBackupDatabase( String sName, String sReason )
			{
			}
		};
	}
}

/*
 * Defines the callbacks a Hyper-V backup run consults, extending the base VSS backup option with
 * interruption checks, per-component selection, collection of backup paths and notice of skipped
 * virtual machines. MSVMManager passes an instance of this type to its native startShadowCopy and
 * getFileList calls, so these methods are the hooks that native code can call back into.
 * getDefault supplies a do-nothing instance for callers with no real option.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.IVSSBasic$BackupOption;

public abstract class MSVMManager$BackupOption extends IVSSBasic$BackupOption
{
    @Override
    public abstract boolean isInterrupted();
    /**
     * Takes a protocol string and a component ID and decides whether that component is part of the
     * backup; the default instance answers false, so nothing counts as selected.
     */
    public abstract boolean isComponentSelected(String protical, String componentId); 
    public abstract void addBackupPath(String protical, String componentId, String componentPath);
    public abstract void skipBackupVM(String protical, String componentId, String componentPath, boolean isCluster, int currentVMCount);
    
    public static MSVMManager$BackupOption getDefault() 
    { 
        // Every method below returns a neutral value (type 0, empty strings, false), and the void
        // callbacks ignore their arguments, so any path reported through this instance is dropped.
        return new MSVMManager$BackupOption()
        {
            @Override
            public int getBackupType()
            {
                return 0;
            }

            @Override
            public String getWorkingDir(String protocal)
            {
                return "";
            }

            @Override
            public String getLastBackupStamp(String userName)
            {
                return "";
            }

            @Override
            public boolean isInterrupted()
            {
                return false;
            }

            @Override
            public boolean isComponentSelected(String componentId, String componentType)
            {
                return false;
            }

    		@Override
    		public boolean isComponentSelected(String sPlugOption) 
    		{
    			return false;
    		}     	            

            @Override
            public void addBackupPath(String protical, String componentId, String componentPath)
            {
            }

            @Override
            public void addBackupPath(String componentId, String componentType, String dirPath, String fromSubPathOfParentView, String vmType, boolean isLoadClusterShareDisks)
            {
            }

    		@Override
    		public String getBackupFilePath(String sTime, String sVMName)
    		{
    			return "";
    		}
    		
            @Override
            public void skipBackupVM(String protical, String componentId, String componentPath, boolean isCluster, int currentVMCount)
            {
            }

    		@Override
    		public void skipBackupDatabase(String sName, String sProtocal) 
    		{ 
    		}
        };
    }
}

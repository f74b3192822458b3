/*
 * Tracks Hyper-V virtual machines whose cluster shared volumes are busy, and holds their backup
 * back until those volumes free up. onVolumeStatus records, per VM key, the volume GUIDs reported
 * in a non-skip state, and it also stores the last status it saw. waitForPendingVms then calls
 * collectReadyVms until the pending map is empty. collectReadyVms either releases every pending VM
 * after one minute or polls each volume with a growing sleep. It gives up after three hours or on
 * cancel.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.microsoft.HypervTools;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HyperVBackupManager extends BackupContext
{
    //To keep pending Virtual Machines to be backup
    private HashMap<String, ArrayList<String>> pendingVms = new HashMap<String, ArrayList<String>>();
    /**
     * Last status passed to onVolumeStatus in cluster mode; it picks the collectReadyVms branch
     * and is reset to 0 after each wait.
     */
    private int lastStatus = 0;

	public HyperVBackupManager(BackupSet backupSet) throws MSVMExpt
	{
		super(backupSet);
		hypervTools = new HypervTools.Windows2008();
	}

	public HyperVBackupManager(CloudRestoreSet restoreSet, RestoreContext restoreJobHandler) throws MSVMExpt
	{
		super(restoreSet, restoreJobHandler);
		hypervTools = new HypervTools.Windows2008();
	}

	@Override
	protected boolean isHyperVServer(String v)
	{
		return "Microsoft Hyper-V Server".equals(v);
	}

	@Override
	public synchronized void setSelectedSources(ArrayList<SelectedSource> allVms)
	{
		pendingVms.clear();
		super.setSelectedSources(allVms);
	}

	@Override
	public void waitForPendingVms(long timeStamp) throws IOException
	{
		ArrayList<String> readyVmNames = new ArrayList<String>();
		// Each round either removes the ready VMs or clears the whole map, so only the last
		// round's result survives the loop.
		while(!pendingVms.isEmpty())
		{	
			eventSource.fireInfoEvent(ObcRes.resources.getMessage("MSVM_RETRY"));

			readyVmNames = collectReadyVms(5000, timeStamp);
		}		
		
		lastStatus = 0;
		// An empty last round comes from the timeout or cancel path, which clears the map without
		// releasing any VM.
		if(readyVmNames.isEmpty())
		{
			throw new IOException("Retry time out");
		}
	}

	private ArrayList<String> collectReadyVms(long waitTime, long timeStamp)
	{
	    ArrayList<String> readyVmNames = new ArrayList<String>();
	    // give up after 3 hours
	    if(cancelled || pendingVms.isEmpty()
	    		|| System.currentTimeMillis() > (timeStamp + 10800000L))
	    {
	    	// Clearing the map is what ends the loop in waitForPendingVms; the empty result
	    	// returned here makes it throw.
	    	pendingVms.clear();
	    	return readyVmNames;
	    }
	    
	    // Status 0 treats every pending VM as ready after one sleep, without checking volumes, and
	    // removes them from pending.
	    if(lastStatus == 0)
	    {
	        for(Iterator iter = pendingVms.entrySet().iterator(); iter.hasNext();)
	        {	            
	            Map.Entry item = (Map.Entry) iter.next();
	            String vmName = (String) item.getKey();
	            if(MSHyperVMgr.DEBUG)
	            {
	                System.out.println("Pending Virtual Machine " + vmName);
	            }
	            readyVmNames.add(vmName);
	            iter.remove();
	        }
	        
	        //sleep 1-min to retry
            task.sleep(60000);	        
	    }
	    else
	    {
	        for(Iterator iter = pendingVms.entrySet().iterator(); iter.hasNext();)
	        {	            
	            Map.Entry item = (Map.Entry) iter.next();
	            String vmName = (String) item.getKey();
	            if(MSHyperVMgr.DEBUG)
	            {
	                System.out.println("Pending Virtual Machine " + vmName);
	            }
	            ArrayList<String> disks = (ArrayList<String>) item.getValue();
	            boolean pendingItem = false;
	            String disk = null;
	            for(Iterator subiter = disks.iterator(); !cancelled && subiter.hasNext();)
	            {
	                disk = (String) subiter.next();
	                int status = hyperVMgr.getClusterSharedVolumeStatus(disk);
	                if(MSHyperVMgr.DEBUG)
	                {
	                    System.out.println("ClusterSharedVolume \"" + disk + "\" Status =" + status);
	                }                
	                // Status 1, which onVolumeStatus reports as a shared volume in use, or 4 keeps
	                // the VM pending; one such volume is enough, and any other status counts as
	                // free.
	                if(status == 1 || status == 4)
	                {
	                    pendingItem = true;
	                    break;
	                }
	            }
	
	            if(!pendingItem)
	            {
	                if(MSHyperVMgr.DEBUG)
	                {
	                    System.out.println("Virtual Machine \"" + vmName + "\" ready for backup");
	                }  
	                readyVmNames.add(vmName);
	            }
	        }
	        
	        //If no available VM, sleep for Waiting
	        if(readyVmNames.isEmpty())
	        {
	    		if(MSHyperVMgr.DEBUG)
	    		{
	    			System.out.println("Wait for Volumes ready in " + waitTime/1000 + " Sec");
	    		}
	    		
	    		// Sleep, then retry with the wait doubled and capped at one minute: 5000, 10000,
	    		// 20000, 40000, then 60000 ms on each later round.
	    		task.sleep(waitTime);
	    		return collectReadyVms(waitTime*2 > 60000 ? 60000 : waitTime*2, timeStamp);
	        }
	
	        //Remove Virtual Machine from Pending List if it is available
	        for(Iterator iter = readyVmNames.iterator(); iter.hasNext();)
	        {	            
	            String vmName = (String) iter.next();
	            if(MSHyperVMgr.DEBUG)
	            {
	                System.out.println("Remove \"" + vmName + "\" from pending");
	            }                
	            // Removal happens after the map iteration has finished, since removing by key
	            // while walking entrySet would break that iterator.
	            pendingVms.remove(vmName);
	        }
	    }
	    return readyVmNames;
	}

	@Override
	public void onVolumeStatus(String physicalPath, String hostname, String volumeGUID, boolean isOK, int status)
	{
		// Keeps the text after the last backslash, e.g. "CLUSTER\NODE1" gives "NODE1"; with no
		// backslash the whole name is kept.
		String displayName = hostname.substring(hostname.lastIndexOf("\\") + 1);
		if(isClusterEnabled())
		{
			// Stored before isOK is checked, so a failed lookup also decides the next
			// collectReadyVms branch.
			lastStatus = status;
			String key = getVmKey(physicalPath, true);
			if (isOK)
			{
				// Status 4 means the VM is skipped: it is reported and taken out of the pending
				// map.
				if(4 == status)
	            {
	                eventSource.fireInfoEvent(ObcRes.resources.getMessage("SKIP_BACKUP_VM", displayName));
	                if(pendingVms.containsKey(key))
	                {
	                	pendingVms.remove(key);
	                }	                
	            }
	            else
	            {    
	            	if (1 == status)
	                {
	            		String warningMsg = ObcRes.resources.getMessage("MSVM_CSV_IN_USE", volumeGUID, displayName);
	            		eventSource.fireInfoEvent(warningMsg);
	                }

	                // Any OK status other than 4, not only 1, adds the volume to the VM's pending
	                // list; a GUID already listed is not added again.
	                ArrayList<String> diskList = null;
	                if(pendingVms.containsKey(key))
	                {
	                	diskList = (ArrayList<String>) pendingVms.get(key);
	                	if(!diskList.contains(volumeGUID))
	                	{
	                		diskList.add(volumeGUID);
	                	}
	                }
	                else
	                {
	                	diskList = new ArrayList<String>();
	                	diskList.add(volumeGUID);
	                }
	                pendingVms.put(key, diskList);
	            }
			}
			else
			{
				//Error happen when getting Volume GUID from Shared Disks
				String skipReason = ObcRes.resources.getMessage("SKIP_BACKUP_VM", displayName) + " " 
							+ ObcRes.resources.getMessage("REASON") + " = \"" 
							+ ObcRes.resources.getMessage("GET_VOL_GUID_FAILED", volumeGUID) +  "\"";
				LogEvent eventLog = new LogEvent();
				eventLog.message = skipReason;
				eventLog.detail = "";
				eventLog.code = -1;
				// A failed volume lookup is reported with its skip reason, and the VM is not added
				// to pending.
				eventSource.fireInfoEvent(skipReason);
			}
		}
        else
        {
        	eventSource.fireInfoEvent(ObcRes.resources.getMessage("SKIP_BACKUP_VM", displayName));
        }
	}
}

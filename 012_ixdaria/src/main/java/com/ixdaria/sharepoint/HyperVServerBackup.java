package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.HyperVTrace;
import com.ixdaria.afc.microsoft.Win2008HyperVManager;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *  Backup manager for Microsoft Hyper-V Server.
 */
public class HyperVServerBackup extends HyperVBackupManager {
	
	/** Pending virtual machines mapped to the cluster shared volumes they use */
	private HashMap pendingVms = new HashMap();
	/**
	 * waitForVolumes treats 0 as the first pass. On that pass every pending VM is reported ready
	 * without a status check.
	 */
	private int retryCount = 0;
	
	/**
	 * C-tor
	 * 
	 * @param bs backup set instance the manager associated with
	 * @throws VSSDatabaseException 
	 */
	public HyperVServerBackup(BackupSet bs) throws VSSDatabaseException {
		super(bs);
		hyperVService = new Win2008HyperVManager();
	}


	/**
	 * Check if the product name is supported
	 */
	@Override
	protected boolean matchesProductName(String productName) {
		return "Microsoft Hyper-V Server".equals(productName);
	}
	
	/**
	 * Clears the pending virtual machines before starting
	 */
	@Override
	public synchronized void startBackup(ArrayList vssdb) {
		// Clearing the map before the base start makes sure no VM left over from an earlier run is
		// retried.
		pendingVms.clear();
		super.startBackup(vssdb);
	}
	
	/**
	 * Waits until the pending virtual machines are ready or the time limit has passed.
	 * 
	 * @param maxWaitTime start time of the wait in milliseconds
	 * @throws IOException if no virtual machine became ready
	 */
	@Override
	public void waitForRetry(long maxWaitTime) throws IOException{
		
		ArrayList readyVms = new ArrayList();
		// Loops until waitForVolumes empties pendingVms, which happens when VMs are ready, on
		// cancel, or on timeout. Only the result of the last pass is checked.
		while (! pendingVms.isEmpty()) {
			vssDatabase.info(Messages.instance.getMessage("MSVM_RETRY"));
			readyVms = waitForVolumes(5000, maxWaitTime);
			retryCount++;
		}
		// This resets the counter that the loop increments, so the next wait starts with the
		// first-pass branch in waitForVolumes again.
		retryCount = 0;
		
		if (readyVms.isEmpty())
			throw new IOException("Retry time out");
	}
	
	/**
	 * <p>
	 * Wait for the volumes of the pending virtual machines to become ready.
	 * </p>
	 * 
	 * @param waitTime time to wait before checking the volumes again
	 * @param maxWaitTime start time of the wait in milliseconds
	 * @return readyVms Ready Virtual Machines
	 */
	private ArrayList waitForVolumes(long waitTime, long maxWaitTime) {
		// Recursive. The wait doubles each time and is capped at one minute, so 5s gives 10s, 20s,
		// 40s, then 60s. Recursion stops on cancel or once three hours past maxWaitTime have gone
		// by.
		ArrayList readyVms = new ArrayList();
		
		if (cancelled || pendingVms.isEmpty() || System.currentTimeMillis() > (maxWaitTime + 10800000)) { // 3 Hr = 10800000 MS
			// Clear All Pending Vm to End the Repeat Cycle
			pendingVms.clear();
			return readyVms;
		}
		if (retryCount == 0) {
			for (Iterator i = pendingVms.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				String clusterSharedVolume = (String)entry.getKey();

				if (HyperVTrace.debug) {
					System.out.println("Pending Virtual Machine " + clusterSharedVolume);
				}

				// Keys are added here without being removed from pendingVms. The return value
				// still shows them as ready.
				readyVms.add(clusterSharedVolume); // add to ready list for next backup attempt
			}
			idle.sleep(60000);
		}
		else {
			for (Iterator i = pendingVms.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				String cluster = (String)entry.getKey();

				if (HyperVTrace.debug) {
					System.out.println("Pending Virtual Machine " + cluster);
				}
				
				boolean isPending = false;
				for (String volume: (ArrayList<String>)entry.getValue()) {
					if (cancelled) {
						break;
					} 
					else {
						// Each volume of a VM is checked. The VM stays pending if any one of its
						// volumes reports status 1 or 4.
						int shareVolumeStatus = hyperVHost.getSharedVolumeStatus(volume);
						if (HyperVTrace.debug) {
							System.out.println("ClusterSharedVolume \"" + volume + "\" Status =" + shareVolumeStatus);
						}
						
						// volume states 1 and 4 are not ready for backup
						if(shareVolumeStatus == 1 || 
								shareVolumeStatus == 4) {
							isPending = true;
							break;
						}
					}
				}
				if (! isPending) {

					if (HyperVTrace.debug) {
						System.out.println("Virtual Machine \"" + cluster + "\" ready for backup");
					}

					readyVms.add(cluster); // add to ready list for next backup attempt
				}
			}
			if (readyVms.isEmpty()) {
				if (HyperVTrace.debug) {
					System.out.println("Wait for Volumes ready in " + waitTime/1000 + " Sec");
				}
				idle.sleep(waitTime);
				return waitForVolumes((waitTime*2 > 60000? 60000: waitTime*2), maxWaitTime);	// double the wait time up to one minute interval
			} 
			else  {
				for (String volume: (ArrayList<String>)readyVms) {
					if (HyperVTrace.debug) {
						System.out.println("Remove \"" + volume + "\" from pending");
					}
					// The ready list holds VM keys, so each removal here takes a whole VM out of
					// the pending map.
					pendingVms.remove(volume);
				}
			}
		}
		return readyVms;
	}
}

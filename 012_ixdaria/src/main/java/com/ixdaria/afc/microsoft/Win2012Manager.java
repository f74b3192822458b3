/*
 * Lists Hyper-V VMs and their disk files through the vmStore created by the base constructor
 * instead of the base listVMDisk. Its loadDLL does nothing, so the base constructor, which
 * dispatches to it, does not load the native library; ensureLoaded loads it on demand through the
 * base loadDLL.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class Win2012Manager extends MSHyperVManager
{
   public Win2012Manager(String aVersion, String aTimeout)
      throws ExchangeException
   {
      super(aVersion, aTimeout);
   }
	
   /**
    * Also called from the base constructor, which is why construction never loads the native
    * library for this class.
    */
   @Override
   public synchronized void loadDLL()
   {
	   return;
   }

   @Override
   protected void listVMDisksOnHost(String aZoneNodePath, String aVMHostname, String aHostname, VSSDatabaseEvent vssEvent, boolean aForce)
           throws IOException, InterruptedException
   {
	   this.listVMDisks(aZoneNodePath, aVMHostname, aHostname, vssEvent, aForce);
   }
	
   /**
    * For each VM on aHostname, lists its disk files and records them on the VM, then adds the VM
    * to the cached tree with addVMNode.
    */
   private void listVMDisks(String aZoneNodePath, String aVMHostname, String aHostname, VSSDatabaseEvent vssEvent, boolean aForce)
	   throws IOException, InterruptedException
   {		
       // list the VMs on the host and add the disk files of each
       ArrayList vms  = vmStore.listVms(aZoneNodePath, aHostname);
       Iterator it = vms.iterator();
       while(it.hasNext())
       {
           VssComponent vm = (VssComponent)it.next();
           // aVMHostname holds the VM ID filter; null lists every VM, otherwise only the VM whose
           // ID equals it.
           if(aVMHostname != null && !aVMHostname.equals(vm.getVmId()))
               continue;
           
           try {
	           ArrayList disks = vmStore.listDisks(aHostname, vm.getVmId());
	           Iterator it2 = disks.iterator();
	           while(it2.hasNext())
	           {
	              String file = (String)it2.next();
	              File child = FileUtil.toFile(file, false);
	    
	              // Size, time and file flag are read from the local file system for the path that
	              // listDisks returned.
	              vm.addFile(aHostname, child.getAbsolutePath(), child.lastModified(), child.length(), child.isFile());
	           }
           }
           catch(Exception e)
           {
        	    // A failed disk listing is stored on the VM through setOrigin; files added before
        	    // the failure stay on it.
        	    String message = "[Win2012.listDisks] Failed to list disk for VM" + vm.getName() + "\", Reason = " + e.getMessage();
        	    vm.setOrigin(message);
        	    if (this.debug)
        			e.printStackTrace();
           }
           
           // The VM is added even when its disk listing failed, so it still shows up in the
           // listing.
           this.addVMNode(vm);
       }
   }
   
   /**
    * Runs the base loadDLL, which loads the 64-bit native library once or throws on a JVM that is
    * not 64-bit.
    */
   @Override
   public void ensureLoaded()
		throws ExchangeMessageException, NativeLibraryException
   {
       super.loadDLL();
   }
}

// Joined for this build: the flattened 003 sharepoint.LocalVm under the v10 name its callers use (members renamed to the v10 callers' names, as lined up against 007 FusionHost = 003 VmFusionHost2).
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.VmSupportResult;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * A VM whose configuration file is read through VMHost. Its identity comes from uuid.bios and
 * displayName.
 */
public class RegisteredVmEntry extends ConfigEntry
{
  public RegisteredVmEntry(String sPath, VMHost storage)
  {
    super(sPath, storage);

    clearEntries();
    resetFileRefs();
  }

  @Override
  protected String getLogPrefix() { return "GuestVMLocal"; }

  @Override
  protected void resetFileRefs()
  {
    super.resetFileRefs();
    
    // Drops the last three characters of the path: "a/test.vmx" gives "a/test.", then
    // "a/test.vmxf", "a/test.vmsd", "a/test.nvram". A path shorter than three characters throws.
    String path0 = this.path.substring(0,this.path.length()-3);
    
    // Each companion file is checked separately, so a failure skips only that file.
    try
    {
      // add *.vmxf file if it exists
      String path = path0 + "vmxf";   
      if(storage.exists(newFileRef(path))) fileRefs.add(new DiskEntry(path));
    }
    catch(Exception e) { /* ignore */ }
    
    try
    {
      // add *.vmsd file if it exists
      String path = path0 + "vmsd";
      if(storage.exists(newFileRef(path))) fileRefs.add(new DiskEntry(path));
    }
    catch(Exception e) { /* ignore */ }

    try
    {
      // add NVRAM file to the file list                
      String path = path0 + "nvram";
      if(storage.exists(newFileRef(path))) fileRefs.add(new DiskEntry(path));
    }
    catch(Exception e) { /* ignore */ }
  }
  
  /**
   * Loads the VM guest configuration file
   * throws VMHostException
   */
  @Override
  public synchronized void loadParameters()
  {
    try
    {
      if( isLogEnabled() )
      {
        String method = "loadParameters";
        logAction(method,"");
      }
      
      // load vmx config file
      Map settings = null;
      // Converted to the remote form before loading.
      String fileName = this.resolveRemotePath(this.path);
      try
      {
        ConfigFileBase config = ConfigFileBase.loadConfig(storage, newFileRef(fileName), "UTF-8", getLogPrefix()+".loadParameters");
        settings = config!=null ? config.getEntries() : null;
      }
      catch(IOException e)
      {
        String msg = "Failed to read from "+this.path+". Error="+e.getMessage();
        setState(VmSupportResult.InvalidVmConfig.withMessage(msg));
        
        VMHostException ve = new VMHostException("[GuestVMLocal.loadParameters] "+msg);
        ve.initCause(e);
        
        throw ve;
      }

      // check whether data is available
      if( settings==null || settings.isEmpty() )
      {
        String msg = "Failed to read from "+this.path+".";
        setState(VmSupportResult.InvalidVmConfig.withMessage(msg));
        throw new VMHostException("[GuestVMLocal.loadParameters] "+msg);
      }
      
      // process data
      String suuidBIOS = null;
      String sdisplayName = null;
      for(Iterator i=settings.entrySet().iterator(); i.hasNext();)
      {
        Entry entry = (Entry)i.next();
        String key = (String)entry.getKey();  
        String value = ((ConfigEntry2)entry.getValue()).getValue();
    
        // Keys match ignoring case. If a key repeats with different case, the last one wins.
        if("uuid.bios".equalsIgnoreCase(key))
        {
          suuidBIOS = value;
        }
        else if("displayName".equalsIgnoreCase(key))
        {
          sdisplayName = value;
        }
      }
      // Stored before the UUID and name checks, so it is set even when loading fails below.
      this.displayName = sdisplayName;
      
      // translate uuid.bios
      if(suuidBIOS != null && !"".equals(suuidBIOS))
      {
        // Expects 16 two-character groups separated by spaces, with "-" after the 8th, e.g. "56 4d
        // 12 34 56 78 9a bc-de f0 12 34 56 78 9a bc".
        if(!suuidBIOS.matches("\\w{2}( \\w{2}){7}-\\w{2}( \\w{2}){7}"))
        {
          String msg = "Invalid value ("+suuidBIOS+") of uuid.bios in "+this.path;
          setState(VmSupportResult.InvalidVmConfig.withMessage(msg));
          
          throw new VMHostException("[GuestVMLocal.loadParameters] "+msg);
        }
        
        StringBuffer suuid = new StringBuffer(suuidBIOS);
        // Indices 11, 17 and 29 are the spaces after the 4th, 6th and 10th groups. The example
        // becomes "564d1234-5678-9abc-def0-123456789abc", the 8-4-4-4-12 form.
        suuid.setCharAt(11,'-');
        suuid.setCharAt(17,'-');
        suuid.setCharAt(29,'-');
        
        // remove spaces between byte pairs
        this.uuid = StringUtil.replace(suuid.toString(), " ", "");
      }
      else
      {
        String msg = "Failed to read uuid.bios in "+this.path;
        setState(VmSupportResult.InvalidVmConfig.withMessage(msg));
        
        throw new VMHostException("[GuestVMLocal.loadParameters] "+msg);
      }
      
      if(sdisplayName == null || "".equals(sdisplayName))
      {
        String msg = "Failed to read displayName in "+this.path;
        setState(VmSupportResult.InvalidVmConfig.withMessage(msg));
        
        throw new VMHostException("[GuestVMLocal.loadParameters] "+msg);
      }
    }
    catch(Throwable t)
    {
      // Every failure, checked or not, propagates unchanged. Validation failures set the state
      // before throwing.
      throw sneakyThrow(t);
    }
  }

  /**
   * Rethrows the passed exception without declaring it
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // T is inferred as RuntimeException at the call site, so checked exceptions pass without a
    // throws clause.
    throw (T) thrown;
  }
}

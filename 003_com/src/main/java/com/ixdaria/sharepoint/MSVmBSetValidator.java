/*
 * Checks that a VM backup directory, recognised by MSVMManager from the validator's prefix,
 * contains components.xml and writers.xml. Each hasNext strikes the last pending entry's name from
 * requiredFiles. onFinished reports whichever of the two is still missing once the source is
 * exhausted. flushMessages writes the collected messages to the log as errors.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.FileUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class MSVmBSetValidator extends BSetValidator
{
   
  /**
   * Filled only for VM paths and empty otherwise. A name stays listed until a matching file is
   * seen.
   */
  protected ArrayList requiredFiles = new ArrayList();

  
  public MSVmBSetValidator(FileBSetValidator validator)
  {
    super(validator);

    if(isVmDir(getDescription()))
    {
      loadRequiredFiles();
      if(DEBUG)
      {
        System.out.println("[MSVmBSetValidator][init] Required files:");
        
        for(Iterator it = requiredFiles.iterator(); it.hasNext();)
        {
          String fileName = (String)it.next();
          System.out.println(fileName);
        }
      }
    }
  }


  @Override
  public boolean hasNext()
  {
    boolean result = super.hasNext();
    
    if(isVmDir(getDescription()))
    {
      // Check the last file of the pending list

      ArrayList backupFileList = getPendingFiles();
      
      if((backupFileList == null) || backupFileList.isEmpty())
        return result;
      
      // Only the last entry of the loaded group is matched. Directories and invalid entries are
      // skipped.
      BackupFile2 backupFile = (BackupFile2)backupFileList.get(backupFileList.size() - 1);
      
      if(backupFile.isDir() || !(backupFile.isValid()))
        return result;
      
      String fileName = FileUtil.getFileName(backupFile.getClientPath());
      checkRequiredFile(fileName);
    }
    
    return result;
  }

  @Override
  public void flushMessages()
  {
    // Unlike the base class, this never raises events: every message goes to log.error, and the
    // list is not cleared.
    for(Iterator it = getReportedMessages().iterator(); it.hasNext();)
    {
      ValidationMessage tm = (ValidationMessage)it.next();
      getLog().error(tm);
    }
  }


  @Override
  protected void onFinished()
  {
    if(!hasLookahead())
      return;
    
    String sDir = getDescription();
    if(isVmDir(sDir))
    {
      // Any name left sets the error flag. Each XML name still listed adds its own message, unless
      // an equal one is already reported.
      if(!requiredFiles.isEmpty())
      {
        this.setErrorFound(true);
        
        for(Iterator it = requiredFiles.iterator(); it.hasNext();)
        {
          String fileName = (String)it.next();
          
          if("components.xml".equals(fileName))
          {
            Object[] args = new Object[]{sDir};
            ValidationMessage tm = new ValidationMessage("NO_COMPONENTS_XML_TPLATE", args);
            if (!getReportedMessages().contains(tm))
              addMessage(tm);
            
            if (DEBUG)
              System.out.println("[MSVmBSetValidator.checkError] validate Path=\"" + sDir + "\" no Component xml found");
          }
          else if("writers.xml".equals(fileName))
          {
            Object[] args = new Object[]{sDir};
            ValidationMessage tm = new ValidationMessage("NO_WRITERS_XML_TPLATE", args);
            if (!getReportedMessages().contains(tm))
              addMessage(tm);
            
            if (DEBUG)
              System.out.println("[MSVmBSetValidator.checkError] validate Path=\"" + sDir + "\" no writer xml found");
          }
        }
      }
    }
  }

  private boolean isVmDir(String sPath)
  {
    return MSVMManager.isVmPath(sPath);
  }
  
  protected void loadRequiredFiles()
  {
   
    // Both names must be seen. The match in checkRequiredFile ignores case, so Writers.XML counts
    // too.
    requiredFiles.add("components.xml");
    requiredFiles.add("writers.xml");
  }

  
  protected void checkRequiredFile(String fileName)
  {
    for(Iterator it = requiredFiles.iterator(); it.hasNext();)
    {
      String reqFileName = (String)it.next();
      // Breaking right after the removal keeps the iterator from moving on over the changed list.
      if(fileName.equalsIgnoreCase(reqFileName))
      {
        if(DEBUG)
          System.out.println("[MSVmBSetValidator][checkRequiredFiles] " + reqFileName + " Found");
        
        requiredFiles.remove(reqFileName);
        break;
      }
    }
  }
}

/*
 * Captures the vCenter host profiles for backup and recreates them on restore. loadCustomFields
 * reads every profile from the host profile manager, sorts the profiles by name and wraps each one
 * in a HostProfileItem held in profiles; serialize and deserialize write and read that array as a
 * count followed by each item. When asked to create objects, configure walks the stored items,
 * matches each one by name against the server's current profiles, and then skips it, overwrites
 * the existing profile, renames the new one after prompting, or creates it. isLinkedTo repeats the
 * same name match to report whether every item is finished. The pending and finished flags on each
 * item are shared by these two methods, so an item is compared with its server copy only while it
 * is not yet pending.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.ExceptionCollector;
import lombok.SneakyThrows;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.RestoreLogger;
import com.ixdaria.afc.vmware.VMHostException;
import com.vmware.vim25.HostProfileSerializedHostProfileSpec;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.HostProfile;
import com.vmware.vim25.mo.HostProfileManager;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Profile;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Class for host profile configuration.
 * 
 */
public class HostProfileConfig extends ManagedEntityConfig
{
  /* the object type */
  private static final IConfigUtils.ClassType classType = IConfigUtils.ClassType.VCenterHostProfiles;
  
  /**
   * Stays null until loadCustomFields succeeds or deserialize reads a positive count; after
   * loading, the items are in name order.
   */
  private HostProfileItem[] profiles = null;
  /**
   * When null, computePath returns the bare name.
   */
  private String parentPath = null;
  
  /**
   * Constructor to retrieve all the contents of the given config.
   */
  protected HostProfileConfig(ServiceContext context, short data, int checksum, int type, String name, 
    byte[] serializedData)
  {
    super(context, data, checksum, type, name, serializedData);
  }
  
  @Override
  protected String getConfigName()
  {
    return "HostProfileConfig";
  }
  
  @Override
  public IConfigUtils.ClassType getStreamHelper()
  {
    return classType;
  }
  
  @Override
  public String getResourceName()
  {
    // The resource name is the string form of the VCenterHostProfiles type constant.
    return Type.VCenterHostProfiles.toString();
  }
 
  @Override
  public String getLookupName()
  {
    return "";
  }
  
  /**
   * Returns null, so getEntity2 and getManagedObject also yield null.
   */
  public ManagedEntity buildQualifiedName() {
    return null;
  }
  
  @Override
  public ManagedEntity getEntity2()
  {
    return buildQualifiedName();
  }
  
  @Override
  public ManagedEntity findEntity()
  {
    // The entity located for this config is always the root folder of the connected service
    // instance.
    return context.getServiceInstance().getRootFolder();
  }
  
  @Override
  public boolean isLinkedTo(ManagedEntity entity)
  {
    // Starts true, so the result is true when there is no manager, no profiles, or only items with
    // an empty export.
    boolean done = true;
    String hostProfileName = null;
    String hostProfileConfig = null;
    HostProfileManager profileManager = context.getServiceInstance().getHostProfileManager();
    if (profileManager != null && profiles != null)
    {
      for (HostProfileItem profile : profiles)
      {
        hostProfileName = profile.getIo();
        hostProfileConfig = profile.exportConfig();
        // Items whose exported config is null or empty are ignored, here and in configure alike.
        if (hostProfileConfig == null || hostProfileConfig.length() == 0)
          continue;
        try
        {
          // The server list is fetched again for each item and scanned for an exact,
          // case-sensitive name match.
          Profile[] tempProfiles = profileManager.getProfile();
          int i = 0;
          while (tempProfiles != null && i < tempProfiles.length)
          {
            if (!tempProfiles[i].getName().equals(hostProfileName))
            {
              i++;
              continue;
            }
            // On the first visit the item is marked pending and compared with a fresh wrapper of
            // the server profile, requiring both isEquivalentTo and an identical exported string;
            // later visits reuse the finished flag.
            boolean profileDone = profile.isFinished();
            if (!profile.isPending())
            {
              profile.setPending(true);
              HostProfileItem temp = new HostProfileItem(context, toHostProfile(tempProfiles[i])); 
              profileDone = profile.isEquivalentTo(temp) && hostProfileConfig.equals(temp.exportConfig());
            }
            if (profileDone)
            {
              profile.setFinished(true); // set Done flag
            }
            // Only the first profile with a matching name is considered.
            break;
          }
          // An item with no matching name on the server stays unfinished, which makes the result
          // false.
          if (profile.isFinished() == false)
            done = false;
          
        } catch (Exception e)
        {
          // Any failure while checking an item counts as not done.
          if (profiles != null && profiles.length > 0)
            done = false;
        }
      }
    }
        
    return done;
  }
    
  /** A host profile has no child entities (as the other leaf configs, CustomAttributesEntity, VCenterLicensing). */
  @Override
  protected ArrayList<ManagedEntityConfig> listChildren(boolean all) { return null; }

  @Override
  protected void buildEntity() {
  }
  @Override
  @SneakyThrows
  protected void configure(ManagedEntity entity, boolean createObject, boolean restoreConfig)
  {
    // Without createObject the method goes straight to reapply.
    if (createObject)
    {
      String msg = "Fail to restore host profile setting";
      // Created on the first failure only, so a run without failures throws nothing at the end.
      ExceptionCollector exceptionCollector = null;
      HostProfileManager profileManager = context.getServiceInstance().getHostProfileManager();
      if (profileManager != null && profiles != null)
      {
        for (HostProfileItem profile : profiles)
        {
          boolean createProfile = true;
          String hostProfileName = profile.getIo();
          String hostProfileConfig = profile.exportConfig();
          // These entities are associated with the profile once it is created.
          ManagedEntity[] profileEntities = profile.getEntities();
          if (hostProfileConfig == null || hostProfileConfig.length() == 0)
            continue;
          
          try {
            // If the refresh fails, the error is recorded and the item is skipped without touching
            // the server.
            profile.refreshChildren();
          } catch (Exception e)
          {
            if (exceptionCollector == null) exceptionCollector = new ExceptionCollector(msg);
            exceptionCollector.add(new VMHostException("Fail to config \"" + hostProfileName + "\"", e)); 
            continue;
          }
          
          try
          {
            Profile[] tempProfiles = profileManager.getProfile();
            int i = 0;
            while (tempProfiles != null && i < tempProfiles.length)
            {
              if (!tempProfiles[i].getName().equals(hostProfileName))
              {
                i++;
                continue;
              }       
              
              // The match uses the same rules as isLinkedTo; an equivalent server profile means
              // nothing is created.
              boolean profileDone = profile.isFinished();
              if (!profile.isPending())
              {
                profile.setPending(true);
                HostProfileItem temp = new HostProfileItem(context, toHostProfile(tempProfiles[i])); 
                profileDone = profile.isEquivalentTo(temp) && hostProfileConfig.equals(temp.exportConfig());
              }
              if (profileDone)
              {
                createProfile = false;
                break;
              }
              
              // As the 010 VCenterHostProfileAttrib: the host's restore logger (getRestoreContext().getLogger(), as
              // BaseConfig.warn reaches it), names as path segments (ConfigContext.toPath = ServiceContext.encodeName, as
              // VCenterScheduledTasks encodes its prompt names), the item path (getDisplayPath = describe) and the
              // restore handler's unique name (getRestoreContext().getNewName).
              RestoreLogger logger = context.getHost().getRestoreLogger();
              String srcPath = ServiceContext.encodeName(hostProfileName);
              String destPath = context.describe(getName2(), hostProfileName);
              
              // The unique name is computed before prompting, because it is used both in the
              // rename prompt and as the new profile's name.
              String newName = context.getRestoreHandler().makeUniqueName(hostProfileName);
              String newPath = ServiceContext.encodeName(newName);
              
              ILoggerObject.YesNoOption yesOption = new ILoggerObject.YesNoOption(ILoggerObject.YesNoOption.Type.Overwrite, new OverwritePrompt(destPath));
              ILoggerObject.YesNoOption noOption = new ILoggerObject.YesNoOption(ILoggerObject.YesNoOption.Type.Rename, new RenamePrompt(destPath, destPath, newPath));
              
              // The overwrite prompt is asked first. On yes, the existing profile is destroyed and
              // then recreated under its original name. If the destroy fails, the error is
              // recorded and creation is suppressed.
              if (logger.prompt(yesOption) && yesOption.isYes())
              {
                try
                {
                  tempProfiles[i].destroyProfile();
                }
                catch (Exception e)
                {
                  if (exceptionCollector == null) exceptionCollector = new ExceptionCollector(msg);
                  exceptionCollector.add(new VMHostException("Fail to delete host profile \"" + hostProfileName + "\"", e)); 
                  createProfile = false;
                }
                break;
              } else if (logger.prompt(noOption) && noOption.isYes())
              {
                // On rename, the existing profile is kept and the new one is created under the
                // unique name.
                hostProfileName = newName;
                break;
              }
              
              // If both prompts are declined, a skip message is logged and nothing is created.
              logger.log(new ILoggerObject.Message(ILoggerObject.Message.Type.SkipRestore, new OverwritePrompt(destPath, srcPath)));
              createProfile = false;
              break;
            }            
          } catch (Exception e)
          {
          }
          
          // Builds a serialized spec from the name and the exported config string, then creates
          // the profile through the manager.
          if (createProfile)
          {
            try {
              // The HostSystem returned here becomes both the validator host and the reference
              // host; if it is null, both steps are skipped.
              HostSystem hostSystem = (HostSystem) profile.computeChecksum();
              HostProfileSerializedHostProfileSpec hps = new HostProfileSerializedHostProfileSpec();
              hps.setName(hostProfileName);
              hps.setProfileConfigString(hostProfileConfig);
              if (hostSystem != null)
                hps.setValidatorHost(hostSystem.getMOR());
              Profile host = profileManager.createProfile(hps);
              if (profileEntities != null)
                host.associateProfile(profileEntities);
              if (hostSystem != null)
                toHostProfile(host).updateReferenceHost(hostSystem);
            } catch (Exception e)
            {
              if (exceptionCollector == null) exceptionCollector = new ExceptionCollector(msg);
              exceptionCollector.add(new VMHostException("Fail to config \"" + hostProfileName + "\"", e)); 
            }
          }          
        }
      }
      
      // All failures collected across items are thrown together only after every item has been
      // tried; SneakyThrows lets the throw escape undeclared.
      if (exceptionCollector != null) throw exceptionCollector;
    }
    // reapply runs only if nothing was thrown above.
    super.reapply(restoreConfig);
  }
  
  @Override
  protected boolean isConfigured()
  {
    return true;
  }
 
  @Override
  @SneakyThrows
  public void loadCustomFields() {
    super.loadCustomFields();
    try {
      // The field is reset first, so a failed listing leaves it null and serialize writes a count
      // of zero.
      profiles = null;
      HostProfileManager profileManager = context.getServiceInstance().getHostProfileManager();
      if (profileManager != null)
      {
        try 
        {
          Profile[] tempProfiles = profileManager.getProfile();
          if (tempProfiles != null)
          {
            ArrayList<HostProfile> alProfiles = new ArrayList<HostProfile>();
            for (Profile profile : tempProfiles)
            {
              alProfiles.add(toHostProfile(profile));
            }
            // Sorting fixes the stored order regardless of the order the server returns.
            sortProfilesByName(alProfiles);
            profiles = new HostProfileItem[alProfiles.size()];
            for (int i = 0; i < alProfiles.size(); i ++)
              profiles[i] = new HostProfileItem(context, alProfiles.get(i));
          }
        } catch (Exception e){
          profiles = null;
        }
      }
      
    } catch (Throwable t) {
      // Any other throwable is wrapped with the config name as a prefix.
      throw new VMHostException("[" + getConfigName() + ".loadDetails] Fail to get host profile config", t);
    }  
  }
  @Override
  public void serialize(DataOutput output) {
    super.serialize(output);
    // A null array is written as a count of zero, the same as an empty array.
    if (profiles == null)
      writeCount(output, 0);
    else
    {
      writeCount(output, profiles.length);
      for (HostProfileItem profile : profiles)
        profile.write(output);
    }
  }
  @Override
  public void deserialize(DataInput input) {
    super.deserialize(input);
    // The count is read as a short; zero or a negative value leaves profiles unchanged.
    short hostProfileNum = readShort(input);
    if (hostProfileNum > 0)
    {
      profiles = new HostProfileItem[hostProfileNum];
      for (int i = 0; i < hostProfileNum; i ++)
      {
        // Each item starts empty and is filled from the stream in the order it was written.
        profiles[i] = new HostProfileItem(context, null);
        profiles[i].read(input);
      }
    }
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj == null) return false;
    if (!(obj instanceof HostProfileConfig))
      return false;
    
    HostProfileConfig config = (HostProfileConfig) obj;
    // Two configs are equal exactly when their checksums match; profile contents are not compared.
    return this.getChecksum() == config.getChecksum();
  }
  
  @Override
  protected String computePath()
  {
    if (parentPath != null)
      return parentPath + "/" + getName2();
    else
      return getName2(); 
  }
  
  private HostProfile toHostProfile(Profile profile)
  {
    // Builds a HostProfile view over the same managed object reference, using the service
    // instance's server connection.
    return new HostProfile(context.getServiceInstance().getServerConnection(), profile.getMOR());
  }
  
  private void sortProfilesByName(ArrayList<HostProfile> alProfiles)
  {
    Collections.sort(alProfiles, new Comparator() {
      public int compare(Object o1, Object o2)
      {
        return compareByName((HostProfile) o1, (HostProfile) o2);
      }
      public int compareByName(HostProfile profile1, HostProfile profile2)
      {
        try
        {
          String name1 = "";
          // A null on either side compares as equal, and so does a failure to read a name, so
          // those entries keep no defined order.
          if (profile1 == null || profile2 == null)
            return 0;          
          return profile1.getName().compareTo(profile2.getName());
        } catch (Exception e) {
          return 0;
        }
      }
    });
  }

    @Override
    public ExtensibleManagedObject getManagedObject() {
        // Same result as getEntity2, which is null.
        return buildQualifiedName();
    }
}

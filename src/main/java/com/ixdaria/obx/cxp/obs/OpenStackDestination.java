/*
 * Adds backup and restore progress to the cloud-package OpenStack destination by keeping one
 * ProgressBean per type among the setting's sub keys. Lookups in getProgressBean match on the
 * bean's type name and create and store a default bean when none is found. Setters remove the bean
 * that lookup returns before adding the given one. The destination key combines top directory,
 * user name and region, and equals, toString and clone extend the superclass versions with the two
 * beans.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Iterator;

public class OpenStackDestination extends com.ixdaria.obx.cxp.cloud.OpenStackDestination implements IDestination
{
   public OpenStackDestination()
   {
      // Defaults: the current time in milliseconds as the id, an empty top directory, an access
      // info of empty strings with 0 and false, no encryption, and fresh BACKUP and RESTORE beans.
      this(Long.toString(System.currentTimeMillis()), "", new OpenStackAccessInfo("", 0, "", "", "", "", false, "", ""), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
   }

   public OpenStackDestination(String id, String destTopDir, OpenStackAccessInfo accessInfo, boolean isEncryptDestination, ProgressBean backupProgressBean, ProgressBean restoreProgressBean, Statistics statistics, String sourceMachineId)
   {
      // The progress setters run only after this call because they read and change the sub keys
      // set up by the superclass.
      super(OpenStackDestination.class.getName(), id, destTopDir, accessInfo, isEncryptDestination, statistics, sourceMachineId);
      setBackupProgress(backupProgressBean);
      setRestoreProgress(restoreProgressBean);
   }

   @Override
   @JsonIgnore
   public ProgressBean getBackupProgress()
   {
      return getProgressBean(ProgressBean$Type.BACKUP);
   }

   @Override
   public void setBackupProgress(ProgressBean progressBean)
   {
      setProgressBean(ProgressBean$Type.BACKUP, progressBean);
   }

   /**
    * Not serialized by Jackson as its own property; it returns the stored RESTORE bean or a
    * default that this call adds.
    */
   @Override
   @JsonIgnore
   public ProgressBean getRestoreProgress()
   {
      return getProgressBean(ProgressBean$Type.RESTORE);
   }

   @Override
   public void setRestoreProgress(ProgressBean progressBean)
   {
      setProgressBean(ProgressBean$Type.RESTORE, progressBean);
   }

   @Override
   public void setProgress(ProgressBean progressBean)
   {
      // Compares by type name; a bean of neither type changes nothing, and a null bean fails with
      // NullPointerException.
      if (ProgressBean$Type.BACKUP.getName().equals(progressBean.getType()))
      {
         setBackupProgress(progressBean);
      }
      else if (ProgressBean$Type.RESTORE.getName().equals(progressBean.getType()))
      {
         setRestoreProgress(progressBean);
      }
   }

   private ProgressBean getProgressBean(ProgressBean$Type type)
   {
      if (type == null)
      {
         throw new InvalidParameterException("[OpenStackDestination.getProgressBean] Error: null ProgressBean$Type");
      }

      ProgressBean progressBean = new ProgressBean(type);
      Collection col;
      try
      {
         col = getSubKeys(ProgressBean.class.getName());
      }
      catch (SettingRuntimeException.ElementNotFoundExpt e)
      {
         // No ProgressBean sub key exists yet, so the default is stored and returned, the same as
         // for an empty collection.
         addSubKey(progressBean);
         return progressBean;
      }

      if (col == null || col.isEmpty())
      {
         addSubKey(progressBean);
         return progressBean;
      }
      else
      {
         Iterator it = col.iterator();

         while (it.hasNext())
         {
            Object o = it.next();
            // Sub keys under the ProgressBean name that are not ProgressBean objects are skipped
            // rather than cast.
            if (!(o instanceof ProgressBean))
            {
               continue;
            }

            ProgressBean pb = (ProgressBean) o;
            if (type.getName().equals(pb.getType()))
            {
               return pb;
            }
         }
      }

      // Reached when sub keys exist but none carries the wanted type name.
      addSubKey(progressBean);
      return progressBean;
   }

   private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean)
   {
      // Since getProgressBean stores a default when nothing matches, the bean removed here is
      // either the old one or that default, so only the new bean is added afterward.
      ProgressBean oldProgressBean = getProgressBean(type);
      if (oldProgressBean != null)
      {
         removeSubKey(oldProgressBean);
      }
      addSubKey(progressBean);
   }

   @Override
   public String getDestinationKey()
   {
      // For top directory backup, user user1 and region east this gives
      // OpenStack#backup#user1#east.
      return IConstant$Cloud.OpenStack.name() + "#" + getTopDir() + "#" + getUserName() + "#" + getRegion();
   }

   @Override
   public void validate() throws SettingException
   {
      String k = getKeyName();
      // Only this class's full name passes, and it is the name the constructors give the
      // superclass.
      if (!k.equals(OpenStackDestination.class.getName()))
         throw new SettingException("Namespace must be " + OpenStackDestination.class.getName());
   }

   @Override
   public boolean equals(Object obj)
   {
      if (!(obj instanceof OpenStackDestination))
         return false;

      if (!super.equals(obj))
         return false;

      OpenStackDestination settingKey = (OpenStackDestination) obj;
      // The getters may each add a default bean to their object during this comparison.
      if (!isEqual(getBackupProgress(), settingKey.getBackupProgress()))
         return false;

      if (!isEqual(getRestoreProgress(), settingKey.getRestoreProgress()))
         return false;

      return true;
   }

   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      sb.append(super.toString());
      sb.append(", Backup Progress= [");
      sb.append(toString(getBackupProgress())).append("]");
      sb.append(", Restore Progress= [");
      sb.append(toString(getRestoreProgress())).append("]");
      return sb.toString();
   }

   public OpenStackDestination clone()
   {
      // Hands clone(key) a fresh instance, so the null branch there is never taken from here.
      return clone(new OpenStackDestination());
   }

   public OpenStackDestination clone(AbstractDestination key)
   {
      if (key == null)
      {
         return clone();
      }
      else if (key instanceof OpenStackDestination)
      {
         OpenStackDestination destClone = (OpenStackDestination) key;
         // The superclass copies this object's state into the passed key, which is then returned
         // itself.
         super.clone(destClone);

         return destClone;
      }
      else
      {
         // Any other AbstractDestination subtype is rejected with IllegalArgumentException.
         throw new IllegalArgumentException("[OpenStackDestination.clone] Incompatible type, OpenStackDestination object is required.");
      }
   }
}

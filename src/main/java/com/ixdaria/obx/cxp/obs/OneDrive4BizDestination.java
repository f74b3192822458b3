/*
 * Extends the cloud-package OneDrive4Biz destination with a backup and a restore ProgressBean,
 * both stored as sub keys of the setting instead of fields. Every progress getter and setter goes
 * through getProgressBean. It finds a bean by its type name among the ProgressBean sub keys and
 * adds a fresh one when none matches, so even reading progress can change the stored sub keys.
 * setProgressBean replaces a bean by removing whatever getProgressBean returns and then adding the
 * new one. equals, toString and clone build on the superclass versions and add the two beans,
 * while validate checks the key name the constructors hand to the superclass.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cloud.AbstractDriveAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Iterator;

public class OneDrive4BizDestination extends com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination implements IDestination
{
   public OneDrive4BizDestination()
   {
      // Defaults: the current time in milliseconds as the id, empty strings for name, user and
      // password, an access info built from nulls, no encryption, and fresh BACKUP and RESTORE
      // beans.
      this(Long.toString(System.currentTimeMillis()), "", "", "", new OneDrive4BizAccessInfo(null, null, null, null, null, null), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
   }

   public OneDrive4BizDestination(String id, String name, String userName, String password, AbstractDriveAccessInfo driveAccessInfo, boolean isEncryptDestination, ProgressBean backupProgressBean, ProgressBean restoreProgressBean, Statistics statistics, String sourceMachineId)
   {
      // The class name is passed as the key name that validate later demands, and the progress
      // setters must run after this call because they work on the superclass's sub keys.
      super(OneDrive4BizDestination.class.getName(), id, name, userName, password, driveAccessInfo, isEncryptDestination, statistics, sourceMachineId);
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

   /**
    * Routes the bean by its type string, so a bean of any other type is silently ignored, and a
    * null bean throws NullPointerException at getType.
    */
   @Override
   public void setProgress(ProgressBean progressBean)
   {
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
         throw new InvalidParameterException("[OneDrive4BizDestination.getProgressBean] Error: null ProgressBean$Type");
      }

      // Built up front so each not-found path below can store and return the same default bean.
      ProgressBean progressBean = new ProgressBean(type);
      Collection col;
      try
      {
         // ElementNotFoundExpt means no ProgressBean sub key exists yet and is handled like an
         // empty collection.
         col = getSubKeys(ProgressBean.class.getName());
      }
      catch (SettingRuntimeException.ElementNotFoundExpt e)
      {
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
            if (!(o instanceof ProgressBean))
            {
               continue;
            }

            ProgressBean pb = (ProgressBean) o;
            // The first match wins; with a RESTORE bean and then a BACKUP bean stored, asking for
            // BACKUP returns the second one and adds nothing.
            if (type.getName().equals(pb.getType()))
            {
               return pb;
            }
         }
      }

      addSubKey(progressBean);
      return progressBean;
   }

   private void setProgressBean(ProgressBean$Type type, ProgressBean progressBean)
   {
      // This lookup yields either the current bean or a default it has just added, and removing it
      // means neither stays beside the new bean.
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
      // For user ID u1 the key is OneDrive4Biz#u1.
      return IConstant$Cloud.OneDrive4Biz.name() + "#" + getUserID();
   }

   @Override
   public void validate() throws SettingException
   {
      String k = getKeyName();
      if (!k.equals(OneDrive4BizDestination.class.getName()))
         throw new SettingException("Namespace must be " + OneDrive4BizDestination.class.getName());
   }

   @Override
   public boolean equals(Object obj)
   {
      if (!(obj instanceof OneDrive4BizDestination))
         return false;

      if (!super.equals(obj))
         return false;

      OneDrive4BizDestination settingKey = (OneDrive4BizDestination) obj;
      // Progress is compared through the getters, so either object may gain a default bean here if
      // it had none.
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

   public OneDrive4BizDestination clone()
   {
      // A fresh instance is passed, so the non-null branch of clone(key) does the copying and this
      // call does not loop back.
      return clone(new OneDrive4BizDestination());
   }

   public OneDrive4BizDestination clone(AbstractDestination key)
   {
      if (key == null)
      {
         return clone();
      }
      else if (key instanceof OneDrive4BizDestination)
      {
         OneDrive4BizDestination destClone = (OneDrive4BizDestination) key;
         // The superclass copies this object's state into destClone, and the caller's own key
         // object is returned, not a new one.
         super.clone(destClone);

         return destClone;
      }
      else
      {
         throw new IllegalArgumentException("[OneDrive4BizDestination.clone] Incompatible type, OneDrive4BizDestination object is required.");
      }
   }
}

/*
 * Stores one on/off switch for software updates as a Key named
 * com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings, under the value name "enable". The
 * constructors write the switch through setEnabled. isEnabled reads it back and falls back to true
 * when the stored value has the wrong type, and equals and toString both read it through
 * isEnabled.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class SoftwareUpdateSettings extends Key
{

   /**
    * The no-argument form starts with updates enabled.
    */
   public SoftwareUpdateSettings()
   {
      this(true);
   }

   public SoftwareUpdateSettings(boolean bEnable)
   {
      super("com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings");

      setEnabled(bEnable);
   }

   public boolean isEnabled()
   {
      try
      {
         return getBooleanValue("enable");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return true; // In case it fail, return default value;
      }
   }

   public void setEnabled(boolean bValue)
   {
      updateValue("enable", bValue);
   }

   @Override
   public void validate() throws SettingException
   {
      if(!getKeyName().equals("com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings"))
      {
         throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings");
      }
   }

   @Override
   public boolean equals(Object obj)
   {
      if(!(obj instanceof SoftwareUpdateSettings))
         return false;

      SoftwareUpdateSettings that = (SoftwareUpdateSettings)obj;

      // Only the enable flag is compared, so two instances with the same flag are equal whatever
      // other Key state they hold.
      if(this.isEnabled() != that.isEnabled())
         return false;

      return true;
   }

   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer();

      sb.append("Software Update Settings: ");
      sb.append("Enabled = " + isEnabled());

      return sb.toString();
   }

   @Override
   public SoftwareUpdateSettings clone()
   {
      // The target is a new instance that starts enabled; clone(SoftwareUpdateSettings) runs Key's
      // clone(Key) on it and returns it.
      return (SoftwareUpdateSettings)clone(new SoftwareUpdateSettings());
   }

   public SoftwareUpdateSettings clone(SoftwareUpdateSettings that)
   {
      // A null target makes a fresh one through clone(), so the result is never null.
      if(that == null)
         return (SoftwareUpdateSettings)clone();

      super.clone(that);

      return (SoftwareUpdateSettings)that;
   }
}

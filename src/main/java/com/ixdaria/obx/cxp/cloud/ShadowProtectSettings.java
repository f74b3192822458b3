/*
 * Holds ShadowProtect application settings: install location, encryption algorithm code and
 * encryption password as named values, with the version kept through accessors from
 * AbstractApplicationSettings. The public constructors chain to the protected one with this
 * class's fixed key name and bAllowMultiple false. The protected one lets a subclass pass its own
 * name and flag. equals checks the superclass first and then the three values of its own. clone
 * hands a new or supplied instance of this type to the superclass clone.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * Application settings stored as named values under the key name
 * com.ixdaria.obx.cxp.cloud.ShadowProtectSettings; each getter falls back to a default instead of
 * throwing when the stored value has the wrong type.
 */
public class ShadowProtectSettings extends AbstractApplicationSettings
{
   
   public ShadowProtectSettings()
   {
      // Defaults: empty version and install location, algorithm 0 and an empty password.
      this("", "", 0, "");
   }

   public ShadowProtectSettings(String sVersion, String sInstallLocation, int iEncryptionAlgorithm, String sEncryptionPassword)
   {
      this("com.ixdaria.obx.cxp.cloud.ShadowProtectSettings", sVersion, sInstallLocation, iEncryptionAlgorithm, sEncryptionPassword, false);
   }
   
   /**
    * A subclass that passes another sName must also override validate, which accepts only this
    * class's fixed name.
    */
   protected ShadowProtectSettings(String sName, String sVersion, String sInstallLocation, int iEncryptionAlgorithm, String sEncryptionPassword, boolean bAllowMultiple)
   {
      super(sName, bAllowMultiple);

      setVersion(sVersion);
      setInstallLocation(sInstallLocation);
      setEncryptionAlgorithm(iEncryptionAlgorithm);
      setEncryptionPassword(sEncryptionPassword);
   }
   
   public String getInstallLocation()
   {
      try {
         return getStringValue("install-location");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return ""; // In case it fail, return default value;
      }
   }
   
   public void setInstallLocation(String sValue)
   {
      updateValue("install-location", sValue);
   }
   
   /**
    * Falls back to 0 when the stored value has the wrong type; toString reads 0 as encryption
    * being off.
    */
   public int getEncryptionAlgorithm()
   {
      try {
         return getIntegerValue("encryption-algorithm");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return 0;     // In case it fail, return default value;
      }
   }
   
   public void setEncryptionAlgorithm(int iValue)
   {
      updateValue("encryption-algorithm", iValue);
   }
   
   public String getEncryptionPassword()
   {
      try {
         return getStringValue("encryption-password");
      }
      catch(SettingException$InvalidValueTypeExpt e)
      {
         return ""; // In case it fail, return default value;
      }
   }
   
   public void setEncryptionPassword(String sValue)
   {
      updateValue("encryption-password", sValue);
   }
   
   @Override
   public void validate() throws SettingException
   {
      if(!getKeyName().equals("com.ixdaria.obx.cxp.cloud.ShadowProtectSettings"))
      {
         throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.ShadowProtectSettings");
      }
   }
   
   @Override
   public boolean equals(Object obj)
   {
      if(!(obj instanceof ShadowProtectSettings))
         return false;
      
      // The superclass comparison runs before the three values below are checked.
      if(!super.equals(obj))
         return false;
      
      ShadowProtectSettings that = (ShadowProtectSettings)obj;
      
      if(!StringUtil.isEqual(this.getInstallLocation(), that.getInstallLocation()))
         return false;
      
      if(this.getEncryptionAlgorithm() != that.getEncryptionAlgorithm())
         return false;
      
      if(!StringUtil.isEqual(this.getEncryptionPassword(), that.getEncryptionPassword()))
         return false;
      
      return true;
   }
   
   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append("StorageCraft ShadowProtect Settings: ");
      sb.append("Version = " + getVersion() + ", ");
      sb.append("Install Location = " + getInstallLocation() + ", ");
      // Any nonzero algorithm code prints as enabled, e.g. 0 gives false and 2 gives true.
      sb.append("Encryption Enabled = " + (getEncryptionAlgorithm() != 0) + ", ");
      sb.append("Encryption Algorithm = " + getEncryptionAlgorithm() + ", ");
      // The password is masked, so this string does not hold the secret.
      sb.append("Encryption Password = " + "********");
      
      return sb.toString();
   }

   @Override
   public ShadowProtectSettings clone()
   {
      return clone(new ShadowProtectSettings());
   }

   @Override
   public ShadowProtectSettings clone(AbstractApplicationSettings that)
   {
      // A null target falls back to a new instance through clone().
      if(that == null)
         return clone();
      
      // Other AbstractApplicationSettings subtypes are refused with a RuntimeException before the
      // superclass clone runs.
      if(!(that instanceof ShadowProtectSettings))
      {
         throw new RuntimeException("Incompatible type for cloning, ShadowProtectSettings object is required.");
      }
      
      super.clone(that);

      return (ShadowProtectSettings)that;
   }
}

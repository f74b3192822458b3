/*
 * Holds the OneDrive destination settings (client ID, client secret and native application
 * redirect URI) as string values under fixed keys in the inherited settings store, while the
 * customize flag is passed to the superclass. Getters read by key and return an empty string when
 * the stored value has the wrong type; setters write through updateValue. No Jackson renaming
 * annotations are present, so these properties use their bean names.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

/**
 *    name                                       type
 * ---------------------------------------------------------------------------------------  
 *  customize                                   boolean
 *  client-id                                   String
 *  client-secret                               String
 *  native-application-redirect-uri             String
 *
 */
@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class OneDriveDestination extends AbstractCustomizableSettings {

   /**
    * Constructor for jackson.
    */
   public OneDriveDestination() {
      // Default values for Jackson: not customized and all three strings empty.
      this(false, "", "", "");
   }

   public OneDriveDestination(boolean customize, String clientID, String clientSecret, String nativeApplicationRedirectURI) {
      // The namespace and customize flag go to the superclass first; the three setters then store
      // their values in the inherited store.
      super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination", customize);
      setClientID(clientID);
      setClientSecret(clientSecret);
      setNativeApplicationRedirectUri(nativeApplicationRedirectURI);
   }

   @Override
   public String getNamespace() {
      return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination";
   }

   public String getClientID() {
      try {
         // A wrong-typed value under client-id is read as an empty string, so callers cannot tell
         // it apart from the empty default set by the no-argument constructor.
         return getStringValue("client-id");
      } catch (SettingException$InvalidValueTypeExpt ex) {
         return "";
      }
   }
   
   public void setClientID(String clientID) {
      updateValue("client-id", clientID);
   }
   
   public String getClientSecret() {
      try {
         return getStringValue("client-secret");
      } catch (SettingException$InvalidValueTypeExpt ex) {
         return "";
      }
   }
   
   public void setClientSecret(String clientSecret) {
      updateValue("client-secret", clientSecret);
   }
   
   public String getNativeApplicationRedirectUri() {
      try {
         return getStringValue("native-application-redirect-uri");
      } catch (SettingException$InvalidValueTypeExpt ex) {
         return "";
      }
   }
   
   public void setNativeApplicationRedirectUri(String nativeApplicationRedirectUri) {
      updateValue("native-application-redirect-uri", nativeApplicationRedirectUri);
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public boolean equals(Object obj) {
      // Inherited state is compared first, then the type, then the three strings in order; the
      // first mismatch returns false.
      if (!super.equals(obj))
         return false;
      
      if (!(obj instanceof OneDriveDestination))
         return false;
      
      final OneDriveDestination that = (OneDriveDestination) obj;

      if (!StringUtil.isEqual(this.getClientID(), that.getClientID()))
         return false;
      
      if (!StringUtil.isEqual(this.getClientSecret(), that.getClientSecret()))
         return false;
      
      if (!StringUtil.isEqual(this.getNativeApplicationRedirectUri(), that.getNativeApplicationRedirectUri()))
         return false;

      return true;
   }

   @Override
   public String toString() {
      return "OneDrive Destination: Customize = " + isCustomize() + 
                                     ", Client ID = " + getClientID() + 
                                   ", Client Secret = " + getClientSecret() + 
                 ", Native Application Redirect URI = " + getNativeApplicationRedirectUri();
   }

   @Override
   public OneDriveDestination clone() {
      // A new default instance is filled by the inherited clone and cast back to this type.
      return (OneDriveDestination) clone(new OneDriveDestination());
   }

   @Override
   public OneDriveDestination copy(IKey key) {
      // A null source returns a clone; a source of another type throws IllegalArgumentException
      // before the inherited copy runs.
      if (key == null)
         return clone();

      if (!(key instanceof OneDriveDestination))
         throw new IllegalArgumentException("[OneDriveDestination.copy] Incompatible type, OneDriveDestination object is required.");

      return (OneDriveDestination) super.copy(key);
   }
}

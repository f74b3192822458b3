/*
 * Holds the OneDrive for Business destination settings as named values in the inherited settings
 * store: a client ID, redirect URI and customize flag for the global service, and a second set for
 * the China service. Each getter reads a value by its string key and returns false or an empty
 * string when the stored value has the wrong type. Each setter writes through updateValue. Jackson
 * sees the global client ID and redirect URI under the renamed properties ClientID and
 * NativeApplicationRedirectUri, skips the global flag's accessors, and maps the China values by
 * their bean names.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

/**
 *    name                                       type
 * ---------------------------------------------------------------------------------------  
 *  customize                                   boolean
 *  client-id                                   String
 *  native-application-redirect-uri             String
 *  customize-china                             boolean
 *  china-client-id                             String
 *  china-native-application-redirect-uri       String
 *
 */
@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class OneDrive4BizDestination extends AbstractCustomizableSettings {

   /**
    * Constructor for jackson.
    */
   public OneDrive4BizDestination() {
      // Starts uncustomized with empty strings so Jackson can build an instance and then fill it
      // through the setters.
      this(false, "", "", false, "", "");
   }

   public OneDrive4BizDestination(boolean customizeGlobal, String globalClientID, String globalNativeApplicationRedirectURI, boolean customizeChina, String chinaClientID, String chinaNativeApplicationRedirectURI) {
      // Only the namespace and the global customize flag go to the superclass constructor; the
      // other five values are written by the setters below, which run after the superclass has
      // been set up.
      super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination", customizeGlobal);
      setGlobalClientID(globalClientID);
      setGlobalNativeApplicationRedirectUri(globalNativeApplicationRedirectURI);
      setCustomizeChina(customizeChina);
      setChinaClientID(chinaClientID);
      setChinaNativeApplicationRedirectUri(chinaNativeApplicationRedirectURI);
   }

   @Override
   public String getNamespace() {
      return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination";
   }

   /**
    * Marked ignored so Jackson neither writes nor reads the global flag through this getter and
    * the setter below.
    */
   @JsonIgnore
   public boolean isCustomizeGlobal() {
      try {
         // A value of the wrong type under this key is reported as false instead of throwing; the
         // other getters follow the same pattern, returning false or an empty string.
         return getBooleanValue("customize");
      } catch (SettingException$InvalidValueTypeExpt ex) {
         return false;
      }
   }
   
   @JsonIgnore
   public void setCustomizeGlobal(boolean customizeGlobal) {
      updateValue("customize", customizeGlobal);
   }
   
   /**
    * Written to JSON as ClientID, and the matching setter reads the same name, so JSON written by
    * this class reads back into the same field.
    */
   @JsonGetter(value="ClientID")
   public String getGlobalClientID() {
      try {
         return getStringValue("client-id");
      } catch (SettingException$InvalidValueTypeExpt ex) {
         return "";
      }
   }
   
   @JsonSetter(value="ClientID")
   public void setGlobalClientID(String clientID) {
      updateValue("client-id", clientID);
   }

   @JsonGetter(value="NativeApplicationRedirectUri")
   public String getGlobalNativeApplicationRedirectUri() {
      try {
         return getStringValue("native-application-redirect-uri");
      } catch (SettingException$InvalidValueTypeExpt ex) {
         return "";
      }
   }
   
   @JsonSetter(value="NativeApplicationRedirectUri")
   public void setGlobalNativeApplicationRedirectUri(String nativeApplicationRedirectUri) {
      updateValue("native-application-redirect-uri", nativeApplicationRedirectUri);
   }
   
   public boolean isCustomizeChina() {
      try {
         return getBooleanValue("customize-china");
      } catch (SettingException$InvalidValueTypeExpt ex) {
         return false;
      }
   }
   
   public void setCustomizeChina(boolean customizeChina) {
      updateValue("customize-china", customizeChina);
   }
   
   public String getChinaClientID() {
      try {
         return getStringValue("china-client-id");
      } catch (SettingException$InvalidValueTypeExpt ex) {
         return "";
      }
   }
   
   public void setChinaClientID(String clientID) {
      updateValue("china-client-id", clientID);
   }
   
   public String getChinaNativeApplicationRedirectUri() {
      try {
         return getStringValue("china-native-application-redirect-uri");
      } catch (SettingException$InvalidValueTypeExpt ex) {
         return "";
      }
   }
   
   public void setChinaNativeApplicationRedirectUri(String nativeApplicationRedirectUri) {
      updateValue("china-native-application-redirect-uri", nativeApplicationRedirectUri);
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public boolean equals(Object obj) {
      // The superclass check runs first, then the type check, then the six values in the same
      // order as toString; the first mismatch returns false.
      if (!super.equals(obj))
         return false;
      
      if (!(obj instanceof OneDrive4BizDestination))
         return false;
      
      final OneDrive4BizDestination that = (OneDrive4BizDestination) obj;

      if (this.isCustomizeGlobal() != that.isCustomizeGlobal())
         return false;
      
      if (!StringUtil.isEqual(this.getGlobalClientID(), that.getGlobalClientID()))
         return false;
      
      if (!StringUtil.isEqual(this.getGlobalNativeApplicationRedirectUri(), that.getGlobalNativeApplicationRedirectUri()))
         return false;

      if (this.isCustomizeChina() != that.isCustomizeChina())
         return false;
      
      if (!StringUtil.isEqual(this.getChinaClientID(), that.getChinaClientID()))
         return false;
      
      if (!StringUtil.isEqual(this.getChinaNativeApplicationRedirectUri(), that.getChinaNativeApplicationRedirectUri()))
         return false;
      
      return true;
   }

   @Override
   public String toString() {
      return "OneDrive for Business Destination: Global Customize = " + isCustomizeGlobal() +
                                              ", Global Client ID = " + getGlobalClientID() + 
                               ", Global Native Application Redirect URI = " + getGlobalNativeApplicationRedirectUri() + 
                                                ", China Customize = " + isCustomizeChina() + 
                                                ", China Client ID = " + getChinaClientID() + 
                                 ", China Native Application Redirect URI = " + getChinaNativeApplicationRedirectUri();
   }

   @Override
   public OneDrive4BizDestination clone() {
      // A fresh default instance is handed to the inherited clone so the result has this exact
      // class, which the cast requires.
      return (OneDrive4BizDestination) clone(new OneDrive4BizDestination());
   }

   @Override
   public OneDrive4BizDestination copy(IKey key) {
      // A null source yields a clone of this object, and a source of another type is rejected
      // before the inherited copy runs, so the cast on its result holds.
      if (key == null)
         return clone();
      
      if (!(key instanceof OneDrive4BizDestination))
         throw new IllegalArgumentException("[OneDrive4BizDestination.copy] Incompatible type, OneDrive4BizDestination object is required.");
      
      return (OneDrive4BizDestination) super.copy(key);
   }
}

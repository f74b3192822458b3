/*
 * A user name and password for one computer or domain, stored as Key settings. The ID is built
 * from the user: a user already written as domain\name is its own ID, and otherwise the computer
 * name is put in front as computer\name. The static helpers generateUser, getDomain and generateId
 * build and take apart these backslash-joined names, and CredentialsList uses generateId for
 * lookups. equals compares ID, user and password, and toString masks the password.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class Credentials extends Key {
   public Credentials() {
      super("com.ixdaria.obx.cxp.cloud.Credentials", false, true);
   }

   public Credentials(String sComputerName, String sUser, String sPassword) {
      this();
      // The ID is fixed here from the computer name and user; setUser later changes the user but
      // not the ID.
      this.setID(generateId(sComputerName, sUser), false);
      this.setUser(sUser, false);
      this.setPassword(sPassword, false);
   }

   public Credentials(String sComputerName, String sDomain, String sUserName, String sPassword) {
      this(sComputerName, generateUser(sDomain, sUserName), sPassword);
   }

   public static String generateId(String sComputerName, String sUser) {
      // A null or empty user throws IllegalArgumentException, and so does a user without a domain
      // when the computer name is empty.
      if (sUser != null && !"".equals(sUser)) {
         // a user that already carries a domain prefix is used as the ID as it is
         if (getDomain(sUser) != null) {
            return sUser;
         } else if (sComputerName != null && !"".equals(sComputerName)) {
            return generateUser(sComputerName, sUser);
         } else {
            throw new IllegalArgumentException("[Credentials.generateID] sComputerName cannot be null, if domain name is not specified in sUser.");
         }
      } else {
         throw new IllegalArgumentException("[Credentials.generateID] sUser cannot be null.");
      }
   }

   public static String generateUser(String sDomain, String sUserName) {
      if (sUserName != null && !"".equals(sUserName)) {
         return sDomain != null && !"".equals(sDomain) ? sDomain + "\\" + sUserName : sUserName;
      } else {
         throw new IllegalArgumentException("[Credentials.generateUser] sUserName cannot be null.");
      }
   }

   public static String getDomain(String sUser) {
      if (sUser != null && !"".equals(sUser)) {
         int iIndex = sUser.indexOf("\\");
         return iIndex > 0 ? sUser.substring(0, iIndex) : null;
      } else {
         return null;
      }
   }

   public String getUser() {
      try {
         return this.getStringValue("user");
      } catch (SettingException$InvalidValueTypeExpt e) {
         return "";
      }
   }

   public void setUser(String sUser) {
      this.setUser(sUser, true);
   }

   private void setUser(String sUser, boolean bUpdate) {
      this.updateValue("user", sUser, bUpdate);
   }

   public String getPassword() {
      try {
         return this.getStringValue("password");
      } catch (SettingException$InvalidValueTypeExpt e) {
         return "";
      }
   }

   public void setPassword(String sPassword) {
      this.setPassword(sPassword, true);
   }

   private void setPassword(String sPassword, boolean bUpdate) {
      this.updateValue("password", sPassword, bUpdate);
   }

   public Credentials clone() {
      return this.clone(new Credentials());
   }

   public Credentials clone(Credentials credentials) {
      if (credentials == null) {
         return this.clone();
      } else {
         super.clone(credentials);
         return credentials;
      }
   }

   public Credentials copy(IKey key) {
      if (key == null) {
         return this.clone();
      } else if (!(key instanceof Credentials)) {
         throw new IllegalArgumentException("[Credentials.copy] Incompatible type, Credentials object is required.");
      } else {
         return this.copy((Credentials)key);
      }
   }

   public Credentials copy(Credentials credentials) {
      if (credentials == null) {
         return this.clone();
      } else {
         super.copy(credentials);
         return credentials;
      }
   }

   public boolean equals(Object object) {
      if (!(object instanceof Credentials)) {
         return false;
      } else {
         Credentials credentials = (Credentials)object;
         if (!StringUtil.isEqual(this.getID(), credentials.getID())) {
            return false;
         } else if (!StringUtil.isEqual(this.getUser(), credentials.getUser())) {
            return false;
         } else {
            return !StringUtil.isEqual(this.getPassword(), credentials.getPassword()) ? false : true;
         }
      }
   }

   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("[Credentials]").append(" ID = ").append(this.getID());
      sb.append(", User = ").append(this.getUser());
      // the password itself is never written out
      sb.append(", Password = ").append("******");
      return sb.toString();
   }
}

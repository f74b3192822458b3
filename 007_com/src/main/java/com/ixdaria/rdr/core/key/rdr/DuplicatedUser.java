/*
 * Stores a duplicated user as a settings Key with an ID under "rsv-id", a login name under
 * "rsv-dup-login-name", and Host entries as sub-keys. Equality, hashing and ordering use the ID
 * alone, so two users with the same ID but different login names are equal. validate checks the
 * key-name prefix and that the ID is non-null.
 */
package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.List;

public class DuplicatedUser extends Key implements Comparable {
   public DuplicatedUser() {
      this("com.ixdaria.rdr.core.key.rdr.DuplicatedUser");
   }

   protected DuplicatedUser(String keyName) {
      super(keyName);
   }

   public DuplicatedUser(DuplicatedUser user) {
      this(user.getID(), user.getLoginName());
   }

   public DuplicatedUser(String id, String loginName) {
      super("com.ixdaria.rdr.core.key.rdr.DuplicatedUser");
      this.setID(id);
      this.setLoginName(loginName);
   }

   /**
    * A value stored with a non-string type reads back as "" instead of throwing.
    */
   public String getID() {
      try {
         return this.getStringValue("rsv-id");
      } catch (SettingException$InvalidValueTypeExpt e) {
         return "";
      }
   }

   public void setID(String id) {
      this.updateValue("rsv-id", id);
   }

   public String getLoginName() {
      try {
         return this.getStringValue("rsv-dup-login-name");
      } catch (SettingException$InvalidValueTypeExpt e) {
         return "";
      }
   }

   public void setLoginName(String loginName) {
      this.updateValue("rsv-dup-login-name", loginName);
   }

   public boolean equals(Object other) {
      return this.compareTo(other) == 0;
   }

   /**
    * Kept consistent with equals, which compares IDs only; a null ID hashes to -1.
    */
   public int hashCode() {
      return this.getID() == null ? -1 : this.getID().hashCode();
   }

   /**
    * Anything that is not a DuplicatedUser, null included, ranks first with -1. Null IDs sort
    * first: null vs "a" gives -1, "a" vs null gives 1, and two nulls give 0. Otherwise IDs compare
    * as strings, so "u10" sorts before "u2".
    */
   public int compareTo(Object other) {
      if (!(other instanceof DuplicatedUser)) {
         return -1;
      } else {
         DuplicatedUser user = (DuplicatedUser)other;
         if (this.getID() == null) {
            return user.getID() == null ? 0 : -1;
         } else {
            return user.getID() == null ? 1 : this.getID().compareTo(user.getID());
         }
      }
   }

   public void validate() throws SettingException {
      if (!this.getKeyName().startsWith("com.ixdaria.rdr.core.key.rdr.DuplicatedUser")) {
         throw new SettingException("Namespace must start with com.ixdaria.rdr.core.key.rdr.DuplicatedUser");
      } else if (this.getID() == null) {
         throw new SettingException("sID cannot be null");
      }
   }

   public List<Host> getHosts() {
      List hosts = this.getSubKeys(Host.class);
      return hosts;
   }

   /**
    * Replaces rather than appends: existing Host sub-keys are cleared, then each given host gets a
    * new position-based ID that overwrites any ID it already had.
    */
   public void setHosts(List<Host> hosts) {
      if (this.getHosts().size() > 0) {
         this.removeSubKeys(Host.class);
      }

      // Hosts are renumbered sequentially as Host-1000001, Host-1000002, ...
      int index = 1;

      for(Host host : hosts) {
         host.setID("Host-" + Long.toString(1000000L + (long)index));
         this.addSubKey(host);
         ++index;
      }

   }
}

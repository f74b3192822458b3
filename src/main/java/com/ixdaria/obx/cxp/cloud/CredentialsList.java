/*
 * Keeps Credentials as sub-keys of a Key, found by the IDs that Credentials.generateId builds.
 * addCredentials replaces the password of an existing entry or appends a new one. Lookups scan the
 * sub-keys under the read lock for the first matching ID. removeUnreferencedItems drops
 * credentials whose IDs are not in a given list. Sub-keys of other types are skipped by each scan.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.List;

public class CredentialsList extends Key {
   public CredentialsList() {
      super("com.ixdaria.obx.cxp.cloud.CredentialsList");
   }

   public Credentials addCredentials(String sComputerName, String sUser, String sPassword) {
      // The write lock is held across lookup and insert, so two callers cannot both add the same
      // ID; getCredentialsById then takes the read lock on the same thread. If generateId throws
      // for an empty user, the finally block still releases the lock.
      this.getWriteLock().lock();

      Credentials credentials;
      try {
         credentials = this.getCredentials(sComputerName, sUser);
         if (credentials != null) {
            // An existing entry keeps its user and ID; only the password is replaced.
            credentials.setPassword(sPassword);
         } else {
            credentials = new Credentials(sComputerName, sUser, sPassword);
            this.subKeys.add(credentials);
         }
      } finally {
         this.getWriteLock().unlock();
      }

      return credentials;
   }

   public Credentials getCredentials(String sComputerName, String sUser) {
      String sId = Credentials.generateId(sComputerName, sUser);
      return this.getCredentialsById(sId);
   }

   public List<Credentials> getList() {
      return this.getSubKeys(Credentials.class);
   }

   public Credentials getCredentialsById(String sId) {
      // A null or empty ID returns null without locking.
      if (sId != null && !"".equals(sId)) {
         this.getReadLock().lock();

         Credentials credentials;
         try {
            Iterator iterator = this.subKeys.iterator();

            while(iterator.hasNext()) {
               IKey key = (IKey)iterator.next();
               if (Credentials.class.isInstance(key) && StringUtil.isEqual(key.getID(), sId)) {
                  credentials = (Credentials)key;
                  return credentials;
               }
            }

            credentials = null;
         } finally {
            this.getReadLock().unlock();
         }

         return credentials;
      } else {
         return null;
      }
   }

   public void removeUnreferencedItems(List<String> listIds) {
      // A null or empty list removes nothing.
      if (listIds != null && !listIds.isEmpty()) {
         this.getWriteLock().lock();

         try {
            Iterator iterator = this.subKeys.iterator();

            // The inner loop skips non-Credentials keys and returns once the iterator is
            // exhausted, and the finally block still releases the write lock on that return.
            // Removal goes through the iterator so the walk can continue.
            while(true) {
               IKey key;
               do {
                  if (!iterator.hasNext()) {
                     return;
                  }

                  key = (IKey)iterator.next();
               } while(!Credentials.class.isInstance(key));

               if (!listIds.contains(key.getID())) {
                  iterator.remove();
               }
            }
         } finally {
            this.getWriteLock().unlock();
         }
      }
   }

   public CredentialsList clone() {
      return this.clone(new CredentialsList());
   }

   public CredentialsList clone(CredentialsList list) {
      if (list == null) {
         return this.clone();
      } else {
         super.clone(list);
         return list;
      }
   }

   public CredentialsList copy(IKey key) {
      if (key == null) {
         return this.clone();
      } else if (!(key instanceof CredentialsList)) {
         throw new IllegalArgumentException("[CredentialsList.copy] Incompatible type, CredentialsList object is required.");
      } else {
         return this.copy((CredentialsList)key);
      }
   }

   public CredentialsList copy(CredentialsList list) {
      if (list == null) {
         return this.clone();
      } else {
         super.copy(list);
         return list;
      }
   }

   public void printItems() {
      this.getReadLock().lock();

      try {
         Iterator iterator = this.subKeys.iterator();

         while(iterator.hasNext()) {
            IKey key = (IKey)iterator.next();
            // Prints every sub-key, of any type, to standard output.
            System.out.println(key.toString());
         }
      } finally {
         this.getReadLock().unlock();
      }

   }
}

/*
 * Turns an iterator of Office 365 users into cloud user entries located at "Office
 * 365/Users/<id>".
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;

class UserEntryIterator2 implements Iterator
{
   final Iterator userIterator;
   
   UserEntryIterator2(Office365BackupMgr backupMgr, Iterator iter)
   {
      userIterator = iter;
   }
   
   public boolean hasNext()
   {
      return userIterator.hasNext();
   }
   
   public CloudFileEntry nextItem()
   {
      // Each element must be an Office365User. The display name is the name followed by the id in
      // brackets, so "Ann" with id "u1" gives "Ann (u1)", and enabled is the inverse of disabled.
      Office365User ui = (Office365User) userIterator.next();
      return new CloudUserEntry("Office 365/Users/" + ui.getId(),
                               ui.getId(),
                               ui.getDisplayName() + " (" + ui.getId() + ")",
                               Office365DummyFolder.USERS,
                               ui.isDisabled() ? false : true);
   }
   
   public void remove() {}
   public Object next() { return nextItem(); }
}

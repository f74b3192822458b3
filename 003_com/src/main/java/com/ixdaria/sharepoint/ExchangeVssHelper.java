/*
 * VSS database listener that keeps a final reference to its owning ExchangeBackupMgr.
 */
package com.ixdaria.sharepoint;

class ExchangeVssHelper extends com.ixdaria.afc.vssdatabase.VssDatabaseListener
{

   final ExchangeBackupMgr owner;

   ExchangeVssHelper(ExchangeBackupMgr owner)
   {
      this.owner = owner;
   }

}

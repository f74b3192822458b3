/*
 * VSS database processor that keeps a final reference to its owning ExchangeBackupMgr.
 */
package com.ixdaria.sharepoint;

class ExchangeVssHandler extends com.ixdaria.afc.vssdatabase.VssDatabaseProcessor
{

   final ExchangeBackupMgr owner;

   ExchangeVssHandler(ExchangeBackupMgr owner)
   {
      this.owner = owner;
   }

}

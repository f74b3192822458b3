package com.ixdaria.sharepoint;

/**
 * Holds the owner only; adapter defaults handle every VSS callback.
 */
class MySqlVssDatabase extends com.ixdaria.afc.vssdatabase.VSSDatabaseListenerAdapter {

 /** Reference to the owner MySQL manager */
 final MySqlDatabaseBackup owner;

 /** Constructor */
 MySqlVssDatabase(MySqlDatabaseBackup owner) {
   this.owner = owner;
 }
 
}

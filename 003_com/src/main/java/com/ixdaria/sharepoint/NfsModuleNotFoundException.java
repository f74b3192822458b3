package com.ixdaria.sharepoint;

/**
 * An exception class for indicating the external NFS module does not exist
 *
 */
public class NfsModuleNotFoundException extends Exception {
   final ExternalNfsServer nfsModule;

   public NfsModuleNotFoundException(ExternalNfsServer module) {
      super("External NFS server module is not found");
      // The module is kept on the exception, while the message text stays the same for every
      // module.
      nfsModule = module;
   }
}

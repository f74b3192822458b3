/*
 * Wraps a restore file whose permission field holds Base64-encoded cluster group data, and decodes
 * and parses it once during construction to expose the group's dependency list.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cbs.Base64Codec;

import java.util.ArrayList;

public class BackupFileClusterResource extends RestoreFile
{
   ArrayList<String> alDependencies = null;
   
   public BackupFileClusterResource(RestoreFile aRestoreFile)
   {
      super(aRestoreFile);
      
      // Any decode or parse failure is swallowed and leaves the list null, so getDependencies
      // returns null for such files.
      try
      {
         ClusterGroup2 cg2 = new ClusterGroup2("");
         cg2.parse(Base64Codec.decode(aRestoreFile.getFilePermission()));
         
         alDependencies = new ArrayList<String>(cg2.getDependencies());
      }
      catch (Exception e)
      {
      }
   }
   
   public ArrayList<String> getDependencies()
   {
      return alDependencies;
   }
}

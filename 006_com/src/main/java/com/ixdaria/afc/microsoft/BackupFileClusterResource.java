/*
 * Rebuilds the dependency list of a cluster resource from a backup entry. The constructor
 * Base64-decodes the node's file-permission field, parses it as a ClusterResource record and
 * copies that record's dependency names. If any step throws, dependencies stays null, so callers
 * of getDependencies must handle null.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cbs.Base64Codec;

import java.util.ArrayList;

/**
 * A MSVM specific constraint extension of RestoreFile to handle the restoration of ClusterResource.
 */
public class BackupFileClusterResource extends RestoreFile
{
   ArrayList<String> dependencies = null;

   public BackupFileClusterResource(RestoreFile node)
   {
      super(node);

      try
      {
         ClusterResource r = new ClusterResource("");
         byte data[] = Base64Codec.decode(node.getFilePermission());
         r.parse(data);
         this.dependencies = new ArrayList(r.getDependencies());
      }
      catch (Exception e)
      {
         ; // bad encoding
      }
   }

   public ArrayList<String> getDependencies()
   {
      return (this.dependencies);
   }
}

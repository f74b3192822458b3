/*
 * A path validator that hands the path to its parent and reports no relative path and no base
 * path.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.FilePathValidator;

class DClosure extends FilePathValidator
{
   DClosure(String sPath)
   {
      super(sPath);
   }

   public boolean hasRelativePath()
   {
      return false;
   }

   public String getBasePath()
   {
      return null;
   }
}

/*
 * A path validator that keeps the given path but reports no relative path and a null base path.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.FilePathValidator;

class CClosure extends FilePathValidator {
   CClosure(String path) {
      super(path);
   }

   @Override
   public boolean hasRelativePath() {
      return false;
   }

   @Override
   public String getBasePath() {
      return null;
   }
}

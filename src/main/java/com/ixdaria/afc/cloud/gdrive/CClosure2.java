/*
 * File path validator, built from a name, that uses no path prefix, so getPathPrefix returns null.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.FilePathValidator;

class CClosure2 extends FilePathValidator {
   CClosure2(String name) {
      super(name);
   }

   @Override
   public boolean usesPathPrefix() {
      return false;
   }

   @Override
   public String getPathPrefix() {
      return null;
   }
}

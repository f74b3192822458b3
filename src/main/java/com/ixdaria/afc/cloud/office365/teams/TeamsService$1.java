/*
 * Path validator for Teams that uses no path prefix: usesPathPrefix is false and getPathPrefix
 * returns null.
 */
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.FilePathValidator;

class TeamsService$1 extends FilePathValidator {
   TeamsService$1(String name) {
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

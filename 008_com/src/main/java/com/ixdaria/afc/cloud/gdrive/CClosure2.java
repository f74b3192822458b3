package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.CacheHandlerBase;

/**
 * Cache handler that is always disabled and never yields a value.
 */
class CClosure2 extends CacheHandlerBase {
   CClosure2(String name) {
      super(name);
   }

   @Override
   public boolean isEnabled() {
      return false;
   }

   @Override
   public String getValue() {
      return null;
   }
}

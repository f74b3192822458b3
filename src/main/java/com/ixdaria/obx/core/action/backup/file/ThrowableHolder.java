/*
 * Wraps one public, mutable Throwable field so the reference can be shared and replaced through a
 * single object.
 */
package com.ixdaria.obx.core.action.backup.file;

public class ThrowableHolder {
   public Throwable throwable = null;

   public ThrowableHolder(Throwable throwable) {
      this.throwable = throwable;
   }
}

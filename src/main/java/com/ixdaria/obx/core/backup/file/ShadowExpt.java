/*
 * Checked exception whose message is fixed, given directly, looked up from resources by key, or
 * built from a message and a cause.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class ShadowExpt extends Exception {
   public ShadowExpt() {
      super("Unspecified exception");
   }

   public ShadowExpt(String message) {
      super(message);
   }

   public ShadowExpt(AbstractCommandInfo commandInfo, String key) {
      super(ObxResources.resources.getMessage(key, commandInfo.getLocale()));
   }

   /**
    * Only the cause's message text is kept, appended after a space; for example, "copy failed"
    * with a cause of "denied" gives "copy failed denied".
    */
   public ShadowExpt(String message, Throwable cause) {
      super(message + " " + cause.getMessage());
   }
}

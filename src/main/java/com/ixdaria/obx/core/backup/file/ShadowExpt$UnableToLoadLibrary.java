/*
 * ShadowExpt subtype for a library that could not be loaded. Its message comes from the
 * UNABLE_LOAD_DLL resource in the command's locale, filled with the library name.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class ShadowExpt$UnableToLoadLibrary extends ShadowExpt {
   public ShadowExpt$UnableToLoadLibrary(AbstractCommandInfo commandInfo, String library) {
      super(ObxResources.resources.getMessage("UNABLE_LOAD_DLL", commandInfo.getLocale(), new Object[]{library}));
   }

   public ShadowExpt$UnableToLoadLibrary(String message, Throwable cause) {
      super(message, cause);
   }
}

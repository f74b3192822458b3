/*
 * Maps a boolean to the display words Enabled or Disabled.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class EnableStatusUtil extends StringUtil {
   public static String enabledText(boolean isEnabled) {
      return isEnabled ? "Enabled" : "Disabled";
   }
}

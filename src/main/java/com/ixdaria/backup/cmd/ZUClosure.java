/*
 * List preloaded with three fixed path strings: the root and its Users and Site Collections
 * children.
 */
package com.ixdaria.backup.cmd;

import java.util.ArrayList;

class ZUClosure extends ArrayList<String> {
   ZUClosure() {
      add("Office 365");
      add("Office 365/Users");
      add("Office 365/Site Collections");
   }
}

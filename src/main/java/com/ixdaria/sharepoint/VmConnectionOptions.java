/*
 * Default settings holder: enabled, index -1, all text fields null.
 */
package com.ixdaria.sharepoint;

class VmConnectionOptions
  implements VmSettings
{
  boolean enabled = true;
  int index = -1;
  String name = null;
  String description = null;
  String path = null;
}

/*
 * Preloads version keys with build-number strings; backs VmwareConstants.versionBuilds.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;

class VersionBuildMap extends HashMap
{
  VersionBuildMap()
  {
    put("5.0.x", "2312428");
    put("5.1.x", "2323236");
    put("5.5.x", "2403361");
    put("6.0.x", "3247720");
  }
}

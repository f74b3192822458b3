/*
 * Locates the SpaceFreeUp folder inside the system folder of a given root.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class SpaceFreeUpPaths extends TaskBase
{

  public static File getSpaceFreeUpDir(File system)
  {
    return new File(SystemFolders.getFolder(system, "system"), "SpaceFreeUp");
  }

}

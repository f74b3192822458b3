/*
 * Pairs a file with an overwrite flag; plain fields, no logic.
 */
package com.ixdaria.sharepoint;

import java.io.File;

class FileTarget
{
  File file;
  boolean overwrite;

  FileTarget(File file, boolean overwrite)
  {
    this.file = file;
    this.overwrite = overwrite;
  }
}

/*
 * Package-private holder that pairs a file with a flag for recursive handling.
 */
package com.ixdaria.obx.core.restore.file;

import java.io.File;

class FileEntry
{
  File file;
  boolean recursive;

  FileEntry(File file, boolean recursive)
  {
    this.file = file;
    this.recursive = recursive;
  }
}

package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.File;

/**
 * Deletes the given local files, e.g. in a background thread.
 */
class FileDeleteTask implements Runnable
{
  private File[] files;
  final ReplicableManager owner;

  public FileDeleteTask(ReplicableManager o, File[] f)
  {
    this.owner = o;
    this.files = f;
  }

  @Override
  public void run()
  {
    // Delete results are not checked; a file that cannot be removed is left in place.
    for (File file : this.files) {
      PlatformFileUtil.deleteFile(file);
    }
  }
}

package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/** 
 * An output stream to store a new local file and record its creation in the replay log.
 */
public class ReplicatingOutputStream extends FlushOnCloseOutputStream
{
  File localFile; //the new local file to be written using this output stream
  String dir;
  String name;
  final ReplicableManager owner;

  public ReplicatingOutputStream(ReplicableManager owner, OutputStream inner, String dir, String name)
  {
    super(inner);
    this.owner = owner;

    this.localFile = new File(owner.getFullPath(dir, name));
    this.dir = dir;
    this.name = name;
  }

  /** As above; sKey is the owner's open-stream key of the file, ReplicableManager.joinPath2(dir, name). */
  public ReplicatingOutputStream(ReplicableManager owner, OutputStream inner, String dir, String name, String sKey)
  {
    this(owner, inner, dir, name);
  }


  @Override
  public void close()
  throws IOException
  {
    try {
      // Logging and signalling happen even when flushing or closing the inner stream fails.
      super.close();
    } finally {
      //the new local file is complete; record its creation in the replay log
      synchronized (owner.openedOutputStreams) {
        try {
          owner.openedOutputStreams.remove(ReplicableManager.joinPath2(this.dir, this.name));
          // Logs the file's final timestamp and length, read after the close completes.
          owner.logChangeWithSize(localFile.getPath(), this.localFile.lastModified(), IConstant$LogType.New,
                                   this.dir, this.name, this.localFile.length());
        } finally {
          owner.signalStreams();
        }
      }
    }
  }
}

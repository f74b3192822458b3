/*
 * Runs one stream verification as an Interruptible task: run() hands the captured arguments to the
 * owner's verifyStream, which reads from the piped input. Any throwable is stored in the shared
 * VerifyResult's error field, and that alone makes VerifyResult.isComplete() report true. Whatever
 * the outcome, the pipe is then closed and removed from the shared list.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.Interruptible;

import java.io.PipedInputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;

class CClosure2 implements Interruptible
{

  public void run()
  {
    try {
      owner.verifyStream(identifier, result, backupFile, crypto, deltaSource, validate, compressed, pipeInput, null);
    } catch (Throwable t) {
      this.result.error = t;
    } finally {
      IOUtils.closeQuietly(pipeInput, null);
      // Removal matches by the pipe object, so it only takes effect if the caller added this same
      // PipedInputStream to the list.
      threads.remove(pipeInput);
    }
  }

  /**
   * Interrupt requests are ignored; the task ends only when verifyStream returns or throws.
   */
  @Override
  public void interrupt()
  {
  }
  
  CClosure2(BlockDecryptDrill owner, FileIdentifierFile identifier, VerifyResult result,
    BackupFile backupFile, CryptoSettings crypto, ChecksumList deltaSource,
    boolean validate, boolean compressed, PipedInputStream pipeInput,
    List list)
  {
    this.owner = owner;
    this.identifier = identifier;
    this.result = result;
    this.backupFile = backupFile;
    this.crypto = crypto;
    this.deltaSource = deltaSource;
    this.validate = validate;
    this.compressed = compressed;
    this.pipeInput = pipeInput;
    this.threads = list;
  }

  final BlockDecryptDrill owner;
  final FileIdentifierFile identifier;
  final VerifyResult result;
  final BackupFile backupFile;
  final CryptoSettings crypto;
  final ChecksumList deltaSource;
  final boolean validate;
  final boolean compressed;
  final PipedInputStream pipeInput;
  final List threads;

}

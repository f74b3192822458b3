package com.ixdaria.afc.delta;

import com.ixdaria.afc.io.RestoreOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * Title: DeltaFileGenerator
 * </p>
 *
 * <p>
 * Description: This is a DeltaBuilder which writes the generated delta units to a Delta file
 * </p>
 */
public class DeltaFileGenerator extends DeltaBuilder {
  private String displayPath;
  protected File deltaFile;
  protected InputStream checksumStream;

  protected ChecksumDataOutputStream deltaOutput;

  public DeltaFileGenerator(DeltaSettings settings, DeltaEventSource monitor, String updatedFile, long originalFilesize, String displayFilePath, File deltaFile, InputStream isChksum, InputStream inputStream, int currentChunkSize, long skipChunkSize, boolean useLongChecksum) throws IOException {
    // Same as the full constructor, with bCheckSameOffset false.
    this(settings, monitor, updatedFile, originalFilesize, displayFilePath, deltaFile, isChksum, inputStream, currentChunkSize, skipChunkSize, useLongChecksum, false);
  }

  /**
   * @param settings contains the delta settings information
   * @param sUpdatedFilePath the path of the updated local file
   * @param isChksum inputstream of the checksum of the original remote file
   * @param inputStream inputstream of the updated local file 
   * @param iCurrentChunkSize the current chunk size of the original remote file
   * @param bUseLongChecksum whether the long checksum is used for the delta build		 
   */
  public DeltaFileGenerator(DeltaSettings settings, DeltaEventSource eventSource, String sUpdatedFilePath, long lUpdatedFileSize, String sDisplayFilePath, File deltaFile, InputStream isChksum, InputStream inputStream, int iCurrentChunkSize, long minSkipChunkSize, boolean bUseLongChecksum, boolean bCheckSameOffset) throws IOException {
    super(settings, sUpdatedFilePath, lUpdatedFileSize, eventSource, inputStream, iCurrentChunkSize, minSkipChunkSize, bUseLongChecksum);

    // deltaFile may be null; the paths and the checksum stream are required.
    if (sUpdatedFilePath == null)
      throw new IOException("[DeltaFileGenerator.Constructor] sUpdatedFilePath is null");
    if (sDisplayFilePath == null)
      throw new IOException("[DeltaFileGenerator.Constructor] sDisplayFilePath is null");
    if (isChksum == null)
      throw new IOException("[DeltaFileGenerator.Constructor] isChksum is null");

    this.displayPath = sDisplayFilePath;
    this.deltaFile = deltaFile;
    this.checksumStream = isChksum;
    
    this.checkSameOffset = bCheckSameOffset;
  }

  @Override
  public String getPath() {
    return displayPath;
  }

  @Override
  public ChecksumList buildChecksumList(DeltaSettings settings) throws ChecksumListException {
    // The end event is fired in finally, so every start event is paired with an end even when
    // reading fails.
    eventSource.fireStartGettingChksum(displayPath);
    ChecksumList pDB = settings.createBuilder();

    try {
      pDB.readChecksums(checksumStream);
    } catch (Exception i) {
      // Only the message of the IOException is kept (readChecksums lets it out unchecked, through
      // @SneakyThrows); other exceptions pass on as they are.
      if (!(i instanceof IOException)) throw i;
      throw new ChecksumListException("[DeltaFileGenerator.getFullPairs] " + i.getMessage());

    } finally { // fire finished getting chksum
      eventSource.fireEndGettingChksum(displayPath);
    }

    return pDB;
  }

  @Override
  public void generateDelta(DeltaSettings settings, DeltaUnit deltaUnit) throws DeltaException {
    try {
      if (DEBUG_MERGE || DEBUG_DELTA) {
        // Logs the CRC of the bytes written so far next to the unit.
        long cheskum = 0;
        if (deltaOutput != null)
          cheskum = deltaOutput.getChecksum();
        eventSource.fireDebugEvent("Write to deltaFile offset " + cheskum + ":" + deltaUnit.toString());
      }

      // OpenUnit opens the output, creating the parent folder if needed. With deltaFile null
      // nothing is opened and deltaOutput keeps its current value.
      if (deltaUnit instanceof OpenUnit && deltaFile != null) { // open DeltaOutputStream
        File deltaFolder = deltaFile.getParentFile();
        if (deltaFolder != null) {
          if (!deltaFolder.exists())
            deltaFolder.mkdirs();
        }
        RestoreOutputStream raf = RestoreOutputStream.open(deltaFile.getPath(), 167772160, true, RestoreOutputStream.DEFAULT_BUFFER_SIZE, 0l, true, true);
        deltaOutput = new ChecksumDataOutputStream(raf);
        deltaUnit.write(deltaOutput);
      } else if (deltaUnit instanceof DeltaEnd) {
        // write last delta
        try {
          deltaUnit.write(deltaOutput);
        } finally {
          // close deltaOutput
          deltaOutput.close();
        }
      } else {
        deltaUnit.write(deltaOutput);
      }
    } catch (Throwable e) {
      // Every failure, including runtime errors, becomes a DeltaException carrying only the
      // message.
      throw new DeltaException("[DeltaFileGenerator.emitUnit] " + e.getMessage());
    }
  }

  @Override
  public void finish() throws DeltaException, IOException {
    super.finish();
  }

  @Override
  public void setInput(InputStream is) {
    super.setInput(is);
  }

  /** don't use super's setInput, directly set to 'inputStream' */
  @Override
  public void setOutput(InputStream is) {
    inputStream = is;
  }
}

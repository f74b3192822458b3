package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import com.ixdaria.aua.CloudManager;

/**
 * Reads the chunks of a shrink file and computes a checksum for each chunk while reading it.
 *
 */
public class ShrinkFileInputStream extends FilterInputStream {
  // Buffer used to skip the underlying stream forward to the beginning of the next shrink chunk.
  private final byte[] buffer = new byte[65536];

  // Used for buffered reading of a single byte.
  private final byte[] singleByte = new byte[1];

  // Shrink list describing the chunks of the shrink file.
  private ShrinkFileInfoList shrinkList;

  // Array of shrink file item, reflects the shrink list.
  private ShrinkFileItem[] chunks;

  // Verifiers use to verify each chunk (shrink list item). Verifiers are aligned with chunks.
  private ChunkVerifier[] verifiers;

  // Mutable variables.
  private int chunkIndex = -1;  // Index into shrinkList for the currently being-read shrink file item.
  /**
   * Counts bytes already consumed from the current chunk; read() never lets it pass the chunk's
   * getNewOffset() length.
   */
  private int chunkPos;         // Offset position within the shrink file item file.
  /**
   * Counts every byte taken from the underlying stream, whether read, skipped or discarded, so
   * skipToChunk can tell how far it still has to go.
   */
  private int fileOffset = 0;   // Offset within the block (shrink file) file.

  /**
   * Opens the specified shrink file for reading.
   *
   * @param shrinkList List of ShrinkFileItems corresponding to the specified shrink (block) file.
   * @param hostResolver used to locate the proper {@link CloudManager} to download from
   * @return The shrink file stream.
   * @throws IOException in the event of an error.
   */
  public static InputStream openShrinkFile(ShrinkFileInfoList shrinkList, HostResolver hostResolver) throws IOException {
    // The storage location is taken from the first item.
    ShrinkFileItem item = shrinkList.getItems().get(0);
    // The host is resolved from the first item's old destination ID, and the same stream serves
    // every chunk in the list.
    CloudManager cloudManager = hostResolver.getCloudManager(hostResolver.resolveHost(item.getOldDestID()));
    String filePath = item.getKey();
    InputStream stream = null;
    try {
      stream = cloudManager.openStream(filePath);
      // If this constructor throws an IOException while seeking to the first chunk, the catch
      // below closes the opened stream before rethrowing.
      return new ShrinkFileInputStream(stream, shrinkList);
    }
    catch (IOException e) {
      if (stream != null) {
        // This will prevent any further connection errors from throwing inside the catch block, and
        // will preserve the top level exception to be thrown.
        try { stream.close(); } catch (Throwable t) { }
      }
      // The original exception is rethrown unchanged; any failure while closing is swallowed.
      throw e;
    }
  }

  /**
   * Private constructor. Initializes this stream object to read the given shrink file input stream.
   * @param shrinkStream shrink file to read.
   * @param shrinkList shrink list describing the the shrink file.
   * @throws IOException in the event of an error.
   */
  private ShrinkFileInputStream(InputStream shrinkStream, ShrinkFileInfoList shrinkList) throws IOException {
    super(shrinkStream);
    this.shrinkList = shrinkList;
    init();
  }

  /**
   * Initializes the chunks and their verifiers from the shrink list.
   * @throws IOException on error.
   */
  private void init() throws IOException {
    List<ShrinkFileItem> items = shrinkList.getItems();
    // An empty list is rejected here, so chunks and verifiers always hold at least one element.
    if (items.size() <= 0) {
      throw new IOException("[ShrinkFileInputStream.init] No item in list for shrink list of " + shrinkList.getFileKey());
    }

    chunks = new ShrinkFileItem[items.size()];
    verifiers = new ChunkVerifier[items.size()];
    for (int i = 0; i < items.size(); i++) {
      ShrinkFileItem item = items.get(i);
      chunks[i] = item;
      // Verifiers are built in the same order as chunks, so verifiers[i] always checksums
      // chunks[i].
      verifiers[i] = new ChunkVerifier(this, item);
    }
    seekFirstChunk();
  }

  /**
   * Seeks the underlying stream to the next chunk position, if required.
   * @param newChunk the ShrinkFileItem defining the current chunk.
   */
  private void skipToChunk(ShrinkFileItem newChunk) throws IOException {
    // getOldBlockSeq() is used as the absolute byte offset of the chunk within the block file.
    int chunkOffset = newChunk.getOldBlockSeq();

    //
    // Skip to start of current chunk if not already there
    //

    while (fileOffset != chunkOffset) {
      // The stream only moves forward, so chunks must be listed in ascending offset order; a chunk
      // that starts before the current position fails here.
      if (fileOffset > chunkOffset) {
        throw new IOException("[ShrinkFileInputStream.skipToCurrentChunk] Cannot skip to current chunk. FileOffset " +
                              fileOffset + " > ChunkOffset " + chunkOffset);
      }

      // Read and discard bytes up to the start of the chunk.
      int bytesRead = 0;
      // Discards at most 64 KiB per pass. Example: for a 100000-byte gap, 65536 bytes are read,
      // then 34464.
      int bytesToRead = buffer.length;
      if (bytesToRead > (chunkOffset - fileOffset)) {
        // Limit the read to that which we need.
        bytesToRead = chunkOffset - fileOffset;
      }

      bytesRead = super.read(buffer, 0, bytesToRead);
      // Reaching end of stream before the chunk start means the file is shorter than the list
      // says.
      if (bytesRead < 0) {
        throw new IOException("[ShrinkFileInputStream.skipToCurrentChunk] Cannot skip over BAK file size. LastFileOffset " +
                              fileOffset + " > ChunkOffset " + chunkOffset);
      }

      fileOffset += bytesRead;
    }
  }

  //
  // Chunk Management
  //

  /**
   * Seeks to and initializes the first shrink chunk.
   *
   * @return a ShrinkFileItem describing the first shrink chunk.
   * @throws IOException if there is an error reading the file.
   */
  private ShrinkFileItem seekFirstChunk() throws IOException {
    try {
      chunkIndex = 0;
      chunkPos = 0;        // start the read offset at the absolute beginning of the chunk
      // With at least one item guaranteed by init, this only fails if the skip itself throws an
      // IOException.
      skipToChunk(chunks[chunkIndex]);
      return chunks[chunkIndex];
    }
    catch (ArrayIndexOutOfBoundsException aioobe) {
      // Occurs only if there was no chunks, or fewer chunks than we thought.
      return null;
    }
  }

  /**
   * Moves ahead to and initializes the next shrink chunk once the current one has been fully read.
   *
   * @return a ShrinkFileItem describing the current shrink chunk; or null if there are no more chunks.
   * @throws IOException if there is an error advancing the file pointer to the next chunk.
   */
  private ShrinkFileItem advanceChunk() throws IOException {
    try {
      // getNewOffset() is treated as the chunk length, not as a position.
      int chunkLength = chunks[chunkIndex].getNewOffset();
      // The next chunk is entered only after the current one is fully consumed, so a partial read
      // stays in the same chunk.
      if (chunkPos >= chunkLength) {
        chunkPos = 0;     // Reset the offset within the chunk to be 0.
        chunkIndex++;
        // Moving past the last chunk raises ArrayIndexOutOfBoundsException, which becomes the null
        // end-of-data signal. chunkIndex stays past the end, so later calls keep returning null.
        skipToChunk(chunks[chunkIndex]);
      }
      return chunks[chunkIndex];
    }
    catch (ArrayIndexOutOfBoundsException aioobe) {
      // Occurs only if there was no chunks, or fewer chunks than we thought.
      return null;
    }
  }
  /**
   * Reads a byte from the currently open shrink file, by calling an underlying buffered
   * read, so performance is not terrible.
   * @return byte read from currently open shrink file. (-1 if EOF)
   * @throws IOException if underlying stream throws one.
   */
  @Override
  public int read() throws IOException {
    // A 0 return from the multi-byte read is not EOF; in that case singleByte[0] keeps the value
    // from an earlier read.
    int imount = read(singleByte, 0, 1);
    if (imount < 0) {
      return -1;
    }

    // Ensure the byte value is positive.
    return singleByte[0] & 0xFF;
  }

  /**
   * Reads bytes from the currently open shrink file, using up to and no more than len bytes
   * from the current chunk. If the current chunk has been fully read, we will automatically
   * advance the pointer to the next chunk.
   *
   * While reading, this method will also update a checksum of all the bytes being read.
   *
   * @param b buffer to read into.
   * @param off offset within the buffer to read into.
   * @param len number of bytes we want to read, but limited to the remaining chunk size as a
   *            protection against reading into the next chunk.
   * @return number of bytes read.
   * @throws IOException if underlying stream throws one.
   */
  @Override
  public int read(byte b[], int off, int len) throws IOException {
    // Skip ahead to the next shrink chunk.
    ShrinkFileItem chunkItem = advanceChunk();

    // First, make sure we don't read past the current block (chunk).
    if (chunkItem == null) {
      // This end is reached only when every chunk is used up, even if the underlying stream still
      // holds more bytes.
      return -1;  // no more chunk items.
    }

    int length = chunkItem.getNewOffset();

    // Strategy: read the minimum of (length - chunkPos) (max count), and count requested in len.
    int chunkCount = Math.min(len, length - chunkPos);
    // Returns 0 when len is 0 or the chunk has a zero length. A zero-length chunk is left behind
    // on the next call.
    if (chunkCount <= 0) {
      return 0;
    }

    // Each read is capped at the end of the chunk, so one digest update never covers two chunks.
    int readCount = super.read(b, off, chunkCount);
    if (readCount > 0) {
      // Only bytes delivered through read() reach the checksum; bytes passed over by skip() or
      // skipToChunk are never hashed.
      verifiers[chunkIndex].update(b, off, readCount);
      chunkPos += readCount;
      // fileOffset must keep pace with the underlying stream, or the next skipToChunk would
      // discard the wrong number of bytes.
      fileOffset += readCount;
    }
    return readCount;
  }

  /**
   * Skips bytes of the underlying stream and advances the file offset accordingly.
   *
   * @param n maximum number of bytes to skip.
   * @return number of bytes skipped.
   * @throws IOException if underlying stream throws one.
   */
  @Override
  public long skip(long n) throws IOException {
    // This moves the underlying stream without touching chunkPos or any verifier. As a result the
    // chunk can end up incomplete, and its position can drift from the file.
    long skipped = super.skip(n);
    if (skipped > 0) {
      fileOffset += skipped;
    }

    return skipped;
  }

  /**
   * Closes this input stream and updates the shrink list with the checksums of the fully read chunks.
   *
   * @throws IOException if the underlying stream throws one.
   */
  @Override
  public void close() throws IOException {
    try {
      super.close();
    }
    finally {
      // Runs even if closing the stream fails, so that checksums of completed chunks are still
      // recorded and every verifier is released.
      for (int i = 0; i < chunks.length; i++) {
        ShrinkFileItem item = chunks[i];
        // Chunks that were only partly read leave their shrink-list entry unchanged.
        if (verifiers[i].isComplete()) {
          Checksum2 shrinkChecksum = verifiers[i].result();

          // The chunk checksum is used as both the checksum and the original checksum of the item.
          shrinkList.updateItem(item.getItemId(), shrinkChecksum, shrinkChecksum, item.getRawLength());
        }
        verifiers[i].release();
      }
    }
  }
}

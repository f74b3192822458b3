package com.ixdaria.ani.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The class supports a collection of extended attributes with key-value pairs
 * on a Macintosh file.
 */
public class MacFileList$MacExtendedAttributes {
  private Map<String, byte[]> attributes;
  private byte[] rawData = null;

  public MacFileList$MacExtendedAttributes() {
    // Keys map to raw byte values; a later add with the same key replaces the earlier value.
    attributes = new HashMap<String, byte[]>();
  }

  /**
   * Construct a collection of Macintosh extended attributes from a given
   * {@link DataInput} stream.
   *
   * @param input
   *          The data input to read from
   */
  public MacFileList$MacExtendedAttributes(DataInput input) throws IOException {
    this();
    // The stream is read at once, so a bad tag, version or truncated data fails construction with
    // an IOException.
    readAttributes(input);
  }

  /**
   * Add a key-value pair to the attribute collection.
   *
   * @param key
   *          The key
   * @param value
   *          The value associated with the key
   */
  public void add(String key, byte[] value) {
    attributes.put(key, value);
    // Any change drops the cached serialized buffer so the next getRawData rebuilds it from the
    // current map.
    clearRawData();
  }

  /**
   * Remove a key-value pair from the attribute collection.
   *
   * @param key
   *          The key of the key-value pair to be deleted
   * @return The value associated with the key or <code>null</code> if the key is
   *         not in the attribute collection.
   */
  public byte[] remove(String key) {
    byte[] value = attributes.remove(key);

    // Only a real removal clears the cache; removing an absent key keeps the existing buffer.
    if (value != null) {
      clearRawData();
    }

    return value;
  }

  /**
   * Get all keys from the attribute collection.
   *
   * @return A set of all keys in the attribute collection.
   */
  public Set<String> getKeys() {
    // A copy is returned so callers can iterate while add or remove changes the map.
    return new HashSet<String>(attributes.keySet());
  }

  /**
   * Get the total number of key-value pairs in the attribute collection.
   *
   * @return The count of key-value pairs in the attribute collection.
   */
  public int getNumOfAttributes() {
    return attributes.size();
  }

  /**
   * Get the value associated with a given key.
   *
   * @param key
   *          A key to look for
   * @return The value associated with the key in the attribute collection.
   */
  public byte[] getValue(String key) {
    return attributes.get(key);
  }

  /**
   * Get the size of a serialized buffer containing all key-value pairs in the
   * attributes collection.
   *
   * @return Return the size of a serialized buffer or -1 if an error occurs
   */
  public long getRawSize() {
    long size = -1;

    try {
      // Any failure, including a null value in the map, is reported as -1 rather than thrown.
      size = getRawData().length;
    } catch (Throwable t) {
      size = -1;
    }

    return size;
  }

  /**
   * Write all keys and their values into a serialized buffer.
   *
   * @return A byte array contains all extended attributes in a serialized
   *         format.
   */
  public byte[] getRawData() throws IOException {
    // The buffer is cached and the same array is returned until the next add or effective remove.
    buildRawData();
    return rawData;
  }

  /**
   * Clear all data from raw serialized data buffer.
   */
  private void clearRawData() {
    rawData = null;
  }

  /**
   * Build a serialized data buffer which contains all key-value pairs in the
   * attribute collection.
   */
  private void buildRawData() throws IOException {
    // A non-null buffer is still valid, because every mutation goes through clearRawData.
    if (rawData != null) {
      return;
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);

    try {
      writeAttributes(dos);
      // The buffer is assigned only after a complete write, so a failed write leaves the cache
      // null.
      rawData = baos.toByteArray();
    } finally {
      dos.close();
    }
  }

  /**
   * Write all extended attributes in the attribute collection to a
   * {@link DataOutput} stream.
   *
   * @param output
   *          The data output to write to
   */
  private void writeAttributes(DataOutput output) throws IOException {
    // An empty collection writes nothing, so its raw size is 0 and not a header with a zero count.
    if (getNumOfAttributes() <= 0) {
      return;
    }

    // tag
    output.writeUTF("TWFjRXh0ZW5kZWRBdHRyaWJ1dGVz");

    // version
    output.writeUTF("1.0");

    // total number of key-value pairs
    final int size = getNumOfAttributes();
    // The count is written before the pairs and must match the pairs that follow, since readers
    // loop exactly this many times.
    output.writeInt(size);

    // for each key-value pair, write its key then the value
    for (String key : getKeys()) {
      // writeUTF stores a 2-byte length before the encoded key, which caps a key at 65535 encoded
      // bytes.
      output.writeUTF(key);

      byte[] value = getValue(key);
      // A 4-byte length comes before each value; for a 3-byte value, 4 + 3 = 7 bytes follow the
      // key.
      output.writeInt(value.length);
      output.write(value);
    }
  }

  /**
   * Read all extended attributes from a {@link DataInput} stream.
   *
   * @param input
   *          The data input to read from
   */
  private void readAttributes(DataInput input) throws IOException {
    try {
      // tag
      final String tag = input.readUTF();

      // The tag must match the one writeAttributes writes exactly, or the data is rejected.
      if (!"TWFjRXh0ZW5kZWRBdHRyaWJ1dGVz".equals(tag)) {
        throw new IOException("Corrupted Mac Extended Attributes");
      }

      // version
      final String version = input.readUTF();

      // The version is checked against "1.0" through VersionUtil rather than by exact string
      // match.
      if (!VersionUtil.isCompatible(version, "1.0")) {
        throw new IOException("Incompatible Mac Extended Attributes version");
      }

      // total number of key-value pairs
      final int size = input.readInt();

      // read each key-value pair.
      for (int i = 0; i < size; i++) {
        final String key = input.readUTF();

        // read value
        byte[] value = readValue(input, input.readInt());
        // add clears the raw cache on each pair, so it stays null after reading.
        add(key, value);
      }
    } catch (Throwable t) {
      // Every failure is rewrapped as an IOException keeping only the message, so the original
      // exception type is lost.
      throw new IOException("Fail to read Mac Extended Attributes. Reason=" + t.getMessage());
    }
  }

  /**
   * Read a value of the given length, growing the buffer only as data arrives.
   */
  private static byte[] readValue(DataInput input, int length) throws IOException {
    if (length < 0) {
      throw new IOException("Corrupted Mac Extended Attributes");
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.min(length, 8192));
    byte[] chunk = new byte[Math.min(length, 8192)];
    int remaining = length;
    while (remaining > 0) {
      int n = Math.min(remaining, chunk.length);
      input.readFully(chunk, 0, n);
      baos.write(chunk, 0, n);
      remaining -= n;
    }
    return baos.toByteArray();
  }

  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("[MacExtendedAttributes]");

    for (String key : getKeys()) {
      byte[] value = getValue(key);
      // Only sizes are printed, so attribute contents never reach logs.
      buffer.append("[Attribute:" + key + ", size=" + value.length + "]");
    }

    return buffer.toString();
  }
}

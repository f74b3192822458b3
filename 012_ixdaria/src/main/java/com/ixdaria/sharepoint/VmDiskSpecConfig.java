package com.ixdaria.sharepoint;

import java.io.DataOutput;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

/**
 * Serializable description of one virtual disk: path, index, size, format and mode.
 */
public class VmDiskSpecConfig extends AbstractSpecWriter implements ConfigSerializable, ConfigWritable
{

  /**
   * Disk file path
   */
  private String path = null;
  /**
   * -1 means no index was given.
   */
  private int index = -1;
  /**
   * Disk size in KiloBytes
   */
  private long capacity = 0;
  /**
   * Disk format
   */
  private String format = null;
  /**
   * Disk access mode
   */
  private String mode = null;

  /**
   * @param path path to the disk file
   * @param capacity Disk size in KiloBytes
   */
  public VmDiskSpecConfig(ServiceContext context, String path, int index, long capacity, String format, String mode)
  {
    super(context);
    this.path = path;
    this.index = index;
    this.capacity = capacity;
    this.format = format;
    this.mode = mode;
  }

  @Override
  protected String typeName()
  {
    return "VmDiskSpecConfig";
  }

  public int getIndex()
  {
    return this.index;
  }

  public String getPath()
  {
    return this.path;
  }

  /**
   * Fields are written in a fixed order that readers depend on.
   */
  public void save(DataOutput out)
  {
    writeField(out, this.path);
    writeField(out, this.index);
    writeField(out, this.capacity);
    writeField(out, this.format);
    writeField(out, this.mode);
  }

  public long getSizeBytes()
  {
    // Shifting by 10 multiplies the kilobyte capacity by 1024, for example 2048 KB gives 2097152
    // bytes.
    return capacity << 10;
  }

}

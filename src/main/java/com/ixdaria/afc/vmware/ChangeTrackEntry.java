// Written for this build, in no file: a line of a virtual disk descriptor that is not a "key = value" property (a
// comment such as "# Change Tracking File", or an extent line such as RW 2097152 VMFS "disk-flat.vmdk"), kept as
// written (VmDiskConfig.removeChangeTracking tests its line; VmDiskConfigBase.getExtents returns the extent lines).
// Members from those callers only.
package com.ixdaria.afc.vmware;

/**
 * A descriptor line kept as written; its value is the quoted file name in it, if any.
 */
public class ChangeTrackEntry extends ConfigEntry2
{
  private String line;

  public ChangeTrackEntry(String line)
  {
    this.line = line;
  }

  /** The text between the first pair of double quotes (an extent's file), else null. */
  @Override
  public String getValue()
  {
    int start = line.indexOf('"');
    int end = start >= 0 ? line.indexOf('"', start + 1) : -1;
    return end > start ? line.substring(start + 1, end) : null;
  }

  /** Replaces the quoted file name in the line; a line without one is left as it is. */
  @Override
  public void setValue(String value)
  {
    int start = line.indexOf('"');
    int end = start >= 0 ? line.indexOf('"', start + 1) : -1;
    if (end > start)
      line = line.substring(0, start + 1) + value + line.substring(end);
  }

  @Override
  public String getLine()
  {
    return line;
  }

  /** Whether this is an extent line (access RW, RDONLY or NOACCESS, then the size, type and quoted file). */
  public boolean isExtent()
  {
    String t = line.trim();
    return (t.startsWith("RW ") || t.startsWith("RDONLY ") || t.startsWith("NOACCESS ")) && getValue() != null;
  }
}

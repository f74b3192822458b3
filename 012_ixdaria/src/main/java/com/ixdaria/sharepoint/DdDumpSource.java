package com.ixdaria.sharepoint;

/** Dumps the device as a bootable device level image using dd. */
public class DdDumpSource extends DiskDumpSource {

  private long size;

  /**
   * -1 means not yet computed; the value is computed on first use.
   */
  private long cachedBlockCount = -1;

  /**
   * @param logger The log handler.
   * @param lv The device to dump.
   */
  public DdDumpSource(LvmLogger logger, LvmEntity lv, long deviceSize) {
    super(logger, lv, null);
    this.size = deviceSize;
  }

  @Override
  public boolean isBootableDevice() {
    return true;
  }

  @Override
  public boolean isIncremental() {
    return true;
  }

  @Override
  protected long getStartOffset() {
    // Returns a block count, not an offset: blocks needed to cover the device, rounded up.
    // Example: size 10000 with 4096-byte blocks gives 2 full blocks plus 1.
    if (cachedBlockCount < 0) {
      long blockSizeBytes = getBlockSizeBytes();
      cachedBlockCount = size / blockSizeBytes;
      if (size % blockSizeBytes != 0) {
        cachedBlockCount += 1;
      }
    }
    return cachedBlockCount;
  }

  @Override
  protected long getDeviceSize() {
    return size;
  }

  @Override
  protected String[] buildDdCommand(String dumpPath, long startBlock) {
    // dd here always reads from the start, so a resumed read at a later block fails.
    if (startBlock > 0) {
      // DD does not support skip start offset
      throw new RuntimeException(
          "[" + getName() + ".getDumpCMD] Skip operation is not support");
    }
    // Command dd if=<logical-volume> bs=block count=num-blocks
    return new String[] {
      logger.escape("dd"),
      "if=" + dumpPath,
      "bs=" + getBlockSizeArg(),
      "count=" + getStartOffset()
    };
  }

  @Override
  protected boolean isSkipSupported() {
    return false;
  }
}

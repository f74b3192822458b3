/*
 * Reports the result of the inherited checksum check for one delta file through the restore
 * manager's event broadcaster, with messages in the manager's locale. A match goes out as a change
 * event. A mismatch goes out as an error event when skipError is set, and is thrown as
 * ChecksumMismatchException2 otherwise.
 */
package com.ixdaria.sharepoint;

class DeltaChecksumVerifier extends ChecksumVerifier
{
  final RestoreFileSet manager;

  DeltaChecksumVerifier(RestoreFileSet manager, String path, long size, int blockSize, FullPairs pairs, boolean skipError)
  {
    super(path, size, blockSize, pairs, skipError);

    this.manager = manager;
  }

  @Override
  protected void onVerified()
  {
    String message = ObxResources.resources.getMessage("RESTORE_DELTA_FILE_CHECKSUM_CORRECT", this.manager.messageSource.getLocale(), new Object[] { this.path });

    this.manager.context.events.fireChanged(message);
  }

  @Override
  protected void onMismatch() throws ChecksumMismatchException2 {
    String message = ObxResources.resources.getMessage("RESTORE_DELTA_FILE_CHECKSUM_INCORRECT", this.manager.messageSource.getLocale(), new Object[] { this.path });

    if (this.skipError)
      this.manager.context.events.fireError(message);
    else
      throw new ChecksumMismatchException2(message);
  }
}

/*
 * Concrete LotusBackupManager that builds each backup file as a LotusDatabaseEntry and answers the
 * Domino-running check through the inherited isRunning.
 */
package com.ixdaria.afc.lotus;

/**
 * Default implementation of LotusBackupManager.
 *
 */
public class DefaultLotusBackupManager extends LotusBackupManager
{

  /**
   * {@inheritDoc}
   */
  @Override
  protected LotusDatabaseEntry createBackupFile(String sFile, String sTypeInfo, String sDocURL, long lLastModifiedTime, String sPathHint, String sBackupDir, LotusDatabaseEntry lotusDir)
  {
    // The final false makes the entry resolve its paths under the Lotus Notes data directory
    // rather than the Domino one.
    return new LotusDatabaseEntry(sFile, sTypeInfo, sDocURL, lLastModifiedTime, sPathHint, sBackupDir, lotusDir, false);
  } // End of createBackupFile.


  @Override
  public boolean isDominoRunning()
  {
    return isRunning(false, getAppDir());
  }

} // End of DefaultLotusBackupManager class.

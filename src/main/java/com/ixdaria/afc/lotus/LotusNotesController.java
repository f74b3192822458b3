package com.ixdaria.afc.lotus;

/*
 * LotusNotesController
 *
 */
public class LotusNotesController
{
  public void terminateNotes(LotusBackupManager lotusBackupManager)
  {
    lotusBackupManager.termNotes();
  } // End of terminateNotes

  public void initializeNotes(LotusBackupManager lotusBackupManager) throws LotusException
  {
    // Any result other than the exact string AFC_LOTUS_SUCCESS is treated as failure.
    String sResult = lotusBackupManager.initNotesThread();

    if (!"AFC_LOTUS_SUCCESS".equals(sResult))
    {
      // The returned result string becomes the exception message, so callers see the raw status
      // text.
      throw new LotusException(sResult);
    }
  } // End of initializeNotes

  public void terminateNotesThread(LotusBackupManager lotusBackupManager)
  {
    lotusBackupManager.termNotesThread();
  } // End of terminateNotesThread
} // End of LotusNotesController

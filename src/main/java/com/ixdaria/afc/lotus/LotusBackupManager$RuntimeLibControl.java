/*
 * Thin wrapper around the manager's library start and stop calls. Any start result other than
 * "AFC_LOTUS_SUCCESS" becomes a LotusExpt whose message is that result.
 */
package com.ixdaria.afc.lotus;

public class LotusBackupManager$RuntimeLibControl
{
    public void initNotes(LotusBackupManager manager) throws LotusExpt {
        String result;
        if (!"AFC_LOTUS_SUCCESS".equals(result = manager.initNotes(manager.dataPath, System.getProperty("java.library.path"), manager.getAppDir(), manager.getDataDir(), manager.getNotesIniPath()))) {
            throw new LotusExpt(result);
        }
    }

    public void termNotes(LotusBackupManager manager) {
        manager.termNotes();
    }

    public void initNotesThread(LotusBackupManager manager) {
        try {
            String result;
            if (!"AFC_LOTUS_SUCCESS".equals(result = manager.initNotesThread())) {
                throw new LotusExpt(result);
            }
        } catch (Throwable thrown) {
            // initNotesThread declares no checked exceptions, so the LotusExpt, or anything else
            // thrown by the call, passes out unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public void termNotesThread(LotusBackupManager manager) {
        manager.termNotesThread();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing at run time and the original throwable is
        // thrown. The method never returns a value.
        throw (T) thrown;
    }
}

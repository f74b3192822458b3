/*
 * Error listener bound to one delta file: when an error's data is a Throwable other than
 * DeltaException, it asks the generator to clean up that file's delta.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.backup.cmd.EventListener2;
import com.ixdaria.backup.cmd.LogMessage2;

import java.io.File;

class AOClosure4 extends EventListener2
{
    final File file;

    final RequestGenerator generator;

    AOClosure4(RequestGenerator generator, File file)
    {
        this.generator = generator;
        this.file = file;
    }

    @Override
    public void doError(LogMessage2 l)
    {
        Object obj = l.getData();
        Throwable ex = null;
        if (obj instanceof Throwable)
        {
            ex = (Throwable) obj;
            // Rethrow so the error can be handled by its type
            try
            {
                // Rethrowing lets the catch clauses sort by type; a DeltaException leaves the file
                // untouched, and data that is not a Throwable is ignored entirely.
                throw ex;
            }
            catch (DeltaException e)
            {
            }
            catch (Throwable e)
            {
                generator.cleanupDelta(file);
            }
        }

    }
}

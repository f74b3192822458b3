/*
 * Runs a ChunkHeader's generator on its own thread, recording any failure on the header and
 * dispatching it to the generator's listeners.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

class DeltaThread extends Thread
{
    final ChunkHeader owner;

    DeltaThread(ChunkHeader owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        try
        {
            owner.generator.execute();
        }
        catch (DeltaException e)
        {
            owner.setError(e);
            owner.generator.fireEvent(e);
        }
        catch (IOException e)
        {
            owner.setError(e);
            owner.generator.fireEvent(e);
        }
        catch (Throwable e)
        {
            owner.setError(e);
            owner.generator.fireEvent(e);
        }
        finally
        {
            // Both steps run on every exit, so pollChunkSize returns 0 on its next timeout instead
            // of waiting.
            owner.unitQueue.finish();
            owner.generator.setSourceEnded(true);
        }
    }
}

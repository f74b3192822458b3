/*
 * Thread that runs the owner's generator build. A failure is stored on the owner and posted to the
 * generator's listeners, and in every case the done signal fires and end of stream is set, so
 * waiting consumers stop blocking.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaException;

import java.io.IOException;

class ChunkIterator$1 extends Thread
{
         ChunkIterator$1(ChunkIterator owner)
        {
        super();
        this.owner = owner;
        }

@Override
public void run()
        {
        try
        {
        this.owner.generator.build();
    }
    catch (DeltaException de)
    {
        this.owner.setError(de);
        this.owner.generator.postEvent(de);
    }
    catch (IOException e)
    {
        this.owner.setError(e);
        this.owner.generator.postEvent(e);
    }
    catch (Throwable t)
    {
        this.owner.setError(t);
        this.owner.generator.postEvent(t);
    }
    finally
    {
        this.owner.doneSignal.signal();
        this.owner.generator.setEndOfStream(true);
    }
    }

final ChunkIterator owner;
}

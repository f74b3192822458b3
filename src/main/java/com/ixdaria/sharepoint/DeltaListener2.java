/*
 * Callbacks for delta generation events: start, each emitted unit, chunk start and end, and
 * finish.
 */
package com.ixdaria.sharepoint;

public interface DeltaListener2 extends GeneralEventListener
{
    void onStart(AppEvent event);

    void onUnitEmit(AppEvent event);

    void onChunkStart(AppEvent event);

    void onChunkEnd(AppEvent event);

    void onFinish(AppEvent event);
}

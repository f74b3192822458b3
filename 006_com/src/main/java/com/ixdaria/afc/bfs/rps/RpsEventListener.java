package com.ixdaria.afc.bfs.rps;

import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.LogEventListener;

/**
 * A listener receiving RPS events.
 */

public interface RpsEventListener
    extends LogEventListener
{
    void onEvent(CorruptedIndexEvent ev);

    void onError(CorruptedIndexEvent ev);

    /**
     * Usually only for debugging purpose
     */
    void onLog(CorruptedIndexEvent ev);
} // eof RpsEventListener
////////////////////////////////// end of RpsEventListener.java

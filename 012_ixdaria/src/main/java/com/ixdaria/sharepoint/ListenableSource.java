/*
 * Contract for a source that reports its size and accepts event listeners.
 */
package com.ixdaria.sharepoint;

import java.util.EventListener;

public interface ListenableSource {

    public long getSize();

    public void addListener(EventListener listener);
}

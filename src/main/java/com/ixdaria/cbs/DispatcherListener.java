package com.ixdaria.cbs;

import java.util.EventListener;

/**
 * A listener that an EventDispatcher takes in addListener and calls back when it fires.
 */
public interface DispatcherListener extends EventListener {
}

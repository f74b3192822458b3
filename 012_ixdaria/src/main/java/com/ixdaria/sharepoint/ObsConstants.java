/*
 * Publishes headerCount, the number of RequestHeader constants, to every implementer.
 */
package com.ixdaria.sharepoint;

public interface ObsConstants extends ObsTaskListener {
    final public static int headerCount = RequestHeader.allHeaders().length;
}

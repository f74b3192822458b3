/*
 * open calls the manager's native f() and close calls its g(), with nothing else around them.
 */
package com.ixdaria.cbs;

public class SessionLifecycle {

    public void open(MapiExMessageBackupManager controller) {
        controller.f();
    }

    public void close(MapiExMessageBackupManager controller) {
        controller.g();
    }

}

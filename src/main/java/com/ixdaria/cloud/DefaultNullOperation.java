// Written for this build: the shared task of NullOperation that does nothing when run, as NoOpCall is for NoOpCallBase; members taken from its callers.
package com.ixdaria.cloud;

final class DefaultNullOperation extends NullOperation {
    /**
     * Always returns null and calls no service.
     */
    @Override
    public Object call() {
        return null;
    }
}

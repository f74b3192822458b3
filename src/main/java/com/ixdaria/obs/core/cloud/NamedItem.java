package com.ixdaria.obs.core.cloud;

/**
 * Base class for an object kept under a name.
 */
abstract class NamedItem {
    /**
     * The constructor always overwrites this default, so a null name stays null.
     */
    String name = "";

    NamedItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The key the item is kept under in the session (its name): SessionManager compares it to decide on reuse. */
    public String getKey() {
        return name;
    }

}

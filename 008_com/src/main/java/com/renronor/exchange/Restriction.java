package com.renronor.exchange;

/**
 * Base type for restrictions; each subclass defines how it compares to another restriction.
 */
public abstract class Restriction extends ItemBase {
    /**
     * Checks this restriction against another one.
     *
     * @param restriction The restriction to compare.
     */
    public abstract boolean matches(Restriction restriction);
}

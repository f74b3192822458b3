package com.ixdaria.cbs;

/**
 * Objects that can report whether their own state is consistent.
 */
public
interface Validatable
{
    /**
     * Verifies the consistency of this Validatable instance.
     * @return <code>true</code> if this instance is valid, or
     * <code>false</code> otherwise.
     */
    boolean isValid();
}

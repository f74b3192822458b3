/*
 * Adds nothing to InvalidPropertyException; it is that exception under another type name.
 */
package com.ixdaria.cbs;

public class DefaultContext extends InvalidPropertyException {
}

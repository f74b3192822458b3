/*
 * A concrete ContactPropertyBase with no overrides: empty property list, nothing excluded.
 */
package com.ixdaria.cbs;

public class DefaultContactPropertyBase extends ContactPropertyBase {
}

/*
 * Checked exception with no fields and only the default constructor.
 */
package com.ixdaria.cbs;

public class VssException extends Exception {
}

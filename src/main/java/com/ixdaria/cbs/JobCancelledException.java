/*
 * Checked exception with no fields or constructors beyond those inherited from Exception.
 */
package com.ixdaria.cbs;

public class JobCancelledException extends Exception {}

/*
 * Checked base exception with no state, extended by AbortException and DetailedException.
 */
package com.ixdaria.cbs;

public class AppException extends Exception {}

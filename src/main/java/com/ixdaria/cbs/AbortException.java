/*
 * An AppException subtype with no fields or message of its own.
 */
package com.ixdaria.cbs;

public class AbortException extends AppException {}

package com.ixdaria.sharepoint;

/**
 * An exception class for connection
 * verification
 *
 */
public class InvalidRequestException extends Exception {
}

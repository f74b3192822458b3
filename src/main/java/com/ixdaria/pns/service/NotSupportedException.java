/*
 * Checked exception for requests this service rejects, such as a missing device id.
 */
package com.ixdaria.pns.service;

public class NotSupportedException extends Exception {
    public NotSupportedException(String message) {
        super(message);
    }

}

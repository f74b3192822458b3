/*
 * Unchecked exception that carries only a message.
 */
package com.ixdaria.afc.cloud.restclient;

public class RestClientException2 extends RuntimeException {
    public RestClientException2(String message) {
        super(message);
    }
}

package com.ixdaria.afc.cloud;

/**
 * Has only the implicit no-argument constructor; it adds nothing to CloudException2.
 */
public class CloudGenericException extends CloudException2
{
}

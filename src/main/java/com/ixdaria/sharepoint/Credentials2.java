/*
 * Identifier and secret pair exposed by credential types.
 */
package com.ixdaria.sharepoint;

public interface Credentials2
{

String getId();

String getSecret();
}

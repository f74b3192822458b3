/*
 * Marker interface that adds nothing to CloudStorage, so implementors take on exactly its
 * contract.
 */
package com.ixdaria.afc.cloud;

public interface CloudListener extends CloudStorage
{
}

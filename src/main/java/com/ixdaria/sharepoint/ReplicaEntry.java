/*
 * Subclass of PlainModel that adds no fields or behavior.
 */
package com.ixdaria.sharepoint;

public class ReplicaEntry extends PlainModel
{
}

/*
 * Abstract subclass of ByteSource that declares no members of its own.
 */
package com.ixdaria.sharepoint;

public abstract class AbstractByteSource extends ByteSource
{}

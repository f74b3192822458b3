package com.ixdaria.cbs;

/**
 * Default implementation of the FileInfoProvider interface. Provides default behavior for all methods.
 */
public class DefaultFileInfoProvider
	implements FileInfoProvider
{}

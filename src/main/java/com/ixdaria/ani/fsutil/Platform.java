package com.ixdaria.ani.fsutil;

/**
 * The source of the attributes a {@link ChildFile} holds: read by the native Windows, Unix or
 * macOS listing, by plain Java ({@link java.io.File}), or from a cloud listing. It decides how
 * the native time values are turned into Java times.
 */
public enum Platform
{
	WIN, NIX, MAC, JAVA, CLOUD
}

package com.ixdaria.aua;

/**
 * <pre>
 * class NetShareCredentials
 *
 * Abstract base of the credentials used to access a network share
 * </pre>
 *
 */
public abstract class NetShareCredentials
{}

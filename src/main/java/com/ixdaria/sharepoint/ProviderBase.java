package com.ixdaria.sharepoint;

/**
 * Base type for providers, with no members of its own.
 */
public abstract class ProviderBase {}

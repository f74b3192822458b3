package com.ixdaria.sharepoint;

/**
 * Common base for page results, which are looked up by key in PageTemplate.findEntry.
 */
public abstract class PageResult {}

package com.ixdaria.obx.core.restore.file;

/**
 * Declares no fields or methods of its own.
 */
public class PlaceholderOptions {
} // public class PlaceholderOptions

package com.ixdaria.cbs;

/**
 * Uses the default FileInfoProvider behaviour throughout.
 */
public class NoOpDisplayInfo implements FileInfoProvider {
}

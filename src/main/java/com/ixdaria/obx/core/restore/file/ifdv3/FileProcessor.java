package com.ixdaria.obx.core.restore.file.ifdv3;

/**
 * The cache settings a restore manager is built with: a CacheControl (008 RowSizeCalculator) makes
 * the manager build and own its chunk cache, a RestoreCacheSettings (008 CacheManagerSettings)
 * hands it a ready cache; the manager refuses any other kind. Written for this build (in no file;
 * 008 name WorkspaceHelper) from its subclasses and callers, which use no member of it.
 */
public abstract class FileProcessor
{
}

package com.ixdaria.backup.cmd;

/**
 * Where a paged listing (BatchLoader.fetchPage) resumes; subclasses hold their own position
 * (the 008 name of cbs.ListState).
 */
public abstract class PageCursor
{
}

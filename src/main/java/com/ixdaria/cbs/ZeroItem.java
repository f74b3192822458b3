// The queue answer for a chunk of zeros (007 cbs.BaseRestoreStream, RestoreChunkCache): written for this build, in no file.
package com.ixdaria.cbs;

public class ZeroItem extends QueueEntry
{
}

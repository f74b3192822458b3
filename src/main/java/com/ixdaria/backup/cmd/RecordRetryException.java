/*
 * LogQueue.enqueueRecord catches this and loops to retry the enqueue.
 */
package com.ixdaria.backup.cmd;

class RecordRetryException
extends InterruptedException
{
}

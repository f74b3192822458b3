/*
 * Thrown by add on a flushed batch; RecordBatchQueue then retries.
 */
package com.ixdaria.aua;

class WriteClosedException extends InterruptedException
{ }

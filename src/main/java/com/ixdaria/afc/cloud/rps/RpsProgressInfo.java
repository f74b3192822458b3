/*
 * Holds progress counters for an RPS job: counts, sizes, time and replication figures. Every
 * accessor is synchronized on the instance, so one field is always read or written whole. copy
 * takes all eight fields under the same lock, which gives snapshot and clone a consistent,
 * independent copy.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.obs.ProgressInfo;

public class RpsProgressInfo extends ProgressInfo {

	public RpsProgressInfo() {
		// Starts every counter at zero, with mode and lastTime at their default 0.
		this( 0, 0, 0, 0);
	}

	public RpsProgressInfo( int iFileCount, long lByteCount, long lSizeBytes, long lTimeMs ) {
		this.fileCount = iFileCount;
		this.byteCount = lByteCount;
		this.sizeBytes = lSizeBytes;
		this.timeMs = lTimeMs;
	}

	public synchronized int getFileCount() {
		return fileCount;
	}

	public synchronized void setFileCount( int fileCount ) {
		this.fileCount = fileCount;
	}

	public synchronized long getByteCount() {
		return byteCount;
	}

	public synchronized void setByteCount( long byteCount ) {
		this.byteCount = byteCount;
	}

	public synchronized long getSizeBytes() {
		return sizeBytes;
	}

	public synchronized void setSizeBytes( long sizeBytes ) {
		this.sizeBytes = sizeBytes;
	}

	public synchronized long getTimeMs() {
		return timeMs;
	}

	public synchronized void setTimeMs( long timeMs ) {
		this.timeMs = timeMs;
	}

	/** Bytes the replication has sent, as its config counts them (008 ReplicateConfig.addSentBytes). */
	public synchronized long getSentBytes() {
		return sentBytes;
	}

	public synchronized void setSentBytes( long sentBytes ) {
		this.sentBytes = sentBytes;
	}

	/** Bytes the replication has received or has pending (008 ReplicateConfig.addReceivedBytes). */
	public synchronized long getReceivedBytes() {
		return receivedBytes;
	}

	public synchronized void setReceivedBytes( long receivedBytes ) {
		this.receivedBytes = receivedBytes;
	}

	/** The replication mode, as the ordinal of ReplicateConfig$Mode. */
	public synchronized int getMode() {
		return mode;
	}

	public synchronized void setMode( int mode ) {
		this.mode = mode;
	}

	/** The time of the replication's last replayed change, in milliseconds. */
	public synchronized long getLastTime() {
		return lastTime;
	}

	public synchronized void setLastTime( long lastTime ) {
		this.lastTime = lastTime;
	}

	/**
	 * The whole copy runs under the lock, so a concurrent setter cannot leave it half updated;
	 * mode and lastTime are copied too.
	 */
	public synchronized RpsProgressInfo copy() {
		RpsProgressInfo ret = new RpsProgressInfo();

		ret.fileCount = this.fileCount;
		ret.byteCount = this.byteCount;
		ret.sizeBytes = this.sizeBytes;
		ret.timeMs = this.timeMs;
		ret.sentBytes = this.sentBytes;
		ret.receivedBytes = this.receivedBytes;
		ret.mode = this.mode;
		ret.lastTime = this.lastTime;
		
		return ret;
	}

	/**
	 * Clears the six counters and the message, while mode and lastTime keep their values.
	 */
	public synchronized void reset() {
		this.fileCount = 0;
		this.byteCount = 0;
		this.sizeBytes = 0;
		this.timeMs = 0;
		this.sentBytes = 0;
		this.receivedBytes = 0;

		setMessage("");
	}

	@Override
	public ProgressInfo snapshot() {
		return copy();
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * The fields are only accessed through the synchronized methods above, which keeps reads and
	 * writes under one lock.
	 */
	private int fileCount;
	private long byteCount;
	private long sizeBytes;
	private long timeMs;
	private long sentBytes;
	private long receivedBytes;
	private int mode;
	private long lastTime;
}

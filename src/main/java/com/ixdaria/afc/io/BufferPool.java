package com.ixdaria.afc.io;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * A pool of byte arrays and byte buffers, so that the copy loops that need a large buffer per
 * block reuse the buffers of earlier blocks instead of leaving them to the garbage collector.
 * Buffers are kept by their size, at most {@link #MAX_KEPT_PER_SIZE} of each size; a recycled
 * buffer is handed out again by the next allocation of the same size.
 *
 * There is one pool for the program, reached under several names (SINGLETON, SHARED, DEFAULT,
 * INSTANCE, shared, instance). The static allocate, borrow, acquire, get and release work on it.
 */
public class BufferPool {

	/** The most buffers of one size that the pool keeps. */
	public static final int MAX_KEPT_PER_SIZE = 16;

	public static final BufferPool SINGLETON = new BufferPool();
	public static final BufferPool SHARED = SINGLETON;
	public static final BufferPool DEFAULT = SINGLETON;
	public static final BufferPool INSTANCE = SINGLETON;
	public static final BufferPool shared = SINGLETON;
	public static final BufferPool instance = SINGLETON;

	private final Map<Integer, ArrayDeque<byte[]>> arrays = new HashMap<>();
	private final Map<Integer, ArrayDeque<ByteBuffer>> byteBuffers = new HashMap<>();

	public BufferPool() {
	}

	/** A byte array of exactly iSize bytes, from the pool when one is kept, else a new one. */
	public synchronized byte[] allocByteArray(int iSize) {
		ArrayDeque<byte[]> kept = arrays.get(iSize);
		byte[] ab = kept == null ? null : kept.poll();
		return ab != null ? ab : new byte[iSize];
	}

	/** A heap byte buffer of exactly iSize bytes, cleared, from the pool when one is kept. */
	public synchronized ByteBuffer allocByteBuffer(int iSize) {
		ArrayDeque<ByteBuffer> kept = byteBuffers.get(iSize);
		ByteBuffer bb = kept == null ? null : kept.poll();
		if (bb == null)
			return ByteBuffer.allocate(iSize);
		bb.clear();
		return bb;
	}

	/** Gives a byte array back to the pool; it must not be used after this. */
	public synchronized void recycle(byte[] ab) {
		if (ab == null)
			return;
		ArrayDeque<byte[]> kept = arrays.computeIfAbsent(ab.length, k -> new ArrayDeque<>());
		if (kept.size() < MAX_KEPT_PER_SIZE && !containsSame(kept, ab))
			kept.push(ab);
	}

	/** Gives a byte buffer back to the pool; it must not be used after this. */
	public synchronized void recycle(ByteBuffer bb) {
		if (bb == null || bb.isDirect())
			return;
		ArrayDeque<ByteBuffer> kept = byteBuffers.computeIfAbsent(bb.capacity(), k -> new ArrayDeque<>());
		if (kept.size() < MAX_KEPT_PER_SIZE && !containsSame(kept, bb))
			kept.push(bb);
	}

	/** Drops every kept buffer. */
	public synchronized void clear() {
		arrays.clear();
		byteBuffers.clear();
	}

	private static boolean containsSame(ArrayDeque<?> kept, Object o) {
		for (Object k : kept) {
			if (k == o)
				return true;
		}
		return false;
	}

	/** A byte array of iSize bytes from the program's pool. */
	public static byte[] allocate(int iSize) {
		return SINGLETON.allocByteArray(iSize);
	}

	public static byte[] borrow(int iSize) { return allocate(iSize); }
	public static byte[] acquire(int iSize) { return allocate(iSize); }
	public static byte[] get(int iSize) { return allocate(iSize); }

	/** Gives a byte array back to the program's pool. */
	public static void release(byte[] ab) {
		SINGLETON.recycle(ab);
	}
}

package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.UtilException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * Base class for a Change Block Tracking (CBT) based delta generator.
 * 
 * The actual creation of the CBT bitmap is the job of the subclasses.
 * 
 */
public abstract class CbtDeltaGenerator extends DeltaFileGenerator {

	// The changed block bitmap
	protected com.ixdaria.ani.util.Bitmap cbtBitmap = null;

	// The swap bitmap
	protected VirtualDiskDataMap swapBitmap = null;

	// log2 of the block size
	protected int blockShift;

	protected String label;
	protected String prefix, suffix;

	// The current progress
	protected int percentDone;

	// Cumulative size of all zeroed out blocks
	protected long zeroedSize = 0;

	// Queue used to pass on delta units between the process thread and the current thread.
	private final BlockingQueue unitQueue = new SynchronousQueue();

	/**
	 * blockShift is taken from readSize, not blockSize, so each bitmap bit covers one readSize
	 * block. A readSize of 65536 gives a shift of 16.
	 */
	protected CbtDeltaGenerator(
			DeltaConfig config,
			DeltaOptions options,
			String type,
			long expected,
			String backupPath,
			File deltaFile,
			InputStream input,
			InputStream oldInput,
			int readSize,
			long blockSize,
			boolean fullSizeBytes,
			boolean deltaSelfBytes,
			boolean generateDelta,
			boolean jobEncryption,
			DeltaUtil util,
			String prefix,
			String suffix,
			String label
	) throws IOException {
		// Delta generation is forced on whenever there is no input stream, whatever generateDelta
		// says.
		super(config, options, type, expected, backupPath, deltaFile, input, oldInput, readSize, blockSize, fullSizeBytes, deltaSelfBytes, generateDelta || input == null, jobEncryption, util);
		try {
			// A failure to take the log is rethrown as IOException, the only checked type this
			// constructor declares.
			this.blockShift = com.ixdaria.afc.util.LongByteConverter.log2(this.readSize, false);
		} catch(UtilException e) {
			throw new IOException("Failed to create DeltaFileGenerator, Reason=" + e.getMessage(), e);
		}
		this.label = label;
		this.prefix = prefix;
		this.suffix = suffix;
	}

	/**
	 * Builds the CBT bitmap and lets the subclass create the swap bitmap.
	 * A swap bitmap with no counts is dropped.
	 *    
	 * @throws IOException
	 */
	protected void prepareBitmaps() throws IOException {
		cbtBitmap = buildBitmap( );
		swapBitmap = createSwapBitmap( );

		// A swap bitmap with both counts zero or less becomes null. Changed blocks are then read
		// directly, and the size getters fall back to the superclass.
		if( swapBitmap != null && swapBitmap.getFirstCount() <= 0 && swapBitmap.getSecondCount() <= 0 ) {
			swapBitmap = null;
		}
	}

	/*
	 * Build the delta file. The actual processing is done by generateCbtDelta( ) on a
	 * separate PROCESS thread, wrapped by a ProcessThreadTask, so that any exception
	 * from that thread can be brought back to the current thread.
	 * 
	 * The delta units are handed over through the unitQueue. This method acts
	 * as the consumer, which dispatches any unit passed to unitQueue through the
	 * enqueueUnit( ) method on the PROCESS thread.
	 */
	@Override
	protected void buildDelta( ) throws DeltaException, IOException {
		// generateCbtDelta produces units on this thread. This method consumes them on the calling
		// thread until the producer ends or interrupted is set.
		ProcessThreadTask task = new ProcessThreadTask(this);
		Thread t = new Thread(task, "[DeltaFileGenerator][ProcessThread] " + getName());
		t.start( );

		while(!interrupted) {
			// Errors from the process thread are checked on every round. IOException and
			// DeltaException keep their type; any other throwable is wrapped in RuntimeException.
			if(task.error != null) {
				if(task.error instanceof IOException) throw (IOException)task.error;
				if(task.error instanceof DeltaException) throw (DeltaException)task.error;
				throw new RuntimeException(task.error);
			}

			if(!t.isAlive( ) && task.error == null) break;

			try {
				// SynchronousQueue has no capacity, so each unit passes straight from producer to
				// consumer. The 5 s timeout lets the loop recheck interrupted, the error and the
				// thread state.
				QueuedUnit unit = (QueuedUnit)unitQueue.poll(5000L, TimeUnit.MILLISECONDS);
				if(unit == null) continue;
				try {
					dispatchUnit(unit);
				} catch(Throwable e) {
					// Stop the process thread so it does not wait on the queue forever.
					interrupted = true;
					throw e;
				}

			} catch(InterruptedException e) {}
		}

		try {
			// Waits for the process thread to finish before returning. Any failure of the join is
			// swallowed.
			t.join( );
		} catch(Throwable e) {}
	}

	/**
	 * This dispatches the delta units passed on by the PROCESS thread.
	 * @param unit
	 * @throws DeltaException
	 * @throws IOException
	 */
	private void dispatchUnit(QueuedUnit unit) throws DeltaException, IOException{
		try {
			if (unit instanceof SinkUnit){
				SinkUnit sink = (SinkUnit)unit;
				emitUnit(config, sink.unit);

			} else if (unit instanceof DataUnit){
				DataUnit data = (DataUnit)unit;
				emitBytes(data.buffer, data.offset, data.length, data.blockIndex);

			} else if (unit instanceof ReferenceUnit){
				ReferenceUnit ref = (ReferenceUnit)unit;
				try {
					emitSwapBlock(ref.blockIndex, ref.offset, ref.length);
				} catch (ChunkNotFoundException e){
					// Only references made for blocks left unmarked in the CBT bitmap may fall
					// back to a zero block. References chosen through the swap bitmap rethrow.
					if(ref.zeroIfMissing){
						logger.info("[DeltaFileGenerator.doProcessUnit] No corresponding chunk sequence is found from " + "previous backup file. Offset = " + ref.offset + ", set to zero block");
						emitChunk(ref.blockIndex, ref.offset, ref.length);
					} else {
						throw e;
					}
				}
			}

		} finally {
			// release runs even when emission throws, so a DataUnit's pooled buffer always goes
			// back to BufferPool.
			unit.release( );
		}
	}

	/**
	 * This enqueues a delta unit to be processed on the the dispatchUnit( ) method running on
	 * the main thread. 
	 * @param unit
	 */
	private void enqueueUnit(QueuedUnit unit) {
		boolean offered = false;
		try {
			// Blocks until the consumer takes the unit, retrying every 5 s. Once interrupted is
			// set or the thread is interrupted, the unit is released instead of handed over.
			while(!interrupted && !(offered = unitQueue.offer(unit, 5000, TimeUnit.MILLISECONDS))) {
			}
		} catch(InterruptedException e) {
		}
		if(!offered) unit.release( );
	}

	// Note: This method runs on the PROCESS thread.
	private void generateCbtDelta( ) {
		// This runs on the process thread. Every throwable, checked ones included, leaves through
		// sneakyThrow with its original type.
		try {
			if( cbtBitmap == null ) throw new DeltaException("Failed to generate delta, Reason = CBT bitmap not found");

			// Random access is needed because unchanged blocks are skipped and each read seeks to
			// its own offset.
			if( !(this.inputStream instanceof com.ixdaria.afc.io.SeekableInputStream) ) {
				throw new Exception("Input is not support random access for cbt delta generation");
			}

			com.ixdaria.afc.io.SeekableInputStream raf = (com.ixdaria.afc.io.SeekableInputStream)this.inputStream;
			// Progress is logged about every tenth of totalSize. For example, a totalSize of
			// 1,000,000 gives a step of 100,000.
			long step = this.totalSize / 10L;
			long nextProgress = step;

			this.progressArgs[0] = 0;
			this.logger.progress(this.progressArgs);

			// Create the header unit and push it to the delta stream
			DeltaUnit openUnit = new OpenDeltaUnit( );
			enqueueUnit(new SinkUnit( openUnit ));
			this.bytesWritten += openUnit.getEncodedSize( );

			try {
				this.percentDone = 0;
				int size;

				long offset = 0;
				int bitSize = blockCount();

				// The CBT bitmap must hold at least one bit per readSize block of the input.
				if(bitSize > cbtBitmap.getSize()) throw new IOException(
						"CBT data corrupted, File bitmap size = " + bitSize + " CBT bitmap size " + cbtBitmap.getSize());

				while( true ) {
					if( this.interrupted ) {
						throw new CancelledException("[DeltaFileGenerator.processBitMap] has been interrupted");
					}

					// For a virtual disk map, the loop stops once offset passes the disk size.
					if( (cbtBitmap instanceof VirtualDiskDataMap) && (offset > ((VirtualDiskDataMap)cbtBitmap).getDiskSize()) ) {
						break;
					}

					// With a shift of 16, an offset of 196608 is block 3.
					int blockNumber = (int)(offset >> this.blockShift);
					int readSize = this.readSize;

					if(this.totalSize != -1 && nextProgress < offset) {
						this.progressArgs[0] = (int)(offset * 100L / this.totalSize);
						this.logger.progress(this.progressArgs);
						this.deadline = System.currentTimeMillis() + 5 * 60 * 1000;
						nextProgress += step;
					}

					// If no tenth-step progress was logged for five minutes, a block-based
					// percentage is logged instead and the deadline is moved on.
					if(this.totalSize != -1 && this.deadline < System.currentTimeMillis()) {
						this.progressArgs[0] = (int)(blockNumber * 100L / bitSize);
						this.logger.progress(this.progressArgs);
						this.deadline = System.currentTimeMillis() + 5 * 60 * 1000;
					}

					// Unchanged block: reference it from the previous backup
					if( (blockNumber < bitSize) && !cbtBitmap.isSet( blockNumber ) && ((this.checksums == null ) || (blockNumber < this.checksums.size() ))) {
						// The emit size is clipped at the end of the file, but offset still
						// advances by a full readSize. With totalSize 150000 and readSize 65536,
						// the block at 131072 emits 18928 bytes.
						int iEmitSize = (int)Math.min(this.totalSize - offset, this.readSize);
						if ( iEmitSize < 0 ) throw new IOException( "Negative size" );

						enqueueUnit(new ReferenceUnit(blockNumber, offset, iEmitSize, true));
						offset += this.readSize;
						this.processedBytes += iEmitSize;
						continue;
					}

					if(this.swapBitmap == null) {
						// Read a block and emit bytes to the delta
						raf.seek(offset);
						DataUnit data = new DataUnit(this.readSize, offset, blockNumber);
						try {
							// A result of -1 means the stream ended before any byte was read, and
							// this ends the loop.
							size = readFully(raf, data.buffer, 0, readSize);
							if(size == -1) {
								data.release();
								break;
							}

							data.setLength(size);
							enqueueUnit(data);
							offset += size;
						} catch (Throwable e) {
							// The pooled buffer is released here because a unit that fails never
							// reaches dispatchUnit.
							data.release();
							throw e;
						}
					} else {
						// Blocks past bitSize, or marked in the swap bitmap, are read. The rest
						// must exist in the previous backup, since zeroIfMissing is false for
						// them.
						if( (blockNumber >= bitSize) || (swapBitmap.isSet( blockNumber )) ) {
							raf.seek(offset);
							DataUnit data = new DataUnit(this.readSize, offset, blockNumber);
							try {
								size = readFully(raf, data.buffer, 0, readSize);
								if(size == -1) {
									data.release();
									break;
								}

								data.setLength(size);
								enqueueUnit(data);
								offset += size;
							} catch (Throwable e) {
								data.release();
								throw e;
							}

						} else {

							int iEmitSize = (int)Math.min(this.totalSize - offset, this.readSize);
							if ( iEmitSize < 0 ) throw new IOException( "Negative size" );

							enqueueUnit(new ReferenceUnit(blockNumber, offset, iEmitSize, false));

							size = iEmitSize;
							offset += this.readSize;

						}

					}

					// A zero size would leave offset unchanged after a read, so it is treated as
					// an error instead of looping.
					if(size == 0) throw new IOException("[DeltaFileGenerator.process] iReadSize cannot be 0");

					this.processedBytes += size;
					this.bytesWritten += openUnit.getEncodedSize();
					this.percentDone = (int)(blockNumber * 100L / bitSize);
				}

			} finally {
				// Now, after the entire process, write the tail of our delta file
				DeltaUnit closeUnit = new CloseDeltaUnit(getDeltaSize(), initQuickTest());
				enqueueUnit(new SinkUnit( closeUnit ));
				this.bytesWritten += closeUnit.getEncodedSize();
				this.percentDone = 100;
			}
			this.progressArgs[0] = 100;
			this.logger.progress(this.progressArgs);

			this.logSwapStats();

			if(VirtualDiskVerifier.debug) {
				this.onProcessEnd();
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Reads until readSize bytes arrive or the stream ends. It returns -1 only if nothing was
	 * read, and a short count happens only at the end of the stream.
	 */
	private int readFully(com.ixdaria.afc.io.SeekableInputStream in, byte[] buffer, int offset, int readSize)
			throws IOException {
		int numOfReadSum = 0;
		int numOfRemainder = readSize;
		
		while (numOfRemainder > 0) {
			int numOfRead = in.read(buffer, offset + numOfReadSum, numOfRemainder);
			if (numOfRead == -1) {
				if (numOfReadSum == 0) {
					return -1;
				} else {
					return numOfReadSum;
				}
			} else {
				numOfReadSum += numOfRead;
				numOfRemainder = numOfRemainder - numOfRead;
			}
		}
		
		return numOfReadSum;
	}
	/**
	 * This does the job of processing each data unit dispatched from the
	 * generateCbtDelta() method. It simply performs the job of calling the
	 * processBuffer() method passing the parameters from the unit.
	 * 
	 * Note: This method runs on the current thread.
	 * 
	 * @param b
	 * @param off
	 * @param len
	 * @throws DeltaException
	 * @throws IOException
	 */
	private void emitBytes( byte[] b, long off, int len, int blockNumber) throws DeltaException, IOException {
		this.processBuffer(b, len, off, blockNumber);
		if(this.checksumCrc != null) {
			// The CRC is fed the emitted bytes after processBuffer has handled them.
			this.checksumCrc.update(b, 0, len);
		}
	}

	// Called from dispatchUnit for blocks that are referenced from the previous backup
	protected void emitSwapBlock(int inum, long off, int len) throws DeltaException {
		this.deltaUtil.addSwapBlock(inum, len, this.listeners);
		// Once any swap block is emitted, the running CRC is dropped, and later emitBytes and
		// emitChunk calls skip it.
		this.checksumCrc = null;
	}

	// Emits a zeroed block
	protected void emitChunk(int inum, long off, int len) throws DeltaException {

		this.emitReference(this.config, inum, 0, off, len);
		// Update the stats on the number of zero block we generated
		this.zeroedSize += len;

		if(this.checksumCrc != null) {
			// zeroBuffer must hold at least len bytes.
			this.checksumCrc.update(this.zeroBuffer, 0, len);
		}
	}
	// Method that builds-up the CBT bitmap, and does the needed
	// pre- and post-processing, which is done by sub-classes
	protected com.ixdaria.ani.util.Bitmap buildBitmap( ) throws IOException {
		// First build the full bitmap
		com.ixdaria.ani.util.Bitmap bitmap = buildFullBitmap( );

		// Now, do any pre-processing that needs to be done on the CBT bitmap
		preprocessBitmap( bitmap );

		// Now, do any post-processing that needs to be done on the CBT bitmap
		postprocessBitmap( bitmap );

		return bitmap;
	}

	// No-op
	// This will be overriden by the individual delta generators
	protected VirtualDiskDataMap createSwapBitmap( ) throws IOException {
		return null;
	}

	// Method that builds a full bitmap where all blocks are marked as changed
	protected com.ixdaria.ani.util.Bitmap buildFullBitmap( ) throws IOException {
		com.ixdaria.ani.util.Bitmap bitmap = new com.ixdaria.ani.util.Bitmap(blockCount( ));
		// Steps by readSize until totalSize is covered, so every block is marked. A totalSize of
		// zero or less leaves every bit clear.
		for(long offset = 0, leftover = this.totalSize; leftover > 0; leftover -= this.readSize, offset += this.readSize) {
			markRange(offset, this.readSize, bitmap);
		}

		return bitmap;
	}

	// No-ops
	protected void preprocessBitmap( com.ixdaria.ani.util.Bitmap bitmap ) throws IOException {}
	protected void postprocessBitmap( com.ixdaria.ani.util.Bitmap bitmap ) {}

	protected void markRange(long offset, long range, com.ixdaria.ani.util.Bitmap bitmap) throws IOException {
		if(null == bitmap) return;
		// Aligns down to the start of the block holding offset, then sets one bit per block up to
		// offset + range. With shift 16, offset 70000 and range 100000 mark blocks 1 and 2.
		long startBlock = offset >> this.blockShift;
		long off = startBlock << this.blockShift;
		long maxOff = offset + range;
		for(; maxOff > off; startBlock++) {
			bitmap.set((int)startBlock);
			off += this.readSize;
		}
	}

	protected int blockCount( ) {
		long numberOfBlocks = this.totalSize >> this.blockShift;
		// A partial last block counts as a block. With shift 16, a totalSize of 150000 gives 2
		// full blocks plus 1, which is 3.
		if( (this.totalSize & ((1 << this.blockShift) -1 )) > 0 ) numberOfBlocks++;
		return (int)numberOfBlocks;
	}

	@Override
	public boolean isInterruptible( ) {
		return false;
	}

	@Override
	public int getProgressPercent( ) {
		return this.percentDone;
	}

	@Override
	public void wrapChecksum( ) {

	}

	@Override
	public void wrapConsumeCheck( ) {

	}

	@Override
	public long getSourceSize( ) {
		// While a swap bitmap exists, the source and expected sizes come from its first and second
		// counts.
		if(this.swapBitmap != null) return this.swapBitmap.getFirstCount();

		return super.getSourceSize( );
	}

	@Override
	public long getExpectedSize( ) {
		if(this.swapBitmap != null) return this.swapBitmap.getSecondCount();

		return super.getExpectedSize( );
	}

	protected void onProcessEnd( ) throws IOException {}

	private void logSwapStats( ) {
		// Logged only for virtual disk maps, and only after some block was zero-filled.
		if( (this.cbtBitmap instanceof VirtualDiskDataMap) && (this.zeroedSize > 0) ) {
			long totalSize = ((VirtualDiskDataMap)this.cbtBitmap).getSecondCount();
			if(totalSize > 0) this.logger.info("Total swap file size = "
					+ ((VirtualDiskDataMap)this.cbtBitmap).formatSize(totalSize));

			this.logger.info("Total zero out size = "
					+ ((VirtualDiskDataMap)this.cbtBitmap).formatSize(this.zeroedSize));
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The generic cast is erased, so the throwable is thrown unchanged. The return type only
		// lets callers write "throw sneakyThrow(e)".
		throw (T) thrown;
	}
}

package com.ixdaria.obx.core.restore.file;

/**
 * Accumulates restore byte counters and derives rates, percentage and remaining time from them.
 * The counter updates are synchronized on this object.
 */
public class RestoreProgressManager implements RestoreFileConstants
	{
		/*
		 * 8 slots are rotated to keep track of the runtime amount. All non-negative
		 * slots are averaged to get the runtime rate.
		 */
		protected int[] slots = new int[8];
		/**
		 * Index of the slot that addSlotBytes writes to. rotateSlot advances it and wraps from 7
		 * to 0.
		 */
		protected int currentSlot = 0;

		protected long runtimeProgress = 0L;
		
		protected long overallDone = 0L;
		
		protected long overallTotal = 0L;
		
		protected long overallWritten = 0L;

		protected long bytesDone = 0L;

		/*
		 * skipping total
		 */
		protected long skippedAmount = 0L;

		public final ProgressTimer runtimeTimer = new ProgressTimer("Runtime");
		public final ProgressTimer overallTimer = new ProgressTimer("Overall");

		/* default no-argument constructor */
		public RestoreProgressManager() {
			super();
			// A value of -1 marks a slot as never used, so calcRuntimeRate leaves it out of the
			// average.
			for (int i = 0; i < slots.length; i++) {
				slots[i] = -1;
			}
		}

		public long getOverallDone()
		{
			return overallDone;
		}

		public long getOverallWritten()
		{
			return overallWritten;
		}

		public long getBytesDone()
		{
			return bytesDone;
		}

		/**
		 * CTRL.ADD adds v, and any other CTRL subtracts it. The same rule applies to every update*
		 * method.
		 */
		public synchronized void updateRuntimeProgress(CTRL s, long v) {
			if (CTRL.ADD == s)
				runtimeProgress += v;
			else
				runtimeProgress -= v;
		}

		public synchronized void updateOverallDone(CTRL s, long v) {
			if (CTRL.ADD == s)
				overallDone += v;
			else
				overallDone -= v;
		}

		public synchronized void updateOverallTotal(CTRL s, long v) {
			if (CTRL.ADD == s)
				overallTotal += v;
			else
				overallTotal -= v;
		}

		public synchronized void updateOverallWritten(CTRL s, long v) {
			if (CTRL.ADD == s)
				overallWritten += v;
			else
				overallWritten -= v;
		}

		public synchronized void addSlotBytes(long amt) {
			bytesDone += amt;
			synchronized (this) {
				slots[currentSlot] += amt;
			}
		}

		public synchronized void updateSkipped(CTRL s, long v) {
			if (CTRL.ADD == s)
				skippedAmount += v;
			else
				skippedAmount -= v;
		}

		/**
		 * Moves to the next slot, wrapping at the end of the array. A slot with a positive value
		 * is cleared to 0 for reuse, but a -1 slot stays excluded from the average.
		 */
		protected void rotateSlot() {
			synchronized (this) {
				currentSlot++;
				if (currentSlot == slots.length)
					currentSlot = 0;
				if (slots[currentSlot] > 0)
					slots[currentSlot] = 0;
			}
		}

		/* returns true if we can report, false for cannot report */
		protected boolean canReport() {
			return true;
		}

		/**
		 * Calculate the rate, in bits per second, by dividing our rolling sum of bytes
		 * written by the number of non-negative slots.
		 * <p>
		 * The resulting value is doubled.
		 * The value is then multiplied by eight to convert bytes to bits.
		 * 
	         * return a runtime rate
		 */
		protected long calcRuntimeRate() {
			int n = 0;
			int sum = 0;
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] >= 0) {
					n++;
					sum += slots[i];
				}
			}
			// Worked example: with slots of 100, 300 and -1 ×6, n is 2 and sum is 400. That gives
			// 200 << 1 = 400, then << 3 = 3200.
			long v = (n == 0) ? 0L : (sum / n << 1) << 3; /* bits per second */

			/* update runtime timer */
			runtimeTimer.updateData(v, 0L);
			return v;
		}

		/**
		 * Calculate the rate, in bits per second, by dividing our cumulative sum of
	         * bytes written by the elapsed time in millis. The value is then multiplied by a
		 * thousand to get a per-second value and then multiplied by eight to
		 * convert bytes to bits.
		 */
		protected long calcOverallRate(long t0) {
			long t = System.currentTimeMillis();
			long elapsed = t - t0;
			// Worked example: 5000 bytes written over 2000 ms gives 1000*5000/2000 = 2500, then <<
			// 3 = 20000 bits/s. An elapsed time of 0 yields 0, avoiding division by zero.
			long v = (elapsed == 0L) ? 0 : (1000 * overallWritten / elapsed) << 3; /* bits per second */
			overallTimer.updateData(v, t);
			return v;
		}

		protected int getPercent() {
			// Worked example: 250 written of 1000 total gives 25. An empty total reports 0%.
			return (overallTotal == 0L) ? 0 : (int) (overallWritten * 100L / overallTotal);
		}

		protected long getRemaining() {
			return overallTotal - overallWritten;
		}

		/**
		 * Returns the remaining seconds, or -1 when the total is empty or the rate gives no
		 * estimate yet.
		 */
		protected long estimateRemainingTime(long t0) {
			if (overallTotal == 0L) {
				return -1L; /* unknown */
			}

			long rate = calcOverallRate(t0); /* in bits per second */

			long remaining = getRemaining(); /* in bytes */

			// rate >> 3 converts bits back to bytes per second. A rate below 8 bits/s makes this
			// divisor zero.
			long timeLeft = (rate == 0L) ? 0L : remaining / (rate >> 3); /* in seconds */

			// A zero estimate while bytes remain means the rate is not yet known.
			if (timeLeft == 0 && remaining > 0L) {
				return -1L; /* rate unknown yet */
			}

			return timeLeft;
		}

		public long getTotal() {
			return overallTotal;
		}

		public long getRuntimeProgress() {
			return runtimeProgress;
		}

		public long getSkipped() {
			return skippedAmount;
		}
	}

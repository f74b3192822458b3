/*
 * Serializable value object that records, for one destination id, a chunk size and a byte-sized
 * shrink counter. Only the destination id can change after construction. toString prints all three
 * fields in bracketed form.
 */
package com.ixdaria.gsuite;

import java.io.Serializable;

public class Chunk implements Serializable
	{

		private long destId;
		private int chunkSize;
		/**
		 * Stored as a byte, so values range from -128 to 127.
		 */
		private byte shrinkCount;


		/**
		 * Values are stored as given, with no range checks.
		 */
		public Chunk(long destId, int chunkSize, byte shrinkCount)
			{
				this.destId = destId;
				this.chunkSize = chunkSize;
				this.shrinkCount = shrinkCount;
			}

		public long getDestId()
		{
			return destId;
		}
		
		public void setDestId(long destId)
		{
			this.destId = destId;
		}

		public int getChunkSize()
			{
				return chunkSize;
			}

		public byte getShrinkCount()
			{
				return shrinkCount;
			}


		@Override
		public String toString()
			{
				String s = "[Chunk]";
				s += "[lDestID=" + destId + "]";
				s += "[iChunkSize=" + chunkSize + "]";
				s += "[byShrinkCount=" + shrinkCount + "]";
				return s;
			}
	}

/*
 * Orders ChecksumPair objects by ascending offset. A null argument, or one that is not a
 * ChecksumPair, throws IllegalArgumentException instead of being ordered.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

/**
 * Customized comparator for sorting ChecksumPair object according to their offset value.
 *  
 *
 */
class OffsetComparator implements Comparator{
	@Override
	public int compare(Object p1, Object p2){

		if ((p1 == null)){
			throw new IllegalArgumentException( "[rundirect.DeltaFileGenerator.OFFSET_COMPARATOR.compare] o1 cannot be NULL.");

		} else if ((p2 == null)){
			throw new IllegalArgumentException("[rundirect.DeltaFileGenerator.OFFSET_COMPARATOR.compare] o2 cannot be NULL.");

		} else if(!(p1 instanceof ChecksumPair)){
			throw new IllegalArgumentException("[rundirect.DeltaFileGenerator.OFFSET_COMPARATOR.compare] o1 is not an instance of ChecksumPair.");

		} else if(!(p2 instanceof ChecksumPair)){
			throw new IllegalArgumentException("[rundirect.DeltaFileGenerator.OFFSET_COMPARATOR.compare] o2 is not an instance of ChecksumPair.");
		}

		// The casts are safe here because both arguments were type-checked above.
		long offset1 = ((ChecksumPair)p1).getOffset();
		long offset2 = ((ChecksumPair)p2).getOffset();

		// Comparing directly avoids the overflow that casting a subtracted long difference to int
		// could cause. For example, offsets 5 and 9 give -1, and equal offsets give 0.
		if (offset1 == offset2){
			return 0;
		} else if (offset1 > offset2) {
			return 1;
		} else {
			return -1;
		}
	}
}

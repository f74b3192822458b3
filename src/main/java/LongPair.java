/**
 * Mutable pair of long values, both starting at zero.
 */
class LongPair {
	long first;
	long second;
	
	LongPair() {
		first = 0;
		second = 0;
	}
}

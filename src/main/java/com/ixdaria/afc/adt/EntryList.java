package com.ixdaria.afc.adt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list kept in the order of a comparator: {@link #add(Object)} puts the entry at its place
 * (after the entries that compare equal), so that {@link #binarySearch(Object)} and
 * {@link #find(Object)} can look entries up quickly. The positional methods of ArrayList
 * (add(int, E), set) are left as they are for callers that keep the order themselves.
 *
 * @param <E> the type of the entries
 */
public class EntryList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;

	/** The natural order of Comparable entries; nulls first. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static final Comparator<Object> DEFAULT_COMPARATOR = (o1, o2) -> {
		if (o1 == o2)
			return 0;
		if (o1 == null)
			return -1;
		if (o2 == null)
			return 1;
		return ((Comparable) o1).compareTo(o2);
	};
	public static final Comparator<Object> DEFAULT = DEFAULT_COMPARATOR;
	public static final Comparator<Object> DEFAULT_ORDER = DEFAULT_COMPARATOR;
	public static final Comparator<Object> DEFAULT_MODE = DEFAULT_COMPARATOR;
	public static final Comparator<Object> ASCENDING = DEFAULT_COMPARATOR;
	public static final Comparator<Object> COMPARATOR = DEFAULT_COMPARATOR;
	public static final Comparator<Object> DATE_ORDER = DEFAULT_COMPARATOR;

	/**
	 * The order of the entries' texts (toString), case sensitive; nulls first. It is a raw
	 * Comparator so that it serves as a Comparator of any type, e.g. Comparator&lt;String&gt;.
	 */
	@SuppressWarnings("rawtypes")
	public static final Comparator STRING_COMPARATOR = (Comparator<Object>) (o1, o2) -> {
		if (o1 == o2)
			return 0;
		if (o1 == null)
			return -1;
		if (o2 == null)
			return 1;
		return o1.toString().compareTo(o2.toString());
	};
	@SuppressWarnings("rawtypes")
	public static final Comparator STRING_ORDER = STRING_COMPARATOR;

	private final Comparator<? super E> comparator;

	/**
	 * The blank entry of a list of binary entries (see {@link #EntryList(Object, int)}): the kind
	 * of entry the list holds. Null for the other lists.
	 */
	private E emptyEntry;

	/** A list in the natural order of its entries. */
	public EntryList() {
		this(null, DEFAULT_COMPARATOR, 10);
	}

	public EntryList(Comparator<? super E> comparator) {
		this(null, comparator, 10);
	}

	/** A list of the entries of c, sorted, in the order of the comparator. */
	public EntryList(Collection<? extends E> c, Comparator<? super E> comparator) {
		this(c, comparator, c == null ? 10 : c.size());
	}

	public EntryList(Collection<? extends E> c, Comparator<? super E> comparator, int iInitialCapacity) {
		super(Math.max(iInitialCapacity, c == null ? 0 : c.size()));
		this.comparator = comparator == null ? DEFAULT_COMPARATOR : comparator;
		if (c != null) {
			super.addAll(c);
			sort();
		}
	}

	/**
	 * A list of the entries of c, sorted, as TemporaryTable builds its indexed rows list. listClass
	 * is the class of the plain list c was; the entries are copied, so it is not needed.
	 */
	public EntryList(Collection<? extends E> c, Comparator<? super E> comparator, Class listClass) {
		this(c, comparator);
	}

	/**
	 * A list of fixed-size binary entries (BinaryEntry: the delta checksum lists) of the kind of
	 * emptyEntry, ordered by the entries' own comparator (BinaryEntry.getComparator; none keeps
	 * them in the order added). Such a list is filled from a stream and sorted once when full:
	 * add() appends, and sort() puts the entries in order. The entries are held as objects, so
	 * compressCountThreshold (the count from which the list packs its entries into bytes) does not
	 * apply here.
	 */
	public EntryList(E emptyEntry, int compressCountThreshold) {
		this(null, binaryOrder(emptyEntry), 10);
		this.emptyEntry = emptyEntry;
	}

	@SuppressWarnings("unchecked")
	private static <E> Comparator<? super E> binaryOrder(E emptyEntry) {
		Comparator<? super E> order = emptyEntry instanceof BinaryEntry ? ((BinaryEntry<E>) emptyEntry).getComparator() : null;
		return order != null ? order : (Comparator<E>) (o1, o2) -> 0;
	}

	/** The blank entry of a list of binary entries, or null. */
	public E getEmptyEntry() {
		return emptyEntry;
	}

	/**
	 * Changes the kind of binary entry the list holds (ChecksumList switches to 32-bit keys when a
	 * stream has them).
	 */
	public void setEmptyEntry(E emptyEntry) {
		this.emptyEntry = emptyEntry;
	}

	public Comparator<? super E> getComparator() {
		return comparator;
	}

	/**
	 * Puts the entry at its place in the order, after those that compare equal; a list of binary
	 * entries appends it.
	 */
	@Override
	public boolean add(E e) {
		if (emptyEntry != null) {
			// A list of binary entries keeps the order added until sort()
			append(e);
			return true;
		}
		int i = Collections.binarySearch(this, e, comparator);
		if (i < 0) {
			i = -i - 1;
		} else {
			while (i < size() && comparator.compare(get(i), e) == 0)
				i++;
		}
		super.add(i, e);
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends E> c) {
		for (E e : c)
			add(e);
		return !c.isEmpty();
	}

	/**
	 * Adds a binary entry as add() does (QuickChecksumList fills its list this way and keeps its
	 * key counts); true once added.
	 */
	@SuppressWarnings("unchecked")
	public boolean addEntry(BinaryEntry entry) {
		return add((E) entry);
	}

	/** Adds the entry at the end, whatever its place in the order. */
	public void append(E e) {
		super.add(size(), e);
	}

	/**
	 * Rebuilds the list through the given one (UserStore re-sets its indexes so after a load): the
	 * entries are put into list in the order of the comparator, and this list then holds them in
	 * that order. list keeps the sorted entries.
	 */
	public void resetList(List<E> list) {
		list.clear();
		list.addAll(this);
		list.sort(comparator);
		super.clear();
		super.addAll(list);
		trimToSize();
	}

	/** Sorts the entries in the order of the comparator. */
	public void sort() {
		super.sort(comparator);
	}

	/**
	 * The index of an entry that compares equal to the key, or (-(insertion point) - 1) when there
	 * is none, as {@link Collections#binarySearch(java.util.List, Object, Comparator)}.
	 */
	public int binarySearch(E key) {
		return Collections.binarySearch(this, key, comparator);
	}

	/**
	 * The binary search of {@link #binarySearch(Object)} on the entries from iFrom to iTo, both
	 * inclusive (DeltaBuilder passes the first and last index of a quick-checksum bucket), in the
	 * given order: the index of an equal entry, or (-(insertion point) - 1).
	 */
	public int binarySearch(E key, int iFrom, int iTo, Comparator<? super E> order) {
		int low = iFrom;
		int high = iTo;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			int c = order.compare(get(mid), key);
			if (c < 0)
				low = mid + 1;
			else if (c > 0)
				high = mid - 1;
			else
				return mid;
		}
		return -(low + 1);
	}

	/**
	 * Copies the binary entry at index i into target, a blank entry of the list's kind that the
	 * caller reuses across lookups (DeltaBuilder's checksumTarget), through its serialized form.
	 */
	@SuppressWarnings("unchecked")
	public void load(int i, E target) {
		BinaryEntry<E> entry = (BinaryEntry<E>) get(i);
		byte[] buf = new byte[entry.getSerializedSize()];
		entry.writeTo(buf, 0);
		((BinaryEntry<E>) target).readFrom(buf, 0);
	}

	/**
	 * The binary search of {@link #binarySearch(Object, int, int, Comparator)} over the whole
	 * list in the given order (007 BlockSeqFile finds a block by file offset this way).
	 */
	public int binarySearch(E key, Comparator<? super E> order) {
		return binarySearch(key, 0, size() - 1, order);
	}

	/** The entry at index i (the name 007 BlockSeqFile uses for get). */
	public E getEntry(int i) {
		return get(i);
	}

	public int search(E key) {
		return binarySearch(key);
	}

	public int findIndex(E key) {
		int i = binarySearch(key);
		return i < 0 ? -1 : i;
	}

	/** The entry that compares equal to the key, or null. */
	public E find(E key) {
		int i = binarySearch(key);
		return i < 0 ? null : get(i);
	}

	/** The first entry, or null when the list is empty. */
	public E first() {
		return isEmpty() ? null : get(0);
	}

	/**
	 * The entries from iFrom (inclusive) to iTo (exclusive), in the list's order when forward is
	 * true, else from the last of them back to the first.
	 */
	public List<E> range(int iFrom, int iTo, boolean forward) {
		List<E> result = new ArrayList<>(subList(iFrom, iTo));
		if (!forward)
			Collections.reverse(result);
		return result;
	}

	/** The entries from iFrom (inclusive) to iTo (exclusive), as a list of the same order. */
	public EntryList<E> slice(int iFrom, int iTo) {
		return new EntryList<>(subList(iFrom, iTo), comparator);
	}

	/**
	 * The entries from iFrom (inclusive) to iTo (exclusive). The entries are always copied into
	 * the new list, so bCopy (the 007 table's flag for a copy against a view) changes nothing.
	 */
	public EntryList<E> slice(int iFrom, int iTo, boolean bCopy) {
		return slice(iFrom, iTo);
	}
}

package com.ixdaria.afc.adt;

import java.util.Collection;
import java.util.Comparator;

/**
 * A list kept in the order of a comparator, as the report and block database code names it; see
 * {@link EntryList}.
 *
 * @param <E> the type of the entries
 */
public class ComparatorUtil<E> extends EntryList<E> {

	private static final long serialVersionUID = 1L;

	public ComparatorUtil() {
		super();
	}

	public ComparatorUtil(Comparator<? super E> comparator) {
		super(comparator);
	}

	public ComparatorUtil(Collection<? extends E> c, Comparator<? super E> comparator) {
		super(c, comparator);
	}

	public ComparatorUtil(Collection<? extends E> c, Comparator<? super E> comparator, int iInitialCapacity) {
		super(c, comparator, iInitialCapacity);
	}
}

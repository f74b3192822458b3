/*
 * Supplies three case-insensitive comparators for listing entries and receivers. Each one checks
 * both arguments for null and takes one sort-key string from each, according to the type the two
 * share at runtime. It then checks the keys for null and compares them with compareToIgnoreCase.
 * If the two arguments do not both match one of the accepted types, it throws a RuntimeException.
 * So a list that mixes, say, a DirEntry and a FileEntry throws as soon as those two are compared
 * with each other.
 */
package com.ixdaria.cbs;

import com.ixdaria.ars.www.system.recv.DirEntry;
import com.ixdaria.ars.www.system.recv.FileEntry;
import com.ixdaria.ars.www.system.recv.ReceiverEntry;
import com.ixdaria.ars.www.system.recv.RecvEntry;
import com.ixdaria.ars.www.system.recv.SnapshotEntry;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;

import java.util.Comparator;

/**
 * Holds the comparators used to sort receiver and file listings.
 */
public class FileComparators
{
	/**
	 * A comparator that compares two file entries by name, case insensitive.
	 */
	public static final Comparator<Object> fileNameComparator = (o1, o2) -> {
        checkNotNull(o1, o2, "cmpFileNameCI");

		String s1;
		String s2;

		// Directory, file and receive entries sort by getKey, while snapshot entries sort by
		// getName.
		if (o1 instanceof DirEntry && o2 instanceof DirEntry) {
		    DirEntry obs1 = (DirEntry) o1;
		    DirEntry obs2 = (DirEntry) o2;

			s1 = obs1.getKey();
			s2 = obs2.getKey();
		} else if (o1 instanceof FileEntry && o2 instanceof FileEntry) {
		    FileEntry obs1 = (FileEntry) o1;
		    FileEntry obs2 = (FileEntry) o2;

			s1 = obs1.getKey();
			s2 = obs2.getKey();
		} else if (o1 instanceof SnapshotEntry && o2 instanceof SnapshotEntry) {
		    SnapshotEntry obs1 = (SnapshotEntry) o1;
		    SnapshotEntry obs2 = (SnapshotEntry) o2;

			s1 = obs1.getName();
			s2 = obs2.getName();
		} else if (o1 instanceof RecvEntry && o2 instanceof RecvEntry) {
		    RecvEntry rb1 = (RecvEntry) o1;
		    RecvEntry rb2 = (RecvEntry) o2;

			s1 = rb1.getKey();
			s2 = rb2.getKey();
		} else {
			throw new RuntimeException ("[cmpFileNameCI] o1 is not DirBean or FileBean");
		}

		// The keys get their own null check, so a null key raises a RuntimeException labelled
		// ".name" instead of a NullPointerException from compareToIgnoreCase.
		checkNotNull(s1, s2, "cmpFileNameCI.name");

		return s1.compareToIgnoreCase(s2);
	};

	/**
	 * A comparator that compares two retent file entries by name, case insensitive.
	 */
	public static final Comparator<Object> retentFileNameComparator = (o1, o2) -> {
        checkNotNull(o1, o2, "cmpRetentFileNameCI");

		String s1;
		String s2;

		// Only snapshot and receive entries are accepted here; directory and file entries, which
		// fileNameComparator takes, fall through to the exception.
		if (o1 instanceof SnapshotEntry && o2 instanceof SnapshotEntry) {
			SnapshotEntry obs1 = (SnapshotEntry) o1;
			SnapshotEntry obs2 = (SnapshotEntry) o2;

			s1 = obs1.getName();
			s2 = obs2.getName();
		} else if (o1 instanceof RecvEntry && o2 instanceof RecvEntry) {
			RecvEntry rb1 = (RecvEntry) o1;
			RecvEntry rb2 = (RecvEntry) o2;

			s1 = rb1.getKey();
			s2 = rb2.getKey();
		} else {
			throw new RuntimeException ("[cmpRetentFileNameCI] o1 is not DirBean or FileBean");
		}

		checkNotNull(s1, s2, "cmpRetentFileNameCI.name");

		return s1.compareToIgnoreCase(s2);
	};

	/**
	 * A comparator that compares two receiver by name, case insensitive.
	 * If the name is same, sort them by version.
	 */
	public static final Comparator<Object> receiverComparator = (o1, o2) -> {
		checkNotNull(o1, o2, "cmpRecrNameCI");

		String s1;
		String s2;

		if (o1 instanceof EditReceiverBean && o2 instanceof EditReceiverBean) {
		    EditReceiverBean rb1 = (EditReceiverBean) o1;
		    EditReceiverBean rb2 = (EditReceiverBean) o2;

			// The version is appended directly after the login name, so two equal names differ
			// only by the trailing version text. For example, "Alice6" against "alice7" is equal
			// up to the sixth character, where '6' sorts before '7', so the result is negative.
			s1 = rb1.getLoginName() + rb1.getObsVersion();
			s2 = rb2.getLoginName() + rb2.getObsVersion();
		} else if (o1 instanceof ReceiverEntry && o2 instanceof ReceiverEntry) {
			ReceiverEntry rb1 = (ReceiverEntry) o1;
			ReceiverEntry rb2 = (ReceiverEntry) o2;

			s1 = rb1.getKey();
			s2 = rb2.getKey();
		} else {
			throw new RuntimeException ("[cmpRecrNameCI] o1 or o2 is not EditReceiverBean or ReceiverBean");
		}

		checkNotNull(s1, s2, "cmpRecrNameCI.loginName");

		return s1.compareToIgnoreCase(s2);
	};

	/**
	 * Returns normally only if both arguments are non-null. When both are null the message names
	 * o1, because o1 is checked first.
	 */
	public static void checkNotNull(Object o1, Object o2, String compareName) {
		if (o1 == null) {
			throw new RuntimeException ("[" + compareName + "] o1 is null");
		} else if (o2 == null) {
			throw new RuntimeException ("[" + compareName + "] o2 is null");
		}
	}
}

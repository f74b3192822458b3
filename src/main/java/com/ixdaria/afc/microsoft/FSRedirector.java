/*
 * Declares native methods, most taking a long handle, that turn redirection on and off, add or
 * remove file names and filters, fetch messages and send replies. It also keeps a volume list that
 * addVolume fills. RedirectMessage holds one message passed to getMessage, Volume holds one named
 * volume, and volumeComparator orders volumes by display name.
 */
package com.ixdaria.afc.microsoft;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;

public class FSRedirector {
	/**
	 * Orders Volume objects by display name, in descending order.
	 */
	public static final Comparator volumeComparator = new VolumeComparator();
	protected ArrayList<Volume> volumes = new ArrayList<Volume>();

	protected native long init();

	protected native void enableRedirect(long handle);

	protected native String addFileRead(long handle, String fileName);

	protected native String removeFileRead(long handle, String fileName);

	protected native void getMessage(long handle, RedirectMessage message);

	protected native void replyMessage(long handle, long context, long messageId, int status, byte[] readbuffer, boolean hasNext, int readlen);

	protected native void disableRedirect(long handle);

	protected native void destroy(long handle);

	protected native void addFilter(long handle, String filter);

	protected native void removeFilter(long handle, String filter);

	protected native void removeRedirectList(long handle);

	protected native void loadVolumes();

	/**
	 * A null name or display name throws from the Volume constructor. An empty volume name is
	 * skipped. A name already listed is ignored whatever its display name, since Volume equality
	 * compares only the volume name.
	 */
	public void addVolume(String volumeName, String displayName) {
		Volume volume = new Volume(volumeName, displayName);

		if (!volumes.contains(volume)) {
			if (!"".equals(volumeName)) {
				volumes.add(volume);
			}
		}
	}

	/**
	 * Carries one redirect message as numeric type and status codes with matching string names.
	 * printValue prints its fields, adding a type line only for the five listed message codes.
	 */
	public class RedirectMessage {
		public static final int READ = 4;
		public static final int WRITE = 5;
		public static final int QUERY_FILE_INFO = 6;
		public static final int CLOSE = 8;
		public static final int GENERIC_MESSAGE = 15;
		public static final int STATUS_READY = 0;
		public static final int STATUS_DONE = 1;
		public static final int STATUS_PRE_EMPT = 2;
		public static final int STATUS_PRE_COMPLETE = 3;
		public static final int STATUS_COMPLETE = 4;

		public static final String V_READ = "READ";
		public static final String V_WRITE = "WRITE";
		public static final String V_QUERY_FILE_INFO = "QUERY_FILE_INFO";
		public static final String V_CLOSE = "CLOSE";
		public static final String V_GENERIC_MESSAGE = "GENERIC_MESSAGE";
		public static final String V_STATUS_READY = "STATUS_READY";
		public static final String V_STATUS_DONE = "STATUS_DONE";
		public static final String V_STATUS_PRE_EMPT = "STATUS_PRE_EMPT";
		public static final String V_STATUS_PRE_COMPLETE = "STATUS_PRE_COMPLETE";
		public static final String V_STATUS_COMPLETE = "STATUS_COMPLETE";

		private long context;
		private long messageId;
		private long readOffSet = 0;
		private int readLength = 0;
		private String fileName;
		private int messageType = -1;
		/**
		 * Formats the printed numbers as integers using the default locale.
		 */
		private NumberFormat nf = NumberFormat.getIntegerInstance();

		/* used by JNI */
		public RedirectMessage() {
			super();
		}

		public void printValue() {
			System.out.println("messageId = " + nf.format(messageId));
			System.out.println("readOffSet = " + nf.format(readOffSet));
			System.out.println("readLength = " + nf.format(readLength));
			System.out.println("fileName = " + fileName);

			// Any other messageType, including the initial -1, prints no type line.
			switch (messageType) {
			case READ:
				System.out.println("messageType = READ");
				break;
			case WRITE:
				System.out.println("messageType = WRITE");
				break;
			case QUERY_FILE_INFO:
				System.out.println("messageType = QUERY_FILE_INFO");
				break;
			case CLOSE:
				System.out.println("messageType = CLOSE");
				break;
			case GENERIC_MESSAGE:
				System.out.println("messageType = GENERIC_MESSAGE");
				break;
			}
		}
	}

	public class Volume {
		private String volumeName;
		private String displayName;

		public Volume(String volumeName, String displayName) {
			if (volumeName == null) {
				throw new RuntimeException("Volume name cannot be null.");
			}

			if (displayName == null) {
				throw new RuntimeException("Volume display name cannot be null.");
			}

			this.volumeName = volumeName;
			this.displayName = displayName;
		}

		public String getDisplayName() {
			return displayName;
		}

		public String getVolumeName() {
			return volumeName;
		}

		/**
		 * A null argument gives false, and a non-Volume argument throws ClassCastException.
		 */
		public boolean equals(Object o) {
			Volume v;
			return (v = (Volume) o) != null && (volumeName.equals(v.volumeName));
		}
	}
}

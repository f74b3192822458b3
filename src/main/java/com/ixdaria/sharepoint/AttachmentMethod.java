/*
 * Maps each attachment method to its integer code and back.
 */
package com.ixdaria.sharepoint;

/**
 * <p>Definition of the different attachment methods.</p>
 */
public enum AttachmentMethod {
	afNone(0),
	afByValue(1),
	afByReference(2),
	afByReferenceOnly(4),
	afEmbeddedMessage(5),
	afStorage(6),
	afByWebReference(7);

	/**
	 * Returns a copy of values().
	 */
	public static AttachmentMethod[] listAll() {
		return values().clone();
	}

	/**
	 * Scans all constants; the codes skip 3, so fromCode(3), like any other unlisted value, throws
	 * a RuntimeException.
	 */
	public static AttachmentMethod fromCode(int code) {
		for (AttachmentMethod attachMethod : AttachmentMethod.listAll()) {
			if (attachMethod.code == code) {
				return attachMethod;
			}
		}

		throw new RuntimeException("[AttachMethod] Unknown attachMethod value : " + code);
	}

	private int code;

	private AttachmentMethod(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}

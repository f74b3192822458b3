package com.ixdaria.afc.microsoft.exchange.protocol.property;

/**
 * A property tag identified by a 16-bit standard id plus the property type held by the base class.
 */
public class StandardPropertyTag extends PropertyTag {
	private short tagId;
	
	/**
	 * Takes an int so hex literals above 0x7FFF can be passed. Only the low 16 bits are kept.
	 */
	protected StandardPropertyTag(int id, PropertyType type) {
		this((short) id, type);
	}

	public StandardPropertyTag(short tagId, PropertyType type) {
		super(type);
		this.tagId  = tagId;
	}
	
	public short getId() {
		return this.tagId;
	}

	/*
	* ValueType (4 bytes): The StandardPropertyID in the high-order two
	* bytes, and the PropertyType in the low-order two bytes.
	*/
	public int getValue() {
		// The short is sign-extended when widened, but the shift pushes those extra bits out. For
		// example, tagId 0x3001 with type id 0x0003 gives 0x30010003.
		return (tagId << 16) | type.getId();
	}

	/**
	 * Adds the two-byte property id to the base entry size.
	 */
	@Override
	public long getEntrySize() {
		// The two extra bytes are the 16-bit property id.
		return Short.BYTES + super.getEntrySize();
	}
	
	public boolean isEqual(StandardPropertyTag tag) {
		// Throws NullPointerException if tag is null. Unlike equals, it compares type and id
		// directly, without the base-class check.
		return (this.tagId == tag.getId()) && type.equals(tag.getType());
	}

	@Override
	public boolean equals(Object o) {
		// The base class decides type equality. Only then are the ids compared.
		if (super.equals(o) && (o instanceof StandardPropertyTag)) {
			return tagId == ((StandardPropertyTag) o).tagId;
		} else {
			return false;
		}
	}
	
	@Override
	public String toString() {
		// Integer.toHexString widens the short first, so negative ids print as eight digits. For
		// example, 0xFFFC prints as "fffffffc".
		return super.toString() + 
			" 0x" + Integer.toHexString(tagId) + 
			" (" + PropertyConstants$StandardPropertyTagType.parse(tagId) + ")";
	}
}

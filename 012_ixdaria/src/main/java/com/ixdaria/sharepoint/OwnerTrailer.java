package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * the file offset only used as a check but not stored in the file
 */

public class OwnerTrailer extends ChecksumCalculator2
{
	private short signature;

	final TrailedBlock owner;

	protected OwnerTrailer(TrailedBlock owner, short signature, FileOffsetField fileOffset)
	{
		super(fileOffset);

		this.owner = owner;

		this.signature = signature;
	}

	/**
	 * Grows the stored signature field by one entry size. Callers invoke it once for each entry
	 * added.
	 */
	public void advance()
	{
		signature += owner.getEntrySize();
	}

	/**
	 * Always uses type -128, so the result is bid XOR file offset folded to 16 bits.
	 */
	@Override
	protected short computeSignature(long fileOffset) throws IOException
	{
		return computeSignatureFor(-128, new IndexField(fileOffset), node);
	}

	@Override
	protected void writeFields(VariableByteArray vba)
	{
		vba.write(signature);
	}

}

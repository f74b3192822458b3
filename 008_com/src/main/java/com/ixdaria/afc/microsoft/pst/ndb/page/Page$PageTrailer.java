/*
 * A page trailer that records the page type twice. Its signature is computed from that type, the
 * page's byte offset and the block id.
 */
package com.ixdaria.afc.microsoft.pst.ndb.page;

import com.ixdaria.afc.microsoft.pst.PSTVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.Bid;
import com.ixdaria.afc.microsoft.pst.ndb.ByteIndex;
import com.ixdaria.afc.microsoft.pst.ndb.Trailer;

import java.io.IOException;

public class Page$PageTrailer
	extends Trailer
{
	private byte type;
	private byte typeRepeat;

	protected Page$PageTrailer( Page page, byte pageType, Bid bid )
	{
		super( bid );

		type = pageType;

		// typeRepeat always equals type; writeHeader emits both bytes, type first.
		typeRepeat = type;
	}

	@Override
	protected short signatureFor( long offset )
		throws IOException
	{
		// The signature depends on the offset passed in, so it must be the page's final file
		// position.
		return Trailer.computeSig( type, new ByteIndex( offset ), bid );
	}

	@Override
	public void writeHeader( PSTVariableByteArray array )
	{
		array.write( type );
		array.write( typeRepeat );
	}
}

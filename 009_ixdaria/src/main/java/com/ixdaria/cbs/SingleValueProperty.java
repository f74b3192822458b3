/*
 * Base for single-valued properties: the PropertyContext builds a reader from a stream or a byte
 * array, the constructor requires it to be a VarReader, and read, getContext and getValueCount all
 * delegate to that reader.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public abstract class SingleValueProperty<Value extends com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue>
		extends com.ixdaria.afc.microsoft.exchange.protocol.property.SinglePropertyValue<Value>
{

	//##############################################################################

	private VarReader reader;

	//##############################################################################

	protected SingleValueProperty( PropertyContext context, ByteSource2 aSource )
			throws IOException
	{

		ValueReader valueReader = context.createReader( aSource, this );

		// A reader of any other kind fails construction at once with RuntimeException rather than
		// on first read.
		if ( !( valueReader instanceof VarReader ) )
			throw new RuntimeException( "[PvalVarSingle] DataReader.Var is expected" );

		reader = (VarReader) valueReader;

	}

	//##############################################################################

	protected SingleValueProperty( PropertyContext context, byte[] bytes )
	{

		ValueReader valueReader = context.createReader( bytes, this );

		if ( !( valueReader instanceof VarReader ) )
			throw new RuntimeException( "[PvalVarSingle] DataReader.Var is expected" );

		reader = (VarReader) valueReader;

	}

	//##############################################################################

	@Override
	public int read( byte[] bytes, int offset, int size )
			throws IOException
	{
		// Bytes come from the reader; this property keeps no buffer of its own.
		return reader.read( bytes, offset, size );
	}

	//##############################################################################

	@Override
	protected PropertyContext getContext( )
	{
		return reader.getContext();
	}

	//##############################################################################

	@Override
	public int getValueCount( )
			throws IOException
	{
		// Returns 0 unless the reader reports its own count through CountedReader.
		if ( reader instanceof CountedReader )
			return ( (CountedReader) reader ).getCount();

		return 0;
	}
}

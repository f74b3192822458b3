/*
 * Base for multi-valued properties whose raw bytes and element values come from a reader that the
 * PropertyContext builds. The source can be a stream, a list of single-valued properties, or a
 * byte array. Each constructor requires the reader to be both a VarReader and a MultipleReader,
 * and throws RuntimeException otherwise. Reading, the context, the values and the value count are
 * all then delegated to that reader.
 */
package com.ixdaria.cbs;

import java.io.IOException;
import java.util.List;

public abstract class MultiValueProperty<Item extends SingleValueProperty, Multi extends com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue>
		extends com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue<Item, Multi>
{

	//##############################################################################

	private VarReader reader;

	//##############################################################################

	public MultiValueProperty( PropertyContext context, ByteSource2 aSource )
			throws IOException
	{

		// The property itself is passed alongside the source, so the context can pick the reader
		// for this concrete subclass.
		ValueReader valueReader = context.createReader( aSource, this );

		if ( !( valueReader instanceof VarReader ) ) throw new RuntimeException( "[PvalVarMultiple] DataReader.Var is expected" );

		// This second check is needed because getValues casts the reader to MultipleReader;
		// without it, a bad reader would fail only later, with ClassCastException.
		if ( !( valueReader instanceof MultipleReader ) ) throw new RuntimeException( "[PvalVarMultiple] DataReader.IMultiple is expected" );

		reader = (VarReader) valueReader;

	}

	//##############################################################################

	public MultiValueProperty( PropertyContext context, List<?extends SingleValueProperty> list )
	{
		// Builds the reader from values already parsed, not from raw bytes; the same two type
		// checks follow.
		ValueReader valueReader = context.createReader( list, this );

		if ( !( valueReader instanceof VarReader ) ) throw new RuntimeException( "[PvalVarMultiple] DataReader.Var is expected" );

		if ( !( valueReader instanceof MultipleReader ) ) throw new RuntimeException( "[PvalVarMultiple] DataReader.IMultiple is expected" );

		reader = (VarReader) valueReader;
	}

	//##############################################################################

	public MultiValueProperty( PropertyContext context, byte[] bytes )
	{

		// Same checks as the other constructors, but here the reader works over an in-memory
		// array, so no IOException is declared.
		ValueReader valueReader = context.createReader( bytes, this );

		if ( !( valueReader instanceof VarReader ) ) throw new RuntimeException( "[PvalVarMultiple] DataReader.Var is expected" );

		if ( !( valueReader instanceof MultipleReader ) ) throw new RuntimeException( "[PvalVarMultiple] DataReader.IMultiple is expected" );

		reader = (VarReader) valueReader;

	}

	//##############################################################################

	@Override
	public int read( byte[] bytes, int offset, int size )
			throws IOException
	{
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
	public List<Item> getValues( )
			throws IOException
	{
		// The cast holds because every constructor has rejected readers that are not
		// MultipleReader.
		return readValues( (MultipleReader) reader );
	}

	//##############################################################################

	@Override
	public int getValueCount( )
			throws IOException
	{
		// Only a CountedReader can report a count; any other reader gives 0, even when getValues
		// would return elements.
		if ( reader instanceof CountedReader ) return ( (CountedReader) reader ).getCount();

		return 0;
	}
}

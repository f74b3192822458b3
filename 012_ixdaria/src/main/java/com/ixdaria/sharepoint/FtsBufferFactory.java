package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

/**
 * Context that forwards buffer creation to the parser's format, except that for a DataReader it
 * chooses a streaming reader by the kind of property value.
 */
class FtsBufferFactory extends LittleEndianContext {

	final FtsParser2 parser;

	FtsBufferFactory( FtsParser2 parser ) {
		this.parser = parser;
	}

	@Override
	public FtsValue createBuffer( PropertyValue ud ) {
		return parser.format.createBuffer( ud );
	}

	@Override
	public FtsValue createBuffer( byte[] bs, PropertyValue ud ) {
		return parser.format.createBuffer( bs, ud );
	}

	@Override
	public FtsValue createBuffer( List list, PropertyValue ud ) {
		return parser.format.createBuffer( list, ud );
	}

	@Override
	public FtsValue createBuffer( DataReader source, PropertyValue ud )
			throws IOException {

		// Checks run in order, so a value matching several types gets the first reader; any other
		// kind throws.
		if ( ud instanceof SingleValue ) return new SingleItemReader(parser.format, source);
		else if ( ud instanceof MultiValue ) return new VarMultipleReader2(parser.format, source);
		else if ( ud instanceof FixedMultipleProperty)
		{
			// The fixed reader needs the per-item size, which is taken from the property.
			return new FixedMultipleReader(parser.format, source, ((FixedMultipleProperty) ud).getSize());
		}


		throw new RuntimeException( "[FTSParser.createDataBuffer] Un-expected pval stream instance" );
	}
}

/*
 * Models typed property values and builds them from encoded input. The static factory create picks
 * one concrete class per PropertyType, handing it the codec and reader to read from. Each concrete
 * class reports its type through getType, serializes through toBytes and getSize, and supplies its
 * codec. checkType compares the reported type with an expected one. PropertyBinding's constructor
 * calls it with its tag's type, so a value can be bound only to a tag of the same type.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

import com.ixdaria.cbs.BinaryProperty;
import com.ixdaria.cbs.BinaryReader;
import com.ixdaria.cbs.BooleanProperty;
import com.ixdaria.cbs.CurrencyProperty;
import com.ixdaria.cbs.DoubleProperty;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.ErrorCodeProperty;
import com.ixdaria.cbs.ExtendedDoubleProperty;
import com.ixdaria.cbs.FloatProperty;
import com.ixdaria.cbs.GuidProperty;
import com.ixdaria.cbs.Integer16Property;
import com.ixdaria.cbs.Integer32Property;
import com.ixdaria.cbs.Integer64Property;
import com.ixdaria.cbs.MultipleBinaryProperty;
import com.ixdaria.cbs.MultipleCurrencyProperty;
import com.ixdaria.cbs.MultipleFloating32Property;
import com.ixdaria.cbs.MultipleFloating64Property;
import com.ixdaria.cbs.MultipleFloatingTimeProperty;
import com.ixdaria.cbs.MultipleGuidProperty;
import com.ixdaria.cbs.MultipleInteger16Property;
import com.ixdaria.cbs.MultipleInteger32Property;
import com.ixdaria.cbs.MultipleInteger64Property;
import com.ixdaria.cbs.MultipleString8Property;
import com.ixdaria.cbs.MultipleStringProperty;
import com.ixdaria.cbs.MultipleTimeProperty;
import com.ixdaria.cbs.NullProperty;
import com.ixdaria.cbs.ObjectProperty;
import com.ixdaria.cbs.RestrictionProperty;
import com.ixdaria.cbs.RuleActionValue;
import com.ixdaria.cbs.ServerIdValue;
import com.ixdaria.cbs.String8Value;
import com.ixdaria.cbs.StringValue2;
import com.ixdaria.cbs.TimeValue;
import com.ixdaria.cbs.UnspecifiedValue;

import java.io.IOException;

public abstract class PropertyValue<I extends PropertyValue<?>>
{

	@Override
	public String toString()
	{
		// For example "<Integer32Property>' @Unknown" when the subclass keeps the default
		// description.
		return "<" + getClass().getSimpleName() + ">' " + getDescription();
	}
	
	protected String getDescription()
	{
		return "@Unknown";
	}
	
	/**
	 * Unlike create, which reads from a BinaryReader, this works from a ready byte array plus a
	 * codec.
	 */
	public abstract I parse(EndianCodec codec, byte[] bytes);
	
	/**
	 * checkType relies on this, so a subclass returning null makes checkType fail with
	 * NullPointerException whenever the expected type is non-null.
	 */
	protected abstract PropertyType getType();

	/**
	 * Identity check on the enum; the message names this value's type, not the expected one.
	 */
	public void checkType(PropertyType to) throws Exception
	{
		PropertyType type = getType();
		// For example, a value whose type is PtypInteger32, checked against PtypInteger16, throws
		// "PtypInteger32 data format is expected."
		if ( type != to )
			throw new Exception(type.name() + " data format is expected.");
	}

	/**
	 * StreamPropertyValue implements this by repeatedly calling readAll into a 64 KiB buffer until
	 * it returns -1.
	 */
	public abstract byte[] toBytes() throws IOException;
	
	public abstract int getSize() throws IOException;
	
	/**
	 * StreamPropertyValue.toBytes also builds its CodecBuffer from this codec, so its byte order
	 * governs serialization as well.
	 */
	protected abstract EndianCodec getCodec();

	/**
	 * The codec under the name the variable-length values (StringValue2, TimeValue) use.
	 */
	protected EndianCodec getStream()
	{
		// A subclass overriding getCodec changes what getStream returns too.
		return getCodec();
	}

	/**
	 * Builds the value class matching type and hands it codec and in to read from.
	 */
	public static PropertyValue<?> create(PropertyType type, EndianCodec codec, BinaryReader in)
			throws IOException
	{
		// A null type throws NullPointerException here; any PropertyType constant without a case
		// reaches the exception below.
		switch (type)
		{
			// Each case passes codec and in unchanged to exactly one constructor; all cases run
			// independently, so the order of the cases has no effect.
			case PtypInteger16:
				return new Integer16Property(codec, in);
			case PtypInteger32:
				return new Integer32Property(codec, in);
			case PtypFloating32:
				return new FloatProperty(codec, in);
			case PtypFloating64:
				return new DoubleProperty(codec, in);
			case PtypCurrency:
				return new CurrencyProperty(codec, in);
			// Floating time maps to ExtendedDoubleProperty, while PtypTime below maps to the
			// separate TimeValue.
			case PtypFloatingTime:
				return new ExtendedDoubleProperty(codec, in);
			case PtypErrorCode:
				return new ErrorCodeProperty(codec, in);
			case PtypBoolean:
				return new BooleanProperty(codec, in);
			case PtypInteger64:
				return new Integer64Property(codec, in);
			// Both string encodings get their own classes: PtypString goes to StringValue2,
			// PtypString8 to String8Value.
			case PtypString:
				return new StringValue2(codec, in);
			case PtypString8:
				return new String8Value(codec, in);
			case PtypTime:
				return new TimeValue(codec, in);
			case PtypGuid:
				return new GuidProperty(codec, in);
			case PtypServerId:
				return new ServerIdValue(codec, in);
			case PtypRestriction:
				return new RestrictionProperty(codec, in);
			case PtypRuleAction:
				return new RuleActionValue(codec, in);
			case PtypBinary:
				return new BinaryProperty(codec, in);
			// Each multi-valued type maps one to one to its own Multiple class, separate from the
			// class of the single-valued form.
			case PtypMultipleInteger16:
				return new MultipleInteger16Property(codec, in);
			case PtypMultipleInteger32:
				return new MultipleInteger32Property(codec, in);
			case PtypMultipleFloating32:
				return new MultipleFloating32Property(codec, in);
			case PtypMultipleFloating64:
				return new MultipleFloating64Property(codec, in);
			case PtypMultipleCurrency:
				return new MultipleCurrencyProperty(codec, in);
			case PtypMultipleFloatingTime:
				return new MultipleFloatingTimeProperty(codec, in);
			case PtypMultipleInteger64:
				return new MultipleInteger64Property(codec, in);
			case PtypMultipleString:
				return new MultipleStringProperty(codec, in);
			case PtypMultipleString8:
				return new MultipleString8Property(codec, in);
			case PtypMultipleTime:
				return new MultipleTimeProperty(codec, in);
			case PtypMultipleGuid:
				return new MultipleGuidProperty(codec, in);
			case PtypMultipleBinary:
				return new MultipleBinaryProperty(codec, in);
			// Unspecified, null and object types still get their own value objects rather than
			// null.
			case PtypUnspecified:
				 return new UnspecifiedValue(codec, in);
			case PtypNull:
				 return new NullProperty(codec, in);
			case PtypObject:
				 return new ObjectProperty(codec, in);
		}

		// Unlisted types fail with an exception, so this method never returns null.
		throw new RuntimeException("[PropertyValue.getInstance] Unknown propertyType : " + type);
	}

}

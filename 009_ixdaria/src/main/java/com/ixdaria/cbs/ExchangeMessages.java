/*
 * Declares nineteen public string keys, each set by its own call to the inherited nextSeq, and
 * supplies no resource contents of its own. Java runs static initializers in textual order, so the
 * calls happen from sequenceKey1 down to sequenceKey19. Moving a field or inserting a new one
 * between existing ones changes which call result each key receives. Any code that stored or
 * compared earlier key values would then see different values.
 */
package com.ixdaria.cbs;

/**
 * The keys are meant to be read through the class name, so the LanguageResource machinery can map
 * them to text elsewhere; this class itself contributes an empty table.
 */
public class ExchangeMessages extends LanguageResource
{

	//##############################################################################

	public static final String sequenceKey1 = nextSeq();

	//##############################################################################

	public static final String sequenceKey2 = nextSeq();

	//##############################################################################

	public static final String sequenceKey3 = nextSeq();

	//##############################################################################

	public static final String sequenceKey4 = nextSeq();

	//##############################################################################

	public static final String sequenceKey5 = nextSeq();

	//##############################################################################

	public static final String sequenceKey6 = nextSeq();

	//##############################################################################

	public static final String sequenceKey7 = nextSeq();

	//##############################################################################

	public static final String sequenceKey8 = nextSeq();

	//##############################################################################

	public static final String sequenceKey9 = nextSeq();

	//##############################################################################

	public static final String sequenceKey10 = nextSeq();

	//##############################################################################

	public static final String sequenceKey11 = nextSeq();

	//##############################################################################

	public static final String sequenceKey12 = nextSeq();

	//##############################################################################

	public static final String sequenceKey13 = nextSeq();

	//##############################################################################

	public static final String sequenceKey14 = nextSeq();

	//##############################################################################

	public static final String sequenceKey15 = nextSeq();

	//##############################################################################

	public static final String sequenceKey16 = nextSeq();

	//##############################################################################

	public static final String sequenceKey17 = nextSeq();

	//##############################################################################

	public static final String sequenceKey18 = nextSeq();

	//##############################################################################

	public static final String sequenceKey19 = nextSeq();

	//##############################################################################

	private static final Object[][] contents = new Object[0][];

	//##############################################################################

	@Override
	public Object[][] getContents( )
	{
		// Every call returns the same zero-row array, so callers iterating the contents see no
		// key/value pairs from this class.
		return contents;
	}

	//##############################################################################
}

/*
 * Declares a shared catalogue of MAPI property identifiers as static fields. Each field pairs a
 * value type from the imported PropertyType with an address for the property. A PropertyTag uses a
 * fixed numeric id. A NamedPropIdTag uses a property set plus a number inside it. A
 * NamedPropNameTag uses a set plus a string name. There are no methods and no logic: the static
 * initializer builds every object once, in textual order, when the class is first initialized, and
 * other code reads the fields to name the property and value type it wants. PropertyTag,
 * NamedPropIdTag, NamedPropNameTag and PropertySet are used without imports, so Java resolves them
 * in this same package.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

/**
 * Every member is a static field and there is no method, so callers write PropertyTags.fieldName
 * and never need an instance. The fields are public and not final. Each one is a single object
 * shared by the whole program, and assigning a new object to a field at run time changes what
 * every later reader of that field sees. Changes to a tag therefore belong in the initializer text
 * shown here.
 */
public class PropertyTags
{
	/**
	 * These are fixed-id tags, each pairing a decimal property id with a value type. The name's
	 * prefix mirrors the type argument and its suffix repeats the id, so int64Tag3635 is id 3635
	 * read as a 64-bit integer and binaryTag3636 is id 3636 carrying raw bytes. Nothing checks
	 * that a name agrees with its arguments, so edit both together or the name will mislead every
	 * caller.
	 */
	public static PropertyTag int64Tag3635 = new PropertyTag(3635, PropertyType.PtypInteger64);
	public static PropertyTag binaryTag3636 = new PropertyTag(3636, PropertyType.PtypBinary);
	/**
	 * Under the MAPI convention, a 32-bit property tag puts the id in the upper 16 bits and the
	 * type code in the lower 16. As a worked case, 3640 is 0x0E38 and PtypInteger32 is type code
	 * 0x0003, which together give the tag 0x0E380003.
	 */
	public static PropertyTag int32Tag3640 = new PropertyTag(3640, PropertyType.PtypInteger32);
	public static PropertyTag int32Tag13826 = new PropertyTag(13826, PropertyType.PtypInteger32);
	public static PropertyTag int32Tag13827 = new PropertyTag(13827, PropertyType.PtypInteger32);
	public static PropertyTag boolTag13834 = new PropertyTag(13834, PropertyType.PtypBoolean);
	public static PropertyTag stringTag13843 = new PropertyTag(13843, PropertyType.PtypString);
    /**
     * These four ids lie in the 26000s, as does int32Tag26609, which is declared much further
     * down. Related ids are scattered through the class, so search for a number before adding a
     * tag; it may already exist under another name.
     */
    public static PropertyTag int32Tag26165 = new PropertyTag(26165, PropertyType.PtypInteger32);
    public static PropertyTag int32Tag26166 = new PropertyTag(26166, PropertyType.PtypInteger32);
    public static PropertyTag int32Tag26610 = new PropertyTag(26610, PropertyType.PtypInteger32);
    public static PropertyTag int32Tag26611 = new PropertyTag(26611, PropertyType.PtypInteger32);

	/**
	 * No field reads another field. The textual order of these declarations therefore only sets
	 * the order in which the objects are created, and regrouping lines leaves every value the
	 * same.
	 */
	public static PropertyTag int32Tag23 = new PropertyTag(23, PropertyType.PtypInteger32);
	public static PropertyTag int32Tag54 = new PropertyTag(54, PropertyType.PtypInteger32);
	/**
	 * PtypTime marks a time value rather than a plain integer. It is the type argument, not the
	 * id, that tells consuming code how to read the stored value.
	 */
	public static PropertyTag timeTag57 = new PropertyTag(57, PropertyType.PtypTime);
	public static PropertyTag boolTag87 = new PropertyTag(87, PropertyType.PtypBoolean);
	public static PropertyTag boolTag88 = new PropertyTag(88, PropertyType.PtypBoolean);
	
	/**
	 * Ids 100 and 101 are strings, while 112 is a string and 113 is binary. Neighbouring ids can
	 * carry different types, so the type must be chosen for each field rather than assumed from
	 * the group around it.
	 */
	public static PropertyTag stringTag101 = new PropertyTag(101, PropertyType.PtypString);
	public static PropertyTag stringTag100 = new PropertyTag(100, PropertyType.PtypString);
	public static PropertyTag stringTag112 = new PropertyTag(112, PropertyType.PtypString);
	public static PropertyTag binaryTag113 = new PropertyTag(113, PropertyType.PtypBinary);

    /**
     * Ids 3590, 3591 and 3592 are consecutive but have separate types: a time followed by two
     * 32-bit integers.
     */
    public static PropertyTag timeTag3590 = new PropertyTag(3590, PropertyType.PtypTime);
    public static PropertyTag int32Tag3591 = new PropertyTag(3591, PropertyType.PtypInteger32);
    public static PropertyTag int32Tag3592 = new PropertyTag(3592, PropertyType.PtypInteger32);
	public static PropertyTag int32Tag3607 = new PropertyTag(3607, PropertyType.PtypInteger32);
	/**
	 * stringTag4096 shares id 4096 with binaryTag4096, which is declared further down. The two
	 * objects differ only in the type argument, so the choice between them decides whether the
	 * value is expected as text or as bytes.
	 */
	public static PropertyTag stringTag4096 = new PropertyTag(4096, PropertyType.PtypString);

	public static PropertyTag binaryTag4115 = new PropertyTag(4115, PropertyType.PtypBinary);

	/**
	 * A mixed block of integer, binary, time, string and boolean tags. The prefix of each name is
	 * the quickest check of which type the entry expects.
	 */
	public static PropertyTag int32Tag38 = new PropertyTag(38, PropertyType.PtypInteger32);
	public static PropertyTag binaryTag3632 = new PropertyTag(3632, PropertyType.PtypBinary);
	public static PropertyTag binaryTag3644 = new PropertyTag(3644, PropertyType.PtypBinary);
	public static PropertyTag binaryTag3645 = new PropertyTag(3645, PropertyType.PtypBinary);
	public static PropertyTag int32Tag4247 = new PropertyTag(4247, PropertyType.PtypInteger32);
	public static PropertyTag timeTag12296 = new PropertyTag(12296, PropertyType.PtypTime);
	public static PropertyTag int32Tag26054 = new PropertyTag(26054, PropertyType.PtypInteger32);
	public static PropertyTag stringTag26624 = new PropertyTag(26624, PropertyType.PtypString);
	public static PropertyTag boolTag26627 = new PropertyTag(26627, PropertyType.PtypBoolean);
	/**
	 * The trailing s in int32sTag marks a multi-valued type. PtypMultipleInteger32 holds a list of
	 * 32-bit integers, so code reading this tag must handle several entries rather than one
	 * number.
	 */
	public static PropertyTag int32sTag26629 = new PropertyTag(26629, PropertyType.PtypMultipleInteger32);
	public static PropertyTag int32Tag28675 = new PropertyTag(28675, PropertyType.PtypInteger32);
	public static PropertyTag binaryTag28676 = new PropertyTag(28676, PropertyType.PtypBinary);
	public static PropertyTag binaryTag28677 = new PropertyTag(28677, PropertyType.PtypBinary);
	public static PropertyTag stringTag28678 = new PropertyTag(28678, PropertyType.PtypString);
	public static PropertyTag int32Tag28679 = new PropertyTag(28679, PropertyType.PtypInteger32);
	/**
	 * Ids 4089, 12289, 13792, 13795, 13799 and 26623 follow, in no numeric order. Position carries
	 * no meaning, so locate entries by the number in the name.
	 */
	public static PropertyTag binaryTag4089 = new PropertyTag(4089, PropertyType.PtypBinary);
	public static PropertyTag stringTag12289 = new PropertyTag(12289, PropertyType.PtypString);
	public static PropertyTag binaryTag13792 = new PropertyTag(13792, PropertyType.PtypBinary);
	public static PropertyTag binaryTag13795 = new PropertyTag(13795, PropertyType.PtypBinary);
	public static PropertyTag binaryTag13799 = new PropertyTag(13799, PropertyType.PtypBinary);
	public static PropertyTag int32Tag26623 = new PropertyTag(26623, PropertyType.PtypInteger32);

	/**
	 * Three 14000s ids appear next to 3616. The two binary entries, 14081 and 14089, sit on either
	 * side of two 32-bit integer entries.
	 */
	public static PropertyTag int32Tag3616 = new PropertyTag(3616, PropertyType.PtypInteger32);
	public static PropertyTag binaryTag14081 = new PropertyTag(14081, PropertyType.PtypBinary);
	public static PropertyTag int32Tag14085 = new PropertyTag(14085, PropertyType.PtypInteger32);
	public static PropertyTag int32Tag14091 = new PropertyTag(14091, PropertyType.PtypInteger32);
	public static PropertyTag binaryTag14089 = new PropertyTag(14089, PropertyType.PtypBinary);

	/**
	 * Ids 1 to 4 are the smallest fixed ids in the class. binaryTag2 and boolTag2, declared
	 * further down, share id 2 but have different types, just like the 4096 pair.
	 */
	public static PropertyTag int32Tag1 = new PropertyTag(1, PropertyType.PtypInteger32);
	public static PropertyTag binaryTag2 = new PropertyTag(2, PropertyType.PtypBinary);
	public static PropertyTag binaryTag3 = new PropertyTag(3, PropertyType.PtypBinary);
	public static PropertyTag binaryTag4 = new PropertyTag(4, PropertyType.PtypBinary);
	/**
	 * binaryTag4096 is the byte-typed twin of stringTag4096, declared near the top. Both names end
	 * in the same number, so the prefix is the only thing telling them apart at a call site.
	 */
	public static PropertyTag binaryTag4096 = new PropertyTag(4096, PropertyType.PtypBinary);
	public static PropertyTag int32Tag3093 = new PropertyTag(3093, PropertyType.PtypInteger32);
	public static PropertyTag boolTag3599 = new PropertyTag(3599, PropertyType.PtypBoolean);

	/**
	 * A single 32-bit integer tag, id 4094. It sits between binaryTag4095 and the 4096 entries by
	 * number, though not by position.
	 */
	public static PropertyTag int32Tag4094 = new PropertyTag(4094, PropertyType.PtypInteger32);

	public static PropertyTag binaryTag4095 = new PropertyTag(4095, PropertyType.PtypBinary);
	public static PropertyTag stringTag12290 = new PropertyTag(12290, PropertyType.PtypString);
	public static PropertyTag stringTag12291 = new PropertyTag(12291, PropertyType.PtypString);
	public static PropertyTag binaryTag12299 = new PropertyTag(12299, PropertyType.PtypBinary);
	/**
	 * Id 14592 is a 32-bit integer and id 14847 a string. The strings cluster in the 14800s and
	 * 14900s further down.
	 */
	public static PropertyTag int32Tag14592 = new PropertyTag(14592, PropertyType.PtypInteger32);
	public static PropertyTag stringTag14847 = new PropertyTag(14847, PropertyType.PtypString);
	public static PropertyTag boolTag14912 = new PropertyTag(14912, PropertyType.PtypBoolean);
	public static PropertyTag stringTag14084 = new PropertyTag(14084, PropertyType.PtypString);
	/**
	 * Ids 26, 55 and 66 are small string tags declared among much larger ids, which is another
	 * case where the number and not the position identifies the entry.
	 */
	public static PropertyTag stringTag26 = new PropertyTag(26, PropertyType.PtypString);
	public static PropertyTag stringTag55 = new PropertyTag(55, PropertyType.PtypString);		
	public static PropertyTag stringTag66 = new PropertyTag(66, PropertyType.PtypString);		
	public static PropertyTag stringTag3586 = new PropertyTag(3586, PropertyType.PtypString);
	public static PropertyTag stringTag3587 = new PropertyTag(3587, PropertyType.PtypString);
	public static PropertyTag stringTag3588 = new PropertyTag(3588, PropertyType.PtypString);
	public static PropertyTag stringTag3589 = new PropertyTag(3589, PropertyType.PtypString);
	public static PropertyTag boolTag3626 = new PropertyTag(3626, PropertyType.PtypBoolean);
	/**
	 * int32Tag26609 is one below int32Tag26610 and int32Tag26611, which are declared near the top.
	 * It shows consecutive ids split across the class.
	 */
	public static PropertyTag int32Tag26609 = new PropertyTag(26609, PropertyType.PtypInteger32);
	public static PropertyTag binaryTag12307 = new PropertyTag(12307, PropertyType.PtypBinary);
	public static PropertyTag stringTag26671 = new PropertyTag(26671, PropertyType.PtypString);

	
	/**
	 * Ids 96 and 97 are consecutive and both typed PtypTime. They are followed by strings in the
	 * 14800s and 14900s.
	 */
	public static PropertyTag timeTag96 = new PropertyTag(96, PropertyType.PtypTime);
	public static PropertyTag timeTag97 = new PropertyTag(97, PropertyType.PtypTime);
	public static PropertyTag stringTag14854 = new PropertyTag(14854, PropertyType.PtypString);
	public static PropertyTag stringTag14916 = new PropertyTag(14916, PropertyType.PtypString);
	public static PropertyTag stringTag14865 = new PropertyTag(14865, PropertyType.PtypString);
	public static PropertyTag stringTag14853 = new PropertyTag(14853, PropertyType.PtypString);
	public static PropertyTag stringTag14917 = new PropertyTag(14917, PropertyType.PtypString);
	public static PropertyTag stringTag14927 = new PropertyTag(14927, PropertyType.PtypString);
	/**
	 * 32767 is the largest value of a signed 16-bit integer. Under MAPI, ids from 32768 upward are
	 * the range given to named properties, and that is the range the NamedPropIdTag numbers
	 * further down fall in for Contact, Task, Calendar1, Common2 and Sharing.
	 */
	public static PropertyTag boolTag32767 = new PropertyTag(32767, PropertyType.PtypBoolean);
	
	/**
	 * This is a long run of tags, mostly strings in the 14000s, listed out of numeric order. For
	 * example, 14870 to 14873 run in sequence, while 14941 comes before 14937. Check the whole
	 * class for a number before adding one here.
	 */
	public static PropertyTag stringTag14083 = new PropertyTag(14083, PropertyType.PtypString);
	public static PropertyTag stringTag14087 = new PropertyTag(14087, PropertyType.PtypString);
	public static PropertyTag stringTag14094 = new PropertyTag(14094, PropertyType.PtypString);
	public static PropertyTag stringTag14098 = new PropertyTag(14098, PropertyType.PtypString);
	public static PropertyTag stringTag14858 = new PropertyTag(14858, PropertyType.PtypString);
    public static PropertyTag int32Tag13325 = new PropertyTag(13325, PropertyType.PtypInteger32);
    public static PropertyTag stringTag14870 = new PropertyTag(14870, PropertyType.PtypString);
    public static PropertyTag stringTag14871 = new PropertyTag(14871, PropertyType.PtypString);
    public static PropertyTag stringTag14872 = new PropertyTag(14872, PropertyType.PtypString);
    public static PropertyTag stringTag14873 = new PropertyTag(14873, PropertyType.PtypString);
    public static PropertyTag stringTag14926 = new PropertyTag(14926, PropertyType.PtypString);
    public static PropertyTag stringTag14896 = new PropertyTag(14896, PropertyType.PtypString);
	public static PropertyTag stringTag14918 = new PropertyTag(14918, PropertyType.PtypString);
	public static PropertyTag stringTag14920 = new PropertyTag(14920, PropertyType.PtypString);
    /**
     * Ids 14914 and 14913 are times declared in descending order. Their type, not their
     * neighbours' string type, governs how the values are read.
     */
    public static PropertyTag timeTag14914 = new PropertyTag(14914, PropertyType.PtypTime);
    public static PropertyTag timeTag14913 = new PropertyTag(14913, PropertyType.PtypTime);
    public static PropertyTag stringTag14929 = new PropertyTag(14929, PropertyType.PtypString);
    /**
     * PtypInteger16 holds a 16-bit integer, the narrowest numeric type in the class. Switching it
     * to PtypInteger32 would give id 14925 a different declared type, not just a wider range.
     */
    public static PropertyTag int16Tag14925 = new PropertyTag(14925, PropertyType.PtypInteger16);
    public static PropertyTag stringTag14856 = new PropertyTag(14856, PropertyType.PtypString);
    public static PropertyTag stringTag14850 = new PropertyTag(14850, PropertyType.PtypString);
    public static PropertyTag stringTag14878 = new PropertyTag(14878, PropertyType.PtypString);
    public static PropertyTag stringTag14876 = new PropertyTag(14876, PropertyType.PtypString);
    public static PropertyTag stringTag14857 = new PropertyTag(14857, PropertyType.PtypString);
    public static PropertyTag stringTag14883 = new PropertyTag(14883, PropertyType.PtypString);
    public static PropertyTag stringTag14884 = new PropertyTag(14884, PropertyType.PtypString);
    public static PropertyTag stringTag14885 = new PropertyTag(14885, PropertyType.PtypString);
    public static PropertyTag stringTag14889 = new PropertyTag(14889, PropertyType.PtypString);
    public static PropertyTag stringTag14887 = new PropertyTag(14887, PropertyType.PtypString);
    public static PropertyTag stringTag14888 = new PropertyTag(14888, PropertyType.PtypString);
    public static PropertyTag stringTag14890 = new PropertyTag(14890, PropertyType.PtypString);
    public static PropertyTag stringTag14891 = new PropertyTag(14891, PropertyType.PtypString);
    public static PropertyTag stringTag14886 = new PropertyTag(14886, PropertyType.PtypString);
    /**
     * Ids 14937 to 14948 are all strings, declared in scrambled order. All twelve numbers in that
     * range appear between here and stringTag14944.
     */
    public static PropertyTag stringTag14869 = new PropertyTag(14869, PropertyType.PtypString);
    public static PropertyTag stringTag14941 = new PropertyTag(14941, PropertyType.PtypString);
    public static PropertyTag stringTag14937 = new PropertyTag(14937, PropertyType.PtypString);
    public static PropertyTag stringTag14940 = new PropertyTag(14940, PropertyType.PtypString);
    public static PropertyTag stringTag14939 = new PropertyTag(14939, PropertyType.PtypString);
    public static PropertyTag stringTag14942 = new PropertyTag(14942, PropertyType.PtypString);
    public static PropertyTag stringTag14938 = new PropertyTag(14938, PropertyType.PtypString);
    public static PropertyTag stringTag14947 = new PropertyTag(14947, PropertyType.PtypString);
    public static PropertyTag stringTag14943 = new PropertyTag(14943, PropertyType.PtypString);
    public static PropertyTag stringTag14946 = new PropertyTag(14946, PropertyType.PtypString);
    public static PropertyTag stringTag14945 = new PropertyTag(14945, PropertyType.PtypString);
    public static PropertyTag stringTag14948 = new PropertyTag(14948, PropertyType.PtypString);
    public static PropertyTag stringTag14944 = new PropertyTag(14944, PropertyType.PtypString);
    /**
     * Ids 3098, 3103 and 3102 return to the 3000s after the 14000s run. int32Tag4118 and
     * stringTag3613 below round off the block with one integer and one string.
     */
    public static PropertyTag stringTag3098 = new PropertyTag(3098, PropertyType.PtypString);
    public static PropertyTag stringTag3103 = new PropertyTag(3103, PropertyType.PtypString);
    public static PropertyTag stringTag3102 = new PropertyTag(3102, PropertyType.PtypString);
    public static PropertyTag int32Tag4118 = new PropertyTag(4118, PropertyType.PtypInteger32);
    public static PropertyTag stringTag3613 = new PropertyTag(3613, PropertyType.PtypString);
    
	/**
	 * A short mixed group: a boolean, two strings and a time, with ids ranging from 41 up to
	 * 16376.
	 */
	public static PropertyTag boolTag41 = new PropertyTag(41, PropertyType.PtypBoolean);
	public static PropertyTag stringTag61 = new PropertyTag(61, PropertyType.PtypString);
	public static PropertyTag stringTag16376 = new PropertyTag(16376, PropertyType.PtypString);
	public static PropertyTag timeTag12295 = new PropertyTag(12295, PropertyType.PtypTime);
	
	public static PropertyTag boolTag99 = new PropertyTag(99, PropertyType.PtypBoolean);
	public static PropertyTag boolTag3095 = new PropertyTag(3095, PropertyType.PtypBoolean);
	public static PropertyTag int32Tag4224 = new PropertyTag(4224, PropertyType.PtypInteger32);
	public static PropertyTag boolTag3611 = new PropertyTag(3611, PropertyType.PtypBoolean);
	/**
	 * boolTag2 is the flag-typed twin of binaryTag2. A property with id 2 is treated as a flag or
	 * as bytes depending on which of the two fields the caller passes.
	 */
	public static PropertyTag boolTag2 = new PropertyTag(2, PropertyType.PtypBoolean);
	public static PropertyTag boolTag35 = new PropertyTag(35, PropertyType.PtypBoolean);

	
	public static PropertyTag binaryTag4091 = new PropertyTag(4091, PropertyType.PtypBinary);
	/**
	 * A binaries prefix means PtypMultipleBinary. The value is a list of separate byte arrays
	 * rather than one array, so readers must iterate its entries.
	 */
	public static PropertyTag binariesTag14040 = new PropertyTag(14040, PropertyType.PtypMultipleBinary);

	public static PropertyTag binaryTag14041 = new PropertyTag(14041, PropertyType.PtypBinary);

	public static PropertyTag binaryTag26171 = new PropertyTag(26171, PropertyType.PtypBinary);
	/**
	 * 65532 is the largest id in the class. It still fits the unsigned 16-bit range of 0 to 65535
	 * that MAPI uses for a property id.
	 */
	public static PropertyTag binaryTag65532 = new PropertyTag(65532, PropertyType.PtypBinary);
	public static PropertyTag binaryTag16368 = new PropertyTag(16368, PropertyType.PtypBinary);
	public static PropertyTag binaryTag26182 = new PropertyTag(26182, PropertyType.PtypBinary);
	/**
	 * PtypServerId is its own value type, distinct from PtypBinary, even though it sits among
	 * binary tags. serverIdTag26432, one id lower, is declared further down with the same type.
	 */
	public static PropertyTag serverIdTag26433 = new PropertyTag(26433, PropertyType.PtypServerId);
	public static PropertyTag binariesTag14052 = new PropertyTag(14052, PropertyType.PtypMultipleBinary);

	public static PropertyTag binaryTag26139 = new PropertyTag(26139, PropertyType.PtypBinary);
	public static PropertyTag binaryTag16377 = new PropertyTag(16377, PropertyType.PtypBinary);
	public static PropertyTag binaryTag16379 = new PropertyTag(16379, PropertyType.PtypBinary);
	/**
	 * A long run of binary tags with ids from 63 up to 26769. As before, the numbers are listed
	 * out of order.
	 */
	public static PropertyTag binaryTag91 = new PropertyTag(91, PropertyType.PtypBinary);
	public static PropertyTag binaryTag14032 = new PropertyTag(14032, PropertyType.PtypBinary);
	public static PropertyTag binaryTag14033 = new PropertyTag(14033, PropertyType.PtypBinary);
	public static PropertyTag binaryTag14039 = new PropertyTag(14039, PropertyType.PtypBinary);
	public static PropertyTag binaryTag14034 = new PropertyTag(14034, PropertyType.PtypBinary);
	public static PropertyTag binaryTag14035 = new PropertyTag(14035, PropertyType.PtypBinary);
	public static PropertyTag binaryTag14036 = new PropertyTag(14036, PropertyType.PtypBinary);
	public static PropertyTag binaryTag14866 = new PropertyTag(14866, PropertyType.PtypBinary);
	public static PropertyTag binaryTag94 = new PropertyTag(94, PropertyType.PtypBinary);
	public static PropertyTag binaryTag3593 = new PropertyTag(3593, PropertyType.PtypBinary);
	public static PropertyTag binaryTag70 = new PropertyTag(70, PropertyType.PtypBinary);
	public static PropertyTag binaryTag63 = new PropertyTag(63, PropertyType.PtypBinary);
	public static PropertyTag binaryTag67 = new PropertyTag(67, PropertyType.PtypBinary);
	public static PropertyTag binaryTag24567 = new PropertyTag(24567, PropertyType.PtypBinary);
	public static PropertyTag binaryTag14037 = new PropertyTag(14037, PropertyType.PtypBinary);
	public static PropertyTag binaryTag79 = new PropertyTag(79, PropertyType.PtypBinary);
	public static PropertyTag binaryTag69 = new PropertyTag(69, PropertyType.PtypBinary);
	public static PropertyTag binaryTag26193 = new PropertyTag(26193, PropertyType.PtypBinary);
	/**
	 * This is the only multi-valued binary tag in the 26000s. Its neighbours on either side are
	 * single binary values.
	 */
	public static PropertyTag binariesTag26693 = new PropertyTag(26693, PropertyType.PtypMultipleBinary);
	public static PropertyTag binaryTag26146 = new PropertyTag(26146, PropertyType.PtypBinary);
	public static PropertyTag binaryTag3097 = new PropertyTag(3097, PropertyType.PtypBinary);
	/**
	 * serverIdTag26432 pairs with serverIdTag26433 above. Both carry PtypServerId, so they need
	 * the same handling even though they are declared far apart.
	 */
	public static PropertyTag serverIdTag26432 = new PropertyTag(26432, PropertyType.PtypServerId);
	public static PropertyTag binaryTag65 = new PropertyTag(65, PropertyType.PtypBinary);
	public static PropertyTag binaryTag3628 = new PropertyTag(3628, PropertyType.PtypBinary);
	public static PropertyTag binaryTag12304 = new PropertyTag(12304, PropertyType.PtypBinary);
	public static PropertyTag binaryTag14594 = new PropertyTag(14594, PropertyType.PtypBinary);
	public static PropertyTag binaryTag26137 = new PropertyTag(26137, PropertyType.PtypBinary);
	public static PropertyTag binaryTag26708 = new PropertyTag(26708, PropertyType.PtypBinary);
	public static PropertyTag binaryTag26769 = new PropertyTag(26769, PropertyType.PtypBinary);
	public static PropertyTag binaryTag26700 = new PropertyTag(26700, PropertyType.PtypBinary);
	public static PropertyTag binaryTag26702 = new PropertyTag(26702, PropertyType.PtypBinary);

	
	/**
	 * Named properties addressed by number. The argument order differs from PropertyTag: the type
	 * comes first, then the property set, then the number. Under MAPI the set is part of a named
	 * property's identity. The same number in two sets names two properties, and a number such as
	 * 32809 here is not a fixed tag like those above.
	 */
	public static NamedPropIdTag contactProp32809 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Contact, 32809);
	public static NamedPropIdTag contactProp32789 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Contact, 32789);
	public static NamedPropIdTag contactProp32984 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32984);
	public static NamedPropIdTag contactProp32990 = new NamedPropIdTag(PropertyType.PtypTime, PropertySet.Contact, 32990);
	public static NamedPropIdTag contactProp32991 = new NamedPropIdTag(PropertyType.PtypTime, PropertySet.Contact, 32991);
	/**
	 * PtypMultipleInteger32 on a named property works like int32sTag26629: the value is a list of
	 * 32-bit integers.
	 */
	public static NamedPropIdTag contactProp32808 = new NamedPropIdTag(PropertyType.PtypMultipleInteger32, PropertySet.Contact, 32808);
	public static NamedPropIdTag contactProp32802 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Contact, 32802);
	public static NamedPropIdTag contactProp32774 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Contact, 32774);
	/**
	 * Three Contact groups have the same shape, stepping by 16. The base numbers run 32896, 32912
	 * and 32928, so 32896 + 16 = 32912 and 32912 + 16 = 32928. Each base + 5 is binary: 32901,
	 * 32917 and 32933. The other declared offsets (0, 2, 3 and 4) are strings. A new group
	 * following the pattern would start at 32944.
	 */
	public static NamedPropIdTag contactProp32773 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32773);
	public static NamedPropIdTag contactProp32806 = new NamedPropIdTag(PropertyType.PtypMultipleInteger32, PropertySet.Contact, 32806);
	public static NamedPropIdTag contactProp32899 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32899);
	public static NamedPropIdTag contactProp32900 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32900);
	public static NamedPropIdTag contactProp32901 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Contact, 32901);
	public static NamedPropIdTag contactProp32896 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32896);
	public static NamedPropIdTag contactProp32898 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32898);

	public static NamedPropIdTag contactProp32915 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32915);
	public static NamedPropIdTag contactProp32916 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32916);
	public static NamedPropIdTag contactProp32917 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Contact, 32917);
	public static NamedPropIdTag contactProp32912 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32912);
	public static NamedPropIdTag contactProp32914 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32914);

	public static NamedPropIdTag contactProp32931 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32931);
	public static NamedPropIdTag contactProp32932 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32932);
	public static NamedPropIdTag contactProp32933 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Contact, 32933);
	public static NamedPropIdTag contactProp32928 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32928);
	public static NamedPropIdTag contactProp32930 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32930);
	
	/**
	 * The next three Contact groups also step by 16 (32946, 32962, 32978). Each has three strings,
	 * then a binary entry at base + 3: 32949, 32965 and 32981.
	 */
	public static NamedPropIdTag contactProp32946 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32946);
	public static NamedPropIdTag contactProp32947 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32947);
	public static NamedPropIdTag contactProp32948 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32948);
	public static NamedPropIdTag contactProp32949 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Contact, 32949);
	public static NamedPropIdTag contactProp32962 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32962);
	public static NamedPropIdTag contactProp32963 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32963);
	public static NamedPropIdTag contactProp32964 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32964);
	public static NamedPropIdTag contactProp32965 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Contact, 32965);
	public static NamedPropIdTag contactProp32978 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32978);
	public static NamedPropIdTag contactProp32979 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32979);
	public static NamedPropIdTag contactProp32980 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32980);
	public static NamedPropIdTag contactProp32981 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Contact, 32981);
	public static NamedPropIdTag contactProp32989 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32989);
	public static NamedPropIdTag contactProp32986 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32986);
	
	/**
	 * A run of Contact string properties with numbers from 32794 to 32988, declared out of order.
	 * Nothing here relies on their order.
	 */
	public static NamedPropIdTag contactProp32794 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32794);
	public static NamedPropIdTag contactProp32837 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32837);
	public static NamedPropIdTag contactProp32838 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32838);
	public static NamedPropIdTag contactProp32839 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32839);
	public static NamedPropIdTag contactProp32840 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32840);
	public static NamedPropIdTag contactProp32842 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32842);
	public static NamedPropIdTag contactProp32841 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32841);
	public static NamedPropIdTag contactProp32987 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32987);
	public static NamedPropIdTag contactProp32795 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32795);
	public static NamedPropIdTag contactProp32988 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32988);
	public static NamedPropIdTag contactProp32796 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32796);
	public static NamedPropIdTag contactProp32851 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Contact, 32851);
	/**
	 * Two Contact properties typed PtypMultipleBinary, so each value is a list of byte arrays.
	 */
	public static NamedPropIdTag contactProp32852 = new NamedPropIdTag(PropertyType.PtypMultipleBinary, PropertySet.Contact, 32852);
	public static NamedPropIdTag contactProp32853 = new NamedPropIdTag(PropertyType.PtypMultipleBinary, PropertySet.Contact, 32853);
	/**
	 * From here the sets interleave. The name prefix follows the set argument: common2Prop for
	 * Common2, taskProp for Task, calendarProp for Calendar1, calendar2Prop for Calendar2,
	 * calendarAssistantProp for PSETID_CalendarAssistant and sharingProp for Sharing. The prefix,
	 * not the position, shows which set a number belongs to.
	 */
	public static NamedPropIdTag common2Prop34144 = new NamedPropIdTag(PropertyType.PtypTime, PropertySet.Common2, 34144);
	public static NamedPropIdTag common2Prop34051 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Common2, 34051);
	public static NamedPropIdTag common2Prop34050 = new NamedPropIdTag(PropertyType.PtypTime, PropertySet.Common2, 34050);
	public static NamedPropIdTag common2Prop34049 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Common2, 34049);
	public static NamedPropIdTag taskProp33031 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Task, 33031);
	public static NamedPropIdTag calendarProp33339 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Calendar1, 33339);
	public static NamedPropIdTag calendarProp33340 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Calendar1, 33340);
	public static NamedPropIdTag calendarProp33280 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Calendar1, 33280);
	/**
	 * Task numbers run from 33025 to 33068 and are mixed freely with Common2 and Calendar1
	 * entries. Their types range from integers and booleans to times, strings and binary.
	 */
	public static NamedPropIdTag taskProp33043 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Task, 33043);
	public static NamedPropIdTag taskProp33047 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Task, 33047);
	public static NamedPropIdTag taskProp33057 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Task, 33057);
	public static NamedPropIdTag taskProp33055 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Task, 33055);
	public static NamedPropIdTag taskProp33062 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Task, 33062);
	public static NamedPropIdTag taskProp33028 = new NamedPropIdTag(PropertyType.PtypTime, PropertySet.Task, 33028);
	public static NamedPropIdTag taskProp33029 = new NamedPropIdTag(PropertyType.PtypTime, PropertySet.Task, 33029);
	public static NamedPropIdTag taskProp33052 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Task, 33052);
	public static NamedPropIdTag taskProp33039 = new NamedPropIdTag(PropertyType.PtypTime, PropertySet.Task, 33039);
	public static NamedPropIdTag taskProp33025 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Task, 33025);
	public static NamedPropIdTag common2Prop34072 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Common2, 34072);
	/**
	 * This is the only PtypFloating64 in the class. Its value is a 64-bit floating-point number,
	 * not an integer, so integer readers do not apply.
	 */
	public static NamedPropIdTag taskProp33026 = new NamedPropIdTag(PropertyType.PtypFloating64, PropertySet.Task, 33026);
	public static NamedPropIdTag taskProp33040 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Task, 33040);
	public static NamedPropIdTag taskProp33041 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Task, 33041);
	public static NamedPropIdTag taskProp33032 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Task, 33032);
	public static NamedPropIdTag taskProp33051 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Task, 33051);
	public static NamedPropIdTag taskProp33049 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Task, 33049);
	public static NamedPropIdTag taskProp33033 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Task, 33033);
	public static NamedPropIdTag taskProp33065 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Task, 33065);
	public static NamedPropIdTag taskProp33068 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Task, 33068);
	public static NamedPropIdTag taskProp33066 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Task, 33066);
	public static NamedPropIdTag taskProp33050 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Task, 33050);
	public static NamedPropIdTag common2Prop34100 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Common2, 34100);
	public static NamedPropIdTag common2Prop34101 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Common2, 34101);
	/**
	 * PtypMultipleString makes the value a list of strings rather than one string.
	 */
	public static NamedPropIdTag common2Prop34105 = new NamedPropIdTag(PropertyType.PtypMultipleString, PropertySet.Common2, 34105);
	public static NamedPropIdTag taskProp33045 = new NamedPropIdTag(PropertyType.PtypTime, PropertySet.Task, 33045);
	public static NamedPropIdTag taskProp33061 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Task, 33061);
	public static NamedPropIdTag taskProp33046 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Task, 33046);
	/**
	 * Calendar1 numbers start at 33280 here and run to 33375 across the lines below. They are
	 * interleaved with Calendar2, Common2 and PSETID_CalendarAssistant entries.
	 */
	public static NamedPropIdTag calendarProp33300 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Calendar1, 33300);
	public static NamedPropIdTag calendarProp33294 = new NamedPropIdTag(PropertyType.PtypTime, PropertySet.Calendar1, 33294);
	public static NamedPropIdTag calendarProp33293 = new NamedPropIdTag(PropertyType.PtypTime, PropertySet.Calendar1, 33293);
	public static NamedPropIdTag calendarProp33333 = new NamedPropIdTag(PropertyType.PtypTime, PropertySet.Calendar1, 33333);
	public static NamedPropIdTag calendarProp33334 = new NamedPropIdTag(PropertyType.PtypTime, PropertySet.Calendar1, 33334);
	public static NamedPropIdTag calendarProp33301 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Calendar1, 33301);
	public static NamedPropIdTag calendarProp33285 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Calendar1, 33285);
	public static NamedPropIdTag calendarProp33288 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Calendar1, 33288);
	public static NamedPropIdTag calendarProp33315 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Calendar1, 33315);
	public static NamedPropIdTag calendarProp33303 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Calendar1, 33303);
	public static NamedPropIdTag calendarProp33374 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Calendar1, 33374);
	public static NamedPropIdTag calendarProp33304 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Calendar1, 33304);
	/**
	 * calendar2Prop5 is the only numbered field on Calendar2. Its small number counts within that
	 * set, so under MAPI it is a different property from the fixed-id tags and from every
	 * Calendar1 number.
	 */
	public static NamedPropIdTag calendar2Prop5 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Calendar2, 5);
	public static NamedPropIdTag calendarProp33321 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Calendar1, 33321);
	public static NamedPropIdTag calendarProp33281 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Calendar1, 33281);
	public static NamedPropIdTag calendarProp33370 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Calendar1, 33370);
	public static NamedPropIdTag calendarProp33375 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Calendar1, 33375);
	public static NamedPropIdTag calendarProp33302 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Calendar1, 33302);
	public static NamedPropIdTag calendarProp33330 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Calendar1, 33330);
	public static NamedPropIdTag calendarProp33329 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Calendar1, 33329);
	public static NamedPropIdTag common2Prop34054 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Common2, 34054);
	public static NamedPropIdTag calendarProp33332 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Calendar1, 33332);
	public static NamedPropIdTag common2Prop34064 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Common2, 34064);
	/**
	 * The numbers 6, 7, 8, 12 to 16 and 24 are declared under PSETID_CalendarAssistant. The gaps
	 * mean only these numbers in that set are declared in this class.
	 */
	public static NamedPropIdTag calendarAssistantProp6 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.PSETID_CalendarAssistant, 6);
	public static NamedPropIdTag calendarAssistantProp7 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.PSETID_CalendarAssistant, 7);
	public static NamedPropIdTag calendarAssistantProp8 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.PSETID_CalendarAssistant, 8);
	public static NamedPropIdTag calendarProp33323 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Calendar1, 33323);
	public static NamedPropIdTag calendarAssistantProp12 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.PSETID_CalendarAssistant, 12);
	public static NamedPropIdTag calendarAssistantProp13 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.PSETID_CalendarAssistant, 13);
	public static NamedPropIdTag calendarAssistantProp14 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.PSETID_CalendarAssistant, 14);
	public static NamedPropIdTag calendarAssistantProp15 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.PSETID_CalendarAssistant, 15);
	public static NamedPropIdTag calendarAssistantProp16 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.PSETID_CalendarAssistant, 16);
	public static NamedPropIdTag calendarProp33345 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Calendar1, 33345);
	public static NamedPropIdTag calendarProp33352 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Calendar1, 33352);
	/**
	 * calendarAssistantProp24 is the only 16-bit integer among the named properties, matching
	 * int16Tag14925's width among the fixed tags.
	 */
	public static NamedPropIdTag calendarAssistantProp24 = new NamedPropIdTag(PropertyType.PtypInteger16, PropertySet.PSETID_CalendarAssistant, 24);
	public static NamedPropIdTag calendarProp33369 = new NamedPropIdTag(PropertyType.PtypInteger32, PropertySet.Calendar1, 33369);
	public static NamedPropIdTag calendarProp33367 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Calendar1, 33367);
	public static NamedPropIdTag calendarProp33353 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Calendar1, 33353);
	public static NamedPropIdTag common2Prop34068 = new NamedPropIdTag(PropertyType.PtypBoolean, PropertySet.Common2, 34068);
	public static NamedPropIdTag common2Prop34112 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Common2, 34112);
	/**
	 * Two more Contact numbers, 32846 and 32845, are placed among calendar and common entries. The
	 * set argument, not the placement, ties them to Contact.
	 */
	public static NamedPropIdTag contactProp32846 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Contact, 32846);
	public static NamedPropIdTag contactProp32845 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Contact, 32845);

	public static NamedPropIdTag calendarProp33335 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Calendar1, 33335);
	/**
	 * Sharing numbers are mostly binary, with two strings (35400 and 35334). They lie between
	 * 35334 and 35420, above every other numbered named property in the class.
	 */
	public static NamedPropIdTag sharingProp35400 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Sharing, 35400);
	public static NamedPropIdTag common2Prop34237 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Common2, 34237);
	public static NamedPropIdTag sharingProp35373 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Sharing, 35373);
	public static NamedPropIdTag sharingProp35349 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Sharing, 35349);
	public static NamedPropIdTag sharingProp35374 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Sharing, 35374);
	public static NamedPropIdTag sharingProp35369 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Sharing, 35369);
	public static NamedPropIdTag sharingProp35420 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Sharing, 35420);
	public static NamedPropIdTag sharingProp35337 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Sharing, 35337);
	public static NamedPropIdTag sharingProp35334 = new NamedPropIdTag(PropertyType.PtypString, PropertySet.Sharing, 35334);
	/**
	 * contactProp32868, a binary Contact property, follows the Sharing entries and is unrelated to
	 * them by set.
	 */
	public static NamedPropIdTag contactProp32868 = new NamedPropIdTag(PropertyType.PtypBinary, PropertySet.Contact, 32868);
	
	/**
	 * Named properties addressed by a string name inside a set rather than by number. Each field
	 * name is the string with its first letter lowered and Prop appended, so "Keywords" becomes
	 * keywordsProp. The literal is the identifier, so any change to its spelling addresses a
	 * different property. keywordsProp is a list of strings, and the rest in Common1 are single
	 * strings.
	 */
	public static NamedPropNameTag keywordsProp = new NamedPropNameTag(PropertyType.PtypMultipleString, PropertySet.Common1, "Keywords");
	public static NamedPropNameTag onlineMeetingConfLinkProp = new NamedPropNameTag(PropertyType.PtypString, PropertySet.Common1, "OnlineMeetingConfLink");
	public static NamedPropNameTag skypeTeamsMeetingUrlProp = new NamedPropNameTag(PropertyType.PtypString, PropertySet.Common1, "SkypeTeamsMeetingUrl");
	public static NamedPropNameTag schedulingServiceUpdateUrlProp = new NamedPropNameTag(PropertyType.PtypString, PropertySet.Common1, "SchedulingServiceUpdateUrl");
	public static NamedPropNameTag skypeTeamsPropertiesProp = new NamedPropNameTag(PropertyType.PtypString, PropertySet.Common1, "SkypeTeamsProperties");
	public static NamedPropNameTag skypeTeamsMeetingETagProp = new NamedPropNameTag(PropertyType.PtypString, PropertySet.Common1, "SkypeTeamsMeetingETag");
	public static NamedPropNameTag schedulingServiceMeetingOptionsUrlProp = new NamedPropNameTag(PropertyType.PtypString, PropertySet.Common1, "SchedulingServiceMeetingOptionsUrl");
	/**
	 * OnlineMeetingInformation is named under Calendar2 rather than Common1. Because the set is
	 * part of the identity, it is not the same property as an entry with that name in another set.
	 */
	public static NamedPropNameTag onlineMeetingInformationProp = new NamedPropNameTag(PropertyType.PtypString, PropertySet.Calendar2, "OnlineMeetingInformation");
	/**
	 * These two pass the set as a literal GUID string instead of a PropertySet constant, so
	 * NamedPropNameTag also accepts a set given as text. The literal must stay exactly as written,
	 * since any changed character names a different set.
	 */
	public static NamedPropNameTag detectedLanguageProp = new NamedPropNameTag(PropertyType.PtypString, "0B63E350-9CCC-11D0-BCDB-00805FCCCE04", "DetectedLanguage");
	public static NamedPropNameTag locationsProp = new NamedPropNameTag(PropertyType.PtypString, "A719E259-2A9A-4FB8-BAB3-3A9F02970E4B", "Locations");
	/**
	 * Contact properties named by string. The first two are strings, DisplayNamePriority is a
	 * 32-bit integer and AbchPersonStoreId is binary, so value handling differs per entry even
	 * within one set.
	 */
	public static NamedPropNameTag displayNameFirstLastProp = new NamedPropNameTag(PropertyType.PtypString, PropertySet.Contact, "DisplayNameFirstLast");
	public static NamedPropNameTag displayNameLastFirstProp = new NamedPropNameTag(PropertyType.PtypString, PropertySet.Contact, "DisplayNameLastFirst");
	public static NamedPropNameTag displayNamePriorityProp = new NamedPropNameTag(PropertyType.PtypInteger32, PropertySet.Contact, "DisplayNamePriority");
	public static NamedPropNameTag abchPersonStoreIdProp = new NamedPropNameTag(PropertyType.PtypBinary, PropertySet.Contact, "AbchPersonStoreId");
}

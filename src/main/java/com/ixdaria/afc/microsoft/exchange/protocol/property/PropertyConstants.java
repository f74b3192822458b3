/*
 * Declares the fixed property descriptors that other code uses to name message and folder
 * properties: plain tags built as ShortPropertyTag from a 16-bit id and a PropertyType, named
 * properties built as NamedIdProperty from a type, a PropertySet and a numeric local id, and named
 * properties built as NamedStringProperty from a type, a property set and a string name. Each
 * field name carries the value type and the id in decimal, so int32Tag13826 holds 0x3602 (0x3600 =
 * 13824, plus 2). All fields are created in declaration order when the class is first initialised.
 * Callers read them directly, and there is no lookup by id.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

/**
 * The class only holds static fields and declares no constructor, so Java supplies a public
 * no-argument one; an instance carries no state of its own and every field is reached through the
 * class name. The fields are public and not final, so any code can replace one, and code that
 * copied the old reference keeps the old object.
 */
public class PropertyConstants
{
    /**
     * ShortPropertyTag takes the id first and the PropertyType second, the reverse of the
     * named-property constructors further down. In this name the decimal comes from the hex id:
     * 0xE33 is 14 × 256 + 51 = 3635, so int64Tag3635 is the 64-bit integer tag with id 0xE33.
     */
    public static ShortPropertyTag int64Tag3635 = new ShortPropertyTag(0xE33, PropertyType.PtypInteger64);
    public static ShortPropertyTag binaryTag3636 = new ShortPropertyTag(0xE34, PropertyType.PtypBinary);
    /**
     * The ids of the plain tags are listed out of numeric order, with 0xE38 followed by 0x3602.
     * The position of a field therefore says nothing about its id, and a new tag can go anywhere
     * in the list.
     */
    public static ShortPropertyTag int32Tag3640 = new ShortPropertyTag(0xE38, PropertyType.PtypInteger32);
    public static ShortPropertyTag int32Tag13826 = new ShortPropertyTag(0x3602, PropertyType.PtypInteger32);
    public static ShortPropertyTag int32Tag13827 = new ShortPropertyTag(0x3603, PropertyType.PtypInteger32);
    /**
     * The type half matters as much as the id, because a tag is only matched when the value read
     * is the kind the PropertyType names. Here 0x360A is declared as a boolean, so the decimal
     * suffix 13834 pairs with the "boolean" prefix.
     */
    public static ShortPropertyTag booleanTag13834 = new ShortPropertyTag(0x360A, PropertyType.PtypBoolean);
    public static ShortPropertyTag stringTag13843 = new ShortPropertyTag(0x3613, PropertyType.PtypString);
    public static ShortPropertyTag int32Tag26165 = new ShortPropertyTag(0x6635, PropertyType.PtypInteger32);
    public static ShortPropertyTag int32Tag26166 = new ShortPropertyTag(0x6636, PropertyType.PtypInteger32);
    /**
     * The hex literal is written in lower case, 0x67f2, while most ids here use upper case. Java
     * treats both the same, and 0x67f2 = 0x6700 (26368) + 0xF2 (242) = 26610, the decimal in the
     * field name.
     */
    public static ShortPropertyTag int32Tag26610 = new ShortPropertyTag(0x67f2, PropertyType.PtypInteger32);
    public static ShortPropertyTag int32Tag26611 = new ShortPropertyTag(0x67f3, PropertyType.PtypInteger32);
    /**
     * Very small ids, down to 0x01, appear next to ids in the 0x3000–0x7000 range. The constructor
     * receives them as ordinary int literals, so 0x17 and 23 are the same argument, and the name
     * follows the decimal form.
     */
    public static ShortPropertyTag int32Tag23 = new ShortPropertyTag(0x17, PropertyType.PtypInteger32);
    public static ShortPropertyTag int32Tag54 = new ShortPropertyTag(0x36, PropertyType.PtypInteger32);
    /**
     * timeTag fields use PropertyType.PtypTime, so the value read through such a tag is a time
     * stamp rather than a plain integer, even though both are numeric on the wire.
     */
    public static ShortPropertyTag timeTag57 = new ShortPropertyTag(0x39, PropertyType.PtypTime);
    public static ShortPropertyTag booleanTag87 = new ShortPropertyTag(0x57, PropertyType.PtypBoolean);
    public static ShortPropertyTag booleanTag88 = new ShortPropertyTag(0x58, PropertyType.PtypBoolean);
    /**
     * stringTag101 (0x65) comes before stringTag100 (0x64), another sign that the list is
     * unsorted. A reordering has no effect on behaviour, since each field is initialised on its
     * own and none of these depends on another.
     */
    public static ShortPropertyTag stringTag101 = new ShortPropertyTag(0x65, PropertyType.PtypString);
    public static ShortPropertyTag stringTag100 = new ShortPropertyTag(0x64, PropertyType.PtypString);
    public static ShortPropertyTag stringTag112 = new ShortPropertyTag(0x70, PropertyType.PtypString);
    /**
     * binaryTag113 uses 0x71, the id right after stringTag112's 0x70, so neighbouring ids can have
     * different value types.
     */
    public static ShortPropertyTag binaryTag113 = new ShortPropertyTag(0x71, PropertyType.PtypBinary);
    public static ShortPropertyTag timeTag3590 = new ShortPropertyTag(0xE06, PropertyType.PtypTime);
    public static ShortPropertyTag int32Tag3591 = new ShortPropertyTag(0xE07, PropertyType.PtypInteger32);
    public static ShortPropertyTag int32Tag3592 = new ShortPropertyTag(0xE08, PropertyType.PtypInteger32);
    public static ShortPropertyTag int32Tag3607 = new ShortPropertyTag(0xE17, PropertyType.PtypInteger32);
    /**
     * 0x1000 appears twice in this class: here as a string tag and again further down as
     * binaryTag4096. The id alone does not pick out one constant, so code that matches tags has to
     * look at the type as well.
     */
    public static ShortPropertyTag stringTag4096 = new ShortPropertyTag(0x1000, PropertyType.PtypString);
    public static ShortPropertyTag binaryTag4115 = new ShortPropertyTag(0x1013, PropertyType.PtypBinary);
    public static ShortPropertyTag int32Tag38 = new ShortPropertyTag(0x26, PropertyType.PtypInteger32);
    public static ShortPropertyTag binaryTag3632 = new ShortPropertyTag(0xE30, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag3644 = new ShortPropertyTag(0xE3C, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag3645 = new ShortPropertyTag(0xE3D, PropertyType.PtypBinary);
    /**
     * 0x1097 = 16 × 256 + 151 = 4247, the number in the field name. The same arithmetic gives the
     * suffix of every short tag name shown here.
     */
    public static ShortPropertyTag int32Tag4247 = new ShortPropertyTag(0x1097, PropertyType.PtypInteger32);
    public static ShortPropertyTag timeTag12296 = new ShortPropertyTag(0x3008, PropertyType.PtypTime);
    public static ShortPropertyTag int32Tag26054 = new ShortPropertyTag(0x65C6, PropertyType.PtypInteger32);
    public static ShortPropertyTag stringTag26624 = new ShortPropertyTag(0x6800, PropertyType.PtypString);
    public static ShortPropertyTag booleanTag26627 = new ShortPropertyTag(0x6803, PropertyType.PtypBoolean);
    /**
     * PtypMultipleInteger32 marks a multi-valued tag, so the value is a list of 32-bit integers
     * rather than one; the "multi" prefix in the name follows the type, not the id.
     */
    public static ShortPropertyTag multiInt32Tag26629 = new ShortPropertyTag(0x6805, PropertyType.PtypMultipleInteger32);
    public static ShortPropertyTag int32Tag28675 = new ShortPropertyTag(0x7003, PropertyType.PtypInteger32);
    public static ShortPropertyTag binaryTag28676 = new ShortPropertyTag(0x7004, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag28677 = new ShortPropertyTag(0x7005, PropertyType.PtypBinary);
    public static ShortPropertyTag stringTag28678 = new ShortPropertyTag(0x7006, PropertyType.PtypString);
    public static ShortPropertyTag int32Tag28679 = new ShortPropertyTag(0x7007, PropertyType.PtypInteger32);
    /**
     * 0xFF9 is 4089 and sits in a cluster with 0xFFB, 0xFFE and 0xFFF further down, each with its
     * own type. Those three appear as binaryTag4091, int32Tag4094 and binaryTag4095.
     */
    public static ShortPropertyTag binaryTag4089 = new ShortPropertyTag(0xFF9, PropertyType.PtypBinary);
    public static ShortPropertyTag stringTag12289 = new ShortPropertyTag(0x3001, PropertyType.PtypString);
    /**
     * This field must stay above entryIdBinaryTag. Static fields are initialised top to bottom, so
     * if the alias came first it would copy a null reference.
     */
    public static ShortPropertyTag binaryTag13792 = new ShortPropertyTag(0x35E0, PropertyType.PtypBinary);
    /** The name EncodedNodeItem uses for 0x35E0 (PidTagIpmSubTreeEntryId), the same tag as binaryTag13792. */
    public static ShortPropertyTag entryIdBinaryTag = binaryTag13792;
    /**
     * 0x35E3 and 0x35E7 are binary tags close to 0x35E0, but they are separate objects with no
     * alias pointing at them.
     */
    public static ShortPropertyTag binaryTag13795 = new ShortPropertyTag(0x35E3, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag13799 = new ShortPropertyTag(0x35E7, PropertyType.PtypBinary);
    /**
     * 0x67FF = 26623, just below the 0x6800 of stringTag26624. These neighbouring ids carry an
     * integer and a string.
     */
    public static ShortPropertyTag int32Tag26623 = new ShortPropertyTag(0x67FF, PropertyType.PtypInteger32);
    public static ShortPropertyTag int32Tag3616 = new ShortPropertyTag(0xE20, PropertyType.PtypInteger32);
    /**
     * 0x3701 is a binary tag. The nearby 0x3703, 0x3704, 0x3707, 0x370E and 0x3712 are declared
     * later as strings, and 0x3705 and 0x370B as integers.
     */
    public static ShortPropertyTag binaryTag14081 = new ShortPropertyTag(0x3701, PropertyType.PtypBinary);
    public static ShortPropertyTag int32Tag14085 = new ShortPropertyTag(0x3705, PropertyType.PtypInteger32);
    public static ShortPropertyTag int32Tag14091 = new ShortPropertyTag(0x370B, PropertyType.PtypInteger32);
    public static ShortPropertyTag binaryTag14089 = new ShortPropertyTag(0x3709, PropertyType.PtypBinary);
    /**
     * ids 0x01 to 0x04 are declared in a row, one 32-bit integer followed by three binary tags.
     * binaryTag2 shares 0x02 with the later booleanTag2, which has a different type.
     */
    public static ShortPropertyTag int32Tag1 = new ShortPropertyTag(0x01, PropertyType.PtypInteger32);
    public static ShortPropertyTag binaryTag2 = new ShortPropertyTag(0x02, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag3 = new ShortPropertyTag(0x03, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag4 = new ShortPropertyTag(0x04, PropertyType.PtypBinary);
    /**
     * binaryTag4096 repeats id 0x1000 from stringTag4096 above, but as PtypBinary. The two are
     * different objects, so an identity comparison between them is false.
     */
    public static ShortPropertyTag binaryTag4096 = new ShortPropertyTag(0x1000, PropertyType.PtypBinary);

    /**
     * A second block of plain tags starts here, again unsorted: 0xC15, 0xE0F, 0xFFE and 0xFFF are
     * declared before the 0x3000-range strings.
     */
    public static ShortPropertyTag int32Tag3093 = new ShortPropertyTag(0xC15, PropertyType.PtypInteger32);
    public static ShortPropertyTag booleanTag3599 = new ShortPropertyTag(0xE0F, PropertyType.PtypBoolean);
    public static ShortPropertyTag int32Tag4094 = new ShortPropertyTag(0xFFE, PropertyType.PtypInteger32);
    public static ShortPropertyTag binaryTag4095 = new ShortPropertyTag(0xFFF, PropertyType.PtypBinary);
    /**
     * 0x3002 and 0x3003 are string tags that follow stringTag12289 (0x3001) from the first block,
     * so consecutive ids are split across both blocks.
     */
    public static ShortPropertyTag stringTag12290 = new ShortPropertyTag(0x3002, PropertyType.PtypString);
    public static ShortPropertyTag stringTag12291 = new ShortPropertyTag(0x3003, PropertyType.PtypString);
    public static ShortPropertyTag binaryTag12299 = new ShortPropertyTag(0x300B, PropertyType.PtypBinary);
    /**
     * int32Tag14592 is 0x3900 = 57 × 256 = 14592. The matching binary tag, binaryTag14594, is
     * 0x3902 further down.
     */
    public static ShortPropertyTag int32Tag14592 = new ShortPropertyTag(0x3900, PropertyType.PtypInteger32);
    public static ShortPropertyTag stringTag14847 = new ShortPropertyTag(0x39FF, PropertyType.PtypString);
    /**
     * 0x3A40 is the first id in a large run of 0x3A-prefixed tags. Most of them are strings, with
     * time tags at 0x3A41 and 0x3A42, a 16-bit integer at 0x3A4D and a binary tag at 0x3A12.
     */
    public static ShortPropertyTag booleanTag14912 = new ShortPropertyTag(0x3A40, PropertyType.PtypBoolean);
    public static ShortPropertyTag stringTag14084 = new ShortPropertyTag(0x3704, PropertyType.PtypString);
    public static ShortPropertyTag stringTag26 = new ShortPropertyTag(0x1A, PropertyType.PtypString);
    public static ShortPropertyTag stringTag55 = new ShortPropertyTag(0x37, PropertyType.PtypString);
    public static ShortPropertyTag stringTag66 = new ShortPropertyTag(0x42, PropertyType.PtypString);
    public static ShortPropertyTag stringTag3586 = new ShortPropertyTag(0xE02, PropertyType.PtypString);
    public static ShortPropertyTag stringTag3587 = new ShortPropertyTag(0xE03, PropertyType.PtypString);
    public static ShortPropertyTag stringTag3588 = new ShortPropertyTag(0xE04, PropertyType.PtypString);
    public static ShortPropertyTag stringTag3589 = new ShortPropertyTag(0xE05, PropertyType.PtypString);
    public static ShortPropertyTag booleanTag3626 = new ShortPropertyTag(0xE2A, PropertyType.PtypBoolean);
    public static ShortPropertyTag int32Tag26609 = new ShortPropertyTag(0x67F1, PropertyType.PtypInteger32);
    public static ShortPropertyTag binaryTag12307 = new ShortPropertyTag(0x3013, PropertyType.PtypBinary);
    public static ShortPropertyTag stringTag26671 = new ShortPropertyTag(0x682F, PropertyType.PtypString);
    /**
     * timeTag96 (0x60) and timeTag97 (0x61) are consecutive time tags, and booleanTag99 (0x63)
     * appears later with the id between them left out.
     */
    public static ShortPropertyTag timeTag96 = new ShortPropertyTag(0x60, PropertyType.PtypTime);
    public static ShortPropertyTag timeTag97 = new ShortPropertyTag(0x61, PropertyType.PtypTime);
    public static ShortPropertyTag stringTag14854 = new ShortPropertyTag(0x3A06, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14916 = new ShortPropertyTag(0x3A44, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14865 = new ShortPropertyTag(0x3A11, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14853 = new ShortPropertyTag(0x3A05, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14917 = new ShortPropertyTag(0x3A45, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14927 = new ShortPropertyTag(0x3A4F, PropertyType.PtypString);
    /**
     * 0x7FFF = 32767 is the largest id in the class below 0x8000. The only plain tag above it is
     * binaryTag65532 (0xFFFC), because the ShortPropertyTag constructor here gets ids from 0x01 up
     * to 0xFFFC.
     */
    public static ShortPropertyTag booleanTag32767 = new ShortPropertyTag(0x7FFF, PropertyType.PtypBoolean);
    public static ShortPropertyTag stringTag14083 = new ShortPropertyTag(0x3703, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14087 = new ShortPropertyTag(0x3707, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14094 = new ShortPropertyTag(0x370E, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14098 = new ShortPropertyTag(0x3712, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14858 = new ShortPropertyTag(0x3A0A, PropertyType.PtypString);
    /**
     * 0x340D is the only 0x34-range id here and is an integer. It sits inside the string run and
     * does not follow its numeric order.
     */
    public static ShortPropertyTag int32Tag13325 = new ShortPropertyTag(0x340D, PropertyType.PtypInteger32);
    public static ShortPropertyTag stringTag14870 = new ShortPropertyTag(0x3A16, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14871 = new ShortPropertyTag(0x3A17, PropertyType.PtypString);
    /**
     * 0x3A16 to 0x3A19 are four consecutive string tags, so stringTag14870 to stringTag14873
     * differ only by the last hex digit.
     */
    public static ShortPropertyTag stringTag14872 = new ShortPropertyTag(0x3A18, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14873 = new ShortPropertyTag(0x3A19, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14926 = new ShortPropertyTag(0x3A4E, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14896 = new ShortPropertyTag(0x3A30, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14918 = new ShortPropertyTag(0x3A46, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14920 = new ShortPropertyTag(0x3A48, PropertyType.PtypString);
    /**
     * timeTag14914 (0x3A42) is declared before timeTag14913 (0x3A41). Both use PtypTime despite
     * sitting among the 0x3A string tags.
     */
    public static ShortPropertyTag timeTag14914 = new ShortPropertyTag(0x3A42, PropertyType.PtypTime);
    public static ShortPropertyTag timeTag14913 = new ShortPropertyTag(0x3A41, PropertyType.PtypTime);
    public static ShortPropertyTag stringTag14929 = new ShortPropertyTag(0x3A51, PropertyType.PtypString);
    /**
     * int16Tag14925 is the only ShortPropertyTag using PtypInteger16. Its value is a 16-bit
     * integer, not the 32-bit form used by the int32Tag fields.
     */
    public static ShortPropertyTag int16Tag14925 = new ShortPropertyTag(0x3A4D, PropertyType.PtypInteger16);
    public static ShortPropertyTag stringTag14856 = new ShortPropertyTag(0x3A08, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14850 = new ShortPropertyTag(0x3A02, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14878 = new ShortPropertyTag(0x3A1E, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14876 = new ShortPropertyTag(0x3A1C, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14857 = new ShortPropertyTag(0x3A09, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14883 = new ShortPropertyTag(0x3A23, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14884 = new ShortPropertyTag(0x3A24, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14885 = new ShortPropertyTag(0x3A25, PropertyType.PtypString);
    /**
     * The 0x3A23 to 0x3A2B run is declared out of order, with 0x3A29 before 0x3A27. Every id in it
     * is a string tag.
     */
    public static ShortPropertyTag stringTag14889 = new ShortPropertyTag(0x3A29, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14887 = new ShortPropertyTag(0x3A27, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14888 = new ShortPropertyTag(0x3A28, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14890 = new ShortPropertyTag(0x3A2A, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14891 = new ShortPropertyTag(0x3A2B, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14886 = new ShortPropertyTag(0x3A26, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14869 = new ShortPropertyTag(0x3A15, PropertyType.PtypString);
    /**
     * 0x3A59 to 0x3A64 are twelve consecutive string ids, listed here in mixed order, as the
     * decimal suffixes 14937 to 14948 show.
     */
    public static ShortPropertyTag stringTag14941 = new ShortPropertyTag(0x3A5D, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14937 = new ShortPropertyTag(0x3A59, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14940 = new ShortPropertyTag(0x3A5C, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14939 = new ShortPropertyTag(0x3A5B, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14942 = new ShortPropertyTag(0x3A5E, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14938 = new ShortPropertyTag(0x3A5A, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14947 = new ShortPropertyTag(0x3A63, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14943 = new ShortPropertyTag(0x3A5F, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14946 = new ShortPropertyTag(0x3A62, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14945 = new ShortPropertyTag(0x3A61, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14948 = new ShortPropertyTag(0x3A64, PropertyType.PtypString);
    public static ShortPropertyTag stringTag14944 = new ShortPropertyTag(0x3A60, PropertyType.PtypString);
    /**
     * 0xC1A, 0xC1F and 0xC1E are strings near int32Tag3093 (0xC15) and booleanTag3095 (0xC17), but
     * are declared separately from them.
     */
    public static ShortPropertyTag stringTag3098 = new ShortPropertyTag(0xC1A, PropertyType.PtypString);
    public static ShortPropertyTag stringTag3103 = new ShortPropertyTag(0xC1F, PropertyType.PtypString);
    public static ShortPropertyTag stringTag3102 = new ShortPropertyTag(0xC1E, PropertyType.PtypString);
    public static ShortPropertyTag int32Tag4118 = new ShortPropertyTag(0x1016, PropertyType.PtypInteger32);
    public static ShortPropertyTag stringTag3613 = new ShortPropertyTag(0xE1D, PropertyType.PtypString);
    public static ShortPropertyTag booleanTag41 = new ShortPropertyTag(0x29, PropertyType.PtypBoolean);
    public static ShortPropertyTag stringTag61 = new ShortPropertyTag(0x3D, PropertyType.PtypString);
    public static ShortPropertyTag stringTag16376 = new ShortPropertyTag(0x3FF8, PropertyType.PtypString);
    /**
     * timeTag12295 (0x3007) sits just below timeTag12296 (0x3008) from the first block, so both
     * ids are time tags.
     */
    public static ShortPropertyTag timeTag12295 = new ShortPropertyTag(0x3007, PropertyType.PtypTime);
    public static ShortPropertyTag booleanTag99 = new ShortPropertyTag(0x63, PropertyType.PtypBoolean);
    public static ShortPropertyTag booleanTag3095 = new ShortPropertyTag(0xC17, PropertyType.PtypBoolean);
    public static ShortPropertyTag int32Tag4224 = new ShortPropertyTag(0x1080, PropertyType.PtypInteger32);
    public static ShortPropertyTag booleanTag3611 = new ShortPropertyTag(0xE1B, PropertyType.PtypBoolean);
    /**
     * booleanTag2 reuses 0x2 from binaryTag2 with a boolean type. It is the second pair in this
     * class whose id matches and whose type differs.
     */
    public static ShortPropertyTag booleanTag2 = new ShortPropertyTag(0x2, PropertyType.PtypBoolean);
    public static ShortPropertyTag booleanTag35 = new ShortPropertyTag(0x23, PropertyType.PtypBoolean);
    public static ShortPropertyTag binaryTag4091 = new ShortPropertyTag(0xFFB, PropertyType.PtypBinary);
    /**
     * PtypMultipleBinary makes this a list of byte arrays. The single-valued binaryTag14041 uses
     * the next id, 0x36D9.
     */
    public static ShortPropertyTag multiBinaryTag14040 = new ShortPropertyTag(0x36D8, PropertyType.PtypMultipleBinary);
    public static ShortPropertyTag binaryTag14041 = new ShortPropertyTag(0x36D9, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag26171 = new ShortPropertyTag(0x663B, PropertyType.PtypBinary);
    /**
     * 0xFFFC = 65532 is the largest short id in the class. An int literal of that size still fits
     * the 16-bit id range, so the constructor receives it unchanged.
     */
    public static ShortPropertyTag binaryTag65532 = new ShortPropertyTag(0xFFFC, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag16368 = new ShortPropertyTag(0x3FF0, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag26182 = new ShortPropertyTag(0x6646, PropertyType.PtypBinary);
    /**
     * PtypServerId is used only by this tag and serverIdTag26432 (0x6740). They are the two
     * consecutive ids 0x6740 and 0x6741, declared in reverse order.
     */
    public static ShortPropertyTag serverIdTag26433 = new ShortPropertyTag(0x6741, PropertyType.PtypServerId);
    public static ShortPropertyTag multiBinaryTag14052 = new ShortPropertyTag(0x36E4, PropertyType.PtypMultipleBinary);
    public static ShortPropertyTag binaryTag26139 = new ShortPropertyTag(0x661B, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag16377 = new ShortPropertyTag(0x3FF9, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag16379 = new ShortPropertyTag(0x3FFB, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag91 = new ShortPropertyTag(0x5B, PropertyType.PtypBinary);
    /**
     * 0x36D0 to 0x36D5 and 0x36D7 are binary tags. They are mixed with the multi-binary 0x36D8 and
     * 0x36E4, so the type has to be checked for each id rather than assumed from its range.
     */
    public static ShortPropertyTag binaryTag14032 = new ShortPropertyTag(0x36D0, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag14033 = new ShortPropertyTag(0x36D1, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag14039 = new ShortPropertyTag(0x36D7, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag14034 = new ShortPropertyTag(0x36D2, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag14035 = new ShortPropertyTag(0x36D3, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag14036 = new ShortPropertyTag(0x36D4, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag14866 = new ShortPropertyTag(0x3A12, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag94 = new ShortPropertyTag(0x5E, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag3593 = new ShortPropertyTag(0xE09, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag70 = new ShortPropertyTag(0x46, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag63 = new ShortPropertyTag(0x3F, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag67 = new ShortPropertyTag(0x43, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag24567 = new ShortPropertyTag(0x5FF7, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag14037 = new ShortPropertyTag(0x36D5, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag79 = new ShortPropertyTag(0x4F, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag69 = new ShortPropertyTag(0x45, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag26193 = new ShortPropertyTag(0x6651, PropertyType.PtypBinary);
    /**
     * multiBinaryTag26693 (0x6845) is multi-valued, while the 0x684C, 0x684E and 0x6854 tags
     * nearby are single binary values.
     */
    public static ShortPropertyTag multiBinaryTag26693 = new ShortPropertyTag(0x6845, PropertyType.PtypMultipleBinary);
    public static ShortPropertyTag binaryTag26146 = new ShortPropertyTag(0x6622, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag3097 = new ShortPropertyTag(0xC19, PropertyType.PtypBinary);
    public static ShortPropertyTag serverIdTag26432 = new ShortPropertyTag(0x6740, PropertyType.PtypServerId);
    public static ShortPropertyTag binaryTag65 = new ShortPropertyTag(0x41, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag3628 = new ShortPropertyTag(0xE2C, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag12304 = new ShortPropertyTag(0x3010, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag14594 = new ShortPropertyTag(0x3902, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag26137 = new ShortPropertyTag(0x6619, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag26708 = new ShortPropertyTag(0x6854, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag26769 = new ShortPropertyTag(0x6891, PropertyType.PtypBinary);
    public static ShortPropertyTag binaryTag26700 = new ShortPropertyTag(0x684C, PropertyType.PtypBinary);

    /**
     * binaryTag26702 is the last ShortPropertyTag. Everything below is a named property, which is
     * keyed by a property set plus an id or a name rather than by a bare tag.
     */
    public static ShortPropertyTag binaryTag26702 = new ShortPropertyTag(0x684E, PropertyType.PtypBinary);


    /**
     * NamedIdProperty takes the type first, then the PropertySet, then the local id. Here 0x8029 =
     * 32768 + 41 = 32809, and the set name is the prefix of the field name.
     */
    public static NamedIdProperty contactInt32Tag32809 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Contact, 0x8029);
    public static NamedIdProperty contactBooleanTag32789 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Contact, 0x8015);
    public static NamedIdProperty contactStringTag32984 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80D8);
    public static NamedIdProperty contactTimeTag32990 = new NamedIdProperty(PropertyType.PtypTime, PropertySet.Contact, 0x80DE);
    public static NamedIdProperty contactTimeTag32991 = new NamedIdProperty(PropertyType.PtypTime, PropertySet.Contact, 0x80DF);
    /**
     * contactMultiInt32Tag32808 (0x8028) and contactInt32Tag32809 (0x8029) have adjacent ids but
     * different types, one multi-valued and one single 32-bit integer.
     */
    public static NamedIdProperty contactMultiInt32Tag32808 = new NamedIdProperty(PropertyType.PtypMultipleInteger32, PropertySet.Contact, 0x8028);
    public static NamedIdProperty contactInt32Tag32802 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Contact, 0x8022);
    public static NamedIdProperty contactInt32Tag32774 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Contact, 0x8006);
    public static NamedIdProperty contactStringTag32773 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8005);
    public static NamedIdProperty contactMultiInt32Tag32806 = new NamedIdProperty(PropertyType.PtypMultipleInteger32, PropertySet.Contact, 0x8026);
    /**
     * From here the Contact ids repeat a stride of 0x10. In the 0x8080, 0x8090 and 0x80A0 groups,
     * offsets 0, 2, 3 and 4 are strings and offset 5 is binary, as 0x8083, 0x8084 and 0x8085 show.
     */
    public static NamedIdProperty contactStringTag32899 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8083);
    public static NamedIdProperty contactStringTag32900 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8084);
    public static NamedIdProperty contactBinaryTag32901 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Contact, 0x8085);
    public static NamedIdProperty contactStringTag32896 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8080);
    public static NamedIdProperty contactStringTag32898 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8082);
    public static NamedIdProperty contactStringTag32915 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8093);
    public static NamedIdProperty contactStringTag32916 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8094);
    public static NamedIdProperty contactBinaryTag32917 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Contact, 0x8095);
    public static NamedIdProperty contactStringTag32912 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8090);
    public static NamedIdProperty contactStringTag32914 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8092);
    public static NamedIdProperty contactStringTag32931 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80A3);
    public static NamedIdProperty contactStringTag32932 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80A4);
    public static NamedIdProperty contactBinaryTag32933 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Contact, 0x80A5);
    public static NamedIdProperty contactStringTag32928 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80A0);
    public static NamedIdProperty contactStringTag32930 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80A2);
    /**
     * The next Contact groups at 0x80B2, 0x80C2 and 0x80D2 switch pattern to three strings at
     * offsets 2 to 4 and binary at offset 5, so 0x80B5 = 32949 is the binary one.
     */
    public static NamedIdProperty contactStringTag32946 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80B2);
    public static NamedIdProperty contactStringTag32947 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80B3);
    public static NamedIdProperty contactStringTag32948 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80B4);
    public static NamedIdProperty contactBinaryTag32949 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Contact, 0x80B5);
    public static NamedIdProperty contactStringTag32962 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80C2);
    public static NamedIdProperty contactStringTag32963 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80C3);
    public static NamedIdProperty contactStringTag32964 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80C4);
    public static NamedIdProperty contactBinaryTag32965 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Contact, 0x80C5);
    public static NamedIdProperty contactStringTag32978 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80D2);
    public static NamedIdProperty contactStringTag32979 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80D3);
    public static NamedIdProperty contactStringTag32980 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80D4);
    public static NamedIdProperty contactBinaryTag32981 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Contact, 0x80D5);
    /**
     * 0x80DD, 0x80DA, 0x80DB and 0x80DC are strings declared out of order after the 0x80D2 group.
     * contactStringTag32984 (0x80D8) and the time tags 0x80DE and 0x80DF are declared near the
     * top.
     */
    public static NamedIdProperty contactStringTag32989 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80DD);
    public static NamedIdProperty contactStringTag32986 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80DA);
    public static NamedIdProperty contactStringTag32794 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x801A);
    /**
     * 0x8045 to 0x804A are six consecutive Contact string ids. 0x804A is declared before 0x8049,
     * which changes nothing, since each field stands alone.
     */
    public static NamedIdProperty contactStringTag32837 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8045);
    public static NamedIdProperty contactStringTag32838 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8046);
    public static NamedIdProperty contactStringTag32839 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8047);
    public static NamedIdProperty contactStringTag32840 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8048);
    public static NamedIdProperty contactStringTag32842 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x804A);
    public static NamedIdProperty contactStringTag32841 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8049);
    public static NamedIdProperty contactStringTag32987 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80DB);
    public static NamedIdProperty contactStringTag32795 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x801B);
    public static NamedIdProperty contactStringTag32988 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x80DC);
    public static NamedIdProperty contactStringTag32796 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x801C);
    public static NamedIdProperty contactStringTag32851 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Contact, 0x8053);
    /**
     * 0x8054 and 0x8055 are multi-binary, so each value is a list of byte arrays. The string
     * 0x8053 comes just before them.
     */
    public static NamedIdProperty contactMultiBinaryTag32852 = new NamedIdProperty(PropertyType.PtypMultipleBinary, PropertySet.Contact, 0x8054);
    public static NamedIdProperty contactMultiBinaryTag32853 = new NamedIdProperty(PropertyType.PtypMultipleBinary, PropertySet.Contact, 0x8055);
    /**
     * Common2 is a separate PropertySet. Its local id 0x8560 can coexist with the same number in
     * Contact or Task, because a named property is identified by set and id together.
     */
    public static NamedIdProperty common2TimeTag34144 = new NamedIdProperty(PropertyType.PtypTime, PropertySet.Common2, 0x8560);
    public static NamedIdProperty common2BooleanTag34051 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Common2, 0x8503);
    public static NamedIdProperty common2TimeTag34050 = new NamedIdProperty(PropertyType.PtypTime, PropertySet.Common2, 0x8502);
    public static NamedIdProperty common2Int32Tag34049 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Common2, 0x8501);
    /**
     * The Task set's ids range from 0x8101 to 0x812C here, declared out of order and mixed with
     * Calendar1 and Common2 entries.
     */
    public static NamedIdProperty taskBooleanTag33031 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Task, 0x8107);
    public static NamedIdProperty calendar1StringTag33339 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Calendar1, 0x823B);
    public static NamedIdProperty calendar1StringTag33340 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Calendar1, 0x823C);
    public static NamedIdProperty calendar1BooleanTag33280 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Calendar1, 0x8200);
    public static NamedIdProperty taskInt32Tag33043 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Task, 0x8113);
    public static NamedIdProperty taskBinaryTag33047 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Task, 0x8117);
    public static NamedIdProperty taskStringTag33057 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Task, 0x8121);
    public static NamedIdProperty taskStringTag33055 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Task, 0x811F);
    public static NamedIdProperty taskBooleanTag33062 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Task, 0x8126);
    public static NamedIdProperty taskTimeTag33028 = new NamedIdProperty(PropertyType.PtypTime, PropertySet.Task, 0x8104);
    public static NamedIdProperty taskTimeTag33029 = new NamedIdProperty(PropertyType.PtypTime, PropertySet.Task, 0x8105);
    public static NamedIdProperty taskBooleanTag33052 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Task, 0x811C);
    public static NamedIdProperty taskTimeTag33039 = new NamedIdProperty(PropertyType.PtypTime, PropertySet.Task, 0x810F);
    public static NamedIdProperty taskInt32Tag33025 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Task, 0x8101);
    public static NamedIdProperty common2Int32Tag34072 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Common2, 0x8518);
    /**
     * taskFloat64Tag33026 is the only PtypFloating64 property in the class, so its value is a
     * 64-bit floating-point number rather than an integer.
     */
    public static NamedIdProperty taskFloat64Tag33026 = new NamedIdProperty(PropertyType.PtypFloating64, PropertySet.Task, 0x8102);
    public static NamedIdProperty taskInt32Tag33040 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Task, 0x8110);
    public static NamedIdProperty taskInt32Tag33041 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Task, 0x8111);
    public static NamedIdProperty taskBooleanTag33032 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Task, 0x8108);
    public static NamedIdProperty taskBooleanTag33051 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Task, 0x811B);
    public static NamedIdProperty taskBooleanTag33049 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Task, 0x8119);
    public static NamedIdProperty taskBooleanTag33033 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Task, 0x8109);
    public static NamedIdProperty taskInt32Tag33065 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Task, 0x8129);
    public static NamedIdProperty taskBooleanTag33068 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Task, 0x812C);
    public static NamedIdProperty taskInt32Tag33066 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Task, 0x812A);
    public static NamedIdProperty taskInt32Tag33050 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Task, 0x811A);
    public static NamedIdProperty common2StringTag34100 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Common2, 0x8534);
    public static NamedIdProperty common2StringTag34101 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Common2, 0x8535);
    /**
     * PtypMultipleString makes this a list of strings, while common2StringTag34100 and 34101
     * (0x8534, 0x8535) just above are single strings.
     */
    public static NamedIdProperty common2MultiStringTag34105 = new NamedIdProperty(PropertyType.PtypMultipleString, PropertySet.Common2, 0x8539);
    public static NamedIdProperty taskTimeTag33045 = new NamedIdProperty(PropertyType.PtypTime, PropertySet.Task, 0x8115);
    public static NamedIdProperty taskStringTag33061 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Task, 0x8125);
    public static NamedIdProperty taskBinaryTag33046 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Task, 0x8116);
    /**
     * Calendar1 ids here run from 0x8200 to 0x825F. 0x8214 = 33280 + 20 = 33300, matching the
     * suffix.
     */
    public static NamedIdProperty calendar1Int32Tag33300 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Calendar1, 0x8214);
    public static NamedIdProperty calendar1TimeTag33294 = new NamedIdProperty(PropertyType.PtypTime, PropertySet.Calendar1, 0x820E);
    public static NamedIdProperty calendar1TimeTag33293 = new NamedIdProperty(PropertyType.PtypTime, PropertySet.Calendar1, 0x820D);
    public static NamedIdProperty calendar1TimeTag33333 = new NamedIdProperty(PropertyType.PtypTime, PropertySet.Calendar1, 0x8235);
    public static NamedIdProperty calendar1TimeTag33334 = new NamedIdProperty(PropertyType.PtypTime, PropertySet.Calendar1, 0x8236);
    public static NamedIdProperty calendar1BooleanTag33301 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Calendar1, 0x8215);
    public static NamedIdProperty calendar1Int32Tag33285 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Calendar1, 0x8205);
    public static NamedIdProperty calendar1StringTag33288 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Calendar1, 0x8208);
    public static NamedIdProperty calendar1BooleanTag33315 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Calendar1, 0x8223);
    public static NamedIdProperty calendar1Int32Tag33303 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Calendar1, 0x8217);
    public static NamedIdProperty calendar1BinaryTag33374 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Calendar1, 0x825E);
    public static NamedIdProperty calendar1Int32Tag33304 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Calendar1, 0x8218);
    /**
     * Calendar2 is a separate set whose local id here is 0x0005, well below the 0x8000-range ids
     * used by Contact, Task, Common2 and Calendar1. A named id is not restricted to that range.
     */
    public static NamedIdProperty calendar2BooleanTag5 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Calendar2, 0x0005);
    public static NamedIdProperty calendar1BooleanTag33321 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Calendar1, 0x8229);
    public static NamedIdProperty calendar1Int32Tag33281 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Calendar1, 0x8201);
    public static NamedIdProperty calendar1BooleanTag33370 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Calendar1, 0x825A);
    public static NamedIdProperty calendar1BinaryTag33375 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Calendar1, 0x825F);
    public static NamedIdProperty calendar1BinaryTag33302 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Calendar1, 0x8216);
    public static NamedIdProperty calendar1StringTag33330 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Calendar1, 0x8232);
    public static NamedIdProperty calendar1Int32Tag33329 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Calendar1, 0x8231);
    public static NamedIdProperty common2BooleanTag34054 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Common2, 0x8506);
    public static NamedIdProperty calendar1StringTag33332 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Calendar1, 0x8234);
    public static NamedIdProperty common2Int32Tag34064 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Common2, 0x8510);
    /**
     * PropertySet.PSETID_CalendarAssistant is spelled differently from the other sets, but it is
     * passed in the same position. Its ids here are small: 6 to 8, 12 to 16 and 24.
     */
    public static NamedIdProperty calendarAssistantStringTag6 = new NamedIdProperty(PropertyType.PtypString, PropertySet.PSETID_CalendarAssistant, 0x0006);
    public static NamedIdProperty calendarAssistantStringTag7 = new NamedIdProperty(PropertyType.PtypString, PropertySet.PSETID_CalendarAssistant, 0x0007);
    public static NamedIdProperty calendarAssistantStringTag8 = new NamedIdProperty(PropertyType.PtypString, PropertySet.PSETID_CalendarAssistant, 0x0008);
    public static NamedIdProperty calendar1BooleanTag33323 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Calendar1, 0x822B);
    public static NamedIdProperty calendarAssistantInt32Tag12 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.PSETID_CalendarAssistant, 0x000C);
    public static NamedIdProperty calendarAssistantInt32Tag13 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.PSETID_CalendarAssistant, 0x000D);
    public static NamedIdProperty calendarAssistantInt32Tag14 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.PSETID_CalendarAssistant, 0x000E);
    public static NamedIdProperty calendarAssistantInt32Tag15 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.PSETID_CalendarAssistant, 0x000F);
    public static NamedIdProperty calendarAssistantInt32Tag16 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.PSETID_CalendarAssistant, 0x0010);
    public static NamedIdProperty calendar1Int32Tag33345 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Calendar1, 0x8241);
    public static NamedIdProperty calendar1StringTag33352 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Calendar1, 0x8248);
    /**
     * 0x0018 = 24 is the only PtypInteger16 named property, so its value is read as a 16-bit
     * integer.
     */
    public static NamedIdProperty calendarAssistantInt16Tag24 = new NamedIdProperty(PropertyType.PtypInteger16, PropertySet.PSETID_CalendarAssistant, 0x0018);
    public static NamedIdProperty calendar1Int32Tag33369 = new NamedIdProperty(PropertyType.PtypInteger32, PropertySet.Calendar1, 0x8259);
    public static NamedIdProperty calendar1BooleanTag33367 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Calendar1, 0x8257);
    public static NamedIdProperty calendar1StringTag33353 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Calendar1, 0x8249);
    public static NamedIdProperty common2BooleanTag34068 = new NamedIdProperty(PropertyType.PtypBoolean, PropertySet.Common2, 0x8514);
    public static NamedIdProperty common2BinaryTag34112 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Common2, 0x8540);
    /**
     * 0x804e and 0x804d are written in lower-case hex and equal 32846 and 32845. They are Contact
     * binary ids declared in reverse order.
     */
    public static NamedIdProperty contactBinaryTag32846 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Contact, 0x804e);
    public static NamedIdProperty contactBinaryTag32845 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Contact, 0x804d);
    public static NamedIdProperty calendar1BinaryTag33335 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Calendar1, 0x8237);
    /**
     * The Sharing set's ids run from 0x8A06 to 0x8A5C. Two are strings and six are binary.
     */
    public static NamedIdProperty sharingStringTag35400 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Sharing, 0x8A48);
    public static NamedIdProperty common2BinaryTag34237 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Common2, 0x85BD);
    public static NamedIdProperty sharingBinaryTag35373 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Sharing, 0x8A2D);
    public static NamedIdProperty sharingBinaryTag35349 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Sharing, 0x8A15);
    public static NamedIdProperty sharingBinaryTag35374 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Sharing, 0x8A2E);
    public static NamedIdProperty sharingBinaryTag35369 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Sharing, 0x8A29);
    public static NamedIdProperty sharingBinaryTag35420 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Sharing, 0x8A5C);
    public static NamedIdProperty sharingBinaryTag35337 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Sharing, 0x8A09);
    public static NamedIdProperty sharingStringTag35334 = new NamedIdProperty(PropertyType.PtypString, PropertySet.Sharing, 0x8A06);
    /**
     * contactBinaryTag32868 (0x8064) is the last NamedIdProperty, declared after the Sharing
     * entries despite being a Contact property.
     */
    public static NamedIdProperty contactBinaryTag32868 = new NamedIdProperty(PropertyType.PtypBinary, PropertySet.Contact, 0x8064);


    /**
     * NamedStringProperty takes the type, then the property set, then the name string, and is
     * keyed by set and name rather than a number. Keywords is multi-valued via PtypMultipleString.
     */
    public static NamedStringProperty keywordsNamed = new NamedStringProperty(PropertyType.PtypMultipleString, PropertySet.Common1, "Keywords");
    public static NamedStringProperty onlineMeetingConfLinkNamed = new NamedStringProperty(PropertyType.PtypString, PropertySet.Common1, "OnlineMeetingConfLink");
    public static NamedStringProperty skypeTeamsMeetingUrlNamed = new NamedStringProperty(PropertyType.PtypString, PropertySet.Common1, "SkypeTeamsMeetingUrl");
    public static NamedStringProperty schedulingServiceUpdateUrlNamed = new NamedStringProperty(PropertyType.PtypString, PropertySet.Common1, "SchedulingServiceUpdateUrl");
    public static NamedStringProperty skypeTeamsPropertiesNamed = new NamedStringProperty(PropertyType.PtypString, PropertySet.Common1, "SkypeTeamsProperties");
    public static NamedStringProperty skypeTeamsMeetingETagNamed = new NamedStringProperty(PropertyType.PtypString, PropertySet.Common1, "SkypeTeamsMeetingETag");
    public static NamedStringProperty schedulingServiceMeetingOptionsUrlNamed = new NamedStringProperty(PropertyType.PtypString, PropertySet.Common1, "SchedulingServiceMeetingOptionsUrl");
    /**
     * Calendar2 appears here with a string name and above with the numeric id 0x0005, so one set
     * can hold both numeric and string-named properties.
     */
    public static NamedStringProperty onlineMeetingInformationNamed = new NamedStringProperty(PropertyType.PtypString, PropertySet.Calendar2, "OnlineMeetingInformation");
    /**
     * The set is given here as a GUID string instead of a PropertySet member, so
     * NamedStringProperty has a constructor that takes the set in that form.
     */
    public static NamedStringProperty detectedLanguageNamed = new NamedStringProperty(PropertyType.PtypString, "0B63E350-9CCC-11D0-BCDB-00805FCCCE04", "DetectedLanguage");
    public static NamedStringProperty locationsNamed = new NamedStringProperty(PropertyType.PtypString, "A719E259-2A9A-4FB8-BAB3-3A9F02970E4B", "Locations");

    /**
     * These Contact names live in the same set as the numeric Contact ids above. The string key
     * keeps them distinct from any numeric id.
     */
    public static NamedStringProperty displayNameFirstLastNamed = new NamedStringProperty(PropertyType.PtypString, PropertySet.Contact, "DisplayNameFirstLast");
    public static NamedStringProperty displayNameLastFirstNamed = new NamedStringProperty(PropertyType.PtypString, PropertySet.Contact, "DisplayNameLastFirst");
    /**
     * The declared type, not the class name, decides the value kind: DisplayNamePriority is a
     * 32-bit integer and AbchPersonStoreId below is binary, even though both use
     * NamedStringProperty. The "String" refers only to how the property is named.
     */
    public static NamedStringProperty displayNamePriorityNamed = new NamedStringProperty(PropertyType.PtypInteger32, PropertySet.Contact, "DisplayNamePriority");
    public static NamedStringProperty abchPersonStoreIdNamed = new NamedStringProperty(PropertyType.PtypBinary, PropertySet.Contact, "AbchPersonStoreId");

}

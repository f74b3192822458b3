/*
 * Maps a table node type to the ordered list of property-tag columns that the table carries. The
 * single static method allocates an empty list, switches on the type, and appends a fixed sequence
 * of PropertyConstants tags for each of six table types. Hierarchy, contents, associated contents,
 * recipient, attachment and search contents tables each get their own sequence. Any other type
 * falls to the default branch and raises a checked exception. No state is kept between calls, so
 * the method can be called in any order and as often as needed.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.sharepoint.NidType;

import java.util.LinkedList;
import java.util.List;

/**
 * Has no fields and only a static method, so no instance is ever needed to get column lists.
 */
public class TableColumnTemplate
{
    /**
     * Returns a new list on each call, with columns in the order added. Callers depend on that
     * order, so reorder entries with care. Every listed type includes int32Tag26610 and
     * int32Tag26611. Any other type throws a plain Exception, so callers must handle the checked
     * exception.
     */
    public static List<ShortPropertyTag> getTableColumns( NidType type ) throws Exception
    {
        // Because the list is allocated per call, a caller that adds or removes columns cannot
        // change what the next caller receives.
        List<ShortPropertyTag> columns = new LinkedList<>();
        // Switching on an enum means a null type throws NullPointerException before any case or
        // the default branch is reached.
        switch ( type )
        {
            // Thirteen columns, beginning with binaryTag3632, int64Tag3635, binaryTag3636 and
            // int32Tag3640, the same four in the same order that the contents table places
            // mid-list.
            case NID_TYPE_HIERARCHY_TABLE:
            {
                columns.add( PropertyConstants.binaryTag3632 );
                columns.add( PropertyConstants.int64Tag3635 );
                columns.add( PropertyConstants.binaryTag3636 );
                columns.add( PropertyConstants.int32Tag3640 );
                columns.add( PropertyConstants.stringTag12289 );
                columns.add( PropertyConstants.int32Tag13826 );
                columns.add( PropertyConstants.int32Tag13827 );
                columns.add( PropertyConstants.booleanTag13834 );
                columns.add( PropertyConstants.stringTag13843 );
                columns.add( PropertyConstants.int32Tag26165 );
                columns.add( PropertyConstants.int32Tag26166 );
                columns.add( PropertyConstants.int32Tag26610 );
                columns.add( PropertyConstants.int32Tag26611 );
                break;
            }
            // Twenty-eight columns, the longest list here; the two common columns stay last, as in
            // most other cases.
            case NID_TYPE_CONTENTS_TABLE:
            {
                // Contents and search contents tables share many columns but differ. For example,
                // only this one has stringTag112, binaryTag113 and the 3632–3645 tags, while
                // search contents adds stringTag3589, booleanTag3626 and int32Tag26609. Keep each
                // list separate.
                columns.add( PropertyConstants.int32Tag23 );
                columns.add( PropertyConstants.stringTag26 );
                columns.add( PropertyConstants.int32Tag54 );
                columns.add( PropertyConstants.stringTag55 );
                columns.add( PropertyConstants.timeTag57 );
                columns.add( PropertyConstants.stringTag66 );
                columns.add( PropertyConstants.booleanTag87 );
                columns.add( PropertyConstants.booleanTag88 );
                columns.add( PropertyConstants.stringTag112 );
                columns.add( PropertyConstants.binaryTag113 );
                columns.add( PropertyConstants.stringTag3587 );
                columns.add( PropertyConstants.stringTag3588 );
                columns.add( PropertyConstants.timeTag3590 );
                columns.add( PropertyConstants.int32Tag3591 );
                columns.add( PropertyConstants.int32Tag3592 );
                columns.add( PropertyConstants.int32Tag3607 );
                columns.add( PropertyConstants.binaryTag3632 );
                columns.add( PropertyConstants.int64Tag3635 );
                columns.add( PropertyConstants.binaryTag3636 );
                columns.add( PropertyConstants.int32Tag3640 );
                columns.add( PropertyConstants.binaryTag3644 );
                columns.add( PropertyConstants.binaryTag3645 );
                columns.add( PropertyConstants.int32Tag4247 );
                columns.add( PropertyConstants.timeTag12296 );
                columns.add( PropertyConstants.binaryTag12307 );
                columns.add( PropertyConstants.int32Tag26054 );
                columns.add( PropertyConstants.int32Tag26610 );
                columns.add( PropertyConstants.int32Tag26611 );
                break;
            }
            // Fifteen columns; stringTag12289 also appears in the hierarchy and recipient lists,
            // but here it comes before the common pair.
            case NID_TYPE_ASSOC_CONTENTS_TABLE:
            {
                // In this list the two common columns come before the higher tags rather than at
                // the end.
                columns.add( PropertyConstants.stringTag26 );
                columns.add( PropertyConstants.int32Tag3591 );
                columns.add( PropertyConstants.int32Tag3607 );
                columns.add( PropertyConstants.stringTag12289 );
                columns.add( PropertyConstants.int32Tag26610 );
                columns.add( PropertyConstants.int32Tag26611 );
                columns.add( PropertyConstants.stringTag26624 );
                columns.add( PropertyConstants.booleanTag26627 );
                columns.add( PropertyConstants.multiInt32Tag26629 );
                columns.add( PropertyConstants.stringTag26671 );
                columns.add( PropertyConstants.int32Tag28675 );
                columns.add( PropertyConstants.binaryTag28676 );
                columns.add( PropertyConstants.binaryTag28677 );
                columns.add( PropertyConstants.stringTag28678 );
                columns.add( PropertyConstants.int32Tag28679 );
                break;
            }
            // Fourteen columns, mostly tags in the 4089–14912 range, with stringTag12289,
            // stringTag12290 and stringTag12291 kept consecutive.
            case NID_TYPE_RECIPIENT_TABLE:
            {
                columns.add( PropertyConstants.int32Tag3093 );
                columns.add( PropertyConstants.booleanTag3599 );
                columns.add( PropertyConstants.binaryTag4089 );
                columns.add( PropertyConstants.int32Tag4094 );
                columns.add( PropertyConstants.binaryTag4095 );
                columns.add( PropertyConstants.stringTag12289 );
                columns.add( PropertyConstants.stringTag12290 );
                columns.add( PropertyConstants.stringTag12291 );
                columns.add( PropertyConstants.binaryTag12299 );
                columns.add( PropertyConstants.int32Tag14592 );
                columns.add( PropertyConstants.stringTag14847 );
                columns.add( PropertyConstants.booleanTag14912 );
                columns.add( PropertyConstants.int32Tag26610 );
                columns.add( PropertyConstants.int32Tag26611 );
                break;
            }
            // Six columns, the shortest list: four attachment tags followed by the two common
            // columns.
            case NID_TYPE_ATTACHMENT_TABLE:
            {
                columns.add( PropertyConstants.int32Tag3616 );
                columns.add( PropertyConstants.stringTag14084 );
                columns.add( PropertyConstants.int32Tag14085 );
                columns.add( PropertyConstants.int32Tag14091 );
                columns.add( PropertyConstants.int32Tag26610 );
                columns.add( PropertyConstants.int32Tag26611 );
                break;
            }
            // Nineteen columns. Apart from the differences noted in the contents case, this list
            // also omits timeTag57, int32Tag4247, binaryTag12307 and int32Tag26054. Edit the two
            // lists independently.
            case NID_TYPE_SEARCH_CONTENTS_TABLE:
            {
                columns.add( PropertyConstants.int32Tag23 );
                columns.add( PropertyConstants.stringTag26 );
                columns.add( PropertyConstants.int32Tag54 );
                columns.add( PropertyConstants.stringTag55 );
                columns.add( PropertyConstants.stringTag66 );
                columns.add( PropertyConstants.booleanTag87 );
                columns.add( PropertyConstants.booleanTag88 );
                columns.add( PropertyConstants.stringTag3587 );
                columns.add( PropertyConstants.stringTag3588 );
                columns.add( PropertyConstants.stringTag3589 );
                columns.add( PropertyConstants.timeTag3590 );
                columns.add( PropertyConstants.int32Tag3591 );
                columns.add( PropertyConstants.int32Tag3592 );
                columns.add( PropertyConstants.int32Tag3607 );
                columns.add( PropertyConstants.booleanTag3626 );
                columns.add( PropertyConstants.timeTag12296 );
                columns.add( PropertyConstants.int32Tag26609 );
                columns.add( PropertyConstants.int32Tag26610 );
                columns.add( PropertyConstants.int32Tag26611 );
                break;
            }
            // Any NidType outside the six cases lands here, for example the normal-folder or
            // search-folder node types that the folder constructors pass to their superclass.
            default:
            {
                // The message carries no type value, so the caller's own context is needed to tell
                // which type was rejected.
                throw new Exception( "[TableTemplate.getTableColumn] Invalid table type. " );
            }
        }
        // Reached only through one of the six breaks, so the returned list is never empty and
        // always ends with the case's last added tag.
        return columns;
    }

}

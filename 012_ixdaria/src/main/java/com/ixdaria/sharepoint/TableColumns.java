/*
 * Returns the fixed list of property tags used as columns for each of six table types: hierarchy,
 * contents, associated contents, recipient, attachment and search contents. Each call builds a new
 * LinkedList, so a caller may change its copy. Every list includes int32Tag26610 and
 * int32Tag26611. Any other type raises an exception that rethrow passes on unchanged, which lets a
 * checked Exception leave a method that declares none.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.util.LinkedList;
import java.util.List;

public class TableColumns
{
	/**
	 * The order of tags here is not the final column order, because TableInfo2, given such a list,
	 * sorts it and moves the tags 26610 and 26611 to the front.
	 */
	public static List getTableColumns(NidType tableType)
	{
		try
		{
			List list = new LinkedList();
			// A null tableType throws NullPointerException at the switch, and the catch passes it
			// on unchanged.
			switch(tableType)
			{
				// Hierarchy table: 13 tags.
				case NID_TYPE_HIERARCHY_TABLE:
				{
					list.add(PropertyConstants.binaryTag3632);
					list.add(PropertyConstants.int64Tag3635);
					list.add(PropertyConstants.binaryTag3636);
					list.add(PropertyConstants.int32Tag3640);
					list.add(PropertyConstants.stringTag12289);
					list.add(PropertyConstants.int32Tag13826);
					list.add(PropertyConstants.int32Tag13827);
					list.add(PropertyConstants.booleanTag13834);
					list.add(PropertyConstants.stringTag13843);
					list.add(PropertyConstants.int32Tag26165);
					list.add(PropertyConstants.int32Tag26166);
					list.add(PropertyConstants.int32Tag26610);
					list.add(PropertyConstants.int32Tag26611);
					break;
				}
				// Contents table: 28 tags, the longest list, sharing binaryTag3632, int64Tag3635,
				// binaryTag3636 and int32Tag3640 with the hierarchy table.
				case NID_TYPE_CONTENTS_TABLE:
				{
					list.add(PropertyConstants.int32Tag23);
					list.add(PropertyConstants.stringTag26);
					list.add(PropertyConstants.int32Tag54);
					list.add(PropertyConstants.stringTag55);
					list.add(PropertyConstants.timeTag57);
					list.add(PropertyConstants.stringTag66);
					list.add(PropertyConstants.booleanTag87);
					list.add(PropertyConstants.booleanTag88);
					list.add(PropertyConstants.stringTag112);
					list.add(PropertyConstants.binaryTag113);
					list.add(PropertyConstants.stringTag3587);
					list.add(PropertyConstants.stringTag3588);
					list.add(PropertyConstants.timeTag3590);
					list.add(PropertyConstants.int32Tag3591);
					list.add(PropertyConstants.int32Tag3592);
					list.add(PropertyConstants.int32Tag3607);
					list.add(PropertyConstants.binaryTag3632);
					list.add(PropertyConstants.int64Tag3635);
					list.add(PropertyConstants.binaryTag3636);
					list.add(PropertyConstants.int32Tag3640);
					list.add(PropertyConstants.binaryTag3644);
					list.add(PropertyConstants.binaryTag3645);
					list.add(PropertyConstants.int32Tag4247);
					list.add(PropertyConstants.timeTag12296);
					list.add(PropertyConstants.binaryTag12307);
					list.add(PropertyConstants.int32Tag26054);
					list.add(PropertyConstants.int32Tag26610);
					list.add(PropertyConstants.int32Tag26611);
					break;
				                             }
				// Associated contents table: 15 tags, and the only list with a multi-valued tag.
				case NID_TYPE_ASSOC_CONTENTS_TABLE:
				{
					list.add(PropertyConstants.stringTag26);
					list.add(PropertyConstants.int32Tag3591);
					list.add(PropertyConstants.int32Tag3607);
					list.add(PropertyConstants.stringTag12289);
					list.add(PropertyConstants.int32Tag26610);
					list.add(PropertyConstants.int32Tag26611);
					list.add(PropertyConstants.stringTag26624);
					list.add(PropertyConstants.booleanTag26627);
					list.add(PropertyConstants.multiInt32Tag26629);
					list.add(PropertyConstants.stringTag26671);
					list.add(PropertyConstants.int32Tag28675);
					list.add(PropertyConstants.binaryTag28676);
					list.add(PropertyConstants.binaryTag28677);
					list.add(PropertyConstants.stringTag28678);
					list.add(PropertyConstants.int32Tag28679);
					break;
				                                   }

				// Recipient table: 14 tags; binaryTag4095 here is also one of the tags
				// EntryIdMapper rewrites as a bare entry id.
				case NID_TYPE_RECIPIENT_TABLE:
				{
					list.add(PropertyConstants.int32Tag3093);
					list.add(PropertyConstants.booleanTag3599);
					list.add(PropertyConstants.binaryTag4089);
					list.add(PropertyConstants.int32Tag4094);
					list.add(PropertyConstants.binaryTag4095);
					list.add(PropertyConstants.stringTag12289);
					list.add(PropertyConstants.stringTag12290);
					list.add(PropertyConstants.stringTag12291);
					list.add(PropertyConstants.binaryTag12299);
					list.add(PropertyConstants.int32Tag14592);
					list.add(PropertyConstants.stringTag14847);
					list.add(PropertyConstants.booleanTag14912);
					list.add(PropertyConstants.int32Tag26610);
					list.add(PropertyConstants.int32Tag26611);
					break;
				                                }
				// Attachment table: 6 tags, the shortest list.
				case NID_TYPE_ATTACHMENT_TABLE:
				{
					list.add(PropertyConstants.int32Tag3616);
					list.add(PropertyConstants.stringTag14084);
					list.add(PropertyConstants.int32Tag14085);
					list.add(PropertyConstants.int32Tag14091);
					list.add(PropertyConstants.int32Tag26610);
					list.add(PropertyConstants.int32Tag26611);
					break;
				                                }
				// Search contents table: 19 tags; unlike the contents table it has stringTag3589,
				// booleanTag3626 and int32Tag26609, and it has no binary or int64 columns.
				case NID_TYPE_SEARCH_CONTENTS_TABLE:
				{
					list.add(PropertyConstants.int32Tag23);
					list.add(PropertyConstants.stringTag26);
					list.add(PropertyConstants.int32Tag54);
					list.add(PropertyConstants.stringTag55);
					list.add(PropertyConstants.stringTag66);
					list.add(PropertyConstants.booleanTag87);
					list.add(PropertyConstants.booleanTag88);
					list.add(PropertyConstants.stringTag3587);
					list.add(PropertyConstants.stringTag3588);
					list.add(PropertyConstants.stringTag3589);
					list.add(PropertyConstants.timeTag3590);
					list.add(PropertyConstants.int32Tag3591);
					list.add(PropertyConstants.int32Tag3592);
					list.add(PropertyConstants.int32Tag3607);
					list.add(PropertyConstants.booleanTag3626);
					list.add(PropertyConstants.timeTag12296);
					list.add(PropertyConstants.int32Tag26609);
					list.add(PropertyConstants.int32Tag26610);
					list.add(PropertyConstants.int32Tag26611);
					break;
				                                       }
				// Any other table type, such as the normal folder, search folder or LTP types used
				// elsewhere, ends here.
				default:
					throw new Exception(
							"[TableTemplate.getTableColumn] Invalid table type. ");
			}

			return list;
		} catch(final Throwable e)
		{
			// The explicit type argument makes the compiler treat rethrow as throwing
			// RuntimeException, while at run time the original Throwable propagates with its own
			// type and stack trace; the throw statement tells the compiler that the method ends
			// here.
			throw TableColumns.<RuntimeException>rethrow(e);
		}
	}

	// rethrows the original throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
			throws T
	{
		// The cast to T is erased, so it never raises ClassCastException whatever the throwable
		// is, and the declared return value is never produced.
		throw (T) thrown;
	}
}

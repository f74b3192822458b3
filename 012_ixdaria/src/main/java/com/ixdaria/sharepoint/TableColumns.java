package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class TableColumns
{
	/**
	 * Each table type has a fixed column list, and a new list is built on every call, so callers
	 * may change it. TableInfo2 later reorders the list and puts j and k first.
	 */
	public static List getTableColumns(NidType tableType)
	{
		try
		{
			List list = new LinkedList();
			switch(tableType)
			{
				case NID_TYPE_HIERARCHY_TABLE:
				{
					list.add(RecordTypes.B);
					list.add(RecordTypes.a);
					list.add(RecordTypes.b);
					list.add(RecordTypes.c);
					list.add(RecordTypes.Q);
					list.add(RecordTypes.d);
					list.add(RecordTypes.e);
					list.add(RecordTypes.f);
					list.add(RecordTypes.g);
					list.add(RecordTypes.h);
					list.add(RecordTypes.i);
					list.add(RecordTypes.j);
					list.add(RecordTypes.k);
					break;
				}
				case NID_TYPE_CONTENTS_TABLE:
				{
					list.add(RecordTypes.l);
					list.add(RecordTypes.aq);
					list.add(RecordTypes.m);
					list.add(RecordTypes.ar);
					list.add(RecordTypes.n);
					list.add(RecordTypes.as);
					list.add(RecordTypes.o);
					list.add(RecordTypes.p);
					list.add(RecordTypes.s);
					list.add(RecordTypes.t);
					list.add(RecordTypes.au);
					list.add(RecordTypes.av);
					list.add(RecordTypes.u);
					list.add(RecordTypes.v);
					list.add(RecordTypes.w);
					list.add(RecordTypes.x);
					list.add(RecordTypes.B);
					list.add(RecordTypes.a);
					list.add(RecordTypes.b);
					list.add(RecordTypes.c);
					list.add(RecordTypes.C);
					list.add(RecordTypes.D);
					list.add(RecordTypes.E);
					list.add(RecordTypes.F);
					list.add(RecordTypes.az);
					list.add(RecordTypes.G);
					list.add(RecordTypes.j);
					list.add(RecordTypes.k);
					break;
				                             }
				case NID_TYPE_ASSOC_CONTENTS_TABLE:
				{
					list.add(RecordTypes.aq);
					list.add(RecordTypes.v);
					list.add(RecordTypes.x);
					list.add(RecordTypes.Q);
					list.add(RecordTypes.j);
					list.add(RecordTypes.k);
					list.add(RecordTypes.H);
					list.add(RecordTypes.I);
					list.add(RecordTypes.J);
					list.add(RecordTypes.aA);
					list.add(RecordTypes.K);
					list.add(RecordTypes.L);
					list.add(RecordTypes.M);
					list.add(RecordTypes.N);
					list.add(RecordTypes.O);
					break;
				                                   }

				case NID_TYPE_RECIPIENT_TABLE:
				{
					list.add(RecordTypes.af);
					list.add(RecordTypes.ag);
					list.add(RecordTypes.P);
					list.add(RecordTypes.ah);
					list.add(RecordTypes.ai);
					list.add(RecordTypes.Q);
					list.add(RecordTypes.aj);
					list.add(RecordTypes.ak);
					list.add(RecordTypes.al);
					list.add(RecordTypes.am);
					list.add(RecordTypes.an);
					list.add(RecordTypes.ao);
					list.add(RecordTypes.j);
					list.add(RecordTypes.k);
					break;
				                                }
				case NID_TYPE_ATTACHMENT_TABLE:
				{
					list.add(RecordTypes.V);
					list.add(RecordTypes.ap);
					list.add(RecordTypes.X);
					list.add(RecordTypes.Y);
					list.add(RecordTypes.j);
					list.add(RecordTypes.k);
					break;
				                                }
				case NID_TYPE_SEARCH_CONTENTS_TABLE:
				{
					list.add(RecordTypes.l);
					list.add(RecordTypes.aq);
					list.add(RecordTypes.m);
					list.add(RecordTypes.ar);
					list.add(RecordTypes.as);
					list.add(RecordTypes.o);
					list.add(RecordTypes.p);
					list.add(RecordTypes.au);
					list.add(RecordTypes.av);
					list.add(RecordTypes.aw);
					list.add(RecordTypes.u);
					list.add(RecordTypes.v);
					list.add(RecordTypes.w);
					list.add(RecordTypes.x);
					list.add(RecordTypes.ax);
					list.add(RecordTypes.F);
					list.add(RecordTypes.ay);
					list.add(RecordTypes.j);
					list.add(RecordTypes.k);
					break;
				                                       }
				// An unknown type throws, and the exception below passes the checked Exception on
				// unwrapped.
				default:
					throw new Exception(
							"[TableTemplate.getTableColumn] Invalid table type. ");
			}

			return list;
		} catch(final Throwable e)
		{
			throw TableColumns.<RuntimeException>rethrow(e);
		}
	}

	// rethrows the original throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
			throws T
	{
		throw (T) thrown;
	}
}

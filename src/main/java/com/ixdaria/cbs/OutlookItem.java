/*
 * Exchange item with a folder id and a folder type; getItemType turns an empty or IPF.Note type
 * into a specific folder class chosen by the type number.
 */
package com.ixdaria.cbs;

public class OutlookItem extends ExchangeItem
{
	private CbLpbValue folderId;
	private long folderType;

	public CbLpbValue getFolderId()
	{
		return folderId;
	}

	@Override
	public String getItemType()
	{
		if ("".equals( extType) || extType.startsWith( "IPF.Note"))
		{
			// Types 0 to 6 map to fixed names, for example 3 gives IPF.SentItems; any other
			// number, or any other extType, returns extType unchanged.
			switch ((int) folderType)
			{
			case 0: return "IPF.Note";
			case 1: return "IPF.Inbox";
			case 2: return "IPF.Outbox";
			case 3: return "IPF.SentItems";
			case 4: return "IPF.DeletedItems";
			case 5: return "IPF.JunkEmail";
			case 6: return "IPF.Drafts";
			}
		}

		return extType;
	}
}

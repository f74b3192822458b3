/*
 * Extends the delimited record with owner, category and comment strings, all defaulting to empty.
 * toString writes the eight fields as one CSV row, and parseRecord reads such a row back through
 * splitFirstRow in the same column order.
 */
package com.ixdaria.cbs;

public class CategorizedRecord extends DelimitedRecord
{
	protected String owner = "";
	protected String category = "";
	protected String comment = "";


	public CategorizedRecord(String sName)
	{
		super(sName);
	}

	public String getOwner() { return owner; }
	public String getCategory() { return category; }
	public String getComment() { return comment; }
	
	public void setOwnerAndCategory(String sOwner, String sCategory)
	{
		owner = sOwner;
		category = sCategory;
	}

	protected void setComment(String sComment) { comment = sComment; }

	public String toString()
	{
		return toDelimited(new String[][]{{name, title, Long.toString(firstNumber),Long.toString(secondNumber), Long.toString(thirdNumber), owner, category, comment}});
	}

	public static CategorizedRecord parseRecord(String sLine)
	{
		String sName = "", sTitle = "";
		long iFirst = -1L, iSecond = -1L, iThird = -1L;
		String sOwner = "", sCategory = "", sComment = "";

		String[] sa = splitFirstRow(sLine);
		if(sa == null)
		{
			return null;
		}
		// Fields fill left to right until the row runs out, and the caught index error leaves the
		// rest at their defaults: "a,b,5" gives name a, title b, first number 5, the other numbers
		// -1, and an empty owner, category and comment.
		try
		{
			sName = sa[0];
			sTitle = sa[1];
			iFirst = Long.parseLong(sa[2]);
			iSecond = Long.parseLong(sa[3]);
			iThird = Long.parseLong(sa[4]);
			sOwner = sa[5];
			sCategory = sa[6];
			sComment = sa[7];
		}
		catch(ArrayIndexOutOfBoundsException e)
		{}
		CategorizedRecord cr = new CategorizedRecord(sName);
		cr.setTitleAndNumbers(sTitle, iFirst, iSecond, iThird);
		cr.setOwnerAndCategory(sOwner, sCategory);
		cr.setComment(sComment);
		
		return cr;
	}
	
}

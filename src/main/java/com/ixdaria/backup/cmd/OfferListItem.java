/*
 * Wraps a shop offer as a list item: it splits the offer's description on "#" into lines, decodes
 * its Base64 icon, and exposes its prices and quantities. The buy quantity at construction is
 * cached so that isQuantityChanged can compare it with the offer's current value.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.shop.bean.ResponseOffer;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Base64;

import java.util.ArrayList;

import javax.swing.ImageIcon;

public class OfferListItem extends ListItem3<ResponseOffer> implements Comparable<OfferListItem>
{
	private int buyQuantity = 0;
	private ArrayList<String> descriptionLines = new ArrayList<String> ();

	public OfferListItem(ResponseOffer offer)
	{
		super(offer.getOfferName(), "", "", offer);
		buyQuantity = offer.getBuyQuantity();
		descriptionLines = parseDescription(offer.getDescription());
		loadIcon(offer.getIconFile());
	}

	/**
	 * Empty pieces are dropped, so a doubled or trailing "#" adds no blank line, and an empty
	 * description gives no lines at all.
	 */
	private ArrayList<String> parseDescription(String description)
	{
		ArrayList<String> descriptionLines = new ArrayList();
		String lines[];
		if (!"".equals(description))
		{
			lines = StringUtil.split(description, "#");
			for (int i=0; i<lines.length; i++)
			{
				if (!"".equals(lines[i]))
				{
					descriptionLines.add(lines[i]);
				}
			}
		}
		return descriptionLines;
	}

	/**
	 * An empty string leaves the icon unchanged. Any decoding or image failure is swallowed, so a
	 * bad icon never stops the item from being built.
	 */
	private void loadIcon(String iconBase64)
	{
		byte bytes[];

		if ("".equals(iconBase64))
			return;
		
		try
		{
			bytes = Base64.decode(iconBase64);
			setIcon(new ImageIcon(bytes));
		}
		catch (Exception e) { } // do nothing
	}

	public ResponseOffer getOffer()
	{
		return this.item;
	}

	public String getUnitPrice2()
	{
		return getOffer().getUnitPrice();
	}
	
	public String getTotalPrice2()
	{
		return getOffer().getTotalPrice();
	}
	
	public int getBuyQuantity2()
	{
		return getOffer().getBuyQuantity();
	}
	
	public void setBuyQuantity2(int buyQuantity) 
	{
		getOffer().setBuyQuantity(buyQuantity);
	}
	
	/**
	 * The purchased quantity arrives as a string, and anything that fails to parse, such as null
	 * or "abc", counts as 0.
	 */
	public int getPurchasedQuantity2()
	{
		int quantity = 0;
		
		try
		{
			quantity = Integer.parseInt(getOffer().getPurchasedQuantity());
		}
		catch(Exception e)
		{
			//do nothing
		}
		
		return quantity;
	}
	
	/**
	 * For example, buying 3 with 2 already purchased gives 5.
	 */
	public int getTotalQuantity()
	{
		return getBuyQuantity2() + getPurchasedQuantity2();
	}
	
	public int getCachedBuyQuantity()
	{
		return buyQuantity;
	}
	
	/**
	 * True once setBuyQuantity2 has moved the offer's quantity away from the value cached at
	 * construction, e.g. cached 1 and now 4.
	 */
	public boolean isQuantityChanged()
	{
		return getCachedBuyQuantity() != getBuyQuantity2();
	}
	/** A quantity below zero (typed into the quantity field) cannot be bought. */
	public boolean isInvalid()
	{
		return getBuyQuantity2() < 0;
	}

	/**
	 * The shop lists sort their offers by offer id, so the order shown does not depend on the
	 * order the server sent them in.
	 */
	@Override
	public int compareTo(OfferListItem other)
	{
		String id = getOffer().getOfferId();
		String otherId = other.getOffer().getOfferId();
		// A null id sorts before any non-null id, and two null ids compare as equal.
		if (id == null)
			return otherId == null ? 0 : -1;
		return otherId == null ? 1 : id.compareTo(otherId);
	}
}

/*
 * Parses a banner list stream by handing it to the superclass constructor, with createItem
 * supplying BannerAd instances through newBanner and getContext supplying the SelectionDialog
 * context; getItems returns the inherited list cast to ArrayList<BannerAd>.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.ui.SelectionDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * <b>Description</b>:<br>
 * Extract information from banners.xml<br>
 * into {@link BannerAd} objects
 */
public class BannerParser extends ParseRuntimeException
{

	public BannerParser(InputStream cin) throws IOException, ParserConfigurationException, SAXException
	{
		super(cin);
	}

	public BannerAd newBanner()
	{
		return new BannerAd();
	}

	@Override
	public ArrayList<BannerAd> getItems()
	{
		return (ArrayList<BannerAd>) super.getItems();
	}

	@Override
	protected String getContext()
	{
		return SelectionDialog.getContext();
	}

	@Override
	public FeedItem createItem()
	{
		return newBanner();
	}
}

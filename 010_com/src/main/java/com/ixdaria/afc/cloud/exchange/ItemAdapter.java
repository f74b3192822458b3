/*
 * Presents a bA folder value as an AbstractExchangeFolder: getFolderName and getId both return its
 * a() value, and getPath returns its c() value.
 */
package com.ixdaria.afc.cloud.exchange;

import com.syterel.exchange.bA;

class ItemAdapter extends AbstractExchangeFolder
{
	private bA folder;
	final ExchangeManager manager;
	
	public ItemAdapter(ExchangeManager manager, bA folder)
	{
		super();
		this.manager = manager;
		this.folder = folder;	
	}
	
	@Override
	public String getFolderName()
	{
		return folder.a();
	}

	@Override
	public String getPath()
	{
		return folder.c();
	}

	@Override
	public String getId()
	{
		return folder.a();
	}
}

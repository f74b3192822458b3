// Written for this build: the paging options of the PVE list commands (PveWsCommand ListAllVmid, ListAllAvmInfoFromVmHost, ListVmHostRestoreStorageInfo; base of PveListSource); members taken from its callers.
package com.ixdaria.obx.core.bset.pve.ws.entity;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PveListOption")
@XmlRootElement(name = "PveListOption")
@XmlAccessorType(XmlAccessType.FIELD)
public class PveListOption implements IEntity
{
	private int page;
	private int itemsPerPage;
	private boolean refresh;

	/**
	 * page and itemsPerPage default to -1 (no paging) and refresh to false.
	 */
	public PveListOption()
	{
		this(-1, -1, false);
	}

	public PveListOption(int page, int itemsPerPage, boolean refresh)
	{
		setPage(page);
		setItemsPerPage(itemsPerPage);
		setRefresh(refresh);
	}

	protected String entityTypeName()
	{
		return PveListOption.class.getSimpleName();
	}

	public int getPage()
	{
		return page;
	}

	public void setPage(int page)
	{
		this.page = page;
	}

	public int getItemsPerPage()
	{
		return itemsPerPage;
	}

	public void setItemsPerPage(int itemsPerPage)
	{
		this.itemsPerPage = itemsPerPage;
	}

	public boolean isRefresh()
	{
		return refresh;
	}

	public void setRefresh(boolean refresh)
	{
		this.refresh = refresh;
	}

	@Override
	public String toString()
	{
		return new StringBuilder()
				.append("[").append(entityTypeName()).append("] ")
				.append("page='").append(getPage()).append("', ")
				.append("itemsPerPage='").append(getItemsPerPage()).append("', ")
				.append("refresh='").append(isRefresh())
				.append("'").toString();
	}
}

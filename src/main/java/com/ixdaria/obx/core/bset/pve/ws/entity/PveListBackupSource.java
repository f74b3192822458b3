/*
 * Adds a listFromAllNodes flag to the directory and paging options inherited from PveListSource.
 * The no-argument constructor takes every inherited default.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PveListBackupSource")
@XmlRootElement(name = "PveListBackupSource")
@XmlAccessorType(XmlAccessType.FIELD)
public class PveListBackupSource extends PveListSource
{
	private boolean listFromAllNodes;

	/**
	 * Gives null dir, -1 page and itemsPerPage, false refresh and false listFromAllNodes.
	 */
	public PveListBackupSource()
	{
		super();
	}

	/**
	 * The argument order differs from the superclass, because listFromAllNodes sits between dir
	 * and page.
	 */
	public PveListBackupSource(String dir, boolean listFromAllNodes, int page, int itemsPerPage, boolean refresh)
	{
		super(dir, page, itemsPerPage, refresh);
		setListFromAllNodes(listFromAllNodes);
	}

	@Override
	protected String entityTypeName()
	{
		return PveListBackupSource.class.getSimpleName();
	}

	public boolean isListFromAllNodes()
	{
		return listFromAllNodes;
	}

	public void setListFromAllNodes(boolean listFromAllNodes)
	{
		this.listFromAllNodes = listFromAllNodes;
	}

	@Override
	public String toString()
	{
		// Example with defaults: [PveListBackupSource] dir='null', listFromAllNode='false',
		// page='-1', itemsPerPage='-1', refresh='false'.
		return new StringBuilder()
				.append("[").append(entityTypeName()).append("] ")
				.append("dir='").append(getDir()).append("', ")
				.append("listFromAllNode='").append(isListFromAllNodes()).append("', ")
				.append("page='").append(getPage()).append("', ")
				.append("itemsPerPage='").append(getItemsPerPage()).append("', ")
				.append("refresh='").append(isRefresh())
				.append("'").toString();
	}
}

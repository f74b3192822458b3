/*
 * Abstract base that adds a directory string to the page, itemsPerPage and refresh values it hands
 * to PveListOption. The backup and restore listing requests build on it.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PveListSource")
@XmlRootElement(name = "PveListSource")
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class PveListSource extends PveListOption implements IEntity
{
	private String dir;
	
	public PveListSource()
	{
		// Defaults to a null dir, -1 page and itemsPerPage, and false refresh.
		this(null, -1, -1, false);
	}
	
	/**
	 * Passes the paging values up before setting dir.
	 */
	public PveListSource(String dir, int page, int itemsPerPage, boolean refresh)
	{
		super(page, itemsPerPage, refresh);
		setDir(dir);
	}

	public String getDir()
	{
		return dir;
	}

	public void setDir(String dir)
	{
		this.dir = dir;
	}
}

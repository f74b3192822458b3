/*
 * Groups five option rows, labelled win, mac, linux, synology and qnap, plus the bQnapOnline flag
 * into one Struts form bean for a page with no tabs or buttons. reset clears each row's enable
 * flag and the online flag before request values are bound, so only boxes ticked in the submission
 * stay true. clone deep-copies the rows, so edits to a copy leave the source's rows untouched. The
 * setter list is computed once per class and handed out through getSetterMethods.
 */
package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class EditClientBuildOptionsBean extends EditTabsBean implements IConstant
{
	/**
	 * Built once when the class is initialised, from this class's own type, and shared by every
	 * instance.
	 */
	private static final Method SETTER_METHODS[] = EditClientBuildOptionsBean.initSetterMethods(EditClientBuildOptionsBean.class);

	private static final boolean USE_FORM = true;

	/**
	 * Empty arrays, so the form shows no tabs and no left, middle or right buttons; USE_FORM is
	 * passed as true.
	 */
	private static final TabInfo TAB_LABELS[] = new TabInfo[] {};
	private static final ButtonInfo LEFT_BUTTONS[] = new ButtonInfo[] {};
	private static final ButtonInfo MID_BUTTONS[] = new ButtonInfo[] {};
	private static final ButtonInfo RIGHT_BUTTONS[] = new ButtonInfo[] {};

	/**
	 * Any of these may be null when set that way; reset and clone both test for null first.
	 */
	private EditClientBuildOptionsBean$OptionBean win, mac, linux, synology, qnap;
	private boolean bQnapOnline;

	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditClientBuildOptionsBean()
	{
		// Every row starts enabled with its own label and an empty file name and build time, and
		// bQnapOnline starts true.
		this(new EditClientBuildOptionsBean$OptionBean(true, "win", "", ""), new EditClientBuildOptionsBean$OptionBean(true, "mac", "", ""), new EditClientBuildOptionsBean$OptionBean(true, "linux", "", ""), new EditClientBuildOptionsBean$OptionBean(true, "synology", "", ""), new EditClientBuildOptionsBean$OptionBean(true, "qnap", "", ""), true);
	}

	public EditClientBuildOptionsBean(EditClientBuildOptionsBean$OptionBean win, EditClientBuildOptionsBean$OptionBean mac, EditClientBuildOptionsBean$OptionBean linux, EditClientBuildOptionsBean$OptionBean synology, EditClientBuildOptionsBean$OptionBean qnap, boolean bQnapOnline)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

		this.win = win;
		this.mac = mac;
		this.linux = linux;
		this.synology = synology;
		this.qnap = qnap;
		this.bQnapOnline = bQnapOnline;
	}

	public EditClientBuildOptionsBean$OptionBean getWin()
	{
		return this.win;
	}

	public void setWin(EditClientBuildOptionsBean$OptionBean win)
	{
		this.win = win;
	}

	public EditClientBuildOptionsBean$OptionBean getMac()
	{
		return this.mac;
	}

	public void setMac(EditClientBuildOptionsBean$OptionBean mac)
	{
		this.mac = mac;
	}

	public EditClientBuildOptionsBean$OptionBean getLinux()
	{
		return this.linux;
	}

	public void setLinux(EditClientBuildOptionsBean$OptionBean linux)
	{
		this.linux = linux;
	}

	public EditClientBuildOptionsBean$OptionBean getSynology()
	{
		return this.synology;
	}

	public void setSynology(EditClientBuildOptionsBean$OptionBean synology)
	{
		this.synology = synology;
	}

	public EditClientBuildOptionsBean$OptionBean getQnap()
	{
		return this.qnap;
	}

	public void setQnap(EditClientBuildOptionsBean$OptionBean qnap)
	{
		this.qnap = qnap;
	}

	public boolean isQnapOnline()
	{
		return this.bQnapOnline;
	}

	public void setQnapOnline(boolean bQnapOnline)
	{
		this.bQnapOnline = bQnapOnline;
	}

	/**
	 * Each non-null row has its enable flag cleared, then the online flag is cleared, so a
	 * checkbox left unticked in the submitted form reads false afterwards. Labels, file names and
	 * build times are left as they were.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (win != null)
		{
			win.reset(mapping, request);
		}

		if (mac != null)
		{
			mac.reset(mapping, request);
		}

		if (linux != null)
		{
			linux.reset(mapping, request);
		}

		if (synology != null)
		{
			synology.reset(mapping, request);
		}

		if (qnap != null)
		{
			qnap.reset(mapping, request);
		}
		
		this.setQnapOnline(false);
	}

	public EditClientBuildOptionsBean clone()
	{
		return clone(new EditClientBuildOptionsBean());
	}

	/**
	 * Gives the target its own copy of each row through the row's clone, keeping null rows null,
	 * and copies the online flag. A null target is replaced by a fresh default bean, whose default
	 * rows are then overwritten here.
	 */
	public EditClientBuildOptionsBean clone(EditClientBuildOptionsBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		bean.setWin(getWin() == null ? null : getWin().clone());
		bean.setMac(getMac() == null ? null : getMac().clone());
		bean.setLinux(getLinux() == null ? null : getLinux().clone());
		bean.setSynology(getSynology() == null ? null : getSynology().clone());
		bean.setQnap(getQnap() == null ? null : getQnap().clone());
		bean.setQnapOnline(isQnapOnline());

		return bean;
	}
}

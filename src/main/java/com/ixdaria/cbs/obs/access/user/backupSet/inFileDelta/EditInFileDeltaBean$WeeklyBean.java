// Written for this build: the weekly in-file delta settings EditInFileDeltaBean holds (no file declares it); one DeltaTypeBean per weekday as the
// pages bind weekly.sun..weekly.sat (enable, type, typeList) and EditUser fills it through setSun..setSat; the same form as its sibling $MonthlyBean.
package com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Weekly settings: one DeltaTypeBean per day of the week, Sunday first.
 */
public class EditInFileDeltaBean$WeeklyBean extends ActionForm
{
	private EditInFileDeltaBean$DeltaTypeBean sun;

	private EditInFileDeltaBean$DeltaTypeBean mon;

	private EditInFileDeltaBean$DeltaTypeBean tue;

	private EditInFileDeltaBean$DeltaTypeBean wed;

	private EditInFileDeltaBean$DeltaTypeBean thu;

	private EditInFileDeltaBean$DeltaTypeBean fri;

	private EditInFileDeltaBean$DeltaTypeBean sat;

	public EditInFileDeltaBean$WeeklyBean()
	{
		// Every day gets its own DeltaTypeBean instance, so enabling one day never changes another.
		this(new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean());
	}

	/**
	 * References are stored as given. reset dereferences all seven days without a null check, so
	 * none may be null by the time reset runs.
	 */
	public EditInFileDeltaBean$WeeklyBean(EditInFileDeltaBean$DeltaTypeBean sun,
					   EditInFileDeltaBean$DeltaTypeBean mon,
					   EditInFileDeltaBean$DeltaTypeBean tue,
					   EditInFileDeltaBean$DeltaTypeBean wed,
					   EditInFileDeltaBean$DeltaTypeBean thu,
					   EditInFileDeltaBean$DeltaTypeBean fri,
					   EditInFileDeltaBean$DeltaTypeBean sat)
	{
		this.sun = sun;
		this.mon = mon;
		this.tue = tue;
		this.wed = wed;
		this.thu = thu;
		this.fri = fri;
		this.sat = sat;
	}

	public EditInFileDeltaBean$DeltaTypeBean getSun()
	{
		return sun;
	}

	public void setSun(EditInFileDeltaBean$DeltaTypeBean sun)
	{
		this.sun = sun;
	}

	public EditInFileDeltaBean$DeltaTypeBean getMon()
	{
		return mon;
	}

	public void setMon(EditInFileDeltaBean$DeltaTypeBean mon)
	{
		this.mon = mon;
	}

	public EditInFileDeltaBean$DeltaTypeBean getTue()
	{
		return tue;
	}

	public void setTue(EditInFileDeltaBean$DeltaTypeBean tue)
	{
		this.tue = tue;
	}

	public EditInFileDeltaBean$DeltaTypeBean getWed()
	{
		return wed;
	}

	public void setWed(EditInFileDeltaBean$DeltaTypeBean wed)
	{
		this.wed = wed;
	}

	public EditInFileDeltaBean$DeltaTypeBean getThu()
	{
		return thu;
	}

	public void setThu(EditInFileDeltaBean$DeltaTypeBean thu)
	{
		this.thu = thu;
	}

	public EditInFileDeltaBean$DeltaTypeBean getFri()
	{
		return fri;
	}

	public void setFri(EditInFileDeltaBean$DeltaTypeBean fri)
	{
		this.fri = fri;
	}

	public EditInFileDeltaBean$DeltaTypeBean getSat()
	{
		return sat;
	}

	public void setSat(EditInFileDeltaBean$DeltaTypeBean sat)
	{
		this.sat = sat;
	}

	@Override
	public EditInFileDeltaBean$WeeklyBean clone()
	{
		return this.clone(new EditInFileDeltaBean$WeeklyBean());
	}

	/**
	 * Each day is cloned separately so the copy shares no day bean with this one; a null day stays
	 * null.
	 */
	public EditInFileDeltaBean$WeeklyBean clone(EditInFileDeltaBean$WeeklyBean copy)
	{
		if(copy == null) return this.clone();

		copy.setSun(this.getSun() == null ? null : this.getSun().clone());
		copy.setMon(this.getMon() == null ? null : this.getMon().clone());
		copy.setTue(this.getTue() == null ? null : this.getTue().clone());
		copy.setWed(this.getWed() == null ? null : this.getWed().clone());
		copy.setThu(this.getThu() == null ? null : this.getThu().clone());
		copy.setFri(this.getFri() == null ? null : this.getFri().clone());
		copy.setSat(this.getSat() == null ? null : this.getSat().clone());
		return copy;
	}

	/**
	 * Clears only each day's enable checkbox before Struts fills the bean from a request; the types
	 * and option lists keep their values.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		sun.reset(mapping, request);
		mon.reset(mapping, request);
		tue.reset(mapping, request);
		wed.reset(mapping, request);
		thu.reset(mapping, request);
		fri.reset(mapping, request);
		sat.reset(mapping, request);
	}
}

/*
 * Models a monthly schedule as a Struts form: one DeltaTypeBean per calendar month, plus a choice
 * between a fixed day of the month and an occurrence, a criteria string, and a SelectOption list
 * for each of the day, occurrence and criteria choices. The no-argument constructor gives every
 * month its own default entry. clone copies the schedule with each month cloned separately. reset
 * passes the Struts reset down to all twelve months so that their flags start cleared before
 * request data is applied.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditInFileDeltaBean$MonthlyBean extends ActionForm
{
	/**
	 * Twelve month entries, jan through dec, each a separate DeltaTypeBean with its own flag and
	 * type; through the getters the nested JavaBeans paths are jan.enable, jan.type and so on.
	 */
	private EditInFileDeltaBean$DeltaTypeBean jan;
	
	private EditInFileDeltaBean$DeltaTypeBean feb;
	
	private EditInFileDeltaBean$DeltaTypeBean mar;
	
	private EditInFileDeltaBean$DeltaTypeBean apr;
	
	private EditInFileDeltaBean$DeltaTypeBean may;
	
	private EditInFileDeltaBean$DeltaTypeBean jun;
	
	private EditInFileDeltaBean$DeltaTypeBean jul;
	
	private EditInFileDeltaBean$DeltaTypeBean aug;
	
	private EditInFileDeltaBean$DeltaTypeBean sep;
	
	private EditInFileDeltaBean$DeltaTypeBean oct;
	
	private EditInFileDeltaBean$DeltaTypeBean nov;
	
	private EditInFileDeltaBean$DeltaTypeBean dec;
	
	/**
	 * The two values here equal EditInFileDeltaBean.DAY and EditInFileDeltaBean.OCCURRENCE, and
	 * the no-argument constructor picks "day".
	 */
	private String type; // day, occurrence
	
	/* used when type == 'day'
	 */
	private int day; // day of the month
	
	/* used when type == 'occurrence'
	 */
	private String occurrence;
	
	private String criteria;
	
	private List<SelectOption> dayList;
	
	private List<SelectOption> occurrenceList;
	
	private List<SelectOption> criteriaList;
	
	public EditInFileDeltaBean$MonthlyBean()
	{
		// Each month gets a distinct DeltaTypeBean (disabled, type "F"), so enabling one month
		// never changes another; the day choice starts as a fixed day, day 1, with empty
		// occurrence and criteria strings.
		this(new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 new EditInFileDeltaBean$DeltaTypeBean(),
			 "day",
			 1,
			 "",
			 "",
			 new ArrayList<SelectOption>(),
		     new ArrayList<SelectOption>(),
		     new ArrayList<SelectOption>());
	}
	
	public EditInFileDeltaBean$MonthlyBean(EditInFileDeltaBean$DeltaTypeBean jan, 
					   EditInFileDeltaBean$DeltaTypeBean feb,
					   EditInFileDeltaBean$DeltaTypeBean mar,
					   EditInFileDeltaBean$DeltaTypeBean apr,
					   EditInFileDeltaBean$DeltaTypeBean may,
					   EditInFileDeltaBean$DeltaTypeBean jun,
					   EditInFileDeltaBean$DeltaTypeBean jul,
					   EditInFileDeltaBean$DeltaTypeBean aug,
					   EditInFileDeltaBean$DeltaTypeBean sep,
					   EditInFileDeltaBean$DeltaTypeBean oct,
					   EditInFileDeltaBean$DeltaTypeBean nov,
					   EditInFileDeltaBean$DeltaTypeBean dec,
					   String type,
					   int day,
					   String occurrence,
					   String criteria,
					   List<SelectOption> dayList,
					   List<SelectOption> occurrenceList,
					   List<SelectOption> criteriaList)
	{
		// Every argument is stored as given, month beans and lists included, so the caller and
		// this bean hold the same objects.
		this.jan = jan;
		this.feb = feb;
		this.mar = mar;
		this.apr = apr;
		this.may = may;
		this.jun = jun;
		this.jul = jul;
		this.aug = aug;
		this.sep = sep;
		this.oct = oct;
		this.nov = nov;
		this.dec = dec;
		this.type = type;
		this.day = day;
		this.occurrence = occurrence;
		this.criteria = criteria;
		this.dayList = dayList;
		this.occurrenceList = occurrenceList;
		this.criteriaList = criteriaList;
	}
	
    /**
     * Getters hand out the live month bean, so Struts writes submitted month values straight into
     * this instance.
     */
    public EditInFileDeltaBean$DeltaTypeBean getJan() {
		return jan;
	}

	public void setJan(EditInFileDeltaBean$DeltaTypeBean jan) {
		this.jan = jan;
	}

	public EditInFileDeltaBean$DeltaTypeBean getFeb() {
		return feb;
	}

	public void setFeb(EditInFileDeltaBean$DeltaTypeBean feb) {
		this.feb = feb;
	}

	public EditInFileDeltaBean$DeltaTypeBean getMar() {
		return mar;
	}

	public void setMar(EditInFileDeltaBean$DeltaTypeBean mar) {
		this.mar = mar;
	}

	public EditInFileDeltaBean$DeltaTypeBean getApr() {
		return apr;
	}

	public void setApr(EditInFileDeltaBean$DeltaTypeBean apr) {
		this.apr = apr;
	}

	public EditInFileDeltaBean$DeltaTypeBean getMay() {
		return may;
	}

	public void setMay(EditInFileDeltaBean$DeltaTypeBean may) {
		this.may = may;
	}

	public EditInFileDeltaBean$DeltaTypeBean getJun() {
		return jun;
	}

	public void setJun(EditInFileDeltaBean$DeltaTypeBean jun) {
		this.jun = jun;
	}

	public EditInFileDeltaBean$DeltaTypeBean getJul() {
		return jul;
	}

	public void setJul(EditInFileDeltaBean$DeltaTypeBean jul) {
		this.jul = jul;
	}

	public EditInFileDeltaBean$DeltaTypeBean getAug() {
		return aug;
	}

	public void setAug(EditInFileDeltaBean$DeltaTypeBean aug) {
		this.aug = aug;
	}

	public EditInFileDeltaBean$DeltaTypeBean getSep() {
		return sep;
	}

	public void setSep(EditInFileDeltaBean$DeltaTypeBean sep) {
		this.sep = sep;
	}

	public EditInFileDeltaBean$DeltaTypeBean getOct() {
		return oct;
	}

	public void setOct(EditInFileDeltaBean$DeltaTypeBean oct) {
		this.oct = oct;
	}

	public EditInFileDeltaBean$DeltaTypeBean getNov() {
		return nov;
	}

	public void setNov(EditInFileDeltaBean$DeltaTypeBean nov) {
		this.nov = nov;
	}

	public EditInFileDeltaBean$DeltaTypeBean getDec() {
		return dec;
	}

	public void setDec(EditInFileDeltaBean$DeltaTypeBean dec) {
		this.dec = dec;
	}

	public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public int getDay()
    {
        return day;
    }

    /**
     * No range check is made: 0, negatives or values above 31 are stored as given.
     */
    public void setDay(int day)
    {
        this.day = day;
    }
    
    public String getOccurrence()
    {
        return occurrence;
    }

    public void setOccurrence(String occurrence)
    {
        this.occurrence = occurrence;
    }

    public String getCriteria()
    {
        return criteria;
    }

    public void setCriteria(String criteria)
    {
        this.criteria = criteria;
    }

    public List<SelectOption> getDayList()
    {
        return dayList;
    }

    public void setDayList(List<SelectOption> dayList)
    {
        this.dayList = dayList;
    }

    public List<SelectOption> getOccurrenceList()
    {
        return occurrenceList;
    }

    public void setOccurrenceList(List<SelectOption> occurrenceList)
    {
        this.occurrenceList = occurrenceList;
    }

    public List<SelectOption> getCriteriaList()
    {
        return criteriaList;
    }

    public void setCriteriaList(List<SelectOption> criteriaList)
    {
        this.criteriaList = criteriaList;
    }

    @Override
    public EditInFileDeltaBean$MonthlyBean clone()
    {
        // The target comes from the no-argument constructor, so on its side the lists passed to
        // ListMerger.merge start empty.
        return this.clone(new EditInFileDeltaBean$MonthlyBean());
    }
    
    public EditInFileDeltaBean$MonthlyBean clone(EditInFileDeltaBean$MonthlyBean copy)
    {
        // A null target falls back to clone(), which builds a default bean and returns here with
        // it, so this branch recurses at most once.
        if(copy == null) return this.clone();

        // Each month is cloned through its own clone, so changing a month on the copy leaves this
        // bean's month untouched; a null month stays null in the copy.
        copy.setJan(this.getJan() == null ? null : this.getJan().clone());
        copy.setFeb(this.getFeb() == null ? null : this.getFeb().clone());
        copy.setMar(this.getMar() == null ? null : this.getMar().clone());
        copy.setApr(this.getApr() == null ? null : this.getApr().clone());
        copy.setMay(this.getMay() == null ? null : this.getMay().clone());
        copy.setJun(this.getJun() == null ? null : this.getJun().clone());
        copy.setJul(this.getJul() == null ? null : this.getJul().clone());
        copy.setAug(this.getAug() == null ? null : this.getAug().clone());
        copy.setSep(this.getSep() == null ? null : this.getSep().clone());
        copy.setOct(this.getOct() == null ? null : this.getOct().clone());
        copy.setNov(this.getNov() == null ? null : this.getNov().clone());
        copy.setDec(this.getDec() == null ? null : this.getDec().clone());
        copy.setType(this.getType());
        copy.setDay(this.getDay());
        copy.setOccurrence(this.getOccurrence());
        copy.setCriteria(this.getCriteria());
        // Each option list becomes whatever ListMerger.merge returns for this bean's list and the
        // list the target already holds.
        copy.setDayList(ListMerger.merge(this.getDayList(), copy.getDayList()));
        copy.setOccurrenceList(ListMerger.merge(this.getOccurrenceList(), copy.getOccurrenceList()));
        copy.setCriteriaList(ListMerger.merge(this.getCriteriaList(), copy.getCriteriaList()));
        return copy;
    }
	
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Each month's reset clears only its enable flag, so after this call every month reads as
        // disabled until the request ticks it again; type, day, occurrence and criteria keep their
        // values. All twelve month beans must be non-null here.
        jan.reset(mapping,request);
        feb.reset(mapping,request);
        mar.reset(mapping,request);
        apr.reset(mapping,request);
        may.reset(mapping,request);
        jun.reset(mapping,request);
        jul.reset(mapping,request);
        aug.reset(mapping,request);
        sep.reset(mapping,request);
        oct.reset(mapping,request);
        nov.reset(mapping,request);
        dec.reset(mapping,request);
    }

}

/*
 * Holds a set of in-file delta settings as a Struts form bean built on EditTabsBean: an enable
 * flag, a default type, block and file sizes, a count and a ratio that each have their own enable
 * flag, an uploadFullIfGenDeltaFailed flag, nested weekly and monthly schedules, an
 * applied-modules bean, and SelectOption lists for the inputs. reset clears the checkbox flags and
 * passes reset down to each nested bean that is present. clone fills a fresh bean, clones the
 * nested beans and runs each option list through ListMerger.merge.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditInFileDeltaBean extends EditTabsBean
{
	/**
	 * Built once when the class loads by the inherited initSetterMethods and returned by
	 * getSetterMethods, so every instance shares this one array.
	 */
	private final static Method[] SETTER_METHODS = initSetterMethods(EditInFileDeltaBean.class);
	
	@Override
	protected Method[] getSetterMethods() { return SETTER_METHODS; }

	/**
	 * These constants go to the EditTabsBean constructor: a form is used, and there are no tabs
	 * and no left, middle or right buttons.
	 */
	private final static boolean USE_FORM = true;
	
	private final static TabInfo []TAB_LABELS = {};
	
	private final static ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	
	private final static ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	
	private final static ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

    /**
     * These are the two values MonthlyBean.type takes; its no-argument constructor sets "day",
     * which equals DAY.
     */
    public static final String DAY = "day";
    public static final String OCCURRENCE = "occurrence";

    private boolean enable;

    private String defaultType;

    private long blockSize;

    private long fileSize;

    private boolean noOfDeltaEnable;

    private int noOfDelta;

    private boolean deltaRatioEnable;

    private int deltaRatio;

    private boolean uploadFullIfGenDeltaFailed;
    
	/**
	 * The accessors are getWeekly and getMonthly, so the JavaBeans property names are weekly and
	 * monthly, and nested form paths such as monthly.jan.enable go through them; appliedModules
	 * works the same way.
	 */
	private EditInFileDeltaBean$WeeklyBean weeklyBean;
	
	private EditInFileDeltaBean$MonthlyBean monthlyBean;

    private boolean enableRead;

    private boolean readOnly;

    /**
     * The bean only stores these option lists; clone passes each one through ListMerger.merge.
     */
    private List<SelectOption> defaultTypeList;

    private List<SelectOption> blockSizeList;

    private List<SelectOption> deltaRatioList;

    private AppliedModulesBean appliedModulesBean;

    private List<SelectOption> fileSizeList;

    private List<SelectOption> noOfDeltaList;

    public EditInFileDeltaBean()
    {
        // Both the count and ratio flags start off but hold 100, so turning either flag on without
        // setting a value leaves 100 in place. uploadFullIfGenDeltaFailed starts true, but reset
        // clears it. Each call creates its own nested beans and lists, so two default instances
        // share nothing.
        this(false, 
        		"I", 
        		-1, 
        		0, 
        		false, 
        		100, 
        		false, 
        		100, 
        		true, 
        		new EditInFileDeltaBean$WeeklyBean(), 
        		new EditInFileDeltaBean$MonthlyBean(), 
        		true, 
        		false, 
        		new ArrayList<SelectOption>(), 
        		new ArrayList<SelectOption>(), 
        		new ArrayList<SelectOption>(), 
        		new AppliedModulesBean(), 
        		new ArrayList<SelectOption>(), 
        		new ArrayList<SelectOption>());
    }

    public EditInFileDeltaBean(boolean enable, 
                               String defaultType,
                               long blockSize,
                               long fileSize,
                               boolean noOfDeltaEnable,
                               int noOfDelta,
                               boolean deltaRatioEnable,
                               int deltaRatio,
                               boolean uploadFullIfGenDeltaFailed,
                               EditInFileDeltaBean$WeeklyBean weeklyBean,
                               EditInFileDeltaBean$MonthlyBean monthlyBean,
                               boolean enableRead,
                               boolean readOnly,
                               List<SelectOption> defaultTypeList,
                               List<SelectOption> blockSizeList,
                               List<SelectOption> deltaRatioList,
                               AppliedModulesBean appliedModulesBean,
                               List<SelectOption> fileSizeList,
                               List<SelectOption> noOfDeltaList)
    {
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
        // Every argument is stored as given, so nested beans and lists are shared with the caller.
        this.enable = enable;
        this.defaultType = defaultType;
        this.blockSize = blockSize;
        this.fileSize = fileSize;
        this.noOfDeltaEnable = noOfDeltaEnable;
        this.noOfDelta = noOfDelta;
        this.deltaRatioEnable = deltaRatioEnable;
        this.deltaRatio = deltaRatio;
        this.uploadFullIfGenDeltaFailed = uploadFullIfGenDeltaFailed;
        this.weeklyBean = weeklyBean;
        this.monthlyBean = monthlyBean;
        this.enableRead = enableRead;
        this.readOnly = readOnly;
        this.defaultTypeList = defaultTypeList;
        this.blockSizeList = blockSizeList;
        this.deltaRatioList = deltaRatioList;
        this.appliedModulesBean = appliedModulesBean;
        this.fileSizeList = fileSizeList;
        this.noOfDeltaList = noOfDeltaList;
    }

    public boolean isEnable()
    {
        return enable;
    }

    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }

    public String getDefaultType()
    {
        return defaultType;
    }

    public void setDefaultType(String defaultType)
    {
        this.defaultType = defaultType;
    }

    public long getBlockSize()
    {
        return blockSize;
    }

    /**
     * No check is made: any long is stored, including the default -1.
     */
    public void setBlockSize(long blockSize)
    {
        this.blockSize = blockSize;
    }

    public long getFileSize()
    {
        return fileSize;
    }

    public void setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
    }

    public boolean isNoOfDeltaEnable()
    {
        return noOfDeltaEnable;
    }

    public void setNoOfDeltaEnable(boolean noOfDeltaEnable)
    {
        this.noOfDeltaEnable = noOfDeltaEnable;
    }

    public int getNoOfDelta()
    {
        return noOfDelta;
    }

    public void setNoOfDelta(int noOfDelta)
    {
        this.noOfDelta = noOfDelta;
    }

    public boolean isDeltaRatioEnable()
    {
        return deltaRatioEnable;
    }

    public void setDeltaRatioEnable(boolean deltaRatioEnable)
    {
        this.deltaRatioEnable = deltaRatioEnable;
    }

    public int getDeltaRatio()
    {
        return deltaRatio;
    }

    public void setDeltaRatio(int deltaRatio)
    {
        this.deltaRatio = deltaRatio;
    }
    
    public boolean isUploadFullIfGenDeltaFailed()
    {
        return uploadFullIfGenDeltaFailed;
    }

    public void setUploadFullIfGenDeltaFailed(boolean uploadFullIfGenDeltaFailed)
    {
        this.uploadFullIfGenDeltaFailed = uploadFullIfGenDeltaFailed;
    }
    
    /**
     * Returns the live nested bean, so Struts writes submitted weekly fields straight into this
     * instance's schedule.
     */
    public EditInFileDeltaBean$WeeklyBean getWeekly()
    {
    	return weeklyBean;
    }
    
    public void setWeekly(EditInFileDeltaBean$WeeklyBean weeklyBean)
    {
    	this.weeklyBean = weeklyBean;
    }
    
    public EditInFileDeltaBean$MonthlyBean getMonthly()
    {
    	return monthlyBean;
    }
    
    public void setMonthly(EditInFileDeltaBean$MonthlyBean monthlyBean)
    {
    	this.monthlyBean = monthlyBean;
    }

    public boolean isEnableRead()
    {
        return enableRead;
    }

    public void setEnableRead(boolean enableRead)
    {
        this.enableRead = enableRead;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    public List<SelectOption> getDefaultTypeList()
    {
        return defaultTypeList;
    }

    public void setDefaultTypeList(List<SelectOption> defaultTypeList)
    {
        this.defaultTypeList = defaultTypeList;
    }

    public List<SelectOption> getBlockSizeList()
    {
        return blockSizeList;
    }

    public void setBlockSizeList(List<SelectOption> blockSizeList)
    {
        this.blockSizeList = blockSizeList;
    }
    
    public List<SelectOption> getDeltaRatioList()
    {
    	return deltaRatioList;
    }

    public void setDeltaRatioList(List<SelectOption> deltaRatioList)
    {
    	this.deltaRatioList = deltaRatioList;
    }

    public AppliedModulesBean getAppliedModules()
    {
        return appliedModulesBean;
    }

    public void setAppliedModules(AppliedModulesBean appliedModulesBean)
    {
        this.appliedModulesBean = appliedModulesBean;
    }

    public List<SelectOption> getFileSizeList()
    {
        return fileSizeList;
    }

    public void setFileSizeList(List<SelectOption> fileSizeList)
    {
        this.fileSizeList = fileSizeList;
    }

    public List<SelectOption> getNoOfDeltaList()
    {
        return noOfDeltaList;
    }

    public void setNoOfDeltaList(List<SelectOption> noOfDeltaList)
    {
        this.noOfDeltaList = noOfDeltaList;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Struts calls reset before filling the form from the request, and an unchecked checkbox
        // sends no parameter, so these four flags are cleared to let an unticked box read false.
        // enableRead, readOnly, sizes, counts, types and lists keep their values.
        this.setEnable(false);
        this.setNoOfDeltaEnable(false);
        this.setDeltaRatioEnable(false);
        this.setUploadFullIfGenDeltaFailed(false);
        // A nested bean is reset only when present, so a null weekly, monthly or applied-modules
        // bean is skipped; the monthly reset clears the enable flag of every month.
        if(weeklyBean != null)
        {
            weeklyBean.reset(mapping, request);
        }
        if(monthlyBean != null)
        {
            monthlyBean.reset(mapping, request);	
        }
        if(appliedModulesBean != null)
        {
            appliedModulesBean.reset(mapping, request);
        }
    }
    
    @Override
    public EditInFileDeltaBean clone()
    {
        return this.clone(new EditInFileDeltaBean());
    }
    
    public EditInFileDeltaBean clone(EditInFileDeltaBean copy)
    {
        // A null target falls back to clone(), which supplies a new default bean, so the recursion
        // stops after one step.
        if(copy == null) return this.clone(); 

        copy.setEnable(this.isEnable());
        copy.setDefaultType(this.getDefaultType());
        copy.setBlockSize(this.getBlockSize());
        copy.setFileSize(this.getFileSize());
        copy.setNoOfDeltaEnable(this.isNoOfDeltaEnable());
        copy.setNoOfDelta(this.getNoOfDelta());
        copy.setDeltaRatioEnable(this.isDeltaRatioEnable());
        copy.setDeltaRatio(this.getDeltaRatio());
        copy.setUploadFullIfGenDeltaFailed(isUploadFullIfGenDeltaFailed());
        // Weekly, monthly and applied-modules beans are cloned through their own clone methods
        // rather than copied by reference; a null nested bean stays null.
        copy.setWeekly(this.getWeekly() == null ? null : this.getWeekly().clone());
        copy.setMonthly(this.getMonthly() == null ? null : this.getMonthly().clone());
        copy.setEnableRead(this.isEnableRead());
        copy.setReadOnly(this.isReadOnly());
        // Each option list becomes what ListMerger.merge returns for this bean's list and the
        // target's current list; when the target comes from clone(), that second list is a fresh
        // empty one from the no-argument constructor.
        copy.setDefaultTypeList(ListMerger.merge(this.getDefaultTypeList(), copy.getDefaultTypeList()));
        copy.setBlockSizeList(ListMerger.merge(this.getBlockSizeList(), copy.getBlockSizeList()));
        copy.setDeltaRatioList(ListMerger.merge(this.getDeltaRatioList(), copy.getDeltaRatioList()));
        copy.setAppliedModules(this.getAppliedModules() == null ? null : this.getAppliedModules().clone());
        copy.setFileSizeList(ListMerger.merge(this.getFileSizeList(), copy.getFileSizeList()));
        copy.setNoOfDeltaList(ListMerger.merge(this.getNoOfDeltaList(), copy.getNoOfDeltaList()));
        return copy;
    }
}

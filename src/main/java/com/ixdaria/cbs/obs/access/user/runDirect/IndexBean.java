/*
 * Holds the form state of the run-direct status page: the nested list bean for the table, the
 * suffixes of rows that have progress bars, and an error message. It also holds the fixed tab and
 * button layout handed to EditTabsBean, and Index fills and reads these fields on each request.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

/**
 * <h1>IndexBean</h1>
 */
public class IndexBean extends EditTabsBean
		implements IConstant
{

	/****************************************************
	 * 
	 *          Setter Methods 
	 *          
	 ****************************************************/

	/**
	   * Setter methods of this bean, resolved at class loading time.
	   */
	private static final Method[] SETTER_METHODS = initSetterMethods(IndexBean.class);

	/**
	 * Returns the cached array, so the reflective lookup runs once per class rather than once per
	 * bean.
	 */
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	/****************************************************
	 * 
	 *          Constructor(s)
	 *          
	 ****************************************************/

	public IndexBean()
	{
		// The tab, left and middle button arrays are empty. RIGHT_BUTTONS is only the starting
		// set, which Index replaces on each request depending on whether help is shown.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	/****************************************************
	 * 
	 *          User Implementation
	 *          
	 ****************************************************/

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS =
	{
	};

	private static final ButtonInfo[] LEFT_BUTTONS =
	{
	};

	private static final ButtonInfo[] MID_BUTTONS =
	{
	};

	/**
	 * The buttons are bound to Index's triggers, so initializing this class also initializes
	 * Index.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS =
	{
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelButtonTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.helpButtonTrigger),
	};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP =
    {
         new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelButtonTrigger)        
    };
    
    
	/****************************************************
	 * 
	 *          User Extension
	 *          
	 ****************************************************/

	private ListRunDirectBean listRunDirectBean;
	public ListRunDirectBean getListRunDirectBean()
	{
		return this.listRunDirectBean;
	}
	public void setListRunDirectBean(ListRunDirectBean listRunDirectBean)
	{
		this.listRunDirectBean = listRunDirectBean;
	}

	private List<String> alRunDirectList = new ArrayList<String>();
    /**
     * Returns a new array on each call, and a null list set earlier yields an empty array.
     */
    public String[] getRunDirectList()
    {
        List<String> alCol = getRunDirectListCol();
        return alCol.toArray(new String[alCol.size()]);
    }
    
	public List<String> getRunDirectListCol()
    {
        return alRunDirectList != null ? alRunDirectList : new ArrayList<String>(0);
    }
        
    /**
     * Stores the given list itself, not a copy.
     */
    public void setRunDirectList(List<String> RunDirectList)
    {
    	this.alRunDirectList = RunDirectList;
    }
    
	private String errMsg;	
	    
    public String getErrMsg()
    {
        return errMsg;
    }
  
    public void setErrMsg(String inStr)
    {
        errMsg = inStr;
    }

    /**
     * Only the nested list bean is reset; errMsg and the run-direct list keep their values until
     * Index sets them again.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
    	if (listRunDirectBean != null)
        {
            listRunDirectBean.reset(mapping, request);
        }        
    }
}

/*
 * Form bean holding the home directories assigned to a backup user as a list of HomeBean, beside a
 * ListUserHomesBean for display. EditAddUserHome reads this list to exclude assigned homes and
 * appends clones to it. removeUserHomeBean drops entries by path. cloneUserHomeList copies a list
 * and reuses destination beans that share a path.
 */
package com.ixdaria.cbs.system.config.accounts.backupUser;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public class EditUserHomesBean extends EditTabsBean
    implements IConstant
{
    private static final Method[]     SETTER_METHODS = initSetterMethods(EditUserHomesBean.class);

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }
    
    private ListUserHomesBean         listUserHomesBean;
    /**
     * May be set to null through the setter; addTrigger recreates it in that case.
     */
    private ArrayList<EditServerConfigForm$HomeBean> userHomeBeanList;

    private final static TabInfo[]    TAB_LABELS    = {};

    private final static ButtonInfo[] LEFT_BUTTONS  = {};

    private final static ButtonInfo[] MID_BUTTONS   = {};

    private final static ButtonInfo[]  RIGHT_BUTTONS = {};

    public EditUserHomesBean()
    {
        this(new ListUserHomesBean(), new ArrayList<EditServerConfigForm$HomeBean>());
    }

    public EditUserHomesBean(ListUserHomesBean listUserHomesBean, ArrayList<EditServerConfigForm$HomeBean> userHomeBeanList)
    {
        super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
        
        this.listUserHomesBean = listUserHomesBean;
        this.userHomeBeanList= userHomeBeanList;
    }

    public ListUserHomesBean getListUserHomesBean()
    {
        return listUserHomesBean;
    }

    public void setListUserHomesBean(ListUserHomesBean listUserHomesBean)
    {
        this.listUserHomesBean = listUserHomesBean;
    }

    public ArrayList<EditServerConfigForm$HomeBean> getUserHomeBeanList()
    {
        return userHomeBeanList;
    }

    public void setUserHomeBeanList(ArrayList<EditServerConfigForm$HomeBean> userHomeBeanList)
    {
        this.userHomeBeanList = userHomeBeanList;
    }
    
    /**
     * Case-sensitive equals on the path; returns the first match or null.
     */
    public EditServerConfigForm$HomeBean getUserHomeBean(String path)
    {
        for(EditServerConfigForm$HomeBean bean : userHomeBeanList)
            if (bean.getPath().equals(path))
                return bean;
        return null;
    }
    
    /**
     * Null or empty paths are ignored, and only the first entry with the path is removed. A
     * duplicate path leaves the later entries.
     */
    public void removeUserHomeBean(String path)
    {
        if (path == null || "".equals(path))
            return;
        
        Iterator<EditServerConfigForm$HomeBean> iterator = userHomeBeanList.iterator();
        while(iterator.hasNext())
            if (iterator.next().getPath().equals(path))
            {
                iterator.remove();
                break;
            }
    }

    @Override
    public EditUserHomesBean clone()
    {
        return clone(new EditUserHomesBean());
    }
    
    /**
     * Only the home list is copied; the target keeps its own ListUserHomesBean.
     */
    public EditUserHomesBean clone(EditUserHomesBean bean)
    {
        if (bean == null)
            return clone();
        
        bean.setUserHomeBeanList(cloneUserHomeList(getUserHomeBeanList(), bean.getUserHomeBeanList()));
        
        return bean;
    }
    
    /**
     * Returns the destination object itself, now holding one clone per source bean in source
     * order, or a new list when the destination is null. A null source returns null and leaves the
     * destination untouched. Example: source [/a, /b] and destination [/b, /c] give [fresh clone
     * of /a, old /b object overwritten from source], and /c is dropped.
     */
    public static ArrayList<EditServerConfigForm$HomeBean> cloneUserHomeList(ArrayList<EditServerConfigForm$HomeBean> sourceList, ArrayList<EditServerConfigForm$HomeBean> destinationList)
    {
        if (sourceList == null)
            return null;
        
        if (destinationList == null)
            destinationList = new ArrayList<EditServerConfigForm$HomeBean>(sourceList.size());
        
        ArrayList<EditServerConfigForm$HomeBean> beanList = new ArrayList<EditServerConfigForm$HomeBean>(sourceList.size());
        // Clone each bean from the source bean list, and where possible, clone into the matching bean of the destination list instead
        EditServerConfigForm$HomeBean userHomeBean;
        for(EditServerConfigForm$HomeBean sourceBean : sourceList)
        {
            // The matched destination bean is removed from the list, so a second source bean with
            // the same path cannot reuse it and gets a fresh clone.
            int destinationIndex = -1;
            for(int i = 0; i < destinationList.size(); i++)
            {
                if (sourceBean.getPath().equals(destinationList.get(i).getPath()))
                {
                    destinationIndex = i;
                    break;
                }
            }
            if (destinationIndex == -1)
                userHomeBean = sourceBean.clone();
            else
                userHomeBean = sourceBean.clone(destinationList.remove(destinationIndex));
                
            beanList.add(userHomeBean);
        }
        
        
        
        // Add the beans to the destination list
        destinationList.clear();
        // The clear above drops unmatched leftovers such as /c, and the destination then takes the
        // new entries in source order.
        destinationList.addAll(beanList);
        
        return destinationList;
    }

}

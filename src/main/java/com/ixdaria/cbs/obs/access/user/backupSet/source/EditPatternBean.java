/*
 * Holds one pattern entry for an edit or add dialog: an id, the pattern text and a read-only flag,
 * plus the dialog's buttons. Static tables set no tabs and no left or middle buttons, while the
 * protected constructor takes the right-hand buttons; the public constructors pass the edit set.
 * getId and getName map the entry onto the named-tab base through patternId and pattern. Cloning
 * copies the three fields into a new or given bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

public class EditPatternBean extends com.ixdaria.cbs.EditNamedTabsBean implements IConstant
{
    /**
     * Worked out once at class load by initSetterMethods and shared by every instance through
     * getSetterMethods.
     */
    private static final Method[] SETTER_METHODS;
    private static final boolean USE_FORM = true;
    private static final TabInfo TAB_LABELS[];
    public static final ButtonInfo LEFT_BUTTONS[];
    private static final ButtonInfo MID_BUTTONS[];
    
    public static final ButtonInfo RIGHT_BUTTONS_EDIT[];
    
    public static final ButtonInfo RIGHT_BUTTONS_ADD[];
    
    public static final ButtonInfo RIGHT_BUTTONS_EDIT_NO_HELP[];
    
    public static final ButtonInfo RIGHT_BUTTONS_ADD_NO_HELP[];
    
    private String patternId;
    private String pattern;
    private boolean readOnly;
    
    static 
    {
        SETTER_METHODS = initSetterMethods(EditPatternBean.class);
        TAB_LABELS = new TabInfo[0];
        LEFT_BUTTONS = new ButtonInfo[0];
        MID_BUTTONS = new ButtonInfo[0];
       
        // OK submits, Cancel cancels, and Help is bound to the no-op trigger, so pressing it sends
        // no submit or cancel.
        RIGHT_BUTTONS_EDIT = (new ButtonInfo[] {
            new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditPattern.submitTrigger ), 
            new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPattern.cancelTrigger ),
            new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditPattern.noOpTrigger), 
        } );
        
        RIGHT_BUTTONS_ADD = (new ButtonInfo[] {
            new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditPattern.submitTrigger ), 
            new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPattern.cancelTrigger ),
            new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditPattern.noOpTrigger), 
        } );
        
        // Same as the sets above with the Help button dropped; the add sets differ from the edit
        // sets only in the first label and icon.
        RIGHT_BUTTONS_EDIT_NO_HELP = (new ButtonInfo[] {
            new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditPattern.submitTrigger ), 
            new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPattern.cancelTrigger ),
        } );
        
        RIGHT_BUTTONS_ADD_NO_HELP = (new ButtonInfo[] {
            new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditPattern.submitTrigger ), 
            new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPattern.cancelTrigger ),
        } );
    }
    
    @Override
    protected Method[] getSetterMethods() {
        return SETTER_METHODS;
    }
    
    public EditPatternBean()
    {
        // A fresh bean gets a newly generated id, an empty pattern and is editable.
        this(Key.generateID(), "", false);
    }
    
    public EditPatternBean(String patternId, String pattern, boolean readOnly)
    {
        this(RIGHT_BUTTONS_EDIT, patternId, pattern, readOnly);
    }
    
    /**
     * Lets callers pick one of the four right-button sets; the public constructors always take
     * RIGHT_BUTTONS_EDIT.
     */
    protected EditPatternBean(ButtonInfo[] rightButtons, String patternId, String pattern, boolean readOnly)
    {
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, rightButtons);
        
        this.patternId = patternId;
        this.pattern = pattern;
        this.readOnly = readOnly;
    }
    
    /** A pattern entry is told by its pattern id; its name (kept unique by checkName) is the pattern. */
    @Override
    public String getId() {
        return getPatternId();
    }

    @Override
    public String getName() {
        return getPattern();
    }

    public String getPatternId() {
        return patternId;
    }

    public void setPatternId(String patternId) {
        this.patternId = patternId;
    }
    
    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
    
    public boolean isReadOnly() {
        return readOnly;
    }
    
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
    
    @Override
    public EditPatternBean clone() {
        // The target comes from the default constructor, so the copy carries the edit buttons
        // whatever set this bean was built with; its generated id is overwritten by this bean's
        // id.
        return clone(new EditPatternBean());
    }
    
    public EditPatternBean clone(EditPatternBean bean) {
        // A null target falls back to a fresh bean; clone() passes a non-null bean back in, so the
        // two calls do not loop.
        if( bean == null ) {
            return clone();
        }
        // Only these three fields are copied; the button layout of the given bean stays as it was.
        bean.setPatternId(getPatternId());
        bean.setPattern(getPattern());
        bean.setReadOnly(isReadOnly());
        
        return bean;
    }
}

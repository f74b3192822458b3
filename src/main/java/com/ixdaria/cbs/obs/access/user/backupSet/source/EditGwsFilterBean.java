/*
 * Holds the form state of one backup-source filter, adding three things to the cloud-suite filter
 * bean: a top-directory display string, a Gmail system-label list bean and a list of per-label
 * edit beans. The constructors pass every shared setting to the parent and keep only these three
 * here. Cloning copies them into a target bean first and then lets the parent copy the rest. Label
 * lookups and removals reuse the parent's pattern-list helpers on the label list. Static button
 * arrays pair label keys and icons with EditGwsFilter triggers for the add and edit views, with
 * and without Help.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.SelectOption;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EditGwsFilterBean extends EditCloudSuiteFilterBean
{
	/**
	 * Text shown for the filter's top directory. It is not passed to the parent constructor, so
	 * clone(bean) copies it itself.
	 */
	private String sTopDirDisplay;
	private ListGmailSystemLabelsBean listGmailSystemLabelsBean;
	/**
	 * Per-label edit beans, which getEditGmailSystemLabelsBean and removeEditGmailSystemLabelsBean
	 * search and change by name.
	 */
	private List<EditGmailSystemLabelsBean> editGmailSystemLabelsBeanList;

	public EditGwsFilterBean()
	{
		// Builds a blank include filter: a freshly generated ID, empty name, START_WITH matching
		// on the NAME field, DEFAULT type, visible, not case sensitive and enabled, with new empty
		// tree, pattern and label beans and empty lists. clone() uses this as its starting target.
		this(Key.generateID(),
				 "",
				 "START_WITH",
				 DEFAULT,
				 "INCLUDE",
				 "",
				 "",
                 true,
		 		 false,
		 		 "NAME",
		 		 new EditGwsFilterTreeBean(),
		 		 new ListGwsPatternsBean(),
		 		 new ListGmailSystemLabelsBean(),
		 		 true,
		 		 new ArrayList<EditPatternBean>(),
		 		 new ArrayList<EditGmailSystemLabelsBean>(),
		 		 new ArrayList<SelectOption>(),
		 		 new ArrayList<SelectOption>(),
		 		 new ArrayList<SelectOption>(),
		 		 "",
		 		 "",
		 		 false,
		 		 false,
		 		 "",
		 		 "");
	}
	
	public EditGwsFilterBean(String sID, 
							 				   String sName, 
							 				   String sNameMatchType, 
							 				   String sType, 
							 				   String sIncludeExclude, 
							 				   String sComment, 
							 				   String sTopDirDisplay,
                             boolean bVisible, 
							 				   boolean bCaseSensitive,
							 				   String sMatchField,
							 				   EditGwsFilterTreeBean editFilterTreeBean,
							 				   ListGwsPatternsBean listPatternsBean,
							 				   ListGmailSystemLabelsBean listGmailSystemLabelsBean,
							 				   boolean bEnabled, 
							 				   List<EditPatternBean> editPatternBeanList,
							 				   List<EditGmailSystemLabelsBean> editGmailSystemLabelsBeanList,
							 				   List<SelectOption> includeOptions,
							 				   List<SelectOption> excludeOptions,
							 				   List<SelectOption> gmailSystemLabelsOptions,
							 				   String sFilterValue, 
							 				   String sFilterRemark,
							 				   boolean bTrimSpaces, 
							 				   boolean bIgnoreCase, 
							 				   String sTag, 
							 				   String sNote)
	{
		// The Gmail label options go to the parent along with the shared settings, while the label
		// list bean and label edit list are kept in this class.
		super(sID,
			  sName,
			  sNameMatchType,
			  sType,
			  sIncludeExclude,
			  sComment,
              bVisible,
			  bCaseSensitive,
			  sMatchField,
			  editFilterTreeBean,
			  listPatternsBean,
			  bEnabled,
			  editPatternBeanList,
			  includeOptions,
			  excludeOptions,
			  gmailSystemLabelsOptions,
			  sFilterValue,
			  sFilterRemark,
			  bTrimSpaces,
			  bIgnoreCase,
			  sTag,
			  sNote);
			  
		// The lists and beans are stored as given, not copied, so the caller and this bean share
		// the same objects.
		this.sTopDirDisplay = sTopDirDisplay;
		this.listGmailSystemLabelsBean = listGmailSystemLabelsBean;
		this.editGmailSystemLabelsBeanList = editGmailSystemLabelsBeanList;
	}

	/**
	 * Built once for the class, and the override below returns it, so the parent works with the
	 * array computed for EditGwsFilterBean rather than for its own class.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditGwsFilterBean.class);
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	public String getTopDirDisplay()
	{
		return this.sTopDirDisplay;
	}
	
	public void setTopDirDisplay(String sTopDirDisplay)
	{
		this.sTopDirDisplay = sTopDirDisplay;
	}
	
	/**
	 * Narrows the inherited tree bean. The cast throws ClassCastException if the field holds
	 * another tree bean type; both constructors here only accept EditGwsFilterTreeBean.
	 */
	@Override
	public EditGwsFilterTreeBean getEditFilterTreeBean()
	{
		return (EditGwsFilterTreeBean)this.editFilterTreeBean;
	}
  
	public ListGmailSystemLabelsBean getListGmailSystemLabels()
	{
		return this.listGmailSystemLabelsBean;
	}
	
	public void setListGmailSystemLabels(ListGmailSystemLabelsBean listGmailSystemLabelsBean)
	{
		this.listGmailSystemLabelsBean = listGmailSystemLabelsBean;
	}
  
	/**
	 * No buttons on the left side.
	 */
	public static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];

	/**
	 * OK, Cancel and Help for editing an existing filter, all bound to EditGwsFilter triggers;
	 * Help maps to noopTrigger.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditGwsFilter.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGwsFilter.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditGwsFilter.noopTrigger)
	};

	/**
	 * Same as the edit set, but with Add in place of OK, for a new filter.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditGwsFilter.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGwsFilter.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditGwsFilter.noopTrigger)
	};
	
	/**
	 * Edit and add sets without the Help button.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditGwsFilter.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGwsFilter.cancelTrigger)
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditGwsFilter.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGwsFilter.cancelTrigger)
	};
	
	/**
	 * DEFAULT is the type the no-argument constructor gives every new filter.
	 */
	public static final String DEFAULT 						 = "DEFAULT";
	public static final String CUSTOM       				 = "CUSTOM";
	public static final String GMAIL_SYSTEM_LABEL_TYPE       = "GMAIL_SYSTEM_LABEL"; 
	
	public static final String NAME 						 = "EditGwsFilterBean";
	
	public List<EditGmailSystemLabelsBean> getEditGmailSystemLabelsBeanList()
	{
		return this.editGmailSystemLabelsBeanList;
	}

	public void setEditGmailSystemLabelsBeanList(List<EditGmailSystemLabelsBean> editGmailSystemLabelsBeanList)
	{
		this.editGmailSystemLabelsBeanList = editGmailSystemLabelsBeanList;
	}

	public EditGmailSystemLabelsBean getEditGmailSystemLabelsBean(String sName)
	{
		// Runs the parent's pattern lookup over the label edit list and casts the match; an
		// unknown name gives whatever getEditPatternBean returns.
		return (EditGmailSystemLabelsBean)getEditPatternBean(sName, getEditGmailSystemLabelsBeanList());
	}
	
	public void removeEditGmailSystemLabelsBean(String sName)
	{
		removeEditPatternBean(sName, getEditGmailSystemLabelsBeanList());
	}
	
	@Override
	public EditGwsFilterBean clone()
	{
		// The target starts as a default bean, so any field clone(bean) does not copy keeps its
		// default value.
		return this.clone(new EditGwsFilterBean());
	}
	
	public EditGwsFilterBean clone(EditGwsFilterBean bean)
	{
		// A null target falls back to clone(), which always passes a new non-null bean, so the
		// recursion stops after one step.
		if (bean == null)
		{
			return clone();
		}
		
		bean.setTopDirDisplay(this.getTopDirDisplay());
		// The target's list is replaced by the result of ListUtil.mergeClones over this bean's
		// list and the target's current list, rather than sharing this bean's list.
		bean.setEditGmailSystemLabelsBeanList(ListUtil.mergeClones(this.getEditGmailSystemLabelsBeanList(), bean.getEditGmailSystemLabelsBeanList()));

		// The parent copies the inherited fields after the local ones are set, and its result is
		// cast back to this type.
		return (EditGwsFilterBean)super.clone(bean);
	}
}

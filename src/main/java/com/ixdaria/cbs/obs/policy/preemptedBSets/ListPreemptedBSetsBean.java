/*
 * Builds the table of a policy's preempted backup sets from fixed static settings: the constructor
 * hands ListTableBean the Create and Delete buttons, no search button, an empty shared views list,
 * the all-columns view and the edit action path. getSetterMethods returns one setter array that
 * reflection finds once, at class load.
 */
package com.ixdaria.cbs.obs.policy.preemptedBSets;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.policy.EditPolicy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Table bean for the preempted sets. Create and Delete call EditPolicy triggers, and a row opens
 * EDIT_ACTION for editing.
 */
public class ListPreemptedBSetsBean extends ListTableBean implements IConstant {
	/**
	 * Found once when the class loads and returned to every instance by getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListPreemptedBSetsBean.class);

	private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditPolicy.addBackupSetForward);
	private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditPolicy.removePreemptedBackupSetTrigger);
	/**
	 * Passed as null, so no search button is given to the table.
	 */
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;

	private static final String EDIT_ACTION = "/obs/policy/preemptedBSets/EditPreemptedBSet.do";

	/**
	 * Null, so no separate view action is given beside EDIT_ACTION.
	 */
	private static final String EDIT_VIEW_ACTION = null;

	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;

	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	/**
	 * One empty views list is shared by every instance, as it is static.
	 */
	private static final List<BOCResponseView> views = new ArrayList<BOCResponseView>(0);

	private static final String HEADING = "";

	@Override
	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}

	public ListPreemptedBSetsBean() {
		// Every instance gets the same static buttons, views and action paths.
		super(CREATE_ROW_BUTTON,
				DELETE_ROW_BUTTON,
				SEARCH_ROW_BUTTON,
				views,
				BOCResponseView.allColumnsView,
				1,
				1,
				null,
				EMPTY_CALL_TRIGGER,
				EDIT_ACTION,
				EDIT_VIEW_ACTION,
				EDIT_DIALOG_WIDTH,
				EDIT_DIALOG_HEIGHT,
				HEADING);
	}
}

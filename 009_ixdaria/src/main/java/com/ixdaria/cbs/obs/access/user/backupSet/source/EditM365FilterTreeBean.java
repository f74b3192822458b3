/*
 * Backs the form that picks a location for an M365 filter. It keeps a file-explorer tree, a real
 * path, a virtual path and a read-only flag. It is an EditTabsBean with no tabs, a form, and OK,
 * Add, Cancel and Help buttons wired to EditM365TopDir triggers. EditM365FilterBean holds one of
 * these and clones it along with itself.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;

import java.lang.reflect.Method;

@SuppressWarnings("serial")
public class EditM365FilterTreeBean extends EditTabsBean implements IConstant {
	private static final Method[] SETTER_METHODS = initSetterMethods(EditM365FilterTreeBean.class);

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {
	};

	public static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {
	};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditM365TopDir.OK_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365TopDir.CANCEL_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditM365TopDir.HELP_TRIGGER),
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditM365TopDir.OK_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365TopDir.CANCEL_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditM365TopDir.HELP_TRIGGER),
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditM365TopDir.OK_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365TopDir.CANCEL_TRIGGER),
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditM365TopDir.OK_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365TopDir.CANCEL_TRIGGER),
	};

	private ShowFileExplorerBean.TreeBean alternateLocationTree;

	private String sPath;

	private String sVirtualPath;

	private boolean readOnly;

	@Override
	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}

	public EditM365FilterTreeBean() {
		// Starts with an empty tree and empty paths; readOnly defaults to false.
		this(new ShowFileExplorerBean.TreeBean(), "", "");
	}

	public EditM365FilterTreeBean(ShowFileExplorerBean.TreeBean alternateLocationTree, String sPath, String sVirtualPath) {
		// No tabs and no left or middle buttons; the edit buttons with Help are the initial
		// right-hand set.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);

		this.alternateLocationTree = alternateLocationTree;
		this.sPath = sPath;
		this.sVirtualPath = sVirtualPath;
	}

	public ShowFileExplorerBean.TreeBean getAlternateLocationTree() {
		return alternateLocationTree;
	}

	public void setAlternateLocationTree(ShowFileExplorerBean.TreeBean alternateLocationTree) {
		this.alternateLocationTree = alternateLocationTree;
	}

	public String getPath() {
		return sPath;
	}

	public void setPath(String sPath) {
		this.sPath = sPath;
	}

	public String getVirtualPath() {
		return sVirtualPath;
	}

	public void setVirtualPath(String sVirtualPath) {
		this.sVirtualPath = sVirtualPath;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	@Override
	public EditM365FilterTreeBean clone() {
		return clone(new EditM365FilterTreeBean());
	}

	/**
	 * Copies this bean into the given one, or into a new bean when it is null, and returns that
	 * same target object.
	 */
	public EditM365FilterTreeBean clone(EditM365FilterTreeBean editM365FilterTreeBean) {
		if (editM365FilterTreeBean == null) {
			return clone();
		}

		// The target's current tree is passed to the tree's clone so that it can be filled. A null
		// tree on this bean throws NullPointerException.
		editM365FilterTreeBean.setAlternateLocationTree(getAlternateLocationTree().clone(editM365FilterTreeBean.getAlternateLocationTree()));
		editM365FilterTreeBean.setPath(getPath());
		editM365FilterTreeBean.setVirtualPath(getVirtualPath());
		editM365FilterTreeBean.setReadOnly(isReadOnly());
		return editM365FilterTreeBean;
	}
}

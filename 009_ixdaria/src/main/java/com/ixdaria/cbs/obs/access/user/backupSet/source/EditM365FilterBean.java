/*
 * Holds the session state of the page that edits one M365 filter. It adds to the pattern, match
 * type and filter type fields inherited from EditFilterBean a top-level virtual directory, a tree
 * bean, a list of standard-folder entries, reload and reset flags, a mode and the typed encryption
 * key. The button arrays pair labels and icons with triggers for the add and edit cases, each with
 * and without Help. EditM365StandardFolder finds this bean in the session under NAME and adds or
 * updates entries in its standard-folder list. Cloning copies this class's own fields first and
 * then passes the target to the base class's clone for the inherited ones.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class EditM365FilterBean extends EditFilterBean implements IConstant {
	public static final String NAME = "EditM365FilterBean";

	/**
	 * Computed once from this class when it loads and returned by getSetterMethods, so instances
	 * never rebuild it.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditM365FilterBean.class);

	public static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditM365Filter.OK_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365Filter.CANCEL_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditM365Filter.HELP_TRIGGER),
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditM365Filter.OK_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365Filter.CANCEL_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditM365Filter.HELP_TRIGGER),
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditM365Filter.OK_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365Filter.CANCEL_TRIGGER),
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditFilter.OK_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditFilter.CANCEL_TRIGGER),
	};

	public final static String DEFAULT = "DEFAULT";
	public final static String CUSTOM = "CUSTOM";
	public final static String STANDARD_FOLDER = "MAILBOX_STANDARD_FOLDER";

	private String sTopDirVirtual;

	private String sReloadPath;
	private boolean bReloadTree;

	private EditM365FilterTreeBean editM365FilterTreeBean;
	private ListM365StandardFoldersBean listM365StandardFolderBean;

	private List<EditM365StandardFolderBean> editM365StandardFolderBeanList;

	private String sMode = "edit";

	private boolean bResetTree;
	
	private String sEncryptionKeyInput = ""; // store the user input value of the encryption key

	@Override
	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}

	/**
	 * Defaults are a freshly generated ID, an empty pattern, START_WITH matching, the DEFAULT
	 * filter type, an empty comment, CUSTOM as the top directory, new tree and list beans, enabled
	 * and not read-only. The patterns bean passed here is a ListM365PatternsBean.
	 */
	public EditM365FilterBean() {
		this(Key.generateID(), "", "START_WITH", DEFAULT,
				"", CUSTOM, new EditM365FilterTreeBean(),
				new ListM365PatternsBean(), new ListM365StandardFoldersBean(),
				true, new ArrayList<EditPatternBean>(), new ArrayList<EditM365StandardFolderBean>(),
				new ArrayList<SelectOption>(), false);
	}

	public EditM365FilterBean(String sId, String sPattern, String sMatchType, String sFilterType,
			String sComment, String sTopDirVirtual, EditM365FilterTreeBean editM365FilterTreeBean,
			ListPatternsBean listPatternsBean, ListM365StandardFoldersBean listM365StandardFolderBean,
			boolean bEnabled, List<EditPatternBean> editPatternBeans,
			List<EditM365StandardFolderBean> editM365StandardFolderBeanList,
			List<SelectOption> replacementList, boolean bReadOnly) {
		// Base-class arguments that this constructor does not take are fixed here, including
		// CUSTOM and "EXCLUDE" in their positions. Only the ID, pattern, match type, filter type,
		// comment, patterns bean, enabled flag, pattern beans, replacement list and read-only flag
		// come from the caller.
		super(sId, sPattern, "", sMatchType, sFilterType, sComment, false, false, "", "",
				CUSTOM, "EXCLUDE", false, true, false, listPatternsBean, bEnabled,
				editPatternBeans, replacementList, bReadOnly);

		this.sTopDirVirtual = sTopDirVirtual;
		this.editM365FilterTreeBean = editM365FilterTreeBean;
		this.listM365StandardFolderBean = listM365StandardFolderBean;
		this.editM365StandardFolderBeanList = editM365StandardFolderBeanList;
		// bReloadTree is left at false and sReloadPath at null until their setters are called.
		bResetTree = false;
	}
	
	public String getTopDirVirtual() {
		return sTopDirVirtual;
	}

	public void setTopDirVirtual(String sTopDirVirtual) {
		this.sTopDirVirtual = sTopDirVirtual;
	}

	public EditM365FilterTreeBean getEditM365FilterTreeBean() {
		return editM365FilterTreeBean;
	}

	public void setEditM365FilterTreeBean(EditM365FilterTreeBean editM365FilterTreeBean) {
		this.editM365FilterTreeBean = editM365FilterTreeBean;
	}

	public boolean getReloadTree() {
		return bReloadTree;
	}

	public void setReloadTree(boolean bReloadTree) {
		this.bReloadTree = bReloadTree;
	}

	public boolean isResetTree() {
		return bResetTree;
	}

	public void setResetTree(boolean bResetTree) {
		this.bResetTree = bResetTree;
	}

	public String getReloadPath() {
		return sReloadPath;
	}

	public void setReloadPath(String sReloadPath) {
		this.sReloadPath = sReloadPath;
	}

	public ListM365StandardFoldersBean getListStandardFolders() {
		return listM365StandardFolderBean;
	}

	public void setListM365StandardFoldersBean(ListM365StandardFoldersBean listM365StandardFolderBean) {
		this.listM365StandardFolderBean = listM365StandardFolderBean;
	}

	public List<EditM365StandardFolderBean> getEditM365StandardFolderBeanList() {
		return editM365StandardFolderBeanList;
	}

	public void setEditM365StandardFolderBeanList(List<EditM365StandardFolderBean> editM365StandardFolderBeanList) {
		this.editM365StandardFolderBeanList = editM365StandardFolderBeanList;
	}

	public String getMode() {
		return sMode;
	}

	public void setMode(String sMode) {
		this.sMode = sMode;
	}

	public EditM365StandardFolderBean getEditM365StandardFolderBean(String sPatternId) {
		return (EditM365StandardFolderBean) getEditPatternBean(sPatternId, getEditM365StandardFolderBeanList());
	}

	public void removeEditM365PStandardFolderBean(String sPatternId) {
		removeEditPatternBean(sPatternId, getEditM365StandardFolderBeanList());
	}

	/**
	 * Copies this bean's standard-folder entries into targetList and reuses target entries whose
	 * pattern ID matches. For example, with a source of [A, B] and a target of [B', C'], A is
	 * cloned fresh and B is cloned into B'. The target ends up as [new A, B'] in source order, and
	 * C' is dropped. The method returns null when this bean has no list, whatever the target is.
	 */
	private List<EditM365StandardFolderBean> cloneStandardFolderList(List<EditM365StandardFolderBean> targetList) {
		if (editM365StandardFolderBeanList == null) {
			return null;
		}

		if (targetList == null) {
			targetList = new ArrayList<EditM365StandardFolderBean>(editM365StandardFolderBeanList.size());
		}

		List<EditM365StandardFolderBean> newList = new ArrayList<EditM365StandardFolderBean>(editM365StandardFolderBeanList.size());
		for (EditM365StandardFolderBean listEntry : editM365StandardFolderBeanList) {
			int iIndex = -1;
			for (int i = 0; i < targetList.size(); i++) {
				if (listEntry.getPatternId().equals(targetList.get(i).getPatternId())) {
					iIndex = i;
					break;
				}
			}

			EditM365StandardFolderBean clonedEntry;
			if (iIndex == -1) {
				clonedEntry = listEntry.clone();
			} else {
				// Removing the match means each target entry is reused at most once.
				clonedEntry = listEntry.clone(targetList.remove(iIndex));
			}
			newList.add(clonedEntry);
		}
		// Clearing and refilling keeps the target's own list object instead of swapping in
		// newList.
		targetList.clear();
		targetList.addAll(newList);

		return targetList;
	}

	public String getEncryptionKeyInput() {
		return sEncryptionKeyInput;
	}

	public void setEncryptionKeyInput(String sEncryptionKeyInput) {
		this.sEncryptionKeyInput = sEncryptionKeyInput;
	}

	@Override
	public EditM365FilterBean clone() {
		return clone(new EditM365FilterBean());
	}

	/**
	 * Fills the given bean from this one, or a new bean when it is null. The tree bean is cloned
	 * into a new object, while standard-folder entries reuse the target's existing ones by pattern
	 * ID. The base class then copies the inherited fields, and its result is returned.
	 */
	public EditM365FilterBean clone(EditM365FilterBean editM365FilterBean) {
		if (editM365FilterBean == null) {
			return clone();
		}

		editM365FilterBean.setTopDirVirtual(getTopDirVirtual());
		// Throws NullPointerException if this bean's tree bean is null.
		editM365FilterBean.setEditM365FilterTreeBean(getEditM365FilterTreeBean().clone());
		editM365FilterBean.setEditM365StandardFolderBeanList(
				cloneStandardFolderList(editM365FilterBean.getEditM365StandardFolderBeanList()));
		editM365FilterBean.setMode(getMode());
		editM365FilterBean.setResetTree(isResetTree());
		editM365FilterBean.setReloadPath(getReloadPath());
		editM365FilterBean.setReloadTree(getReloadTree());

		editM365FilterBean.setEncryptionKeyInput(getEncryptionKeyInput());

		return (EditM365FilterBean) super.clone(editM365FilterBean);
	}
}

/*
 * Holds a list of FollowLinkSettings entries with a list-level enable flag, built on
 * AbstractSettingsList. The subclass supplies the element type, which modules the list supports, a
 * readable form, and type-checked clone and copy.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class FollowLinkSettingsList extends AbstractSettingsList<FollowLinkSettings> {

	public FollowLinkSettingsList() {
		// A default list starts disabled and empty.
		this(false, new LinkedList<FollowLinkSettings>());
	}

	public FollowLinkSettingsList(boolean enable, List<FollowLinkSettings> list) {
		super(FollowLinkSettingsList.class.getName(), enable, list);
	}

	@Override
	public Class<FollowLinkSettings> getSubKeyClass() {
		return FollowLinkSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean enable) {
		// Only the FILE module is supported, and enable plays no part: FILE with false still
		// returns true.
		return module == IConstant$Module.FILE;
	}

	@Override
	public String toString() {
		return "Follow Link Settings List: "
				+ "Enable = " + isEnable()
				+ ", List = " + ListUtil.toListString(getList());
	}

	@Override
	public FollowLinkSettingsList clone() {
		return (FollowLinkSettingsList) clone(new FollowLinkSettingsList());
	}

	@Override
	public FollowLinkSettingsList copy(IKey o) {
		// A null source returns a clone; a source of another IKey type is rejected.
		if (o == null) {
			return clone();
		}

		if (!(o instanceof FollowLinkSettingsList)) {
			throw new IllegalArgumentException("[FollowLinkSettingsList.copy] Incompatible type, FollowLinkSettingsList object is required.");
		}

		return (FollowLinkSettingsList) super.copy(o);
	}

}

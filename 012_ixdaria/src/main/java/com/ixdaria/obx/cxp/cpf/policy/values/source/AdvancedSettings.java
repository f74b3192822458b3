package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Advanced Backup Set Settings
 */
public class AdvancedSettings extends Key implements AbstractSettings {

	private final static String TAG = "com.ixdaria.obx.cxp.cpf.policy.values.source";

	public AdvancedSettings() {
		this(new AppliedValueSettings(), new LinkedList(), new LinkedList());
	}

	/**
	 * @param s The Applied Value Settings
	 * @param selectedSources The Selected Source List
	 * @param deselectedSources The De-Selected Source List
	 */
	public AdvancedSettings(AppliedValueSettings s, List selectedSources, List deselectedSources) {
		// The key name is the package tag plus the class name, so every instance of this class
		// shares one name.
		super(TAG + '.' + "AdvancedSettings", false, true);
		// Null arguments are skipped by each setter, so passing null leaves that part of the key
		// unset rather than cleared.
		this.setAppliedValueSettings(s);
		this.setSelectedSourceList(selectedSources);
		this.setDeselectedSourceList(deselectedSources);
	}

	/**
	 * Get the Applied Value Settings
	 * @return AppliedValueSettings 
	 * @see com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings#getAppliedValueSettings()
	 */
	public AppliedValueSettings getAppliedValueSettings() {
		List keys = this.getSubKeys(AppliedValueSettings.class);

		// When no applied value sub-key is stored, a fresh default is returned; it is not attached
		// to this key, so changes to it are lost unless it is passed to setAppliedValueSettings.
		return (keys.isEmpty()) ? new AppliedValueSettings() : (AppliedValueSettings)keys.get(0);
	}

	/**
	 * Set the Applied Value Settings
	 * @param s The Applied value Settings
	 * @see com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings#setAppliedValueSettings(com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings)
	 */
	public void setAppliedValueSettings(AppliedValueSettings s) {
		if (s == null) {
			return;
		}

		// A null argument is ignored, so there is no way to remove the applied value settings
		// through this method.
		this.setSubKey(s);
	}

	/**
	 * Convert to Base Key
	 * @return Base Key
	 * @see com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings#convert2Key()
	 */
	public Key convert2Key() {
		return this;
	}

	/**
	 * Get the Selected Source List
	 * 
	 * @return The Selected Source List
	 */
	public List getSelectedSourceList() {
		// Only the paths are returned, in sub-key order; the list is newly built, so editing it
		// does not change this key.
		List list = this.getSubKeys(SelectedSource.class);

		List selectedSourceList = new LinkedList();

		for (Iterator i = list.iterator(); i.hasNext(); ) {
			selectedSourceList.add(((SelectedSource) i.next()).getPath());
		}
		return selectedSourceList;
	}

	/**
	 * Set the Selected Source List
	 * 
	 * @param selectedSourceList The Selected Source List
	 */
	public void setSelectedSourceList(List selectedSourceList) {
		if (selectedSourceList == null) {
			return;
		}

		// Each element must be a String; any other type fails with a ClassCastException while the
		// list is being built, before any sub-key is replaced.
		List list = new ArrayList(selectedSourceList.size());

		for (Iterator i = selectedSourceList.iterator(); i.hasNext(); ) {
			list.add(new SelectedSource((String) i.next()));
		}

		// All selected source sub-keys are replaced together, so an empty list removes every
		// selected source, while a null list changes nothing.
		this.setSelectedSourceKeyList(list);
	}
	
	/**
	 * Add the Selected Source
	 * 
	 * @param selectedSource the Selected Source String
	 */
	public void addSelectedSource(String selectedSource) {
		if (selectedSource == null) {
			return;
		}
		
		// No duplicate check is made here, so adding the same path twice gives two sub-keys.
		this.addSubKey(new SelectedSource(selectedSource));
	}
	
	/**
	 * Remove a Single Selected Source
	 * 
	 * @param selectedSource The Selected Source to be removed
	 */
	public void removeSelectedSource(String selectedSource) {
		if (selectedSource == null) {
			return;
		}
		
		// Removal goes by a key built from the path, so every matching sub-key is removed,
		// including duplicates.
		this.removeSubKeys(new SelectedSource(selectedSource));
	}
	
	/**
	 * Removes all Selected Source
	 */
	public void removeSelectedSources() {
		this.removeSubKeys(SelectedSource.class);
	}

	/**
	 * Get the Selected Source Key List
	 * 
	 * @return The Selected Source Key List
	 */
	public List getSelectedSourceKeyList() {
		return this.getSubKeys(SelectedSource.class);
	}

	/**
	 * Set the Selected Source Key List
	 * 
	 * @param list The Selected Source Key List
	 */
	public void setSelectedSourceKeyList(List list) {
		this.setSubKeys(list, SelectedSource.class.getName());
	}

	/**
	 * Get the De-Selected Source List
	 * 
	 * @return The De-Selected Source List
	 */
	public List getDeselectedSourceList() {
		List list = this.getSubKeys(DeselectedSource.class);

		List deselectedSourceList = new LinkedList();

		for (Iterator i = list.iterator(); i.hasNext(); ) {
			deselectedSourceList.add(((DeselectedSource) i.next()).getPath());
		}
		return deselectedSourceList;
	}

	/**
	 * Set the De-Selected Source List
	 * 
	 * @param deselectedSourceList The De-Selected Source List
	 */
	public void setDeselectedSourceList(List deselectedSourceList) {
		if (deselectedSourceList == null) {
			return;
		}

		// Each element must be a String, as for the selected list; an empty list clears every
		// de-selected source.
		List list = new LinkedList();

		for (Iterator i = deselectedSourceList.iterator(); i.hasNext(); ) {
			list.add(new DeselectedSource((String) i.next()));
		}
		this.setDeselectedSourceKeyList(list);
	}
	
	/**
	 * Add the De-Selected Source
	 * 
	 * @param deselectedSource the De-Selected Source String
	 */
	public void addDeselectedSource(String deselectedSource) {
		if (deselectedSource == null) {
			return;
		}
		
		this.addSubKey(new DeselectedSource(deselectedSource));
	}
	
	/**
	 * Remove a Single De-Selected Source
	 * 
	 * @param deselectedSource The De-Selected Source to be removed
	 */
	public void removeDeselectedSource(String deselectedSource) {
		if (deselectedSource == null) {
			return;
		}
		
		this.removeSubKeys(new DeselectedSource(deselectedSource));
	}
	
	/**
	 * Removes all De-Selected Source
	 */
	public void removeDeselectedSources() {
		this.removeSubKeys(DeselectedSource.class);
	}

	/**
	 * Get the De-Selected Source Key List
	 * 
	 * @return The De-Selected Source Key List
	 */
	public List getDeselectedSourceKeyList() {
		return this.getSubKeys(DeselectedSource.class);
	}

	/**
	 * Set the De-Selected Source Key List
	 * 
	 * @param list The De-Selected Source Key List
	 */
	public void setDeselectedSourceKeyList(List list) {
		this.setSubKeys(list, DeselectedSource.class.getName());
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("Advanced Settings: ");
		buffer.append("Applied Module = [");
		buffer.append(this.getAppliedValueSettings());
		buffer.append("], ");
		
		buffer.append("Selected Source List = ");
		buffer.append(ListUtil.toString(this.getSelectedSourceList()));
		
		buffer.append(", ");

		buffer.append("De-Selected Source List = ");
		buffer.append(ListUtil.toString(this.getDeselectedSourceList()));
		
		return buffer.toString();
	}

	public boolean equals(Object o) {
		if (!(o instanceof AdvancedSettings)) {
			return false;
		}

		AdvancedSettings them = (AdvancedSettings) o;

		// Comparison uses the path lists, so two settings with the same paths compare equal even
		// when their sub-key objects differ.
		if (!isEqual(this.getAppliedValueSettings(), them.getAppliedValueSettings())) {
			return false;
		}
		
		if (!ListUtil.isEqual(this.getSelectedSourceList(), them.getSelectedSourceList())) {
			return false;
		}

		if (!ListUtil.isEqual(this.getDeselectedSourceList(), them.getDeselectedSourceList())) {
			return false;
		}

		return true;
	}
	
	public AdvancedSettings clone() {
		// The clone starts from a default instance that already holds an applied value sub-key and
		// empty source lists.
		return (AdvancedSettings) this.clone(new AdvancedSettings());
	}

	public AdvancedSettings copy(IKey them) {
		if (them == null) {
			// A null source returns a clone of this key and does not change it.
			return this.clone();
		} else if (!(them instanceof AdvancedSettings)) {
			// Only another AdvancedSettings may be copied from; any other key type is rejected.
			throw new IllegalArgumentException(
			        "[AdvancedSettings.copy] Incompatible type, AdvancedSettings object is required.");
		}

		return (AdvancedSettings) super.copy(them);
	}

	public String getID() {
		return super.getID();
	}
}

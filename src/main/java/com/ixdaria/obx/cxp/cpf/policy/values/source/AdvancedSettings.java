/*
 * Holds one advanced source policy entry as a configuration key whose state lives in typed
 * subkeys: one AppliedValueSettings, plus any number of SelectedSource and DeselectedSource
 * entries that each carry a path. The string-list accessors and the key-list accessors both read
 * and replace the same subkeys. Getters filter the subkeys by type and return new lists. Setters
 * remove every subkey of that kind before adding the new ones. A missing subkey is treated as
 * empty rather than as an error, and convert2Key returns the object itself because it already is a
 * key.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Jackson ignores properties named Values and Id when reading or writing this type.
 */
@JsonIgnoreProperties({"Values", "Id"})
public class AdvancedSettings extends com.ixdaria.afc.cxp.Key implements AbstractSettings {

    public AdvancedSettings() {
        this(new AppliedValueSettings(), new ArrayList<>(), new ArrayList<>());
    }

    // Each setter skips a null argument, so that part simply starts with no subkeys.
    public AdvancedSettings(AppliedValueSettings apvs, ArrayList<String> selectedSourcelst, ArrayList<String> deselectedSourcelst) {
        super("com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings", false, true);
        setAppliedValueSettings(apvs);
        setSelectedSourceList(selectedSourcelst);
        setDeselectedSourceList(deselectedSourcelst);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings() {
        com.ixdaria.afc.cxp.Key key = null;

        try {
            // Only the first AppliedValueSettings subkey is read. If there is none, the lookup
            // error is swallowed and key stays null.
            key = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
        } catch(ElementNotFoundExpt t) {
            // ignore
        }

        // A missing or differently typed subkey yields a new detached default. Changes made to
        // that returned object are not stored here unless it is passed back through
        // setAppliedValueSettings.
        if(key instanceof AppliedValueSettings) {
            return (AppliedValueSettings) key;
        } else {
            return new AppliedValueSettings();
        }
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings) {
        // Null leaves the current applied value settings untouched.
        if(appliedValueSettings == null) {
            return;
        }

        setSubKey(appliedValueSettings);
    }

    @Override
    public com.ixdaria.afc.cxp.Key convert2Key() {
        return this;
    }

    // Collects the path of every SelectedSource subkey into a new list. A missing or null subkey
    // collection gives an empty list, and subkeys of any other type are skipped.
    public ArrayList<String> getSelectedSourceList() {
        Collection paths;

        try {
            paths = getSubKeys("com.ixdaria.obx.cxp.cloud.SelectedSource");
        } catch(ElementNotFoundExpt t) {
            return new ArrayList<>();
        }

        if(paths == null) {
            return new ArrayList<>();
        }

        ArrayList<String> items = new ArrayList<>();
        for(Iterator i = paths.iterator(); i.hasNext(); ) {
            Object obj = i.next();
            if(!(obj instanceof SelectedSource)) {
                continue;
            }

            SelectedSource path = (SelectedSource) obj;
            items.add(path.getPath());
        }

        return items;
    }

    // Replaces all selected sources. Null leaves them unchanged, while an empty list clears them.
    // For example, passing [a, b] removes every existing entry and then adds two new
    // SelectedSource keys, one for a and one for b.
    public void setSelectedSourceList(ArrayList<String> selectedSourceList) {
        if(selectedSourceList == null) {
            return;
        }

        try {
            // The error raised when there is nothing to remove is ignored so that the adds below
            // still run, for instance on a new object.
            removeSubKeys("com.ixdaria.obx.cxp.cloud.SelectedSource");
        } catch(ElementNotFoundExpt t) {
            // ignore
        }

        for(String selectedSource : selectedSourceList) {
            addSubKey(new SelectedSource(selectedSource));
        }
    }

    // Adds one entry without removing existing ones. A null path is ignored.
    public void addSelectedSource(String selectedSource) {
        if(selectedSource == null) {
            return;
        }

        addSubKey(new SelectedSource(selectedSource));
    }

    public void removeSelectedSource(String selectedSource) {
        if(selectedSource == null) {
            return;
        }
        try {
            // Removal goes through a newly built SelectedSource for the path, so it relies on how
            // removeSubKey matches keys. A path that is not found is ignored.
            removeSubKey(new SelectedSource(selectedSource));
        } catch(ElementNotFoundExpt t) {
            // ignore
        }
    }

    public void removeSelectedSources() {
        // Clears every SelectedSource subkey. Having none is not treated as an error.
        try {
            removeSubKeys("com.ixdaria.obx.cxp.cloud.SelectedSource");
        } catch(ElementNotFoundExpt t) {
            // ignore
        }
    }

    // Same lookup and filtering as getSelectedSourceList, but it returns the SelectedSource
    // objects from the lookup rather than their paths.
    public ArrayList<SelectedSource> getSelectedSourceKeyList() {
        Collection selectedSourceList;
        try {
            selectedSourceList = getSubKeys("com.ixdaria.obx.cxp.cloud.SelectedSource");
        } catch(ElementNotFoundExpt t) {
            return new ArrayList<>();
        }

        if(selectedSourceList == null) {
            return new ArrayList<>();
        }

        ArrayList<SelectedSource> selectedSources = new ArrayList<>();
        for(Iterator i = selectedSourceList.iterator(); i.hasNext(); ) {
            Object obj = i.next();
            if(!(obj instanceof SelectedSource)) {
                continue;
            }

            SelectedSource selectedSource = (SelectedSource) obj;
            selectedSources.add(selectedSource);
        }

        return selectedSources;
    }

    // Counterpart of setSelectedSourceList for key objects: the given SelectedSource objects are
    // added directly instead of being built from strings.
    public void setSelectedSourceKeyList(ArrayList<SelectedSource> selectedSourceList) {
        if(selectedSourceList == null) {
            return;
        }

        try {
            removeSubKeys("com.ixdaria.obx.cxp.cloud.SelectedSource");
        } catch(ElementNotFoundExpt t) {
            // ignore
        }

        for(SelectedSource selectedSource : selectedSourceList) {
            addSubKey(selectedSource);
        }
    }

    // Mirror of getSelectedSourceList for DeselectedSource subkeys, with the same empty-list
    // results.
    public ArrayList<String> getDeselectedSourceList() {
        Collection paths;

        try {
            paths = getSubKeys("com.ixdaria.obx.cxp.cloud.DeselectedSource");
        } catch(ElementNotFoundExpt t) {
            return new ArrayList<>();
        }

        if(paths == null) {
            return new ArrayList<>();
        }

        ArrayList<String> items = new ArrayList<>();
        for(Iterator i = paths.iterator(); i.hasNext(); ) {
            Object obj = i.next();
            if(!(obj instanceof DeselectedSource)) {
                continue;
            }

            DeselectedSource path = (DeselectedSource) obj;
            items.add(path.getPath());
        }

        return items;
    }

    // Same replace rules as setSelectedSourceList, applied to DeselectedSource subkeys: null means
    // no change and an empty list clears them.
    public void setDeselectedSourceList(ArrayList<String> deselectedSourceList) {
        if(deselectedSourceList == null) {
            return;
        }

        try {
            removeSubKeys("com.ixdaria.obx.cxp.cloud.DeselectedSource");
        } catch(ElementNotFoundExpt t) {
            // ignore
        }

        for(String deselectedSource : deselectedSourceList) {
            addSubKey(new DeselectedSource(deselectedSource));
        }
    }

    // Adds one deselected path on top of the existing ones. Null is ignored.
    public void addDeselectedSource(String deselectedSource) {
        if(deselectedSource == null) {
            return;
        }

        addSubKey(new DeselectedSource(deselectedSource));
    }

    public void removeDeselectedSource(String deselectedSource) {
        // Null is ignored, and a path that is not present causes no error.
        if(deselectedSource == null) {
            return;
        }
        try {
            removeSubKey(new DeselectedSource(deselectedSource));
        } catch(ElementNotFoundExpt t) {
            // ignore
        }
    }

    public void removeDeselectedSources() {
        try {
            removeSubKeys("com.ixdaria.obx.cxp.cloud.DeselectedSource");
        } catch(ElementNotFoundExpt t) {
            // ignore
        }
    }

    // Returns the DeselectedSource objects themselves, skipping other types. A missing collection
    // gives an empty list.
    public ArrayList<DeselectedSource> getDeselectedSourceKeyList() {
        Collection deselectedSourceList;
        try {
            deselectedSourceList = getSubKeys("com.ixdaria.obx.cxp.cloud.DeselectedSource");
        } catch(ElementNotFoundExpt t) {
            return new ArrayList<>();
        }

        if(deselectedSourceList == null) {
            return new ArrayList<>();
        }

        ArrayList<DeselectedSource> deselectedSources = new ArrayList<>();
        for(Iterator i = deselectedSourceList.iterator(); i.hasNext(); ) {
            Object obj = i.next();
            if(!(obj instanceof DeselectedSource)) {
                continue;
            }

            DeselectedSource deselectedSource = (DeselectedSource) obj;
            deselectedSources.add(deselectedSource);
        }

        return deselectedSources;
    }

    // Clears the existing DeselectedSource subkeys and adds the given objects as they are. Null
    // leaves everything unchanged.
    public void setDeselectedSourceKeyList(ArrayList<DeselectedSource> deselectedSourceList) {
        if(deselectedSourceList == null) {
            return;
        }

        try {
            removeSubKeys("com.ixdaria.obx.cxp.cloud.DeselectedSource");
        } catch(ElementNotFoundExpt t) {
            // ignore
        }

        for(DeselectedSource deselectedSource : deselectedSourceList) {
            addSubKey(deselectedSource);
        }
    }

    @Override
    public void validate() throws SettingException {
        // Passes only when the key name equals KEY_NAME. The constructor uses the same literal, so
        // a newly constructed instance passes.
        if(!getKeyName().equals(KEY_NAME)) {
            throw new SettingException("Namespace must be " + KEY_NAME);
        }
    }

    @Override
    public String toString() {
        return "Advanced Settings: Applied Module = [" + getAppliedValueSettings() + "]"
               + ", Selected Source List = " + ListUtil.toDisplayString(getSelectedSourceList())
               + ", De-Selected Source List = " + ListUtil.toDisplayString(getDeselectedSourceList());
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof AdvancedSettings)) {
            return false;
        }

        AdvancedSettings anotherObj = (AdvancedSettings) obj;
        if(!isEqual(getAppliedValueSettings(), anotherObj.getAppliedValueSettings())) {
            return false;
        }

        if(!ListUtil.areEqual(getSelectedSourceList(), anotherObj.getSelectedSourceList())) {
            return false;
        }

        if(!ListUtil.areEqual(getDeselectedSourceList(), anotherObj.getDeselectedSourceList())) {
            return false;
        }
        return true;
    }

    @Override
    public AdvancedSettings clone() {
        return clone(new AdvancedSettings()) ;
    }

    public AdvancedSettings clone(AdvancedSettings obj) {
        // A null target falls back to clone(), which makes a new default instance. Otherwise the
        // target goes to the base clone and is returned.
        if (obj == null) {
            return clone();
        }

        super.clone(obj);
        return obj;
    }

    @Override
    public AdvancedSettings copy(AbstractSettings obj) {
        // A null argument falls back to clone(). Any type other than AdvancedSettings raises a
        // RuntimeException.
        if(obj == null) {
            return clone();
        }

        if (!(obj instanceof AdvancedSettings)) {
            throw new RuntimeException("Incompatible type for cloning, AdvancedSettings object is required.");
        }

        AdvancedSettings anotherObj = (AdvancedSettings) obj;
        // The argument serves as the target: it is handed to clone(AdvancedSettings), and that
        // same object is returned.
        clone(anotherObj);
        return anotherObj;
    }

    private static final String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings";
}

/*
 * Typed list of FileSettings entries with an enable flag, built on AbstractSettingsList. The
 * constructors hand this list's key name to the base class. getSubKeyName and isInstanceOf tell
 * the base class which element key name and which element type the list holds. Cloning goes
 * through the base clone into a new or caller-supplied target list.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class FileSettingsList extends AbstractSettingsList {

    /**
     * Starts disabled with an empty list.
     */
    public FileSettingsList() {
        this(false, new ArrayList<>());
    }

    public FileSettingsList(boolean enable, ArrayList<FileSettings> items) {
        super(KEY_NAME, enable, items);
    }

    @Override
    public String getSubKeyName() {
        // This value is the same literal FileSettings uses as its own KEY_NAME.
        return KEY_NAME_FILE_SETTINGS;
    }

    @Override
    public boolean isInstanceOf(AbstractSettings settings) {
        return settings instanceof FileSettings;
    }

    @Override
    public String toString() {
        return "File Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
    }

    @Override
    public FileSettingsList clone() {
        return clone(new FileSettingsList());
    }

    public FileSettingsList clone(FileSettingsList obj) {
        // A null target falls back to clone(). Otherwise the given list is passed to the base
        // clone, and that same object is returned.
        if(obj == null) {
            return clone();
        }

        super.clone(obj);
        return obj;
    }

    private static final String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList";
    private static final String KEY_NAME_FILE_SETTINGS = "com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings";
}

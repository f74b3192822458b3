/*
 * Contract for one node in a tree of setting keys: each key has a name, ordered sub-keys that can
 * be fetched or removed by class, and named values that can be added, looked up or replaced. Keys
 * can be cloned and matched against criteria. Setting stores its root keys as this type and writes
 * each one to a Writer at indent level 1.
 */
package com.ixdaria.afc.setting;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import org.jdom.Element;

/**
 * <br>
 * A sub-key of Setting
 */
public interface Key2 extends Comparable
{
    String getKeyName();
    boolean isAllowMultiple();
    void addSubKey(Key2 subKey);
    List<? extends Key2> getSubKeys();
    <T extends Key2> List<T> getSubKeys(Class<T> keyClass, boolean attachNode);
    <T extends Key2> List<T> removeSubKeys(Class<T> keyClass, boolean detachFromTree);
    void addValue(Value keyValue);
    Value getValue(String valueName);
    List<Value> getValues();
    void updateValue(String valueName, Value keyValue);

    Key2 clone();
    String getID();
    boolean isMatch(MatchCriteria... criteria);
    void write(Element setupEle);
    void write(Writer writer, int indent) throws IOException;
}

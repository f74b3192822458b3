/*
 * Holds one computer's backup schedule settings as a Key whose sub-keys are daily, weekly, monthly
 * and custom schedules. Each of the four groups has its own namespace string, which its list
 * getter uses to read sub-keys and its list setter uses to remove them before storing
 * replacements. getScheduleList gives one combined view in stored sub-key order. The protected
 * instanceof and namespace hooks are what the list getters, setters and combined view call, so a
 * subclass can change how the groups are recognized. Equality and the display string are built
 * only from the computer name and the four typed lists.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class is for defining the schedule settings
 * 
 * Sub keys:
 * <P>
 * -{@link DailySchedule}: multiple
 * <P>
 * -{@link WeeklySchedule}: multiple
 * <P>
 * -{@link MonthlySchedule}: multiple
 * <P>
 * -{@link CustomSchedule}: multiple
 * 
 * 
 */
public class ScheduleSettings extends Key {
    
    /**
     * Constructor of ScheduleSettings.
     * 
     */
    public ScheduleSettings() {
        // Chains to the five-argument public constructor: the computer name is an empty string and
        // each list is empty, so the namespace and duplicate-name flag come from that constructor.
        this("", new ArrayList<DailySchedule>(), new ArrayList<WeeklySchedule>(), new ArrayList<MonthlySchedule>(), new ArrayList<CustomSchedule>());
    }
    
    /**
     * Used by subclasses to choose another namespace and duplicate-name policy; the public
     * constructors always pass this class's namespace and false.
     */
    protected ScheduleSettings(String namespace, String computerName, ArrayList<? extends DailySchedule> dailyScheduleList, ArrayList<? extends WeeklySchedule> weeklyScheduleList, ArrayList<? extends MonthlySchedule> monthlyScheduleList, ArrayList<? extends CustomSchedule> customScheduleList, boolean allowDuplicateName) {
        super(namespace, false, allowDuplicateName);
        // The setters run only after super has set up the key, because they store values and
        // sub-keys on it.
        setComputerName(computerName);
        setDailyScheduleList(dailyScheduleList);
        setWeeklyScheduleList(weeklyScheduleList);
        setMonthlyScheduleList(monthlyScheduleList);
        setCustomScheduleList(customScheduleList);
    }
    
    /**
     * Constructor of ScheduleSettings specifying the schedule list.
     * 
     * @param computerName Computer name.
     * @param dailyScheduleList Daily schedule list.
     * @param weeklyScheduleList Weekly schedule list.
     * @param monthlyScheduleList Monthly schedule list.
     * @param customScheduleList Custom schedule list.
     */
    public ScheduleSettings(String computerName, ArrayList<DailySchedule> dailyScheduleList, ArrayList<WeeklySchedule> weeklyScheduleList, ArrayList<MonthlySchedule> monthlyScheduleList, ArrayList<CustomSchedule> customScheduleList) {
        // validate() accepts only this namespace, so the public constructors always produce
        // settings that pass it.
        this("com.ixdaria.obx.cxp.cloud.ScheduleSettings", computerName, dailyScheduleList, weeklyScheduleList, monthlyScheduleList, customScheduleList, false);
    }
    
    /**
     * A value of the wrong type is reported as an empty string instead of an exception.
     */
    public String getComputerName() {
        try {
            return getStringValue("computer-name");
        }
        catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }
    
    public void setComputerName(String computerName) {
        updateValue("computer-name", computerName);
    }
    
    /**
     * Hook that getDailyScheduleList and getScheduleList use to decide which sub-keys count as
     * daily schedules.
     */
    protected boolean instanceofDailySchedule(Key key) {
        return key instanceof DailySchedule;
    }
    
    /**
     * The returned list is new on every call, so adding or removing entries in it does not change
     * the stored sub-keys; call the setter or add/remove methods for that.
     */
    public ArrayList<? extends DailySchedule> getDailyScheduleList() {
        try {
            Collection<Key> k = getSubKeys(getDailyScheduleNamespace());
            // A missing namespace, reported either as null or as ElementNotFoundExpt, gives an
            // empty list, never null.
            if (k == null) {
                return new ArrayList<DailySchedule>();
            }
            
            ArrayList<DailySchedule> a = new ArrayList<DailySchedule>();
            for (Iterator<Key> iter = k.iterator(); iter.hasNext();) {
                Key key = (Key) iter.next();
                // Sub-keys filed under the namespace but failing the type hook are skipped instead
                // of causing a ClassCastException.
                if (!instanceofDailySchedule(key)) {
                    continue;
                }
                a.add((DailySchedule) key);
            }
            
            return a;
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e) {
            return new ArrayList<DailySchedule>();
        }
    }
    
    /**
     * Replaces the whole daily group: existing daily sub-keys are removed first, then the new ones
     * are stored. A null list leaves the group unchanged, while an empty list clears it.
     */
    public void setDailyScheduleList(ArrayList<? extends DailySchedule> dailyScheduleList) {
        if (dailyScheduleList == null) {
            return;
        }
        
        try {
            // When no daily sub-key exists yet, removeSubKeys throws ElementNotFoundExpt; it is
            // ignored so the new list is still stored.
            removeSubKeys(getDailyScheduleNamespace());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e) {
        }
        
        setSubKeys(dailyScheduleList);
    }
    
    /**
     * Looks the ID up among this key's sub-keys and casts the result, so the ID should name a
     * daily schedule.
     */
    public DailySchedule getDailySchedule(String key) {
        return (DailySchedule) getSubKeyByID(key);
    }
    
    /**
     * Null is ignored, so callers need not check before adding.
     */
    public void addDailySchedule(DailySchedule ds) {
        if (ds == null) {
            return;
        }
        addSubKey(ds);
    }
    
    public void removeDailySchedule(DailySchedule ds) {
        if (ds == null) {
            return;
        }
        removeSubKey(ds);
    }
    
    /**
     * Namespace used both to read and to remove the daily group; changing it in a subclass changes
     * both.
     */
    protected String getDailyScheduleNamespace() {
        return "com.ixdaria.obx.cxp.cloud.DailySchedule";
    }
    
    protected boolean instanceofWeeklySchedule(Key key) {
        return key instanceof WeeklySchedule;
    }
    
    /**
     * Same steps as getDailyScheduleList, using the weekly namespace and weekly type hook.
     */
    public ArrayList<? extends WeeklySchedule> getWeeklyScheduleList() {
        try {
            Collection<Key> k = getSubKeys(getWeeklyScheduleNamespace());
            if (k == null) {
                return new ArrayList<WeeklySchedule>();
            }
            
            ArrayList<WeeklySchedule> a = new ArrayList<WeeklySchedule>();
            for (Iterator<Key> iter = k.iterator(); iter.hasNext();) {
                Key key = (Key) iter.next();
                if (!instanceofWeeklySchedule(key)) {
                    continue;
                }
                a.add((WeeklySchedule) key);
            }
            
            return a;
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e) {
            return new ArrayList<WeeklySchedule>();
        }
    }
    
    /**
     * Same replace-all rule as setDailyScheduleList: null keeps the current weekly schedules, an
     * empty list removes them.
     */
    public void setWeeklyScheduleList(ArrayList<? extends WeeklySchedule> weeklyScheduleList) {
        if (weeklyScheduleList == null) {
            return;
        }
        
        try {
            removeSubKeys(getWeeklyScheduleNamespace());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e) {
        }
        
        setSubKeys(weeklyScheduleList);
    }
    
    public WeeklySchedule getWeeklySchedule(String key) {
        return (WeeklySchedule) getSubKeyByID(key);
    }
    
    public void addWeeklySchedule(WeeklySchedule ws) {
        if (ws == null) {
            return;
        }
        addSubKey(ws);
    }
    
    public void removeWeeklySchedule(WeeklySchedule ws) {
        if (ws == null) {
            return;
        }
        removeSubKey(ws);
    }
    
    protected String getWeeklyScheduleNamespace() {
        return "com.ixdaria.obx.cxp.cloud.WeeklySchedule";
    }
    
    protected boolean instanceofMonthlySchedule(Key key) {
        return key instanceof MonthlySchedule;
    }
    
    /**
     * Same steps as getDailyScheduleList, using the monthly namespace and monthly type hook.
     */
    public ArrayList<? extends MonthlySchedule> getMonthlyScheduleList() {
        try {
            Collection<Key> k = getSubKeys(getMonthlyScheduleNamespace());
            if (k == null) {
                return new ArrayList<MonthlySchedule>();
            }
            
            ArrayList<MonthlySchedule> a = new ArrayList<MonthlySchedule>();
            for (Iterator<Key> iter = k.iterator(); iter.hasNext();) {
                Key key = (Key) iter.next();
                if (!instanceofMonthlySchedule(key)) {
                    continue;
                }
                a.add((MonthlySchedule) key);
            }
            
            return a;
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e) {
            return new ArrayList<MonthlySchedule>();
        }
    }
    
    /**
     * Replaces only the monthly group; a null list leaves it unchanged.
     */
    public void setMonthlyScheduleList(ArrayList<? extends MonthlySchedule> monthlyScheduleList) {
        if (monthlyScheduleList == null) {
            return;
        }
        
        try {
            removeSubKeys(getMonthlyScheduleNamespace());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e) {
        }
        
        setSubKeys(monthlyScheduleList);
    }
    
    public MonthlySchedule getMonthlySchedule(String key) {
        return (MonthlySchedule) getSubKeyByID(key);
    }
    
    public void addMonthlySchedule(MonthlySchedule ms) {
        if (ms == null) {
            return;
        }
        addSubKey(ms);
    }
    
    public void removeMonthlySchedule(MonthlySchedule ms) {
        if (ms == null) {
            return;
        }
        removeSubKey(ms);
    }
    
    protected String getMonthlyScheduleNamespace() {
        return "com.ixdaria.obx.cxp.cloud.MonthlySchedule";
    }
    
    protected boolean instanceofCustomSchedule(Key key) {
        return key instanceof CustomSchedule;
    }
    
    /**
     * Same steps as getDailyScheduleList, using the custom namespace and custom type hook.
     */
    public ArrayList<? extends CustomSchedule> getCustomScheduleList() {
        try {
            Collection<Key> k = getSubKeys(getCustomScheduleNamespace());
            if (k == null) {
                return new ArrayList<CustomSchedule>();
            }
            
            ArrayList<CustomSchedule> a = new ArrayList<CustomSchedule>();
            for (Iterator<Key> iter = k.iterator(); iter.hasNext();) {
                Key key = (Key) iter.next();
                if (!instanceofCustomSchedule(key)) {
                    continue;
                }
                a.add((CustomSchedule) key);
            }
            
            return a;
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e) {
            return new ArrayList<CustomSchedule>();
        }
    }
    
    /**
     * Replaces only the custom group; a null list leaves it unchanged.
     */
    public void setCustomScheduleList(ArrayList<? extends CustomSchedule> customScheduleList) {
        if (customScheduleList == null) {
            return;
        }
        
        try {
            removeSubKeys(getCustomScheduleNamespace());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e) {
        }
        
        setSubKeys(customScheduleList);
    }
    
    public CustomSchedule getCustomSchedule(String key) {
        return (CustomSchedule) getSubKeyByID(key);
    }
    
    public void addCustomSchedule(CustomSchedule cs) {
        if (cs == null) {
            return;
        }
        addSubKey(cs);
    }
    
    public void removeCustomSchedule(CustomSchedule cs) {
        if (cs == null) {
            return;
        }
        removeSubKey(cs);
    }
    
    protected String getCustomScheduleNamespace() {
        return "com.ixdaria.obx.cxp.cloud.CustomSchedule";
    }
    
    /**
     * Jackson skips this property, so the combined view is not serialized next to the four typed
     * lists.
     */
    @JsonIgnore
    public ArrayList<? extends AbstractSchedule> getScheduleList() {
        // Reads all sub-keys, not one namespace, so the stored order is kept; for example daily
        // D1, weekly W1, daily D2 come back in that order.
        ArrayList<Key> k = getSubKeys();
        if (k == null || k.isEmpty()) {
            return new ArrayList<AbstractSchedule>();
        }
        
        ArrayList<AbstractSchedule> a = new ArrayList<AbstractSchedule>();
        for (Iterator<Key> iter = k.iterator(); iter.hasNext();) {
            Key key = (Key) iter.next();
            // A sub-key passing none of the four type hooks, such as one of another kind, is left
            // out.
            if (!instanceofDailySchedule(key) && !instanceofWeeklySchedule(key) && !instanceofMonthlySchedule(key) && !instanceofCustomSchedule(key)) {
                continue;
            }
            a.add((AbstractSchedule) key);
            
        }
        
        return a;
    }
    
    public void addSchedule(AbstractSchedule schedule) {
        if (schedule == null) {
            return;
        }
        
        // The null check is repeated here so a null schedule is ignored before the indexed
        // overload is reached.
        addSchedule(-1, schedule);
    }
    
    public void addSchedule(int index, AbstractSchedule schedule) {
        if (schedule == null) {
            return;
        }
        // The index is passed straight to addSubKey, which decides how it places the schedule.
        addSubKey(index, schedule);
    }
    
    public void removeSchedule(AbstractSchedule schedule) {
        if (schedule == null) {
            return;
        }
        removeSubKey(schedule);
        
    }
    
    public void validate() throws SettingException {
        // A subclass built through the protected constructor with another namespace fails this
        // check unless it overrides validate.
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.ScheduleSettings")) {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.ScheduleSettings");
        }
    }
    
    public boolean equals(Object o) {
        if (!(o instanceof ScheduleSettings)) {
            return false;
        }
        
        ScheduleSettings s = (ScheduleSettings) o;
        // Only the computer name and the four typed lists are compared; sub-keys of any other kind
        // do not affect equality.
        if (!StringUtil.isEqual(getComputerName(), s.getComputerName())) {
            return false;
        }
        // Each typed list is rebuilt on both sides from the sub-keys before ListUtil compares
        // them.
        if (!ListUtil.areEqual(getDailyScheduleList(), s.getDailyScheduleList())) {
            return false;
        }
        if (!ListUtil.areEqual(getWeeklyScheduleList(), s.getWeeklyScheduleList())) {
            return false;
        }
        if (!ListUtil.areEqual(getMonthlyScheduleList(), s.getMonthlyScheduleList())) {
            return false;
        }
        if (!ListUtil.areEqual(getCustomScheduleList(), s.getCustomScheduleList())) {
            return false;
        }
        
        return true;
    }
    
    public String toString() {
        // The four lists are rebuilt from the sub-keys each time, so the text reflects the current
        // contents.
        String s = "Schedule Settings: ";
        s += "Computer Name = " + getComputerName();
        s += ", Daily Schedule List = [" + ListUtil.toDisplayString(getDailyScheduleList()) + "]";
        s += ", Weekly Schedule List = [" + ListUtil.toDisplayString(getWeeklyScheduleList()) + "]";
        s += ", Monthly Schedule List = [" + ListUtil.toDisplayString(getMonthlyScheduleList()) + "]";
        s += ", Custom Schedule List = [" + ListUtil.toDisplayString(getCustomScheduleList()) + "]";
        
        return s;
    }
    
    public ScheduleSettings clone() {
        // The target starts as a default instance with an empty computer name and empty lists
        // before Key.clone fills it.
        return clone(new ScheduleSettings());
    }
    
    public ScheduleSettings clone(ScheduleSettings settings) {
        // A null target falls back to a fresh default instance instead of failing.
        if (settings == null) {
            return clone();
        }
        // Key.clone receives the caller's object, and that same object is returned, so the
        // caller's reference and the result are identical.
        super.clone(settings);
        return settings;
    }
    
}

/*
 * Represents a group whose members are other keys, identified by ID strings, plus nested groups
 * identified by group ID. The fields are the working state. preWrite flattens them into key
 * values, writing each member ID under a numbered name, and postRead rebuilds the fields from
 * those values. getMembers resolves the IDs against a collection of keys supplied by the caller.
 * It takes keys of the member class whose member-ID field matches, then recurses through nested
 * groups that share this group's key name. Equality, ordering and hashing use only the group ID.
 */
package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.LongValue;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class Group
  extends Key
  implements IGroup
{
  private String groupID;
  private String groupName;
  private String memberID;
  private String memberKey;
  /**
   * Name of the value read from each candidate key and compared with the member IDs.
   */
  private String memberIDField;
  /**
   * Written as "opt-max-entries" and read back as -1 when absent; getMembers does not consult it.
   */
  private long optMaxEntries;
  /**
   * Member IDs in insertion order; preWrite numbers them in this order.
   */
  private List optMemberIDs = new ArrayList(16);
  /**
   * Group IDs of nested groups, resolved against keys that have this group's key name.
   */
  private List optNestedMemberIDs = new ArrayList(16);
  
  public Group()
  {
    // The key name is "group." followed by the member class. This default uses this class's own
    // name, so getMemberClass returns "com.ixdaria.afc.cpf.Group".
    this("group." + Group.class.getName(), false);
  }
  
  public Group(String groupID, String groupName, String memberID, String memberIDField, String memberKey, long optMaxEntries, Collection memberIDs, Collection nestedMemberIDs, Collection subKeys)
  {
    // Chaining to the default constructor first gives the key the name "group." plus this class's
    // name before the fields are set.
    this();
    this.groupID = groupID;
    this.groupName = groupName;
    this.memberID = memberID;
    this.memberIDField = memberIDField;
    this.memberKey = memberKey;
    this.optMaxEntries = optMaxEntries;
    // All three collections must be non-null. Each member ID is cast to String and each sub-key to
    // Key.
    Iterator iterator = memberIDs.iterator();
    for (;;)
    {
      if (!iterator.hasNext()) {
        break;
      }
      String id = (String)iterator.next();
      // IDs are copied into this group's own lists, so later changes to the argument collections
      // are not seen here.
      optMemberIDs.add(id);
    }
    iterator = nestedMemberIDs.iterator();
    for (;;)
    {
      if (!iterator.hasNext()) {
        break;
      }
      String id = (String)iterator.next();
      optNestedMemberIDs.add(id);
    }
    iterator = subKeys.iterator();
    for (;;)
    {
      if (!iterator.hasNext()) {
        break;
      }
      Key key = (Key)iterator.next();
      addSubKey(key);
    }
  }
  
  protected Group(String keyName, boolean flag)
  {
    // getMemberClass strips the "group." prefix from keyName, so names passed here should start
    // with it.
    super(keyName, false, flag);
  }
  
  protected synchronized void preWrite()
  {
    ArrayList values = new ArrayList(32);
    values.add(new StringValue("rsv-id", groupID));
    values.add(new StringValue("rsv-group-name", groupName));
    values.add(new StringValue("rsv-member-id", memberID));
    values.add(new StringValue("rsv-member-id-field", memberIDField));
    values.add(new StringValue("rsv-member-key", memberKey));
    values.add(new LongValue("opt-max-entries", optMaxEntries));
    // Numbering starts at 1 with no gaps. For IDs ["a","b"] this writes opt-member-id-value-1="a"
    // and opt-member-id-value-2="b", which is the layout postRead's counting loop reads.
    int i = 1;
    for (Iterator iterator = optMemberIDs.iterator(); iterator.hasNext();)
    {
      String name = "opt-member-id-value-" + Integer.toString(i);
      String id = (String)iterator.next();
      values.add(new StringValue(name, id));
      i++;
    }
    i = 1;
    for (Iterator iterator = optNestedMemberIDs.iterator(); iterator.hasNext();)
    {
      String name = "opt-nested-member-id-value-" + Integer.toString(i);
      String id = (String)iterator.next();
      values.add(new StringValue(name, id));
      i++;
    }
    replaceAllValues(values);
  }
  
  protected void postRead()
    throws SettingException$InvalidValueTypeExpt
  {
    groupID = getStringValue("rsv-id");
    groupName = getStringValue("rsv-group-name");
    memberID = getStringValue("rsv-member-id");
    memberIDField = getStringValue("rsv-member-id-field");
    memberKey = getStringValue("rsv-member-key");
    // A missing max-entries value reads as -1.
    optMaxEntries = getLongValue("opt-max-entries", -1L);
    // numbered values are read until the first missing or invalid one
    optMemberIDs.clear();
    // With values 1 and 2 present and 3 absent, the loop stops at i=3 and keeps two IDs; a value
    // numbered 4 is never reached.
    int i = 1;
    for (;;)
    {
      String name = "opt-member-id-value-" + Integer.toString(i);
      try
      {
        String value = getStringValue(name);
        if (value == null) {
          break;
        }
        optMemberIDs.add(value);
        i++;
      }
      catch (SettingException$InvalidValueTypeExpt expt)
      {
        break;
      }
    }
    optNestedMemberIDs.clear();
    i = 1;
    for (;;)
    {
      String name = "opt-nested-member-id-value-" + Integer.toString(i);
      try
      {
        String value = getStringValue(name);
        if (value == null) {
          // Returning here ends the method, which has the same effect as break because this loop
          // comes last.
          return;
        }
        optNestedMemberIDs.add(value);
        i++;
      }
      catch (SettingException$InvalidValueTypeExpt expt)
      {
        return;
      }
    }
  }
  
  public boolean equals(Object obj)
  {
    // Two groups are equal exactly when compareTo returns 0, that is, when their IDs match or both
    // IDs are null.
    return compareTo(obj) == 0;
  }
  
  public int hashCode()
  {
    // Uses -1 for a null ID, which fits equals treating all null-ID groups as equal.
    return groupID == null ? -1 : groupID.hashCode();
  }
  
  public int compareTo(Object obj)
  {
    Group group = (Group)obj;
    // Null IDs sort before any non-null ID, and two nulls compare equal.
    if (groupID == null) {
      return group.groupID == null ? 0 : -1;
    }
    if (group.groupID == null) {
      return 1;
    }
    return groupID.compareTo(group.groupID);
  }
  
  public void validate()
    throws SettingException
  {
    // The checks run in field order and stop at the first null; max entries and the ID lists are
    // not checked.
    if (groupID == null) {
      throw new SettingException("sGroupID cannot be null");
    }
    if (groupName == null) {
      throw new SettingException("sGroupName cannot be null");
    }
    if (memberID == null) {
      throw new SettingException("sMemberID cannot be null");
    }
    if (memberIDField == null) {
      throw new SettingException("sMemberIDField cannot be null");
    }
    if (memberKey == null) {
      throw new SettingException("sMemberKey cannot be null");
    }
  }
  
  public Group clone()
  {
    return (Group)clone(new Group());
  }
  
  public Group copy(IKey key)
  {
    if (key == null) {
      return clone();
    }
    if (!(key instanceof Group)) {
      throw new IllegalArgumentException("[Group.copy] Incompatible type, Group object is required.");
    }
    return (Group)super.copy(key);
  }
  
  public String getGroupID()
  {
    return groupID;
  }
  
  public void setGroupID(String groupID)
  {
    this.groupID = groupID;
  }
  
  public String getGroupName()
  {
    return groupName;
  }
  
  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }
  
  public String getMemberID()
  {
    return memberID;
  }
  
  public void setMemberID(String memberID)
  {
    this.memberID = memberID;
  }
  
  public String getMemberKey()
  {
    return memberKey;
  }
  
  public void setMemberKey(String memberKey)
  {
    this.memberKey = memberKey;
  }
  
  public String getMemberIDField()
  {
    return memberIDField;
  }
  
  public void setMemberIDField(String memberIDField)
  {
    this.memberIDField = memberIDField;
  }
  
  public long getOptMaxEntries()
  {
    return optMaxEntries;
  }
  
  public void setOptMaxEntries(long optMaxEntries)
  {
    this.optMaxEntries = optMaxEntries;
  }
  
  public Collection getOptMemberIDs()
  {
    return optMemberIDs;
  }
  
  public void setOptMemberIDs(List optMemberIDs)
  {
    this.optMemberIDs = optMemberIDs;
  }
  
  public Collection getOptNestedMemberIDs()
  {
    return optNestedMemberIDs;
  }
  
  public void setOptNestedMemberIDs(List optNestedMemberIDs)
  {
    this.optNestedMemberIDs = optNestedMemberIDs;
  }
  
  public String getMemberClass()
  {
    // For the key name "group.com.ixdaria.afc.cpf.Group" this returns "com.ixdaria.afc.cpf.Group".
    return getKeyName().substring("group.".length());
  }
  
  public Collection getMembers(Collection keys)
  {
    // Each call uses a fresh visited set, so repeated calls don't affect one another.
    Vector members = new Vector(16);
    getMembers(members, new HashSet(16), keys);
    return members;
  }
  
  private void getMembers(List members, Set visited, Collection keys)
  {
    // Direct members are collected before nested ones, so they come first in the result.
    getDirectMemberKeys(members, keys);
    getNestedMemberKeys(members, visited, keys);
  }
  
  private void getNestedMemberKeys(List members, Set visited, Collection keys)
  {
    Iterator idIterator = optNestedMemberIDs.iterator();
    for (;;)
    {
      if (!idIterator.hasNext()) {
        break;
      }
      String id = (String)idIterator.next();
      Iterator keyIterator = keys.iterator();
      for (;;)
      {
        if (!keyIterator.hasNext()) {
          break;
        }
        Key key = (Key)keyIterator.next();
        // Only keys with this group's key name count as nested groups, and those are cast to
        // Group. The visited check expands each group reached through nesting at most once, so a
        // cycle such as A nests B and B nests A still terminates.
        if ((getKeyName().equals(key.getKeyName())) && 
          (!visited.contains(key)))
        {
          Group group = (Group)key;
          if (group.groupID.equals(id))
          {
            // The group is marked before recursing so that the recursion cannot reach it again.
            visited.add(key);
            group.getMembers(members, visited, keys);
          }
        }
      }
    }
  }
  
  private void getDirectMemberKeys(List members, Collection keys)
  {
    String memberClass = getMemberClass();
    Iterator idIterator = optMemberIDs.iterator();
    for (;;)
    {
      if (!idIterator.hasNext()) {
        break;
      }
      String id = (String)idIterator.next();
      Iterator keyIterator = keys.iterator();
      for (;;)
      {
        if (!keyIterator.hasNext()) {
          break;
        }
        Key key = (Key)keyIterator.next();
        // A candidate key's name must equal the member class exactly.
        if (memberClass.equals(key.getKeyName()))
        {
          Value value = key.getValue(memberIDField);
          // Keys that lack the field or hold a non-string value are skipped. The contains check
          // keeps a key matched by two IDs, or through two nested groups, from being listed twice.
          if ((value != null) && ((value instanceof StringValue)) && (((StringValue)value).getString().equals(id)) && (!members.contains(key))) {
            members.add(key);
          }
        }
      }
    }
  }
}

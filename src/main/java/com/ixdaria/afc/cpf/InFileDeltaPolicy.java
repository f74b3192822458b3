/*
 * Holds in-file delta settings as named key values, each read by a typed getter that falls back to
 * a fixed default when the stored value has the wrong type. The no-argument constructor passes the
 * same values as those fallbacks. So a fresh policy and one with unreadable values report
 * identical settings, apart from the type. The delta type is stored as its short name string and
 * mapped back to a Type constant on read.
 */
package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class InFileDeltaPolicy
  extends Policy
{
  public static final Type defaultType = Type.INCREMENTAL;
  
  public InFileDeltaPolicy()
  {
    // These are the same values the getters return on a type mismatch: enabled, block size -1,
    // minimum size 26214400, merge off, INCREMENTAL, 100 and 50.
    this(true, -1, 26214400L, false, defaultType, 100, 50);
  }
  
  public InFileDeltaPolicy(boolean enable, int blockSize, long minimumSize, boolean deltaMergeEnabled, Type type, int maxDeltaNo, int maxDeltaRatio)
  {
    super("com.ixdaria.afc.cpf.InFileDeltaPolicy");
    setEnable(enable);
    setBlockSize(blockSize);
    setMinimumSize(minimumSize);
    setDeltaMergeEnabled(deltaMergeEnabled);
    setType(type);
    setMaxDeltaNo(maxDeltaNo);
    setMaxDeltaRatio(maxDeltaRatio);
  }
  
  public boolean isEnable()
  {
    try
    {
      return getBooleanValue("enable");
    }
    catch (SettingException$InvalidValueTypeExpt expt) {}
    // The fallback true matches the constructor's default.
    return true;
  }
  
  public void setEnable(boolean enable)
  {
    updateValue("enable", enable);
  }
  
  public int getBlockSize()
  {
    try
    {
      return getIntegerValue("block-size");
    }
    catch (SettingException$InvalidValueTypeExpt expt) {}
    return -1;
  }
  
  public void setBlockSize(int blockSize)
  {
    updateValue("block-size", blockSize);
  }
  
  public long getMinimumSize()
  {
    try
    {
      return getLongValue("minimum-size");
    }
    catch (SettingException$InvalidValueTypeExpt expt) {}
    return 26214400L;
  }
  
  public void setMinimumSize(long minimumSize)
  {
    updateValue("minimum-size", minimumSize);
  }
  
  public boolean isDeltaMergeEnabled()
  {
    try
    {
      return getBooleanValue("delta-merge-enabled");
    }
    catch (SettingException$InvalidValueTypeExpt expt) {}
    return false;
  }
  
  public void setDeltaMergeEnabled(boolean deltaMergeEnabled)
  {
    updateValue("delta-merge-enabled", deltaMergeEnabled);
  }
  
  public Type getType()
  {
    // If the stored value has the wrong type, value stays null, nothing matches and null is
    // returned; a name that no constant carries also gives null.
    String value = null;
    try
    {
      value = getStringValue("type");
    }
    catch (SettingException$InvalidValueTypeExpt expt) {}
    for (Type type : Type.values()) {
      if (type.getName().equals(value)) {
        return type;
      }
    }
    return null;
  }
  
  public void setType(Type type)
  {
    // A null type leaves the stored type unchanged and does not clear it.
    if (type == null) {
      return;
    }
    for (Type knownType : Type.values()) {
      if (type.getName().equals(knownType.getName()))
      {
        // Stores the short name, so INCREMENTAL is written as "I", which getType maps back.
        updateValue("type", type.getName());
        break;
      }
    }
  }
  
  public int getMaxDeltaNo()
  {
    try
    {
      return getIntegerValue("max-delta-no");
    }
    catch (SettingException$InvalidValueTypeExpt expt) {}
    return 100;
  }
  
  public void setMaxDeltaNo(int maxDeltaNo)
  {
    updateValue("max-delta-no", maxDeltaNo);
  }
  
  public int getMaxDeltaRatio()
  {
    try
    {
      return getIntegerValue("max-delta-ratio");
    }
    catch (SettingException$InvalidValueTypeExpt expt) {}
    return 50;
  }
  
  public void setMaxDeltaRatio(int maxDeltaRatio)
  {
    updateValue("max-delta-ratio", maxDeltaRatio);
  }
  
  public boolean equals(Object obj)
  {
    // Compares through the getters, so unreadable values compare as their defaults; no other
    // values are compared.
    if ((obj == null) || (!(obj instanceof InFileDeltaPolicy))) {
      return false;
    }
    InFileDeltaPolicy policy = (InFileDeltaPolicy)obj;
    if (isEnable() != policy.isEnable()) {
      return false;
    }
    if (getBlockSize() != policy.getBlockSize()) {
      return false;
    }
    if (getMinimumSize() != policy.getMinimumSize()) {
      return false;
    }
    if (isDeltaMergeEnabled() != policy.isDeltaMergeEnabled()) {
      return false;
    }
    // Identity comparison is enough for enum constants; two null types count as equal.
    if (getType() != policy.getType()) {
      return false;
    }
    if (getMaxDeltaNo() != policy.getMaxDeltaNo()) {
      return false;
    }
    if (getMaxDeltaRatio() != policy.getMaxDeltaRatio()) {
      return false;
    }
    return true;
  }
  
  public String toString()
  {
    return "In-File Delta Policy : Enable = " + isEnable() + ", Block Size = " + getBlockSize() + ", Minimum Size = " + getMinimumSize() + ", Delta Merge Enabled = " + isDeltaMergeEnabled() + ", Type = " + getType().getName() + ", Max Delta No = " + getMaxDeltaNo() + ", Max Delta Ratio = " + getMaxDeltaRatio();
  }
  
  public InFileDeltaPolicy clone()
  {
    return (InFileDeltaPolicy)clone(new InFileDeltaPolicy());
  }
  
  public InFileDeltaPolicy copy(IKey key)
  {
    if (key == null) {
      return clone();
    }
    if (!(key instanceof InFileDeltaPolicy)) {
      throw new IllegalArgumentException("[InFileDeltaPolicy.copy] Incompatible type, InFileDeltaPolicy object is required.");
    }
    return (InFileDeltaPolicy)super.copy(key);
  }
  
  public Policy merge(Policy policy)
  {
    // Ignores the argument and returns this unchanged, so the other policy's settings are never
    // combined in.
    return this;
  }
  
  public static Type getType(String name)
  {
    // Null or empty gives null, "I" gives INCREMENTAL, and any other name gives null.
    if ((name == null) || ("".equals(name))) {
      return null;
    }
    Type[] types = Type.values();
    for (int i = 0; i < types.length; i++)
    {
      Type type = types[i];
      if (name.equals(type.getName())) {
        return type;
      }
    }
    return null;
  }

  /**
   * The in-file delta type of the policy, stored under "type" by getName. Written from its callers
   * because no file in the tree holds it: the class names only INCREMENTAL (its default) and
   * getName; the name is the default-delta-type code the backup sets take ("I" incremental, as in
   * JBSetInFileDeltaPanel's D/I list).
   */
  public static enum Type
  {
    INCREMENTAL("I");

    private final String name;

    private Type(String name)
    {
      this.name = name;
    }

    public String getName()
    {
      return name;
    }
  }
}

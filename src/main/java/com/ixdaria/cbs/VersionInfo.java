/*
 * Holds a major, minor and patch number, all 0 until set, and compares two versions field by
 * field.
 */
package com.ixdaria.cbs;

public class VersionInfo
{
    private int major;
    private int minor;
    private int patch;

    public VersionInfo()
    {
    }

    public void setMajor(int i)
    {
        this.major = i;
    }
    public int getMajor()
    {
        return this.major;
    }

    public void setMinor(int i)
    {
        this.minor = i;
    }
    public int getMinor()
    {
        return this.minor;
    }

    public void setPatch(int i)
    {
        this.patch = i;
    }
    public int getPatch()
    {
        return this.patch;
    }

    /**
     * True only when all three numbers match; a null argument throws NullPointerException.
     */
    public boolean matches(VersionInfo info)
    {
        return major == info.getMajor() &&
               minor == info.getMinor() &&
               patch == info.getPatch();
    }
}

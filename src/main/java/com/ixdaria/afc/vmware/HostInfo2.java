/*
 * Holds a host's product name, version, full name, license edition and CPU socket count, and sorts
 * the host into free, evaluation, paid or unknown. Hosts below version 4 are judged from product
 * name and version through HostProductUtil, newer ones from the edition key, compared without
 * regard to case.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.ani.util.VersionUtil;

public class HostInfo2
{
    protected String name;
    protected String version;
    protected String fullName;
    protected String edition;
    protected int cpuSockets;

    public HostInfo2(String name, String version, String fullName, String edition, int cpuSockets)
    {
        this.name = name;
        this.version = version;
        this.fullName = fullName;
        this.edition = edition;
        // Zero or a negative count becomes 1, e.g. the 0 left by a failed socket lookup.
        this.cpuSockets = (cpuSockets > 0 ? cpuSockets : 1);
    }

    public String getName()
    {
        return name;
    }

    public String getVersion()
    {
        return version;
    }

    public String getFullName()
    {
        return fullName;
    }

    public String getEdition()
    {
        return edition;
    }

    public int getCpuSockets()
    {
        return cpuSockets;
    }

    @Override
    public String toString()
    {
        // Labels are tried in the order free, eval, paid, and the first match wins.
        String info = fullName + " (" + edition + ") - CPU Socket:" + cpuSockets;

        if (isFree())
        {
            return "[Free] " + info;
        }
        else if (isEval())
        {
            return "[Eval] " + info;
        }
        else if (isPaid())
        {
            return "[Paid] " + info;
        }
        else
        {
            return "[Unknown] " + info;
        }
    }

    public boolean isEval()
    {
        // no evaluation license before version 4:
        if (!VersionUtil.isAtLeast(version, "4")) return false;

        return isEvalEdition(edition);
    }

    public boolean isFree()
    {
        // Below 4 the name and version are joined with a space for HostProductUtil; from 4 on, a
        // free edition is one that isEsxEdition accepts.
        return !VersionUtil.isAtLeast(version, "4") ? HostProductUtil.isEsxiHost(name + " " + version) : isEsxEdition(edition);
    }

    public boolean isPaid()
    {
        // From 4 on, paid means a non-empty edition that is neither "eval" nor a free edition, so
        // "eval" and "esxBasic" are not paid.
        return !VersionUtil.isAtLeast(version, "4") ? HostProductUtil.isEsxHost(name + " " + version) : (edition == null || "".equals(edition) || isEvalEdition(edition) || isEsxEdition(edition)) == false;
    }

    public boolean isCoreLimited()
    {
        // Every non-free host counts as core-limited; a free one only when its edition is the
        // core-limited key, ignoring case.
        if (!isFree())    // limited if not free edition
        {
            return true;
        }

        return(!edition.toLowerCase().equals("esx.hypervisor.cpuPackageCoreLimited".toLowerCase()) ? false : true);
    }

    private static boolean isEvalEdition(String edition)
    {
        return edition != null && edition.toLowerCase().equals("eval".toLowerCase());
    }

    private static boolean isEsxEdition(String edition)
    {
        if (edition == null || "".equals(edition))
        {
            return false;
        }

        String s = edition.toLowerCase();

        // Checked first because it starts with the esxBasic prefix yet must not count as free.
        if (s.equals("esxBasic2.vram".toLowerCase()))
        {
            return false;
        }

        return
            s.startsWith("esxBasic".toLowerCase()) ||
            s.equals("esx.hypervisor.cpuPackage".toLowerCase()) ||
            s.equals("esx.hypervisor.cpuPackageCoreLimited".toLowerCase());
    }
}

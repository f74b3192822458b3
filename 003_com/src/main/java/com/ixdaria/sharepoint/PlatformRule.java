/*
 * Holds one platform rule that load fills from an XML element: target OS and architecture,
 * download URLs and sizes, compatible OS names and version patterns, and the users the rule
 * covers. isUserEligible combines isIncludedUser and isExcludedUser. Each of those checks its
 * all-users flag first, then an exact name match, then a wildcard match through matchesPattern.
 * isCompatible checks a reported OS and version against the compatible sets. copy and clone build
 * a new rule whose lists, sets and arrays are fresh copies, so changing the copy's collections
 * leaves the source rule alone.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Element;

import com.ixdaria.ani.util.StringUtil;

public class PlatformRule {

    /**
     * Null until load sees a compatible-os attribute, and while null isCompatible returns false
     * for every OS.
     */
    protected HashSet compatibleOs;
    /**
     * Null or empty means any non-empty version passes once the OS itself matches.
     */
    protected HashSet compatibleOsVer;
    /**
     * Holds exact names or wildcard patterns; a "*" token is not stored here but sets allUsers
     * instead.
     */
    protected ArrayList includedUsers;
    protected ArrayList excludedUsers;
    /**
     * False here, so a rule made by the public constructor and never loaded includes nobody; load
     * sets it true when include-users is missing or contains "*".
     */
    protected boolean allUsers = false;
    protected boolean excludeAll = false;
    protected String os = "";
    /**
     * Marks an OS value of empty or "*" (and, in load, an absent attribute) as meaning any OS.
     */
    protected boolean osAny = false;
    protected String arch = "";

    /**
     * Null after the public constructor until load reads a url or size attribute; the copying
     * constructor turns null into an empty array instead.
     */
    protected String[] urls;
    protected String[] sizes;

    public PlatformRule() {
        includedUsers = new ArrayList();
        excludedUsers = new ArrayList();
    }

    /**
     * Backs copy(): lists become new lists, null sets stay null, and null arrays become empty
     * ones, so a copy's getUrls is never null even when the source's is.
     */
    private PlatformRule(String os, boolean osAny, String arch, ArrayList includedUsers, boolean allUsers, ArrayList excludedUsers, boolean excludeAll, HashSet compatibleOs, HashSet compatibleOsVer, String[] urls, String[] sizes) {
        this.os = os;
        this.osAny = osAny;
        this.arch = arch;
        if (includedUsers != null) {
            this.includedUsers = new ArrayList(includedUsers);
        } else {
            this.includedUsers = new ArrayList();
        }
        this.allUsers = allUsers;
        if (excludedUsers != null) {
            this.excludedUsers = new ArrayList(excludedUsers);
        } else {
            this.excludedUsers = new ArrayList();
        }
        this.excludeAll = excludeAll;
        if (compatibleOs != null) {
            this.compatibleOs = new HashSet(compatibleOs);
        } else {
            this.compatibleOs = null;
        }
        if (compatibleOsVer != null) {
            this.compatibleOsVer = new HashSet(compatibleOsVer);
        } else {
            this.compatibleOsVer = null;
        }
        if (urls != null) {
            this.urls = Arrays.copyOf(urls, urls.length);
        } else {
            allocateUrls(0);
        }
        if (sizes != null) {
            this.sizes = Arrays.copyOf(sizes, sizes.length);
        } else {
            this.sizes = new String[0];
        }
    }

    private void allocateUrls(int size) {
        this.urls = new String[size];
    }

    public String[] getUrls() {
        return urls;
    }

    public HashSet getCompatibleOs() {
        return compatibleOs;
    }

    public HashSet getCompatibleOsVer() {
        return compatibleOsVer;
    }

    public boolean isIncludedUser(String name) {
        // if all users are included, any user is included.
        if (allUsers) {
            return true;
        }
        // without a user name, nothing can match.
        if (name == null) {
            return false;
        }
        // check for exact-match
        if (includedUsers.contains(name)) {
            return true;
        }
        // check for pattern matching
        Iterator itr = includedUsers.iterator();
        while (itr.hasNext()) {
            String rule = (String) itr.next();
            // The name is trimmed for the pattern test but not for the exact test above, so " bob"
            // fails contains("bob") yet matches the rule "bob" here.
            if (matchesPattern(name.trim(), rule)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors isIncludedUser on the exclude list, but a null name counts as not excluded rather
     * than not included.
     */
    public boolean isExcludedUser(String name) {
        // if all users are excluded, then it is excluded.
        if (excludeAll) {
            return true;
        }
        // if username is not specified, then minimum it is non-excluded.
        if (name == null) {
            return false;
        }
        // check for exact-match
        if (excludedUsers.contains(name)) {
            return true;
        }
        // check for pattern matching
        Iterator itr = excludedUsers.iterator();
        while (itr.hasNext()) {
            String rule = (String) itr.next();
            if (matchesPattern(name.trim(), rule)) {
                return true;
            }
        }
        return false;
    }

    public boolean isCompatible(String os, String osver) {
        boolean status = false;

        HashSet oSes = getCompatibleOs();
        HashSet oSesVer = getCompatibleOsVer();

        // A null osver passes the empty-string test and goes on to StringUtil.matches or, with no
        // version patterns, returns true; an empty osver always fails.
        if (oSes != null && oSes.contains(os) && !"".equals(osver)) {
            if (oSesVer != null && !oSesVer.isEmpty()) {
                Iterator itr = oSesVer.iterator();
                while (itr.hasNext()) {
                    String os_ver = (String) itr.next();
                    if (StringUtil.matches(osver, os_ver)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        return status;
    }

    /**
     * Exclusion wins over inclusion: with include-users="*" and exclude-users="guest", the name
     * "guest" is ineligible. A null name is eligible only when allUsers is set and excludeAll is
     * not.
     */
    public boolean isUserEligible(String name) {
        if (isIncludedUser(name) && !isExcludedUser(name)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * StringTokenizer skips empty tokens and the set drops duplicates, so "a,,b,a" yields {a, b}.
     */
    private HashSet splitCsv(String input) {
        HashSet result = new HashSet();
        StringTokenizer st = new StringTokenizer(input, ",");
        while (st.hasMoreTokens()) {
            result.add(st.nextToken().trim());
        }
        return result;
    }

    /**
     * Unlike load, a null os here leaves osAny false and stores null, and the value is not
     * trimmed; setOsArch turns null into "" before calling this.
     */
    public void setOs(String os) {
        osAny = false;

        this.os = os;
        if ("".equals(os)) {
            osAny = true;
        }
        if ("*".equals(os)) {
            osAny = true;
        }
    }

    /**
     * os and arch are always replaced, and arch becomes null when the attribute is missing. urls,
     * sizes and the compatible sets change only when their attribute is present. User names are
     * appended to the existing lists, so loading twice accumulates entries.
     */
    public void load(Element in) {

        os = in.getAttributeValue("os");
        if (os == null) {
            osAny = true;
        } else {
            os = os.trim();
            if ("".equals(os)) {
                osAny = true;
            }
            if ("*".equals(os)) {
                osAny = true;
            }
        }
        arch = in.getAttributeValue("arch");

        String value = in.getAttributeValue("url");
        if (value != null) {
            // String.split keeps inner empty tokens but drops trailing ones: "a,,b" gives three
            // entries with an empty middle one, "a,b," gives two, unlike splitCsv.
            String[] tokens = value.split(",");
            allocateUrls(tokens.length);
            for (int i = 0; i < tokens.length; i++) {
                urls[i] = tokens[i].trim();
            }
        }

        value = in.getAttributeValue("size");
        if (value != null) {
            String[] tokens = value.split(",");
            sizes = new String[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                sizes[i] = tokens[i].trim();
            }
        }

        value = in.getAttributeValue("compatible-os");
        if (value != null) {
            this.compatibleOs = splitCsv(value.trim());
        }

        value = in.getAttributeValue("compatible-os-ver");
        if (value != null) {
            this.compatibleOsVer = splitCsv(value.trim());
        }

        value = in.getAttributeValue("include-users");
        String exclUsers = in.getAttributeValue("exclude-users");

        // if no explicit include attribute is set, all users are included
        if (value == null) {
            allUsers = true;
        } else if ("".equals(value)) {
            allUsers = false;
        } else if ("*".equals(value)) {
            allUsers = true;
        } else {
            StringTokenizer st = new StringTokenizer(value, ",");
            while (st.hasMoreTokens()) {
                String include = st.nextToken().trim();
                // Turns "**" into "*" so it still counts as the all-users token, and "a**b" into
                // "a*b" before it is stored.
                include = collapseRepeats(include, "*");
                // check for special case, that is the "*"
                if ("*".equals(include)) {
                    allUsers = true;
                } else {
                    includedUsers.add(include);
                }
            }
        }

        /*
         * Three flavours about the excluded user 1) if no exclude-users is set, then no user will be excluded. 2) if
         * exclude-users="" is set, then no user will be excluded. 3) if exclude-users="*" is set, then all user will be
         * excluded.
         */
        if (exclUsers == null) {
            excludeAll = false;
        } else if ("".equals(exclUsers)) {
            excludeAll = false;
        } else if ("*".equals(exclUsers)) {
            excludeAll = true;
        } else {
            // Same token handling as include-users; a list such as "bob,*" both stores bob and
            // sets excludeAll.
            StringTokenizer st = new StringTokenizer(exclUsers, ",");
            while (st.hasMoreTokens()) {
                String exclude = st.nextToken().trim();
                exclude = collapseRepeats(exclude, "*");
                // check for special case, that is the "*"
                if ("*".equals(exclude)) {
                    excludeAll = true;
                } else {
                    excludedUsers.add(exclude);
                }
            }
        }
    }

    // collapses runs of the first character of pattern into a single occurrence
    private String collapseRepeats(String input, String pattern) {
        // Only the first character of pattern is used, and an empty pattern makes the target the
        // NUL char. With "*", the input "a***b*" keeps the first star of each run and gives
        // "a*b*", which is then trimmed.
        StringBuffer out = new StringBuffer(input.length());
        char[] p = pattern.toCharArray();
        char s = 0; // default to null char.
        if (p.length >= 1) {
            s = p[0];
        }
        int repeat = 0;
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == s) {
                repeat = repeat + 1;
            } else {
                repeat = 0;
            }
            if (repeat <= 1) {
                out.append(chars[i]);
            }
        }
        return out.toString().trim();
    }

    /**
     * Turns a user rule into a regex that the whole trimmed name must match. Dots in both strings
     * become commas so they compare literally, "*" becomes ".*", and other metacharacters are
     * escaped. Example: the rule "admin.*" becomes "admin,.*" and the name "admin.x" becomes
     * "admin,x", which matches, while "adminx" does not; since dots and commas are treated alike,
     * the rule "a.b" also matches the name "a,b".
     */
    private boolean matchesPattern(String input, String pattern) {
        // replace dot by comma, to avoid regex conflicts
        input = input.replaceAll("\\.", ",");
        pattern = pattern.replaceAll("\\.", ",");
        // replace * by .*, likewise for others, so that these commands can be
        // presented as it is
        pattern = pattern.replaceAll("\\\\", "\\\\\\\\");
        pattern = pattern.replaceAll("\\*", "\\.\\*");
        pattern = pattern.replaceAll("\\[", "\\\\[");
        pattern = pattern.replaceAll("\\]", "\\\\]");
        pattern = pattern.replaceAll("\\^", "\\\\^");
        pattern = pattern.replaceAll("\\&", "\\\\\\&");
        pattern = pattern.replaceAll("\\$", "\\\\\\$");
        pattern = pattern.replaceAll("\\+", "\\\\+");
        pattern = pattern.replaceAll("\\{", "\\\\{");
        pattern = pattern.replaceAll("\\}", "\\\\}");
        pattern = pattern.replaceAll("\\(", "\\\\(");
        pattern = pattern.replaceAll("\\)", "\\\\)");
        pattern = pattern.replaceAll("=", "\\\\=");
        pattern = pattern.replaceAll("!", "\\\\!");

        if (input.matches(pattern)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: joinKey("Windows", "64") gives "Windows-64", and a null arch gives "Windows-null".
     */
    public static String joinKey(String os, String arch) {
        return os + "-" + arch;
    }

    public String getKey() {
        return joinKey(os, arch);
    }

    /**
     * A null os becomes "", which setOs treats as any OS; arch is stored as given, including null.
     */
    public void setOsArch(String os, String arch) {
        if (os == null) {
            os = "";
        }
        setOs(os);
        this.arch = arch;
    }

    /**
     * An unset, empty or "*" OS expands to three fixed names in a fixed-size list whose add and
     * remove throw; a set OS gives a one-element mutable list.
     */
    public List getOsNames() {
        if (os == null || "".equals(os) || "*".equals(os)) {
            return Arrays.asList(new String[] {"Windows", "Mac", "NIX"});
        } else {
            ArrayList list = new ArrayList();
            list.add(os);
            return list;
        }
    }

    /**
     * Same expansion for the architecture, with three fixed names when arch is unset, empty or
     * "*".
     */
    public List getArchNames() {
        if (arch == null || "".equals(arch) || "*".equals(arch)) {
            return Arrays.asList(new String[] {"32", "64", "other"});
        } else {
            ArrayList list = new ArrayList();
            list.add(arch);
            return list;
        }
    }

    public PlatformRule copy() {
        return new PlatformRule(os, osAny, arch, includedUsers, allUsers, excludedUsers, excludeAll, compatibleOs, compatibleOsVer, urls, sizes);
    }

    /**
     * Delegates to copy instead of Object.clone, so the class needs no Cloneable and every
     * collection comes back as a new copy.
     */
    @Override
    public Object clone() {
        return copy();
    }
}

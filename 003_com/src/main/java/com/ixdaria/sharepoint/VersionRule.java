/*
 * Pairs a name with a version parsed into a VersionId, plus a comma-separated list of compatible
 * version patterns. resolve formats the rule's own version as dotted or compact, and overlaps
 * compares it with another version. matches and matchesValue test a given version against the
 * list. Each list entry that hasIndexRange flags is expanded by expandRange, and the value matches
 * if any resulting VersionId matches it.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class VersionRule {

    private String name = "";
    private String label = "";
    /**
     * Comma-separated patterns such as "1.x.[1-3].1"; when empty, matchesValue finds nothing and
     * returns false.
     */
    private String values = "";
    private String location = null;
    private String notes = "";
    private String tag = "";
    /**
     * Null after the no-argument constructor until setExpression runs, and resolve and overlaps
     * dereference it.
     */
    private VersionId version;

    public VersionRule() {
    }

    public VersionRule(String name, String expr) {
        this.name = name;
        this.version = new VersionId(expr);
    }

    public String getName() {
        return name;
    }

    public String getValues() {
        return values;
    }

    public String getLocation() {
        return location;
    }

    public String getTag() {
        return tag;
    }

    public String resolve(boolean dotted) {
        if (dotted) {
            return version.getDotted();
        } else {
            return version.getCompact();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    protected void setExpression(String expr) {
        this.version = new VersionId(expr);
    }

    /**
     * The result is exactly version.differs(other); what counts as a difference is decided by
     * VersionId.
     */
    public boolean overlaps(String value) {
        // the values here is guaranteed to be normalized version.
        VersionId other = new VersionId(value);
        if (version.differs(other)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when a bracket group is a whole first, middle or last dot-separated segment. A bare
     * "[2]" with no dot beside it is false.
     */
    public boolean hasIndexRange(String value) {
        // test to check whether there is indexed values inside
        // the following is just sample pattern:
        //
        // [1-4].x.x.x
        // 1.x.x.[3-7]
        // 3.x.x.x
        // 1.x.[1-3].1
        //
        //

        if (value.matches("\\[[0-9]+-[0-9]+\\]\\..*")
                || value.matches("\\[[0-9]+\\]\\..*")
                || value.matches(".*\\.\\[[0-9]+-[0-9]+\\]\\..*")
                || value.matches(".*\\.\\[[0-9]+\\]\\..*")
                || value.matches(".*\\.\\[[0-9]+-[0-9]+\\]")
                || value.matches(".*\\.\\[[0-9]+\\]")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean matches(String value) {
        return matchesValue(value, true);
    }

    /**
     * Only the stored list is expanded, not the value. A range that expandRange rejects adds
     * nothing, so an entry like "[5-3].x" never matches.
     */
    public boolean matchesValue(String value, boolean dotted) {
        StringTokenizer st = new StringTokenizer(this.values, ",");
        ArrayList aValues = new ArrayList();
        String ver;
        while (st.hasMoreTokens()) {
            ver = st.nextToken().trim();
            if (hasIndexRange(ver)) {
                ArrayList expVers = expandRange(ver);
                if (expVers.size() > 0) {
                    aValues.addAll(expVers);
                }
            } else {
                aValues.add(ver);
            }
        }

        Iterator itr = aValues.iterator();
        while (itr.hasNext()) {
            VersionId other = new VersionId((String) itr.next());
            if (other.matches(value, dotted)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the cross product of the segments from right to left. Each pass puts every value of
     * segment i, with a leading dot unless i is 0, in front of every suffix gathered so far.
     * Example: for "1.[2-3].x", the passes give ".x", then ".2.x" and ".3.x", then "1.2.x" and
     * "1.3.x".
     */
    private ArrayList expandRange(String v) {
        String vs[] = v.split("\\.");
        // More than four segments yields an empty list, so such an entry matches nothing.
        if (vs.length > 4) {
            // currently support only 4 segment version,
            // anything more than it is an error.
            return new ArrayList();
        }

        ArrayList origVers = new ArrayList();
        // iterate from the last element to allow easier processing.
        int i = vs.length - 1;
        boolean error = false;
        while (i >= 0) {
            ArrayList expVers = new ArrayList();
            String s = vs[i];
            // [0-9],
            // [0-9]-[0-9],
            // plain numbers and "x" are taken as they are.
            if (s.matches("\\[[0-9]+\\]")) {
                String tmp = s.replaceAll("\\[", "");
                tmp = tmp.replaceAll("\\]", "");
                expVers.add(tmp);
            } else if (s.matches("\\[[0-9]+-[0-9]+\\]")) {
                String tmp = s.replaceAll("\\[", "");
                tmp = tmp.replaceAll("\\]", "");
                int num1;
                int num2;
                try {
                    num1 = Integer.parseInt(tmp.substring(0, tmp.indexOf("-")));
                    num2 = Integer.parseInt(tmp.substring(tmp.indexOf("-") + 1, tmp.length()));
                    if (num1 > num2) {
                        error = true;
                        return new ArrayList();
                    }
                    // Equal bounds give one value, the same as the "[n]" form.
                    if (num1 == num2) {
                        expVers.add(Integer.toString(num1));
                    } else {
                        // Each range multiplies the result size, so "[0-9].[0-9]" already yields
                        // 100 entries.
                        for (int k = num1; k <= num2; k++) {
                            expVers.add(Integer.toString(k));
                        }
                    }
                } catch (NumberFormatException exp) {
                    error = true;
                    break;
                }
            } else if (s.matches("[0-9]+")) {
                expVers.add(s);
            } else if (s.matches("[x]")) {
                expVers.add(s);
            } else {
                error = true;
                break;
            }

            // generate it
            String sep;
            ArrayList tmpResult = new ArrayList();
            Iterator itr;
            String value;
            String cval;
            itr = expVers.iterator();
            while (itr.hasNext()) {
                cval = (String) itr.next();
                sep = "";
                if (i > 0) {
                    sep = ".";
                }
                value = sep + cval;
                if (origVers.size() > 0) {
                    Iterator itr2 = origVers.iterator();
                    while (itr2.hasNext()) {
                        cval = (String) itr2.next();
                        tmpResult.add(value + cval);
                    }
                } else {
                    tmpResult.add(value);
                }
            }
            // make a swap
            origVers = tmpResult;

            // next iteration if required.
            i = i - 1;
        }

        if (error) {
            return new ArrayList();
        } else {
            return origVers;
        }
    }
}

/*
 * Tags file names with a type prefix made of F, two digits and an underscore, and reads the type
 * back from such names.
 */
package com.ixdaria.sharepoint;

public enum VersionFileType
{
    RAW_FILE("01"),
    METADATA("02"),
    HISTORY_FILE("03"),
    UNKNOWN("00"),
    DEPENDENCY_LINK("04");

    private final String typePrefix;

    public static VersionFileType[] getAll()
    {
        return values().clone();
    }

    VersionFileType(String typePrefix)
    {
        // The stored prefix includes the F; for example, RAW_FILE becomes "F01".
        this.typePrefix="F" + typePrefix;
    }

    public String getPrefix()
    {
        return typePrefix;
    }

    /**
     * For example, METADATA.qualify("report.txt") gives "F02_report.txt".
     */
    public String qualify(String fileName)
    {
        return qualify(fileName, this);
    }

    public static VersionFileType parseType(final String prefix)
    {
        // A match needs a leading F and an underscore after position 0. "F02_a_b" matches METADATA
        // on "F02", while "F09_x", "F_x" and "F02" all give UNKNOWN. A null prefix throws.
        if(prefix.startsWith("F"))
        {
            int pos=prefix.indexOf("_");
            if(pos > 0)
            {
                String prefix2=prefix.substring(0, pos);
                for(VersionFileType t : getAll())
                {
                    if(t.getPrefix().equals(prefix2))
                        return t;
                }
            }
        }
        return UNKNOWN;
    }

    private static String qualify(final String fileName, final VersionFileType fileType)
    {
        return fileType.getPrefix() + "_" + fileName;
    }

    public static String stripPrefix(final String pathName)
    {
        // Cuts through the first underscore whatever comes before it: "F01_a_b" gives "a_b",
        // "my_file" gives "file", and "plain" is returned unchanged.
        int pos=pathName.indexOf("_");
        return (pos >= 0) ? pathName.substring(pos + 1) : pathName;
    }
}

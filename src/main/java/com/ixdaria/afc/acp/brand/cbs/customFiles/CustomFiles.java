/*
 * Supplies the default list of branding files and wraps it in a file container under its own
 * namespace. getDefaultFileList builds a fresh list on each call, and the no-arg constructor uses
 * it. equals, clone and copy check the type and then defer to the inherited logic. The list holds
 * fixed entries, then two per-language groups, then entries under a second path.
 */
package com.ixdaria.afc.acp.brand.cbs.customFiles;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class CustomFiles extends com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles implements IConstant {
    public CustomFiles() {
        // Every no-arg instance gets its own newly built list, because the method runs once per
        // construction.
        this(getDefaultFileList());
    }

    public CustomFiles(List<FileBean> aList) {
        super("com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles", false, aList);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof CustomFiles)) return false;
        if (!super.equals(obj)) return false;

        CustomFiles obj2 = (CustomFiles) obj;

        return true;
    }

    public String toString() {
        return "Custom Files"
               + ": File List = " + ListUtil.listToString(getFileList());
    }

    public CustomFiles clone() {
        // Clones onto a fresh default instance through the inherited overload and casts the result
        // back.
        return (CustomFiles) clone(new CustomFiles());
    }

    public CustomFiles copy(IKey source) {
        // A null source copies this object via clone, and a source of any other type throws
        // IllegalArgumentException.
        if (source == null) return clone();
        if (!(source instanceof CustomFiles)) throw new IllegalArgumentException("[CustomFiles.copy] Incompatible type, CustomFiles object is required.");

        return (CustomFiles) super.copy(source);
    }

    @JsonIgnore
    public static List<FileBean> getDefaultFileList() {
        // Entries are appended in a fixed order: eleven under the CUSTOM_CBS path, one
        // TERMS_OF_USE file per language, one LANGUAGE_ISL file per language, CBS_DESKTOP, then
        // nine under CUSTOM_UBS. With n languages the list holds 21 + 2n entries.
        ArrayList<FileBean> fileList = new ArrayList();

        // A null file name leaves the naming of these single-file types to addFileBean.
        addFileBean(FileType.ABOUT_BG_BMP, null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(FileType.DESKTOP_ICO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(FileType.INSTALLER_ICO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(FileType.CBS_SPLASH_BMP, null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(FileType.RESTART_ICO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(FileType.SMALL_BMP, null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(FileType.START_ICO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(FileType.STOP_ICO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(FileType.UNINSTALL_ICO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(FileType.WEB_ADMIN_ICO, null, FilePath.CUSTOM_CBS.getPath(), fileList);
        addFileBean(FileType.CBS_CUSTOM_PARTNER_PROP, null, FilePath.CUSTOM_CBS.getPath(), fileList);

        for (SupportedLanguages language : SupportedLanguages.values()) {
            // The name is the type name followed by the language abbreviation and ".txt", so a
            // name N and abbreviation A give "NA.txt".
            String fileName = new StringBuilder(FileType.TERMS_OF_USE.getName())
                              .append(language.getAbbrev())
                              .append(".txt")
                              .toString();

            addFileBean(FileType.TERMS_OF_USE, fileName, FilePath.CUSTOM_CBS.getPath(), fileList);
        }

        for (SupportedLanguages language : SupportedLanguages.values()) {
            // Follows the same pattern as the terms files but with an ".isl" extension, one file
            // per SupportedLanguages constant.
            String fileName = new StringBuilder(FileType.LANGUAGE_ISL.getName())
                              .append(language.getAbbrev())
                              .append(".isl")
                              .toString();

            addFileBean(FileType.LANGUAGE_ISL, fileName, FilePath.CUSTOM_CBS.getPath(), fileList);
        }

        addFileBean(FileType.CBS_DESKTOP, null, FilePath.CUSTOM_CBS.getPath(), fileList);
        // From here on, files go under the CUSTOM_UBS path instead of CUSTOM_CBS.
        addFileBean(FileType.FAVICON_ICO, null, FilePath.CUSTOM_UBS.getPath(), fileList);
        addFileBean(FileType.FOOTER_PNG, null, FilePath.CUSTOM_UBS.getPath(), fileList);
        addFileBean(FileType.HEADER_BG_PNG, null, FilePath.CUSTOM_UBS.getPath(), fileList);
        addFileBean(FileType.HEADER_LOGO_PNG, null, FilePath.CUSTOM_UBS.getPath(), fileList);
        addFileBean(FileType.UBS_LOGIN_BG_PNG, null, FilePath.CUSTOM_UBS.getPath(), fileList);
        addFileBean(FileType.UBS_LOGIN_LOGO_PNG, null, FilePath.CUSTOM_UBS.getPath(), fileList);
        addFileBean(FileType.SPLASH_320X200_BMP, null, FilePath.CUSTOM_UBS.getPath(), fileList);
        addFileBean(FileType.SPLASH_1024X768_BMP, null, FilePath.CUSTOM_UBS.getPath(), fileList);
        addFileBean(FileType.UBS_CUSTOM_PARTNER_PROP, null, FilePath.CUSTOM_UBS.getPath(), fileList);

        return fileList;
    }
}

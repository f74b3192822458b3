/*
 * Finds a name that no existing storage matches by trying the prefix, then prefix1, prefix2 and so
 * on. findUniqueName returns the first candidate for which matches is false for every storage, and
 * subclasses override matches to compare against other fields, such as NFS export paths.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiStorage;

import java.util.Map;

/**
 * Finds an unused storage name
 */
class StorageNameFinder
{
    private final String prefix;

    StorageNameFinder(String prefix)
    {
        this.prefix = prefix;
    }

    protected String findUniqueName(Map<String, PveApiStorage> storages)
    {
        // Loops until a free name is found: with an empty map the prefix is returned, and if "X"
        // and "x1" exist the result is "X2".
        int index = 0;
        while (true) {
            boolean matched = true;
            String name = nameWithIndex(index);
            for (PveApiStorage existing : storages.values()) {
                if (matches(existing, name)) {
                    matched = false;

                    break;
                }
            }

            if (matched) return name;

            index++;
        }
    }

    private String nameWithIndex(int index)
    {
        String postfix = "";
        if (index > 0) {
            postfix = String.valueOf(index);
        }

        return this.prefix + postfix;
    }

    protected boolean matches(PveApiStorage storage, String name)
    {
        String storageName = storage.getStorageName();
        // Storages without a name never match; the comparison ignores case.
        return (storageName != null) && (storageName.equalsIgnoreCase(name));
    }
}

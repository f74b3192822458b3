/*
 * Iterates a drive container by handing out the attribute that its SharePointDriveSource builds
 * for the container's drive. The public constructor builds the source from the path and cloud
 * manager that the superclass set up. copyWithTable builds a new iterator that holds the same
 * source, table and flags but reads from a given row iterator, and openIterator returns that copy.
 * hasNextEntry and nextEntry both go through driveSource.fetchBatch, so the original and its
 * copies read from one shared source instance.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DriveContainerElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Collections;
import java.util.List;

public class SharePointDriveIterator extends SharePointIterator<SharePointAttribute, DriveContainerElement>
{
    // a single placeholder entry, so the drive itself is listed exactly once
    static final List<Object> EMPTY_ITEMS = Collections.singletonList(new Object());

    /**
     * Set once per construction; copies made by copyWithTable hold this same instance rather than
     * a new one.
     */
    private SharePointDriveSource driveSource;

    /**
     * Full-state constructor that copyWithTable calls; key is passed on as the superclass key, and
     * copyWithTable fills it from cloudEntry.
     */
    protected SharePointDriveIterator(String name,
                                      String path,
                                      String key,
                                      SharePointBaseManager cloudManager,
                                      Class<SharePointAttribute> type,
                                      boolean sorted,
                                      boolean reversed,
                                      TemporaryTable<SharePointAttribute> table,
                                      RowIterator<SharePointAttribute> sourceIt,
                                      boolean useTable,
                                      DriveContainerElement element,
                                      boolean cacheable,
                                      SharePointDriveSource driveSource)
    {
        super(name, path, key, cloudManager, type, sorted, reversed, table, sourceIt, useTable, element, cacheable);
        this.driveSource = driveSource;
    }

    public SharePointDriveIterator(DriveContainerElement element)
    {
        super(element, SharePointAttribute.class);
        // path and the cloud manager come from the superclass state that the call above set up
        // from element.
        this.driveSource = new SharePointDriveSource(path, getCloudManager(), element);
    }

    protected SharePointDriveIterator copyWithTable(RowIterator<SharePointAttribute> sourceIt)
    {
        return new SharePointDriveIterator(name,
                                          path,
                                          cloudEntry,
                                          getCloudManager(),
                                          type,
                                          sorted,
                                          reversed,
                                          table,
                                          sourceIt,
                                          useTable,
                                          element,
                                          cacheable,
                                          driveSource);
    }

    @Override
    protected boolean hasNextEntry() throws Exception
    {
        // The answer depends only on the drive source; nextEntry calls fetchBatch again, so it may
        // run twice for each entry.
        return driveSource.fetchBatch();
    }

    @Override
    protected SharePointAttribute nextEntry() throws Exception
    {
        // Returns null rather than throwing once the source reports nothing more, so callers must
        // handle a null entry.
        if (driveSource.fetchBatch())
        {
            return driveSource.nextAttribute();
        }
        else
        {
            return null;
        }
    }

    @Override
    protected FileAttributeIterator openIterator(RowIterator sourceIt)
    {
        // The raw RowIterator is accepted as RowIterator<SharePointAttribute> through an unchecked
        // conversion.
        return copyWithTable(sourceIt);
    }
}

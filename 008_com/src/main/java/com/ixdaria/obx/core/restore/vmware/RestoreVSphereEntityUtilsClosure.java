/*
 * Filters vSphere entities for a restore. An attribute entity is rejected when its attribute
 * profile is present and enabled and RunDirectHelper supports its path; every other entity passes.
 * The same name, fixed at construction, is reported for each entity.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.vmware.VSphereAttribEntity;
import com.ixdaria.afc.vmware.VSphereEntity;
import com.ixdaria.afc.vmware.VSphereFilter;
import com.ixdaria.afc.vmware.attrib.ProfileHolder;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectHelper;

final class RestoreVSphereEntityUtilsClosure
extends VSphereFilter {


    final String name;


    RestoreVSphereEntityUtilsClosure(String string) {
        this.name = string;
    }


    // Rejects attribute entities whose enabled profile path is supported by run direct.
    @Override
    public boolean accept(VSphereEntity entity) {
        if (entity instanceof VSphereAttribEntity) {
            VSphereAttribEntity vSphereAttribEntity = (VSphereAttribEntity)entity;
            return !this.isRunDirectSupported(vSphereAttribEntity.getAttribProfile(), vSphereAttribEntity.getPath());
        }
        return true;
    }


    @Override
    public String getName(VSphereEntity entity) {
        return this.name;
    }


    /**
     * A null or disabled profile counts as unsupported, so the path is never checked and such an
     * entity is kept.
     */
    private boolean isRunDirectSupported(ProfileHolder profileHolder, String string) {
        if (profileHolder != null && profileHolder.isEnabled()) {
            return RunDirectHelper.isSupported(string);
        }
        return false;
    }
}

/*
 * Converts a vApp configuration read from vCenter into a VAppConfigSpec and writes that spec to a
 * DataOutput as a fixed sequence of fields. The constructor builds the spec once through
 * createSpec and keeps it. write walks it through writeSpec, which goes on into the inherited
 * VmConfigSpec part and from there into the product, IP assignment, OVF section and property
 * entries. Each nested writer first calls writeIfPresent and stops if that returns false. Each
 * array is written as a count followed by its items, so a reader must consume the fields in
 * exactly this order.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ArrayUpdateSpec;
import com.vmware.vim25.ManagedByInfo;
import com.vmware.vim25.VAppConfigInfo;
import com.vmware.vim25.VAppConfigSpec;
import com.vmware.vim25.VAppEntityConfigInfo;
import com.vmware.vim25.VAppIPAssignmentInfo;
import com.vmware.vim25.VAppOvfSectionInfo;
import com.vmware.vim25.VAppOvfSectionSpec;
import com.vmware.vim25.VAppProductInfo;
import com.vmware.vim25.VAppProductSpec;
import com.vmware.vim25.VAppPropertyInfo;
import com.vmware.vim25.VAppPropertySpec;
import com.vmware.vim25.VmConfigSpec;

import java.io.DataOutput;

public class VAppConfigSerializer extends AbstractConfig {
    /**
     * Built once in the constructor and null when the given info was null; write hands it over
     * unchanged, so writeIfPresent decides what a null spec produces.
     */
    private VAppConfigSpec spec;

    public VAppConfigSerializer(VCenterContext context, VAppConfigInfo info) {
        super(context);
        this.spec = createSpec(info);
    }

    @Override
    protected String getTypeName() {
        return "VAppSpecConfig";
    }

    /**
     * Writes the spec fixed at construction; createSpec is not called again here.
     */
    public void write(DataOutput output) {
        writeSpec(output, spec);
    }

    /**
     * Copies the top-level fields straight from info and wraps each OVF section, product and
     * property info in a new spec whose info points at it, index for index. Returns null for a
     * null info. A missing or empty source array leaves the matching spec array null: two products
     * give a two-element product spec array, while zero products give null.
     */
    private VAppConfigSpec createSpec(VAppConfigInfo info) {
        if (info == null) {
            return null;
        }

        VAppConfigSpec spec = new VAppConfigSpec();

        spec.setAnnotation(info.getAnnotation());
        spec.setEntityConfig(info.getEntityConfig());
        spec.setManagedBy(info.getManagedBy());
        spec.setEula(info.getEula());
        spec.setInstallBootRequired(info.isInstallBootRequired());
        spec.setInstallBootStopDelay(info.getInstallBootStopDelay());
        spec.setIpAssignment(info.getIpAssignment());
        // fill missing arrays of the IP assignment with a single empty entry
        if (info.getIpAssignment().getSupportedAllocationScheme() == null) {
            String[] value = new String[1];
            value[0] = "";
            info.getIpAssignment().setSupportedAllocationScheme(value);
        }
        // Same one-element replacement for a missing supported-protocol array.
        if (info.getIpAssignment().getSupportedIpProtocol() == null) {
            String[] value = new String[1];
            value[0] = "";
            info.getIpAssignment().setSupportedIpProtocol(value);
        }

        spec.setOvfEnvironmentTransport(info.getOvfEnvironmentTransport());
        VAppOvfSectionSpec[] ovfSectionSpecs = null;
        VAppOvfSectionInfo[] ovfSections = info.getOvfSection();
        // An empty array is treated like null here, so the spec never holds a zero-length OVF
        // section array.
        if (ovfSections != null && ovfSections.length > 0) {
            ovfSectionSpecs = new VAppOvfSectionSpec[ovfSections.length];
            for (int i = 0; i < ovfSections.length; i++) {
                ovfSectionSpecs[i] = new VAppOvfSectionSpec();
                ovfSectionSpecs[i].setInfo(ovfSections[i]);
            }
        }
        spec.setOvfSection(ovfSectionSpecs);

        VAppProductSpec[] productSpecs = null;
        VAppProductInfo[] products = info.getProduct();
        // Same wrapping for products, and below for properties: spec i carries source info i.
        if (products != null && products.length > 0) {
            productSpecs = new VAppProductSpec[products.length];
            for (int i = 0; i < products.length; i++) {
                productSpecs[i] = new VAppProductSpec();
                productSpecs[i].setInfo(products[i]);
            }
        }
        spec.setProduct(productSpecs);

        VAppPropertySpec[] propertySpecs = null;
        VAppPropertyInfo[] properties = info.getProperty();
        if (properties != null && properties.length > 0) {
            propertySpecs = new VAppPropertySpec[properties.length];
            for (int i = 0; i < properties.length; i++) {
                propertySpecs[i] = new VAppPropertySpec();
                propertySpecs[i].setInfo(properties[i]);
            }
        }
        spec.setProperty(propertySpecs);

        return spec;
    }

    /**
     * Writes the fields declared on VAppConfigSpec itself (entity config list, instance UUID,
     * managed-by info and annotation), then the inherited VmConfigSpec fields. Nothing more is
     * written once writeIfPresent reports false.
     */
    private void writeSpec(DataOutput output, VAppConfigSpec spec) {
        if (!writeIfPresent(output, spec)) {
            return;
        }

        VAppEntityConfigInfo[] entityConfig = spec.getEntityConfig();
        // A null array and an empty one both come out as a count of 0, so a reader cannot tell
        // them apart.
        if (entityConfig == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, entityConfig.length);
            for(VAppEntityConfigInfo item : entityConfig) {
                writeEntityConfigInfo(output, item);
            }
        }

        // createSpec copies no instance UUID, so for specs built here this field holds the spec's
        // unset value.
        writeString(output, spec.getInstanceUuid());

        writeManagedByInfo(output, spec.getManagedBy());

        writeString(output, spec.getAnnotation());

        // VAppConfigSpec extends VmConfigSpec in the vim25 model, so this cast holds and the
        // inherited fields follow the vApp-specific ones.
        writeVmConfigSpec(output, (VmConfigSpec) spec);
    }

    /**
     * Field order is: product list, IP assignment, EULA strings, OVF sections, OVF environment
     * transports, install-boot flag, stop delay, property list. A null spec writes nothing and
     * never reaches writeIfPresent.
     */
    private void writeVmConfigSpec(DataOutput output, VmConfigSpec spec) {
        if (spec == null) {
            return;
        }

        VAppProductSpec[] product = spec.getProduct();
        if (product == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, product.length);
            for(VAppProductSpec item : product) {
                writeProductSpec(output, item);
            }
        }

        writeIpAssignmentInfo(output, spec.getIpAssignment());

        String[] eula = spec.getEula();
        if (eula == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, eula.length);
            for(String item : eula) {
                writeString(output, item);
            }
        }

        VAppOvfSectionSpec[] ovfSection = spec.getOvfSection();
        if (ovfSection == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, ovfSection.length);
            for(VAppOvfSectionSpec item : ovfSection) {
                writeOvfSectionSpec(output, item);
            }
        }

        String[] ovfEnvironmentTransport = spec.getOvfEnvironmentTransport();
        if (ovfEnvironmentTransport == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, ovfEnvironmentTransport.length);
            for(String item : ovfEnvironmentTransport) {
                writeString(output, item);
            }
        }

        // Boxed values go through the object writers, so an unset flag or delay is passed on as
        // null rather than a default.
        writeBooleanObject(output, spec.getInstallBootRequired());

        writeIntObject(output, spec.getInstallBootStopDelay());

        VAppPropertySpec[] property = spec.getProperty();
        if (property == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, property.length);
            for(VAppPropertySpec item : property) {
                writePropertySpec(output, item);
            }
        }
    }

    /**
     * Product, OVF section and property specs share this shape: a presence check, the wrapped
     * info, then the ArrayUpdateSpec fields they inherit.
     */
    private void writeProductSpec(DataOutput output, VAppProductSpec spec) {
        if (!writeIfPresent(output, spec)) {
            return;
        }

        writeProductInfo(output, spec.getInfo());

        writeArrayUpdateSpec(output, (ArrayUpdateSpec) spec);
    }

    /**
     * Writes the operation enum and then the remove key. The cast to Object routes the key through
     * the generic writeObject.
     */
    private void writeArrayUpdateSpec(DataOutput output, ArrayUpdateSpec spec) {
        if (spec == null) {
            return;
        }

        writeEnum(output, spec.getOperation());
        writeObject(output, (Object) spec.getRemoveKey());
    }

    private void writeProductInfo(DataOutput output, VAppProductInfo info) {
        if (!writeIfPresent(output, info)) {
            return;
        }

        writeString(output, info.getClassId());
        writeString(output, info.getInstanceId());
        writeString(output, info.getVendor());
        writeString(output, info.getFullVersion());
        writeString(output, info.getVendorUrl());
        writeString(output, info.getProductUrl());
        writeString(output, info.getAppUrl());
        writeString(output, info.getName());
        writeIntObject(output, info.getKey());
        writeString(output, info.getVersion());
    }

    /**
     * Writes supported schemes, allocation policy, supported protocols and chosen protocol, in
     * that order, each array as a count plus its strings. An array filled in by createSpec gives a
     * count of 1 and one empty string.
     */
    private void writeIpAssignmentInfo(DataOutput output, VAppIPAssignmentInfo info) {
        if (!writeIfPresent(output, info)) {
            return;
        }

        String[] supportedAllocationScheme = info.getSupportedAllocationScheme();
        if (supportedAllocationScheme == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, supportedAllocationScheme.length);
            for(String item : supportedAllocationScheme) {
                writeString(output, item);
            }
        }
        writeString(output, info.getIpAllocationPolicy());
        String[] supportedIpProtocol = info.getSupportedIpProtocol();
        if (supportedIpProtocol == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, supportedIpProtocol.length);
            for(String item : supportedIpProtocol) {
                writeString(output, item);
            }
        }
        writeString(output, info.getIpProtocol());
    }

    private void writeOvfSectionSpec(DataOutput output, VAppOvfSectionSpec spec) {
        if (!writeIfPresent(output, spec)) {
            return;
        }

        writeOvfSectionInfo(output, spec.getInfo());

        writeArrayUpdateSpec(output, (ArrayUpdateSpec) spec);
    }

    private void writeOvfSectionInfo(DataOutput output, VAppOvfSectionInfo info) {
        if (!writeIfPresent(output, info)) {
            return;
        }

        writeString(output, info.getNamespace());
        writeBooleanObject(output, info.getAtEnvelopeLevel());
        writeIntObject(output, info.getKey());
        writeString(output, info.getType());
        writeString(output, info.getContents());
    }

    private void writePropertySpec(DataOutput output, VAppPropertySpec spec) {
        if (!writeIfPresent(output, spec)) {
            return;
        }

        writePropertyInfo(output, spec.getInfo());

        writeArrayUpdateSpec(output, (ArrayUpdateSpec) spec);
    }

    /**
     * Eleven fields in fixed order; userConfigurable is a boxed boolean and key a boxed int, and
     * the rest are strings.
     */
    private void writePropertyInfo(DataOutput output, VAppPropertyInfo info) {
        if (!writeIfPresent(output, info)) {
            return;
        }

        writeString(output, info.getClassId());
        writeString(output, info.getInstanceId());
        writeString(output, info.getCategory());
        writeBooleanObject(output, info.getUserConfigurable());
        writeString(output, info.getValue());
        writeIntObject(output, info.getKey());
        writeString(output, info.getId());
        writeString(output, info.getType());
        writeString(output, info.getDefaultValue());
        writeString(output, info.getLabel());
        writeString(output, info.getDescription());
    }

    /**
     * The key is a managed object reference, so it goes through writeManagedRef rather than
     * writeString.
     */
    private void writeEntityConfigInfo(DataOutput output, VAppEntityConfigInfo info) {
        if (!writeIfPresent(output, info)) {
            return;
        }

        writeIntObject(output, info.getStartOrder());
        writeIntObject(output, info.getStartDelay());
        writeBooleanObject(output, info.getWaitingForGuest());
        writeString(output, info.getStartAction());
        writeIntObject(output, info.getStopDelay());
        writeString(output, info.getStopAction());
        writeBooleanObject(output, info.getDestroyWithParent());
        writeManagedRef(output, info.getKey());
        writeString(output, info.getTag());
    }

    private void writeManagedByInfo(DataOutput output, ManagedByInfo info) {
        if (!writeIfPresent(output, info)) {
            return;
        }

        writeString(output, info.getExtensionKey());
        writeString(output, info.getType());
    }
}

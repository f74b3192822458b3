/*
 * Writes a vSphere virtual machine clone spec to a DataOutput as a fixed-order binary stream.
 * serialize starts a depth-first walk through the customization, relocation, snapshot and config
 * parts. Each nested object goes through writeIfPresent and stops when it returns false; each
 * array is written as a count followed by its elements; each polymorphic field is written as a
 * local kind enum tag followed by that subtype's fields. Relocation and config specs are handed to
 * VmRelocateSpecConfig and VmSpecSerializer with the same context. The write order is the format,
 * so a reader must take fields in exactly this sequence.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.CustomizationAdapterMapping;
import com.vmware.vim25.CustomizationAutoIpV6Generator;
import com.vmware.vim25.CustomizationCustomIpGenerator;
import com.vmware.vim25.CustomizationCustomIpV6Generator;
import com.vmware.vim25.CustomizationCustomName;
import com.vmware.vim25.CustomizationDhcpIpGenerator;
import com.vmware.vim25.CustomizationDhcpIpV6Generator;
import com.vmware.vim25.CustomizationFixedIp;
import com.vmware.vim25.CustomizationFixedIpV6;
import com.vmware.vim25.CustomizationFixedName;
import com.vmware.vim25.CustomizationGlobalIPSettings;
import com.vmware.vim25.CustomizationGuiRunOnce;
import com.vmware.vim25.CustomizationGuiUnattended;
import com.vmware.vim25.CustomizationIPSettings;
import com.vmware.vim25.CustomizationIPSettingsIpV6AddressSpec;
import com.vmware.vim25.CustomizationIdentification;
import com.vmware.vim25.CustomizationIdentitySettings;
import com.vmware.vim25.CustomizationIpGenerator;
import com.vmware.vim25.CustomizationIpV6Generator;
import com.vmware.vim25.CustomizationLicenseFilePrintData;
import com.vmware.vim25.CustomizationLinuxOptions;
import com.vmware.vim25.CustomizationLinuxPrep;
import com.vmware.vim25.CustomizationName;
import com.vmware.vim25.CustomizationOptions;
import com.vmware.vim25.CustomizationPassword;
import com.vmware.vim25.CustomizationPrefixName;
import com.vmware.vim25.CustomizationSpec;
import com.vmware.vim25.CustomizationStatelessIpV6Generator;
import com.vmware.vim25.CustomizationSysprep;
import com.vmware.vim25.CustomizationSysprepText;
import com.vmware.vim25.CustomizationUnknownIpGenerator;
import com.vmware.vim25.CustomizationUnknownIpV6Generator;
import com.vmware.vim25.CustomizationUnknownName;
import com.vmware.vim25.CustomizationUserData;
import com.vmware.vim25.CustomizationVirtualMachineName;
import com.vmware.vim25.CustomizationWinOptions;
import com.vmware.vim25.VirtualMachineCloneSpec;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineRelocateSpec;

import java.io.DataOutput;

public class CloneSpecConfig extends AbstractConfig {
    /**
     * Set once by the constructor and only read during serialize; a null spec is passed straight
     * to writeIfPresent like every other nested object.
     */
    private VirtualMachineCloneSpec cloneSpec;

    public CloneSpecConfig(VCenterContext context, VirtualMachineCloneSpec cloneSpec) {
        super(context);
        this.cloneSpec = cloneSpec;
    }

    @Override
    protected String getTypeName() {
        return "VmCloneSpecConfig";
    }

    /**
     * The whole output comes from one synchronous walk over the spec held since construction;
     * nothing is buffered or cached between calls.
     */
    public void serialize(DataOutput out) {
        serializeCloneSpec(out, this.cloneSpec);
    }

    /**
     * Layout is template flag, customization spec, power-on flag, relocation spec, snapshot
     * reference, config spec; when writeIfPresent returns false none of these follow.
     */
    private void serializeCloneSpec(DataOutput out, VirtualMachineCloneSpec cloneSpec) {
        if (!writeIfPresent(out, cloneSpec)) return;

        writeBoolean(out, cloneSpec.isTemplate());
        serializeCustomizationSpec(out, cloneSpec.getCustomization());
        writeBoolean(out, cloneSpec.isPowerOn());
        serializeRelocateSpec(out, cloneSpec.getLocation());
        // The snapshot is written only as a managed-object reference, not expanded into its own
        // fields.
        writeManagedRef(out, cloneSpec.getSnapshot());
        serializeConfigSpec(out, cloneSpec.getConfig());
    }

    /**
     * Layout is options, global IP settings, NIC mappings, encryption key bytes, then identity
     * settings; the identity comes last, so a reader reaches it only after consuming every
     * mapping.
     */
    private void serializeCustomizationSpec(DataOutput out, CustomizationSpec customizationSpec) {
        if (!writeIfPresent(out, customizationSpec)) return;

        serializeOptions(out, customizationSpec.getOptions());
        serializeGlobalIpSettings(out, customizationSpec.getGlobalIPSettings());
        CustomizationAdapterMapping[] mappings = customizationSpec.getNicSettingMap();
        // A null mapping array writes count 0, exactly like an empty array, so the two cannot be
        // told apart afterwards; with two mappings the output is count 2 followed by two mapping
        // bodies in array order.
        if (mappings == null) {
            writeCount(out, 0);
        } else {
            writeCount(out, mappings.length);
            for (CustomizationAdapterMapping mapping : mappings) {
                serializeAdapterMapping(out, mapping);
            }
        }
        // The key is written as a length prefix followed by one writeByte call per byte rather
        // than one bulk write; a null key again becomes length 0 with no bytes.
        byte[] encryptionKeyBytes = customizationSpec.getEncryptionKey();
        if (encryptionKeyBytes == null) {
            writeCount(out, 0);
        } else {
            writeCount(out, encryptionKeyBytes.length);
            for (byte b : encryptionKeyBytes) {
                writeByte(out, b);
            }
        }
        serializeIdentitySettings(out, customizationSpec.getIdentity());
    }

    private void serializeOptions(DataOutput out, CustomizationOptions options) {
        // The OptionKind tag comes first so a reader knows which body follows; a null options
        // object writes only the Null tag and no body.
        try {
            if (options == null) {
                writeEnum(out, OptionKind.Null);
            } else if (options instanceof CustomizationLinuxOptions) {
                writeEnum(out, OptionKind.Linux);
                serializeLinuxOptions(out, (CustomizationLinuxOptions) options);
            } else if (options instanceof CustomizationWinOptions) {
                writeEnum(out, OptionKind.Win);
                serializeWinOptions(out, (CustomizationWinOptions) options);
            } else {
                // Any other CustomizationOptions subclass is rejected before any tag is written,
                // and the VmException stops the stream partway through whatever the callers have
                // already written.
                throw new VmException("[" + getClass() + ".serialize]"
                    + " Unknown CustomizationOptionsType=" + options.toString());
            }
        } catch (Throwable t) {
            // Every Throwable, whether the VmException above or one from a writer, goes through
            // sneakyThrow, so it reaches the caller unchanged without this method declaring
            // checked exceptions.
            throw sneakyThrow(t);
        }
    }

    private void serializeLinuxOptions(DataOutput out, CustomizationLinuxOptions options) {
        if (!writeIfPresent(out, options)) return;

        writeOptionsEnd(out, options);
    }

    // The base options type carries no fields of its own.
    private void writeOptionsEnd(DataOutput out, CustomizationOptions options) {
        if (options == null) return;
    }

    private void serializeWinOptions(DataOutput out, CustomizationWinOptions options) {
        if (!writeIfPresent(out, options)) return;

        // Windows options are written as SID-change flag, delete-accounts flag, then the reboot
        // mode enum, in that order.
        writeBoolean(out, options.isChangeSID());
        writeBoolean(out, options.isDeleteAccounts());
        writeEnum(out, options.getReboot());

        writeOptionsEnd(out, options);
    }

    private void serializeGlobalIpSettings(DataOutput out, CustomizationGlobalIPSettings settings) {
        if (!writeIfPresent(out, settings)) return;

        // DNS suffixes come before DNS servers; each list is a count plus strings, and a null list
        // writes count 0.
        String[] dnsSuffixList = settings.getDnsSuffixList();
        if (dnsSuffixList == null) {
            writeCount(out, 0);
        } else {
            writeCount(out, dnsSuffixList.length);
            for (String suffix : dnsSuffixList) {
                writeString(out, suffix);
            }
        }

        String[] dnsServerList = settings.getDnsServerList();
        if (dnsServerList == null) {
            writeCount(out, 0);
        } else {
            writeCount(out, dnsServerList.length);
            for (String server : dnsServerList) {
                writeString(out, server);
            }
        }
    }

    private void serializeAdapterMapping(DataOutput out, CustomizationAdapterMapping mapping) {
        if (!writeIfPresent(out, mapping)) return;

        // The MAC address string comes before the adapter's IP settings, which are written in full
        // through serializeIpSettings.
        writeString(out, mapping.getMacAddress());
        serializeIpSettings(out, mapping.getAdapter());
    }

    private void serializeIpSettings(DataOutput out, CustomizationIPSettings settings) {
        if (!writeIfPresent(out, settings)) return;

        // Layout is DNS servers, IPv4 generator, subnet mask, gateways, IPv6 spec, DNS domain,
        // primary WINS, secondary WINS and NetBIOS enum; arrays use count-then-items with null as
        // 0.
        String[] dnsServerList = settings.getDnsServerList();
        if (dnsServerList == null) {
            writeCount(out, 0);
        } else {
            writeCount(out, dnsServerList.length);
            for (String server : dnsServerList) {
                writeString(out, server);
            }
        }

        serializeIpGenerator(out, settings.getIp());
        writeString(out, settings.getSubnetMask());

        String[] gateway = settings.getGateway();
        if (gateway == null) {
            writeCount(out, 0);
        } else {
            writeCount(out, gateway.length);
            for (String ip : gateway) {
                writeString(out, ip);
            }
        }

        serializeIpV6AddressSpec(out, settings.getIpV6Spec());
        writeString(out, settings.getDnsDomain());
        writeString(out, settings.getPrimaryWINS());
        writeString(out, settings.getSecondaryWINS());
        writeEnum(out, settings.getNetBIOS());
    }

    private void serializeIpGenerator(DataOutput out, CustomizationIpGenerator ipGenerator) {
        // Same tag-then-body scheme as serializeOptions, with four IPv4 generator kinds plus Null;
        // an unrecognised subclass throws VmException before its tag is written.
        try {
            if (ipGenerator == null) {
                writeEnum(out, IpGeneratorKind.Null);
            } else if (ipGenerator instanceof CustomizationCustomIpGenerator) {
                writeEnum(out, IpGeneratorKind.Custom);
                serializeCustomIpGenerator(out, (CustomizationCustomIpGenerator) ipGenerator);
            } else if (ipGenerator instanceof CustomizationDhcpIpGenerator) {
                writeEnum(out, IpGeneratorKind.Dhcp);
                serializeDhcpIpGenerator(out, (CustomizationDhcpIpGenerator) ipGenerator);
            } else if (ipGenerator instanceof CustomizationFixedIp) {
                writeEnum(out, IpGeneratorKind.Fixed);
                serializeFixedIp(out, (CustomizationFixedIp) ipGenerator);
            } else if (ipGenerator instanceof CustomizationUnknownIpGenerator) {
                writeEnum(out, IpGeneratorKind.Unknown);
                serializeUnknownIpGenerator(out, (CustomizationUnknownIpGenerator) ipGenerator);
            } else {
                throw new VmException("[" + getClass() + ".serialize]"
                    + " Unknown CustomizationIpGeneratorType=" + ipGenerator.toString());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void serializeCustomIpGenerator(DataOutput out, CustomizationCustomIpGenerator generator) {
        if (!writeIfPresent(out, generator)) return;

        // The custom generator's argument string is its only field.
        writeString(out, generator.getArgument());

        writeIpGeneratorEnd(out, generator);
    }

    // The base IP generator type carries no fields of its own.
    private void writeIpGeneratorEnd(DataOutput out, CustomizationIpGenerator ipGenerator) {
        if (ipGenerator == null) return;
    }

    private void serializeDhcpIpGenerator(DataOutput out, CustomizationDhcpIpGenerator generator) {
        // The DHCP generator has no fields of its own, so after the tag and whatever
        // writeIfPresent emits, nothing else is written.
        if (!writeIfPresent(out, generator)) return;

        writeIpGeneratorEnd(out, generator);
    }

    private void serializeFixedIp(DataOutput out, CustomizationFixedIp fixedIp) {
        if (!writeIfPresent(out, fixedIp)) return;

        // A fixed IPv4 generator carries only its address string.
        writeString(out, fixedIp.getIpAddress());

        writeIpGeneratorEnd(out, fixedIp);
    }

    private void serializeUnknownIpGenerator(DataOutput out, CustomizationUnknownIpGenerator unknownIp) {
        if (!writeIfPresent(out, unknownIp)) return;

        writeIpGeneratorEnd(out, unknownIp);
    }

    private void serializeIpV6AddressSpec(DataOutput out, CustomizationIPSettingsIpV6AddressSpec ipV6Spec) {
        // Generators are written first, each through the tagged IPv6 dispatcher, then gateway
        // strings; both lists write count 0 when null.
        if (!writeIfPresent(out, ipV6Spec)) return;

        CustomizationIpV6Generator[] generators = ipV6Spec.getIp();
        if (generators == null) {
            writeCount(out, 0);
        } else {
            writeCount(out, generators.length);
            for (CustomizationIpV6Generator generator : generators) {
                serializeIpV6Generator(out, generator);
            }
        }

        String[] gateways = ipV6Spec.getGateway();
        if (gateways == null) {
            writeCount(out, 0);
        } else {
            writeCount(out, gateways.length);
            for (String gateway : gateways) {
                writeString(out, gateway);
            }
        }
    }

    private void serializeIpV6Generator(DataOutput out, CustomizationIpV6Generator generator) {
        // Tag-then-body dispatch over six IPv6 generator kinds plus Null; only Custom and Fixed
        // write any fields after writeIfPresent.
        try {
            if (generator == null) {
                writeEnum(out, IpV6GeneratorKind.Null);
            } else if (generator instanceof CustomizationAutoIpV6Generator) {
                writeEnum(out, IpV6GeneratorKind.Auto);
                serializeAutoIpV6Generator(out, (CustomizationAutoIpV6Generator) generator);
            } else if (generator instanceof CustomizationCustomIpV6Generator) {
                writeEnum(out, IpV6GeneratorKind.Custom);
                serializeCustomIpV6Generator(out, (CustomizationCustomIpV6Generator) generator);
            } else if (generator instanceof CustomizationDhcpIpV6Generator) {
                writeEnum(out, IpV6GeneratorKind.Dhcp);
                serializeDhcpIpV6Generator(out, (CustomizationDhcpIpV6Generator) generator);
            } else if (generator instanceof CustomizationFixedIpV6) {
                writeEnum(out, IpV6GeneratorKind.Fixed);
                serializeFixedIpV6(out, (CustomizationFixedIpV6) generator);
            } else if (generator instanceof CustomizationStatelessIpV6Generator) {
                writeEnum(out, IpV6GeneratorKind.Stateless);
                serializeStatelessIpV6Generator(out, (CustomizationStatelessIpV6Generator) generator);
            } else if (generator instanceof CustomizationUnknownIpV6Generator) {
                writeEnum(out, IpV6GeneratorKind.Unknown);
                serializeUnknownIpV6Generator(out, (CustomizationUnknownIpV6Generator) generator);
            } else {
                throw new VmException("[" + getClass() + ".serialize]"
                    + " Unknown CustomizationIpV6GeneratorType=" + generator.toString());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void serializeAutoIpV6Generator(DataOutput out, CustomizationAutoIpV6Generator autoIpV6) {
        if (!writeIfPresent(out, autoIpV6)) return;

        writeIpV6GeneratorEnd(out, autoIpV6);
    }

    // The base IPv6 generator type carries no fields of its own.
    private void writeIpV6GeneratorEnd(DataOutput out, CustomizationIpV6Generator generator) {
        if (generator == null) return;
    }

    private void serializeCustomIpV6Generator(DataOutput out, CustomizationCustomIpV6Generator customIpV6) {
        if (!writeIfPresent(out, customIpV6)) return;

        writeString(out, customIpV6.getArgument());

        writeIpV6GeneratorEnd(out, customIpV6);
    }

    private void serializeDhcpIpV6Generator(DataOutput out, CustomizationDhcpIpV6Generator dhcpIpV6) {
        if (!writeIfPresent(out, dhcpIpV6)) return;

        writeIpV6GeneratorEnd(out, dhcpIpV6);
    }

    private void serializeFixedIpV6(DataOutput out, CustomizationFixedIpV6 fixedIpV6) {
        if (!writeIfPresent(out, fixedIpV6)) return;

        writeString(out, fixedIpV6.getIpAddress());
        // The address string is followed by the subnet mask as a primitive int, the only int field
        // in the IPv6 branch.
        writeInt(out, fixedIpV6.getSubnetMask());

        writeIpV6GeneratorEnd(out, fixedIpV6);
    }

    private void serializeStatelessIpV6Generator(DataOutput out, CustomizationStatelessIpV6Generator statelessIpV6) {
        if (!writeIfPresent(out, statelessIpV6)) return;

        writeIpV6GeneratorEnd(out, statelessIpV6);
    }

    private void serializeUnknownIpV6Generator(DataOutput out, CustomizationUnknownIpV6Generator unknownIpV6) {
        if (!writeIfPresent(out, unknownIpV6)) return;

        writeIpV6GeneratorEnd(out, unknownIpV6);
    }

    private void serializeIdentitySettings(DataOutput out, CustomizationIdentitySettings identity) {
        // Tag-then-body dispatch over three identity kinds plus Null; an unrecognised subclass
        // throws VmException before its tag is written.
        try {
            if (identity == null) {
                writeEnum(out, IdentityKind.Null);
            } else if (identity instanceof CustomizationLinuxPrep) {
                writeEnum(out, IdentityKind.LinuxPrep);
                serializeLinuxPrep(out, (CustomizationLinuxPrep) identity);
            } else if (identity instanceof CustomizationSysprep) {
                writeEnum(out, IdentityKind.Sysprep);
                serializeSysprep(out, (CustomizationSysprep) identity);
            } else if (identity instanceof CustomizationSysprepText) {
                writeEnum(out, IdentityKind.SysprepText);
                serializeSysprepText(out, (CustomizationSysprepText) identity);
            } else {
                throw new VmException("[" + getClass() + ".serialize]"
                    + " Unknown CustomizationIdentitySettingsType=" + identity.toString());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void serializeLinuxPrep(DataOutput out, CustomizationLinuxPrep linuxPrep) {
        if (!writeIfPresent(out, linuxPrep)) return;

        // Linux prep layout is domain, hardware-clock-UTC flag, tagged host name, then time zone
        // string.
        writeString(out, linuxPrep.getDomain());
        // The getter returns a boxed Boolean, so the object writer is used here instead of
        // writeBoolean.
        writeBooleanObject(out, linuxPrep.getHwClockUTC());
        serializeName(out, linuxPrep.getHostName());
        writeString(out, linuxPrep.getTimeZone());

        writeIdentitySettingsEnd(out, linuxPrep);
    }

    // The base identity settings type carries no fields of its own.
    private void writeIdentitySettingsEnd(DataOutput out, CustomizationIdentitySettings setting) {
        if (setting == null) return;
    }

    private void serializeSysprep(DataOutput out, CustomizationSysprep sysprep) {
        if (!writeIfPresent(out, sysprep)) return;

        // Sysprep layout is GUI unattended, GUI run-once, identification, license print data, then
        // user data; each part handles its own absence through writeIfPresent.
        serializeGuiUnattended(out, sysprep.getGuiUnattended());
        serializeGuiRunOnce(out, sysprep.getGuiRunOnce());
        serializeIdentification(out, sysprep.getIdentification());
        serializeLicenseFilePrintData(out, sysprep.getLicenseFilePrintData());
        serializeUserData(out, sysprep.getUserData());

        writeIdentitySettingsEnd(out, sysprep);
    }

    private void serializeGuiUnattended(DataOutput out, CustomizationGuiUnattended guiUnattended) {
        if (!writeIfPresent(out, guiUnattended)) return;

        // Auto-logon flag, auto-logon count and the numeric time zone are written as primitives
        // before the password.
        writeBoolean(out, guiUnattended.isAutoLogon());
        writeInt(out, guiUnattended.getAutoLogonCount());
        writeInt(out, guiUnattended.getTimeZone());
        serializePassword(out, guiUnattended.getPassword());
    }

    private void serializePassword(DataOutput out, CustomizationPassword password) {
        if (!writeIfPresent(out, password)) return;

        // The plain-text flag precedes the password value; the value string is written exactly as
        // the spec holds it.
        writeBoolean(out, password.isPlainText());
        writeString(out, password.getValue());
    }

    private void serializeGuiRunOnce(DataOutput out, CustomizationGuiRunOnce guiRunOnce) {
        if (!writeIfPresent(out, guiRunOnce)) return;

        // Run-once commands are written as a count followed by each command in array order, with a
        // null list as count 0.
        String[] commands = guiRunOnce.getCommandList();
        if (commands == null) {
            writeCount(out, 0);
        } else {
            writeCount(out, commands.length);
            for (String command : commands) {
                writeString(out, command);
            }
        }
    }

    private void serializeIdentification(DataOutput out, CustomizationIdentification identification) {
        if (!writeIfPresent(out, identification)) return;

        // Workgroup, domain and domain admin strings come before the admin password, which reuses
        // serializePassword.
        writeString(out, identification.getJoinWorkgroup());
        writeString(out, identification.getJoinDomain());
        writeString(out, identification.getDomainAdmin());
        serializePassword(out, identification.getDomainAdminPassword());
    }

    private void serializeLicenseFilePrintData(DataOutput out, CustomizationLicenseFilePrintData licenseFilePrintData) {
        if (!writeIfPresent(out, licenseFilePrintData)) return;

        // The auto mode enum is followed by the user count through the boxed-integer writer.
        writeEnum(out, licenseFilePrintData.getAutoMode());
        writeIntegerObject(out, licenseFilePrintData.getAutoUsers());
    }

    private void serializeUserData(DataOutput out, CustomizationUserData userData) {
        if (!writeIfPresent(out, userData)) return;

        // Organisation name, tagged computer name, product ID, then full name.
        writeString(out, userData.getOrgName());
        serializeName(out, userData.getComputerName());
        writeString(out, userData.getProductId());
        writeString(out, userData.getFullName());
    }

    private void serializeSysprepText(DataOutput out, CustomizationSysprepText sysprepText) {
        if (!writeIfPresent(out, sysprepText)) return;

        // The sysprep text identity is a single string.
        writeString(out, sysprepText.getValue());

        writeIdentitySettingsEnd(out, sysprepText);
    }

    private void serializeName(DataOutput out, CustomizationName name) {
        // Tag-then-body dispatch over five name kinds plus Null; it serves both the Linux host
        // name and the Sysprep computer name.
        try {
            if (name == null) {
                writeEnum(out, NameKind.Null);
            } else if (name instanceof CustomizationCustomName) {
                writeEnum(out, NameKind.Custom);
                serializeCustomName(out, (CustomizationCustomName) name);
            } else if (name instanceof CustomizationFixedName) {
                writeEnum(out, NameKind.Fixed);
                serializeFixedName(out, (CustomizationFixedName) name);
            } else if (name instanceof CustomizationPrefixName) {
                writeEnum(out, NameKind.Prefix);
                serializePrefixName(out, (CustomizationPrefixName) name);
            } else if (name instanceof CustomizationUnknownName) {
                writeEnum(out, NameKind.Unknown);
                serializeUnknownName(out, (CustomizationUnknownName) name);
            } else if (name instanceof CustomizationVirtualMachineName) {
                writeEnum(out, NameKind.VM);
                serializeVirtualMachineName(out, (CustomizationVirtualMachineName) name);
            } else {
                throw new VmException("[" + getClass() + ".serialize]"
                    + " Unknown CustomizationNameType=" + name.toString());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void serializeCustomName(DataOutput out, CustomizationCustomName customName) {
        if (!writeIfPresent(out, customName)) return;

        // A custom name writes only its argument string.
        writeString(out, customName.getArgument());

        writeNameEnd(out, customName);
    }

    // The base name type carries no fields of its own.
    private void writeNameEnd(DataOutput out, CustomizationName customName) {
        if (customName == null) return;
    }

    private void serializeFixedName(DataOutput out, CustomizationFixedName fixedName) {
        if (!writeIfPresent(out, fixedName)) return;

        // A fixed name writes only the name string.
        writeString(out, fixedName.getName());

        writeNameEnd(out, fixedName);
    }

    private void serializePrefixName(DataOutput out, CustomizationPrefixName prefixName) {
        if (!writeIfPresent(out, prefixName)) return;

        // A prefix name writes only its base string.
        writeString(out, prefixName.getBase());

        writeNameEnd(out, prefixName);
    }

    private void serializeUnknownName(DataOutput out, CustomizationUnknownName unknownName) {
        if (!writeIfPresent(out, unknownName)) return;

        writeNameEnd(out, unknownName);
    }

    private void serializeVirtualMachineName(DataOutput out, CustomizationVirtualMachineName vmName) {
        if (!writeIfPresent(out, vmName)) return;

        writeNameEnd(out, vmName);
    }

    private void serializeConfigSpec(DataOutput out, VirtualMachineConfigSpec config) {
        // A new VmSpecSerializer is built on each call with this object's context, and the config
        // spec is passed even when null, so how absence is written is left to that serializer.
        VmSpecSerializer vmSpecHelper = new VmSpecSerializer(context, config);
        vmSpecHelper.writeTo(out);
    }

    private void serializeRelocateSpec(DataOutput out, VirtualMachineRelocateSpec location) {
        // The relocation spec is passed unchecked to a new VmRelocateSpecConfig sharing this
        // context, which writes it into the same stream.
        VmRelocateSpecConfig vmRelocateSpecConfig = new VmRelocateSpecConfig(context, location);
        vmRelocateSpecConfig.writeTo(out);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the compiler needs no throws
        // clause, and the erased cast lets the original Throwable propagate as is; it never
        // returns, and the return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}

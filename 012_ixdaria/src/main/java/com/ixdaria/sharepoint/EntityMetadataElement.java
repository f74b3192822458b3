/*
 * Metadata file element for an entity that produces a description and a dependency list.
 * getDependencies asks the configured logger, when it is a DependencyResolver, to resolve each
 * info from loadDependencyMap, which returns null unless overridden; buildDescription and
 * getDependencyString then write those dependencies in full and short form. openStream encodes the
 * description as UTF-8 and records its byte length, which getDeclaredSize reports afterwards.
 * getSerializedInfo always throws, while getContent gives a dependency content with no
 * dependencies.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class EntityMetadataElement extends SharePointFileElementBase {

  private ElementLoader entity;
  /**
   * -1 until openStream runs, then the byte length of the most recent description.
   */
  private long length = -1;

  public EntityMetadataElement() {
  }

  protected EntityMetadataElement(ElementLoader entity, String name, long size, String remotePath,
      String parentPath, String remoteName, String subject, String owner,
      MetaFolderFactory manager, ItemTypeCode prefix) {
    // Without an explicit display parent path, the name with the prefix code appended takes its
    // place.
    this(entity, name, size, remotePath, parentPath, prefix.appendCode(name),
        remoteName, subject, owner, manager, prefix);
  }

  protected EntityMetadataElement(ElementLoader entity, String name, long size, String remotePath,
      String parentPath, String displayParentPath, String remoteName, String subject,
      String owner, MetaFolderFactory manager, ItemTypeCode prefix) {
    // The stored name is the name prefixed with the code, and the file type is always METADATA.
    super(prefix.prefixWithCode(name), size, remotePath, parentPath, displayParentPath != null ? displayParentPath
        : prefix.appendCode(name), remoteName, subject, owner, manager, VersionFileType.METADATA);
    this.entity = entity;
  }

  public ElementLoader getEntity() {
    return entity;
  }

  @Override
  public long getDeclaredSize() {
    return length;
  }

  public InputStream openStream(SerializableEntity context, List dependencies)
      throws ServiceException2, UnsupportedEncodingException, InterruptedException {
    // The whole description is built before the stream is returned, so its length is known;
    // example: a 120-byte description sets length to 120.
    byte[] buf = buildDescription(context, dependencies).getBytes("UTF8");
    length = buf.length;
    return new ByteArrayInputStream(buf);
  }

  public String buildDescription(SerializableEntity context, List dependencies)
      throws ServiceException2, InterruptedException {
    Attributes2 attributes = new Attributes2();
    attributes.put("Desc", context.getDescription());
    // true selects the full record: the part keys of dependencies that include their root.
    DependencyList dependencyElements = buildDependencies(dependencies, true);
    if (dependencyElements != null) {
      attributes.put("Depcy", dependencyElements.toValue());
    }
    return attributes.toString();
  }

  public List getDependencies(SerializableEntity context, boolean logDependency)
      throws ServiceException2, InterruptedException {
    List dependencies = new LinkedList();

    // Any other logger yields an empty list, not null.
    if (getConfig().getLogger() instanceof DependencyResolver) {
      DependencyResolver logger = (DependencyResolver) getConfig().getLogger();

      Map dependencyMap = loadDependencyMap(context);
      if (dependencyMap != null) {
        for (Map.Entry entry : (Set<Map.Entry>) dependencyMap.entrySet()) {
          List info_list = (List) entry.getValue();
          // Map entries with a null list are skipped.
          if (info_list == null) {
            continue;
          }

          for (AbstractDependencyInfo info : (List<AbstractDependencyInfo>) info_list) {
            String rpath = logger.resolveTarget(info);
            // Infos the resolver cannot place are dropped and never recorded.
            if (rpath != null) {
              DependencyElement dependency = info.createDependency(rpath,
                  getFullPath());
              dependencies.add(dependency);
              if (logDependency) {
                // Each accepted dependency is recorded with the trace tag "ldep" as soon as it is
                // found.
                logger.recordDependency(dependency, "ldep");
              }
            }
          }
        }
      }
    }

    return dependencies;
  }

  protected Map loadDependencyMap(SerializableEntity context)
      throws ServiceException2, InterruptedException {
    return null;
  }

  // --- Indexed Info ---

  public DependencyContent getIndexedInfo() {
    // With no dependencies, "Depcy" stays absent from the result.
    return createDependencyInfo(null, null);
  }

  @Override
  public String getSerializedInfo() {
    // default throw exception
    throw new RuntimeException("Operation 'getSerializedIndexedInfo' not support");
  }

  public String getDependencyString(SerializableEntity context, List dependencies) {
    return createDependencyInfo(context, dependencies).toString();
  }

  protected DependencyContent createDependencyInfo(SerializableEntity context, List dependencies) {
    // The context is not used here.
    return new DependencyContent(dependencies);
  }

  protected static DependencyList buildDependencies(List oriDependencies, boolean includePartKeys) {
    // paths holds the paths already written in short form, so a duplicate keeps only its first
    // occurrence; example: paths "a", "b", "a" give two entries.
    List paths = new LinkedList();
    DependencyList dependencies = null;
    // Null or empty input returns null; otherwise the result is a list that may still be empty if
    // every dependency is skipped.
    if (oriDependencies != null && oriDependencies.size() > 0) {
      dependencies = new DependencyList();
      for (DependencyElement dependency : (List<DependencyElement>) oriDependencies) {
        if (includePartKeys) {
          // full record: one entry per part key, only for dependencies including the root
          if (!dependency.includeAll) {
            continue;
          }

          for (DependencyKey dependencyKey : (List<DependencyKey>) dependency.createParts()) {
            dependencies.add(dependencyKey.attributes.toValue());
          }
        } else if (!paths.contains(dependency.path)) {
          // short record: one entry per distinct path
          dependencies.add(dependency.toAttributes().toValue());
          paths.add(dependency.path);
        }
      }
    }
    return dependencies;
  }

  @Override
  public AbstractContent getContent() {
    return getIndexedInfo();
  }
}

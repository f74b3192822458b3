/*
 * Content that stores a dependency list under the "Depcy" attribute in short form, one entry per
 * distinct path, and reads it back as typed elements. matches accepts every filter but
 * matchesFilter rejects all, so through isIncluded it counts only when the filter includes
 * sub-items.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class DependencyContent extends SharePointFilterAll {

  public DependencyContent() {
    super();
  }

  public DependencyContent(List dependencies) {
    this();
    DependencyList dependencyElements =
        EntityMetadataElement.buildDependencies(dependencies, false);
    // A null or empty list builds nothing, leaving "Depcy" absent so getDependencies returns null.
    if (dependencyElements != null) {
      attributes.put("Depcy", dependencyElements.toValue());
    }
  }

  @Override
  public boolean matchesFilter(SearchFilter filter) {
    return false;
  }

  @Override
  public boolean matches(SearchFilter filter) {
    return true;
  }

  public List getDependencies() {
    DependencyList dependencyElements = attributes.getList("Depcy", (DependencyList) null);
    if (dependencyElements != null) {
      List list = new LinkedList();
      for (int i = 0; i < dependencyElements.size(); i++) {
        DependencyElement dependency = new DependencyElement(dependencyElements.get(i));
        // History files, and metadata whose path contains the hidden "Item versions" folder, are
        // rebuilt as their own subclasses from the same attributes; any other entry stays a plain
        // DependencyElement.
        if (dependency.type.equals(VersionFileType.HISTORY_FILE.name())) {
          dependency = new SharePointHistoryVersionList(dependencyElements.get(i));
        } else if (dependency.type.equals(VersionFileType.METADATA.name())
            && dependency.path.contains("/" + SiteObjectType.META_HIDDEN_FOLDER.prefix("Item versions"))) {
          dependency = new ItemVersionRef(dependencyElements.get(i));
        }
        list.add(dependency);
      }
      return list;
    }
    return null;
  }

}

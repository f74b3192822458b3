/*
 * Adds lazily built values to the filter cache: one map of named match predicates for each case
 * mode, and a set of the raw pattern strings used as Gmail labels. Each getter builds its value on
 * first use from the base cache's type and patterns and keeps it until reset clears it. copyFrom
 * lets a copied filter share the source's built values instead of rebuilding them.
 */
package com.ixdaria.obx.cxp.cloud;

import java.util.HashSet;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class GwsFilter$CachedFilterValues extends FilterCache {
  private Map<String, Predicate<String>> patternPredicates;
  private Map<String, Predicate<String>> fullPathPatternPredicates;

  private HashSet<String> labelSet;

  /**
   * Kept so that non-custom predicates can call the owning filter's matches method.
   */
  final GwsFilter gwsFilter;

  public GwsFilter$CachedFilterValues(GwsFilter filter) {
    super(filter);
    gwsFilter = filter;
  }

  @Override
  public void reset() {
    super.reset();

    // Clearing these fields forces the next getter call to rebuild them from the current settings.
    patternPredicates = null;
    fullPathPatternPredicates = null;

    labelSet = null;
  }

  public Map<String, Predicate<String>> getPatternPredicates(boolean ignoreCase) {
    Map<String, Predicate<String>> patternPredicates;

    if (ignoreCase) {
      // The map for ignoreCase=true is held in fullPathPatternPredicates, and the map for false is
      // held in patternPredicates.
      patternPredicates = fullPathPatternPredicates;
    }
    else {
      patternPredicates = this.patternPredicates;
    }

    if (patternPredicates == null) {
      if ("CUSTOM".equals(getType())) {
        // CUSTOM patterns are compiled regexes that must match the whole text. The ignoreCase flag
        // is not consulted here, so case handling depends only on how each pattern was compiled.
        var patterns = getCompiledPatterns();
        patternPredicates = patterns.stream()
            .collect(Collectors.toMap(pattern -> "REGEX " + pattern.pattern(),
                                      pattern -> text -> pattern.matcher(text).matches()));
      }
      else {
        var patterns = getPatternStrings();
        // Each key is the type plus the pattern, for example "T a*" for type T and pattern "a*".
        // Under Collectors.toMap, two equal pattern strings give duplicate keys and throw
        // IllegalStateException.
        patternPredicates = patterns.stream()
            .collect(Collectors.toMap(pattern -> getType() + " " + pattern,
                                      pattern -> text -> gwsFilter.matches(text, pattern, ignoreCase)));
      }

      if (ignoreCase) {
        fullPathPatternPredicates = patternPredicates;
      }
      else {
        this.patternPredicates = patternPredicates;
      }
    }

    return patternPredicates;
  }

  public HashSet<String> getLabelSet() {
    if (labelSet == null) {
      var patterns = getPatternStrings();
      // Built from the raw pattern strings, so each pattern is compared as a label ID.
      labelSet = new HashSet<>(patterns);
    }

    return labelSet;
  }

  public void copyFrom(GwsFilter$CachedFilterValues srcValues) {
    if (srcValues == null) {
      return;
    }

    // References are shared, not copied. A null source leaves this cache unchanged.
    patternPredicates = srcValues.patternPredicates;
    fullPathPatternPredicates = srcValues.fullPathPatternPredicates;
    labelSet = srcValues.labelSet;
  }
}

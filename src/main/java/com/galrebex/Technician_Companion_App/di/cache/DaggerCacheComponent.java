/*
 * Builds a CacheComponent through a Builder that takes no settings, and the component holds no
 * state; create() is shorthand for builder().build().
 */
package com.galrebex.Technician_Companion_App.di.cache;

public final class DaggerCacheComponent implements CacheComponent {
  private DaggerCacheComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  public static CacheComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {}

    public CacheComponent build() {
      return new DaggerCacheComponent(this);
    }
  }
}

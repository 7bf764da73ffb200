/*
 * Holds no state: create() and builder().build() both reach the private constructor, which ignores
 * the Builder it receives, so every instance is empty.
 */
package com.galrebex.Technician_Companion_App.di.provider;

public final class DaggerProviderComponent implements ProviderComponent {
  private DaggerProviderComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ProviderComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    public ProviderComponent build() {
      return new DaggerProviderComponent(this);
    }
  }
}

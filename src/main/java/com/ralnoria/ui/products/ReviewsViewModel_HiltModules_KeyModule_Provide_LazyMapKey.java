package com.ralnoria.ui.products;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings("unchecked")
public final class ReviewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This class should only be referenced by generated code!This class ensures that ProGuard will
   * not strip any lazy class keys that were used.
   */
  static ReviewsViewModel keepFieldType;

  /**
   * This string ensures that ProGuard will not strip the lazy class key.
   */
  public static String lazyClassKeyName = "com.ralnoria.ui.products.ReviewsViewModel";
}

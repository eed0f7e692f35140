package com.ralnoria.presentation.onboarding;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the map key type
  static OnboardingViewModel keepFieldType;

  // Holds the key class's fully qualified name; it must change if that class is renamed or moved.
  public static String lazyClassKeyName = "com.ralnoria.presentation.onboarding.OnboardingViewModel";
}

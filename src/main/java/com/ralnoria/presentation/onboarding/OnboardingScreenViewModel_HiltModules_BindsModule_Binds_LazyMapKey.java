package com.ralnoria.presentation.onboarding;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the map key type
  static OnboardingScreenViewModel keepFieldType;

  // Holds the key class's fully qualified name; it must change if that class is renamed or moved.
  public static String lazyClassKeyName = "com.ralnoria.presentation.onboarding.OnboardingScreenViewModel";
}

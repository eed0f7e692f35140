/*
 * Dagger entry point installed in the fragment component, through which ContactPreferencesFragment
 * receives its injected members.
 */
package com.ralnoria.ui.menu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ContactPreferencesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ContactPreferencesFragment_GeneratedInjector {
  void injectContactPreferencesFragment(ContactPreferencesFragment contactPreferencesFragment);
}

/*
 * Hilt_RefineModalSheetFragment casts its component to this type and calls
 * injectRefineModalSheetFragment once, from inject().
 */
package com.ralnoria.presentation.products.refine;

/**
 * The Hilt component implements this to set the fragment's injected members.
 */
public interface RefineModalSheetFragment_GeneratedInjector {
  void injectRefineModalSheetFragment(RefineModalSheetFragment refineModalSheetFragment);
}

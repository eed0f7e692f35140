/*
 * Declares the entry point a component uses to fill SelectActivity2's fields.
 */
package com.ralnoria.ui.pay;

public interface SelectActivity2_GeneratedInjector {
  void injectSelectActivity2(SelectActivity2 selectActivity2);
}

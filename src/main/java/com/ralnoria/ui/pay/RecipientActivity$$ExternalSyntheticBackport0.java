/*
 * Declares an empty final class with no fields or methods, only the implicit default constructor.
 */
package com.ralnoria.ui.pay;

public final class RecipientActivity$$ExternalSyntheticBackport0 {}

/*
 * Gives any ViewGroup an inflater taken from its own context.
 */
package com.ralnoria.util.extension

import android.view.LayoutInflater
import android.view.ViewGroup

val ViewGroup.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

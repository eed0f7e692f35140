/*
 * A two-value switch between the button layouts OasysDialog supports.
 */
package com.alnovo.ui.components

/**
 * How OasysDialog lays out its buttons: in an end-aligned row, or in a centred column.
 */
enum class OasysDialogLayoutDirection {
    HORIZONTAL,
    VERTICAL,
}

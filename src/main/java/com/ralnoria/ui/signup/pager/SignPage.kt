/*
 * These are the pager's two pages, and each entry's ordinal doubles as its adapter position.
 */
package com.ralnoria.ui.signup.pager

enum class SignPage {
    SIGN_UP,
    SIGN_IN,
}

/*
 * Empty final class with no members or behavior of its own.
 */
package com.ralnoria;

public final class BWApp_ComponentTreeDeps {
}

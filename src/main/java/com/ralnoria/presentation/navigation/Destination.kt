/*
 * Derives route patterns and concrete routes from the runtime subclass's simple name, so two
 * destinations with the same class name would share a route.
 */
package com.ralnoria.presentation.navigation

open class Destination(
    private val args: List<DestinationArgument> = emptyList()
) {

    /**
     * For class Foo with arguments named id and kind, route is Foo/{id}/{kind}, and
     * withArguments(7, "red") gives Foo/7/red.
     */
    val route: String get() = if (args.isEmpty()) {
        this.javaClass.simpleName
    } else {
        "${this.javaClass.simpleName}/${args.joinToString("/") { "{${it.name}}" }}"
    }

    protected fun withArguments(vararg args: Any): String {
        val argumentsJoined = args.joinToString("/")
        return "${javaClass.simpleName}/$argumentsJoined"
    }
}

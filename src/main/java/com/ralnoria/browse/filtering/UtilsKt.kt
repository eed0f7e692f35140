package com.ralnoria.browse.filtering

/**
 * Matches when the Levenshtein distance between this string and [query] is at most [maxDistance].
 */
fun String.fuzzyMatch(
    query: String,
    maxDistance: Int = this.dynamicMaxDistance()
): Boolean {
    // The default tolerance comes from the receiver's length, not the query's.
    val distance = levenshteinDistance(this, query)
    return distance <= maxDistance
}

private fun String.dynamicMaxDistance(): Int {
    // Allow a small distance for short names, more for longer names
    val maxAllowed = 3 // Set a cap for the maximum allowed distance
    val percentage = 0.3 // 30% of the name's length
    val calculatedMax = (this.length * percentage).toInt()
    // Clamps 30% of the length into 1..3, e.g. length 2 gives 0, raised to 1; length 5 gives 1;
    // length 20 gives 6, capped at 3.
    return maxOf(1, minOf(calculatedMax, maxAllowed))
}


private fun levenshteinDistance(firstString: String, secondString: String): Int {
    if (firstString == secondString) return 0
    if (firstString.isEmpty()) return secondString.length
    if (secondString.isEmpty()) return firstString.length

    val lengthOne = firstString.length
    val lengthTwo = secondString.length

    var previousCost = IntArray(lengthTwo + 1) { it }
    var currentCost = IntArray(lengthTwo + 1)

    for (i in 1..lengthOne) {
        currentCost[0] = i
        for (j in 1..lengthTwo) {
            val match = if (firstString[i - 1] == secondString[j - 1]) 0 else 1
            currentCost[j] = listOf(
                previousCost[j] + 1,        // deletion
                currentCost[j - 1] + 1,     // insertion
                previousCost[j - 1] + match // substitution
            ).min()
        }
        // Swaps rows instead of allocating. After the last pass the final row sits in
        // previousCost, which is why that array is returned.
        currentCost = previousCost.also { previousCost = currentCost }
    }

    return previousCost[lengthTwo]
}

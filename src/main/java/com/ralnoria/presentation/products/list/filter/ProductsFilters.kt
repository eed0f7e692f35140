/*
 * Extensions that drop subscription-only products, put tagged products first, or move the first
 * match to the front, all without changing the receiver list.
 */
package com.ralnoria.presentation.products.list.filter

import com.ralnoria.models.DomainProduct

fun List<DomainProduct>.filterNonSubscriptions() =
    filter {
        !it.isSubscriptionOnly
    }

/**
 * Booleans order false before true, so comparing o2 before o1 puts tagged products first;
 * sortedWith is stable, so each group keeps its input order.
 */
fun List<DomainProduct>.sortByTag(tag: String): List<DomainProduct> =
    this.sortedWith { o1: DomainProduct, o2: DomainProduct ->
        compareValues(
            o2.tags.contains(tag),
            o1.tags.contains(tag),
        )
    }

fun List<DomainProduct>.prioritizeByPredicate(predicate: (DomainProduct) -> Boolean): Pair<Boolean, List<DomainProduct>> {
    val index =
        indexOfFirst {
            predicate(it)
        }
    // Only the first match moves: [a, b, c] with b and c matching gives (true, [b, a, c]); with no
    // match, the receiver itself is returned with false.
    return if (index != -1) {
        val item = get(index)
        val listCopy = toMutableList()
        listCopy.removeAt(index)
        listCopy.add(0, item)
        true to listCopy
    } else {
        false to this
    }
}

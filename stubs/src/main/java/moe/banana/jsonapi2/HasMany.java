// Stand-in for moe.banana:moshi-jsonapi (package moe.banana.jsonapi2), which no registry here serves:
// a to-many relationship, holding the linkage the server sent.
package moe.banana.jsonapi2;

import java.util.List;

/**
 * Gives no way to read the linkage, which moshi-jsonapi's HasMany does.
 */
public class HasMany<T extends Resource> {
    final List<ResourceIdentifier> linkage;

    HasMany(List<ResourceIdentifier> linkage) {
        this.linkage = linkage;
    }
}

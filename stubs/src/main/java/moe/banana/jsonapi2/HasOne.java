// Stand-in for moe.banana:moshi-jsonapi (package moe.banana.jsonapi2), which no registry here serves:
// a to-one relationship; get() is its linkage (null when the server sent "data": null).
package moe.banana.jsonapi2;

public class HasOne<T extends Resource> {
    private final ResourceIdentifier linkage;

    HasOne(ResourceIdentifier linkage) {
        this.linkage = linkage;
    }

    public ResourceIdentifier get() {
        return linkage;
    }
}

// Stand-in for moe.banana:moshi-jsonapi (package moe.banana.jsonapi2), which no registry here serves:
// the {type, id} pair a relationship points at.
package moe.banana.jsonapi2;

/**
 * Unlike the library class, this stub has no getType or setters, and its constructors are not
 * public.
 */
public class ResourceIdentifier {
    String type;
    String id;

    ResourceIdentifier() {
    }

    ResourceIdentifier(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

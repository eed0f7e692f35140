// Stand-in for moe.banana:moshi-jsonapi (package moe.banana.jsonapi2), which no registry here serves:
// base of the app's JSON:API models; its subclasses' fields are the document's attributes and relationships.
package moe.banana.jsonapi2;

public abstract class Resource extends ResourceIdentifier {
}

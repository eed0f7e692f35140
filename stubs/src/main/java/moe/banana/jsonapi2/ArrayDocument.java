// Stand-in for moe.banana:moshi-jsonapi (package moe.banana.jsonapi2), which no registry here serves:
// a JSON:API document whose primary "data" is read as a list of resources.
package moe.banana.jsonapi2;

import java.util.ArrayList;

/**
 * A bare list here, without the meta, links, errors or included resources that moshi-jsonapi's
 * documents carry.
 */
public class ArrayDocument<T extends Resource> extends ArrayList<T> {
}

// Stand-in for moe.banana:moshi-jsonapi (package moe.banana.jsonapi2), which no registry here serves:
// names the JSON:API "type" a Resource class is read from.
package moe.banana.jsonapi2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonApi {
    String type();
}

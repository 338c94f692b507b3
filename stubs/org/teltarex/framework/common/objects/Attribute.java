// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A named attribute with its list of values. */
public class Attribute {

    private final String name;
    private final List<Object> value;

    public Attribute(String name, Object... values) {
        this.name = name;
        this.value = Collections.unmodifiableList(Arrays.asList(values));
    }

    public String getName() {
        return name;
    }

    public List<Object> getValue() {
        return value;
    }
}

// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/** Builds a {@link ConnectorObject}; an attribute added again under the same name replaces the old one. */
public class ConnectorObjectBuilder {

    public static final String NAME = "__NAME__";

    private final Map<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();

    public ConnectorObjectBuilder addAttribute(String name, Object... values) {
        attributes.put(name, new Attribute(name, values));
        return this;
    }

    public ConnectorObjectBuilder setUid(String uid) {
        attributes.put(Uid.NAME, new Uid(uid));
        return this;
    }

    public ConnectorObjectBuilder setName(String name) {
        return addAttribute(NAME, name);
    }

    public ConnectorObject build() {
        return new ConnectorObject(new LinkedHashSet<Attribute>(attributes.values()));
    }
}

// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

import java.util.Set;

/** An object read from the target: its uid, name and other attributes. */
public class ConnectorObject {

    private final Set<Attribute> attributes;

    ConnectorObject(Set<Attribute> attributes) {
        this.attributes = attributes;
    }

    public Set<Attribute> getAttributes() {
        return attributes;
    }
}

// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

import java.util.Map;
import java.util.Set;

/** The object classes of a connector, each with its attributes. */
public class Schema {

    private final Map<String, Set<AttributeInfo>> objectClassInfo;

    Schema(Map<String, Set<AttributeInfo>> objectClassInfo) {
        this.objectClassInfo = objectClassInfo;
    }

    public Map<String, Set<AttributeInfo>> getObjectClassInfo() {
        return objectClassInfo;
    }
}

// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Builds the {@link Schema} of a connector class. */
public class SchemaBuilder {

    private final Map<String, Set<AttributeInfo>> objectClassInfo = new LinkedHashMap<String, Set<AttributeInfo>>();

    public SchemaBuilder(Class<?> connectorClass) {
    }

    public void defineObjectClass(String type, Set<AttributeInfo> attrInfos) {
        objectClassInfo.put(type, attrInfos);
    }

    public Schema build() {
        return new Schema(objectClassInfo);
    }
}

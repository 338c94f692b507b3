// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AttributeUtil {

    private AttributeUtil() {
    }

    public static Map<String, Attribute> toMap(Set<Attribute> attrs) {
        Map<String, Attribute> map = new HashMap<String, Attribute>();
        for (Attribute attr : attrs) {
            map.put(attr.getName(), attr);
        }
        return map;
    }

    /** The attributes held as the values of the CURRENT_ATTRIBUTES attribute; empty where there is none. */
    public static Set<Attribute> getCurrentAttributes(Set<Attribute> attrs) {
        Set<Attribute> current = new HashSet<Attribute>();
        Attribute holder = toMap(attrs).get(OperationalAttributes.CURRENT_ATTRIBUTES);
        if (holder != null) {
            for (Object value : holder.getValue()) {
                current.add((Attribute) value);
            }
        }
        return current;
    }
}

// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

public final class OperationalAttributes {

    /** Name of the attribute whose values are the current attributes of the object being updated. */
    public static final String CURRENT_ATTRIBUTES = "__CURRENT_ATTRIBUTES__";

    private OperationalAttributes() {
    }
}

// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

/** The kind of object an operation works on. */
public class ObjectClass {

    public static final String ACCOUNT_NAME = "__ACCOUNT__";
    public static final ObjectClass ACCOUNT = new ObjectClass(ACCOUNT_NAME);

    private final String type;

    public ObjectClass(String type) {
        this.type = type;
    }

    public String getDisplayNameKey() {
        return type;
    }
}

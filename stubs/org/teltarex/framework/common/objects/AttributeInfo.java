// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

/** The schema entry of one attribute. */
public class AttributeInfo {

    private final String name;
    private final boolean createable;
    private final boolean updateable;

    AttributeInfo(String name, boolean createable, boolean updateable) {
        this.name = name;
        this.createable = createable;
        this.updateable = updateable;
    }

    public String getName() {
        return name;
    }

    public boolean isCreateable() {
        return createable;
    }

    public boolean isUpdateable() {
        return updateable;
    }
}

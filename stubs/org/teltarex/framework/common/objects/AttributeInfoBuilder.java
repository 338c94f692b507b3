// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

/** Builds an {@link AttributeInfo}. */
public class AttributeInfoBuilder {

    private String name;
    private boolean createable;
    private boolean updateable;

    /** The entry under which an update receives the current attributes of an object of the given class. */
    public static AttributeInfo buildCurrentAttributes(String objectClassName) {
        return new AttributeInfo(OperationalAttributes.CURRENT_ATTRIBUTES, false, true);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreateable(boolean createable) {
        this.createable = createable;
    }

    public void setUpdateable(boolean updateable) {
        this.updateable = updateable;
    }

    public AttributeInfo build() {
        return new AttributeInfo(name, createable, updateable);
    }
}

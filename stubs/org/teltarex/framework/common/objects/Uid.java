// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

/** The attribute that identifies an object. */
public class Uid extends Attribute {

    public static final String NAME = "__UID__";

    public Uid(String value) {
        super(NAME, value);
    }
}

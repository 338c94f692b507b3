// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.spi;

public interface Connector {

    void init(Configuration cfg);

    Configuration getConfiguration();

    void dispose();
}

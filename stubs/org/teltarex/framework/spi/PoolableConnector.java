// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.spi;

public interface PoolableConnector extends Connector {

    void checkAlive();
}

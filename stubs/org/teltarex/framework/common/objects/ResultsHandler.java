// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

/** Receives each object that a search finds. */
public interface ResultsHandler {

    boolean handle(ConnectorObject obj);
}

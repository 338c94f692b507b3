// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.spi;

/** The settings of a connector, set by the host before init. */
public interface Configuration {
}

// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects.filter;

/** Turns a search filter into the connector's own query type. */
public interface FilterTranslator<T> {
}

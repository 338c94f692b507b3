// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects.filter;

/** A translator that translates no filter, so every search is unfiltered. */
public abstract class AbstractFilterTranslator<T> implements FilterTranslator<T> {
}

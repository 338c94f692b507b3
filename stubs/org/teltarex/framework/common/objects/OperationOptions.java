// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.common.objects;

/** Options of one operation; the host stand-in sets none. */
public class OperationOptions {
}

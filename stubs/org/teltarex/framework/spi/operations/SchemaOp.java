// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.spi.operations;

import org.teltarex.framework.common.objects.Schema;

public interface SchemaOp {

    Schema schema();
}

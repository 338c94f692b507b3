// Stand-in for the connector framework, which no registry serves: only what RSConnector and the host stand-in call.
package org.teltarex.framework.spi.operations;

import org.teltarex.framework.common.objects.ObjectClass;
import org.teltarex.framework.common.objects.OperationOptions;
import org.teltarex.framework.common.objects.Uid;

public interface DeleteOp {

    void delete(ObjectClass objectClass, Uid uid, OperationOptions options);
}

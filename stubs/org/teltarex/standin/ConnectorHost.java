// Stand-in for the connector framework's host, which can't be had here: it loads RSConnector by its
// @ConnectorClass annotation, sets its configuration, and runs one operation from the command line.
package org.teltarex.standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.teltarex.framework.common.objects.Attribute;
import org.teltarex.framework.common.objects.AttributeInfo;
import org.teltarex.framework.common.objects.AttributeUtil;
import org.teltarex.framework.common.objects.ConnectorObject;
import org.teltarex.framework.common.objects.ObjectClass;
import org.teltarex.framework.common.objects.OperationOptions;
import org.teltarex.framework.common.objects.OperationalAttributes;
import org.teltarex.framework.common.objects.Uid;
import org.teltarex.framework.spi.Configuration;
import org.teltarex.framework.spi.ConnectorClass;
import org.teltarex.framework.spi.PoolableConnector;
import org.teltarex.framework.spi.operations.CreateOp;
import org.teltarex.framework.spi.operations.DeleteOp;
import org.teltarex.framework.spi.operations.SchemaOp;
import org.teltarex.framework.spi.operations.SearchOp;
import org.teltarex.framework.spi.operations.UpdateOp;

public class ConnectorHost {

    private static final String CONNECTOR = "org.teltarex.rsconnector.RSConnector";
    private static final String USAGE = "usage: schema | create ID NAME EXP SALARY | search"
            + " | update UID NAME=VALUE... | delete UID";

    public static void main(String[] args) throws Exception {
        String op = args.length > 0 ? args[0] : "";
        if (!(op.equals("schema") || op.equals("search") || (op.equals("create") && args.length == 5)
                || (op.equals("update") && args.length > 2) || (op.equals("delete") && args.length == 2))) {
            System.out.println(USAGE);
            return;
        }
        Class<?> connectorClass = Class.forName(CONNECTOR);
        Configuration cfg = connectorClass.getAnnotation(ConnectorClass.class).configurationClass()
                .getDeclaredConstructor().newInstance();
        cfg.getClass().getMethod("setUri", String.class).invoke(cfg, EmployeeService.BASE_URI);
        PoolableConnector connector = (PoolableConnector) connectorClass.getDeclaredConstructor().newInstance();
        connector.init(cfg);
        connector.checkAlive();
        ObjectClass account = ObjectClass.ACCOUNT;
        OperationOptions options = new OperationOptions();
        if (op.equals("schema")) {
            for (Map.Entry<String, Set<AttributeInfo>> oc
                    : ((SchemaOp) connector).schema().getObjectClassInfo().entrySet()) {
                System.out.print("Object class " + oc.getKey() + ":");
                for (AttributeInfo info : oc.getValue()) {
                    System.out.print(" " + info.getName());
                }
                System.out.println();
            }
        } else if (op.equals("create")) {
            Set<Attribute> attrs = new HashSet<Attribute>();
            attrs.add(new Attribute("id", args[1]));
            attrs.add(new Attribute("name", args[2]));
            attrs.add(new Attribute("exp", args[3]));
            attrs.add(new Attribute("salary", args[4]));
            System.out.println("Uid: " + ((CreateOp) connector).create(account, attrs, options).getValue().get(0));
        } else if (op.equals("search")) {
            for (ConnectorObject obj : search(connector, account, options)) {
                for (Attribute attr : obj.getAttributes()) {
                    System.out.print(attr.getName() + "=" + attr.getValue().get(0) + " ");
                }
                System.out.println();
            }
        } else if (op.equals("update")) {
            Set<Attribute> attrs = new HashSet<Attribute>();
            for (ConnectorObject obj : search(connector, account, options)) {
                if (args[1].equals(AttributeUtil.toMap(obj.getAttributes()).get(Uid.NAME).getValue().get(0))) {
                    attrs.add(new Attribute(OperationalAttributes.CURRENT_ATTRIBUTES, obj.getAttributes().toArray()));
                }
            }
            for (int i = 2; i < args.length; i++) {
                String[] change = args[i].split("=", 2);
                attrs.add(new Attribute(change[0], change[1]));
            }
            Uid uid = ((UpdateOp) connector).update(account, new Uid(args[1]), attrs, options);
            System.out.println("Uid: " + uid.getValue().get(0));
        } else {
            ((DeleteOp) connector).delete(account, new Uid(args[1]), options);
        }
        connector.dispose();
    }

    @SuppressWarnings("unchecked")
    private static List<ConnectorObject> search(PoolableConnector connector, ObjectClass account,
            OperationOptions options) {
        SearchOp<Object> searchOp = (SearchOp<Object>) connector;
        searchOp.createFilterTranslator(account, options);
        final List<ConnectorObject> found = new ArrayList<ConnectorObject>();
        searchOp.executeQuery(account, null, obj -> found.add(obj), options);
        return found;
    }
}

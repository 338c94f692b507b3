/*
 * Runs RSConnector end to end against the in-memory employee service, which starts once for the
 * whole class. Each test drives the connector and then checks the result through a separate
 * RESTClient that reads the same service. The service's store is static and is never cleared, so
 * employees persist from one test to the next. Each test therefore uses its own ids (11, 21, 31,
 * ...), and count checks compare against what the service reports rather than against fixed
 * numbers.
 */
package org.teltarex.rsconnector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradaro.Emp;
import com.bradaro.RESTClient;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.teltarex.framework.common.objects.Attribute;
import org.teltarex.framework.common.objects.AttributeInfo;
import org.teltarex.framework.common.objects.AttributeUtil;
import org.teltarex.framework.common.objects.ConnectorObject;
import org.teltarex.framework.common.objects.ObjectClass;
import org.teltarex.framework.common.objects.OperationalAttributes;
import org.teltarex.framework.common.objects.Uid;
import org.teltarex.standin.EmployeeService;

public class RSConnectorTest {

    /**
     * One server is shared by all tests; stop(0) closes it without waiting for open exchanges.
     */
    private static HttpServer server;
    /**
     * The client calls the service without the connector, so every check is independent of the
     * connector's own read path.
     */
    private final RESTClient client = new RESTClient();
    private RSConnector connector;

    @BeforeClass
    public static void startService() throws Exception {
        server = EmployeeService.start();
    }

    @AfterClass
    public static void stopService() {
        server.stop(0);
    }

    /**
     * A new connector and configuration are needed for each test, because
     * createStoresTheEmployeeUnderTheIdSent points its connector at another path.
     */
    @Before
    public void initConnector() {
        RSConfiguration cfg = new RSConfiguration();
        cfg.setUri(EmployeeService.BASE_URI);
        connector = new RSConnector();
        connector.init(cfg);
    }

    /**
     * Takes name, value pairs: attrs("name", "Rob") gives one Attribute named name with the values
     * [Rob]. An odd-length array throws ArrayIndexOutOfBoundsException, and a non-String name
     * throws ClassCastException.
     */
    private static Set<Attribute> attrs(Object... namesAndValues) {
        Set<Attribute> set = new HashSet<Attribute>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            set.add(new Attribute((String) namesAndValues[i], namesAndValues[i + 1]));
        }
        return set;
    }

    /**
     * The numbers are sent as strings, the same form in which ConnectorHost passes them from the
     * command line.
     */
    private Uid create(int id, String name, int exp, int salary) {
        return connector.create(ObjectClass.ACCOUNT, attrs("id", "" + id, "name", name, "exp", "" + exp,
                "salary", "" + salary), null);
    }

    private Map<String, Map<String, Attribute>> search() {
        // The translator is made first, as ConnectorHost does, but it is discarded and the query
        // is null, so the search is unfiltered.
        connector.createFilterTranslator(ObjectClass.ACCOUNT, null);
        final Map<String, Map<String, Attribute>> found = new HashMap<String, Map<String, Attribute>>();
        connector.executeQuery(ObjectClass.ACCOUNT, null, (ConnectorObject obj) -> {
            Map<String, Attribute> map = AttributeUtil.toMap(obj.getAttributes());
            // Results are keyed by their Uid value, so a second object with the same Uid replaces
            // the first.
            found.put((String) map.get(Uid.NAME).getValue().get(0), map);
            return true;
        }, null);
        return found;
    }

    private static Object value(Map<String, Attribute> map, String name) {
        // Reads only the first value; an attribute that is absent from the map throws a
        // NullPointerException.
        return map.get(name).getValue().get(0);
    }

    private static void assertEmp(Emp emp, int id, String name, int exp, int salary) {
        assertEquals(Integer.valueOf(id), emp.getId());
        assertEquals(name, emp.getName());
        assertEquals(Integer.valueOf(exp), emp.getExp());
        assertEquals(Integer.valueOf(salary), emp.getSalary());
    }

    @Test
    public void schemaDefinesTheAccountFields() {
        Map<String, AttributeInfo> infos = new HashMap<String, AttributeInfo>();
        // Looks up the class by its display name key; 5 is the four fields plus the
        // current-attributes entry, so any extra attribute fails the test.
        for (AttributeInfo info : connector.schema().getObjectClassInfo().get(ObjectClass.ACCOUNT.getDisplayNameKey())) {
            infos.put(info.getName(), info);
        }
        assertTrue(infos.containsKey(OperationalAttributes.CURRENT_ATTRIBUTES));
        for (String field : new String[] {"id", "name", "exp", "salary"}) {
            assertTrue(field, infos.get(field).isCreateable() && infos.get(field).isUpdateable());
        }
        assertEquals(5, infos.size());
    }

    @Test
    public void createStoresTheEmployeeUnderTheIdSent() {
        assertEquals("11", create(11, "Ann", 3, 100).getValue().get(0));
        assertEmp(client.retrieveUser(11), 11, "Ann", 3, 100);

        // The configured address is the one called, and a create that the service refuses throws.
        RSConfiguration cfg = new RSConfiguration();
        // The host and port stay the same and only the path differs, so the create reaches the
        // server but hits no resource there.
        cfg.setUri(EmployeeService.BASE_URI + "elsewhere/");
        connector.init(cfg);
        try {
            create(12, "Bo", 1, 1);
            throw new AssertionError("a refused create returned a Uid");
        } catch (RuntimeException expected) {
        }
        // Shows that the refused create did not store id 12.
        assertNull(client.retrieveUser(12));
    }

    @Test
    public void searchGivesEveryEmployeeAndItsAttributesServeAnUpdate() {
        create(21, "Bob", 5, 200);
        Map<String, Map<String, Attribute>> found = search();
        // Compared with the service's own count, because employees created in earlier tests are
        // still stored.
        assertEquals(client.searchUser().size(), found.size());
        Map<String, Attribute> bob = found.get("21");
        // "__NAME__" is the name attribute that ConnectorObjectBuilder.setName adds; the connector
        // fills it with the employee's name.
        assertEquals("Bob", value(bob, "__NAME__"));
        // Compares all four values as strings in one assertion, so a failure shows every field
        // that differs.
        assertEquals(Map.of("id", "21", "name", "Bob", "exp", "5", "salary", "200"), Map.of("id", value(bob, "id"),
                "name", value(bob, "name"), "exp", value(bob, "exp"), "salary", value(bob, "salary")));

        Set<Attribute> update = attrs("name", "Rob");
        // Passes Bob's whole attribute set, including __UID__ and __NAME__, as the current
        // attributes. Only name changes, so the stored row must become 21, Rob, 5, 200.
        update.add(new Attribute(OperationalAttributes.CURRENT_ATTRIBUTES, bob.values().toArray()));
        assertEquals("21", connector.update(ObjectClass.ACCOUNT, new Uid("21"), update, null).getValue().get(0));
        assertEmp(client.retrieveUser(21), 21, "Rob", 5, 200);
    }

    @Test
    public void updateReplacesOnlyTheChangedFields() {
        create(31, "Cy", 1, 10);
        // Changes the id itself: the update must return the new Uid "32", and the employee must be
        // readable under 32 with the unchanged name and salary kept.
        Set<Attribute> update = attrs("id", "32", "exp", "4");
        update.add(new Attribute(OperationalAttributes.CURRENT_ATTRIBUTES,
                attrs("id", "31", "name", "Cy", "exp", "1", "salary", "10").toArray()));
        assertEquals("32", connector.update(ObjectClass.ACCOUNT, new Uid("31"), update, null).getValue().get(0));
        assertEmp(client.retrieveUser(32), 32, "Cy", 4, 10);
    }

    @Test
    public void deleteRemovesTheEmployee() {
        create(41, "Di", 2, 20);
        connector.delete(ObjectClass.ACCOUNT, new Uid("41"), null);
        // The client is expected to give null for an id the service no longer holds.
        assertNull(client.retrieveUser(41));
    }

    @Test
    public void getAllUsersReadsEveryEmployeeOverJson() {
        create(61, "Gus", 8, 80);
        List<Integer> xmlIds = new ArrayList<Integer>();
        for (Emp emp : client.searchUser()) {
            xmlIds.add(emp.getId());
        }
        List<Integer> jsonIds = new ArrayList<Integer>();
        for (Emp emp : client.getAllUsers()) {
            jsonIds.add(emp.getId());
            // Unboxes the Integer, so an employee with no id would throw a NullPointerException
            // here.
            if (emp.getId() == 61) {
                assertEmp(emp, 61, "Gus", 8, 80);
            }
        }
        // List equality requires the XML and JSON reads to give the same ids in the same order.
        assertEquals(xmlIds, jsonIds);
        assertTrue(jsonIds.contains(61));
    }

    @Test
    public void errorPathsOfUpdateAndDelete() {
        // Without current attributes updateUser throws, the update fails and nothing is sent.
        try {
            // Id 71 was never created, and no current-attributes entry is passed.
            connector.update(ObjectClass.ACCOUNT, new Uid("71"), attrs("name", "X"), null);
            throw new AssertionError("a failed update returned a Uid");
        } catch (RuntimeException expected) {
        }
        assertNull(client.retrieveUser(71));

        try {
            // Only a NumberFormatException passes; any other exception fails the test.
            connector.delete(ObjectClass.ACCOUNT, new Uid("abc"), null);
            throw new AssertionError("a non-numeric uid was deleted");
        } catch (NumberFormatException expected) {
        }

        // The name is escaped in the hand-built XML of the update and read back whole.
        create(72, "Hal", 9, 90);
        // Updates through the client directly, bypassing the connector, so the XML escaping of the
        // name is checked on its own.
        client.updateUser(72, "a<b&c>d", 9, 90);
        assertEmp(client.retrieveUser(72), 72, "a<b&c>d", 9, 90);
    }
}

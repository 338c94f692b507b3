/*
 * Adapts the employee service to the connector framework. schema publishes one account class with
 * id, name, exp and salary attributes. create, update, delete and executeQuery turn framework
 * attributes into calls on a shared RESTClient. Values travel as strings inside attribute lists
 * and are parsed to Integer, so a non-numeric id, exp or salary throws NumberFormatException. init
 * should run before any operation: until then the client uses its default address, and delete also
 * reads config through getService.
 */
package org.teltarex.rsconnector;

import com.bradaro.Emp;
import com.bradaro.RESTClient;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;

import org.teltarex.framework.common.objects.Attribute;
import org.teltarex.framework.common.objects.AttributeInfo;
import org.teltarex.framework.common.objects.AttributeInfoBuilder;
import org.teltarex.framework.common.objects.AttributeUtil;
import org.teltarex.framework.common.objects.ConnectorObject;
import org.teltarex.framework.common.objects.ConnectorObjectBuilder;
import org.teltarex.framework.common.objects.ObjectClass;
import org.teltarex.framework.common.objects.OperationOptions;
import org.teltarex.framework.common.objects.OperationalAttributes;
import org.teltarex.framework.common.objects.ResultsHandler;
import org.teltarex.framework.common.objects.Schema;
import org.teltarex.framework.common.objects.SchemaBuilder;
import org.teltarex.framework.common.objects.Uid;
import org.teltarex.framework.common.objects.filter.AbstractFilterTranslator;
import org.teltarex.framework.common.objects.filter.FilterTranslator;
import org.teltarex.framework.spi.Configuration;
import org.teltarex.framework.spi.ConnectorClass;
import org.teltarex.framework.spi.PoolableConnector;
import org.teltarex.framework.spi.operations.CreateOp;
import org.teltarex.framework.spi.operations.DeleteOp;
import org.teltarex.framework.spi.operations.SchemaOp;
import org.teltarex.framework.spi.operations.SearchOp;
import org.teltarex.framework.spi.operations.UpdateOp;

/**
*Main implementation of the RSConnector
 */
@ConnectorClass(configurationClass = RSConfiguration.class, displayNameKey = "RSConnector")
public class RSConnector implements 
        SchemaOp, 
        CreateOp,
        DeleteOp,
        UpdateOp,
        PoolableConnector,
        SearchOp<String>

{

    /**
    * Place holder for the {@link Configuration}
    * passed into the init() method
    * {@link org.teltarex.rsconnector.RSConnector#init}.
    */
    private RSConfiguration config;
    /**
     * One RESTClient serves every operation. init replaces it with one that calls the URI from
     * RSConfiguration.
     */
    private RESTClient client = new RESTClient();

    public RSConnector() {
    }

    /**
    * Releases the connector's resources; none are held.
    *
    * @see {@link org.teltarex.framework.spi.Connector#dispose()}
    */
    public void dispose() {

    }

    /**
    * Returns the RSConfiguration attached to this instance.
    *
    * @see {@link org.teltarex.framework.spi.Connector#getConfiguration()}
    * @see {@link org.teltarex.framework.spi.Configuration}
    */
    public Configuration getConfiguration() {
        return config;
    }

    /**
    * Initializes the connector with the given configuration.
    *
    * @param cfg -
    * {@link org.teltarex.framework.spi.Connector#init(org.teltarex.framework.spi.Configuration)}
    */
    public void init(org.teltarex.framework.spi.Configuration cfg) {
        // The cast throws ClassCastException for any other Configuration type. Replacing the
        // client makes all later operations call the configured URI.
        this.config = (RSConfiguration)cfg;
        this.client = new RESTClient(config.getUri());
    }

    public void checkAlive() {
        // Currently we are always alive
    }

        /**
         * Builds one object class named by ACCOUNT's display key. It holds the framework's
         * current-attributes entry plus four attributes marked createable and updateable, with no
         * type set on them.
         */
        public Schema schema() {
            SchemaBuilder rsSchemaBldr = new SchemaBuilder(this.getClass());
    
    Set<AttributeInfo> attrInfos = 
    new HashSet<AttributeInfo>();
    //Accounts carry the _Current Attribute_.
    attrInfos.add(AttributeInfoBuilder.buildCurrentAttributes(ObjectClass.ACCOUNT_NAME));
    
    // These names must match the keys that create, updateUser and executeQuery read and write.
    String[] fields = {"id","name","exp","salary"};
    AttributeInfoBuilder  attrBuilder = null;
    for (String fieldName:fields){
    attrBuilder = new AttributeInfoBuilder();
    attrBuilder.setName(fieldName);
    attrBuilder.setCreateable(true);
    attrBuilder.setUpdateable(true);
    attrInfos.add(attrBuilder.build());
    }
    rsSchemaBldr.defineObjectClass(ObjectClass.ACCOUNT.getDisplayNameKey(),attrInfos );

    System.out.println("schema called: Built the schema properly");
    return rsSchemaBldr.build();
        }

    @Override
    public void delete(ObjectClass objectClass, Uid uid, OperationOptions options) {
        // The first Uid value is parsed as an integer, so a Uid such as "abc" throws
        // NumberFormatException before any request is made.
        System.out.println("Deleting...."+uid.getValue().get(0).toString());
        getService();
        client.deleteUser(Integer.valueOf(uid.getValue().get(0).toString()));
        System.out.println("Deleted....");
    }

    @Override
    public Uid create(ObjectClass objectClass, Set<Attribute> attrSet, OperationOptions options) {

        System.out.println("Creating....");
        // The map is keyed by attribute name. id, name, exp and salary must all be present, since
        // a missing one gives a null entry and a NullPointerException.
        Map<String, Attribute> createAttrMap = new HashMap<String,Attribute>(AttributeUtil.toMap(attrSet));
        Integer id = Integer.valueOf(createAttrMap.get("id").getValue().get(0).toString());
        String name = createAttrMap.get("name").getValue().get(0).toString();
        Integer exp = Integer.valueOf(createAttrMap.get("exp").getValue().get(0).toString());
        Integer sal = Integer.valueOf(createAttrMap.get("salary").getValue().get(0).toString());
        // Prints the name from the service's reply. The returned Uid does not depend on that
        // reply.
        System.out.println(client.createUser(id,name,exp,sal)+" record created........");
        // The Uid is the id taken from the input, which is the same string executeQuery later sets
        // as each object's Uid.
        return new Uid(id.toString());    
    }

    @Override
    public Uid update(ObjectClass objectClass, Uid uid, Set<Attribute> attrSet, OperationOptions options) {
        System.out.println("Updating....");
        // Copied into a HashMap so the removal below changes only a map this method owns.
        Map<String, Attribute> updateAttrMap = new HashMap<String,Attribute>(AttributeUtil.toMap(attrSet));
        //keep only the changed values; the current values are read separately
        updateAttrMap.remove(OperationalAttributes.CURRENT_ATTRIBUTES);
        // The framework's current values are needed because updateUser always sends all four
        // fields, including the unchanged ones.
        Map<String, Attribute> currentAttrMap = AttributeUtil.toMap(AttributeUtil.getCurrentAttributes(attrSet));
        
        Integer id = null;
        // Any failure is thrown to the caller, so no Uid is returned for an update that did not
        // happen.
        try {
            id=updateUser(uid,updateAttrMap,currentAttrMap);
            System.out.println("Updated........"+id);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // If the id attribute was changed, the new id is returned. Example: current id 5 with a
        // change of id to 9 returns Uid "9".
        return new Uid(String.valueOf(id));
    }

    private Integer updateUser( Uid uid,Map<String, Attribute> updateAttrMap,Map<String, Attribute> currentAttrMap) throws Exception{
        Integer id = null;
        String name = null;
        Integer sal = null;
        Integer exp = null;

        // The starting values come from the current attributes, not from the Uid argument. All
        // four must be present, and name must already be a String or the cast throws
        // ClassCastException.
        id = Integer.parseInt(currentAttrMap.get("id").getValue().get(0).toString());
        name = (String)currentAttrMap.get("name").getValue().get(0);
        exp = Integer.parseInt(currentAttrMap.get("exp").getValue().get(0).toString());
        sal = Integer.parseInt(currentAttrMap.get("salary").getValue().get(0).toString());
        System.out.println("Current attributes values...");
        System.out.println("ID:"+id+"\nName:"+name+"\nExp:"+exp+"\nSal:"+sal);   
        Attribute attr = null;
        //find out whether the required attribute exists in updateAttrMap, if yes then get the value from that and assign it
        attr = updateAttrMap.get("id");
        if (attr!=null){
            id = Integer.parseInt(updateAttrMap.get("id").getValue().get(0).toString());
            System.out.println("New id:"+id);
        }
        attr=updateAttrMap.get("name");
        if (attr!=null){
            name=updateAttrMap.get("name").getValue().get(0).toString();
            System.out.println("New name:"+name);
        }
        attr=updateAttrMap.get("exp");
        if (attr!=null){
            exp=Integer.parseInt(updateAttrMap.get("exp").getValue().get(0).toString());
            System.out.println("New exp:"+exp);
        }
        attr=updateAttrMap.get("salary");
        if (attr!=null){
            sal=Integer.parseInt(updateAttrMap.get("salary").getValue().get(0).toString());
            System.out.println("New sal:"+sal);
        }
            client.updateUser(id,name,exp,sal);
        return id;
    }
    
    private URI getBaseURI(){
        // Reads config, so this throws NullPointerException if init has not run.
        return UriBuilder.fromUri(config.getUri()).build();
    }

    /**
     * Creates a new Jersey Client on every call, with the DisableXmlSecurity feature set to true.
     */
    private WebResource getService(){
        ClientConfig clientCfg = new DefaultClientConfig();

        clientCfg.getFeatures().put("com.sun.jersey.config.feature.DisableXmlSecurity", true);

        Client client = Client.create(clientCfg);
        return client.resource(getBaseURI());
    }

    @Override
    public FilterTranslator<String> createFilterTranslator(ObjectClass objectClass, OperationOptions options) {
        // Adds no overrides. executeQuery does not read its query argument, so every search lists
        // all employees.
        return new AbstractFilterTranslator() {
        };
    }

    @Override
    public void executeQuery(ObjectClass objClass, String query, ResultsHandler handler, OperationOptions options) {
        // Fetches the XML list no matter which objClass or query is given.
        List<Emp> empList = client.searchUser();
        // A blank or unparseable reply gives null, which is no results.
        if (empList == null){
            return;
        }
        ConnectorObjectBuilder empConObjBuilder = new ConnectorObjectBuilder();
        ConnectorObject empConObj = null;
        for (Emp emp: empList){
            System.out.println("id-->"+emp.getId());
            empConObjBuilder.addAttribute("id",emp.getId().toString());
            System.out.println("name-->"+emp.getName());
            empConObjBuilder.addAttribute("name",emp.getName());
            System.out.println("exp-->"+emp.getExp());
            empConObjBuilder.addAttribute("exp",emp.getExp().toString());
            System.out.println("sal-->"+emp.getSalary());
            empConObjBuilder.addAttribute("salary",emp.getSalary().toString());
            // Uid and name mirror the id and name attributes, so a search hit carries the same Uid
            // that create returned for that id.
            empConObjBuilder.setUid(emp.getId().toString());
            empConObjBuilder.setName(emp.getName());
            empConObj=empConObjBuilder.build();
            // A false return from the handler is logged and stops the search.
            if (!handler.handle(empConObj)){
                System.out.println("XXXXX Not able to handle :"+emp.getId());
                break;
                }
            }
        }

    }

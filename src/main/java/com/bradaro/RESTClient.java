/*
 * Translates employee create, read, update, delete and list requests into HTTP calls on paths
 * under jersey/employee relative to the base address, and turns the replies back into names or Emp
 * objects. Create and the JSON list use Jettison JSON objects, and update sends an XML string
 * built by hand. Single read and the XML list fetch raw XML text and share parseEmpXMLString,
 * which builds Emp objects with the DOM parser. Every operation method starts with getService,
 * which builds a WebResource from getBaseURI. Errors surface differently: createUser throws
 * RuntimeException, while the two parsers return null.
 */
package com.bradaro;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;

import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriBuilder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Client for the employee REST resource at a base address, by default this machine's. Each call
 * builds a new Jersey client, so an instance holds no state between calls but that address.
 */
public class RESTClient {
    
    /**
     * Fixed at construction; every request path is appended to this address.
     */
    private final String baseUri;
    
    public RESTClient(){
        this("http://localhost:7001/ExpressRestDemo-Project1-context-root/");
    }
    
    /**
     * The string is not checked here; UriBuilder.fromUri only parses it when the first call builds
     * the URI.
     */
    public RESTClient(String baseUri){
        this.baseUri = baseUri;
    }
    
    //-------------------------CREATE (POST)------------------------------
    //method domain///////////////////////////////////////////
    public String createUser(Integer id, String name, Integer exp, Integer sal){
        // POSTs the four values as one JSON object to jersey/employee/jsoninput and returns the
        // "name" field of the JSON reply.
        System.out.println("Start creating User....using JSON");
        System.out.println("id:"+id);
        System.out.println("name:"+name);
        System.out.println("exp:"+exp);
        System.out.println("sal:"+sal);
        // A failed POST, or a reply that cannot be read, throws rather than returning null.
        String empName = null;
        
        WebResource service = getService();
        
        JSONObject responseJSONObject = null;
        try {
            // The keys must match what the service reads: sal goes under "salary", while id, name
            // and exp keep their own names.
            JSONObject inputJSONObject = new JSONObject();
            inputJSONObject.put("id",id);
            inputJSONObject.put("name", name);
            inputJSONObject.put("salary", sal);
            inputJSONObject.put("exp", exp);
            
            // The reply must be a JSON object with a "name" key. Otherwise getString throws.
            responseJSONObject = 
                    service.path("jersey").path("employee").path("jsoninput").accept("application/json").
                            post(JSONObject.class,inputJSONObject);
            
            empName = responseJSONObject.getString("name");
            System.out.println("JSON output - name "+empName);
        } catch (Exception e) {
            // Checked JSON errors and runtime client errors alike reach the caller as
            // RuntimeException, with the cause kept.
            throw new RuntimeException(e);
        }
        
        System.out.println("User Created....");
        return empName;
    }
    
    //---------------------------DELETE----------------------------------
    public void deleteUser(Integer id){
        // Sends DELETE to jersey/employee/deleteEmp with the id as a query parameter, then reads
        // the plain-text reply and discards it. id must not be null, because toString is called on
        // it.
        System.out.println("Start deleting user....using query parameter");
        System.out.println("id:"+id);
        
        WebResource service = getService();
        
        service.queryParam("id", id.toString()).path("jersey").
                path("employee").path("deleteEmp").accept("text/plain").delete(String.class);
        
        System.out.println("User deleted....");
    }

    //---------------------------UPDATE (PUT)------------------------------
    //------------------------DOMAIN MODEL----------------------------
    public void updateUser(Integer id, String name, Integer exp, Integer sal) {
        // PUTs an XML body to jersey/employee and decodes the reply into an Emp that is only
        // printed. id, exp and sal must be non-null because toString is called on them. A null
        // name becomes null in escapeXml, and StringBuffer then appends the text "null".
        System.out.println("Start updating User....using XML");
        System.out.println("id:"+id);
        System.out.println("name:"+name);
        System.out.println("exp:"+exp);
        System.out.println("sal:"+sal);
        Emp emp = null;
        StringBuffer xmlInputStrBuffer = 
            new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><emp><id>");
            // The elements go in the order id, name, exp, salary, and only name is escaped.
            // Example: 7, "A&B", 3, 100 gives
            // <emp><id>7</id><name>A&amp;B</name><exp>3</exp><salary>100</salary></emp> after the
            // declaration.
            xmlInputStrBuffer.append(id.toString())
                             .append("</id><name>")
                             .append(escapeXml(name)).append("</name><exp>")
                             .append(exp.toString())
                             .append("</exp><salary>")
                             .append(sal.toString())
                             .append("</salary></emp>");
        
        WebResource service = getService();
        System.out.println("xmlInputStr:"+xmlInputStrBuffer);
        emp = 
        service.path("jersey").path("employee").type(MediaType.APPLICATION_XML).accept(MediaType.APPLICATION_XML).
                entity(xmlInputStrBuffer.toString()).put(Emp.class);
        
        System.out.println("Emp:"+emp);
        System.out.println("User updated........");
    }

    //----------------------READ (GET)---------------------------
    //---------------------XML domain---------------------
    public Emp retrieveUser(Integer id){
        // GETs jersey/employee with the id as a query parameter and asks for XML text. It returns
        // the first parsed emp, or null when the reply is blank, cannot be parsed or holds no emp
        // element.
        Emp emp = null;
        
        WebResource service = getService();
        String xml = service.queryParam("id", id.toString()).path("jersey").
            path("employee").accept(MediaType.APPLICATION_XML).get(String.class);
        System.out.println("received xml:"+xml);
        
        List<Emp> empList = parseEmpXMLString(xml);
        if (empList!=null && !empList.isEmpty()){
            emp = empList.get(0);    
        }
        return emp;
    }
    
    //----------------------GET ALL USERS--------------------------------
    //-------------------------XML domain-----------------------------
    public List<Emp> searchUser(){
        // Lists every employee from jersey/employee/getallemp as XML. The result is null for a
        // blank or unparseable reply, otherwise a list that may be empty.
        WebResource service = getService();
                
        String outputXMLString = 
            service.path("jersey").path("employee").path("getallemp").accept(MediaType.APPLICATION_XML).get(String.class);
        System.out.println("Output as XML:"+outputXMLString);
        
        return parseEmpXMLString(outputXMLString);
    }
    
    //---------------------------GET ALL USERS [using JSON]-------------------------------
    //------------------------- [using JSON]-----------------------------
    public List<Emp> getAllUsers(){
        // Reads the same getallemp path as JSON and expects an object whose "emp" key holds an
        // array of objects, each with id, name, exp and salary.
        List<Emp> empList = null;
        Emp emp = null;
        
        WebResource service = getService();
                
        JSONObject outputJSONObject = 
            service.path("jersey").path("employee").path("getallemp").accept(MediaType.APPLICATION_JSON).get(JSONObject.class);
        System.out.println("Output as JSONObject:"+outputJSONObject);
        
        if (outputJSONObject==null){
            return empList;
        }
        try {
            
            // A missing or non-array "emp" value makes getJSONArray throw JSONException, which the
            // catch below turns into a null result.
            JSONArray jSONArray = outputJSONObject.getJSONArray("emp");
            if (jSONArray!=null){
                empList = new ArrayList<Emp>();
            }
            else {
                System.out.println("jSONArray is null");
                return empList;
            }

            int length = jSONArray.length();
            
            System.out.println("No of employees:"+length);
            
            // Each entry must carry all four keys with id, exp and salary readable as ints. One
            // bad entry throws and discards the entries read before it.
            for (int i = 0; i < length; i++){
                emp = new Emp();
                JSONObject obj = jSONArray.getJSONObject(i);
                emp.setId(obj.getInt("id"));
                emp.setName(obj.getString("name"));
                emp.setExp(obj.getInt("exp"));
                emp.setSalary(obj.getInt("salary"));
                empList.add(emp);
            }

            
        } catch (JSONException e) {
            empList = null;
            e.printStackTrace();
        }
        return empList;
    }
    
    
    ////////////////////////////UTILITES///////////////////////////////////////
    private WebResource getService(){
        // Creates a new Jersey Client on every call, with the DisableXmlSecurity feature set to
        // false, and points it at the base address.
        ClientConfig clientCfg = new DefaultClientConfig();
        
        clientCfg.getFeatures().put("com.sun.jersey.config.feature.DisableXmlSecurity", false);
        
        Client client = Client.create(clientCfg);
        return client.resource(getBaseURI());
    }

    private URI getBaseURI(){
        // The address given to the constructor; RSConnector hands in its configured URI.
        return UriBuilder.fromUri(baseUri).build();
    }

    // Escapes markup characters so a value can be placed inside an XML element
    private static String escapeXml(String value){
        if (value==null){
            return null;
        }
        // The & must be replaced first. Done later, it would turn the &lt; and &gt; just produced
        // into &amp;lt; and &amp;gt;. Example: "a<b&c" becomes "a&lt;b&amp;c".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private List<Emp> parseEmpXMLString(String xmlString){
        List<Emp> empList = null;
        Emp emp = null;
        // Null or whitespace-only text returns null without parsing. An empty list is possible
        // only after parsing begins.
        if (xmlString==null || xmlString.trim().length()<1){
            return empList;
        }
        try {
            empList = new ArrayList<Emp>();
            DocumentBuilderFactory docBuilderFac = DocumentBuilderFactory.newInstance();
            // A document with a DOCTYPE declaration makes parse throw, so the method returns null
            // for it.
            docBuilderFac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder docBuilder = docBuilderFac.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xmlString));
            Document doc = docBuilder.parse(is);

            doc.getDocumentElement().normalize();
            Element eElement = null;
            // getElementsByTagName searches the whole tree, so both a bare <emp> root and several
            // <emp> elements inside a wrapper are found. Example:
            // <emps><emp>…</emp><emp>…</emp></emps> yields two.
            NodeList nodeList = doc.getElementsByTagName("emp");
            int noOfNodes = nodeList.getLength();
            for (int i = 0; i < noOfNodes; i++) {
                Node nNode = nodeList.item(i);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    emp = new Emp();
                    eElement = (Element)nNode;
                    // Each emp needs id, name, salary and exp children. A missing child makes
                    // item(0) null, and a non-integer value makes Integer.valueOf throw; either
                    // way the whole result becomes null.
                    emp.setId(Integer.valueOf(
                                    eElement.getElementsByTagName("id").item(0).getTextContent()));
                    emp.setName(
                        eElement.getElementsByTagName("name").item(0).getTextContent());
                    emp.setSalary(Integer.valueOf(
                                    eElement.getElementsByTagName("salary").item(0).getTextContent()));
                    emp.setExp(Integer.valueOf(
                                    eElement.getElementsByTagName("exp").item(0).getTextContent()));
                    empList.add(emp);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            // The partial list is dropped, so callers get every employee or null.
            empList=null;
        }
        return empList;
    }

 
}

// Stand-in for the employee REST service that RESTClient calls, which can't be had here: it keeps
// the employees in memory and serves the calls RESTClient makes, at the address RESTClient names.
package org.teltarex.standin;

import com.bradaro.Emp;
import com.sun.jersey.api.container.httpserver.HttpServerFactory;
import com.sun.jersey.api.core.ClassNamesResourceConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

@Path("jersey/employee")
public class EmployeeService {

    public static final String BASE_URI = "http://localhost:7001/ExpressRestDemo-Project1-context-root/";

    private static final Map<Integer, Emp> EMPS = new ConcurrentSkipListMap<Integer, Emp>();

    @POST
    @Path("jsoninput")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public JSONObject create(JSONObject input) throws JSONException {
        Emp emp = new Emp();
        emp.setId(input.getInt("id"));
        emp.setName(input.getString("name"));
        emp.setExp(input.getInt("exp"));
        emp.setSalary(input.getInt("salary"));
        EMPS.put(emp.getId(), emp);
        return new JSONObject().put("name", emp.getName());
    }

    @PUT
    @Consumes(MediaType.APPLICATION_XML)
    @Produces(MediaType.APPLICATION_XML)
    public Emp update(Emp emp) {
        EMPS.put(emp.getId(), emp);
        return emp;
    }

    @DELETE
    @Path("deleteEmp")
    @Produces(MediaType.TEXT_PLAIN)
    public String delete(@QueryParam("id") int id) {
        return EMPS.remove(id) == null ? "No employee " + id : "Deleted " + id;
    }

    // An unknown id gives a list with no emp element, so the reply is still 200.
    @GET
    @Produces(MediaType.APPLICATION_XML)
    public List<Emp> retrieve(@QueryParam("id") int id) {
        List<Emp> found = new ArrayList<Emp>();
        if (EMPS.containsKey(id)) {
            found.add(EMPS.get(id));
        }
        return found;
    }

    @GET
    @Path("getallemp")
    @Produces(MediaType.APPLICATION_XML)
    public List<Emp> all() {
        return new ArrayList<Emp>(EMPS.values());
    }

    @GET
    @Path("getallemp")
    @Produces(MediaType.APPLICATION_JSON)
    public JSONObject allAsJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (Emp emp : EMPS.values()) {
            array.put(new JSONObject().put("id", emp.getId()).put("name", emp.getName())
                    .put("exp", emp.getExp()).put("salary", emp.getSalary()));
        }
        return new JSONObject().put("emp", array);
    }

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServerFactory.create(BASE_URI, new ClassNamesResourceConfig(EmployeeService.class));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Employee service stand-in at " + BASE_URI + " (Ctrl-C stops it)");
    }
}

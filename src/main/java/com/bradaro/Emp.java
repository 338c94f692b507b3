/*
 * A plain JAXB bean: its four properties are bound through their public getter and setter pairs.
 * Each property is a boxed type, so an element missing from the XML leaves that field null rather
 * than zero.
 */
package com.bradaro;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * One employee of the REST service, read from and written as its
 * &lt;emp&gt;&lt;id/&gt;&lt;name/&gt;&lt;exp/&gt;&lt;salary/&gt;&lt;/emp&gt; element.
 */
@XmlRootElement(name = "emp")
public class Emp {

    private Integer id;
    private String name;
    private Integer exp;
    private Integer salary;

    /**
     * Each getter returns the boxed value as is, so a caller that unboxes a field that was never
     * set gets a NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getExp() {
        return exp;
    }

    public void setExp(Integer exp) {
        this.exp = exp;
    }

    public Integer getSalary() {
        return salary;
    }

    public void setSalary(Integer salary) {
        this.salary = salary;
    }
}

/*
 * JPA entity for a business specification, identified by a generated id and described by a code
 * and a name.
 */
package com.ai.bss.business.spec.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

@Entity
public class BusinessSpec {

    /**
     * There is no setter for specId: the database fills it on insert, and callers read it back
     * through getSpecId.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long specId;

    /**
     * findBySpecCode returns a single entity, and Spring Data fails such a query when more than
     * one row matches, so a duplicate code breaks that lookup.
     */
    private String specCode;

    private String specName;

    public Long getSpecId() {
        return specId;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }
}

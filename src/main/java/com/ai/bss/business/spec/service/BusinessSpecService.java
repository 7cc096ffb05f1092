/*
 * Service contract for business specifications: saving and deleting in single, id and batch forms,
 * and lookups by id, by code or for the name alone.
 */
package com.ai.bss.business.spec.service;

import com.ai.bss.business.spec.model.BusinessSpec;

import java.util.List;

public interface BusinessSpecService {
    BusinessSpec saveBusinessSpec(BusinessSpec businessSpec);

    List<BusinessSpec> saveBusinessSpec(Iterable<BusinessSpec> businessSpecs);

    /**
     * The services test expects a spec deleted in any of the three forms to leave no relation with
     * that spec as its source.
     */
    void deleteBusinessSpec(Long id);

    void deleteBusinessSpec(BusinessSpec businessSpec);

    void deleteBusinessSpec(Iterable<BusinessSpec> businessSpecs);

    BusinessSpec acquireBusinessSpec(Long id);

    List<BusinessSpec> findAllBusinessSpecs();

    BusinessSpec findBusinessSpecBySpecCode(String specCode);

    String findSpecNameById(long specId);
}

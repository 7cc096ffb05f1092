/*
 * Service contract for spec relations: saving one or many, deleting by id, entity, batch or source
 * spec id, and looking them up from either end.
 */
package com.ai.bss.business.spec.service;

import com.ai.bss.business.spec.model.BusinessSpecRelation;

import java.util.List;

public interface BusinessSpecRelationService {
    BusinessSpecRelation saveBusinessSpecRelation(BusinessSpecRelation businessSpecRelation);

    List<BusinessSpecRelation> saveBusinessSpecRelation(Iterable<BusinessSpecRelation> businessSpecRelations);

    void deleteBusinessSpecRelation(Long id);

    void deleteBusinessSpecRelation(BusinessSpecRelation businessSpecRelation);

    void deleteBusinessSpecRelation(Iterable<BusinessSpecRelation> businessSpecRelations);

    /**
     * The services test removes the relation from spec 103 this way, and those from 104 and 105
     * with the Iterable form below.
     */
    void deleteBusinessSpecRelationBySpecId(Long specId);

    void deleteBusinessSpecRelationBySpecIds(Iterable<Long> specIds);

    BusinessSpecRelation acquireBusinessSpecRelation(Long id);

    /**
     * Matches the source specId, while findBusinessSpecRelationsByRelSpecId matches the target; in
     * the services test spec 101 has two outgoing links and target 201 has five incoming ones.
     */
    List<BusinessSpecRelation> findBusinessSpecRelations(Long specId);

    List<BusinessSpecRelation> findBusinessSpecRelationsByRelSpecId(Long relSpecId);
}

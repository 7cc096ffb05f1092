/*
 * Exercises the three spec services against an in-memory H2 database, using each single, batch and
 * id form of save, lookup and delete. Helper methods build unsaved entities; the service save
 * calls return saved copies, whose generated ids later steps use. The spec test links every spec
 * to the first one and checks that deleting the specs clears those relations too. The
 * characteristic-use test also checks that repeated lookups by id return one instance.
 */
package com.ai.bss.business.spec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.bss.business.spec.model.BusinessSpec;
import com.ai.bss.business.spec.model.BusinessSpecCharacteristicUse;
import com.ai.bss.business.spec.model.BusinessSpecRelation;
import com.ai.bss.business.spec.service.BusinessSpecCharacteristicUseService;
import com.ai.bss.business.spec.service.BusinessSpecRelationService;
import com.ai.bss.business.spec.service.BusinessSpecService;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:spec")
class BusinessSpecServicesTest {

    @Autowired
    BusinessSpecService businessSpecService;

    @Autowired
    BusinessSpecRelationService businessSpecRelationService;

    @Autowired
    BusinessSpecCharacteristicUseService businessSpecCharacteristicUseService;

    /**
     * Builds an unsaved spec whose name is derived from its code, the value findSpecNameById is
     * checked against.
     */
    private BusinessSpec spec(String specCode) {
        BusinessSpec businessSpec = new BusinessSpec();
        businessSpec.setSpecCode(specCode);
        businessSpec.setSpecName("name of " + specCode);
        return businessSpec;
    }

    private BusinessSpecRelation relation(Long specId, Long relSpecId) {
        BusinessSpecRelation businessSpecRelation = new BusinessSpecRelation();
        businessSpecRelation.setSpecId(specId);
        businessSpecRelation.setRelSpecId(relSpecId);
        return businessSpecRelation;
    }

    /**
     * The use refers to the spec object itself, and nothing is cascaded, so the spec must already
     * be saved.
     */
    private BusinessSpecCharacteristicUse use(BusinessSpec businessSpec, Long charSpecId) {
        BusinessSpecCharacteristicUse businessSpecCharacteristicUse = new BusinessSpecCharacteristicUse();
        businessSpecCharacteristicUse.setBusinessSpec(businessSpec);
        businessSpecCharacteristicUse.setCharSpecId(charSpecId);
        return businessSpecCharacteristicUse;
    }

    @Test
    void businessSpecsAreFoundAndDeletedWithTheirRelations() {
        BusinessSpec a = businessSpecService.saveBusinessSpec(spec("SPEC-A"));
        List<BusinessSpec> others = businessSpecService.saveBusinessSpec(List.of(spec("SPEC-B"), spec("SPEC-C")));
        List<BusinessSpec> all = List.of(a, others.get(0), others.get(1));
        // Every spec, a included, gets a relation whose target is a, so a links to itself and b
        // and c each link to a.
        all.forEach(s -> businessSpecRelationService.saveBusinessSpecRelation(relation(s.getSpecId(), a.getSpecId())));

        assertEquals("SPEC-A", businessSpecService.acquireBusinessSpec(a.getSpecId()).getSpecCode());
        assertEquals(others.get(0).getSpecId(), businessSpecService.findBusinessSpecBySpecCode("SPEC-B").getSpecId());
        assertEquals("name of SPEC-C", businessSpecService.findSpecNameById(others.get(1).getSpecId()));
        // Filters on the SPEC- prefix because the database is shared with the other tests of this
        // class, whose specs use other codes.
        assertTrue(businessSpecService.findAllBusinessSpecs().stream().filter(s -> s.getSpecCode().startsWith("SPEC-")).count() == 3);

        // Each delete form is used once: by id, by entity and by list.
        businessSpecService.deleteBusinessSpec(a.getSpecId());
        businessSpecService.deleteBusinessSpec(others.get(0));
        businessSpecService.deleteBusinessSpec(List.of(others.get(1)));
        // After the deletes no spec is found and no relation starts at any of them, so each delete
        // form must also remove outgoing relations.
        for (BusinessSpec s : all) {
            assertNull(businessSpecService.acquireBusinessSpec(s.getSpecId()));
            assertTrue(businessSpecRelationService.findBusinessSpecRelations(s.getSpecId()).isEmpty());
        }
    }

    @Test
    void businessSpecRelationsAreFoundAndDeletedInEveryWay() {
        // The spec ids 101 to 105, 201 and 202 need not exist, since relations hold plain ids.
        BusinessSpecRelation first = businessSpecRelationService.saveBusinessSpecRelation(relation(101L, 201L));
        List<BusinessSpecRelation> more = businessSpecRelationService.saveBusinessSpecRelation(
                List.of(relation(101L, 202L), relation(102L, 201L), relation(103L, 201L), relation(104L, 201L), relation(105L, 201L)));

        assertEquals(202L, businessSpecRelationService.acquireBusinessSpecRelation(more.get(0).getSpecRelationId()).getRelSpecId());
        // Spec 101 has two outgoing links, to 201 and 202.
        assertEquals(2, businessSpecRelationService.findBusinessSpecRelations(101L).size());
        // Target 201 has five incoming links, from 101, 102, 103, 104 and 105.
        assertEquals(5, businessSpecRelationService.findBusinessSpecRelationsByRelSpecId(201L).size());

        // The five deletes remove all six rows: first and more.get(0) cover 101, more.get(1)
        // covers 102, then 103 goes by source id and 104 and 105 by a list of source ids.
        businessSpecRelationService.deleteBusinessSpecRelation(first.getSpecRelationId());
        businessSpecRelationService.deleteBusinessSpecRelation(more.get(0));
        businessSpecRelationService.deleteBusinessSpecRelation(List.of(more.get(1)));
        businessSpecRelationService.deleteBusinessSpecRelationBySpecId(103L);
        businessSpecRelationService.deleteBusinessSpecRelationBySpecIds(List.of(104L, 105L));
        assertTrue(businessSpecRelationService.findBusinessSpecRelationsByRelSpecId(201L).isEmpty());
        assertTrue(businessSpecRelationService.findBusinessSpecRelations(101L).isEmpty());
    }

    @Test
    void characteristicUsesAreCachedFoundAndDeleted() {
        BusinessSpec spec = businessSpecService.saveBusinessSpec(spec("USE"));
        BusinessSpecCharacteristicUse first = businessSpecCharacteristicUseService.saveBusinessSpecCharacteristicUse(use(spec, 301L));
        // Two uses with the same spec and characteristic are saved, so duplicate pairs are
        // accepted.
        List<BusinessSpecCharacteristicUse> more = businessSpecCharacteristicUseService.saveBusinessSpecCharacteristicUse(
                List.of(use(spec, 302L), use(spec, 302L)));

        Long id = first.getSpecCharUseId();
        // assertSame compares references, so both calls must return the very same object, not just
        // equal data.
        assertSame(businessSpecCharacteristicUseService.acquireBusinessSpecCharacteristicUse(id),
                businessSpecCharacteristicUseService.acquireBusinessSpecCharacteristicUse(id));
        // 302 was used twice, giving 2; the spec holds 301 plus two 302 uses, giving 3 below; the
        // pair of spec and 301 matches only first.
        assertEquals(2, businessSpecCharacteristicUseService.findBusinessSpecCharacteristicUseByCharSpecId(302L).size());
        assertEquals(3, businessSpecCharacteristicUseService.findBusinessSpecCharacteristicUses(spec.getSpecId()).size());
        assertEquals(id, businessSpecCharacteristicUseService.findBusinessSpecCharacteristicUse(spec.getSpecId(), 301L).get(0).getSpecCharUseId());

        // One delete per form removes all three uses, leaving the spec with none.
        businessSpecCharacteristicUseService.deleteBusinessSpecCharacteristicUse(id);
        businessSpecCharacteristicUseService.deleteBusinessSpecCharacteristicUse(more.get(0));
        businessSpecCharacteristicUseService.deleteBusinessSpecCharacteristicUse(List.of(more.get(1)));
        assertTrue(businessSpecCharacteristicUseService.findBusinessSpecCharacteristicUses(spec.getSpecId()).isEmpty());
    }
}

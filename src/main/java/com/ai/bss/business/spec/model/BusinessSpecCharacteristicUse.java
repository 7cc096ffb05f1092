/*
 * JPA entity linking a business specification to a characteristic specification: the spec side is
 * a real many-to-one association, while the characteristic side is only a bare id.
 */
package com.ai.bss.business.spec.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

@Entity
public class BusinessSpecCharacteristicUse {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long specCharUseId;

    /**
     * A plain column with no association, so nothing here checks that the characteristic exists;
     * repository finders filter on it directly.
     */
    private Long charSpecId;

    /**
     * Many uses can point at one spec; the repository's BusinessSpec_SpecId finders reach its id
     * through this association.
     */
    @ManyToOne
    private BusinessSpec businessSpec;

    public Long getSpecCharUseId() {
        return specCharUseId;
    }

    public Long getCharSpecId() {
        return charSpecId;
    }

    public void setCharSpecId(Long charSpecId) {
        this.charSpecId = charSpecId;
    }

    public BusinessSpec getBusinessSpec() {
        return businessSpec;
    }

    public void setBusinessSpec(BusinessSpec businessSpec) {
        this.businessSpec = businessSpec;
    }
}

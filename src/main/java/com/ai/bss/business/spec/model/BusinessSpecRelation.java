/*
 * JPA entity recording a directed link from one specification (specId) to another (relSpecId),
 * both held as plain ids rather than associations.
 */
package com.ai.bss.business.spec.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

@Entity
public class BusinessSpecRelation {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long specRelationId;

    /**
     * Because both ends are bare Longs, no mapping cascades a spec delete to these rows; the
     * services test expects the spec service's deletes to remove relations whose source is the
     * deleted spec.
     */
    private Long specId;

    private Long relSpecId;

    public Long getSpecRelationId() {
        return specRelationId;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public Long getRelSpecId() {
        return relSpecId;
    }

    public void setRelSpecId(Long relSpecId) {
        this.relSpecId = relSpecId;
    }
}

/*
 * Immutable value that pairs an agreement type with its acceptance flag; equality, hash and text
 * all use just these two fields.
 */
package com.torvodor.app.agreements.models;

import java.io.Serializable;
import java.util.Objects;

import unnamed.AgreementType;

/** One agreement and whether the user has accepted it. */
public final class AgreementModel implements Serializable {
    public final AgreementType type;
    public final boolean accepted;

    public AgreementModel(AgreementType type, boolean accepted) {
        this.type = type;
        this.accepted = accepted;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both type and acceptance match, so the model read after accept is
        // unequal to the one read before it.
        return o instanceof AgreementModel && ((AgreementModel) o).type == type && ((AgreementModel) o).accepted == accepted;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, accepted);
    }

    @Override
    public String toString() {
        return "AgreementModel(" + type + ", accepted=" + accepted + ")";
    }
}

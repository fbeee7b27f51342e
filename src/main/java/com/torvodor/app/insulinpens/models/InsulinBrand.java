/*
 * A fixed list of insulins, each with a stored key, a display label and the name of the
 * InsulinType constant it belongs to. forType builds a new list of the entries whose type string
 * equals the given constant's name, in the order of the list.
 */
package com.torvodor.app.insulinpens.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An insulin that a pen can hold: its stored name, the name shown and the type it belongs to. */
public final class InsulinBrand implements Serializable {
    /**
     * Arrays.asList gives a fixed-size list, so adding or removing entries throws, though set can
     * still replace one.
     */
    public static final List<InsulinBrand> ALL = Arrays.asList(
            new InsulinBrand("degludec", "Insulin degludec", "LONG_ACTING"),
            new InsulinBrand("detemir", "Insulin detemir", "LONG_ACTING"),
            new InsulinBrand("glargine", "Insulin glargine", "LONG_ACTING"),
            new InsulinBrand("aspart", "Insulin aspart", "RAPID_ACTING"),
            new InsulinBrand("lispro", "Insulin lispro", "RAPID_ACTING"),
            new InsulinBrand("regular", "Regular human insulin", "SHORT_ACTING"),
            new InsulinBrand("isophane", "Isophane insulin", "INTERMEDIATE_ACTING"),
            new InsulinBrand("biphasic_aspart", "Biphasic insulin aspart", "PREMIXED"));

    public final String name;
    public final String label;
    public final String type;

    public InsulinBrand(String name, String label, String type) {
        this.name = name;
        this.label = label;
        this.type = type;
    }

    public static List<InsulinBrand> forType(InsulinType insulinType) {
        List<InsulinBrand> brands = new ArrayList<>();
        for (InsulinBrand brand : ALL) {
            // Matching is by the constant's name, so a type string spelled unlike every constant
            // never matches, and a null type gives an empty list; a RAPID_ACTING constant would
            // yield aspart then lispro.
            if (insulinType != null && brand.type.equals(insulinType.name())) {
                brands.add(brand);
            }
        }
        return brands;
    }
}

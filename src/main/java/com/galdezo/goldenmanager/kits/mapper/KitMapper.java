/*
 * Converts a domain KitModel into a Kit pojo by copying the name and both colours and resolving
 * the kit type.
 */
package com.galdezo.goldenmanager.kits.mapper;

import com.galdezo.goldenmanager.domain.kit.model.KitModel;
import com.galdezo.goldenmanager.kits.model.pojo.Kit;

public class KitMapper {

    public KitMapper() {
    }

    public Kit transform(KitModel kitModel) {
        Kit kit = new Kit();
        kit.setName(kitModel.getName());
        kit.setPrimaryColor(kitModel.getPrimaryColor());
        kit.setSecondaryColor(kitModel.getSecondaryColor());
        // The domain type's constant name is looked up with replace=true, so "BARCELONA" becomes
        // "BARCELONA-2017" and matches BARCELONA_2017, while "RAYO" matches nothing and falls back
        // to BASIC; a null type throws NullPointerException.
        kit.setType(Kit.Type.getFromServerName(kitModel.getType().name(), true));
        return kit;
    }
}

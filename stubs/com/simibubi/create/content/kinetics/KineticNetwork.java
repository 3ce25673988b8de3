// Stand-in for Create's KineticNetwork: stress per RPM of each member.
package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import java.util.*;

/**
 * Stale members are never pruned here, unlike Create's calculateStress.
 */
public class KineticNetwork {
    private final Map<KineticBlockEntity, Float> members = new HashMap<>();
    public void updateStressFor(KineticBlockEntity be, float stress) { members.put(be, stress); }
    public float calculateStress() {
        float total = 0;
        for (Map.Entry<KineticBlockEntity, Float> member : members.entrySet())
            total += member.getValue() * Math.abs(member.getKey().getSpeed());
        return total;
    }
}

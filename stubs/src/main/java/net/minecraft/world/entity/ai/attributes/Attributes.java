// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    /**
     * Direct holders here, where Minecraft's are registered references.
     */
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute());
    public static final Holder<Attribute> ATTACK_SPEED = Holder.direct(new Attribute());
}

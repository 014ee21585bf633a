// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public class ParticleTypes {
    /**
     * An Identifier here, not Minecraft's particle type.
     */
    public static final Identifier GUST = Identifier.withDefaultNamespace("gust");
}

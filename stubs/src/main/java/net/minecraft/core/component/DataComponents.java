// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class DataComponents {
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>("max_damage");
    public static final DataComponentType<Rarity> RARITY = new DataComponentType<>("rarity");
    /**
     * Typed Boolean here, while Minecraft types this component with a DamageResistant record
     * naming a damage tag.
     */
    public static final DataComponentType<Boolean> DAMAGE_RESISTANT = new DataComponentType<>("damage_resistant");
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = new DataComponentType<>("attribute_modifiers");
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>("enchantments");
    public static final DataComponentType<ResolvableProfile> PROFILE = new DataComponentType<>("profile");
}

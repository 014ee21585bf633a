// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory();
    public boolean creative;
    public float foodExhaustion;
    public final List<Component> systemMessages = new ArrayList<>();
    public final List<Component> overlayMessages = new ArrayList<>();

    public Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.id());
    }

    public GameProfile getGameProfile() { return gameProfile; }
    public String getScoreboardName() { return gameProfile.name(); }
    public Inventory getInventory() { return inventory; }
    public boolean isCreative() { return creative; }
    public void causeFoodExhaustion(float exhaustion) { foodExhaustion += exhaustion; }

    public void sendSystemMessage(Component message) {
        systemMessages.add(message);
        System.out.println("[" + getScoreboardName() + "] " + message);
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
        System.out.println("[" + getScoreboardName() + " overlay] " + message);
    }

    /**
     * Ignores both flags and spawns the item at the player's feet with no velocity, whereas the
     * game drops it from near eye height with a throw motion and an owner.
     */
    public ItemEntity drop(ItemStack stack, boolean throwRandomly, boolean retainOwnership) {
        ItemEntity entity = new ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }
}

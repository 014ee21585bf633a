/*
 * Provides the chest menu through which the saved gear is edited. Opening builds a fresh 45-slot
 * container filled with copies of the 41 stored slots; closing copies those 41 slots back into
 * GodGearState, writes the file, and hands any items in the four spare slots back to the player.
 * Because each open menu writes all 41 slots on close, when two are open the one closed last
 * decides the saved gear.
 */
package com.callatia.gear;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/**
 * 5 satırlık gear menüsü (9x5 kutu).
 *
 * Kutu slotları 0-40 GodGearState'e kaydedilir:
 *   0-35 = eşya slotları
 *   36=Kask, 37=Göğüs, 38=Pantolon, 39=Bot, 40=İkinci El
 *
 * MAINHAND = slot 0.
 */
public class GodGearChestMenu extends ChestMenu {

    private static final int CHEST_ROWS = 5;

    public GodGearChestMenu(int syncId, Inventory playerInv, SimpleContainer container) {
        // GENERIC_9x5 with 5 rows gives 45 container slots. Only the first TOTAL_SLOTS (41) are
        // saved, so anything in slots 41-44 goes back to the player on close.
        super(MenuType.GENERIC_9x5, syncId, playerInv, container, CHEST_ROWS);
    }

    @Override
    public void removed(Player player) {
        GodGearState state = GodGearState.get();
        if (state != null) {
            Container container = this.getContainer();
            ItemStack[] items = new ItemStack[GodGearState.TOTAL_SLOTS];
            for (int i = 0; i < GodGearState.TOTAL_SLOTS; i++) {
                // Copies keep the stored stacks separate from the stacks still held by the
                // container.
                items[i] = container.getItem(i).copy();
            }
            state.setSlots(items);
            state.save();
        }
        // removeItemNoUpdate empties each spare slot as its stack is taken, so
        // placeItemBackInInventory gives that stack to the player, or drops it when the inventory
        // is full, just once.
        for (int i = GodGearState.TOTAL_SLOTS; i < this.getContainer().getContainerSize(); i++)
            player.getInventory().placeItemBackInInventory(this.getContainer().removeItemNoUpdate(i));
        super.removed(player);
    }

    /**
     * MenuProvider factory — openMenu çağrısına verilir.
     */
    public static MenuProvider createProvider() {
        return new MenuProvider() {
            @Override
            public Component getDisplayName() {
                return Component.literal("God Gear  [Kapat = Kaydet]");
            }

            @Override
            public AbstractContainerMenu createMenu(int syncId, Inventory playerInv, Player player) {
                // A new container per opening keeps edits local to this menu until it is closed.
                SimpleContainer container = new SimpleContainer(45);

                GodGearState state = GodGearState.get();
                if (state != null) {
                    for (int i = 0; i < GodGearState.TOTAL_SLOTS; i++) {
                        container.setItem(i, state.getSlot(i).copy());
                    }
                }

                return new GodGearChestMenu(syncId, playerInv, container);
            }
        };
    }
}

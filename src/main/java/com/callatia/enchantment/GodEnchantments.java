package com.callatia.enchantment;

import com.callatia.CallaTiaMod;

/**
 * Vanilla Lunge enchantment kullanılıyor; burada kayıt yapılmaz.
 */
public class GodEnchantments {

    /**
     * Registers nothing; it only logs at debug level.
     */
    public static void register() {
        CallaTiaMod.LOGGER.debug("GodEnchantments: using vanilla Lunge enchantment at level V.");
    }
}

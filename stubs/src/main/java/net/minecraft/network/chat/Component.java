// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    public final Set<ChatFormatting> styles = EnumSet.noneOf(ChatFormatting.class);

    private Component(String text) { this.text = text; }
    public static Component literal(String text) { return new Component(text); }
    /**
     * The key itself becomes the text; Minecraft resolves it through the loaded language.
     */
    public static Component translatable(String key) { return new Component(key); }
    public Component withStyle(ChatFormatting... formats) { styles.addAll(List.of(formats)); return this; }
    public String getString() { return text; }
    @Override public String toString() { return (styles.isEmpty() ? "" : styles + " ") + text; }
}

/*
 * Hooks the client packet listener for screen-open and container-content packets. While the packet
 * handler is waiting on a server GUI and accepts an incoming screen for suppression, the cached
 * screen for the handler's current definition is put back on the client executor. Content packets
 * for containers the handler marks as suppressed are cancelled before the listener applies them.
 * In debug mode, unsuppressed screen opens are logged, as is each non-empty slot's item id, name,
 * lore and count, with styled text turned back into section-sign codes.
 */
package com.evlero.instantgui.mixin;

import com.evlero.instantgui.InstantGUI;
import com.evlero.instantgui.InstantGUIClient;
import com.evlero.instantgui.cache.CachedGUIDefinition;
import com.evlero.instantgui.handler.PacketHandler;
import com.evlero.instantgui.screen.CachedChestScreen;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2649;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_3944;
import net.minecraft.class_5251;
import net.minecraft.class_634;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientPacketListenerMixin {

    /**
     * Injected at TAIL, so this runs after the listener's own handling of the open packet.
     */
    @Inject(method = "method_17587", at = @At("TAIL"))
    private void onOpenScreen(class_3944 packet, CallbackInfo ci) {
        InstantGUIClient mod = InstantGUIClient.getInstance();
        if (mod == null) return;

        int containerId = packet.method_17592();
        String title = packet.method_17594().getString();
        class_3917<?> type = packet.method_17593();

        PacketHandler handler = mod.getPacketHandler();

        // If we're waiting on a server GUI, suppress the visual display
        // and show the cached screen instead
        if (handler.isExpectingServerGUI()) {
            // A false result falls through to the debug logging below, like any other screen.
            boolean suppress = handler.onServerScreenOpened(containerId, title);
            if (suppress) {
                class_310 client = class_310.method_1551();
                client.execute(() -> {
                    // Only restore if the current screen is NOT already a cached screen
                    if (client.field_1755 != null &&
                        !(client.field_1755 instanceof CachedChestScreen)) {
                        // If the definition or the player is missing when the task runs, no cached
                        // screen is built and the current screen stays.
                        CachedGUIDefinition currentDef = handler.getCurrentCachedDef();
                        if (currentDef != null && client.field_1724 != null) {
                            CachedChestScreen cachedScreen = 
                                new CachedChestScreen(currentDef, client.field_1724);
                            client.method_1507(cachedScreen);
                        }
                    }
                });
                if (mod.getConfig().debugMode) {
                    InstantGUI.LOGGER.info("[DEBUG] SUPPRESSED server GUI: title='{}', container={} — restoring cached screen", 
                        title, containerId);
                }
                // Returning here skips the debug block, so a suppressed open is logged only by the
                // line above.
                return;
            }
        }

        if (mod.getConfig().debugMode) {
            String menuTypeName = getMenuTypeName(type);
            InstantGUI.LOGGER.info("[DEBUG] === GUI OPENED ===");
            InstantGUI.LOGGER.info("[DEBUG] Title: '{}'", toFormattedString(packet.method_17594()));
            InstantGUI.LOGGER.info("[DEBUG] Container Type: {} (ID: {})", menuTypeName,
                class_7923.field_41187.method_10206(type));
            InstantGUI.LOGGER.info("[DEBUG] Container ID: {}", containerId);
        }
    }

    /**
     * Holds back the contents of a server container hidden behind a cached screen.
     */
    @Inject(method = "method_11153", at = @At("HEAD"), cancellable = true)
    private void onContainerContentHead(class_2649 packet, CallbackInfo ci) {
        InstantGUIClient mod = InstantGUIClient.getInstance();
        // Cancelling at HEAD skips the listener's handling of this packet entirely. This check
        // needs the mod instance but, unlike the other hooks, not the enabled flag.
        if (mod != null && mod.getPacketHandler().shouldSuppressContainerContent(packet.comp_3837())) ci.cancel();
    }

    /**
     * When the HEAD hook cancels, the method returns early, so this dump only sees packets that
     * were actually processed.
     */
    @Inject(method = "method_11153", at = @At("TAIL"))
    private void onContainerContent(class_2649 packet, CallbackInfo ci) {
        InstantGUIClient mod = InstantGUIClient.getInstance();
        if (mod == null || !mod.getConfig().debugMode) return;

        int containerId = packet.comp_3837();
        List<class_1799> items = packet.comp_3839();

        StringBuilder sb = new StringBuilder();
        sb.append("\n[InstantGUI DEBUG] === SLOT CONTENTS (Container ").append(containerId).append(") ===\n");
        sb.append("\"slots\": {\n");

        // Keys are the packet's slot indexes, and skipped empty stacks leave gaps in the
        // numbering.
        for (int i = 0; i < items.size(); i++) {
            class_1799 stack = items.get(i);
            if (stack.method_7960()) continue;

            String itemId = class_7923.field_41178
                    .method_10221(stack.method_7909()).toString();
            String name = toFormattedString(stack.method_7964());
            int count = stack.method_7947();

            sb.append("    \"").append(i).append("\": { ");
            sb.append("\"item\": \"").append(itemId).append("\", ");
            // Only double quotes are escaped in names and lore; every other character is written
            // as is.
            sb.append("\"name\": \"").append(name.replace("\"", "\\\"")).append("\", ");
            sb.append("\"lore\": [");

            // The lore component may be absent, which leaves an empty lore array for that slot.
            class_9290 loreData = stack.method_58694(class_9334.field_49632);

            if (loreData != null) {
                List<class_2561> lines = loreData.comp_2400();
                for (int j = 0; j < lines.size(); j++) {
                    sb.append("\"").append(toFormattedString(lines.get(j)).replace("\"", "\\\"")).append("\"");
                    if (j < lines.size() - 1) sb.append(", ");
                }
            }
            sb.append("], \"count\": ").append(count).append(" },\n");
        }
        sb.append("}\n[InstantGUI DEBUG] === END SLOTS ===");
        InstantGUI.LOGGER.info(sb.toString());
    }

    /**
     * Visits each styled segment in order and prefixes it with its colour code, then with
     * whichever of §l, §o, §n, §m and §k its style flags call for. Returning Optional.empty()
     * keeps the visit going over every segment. No reset code is inserted between segments, so a
     * red segment with the §l flag, reading "Hi", gives "§c§lHi".
     */
    private static String toFormattedString(class_2561 component) {
        StringBuilder sb = new StringBuilder();

        component.method_27658((style, text) -> {
            class_5251 color = style.method_10973();
            if (color != null) sb.append(colorToSectionCode(color));

            if (style.method_10984()) sb.append("§l");
            if (style.method_10966()) sb.append("§o");
            if (style.method_10965()) sb.append("§n");
            if (style.method_10986()) sb.append("§m");
            if (style.method_10987()) sb.append("§k");

            sb.append(text);
            return Optional.empty();
        }, class_2583.field_24360);

        return sb.toString();
    }

    /**
     * Each named colour maps to one of the sixteen legacy codes. A name starting with "#", such as
     * "#FF0000", becomes "§#FF0000", which is the form the title cleaners strip. Any other name
     * falls back to "§f".
     */
    private static String colorToSectionCode(class_5251 color) {
        String name = color.method_27721();
        return switch (name) {
            case "black" -> "§0";
            case "dark_blue" -> "§1";
            case "dark_green" -> "§2";
            case "dark_aqua" -> "§3";
            case "dark_red" -> "§4";
            case "dark_purple" -> "§5";
            case "gold" -> "§6";
            case "gray" -> "§7";
            case "dark_gray" -> "§8";
            case "blue" -> "§9";
            case "green" -> "§a";
            case "aqua" -> "§b";
            case "red" -> "§c";
            case "light_purple" -> "§d";
            case "yellow" -> "§e";
            case "white" -> "§f";
            default -> {
                if (name.startsWith("#")) {
                    yield "§" + name;
                }
                yield "§f";
            }
        };
    }

    /**
     * Compares by identity against nine fixed menu type constants; any other type is logged as
     * "unknown".
     */
    private String getMenuTypeName(class_3917<?> type) {
        if (type == class_3917.field_18664) return "generic_9x1";
        if (type == class_3917.field_18665) return "generic_9x2";
        if (type == class_3917.field_17326) return "generic_9x3";
        if (type == class_3917.field_18666) return "generic_9x4";
        if (type == class_3917.field_18667) return "generic_9x5";
        if (type == class_3917.field_17327) return "generic_9x6";
        if (type == class_3917.field_17328) return "generic_3x3";
        if (type == class_3917.field_17337) return "hopper";
        if (type == class_3917.field_17329) return "anvil";
        return "unknown";
    }
}

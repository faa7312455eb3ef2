// Stand-in for the game's main loop: a console on standard input, one user or server action a line,
// each followed by a tick. It is part of the Minecraft stand-in; see README for its lines.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2649;
import net.minecraft.class_2693;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3917;
import net.minecraft.class_3944;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Main {
    /**
     * Unlike the game's Main, this takes no launch options and shows no window, and ticks happen
     * only after input lines, never on a clock.
     */
    public static void main(String[] args) throws IOException {
        // Only each loaded mod's own en_us lang file is read, so other languages and the game's
        // own strings are never loaded and their keys show as the keys themselves.
        for (String id : Launcher.getModIds()) {
            try (InputStream in = Main.class.getResourceAsStream("/assets/" + id + "/lang/en_us.json")) {
                if (in == null) continue;
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(
                        new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    class_5250.LANGUAGE.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        class_310 client = class_310.method_1551();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                run(client, line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            client.tick();
        }
    }

    private static void run(class_310 client, String line) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] args = rest.split(" ", 3);
        class_634 server = client.networkHandler;
        boolean needsServer = List.of("disconnect", "chat", "open", "items", "sign").contains(words[0]);
        if (needsServer && server == null) {
            System.out.println("not connected");
            return;
        }
        switch (words[0]) {
            case "connect" -> {
                String[] hostPort = rest.split(":");
                InetSocketAddress address = InetSocketAddress.createUnresolved(hostPort[0],
                        hostPort.length > 1 ? Integer.parseInt(hostPort[1]) : 25565);
                client.field_1724 = new class_746();
                client.field_1761 = new class_636();
                // No connection is made: the address stays unresolved and no login takes place.
                client.networkHandler = new class_634(new class_2535(address));
                System.out.println("connected to " + address);
                // JOIN gets a null packet sender here, where the game passes a real one.
                ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.networkHandler, null, client);
            }
            case "disconnect" -> {
                ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(server, client);
                client.method_1507(null);
                client.field_1724 = null;
                client.field_1761 = null;
                client.networkHandler = null;
            }
            case "chat" -> {
                class_408 chat = new class_408();
                client.method_1507(chat);
                chat.method_44056(rest, true);
                if (client.field_1755 == chat) client.method_1507(null);
            }
            case "key" -> System.out.println("pressed " + class_304.press(Integer.parseInt(rest)));
            case "open" -> {
                class_3917<?> type = class_7923.field_41187.get(args[1].contains(":") ? args[1] : "minecraft:" + args[1]);
                if (type == null) throw new IllegalArgumentException("unknown menu type " + args[1]);
                server.method_17587(new class_3944(Integer.parseInt(args[0]), type, legacy(args.length > 2 ? args[2] : "")));
            }
            case "items" -> server.method_11153(new class_2649(Integer.parseInt(args[0]),
                    stacks(rest.substring(args[0].length()).strip())));
            case "sign" -> server.method_11108(new class_2693());
            case "click" -> {
                if (!(client.field_1755 instanceof class_465<?> screen)) throw new IllegalStateException("no container screen");
                screen.clickSlot(Integer.parseInt(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
            }
            case "close" -> {
                if (client.field_1755 != null) client.field_1755.method_25419();
            }
            case "screen" -> {
                class_437 screen = client.field_1755;
                System.out.println(screen == null ? "no screen" : screen.getClass().getSimpleName() + " "
                        + class_332.styled(screen.method_25440()));
                if (screen != null) screen.method_25394(new class_332(), 0, 0, 0);
            }
            case "modmenu" -> {
                for (Object entrypoint : Launcher.getEntrypoints("modmenu")) {
                    // Every mod's config screen is opened in turn, so the last non-null one stays
                    // shown; Mod Menu instead opens the one picked from its list.
                    class_437 screen = ((ModMenuApi) entrypoint).getModConfigScreenFactory().create(client.field_1755);
                    if (screen != null) client.method_1507(screen);
                }
            }
            case "toggle" -> configScreen(client).toggle(Integer.parseInt(rest));
            case "save" -> configScreen(client).save();
            default -> System.out.println("unknown line: " + line);
        }
    }

    private static ClothConfigScreen configScreen(class_310 client) {
        if (client.field_1755 instanceof ClothConfigScreen screen) return screen;
        throw new IllegalStateException("no config screen");
    }

    /** Slot entries "slot=item[*count][,name[,lore...]]" separated by ";", text in § codes. */
    private static List<class_1799> stacks(String entries) {
        List<class_1799> stacks = new ArrayList<>();
        for (String entry : entries.split(";")) {
            if (entry.isBlank()) continue;
            String[] parts = entry.strip().split(",");
            String[] slotItem = parts[0].split("=", 2);
            String[] itemCount = slotItem[1].split("\\*", 2);
            int slot = Integer.parseInt(slotItem[0]);
            class_1799 stack = new class_1799(class_7923.field_41178.get(itemCount[0]),
                    itemCount.length > 1 ? Integer.parseInt(itemCount[1]) : 1);
            if (stack.method_7909() == null) throw new IllegalArgumentException("unknown item " + itemCount[0]);
            if (parts.length > 1) stack.method_57379(class_9334.field_49631, legacy(parts[1]));
            if (parts.length > 2) {
                List<class_2561> lore = new ArrayList<>();
                for (int i = 2; i < parts.length; i++) lore.add(legacy(parts[i]));
                stack.method_57379(class_9334.field_49632, new class_9290(lore));
            }
            while (stacks.size() <= slot) stacks.add(class_1799.field_8037);
            stacks.set(slot, stack);
        }
        return stacks;
    }

    /** Text as the server sends it: § colour codes set a named colour, format codes add to it, §r resets. */
    private static class_2561 legacy(String text) {
        class_5250 result = class_2561.method_43473();
        class_2583 style = class_2583.field_24360;
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '§' || i + 1 == text.length()) {
                run.append(c);
                continue;
            }
            if (run.length() > 0) result.method_10852(class_2561.method_43470(run.toString()).method_27696(style));
            run.setLength(0);
            char code = text.charAt(++i);
            int colour = "0123456789abcdef".indexOf(code);
            style = switch (code) {
                case 'l' -> style.method_10982(true);
                case 'o' -> style.method_10978(true);
                case 'n' -> style.method_30938(true);
                case 'm' -> style.method_36140(true);
                case 'k' -> style.method_36141(true);
                case 'r' -> class_2583.field_24360;
                default -> colour < 0 ? style : class_2583.field_24360.method_27703(
                        class_5251.method_27719(class_5251.NAMES.get(colour)).result().orElseThrow());
            };
        }
        if (run.length() > 0) result.method_10852(class_2561.method_43470(run.toString()).method_27696(style));
        return result;
    }
}

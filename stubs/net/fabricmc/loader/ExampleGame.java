// Example host, a stand-in for the Fabric loader and the game: starts the mod as the loader does, puts a
// player among a few mobs, then for each argument presses that key, ends one tick and prints what shows.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_638;

public final class ExampleGame {
    private static final Map<String, Integer> KEYS =
            Map.of("Insert", 260, "Delete", 261, "PageUp", 266, "PageDown", 267, "F6", 295, "F7", 296);

    public static void main(String[] args) throws Exception {
        startClientMods();
        class_310 client = new class_310();
        client.field_1724 = new class_1657(0, 64, 0);
        client.field_1687 = new class_638();
        List<class_1297> mobs = List.of(
                new class_1588(new class_1299("Zombie"), 5, 64, 0, 19.5f),
                new class_1588(new class_1299("Skeleton"), 10, 74, 10, 20f), // in the 15-block cube, 17.3 away
                new class_1588(new class_1299("Creeper"), 0, 64, -18, 20f),
                new class_1296(new class_1299("Cow"), 8, 64, 0),
                new class_1296(new class_1299("Sheep"), 0, 64, 25));
        mobs.forEach(client.field_1687::add);
        for (String arg : args) {
            client.field_1724.actionBar = null;
            class_304.press(KEYS.containsKey(arg) ? KEYS.get(arg) : Integer.parseInt(arg));
            ClientTickEvents.END_CLIENT_TICK.runAll(client);
            System.out.println("after " + arg + ", action bar: " + client.field_1724.actionBar);
            for (class_1297 mob : mobs) {
                System.out.printf("  %s at %.1f: label %s, %s%n", mob.method_5864().method_5897().getString(),
                        client.field_1724.method_5739(mob), mob.label, mob.labelVisible ? "visible" : "hidden");
            }
        }
    }

    /** Creates the class of each client entrypoint in fabric.mod.json and starts it, as the loader does. */
    public static void startClientMods() throws Exception {
        try (Reader json = new InputStreamReader(
                ExampleGame.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Each entry is read as a class name. The Fabric loader also accepts object entries
            // with an adapter and a value, which getAsString rejects.
            for (JsonElement name : JsonParser.parseReader(json).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }
    }
}

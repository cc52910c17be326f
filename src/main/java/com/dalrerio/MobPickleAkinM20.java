/*
 * Registers six key bindings through Fabric's KeyBindingHelper when the client starts, then
 * registers one end-of-tick callback that does all of the work. On each tick the callback first
 * polls every key to flip the three show flags or cycle the two radii through RADIUS_VALUES,
 * sending an action-bar message and a log line for each change. If both client.field_1724 and
 * client.field_1687 are present, it builds one box for hostile mobs and one for passive mobs
 * around the player, and each mob found gets a custom name and a visibility from
 * updateHostileMobName or updateFriendlyMobName. Mobs refreshed on the previous tick but missing
 * from both boxes now get method_5880(false), using the refreshedMobs set that carries over
 * between ticks.
 */
package com.dalrerio;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Environment(EnvType.CLIENT)
public class MobPickleAkinM20 implements ClientModInitializer {
    /**
     * Used as the logger name and in the start-up log line.
     */
    public static final String MOD_ID = "mobnamerm20";
    private static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    /**
     * Must match RADIUS_VALUES[hostileRadiusIndex] at start, since this value only changes when a
     * radius key is pressed.
     */
    private static double hostileRadius = 15.0;
    private static double friendlyRadius = 15.0;

    /**
     * All three flags start false, so before any key press every mob in range gets
     * method_5880(false).
     */
    private static boolean showHostileNames = false;
    private static boolean showFriendlyNames = false;
    private static boolean showHostileHealth = false;

    /**
     * Assigned once in onInitializeClient and null until then; the tick callback is registered
     * after all six are set.
     */
    private static class_304 toggleHostileKey;
    private static class_304 toggleFriendlyKey;
    private static class_304 increaseHostileRadiusKey;
    private static class_304 increaseFriendlyRadiusKey;
    private static class_304 toggleHostileHealthKey;
    private static class_304 hostileRadiusKey;

    /**
     * Both radii step through this list by index, wrapping from the last entry back to the first.
     */
    private static final double[] RADIUS_VALUES = {5.0, 10.0, 15.0, 20.0, 25.0, 30.0, 35.0, 40.0, 45.0, 50.0};
    /**
     * Index 2 is 15.0, which matches the starting hostileRadius and friendlyRadius.
     */
    private static int hostileRadiusIndex = 2;
    private static int friendlyRadiusIndex = 2;

    /** Mobs found in either box on the last refresh, so that those that leave it are hidden too. */
    private static Set<class_1297> refreshedMobs = new HashSet<>();

    /**
     * Fabric calls this through the ClientModInitializer interface; it wires up the key bindings
     * and the per-tick logic that uses them.
     */
    @Override
    public void onInitializeClient() {
        // Insert
        toggleHostileKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hidenamesv25.toggle_hostile",
                class_3675.class_307.field_1668,
                260,
                "category.hidenamesv25"
        ));

        // Delete
        toggleFriendlyKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hidenamesv25.toggle_friendly",
                class_3675.class_307.field_1668,
                261,
                "category.hidenamesv25"
        ));

        // Page Up
        increaseHostileRadiusKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hidenamesv25.hostile_radius",
                class_3675.class_307.field_1668,
                266,
                "category.hidenamesv25"
        ));

        // Page Down
        increaseFriendlyRadiusKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hidenamesv25.friendly_radius",
                class_3675.class_307.field_1668,
                267,
                "category.hidenamesv25"
        ));

        // F6
        toggleHostileHealthKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hidenamesv25.toggle_hostile_health",
                class_3675.class_307.field_1668,
                295,
                "category.hidenamesv25"
        ));

        // F7
        hostileRadiusKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hidenamesv25.hostile_radius_f7",
                class_3675.class_307.field_1668,
                296,
                "category.hidenamesv25"
        ));

        // Runs once per client tick; every field it reads or writes is static, so the state
        // carries over between ticks.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Flips the flag once on each tick that method_1436 returns true for this binding.
            if (toggleHostileKey.method_1436()) {
                showHostileNames = !showHostileNames;
                String message = showHostileNames ? "Hostile mob names are now visible." : "Hostile mob names are now hidden.";
                // Both references must be non-null before a message is sent; the flag change and
                // the log line happen either way.
                if (client.field_1724 != null && client.field_1687 != null) {
                    client.field_1724.method_7353(class_2561.method_43470(message), true);
                }
                LOGGER.info(message);
            }

            if (toggleFriendlyKey.method_1436()) {
                showFriendlyNames = !showFriendlyNames;
                String message = showFriendlyNames ? "Friendly mob names are now visible." : "Friendly mob names are now hidden.";
                if (client.field_1724 != null && client.field_1687 != null) {
                    client.field_1724.method_7353(class_2561.method_43470(message), true);
                }
                LOGGER.info(message);
            }

            if (toggleHostileHealthKey.method_1436()) {
                showHostileHealth = !showHostileHealth;
                String message = showHostileHealth ? "Hostile mob health is now visible." : "Hostile mob health is now hidden.";
                if (client.field_1724 != null && client.field_1687 != null) {
                    client.field_1724.method_7353(class_2561.method_43470(message), true);
                }
                LOGGER.info(message);
            }

            // Example: at index 2 (15.0) a press moves to index 3 and sets 20.0; at index 9 (50.0)
            // it wraps to index 0 and sets 5.0.
            if (increaseHostileRadiusKey.method_1436()) {
                if (hostileRadiusIndex >= RADIUS_VALUES.length - 1) {
                    hostileRadiusIndex = 0;
                } else {
                    hostileRadiusIndex++;
                }
                hostileRadius = RADIUS_VALUES[hostileRadiusIndex];
                String message = "Hostile mob radius set to " + hostileRadius + " blocks.";
                if (client.field_1724 != null && client.field_1687 != null) {
                    client.field_1724.method_7353(class_2561.method_43470(message), true);
                }
                LOGGER.info(message);
            }

            // Moves the same index as the binding above, so if both fire in one tick the radius
            // goes up two steps, for example from 15.0 to 25.0.
            if (hostileRadiusKey.method_1436()) {
                if (hostileRadiusIndex >= RADIUS_VALUES.length - 1) {
                    hostileRadiusIndex = 0;
                } else {
                    hostileRadiusIndex++;
                }
                hostileRadius = RADIUS_VALUES[hostileRadiusIndex];
                String message = "Hostile mob radius set to " + hostileRadius + " blocks.";
                if (client.field_1724 != null && client.field_1687 != null) {
                    client.field_1724.method_7353(class_2561.method_43470(message), true);
                }
                LOGGER.info(message);
            }

            // Uses its own index, so changing the friendly radius never changes the hostile
            // radius.
            if (increaseFriendlyRadiusKey.method_1436()) {
                if (friendlyRadiusIndex >= RADIUS_VALUES.length - 1) {
                    friendlyRadiusIndex = 0;
                } else {
                    friendlyRadiusIndex++;
                }
                friendlyRadius = RADIUS_VALUES[friendlyRadiusIndex];
                String message = "Friendly mob radius set to " + friendlyRadius + " blocks.";
                if (client.field_1724 != null && client.field_1687 != null) {
                    client.field_1724.method_7353(class_2561.method_43470(message), true);
                }
                LOGGER.info(message);
            }

            // Key handling above runs before this check, so toggles and radius changes still apply
            // while field_1724 or field_1687 is null; only the action-bar message and the mob refresh
            // are skipped then.
            if (client.field_1724 == null || client.field_1687 == null) return;

            class_1657 player = client.field_1724;

            // A cube centred on the player with a half-side of hostileRadius; at 15 it is 30
            // blocks on each side. It only selects the candidates, while the radius check in
            // updateHostileMobName decides what is shown.
            class_238 hostileArea = new class_238(
                    player.method_23317() - hostileRadius,
                    player.method_23318() - hostileRadius,
                    player.method_23321() - hostileRadius,
                    player.method_23317() + hostileRadius,
                    player.method_23318() + hostileRadius,
                    player.method_23321() + hostileRadius
            );

            class_238 friendlyArea = new class_238(
                    player.method_23317() - friendlyRadius,
                    player.method_23318() - friendlyRadius,
                    player.method_23321() - friendlyRadius,
                    player.method_23317() + friendlyRadius,
                    player.method_23318() + friendlyRadius,
                    player.method_23321() + friendlyRadius
            );

            // The predicate accepts every entity, so the class and the box are the only filters.
            List<class_1588> hostileMobs = client.field_1687.method_8390(class_1588.class, hostileArea, entity -> true);
            for (class_1588 mob : hostileMobs) {
                updateHostileMobName(mob, player);
            }

            List<class_1296> passiveMobs = client.field_1687.method_8390(class_1296.class, friendlyArea, entity -> true);
            for (class_1296 mob : passiveMobs) {
                updateFriendlyMobName(mob, player);
            }

            // Mobs refreshed last time but outside both boxes now are made invisible as well.
            Set<class_1297> foundMobs = new HashSet<>(hostileMobs);
            // Mobs from both queries go into one set, so each mob is compared once against the
            // previous refresh.
            foundMobs.addAll(passiveMobs);
            // Without this loop, a mob that leaves both boxes would keep the last name visibility
            // it was given.
            for (class_1297 mob : refreshedMobs) {
                if (!foundMobs.contains(mob)) mob.method_5880(false);
            }
            // The set now holds this tick's mobs until the next full refresh; it is left unchanged
            // on ticks that return early.
            refreshedMobs = foundMobs;
        });

        // Logged once, after registration; nothing has run in the tick callback yet.
        LOGGER.info("[{}] mod initialized on client side.", MOD_ID);
    }

    /**
     * Chooses the name text from the two hostile flags and sets method_5880 to true only when the
     * mob is within hostileRadius and at least one flag is set.
     */
    private static void updateHostileMobName(class_1588 entity, class_1657 player) {
        double distance = player.method_5739(entity);
        // The value from method_5739 is compared with hostileRadius, so a mob in a corner of the
        // cube can still fail this check.
        if (distance <= hostileRadius) {
            String mobName = entity.method_5864().method_5897().getString();
            // With both flags set, a mob named Zombie with 19.5 health gets the text "Zombie [19
            // HP]".
            if (showHostileNames && showHostileHealth) {
                // The (int) cast drops the fraction, so 19.5 is shown as 19 HP.
                int health = (int) entity.method_6032();
                entity.method_5665(class_2561.method_43470(mobName + " [" + health + " HP]"));
                entity.method_5880(true);
            } else if (showHostileNames) {
                entity.method_5665(class_2561.method_43470(mobName));
                entity.method_5880(true);
            } else if (showHostileHealth) {
                int health = (int) entity.method_6032();
                entity.method_5665(class_2561.method_43470("[" + health + " HP]"));
                entity.method_5880(true);
            } else {
                // In range but with both flags off, the name text is left as it was and only the
                // visibility is cleared.
                entity.method_5880(false);
            }
        } else {
            // Out of range, any name text set earlier stays on the entity; only method_5880(false)
            // is applied.
            entity.method_5880(false);
        }
    }

    /**
     * Friendly mobs only ever show their plain name; there is no health option, and both the
     * radius check and showFriendlyNames must pass.
     */
    private static void updateFriendlyMobName(class_1297 entity, class_1657 player) {
        double distance = player.method_5739(entity);
        if (distance <= friendlyRadius && showFriendlyNames) {
            // The name comes from the entity's type through method_5864().method_5897(), not from
            // any custom name set earlier, so the text is rebuilt from scratch on every tick.
            String mobName = entity.method_5864().method_5897().getString();
            entity.method_5665(class_2561.method_43470(mobName));
            entity.method_5880(true);
        } else {
            entity.method_5880(false);
        }
    }
}

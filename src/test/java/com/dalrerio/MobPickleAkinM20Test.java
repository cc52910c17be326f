/*
 * Checks the mod's key handling and mob labels. It starts the mod from fabric.mod.json as the
 * loader would, then presses key codes and runs one end-of-tick pass each time. The mod's toggles
 * and radii outlive each test, so every test first uses set to drive the ones it needs to a known
 * state. It then reads each placed mob's label text and visibility.
 */
package com.dalrerio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.ExampleGame;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_638;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod as the game does; its toggles and radii are static, so each test first sets those it needs. */
class MobPickleAkinM20Test {
    /**
     * Static, so it outlives each test; enterWorld hands it the current test's fresh player and
     * world, since JUnit builds a new test instance per test.
     */
    private static final class_310 client = new class_310();
    private final class_1657 player = new class_1657(0, 0, 0);
    private final class_638 world = new class_638();

    @BeforeAll
    static void startAsTheLoaderDoes() throws Exception {
        ExampleGame.startClientMods();
    }

    @BeforeEach
    void enterWorld() {
        client.field_1724 = player;
        client.field_1687 = world;
    }

    /** Presses the keys, ends one tick, and returns the action-bar message it showed, if any. */
    private String press(int... keyCodes) {
        // Cleared first so that a null result means this tick showed no message.
        player.actionBar = null;
        for (int keyCode : keyCodes) {
            class_304.press(keyCode);
        }
        // All keys are pressed before this one tick, so press(266, 296) applies two steps and
        // returns only the last message.
        ClientTickEvents.END_CLIENT_TICK.runAll(client);
        return player.actionBar;
    }

    /** Presses the key, ten times at most, until its message ends as given. */
    private void set(int keyCode, String messageEnd) {
        // Ten presses reach any state: the radius cycles through ten values from 5 to 50, and each
        // toggle through two.
        for (int i = 0; i < 10 && !press(keyCode).endsWith(messageEnd); i++) {
        }
    }

    private <T extends class_1297> T put(T mob) {
        world.add(mob);
        return mob;
    }

    private static class_1588 zombie(double x, double y, double z, float health) {
        return new class_1588(new class_1299("Zombie"), x, y, z, health);
    }

    @Test
    void startUpRegistersSixKeysInOneCategoryNamedInTheLanguageFile() {
        // The expected order is registration order, since ALL keeps bindings as they were added.
        assertEquals(List.of(260, 261, 266, 267, 295, 296), class_304.ALL.stream().map(key -> key.keyCode).toList());
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/assets/mobnamerm20/lang/en_us.json"))).getAsJsonObject();
        assertTrue(lang.has("category.hidenamesv25"));
        for (class_304 key : class_304.ALL) {
            assertEquals("category.hidenamesv25", key.category);
            assertTrue(lang.has(key.translationKey), key.translationKey);
        }
    }

    @Test
    void insertDeleteAndF6FlipTheirToggleWithAMessage() {
        set(260, "hidden.");
        set(261, "hidden.");
        set(295, "hidden.");
        assertEquals("Hostile mob names are now visible.", press(260));
        assertEquals("Friendly mob names are now visible.", press(261));
        assertEquals("Hostile mob health is now visible.", press(295));
    }

    @Test
    void hostileLabelsFollowBothTogglesWithinTheSphere() {
        set(266, " set to 15.0 blocks.");
        class_1588 near = put(zombie(5, 0, 0, 19.5f));
        // At 10 on each axis this zombie lies inside a 15-block cube but about 17.3 blocks away,
        // so only a spherical range check hides it.
        class_1588 inCubeCorner = put(zombie(10, 10, 10, 20f));
        set(295, "hidden.");
        set(260, "visible.");
        assertEquals("Zombie", near.label);
        set(295, "visible.");
        // Health 19.5 shows as 19, so the fraction is dropped rather than rounded.
        assertEquals("Zombie [19 HP]", near.label);
        assertTrue(near.labelVisible);
        assertFalse(inCubeCorner.labelVisible);
        set(260, "hidden.");
        // With names off and health on, the label keeps only the health part; only with both
        // toggles off does it hide.
        assertEquals("[19 HP]", near.label);
        set(295, "hidden.");
        assertFalse(near.labelVisible);
    }

    @Test
    void friendlyLabelsShowTheNameOnlyInRangeWithTheToggleOn() {
        set(267, " set to 15.0 blocks.");
        class_1296 near = put(new class_1296(new class_1299("Cow"), 0, 0, 8));
        class_1296 inCubeCorner = put(new class_1296(new class_1299("Cow"), 10, 10, 10));
        set(261, "visible.");
        assertEquals("Cow", near.label);
        assertTrue(near.labelVisible);
        assertFalse(inCubeCorner.labelVisible);
        set(261, "hidden.");
        assertFalse(near.labelVisible);
    }

    @Test
    void pageUpAndF7StepOneHostileRadiusThatWrapsAndPageDownStepsItsOwn() {
        set(267, "Friendly mob radius set to 50.0 blocks.");
        set(296, "Hostile mob radius set to 50.0 blocks.");
        // From 50 the two steps go 50 to 5, then 5 to 10, so the radius wraps after 50 and both
        // keys move the same value.
        assertEquals("Hostile mob radius set to 10.0 blocks.", press(266, 296));
        set(266, "Hostile mob radius set to 45.0 blocks.");
        // The first step goes 45 to 50 and the second wraps to 5.
        assertEquals("Hostile mob radius set to 5.0 blocks.", press(266, 296));
        // The friendly radius was still at 50, so the hostile steps did not move it.
        assertEquals("Friendly mob radius set to 5.0 blocks.", press(267));
        // Seven blocks away: outside a 5-block radius but inside a 10-block one.
        class_1588 justBeyond = put(zombie(0, 0, 7, 20f));
        set(260, "visible.");
        assertFalse(justBeyond.labelVisible);
        assertEquals("Hostile mob radius set to 10.0 blocks.", press(296));
        assertTrue(justBeyond.labelVisible);
        set(266, "Hostile mob radius set to 5.0 blocks.");
        assertFalse(justBeyond.labelVisible);
    }

    @Test
    void withNoPlayerOrNoWorldKeysStillChangeStateButNothingShows() {
        set(260, "hidden.");
        set(266, "Hostile mob radius set to 15.0 blocks.");
        class_1588 mob = put(zombie(5, 0, 0, 20f));
        // With no world the toggle still flips from hidden to visible, but no message is shown.
        client.field_1687 = null;
        assertNull(press(260));
        client.field_1724 = null;
        // With no player either, the hostile radius still steps from 15 to 20.
        assertNull(press(266));
        assertFalse(mob.labelVisible);
        enterWorld();
        // 25 proves the silent step to 20 took effect, and the mob 5 blocks away shows because
        // names were turned on while the world was absent.
        assertEquals("Hostile mob radius set to 25.0 blocks.", press(266));
        assertTrue(mob.labelVisible);
    }
}

// Stand-in for Minecraft's key binding: counts the presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The game's key bindings, as registered. */
    public static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    public final int keyCode;
    public final String category;
    private int presses;

    /**
     * The key type is ignored here, unlike in Minecraft's binding.
     */
    public class_304(String translationKey, class_3675.class_307 type, int keyCode, String category) {
        this.translationKey = translationKey;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** Host side: a press of the key with this code reaches every binding on it. */
    public static void press(int keyCode) {
        for (class_304 binding : ALL) {
            if (binding.keyCode == keyCode) {
                binding.presses++;
            }
        }
    }

    /** Reports one press, and uses it up. */
    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }
}
